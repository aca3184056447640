package com.sylarix.sysframework.reference;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the framework's database manager: plain JDBC on the data source that the
 * settings name. For a data source NAME the settings give NAME.url, NAME.user and
 * NAME.password. The first time a database URL is opened, schema.sql from the classpath is run
 * on it (its statements create only what does not exist yet).
 */
public class DBManager {
    private static final Set initialisedUrls = new HashSet();

    private Connection connection;
    private final List statements = new ArrayList();
    private final LinkedList preparedStatements = new LinkedList();

    public DBManager() {
    }

    /** Opens the data source that the settings describe under this name. */
    public void open(String dataSourceName) throws Exception {
        String url = SysConst.getProperty(dataSourceName + ".url");
        if (url == null) {
            throw new SQLException("no data source " + dataSourceName + " in the settings");
        }
        openUrl(url, SysConst.getProperty(dataSourceName + ".user"), SysConst.getProperty(dataSourceName + ".password"));
    }

    /** Opens a database by its JDBC URL (the batch programs' PRPDB_URL). */
    public void openUrl(String url, String user, String password) throws Exception {
        close();
        connection = DriverManager.getConnection(url, user == null ? "" : user, password == null ? "" : password);
        synchronized (initialisedUrls) {
            if (initialisedUrls.add(url)) {
                Reader schema = new InputStreamReader(DBManager.class.getResourceAsStream("/schema.sql"), "UTF-8");
                try {
                    org.h2.tools.RunScript.execute(connection, schema);
                } finally {
                    schema.close();
                }
            }
        }
    }

    public void close() throws SQLException {
        while (!preparedStatements.isEmpty()) {
            closePreparedStatement();
        }
        for (int i = 0; i < statements.size(); i++) {
            ((Statement) statements.get(i)).close();
        }
        statements.clear();
        if (connection != null) {
            Connection c = connection;
            connection = null;
            if (!c.getAutoCommit()) {
                c.rollback();
            }
            c.close();
        }
    }

    public void beginTransaction() throws SQLException {
        connection().setAutoCommit(false);
    }

    public void commitTransaction() throws SQLException {
        connection().commit();
        connection().setAutoCommit(true);
    }

    public void rollbackTransaction() throws SQLException {
        if (connection != null) {
            connection.rollback();
            connection.setAutoCommit(true);
        }
    }

    /** Runs any statement; gives its rows for a query, null otherwise. */
    public ResultSet executeQuery(String sql) throws SQLException {
        Statement statement = connection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
        statements.add(statement);
        return statement.execute(sql) ? oracleText(statement.getResultSet()) : null;
    }

    public int executeUpdate(String sql) throws SQLException {
        Statement statement = connection().createStatement();
        try {
            return statement.executeUpdate(sql);
        } finally {
            statement.close();
        }
    }

    public void prepareStatement(String sql) throws SQLException {
        preparedStatements.addLast(connection().prepareStatement(sql,
                ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY));
    }

    /** The statement that the last prepareStatement made. */
    public PreparedStatement getStatement() {
        return (PreparedStatement) preparedStatements.getLast();
    }

    public void closePreparedStatement() throws SQLException {
        if (!preparedStatements.isEmpty()) {
            ((PreparedStatement) preparedStatements.removeLast()).close();
        }
    }

    public void setString(int index, String value) throws SQLException {
        getStatement().setString(index, value);
    }

    public void setInt(int index, int value) throws SQLException {
        getStatement().setInt(index, value);
    }

    public void setLong(int index, long value) throws SQLException {
        getStatement().setLong(index, value);
    }

    public void setDouble(int index, double value) throws SQLException {
        getStatement().setDouble(index, value);
    }

    public void setDateTime(int index, DateTime value) throws SQLException {
        if (value == null || value.isEmpty()) {
            getStatement().setNull(index, Types.TIMESTAMP);
        } else {
            getStatement().setTimestamp(index, new Timestamp(value.getTime()));
        }
    }

    public void setDateTime(int index, String value) throws SQLException {
        setDateTime(index, value == null || value.trim().length() == 0 ? null : new DateTime(value));
    }

    public int executePreparedUpdate() throws SQLException {
        return getStatement().executeUpdate();
    }

    public ResultSet executePreparedQuery() throws SQLException {
        return oracleText(getStatement().executeQuery());
    }

    public void addBatch() throws SQLException {
        getStatement().addBatch();
    }

    public int[] executePreparedUpdateBatch() throws SQLException {
        return getStatement().executeBatch();
    }

    /** Moves the cursor past the first rows rows, so that the next next() gives the row after them. */
    public void locate(ResultSet rs, int rows) throws SQLException {
        for (int i = 0; i < rows && rs.next(); i++) {
            // skip
        }
    }

    public String getString(ResultSet rs, int index) throws SQLException {
        return trimNull(rs.getString(index));
    }

    public String getString(ResultSet rs, String column) throws SQLException {
        return trimNull(rs.getString(column));
    }

    public int getInt(ResultSet rs, int index) throws SQLException {
        return rs.getInt(index);
    }

    public int getInt(ResultSet rs, String column) throws SQLException {
        return rs.getInt(column);
    }

    public double getDouble(ResultSet rs, int index) throws SQLException {
        return rs.getDouble(index);
    }

    public DateTime getDateTime(ResultSet rs, int precision, int index) throws SQLException {
        Timestamp value = rs.getTimestamp(index);
        return new DateTime(value == null ? null : new java.util.Date(value.getTime()), precision);
    }

    public DateTime getDateTime(ResultSet rs, int index) throws SQLException {
        return getDateTime(rs, DateTime.YEAR_TO_DAY, index);
    }

    private Connection connection() throws SQLException {
        if (connection == null) {
            throw new SQLException("the database is not open");
        }
        return connection;
    }

    /**
     * The rows with getString giving a number as Oracle's driver does: plain digits without
     * exponent or trailing zeros (10 as "10", not H2's "1E+1"; 10.50 as "10.5").
     */
    private static ResultSet oracleText(final ResultSet rs) {
        return (ResultSet) Proxy.newProxyInstance(ResultSet.class.getClassLoader(), new Class[] {ResultSet.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        try {
                            if (method.getName().equals("getString")) {
                                Object value = ResultSet.class.getMethod("getObject", method.getParameterTypes()).invoke(rs, args);
                                if (value instanceof BigDecimal) {
                                    return ((BigDecimal) value).stripTrailingZeros().toPlainString();
                                }
                            }
                            return method.invoke(rs, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                });
    }

    private static String trimNull(String value) {
        if (value == null) {
            return "";
        }
        int end = value.length();
        while (end > 0 && value.charAt(end - 1) == ' ') {
            end--;
        }
        return value.substring(0, end);
    }
}
