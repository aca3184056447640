/*
 * Inserts, updates and queries AccSegmentDefine rows. Updates use AccBookType plus SegmentCol as
 * the key, and the two length columns are integers while the rest are strings. Write methods take
 * values from the fields inherited from AccSegmentDefineSchema and run on a caller's DbPool. Reads
 * and counts also have forms that open a pool from the DDCCDATASOURCE property and close it in
 * finally. Query rows become new schema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSegmentDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccSegmentDefine extends AccSegmentDefineSchema {

    /**
     * SegmentColLen and SegmentLen are bound with setInt to match their int getters, while the
     * other five values are strings. All positions follow the column list.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccSegmentDefine(" +
                        "AccBookType, SegmentCol, SegmentName, SegmentColLen, SegmentLen, " +
                        "SegmentFlag, Flag" +
                        ") values(?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getSegmentCol());
        dbpool.setString(index++, getSegmentName());
        dbpool.setInt(index++, getSegmentColLen());
        dbpool.setInt(index++, getSegmentLen());
        dbpool.setString(index++, getSegmentFlag());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool for this query only and closes it in finally.
     */
    public Vector findByConditions(String strSQL) throws Exception {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = this.findByConditions(dbpool, strSQL);
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * The query must expose all seven columns under these labels. An empty result gives an empty
     * Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccSegmentDefineSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccSegmentDefineSchema();
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setSegmentCol(resultSet.getString("segmentCol"));
            schema.setSegmentName(resultSet.getString("segmentName"));
            // Lengths are read with getInt and turned into text for the string setters. A value of
            // 12 is stored as "12", and a SQL NULL reads as 0 and so becomes "0".
            schema.setSegmentColLen(resultSet.getInt("segmentColLen") + "");
            schema.setSegmentLen(resultSet.getInt("segmentLen") + "");
            schema.setSegmentFlag(resultSet.getString("segmentFlag"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getCount(dbpool, strWhere);
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    private int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is inserted after WHERE verbatim, so it has to be a complete condition.
        String strSQL = " SELECT COUNT(*) FROM AccSegmentDefine WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }

    /**
     * Rewrites the five non-key columns of the row identified by this object's AccBookType and
     * SegmentCol. The key values are bound last because their placeholders come after the SET
     * list.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = " Update AccSegmentDefine" +
                        " Set SegmentName = ?, SegmentColLen = ?, SegmentLen = ?, SegmentFlag = ?, Flag = ?" +
                        " Where AccBookType = ? And SegmentCol = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getSegmentName());
        dbpool.setInt(index++, getSegmentColLen());
        dbpool.setInt(index++, getSegmentLen());
        dbpool.setString(index++, getSegmentFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getSegmentCol());
        // The affected-row count is not inspected, so a key that matches no row produces no
        // indication from this method.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
}
