/*
 * Reads and writes rows of the PrpJreserve table for the record held in this object's inherited
 * schema fields. Each operation comes in two forms. One takes a caller's DbPool and only prepares,
 * binds and runs the statement, so several calls can share one connection and transaction. The
 * other opens its own DbPool on the data source named by the DDCCDATASOURCE setting, wraps the
 * first form in a transaction for writes, and closes the pool afterwards. Rows are addressed by
 * RiskCode, LimitYear, ReserveTerm, Currency and ComCode, while ClassCode, ReserveMoney, Profit
 * and Flag are plain data.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJreserveSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * DB accessor for the PrpJreserve table
 */
public class DBPrpJreserve extends PrpJreserveSchema {

    /**
     * Insert the current PrpJreserveSchema Object
     */
    public void insert(DbPool dbpool) throws Exception {
        // The column order here fixes the order of the nine bound values below, so adding a column
        // means adding both a placeholder and a setString call at the same position.
        String strSQL = new StringBuffer(" Insert Into PrpJreserve( ClassCode"
                                       ).append(", RiskCode"
                                       ).append(", LimitYear"
                                       ).append(", ReserveTerm"
                                       ).append(", Currency"
                                       ).append(", ReserveMoney"
                                       ).append(", Profit"
                                       ).append(", ComCode"
                                       ).append(", Flag"
                                       ).append(") values(?,?,?,?,?,?,?,?,?)").toString();

        dbpool.prepareStatement(strSQL);
        // Every value, numeric ones included, is bound as a string taken straight from the schema
        // getters, so the text held in those fields must be acceptable to the column types.
        int i = 1;
        dbpool.setString(i++, getClassCode());
        dbpool.setString(i++, getRiskCode());
        dbpool.setString(i++, getLimitYear());
        dbpool.setString(i++, getReserveTerm());
        dbpool.setString(i++, getCurrency());
        dbpool.setString(i++, getReserveMoney());
        dbpool.setString(i++, getProfit());
        dbpool.setString(i++, getComCode());
        dbpool.setString(i++, getFlag());
        // This runs inside whatever transaction the caller began on dbpool, and nothing is
        // committed here.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Insert the current PrpJreserveSchema Object
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The data source name comes from configuration, so every self-contained method in this
        // class works against the same database.
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            // The transaction makes the single insert all-or-nothing; on any exception the catch
            // rolls back before rethrowing the original exception to the caller.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            // The finally block closes the pool whichever branch ran, after the close already made
            // in try or catch.
            dbpool.close();
        }
    }

    /**
     * Delete a Row Record from the PrpJreserve
     */
    public void delete(DbPool dbpool, String p_riskCode, String p_limitYear, String p_reserveTerm, String p_currency, String p_comCode) throws Exception {
        // The match uses the five key columns only, so if several rows share these values all of
        // them are deleted, and a key with no matching row deletes nothing without raising an
        // error.
        String strSQL = new StringBuffer(" Delete From PrpJreserve Where RiskCode = ?").append(" And LimitYear = ?").append(" And ReserveTerm = ?").append(" And Currency = ?").append(" And ComCode = ?").toString();
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, p_riskCode);
        dbpool.setString(2, p_limitYear);
        dbpool.setString(3, p_reserveTerm);
        dbpool.setString(4, p_currency);
        dbpool.setString(5, p_comCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Delete a Row Record from the PrpJreserve
     */
    public void delete(String p_riskCode, String p_limitYear, String p_reserveTerm, String p_currency, String p_comCode) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            // This follows the same pattern as insert(): commit on success, or roll back and
            // rethrow on failure.
            dbpool.beginTransaction();
            delete(dbpool, p_riskCode, p_limitYear, p_reserveTerm, p_currency, p_comCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Update a Row Record to PrpJreserve
     */
    public void update(DbPool dbpool) throws Exception {
        // All nine columns are rewritten, key columns included, and the WHERE uses the same five
        // key columns as delete and getInfo, giving fourteen placeholders: nine for SET, then five
        // for WHERE.
        String strSQL = new StringBuffer(" Update PrpJreserve Set ClassCode = ?").append(",").append(" RiskCode = ?").append(",").append(" LimitYear = ?").append(",").append(" ReserveTerm = ?").append(",").append(" Currency = ?").append(",").append(" ReserveMoney = ?").append(",").append(" Profit = ?").append(",").append(" ComCode = ?").append(",").append(" Flag = ?").append(" Where RiskCode = ?").append(" And LimitYear = ?").append(" And ReserveTerm = ?").append(" And Currency = ?").append(" And ComCode = ?").toString();
        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, getClassCode());
        dbpool.setString(i++, getRiskCode());
        dbpool.setString(i++, getLimitYear());
        dbpool.setString(i++, getReserveTerm());
        dbpool.setString(i++, getCurrency());
        dbpool.setString(i++, getReserveMoney());
        dbpool.setString(i++, getProfit());
        dbpool.setString(i++, getComCode());
        dbpool.setString(i++, getFlag());
        // The WHERE values come from the same getters as the SET values, so the row updated is the
        // one whose key already equals this object's key fields. The key columns are therefore
        // written back unchanged, and this method cannot move a row to a new key.
        dbpool.setString(i++, getRiskCode());
        dbpool.setString(i++, getLimitYear());
        dbpool.setString(i++, getReserveTerm());
        dbpool.setString(i++, getCurrency());
        dbpool.setString(i++, getComCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Update a Row Record to PrpJreserve
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Getting a Row Record from PrpJreserve
     */
    public int getInfo(DbPool dbpool, String p_riskCode, String p_limitYear, String p_reserveTerm, String p_currency, String p_comCode) throws Exception {
        // The method returns 0 when a row was found and copied into this object's fields, and 100
        // when none matched, in which case the fields keep their previous values. If several rows
        // match, only the first one returned is used.
        int intResult = 0;
        String strSQL = new StringBuffer(" Select * From PrpJreserve Where RiskCode = ?").append(" And LimitYear = ?").append(" And ReserveTerm = ?").append(" And Currency = ?").append(" And ComCode = ?").toString();
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, p_riskCode);
        dbpool.setString(2, p_limitYear);
        dbpool.setString(3, p_reserveTerm);
        dbpool.setString(4, p_currency);
        dbpool.setString(5, p_comCode);
        ResultSet resultSet = dbpool.executePreparedQuery();
        if (resultSet.next()) {
            setClassCode(resultSet.getString("classCode"));
            setRiskCode(resultSet.getString("riskCode"));
            // Numeric columns are turned back into text, and a SQL NULL reads as 0 here because
            // getInt returns 0 for NULL.
            setLimitYear(new StringBuffer().append(resultSet.getInt("limitYear")).toString());
            setReserveTerm(resultSet.getString("reserveTerm"));
            setCurrency(resultSet.getString("currency"));
            // getDouble always yields a double, so whole amounts gain a trailing .0: a
            // reserveMoney of 1500 becomes "1500.0", and a NULL becomes "0.0".
            setReserveMoney(new StringBuffer().append(resultSet.getDouble("reserveMoney")).toString());
            setProfit(new StringBuffer().append(resultSet.getDouble("profit")).toString());
            setComCode(resultSet.getString("comCode"));
            setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100; // no data
        }
        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
     * Getting a Row Record from PrpJreserve
     */
    public int getInfo(String p_riskCode, String p_limitYear, String p_reserveTerm, String p_currency, String p_comCode) throws Exception {
        int intResult = 0;
        DbPool dbpool = new DbPool();
        // A lookup writes nothing, so no transaction is begun; the pool is opened, used for one
        // query and closed.
        String strDataSource = SysConfig.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool, p_riskCode, p_limitYear, p_reserveTerm, p_currency, p_comCode);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intResult;
    }

    public void open(String strSQL) {

    }

    public void fetch(int intFetchCount) {
    }

    public void close() {
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is appended after WHERE verbatim and run unprepared through dbpool.query, so
        // the caller must pass a complete SQL condition with any literals already quoted.
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJreserve WHERE ").append(strWhere).toString();
        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) yields a single row whose first column is read, and the 0 default stands only
        // if no row comes back.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return intCount;
    }

    public Vector findByConditions(String strSQL)
            throws Exception, SQLException, NamingException {
        // Unlike the write methods, this opens no transaction. Exceptions other than SQLException
        // and NamingException still reach the caller, with the finally block closing the pool.
        Vector vResult = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
        try {
            vResult = findByConditions(dbpool, strSQL);
            dbpool.close();
        } catch (SQLException ex1) {
            dbpool.close();
            throw ex1;
        } catch (NamingException ex2) {
            dbpool.close();
            throw ex2;
        } finally {
            dbpool.close();
        }
        return vResult;
    }

    /**
     * strSQL is run as given, so its result must carry every column read below by name. Each row
     * becomes a new PrpJreserveSchema rather than a DBPrpJreserve, and an empty result gives an
     * empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL)
            throws SQLException, NamingException {
        Vector vResult = new Vector();
        PrpJreserveSchema prpJreserveSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            // A fresh object per row is needed because the Vector stores references; reusing one
            // instance would make every element show the last row.
            prpJreserveSchema = new PrpJreserveSchema();
            prpJreserveSchema.setClassCode(resultSet.getString("classCode"));
            prpJreserveSchema.setRiskCode(resultSet.getString("riskCode"));
            // limitYear and the two amounts are converted exactly as in getInfo, so a record read
            // either way has the same string forms.
            prpJreserveSchema.setLimitYear(new StringBuffer().append(resultSet.getInt("limitYear")).toString());
            prpJreserveSchema.setReserveTerm(resultSet.getString("reserveTerm"));
            prpJreserveSchema.setCurrency(resultSet.getString("currency"));
            prpJreserveSchema.setReserveMoney(new StringBuffer().append(resultSet.getDouble("reserveMoney")).toString());
            prpJreserveSchema.setProfit(new StringBuffer().append(resultSet.getDouble("profit")).toString());
            prpJreserveSchema.setComCode(resultSet.getString("comCode"));
            prpJreserveSchema.setFlag(resultSet.getString("flag"));
            vResult.add(prpJreserveSchema);
        }
        resultSet.close();
        return vResult;
    }

    /**
     * main method
     */
    public static void main(String args[]) {
    }
}
