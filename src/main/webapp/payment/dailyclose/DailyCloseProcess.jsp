<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%
    String closeDate = (String) request.getAttribute("CloseDate");
    String unitType = request.getParameter("unitType") == null ? "" : request.getParameter("unitType");
%>
<html>
<head><title>Daily close</title></head>
<body>
<p>Daily close for <%= session.getAttribute("UserCode") %>: day open for closing (CNY): <%= closeDate == null || closeDate.equals("") ? "none (daily close not set up for this user and unit type)" : closeDate %></p>
<form method="post" action="UIPrpJdailyCloseProcess.do">
Unit type <input type="text" name="unitType" value="<%= unitType %>">
(<button type="submit" name="UIAction" value="prepareQuery">Look up the open day</button>)<br>
Close date (yyyy-mm-dd) <input type="text" name="CloseDate" value="<%= closeDate == null ? "" : closeDate %>"><br>
Currency <input type="text" name="currency" value="CNY"><br>
<button type="submit" name="UIAction" value="query">Show the day's vouchers</button>
<button type="submit" name="UIAction" value="confluence">Show the day's summary</button>
<button type="submit" name="UIAction" value="insert">Close the day</button>
</form>
<p>Closed days, summed:</p>
<form method="post" action="UIPrpJdailyCloseProcess.do">
<input type="hidden" name="UIAction" value="dailyCloseGatherList">
Unit code <input type="text" name="unitCode" value="<%= session.getAttribute("UserCode") %>"><br>
Currency <input type="text" name="currency" value="CNY"><br>
Close date <select name="closeDateSign"><option>=</option><option>:</option><option>&gt;=</option><option>&lt;=</option></select>
(yyyy-mm-dd, or from:to) <input type="text" name="CloseDate" value="<%= session.getAttribute("visitDate") %>"><br>
Heading of the result (the same date) <input type="text" name="closeDate" value="<%= session.getAttribute("visitDate") %>"><br>
<input type="submit" value="Sum the closed days">
</form>
<p><a href="<%= request.getContextPath() %>/index.jsp">Back to the start</a></p>
</body>
</html>
