/*
 * Stores and reads AccClaimFYBusRate rows, each carrying a year-month, center, branch, class and
 * risk codes, a paid rate, and several share fields. Rows can be written one at a time from this
 * object's own fields with insert, or many at once with insertAll, which prepares the statement
 * once and sends every element of a Vector as a single batch. Counting and finding follow a
 * pool-taking form and a pool-owning form; the pool-owning form opens a DbPool on the
 * DDCCDATASOURCE data source and closes it in finally. Both rate columns are bound as doubles but
 * read back as strings.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccClaimFYBusRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccClaimFYBusRate extends AccClaimFYBusRateSchema {
    /**
     * Binds fifteen placeholders in column order: SumPaidRate and ShareBusiRate go through
     * setDouble, and the rest through setString. A column added to the list needs a matching
     * getter call at the same position both here and in insertAll.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccClaimFYBusRate( " +
                        "YearMonth, CenterCode, BranchCode, ClassCode, " +
                        "CarSort, SumPaidRate, Flag, RiskCode, " +
                        "BusinessType1, ComLevel, ShareComCode, ShareFlag, " +
                        "ShareClassCode, ShareBusinessFlag, ShareBusiRate" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getClassCode());
        dbpool.setString(index++, getCarSort());
        dbpool.setDouble(index++, getSumPaidRate());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getRiskCode());
        dbpool.setString(index++, getBusinessType1());
        dbpool.setString(index++, getComlevel());
        dbpool.setString(index++, getShareComCode());
        dbpool.setString(index++, getShareFlag());
        dbpool.setString(index++, getShareClassCode());
        dbpool.setString(index++, getShareBusinessflag());
        dbpool.setDouble(index++, getShareBusiRate());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Prepares the INSERT once, then for each element of vData binds all fifteen values and queues
     * them with addBatch. After the loop the batch is executed once and the statement closed. For
     * example, a Vector of three schemas queues three parameter sets and sends them in one
     * executePreparedUpdateBatch call; an empty Vector queues none. Every element must be an
     * AccClaimFYBusRateSchema, or the cast throws ClassCastException before the batch is executed.
     */
    public void insertAll(DbPool dbpool, Vector vData) throws Exception {
        String strSQL = " Insert Into AccClaimFYBusRate( " +
                        "YearMonth, CenterCode, BranchCode, ClassCode, " +
                        "CarSort, SumPaidRate, Flag, RiskCode, " +
                        "BusinessType1, ComLevel, ShareComCode, ShareFlag, " +
                        "ShareClassCode, ShareBusinessFlag, ShareBusiRate" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);
        for (int i = 0; i < vData.size(); i++) {
            AccClaimFYBusRateSchema schema = (AccClaimFYBusRateSchema) vData.get(i);
            // index is reset for each element, so every row binds parameters 1 through 15 afresh
            // before it is queued.
            int index = 1;
            dbpool.setString(index++, schema.getYearMonth());
            dbpool.setString(index++, schema.getCenterCode());
            dbpool.setString(index++, schema.getBranchCode());
            dbpool.setString(index++, schema.getClassCode());
            dbpool.setString(index++, schema.getCarSort());
            dbpool.setDouble(index++, schema.getSumPaidRate());
            dbpool.setString(index++, schema.getFlag());
            dbpool.setString(index++, schema.getRiskCode());
            dbpool.setString(index++, schema.getBusinessType1());
            dbpool.setString(index++, schema.getComlevel());
            dbpool.setString(index++, schema.getShareComCode());
            dbpool.setString(index++, schema.getShareFlag());
            dbpool.setString(index++, schema.getShareClassCode());
            dbpool.setString(index++, schema.getShareBusinessflag());
            dbpool.setDouble(index++, schema.getShareBusiRate());
            dbpool.addBatch();
        }
        dbpool.executePreparedUpdateBatch();
        dbpool.closePreparedStatement();
    }

    /**
     * The condition in strWhere is placed after WHERE as given. The first column of the first row
     * is returned, or 0 when no row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccClaimFYBusRate WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Owns its pool: it opens it on the DDCCDATASOURCE data source, counts through the overload
     * above, and closes it in finally, rethrowing any failure.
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
     * Runs the pool-taking find inside a pool it opens and closes itself, rethrowing SQL and
     * naming failures.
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
     * Each row must carry all fifteen named columns. sumPaidRate and shareBusiRate are read as
     * strings and handed to the schema's string setters. Rows become new schema objects in result
     * order, and an empty result gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccClaimFYBusRateSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            schema = new AccClaimFYBusRateSchema();
            schema.setYearMonth(resultSet.getString("yearMonth"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setBranchCode(resultSet.getString("branchCode"));
            schema.setClassCode(resultSet.getString("classCode"));
            schema.setCarSort(resultSet.getString("carSort"));
            schema.setSumPaidRate(resultSet.getString("sumPaidRate"));
            schema.setFlag(resultSet.getString("flag"));
            schema.setRiskCode(resultSet.getString("riskCode"));
            schema.setBusinessType1(resultSet.getString("businessType1"));
            schema.setComlevel(resultSet.getString("comLevel"));
            schema.setShareComCode(resultSet.getString("shareComCode"));
            schema.setShareFlag(resultSet.getString("shareFlag"));
            schema.setShareClassCode(resultSet.getString("shareClassCode"));
            schema.setShareBusinessflag(resultSet.getString("shareBusinessFlag"));
            schema.setShareBusiRate(resultSet.getString("shareBusiRate"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
