package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): a policy, read from and written to its table PrpCmain
 * (PolicyNo is the key).
 */
public class DBPrpCmain extends PrpCmainSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Reads the row of PrpCmain with this PolicyNo into this object.
     * @return 0 found, 100 not found (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iPolicyNo) throws Exception {
        return read(dbpool, iPolicyNo, "");
    }

    /** As getInfo(dbpool, ...), on a connection of its own. */
    public int getInfo(String iPolicyNo) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            return read(dbpool, iPolicyNo, "");
        } finally {
            dbpool.close();
        }
    }

    /** As getInfo(dbpool, ...), and locks the row until the transaction ends. */
    public int getInfoForUpdate(DbPool dbpool, String iPolicyNo) throws Exception {
        return read(dbpool, iPolicyNo, " FOR UPDATE");
    }

    /** Writes the values of this object to its row of PrpCmain (found by PolicyNo). */
    public void update(DbPool dbpool) throws Exception {
        dbpool.prepareStatement("UPDATE PrpCmain SET ClassCode = ?, RiskCode = ?, AppliCode = ?, AppliName = ?, ComCode = ?, MakeCom = ?, HandlerCode = ?, OperatorCode = ?, CoinsFlag = ?, PrintNo = ? WHERE PolicyNo = ?");
        try {
            int index = 1;
            dbpool.setString(index++, getClassCode());
            dbpool.setString(index++, getRiskCode());
            dbpool.setString(index++, getAppliCode());
            dbpool.setString(index++, getAppliName());
            dbpool.setString(index++, getComCode());
            dbpool.setString(index++, getMakeCom());
            dbpool.setString(index++, getHandlerCode());
            dbpool.setString(index++, getOperatorCode());
            dbpool.setString(index++, getCoinsFlag());
            dbpool.setString(index++, getPrintNo());
            dbpool.setString(index++, getPolicyNo());
            dbpool.executePreparedUpdate();
        } finally {
            dbpool.closePreparedStatement();
        }
    }

    private int read(DbPool dbpool, String iPolicyNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT PolicyNo, ClassCode, RiskCode, AppliCode, AppliName, ComCode, MakeCom, HandlerCode, OperatorCode, CoinsFlag, PrintNo FROM PrpCmain WHERE PolicyNo = ?" + lock);
        try {
            dbpool.setString(1, iPolicyNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            setPolicyNo(found ? dbpool.getString(rs, "PolicyNo") : "");
            setClassCode(found ? dbpool.getString(rs, "ClassCode") : "");
            setRiskCode(found ? dbpool.getString(rs, "RiskCode") : "");
            setAppliCode(found ? dbpool.getString(rs, "AppliCode") : "");
            setAppliName(found ? dbpool.getString(rs, "AppliName") : "");
            setComCode(found ? dbpool.getString(rs, "ComCode") : "");
            setMakeCom(found ? dbpool.getString(rs, "MakeCom") : "");
            setHandlerCode(found ? dbpool.getString(rs, "HandlerCode") : "");
            setOperatorCode(found ? dbpool.getString(rs, "OperatorCode") : "");
            setCoinsFlag(found ? dbpool.getString(rs, "CoinsFlag") : "");
            setPrintNo(found ? dbpool.getString(rs, "PrintNo") : "");
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }
}
