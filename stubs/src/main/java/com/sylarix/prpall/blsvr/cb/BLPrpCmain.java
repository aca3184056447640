package com.sylarix.prpall.blsvr.cb;

import com.sylarix.prpall.schema.PrpCmainSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the policy and claims system (prpall): a policy with getData, read from its table
 * PrpCmain (PolicyNo is the key); getArr(0) then gives its values (AppliCode and AppliName are the
 * applicant's code and name).
 */
public class BLPrpCmain {
    private Vector schemas = new Vector();

    /** Reads the policy iPolicyNo (its row of PrpCmain), on a connection of its own. */
    public void getData(String iPolicyNo) throws Exception {
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            dbpool.prepareStatement(" SELECT PolicyNo, ClassCode, RiskCode, AppliCode, AppliName, ComCode, MakeCom,"
                    + " HandlerCode, OperatorCode, CoinsFlag, PrintNo FROM PrpCmain WHERE PolicyNo = ?");
            dbpool.setString(1, iPolicyNo);
            schemas = new Vector();
            ResultSet rs = dbpool.executePreparedQuery();
            while (rs.next()) {
                PrpCmainSchema schema = new PrpCmainSchema();
                schema.setPolicyNo(dbpool.getString(rs, "PolicyNo"));
                schema.setClassCode(dbpool.getString(rs, "ClassCode"));
                schema.setRiskCode(dbpool.getString(rs, "RiskCode"));
                schema.setAppliCode(dbpool.getString(rs, "AppliCode"));
                schema.setAppliName(dbpool.getString(rs, "AppliName"));
                schema.setComCode(dbpool.getString(rs, "ComCode"));
                schema.setMakeCom(dbpool.getString(rs, "MakeCom"));
                schema.setHandlerCode(dbpool.getString(rs, "HandlerCode"));
                schema.setOperatorCode(dbpool.getString(rs, "OperatorCode"));
                schema.setCoinsFlag(dbpool.getString(rs, "CoinsFlag"));
                schema.setPrintNo(dbpool.getString(rs, "PrintNo"));
                schemas.add(schema);
            }
            rs.close();
        } finally {
            dbpool.close();
        }
    }

    public PrpCmainSchema getArr(int index) {
        return (PrpCmainSchema) schemas.get(index);
    }
}
