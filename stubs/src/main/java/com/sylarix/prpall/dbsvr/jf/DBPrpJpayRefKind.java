package com.sylarix.prpall.dbsvr.jf;

import com.sylarix.utility.database.DbPool;

/**
 * Stand-in for the policy and claims system (prpall): one kind line of a payment or refund, as the
 * policy system writes it into PrpJpayRefKind (its reason in PayRefReason, plus the receipt, the
 * currencies, the fee before and after conversion and the dates).
 */
public class DBPrpJpayRefKind {
    private String SerialNo = "";
    private String RiskCode = "";
    private String CertiType = "";
    private String CertiNo = "";
    private String PolicyNo = "";
    private String ClauseType = "";
    private String PayReason = "";
    private String ReceiptNo = "";
    private String KindCode = "";
    private String Currency1 = "";
    private String PayRefFee = "";
    private String Currency2 = "";
    private String RealPayRefFee = "";
    private String RealPayRefDate = "";
    private String InputDate = "";
    private String ComCode = "";

    public void insert(DbPool dbpool) throws Exception {
        dbpool.prepareStatement("INSERT INTO PrpJpayRefKind (CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason,"
                + " RiskCode, KindCode, ClauseType, ComCode, ReceiptNo, Currency1, PayRefFee, Currency2, RealPayRefFee,"
                + " RealPayRefDate, InputDate) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
            int index = 1;
            dbpool.setString(index++, CertiType);
            dbpool.setString(index++, CertiNo);
            dbpool.setString(index++, PolicyNo);
            dbpool.setString(index++, SerialNo);
            dbpool.setString(index++, PayReason);
            dbpool.setString(index++, RiskCode);
            dbpool.setString(index++, KindCode);
            dbpool.setString(index++, ClauseType);
            dbpool.setString(index++, ComCode);
            dbpool.setString(index++, ReceiptNo);
            dbpool.setString(index++, Currency1);
            dbpool.setDouble(index++, PayRefFee);
            dbpool.setString(index++, Currency2);
            dbpool.setDouble(index++, RealPayRefFee);
            dbpool.setDateTime(index++, RealPayRefDate);
            dbpool.setDateTime(index++, InputDate);
            dbpool.executePreparedUpdate();
        } finally {
            dbpool.closePreparedStatement();
        }
    }

    public void setSerialNo(String serialNo) { SerialNo = serialNo; }

    public void setRiskCode(String riskCode) { RiskCode = riskCode; }

    public void setCertiType(String certiType) { CertiType = certiType; }

    public void setCertiNo(String certiNo) { CertiNo = certiNo; }

    public void setPolicyNo(String policyNo) { PolicyNo = policyNo; }

    public void setClauseType(String clauseType) { ClauseType = clauseType; }

    public void setPayReason(String payReason) { PayReason = payReason; }

    public void setReceiptNo(String receiptNo) { ReceiptNo = receiptNo; }

    public void setKindCode(String kindCode) { KindCode = kindCode; }

    public void setCurrency1(String currency1) { Currency1 = currency1; }

    public void setPayRefFee(String payRefFee) { PayRefFee = payRefFee; }

    public void setCurrency2(String currency2) { Currency2 = currency2; }

    public void setRealPayRefFee(String realPayRefFee) { RealPayRefFee = realPayRefFee; }

    public void setRealPayRefDate(String realPayRefDate) { RealPayRefDate = realPayRefDate; }

    public void setInputDate(String inputDate) { InputDate = inputDate; }

    public void setComCode(String comCode) { ComCode = comCode; }
}
