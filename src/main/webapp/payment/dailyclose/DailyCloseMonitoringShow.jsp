<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% java.util.Collection lines = (java.util.Collection) request.getAttribute("prpJdailyCloseConfluenceOverview"); %>
<html>
<head><title>Daily close monitoring: summary</title></head>
<body>
<p>Summary of <%= request.getParameter("CloseDate") %> (<%= request.getParameter("currency") %>) for <%= request.getParameter("unitCode") %>:
<%= "yes".equals(request.getAttribute("isDailyClose")) ? "not closed yet" : "closed" %></p>
<%@ include file="lines.jspf" %>
<p><a href="UIDailyCloseMonitoring.do?UIAction=prepareQuery&amp;EditType=view">New query</a></p>
</body>
</html>
