/*
 * Reads and writes rows of the AccNumOrder table, each holding a NumBegin to NumEnd range for a
 * center, branch, book and year-month, with the fields inherited from AccNumOrderSchema holding
 * the row in memory. As in DBAccNumManage, each operation has a pooled form that runs inside the
 * caller's transaction. Several also have a form that opens its own pool from the DDCCDATASOURCE
 * property, commits or rolls back when it writes, and closes. Insert, update and updateNum take
 * values from this object's fields, getInfo copies one found row into them, and findByConditions
 * and getCount run caller-given SQL.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccNumOrderSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The fields are the current row for insert, update and updateNum; getInfo overwrites them, while
 * the delete, getCount and findByConditions forms take their input as arguments.
 */
public class DBAccNumOrder extends AccNumOrderSchema {
    /* 构造函数 */
    public DBAccNumOrder() {
        super();
    }

    /**
     * 方法说明：  插入数据
     * 加入参数事务
     */
    public void insert(DbPool dbpool) throws Exception {
        // Writes all eight columns. The text columns are wrapped in quotes, while NumBegin and
        // NumEnd are appended bare, so they must hold numeric text: NumBegin 1 and NumEnd 500 give
        // values(..., 1 , 500 ,...). The row is committed only by whoever owns dbpool.
        String strSQL = new StringBuffer(" Insert Into AccNumOrder(")
                                .append(" CenterCode,")
                                .append(" BranchCode,")
                                .append(" AccBookType,")
                                .append(" AccBookCode,")
                                .append(" YearMonth,")
                                .append(" NumBegin,")
                                .append(" NumEnd,")
                                .append(" Flag)")
                                .append(" values(")
                                .append("'")
                                .append(getCenterCode())
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(getBranchCode())
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(getAccBookType())
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(getAccBookCode())
                                .append("'")
                                .append(",")
                                .append("'")
                                .append(getYearMonth())
                                .append("'")
                                .append(",")
                                .append(" ")
                                .append(getNumBegin())
                                .append(" ")
                                .append(",")
                                .append(" ")
                                .append(getNumEnd())
                                .append(" ")
                                .append(",")
                                .append("'")
                                .append(getFlag())
                                .append("'")
                                .append(")").toString();
        dbpool.insert(strSQL);
    }

