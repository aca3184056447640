/*
 * Buffers AccSubVoucherTemp rows in a Vector and moves them to and from the database through
 * DBAccSubVoucherTemp. The query methods reject a result whose count exceeds a limit, then replace
 * the buffer with the fetched rows. The save methods insert the buffered rows in index order,
 * either on the caller's pool or inside a transaction of their own.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubVoucherTemp;
import com.sylarix.account.schema.AccSubVoucherTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: 业务逻辑类(BLAccSubVoucherTemp)</p>
 */
public class BLAccSubVoucherTemp
{
    /**
     * Shared buffer: query results replace it, setArr and remove edit it, and save reads it.
     */
    private Vector schemas = new Vector();

    public BLAccSubVoucherTemp() {}

    /**
     * 初始化公共区域
     */
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }

    /**
     * 设置集合
     * @param iAccSubVoucherTempSchema
     */
    public void setArr(AccSubVoucherTempSchema iAccSubVoucherTempSchema) throws Exception
    {
    	try {
				schemas.add(iAccSubVoucherTempSchema);
		} catch (Exception e) {
			throw e ;
		}
    }

    /**
     * 得到集合
     * @param index
     */
    public AccSubVoucherTempSchema getArr(int index) throws Exception
    {
    	AccSubVoucherTempSchema accSubVoucherTempSchema = null;
    	try {
				accSubVoucherTempSchema = (AccSubVoucherTempSchema)schemas.get(index);
				return accSubVoucherTempSchema;
		} catch (Exception e) {
			throw e ;
		}
    }

    /**
     * 删除集合内元素
     * @param index
     */
    public void remove(int index) throws Exception
    {
    	try {
				schemas.remove(index);
		} catch (Exception e) {
			throw e ;
		}
    }

    /**
     * 获取集合的大小
     */
    public int getSize() throws Exception
    {
        return schemas.size();
    }

    /**
     * 查询
     */
    public void query(String iWherePart) throws UserException, Exception
    {
   	
    	// The default limit is parsed from the trimmed QUERY_LIMIT_COUNT property.
    	query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {

    	String strSqlStatement = "";
    	DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();

        //查询数量限制
        if(iLimitCount > 0 ) {
            if(dbAccSubVoucherTemp.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccSubVoucherTemp.query");
            }
        }

        //初始化公共区域
        initArr();

        //组装SQL
        strSqlStatement=new StringBuffer(" SELECT * FROM AccSubVoucherTemp WHERE ")
            .append(iWherePart)
            .toString();

        schemas = dbAccSubVoucherTemp.findByConditions(strSqlStatement);
    }

    /**
     * 查询
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
    	query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 查询
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {

    	String strSqlStatement = "";
    	DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();

        //查询数量限制
        if(iLimitCount > 0 ) {
            if(dbAccSubVoucherTemp.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,-1003,"BLAccSubVoucherTemp.query");
            }
        }

        //初始化公共区域
        initArr();

        //组装SQL
        strSqlStatement=new StringBuffer(" SELECT * FROM AccSubVoucherTemp WHERE ")
            .append(iWherePart)
            .toString();

        // This overload reads the rows through the caller's pool and leaves that pool open.
        schemas = dbAccSubVoucherTemp.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * 保存（新增）
     */
    public void save(DbPool dbpool) throws Exception
    {
        //创建数据库操作类实例
        DBAccSubVoucherTemp dbAccSubVoucherTemp = new DBAccSubVoucherTemp();

        //新增数据
        int i = 0;

        // The rows are inserted in index order with one reused DB object. Transaction control is
        // left to the caller.
        for(i=0; i < schemas.size(); i++)
        {
            dbAccSubVoucherTemp.setSchema((AccSubVoucherTempSchema)schemas.get(i));
            dbAccSubVoucherTemp.insert(dbpool);
        }
    }

    /**
     * 保存（新增），失败时回滚
     */
    public void save() throws Exception
    {
        //创建数据库连接池实例
        DbPool dbpool = new DbPool();

        //打开数据库连接池
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

        // If any insert fails, the rollback undoes the rows already written and the exception is
        // rethrown. The finally block closes the pool on success and on failure.
        try
        {
            //开启事务
            dbpool.beginTransaction();

            //保存数据
            save(dbpool);

            //提交更改
            dbpool.commitTransaction();
        }
        catch(Exception e)
        {
            //回滚更改
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            //关闭数据库连接池
            dbpool.close();
        }
    }
    public static  void main(String args[])
    {
    }
}
