<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.sylarix.payment.dto.domain.PrpJreinsPaymentDto" %>
<% Collection list = (Collection) request.getAttribute("blPrpJreinsPaymentList"); %>
<html>
<head><title>Reinsurance payment: settlements</title></head>
<body>
<p>Settlements found: <%= request.getAttribute("count") %></p>
<form method="post" action="UIPayJreinsPayment.do">
<input type="hidden" name="UIAction" value="paymentVerify">
<input type="hidden" name="settleNo" value="">
<table border="1">
<tr><th>Pay</th><th>Settlement no.</th><th>Reinsurer</th><th>Name</th><th>Currency</th><th>Amount</th><th>Settled by</th><th>Settlement date</th></tr>
<% for (Iterator it = list.iterator(); it.hasNext();) { PrpJreinsPaymentDto dto = (PrpJreinsPaymentDto) it.next(); %>
<tr><td><input type="checkbox" name="settleNo" value="<%= dto.getSettleNo() %>" checked></td>
<td><%= dto.getSettleNo() %></td><td><%= dto.getReinsCode() %></td><td><%= dto.getReinsName() %></td>
<td><%= dto.getCurrency2() %></td><td><%= dto.getPayRefFee() %></td>
<td><%= dto.getSettlerCode() %> <%= dto.getSettlerName() %></td><td><%= dto.getSettleDate() %></td></tr>
<% } %>
</table>
Payment type (PayRefNoType; 6 = reinsurance accounts) <input type="text" name="PayRefNoType" value="6"><br>
<input type="submit" value="Go on to pay the ticked settlements">
</form>
<p><a href="UIPayJreinsPayment.do?UIAction=prepareQuery">New query</a></p>
</body>
</html>
