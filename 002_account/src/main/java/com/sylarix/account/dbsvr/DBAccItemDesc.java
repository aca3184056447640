/*
 * Maps rows of the AccItemDesc table, identified by six key columns (AccBookType, AccBookCode,
 * CenterCode, ItemCode, ColCode, ColValue), to and from the fields this class inherits from
 * AccItemDescSchema. Most operations come in pairs: one takes an already open DbPool whose
 * transaction the caller controls, and a wrapper opens its own DbPool on the data source named by
 * the DDCCDATASOURCE property, calls the first, and closes the connection. The insert, delete and
 * update wrappers run inside a transaction that is committed on success and rolled back before the
 * exception is rethrown; the read wrappers open no transaction. Every prepared statement binds
 * values through a running 1-based index, so the order of setString calls must match the order of
 * the placeholders in the SQL.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccItemDescSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Description: 帐户表中每一列的意义表。其中包括帐户本金\价值\应收...等列, 作为会计科目。 对应于当前列的意义也要被定义, 可作为Key 值来定义一个东西, 比如基金, 产品等</p>
 */
public class DBAccItemDesc extends AccItemDescSchema {
        /**
         * Creates an empty record; its fields are filled through the inherited setters or by a
         * successful getInfo call before insert or update is used.
         */
        public DBAccItemDesc() {
        }

        /**
         * 用传入的数据库联接插入,外部控制事务, 如果用户不需要进行事务控制,
         * 请使用另一个$insert()$方法。
         * @param dbpool
         * @throws Exception
         */
        public void insert(DbPool dbpool) throws Exception{
                //插入的语句
                String strSQL = " Insert Into AccItemDesc( AccBookType, AccBookCode, CenterCode, ItemCode, ColCode, ColValue, ValidStatus, RecItemCode, DebitCredit, RecDebitCredit, Flag) values(?,?,?,?,?,?,?,?,?,?,?)";
                //为了防止SQL注入,使用PreparedStatement进行插入数据
                dbpool.prepareStatement(strSQL);
                // Placeholders are numbered from 1; each setString call binds at the current index
                // and then advances it, so the eleven calls below fill positions 1 through 11 in
                // the column order of the INSERT list.
                int index = 1;
                dbpool.setString(index++, this.getAccBookType());
                dbpool.setString(index++, this.getAccBookCode());
                dbpool.setString(index++, this.getCenterCode());
                dbpool.setString(index++, this.getItemCode());
                dbpool.setString(index++, this.getColCode());
                dbpool.setString(index++, this.getColValue());
                dbpool.setString(index++, this.getValidStatus());
                dbpool.setString(index++, this.getRecItemCode());
                dbpool.setString(index++, this.getDebitCredit());
                dbpool.setString(index++, this.getRecDebitCredit());
                // Flag is the eleventh value, and index is 12 once it is bound, one past the last
                // placeholder.
                dbpool.setString(index++, this.getFlag());

                //执行更新操作
                dbpool.executePreparedUpdate();
                //关闭prepareStatement
                dbpool.closePreparedStatement();
        }

        /**
         * 一个不用传入连接对象的$insert()$方法。<br>
         * 注意: insert(dbpool)方便客户在一个事务中添加多个记录
         * @throws Exception
         */
        public void insert() throws Exception{
                // Each wrapper call builds its own DbPool, so two separate insert() calls never
                // share a transaction; to group several rows into one commit, call insert(dbpool)
                // on one caller-managed pool.
                DbPool dbpool = new DbPool();
                //联上数据库
                dbpool.open(
                        SysConst.getProperty("DDCCDATASOURCE"));
                //开始事务
                try {
                        // The transaction has to begin before the statement runs, so that the
                        // rollback in the catch block can undo the insert if it fails.
                        dbpool.beginTransaction();
                        // Delegates the statement work to the connection-taking overload, which
                        // prepares, binds, executes and closes its statement on this pool.
                        this.insert(dbpool);
                        //提交事务
                        dbpool.commitTransaction();
                        //关闭数据库连接
                        dbpool.close();
                }catch (Exception ex) {
                        //回滚事务
                        dbpool.rollbackTransaction();
                        //关闭数据库连接
                        dbpool.close();
                        // The original exception is rethrown after the rollback; the finally block
                        // still runs and calls close once more.
                        throw ex;
                }finally {
                        //确保关闭数据库连接
                        dbpool.close();
                }
        }

