/*
 * Keeps an in-memory Vector of AccReportDefineSchema rows. query fills it from the AccReportDefine
 * table, and save inserts each held row. Both query overloads compare the count of matching rows
 * with a limit before loading anything. save() runs all the inserts in one transaction on a
 * connection it opens and closes itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportDefine;
import com.sylarix.account.schema.AccReportDefineSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReportDefine {
		private Vector schemas = new Vector();
		public BLAccReportDefine()
		{
		}

		public void initArr()	throws Exception
		{
			schemas = new Vector();
		}

		public void setArr(AccReportDefineSchema iAccReportDefineSchema)
				throws Exception
		{
			try
			{
				schemas.add(iAccReportDefineSchema);
			}
			catch(Exception e)
			{
				throw e;
			}
		}

		public AccReportDefineSchema getArr(int index) throws Exception
		{
			AccReportDefineSchema accReportDefineSchema = null;
			try
			{
				accReportDefineSchema = (AccReportDefineSchema)schemas.get(index);
			}
			catch(Exception e)
			{
				throw e;
			}
			return accReportDefineSchema;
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
			// The limit is read from the QUERY_LIMIT_COUNT setting and trimmed. Text that is not a
			// number makes parseInt throw NumberFormatException.
			query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		}

		public void query(String iWherePart,int iLimitCount) throws UserException,Exception
		{
			String strSqlStatement = "";
			DBAccReportDefine dbAccReportDefine = new DBAccReportDefine();
			// A limit of 0 or less skips the check. If the count exceeds the limit,
			// UserException(-98, -1003) is thrown before the held rows are replaced.
			if(iLimitCount > 0 && dbAccReportDefine.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccReportDefine.query");
			}
			initArr();
			// The caller's condition follows WHERE without any change, so it must be valid SQL on
			// its own.
			strSqlStatement =	" SELECT * FROM AccReportDefine WHERE " + iWherePart;
			schemas = dbAccReportDefine.findByConditions(strSqlStatement);
		}

		public void query(DbPool dbpool,String iWherePart)throws UserException,Exception
		{
			query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		}

		public void query(DbPool dbpool,String iWherePart,int iLimitCount)	throws UserException,Exception
		{
			String strSqlStatement = "";
			DBAccReportDefine dbAccReportDefine = new DBAccReportDefine();
			if(iLimitCount > 0 && dbAccReportDefine.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccReportDefine.query");
			}
			initArr();
			strSqlStatement = " SELECT * FROM AccReportDefine WHERE " + iWherePart;
			// Same as the overload above, except the rows are read through the caller's
			// connection.
			schemas = dbAccReportDefine.findByConditions(dbpool,strSqlStatement);
		}

		public void save(DbPool dbpool)	throws Exception
		{
			DBAccReportDefine dbAccReportDefine = new DBAccReportDefine();
			int i = 0;
			// One DBAccReportDefine object is reused for every row, and each row is always
			// inserted. The caller owns any transaction around this loop.
			for(i = 0; i < schemas.size(); i++)
			{
				dbAccReportDefine.setSchema((AccReportDefineSchema)schemas.get(i));
				dbAccReportDefine.insert(dbpool);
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
				// A failure in any insert rolls back the whole batch and is rethrown. The finally
				// block still closes the connection.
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
