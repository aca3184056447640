/*
 * Stores and reads AccCurrCode code rows built from the inherited schema fields. insert and
 * deleteAll work on a pool the caller opened and manages, so several writes can share one
 * connection. The single-argument getCount and findByConditions instead open their own pool from
 * the DDCCDATASOURCE property, delegate to the pool-taking overloads, and close the pool. Query
 * results come back as a Vector of new AccCurrCodeSchema objects.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCurrCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccCurrCode extends AccCurrCodeSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccCurrCode( " +
                        "CodeType, CodeCode, CodeName, CodeFlag, " +
                        "Remark" +
                        ") values(" +
                        "?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // All five columns are bound as strings, in the same order as the column list above;
        // moving one call shifts every later value into the wrong column.
        int index = 1;
        dbpool.setString(index++, getCodeType());
        dbpool.setString(index++, getCodeCode());
        dbpool.setString(index++, getCodeName());
        dbpool.setString(index++, getCodeFlag());
        dbpool.setString(index++, getRemark());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public void deleteAll(DbPool dbpool, String codeType) throws Exception {
        // Removes every row whose CodeType equals codeType, so this is a bulk delete of one whole
        // code type rather than of a single code; a codeType with no rows deletes nothing.
        String strSQL = " Delete From AccCurrCode Where CodeType = ?";
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, codeType);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // The count query takes strWhere as raw condition text; the result is 0 when no row is
        // returned.
        String strSQL = " SELECT COUNT(*) FROM AccCurrCode WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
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
        AccCurrCodeSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        // Each row becomes its own schema object, filled by column label, so the query must expose
        // codeType, codeCode, codeName, codeFlag and remark.
        while (resultSet.next()) {
            schema = new AccCurrCodeSchema();
            schema.setCodeType(resultSet.getString("codeType"));
            schema.setCodeCode(resultSet.getString("codeCode"));
            schema.setCodeName(resultSet.getString("codeName"));
            schema.setCodeFlag(resultSet.getString("codeFlag"));
            schema.setRemark(resultSet.getString("remark"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
