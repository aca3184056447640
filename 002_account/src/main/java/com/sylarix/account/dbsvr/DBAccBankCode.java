/*
 * Maps AccBankCode rows, keyed by BankCode, onto the inherited schema. insert, update and delete
 * change rows on the caller's DbPool, and getCount and findByConditions count or list rows for a
 * caller's condition. update writes this object's name, nature and flag to the row whose code
 * equals this object's BankCode, so the key must be set before it is called. The overloads without
 * a pool open their own on DDCCDATASOURCE and close it on every path.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBankCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccBankCode extends AccBankCodeSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccBankCode( " +
                        "BankCode, BankName, BankNature, Flag" +
                        ") values(" +
                        "?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Binds four values as strings, in column order.
        int index = 1;
        dbpool.setString(index++, getBankCode());
        dbpool.setString(index++, getBankName());
        dbpool.setString(index++, getBankNature());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Removes the row whose BankCode equals the bound argument; this object's own fields are not
     * used.
     */
    public void delete(DbPool dbpool, String bankCode) throws Exception {
        String strSQL = " Delete From AccBankCode" +
                        " Where BankCode = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, bankCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void update(DbPool dbpool) throws Exception {
        String strSQL =
                " Update AccBankCode" +
                " Set BankName = ?, BankNature = ?, Flag = ?" +
                " Where BankCode = ?";
        dbpool.prepareStatement(strSQL);

        // The SET values come first and the BankCode key last, matching the placeholder order; a
        // BankCode with no row updates nothing.
        int index = 1;
        dbpool.setString(index++, getBankName());
        dbpool.setString(index++, getBankNature());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getBankCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccBankCode WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        // The count stays 0 if no row comes back.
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

    /**
     * Expects a whole SELECT. The pool opened here is closed in finally, even when
     * findByConditions throws.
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

    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccBankCodeSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        // Makes a new schema per row, read by column name, in result order; no match gives an
        // empty vector.
        while (resultSet.next()) {
            schema = new AccBankCodeSchema();
            schema.setBankCode(resultSet.getString("bankCode"));
            schema.setBankName(resultSet.getString("bankName"));
            schema.setBankNature(resultSet.getString("bankNature"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
