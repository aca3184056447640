/*
 * Performs the same access pattern as the AccRiskZcCheck code against the AccRiskZcCheckHis table,
 * with the same eleven string columns. Insert values come from the fields inherited from
 * AccRiskZcCheckHisSchema. Each public operation either works on a caller's DbPool, sharing that
 * connection and transaction, or opens its own pool from the DDCCDATASOURCE property, delegates,
 * and closes the pool in finally. Query results come back as new schema objects, one per row, in a
 * Vector. Bulk inserts go through a single prepared statement as a batch and are committed as one
 * unit when the self-opening form is used.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRiskZcCheckHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class DBAccRiskZcCheckHis extends AccRiskZcCheckHisSchema {

    /**
     * The eleven values are bound by position in the order of the column list. Moving one column
     * in either place shifts every later value into the wrong column.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccRiskZcCheckHis(" +
                        "YearMonth, CenterCode, RiskArticleCode, ZCArticleCode, RiskType, " +
                        "ZCType, SysIfContrl, PersonContrl, Remark1, Remark2, Remark3" +
                        ") values(?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getRiskArticleCode());
        dbpool.setString(index++, getZCArticleCode());
        dbpool.setString(index++, getRiskType());
        dbpool.setString(index++, getZCType());
        dbpool.setString(index++, getSysIfContrl());
        dbpool.setString(index++, getPersonContrl());
        dbpool.setString(index++, getRemark1());
        dbpool.setString(index++, getRemark2());
        dbpool.setString(index++, getRemark3());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool only for this query and closes it in finally, so the connection does not
     * outlive the call even when the query throws.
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
     * The SQL must yield columns labelled like the schema fields (yearMonth, centerCode,
     * riskArticleCode and so on). A query that selects fewer of them makes getString throw
     * SQLException on the first row. Zero rows return an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccRiskZcCheckHisSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccRiskZcCheckHisSchema();
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setRiskArticleCode(resultSet.getString("riskArticleCode"));
            schema.setZCArticleCode(resultSet.getString("zCArticleCode"));
            schema.setRiskType(resultSet.getString("riskType"));
            schema.setZCType(resultSet.getString("zCType"));
            schema.setSysIfContrl(resultSet.getString("sysIfContrl"));
            schema.setPersonContrl(resultSet.getString("personContrl"));
            schema.setRemark1(resultSet.getString("remark1"));
            schema.setRemark2(resultSet.getString("remark2"));
            schema.setRemark3(resultSet.getString("remark3"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Count wrapper that owns its pool for the duration of the call.
     */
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
        // The condition is pasted after WHERE unchanged, so callers supply the whole predicate
        // text, for example 1=1 for all rows.
        String strSQL = " SELECT COUNT(*) FROM AccRiskZcCheckHis WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        // Only the first row's first column is read, which is where a plain COUNT(*) puts its
        // single value.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }

    /**
     * Writes all rows of the list in one transaction. On any exception the rollback runs first and
     * the same exception is then rethrown; the pool is closed in finally either way.
     */
    public void insertAll(List iList) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.insertAll(dbpool, iList);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * The caller's transaction governs these rows, since nothing here commits. Elements of any
     * type other than AccRiskZcCheckHisSchema fail the cast.
     */
    public void insertAll(DbPool dbpool, List iList) throws Exception {
        String strSQL = " Insert Into AccRiskZcCheckHis(" +
                        "YearMonth, CenterCode, RiskArticleCode, ZCArticleCode, RiskType, " +
                        "ZCType, SysIfContrl, PersonContrl, Remark1, Remark2, Remark3" +
                        ") values(?,?,?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        for (int i = 0; i < iList.size(); i++) {
            AccRiskZcCheckHisSchema schema = (AccRiskZcCheckHisSchema) iList.get(i);
            int index = 1;
            dbpool.setString(index++, schema.getYearMonth());
            dbpool.setString(index++, schema.getCenterCode());
            dbpool.setString(index++, schema.getRiskArticleCode());
            dbpool.setString(index++, schema.getZCArticleCode());
            dbpool.setString(index++, schema.getRiskType());
            dbpool.setString(index++, schema.getZCType());
            dbpool.setString(index++, schema.getSysIfContrl());
            dbpool.setString(index++, schema.getPersonContrl());
            dbpool.setString(index++, schema.getRemark1());
            dbpool.setString(index++, schema.getRemark2());
            dbpool.setString(index++, schema.getRemark3());
            // The bindings for each element are queued, so nothing reaches the table until the
            // batch runs after the loop.
            dbpool.addBatch();
        }
        // Skips execution for an empty list, yet still closes the prepared statement.
        if (iList.size() > 0) {
            dbpool.executePreparedUpdateBatch();
        }
        dbpool.closePreparedStatement();
    }
}
