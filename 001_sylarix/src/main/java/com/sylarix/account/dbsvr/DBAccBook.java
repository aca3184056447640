/*
 * Reads and writes rows of the AccBook table through the AccBookSchema fields this class inherits,
 * building each SQL statement as text in which field values and key arguments are wrapped in
 * single quotes after passing through escapeSql. Each data operation comes in two forms. One takes
 * an already open DbPool and runs one statement. The other opens its own DbPool on the
 * DDCCDATASOURCE property, delegates to the first, and closes the pool afterwards. The write
 * wrappers also wrap the call in a transaction, committing on success and rolling back before
 * rethrowing on failure. Reads either fill this object's own fields (getInfo) or build separate
 * AccBookSchema objects (findByConditions).
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBookSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The AccBook column values live in the inherited schema fields: insert and update read them
 * through getters, and getInfo writes them through setters.
 */
public class DBAccBook extends AccBookSchema {
    public DBAccBook() {
    }

    /**
     * Writes all eight columns from the current field values in one statement. The caller owns the
     * pool and its transaction, so this method neither commits nor closes. A null field comes back
     * from escapeSql as null, and StringBuffer appends it as the text null between the quotes.
     */
    public void insert(DbPool dbpool) throws Exception {
        String strSQL = new StringBuffer().
                        append(" Insert Into AccBook(").
                        append(" AccBookType").
                        append(", AccBookCode").
                        append(", AccBookName").
                        append(", Currency").
                        append(", FinalMonth").
                        append(", ExchangeType").
                        append(", ItemLen").
                        append(", Flag").
                        append(") values(").
                        append("\'").append(escapeSql(getAccBookType())).append("\'").
                        append(",").
                        append("\'").append(escapeSql(getAccBookCode())).append("\'").
                        append(",").
                        append("\'").append(escapeSql(getAccBookName())).append("\'").
                        append(",").
                        append("\'").append(escapeSql(getCurrency())).append("\'").
                        append(",").
                        append("\'").append(escapeSql(getFinalMonth())).append("\'").
                        append(",").
                        append("\'").append(escapeSql(getExchangeType())).append("\'").
                        append(",").
                        append("\'").append(escapeSql(getItemLen())).append("\'").
                        append(",").
                        append("\'").append(escapeSql(getFlag())).append("\'").
                        append(")").
                        toString();

        dbpool.insert(strSQL);
    }

