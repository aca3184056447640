/*
 * Inserts and queries AccTypeManage rows: a type code, name, rule code, creation date, operating
 * branch, operator code and flag. insert uses a DbPool the caller has opened and binds CreateDate
 * as a date-time while the other columns are bound as strings. The one-argument findByConditions
 * and getCount open a DDCCDATASOURCE pool, delegate to their DbPool overloads, and close the pool
 * in finally even on failure. Reads turn the date column back into a string, so a record does not
 * come back in the same form it was stored in.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccTypeManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccTypeManage extends AccTypeManageSchema {

    /**
     * The caller supplies and later closes the pool, so this insert joins the caller's
     * transaction. Only the prepared statement is closed here.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccTypeManage(" +
                        "TypeCode, TypeName, RuleCode, CreateDate, OperateBranch, OperateCode, " +
                        "Flag" +
                        ") values(?,?,?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        // Values are bound in column-list order through the incrementing index. Reordering either
        // the list or the setters puts values into the wrong columns.
        int index = 1;
        dbpool.setString(index++, getTypeCode());
        dbpool.setString(index++, getTypeName());
        dbpool.setString(index++, getRuleCode());
        // Goes through setDateTime instead of setString, so getCreateDate must hold a value that
        // DbPool's date-time binding accepts.
        dbpool.setDateTime(index++, getCreateDate());
        dbpool.setString(index++, getOperateBranch());
        dbpool.setString(index++, getOperateCode());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * strSQL is executed exactly as passed. It must return the seven columns read by name in the
     * overload below.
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

    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccTypeManageSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccTypeManageSchema();
            schema.setTypeCode(resultSet.getString("typeCode"));
            schema.setTypeName(resultSet.getString("typeName"));
            schema.setRuleCode(resultSet.getString("ruleCode"));
            // createDate is read with getDate and stored as java.sql.Date's toString form,
            // yyyy-mm-dd, so no time of day comes back. A NULL column becomes the empty string,
            // not null.
            schema.setCreateDate(resultSet.getDate("createDate") == null ? "" : resultSet.getDate("createDate") + "");
            schema.setOperateBranch(resultSet.getString("operateBranch"));
            schema.setOperateCode(resultSet.getString("operateCode"));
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
     * strWhere is placed after WHERE unchanged and must be a non-empty condition. The count is 0
     * if the query returns no row.
     */
    private int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccTypeManage WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
