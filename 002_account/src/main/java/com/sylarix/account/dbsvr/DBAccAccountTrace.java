/*
 * Reads and writes AccAccountTrace rows, with the inherited schema fields standing for one row.
 * insert writes this object's fields, getCount counts the rows that match a where part, and
 * findByConditions turns a full SELECT into schema objects. The overloads without a pool open
 * their own DbPool on the DDCCDATASOURCE data source, hand it to the overload that takes a pool,
 * and close it on every path. The overloads that take a pool leave opening, closing and
 * transactions to the caller.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccAccountTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccAccountTrace extends AccAccountTraceSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccAccountTrace( " +
                        "SerialNo, BankCode, AccountCode, StartDate, " +
                        "EndDate, Flag" +
                        ") values(" +
                        "?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Placeholders are bound from 1 in the same order as the column list, so a column added to
        // the list needs its setter here at the same position.
        int index = 1;
        dbpool.setString(index++, getSerialNo());
        dbpool.setString(index++, getBankCode());
        dbpool.setString(index++, getAccountCode());
        // The two dates are bound with setDateTime, but findByConditions reads them back as
        // strings with getString into the same setters.
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccAccountTrace WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) gives one row; if no row comes back, the result stays 0.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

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

    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccAccountTraceSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        // Each row becomes a new schema, so the vector keeps the result order and is empty when
        // nothing matches. Columns are read by name, so the SELECT must return all six.
        while (resultSet.next()) {
            schema = new AccAccountTraceSchema();
            schema.setSerialNo(resultSet.getString("serialNo"));
            schema.setBankCode(resultSet.getString("bankCode"));
            schema.setAccountCode(resultSet.getString("accountCode"));
            schema.setStartDate(resultSet.getString("startDate"));
            schema.setEndDate(resultSet.getString("endDate"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
