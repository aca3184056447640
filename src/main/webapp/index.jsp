<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Back office: payment screens</title></head>
<body>
<p>Signed in as: <%= session.getAttribute("UserCode") == null ? "nobody" : session.getAttribute("UserCode") + ", company " + session.getAttribute("ComCode") + ", working date " + session.getAttribute("visitDate") %>
(<a href="login.jsp">sign in</a>, <a href="login.jsp?signOut=1">sign out</a>)</p>
<ul>
<li><a href="payment/UIPayJreinsPayment.do?UIAction=prepareQuery">Reinsurance payment</a></li>
<li><a href="payment/UIDailyCloseMonitoring.do?UIAction=prepareQuery&amp;EditType=view">Daily close monitoring</a></li>
<li><a href="payment/UIPrpJdailyCloseProcess.do?UIAction=prepareQuery">Daily close process</a></li>
</ul>
</body>
</html>
