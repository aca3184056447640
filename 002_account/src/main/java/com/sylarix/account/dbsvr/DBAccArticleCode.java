/*
 * Maps AccArticleCode rows, keyed by ArticleCode, onto the inherited schema. insert writes this
 * object's fields, delete removes one code, getInfo loads one code into this object, and getCount
 * and findByConditions count or list rows for a caller's condition. Methods that take a DbPool
 * work on the caller's connection and leave it open. The overloads without one open a DbPool on
 * DDCCDATASOURCE, call the pooled version and close the pool on every path.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccArticleCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccArticleCode extends AccArticleCodeSchema {
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccArticleCode( " +
                        "ArticleCode, ArticleName, EndFlag, FlowDirection, " +
                        "ValidStatus, AdjustFlag, Flag, StartDate, " +
                        "EndDate" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        // Bind order follows the nine listed columns: StartDate and EndDate go through
        // setDateTime, and the others are bound as strings.
        int index = 1;
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getArticleName());
        dbpool.setString(index++, getEndFlag());
        dbpool.setString(index++, getFlowDirection());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getAdjustFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Deletes the rows whose ArticleCode equals the argument; this object's own fields are not
     * used.
     */
    public void delete(DbPool dbpool, String articleCode) throws Exception {
        String strSQL = " Delete From AccArticleCode" +
                        " Where ArticleCode = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        // The code is bound as a parameter rather than spliced into the SQL, so quotes in it need
        // no doubling.
        dbpool.setString(index++, articleCode);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * When a row has the given code, fills this object's fields from it and returns 0. When no row
     * matches, returns 100 and leaves the fields as they were, so the return value, not an
     * exception, marks a missing code.
     */
    public int getInfo(DbPool dbpool, String articleCode) throws Exception {
        int intResult = 0;

        String strSQL = " Select * From AccArticleCode " + " Where ArticleCode = ?";

        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, articleCode);

        ResultSet resultSet = dbpool.executePreparedQuery();

        // Only the first row is read. With ArticleCode as the only condition, any further rows
        // with the same code are ignored.
        if (resultSet.next()) {
            this.setArticleCode(resultSet.getString("articleCode"));
            this.setArticleName(resultSet.getString("articleName"));
            this.setEndFlag(resultSet.getString("endFlag"));
            this.setFlowDirection(resultSet.getString("flowDirection"));
            this.setValidStatus(resultSet.getString("validStatus"));
            this.setAdjustFlag(resultSet.getString("adjustFlag"));
            this.setFlag(resultSet.getString("flag"));
            this.setStartDate(resultSet.getString("startDate"));
            this.setEndDate(resultSet.getString("endDate"));
            intResult = 0;
        } else {
            intResult = 100;
        }

        resultSet.close();
        dbpool.closePreparedStatement();

        return intResult;
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccArticleCode WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        // COUNT(*) returns one row, so intCount is normally replaced; it stays 0 only if no row
        // comes back.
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
     * strSQL here is a whole statement, while getCount takes only the part after WHERE.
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
        AccArticleCodeSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        // Makes one new schema per row, in result order; an empty result gives an empty vector.
        // The SELECT must return every column read by name below.
        while (resultSet.next()) {
            schema = new AccArticleCodeSchema();
            schema.setArticleCode(resultSet.getString("articleCode"));
            schema.setArticleName(resultSet.getString("articleName"));
            schema.setEndFlag(resultSet.getString("endFlag"));
            schema.setFlowDirection(resultSet.getString("flowDirection"));
            schema.setValidStatus(resultSet.getString("validStatus"));
            schema.setAdjustFlag(resultSet.getString("adjustFlag"));
            schema.setFlag(resultSet.getString("flag"));
            schema.setStartDate(resultSet.getString("startDate"));
            schema.setEndDate(resultSet.getString("endDate"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
