<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<html>
<head><title>Payment</title></head>
<body>
<p><%= request.getParameter("Message") %></p>
<p><a href="<%= request.getContextPath() %>/index.jsp">Back to the start</a></p>
</body>
</html>
