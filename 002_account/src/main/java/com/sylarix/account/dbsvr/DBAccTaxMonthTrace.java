/*
 * Reads and writes rows of the AccTaxMonthTrace table, taking the row values from the schema
 * fields this class inherits. Insert, delete and update each come in two forms: one binds and runs
 * a statement on a DbPool the caller has already opened, and the other opens its own connection on
 * the DDCCDATASOURCE data source, runs the first form inside a transaction and then closes the
 * connection. Delete and update find a row by the five columns CertiType, SerialNo, TaxKindCode,
 * TaxYearMonth and CenterCode. The counting and query methods only read, and the queries build new
 * schema objects from the result rows instead of filling this one.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccTaxMonthTraceSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * AccTaxMonthTrace表数据库操作类
 */
public class DBAccTaxMonthTrace extends AccTaxMonthTraceSchema
{
    /**
     * 插入记录到数据库，使用方法时需要传入数据库连接实例
     * @param dbpool DbPool 数据库连接实例
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception
    {
        StringBuffer SQL = null;

        /**
         * 生成SQL语句
         */
        SQL = new StringBuffer(200);
        // Sixteen columns are named here and the VALUES list below holds sixteen placeholders, so
        // adding or dropping a column means changing the column list, the placeholders and the
        // binding sequence together, all in the same order.
        SQL.append("INSERT INTO AccTaxMonthTrace (");
        SQL.append("CertiType,");
        SQL.append("SerialNo,");
        SQL.append("TaxKindCode,");
        SQL.append("TaxKindName,");
        SQL.append("ItemCode,");
        SQL.append("TaxKey,");
        SQL.append("TaxYearMonth,");
        SQL.append("Balance,");
        SQL.append("CenterCode,");
        SQL.append("AccBookType,");
        SQL.append("AccBookCode,");
        SQL.append("YearMonth,");
        SQL.append("VoucherNo,");
        SQL.append("OperatorCode,");
        SQL.append("CreateDate,");
        SQL.append("Flag ");
        SQL.append(") ");
        SQL.append("VALUES(");
        SQL.append("?,?,?,?,?,");
        SQL.append("?,?,?,?,?,");
        SQL.append("?,?,?,?,?,");
        SQL.append("?");
        SQL.append(")");
        String strSQL = SQL.toString();

        /**
         * 设置语句参数
         */
        dbpool.prepareStatement(strSQL);
        // intIndex grows after each bind, so the order of the setter calls alone decides which
        // placeholder gets which value: CertiType lands on 1, SerialNo on 2 and Flag on 16.
        int intIndex = 1;
        dbpool.setString(intIndex++, getCertiType());
        dbpool.setInt(intIndex++, getSerialNo());
        dbpool.setString(intIndex++, getTaxKindCode());
        dbpool.setString(intIndex++, getTaxKindName());
        dbpool.setString(intIndex++, getItemCode());
        dbpool.setString(intIndex++, getTaxKey());
        dbpool.setString(intIndex++, getTaxYearMonth());
        dbpool.setDouble(intIndex++, getBalance());
        dbpool.setString(intIndex++, getCenterCode());
        dbpool.setString(intIndex++, getAccBookType());
        dbpool.setString(intIndex++, getAccBookCode());
        dbpool.setString(intIndex++, getYearMonth());
        dbpool.setString(intIndex++, getVoucherNo());
        dbpool.setString(intIndex++, getOperatorCode());
        dbpool.setDateTime(intIndex++, getCreateDate());
        dbpool.setString(intIndex++, getFlag());
        // No commit is issued here: when the caller passes its own DbPool, the caller decides when
        // to commit or roll back, and insert() commits after this returns.
        dbpool.executePreparedUpdate();

