/*
 * Maps the table AccReportRule, which holds check rules per branch, report code and version, each
 * tied to a row and column number, to AccReportRuleSchema objects. Its methods insert this object,
 * list rows from a full SELECT and count rows for a where-part. The methods without a pool
 * parameter open a pool on DDCCDATASOURCE, call the pooled overload and close the pool in finally.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccReportRuleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccReportRule extends AccReportRuleSchema {

    /**
     * Inserts one rule from this object's eight fields, bound in the column order listed.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccReportRule(" +
                        "BranchCode, ReportCode, ReportVersion, RowNumber, ColNumber, " +
                        "CheckText, ErrorInfo, Flag" +
                        ") values(?,?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getReportCode());
        dbpool.setString(index++, getReportVersion());
        // Row and column are bound as integers; the other six fields are bound as strings.
        dbpool.setInt(index++, getRowNumber());
        dbpool.setInt(index++, getColNumber());
        dbpool.setString(index++, getCheckText());
        dbpool.setString(index++, getErrorInfo());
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
     * strSQL must be a full SELECT that returns all eight columns read below.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccReportRuleSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccReportRuleSchema();
            schema.setBranchCode(resultSet.getString("branchCode"));
            schema.setReportCode(resultSet.getString("reportCode"));
            schema.setReportVersion(resultSet.getString("reportVersion"));
            // rowNumber and colNumber are read as ints and stored as text, so a NULL in either
            // becomes "0".
            schema.setRowNumber(resultSet.getInt("rowNumber") + "");
            schema.setColNumber(resultSet.getInt("colNumber") + "");
            schema.setCheckText(resultSet.getString("checkText"));
            schema.setErrorInfo(resultSet.getString("errorInfo"));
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
        // strWhere is appended after WHERE as given, so it must be a complete condition.
        String strSQL = " SELECT COUNT(*) FROM AccReportRule WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
