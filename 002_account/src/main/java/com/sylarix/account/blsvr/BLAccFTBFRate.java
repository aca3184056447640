/*
 * Holds a list of AccFTBFRate records and rewrites the whole AccFTBFRate table from it. save first
 * deletes every row in the table, then inserts each held record, so after a committed save the
 * table holds exactly the list's records. query replaces the list with the rows matching a
 * caller-supplied WHERE fragment.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccFTBFRate;
import com.sylarix.account.schema.AccFTBFRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccFTBFRate
{
	/**
	 * query replaces this vector rather than appending to it.
	 */
	private Vector schemas = new Vector();
	public void initArr()throws Exception
	{
		schemas = new Vector();
	}
	public void setArr(AccFTBFRateSchema iAccFTBFRateSchema) throws Exception
	{
		try		{
			schemas.add(iAccFTBFRateSchema);
		}catch(Exception e)		{
			throw e;
		}		return ;
	}
	public AccFTBFRateSchema getArr(int index) throws Exception
	{
		AccFTBFRateSchema iAccFTBFRateSchema = null;
		try
		{
			iAccFTBFRateSchema = (AccFTBFRateSchema)schemas.get(index);
		}catch(Exception e)		{
			throw e;
		}		return iAccFTBFRateSchema;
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
		query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}public void query(String iWherePart, int iLimitCount) throws UserException,Exception
	{
		String strSqlStatement = "";
		DBAccFTBFRate dbAccFTBFRate = new DBAccFTBFRate();
		// iLimitCount is not consulted here; every matching row is loaded.
		initArr();
		strSqlStatement = " SELECT * FROM AccFTBFRate WHERE "+iWherePart;
		this.schemas= dbAccFTBFRate.findByConditions(strSqlStatement);
	}
	public void save(DbPool dbpool) throws Exception
	{
		DBAccFTBFRate iDBAccFTBFRate = new DBAccFTBFRate();
		int i = 0;		
		// The condition 1=1 matches every row, so saving an empty list leaves the table empty once
		// committed.
		String sqll = "delete from AccFTBFRate where 1=1";
		dbpool.delete(sqll);		
		for(i=0; i<schemas.size();  i++)		{
			iDBAccFTBFRate.setSchema((AccFTBFRateSchema)schemas.get(i));
			iDBAccFTBFRate.insert(dbpool);
		}
	}
	public void save() throws Exception
	{
		DbPool dbpool =new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try{
			// The delete and the inserts share this transaction, so a failed insert rolls back the
			// delete as well and the old rows remain.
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

}
