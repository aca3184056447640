<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% java.util.Collection lines = (java.util.Collection) request.getAttribute("prpJdailyCloseOverview"); %>
<html>
<head><title>Daily close: vouchers of the day</title></head>
<body>
<p>Vouchers of <%= request.getParameter("CloseDate") %> (<%= request.getParameter("currency") %>) by <%= session.getAttribute("UserCode") %>:</p>
<%@ include file="lines.jspf" %>
<form method="post" action="UIPrpJdailyCloseProcess.do">
<input type="hidden" name="unitType" value="<%= request.getParameter("unitType") %>">
<input type="hidden" name="CloseDate" value="<%= request.getParameter("CloseDate") %>">
<input type="hidden" name="currency" value="<%= request.getParameter("currency") %>">
<button type="submit" name="UIAction" value="confluence">Show the day's summary</button>
<button type="submit" name="UIAction" value="insert">Close the day</button>
</form>
<p><a href="UIPrpJdailyCloseProcess.do?UIAction=prepareQuery&amp;unitType=<%= request.getParameter("unitType") %>">Back</a></p>
</body>
</html>
