/*
 * Reads and writes rows of the AccNumManage table through the fields this class inherits from
 * AccNumManageSchema. Most operations come in two forms. The first takes a caller's DbPool and
 * prepares, binds, runs and closes one statement, leaving the connection and any transaction to
 * the caller. The second opens its own DbPool on the data source named by the DDCCDATASOURCE
 * property, calls the first form, and closes the pool; for insert, delete and update it also
 * begins a transaction and commits it, or rolls it back on failure. Writes take their values from
 * the inherited getters; getInfo copies a matched row back into those same fields, while
 * findByConditions returns new schema objects and leaves this one untouched.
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
 * Because the row lives in this object's inherited fields, a successful getInfo overwrites
 * whatever was set before, and a later insert or update writes exactly those values.
 */
public class DBAccNumManage extends AccNumManageSchema {
    public DBAccNumManage() {

    }

    /**
   * 插入数据 AccNumManage 表数据
   * @param dbpool DbPool
   * @throws Exception
   */
    public void insert(DbPool dbpool) throws Exception {
        //构建SQL语句
        String strSQL
                = " Insert Into AccNumManage( NumType, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, CurrentNo, MaxFlag, Flag) values(?,?,?,?,?,?,?,?,?)";
        // The order of the column list fixes bind positions 1 to 9 below, so adding or moving a
        // column means changing the SQL text and the setter calls together.
        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, getNumType());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        // CurrentNo is the only value bound through setLong; the other eight go in as strings.
        dbpool.setLong(index++, getCurrentNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.setString(index++, getFlag());
        // The affected row count is not read, so this method does not report how many rows were
        // inserted.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
   * 插入数据 AccNumManage 表记录
   * @throws Exception
   */
    public void insert() throws Exception {
        // The pool is opened before the try block, so if opening fails the exception leaves at
        // once, with no rollback and no close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            // The transaction is begun here, so the caller does not have to manage it; the one
            // insert is either committed or rolled back as a unit.
            dbpool.beginTransaction();
            insert(dbpool);
            dbpool.commitTransaction();
            dbpool.close();
        } catch (Exception ex) {
            // On any failure the insert is rolled back and the same exception is rethrown, so the
            // caller still sees the original cause.
            dbpool.rollbackTransaction();
            dbpool.close();
            throw ex;
        } finally {
            // On every path close is called twice: once inside the try or catch block and once
            // more here.
            dbpool.close();
        }
    }

    /**
   * 删除  AccNumManage 表数据
   * @param dbpool DbPool
   * @param numType String
   * @param centerCode String
   * @param branchCode String
   * @param accBookType String
   * @param accBookCode String
   * @param yearMonth String
   * @param currentNo String
   * @param maxFlag String
   * @throws Exception
   */
    public void delete(DbPool dbpool, String numType, String centerCode,
                       String branchCode, String accBookType, String accBookCode,
                       String yearMonth, String currentNo, String maxFlag) throws
        Exception {
        //构建SQL语句
        String strSQL
                = " Delete From AccNumManage Where NumType = ? "
                + " And CenterCode = ?"
                + " And BranchCode = ?"
                + " And AccBookType = ?"
                + " And AccBookCode = ?"
                + " And YearMonth = ?"
                + " And CurrentNo = ?"
                + " And MaxFlag = ?";

        // A row is removed only when all eight key columns match; Flag is not part of the filter,
        // so rows that differ only in Flag are deleted together.
        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, numType);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        // Unlike insert, CurrentNo is bound here as a string, taken from the currentNo argument.
        dbpool.setString(index++, currentNo);
        dbpool.setString(index++, maxFlag);
        // The update count is not checked, so when no row matches, the method simply returns.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
   * 删除  AccNumManage 表记录
   * @param numType String
   * @param centerCode String
   * @param branchCode String
   * @param accBookType String
   * @param accBookCode String
   * @param yearMonth String
   * @param currentNo String
   * @param maxFlag String
   * @throws Exception
   */
    public void delete(String numType, String centerCode,
                       String branchCode, String accBookType, String accBookCode,
                       String yearMonth, String currentNo, String maxFlag) throws
        Exception {
        // This wrapper follows the same pattern as insert(): open the pool, begin, delegate,
        // commit or roll back and rethrow, then close.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            dbpool.beginTransaction();
            delete(dbpool, numType, centerCode, branchCode, accBookType,
                   accBookCode, yearMonth, currentNo, maxFlag);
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
   * 更新 AccNumManage 表数据
   * @param dbpool DbPool
   * @throws Exception
   */
    public void update(DbPool dbpool) throws Exception {
        //构建SQL语句
        String strSQL
                = " Update AccNumManage Set NumType = ?,"
                + " CenterCode = ?,"
                + " BranchCode = ?,"
                + " AccBookType = ?,"
                + " AccBookCode = ?,"
                + " YearMonth =?,"
                + " CurrentNo = ?,"
                + " MaxFlag = ?,"
                + " Flag = ?"
                + " Where NumType = ?"
                + " And CenterCode = ?"
                + " And BranchCode = ?"
                + " And AccBookType = ?"
                + " And AccBookCode = ?"
                + " And YearMonth = ?"
                + " And CurrentNo = ?"
                + " And MaxFlag = ?";

        // The SET list writes each key column back with the same value the WHERE clause matches
        // on. For a matched row the only value that can actually change is therefore Flag. The
        // statement takes 17 binds: 9 for SET and 8 for WHERE.
        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        // Positions 1 to 9 fill the SET list in SQL order, and positions 10 to 17 repeat the eight
        // key fields for the WHERE clause.
        dbpool.setString(index++, getNumType());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        // In the SET list CurrentNo is bound as a long, and in the WHERE clause at position 16 it
        // is bound as a string from the same getter.
        dbpool.setLong(index++, getCurrentNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getNumType());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getCurrentNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }


    /**
   * 更新 AccNumManage 表数据（不按 CurrentNo 匹配）
   * @param dbpool DbPool
   * @throws Exception
   */
    public void update1(DbPool dbpool) throws Exception {
        //构建SQL语句
        String strSQL
                = " Update AccNumManage Set NumType = ?,"
                + " CenterCode = ?,"
                + " BranchCode = ?,"
                + " AccBookType =?,"
                + " AccBookCode = ?,"
                + " YearMonth = ?,"
                + " CurrentNo = ?,"
                + " MaxFlag = ?,"
                + " Flag = ?"
                + " Where NumType = ?"
                + " And CenterCode = ?"
                + " And BranchCode = ?"
                + " And AccBookType = ?"
                + " And AccBookCode = ?"
                + " And YearMonth = ?"
                + " And MaxFlag = ?";

        // Compared with update, CurrentNo is left out of the WHERE clause. Every row that matches
        // the other seven key columns gets this object's CurrentNo and Flag. The statement takes
        // 16 binds: 9 for SET and 7 for WHERE.
        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, getNumType());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        // Here CurrentNo is bound as a string in the SET list, where update uses setLong.
        dbpool.setString(index++, getCurrentNo());
        dbpool.setString(index++, getMaxFlag());
        dbpool.setString(index++, getFlag());
        dbpool.setString(index++, getNumType());
        dbpool.setString(index++, getCenterCode());
        dbpool.setString(index++, getBranchCode());
        dbpool.setString(index++, getAccBookType());
        dbpool.setString(index++, getAccBookCode());
        dbpool.setString(index++, getYearMonth());
        dbpool.setString(index++, getMaxFlag());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }


