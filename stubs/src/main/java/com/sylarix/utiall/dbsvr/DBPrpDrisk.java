package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpDriskSchema;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the common-data system (utiall): reads risks (insurance products) from its
 * table PrpDrisk (RiskCode is the key).
 */
public class DBPrpDrisk extends PrpDriskSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Reads the risk iRiskCode into this object.
     * @return 0 found, 100 no such risk (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iRiskCode) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT * FROM PrpDrisk WHERE RiskCode = ?");
        try {
            dbpool.setString(1, iRiskCode);
            ResultSet rs = dbpool.executePreparedQuery();
            if (rs.next()) {
                fill(this, rs);
                intResult = 0;
            } else {
                fill(this, null);
            }
            rs.close();
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    /** Runs a whole SELECT on PrpDrisk and gives one PrpDriskSchema per row. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            PrpDriskSchema schema = new PrpDriskSchema();
            fill(schema, rs);
            vector.add(schema);
        }
        rs.close();
        return vector;
    }

    private static void fill(PrpDriskSchema schema, ResultSet rs) throws Exception {
        schema.setRiskCode(rs == null ? "" : rs.getString("RiskCode"));
        schema.setRiskCName(rs == null ? "" : rs.getString("RiskCName"));
        schema.setClassCode(rs == null ? "" : rs.getString("ClassCode"));
        schema.setRiskFlag(rs == null ? "" : rs.getString("RiskFlag"));
    }
}