    public void insert() throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so a failure to open is thrown directly, with no
        // rollback and no close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            // The finally block closes the pool again on both the success and the failure path.
            dbpool.close();
        } catch (Exception e) {
            // Rolling back before rethrowing means a failed insert leaves no partial change
            // committed. The original exception is then rethrown unchanged.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Removes the row matching both key columns, AccBookType and AccBookCode. Nothing here checks
     * how many rows the statement removed.
     */
    public void delete(DbPool dbpool,  String AccBookType, String AccBookCode) throws Exception {

    	String strSQL = new StringBuffer().
                        append(" Delete From AccBook").
                        append(" Where AccBookType = ").
                        append("\'").append(escapeSql(AccBookType)).append("\'").
                        append(" And AccBookCode = ").
                        append("\'").append(escapeSql(AccBookCode)).append("\'").toString();

        dbpool.delete(strSQL);
    }

    public void delete( String AccBookType, String AccBookCode) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            delete(dbpool,  AccBookType,  AccBookCode);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    /**
     * Sets all eight columns, the keys included, and selects the target row by those same key
     * fields, so this method cannot change a key. For example, with type A and code X2 set, the
     * WHERE matches only a row whose code is already X2.
     */
    public void update(DbPool dbpool) throws Exception {
        String strSQL = new StringBuffer().
                        append(" Update AccBook Set").
                        append(" AccBookType").
                        append(" = ").
                        append("\'").append(escapeSql(getAccBookType())).append("\'").
                        append(",").
                        append(" AccBookCode").
                        append(" = ").
                        append("\'").append(escapeSql(getAccBookCode())).append("\'").
                        append(",").
                        append(" AccBookName").
                        append(" = ").
                        append("\'").append(escapeSql(getAccBookName())).append("\'").
                        append(",").
                        append(" Currency").
                        append(" = ").
                        append("\'").append(escapeSql(getCurrency())).append("\'").
                        append(",").
                        append(" FinalMonth").
                        append(" = ").
                        append("\'").append(escapeSql(getFinalMonth())).append("\'").
                        append(",").
                        append(" ExchangeType").
                        append(" = ").
                        append("\'").append(escapeSql(getExchangeType())).append("\'").
                        append(",").
                        append(" ItemLen").
                        append(" = ").
                        append("\'").append(escapeSql(getItemLen())).append("\'").
                        append(",").
                        append(" Flag").
                        append(" = ").
                        append("\'").append(escapeSql(getFlag())).append("\'").
                        append(" Where AccBookType = ").
                        append("\'").append(escapeSql(getAccBookType())).append("\'").
                        append(" And AccBookCode = ").
                        append("\'").append(escapeSql(getAccBookCode())).append("\'").
                        toString();

        dbpool.update(strSQL);
    }

    public void update() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            update(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 通过币种，查出账簿代码
     * @param Currency 币种
     * @return 账簿代码
     * @throws Exception
     */
        public String queryAccBookCode(String Currency) throws Exception {
            // Stays empty when no row has the given currency, and that empty string is what the
            // caller receives.
            String AccBookCode="";
            DbPool dbpool = new DbPool();
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            try {
               // Runs without a transaction because it only reads.
               AccBookCode= queryAccBookCode(dbpool,Currency);
            } catch (Exception e) {
                throw e;
            } finally {
                dbpool.close();
            }
            return AccBookCode;
        }
 /**
  * 通过币种，查出账簿代码
  * @param dbpool 数据库连接
  * @param acurrency 币种
  * @return 账簿代码
  * @throws Exception
  */
    public String queryAccBookCode(DbPool dbpool,String acurrency) throws Exception{
    String sql="";
    String AccBookCode="";
    // Currency is not a key column, so several books may match. Only the first row returned is
    // used, and without ORDER BY the database does not fix which row that is.
    sql = new StringBuffer().
            append("Select * from AccBook ").
            append("Where Currency=").
            append("\'").append(escapeSql(acurrency)).append("\'").toString();
    try{
    ResultSet rs = dbpool.query(sql);

    if(rs.next()){
    AccBookCode=rs.getString("AccBookCode");
    }
    rs.close();
  } catch (Exception e) {
    throw e;
  }


  return AccBookCode;
    }
    	/**
    	 * Loads the row with the given keys into this object's own fields. Returns 0 when the row
    	 * is found and 100 when it is not; on 100 the fields keep whatever they held before.
    	 */
    	public int getInfo(DbPool dbpool, String AccBookType, String AccBookCode) throws Exception {
        int intResult = 0;
        String strSQL = new StringBuffer().
                        append(" Select * From AccBook ").
                        append(" Where AccBookType = ").
                        append("\'").append(escapeSql(AccBookType)).append("\'").
                        append(" And AccBookCode = ").
                        append("\'").append(escapeSql(AccBookCode)).append("\'").toString();

        ResultSet rs = dbpool.query(strSQL);

        // 解析查询结果集，并置入到Schema对象中。
        if (rs.next()) {

        	setAccBookType(rs.getString("accBookType"));
        	setAccBookCode(rs.getString("accBookCode"));
        	setAccBookName(rs.getString("accBookName"));
        	setCurrency(rs.getString("currency"));
        	// finalMonth is read as an int and turned into text. Per JDBC, getInt returns 0 for
        	// SQL NULL, so a missing month becomes the text 0.
        	setFinalMonth(new StringBuffer().append(rs.getInt("finalMonth")).toString());
        	setExchangeType(rs.getString("exchangeType"));
        	setItemLen(rs.getString("itemLen"));
        	setFlag(rs.getString("flag"));

            intResult = 0;
        } else {
            // 未查到记录
            intResult = 100;
        }

        rs.close();
        return intResult;
    }

    public int getInfo(String AccBookType, String AccBookCode) throws Exception {
        int intResult = 0;

        DbPool dbpool = new DbPool();
        // Reads go through the same DDCCDATASOURCE property as the write wrappers, so all methods
        // here use one data source.
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try {
            intResult = getInfo(dbpool,  AccBookType,  AccBookCode);

      dbpool.close();
        }catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }

        return intResult;
    }
    /**
     * open, fetch and close have empty bodies, so calling them has no effect.
     */
    public void open(String strOrder) {
      }

      public void fetch(int intCount) {
      }

      public void close() {
      }

    /**
     * strWhere is appended after WHERE exactly as given, so it must already be a complete SQL
     * condition, with any literals quoted by the caller, for example AccBookType = 'A'.
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;

        String strSQL = new StringBuffer().
                        append(" SELECT COUNT(*) FROM AccBook ").
                        append("WHERE ").
                        append(strWhere).toString();

        ResultSet rs = dbpool.query(strSQL);

        // 读取记录数。
        if (rs.next()) {
            // COUNT(*) yields a single row whose first column holds the number of matching
            // records.
            intCount = rs.getInt(1);
            rs.close();
        }

        return intCount;
    }

    public int getCount(String strWhere) throws Exception {
        int intCount = 0;

        // 建立数据库连接，统计满足指定条件的记录数。
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }

        return intCount;
    }

    /**
     * 说明： 查询多条纪录。
     * @return Vector 查询结果的纪录数组，如果没有查到，为空。
     * @throws SQLException
     * @throws NamingException
     */
    public Vector findByConditions(String Condition) throws Exception, SQLException, NamingException {
        // The empty Vector is replaced by the delegate's result. Exceptions other than
        // SQLException and NamingException skip both catch blocks and leave through finally, which
        // still closes the pool.
        Vector vector = new Vector();

        // 建立数据库连接，查询所有的满足指定条件的记录，并放到结果集中。
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            vector = findByConditions(dbpool, Condition);
            dbpool.close();
        } catch (SQLException e) {
            dbpool.close();
            throw e;
        } catch (NamingException e) {
            dbpool.close();
            throw e;
        } finally {
            dbpool.close();
        }
        return vector;
    }

    /**
     * 说明： 在给定连接下，查询多条纪录。
     * @return Vector 查询结果的纪录数组，如果没有查到，为空。
     * @throws SQLException
     * @throws NamingException
     */
    public Vector findByConditions(DbPool dbpool, String Condition) throws SQLException,
            NamingException {

        Vector vector = new Vector();

        // Condition is run as the whole statement rather than appended to a WHERE clause. Callers
        // therefore pass a full SELECT whose result includes the eight column names read below. A
        // query that returns no rows gives an empty Vector.
        String strSQL = Condition;
        ResultSet rs = dbpool.query(strSQL);

        AccBookSchema tSchema = null;
        // 解析查询结果集，并置入到数组中。
        while (rs.next()) {
        	// A new AccBookSchema is created for every row, so each Vector entry is a separate
        	// object and this object's own fields are left untouched.
        	tSchema = new AccBookSchema();

        	tSchema.setAccBookType(rs.getString("accBookType"));
        	tSchema.setAccBookCode(rs.getString("accBookCode"));
        	tSchema.setAccBookName(rs.getString("accBookName"));
        	tSchema.setCurrency(rs.getString("currency"));
        	// As in getInfo, a NULL finalMonth is read through getInt as 0 and stored as the text
        	// 0.
        	tSchema.setFinalMonth(new StringBuffer().append(rs.getInt("finalMonth")).toString());
        	tSchema.setExchangeType(rs.getString("exchangeType"));
        	tSchema.setItemLen(rs.getString("itemLen"));
        	tSchema.setFlag(rs.getString("flag"));

            vector.add(tSchema);
        }

        rs.close();
        return vector;
    }

    public static void main(String args[]) {

    }

    // 转义SQL字符串字面量中的单引号；null 原样返回。
    private static String escapeSql(Object value) {
        if (value == null) {
            return null;
        }
        // Any object is turned into text first, so numbers are quoted like strings. Each single
        // quote is doubled; for example, Book's becomes Book''s, which SQL reads back as one
        // apostrophe inside the surrounding quotes.
        return String.valueOf(value).replace("'", "''");
    }

}