    /**
   * 更新 AccNumManage 表记录
   * @throws Exception
   */
    public void update() throws Exception {
        // Same open, begin, delegate, commit or roll back, and close sequence as insert(), around
        // update(dbpool); update1 is not wrapped this way.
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
   * 查询   AccNumManage 表数据
   * @param dbpool DbPool
   * @return int 0 表示找到，100 表示未找到
   * @throws Exception
   */
    public int getInfo(DbPool dbpool, String numType, String centerCode,
                       String branchCode, String accBookType, String accBookCode,
                       String yearMonth, String currentNo, String maxFlag) throws
        Exception {
        // Returns 0 when a row matched and 100 when none did. If the keys match several rows, only
        // the first one returned is copied into this object.
        int intResult = 0;

        //构建SQL语句
        String strSQL = " Select * From AccNumManage Where NumType = ?"
                                + " And CenterCode = ?"
                                + " And BranchCode = ?"
                                + " And AccBookType = ?"
                                + " And AccBookCode = ?"
                                + " And YearMonth = ?"
                                + " And CurrentNo = ?"
                                + " And MaxFlag = ?";

        dbpool.prepareStatement(strSQL);

        //给SQL语句设置入参数
        int index = 1;
        dbpool.setString(index++, numType);
        dbpool.setString(index++, centerCode);
        dbpool.setString(index++, branchCode);
        dbpool.setString(index++, accBookType);
        dbpool.setString(index++, accBookCode);
        dbpool.setString(index++, yearMonth);
        dbpool.setString(index++, currentNo);
        dbpool.setString(index++, maxFlag);
        ResultSet resultSet = dbpool.executePreparedQuery();

        if (resultSet.next()) {
            // Columns are read by label. JDBC matches column labels without regard to case, so the
            // lower-case names here find the mixed-case columns from the SQL.
            setNumType(resultSet.getString("numType"));
            setCenterCode(resultSet.getString("centerCode"));
            setBranchCode(resultSet.getString("branchCode"));
            setAccBookType(resultSet.getString("accBookType"));
            setAccBookCode(resultSet.getString("accBookCode"));
            setYearMonth(resultSet.getString("yearMonth"));
            // CurrentNo is read as an int and stored as decimal text, so a stored 42 becomes "42".
            // A SQL NULL reads as 0 through getInt and is stored as "0".
            setCurrentNo("" + resultSet.getInt("currentNo"));
            setMaxFlag(resultSet.getString("maxFlag"));
            setFlag(resultSet.getString("flag"));
            intResult = 0;
        } else {
            // When nothing matches, no setter runs, so this object keeps the field values it had
            // before the call.
            intResult = 100;
        }

        resultSet.close();
        dbpool.closePreparedStatement();
        return intResult;
    }

    /**
   * 查询  AccNumManage 表记录
   * @param numType String
   * @param centerCode String
   * @param branchCode String
   * @param accBookType String
   * @param accBookCode String
   * @param yearMonth String
   * @param currentNo String
   * @param maxFlag String
   * @return int 0 表示找到，100 表示未找到
   * @throws Exception
   */
    public int getInfo(String numType, String centerCode,
                       String branchCode, String accBookType, String accBookCode,
                       String yearMonth, String currentNo, String maxFlag) throws
        Exception {
        // This read starts no transaction; it only opens the pool, delegates, and closes the pool
        // on the normal, catch and finally paths.
        int intResult = 0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);

        try {
            intResult = getInfo(dbpool, numType, centerCode,
                                                branchCode,
                                                accBookType,
                                                accBookCode,
                                                yearMonth,
                                                currentNo,
                                                maxFlag);
            dbpool.close();
        } catch (Exception ex) {
            dbpool.close();
            throw ex;
        } finally {
            dbpool.close();
        }

        return intResult;
    }

