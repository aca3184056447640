<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%-- STAND-IN for the sign-in, which is not part of this program: it only puts into the session what the screens read (UserCode/userCode, ComCode/comCode, visitDate), taken from what is typed here. It checks no password. --%>
<%
    if (request.getParameter("signOut") != null) {
        session.invalidate();
        session = request.getSession(true);
    } else if (request.getParameter("UserCode") != null) {
        String userCode = request.getParameter("UserCode").trim();
        String comCode = request.getParameter("ComCode").trim();
        session.setAttribute("UserCode", userCode);
        session.setAttribute("userCode", userCode);
        session.setAttribute("ComCode", comCode);
        session.setAttribute("comCode", comCode);
        session.setAttribute("visitDate", request.getParameter("visitDate").trim());
        response.sendRedirect(request.getContextPath() + "/index.jsp");
        return;
    }
    String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
%>
<html>
<head><title>Sign in (stand-in)</title></head>
<body>
<p><b>This page stands in for the sign-in, which is not part of this program.</b>
It checks nothing: it puts the user code, the company code and the working date that you type into the session,
where the screens read them (UserCode and userCode, ComCode and comCode, visitDate).</p>
<form method="post" action="login.jsp">
User code: <input type="text" name="UserCode" value=""><br>
Company code: <input type="text" name="ComCode" value=""><br>
Working date (yyyy-mm-dd): <input type="text" name="visitDate" value="<%= today %>"><br>
<input type="submit" value="Sign in">
</form>
<p><a href="login.jsp?signOut=1">Sign out</a> (ends the session, as when it times out)</p>
</body>
</html>
