/*
 * Persists and reads AccDepreFormula rows, each pairing a formula code and name with an English
 * and a Chinese formula text plus operator details. insert writes the inherited fields through a
 * prepared statement on the caller's pool. getCount and findByConditions either use a supplied
 * pool or open one from the DDCCDATASOURCE property, run the pool-taking overload, and close it.
 * Fetched rows are returned as new AccDepreFormulaSchema objects in a Vector.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccDepreFormulaSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccDepreFormula extends AccDepreFormulaSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccDepreFormula( " +
                        "FormulaCode, FormulaName, EnglishFormula, ChineseFormula, " +
                        "OperatorBranch, OperatorCode, HandleDate, Flag" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Eight placeholders are filled left to right; HandleDate is the only value bound with
        // setDateTime, and the rest are strings.
        int index = 1;
        dbpool.setString(index++, getFormulaCode());
        dbpool.setString(index++, getFormulaName());
        dbpool.setString(index++, getEnglishFormula());
        dbpool.setString(index++, getChineseFormula());
        dbpool.setString(index++, getOperatorBranch());
        dbpool.setString(index++, getOperatorCode());
        dbpool.setDateTime(index++, getHandleDate());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        // strWhere is inserted as is after WHERE, so it must be a complete condition.
        String strSQL = " SELECT COUNT(*) FROM AccDepreFormula WHERE " + strWhere;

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
        AccDepreFormulaSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        // Every column is read with getString, handleDate included, so the schema receives the
        // date in whatever text form the driver produces. A query missing any of the eight labels
        // makes getString throw SQLException.
        while (resultSet.next()) {
            schema = new AccDepreFormulaSchema();
            schema.setFormulaCode(resultSet.getString("formulaCode"));
            schema.setFormulaName(resultSet.getString("formulaName"));
            schema.setEnglishFormula(resultSet.getString("englishFormula"));
            schema.setChineseFormula(resultSet.getString("chineseFormula"));
            schema.setOperatorBranch(resultSet.getString("operatorBranch"));
            schema.setOperatorCode(resultSet.getString("operatorCode"));
            schema.setHandleDate(resultSet.getString("handleDate"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