        /**
         * 用类的主键来删除数据库记录, 使用给定的连接, 因此,
         * 本方法能够方便地进行事务性处理
         * @param dbpool
         * @throws Exception
         */
        public void delete(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode, String colCode, String colValue) throws Exception{
                //删除某条记录的语句
                String strSQL = " Delete From AccItemDesc Where AccBookType = ?  And AccBookCode = ?  And CenterCode = ?  And ItemCode = ?  And ColCode = ?  And ColValue = ? ";
                //为了防止SQL注入,使用PreparedStatement进行删除数据
                dbpool.prepareStatement(strSQL);
                // The six values bind in the same order as the six key columns in the WHERE
                // clause, from accBookType at position 1 to colValue at position 6.
                int index = 1;
                dbpool.setString(index++, accBookType);
                dbpool.setString(index++, accBookCode);
                dbpool.setString(index++, centerCode);
                dbpool.setString(index++, itemCode);
                dbpool.setString(index++, colCode);
                // All six key columns must match for a row to be deleted, and the statement
                // deletes every row that matches.
                dbpool.setString(index++, colValue);

                //执行更新操作
                dbpool.executePreparedUpdate();
                //关闭prepareStatement
                dbpool.closePreparedStatement();
        }

        /**
         * 不用传入连接对象，主键由参数指定, 实现对数据库的删除(库表中主键)
         * @throws Exception
         */
        public void delete(String accBookType, String accBookCode, String centerCode, String itemCode, String colCode, String colValue) throws Exception{
                // Follows the same pattern as insert(): a private pool and transaction, commit on
                // success, rollback and rethrow on failure.
                DbPool dbpool = new DbPool();
                //联上数据库
                dbpool.open(
                        SysConst.getProperty("DDCCDATASOURCE"));
                //开始事务
                try {
                        dbpool.beginTransaction();
                        // The key values are passed straight through; the fields of this object
                        // are not read or changed by a delete.
                        this.delete(dbpool, accBookType, accBookCode, centerCode, itemCode, colCode, colValue);
                        //提交事务
                        dbpool.commitTransaction();
                        //关闭数据库连接
                        dbpool.close();
                }catch (Exception ex) {
                        //回滚事务
                        dbpool.rollbackTransaction();
                        //关闭数据库连接
                        dbpool.close();
                        // Rethrows after the rollback, so callers see the exception raised by the
                        // delete or the commit.
                        throw ex;
                }finally {
                        //确保关闭数据库连接
                        dbpool.close();
                }
        }

        /**
         * 修改数据库记录, 运行于事务之中
         * 注意: 只针对该table的主键
         * @param dbpool
         * @throws Exception
         */
        public void update(DbPool dbpool) throws Exception{
                //修改某条记录的语句
                String strSQL = " Update AccItemDesc Set AccBookType = ? , AccBookCode = ? , CenterCode = ? , ItemCode = ? , ColCode =? , ColValue = ? , ValidStatus = ? , RecItemCode = ? , DebitCredit = ? , RecDebitCredit = ? , Flag = ?  Where AccBookType = ?  And AccBookCode = ?  And CenterCode = ?  And ItemCode = ?  And ColCode = ?  And ColValue = ? ";
                //为了防止SQL注入,使用PreparedStatement进行修改数据
                dbpool.prepareStatement(strSQL);
                // The UPDATE has 17 placeholders: 11 in the SET list and 6 in the WHERE clause, so
                // index runs from 1 to 17 and ends at 18.
                int index = 1;
                dbpool.setString(index++, this.getAccBookType());
                dbpool.setString(index++, this.getAccBookCode());
                dbpool.setString(index++, this.getCenterCode());
                dbpool.setString(index++, this.getItemCode());
                dbpool.setString(index++, this.getColCode());
                dbpool.setString(index++, this.getColValue());
                dbpool.setString(index++, this.getValidStatus());
                dbpool.setString(index++, this.getRecItemCode());
                dbpool.setString(index++, this.getDebitCredit());
                dbpool.setString(index++, this.getRecDebitCredit());
                // Flag fills position 11, the last SET placeholder; binding of the WHERE key
                // starts at 12.
                dbpool.setString(index++, this.getFlag());

                //主键值
                dbpool.setString(index++, this.getAccBookType());
                // The key bound at positions 12 to 17 is read from the same getters used for the
                // SET list, so the row is found by the object's current key. The key columns are
                // rewritten with the same values, which means this method cannot change a row's
                // key.
                dbpool.setString(index++, this.getAccBookCode());
                dbpool.setString(index++, this.getCenterCode());
                dbpool.setString(index++, this.getItemCode());
                dbpool.setString(index++, this.getColCode());
                // ColValue fills position 17, the last WHERE placeholder; if no row carries this
                // key, the update changes nothing and no exception comes from this code.
                dbpool.setString(index++, this.getColValue());

                //执行更新操作
                dbpool.executePreparedUpdate();
                //关闭prepareStatement
                dbpool.closePreparedStatement();
        }

