package com.sylarix.prpall.dbsvr.cb;

import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;

/**
 * Stand-in for the policy and claims system (prpall): the printed-policy record of a policy, a row of its table
 * PrpCPmain (PolicyNo is the key) that carries the visa number in PrintNo.
 */
public class DBPrpCPmain {
    private String PolicyNo = "";
    private String PrintNo = "";

    /**
     * Reads the row of PrpCPmain with this PolicyNo into this object.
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

    /** Writes the values of this object to its row of PrpCPmain (found by PolicyNo). */
    public void update(DbPool dbpool) throws Exception {
        dbpool.prepareStatement("UPDATE PrpCPmain SET PrintNo = ? WHERE PolicyNo = ?");
        try {
            int index = 1;
            dbpool.setString(index++, PrintNo);
            dbpool.setString(index++, PolicyNo);
            dbpool.executePreparedUpdate();
        } finally {
            dbpool.closePreparedStatement();
        }
    }

    private int read(DbPool dbpool, String iPolicyNo, String lock) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT PolicyNo, PrintNo FROM PrpCPmain WHERE PolicyNo = ?" + lock);
        try {
            dbpool.setString(1, iPolicyNo);
            ResultSet rs = dbpool.executePreparedQuery();
            boolean found = rs.next();
            PolicyNo = found ? dbpool.getString(rs, "PolicyNo") : "";
            PrintNo = found ? dbpool.getString(rs, "PrintNo") : "";
            rs.close();
            intResult = found ? 0 : 100;
        } finally {
            dbpool.closePreparedStatement();
        }
        return intResult;
    }

    public void setPrintNo(String printNo) {
        this.PrintNo = printNo;
    }
}
