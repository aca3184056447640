/*
 * Stores, reads, counts and deletes AccExchRate rows, each made of a source currency, destination
 * currency, exchange type, rate and flag. Writes and deletes run on a pool the caller supplies.
 * findByConditions and getCount with a single argument open a pool from the DDCCDATASOURCE
 * property, run the pool-taking overload, and close the pool in a finally block. delete selects
 * rows by source currency, destination currency and exchange type.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccExchRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccExchRate extends AccExchRateSchema {

    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccExchRate(" +
                        "SourceCurrencyCode, DestCurrencyCode, ExchangeType, ExchangeRate, Flag" +
                        ") values(?,?,?,?,?)";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getSourceCurrencyCode());
        dbpool.setString(index++, getDestCurrencyCode());
        dbpool.setString(index++, getExchangeType());
        // The rate is the only non-string value and is bound as double.
        dbpool.setDouble(index++, getExchangeRate());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Any exception from the query propagates after the finally block has closed the pool.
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
        AccExchRateSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccExchRateSchema();
            schema.setSourceCurrencyCode(resultSet.getString("sourceCurrencyCode"));
            schema.setDestCurrencyCode(resultSet.getString("destCurrencyCode"));
            schema.setExchangeType(resultSet.getString("exchangeType"));
            // getDouble returns 0 for a SQL NULL, and + "" turns the value into text, so a stored
            // 6.5 reaches the schema as "6.5" and a null rate as "0.0".
            schema.setExchangeRate(resultSet.getDouble("exchangeRate") + "");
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
        String strSQL = " SELECT COUNT(*) FROM AccExchRate WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        // If no row comes back the count stays 0; the result set is closed either way.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }

    /**
     * Deletes the rows whose source currency, destination currency and exchange type all equal the
     * arguments, which are bound in that order.
     */
    public void delete(DbPool dbpool, String sourceCurrencyCode, String destCurrencyCode, String exchangeType) throws Exception {
        String strSQL = " Delete From AccExchRate" +
                        " Where SourceCurrencyCode = ? And DestCurrencyCode = ? And ExchangeType = ?";
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, sourceCurrencyCode);
        dbpool.setString(index++, destCurrencyCode);
        dbpool.setString(index++, exchangeType);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }
}
