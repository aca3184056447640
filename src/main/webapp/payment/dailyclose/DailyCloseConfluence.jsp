<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% java.util.Collection lines; %>
<html>
<head><title>Daily close: summary of the day</title></head>
<body>
<p>Summary of <%= request.getParameter("CloseDate") %> (<%= request.getParameter("currency") %>) by <%= session.getAttribute("UserCode") %>:
<%= "yes".equals(request.getAttribute("isDailyClose")) ? "not closed yet" : "closed" %></p>
<% lines = (java.util.Collection) request.getAttribute("prpJdailyCloseConfluenceOverview"); %>
<%@ include file="lines.jspf" %>
<p>Reversed or changed vouchers:</p>
<% lines = (java.util.Collection) request.getAttribute("reOperate"); %>
<%@ include file="lines.jspf" %>
<p>Vouchers settled in another currency:</p>
<% lines = (java.util.Collection) request.getAttribute("otherCurrencyOperate"); %>
<%@ include file="lines.jspf" %>
<% if ("yes".equals(request.getAttribute("isDailyClose"))) { %>
<form method="post" action="UIPrpJdailyCloseProcess.do">
<input type="hidden" name="UIAction" value="insert">
<input type="hidden" name="unitType" value="<%= request.getParameter("unitType") %>">
<input type="hidden" name="CloseDate" value="<%= request.getParameter("CloseDate") %>">
<input type="hidden" name="currency" value="<%= request.getParameter("currency") %>">
<input type="submit" value="Close the day">
</form>
<% } %>
<p><a href="UIPrpJdailyCloseProcess.do?UIAction=prepareQuery&amp;unitType=<%= request.getParameter("unitType") %>">Back</a></p>
</body>
</html>
