/*
 * Keeps a Vector of AccVoucherArticleSchema rows for the AccVoucherArticle table. The query
 * methods fill it from the database after an optional row-count limit check, setArr adds rows the
 * caller builds, and the save methods insert every held row. saveByVoucherNo first stamps one
 * voucher number onto each row, so all rows end up under the same voucher. Methods that take no
 * DbPool open their own pool from DDCCDATASOURCE and run the work in one transaction, committing
 * on success and rolling back and rethrowing on failure.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccVoucherArticle
{
	/**
	 * Rows held between calls; queries replace this Vector, and saves read it in insertion order.
	 */
	private Vector schemas = new Vector();

	public BLAccVoucherArticle()
	{
	}

	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	public void setArr(AccVoucherArticleSchema iAccVoucherArticleSchema)
			throws Exception
	{
		try
		{
			schemas.add(iAccVoucherArticleSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Returns the stored row itself, so saveByVoucherNo's setVoucherNo changes the held rows; an
	 * out-of-range index throws from Vector.get.
	 */
	public AccVoucherArticleSchema getArr(int index) throws Exception
	{
		AccVoucherArticleSchema accVoucherArticleSchema = null;
		try
		{
			accVoucherArticleSchema = (AccVoucherArticleSchema) schemas
					.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return (accVoucherArticleSchema);
	}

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

	public int getSize() throws Exception
	{
		return (schemas.size());
	}

	/**
	 * 查询符合条件的Schema集合(系统取定限制条数)
	 */
	public void query(String iWherePart) throws UserException, Exception
	{
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按要求查询Schema[]，通过限制取出纪录的条数来管理系统繁忙状态
	 * 
	 * @param iWherePart
	 *            取出SQL语句的WHERE部分
	 * @param iLimitCount
	 *            限制取出纪录的条数
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException,
			Exception
	{
		String strSqlStatement = "";
		DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
		// A limit of zero or less disables the check; otherwise exceeding it throws UserException
		// -98/-1003 before any rows are fetched or cleared.
		if (iLimitCount > 0)
		{
			if (dbAccVoucherArticle.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003,
						"BLAccVoucherArticle.query");
			}
		}
		initArr();
		// iWherePart follows WHERE verbatim and must carry its own quoting.
		strSqlStatement = " SELECT * FROM AccVoucherArticle WHERE "
				+ iWherePart;
		schemas = dbAccVoucherArticle.findByConditions(strSqlStatement);
	}

	/**
	 * 查询符合条件的Schema集合(系统取定限制条数)
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception
	{
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 按要求查询Schema[]，通过限制取出纪录的条数来管理系统繁忙状态
	 * 
	 * @param iWherePart
	 *            取出SQL语句的WHERE部分
	 * @param iLimitCount
	 *            限制取出纪录的条数
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
		// The count here does not use dbpool; only the fetch does.
		if (iLimitCount > 0)
		{
			if (dbAccVoucherArticle.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003,
						"BLAccVoucherArticle.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccVoucherArticle WHERE "
				+ iWherePart;
		schemas = dbAccVoucherArticle.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 保存集合到数据库
	 */
	public void save(DbPool dbpool) throws Exception
	{
		// Inserts each row in Vector order through one reused DAO; the transaction belongs to the
		// caller.
		DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
		int i = 0;
		for (i = 0; i < schemas.size(); i++)
		{
			dbAccVoucherArticle.setSchema((AccVoucherArticleSchema) schemas
					.get(i));
			dbAccVoucherArticle.insert(dbpool);
		}
	}

	/**
	 * 保存集合到数据库 自己打开事务
	 */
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
	 * 保存集合到数据库 自己打开事务
	 */
	public void saveByVoucherNo(int iVoucherNo) throws Exception
	{
		// Runs in its own transaction, so one failed insert rolls back all rows; the pool is
		// closed in finally once it has been opened.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			saveByVoucherNo(dbpool, iVoucherNo);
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
	 * 保存凭证内容到数据库中
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iVoucherNo
	 *            int 凭证号
	 * @throws Exception
	 */
	public void saveByVoucherNo(DbPool dbpool, int iVoucherNo) throws Exception
	{
		DBAccVoucherArticle dbAccVoucherArticle = null;
		AccVoucherArticleSchema schema = null;

		for (int i = 0; i < this.getSize(); i++)
		{
			dbAccVoucherArticle = new DBAccVoucherArticle();
			schema = new AccVoucherArticleSchema();

			schema = this.getArr(i);
			// Overwrites the voucher number on the held row itself, so after this call every row
			// in the collection carries it. Example: 125 is stored as "125".
			schema.setVoucherNo(String.valueOf(iVoucherNo));

			dbAccVoucherArticle.setSchema(schema);
			dbAccVoucherArticle.insert(dbpool);
		}

	}

	/**
	 * 保存凭证内容到数据库中
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iVoucherNo
	 *            String 凭证号
	 * @throws Exception
	 */
	public void saveByVoucherNo(DbPool dbpool, String iVoucherNo)
			throws Exception
	{
		DBAccVoucherArticle dbAccVoucherArticle = null;
		AccVoucherArticleSchema schema = null;

		for (int i = 0; i < this.getSize(); i++)
		{
			dbAccVoucherArticle = new DBAccVoucherArticle();
			schema = new AccVoucherArticleSchema();

			schema = this.getArr(i);
			// Stores the voucher number exactly as given, with no conversion or trimming.
			schema.setVoucherNo(iVoucherNo);

			dbAccVoucherArticle.setSchema(schema);
			dbAccVoucherArticle.insert(dbpool);
		}

	}

	/**
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args)
	{
	}

}
