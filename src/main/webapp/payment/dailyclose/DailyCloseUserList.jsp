<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.sylarix.payment.dto.domain.PrpJdailyCloseDto,com.sylarix.visa.dto.custom.PageDto" %>
<%
    Collection list = (Collection) request.getAttribute("prpJdailyCloseOverview");
    PageDto pageDto = (PageDto) request.getAttribute("pageDto");
%>
<html>
<head><title>Daily close records</title></head>
<body>
<p>Page <%= pageDto.getPageNo() %> of <%= pageDto.getTotalPage() %></p>
<table border="1">
<tr><th>Close date</th><th>Unit type</th><th>Unit</th><th>Company</th><th>Currency</th><th>Status</th><th>Debit</th><th>Credit</th><th>Closed on</th></tr>
<% for (Iterator it = list.iterator(); it.hasNext();) { PrpJdailyCloseDto dto = (PrpJdailyCloseDto) it.next(); %>
<tr><td><%= dto.getCloseDate() %></td><td><%= dto.getUnitType() %></td><td><%= dto.getUnitCode() %> <%= dto.getUnitName() %></td>
<td><%= dto.getComCode() %> <%= dto.getComName() %></td><td><%= dto.getCurrency() %></td><td><%= dto.getCloseStatus() %></td>
<td><%= dto.getDebitSum() %></td><td><%= dto.getCreditSum() %></td><td><%= dto.getOperateDate() %></td></tr>
<% } %>
</table>
<% if (pageDto.getPageNo() < pageDto.getTotalPage()) { %>
<form method="post" action="UIPrpJdailyCloseProcess.do">
<input type="hidden" name="UIAction" value="viewUserList">
<input type="hidden" name="conditions" value="<%= request.getParameter("conditions") %>">
<input type="hidden" name="pageNo" value="<%= pageDto.getPageNo() + 1 %>">
<input type="submit" value="Next page">
</form>
<% } %>
<p><a href="UIPrpJdailyCloseProcess.do?UIAction=prepareQuery">Back</a></p>
</body>
</html>
