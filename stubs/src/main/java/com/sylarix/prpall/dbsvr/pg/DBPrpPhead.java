package com.sylarix.prpall.dbsvr.pg;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): an endorsement's header, read from and written to its
 * table PrpPhead (EndorseNo is the key); PrintNo carries its visa number.
 */
public class DBPrpPhead {
    private String EndorseNo = "";
    private String PolicyNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String ComCode = "";
    private String MakeCom = "";
    private String HandlerCode = "";
    private String OperatorCode = "";
    private String PrintNo = "";

    /**
     * Reads the row of PrpPhead with this EndorseNo into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iEndorseNo) throws Exception {
        return read(dbpool, iEndorseNo, "");
    }

    /** As getInfo(dbpool, ...), on a connection of its own. */
    public int getInfo(String iEndorseNo) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            return read(dbpool, iEndorseNo, "");
        } finally {
            dbpool.close();
        }
    }

    /** As getInfo(dbpool, ...), and locks the row until the transaction ends. */
    public int getInfoForUpdate(DbPool dbpool, String iEndorseNo) throws Exception {
        return read(dbpool, iEndorseNo, " FOR UPDATE");
    }

    /** Writes the values of this object to its row of PrpPhead (found by EndorseNo). */
    public void update(DbPool dbpool) throws Exception {
        dbpool.prepareStatement("UPDATE PrpPhead SET PolicyNo = ?, ClassCode = ?, RiskCode = ?, ComCode = ?, MakeCom = ?, HandlerCode = ?, OperatorCode = ?, PrintNo = ? WHERE EndorseNo = ?");
        try {
            int index = 1;
            dbpool.setString(index++, PolicyNo);
            dbpool.setString(index++, ClassCode);
            dbpool.setString(index++, RiskCode);
            dbpool.setString(index++, ComCode);
            dbpool.setString(index++, MakeCom);
            dbpool.setString(index++, HandlerCode);
            dbpool.setString(index++, OperatorCode);
            dbpool.setString(index++, PrintNo);
            dbpool.setString(index++, EndorseNo);
            dbpool.executePreparedUpdate();
        } finally {
            dbpool.closePreparedStatement();
        }
    }

    private int read(DbPool dbpool, String iEndorseNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT EndorseNo, PolicyNo, ClassCode, RiskCode, ComCode, MakeCom, HandlerCode, OperatorCode, PrintNo FROM PrpPhead WHERE EndorseNo = ?" + lock);
        try {
            dbpool.setString(1, iEndorseNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            EndorseNo = found ? dbpool.getString(rs, "EndorseNo") : "";
            PolicyNo = found ? dbpool.getString(rs, "PolicyNo") : "";
            ClassCode = found ? dbpool.getString(rs, "ClassCode") : "";
            RiskCode = found ? dbpool.getString(rs, "RiskCode") : "";
            ComCode = found ? dbpool.getString(rs, "ComCode") : "";
            MakeCom = found ? dbpool.getString(rs, "MakeCom") : "";
            HandlerCode = found ? dbpool.getString(rs, "HandlerCode") : "";
            OperatorCode = found ? dbpool.getString(rs, "OperatorCode") : "";
            PrintNo = found ? dbpool.getString(rs, "PrintNo") : "";
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public String getEndorseNo() {
        return EndorseNo;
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

    public void setPrintNo(String printNo) {
        this.PrintNo = printNo;
    }
}
