/*
 * Loads records of the AccMonthWorkLoad table into an in-memory vector and writes held records
 * back as inserts. A query replaces the vector with the fetched rows after an optional row-count
 * check against a limit. getArr, getSize and remove then work on that vector by zero-based index.
 * save(DbPool) inserts each held record on the caller's pool with no transaction of its own.
 * save() opens a pool on the DDCCDATASOURCE property, wraps the inserts in one transaction, rolls
 * back on any failure and always closes the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMonthWorkLoad;
import com.sylarix.account.schema.AccMonthWorkLoadSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccMonthWorkLoad
    {
    //使用向量来存储查询到的数据
    private Vector schemas = new Vector();

    /**
     * 初始化记录表的数据
     * @throws Exception
     */
    public void initArr() throws Exception {
            schemas = new Vector();
    }

    public void setArr(AccMonthWorkLoadSchema iAccMonthWorkLoadSchema) throws Exception {
            try
            {
            schemas.add(iAccMonthWorkLoadSchema);
        }
            catch( Exception e )
        {
            throw e;
        }
    }    

    public AccMonthWorkLoadSchema getArr(int index) throws Exception {
        AccMonthWorkLoadSchema accMonthWorkLoadSchema = null;
            try
            {
                accMonthWorkLoadSchema = (AccMonthWorkLoadSchema)schemas.get(index);
        }
            catch( Exception e )
        {
            throw e;
        }
            return accMonthWorkLoadSchema;
    }

		public void remove(int index) throws Exception {
        try
        {
				schemas.remove(index);
        }
        catch( Exception e )
        {
            throw e;
        }
		}
        
		public int getSize() throws Exception {
			return schemas.size();
		}
    
    /**
     * 查询记录表中信息并保存到schemas对象中
     * @param iWherePart 查询条件
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
    	// QUERY_LIMIT_COUNT is read on each call and must parse as an int after trimming, or
    	// NumberFormatException is thrown before the database is touched.
    	query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {

        String strSqlStatement = "";
        // A limit above zero compares the helper's count for the same condition and throws
        // UserException when the count is exceeded, leaving held records unchanged; zero or less
        // fetches with no cap.
        DBAccMonthWorkLoad dbAccMonthWorkLoad = new DBAccMonthWorkLoad();

        //判断数据库提取的行数条数是否超过了限制
        if ((iLimitCount > 0) && (dbAccMonthWorkLoad.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLAccMonthWorkLoad.query");
        }

        initArr();

        strSqlStatement = " SELECT * FROM AccMonthWorkLoad WHERE " + iWherePart;
        
        schemas = dbAccMonthWorkLoad.findByConditions(strSqlStatement);
        
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
    	query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {

        String strSqlStatement = "";
        DBAccMonthWorkLoad dbAccMonthWorkLoad = new DBAccMonthWorkLoad();

        //判断数据库提取的行数条数是否超过了限制
        if ((iLimitCount > 0) && (dbAccMonthWorkLoad.getCount(iWherePart) > iLimitCount)) {
            throw new UserException(-98, -1003, "BLAccMonthWorkLoad.query");
        }

        initArr();

        strSqlStatement = " SELECT * FROM AccMonthWorkLoad WHERE " + iWherePart;
        
        schemas = dbAccMonthWorkLoad.findByConditions(dbpool,strSqlStatement);
        
    }

    public void save(DbPool dbpool) throws Exception {

    	DBAccMonthWorkLoad dbAccMonthWorkLoad = new DBAccMonthWorkLoad();
            int i=0;
            for ( i=0; i <  schemas.size(); i++)
            {
		    // Records are inserted in vector order through one reused helper; a failure stops the
		    // loop, and save() then rolls back those already inserted.
		    dbAccMonthWorkLoad.setSchema((AccMonthWorkLoadSchema)schemas.get(i));
                    dbAccMonthWorkLoad.insert(dbpool);
            }
	}
    
    public void save() throws Exception
    {
    	DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
    	try
    	{
    		dbpool.beginTransaction();
			save( dbpool );
			dbpool.commitTransaction();
    	}
    	catch(Exception e)
		{
			dbpool.rollbackTransaction();
			throw e;
		}
		finally
		{
			dbpool.close();
		}

    }

   public static void main(String args[]) {

   }
}
