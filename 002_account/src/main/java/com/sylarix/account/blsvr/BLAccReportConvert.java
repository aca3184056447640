/*
 * Keeps an in-memory Vector of AccReportConvertSchema rows. query fills it from the
 * AccReportConvert table, and save inserts every held row. Both query overloads first count the
 * matching rows and refuse to load when the count is above the limit. save() wraps the inserts in
 * a single transaction on its own connection.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportConvert;
import com.sylarix.account.schema.AccReportConvertSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReportConvert {
		private Vector schemas = new Vector();
		public BLAccReportConvert()
		{
		}

		public void initArr()	throws Exception
		{
			schemas = new Vector();
		}

		public void setArr(AccReportConvertSchema iAccReportConvertSchema)
				throws Exception
		{
			try
			{
				schemas.add(iAccReportConvertSchema);
			}
			catch(Exception e)
			{
				throw e;
			}
		}

		public AccReportConvertSchema getArr(int index) throws Exception
		{
			AccReportConvertSchema accReportConvertSchema = null;
			try
			{
				accReportConvertSchema = (AccReportConvertSchema)schemas.get(index);
			}
			catch(Exception e)
			{
				throw e;
			}
			return accReportConvertSchema;
		}

		public void remove(int index) throws Exception
		{
			try
			{
				schemas.remove(index);
			}
			catch(Exception e)
			{
				throw e;
			}
		}

		public int getSize() throws Exception
		{
			return schemas.size();
		}

		public void query(String iWherePart) throws UserException,	Exception
		{
			// The limit comes from the QUERY_LIMIT_COUNT setting after trimming. A value that is
			// not a number makes parseInt throw NumberFormatException.
			query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		}

		public void query(String iWherePart,int iLimitCount) throws UserException,Exception
		{
			String strSqlStatement = "";
			DBAccReportConvert dbAccReportConvert = new DBAccReportConvert();
			// A limit of zero or less turns the check off. Otherwise a count above the limit
			// throws UserException(-98, -1003) and leaves the held rows unchanged.
			if(iLimitCount > 0 && dbAccReportConvert.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccReportConvert.query");
			}
			initArr();
			// iWherePart is placed after WHERE as raw SQL, so it must be a complete condition.
			strSqlStatement =	" SELECT * FROM AccReportConvert WHERE " + iWherePart;
			schemas = dbAccReportConvert.findByConditions(strSqlStatement);
		}

		public void query(DbPool dbpool,String iWherePart)throws UserException,Exception
		{
			query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		}

		public void query(DbPool dbpool,String iWherePart,int iLimitCount)	throws UserException,Exception
		{
			String strSqlStatement = "";
			DBAccReportConvert dbAccReportConvert = new DBAccReportConvert();
			if(iLimitCount > 0 && dbAccReportConvert.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccReportConvert.query");
			}
			initArr();
			strSqlStatement = " SELECT * FROM AccReportConvert WHERE " + iWherePart;
			// Same as the overload above, except the rows are read through the caller's
			// connection.
			schemas = dbAccReportConvert.findByConditions(dbpool,strSqlStatement);
		}

		public void save(DbPool dbpool)	throws Exception
		{
			DBAccReportConvert dbAccReportConvert = new DBAccReportConvert();
			int i = 0;
			// Every held row is inserted, reusing one DBAccReportConvert object. No transaction is
			// started here, so commit or rollback is up to the caller.
			for(i = 0; i < schemas.size(); i++)
			{
				dbAccReportConvert.setSchema((AccReportConvertSchema)schemas.get(i));
				dbAccReportConvert.insert(dbpool);
			}
		}

		public void save() throws Exception
		{
			DbPool dbpool = new DbPool();
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				dbpool.beginTransaction();
				save(dbpool);
				dbpool.commitTransaction();
			}
			catch(Exception e)
			{
				// If any insert fails, the whole batch is rolled back before the exception is
				// rethrown, and the connection is closed in finally.
				dbpool.rollbackTransaction();
				throw e;
			}
			finally
			{
				dbpool.close();
			}
		}
		public static void main(String[] args)
		{
		}
}
