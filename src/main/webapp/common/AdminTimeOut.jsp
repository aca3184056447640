<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% Throwable e = (Throwable) request.getAttribute("org.apache.struts.action.EXCEPTION"); %>
<html>
<head><title>Session expired</title></head>
<body>
<p>The session has expired or nobody is signed in. <%= e == null ? "" : e.getMessage() %></p>
<p><a href="<%= request.getContextPath() %>/login.jsp">Sign in again</a></p>
</body>
</html>