    /**
     * 方法说明：插入数据
     */
    public void insert() throws Exception {
        // Runs the pooled insert as a transaction of its own, committing on success and rolling
        // back before rethrowing on failure.
        DbPool dbpool = new DbPool();
        // 连接到数据库连接池
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); // 获得连接池
        try {
            dbpool.beginTransaction();
            insert(dbpool);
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
     * Removes every row with this CenterCode, whatever its branch, book, year-month or range, so
     * one call can delete many ranges at once.
     */
    public void delete(DbPool dbpool, String CenterCode) throws Exception {
        String strSQL = new StringBuffer(" Delete From AccNumOrder")
                                .append(
                " Where CenterCode = ")
                                .append("'")
                                .append(CenterCode)
                                .append("'").toString();
        dbpool.delete(strSQL);
    }

    /**
     * Removes only the rows matching all seven given values, Flag excepted. The argument order
     * differs from the table: BranchCode comes after YearMonth, not second. NumBegin and NumEnd
     * are compared here as quoted text, not as the bare numbers insert writes.
     */
    public void delete(DbPool dbpool, String CenterCode, String AccBookType, String AccBookCode, String YearMonth,
                       String BranchCode, String NumBegin, String NumEnd) throws Exception {
        String strSQL = new StringBuffer(" Delete From AccNumOrder")
                                .append(
                " Where CenterCode = ")
                                .append("'")
                                .append(CenterCode)
                                .append("'")
                                .append(
                " And AccBookType = ")
                                .append("'")
                                .append(AccBookType)
                                .append("'")
                                .append(
                " And AccBookCode = ")
                                .append("'")
                                .append(AccBookCode)
                                .append("'")
                                .append(
                " And YearMonth = ")
                                .append("'")
                                .append(YearMonth)
                                .append("'")
                                .append(
                " And branchCode = ")
                                .append("'")
                                .append(BranchCode)
                                .append("'")
                                .append(
                " And numBegin = ")
                                .append("'")
                                .append(NumBegin)
                                .append("'")
                                .append(
                " And numEnd = ")
                                .append("'")
                                .append(NumEnd)
                                .append("'").toString();
        dbpool.delete(strSQL);
    }

    /**
     * 方法名：delete(CenterCode)
     * 入口参数：String  CenterCode
     * 方法说明：  根据主键做唯一字段删除数据
     */

    public void delete(String CenterCode) throws Exception {
        // Wraps only the broad delete by CenterCode in its own transaction, so a failure rolls
        // back every row it had removed.
        DbPool dbpool = new DbPool(); // 自定义的一个连接池类
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); // 获得连接池
        try {
            dbpool.beginTransaction();
            delete(dbpool, CenterCode);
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
        // Sets each column from this object's fields and finds the row by the same fields, all but
        // Flag. The key and range columns are therefore written back unchanged, and only Flag can
        // change; updateNum is the method that moves a range. NumBegin and NumEnd are bare numbers
        // in SET but quoted in WHERE.
        String strSQL = new StringBuffer(" Update AccNumOrder")
                                .append(
                " Set CenterCode = ")
                                .append("'")
                                .append(getCenterCode())
                                .append("'")
                                .append(
                ",")
                                .append(
                " BranchCode = ")
                                .append("'")
                                .append(getBranchCode())
                                .append("'")
                                .append(
                ",")
                                .append(
                " AccBookType = ")
                                .append("'")
                                .append(getAccBookType())
                                .append("'")
                                .append(
                ",")
                                .append(
                " AccBookCode = ")
                                .append("'")
                                .append(getAccBookCode())
                                .append("'")
                                .append(
                ",")
                                .append(
                " YearMonth = ")
                                .append("'")
                                .append(getYearMonth())
                                .append("'")
                                .append(
                ",")
                                .append(
                " NumBegin = ")
                                .append(getNumBegin())
                                .append(
                ",")
                                .append(
                " NumEnd = ")
                                .append(getNumEnd())
                                .append(
                ",")
                                .append(
                " Flag = ")
                                .append("'")
                                .append(getFlag())
                                .append("'")
                                .append(
                " Where CenterCode = ")
                                .append("'")
                                .append(getCenterCode())
                                .append("'")
                                .append(
                " And BranchCode = ")
                                .append("'")
                                .append(getBranchCode())
                                .append("'")
                                .append(
                " And AccBookType = ")
                                .append("'")
                                .append(getAccBookType())
                                .append("'")
                                .append(
                " And AccBookCode = ")
                                .append("'")
                                .append(getAccBookCode())
                                .append("'")
                                .append(
                " And YearMonth = ")
                                .append("'")
                                .append(getYearMonth())
                                .append("'")
                                .append(
                " And NumBegin = ")
                                .append("'")
                                .append(getNumBegin())
                                .append("'")
                                .append(
                " And NumEnd = ")
                                .append("'")
                                .append(getNumEnd())
                                .append("'").toString();
        dbpool.update(strSQL);
    }

    /**
     * 方法说明：  按当前记录的原号段定位，更新为新的起止号
     */
    public void updateNum(DbPool dbpool, String iNumBegin, String iNumEnd) throws Exception {
        // Locates the row by this object's current fields, including its old NumBegin and NumEnd,
        // and writes the given numbers in their place. For example, with the fields holding 1 to
        // 100, updateNum(dbpool, "101", "200") turns that row into 101 to 200. The fields are not
        // changed afterwards, so they still hold 1 to 100 and must be set to the new values before
        // another update of the same row. Flag is not compared.
        String strSQL = new StringBuffer(" Update AccNumOrder")
                                .append(
                " Set NumBegin='")
                                .append(iNumBegin)
                                .append("',")
                                .append(
                " NumEnd='")
                                .append(iNumEnd)
                                .append("'")
                                .append(
                " Where CenterCode=")
                                .append("'")
                                .append(getCenterCode())
                                .append("'")
                                .append(
                " AND BranchCode=")
                                .append("'")
                                .append(getBranchCode())
                                .append("'")
                                .append(
                " AND AccBookType=")
                                .append("'")
                                .append(getAccBookType())
                                .append("'")
                                .append(
                " AND AccBookCode=")
                                .append("'")
                                .append(getAccBookCode())
                                .append("'")
                                .append(
                " AND YearMonth=")
                                .append("'")
                                .append(getYearMonth())
                                .append("'")
                                .append(
                " AND NumBegin='")
                                .append(getNumBegin())
                                .append("'")
                                .append(
                " AND NumEnd='")
                                .append(getNumEnd())
                                .append("'").toString();
        dbpool.update(strSQL);
    }

    /**
     * Commits or rolls back the pooled update as a single transaction on a freshly opened pool.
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
     * Looks up by CenterCode alone, so when a center has several ranges, the row copied into the
     * fields is whichever the database returns first, with no ORDER BY to fix it. Returns 0 when a
     * row is loaded and 100 when none matches, leaving the fields as they were.
     */
    public int getInfo(DbPool dbpool, String CenterCode) throws Exception {
        int intResult = 0;

        // 生成SQL语句
        String strSQL = new StringBuffer(" Select * From AccNumOrder")
                                .append(
                " Where CenterCode = ")
                                .append("'")
                                .append(CenterCode)
                                .append("'").toString();

        ResultSet currentResultSet = dbpool.query(strSQL);

        if (currentResultSet.next()) {
            setCenterCode(currentResultSet.getString("centerCode"));
            setBranchCode(currentResultSet.getString("branchCode"));
            setAccBookType(currentResultSet.getString("accBookType"));
            setAccBookCode(currentResultSet.getString("accBookCode"));
            setYearMonth(currentResultSet.getString("yearMonth"));
            // The range ends are read with getInt and stored as decimal text, so 500 becomes
            // "500", and an SQL NULL becomes "0" because getInt returns 0 for NULL.
            setNumBegin((new StringBuffer()).append(currentResultSet.getInt("numBegin"))
                    .toString());
            setNumEnd((new StringBuffer()).append(currentResultSet.getInt("numEnd"))
                    .toString());
            setFlag(currentResultSet.getString("flag"));

            intResult = 0;
        } else {
            intResult = 100; // 未找到记录
        }

        currentResultSet.close();

        return intResult;
    }

    /**
     * Opens a pool for the lookup only, with no transaction, and passes the 0 or 100 code through.
     */
    public int getInfo(String CenterCode) throws Exception {

        int intResult = 0;

        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");

        // 连接到数据库连接池
        dbpool.open(strDataSource); // 获得连接池

        try {
            intResult = getInfo(dbpool, CenterCode);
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
        // strWhere is inserted raw after WHERE and must be a full, non-empty condition. For
        // example, CenterCode = 'C1' gives SELECT COUNT(*) FROM AccNumOrder WHERE CenterCode =
        // 'C1'.
        int intCount = 0;

        String strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccNumOrder")
                                .append(" WHERE ")
                                .append(
                strWhere).toString();

        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) yields one row, which is 0 when no rows match.
        if (rs.next()) {
            intCount = rs.getInt(1);
            rs.close();
        }

        return intCount;
    }
    /**
     * Self-contained count: it opens its own pool, runs the pooled count and closes, without a
     * transaction.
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

        // Runs a complete caller-written SELECT on a newly opened pool. The finally block closes
        // the pool on every path, and SQLException and NamingException are rethrown unchanged.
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

        // The query must return the eight columns read below by name, or the first one absent
        // raises SQLException; JDBC matches the labels regardless of case.
        Vector vector = new Vector();
        AccNumOrderSchema tempSchema = null;

        ResultSet rs = dbpool.query(strSQL);
        // One new AccNumOrderSchema per row, in result-set order, leaving this object's fields
        // untouched; an empty result gives an empty Vector.
        while (rs.next()) {
            tempSchema = new AccNumOrderSchema();
            tempSchema.setCenterCode(rs.getString("centerCode"));
            tempSchema.setBranchCode(rs.getString("branchCode"));
            tempSchema.setAccBookType(rs.getString("accBookType"));
            tempSchema.setAccBookCode(rs.getString("accBookCode"));
            tempSchema.setYearMonth(rs.getString("yearMonth"));
            tempSchema.setNumBegin((new StringBuffer()).append(rs.getInt("numBegin"))
                    .toString());
            tempSchema.setNumEnd((new StringBuffer()).append(rs.getInt("numEnd")).toString());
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
