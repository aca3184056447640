package com.sylarix.utiall.dbsvr;

import com.sylarix.utiall.schema.PrpDuserSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stand-in for the common-data system (utiall): reads and updates staff in its table PrpDuser
 * (UserCode is the key).
 */
public class DBPrpDuser extends PrpDuserSchema {
    private static final long serialVersionUID = 1L;

    /**
     * Reads the user iUserCode into this object.
     * @return 0 found, 100 no such user (then every value is "")
     */
    public int getInfo(DbPool dbpool, String iUserCode) throws Exception {
        int intResult = 100;
        dbpool.prepareStatement("SELECT * FROM PrpDuser WHERE UserCode = ?");
        try {
            dbpool.setString(1, iUserCode);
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

    /** As getInfo(dbpool, iUserCode), on a connection of its own. */
    public int getInfo(String iUserCode) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            intResult = getInfo(dbpool, iUserCode);
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    /** Writes this object's values into the row of its UserCode. */
    public void update(DbPool dbpool) throws Exception {
        dbpool.prepareStatement("UPDATE PrpDuser SET UserName = ?, UserEName = ?, ComCode = ?, ArticleCode = ? WHERE UserCode = ?");
        try {
            dbpool.setString(1, getUserName());
            dbpool.setString(2, getUserEName());
            dbpool.setString(3, getComCode());
            dbpool.setString(4, getArticleCode());
            dbpool.setString(5, getUserCode());
            dbpool.executePreparedUpdate();
        } finally {
            dbpool.closePreparedStatement();
        }
    }

    /** Runs a whole SELECT on PrpDuser and gives one PrpDuserSchema per row. */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws Exception {
        Vector vector = new Vector();
        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {
            PrpDuserSchema schema = new PrpDuserSchema();
            fill(schema, rs);
            vector.add(schema);
        }
        rs.close();
        return vector;
    }

    private static void fill(PrpDuserSchema schema, ResultSet rs) throws Exception {
        schema.setUserCode(rs == null ? "" : rs.getString("UserCode"));
        schema.setUserName(rs == null ? "" : rs.getString("UserName"));
        schema.setUserEName(rs == null ? "" : rs.getString("UserEName"));
        schema.setComCode(rs == null ? "" : rs.getString("ComCode"));
        schema.setArticleCode(rs == null ? "" : rs.getString("ArticleCode"));
    }
}