        /**
         * 修改数据库记录,不用传入连接对象，主键取自当前对象的属性
         * @throws Exception
         */
        public void update() throws Exception{
                // Each call gets its own connection and transaction, as in insert() and delete().
                DbPool dbpool = new DbPool();
                //联上数据库
                dbpool.open(
                        SysConst.getProperty("DDCCDATASOURCE"));
                //开始事务
                try {
                        dbpool.beginTransaction();
                        // The key used to find the row comes from this object's own fields, so
                        // they must be set before update() is called.
                        this.update(dbpool);
                        //提交事务
                        dbpool.commitTransaction();
                        //关闭数据库连接
                        dbpool.close();
                }catch (Exception ex) {
                        //回滚事务
                        dbpool.rollbackTransaction();
                        //关闭数据库连接
                        dbpool.close();
                        // Rethrows after the rollback; the finally block closes the pool again.
                        throw ex;
                }finally {
                        //确保关闭数据库连接
                        dbpool.close();
                }
        }

        /**
         * 用复合主键进行检索, 并将检索到的东西填入到该类的各个属性之中,
         * 检索操作基于给定的连接。
         * @param dbpool 数据库联接
         * @return      如果有记录返回0,否则返回 100
         * @throws Exception
         */
        public int getInfo(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String itemCode, String colCode, String colValue) throws Exception{
                //定义返回值
                int intResult = 0;
                //查询某条记录的语句
                String strSQL = " Select * From AccItemDesc Where AccBookType =?  And AccBookCode = ?  And CenterCode = ?  And ItemCode = ?  And ColCode = ?  And ColValue = ? ";
                //为了防止SQL注入,使用PreparedStatement进行查询数据
                dbpool.prepareStatement(strSQL);
                // Binds the six key arguments in WHERE order; the object's current fields are not
                // used for the lookup.
                int index = 1;
                dbpool.setString(index++, accBookType);
                dbpool.setString(index++, accBookCode);
                dbpool.setString(index++, centerCode);
                dbpool.setString(index++, itemCode);
                dbpool.setString(index++, colCode);
                dbpool.setString(index++, colValue);

                // Runs the prepared SELECT; the result set must be closed before the statement,
                // which the code does further down.
                ResultSet rs = dbpool.executePreparedQuery();
                // Only the first row is read. With the full composite key in the WHERE clause
                // there is at most one row to read.
                if ( rs.next()) {
                        // Columns are read by label. JDBC matches labels without regard to case,
                        // so "accBookType" reads the AccBookType column.
                        this.setAccBookType(rs.getString("accBookType"));
                        this.setAccBookCode(rs.getString("accBookCode"));
                        this.setCenterCode(rs.getString("centerCode"));
                        this.setItemCode(rs.getString("itemCode"));
                        this.setColCode(rs.getString("colCode"));
                        this.setColValue(rs.getString("colValue"));
                        this.setValidStatus(rs.getString("validStatus"));
                        this.setRecItemCode(rs.getString("RecItemCode"));
                        this.setDebitCredit(rs.getString("DebitCredit"));
                        this.setRecDebitCredit(rs.getString("RecDebitCredit"));
                        // All eleven fields are overwritten from the row, the six key fields
                        // included, so after a successful lookup the object holds exactly what is
                        // stored.
                        this.setFlag(rs.getString("flag"));

                        // 0 tells the caller the record was found and loaded.
                        intResult = 0;
                }
                else {
                        // 100 means no row matched; in that case the fields of this object keep
                        // whatever values they had before the call.
                        intResult = 100;
                }
                // The result set is closed before its statement, and both are closed on the found
                // and the not-found paths.
                rs.close();
                //关闭PreparedStatement
                dbpool.closePreparedStatement();
                // Returns 0 or 100 only; database errors arrive as exceptions, not as a return
                // code.
                return intResult;
        }

