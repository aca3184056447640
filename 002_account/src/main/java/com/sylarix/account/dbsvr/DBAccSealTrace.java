/*
 * Inserts and queries rows of the AccSealTrace table, six string columns per row, with insert
 * values taken from the fields inherited from AccSealTraceSchema. Lookups and counts come in
 * pairs. One form uses a caller's DbPool; the other opens a pool from the DDCCDATASOURCE property
 * and closes it in finally.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccSealTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccSealTrace extends AccSealTraceSchema {

    /**
     * Inserts this object as one row. A new column must be added to the column list and to the
     * binding sequence at the same position.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccSealTrace(" +
                        "AccBookType, AccBookCode, CenterCode, YearMonth, SealState, EndFlag" +
                        ") values(?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getSealState());
        dbpool.setString(index++, getEndFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool for this query only and closes it even if the query throws.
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
     * The query must return the columns accBookType, accBookCode, centerCode, yearMonth, sealState
     * and endFlag, because each is read by label. No rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccSealTraceSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccSealTraceSchema();
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setSealState(resultSet.getString("sealState"));
            schema.setEndFlag(resultSet.getString("endFlag"));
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
        // strWhere is appended after WHERE as raw SQL, so it must be a full condition, such as 1=1
        // to count all rows.
        String strSQL = " SELECT COUNT(*) FROM AccSealTrace WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
