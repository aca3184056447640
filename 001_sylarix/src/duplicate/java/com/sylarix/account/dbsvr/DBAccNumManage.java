/*
 * Reads and writes rows of the AccNumManage table, using the fields inherited from
 * AccNumManageSchema as the row held in memory. Each operation has a form that takes a caller's
 * DbPool, so several statements can share one transaction. Most also have a form that opens its
 * own pool from the DDCCDATASOURCE property, runs the pooled form and closes the pool; when it
 * writes, that form also begins, commits or rolls back a transaction. Insert, update and update1
 * take their values from this object's fields, getInfo copies one found row back into them, and
 * findByConditions returns fresh schema objects instead. Statements for insert, update, delete and
 * getInfo are built by concatenation, with each value passed through escapeSql and wrapped in
 * single quotes.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNumManageSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * Keeps one row in the inherited schema fields: insert, update and update1 read them, getInfo
 * overwrites them, and delete, getCount and findByConditions take what they need as arguments and
 * leave the fields alone.
 */
public class DBAccNumManage extends AccNumManageSchema {
    /* 构造函数 */
    public DBAccNumManage() {
        super();
    }

    /**
     * Doubles each single quote so a value stays one SQL string literal once wrapped in quotes,
     * for example A'B becomes A''B. A null value returns null, and StringBuffer.append then writes
     * the four letters null, so the statement gets the quoted text 'null' rather than an SQL NULL.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 方法说明：  插入数据
     * 加入参数事务
     */
    public void insert(DbPool dbpool) throws Exception {
        // Writes all nine columns from this object's fields in the order of the column list, every
        // value quoted as text, CurrentNo included. The fields must be filled before the call,
        // since a null field is stored as the text null as described at escapeSql. Nothing is
        // committed here, so the row becomes permanent only when whoever owns dbpool commits.
        String strSQL = new StringBuffer(" Insert Into AccNumManage(")
                                .append(" NumType,")
                                .append(" CenterCode,")
                                .append(" BranchCode,")
                                .append(" AccBookType,")
                                .append(" AccBookCode,")
                                .append(" YearMonth,")
                                .append(" CurrentNo,")
                                .append(" MaxFlag,")
                                .append(" Flag)")
                                .append(" values(")
                                .append("'")
                                .append(escapeSql(getNumType()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getCenterCode()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getBranchCode()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getAccBookType()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getAccBookCode()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getYearMonth()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getCurrentNo()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getMaxFlag()))
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(escapeSql(getFlag()))
                                .append("'")
                                .append(")").toString();
        dbpool.insert(strSQL);
    }

