/*
 * Reads and writes rows of the AccTaxPayCode table, taking the row values from the inherited
 * schema fields. Insert, delete and update each have a form that works on a DbPool the caller
 * supplies, and a form that opens its own connection on the DDCCDATASOURCE data source, runs the
 * first form inside a transaction and then closes the connection. Delete and update find rows by
 * CenterCode, AccBookType, AccBookCode and TaxKindCode. There are two query styles:
 * findByConditions fills every column of a new schema object for each row, while findByCondition
 * reads only the first three result columns, by position, into a List.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccTaxPayCodeSchema;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * AccTaxPayCode表数据库操作类
 */
public class DBAccTaxPayCode extends AccTaxPayCodeSchema
{
    /**
     * 插入记录到数据库，使用方法时需要传入数据库连接实例
     * @param dbpool DbPool 数据库连接实例
     * @throws Exception
     */
    public void insert(DbPool dbpool) throws Exception
    {
        /**
         * 生成SQL语句
         */
        String strSQL = "INSERT INTO AccTaxPayCode "
                      + "(CenterCode,AccBookType,AccBookCode,WLCenterCode,TaxKindCode,TaxKindName,TaxKey,StartDate,EndDate,CreateDate,Flag,Debititem,Credititem,Bankititem,ArticleCode09,ArticleCode15,ValidStatus )"
                      + "  VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        /**
         * 设置语句参数
         */
        dbpool.prepareStatement(strSQL);
        // The binds must follow the seventeen-column list in the INSERT text, from CenterCode at 1
        // to ValidStatus at 17; the columns are named only in the SQL string, so putting a setter
        // out of order binds a value into the wrong column.
        int intIndex = 1;
        dbpool.setString(intIndex++, getCenterCode());
        dbpool.setString(intIndex++, getAccBookType());
        dbpool.setString(intIndex++, getAccBookCode());
        dbpool.setString(intIndex++, getWLCenterCode());
        dbpool.setString(intIndex++, getTaxKindCode());
        dbpool.setString(intIndex++, getTaxKindName());
        dbpool.setString(intIndex++, getTaxKey());
        // StartDate, EndDate and CreateDate are the three date columns, and each one goes through
        // setDateTime rather than setString.
        dbpool.setDateTime(intIndex++, getStartDate());
        dbpool.setDateTime(intIndex++, getEndDate());
        dbpool.setDateTime(intIndex++, getCreateDate());
        dbpool.setString(intIndex++, getFlag());
        dbpool.setString(intIndex++, getDebititem());
        dbpool.setString(intIndex++, getCredititem());
        dbpool.setString(intIndex++, getBankititem());
        dbpool.setString(intIndex++, getArticleCode09());
        dbpool.setString(intIndex++, getArticleCode15());
        dbpool.setString(intIndex++, getValidStatus());
        // No commit is issued here, so the transaction belongs to whoever opened dbpool; insert()
        // commits after this returns.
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
        // Each call gets its own connection, so this insert commits on its own and cannot share a
        // transaction that a caller already holds.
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
            // After the rollback, the original exception is rethrown so the caller sees the
            // failure, and finally still runs.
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
    public void delete(DbPool dbpool,String centerCode, String accBookType,String accBookCode,String taxKindCode) throws Exception
    {
        /**
         * 生成SQL语句
         */
        String strSQL = " Delete From AccTaxPayCode "
                       +" Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And TaxKindCode = ?";

        /**
         * 设置语句参数
         */
        dbpool.prepareStatement(strSQL);
        // The four values are bound in WHERE order, centerCode, accBookType, accBookCode and then
        // taxKindCode, and a row is removed only when all four match.
        int intIndex = 1;
        dbpool.setString(intIndex++, centerCode);
        dbpool.setString(intIndex++, accBookType);
        dbpool.setString(intIndex++, accBookCode);
        dbpool.setString(intIndex++, taxKindCode);
        dbpool.executePreparedUpdate();

        //关闭语句
        dbpool.closePreparedStatement();
    }

    /**
     * 删除指定记录，不使用数据库连接时使用
     * @throws Exception
     */
    public void delete(String centerCode, String accBookType,String accBookCode,String taxKindCode) throws Exception
    {
        DbPool dbpool = new DbPool();
        //连接数据源
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // The delete is committed on success; on failure it is rolled back and the exception is
        // rethrown.
        try
        {
            //启动事务
            dbpool.beginTransaction();
            //从数据库删除记录
            delete(dbpool, centerCode,accBookType,accBookCode,taxKindCode);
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
        /**
         * 生成SQL语句
         */
        String strSQL = "UPDATE AccTaxPayCode SET "
                      + "WLCenterCode = ?, TaxKindName = ?, TaxKey = ?, StartDate = ?, EndDate = ?, CreateDate = ?, Flag = ?, Debititem = ?, Credititem = ?, Bankititem = ?, ArticleCode09 = ?, ArticleCode15 = ?, ValidStatus = ? "
                      + "WHERE "
                      + "CenterCode = ? And AccBookType = ? And AccBookCode = ? And TaxKindCode = ?";

        /**
         * 设置语句参数
         */
        dbpool.prepareStatement(strSQL);
        // Indexes 1 to 13 fill the SET list in its written order and 14 to 17 fill the key in the
        // WHERE clause; the key columns are never changed by an update, so moving a row to another
        // key takes a delete followed by an insert.
        dbpool.setString(1, getWLCenterCode());
        dbpool.setString(2, getTaxKindName());
        dbpool.setString(3, getTaxKey());
        dbpool.setDateTime(4, getStartDate());
        dbpool.setDateTime(5, getEndDate());
        dbpool.setDateTime(6, getCreateDate());
        dbpool.setString(7, getFlag());
        dbpool.setString(8, getDebititem());
        dbpool.setString(9, getCredititem());
        dbpool.setString(10, getBankititem());
        dbpool.setString(11, getArticleCode09());
        dbpool.setString(12, getArticleCode15());
        dbpool.setString(13, getValidStatus());
        dbpool.setString(14, getCenterCode());
        dbpool.setString(15, getAccBookType());
        dbpool.setString(16, getAccBookCode());
        dbpool.setString(17, getTaxKindCode());
        // Nothing here checks how many rows changed, so a key that matches no row is not reported
        // by this method.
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
            // The update runs in its own transaction on a new connection, committing on success
            // and rolling back before rethrowing on failure.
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
        // strWhere is appended after WHERE unchanged, so the caller gives only the condition; for
        // example, TaxKindCode = 'A' gives SELECT COUNT(*) FROM AccTaxPayCode WHERE TaxKindCode =
        // 'A'.
        String strSQL = " SELECT COUNT(*) FROM AccTaxPayCode WHERE " + strWhere;

        ResultSet rs = dbpool.query(strSQL);
        // COUNT(*) yields a single row, and if none comes back the count stays 0.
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
            // No transaction is started here, since counting only reads.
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
        // Once the connection is open, finally closes it on every exit; the two catch blocks close
        // and rethrow their exceptions, and other exceptions pass straight through.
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
        AccTaxPayCodeSchema ta = null;
        // strWhere is executed as the whole SQL statement, not as a condition, so it must be a
        // complete SELECT whose result includes every column read below; a missing column makes
        // that getter throw SQLException.
        String strSQL = strWhere;

        ResultSet rsResult = dbpool.query(strSQL);
        while (rsResult.next())
        {
            ta = new AccTaxPayCodeSchema();
            // Some labels here are written in a different case, such as centerCode and
            // wlcenterCode; JDBC matches column labels without regard to case, so they still read
            // the CenterCode and WLCenterCode columns.
            ta.setCenterCode(rsResult.getString("centerCode"));
            ta.setAccBookType(rsResult.getString("accBookType"));
            ta.setAccBookCode(rsResult.getString("accBookCode"));
            ta.setWLCenterCode(rsResult.getString("wlcenterCode"));
            ta.setTaxKindCode(rsResult.getString("TaxKindCode"));
            ta.setTaxKindName(rsResult.getString("TaxKindName"));
            ta.setTaxKey(rsResult.getString("TaxKey"));
            // The three dates are read with getDate, and each is wrapped in a DateTime built with
            // the same constant.
            ta.setStartDate(new DateTime(rsResult.getDate("StartDate"), 13));
            ta.setEndDate(new DateTime(rsResult.getDate("EndDate"), 13));
            ta.setCreateDate(new DateTime(rsResult.getDate("CreateDate"), 13));
            ta.setFlag(rsResult.getString("Flag"));
            ta.setDebititem(rsResult.getString("Debititem"));
            ta.setCredititem(rsResult.getString("Credititem"));
            ta.setValidStatus(rsResult.getString("ValidStatus"));
            ta.setBankititem(rsResult.getString("Bankititem"));
            ta.setArticleCode09(rsResult.getString("ArticleCode09"));
            ta.setArticleCode15(rsResult.getString("ArticleCode15"));

            // Each row becomes a new AccTaxPayCodeSchema, and the Vector is empty when nothing
            // matches.
            vData.add(ta);
        }
        rsResult.close();

        return vData;
    }


    public List findByCondition(DbPool dbpool, String strWhere) throws Exception
    {
    	List vData = new ArrayList();
        AccTaxPayCodeSchema ta = null;
        String strSQL = strWhere;
        try
        {
        	// The query text is again taken whole from strWhere, but only the first three result
        	// columns are read, by position, so the SELECT must list TaxKindCode, TaxKindName and
        	// TaxKey in that order and their column names do not matter.
        	ResultSet rsResult = dbpool.query(strSQL);
        	while (rsResult.next())
        	{
        		// Only those three fields are set on each new object, and its other fields are not
        		// filled from the row.
        		ta = new AccTaxPayCodeSchema();
        		ta.setTaxKindCode(rsResult.getString(1));
        		ta.setTaxKindName(rsResult.getString(2));
        		ta.setTaxKey(rsResult.getString(3));
        		
        		vData.add(ta);
        	}
        	rsResult.close();
        	
        	// Returns an ArrayList, which is empty when the query matches nothing.
        	return vData;       	
        }catch(Exception e){
        	 throw e;
        }
       
    }
    
    
    public List findByCondition(String strWhere) throws Exception, SQLException, NamingException
    {
        List vet = new ArrayList();
        DbPool dbpool = new DbPool();

        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        // Unlike findByConditions(String), the handlers here only rethrow and leave the closing to
        // finally, which runs on every exit once the connection has opened.
        try
        {
            vet = findByCondition(dbpool, strWhere);
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }
        catch (NamingException ne)
        {
            throw ne;
        }
        finally
        {
            //关闭数据库连接
            dbpool.close();
        }
        return vet;
    }
    
    
    public static void main(String[] args)
    {

    }

}