        /**
         * 用复合主键检索, 并将检索到的值填入到该类的各个属性之中。
         * 使用复合主键，只能有一条记录
         * @return  如果有记录返回0,否则返回 100
         * @throws Exception
         */
        public int getInfo(String accBookType, String accBookCode, String centerCode, String itemCode, String colCode, String colValue) throws Exception{
                //定义返回值
                int intResult = 0;
                // A read needs no transaction, so this wrapper only opens and closes the
                // connection around the lookup.
                DbPool dbpool = new DbPool();
                //取得数据源名称
                String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
                //联上数据库
                dbpool.open(strDataSource);
                try {
                        // Returns the 0 or 100 code produced by the overload that takes a
                        // connection; the fields of this object are filled as a side effect.
                        intResult = this.getInfo(dbpool, accBookType, accBookCode, centerCode, itemCode, colCode, colValue);
                        //关闭数据库连接
                        dbpool.close();
                }catch (Exception ex) {
                        //关闭数据库连接
                        dbpool.close();
                        // An exception is rethrown unchanged after the connection is closed, so
                        // intResult is never returned on failure.
                        throw ex;
                }finally {
                        //确保关闭数据库连接
                        dbpool.close();
                }
                // A value of 0 means this object now mirrors the stored row.
                return intResult;
        }

        /**
                 * 空实现,不做任何操作。
                 * @param strSQL 检索语句
                 */
        public void open(String strSQL) {
        }

        /**
                * 空实现,不做任何操作。
                * @param index 记录序号
                */
        public void fetch(int index) {
        }

        /**
                *  空实现,不做任何操作。
                */
        public void close() {
        }



        /**
         * 得到数据库中记录数
         * @param dbpool
         * @param strWhere  检索的条件语句
         * @return          包含的记录数
         */
        public int getCount(DbPool dbpool, String strWhere) throws Exception{
                // The count stays 0 if the query returns no row.
                int intCount = 0;
                // strWhere is appended after WHERE, so it must be a complete, non-empty condition.
                // For example, "AccBookType = '01'" gives SELECT COUNT(*) FROM AccItemDesc WHERE
                // AccBookType = '01'.
                String strSQL = " SELECT COUNT(*) FROM AccItemDesc WHERE " + strWhere;
                //执行SQL语句
                ResultSet result = dbpool.query(strSQL);
                // COUNT(*) yields one row, and its first column (index 1) holds the number of
                // matching records.
                if ( result.next()) {
                        //取得记录数
                        intCount = result.getInt(1);
                        //关闭记录集
                        result.close();
                }
                // The pool is left open; closing it is up to the caller or the wrapper below.
                return intCount;
        }


