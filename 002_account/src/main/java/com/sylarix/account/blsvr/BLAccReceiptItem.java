package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReceiptItem;
import com.sylarix.account.schema.AccReceiptItemSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: 单证直通车</p>
 *
 * <p>Description: 客户端与服务器端保持接口一致就可以了</p>
 *
 */
public class BLAccReceiptItem
{
    //定义向量（集合）以便存放查询出来的数据;这里默认值为空，表示什么数据也没有
    private Vector schemas = new Vector();


    //加入初始化操作，为数组SCHEMAS赋空值
    public void initArr() throws Exception
    {
        schemas = new Vector();
    }
    
    //向向量schemas中添加schema
    public void setArr(AccReceiptItemSchema iAccReceiptItemSchema) throws Exception
    {
        try
        {
            //将传继过来的值保存于向量集schemas当中
            schemas.add(iAccReceiptItemSchema);
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    //从向量schemas中取出一条保存的schema记录
    public AccReceiptItemSchema getArr(int index) throws Exception
    {
        AccReceiptItemSchema accReceiptItemSchema = null;
        try
        {
            accReceiptItemSchema = (AccReceiptItemSchema) schemas.get(index);
            return accReceiptItemSchema;
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    //删除向量schemas中第index个schema
    public void remove(int index) throws Exception
    {
        try
        {
            schemas.remove(index);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //返回向量schemas中所容纳的schema个数
    public int getSize() throws Exception
    {
        return schemas.size();
    }


    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param iWherePart 查询条件
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(String iWherePart) throws UserException, Exception
    {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }


    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param iWherePart 查询条件
     * @param iLimitCount 查询结果数量上限（不大于0表示全查）
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
		
        if (iLimitCount > 0)
        {
            if (dbAccReceiptItem.getCount(iWherePart) > iLimitCount)
            {
                //用户自定义异常
                throw new UserException(-98, -1003, "BLAccReceiptItem.query");
            }
        }

        //加入初始化操作，为数组SCHEMAS赋空值
        initArr();
        strSqlStatement = " SELECT * FROM AccReceiptItem WHERE " + iWherePart;
        schemas = dbAccReceiptItem.findByConditions(strSqlStatement);
    }

    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param dbpool 数据库连接池
     * @param iWherePart 查询条件
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * <p>方法说明: 按给定的条件从数据库中检索数据. </p>
     * @param dbpool 数据库连接池
     * @param iWherePart 查询条件
     * @param iLimitCount 查询结果数量上限（不大于0表示全查）
     * @return 无返回值
     * @throws com.sylarix.utility.error.UserException 用户自定义异常
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
    {
        String strSqlStatement = "";
        DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
        if (iLimitCount > 0)
        {
            if (dbAccReceiptItem.getCount(iWherePart) > iLimitCount)
            {
                //用户自定义异常
                throw new UserException(-98, -1003, "BLAccReceiptItem.query");
            }
        }
        //加入初始化操作，为数组SCHEMAS赋空值
        initArr();
        strSqlStatement = " SELECT * FROM AccReceiptItem WHERE " + iWherePart;
        schemas = dbAccReceiptItem.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * <p>方法说明: 将相应记录保存到数据库中. </p>
     * @param dbpool 数据库连接池
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void save(DbPool dbpool) throws Exception
    {
        DBAccReceiptItem dbAccReceiptItem = new DBAccReceiptItem();
        int i = 0;

        for (i = 0; i < schemas.size(); i++)
        {
            dbAccReceiptItem.setSchema((AccReceiptItemSchema)schemas.get(i));
            dbAccReceiptItem.insert(dbpool);
        }
    }

    /**
     * <p>方法说明: 将相应记录保存到数据库中，失败时回滚并抛出异常. </p>
     * @return 无返回值
     * @throws java.lang.Exception
     * @see java.lang.Exception
     */
    public void save() throws Exception
    {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try
        {
            dbpool.beginTransaction();
            this.save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e)
        {
            dbpool.rollbackTransaction();
            throw e;
        }
        finally
        {
            dbpool.close();
        }
    }

    /**
     * <p>方法说明: 可直接运行. </p>
     *
     * @param args 命令行参数
     *
     * @return 无返回值
     */
    public static void main(String[] args)
    {
 
    }
}