    /**
     * open, fetch and close have empty bodies here and do nothing when called; close is this
     * class's own method, not DbPool.close.
     */
    public void open(String strSQL) {
    }

    public void fetch(int index) {
    }

    public void close() {
    }

    /**
   * 根据传入参数个性化查询记录数
   * @param dbpool DbPool
   * @param strWhere String
   * @return int
   * @throws Exception
   */
    public int getCount(DbPool dbpool, String strWhere) throws Exception {
        // strWhere is added as raw text after WHERE, so the caller supplies the whole condition,
        // including quoting; with no condition the statement ends in a bare WHERE.
        int intCount = 0;
        ResultSet resultSet;
        String strSQL = " SELECT COUNT(*) FROM AccNumManage WHERE " + strWhere;

        resultSet = dbpool.query(strSQL);

        // COUNT(*) without GROUP BY returns exactly one row, so this branch normally runs and
        // returns that count; 0 rows counted returns 0.
        if (resultSet.next()) {
            intCount = resultSet.getInt(1);
            resultSet.close();
        }

        return intCount;
    }

    /**
   * 根据传入参数个性化查询记录数
   * @param strWhere String
   * @return int
   * @throws Exception
   */
    public int getCount(String strWhere) throws Exception {
        // Opens a pool on DDCCDATASOURCE with no transaction, delegates the count, and closes the
        // pool on every path.
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            intCount = getCount(dbpool, strWhere);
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
   * 个性化查询 AccNumManage 表记录
   * @param strSQL String
   * @return Vector
   * @throws Exception, SQLException, NamingException
   */
    public Vector findByConditions(String strSQL) throws Exception,
            SQLException, NamingException {
        // This empty Vector is replaced by the one the pool-taking overload returns.
        Vector vector = new Vector();

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        try {
            vector = findByConditions(dbpool, strSQL);

            dbpool.close();
        } catch (SQLException ex1) {
            dbpool.close();
            throw ex1;

        } catch (NamingException ex2) {
            dbpool.close();
            throw ex2;
        } finally {
            dbpool.close();
        }

        return vector;

    }

    /**
   * 个性化查询 AccNumManage 表记录
   * @param dbpool DbPool
   * @param strSQL String
   * @return Vector
   * @throws SQLException, NamingException
   */
    public Vector findByConditions(DbPool dbpool, String strSQL) throws
            SQLException, NamingException {
        // strSQL must be a complete query, run as given. Each row it returns must carry all nine
        // columns read below, or the lookup by label throws SQLException. No rows gives an empty
        // Vector, not null.
        Vector vector = new Vector();
        AccNumManageSchema accNumManageSchema = null;
        ResultSet resultSet = dbpool.query(strSQL);

        while (resultSet.next()) {
            accNumManageSchema = new AccNumManageSchema();
            accNumManageSchema.setNumType(resultSet.getString("numType"));
            accNumManageSchema.setCenterCode(resultSet.getString("centerCode"));
            accNumManageSchema.setBranchCode(resultSet.getString("branchCode"));
            accNumManageSchema.setAccBookType(resultSet.getString("accBookType"));
            accNumManageSchema.setAccBookCode(resultSet.getString("accBookCode"));
            accNumManageSchema.setYearMonth(resultSet.getString("yearMonth"));
            // As in getInfo, CurrentNo goes through getInt and becomes decimal text, so a NULL
            // value becomes "0".
            accNumManageSchema.setCurrentNo("" + resultSet.getInt("currentNo"));
            accNumManageSchema.setMaxFlag(resultSet.getString("maxFlag"));
            accNumManageSchema.setFlag(resultSet.getString("flag"));
            // Each row gets its own new schema object, so the Vector's elements are independent of
            // this DBAccNumManage instance.
            vector.add(accNumManageSchema);
        }

        resultSet.close();
        return vector;
    }


    /**
     * Empty entry point that does nothing when run.
     */
    public static void main(String[] args) {
    }
}
