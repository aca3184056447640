/*
 * Maps AccBookBranch rows, which pair a BranchCode with a CenterCode under an account book type
 * and code, onto the inherited schema; update uses all four codes as its key. insert and update
 * work on the caller's DbPool, and getCount and findByConditions count or list rows. getCenterCode
 * looks up the center for one book type and branch on a pool of its own. Overloads without a pool
 * open one on DDCCDATASOURCE and close it on every path.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookBranchSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccBookBranch extends AccBookBranchSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccBookBranch( " +
                        "CenterCode, AccBookType, AccBookCode, BranchCode, " +
                        "ValidStatus, Flag" +
                        ") values(" +
                        "?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Binds six values as strings, in the order of the column list.
        int index = 1;
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void update(DbPool dbpool) throws Exception {
        String strSQL =
                " Update AccBookBranch" +
                " Set ValidStatus = ?, Flag = ?" +
                " Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And BranchCode = ?";
        dbpool.prepareStatement(strSQL);

        // Only ValidStatus and Flag change. The four codes identify the row and are bound last, in
        // the order of the WHERE clause, so the codes themselves cannot be changed through update.
        int index = 1;
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccBookBranch WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        // The count stays 0 when no row comes back.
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
        AccBookBranchSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        // Makes a new schema per row, read by column name, in result order; an empty result gives
        // an empty vector.
        while (resultSet.next()) {
            schema = new AccBookBranchSchema();
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setBranchCode(resultSet.getString("branchCode"));
            schema.setValidStatus(resultSet.getString("validStatus"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }

    /**
     * Returns the CenterCode for a book type and branch, or an empty string when no row matches.
     * AccBookCode is not part of the condition, so when several rows match, only the first one the
     * database returns is used.
     */
    public String getCenterCode(String accBookType, String branchCode) throws Exception {
        String centerCode = "";
        DbPool dbpool = new DbPool();
        // Does not take the caller's pool: it opens one on DDCCDATASOURCE and closes it in
        // finally, whether or not the query throws.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            String strSQL = " Select CenterCode From AccBookBranch" +
                            " Where AccBookType = ? And BranchCode = ?";
            dbpool.prepareStatement(strSQL);
            dbpool.setString(1, accBookType);
            dbpool.setString(2, branchCode);
            ResultSet resultSet = dbpool.executePreparedQuery();
            if (resultSet.next()) {
                // A SQL NULL in CenterCode makes getString return null, which replaces the empty
                // default.
                centerCode = resultSet.getString("centerCode");
            }
            resultSet.close();
            dbpool.closePreparedStatement();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }
        return centerCode;
    }
}
