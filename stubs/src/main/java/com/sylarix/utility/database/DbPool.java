package com.sylarix.utility.database;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.reference.DBManager;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the framework's connection pool handle: one connection of a named data source
 * (or of a JDBC URL, for the batch programs), run through the framework's DBManager.
 */
public class DbPool {
    private DBManager dbManager = new DBManager();

    public DbPool() {
    }

    public void open(String dataSourceName) throws Exception {
        dbManager.open(dataSourceName);
    }

    /** Opens a database by its JDBC URL, user and password. */
    public void openOra(String url, String user, String password) throws Exception {
        dbManager.openUrl(url, user, password);
    }

    public void close() throws SQLException {
        dbManager.close();
    }

    public void setDBManager(DBManager dbManager) {
        this.dbManager = dbManager;
    }

    /** The manager through which this pool reaches the named data source: all names are one database here. */
    public DBManager getDBManager(String dataSourceName) {
        return dbManager;
    }

    public void beginTransaction() throws SQLException {
        dbManager.beginTransaction();
    }

    public void commitTransaction() throws SQLException {
        dbManager.commitTransaction();
    }

    public void rollbackTransaction() throws SQLException {
        dbManager.rollbackTransaction();
    }

    public ResultSet query(String sql) throws SQLException {
        return dbManager.executeQuery(sql);
    }

    public ResultSet executeQuery(String sql) throws SQLException {
        return dbManager.executeQuery(sql);
    }

    public int executeUpdate(String sql) throws SQLException {
        return dbManager.executeUpdate(sql);
    }

    public int insert(String sql) throws SQLException, UserException {
        return dbManager.executeUpdate(sql);
    }

    public int update(String sql) throws SQLException, UserException {
        return dbManager.executeUpdate(sql);
    }

    public int delete(String sql) throws SQLException, UserException {
        return dbManager.executeUpdate(sql);
    }

    public void prepareStatement(String sql) throws SQLException {
        dbManager.prepareStatement(sql);
    }

    /** A prepared statement opened while another one is still in use; closePreparedStatement ends it. */
    public void prepareInnerStatement(String sql) throws SQLException {
        dbManager.prepareStatement(sql);
    }

    public void closePreparedStatement() throws SQLException {
        dbManager.closePreparedStatement();
    }

    public void setString(int index, String value) throws SQLException {
        dbManager.setString(index, value);
    }

    public void setInt(int index, int value) throws SQLException {
        dbManager.setInt(index, value);
    }

    public void setLong(int index, long value) throws SQLException {
        dbManager.setLong(index, value);
    }

    public void setDouble(int index, double value) throws SQLException {
        dbManager.setDouble(index, value);
    }

    /** A number held as text; an empty text is 0. */
    public void setDouble(int index, String value) throws SQLException {
        dbManager.setDouble(index, Double.parseDouble(Str.chgStrZero(value)));
    }

    public void setInt(int index, String value) throws SQLException {
        dbManager.setInt(index, (int) Double.parseDouble(Str.chgStrZero(value)));
    }

    public void setLong(int index, String value) throws SQLException {
        dbManager.setLong(index, (long) Double.parseDouble(Str.chgStrZero(value)));
    }

    public void setDateTime(int index, String value) throws SQLException {
        dbManager.setDateTime(index, value);
    }

    public void setDateTime(int index, DateTime value) throws SQLException {
        dbManager.setDateTime(index, value);
    }

    public int executePreparedUpdate() throws SQLException {
        return dbManager.executePreparedUpdate();
    }

    public ResultSet executePreparedQuery() throws SQLException {
        return dbManager.executePreparedQuery();
    }

    public void addBatch() throws SQLException {
        dbManager.addBatch();
    }

    public int[] executePreparedUpdateBatch() throws SQLException {
        return dbManager.executePreparedUpdateBatch();
    }

    public String getString(ResultSet rs, String column) throws SQLException {
        return dbManager.getString(rs, column);
    }

    public String getString(ResultSet rs, int index) throws SQLException {
        return dbManager.getString(rs, index);
    }

    public int getInt(ResultSet rs, String column) throws SQLException {
        return dbManager.getInt(rs, column);
    }
}
