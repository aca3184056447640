/*
 * Maps the table AccRiskCodeGroup, where each row is identified by RiskCode and StartDate, to
 * AccRiskCodeGroupSchema objects. Besides insert, list and count, it updates a row and loads a row
 * into this object, both by that key pair. Start and end dates are passed to the pool with
 * setDateTime and read back with getDate as yyyy-mm-dd text. Methods without a pool parameter open
 * and close their own pool on DDCCDATASOURCE; update and getInfo use the caller's pool.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRiskCodeGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccRiskCodeGroup extends AccRiskCodeGroupSchema {

    /**
     * Inserts this object's nine fields; the two date fields go through setDateTime and the rest
     * through setString.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccRiskCodeGroup(" +
                        "RiskCode, RiskName, ArticleCode, ClassCode, EndDate, Flag, RiskGroup, " +
                        "StartDate, ValidStatus" +
                        ") values(?,?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getRiskName());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getRiskGroup());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setString(index++, getValidStatus());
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
     * strSQL must be a full SELECT that returns the nine columns read below.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccRiskCodeGroupSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccRiskCodeGroupSchema();
            schema.setRiskCode(resultSet.getString("riskCode"));
            schema.setRiskName(resultSet.getString("riskName"));
            schema.setArticleCode(resultSet.getString("articleCode"));
            schema.setClassCode(resultSet.getString("classCode"));
            // java.sql.Date prints as yyyy-mm-dd; a NULL date becomes an empty string rather than
            // null.
            schema.setEndDate(resultSet.getDate("endDate") == null ? "" : resultSet.getDate("endDate") + "");
            schema.setFlag(resultSet.getString("flag"));
            schema.setRiskGroup(resultSet.getString("riskGroup"));
            schema.setStartDate(resultSet.getDate("startDate") == null ? "" : resultSet.getDate("startDate") + "");
            schema.setValidStatus(resultSet.getString("validStatus"));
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
        // COUNT(*) returns one row with 0 when nothing matches.
        String strSQL = " SELECT COUNT(*) FROM AccRiskCodeGroup WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }

    /**
     * Rewrites the seven non-key columns of the row whose RiskCode and StartDate match this
     * object's. StartDate is used only to find the row, so it cannot be changed this way; the
     * update count is not checked here.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = " Update AccRiskCodeGroup" +
                        " Set RiskName = ?, ArticleCode = ?, ClassCode = ?, EndDate = ?, Flag = ?, RiskGroup = ?, ValidStatus = ?" +
                        " Where RiskCode = ? And StartDate = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getRiskName());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getRiskGroup());
        dbpool.setString(index++, getValidStatus());
        // The key values are bound last, in the same order as the WHERE clause.
        dbpool.setString(index++, getRiskCode());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Unlike the other readers here, this method uses the caller's pool. It returns 0 and fills
     * this object from the first matching row, or returns 100 and leaves the fields unchanged.
     */
    public int getInfo(DbPool dbpool, String riskCode, String startDate) throws Exception {
        int intResult = 0;
        String strSQL = " Select * From AccRiskCodeGroup" +
                        " Where RiskCode = ? And StartDate = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, riskCode);
        // startDate is bound with setDateTime, the same way insert and update bind it, so the
        // comparison uses the same conversion.
        dbpool.setDateTime(index++, startDate);
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            this.setRiskCode(resultSet.getString("riskCode"));
            this.setRiskName(resultSet.getString("riskName"));
            this.setArticleCode(resultSet.getString("articleCode"));
            this.setClassCode(resultSet.getString("classCode"));
            this.setEndDate(resultSet.getDate("endDate") == null ? "" : resultSet.getDate("endDate") + "");
            this.setFlag(resultSet.getString("flag"));
            this.setRiskGroup(resultSet.getString("riskGroup"));
            // The date is stored back as yyyy-mm-dd, so this object's StartDate can be passed
            // straight to update.
            this.setStartDate(resultSet.getDate("startDate") == null ? "" : resultSet.getDate("startDate") + "");
            this.setValidStatus(resultSet.getString("validStatus"));
            intResult = 0;
        } else {
            intResult = 100;
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }
}
