/*
 * Maps one AccMainDirection row to and from the inherited schema fields, building SQL text with
 * apostrophe-escaped literals and running it through a DbPool. As in DBAccMainVouTrace, each
 * operation has a pooled form that joins the caller's transaction. It also has a standalone form
 * that opens a pool on DDCCDATASOURCE, wraps writes in a transaction and closes the pool. Rows are
 * keyed by DirectionCode, AccBookType, AccBookCode and CenterCode. getDirectionCode adds a lookup
 * of the direction code carrying a given DefaultFlag for one book and center.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainDirectionSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

public class DBAccMainDirection extends AccMainDirectionSchema {


    /**
     * Writes the eight fields in the listed column order, each as a quoted literal. A null field
     * becomes the text null, and the caller is responsible for committing.
     */
    public void insert(DbPool dbpool) throws Exception {

        String strSQL = new StringBuffer(" Insert Into AccMainDirection( " +
                "DirectionCode, DirectionName, AccBookType, AccBookCode, CenterCode, DefaultFlag, ValidStatus, Flag" +
                ") values(" +
                "'").append(quote(getDirectionCode())).append("'")
                .append(",").append("'").append(quote(getDirectionName())).append("'")
                .append(",").append("'").append(quote(getAccBookType())).append("'")
                .append(",").append("'").append(quote(getAccBookCode())).append("'")
                .append(",").append("'").append(quote(getCenterCode())).append("'")
                .append(",").append("'").append(quote(getDefaultFlag())).append("'")
                .append(",").append("'").append(quote(getValidStatus())).append("'")
                .append(",").append("'").append(quote(getFlag())).append("'").append(")").toString();

        dbpool.insert(strSQL);

    }


    /**
     * Opens a pool, runs insert(dbpool) in its own transaction and commits; an exception triggers
     * a rollback and is rethrown, and finally closes the pool.
     */
    public void insert() throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();

        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

    }


    /**
     * Deletes the row matching all four key values; no commit happens here.
     */
    public void delete(DbPool dbpool, String directionCode, String accBookType, String accBookCode, String centerCode)
            throws Exception {

        String strSQL = new StringBuffer(" Delete From AccMainDirection Where").append(" DirectionCode = ")
                .append("'").append(quote(directionCode)).append("'")
                .append(" And AccBookType = ").append("'").append(quote(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(accBookCode)).append("'")
                .append(" And CenterCode = ").append("'").append(quote(centerCode)).append("'").toString();

        dbpool.delete(strSQL);

    }


    /**
     * Same transaction wrapper as insert(), around the pooled delete.
     */
    public void delete(String directionCode, String accBookType, String accBookCode, String centerCode)
            throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            delete(dbpool, directionCode, accBookType, accBookCode, centerCode);
            dbpool.commitTransaction();
            dbpool.close();

        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

    }


    /**
     * Rewrites all eight columns and locates the row by the key values held now. The key columns
     * are therefore set to themselves, and a new key set beforehand selects a different row rather
     * than renaming the old one.
     */
    public void update(DbPool dbpool) throws Exception {

        String strSQL = new StringBuffer(" Update AccMainDirection Set")
                .append(" DirectionCode = ").append("'").append(quote(getDirectionCode())).append("'").append(",")
                .append(" DirectionName = ").append("'").append(quote(getDirectionName())).append("'").append(",")
                .append(" AccBookType = ").append("'").append(quote(getAccBookType())).append("'").append(",")
                .append(" AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'").append(",")
                .append(" CenterCode = ").append("'").append(quote(getCenterCode())).append("'").append(",")
                .append(" DefaultFlag = ").append("'").append(quote(getDefaultFlag())).append("'").append(",")
                .append(" ValidStatus = ").append("'").append(quote(getValidStatus())).append("'").append(",")
                .append(" Flag = ").append("'").append(quote(getFlag())).append("'")
                .append(" Where DirectionCode = ").append("'").append(quote(getDirectionCode())).append("'")
                .append(" And AccBookType = ").append("'").append(quote(getAccBookType())).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(getAccBookCode())).append("'")
                .append(" And CenterCode = ").append("'").append(quote(getCenterCode())).append("'").toString();

        dbpool.update(strSQL);

    }

    /**
     * Transaction wrapper around update(dbpool), as in insert().
     */
    public void update() throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();

        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

    }

    /**
     * Fills the fields from the row with the full key and returns 0 if it exists or 100 if not,
     * leaving the fields untouched on 100. Every column is read with getString, so a NULL column
     * stays null.
     */
    public int getInfo(DbPool dbpool, String directionCode, String accBookType, String accBookCode, String centerCode)
            throws Exception {

        int Result = 0;

        String strSQL = new StringBuffer(" Select * From AccMainDirection Where").append(" DirectionCode = ")
                .append("'").append(quote(directionCode)).append("'")
                .append(" And AccBookType = ").append("'").append(quote(accBookType)).append("'")
                .append(" And AccBookCode = ").append("'").append(quote(accBookCode)).append("'")
                .append(" And CenterCode = ").append("'").append(quote(centerCode)).append("'").toString();


        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {

            setDirectionCode(rs.getString("directionCode"));
            setDirectionName(rs.getString("directionName"));
            setAccBookType(rs.getString("accBookType"));
            setAccBookCode(rs.getString("accBookCode"));
            setCenterCode(rs.getString("centerCode"));
            setDefaultFlag(rs.getString("defaultFlag"));
            setValidStatus(rs.getString("validStatus"));
            setFlag(rs.getString("flag"));

            Result = 0;
        } else {
            Result = 100;
        }
        rs.close();
        return Result;

    }

    /**
     * Read-only, so it opens a pool without starting a transaction and returns the pooled getInfo
     * result.
     */
    public int getInfo(String directionCode, String accBookType, String accBookCode, String centerCode) throws Exception {

        int Result = 0;
        DbPool dbpool = new DbPool();

        String strSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strSource);

        try {
            Result = getInfo(dbpool, directionCode, accBookType, accBookCode, centerCode);
            dbpool.close();

        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return Result;

    }

    /**
     * Empty body; calling it has no effect.
     */
    public void open(String strSQL) {

    }

    public void fetch(int n) {

    }

    public void close() {

    }

    /**
     * Counts rows matching strWhere, which is appended after WHERE verbatim, so the caller must
     * supply the quoting, for example ValidStatus='1'. Returns 0 if no row comes back.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {

        int n = 0;
        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccMainDirection WHERE ").append(strWhere).toString();
        ResultSet rs = dbpool.query(strSQL);
        if (rs.next()) {
            n = rs.getInt(1);
            rs.close();
        }

        return n;
    }

    /**
     * Opens its own pool for getCount(dbpool, strWhere) and closes it on every path.
     */
    public int getCount(String strWhere) throws Exception {

        int n = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {

            n = getCount(dbpool, strWhere);
            dbpool.close();

        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return n;

    }

    /**
     * Runs strSQL on its own pool. Exceptions other than SQLException and NamingException skip the
     * explicit handlers but still reach finally, which closes the pool.
     */
    public  Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {

        Vector VData = new Vector();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            VData = findByConditions(dbpool, strSQL);
            dbpool.close();

        } catch (SQLException sqlex) {
            dbpool.close();
            throw sqlex;
        } catch (NamingException namingex) {
            dbpool.close();
            throw namingex;
        } finally {
            dbpool.close();
        }

        return VData;
    }

    /**
     * Executes strSQL unchanged and creates one AccMainDirectionSchema per row, so the query must
     * return each column read below by name. No rows gives an empty Vector.
     */
    public  Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {

        Vector VData = new Vector();
        AccMainDirectionSchema Obj = null;

        ResultSet rs = dbpool.query(strSQL);
        while (rs.next()) {

            Obj = new AccMainDirectionSchema();

            Obj.setDirectionCode(rs.getString("directionCode"));
            Obj.setDirectionName(rs.getString("directionName"));
            Obj.setAccBookType(rs.getString("accBookType"));
            Obj.setAccBookCode(rs.getString("accBookCode"));
            Obj.setCenterCode(rs.getString("centerCode"));
            Obj.setDefaultFlag(rs.getString("defaultFlag"));
            Obj.setValidStatus(rs.getString("validStatus"));
            Obj.setFlag(rs.getString("flag"));

            VData.add(Obj);

        }

        rs.close();

        return VData;
    }

    /**
     * Standalone form of the default-direction lookup: opens a pool, returns the pooled result,
     * and closes the pool on every path, rethrowing any exception.
     */
    public String getDirectionCode(String strAccBookType, String strAccBookCode,
                                 String strCenterCode, String strDefaultFlag) throws Exception {

        String strReturn = "";
        DbPool dbpool = new DbPool();

        String strSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strSource);

        try {
            strReturn = getDirectionCode(dbpool, strAccBookType, strAccBookCode, strCenterCode, strDefaultFlag);
            dbpool.close();

        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return strReturn;

    }

    /**
     * Selects DirectionCode for one book and center with the given DefaultFlag. When several rows
     * match, only the first one the database returns is used. When none match, the empty string is
     * returned, so callers test for "" rather than null. A matching row whose DirectionCode is
     * NULL yields null.
     */
    public String getDirectionCode(DbPool dbpool,
                                 String accBookType,
                                 String accBookCode,
                                 String centerCode,
                                 String defaultFlag) throws Exception {

        String directionCode = "";
        String strSQL = new StringBuffer("SELECT DirectionCode FROM AccMainDirection WHERE AccBookType='")
                .append(quote(accBookType)).append("' AND AccBookCode='").append(quote(accBookCode)).append("' ")
                .append("AND CenterCode='").append(quote(centerCode)).append("' AND DefaultFlag='")
                .append(quote(defaultFlag)).append("'").toString();
        ResultSet rs = dbpool.query(strSQL);

        if (rs.next()) {
            directionCode = rs.getString(1);
            rs.close();
        }

        return directionCode;
    }

    /**
     * Doubles each apostrophe so the value fits inside a quoted SQL literal, turning it's into
     * it''s. A null value is returned as null.
     */
    private static String quote(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static void main(String arg[]) {

    }
}
