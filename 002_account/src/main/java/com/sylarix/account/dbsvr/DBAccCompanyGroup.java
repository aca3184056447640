/*
 * Maintains AccCompanyGroup rows, each describing a com code with its name, center, flag, group
 * and area, an article code, a start and end date, and a status. A row is identified by ComCode
 * together with StartDate: update and getInfo both key on that pair, and getInfo loads the
 * matching row into this object itself rather than into a new one. insert and update read from
 * this object's inherited fields on the caller's DbPool. The count and find methods come in a
 * pool-taking form and a form that opens and closes its own pool on the DDCCDATASOURCE data
 * source.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccCompanyGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccCompanyGroup extends AccCompanyGroupSchema {
    /**
     * Binds eleven values in column order. StartDate and EndDate go through setDateTime, and all
     * others through setString.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccCompanyGroup( " +
                        "ComCode, ComName, CenterCode, ComFlag, " +
                        "ComGroup, AreaGroup, ArticleCode, StartDate, " +
                        "EndDate, ValidStatus, Flag" +
                        ") values(" +
                        "?,?,?,?,?,?,?,?,?,?,?" +
                        ")";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getComCode());
        dbpool.setString(index++, getComName());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getComFlag());
        dbpool.setString(index++, getComGroup());
        dbpool.setString(index++, getAreaGroup());
        dbpool.setString(index++, getArticleCode());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Rewrites every column except the key pair ComCode and StartDate; these are the WHERE
     * placeholders, so they come last in the binding order. Changing StartDate on this object
     * makes update target a different row rather than move the start date.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL =
                " Update AccCompanyGroup" +
                " Set ComName = ?, CenterCode = ?, ComFlag = ?, ComGroup = ?," +
                " AreaGroup = ?, ArticleCode = ?, EndDate = ?, ValidStatus = ?," +
                " Flag = ?" +
                " Where ComCode = ? And StartDate = ?";
        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, getComName());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getComFlag());
        dbpool.setString(index++, getComGroup());
        dbpool.setString(index++, getAreaGroup());
        dbpool.setString(index++, getArticleCode());
        dbpool.setDateTime(index++, getEndDate());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getComCode());
        dbpool.setDateTime(index++, getStartDate());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Looks up a row by com code and start date with a prepared statement, binding startDate
     * through setDateTime. If a row is found, it copies all eleven columns into this object and
     * returns 0. If nothing matches, it sets no field and returns 100. If several rows match, only
     * the first one returned is loaded.
     */
    public int getInfo(DbPool dbpool, String comCode, String startDate) throws Exception {
        int intResult = 0;

        String strSQL = " Select * From AccCompanyGroup " + " Where ComCode = ? And StartDate = ?";

        dbpool.prepareStatement(strSQL);

        int index = 1;
        dbpool.setString(index++, comCode);
        dbpool.setDateTime(index++, startDate);

        ResultSet resultSet = dbpool.executePreparedQuery();

        if (resultSet.next()) {
            this.setComCode(resultSet.getString("comCode"));
            this.setComName(resultSet.getString("comName"));
            this.setCenterCode(resultSet.getString("centerCode"));
            this.setComFlag(resultSet.getString("comFlag"));
            this.setComGroup(resultSet.getString("comGroup"));
            this.setAreaGroup(resultSet.getString("areaGroup"));
            this.setArticleCode(resultSet.getString("articleCode"));
            this.setStartDate(resultSet.getString("startDate"));
            this.setEndDate(resultSet.getString("endDate"));
            this.setValidStatus(resultSet.getString("validStatus"));
            this.setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
            intResult = 100;
        }

        // The result set and prepared statement are closed on both the found and not-found paths,
        // and the pool itself is left open for the caller.
        resultSet.close();
        dbpool.closePreparedStatement();

        return intResult;
    }

    /**
     * strWhere is the bare condition placed after WHERE. The method returns the first column of
     * the first row, or 0 when no row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        String strSQL = " SELECT COUNT(*) FROM AccCompanyGroup WHERE " + strWhere;

        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }
        return intCount;
    }

    /**
     * Opens a pool on the DDCCDATASOURCE data source, counts through the overload above, and
     * closes the pool in finally, rethrowing any failure.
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
     * The query must select all eleven named columns. Each row becomes a new schema object rather
     * than filling this one as getInfo does, and a query with no rows gives an empty Vector.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        Vector vector = new Vector();
        AccCompanyGroupSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            schema = new AccCompanyGroupSchema();
            schema.setComCode(resultSet.getString("comCode"));
            schema.setComName(resultSet.getString("comName"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setComFlag(resultSet.getString("comFlag"));
            schema.setComGroup(resultSet.getString("comGroup"));
            schema.setAreaGroup(resultSet.getString("areaGroup"));
            schema.setArticleCode(resultSet.getString("articleCode"));
            schema.setStartDate(resultSet.getString("startDate"));
            schema.setEndDate(resultSet.getString("endDate"));
            schema.setValidStatus(resultSet.getString("validStatus"));
            schema.setFlag(resultSet.getString("flag"));
            vector.add(schema);
        }
        resultSet.close();
        return vector;
    }
}
