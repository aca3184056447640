/*
 * Maps the table AccRiskZcBusiness, which links a month, a risk code and a ZC code to a company
 * and centre with three remarks, to AccRiskZcBusinessSchema objects. Besides single insert, list
 * and count, it inserts a list of schemas as one JDBC batch. The insertAll method without a pool
 * parameter opens a pool on DDCCDATASOURCE and runs the batch inside its own transaction, so
 * either all rows are stored or none are. The other pool-less methods open and close their own
 * pool; the pooled methods leave commit to the caller.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRiskZcBusinessSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class DBAccRiskZcBusiness extends AccRiskZcBusinessSchema {

    /**
     * Inserts this object's eight fields as one row on the caller's pool.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccRiskZcBusiness(" +
                        "YearMonth, RiskCode, ZCCode, ComCode, CenterCode, Remark1, Remark2, " +
                        "Remark3" +
                        ") values(?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getZCCode());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getRemark1());
        dbpool.setString(index++, getRemark2());
        dbpool.setString(index++, getRemark3());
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
     * Each row is copied into a new AccRiskZcBusinessSchema; no rows give an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccRiskZcBusinessSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccRiskZcBusinessSchema();
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setRiskCode(resultSet.getString("riskCode"));
            schema.setZCCode(resultSet.getString("zCCode"));
            schema.setComCode(resultSet.getString("comCode"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setRemark1(resultSet.getString("remark1"));
            schema.setRemark2(resultSet.getString("remark2"));
            schema.setRemark3(resultSet.getString("remark3"));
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
        // strWhere is appended after WHERE as given, so it must be a complete condition.
        String strSQL = " SELECT COUNT(*) FROM AccRiskZcBusiness WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }

    public void insertAll(List iList) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction starts before any row is bound, so a failure anywhere in the batch
            // can be undone as a whole.
            dbpool.beginTransaction();
            this.insertAll(dbpool, iList);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            // Any exception undoes the rows already sent before it is rethrown; close then runs in
            // finally.
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Runs on the caller's pool and does not commit, so the caller decides the transaction. The
     * column list matches insert, and both must change together.
     */
    public void insertAll(DbPool dbpool, List iList) throws Exception {
        String strSQL = " Insert Into AccRiskZcBusiness(" +
                        "YearMonth, RiskCode, ZCCode, ComCode, CenterCode, Remark1, Remark2, " +
                        "Remark3" +
                        ") values(?,?,?,?,?,?,?,?)";
        // One prepared statement serves every element; each loop pass binds all eight parameters
        // again before adding a batch entry.
        dbpool.prepareStatement(strSQL);
        for (int i = 0; i < iList.size(); i++) {
            // Every element must be an AccRiskZcBusinessSchema; any other type throws
            // ClassCastException before the batch runs, so nothing from this call is written.
            AccRiskZcBusinessSchema schema = (AccRiskZcBusinessSchema) iList.get(i);
            int index = 1;
            dbpool.setString(index++, schema.getYearMonth());
            dbpool.setString(index++, schema.getRiskCode());
            dbpool.setString(index++, schema.getZCCode());
            dbpool.setString(index++, schema.getComCode());
            dbpool.setString(index++, schema.getCenterCode());
            dbpool.setString(index++, schema.getRemark1());
            dbpool.setString(index++, schema.getRemark2());
            dbpool.setString(index++, schema.getRemark3());
            dbpool.addBatch();
        }
        // An empty list skips executing the batch, but the statement is still closed below.
        if (iList.size() > 0) {
            dbpool.executePreparedUpdateBatch();
        }
        dbpool.closePreparedStatement();
    }
}
