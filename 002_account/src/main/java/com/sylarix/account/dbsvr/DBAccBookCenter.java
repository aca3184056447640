/*
 * Reads and writes AccBookCenter rows, each linking a center code to an account book type and
 * code, with a validity status and a flag. The write methods take their values from this object's
 * inherited fields and run on a DbPool that the caller supplies, so the caller keeps control of
 * the connection. Each count or find method has two forms. One runs on a given pool. The other
 * opens a pool on the data source named by the DDCCDATASOURCE property, delegates to the first
 * form, and closes the pool in its finally block. Query results are copied into new
 * AccBookCenterSchema objects, never into this one.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookCenterSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Extending the schema lets insert and update read the row straight from this object's getters, so
 * the caller must fill this object's fields before writing.
 */
public class DBAccBookCenter extends AccBookCenterSchema {
    /**
     * Binds the five values in the same order as the column list, so the index sequence must
     * change in step with the SQL if a column is added or moved.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccBookCenter( " +
                        "CenterCode, AccBookType, AccBookCode, ValidStatus, " +
                        "Flag" +
                        ") values(" +
                        "?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Changes only ValidStatus and Flag. The three code fields act as the row key, so they must be
     * set on this object before the call and cannot be changed here. SET values are bound first
     * and WHERE keys last, matching the placeholder order.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL =
                " Update AccBookCenter" +
                " Set ValidStatus = ?, Flag = ?" +
                " Where CenterCode = ? And AccBookType = ? And AccBookCode = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * strWhere is appended right after WHERE, so the caller passes only the condition; for example
     * "CenterCode = '01'" gives " SELECT COUNT(*) FROM AccBookCenter WHERE CenterCode = '01'". The
     * count is column 1 of the first row, and the method returns 0 if no row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccBookCenter WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Owns its connection: it opens a pool on the DDCCDATASOURCE data source, counts through the
     * pool-taking overload, and closes the pool in finally whether the count succeeds or throws,
     * rethrowing any failure.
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
     * Runs the same COUNT(*) query as getCount and returns its first column, or 0 when no row
     * comes back.
     */
    public int getOrderCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccBookCenter WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Wraps getOrderCount in its own pool, opened and closed the same way as in the pool-owning
     * getCount.
     */
    public int getOrderCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = this.getOrderCount(dbpool, strWhere);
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
     * Opens a pool on the DDCCDATASOURCE data source, runs the query through the pool-taking
     * overload and closes the pool in finally; SQL and naming failures are rethrown to the caller.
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
     * strSQL is a complete query, not a condition. It must return columns named centerCode,
     * accBookType, accBookCode, validStatus and flag, because each row is read by column name.
     * Each row becomes a new schema object, added in result order; an empty result gives an empty
     * Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccBookCenterSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            schema = new AccBookCenterSchema();
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setValidStatus(resultSet.getString("validStatus"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    public Vector findOrderByConditions(String strSQL) throws Exception, SQLException, NamingException {
        Vector vector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findOrderByConditions(dbpool, strSQL);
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
     * Maps rows like findByConditions but never reads flag, so the query need not select that
     * column and the returned objects hold no value taken from it.
     */
    public Vector findOrderByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccBookCenterSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            schema = new AccBookCenterSchema();
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setValidStatus(resultSet.getString("validStatus"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
