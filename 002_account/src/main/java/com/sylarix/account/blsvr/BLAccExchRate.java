/*
 * Holds a list of exchange-rate records for the AccExchRate table. The list is filled one record
 * at a time by setArr, or replaced by query with the rows matching a caller-supplied WHERE
 * fragment. save inserts every held record. editExchRate replaces one rate by deleting the row for
 * its source currency, destination currency and exchange type, then inserting. deleteExchRate
 * deletes the row keyed by each held record. Overloads without a DbPool open one on
 * DDCCDATASOURCE, run the pool version in a single transaction, roll back and rethrow on failure,
 * and close the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccExchRate;
import com.sylarix.account.schema.AccExchRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccExchRate
{
    /**
     * Logs exception messages at debug level only.
     */
    private static final Log logger= LogFactory.getLog(BLAccExchRate.class);
	/**
	 * Every method here shares this list. query replaces the vector with the loaded result, so
	 * records added through setArr before a query are dropped.
	 */
	private Vector schemas = new Vector();
	public void initArr()throws Exception
	{
		schemas = new Vector();
	}
	public void setArr(AccExchRateSchema iAccExchRateSchema) throws Exception
	{
		try		{
			schemas.add(iAccExchRateSchema);
		}catch(Exception e)		{
			throw e;
		}		return ;
	}
	public AccExchRateSchema getArr(int index) throws Exception
	{
		AccExchRateSchema accExchRateSchema = null;
		try
		{
			// The index must lie in 0 to getSize()-1; otherwise Vector.get throws
			// ArrayIndexOutOfBoundsException, which is passed on unchanged.
			accExchRateSchema = (AccExchRateSchema)schemas.get(index);
		}catch(Exception e)		{
			throw e;
		}		return accExchRateSchema;
	}
	public void remove(int index) throws Exception
	{
		try		{
			schemas.remove(index) ;
		}catch(Exception e)		{
			throw e;
		}		return ;
	}
	public int getSize() throws Exception
	{
		return  schemas.size();
	}
	public void query(String iWherePart) throws UserException,Exception
	{
		// The default limit comes from QUERY_LIMIT_COUNT; a non-numeric value makes parseInt throw
		// before any database access.
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccExchRate dbAccExchRate = new DBAccExchRate();
		// A limit of zero or less turns the count check off. With a limit of 500 and 501 matching
		// rows, UserException(-98, -1003) is thrown before initArr runs, so the records already
		// held stay in place.
		if(iLimitCount > 0)		{
			if (dbAccExchRate.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccExchRate.query");
			}
		}
		initArr();
		// The fragment is appended after WHERE as given, so it must be a complete condition;
		// passing 1=1 loads the whole table.
		strSqlStatement = " SELECT * FROM AccExchRate WHERE "+iWherePart;
		this.schemas= dbAccExchRate.findByConditions(strSqlStatement);
	}public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
	{
		query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccExchRate dbAccExchRate = new DBAccExchRate();
		if(iLimitCount > 0)		{
			if (dbAccExchRate.getCount(iWherePart) > iLimitCount)			{
				throw new UserException(-98, -1003, "BLAccExchRate.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccExchRate WHERE "+iWherePart;
		this.schemas= dbAccExchRate.findByConditions(dbpool,strSqlStatement);
	}
	public void save(DbPool dbpool) throws Exception
	{
		DBAccExchRate dbAccExchRate = new DBAccExchRate();
		int i = 0;
		// One DBAccExchRate is reused for every record. A failing insert stops the loop and leaves
		// earlier inserts to the caller's commit or rollback.
		for(i=0; i<schemas.size();  i++)		{
			dbAccExchRate.setSchema((AccExchRateSchema)schemas.get(i));
			dbAccExchRate.insert(dbpool);
		}
	}
	public void save() throws Exception
	{
		DbPool dbpool =new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}catch(Exception e){
			dbpool.rollbackTransaction() ;
			throw e;
		}finally{
			dbpool.close();
		}
	}
	public static void main(String[] args)
	{
	}

	/**
	 * 汇率更新接口
	 * @return void
	 * @throws UserException
	 */
	public void editExchRate(DbPool dbpool, String strSourceCurrencyCode, String strDestCurrencyCode, String strExchangeType, String strExchangeRate, String strFlag) throws UserException,Exception{
	
		DBAccExchRate dbAccExchRate = new DBAccExchRate();
		try {
			dbAccExchRate.setSourceCurrencyCode(strSourceCurrencyCode);
			dbAccExchRate.setDestCurrencyCode(strDestCurrencyCode);
			dbAccExchRate.setExchangeType(strExchangeType);
			dbAccExchRate.setExchangeRate(strExchangeRate);
			dbAccExchRate.setFlag(strFlag);
			
			//首先确保该币种的汇率不存在
			dbAccExchRate.delete(dbpool, strSourceCurrencyCode, strDestCurrencyCode, strExchangeType);
			// Inserting after the delete, on the same pool, makes the pair a replacement of the
			// rate for that currency pair and exchange type.
			dbAccExchRate.insert(dbpool);

		} catch (Exception e) {
			// Only the message is logged, and only when debug is enabled; the original exception
			// is rethrown unchanged.
			if (logger.isDebugEnabled()) {
				logger.debug("editExchRate(DbPool, String, String, String, String, String) - " + e.getMessage());
			}
			throw e;
		}
		return;
	}

	/**
	 * 汇率更新接口，在独立事务中执行
	 * @throws UserException,Exception
	 */
	public void editExchRate(String strSourceCurrencyCode, String strDestCurrencyCode, String strExchangeType, String strExchangeRate, String strFlag) throws Exception{

		DbPool dbpool =new DbPool();
		String strYearMonth="";

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();

			editExchRate(dbpool, strSourceCurrencyCode, strDestCurrencyCode, strExchangeType, strExchangeRate, strFlag);

			dbpool.commitTransaction();
			dbpool.close();
		}catch(Exception e){
			dbpool.rollbackTransaction() ;
			throw e;
		}finally{
			dbpool.close();
		}
	}
	/**
	 * 删除当前集合中各条记录对应的汇率
	 * @return void
	 * @throws UserException
	 */
	public void deleteExchRate(DbPool dbpool) throws UserException,Exception
	{
		int i=0;
		int iCount=0;



		try {
			// With an empty list the loop is skipped and nothing is deleted.
			iCount = this.getSize();
			if(iCount>0){
				for(i=0;i<iCount;i++){//遍历明细个数
					DBAccExchRate dbAccExchRate = new DBAccExchRate();
					// Each row to delete is picked by the source currency, destination currency
					// and exchange type of the held record at index i.
					dbAccExchRate.setSourceCurrencyCode(this.getArr(i).getSourceCurrencyCode());
					dbAccExchRate.setDestCurrencyCode(this.getArr(i).getDestCurrencyCode());
					dbAccExchRate.setExchangeType(this.getArr(i).getExchangeType());
					dbAccExchRate.setExchangeRate(this.getArr(i).getExchangeRate());
					dbAccExchRate.setFlag(this.getArr(i).getFlag());

					//删除该币种的汇率
					dbAccExchRate.delete(dbpool,this.getArr(i).getSourceCurrencyCode(),this.getArr(i).getDestCurrencyCode(),this.getArr(i).getExchangeType());
				}
			}
		} catch (Exception e) {
			if (logger.isDebugEnabled()) {
				logger.debug("deleteExchRate(DbPool) - " + e.getMessage());
			}
			throw e;
		}
		return;
	}
	/**
	 * 汇率删除接口，在独立事务中执行
	 * @throws UserException,Exception
	 */
	public void deleteExchRate() throws Exception{
		//打开数据库连接池
		DbPool dbpool =new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			dbpool.beginTransaction();

			deleteExchRate(dbpool);

			dbpool.commitTransaction();
			dbpool.close();
		}catch(Exception e){
			dbpool.rollbackTransaction() ;
			throw e;
		}finally{
			dbpool.close();
		}
	}
}
