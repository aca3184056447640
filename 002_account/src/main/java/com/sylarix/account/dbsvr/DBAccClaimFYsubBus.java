/*
 * Writes, deletes, counts and lists AccClaimFYsubBus rows, each holding a year-month, a center,
 * branch and com code, a class and car-sort code, a paid sum, risk and business codes, and share
 * fields. insert reads its fifteen values from this object's inherited fields, while delete takes
 * its six key values as arguments and ignores this object's state. Both run on the caller's
 * DbPool, close only their prepared statement, and leave the connection to the caller. Count and
 * find each have a pool-taking form and a pool-owning form that opens a DbPool on the
 * DDCCDATASOURCE data source and closes it in finally.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccClaimFYsubBusSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccClaimFYsubBus extends AccClaimFYsubBusSchema {
    /**
     * SumPaid is the only value bound with setDouble; the others go through setString in
     * column-list order, so the getter sequence must follow any change to the column list.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccClaimFYsubBus( " +
                        "YearMonth, CenterCode, BranchCode, ComCode, " +
                        "ClassCode, CarSort, SumPaid, Flag, " +
                        "RiskCode, BusinessType1, ComLevel, ShareComCode, " +
                        "ShareFlag, ShareClassCode, ShareBusinessFlag" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getCarSort());
        dbpool.setDouble(index++, getSumPaid());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getBusinesstype1());
        dbpool.setString(index++, getComLevel());
        dbpool.setString(index++, getShareComCode());
        dbpool.setString(index++, getShareFlag());
        dbpool.setString(index++, getShareClassCode());
        dbpool.setString(index++, getShareBusinessFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Removes every row that matches all six arguments, which are bound in the order of the WHERE
     * clause. Each column is compared with "=", so under standard SQL a null argument matches no
     * row and nothing is deleted.
     */
    public void delete(DbPool dbpool, String yearMonth, String centerCode, String branchCode, String comCode, String classCode, String carSort) throws Exception {
        String strSQL = " Delete From AccClaimFYsubBus" +
                        " Where YearMonth = ? And CenterCode = ? And BranchCode = ? And ComCode = ? And ClassCode = ? And CarSort = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, comCode);
        dbpool.setString(index++, classCode);
        dbpool.setString(index++, carSort);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * strWhere is taken as the bare condition after WHERE. The count is the first column of the
     * first row, or 0 if no row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccClaimFYsubBus WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens its own pool on the DDCCDATASOURCE data source, counts through the pool-taking
     * overload, and closes the pool in finally, rethrowing any failure.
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
     * Wraps the pool-taking find in a pool it opens and closes, rethrowing SQL and naming failures
     * to the caller.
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
     * The query must return all fifteen named columns, with sumPaid read as a string. Each row
     * becomes a new schema object, and a query with no rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccClaimFYsubBusSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            schema = new AccClaimFYsubBusSchema();
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setBranchCode(resultSet.getString("branchCode"));
            schema.setComCode(resultSet.getString("comCode"));
            schema.setClassCode(resultSet.getString("classCode"));
            schema.setCarSort(resultSet.getString("carSort"));
            schema.setSumPaid(resultSet.getString("sumPaid"));
            schema.setFlag(resultSet.getString("flag"));
            schema.setRiskCode(resultSet.getString("riskCode"));
            schema.setBusinesstype1(resultSet.getString("businessType1"));
            schema.setComLevel(resultSet.getString("comLevel"));
            schema.setShareComCode(resultSet.getString("shareComCode"));
            schema.setShareFlag(resultSet.getString("shareFlag"));
            schema.setShareClassCode(resultSet.getString("shareClassCode"));
            schema.setShareBusinessFlag(resultSet.getString("shareBusinessFlag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
