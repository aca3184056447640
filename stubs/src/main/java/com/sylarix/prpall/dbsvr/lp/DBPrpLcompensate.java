package com.sylarix.prpall.dbsvr.lp;

import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): a compensation (claim settlement), read from its table
 * PrpLcompensate (CompensateNo is the key). SumPrePaid is what was paid in advance,
 * SumThisPaid what this settlement pays.
 */
public class DBPrpLcompensate {
    private String CompensateNo = "";
    private String ClaimNo = "";
    private String PolicyNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String ComCode = "";
    private String MakeCom = "";
    private String HandlerCode = "";
    private String OperatorCode = "";
    private String Currency = "";
    private String SumPrePaid = "";
    private String SumThisPaid = "";

    /**
     * Reads the row of PrpLcompensate with this CompensateNo into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iCompensateNo) throws Exception {
        return read(dbpool, iCompensateNo, "");
    }

    private int read(DbPool dbpool, String iCompensateNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT CompensateNo, ClaimNo, PolicyNo, ClassCode, RiskCode, ComCode, MakeCom, HandlerCode, OperatorCode, Currency, SumPrePaid, SumThisPaid FROM PrpLcompensate WHERE CompensateNo = ?" + lock);
        try {
            dbpool.setString(1, iCompensateNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            CompensateNo = found ? dbpool.getString(rs, "CompensateNo") : "";
            ClaimNo = found ? dbpool.getString(rs, "ClaimNo") : "";
            PolicyNo = found ? dbpool.getString(rs, "PolicyNo") : "";
            ClassCode = found ? dbpool.getString(rs, "ClassCode") : "";
            RiskCode = found ? dbpool.getString(rs, "RiskCode") : "";
            ComCode = found ? dbpool.getString(rs, "ComCode") : "";
            MakeCom = found ? dbpool.getString(rs, "MakeCom") : "";
            HandlerCode = found ? dbpool.getString(rs, "HandlerCode") : "";
            OperatorCode = found ? dbpool.getString(rs, "OperatorCode") : "";
            Currency = found ? dbpool.getString(rs, "Currency") : "";
            SumPrePaid = found ? dbpool.getString(rs, "SumPrePaid") : "";
            SumThisPaid = found ? dbpool.getString(rs, "SumThisPaid") : "";
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getCompensateNo() {
        return CompensateNo;
    }

    public String getClaimNo() {
        return ClaimNo;
    }

    public String getPolicyNo() {
        return PolicyNo;
    }

    public String getClassCode() {
        return ClassCode;
    }

    public String getRiskCode() {
        return RiskCode;
    }

    public String getComCode() {
        return ComCode;
    }

    public String getMakeCom() {
        return MakeCom;
    }

    public String getHandlerCode() {
        return HandlerCode;
    }

    public String getOperatorCode() {
        return OperatorCode;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String currency) {
        this.Currency = currency;
    }

    public String getSumPrePaid() {
        return SumPrePaid;
    }

    public String getSumThisPaid() {
        return SumThisPaid;
    }
}
