<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Reinsurance payment: query</title></head>
<body>
<p>Reinsurance payment: find the settlements to pay (unpaid ones only).</p>
<% if (request.getAttribute("strCondition") != null) { %>
<p>Conditions: <%= request.getAttribute("strCondition") %></p>
<% } %>
<form method="post" action="UIPayJreinsPayment.do">
Settlement no. from <input type="text" name="SettleNo1" value=""> to <input type="text" name="SettleNo2" value=""><br>
or a list of settlement nos. (commas) <input type="text" name="SettleNoList" value=""><br>
Reinsurer code <select name="PayCodeSign"><option>=</option><option>like</option></select> <input type="text" name="PayCode" value=""><br>
Currency <select name="CurrencySign"><option>=</option></select> <input type="text" name="Currency" value=""><br>
Settlement date (yyyy-mm-dd) <select name="OperateDateSign"><option>=</option><option>&gt;=</option><option>&lt;=</option></select> <input type="text" name="OperateDate" value=""><br>
<button type="submit" name="UIAction" value="confirmList">List the settlements</button>
<button type="submit" name="UIAction" value="conditions">Show the conditions</button>
</form>
<p><a href="<%= request.getContextPath() %>/index.jsp">Back to the start</a></p>
</body>
</html>
