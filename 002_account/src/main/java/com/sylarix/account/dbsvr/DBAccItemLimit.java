/*
 * Saves and reads AccItemLimit rows, which tie a limited item code of a centre to a start and end
 * date. insert binds this object's fields on a caller's pool. The find and count methods open
 * their own pool on the DDCCDATASOURCE data source when none is given, and close it in finally.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemLimitSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccItemLimit extends AccItemLimitSchema {

    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccItemLimit(" +
                        "CenterCode, LimitItemCode, StartDate, EndDate, Flag" +
                        ") values(?,?,?,?,?)";
        // The five setters match the five columns in order. The two dates go through setDateTime
        // rather than setString.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getLimitItemCode());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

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
     * strSQL must return centerCode, limitItemCode, startDate, endDate and flag.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccItemLimitSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccItemLimitSchema();
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setLimitItemCode(resultSet.getString("limitItemCode"));
            // A NULL date is stored as an empty string rather than the text "null". Otherwise
            // java.sql.Date.toString gives the yyyy-mm-dd form. Each date column is read twice,
            // once for the test and once for the value.
            schema.setStartDate(resultSet.getDate("startDate") == null ? "" : resultSet.getDate("startDate") + "");
            schema.setEndDate(resultSet.getDate("endDate") == null ? "" : resultSet.getDate("endDate") + "");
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
        // The caller's condition follows WHERE verbatim.
        String strSQL = " SELECT COUNT(*) FROM AccItemLimit WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
