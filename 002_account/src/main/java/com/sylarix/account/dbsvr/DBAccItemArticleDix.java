/*
 * Inserts, counts and reads AccItemArticleDix rows, all eight columns handled as strings.
 * insert(DbPool) binds this object's fields on a pool the caller owns. The no-argument insert
 * wraps that call in a transaction on a pool of its own. findByConditions and getCount pair a form
 * that opens the DDCCDATASOURCE data source and closes it in finally with a form that works on an
 * already open pool.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemArticleDixSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class DBAccItemArticleDix extends AccItemArticleDixSchema {

    public void insert(DbPool dbpool) throws Exception {
        String strSQL = " Insert Into AccItemArticleDix(" +
                        "AccBookType, AccBookCode, CenterCode, ItemCode, DirectionIdx, " +
                        "ArticleCode, ValidStatus, Flag" +
                        ") values(?,?,?,?,?,?,?,?)";
        // Setters follow the eight columns in the order listed, starting at parameter 1. The
        // caller decides when the work is committed.
        dbpool.prepareStatement(strSQL);
        int index = 1;
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getItemCode());
        dbpool.setString(index++, getDirectionIdx());
        dbpool.setString(index++, getArticleCode());
        dbpool.setString(index++, getValidStatus());
        dbpool.setString(index++, getFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Opens a pool, begins a transaction, runs insert(DbPool) and commits, so the row is written
     * and committed as one unit.
     */
    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            this.insert(dbpool);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            // Rollback runs before the rethrow, so the caller receives the original exception
            // after the transaction is undone. The finally close then runs in both the success and
            // failure paths.
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close();
        }
    }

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

    /**
     * strSQL must select accBookType, accBookCode, centerCode, itemCode, directionIdx,
     * articleCode, validStatus and flag. Each row becomes a new AccItemArticleDixSchema.
     */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException {
        Vector vector = new Vector();
        AccItemArticleDixSchema schema = null;
        ResultSet resultSet = dbpool.query(strSQL);
        while (resultSet.next()) {
            schema = new AccItemArticleDixSchema();
            schema.setAccBookType(resultSet.getString("accBookType"));
            schema.setAccBookCode(resultSet.getString("accBookCode"));
            schema.setCenterCode(resultSet.getString("centerCode"));
            schema.setItemCode(resultSet.getString("itemCode"));
            schema.setDirectionIdx(resultSet.getString("directionIdx"));
            schema.setArticleCode(resultSet.getString("articleCode"));
            schema.setValidStatus(resultSet.getString("validStatus"));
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
        // strWhere is pasted after WHERE, so it must be a complete condition.
        String strSQL = " SELECT COUNT(*) FROM AccItemArticleDix WHERE " + strWhere;
        ResultSet resultSet = dbpool.query(strSQL);
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
        }
        resultSet.close();
        return intCount;
    }
}
