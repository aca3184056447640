/*
 * Keeps an in-memory Vector of AccReportDetailSchema rows. query loads it from the AccReportDetail
 * table, and save inserts every row it holds. Each query overload counts the matching rows first
 * and refuses to load when the count is above the limit. save() opens its own connection and
 * inserts the rows inside a single transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportDetail;
import com.sylarix.account.schema.AccReportDetailSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReportDetail {
		private Vector schemas = new Vector();
		public BLAccReportDetail()
		{
		}

		public void initArr()	throws Exception
		{
			schemas = new Vector();
		}

		public void setArr(AccReportDetailSchema iAccReportDetailSchema)
				throws Exception
		{
			try
			{
				schemas.add(iAccReportDetailSchema);
			}
			catch(Exception e)
			{
				throw e;
			}
		}

		public AccReportDetailSchema getArr(int index) throws Exception
		{
			AccReportDetailSchema accReportDetailSchema = null;
			try
			{
				accReportDetailSchema = (AccReportDetailSchema)schemas.get(index);
			}
			catch(Exception e)
			{
				throw e;
			}
			return accReportDetailSchema;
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
			// QUERY_LIMIT_COUNT is trimmed and parsed as the limit. Text that is not a number
			// makes parseInt throw NumberFormatException.
			query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		}

		public void query(String iWherePart,int iLimitCount) throws UserException,Exception
		{
			String strSqlStatement = "";
			DBAccReportDetail dbAccReportDetail = new DBAccReportDetail();
			// A limit of zero or less skips the count check. A larger count throws
			// UserException(-98, -1003) and leaves the current rows in place.
			if(iLimitCount > 0 && dbAccReportDetail.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccReportDetail.query");
			}
			initArr();
			// iWherePart is added after WHERE as raw SQL and must form a complete condition.
			strSqlStatement =	" SELECT * FROM AccReportDetail WHERE " + iWherePart;
			schemas = dbAccReportDetail.findByConditions(strSqlStatement);
		}

		public void query(DbPool dbpool,String iWherePart)throws UserException,Exception
		{
			query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
		}

		public void query(DbPool dbpool,String iWherePart,int iLimitCount)	throws UserException,Exception
		{
			String strSqlStatement = "";
			DBAccReportDetail dbAccReportDetail = new DBAccReportDetail();
			if(iLimitCount > 0 && dbAccReportDetail.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003, "BLAccReportDetail.query");
			}
			initArr();
			strSqlStatement = " SELECT * FROM AccReportDetail WHERE " + iWherePart;
			// Same as the overload above, except the rows are read through the caller's
			// connection.
			schemas = dbAccReportDetail.findByConditions(dbpool,strSqlStatement);
		}

		public void save(DbPool dbpool)	throws Exception
		{
			DBAccReportDetail dbAccReportDetail = new DBAccReportDetail();
			int i = 0;
			// Each held row is loaded into one reused DBAccReportDetail object and inserted.
			// Transaction handling is left to the caller.
			for(i = 0; i < schemas.size(); i++)
			{
				dbAccReportDetail.setSchema((AccReportDetailSchema)schemas.get(i));
				dbAccReportDetail.insert(dbpool);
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
				// Any insert failure rolls back every row inserted so far and then rethrows. The
				// connection is closed in finally.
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
