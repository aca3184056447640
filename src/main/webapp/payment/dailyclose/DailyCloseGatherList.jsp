<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% java.util.Collection lines = (java.util.Collection) request.getAttribute("prpJdailyCloseOverview"); %>
<html>
<head><title>Daily close: closed days summed</title></head>
<body>
<p>Closed days <%= request.getAttribute("closeDateview") %>, summed:</p>
<%@ include file="lines.jspf" %>
<form method="post" action="UIPrpJdailyCloseProcess.do">
<input type="hidden" name="UIAction" value="viewUserList">
<input type="hidden" name="conditions" value="<%= request.getAttribute("conditions") %>">
<input type="submit" value="List the daily close records">
</form>
<p><a href="UIPrpJdailyCloseProcess.do?UIAction=prepareQuery">Back</a></p>
</body>
</html>
