/*
 * Inserts, counts and lists AccBookDept rows, each tying a branch code and an account book type
 * and code to a department code, with a status and a flag. insert takes its values from this
 * object's inherited fields and runs on the caller's DbPool. The count and find methods each have
 * a pool-taking form, plus a form that opens a pool on the DDCCDATASOURCE data source, delegates
 * to it, and closes the pool in finally. Found rows come back as new AccBookDeptSchema objects in
 * a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookDeptSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccBookDept extends AccBookDeptSchema {
    /**
     * The six placeholders are bound from this object's getters in column-list order, so the index
     * sequence must follow any change to the column list.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccBookDept( " +
                        "BranchCode, AccBookType, AccBookCode, DeptCode, " +
                        "ValidStatus, Flag" +
                        ") values(" +
                        "?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getDeptCode());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Appends strWhere after WHERE, so the caller gives only the condition. Returns the first
     * column of the first row, or 0 if no row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccBookDept WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Owns its connection: it opens a pool, counts through the overload above, and closes the pool
     * in finally, rethrowing any failure.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    /**
     * Opens a pool on the DDCCDATASOURCE data source, delegates to the pool-taking overload, and
     * closes the pool in finally, rethrowing SQL and naming failures.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, strSQL);
        } catch (SQLException ex) {
            dbpool.close();
            throw ex;
        } catch (NamingException ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * The query must select columns named branchCode, accBookType, accBookCode, deptCode,
     * validStatus and flag. Each row becomes a new schema object, and a query with no rows gives
     * an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccBookDeptSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            schema = new AccBookDeptSchema();
            schema.setBranchCode(resultSet.getString("branchCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setDeptCode(resultSet.getString("deptCode"));
            schema.setValidStatus(resultSet.getString("validStatus"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
