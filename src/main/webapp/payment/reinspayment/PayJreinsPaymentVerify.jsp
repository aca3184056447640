<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" import="java.util.*,com.sylarix.payment.dto.domain.PrpJreinsPaymentDto" %>
<%
    Collection list = (Collection) request.getAttribute("blPrpJreinsPaymentList");
    Collection currencyPayFee = (Collection) request.getAttribute("currencyPayFee");
    double sum = 0;
    for (Iterator it = list.iterator(); it.hasNext();) {
        sum += ((PrpJreinsPaymentDto) it.next()).getPayRefFee();
    }
    String currency2 = currencyPayFee.isEmpty() ? "" : ((String[]) currencyPayFee.iterator().next())[0];
%>
<html>
<head><title>Reinsurance payment: pay</title></head>
<body>
<p>Settlements to pay: <%= request.getAttribute("count") %>, payment type <%= request.getAttribute("PayRefNoType") %>, payment date <%= request.getAttribute("PayRefDate") %></p>
<form method="post" action="UIPayJreinsPayment.do">
<input type="hidden" name="UIAction" value="submit">
<input type="hidden" name="PayRefNoType" value="<%= request.getAttribute("PayRefNoType") %>">
<input type="hidden" name="SumPayRefFee" value="<%= sum %>">
<input type="hidden" name="Currency2" value="<%= currency2 %>">
<input type="hidden" name="settleNo" value="">
<table border="1">
<tr><th>Settlement no.</th><th>Reinsurer</th><th>Name</th><th>Currency</th><th>Amount</th><th>Settled by</th><th>Settlement date</th></tr>
<% for (Iterator it = list.iterator(); it.hasNext();) { PrpJreinsPaymentDto dto = (PrpJreinsPaymentDto) it.next(); %>
<tr><td><input type="hidden" name="settleNo" value="<%= dto.getSettleNo() %>"><%= dto.getSettleNo() %></td>
<td><%= dto.getReinsCode() %></td><td><%= dto.getReinsName() %></td><td><%= dto.getCurrency2() %></td>
<td><%= dto.getPayRefFee() %></td><td><%= dto.getSettlerCode() %> <%= dto.getSettlerName() %></td><td><%= dto.getSettleDate() %></td></tr>
<% } %>
</table>
<p>Total <%= sum %></p>
<p>Payments, one line per currency (account as bank code/account no.):</p>
<input type="hidden" name="PayWay" value=""><input type="hidden" name="Currency" value=""><input type="hidden" name="AccountNo" value=""><input type="hidden" name="PayRefFee" value="0"><input type="hidden" name="CheckNo" value="">
<table border="1">
<tr><th>Currency</th><th>Amount</th><th>Pay way</th><th>Account</th><th>Check no.</th></tr>
<% for (Iterator it = currencyPayFee.iterator(); it.hasNext();) { String[] item = (String[]) it.next(); %>
<tr><td><input type="text" name="Currency" value="<%= item[0] %>"></td><td><input type="text" name="PayRefFee" value="<%= item[1] %>"></td>
<td><input type="text" name="PayWay" value=""></td><td><input type="text" name="AccountNo" value=""></td><td><input type="text" name="CheckNo" value=""></td></tr>
<% } %>
</table>
<% if (!list.isEmpty()) { %><input type="submit" value="Pay"><% } %>
</form>
<p><a href="UIPayJreinsPayment.do?UIAction=prepareQuery">New query</a></p>
</body>
</html>
