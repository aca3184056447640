<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Daily close: done</title></head>
<body>
<p><%= request.getParameter("CloseDate") %> is closed for <%= session.getAttribute("UserCode") %>; the next day is open for closing.</p>
<p><a href="UIPrpJdailyCloseProcess.do?UIAction=prepareQuery&amp;unitType=<%= request.getParameter("unitType") %>">Daily close</a>,
<a href="UIDailyCloseMonitoring.do?UIAction=prepareQuery&amp;EditType=view">Daily close monitoring</a></p>
</body>
</html>