        /**
         * 得到数据库中记录数
         * @param strWhere  检索的条件语句
         * @return          包含的记录数
         */
        public int getCount(String strWhere) throws Exception{
                int intCount = 0;
                // Opens a connection for a single count and closes it on both the success and the
                // failure path.
                DbPool dbpool = new DbPool();
                //联上数据库
                dbpool.open(
                        SysConst.getProperty("DDCCDATASOURCE"));
                try {
                        // Passes strWhere through unchanged to the overload that builds and runs
                        // the query.
                        intCount = this.getCount(dbpool, strWhere);
                        //关闭数据库连接
                        dbpool.close();
                }catch (Exception ex) {
                        //关闭数据库连接
                        dbpool.close();
                        // Rethrows the original exception after closing the connection.
                        throw ex;
                }finally {
                        //确保关闭数据库连接
                        dbpool.close();
                }
                // Holds the count reported by the database, or 0 if no row came back.
                return intCount;
        }

        /**
         * 返回与条件相吻合记录集合。
         * @param strSQL 检索用的SQL语句。
         * @return 与条件相吻合的集合。
         * @throws Exception, SQLException, NamingException
         */
        public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
                // Starts as an empty Vector; it is replaced by the list from the overload that
                // takes a connection.
                Vector vtReturn = new Vector();
                // Like the other read wrappers, this one opens a connection but no transaction.
                DbPool dbpool = new DbPool();
                //与数据库建立链接
                dbpool.open(
                        SysConst.getProperty("DDCCDATASOURCE"));
                //检索所有记录。
                try {
                        // Only SQLException and NamingException have catch blocks here; any other
                        // exception still passes through the finally block, which closes the
                        // connection.
                        vtReturn = this.findByConditions(dbpool, strSQL);
                        //关闭数据库链接
                        dbpool.close();
                }catch (SQLException sqlEx) {
                        //关闭数据库链接
                        dbpool.close();
                        //将异常向上抛出
                        throw sqlEx;
                }catch (NamingException nameEx) {
                        //关闭数据库链接
                        dbpool.close();
                        //将异常向上抛出
                        throw nameEx;
                }finally {
                        //确保数据库连接正常关闭
                        dbpool.close();
                }
                // Returns one entry per row produced by the caller's query, and an empty Vector
                // when there are none.
                return vtReturn;
        }


        /**
         * 返回与条件相吻合记录集合。
         * @param dbpool    打开的数据库连接。
         * @param strSQL    检索用的SQL语句。
         * @return          与条件相吻合的集合。
         * @throws SQLException
         * @throws NamingException
         */
        public Vector findByConditions(DbPool dbpool, String strSQL) throws SQLException, NamingException {
                // The returned Vector holds plain AccItemDescSchema objects, not DBAccItemDesc
                // instances, so its elements carry data only and have no database methods.
                Vector vtReturn = new Vector();
                // strSQL is a full query run as written, not a condition. Its result must include
                // all eleven columns read below, because each one is fetched by name.
                AccItemDescSchema schemaTmp = null;
                //检索与条件相吻合的记录。
                ResultSet rs = dbpool.query(strSQL);
                // Each row of the result set becomes a new schema object, added in the order the
                // rows arrive.
                while (rs.next()) {
                        // A fresh object is created for every row so that entries in the Vector do
                        // not share state.
                        schemaTmp = new AccItemDescSchema();
                        schemaTmp.setAccBookType(rs.getString("accBookType"));
                        schemaTmp.setAccBookCode(rs.getString("accBookCode"));
                        schemaTmp.setCenterCode(rs.getString("centerCode"));
                        schemaTmp.setItemCode(rs.getString("itemCode"));
                        schemaTmp.setColCode(rs.getString("colCode"));
                        schemaTmp.setColValue(rs.getString("colValue"));
                        schemaTmp.setValidStatus(rs.getString("validStatus"));
                        schemaTmp.setRecItemCode(rs.getString("RecItemCode"));
                        schemaTmp.setDebitCredit(rs.getString("DebitCredit"));
                        schemaTmp.setRecDebitCredit(rs.getString("RecDebitCredit"));
                        schemaTmp.setFlag(rs.getString("flag"));

                        // Rows are appended in the order the query returns them; the query's own
                        // ORDER BY, if there is one, decides that order.
                        vtReturn.add(schemaTmp);
                }

                //关闭记录集
                rs.close();
                //返回与条件项相吻合的记录集。
                return vtReturn;
        }

        /**
         * 检索某个帐簿下某项目的代码
         * @param accBookType 账簿大类
         * @param accBookCode 账簿
         * @param centerCode 中心机构
         * @param colCode   列号
         * @param colValue 列值
         * @return 项目代码, 没有记录时为空串
         */
        public String getItemCode(DbPool dbpool, String accBookType, String accBookCode, String centerCode, String colCode, String colValue) throws Exception {
                // The empty string is the result when no row matches.
                String itemCode = "";
                // Filters on five of the six key columns, leaving out ItemCode, which is the
                // column this query returns.
                String strSQL = " Select ItemCode From AccItemDesc Where AccBookType = ?" +
                                " And AccBookCode = ?" +
                                " And CenterCode = ?" +
                                " And ColCode = ?" +
                                " And ColValue = ?";
                // Prepares the query on the caller's pool; the statement is closed again before
                // the method returns.
                dbpool.prepareStatement(strSQL);
                int index = 1;
                dbpool.setString(index++, accBookType);
                dbpool.setString(index++, accBookCode);
                dbpool.setString(index++, centerCode);
                dbpool.setString(index++, colCode);
                dbpool.setString(index++, colValue);
                // With five of the six key columns fixed, more than one row can match.
                ResultSet result = dbpool.executePreparedQuery();

                //读取项目代码
                if (result.next()) {
                        // Only the first row is read, and with no ORDER BY the database decides
                        // which row comes first when several match.
                        itemCode = result.getString(1);
                }
                result.close();
                // The result set is closed first, then the prepared statement, and the caller's
                // pool stays open.
                dbpool.closePreparedStatement();
                return itemCode;
        }

        /**
         * retrieve the ColValue for a given ColCode
         */
        public String getArticleCode(String accBookType,String accBookCode,String centerCode,String itemCode,String colCode)
                                           throws Exception{
                // Returns the empty string when no row matches.
                String articleCode = "";
                // Opens a private connection for this lookup and releases it in the finally block.
                DbPool dbpool=new DbPool();
                //open the connection
                dbpool.open(SysConst.getProperty ( "DDCCDATASOURCE" ));
                try {
                    // Delegates to the overload that takes a connection, using the same five
                    // arguments.
                    articleCode = getArticleCode(dbpool, accBookType, accBookCode, centerCode, itemCode, colCode);
                }
                catch(Exception e) {
                    // Rethrows unchanged; the finally block below still closes the pool.
                    throw e;
                }
                finally {
                   // Runs on both the success and the failure path, so the connection is released
                   // exactly once.
                   dbpool.close();
                }
                return articleCode;
        }

        /**
         * Looks up ColValue for a row matched on the other five key columns. It returns the first
         * row's value, or the empty string when nothing matches, and leaves the caller's pool
         * open.
         */
        public String getArticleCode(DbPool dbpool,String accBookType,String accBookCode,String centerCode,String itemCode,String colCode)
                                           throws Exception{
                String articleCode = "";
                // The query mirrors getItemCode: here ItemCode is given and ColValue, the sixth
                // key column, is returned.
                String strSQL = " Select ColValue From AccItemDesc Where AccBookType = ?" +
                " And AccBookCode = ?" +
                " And CenterCode = ?" +
                " And ItemCode = ?" +
                " And ColCode = ?";
                dbpool.prepareStatement(strSQL);
                // Binds the five filter values in the order of the WHERE clause, positions 1 to 5.
                int index = 1;
                dbpool.setString(index++, accBookType);
                dbpool.setString(index++, accBookCode);
                dbpool.setString(index++, centerCode);
                dbpool.setString(index++, itemCode);
                dbpool.setString(index++, colCode);
                ResultSet result = dbpool.executePreparedQuery();

                //读取列值
                if (result.next()) {
                        // Only the first row's ColValue is taken; with no ORDER BY, the database
                        // decides which row that is.
                        articleCode = result.getString(1);
                }
                result.close();
                dbpool.closePreparedStatement();
                // Both the result set and the statement are closed before the value is returned.
                return articleCode;
        }

        /**
         * Has an empty body, so running the class as a program does nothing.
         */
        public static void main(String[] args) {
        }
}
