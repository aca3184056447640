/*
 * Persists and reads AccUnitCode rows: branch code, unit code, short and full unit name, grade,
 * operate flag and flag, all stored as strings. insert writes this object's inherited fields on a
 * pool the caller already opened. The one-argument findByConditions and getCount open a pool on
 * the DDCCDATASOURCE data source, call the overloads that take a DbPool, and close the pool in a
 * finally block. Query rows come back as a Vector of new AccUnitCodeSchema objects, so changing
 * one of them does not change this instance.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccUnitCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccUnitCode extends AccUnitCodeSchema {

    /**
     * Uses the caller's open pool and leaves it open, so the insert commits or rolls back with the
     * caller's transaction.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccUnitCode(" +
                        "BranchCode, UnitCode, UnitShortName, UnitName, Grade, OperateFlag, " +
                        "Flag" +
                        ") values(?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // The running index binds the seven placeholders in the order of the column list. A setter
        // moved out of that order writes its value into a different column.
        int index = 1;
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getUnitCode());
        dbpool.setString(index++, getUnitShortName());
        dbpool.setString(index++, getUnitName());
        dbpool.setString(index++, getGrade());
        dbpool.setString(index++, getOperateFlag());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * strSQL must be a full SELECT that returns all seven columns read by name below. A missing
     * column makes getString throw SQLException.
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
     * Works on the caller's pool without closing it. A query that finds nothing returns an empty
     * Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccUnitCodeSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccUnitCodeSchema();
            schema.setBranchCode(resultSet.getString("branchCode"));
            schema.setUnitCode(resultSet.getString("unitCode"));
            schema.setUnitShortName(resultSet.getString("unitShortName"));
            schema.setUnitName(resultSet.getString("unitName"));
            schema.setGrade(resultSet.getString("grade"));
            schema.setOperateFlag(resultSet.getString("operateFlag"));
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

    /**
     * strWhere goes straight after WHERE, so it must be a non-empty condition. If no row is
     * returned, the count stays 0.
     */
    private int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccUnitCode WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
