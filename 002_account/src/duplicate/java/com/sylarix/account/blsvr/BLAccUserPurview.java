/*
 * Holds one user's accounting permission data in two forms: a purview string whose digits, each
 * read at a 1-based position, give the level for each function, and a Vector of
 * AccUserPurviewSchema rows loaded from or written to the AccUserPurview table. Every permission
 * getter goes through getPurviewValue, which reads the string set by the constructor or
 * setPurview. The query methods replace the Vector, and the save methods write it back by insert,
 * by update, or by delete followed by insert. The getPurviewCond family turns a permission level
 * and an institution code into SQL fragments for other queries. checkLogin and checkPurview test
 * whether matching rows exist.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccUserPurview;
import com.sylarix.account.schema.AccUserPurviewSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccUserPurview
{
	/**
	 * Rows held between calls; each query method replaces this Vector with the DAO's result, and
	 * the save methods write out whatever it holds at that moment.
	 */
	private Vector schemas = new Vector();

	private String adminCenterCode[] = null;

	private String adminBookCode[] = null;

	/**
	 * Permission digits read by getPurviewValue; the default empty string makes every getter
	 * return 0 until the constructor or setPurview supplies a value.
	 */
	private String purview = "";

	/**
	 * Each constant below is a 1-based character position in purview, not a permission level.
	 */
	private final int XTSZ = 1;// 系统设置

	/**
	 * A position of 0 makes getPurviewValue call substring(-1, 0), which throws and is caught, so
	 * the getters using 0 (this one, SCJZPZ, DXGL, YWBFCL, FYFTCXGL, ZXZBGL) always return 0.
	 */
	private final int YSPZCX = 0;// 原始凭证查询

	private final int SCJZPZ = 0;// 生成记账凭证

	private final int CSYE = 2;// 储蓄年度末专项金额处理

	private final int PZCX = 3;// 凭证查询

	private final int PZLRXG = 4;// 凭证录入修改

	private final int PZFH = 5;// 凭证复核

	private final int PZJZ = 6;// 凭证记帐

	private final int PZFJZ = 7;// 凭证反记帐

	private final int PZDY = 8;// 凭证打印

	private final int ZBGL = 9;// 帐簿管理

	private final int KJQJGL = 10;// 会计期间管理

	private final int JSCL = 11;// 结算处理

	private final int ZHCX = 12;// 帐户查询

	private final int GDZCGL = 13;// 资产管理

	private final int BBDY = 14;// 报表打印

	private final int BBHZ = 15;// 报表汇总

	private final int DXGL = 0;// 对象管理

	private final int RJZCL = 16;// 日记帐处理

	private final int YWBFCL = 0;// 业务备份处理

	private final int ZYGL = 17;// 字轨管理

	private final int WLZXT = 18;// 网联子系统

	private final int ZXCX = 19;// 专项查询

	private final int FYFTCX = 20;// 费用分摊查询

	private final int FYFTCXGL = 0;// 费用分摊查询管理

	private final int ZXZBGL = 0;// 专项账簿管理

	/**
	 * Shares position 20 with FYFTCX, so both getters read the same digit.
	 */
	private final int GDZCLBBM = 20;// 固定资产类别编码

	private final int GDZCKPGL = 21;// 固定资产卡片管理

	private final int GDZCZJ = 22;// 固定资产折旧

	private final int GDZCCX = 23;// 固定资产查询

	private final int PZSC = 24;// 凭证审查

	/**
	 * Shares position 24 with PZSC, so both getters read the same digit.
	 */
	private final int DSFGL = 24;// 第三方平台管理

	/**
	 * Shares position 3 with PZCX, so both getters read the same digit.
	 */
	private final int SJGL = 3;// 四级管理

	private final int KPZLR = 26; // 空凭证录入

	private final int QXTSPZCX = 27;// 全险条数凭证查询

	public BLAccUserPurview()
	{
	}

	/**
	 * Takes the permission string directly; no database access happens here.
	 */
	public BLAccUserPurview(String strPurview)
	{
		purview = strPurview;
	}

	/**
	 * 系统设置
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getXTSZ() throws Exception
	{
		// Reads position 1; with purview "2013" this returns 2.
		return (this.getPurviewValue(XTSZ));
	}

	/**
	 * 原始凭证查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getYSPZCX() throws Exception
	{
		return (this.getPurviewValue(YSPZCX));
	}

	/**
	 * 生成记账凭证
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getSCJZPZ() throws Exception
	{
		return (this.getPurviewValue(SCJZPZ));
	}

	/**
	 * 储蓄年度末专项金额快速处理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getCSYE() throws Exception
	{
		return (this.getPurviewValue(CSYE));
	}

	/**
	 * 凭证查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getPZCX() throws Exception
	{
		return (this.getPurviewValue(PZCX));
	}

	/**
	 * 凭证录入修改
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getPZLRXG() throws Exception
	{
		return (this.getPurviewValue(PZLRXG));
	}

	/**
	 * 凭证复核
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getPZFH() throws Exception
	{
		return (this.getPurviewValue(PZFH));
	}

	/**
	 * 凭证记帐
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getPZJZ() throws Exception
	{
		return (this.getPurviewValue(PZJZ));
	}

	/**
	 * 凭证反记帐
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getPZFJZ() throws Exception
	{
		return (this.getPurviewValue(PZFJZ));
	}

	/**
	 * 凭证打印
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getPZDY() throws Exception
	{
		return (this.getPurviewValue(PZDY));
	}

	/**
	 * 帐簿管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getZBGL() throws Exception
	{
		return (this.getPurviewValue(ZBGL));
	}

	/**
	 * 会计期间管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getKJQJGL() throws Exception
	{
		return (this.getPurviewValue(KJQJGL));
	}

	/**
	 * 帐户查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getZHCX() throws Exception
	{
		return (this.getPurviewValue(ZHCX));
	}

	/**
	 * 资产管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getGDZCGL() throws Exception
	{
		return (this.getPurviewValue(GDZCGL));
	}

	/**
	 * 报表打印
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getBBDY() throws Exception
	{
		return (this.getPurviewValue(BBDY));
	}

	/**
	 * 报表汇总
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getBBHZ() throws Exception
	{
		return (this.getPurviewValue(BBHZ));
	}

	/**
	 * 对象管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getDXGL() throws Exception
	{
		return (this.getPurviewValue(DXGL));
	}

	/**
	 * 结算处理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getJSCL() throws Exception
	{
		return (this.getPurviewValue(JSCL));
	}

	/**
	 * 日记帐处理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getRJZCL() throws Exception
	{
		return (this.getPurviewValue(RJZCL));
	}

	/**
	 * 业务备份处理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getYWBFCL() throws Exception
	{
		return (this.getPurviewValue(YWBFCL));
	}

	/**
	 * 字轨管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getZYGL() throws Exception
	{
		return (this.getPurviewValue(ZYGL));
	}

	/**
	 * 网联子系统
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getWLZXT() throws Exception
	{
		return (this.getPurviewValue(WLZXT));
	}

	/**
	 * 专项查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getZXCX() throws Exception
	{
		return (this.getPurviewValue(ZXCX));
	}

	/**
	 * 费用分摊查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getFYFTCX() throws Exception
	{
		return (this.getPurviewValue(FYFTCX));
	}

	/**
	 * 费用分摊查询管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getFYFTCXGL() throws Exception
	{
		return (this.getPurviewValue(FYFTCXGL));
	}

	/**
	 * 专项账簿管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getZXZBGL() throws Exception
	{
		return (this.getPurviewValue(ZXZBGL));
	}

	/**
	 * 固定资产类别编码
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getGDZCLBBM() throws Exception
	{
		return (this.getPurviewValue(GDZCLBBM));
	}

	/**
	 * 固定资产卡片管理
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getGDZCKPGL() throws Exception
	{
		return (this.getPurviewValue(GDZCKPGL));

	}

	/**
	 * 固定资产折旧
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getGDZCZJ() throws Exception
	{
		return (this.getPurviewValue(GDZCZJ));
	}

	/**
	 * 固定资产查询
	 * 
	 * @return
	 * @throws Exception
	 */
	public int getGDZCCX() throws Exception
	{
		return (this.getPurviewValue(GDZCCX));
	}

	/**
	 * 凭证审查
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int getPZSC() throws Exception
	{
		return (this.getPurviewValue(PZSC));
	}

	/**
	 * 第三方平台管理
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int getDSFGL() throws Exception
	{
		return (this.getPurviewValue(DSFGL));
	}

	/**
	 * 四级管理
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int getSJGL() throws Exception
	{
		return (this.getPurviewValue(SJGL));
	}

	/**
	 * 空凭证录入
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int getKPZLR() throws Exception
	{
		return (this.getPurviewValue(KPZLR));
	}
	
	/**
	 * 全险条数凭证查询
	 * 
	 * @return int
	 * @throws Exception
	 */
	public int getQXTSPZCX() throws Exception
	{
		return (this.getPurviewValue(QXTSPZCX));
	}

	/**
	 * Starts a fresh empty Vector, dropping all held rows.
	 */
	public void initArr() throws Exception
	{
		schemas = new Vector();
	}

	/**
	 * Appends a row at the end; save and saveWithCancel later write rows in this insertion order.
	 */
	public void setArr(AccUserPurviewSchema iAccUserPurviewSchema)
			throws Exception
	{
		try
		{
			schemas.add(iAccUserPurviewSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Returns the stored row itself, so changes made to it affect what a later save writes; an
	 * out-of-range index throws ArrayIndexOutOfBoundsException from Vector.get.
	 */
	public AccUserPurviewSchema getArr(int index) throws Exception
	{
		AccUserPurviewSchema accUserPurviewSchema = null;
		try
		{
			accUserPurviewSchema = (AccUserPurviewSchema) schemas.get(index);
		}
		catch (Exception e)
		{
			throw e;
		}
		return (accUserPurviewSchema);
	}

	/**
	 * Removes by position and shifts later rows down by one.
	 */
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
		// The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric
		// value throws NumberFormatException before any SQL runs.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	public void queryPurView(String iWherePart) throws UserException, Exception
	{
		// Uses the same property-derived limit, passed to queryPurView.
		queryPurView(iWherePart, Integer.parseInt(SysConst.getProperty(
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
		DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
		// A limit of zero or less skips the count check; otherwise the count is taken first, so an
		// oversized result throws UserException -98/-1003 before the held rows are touched.
		// Example: a limit of 500 with 501 matching rows throws and leaves schemas unchanged.
		if (iLimitCount > 0)
		{
			if (dbAccUserPurview.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003,
						"BLAccUserPurview.query");
			}
		}
		initArr();
		// iWherePart is appended verbatim after WHERE, so callers must pass a complete condition
		// with its own quoting.
		strSqlStatement = " SELECT * FROM AccUserPurview WHERE "
				+ iWherePart;
		schemas = dbAccUserPurview.findByConditions(strSqlStatement);
	}

	public void queryNew(String iWherePart, int iLimitCount)
			throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
		if (iLimitCount > 0)
		{
			if (dbAccUserPurview.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003,
						"BLAccUserPurview.query");
			}
		}
		initArr();
		// Both tables are listed here with no join condition, so iWherePart must relate a and p
		// itself; only AccUserPurview columns are returned.
		strSqlStatement = "  SELECT a.* FROM AccUserPurview a,PrpDcompany p where "
				+ iWherePart;
		schemas = dbAccUserPurview.findByConditions(strSqlStatement);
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
		DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
		// The count check calls getCount without the pool; only the fetch below runs on dbpool.
		if (iLimitCount > 0)
		{
			if (dbAccUserPurview.getCount(iWherePart) > iLimitCount)
			{
				throw new UserException(-98, -1003,
						"BLAccUserPurview.query");
			}
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccUserPurview WHERE "
				+ iWherePart;
		schemas = dbAccUserPurview.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 保存集合到数据库
	 */
	public void save(DbPool dbpool) throws Exception
	{
		// Inserts every held row through one reused DAO, in Vector order; no transaction is opened
		// here, so commit and rollback belong to the caller's pool.
		DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
		int i = 0;
		for (i = 0; i < schemas.size(); i++)
		{
			dbAccUserPurview.setSchema((AccUserPurviewSchema) schemas.get(i));
			dbAccUserPurview.insert(dbpool);
		}
	}

	/**
	 * 保存集合到数据库 自己打开事务
	 */
	public void save() throws Exception
	{
		// The pool is opened before the try, so a failure to open skips both rollback and close;
		// once it is open, any insert failure rolls back all rows and rethrows, and the finally
		// block closes the pool.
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
	 * 帐务权限登录检验
	 */
	public boolean checkLogin(String iUserCode) throws Exception
	{
		String strWherePart = "";
		DBAccUserPurview db = new DBAccUserPurview();
		int intCount = 0;
		boolean blnReturn = false;
		// trim throws NullPointerException on a null user code; quotes are doubled, so ab'c
		// becomes UserCode='ab''c'.
		strWherePart = "UserCode='" + escapeSqlLiteral(iUserCode.trim()) + "'";
		try
		{
			intCount = db.getCount(strWherePart);
			// Any matching row, whatever its other fields hold, makes the login check pass.
			if (intCount > 0)
			{
				blnReturn = true;
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		return (blnReturn);
	}

	/**
	 * 帐务权限检验
	 */
	public boolean checkPurview(String iCenterCode, String iUserCode,
			String iAdminCenterCode, String iAccBookType, String iAccBookCode)
			throws Exception
	{
		// Opens its own pool from DDCCDATASOURCE, delegates, and closes the pool in finally
		// whether the check returns or throws.
		boolean blnReturn = true;
		DbPool dbpool = new DbPool();
		try
		{
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			blnReturn = checkPurview(dbpool, iCenterCode, iUserCode,
					iAdminCenterCode, iAccBookType, iAccBookCode);
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return (blnReturn);
	}

	/**
	 * 帐务权限检验
	 */
	public boolean checkPurview(DbPool dbpool, String iCenterCode,
			String iUserCode, String iAdminCenterCode, String iAccBookType,
			String iAccBookCode) throws Exception
	{
		String strWherePart = "";
		DBAccUserPurview db = new DBAccUserPurview();
		int intResult = 0;
		boolean blnReturn = true;
		// Only the user code is trimmed; the other three values are matched exactly. A null value
		// is appended by StringBuilder as the text null, giving for example AccBookType='null'.
		strWherePart = new StringBuilder().append(" UserCode='").append(
				escapeSqlLiteral(iUserCode.trim())).append("' AND AdminCenterCode='").append(
				escapeSqlLiteral(iAdminCenterCode)).append("'").append(" AND AccBookType='")
				.append(escapeSqlLiteral(iAccBookType)).append("' AND AccBookCode='").append(
						escapeSqlLiteral(iAccBookCode)).append("'").toString();
		try
		{
			// The result stays true unless no row matches all four columns.
			if (db.getCount(dbpool, strWherePart) == 0)
			{
				blnReturn = false;
			}
		}
		catch (Exception e)
		{
			throw e;
		}
		return (blnReturn);
	}

	/**
	 * 单引号转义，用于拼入SQL字符串常量；null原样返回
	 */
	private static String escapeSqlLiteral(String value)
	{
		// Null passes through unchanged; otherwise each single quote is doubled, as SQL string
		// literals require.
		if (value == null)
		{
			return null;
		}
		return value.replace("'", "''");
	}

	/**
	 * 按要求查询该User的Purview
	 * 
	 * @param iWherePart
	 *            取出SQL语句的WHERE部分
	 */
	public void getPurview(String iWherePart) throws Exception
	{
		DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
		String strSQL = "";
		// Fetches all matching rows without the limit check that the query methods apply and
		// replaces schemas; the purview string is left as it was.
		strSQL = "SELECT * FROM AccUserPurview WHERE "
				+ iWherePart;
		int intCount = 0;
		try
		{
			schemas = dbAccUserPurview.findByConditions(strSQL);
			intCount = getSize();
			if (intCount == 0)
			{
				return;
			}
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	public void setPurview(String iPurview)
	{
		purview = iPurview;
	}

	/**
	 * Reads the one character at 1-based position iPurviewNo and parses it as a digit. Example:
	 * purview "3102" with iPurviewNo 2 gives substring(1, 2) = "1", so the result is 1. A position
	 * past the end, a zero or negative position, a non-digit character, or a null purview all end
	 * in the catch and give 0.
	 */
	public int getPurviewValue(int iPurviewNo) throws Exception
	{
		int intPurview = 0;
		try
		{
			intPurview = Integer.parseInt(purview.substring(iPurviewNo - 1,
					iPurviewNo));
		}
		catch (Exception e)
		{
			intPurview = 0;
		}
		return (intPurview);
	}

	/**
	 * 更新集合到数据库
	 */
	public void saveWithCancel(DbPool dbpool) throws Exception
	{
		// Writes each held row with update instead of insert, so the rows must already exist; the
		// caller's pool holds the transaction.
		DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
		AccUserPurviewSchema accUserPurviewSchema = new AccUserPurviewSchema();

		int i = 0;
		for (i = 0; i < schemas.size(); i++)
		{
			accUserPurviewSchema = (AccUserPurviewSchema) schemas.get(i);
			dbAccUserPurview.setSchema((AccUserPurviewSchema) schemas.get(i));
			dbAccUserPurview.update(dbpool);
		}
	}

	/**
	 * 更新集合到数据库 自己打开事务
	 */
	public void saveWithCancel() throws Exception
	{
		// Wraps the update loop in the same open, commit, rollback and close pattern as save().
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			saveWithCancel(dbpool);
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
	 * 删除符合条件的记录后保存集合到数据库 自己打开事务
	 */
	public void saveWithCancel(String iWherePart) throws Exception
	{
		DbPool dbpool = new DbPool();
		String strSQL = "";

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			// The delete and the inserts that follow share one transaction, so if an insert fails
			// the rollback also restores the deleted rows. Example: deleting UserCode='u1' and
			// then saving that user's rebuilt rows replaces them as one unit.
			strSQL = "DELETE FROM AccUserPurview WHERE " + iWherePart;
			dbpool.delete(strSQL);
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
	 * 获取查询条件 列名、机构代码、权限号
	 */
	public String getPurviewCondition(String iColName, String iCenterCode,
			int iPurviewNo) throws Exception
	{
		String strPurviewCondition = "";

		// Level 0 adds an always-false condition so the outer query returns nothing; levels 1 and
		// 2 both restrict the column's first two characters to those of iCenterCode; any other
		// digit returns an empty string and adds no restriction. Example: level 1 with center
		// 31010000 gives AND substr(col,1,2)='31'.
		if (getPurviewValue(iPurviewNo) == 0)
		{
			strPurviewCondition = " AND 1=0";
		}
		if (getPurviewValue(iPurviewNo) == 1)
		{
			// iColName is inserted as-is, and a center code shorter than two characters throws
			// StringIndexOutOfBoundsException.
			strPurviewCondition = " AND substr(" + iColName + ",1,2)='"
					+ escapeSqlLiteral(iCenterCode.substring(0, 2)) + "'";
		}
		if (getPurviewValue(iPurviewNo) == 2)
		{
			strPurviewCondition = " AND substr(" + iColName + ",1,2)='"
					+ escapeSqlLiteral(iCenterCode.substring(0, 2)) + "'";
		}

		return (strPurviewCondition);
	}

	/**
	 * 获取查询条件 列名、机构代码、权限号
	 */
	public String getPurviewCondPart(String iColName, String iCenterCode,
			int iPurviewNo) throws Exception
	{
		// Unlike the other two builders, this result has no leading AND, and only purview number 1
		// produces a filter; every other number returns 1=1.
		String strPurviewCondition = " 1=1";

		switch (iPurviewNo)
		{
			// Restricts the column to the center's first four characters unless the level is 0 and
			// the center is 00000000. Example: center 31010000 gives substr(col,1,4)='3101', while
			// level 0 with 00000000 keeps 1=1.
			case 1:
				// 无权限且机构为00000000时不加限制
				if (getPurviewValue(iPurviewNo) > 0
						|| !iCenterCode.equals("00000000"))
					strPurviewCondition = " substr(" + iColName + ",1,4)='"
							+ escapeSqlLiteral(iCenterCode.substring(0, 4)) + "'";
				break;
			default:
				break;
		}

		return (strPurviewCondition);
	}

	/**
	 * 获取查询条件 列名、机构代码、权限值
	 */
	public String getPurviewCond(String iColName, String iCenterCode,
			int iPurviewValue) throws Exception
	{
		String strPurviewCondition = "";

		// Takes the level as a parameter instead of reading purview. Level 2 differs from
		// getPurviewCondition: center 00000000 yields an empty string and so no restriction, while
		// any other center limits the column to its first two characters.
		if (iPurviewValue == 0)
		{
			strPurviewCondition = " AND 1=0";
		}
		if (iPurviewValue == 1)
		{
			strPurviewCondition = " AND substr(" + iColName + ",1,2)='"
					+ escapeSqlLiteral(iCenterCode.substring(0, 2)) + "'";
		}
		if (iPurviewValue == 2)
		{
			if (!iCenterCode.equals("00000000"))
				strPurviewCondition = " AND substr(" + iColName + ",1,2)='"
						+ escapeSqlLiteral(iCenterCode.substring(0, 2)) + "'";
		}
		return (strPurviewCondition);
	}

	/**
	 * 按要求查询PurView(可控制查询条数)
	 * 
	 * @param iWherePart
	 *            取出SQL语句的WHERE部分
	 * @param iLimitCount
	 *            限制取出纪录的条数
	 */
	public void queryPurView(String iWherePart, int iLimitCount)
			throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccUserPurview dbAccUserPurview = new DBAccUserPurview();
		if (iLimitCount < 0)
		{
			if (dbAccUserPurview.getCount(iWherePart) > iLimitCount)
			{
				// 超出 数目限制
				throw new UserException(-98,
						-1003, ("查询结果记录超过系统设置的" + iLimitCount + "条"),
						("请输入更为准确的查询条件"));
			}
		}

		// Clears the held rows and then replaces them with every row matching iWherePart.
		initArr();
		strSqlStatement = " SELECT * FROM AccUserPurview   WHERE   " + iWherePart;
		schemas = dbAccUserPurview.findByConditions(strSqlStatement);
	}

	/**
	 * @param args
	 *            String[]
	 */
	public static void main(String[] args)
	{
	}

}