    /**
     * 方法说明：插入数据
     */
    public void insert() throws Exception {
        // Runs the pooled insert as a transaction of its own: the connection comes from the data
        // source named by the DDCCDATASOURCE property, and the row is committed only when the
        // insert returns normally.
        DbPool dbpool = new DbPool();
        // 连接到数据库连接池
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); // 获得连接池
        try {
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception e) {
            // Undoes the insert on this connection before the exception goes back to the caller,
            // so a failed call leaves no row behind.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw e;
        } finally {
            // Runs on success and on failure alike, so the pool is closed whichever path is taken.
            dbpool.close();
        }
    }

    /**
     * Deletes the rows whose eight named columns all equal the given values; Flag is not compared,
     * so rows that differ only in Flag are removed together. Arguments are escaped and quoted as
     * in insert, so a null argument is compared against the text 'null'. The caller's pool owns
     * the transaction.
     */
    public void delete(DbPool dbpool, String NumType, String CenterCode, String BranchCode, String AccBookType, String AccBookCode,
                       String YearMonth, String CurrentNo, String MaxFlag) throws Exception {
        String strSQL = new StringBuffer(" Delete From AccNumManage")
                                .append(
                " Where NumType = ")
                                .append("'")
                                .append(escapeSql(NumType))
                                .append("'")
                                .append(
                " And CenterCode = ")
                                .append("'")
                                .append(escapeSql(CenterCode))
                                .append("'")
                                .append(
                " And BranchCode = ")
                                .append("'")
                                .append(escapeSql(BranchCode))
                                .append("'")
                                .append(
                " And AccBookType = ")
                                .append("'")
                                .append(escapeSql(AccBookType))
                                .append("'")
                                .append(
                " And AccBookCode = ")
                                .append("'")
                                .append(escapeSql(AccBookCode))
                                .append("'")
                                .append(
                " And YearMonth = ")
                                .append("'")
                                .append(escapeSql(YearMonth))
                                .append("'")
                                .append(
                " And CurrentNo = ")
                                .append("'")
                                .append(escapeSql(CurrentNo))
                                .append("'")
                                .append(
                " And MaxFlag = ")
                                .append("'")
                                .append(escapeSql(MaxFlag))
                                .append("'").toString();
        dbpool.delete(strSQL);
    }

    /**
     * 方法名：delete(NumType,CenterCode,BranchCode,AccBookType,AccBookCode,YearMonth,CurrentNo,MaxFlag)
     * 入口参数：String  NumType
     * String  CenterCode
     * String  BranchCode
     * String  AccBookType
     * String  AccBookCode
     * String  YearMonth
     * String  CurrentNo
     * String  MaxFlag
     * 方法说明：  根据主键做唯一字段删除数据
     */

    public void delete(String NumType, String CenterCode, String BranchCode, String AccBookType, String AccBookCode, String YearMonth, String CurrentNo,
                       String MaxFlag) throws Exception {
        // Same open, begin, commit or roll back, close sequence as insert(), wrapped around the
        // pooled delete.
        DbPool dbpool = new DbPool(); // 自定义的一个连接池类
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); // 获得连接池
        try {
            dbpool.beginTransaction();
            delete(dbpool, NumType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, CurrentNo, MaxFlag);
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

    public void update(DbPool dbpool) throws Exception {
        // Sets every column from this object's fields and locates the row by the same fields in
        // the WHERE clause. Because the eight key columns carry identical values in SET and WHERE,
        // they are written back unchanged, and only Flag can actually change on the matched rows.
        String strSQL = new StringBuffer(" Update AccNumManage")
                                .append(
                " Set NumType = ")
                                .append("'")
                                .append(escapeSql(getNumType()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " CenterCode = ")
                                .append("'")
                                .append(escapeSql(getCenterCode()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " BranchCode = ")
                                .append("'")
                                .append(escapeSql(getBranchCode()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " AccBookType = ")
                                .append("'")
                                .append(escapeSql(getAccBookType()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " AccBookCode = ")
                                .append("'")
                                .append(escapeSql(getAccBookCode()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " YearMonth = ")
                                .append("'")
                                .append(escapeSql(getYearMonth()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " CurrentNo = ")
                                .append("'")
                                .append(escapeSql(getCurrentNo()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " MaxFlag = ")
                                .append("'")
                                .append(escapeSql(getMaxFlag()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " Flag = ")
                                .append("'")
                                .append(escapeSql(getFlag()))
                                .append("'")
                                .append(
                " Where NumType = ")
                                .append("'")
                                .append(escapeSql(getNumType()))
                                .append("'")
                                .append(
                " And CenterCode = ")
                                .append("'")
                                .append(escapeSql(getCenterCode()))
                                .append("'")
                                .append(
                " And BranchCode = ")
                                .append("'")
                                .append(escapeSql(getBranchCode()))
                                .append("'")
                                .append(
                " And AccBookType = ")
                                .append("'")
                                .append(escapeSql(getAccBookType()))
                                .append("'")
                                .append(
                " And AccBookCode = ")
                                .append("'")
                                .append(escapeSql(getAccBookCode()))
                                .append("'")
                                .append(
                " And YearMonth = ")
                                .append("'")
                                .append(escapeSql(getYearMonth()))
                                .append("'")
                                .append(
                " And CurrentNo = ")
                                .append("'")
                                .append(escapeSql(getCurrentNo()))
                                .append("'")
                                .append(
                " And MaxFlag = ")
                                .append("'")
                                .append(escapeSql(getMaxFlag()))
                                .append("'").toString();
        dbpool.update(strSQL);
    }
        public void update1(DbPool dbpool) throws Exception {
        		// Same statement as update except that the WHERE clause leaves out CurrentNo. Rows
        		// are matched on the other seven key columns, so both CurrentNo and Flag take the
        		// field values; for example, with CurrentNo set to 42, every matching row gets 42
        		// whatever number it held before. It runs inside whatever transaction the caller
        		// holds on dbpool.
        		String strSQL = new StringBuffer(" Update AccNumManage")
                                .append(
                " Set NumType = ")
                                .append("'")
                                .append(escapeSql(getNumType()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " CenterCode = ")
                                .append("'")
                                .append(escapeSql(getCenterCode()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " BranchCode = ")
                                .append("'")
                                .append(escapeSql(getBranchCode()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " AccBookType = ")
                                .append("'")
                                .append(escapeSql(getAccBookType()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " AccBookCode = ")
                                .append("'")
                                .append(escapeSql(getAccBookCode()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " YearMonth = ")
                                .append("'")
                                .append(escapeSql(getYearMonth()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " CurrentNo = ")
                                .append("'")
                                .append(escapeSql(getCurrentNo()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " MaxFlag = ")
                                .append("'")
                                .append(escapeSql(getMaxFlag()))
                                .append("'")
                                .append(
                ",")
                                .append(
                " Flag = ")
                                .append("'")
                                .append(escapeSql(getFlag()))
                                .append("'")
                                .append(
                " Where NumType = ")
                                .append("'")
                                .append(escapeSql(getNumType()))
                                .append("'")
                                .append(
                " And CenterCode = ")
                                .append("'")
                                .append(escapeSql(getCenterCode()))
                                .append("'")
                                .append(
                " And BranchCode = ")
                                .append("'")
                                .append(escapeSql(getBranchCode()))
                                .append("'")
                                .append(
                " And AccBookType = ")
                                .append("'")
                                .append(escapeSql(getAccBookType()))
                                .append("'")
                                .append(
                " And AccBookCode = ")
                                .append("'")
                                .append(escapeSql(getAccBookCode()))
                                .append("'")
                                .append(
                " And YearMonth = ")
                                .append("'")
                                .append(escapeSql(getYearMonth()))
                                .append("'")
                                .append(
                " And MaxFlag = ")
                                .append("'")
                                .append(escapeSql(getMaxFlag()))
                                .append("'").toString();
        dbpool.update(strSQL);
    }

    /**
     * Wraps the pooled update, not update1, in its own committed or rolled-back transaction.
     */
    public void update() throws Exception {
        DbPool dbpool = new DbPool(); // 自定义的一个连接池类
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); // 获得连接池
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
     * Loads the row matching all eight given key values into this object's fields and returns a
     * status code instead of throwing when nothing matches. The current fields play no part in the
     * lookup; the arguments alone decide the match.
     */
    public int getInfo(DbPool dbpool, String NumType, String CenterCode, String BranchCode, String AccBookType, String AccBookCode, String YearMonth,
                       String CurrentNo, String MaxFlag) throws Exception {
        int intResult = 0;

        // 生成SQL语句
        String strSQL = new StringBuffer(" Select * From AccNumManage")
                                .append(
                " Where NumType = ")
                                .append("'")
                                .append(escapeSql(NumType))
                                .append("'")
                                .append(
                " And CenterCode = ")
                                .append("'")
                                .append(escapeSql(CenterCode))
                                .append("'")
                                .append(
                " And BranchCode = ")
                                .append("'")
                                .append(escapeSql(BranchCode))
                                .append("'")
                                .append(
                " And AccBookType = ")
                                .append("'")
                                .append(escapeSql(AccBookType))
                                .append("'")
                                .append(
                " And AccBookCode = ")
                                .append("'")
                                .append(escapeSql(AccBookCode))
                                .append("'")
                                .append(
                " And YearMonth = ")
                                .append("'")
                                .append(escapeSql(YearMonth))
                                .append("'")
                                .append(
                " And CurrentNo = ")
                                .append("'")
                                .append(escapeSql(CurrentNo))
                                .append("'")
                                .append(
                " And MaxFlag = ")
                                .append("'")
                                .append(escapeSql(MaxFlag))
                                .append("'").toString();

        ResultSet currentResultSet = dbpool.query(strSQL);

        // Only the first row the database returns is copied; if several rows match, which one is
        // loaded is not fixed, because the query has no ORDER BY.
        if (currentResultSet.next()) {
            setNumType(currentResultSet.getString("numType"));
            setCenterCode(currentResultSet.getString("centerCode"));
            setBranchCode(currentResultSet.getString("branchCode"));
            setAccBookType(currentResultSet.getString("accBookType"));
            setAccBookCode(currentResultSet.getString("accBookCode"));
            setYearMonth(currentResultSet.getString("yearMonth"));
            // CurrentNo is read with getInt and turned into decimal text, for example 15 becomes
            // "15"; under JDBC an SQL NULL reads as 0, so the field becomes "0" rather than null.
            setCurrentNo((new StringBuffer()).append(currentResultSet.getInt("currentNo"))
                    .toString());
            setMaxFlag(currentResultSet.getString("maxFlag"));
            setFlag(currentResultSet.getString("flag"));

            intResult = 0;
        } else {
            // 100 signals no match; the fields then keep whatever they held before the call, so
            // callers have to check the code before using them.
            intResult = 100; // 未找到记录
        }

        // Closed on both the found and the not-found path before the status is returned.
        currentResultSet.close();

        return intResult;
    }

    /**
     * Read-only counterpart of the pooled getInfo: it opens a pool from DDCCDATASOURCE without
     * beginning a transaction, passes the 0 or 100 code through, and closes the pool before
     * returning or rethrowing.
     */
    public int getInfo(String NumType, String CenterCode, String BranchCode, String AccBookType, String AccBookCode, String YearMonth, String CurrentNo,
                       String MaxFlag)
            throws Exception {

        int intResult = 0;

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        // 连接到数据库连接池
        dbpool.open(strDataSource); // 获得连接池

        try {
            intResult = getInfo(dbpool, NumType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, CurrentNo, MaxFlag);
            dbpool.close();
        } catch (Exception e) {
            dbpool.close();
            throw e;
        }  finally {
            dbpool.close();
        }

        return intResult;
    }


    public void open(String strSQL) {
    }

    public void fetch(int flag) {
    }

    public void close() {
    }

    /**
     * 方法说明：返回查询结果条数
     */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // Counts rows with COUNT(*); strWhere is appended as raw SQL after WHERE, so it must be a
        // complete, non-empty condition with its own quoting. For example, Flag = '1' gives SELECT
        // COUNT(*) FROM AccNumManage WHERE Flag = '1'.
        int intCount = 0;

        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccNumManage")
                                .append(" WHERE ")
                                .append(
                strWhere).toString();

        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) returns one row even when nothing matches, giving 0; the zero initial value
        // covers the case where no row comes back at all.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }

        return intCount;
    }
    /**
     * Opens and closes its own pool around the pooled count, with no transaction since nothing is
     * written.
     */
    public int getCount(String strWhere) throws Exception {
    		
        int intCount = 0;
        DbPool dbpool = new DbPool(); // 自定义的一个连接池类
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); // 获得连接池
       try {
       		intCount = getCount(dbpool, strWhere);
       		dbpool.close();
      	} catch(Exception e) {
        	dbpool.close();
        	throw e;
      	} finally {
      		dbpool.close();
      	}
        return intCount;
    }


    /**
     * 方法说明：根据条件返回一个Vector
     */


    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {

        // Runs a complete caller-written SELECT on a newly opened pool. SQLException and
        // NamingException are rethrown unchanged, and the finally block closes the pool on every
        // path.
        Vector vector = new Vector();

        DbPool dbpool = new DbPool(); // 自定义的一个连接池类
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); // 获得连接池

        try {
            vector = findByConditions(dbpool, strSQL);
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

/**根据条件返回一个Vector
     * 入口参数：DbPool  dbpool
     *           String  strSQL
     * 方法说明：  ResultSet 中的每一行对应Vector中的一个元素，根据条件返回多个结果
     */

    public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException , NamingException {

        // strSQL is a whole SELECT statement, not a condition, and must return the nine columns
        // read below by name, or getString and getInt raise SQLException for the first one absent;
        // JDBC matches these labels without regard to case.
        Vector vector = new Vector();
        AccNumManageSchema tempSchema = null;

        ResultSet rs = dbpool.query(strSQL);
        // Each row becomes a new AccNumManageSchema, added in result-set order; this object's own
        // fields are not touched, and an empty result gives an empty Vector.
        while (rs.next()) {
            tempSchema = new AccNumManageSchema();
            tempSchema.setNumType(rs.getString("numType"));
            tempSchema.setCenterCode(rs.getString("centerCode"));
            tempSchema.setBranchCode(rs.getString("branchCode"));
            tempSchema.setAccBookType(rs.getString("accBookType"));
            tempSchema.setAccBookCode(rs.getString("accBookCode"));
            tempSchema.setYearMonth(rs.getString("yearMonth"));
            // CurrentNo goes through getInt as in getInfo, so an SQL NULL arrives as "0".
            tempSchema.setCurrentNo((new StringBuffer()).append(rs.getInt("currentNo"))
                    .toString());
            tempSchema.setMaxFlag(rs.getString("maxFlag"));
            tempSchema.setFlag(rs.getString("flag"));

            vector.add(tempSchema);
        }

        rs.close();

        return vector;
    }



    /**
     * 方法说明：测试函数
     */
    public static void main(String[] args) {

    }
}
