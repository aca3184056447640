<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<% Throwable e = (Throwable) request.getAttribute("org.apache.struts.action.EXCEPTION"); %>
<html>
<head><title>Error</title></head>
<body>
<p>Error: <%= e == null ? "" : e.getMessage() %></p>
<p><a href="<%= request.getContextPath() %>/index.jsp">Back to the start</a></p>
</body>
</html>
