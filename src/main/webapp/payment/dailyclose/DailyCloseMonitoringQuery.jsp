<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Daily close monitoring</title></head>
<body>
<p>Daily close monitoring: find daily close records.</p>
<form method="post" action="UIDailyCloseMontoringDeal.do">
<input type="hidden" name="EditType" value="<%= request.getParameter("EditType") == null ? "view" : request.getParameter("EditType") %>">
Unit code <input type="text" name="unitCode" value=""><br>
Center code <input type="text" name="centerCode" value=""><br>
Close date <select name="closeDateSign"><option>=</option><option>:</option><option>&gt;=</option><option>&lt;=</option></select>
(yyyy-mm-dd, or from:to) <input type="text" name="CloseDate" value=""><br>
Currency <input type="text" name="currency" value=""><br>
Status <select name="closeStatus"><option value="">any</option><option value="0">open</option><option value="1">closed</option></select><br>
<input type="submit" value="Find">
</form>
<p><a href="<%= request.getContextPath() %>/index.jsp">Back to the start</a></p>
</body>
</html>
