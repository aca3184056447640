package com.sylarix.prpall.dbsvr.lp;

import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): a registered claim, read from its table PrpLclaim
 * (ClaimNo is the key). SumDefLoss is the estimated loss; dates are yyyy-MM-dd.
 */
public class DBPrpLclaim {
    private String ClaimNo = "";
    private String PolicyNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String ComCode = "";
    private String MakeCom = "";
    private String HandlerCode = "";
    private String OperatorCode = "";
    private String Currency = "";
    private String SumDefLoss = "";
    private String StartDate = "";
    private String ClaimDate = "";

    /**
     * Reads the row of PrpLclaim with this ClaimNo into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iClaimNo) throws Exception {
        return read(dbpool, iClaimNo, "");
    }

    private int read(DbPool dbpool, String iClaimNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT ClaimNo, PolicyNo, ClassCode, RiskCode, ComCode, MakeCom, HandlerCode, OperatorCode, Currency, SumDefLoss, TO_CHAR(StartDate, 'YYYY-MM-DD') AS StartDate, TO_CHAR(ClaimDate, 'YYYY-MM-DD') AS ClaimDate FROM PrpLclaim WHERE ClaimNo = ?" + lock);
        try {
            dbpool.setString(1, iClaimNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            ClaimNo = found ? dbpool.getString(rs, "ClaimNo") : "";
            PolicyNo = found ? dbpool.getString(rs, "PolicyNo") : "";
            ClassCode = found ? dbpool.getString(rs, "ClassCode") : "";
            RiskCode = found ? dbpool.getString(rs, "RiskCode") : "";
            ComCode = found ? dbpool.getString(rs, "ComCode") : "";
            MakeCom = found ? dbpool.getString(rs, "MakeCom") : "";
            HandlerCode = found ? dbpool.getString(rs, "HandlerCode") : "";
            OperatorCode = found ? dbpool.getString(rs, "OperatorCode") : "";
            Currency = found ? dbpool.getString(rs, "Currency") : "";
            SumDefLoss = found ? dbpool.getString(rs, "SumDefLoss") : "";
            StartDate = found ? dbpool.getString(rs, "StartDate") : "";
            ClaimDate = found ? dbpool.getString(rs, "ClaimDate") : "";
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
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

    public String getSumDefLoss() {
        return SumDefLoss;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getClaimDate() {
        return ClaimDate;
    }
}