        //关闭语句
        dbpool.closePreparedStatement();
    }

    /**
     * 插入记录，不使用数据库连接时使用
     * @throws Exception
     */
    public void insert() throws Exception
    {
        // Each call gets a new connection, so this insert is committed on its own and cannot join
        // a transaction that another method holds; use insert(DbPool) for that.
        DbPool dbpool = new DbPool();
        //连接数据源
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            //启动事务
            dbpool.beginTransaction();
            //写入数据到数据库
            insert(dbpool);
            //提交事务
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            //回滚事务
            dbpool.rollbackTransaction();
            //关闭数据库连接
            dbpool.close();
            // The exception is rethrown after the rollback so the caller still sees the failure,
            // and the finally block runs on this path too.
            throw e;
        }
        finally
        {
            //关闭数据库连接
            dbpool.close();
        }
    }

    /**
     * 从数据库删除一条记录，使用方法时需要传入数据库连接实例
     * @param dbpool DbPool 数据库连接实例
     * @throws Exception
     */
    public void delete(DbPool dbpool, String iCertiType, int iSerialNo, String iTaxKindCode, String iTaxYearMonth, String iCenterCode) throws Exception
    {
        StringBuffer SQL = null;

        /**
         * 生成SQL语句
         */
        SQL = new StringBuffer(100);
        // All five key values are required, and a row is removed only when every one of them
        // matches; update uses the same five-column key.
        SQL.append("DELETE FROM AccTaxMonthTrace ");
        SQL.append("WHERE ");
        SQL.append("CertiType = ? And ");
        SQL.append("SerialNo = ? And ");
        SQL.append("TaxKindCode = ? And ");
        SQL.append("TaxYearMonth = ? And ");
        SQL.append("CenterCode = ?");
        String strSQL = SQL.toString();

        /**
         * 设置语句参数
         */
        dbpool.prepareStatement(strSQL);
        int intIndex = 1;
        dbpool.setString(intIndex++, iCertiType);
        // SerialNo is the only numeric key column and is bound with setInt, and these five binds
        // must follow the order of the WHERE text.
        dbpool.setInt(intIndex++, iSerialNo);
        dbpool.setString(intIndex++, iTaxKindCode);
        dbpool.setString(intIndex++, iTaxYearMonth);
        dbpool.setString(intIndex++, iCenterCode);
        dbpool.executePreparedUpdate();

        //关闭语句
        dbpool.closePreparedStatement();
    }

    /**
     * 删除指定记录，不使用数据库连接时使用
     * @throws Exception
     */
    public void delete(String iCertiType, int iSerialNo, String iTaxKindCode, String iTaxYearMonth, String iCenterCode) throws Exception
    {
        DbPool dbpool = new DbPool();
        //连接数据源
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // On failure the delete is rolled back and the exception rethrown; on success it is
        // committed before the connection is closed.
        try
        {
            //启动事务
            dbpool.beginTransaction();
            //从数据库删除记录
            delete(dbpool, iCertiType, iSerialNo, iTaxKindCode, iTaxYearMonth, iCenterCode);
            //提交事务
            dbpool.commitTransaction();
            //关闭数据库连接
            dbpool.close();
        }
        catch (Exception e)
        {
            //回滚事务
            dbpool.rollbackTransaction();
            //关闭数据库连接
            dbpool.close();
            throw e;
        }
        finally
        {
            //关闭数据库连接
            dbpool.close();
        }
    }

    /**
     * 修改记录到数据库，使用方法时需要传入数据库连接实例
     * @param dbpool DbPool 数据库连接实例
     * @throws Exception
     */
    public void update(DbPool dbpool) throws Exception
    {
        StringBuffer SQL = null;

        /**
         * 生成SQL语句
         */
        SQL = new StringBuffer(200);
        // Only the ten non-key columns are rewritten; OperatorCode is not in the SET list, so an
        // update keeps the OperatorCode already stored in the row.
        SQL.append("UPDATE AccTaxMonthTrace SET ");
        SQL.append("TaxKindName = ?, ");
        SQL.append("ItemCode = ?, ");
        SQL.append("TaxKey = ?, ");
        SQL.append("Balance = ?, ");
        SQL.append("AccBookType = ?, ");
        SQL.append("AccBookCode = ?, ");
        SQL.append("YearMonth = ?, ");
        SQL.append("VoucherNo = ?, ");
        SQL.append("CreateDate = ?, ");
        SQL.append("Flag = ? ");
        SQL.append("WHERE ");
        SQL.append("CertiType = ? And ");
        SQL.append("SerialNo = ? And ");
        SQL.append("TaxKindCode = ? And ");
        SQL.append("TaxYearMonth = ? And ");
        SQL.append("CenterCode = ?");
        String strSQL = SQL.toString();

        /**
         * 设置语句参数
         */
        dbpool.prepareStatement(strSQL);
        // The indexes are written out rather than counted: 1 to 10 follow the SET list and 11 to
        // 15 follow the WHERE key, so adding a SET column shifts every later index by one, and
        // CertiType, for example, would move from 11 to 12.
        dbpool.setString(1, getTaxKindName());
        dbpool.setString(2, getItemCode());
        dbpool.setString(3, getTaxKey());
        dbpool.setDouble(4, getBalance());
        dbpool.setString(5, getAccBookType());
        dbpool.setString(6, getAccBookCode());
        dbpool.setString(7, getYearMonth());
        dbpool.setString(8, getVoucherNo());
        dbpool.setDateTime(9, getCreateDate());
        dbpool.setString(10, getFlag());
        dbpool.setString(11, getCertiType());
        dbpool.setInt(12, getSerialNo());
        dbpool.setString(13, getTaxKindCode());
        dbpool.setString(14, getTaxYearMonth());
        dbpool.setString(15, getCenterCode());
        // This method does not check how many rows changed, so a key that matches no row is not
        // reported here.
        dbpool.executePreparedUpdate();

        //关闭语句
        dbpool.closePreparedStatement();
    }

    /**
     * 更新数据库中的记录，不使用数据库连接时使用
     * @throws Exception
     */
    public void update() throws Exception
    {
        DbPool dbpool = new DbPool();
        //连接数据源
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // The update runs in its own transaction on a new connection, and a failure rolls it
            // back before the exception is rethrown.
            dbpool.beginTransaction();
            //写入修改到数据库
            update(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            //回滚事务
            dbpool.rollbackTransaction();
            //关闭数据库连接
            dbpool.close();
            throw e;
        }
        finally
        {
            //关闭数据库连接
            dbpool.close();
        }
    }

    public void open(String strSQL)
    {
        //本方法不实现
    }

    public void fetch(int intRowCount)
    {
        //本方法不实现
    }

    public void close()
    {
        //本方法不实现
    }

    public int getCount(DbPool dbpool, String strWhere) throws Exception
    {
        int intCount = 0;
        // strWhere is appended after WHERE as it stands, so the caller passes only the condition;
        // for example, CenterCode = '01' gives SELECT COUNT(*) FROM AccTaxMonthTrace WHERE
        // CenterCode = '01'.
        String strSQL = " SELECT COUNT(*) FROM AccTaxMonthTrace WHERE " + strWhere;

        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) returns one row, so only that single value is read; if no row comes back, the
        // result stays 0.
        if(rs.next())
        {
            intCount = rs.getInt(1);
            rs.close();
        }
        return intCount;
    }

    public int getCount(String strWhere) throws Exception
    {
        int intCount = 0;
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            // No transaction is started, since counting only reads.
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch(Exception e)
        {
            //关闭数据库连接
            dbpool.close();
            throw e;
        }
        finally
        {
            //关闭数据库连接
            dbpool.close();
        }
        return intCount;
    }

    public Vector findByConditions(String strWhere) throws Exception, SQLException, NamingException
    {
        Vector vet = new Vector();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // Once the connection is open, finally closes it on every exit; SQLException and
        // NamingException are caught only to close and rethrow, and any other exception passes
        // straight through.
        try
        {
            vet = findByConditions(dbpool, strWhere);
        }
        catch (SQLException sqle)
        {
            //关闭数据库连接
            dbpool.close();
            throw sqle;
        }
        catch (NamingException ne)
        {
            //关闭数据库连接
            dbpool.close();
            throw ne;
        }
        finally
        {
            //关闭数据库连接
            dbpool.close();
        }
        return vet;
    }

    public Vector findByConditions(DbPool dbpool, String strWhere) throws SQLException, NamingException
    {
        Vector vData = new Vector();
        AccTaxMonthTraceSchema ta = null;
        // strWhere is run as the entire SQL text and is not added to a WHERE clause, so the caller
        // must pass a complete SELECT whose result holds every column read in the loop below; a
        // column missing from it makes the named getter throw SQLException.
        String strSQL = strWhere;

        ResultSet rsResult = dbpool.query(strSQL);
        while (rsResult.next())
        {
            // Each row becomes a new AccTaxMonthTraceSchema rather than a DBAccTaxMonthTrace, and
            // this object's own fields are not touched.
            ta = new AccTaxMonthTraceSchema();
            ta.setCertiType(rsResult.getString("CertiType"));
            ta.setSerialNo(rsResult.getInt("SerialNo"));
            ta.setTaxKindCode(rsResult.getString("TaxKindCode"));
            ta.setTaxKindName(rsResult.getString("TaxKindName"));
            ta.setItemCode(rsResult.getString("ItemCode"));
            ta.setTaxKey(rsResult.getString("TaxKey"));
            ta.setTaxYearMonth(rsResult.getString("TaxYearMonth"));
            ta.setBalance(rsResult.getDouble("Balance"));
            ta.setCenterCode(rsResult.getString("CenterCode"));
            ta.setAccBookType(rsResult.getString("AccBookType"));
            ta.setAccBookCode(rsResult.getString("AccBookCode"));
            ta.setYearMonth(rsResult.getString("YearMonth"));
            ta.setVoucherNo(rsResult.getString("VoucherNo"));
            ta.setOperatorCode(rsResult.getString("OperatorCode"));
            // CreateDate is read as a SQL date and wrapped in a DateTime before it is stored.
            ta.setCreateDate(new DateTime(rsResult.getDate("CreateDate"), 16));
            ta.setFlag(rsResult.getString("Flag"));
            vData.add(ta);
        }
        rsResult.close();

        // An empty Vector comes back when the query matches no rows.
        return vData;
    }

    public static void main(String[] args)
    {
    }
}
