/*
 * Loads, holds and writes rows of the AccBookPrt print table, and runs a bookkeeping pass that
 * rolls voucher totals into a cumulative balance table. Each query or summary method builds SQL
 * from a caller's WHERE fragment or key values and replaces the held Vector of AccBookPrtSchema
 * rows; callers then read them with getSize and getArr, and save inserts them back. Methods
 * without a DbPool argument open a pool on the DDCCDATASOURCE property and close it in finally;
 * those that write data also run in one transaction that rolls back on any exception. The account
 * pass first rebuilds one center's cumulative balances from current and carried-forward balances.
 * It then walks month by month up to the latest voucher month, adding each month's voucher sums
 * into every direction level and carrying balances forward.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookPrt;
import com.sylarix.account.dbsvr.DBAccSumBalanceAll;
import com.sylarix.account.schema.AccBookPrtSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.account.schema.AccSumBalanceAllSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgData;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every query and summary method replaces the single schemas Vector, so the rows from an earlier
 * call on the same instance are gone once another of them runs.
 */
public class BLAccBookPrt {
	private static final Log logger = LogFactory.getLog(BLAccBookPrt.class);
	/** 存放数据的容器 */
	private Vector schemas = new Vector();

	/**
	 * 清空容器变量，以便保存一次新数据
	 * 
	 * @throws Exception
	 *             Exception
	 */
	public void initArr() throws Exception {
		schemas = new Vector();
	}

	/**
	 * 保存结果
	 * 
	 * @param iAccBookPrtSchema
	 *            "AccBookPrtSchema"的实例，是其的一条记录
	 * @throws Exception
	 *             Exception
	 */
	public void setArr(AccBookPrtSchema iAccBookPrtSchema) throws Exception {
		try {
			// Rows are appended with no check for null or duplicates; the order of setArr calls is
			// the index order seen by getArr and the insert order used by save.
			schemas.add(iAccBookPrtSchema);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取出存放的数据
	 * 
	 * @param index
	 *            位置标识
	 * @return AccBookPrtSchema
	 * @throws Exception
	 *             Exception
	 */
	public AccBookPrtSchema getArr(int index) throws Exception {
		AccBookPrtSchema accBookPrtSchema = null;
		try {
			// An index outside 0 to getSize()-1 raises ArrayIndexOutOfBoundsException, which the
			// catch only rethrows.
			accBookPrtSchema = (AccBookPrtSchema) schemas.get(index);
			return accBookPrtSchema;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 从容器中删除一条数据
	 * 
	 * @param index
	 *            int
	 * @throws Exception
	 *             Exception
	 */
	public void remove(int index) throws Exception {
		try {
			// Removal shifts every later row down one index, so a loop that removes by rising
			// index skips the row after each one it removes.
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 取出容器中有几条数据
	 * 
	 * @return int
	 * @throws Exception
	 *             Exception
	 */
	public int getSize() throws Exception {
		return schemas.size();
	}

	/**
	 * 根据查询条件用一个连接池查找
	 * 
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             UserException
	 * @throws Exception
	 *             Exception
	 */
	public void query(String iWherePart) throws UserException, Exception {
		// The limit comes from the QUERY_LIMIT_COUNT property; a value that does not parse as an
		// int throws NumberFormatException before any SQL runs, and a configured 0 turns the limit
		// off.
		query(iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 根据查询条件用一个链接池查找。查找的结果集将限在iLimitCount以内
	 * 
	 * @param iWherePart
	 *            查询条件
	 * @param iLimitCount
	 *            结果集限定条目
	 * @throws UserException
	 *             -- - 结果条目超出容量限制,并且iLimitCount不为0则抛出异常
	 * @throws Exception
	 *             Exception
	 */
	public void query(String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();
		// The count runs as its own statement before any rows load; with a limit of 100 and 150
		// matching rows the UserException is thrown before initArr, so the rows held from an
		// earlier call are kept.
		if (iLimitCount > 0 && dbAccBookPrt.getCount(iWherePart) > iLimitCount) // 当iLimitCount=0的时候,忽略查询结果集的上限条目
			throw new UserException(-98, -1003, "BLAccBookPrt.query");
		initArr();
		// iWherePart is pasted in as raw SQL, so it must be a complete condition with its own
		// quoting; an empty string leaves a bare WHERE.
		strSqlStatement = " SELECT * FROM AccBookPrt WHERE " + iWherePart;
		// The Vector returned by findByConditions replaces the empty one that initArr just set.
		schemas = dbAccBookPrt.findByConditions(strSqlStatement);
	}

	/**
	 * 根据查询条件用一个存在的数据库连接池进行查找
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             UserException
	 * @throws Exception
	 *             Exception
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException,
			Exception {
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty(
				"QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * 根据查询条件用一个连接池查找。查找的结果集将限在iLimitCount以内
	 * 
	 * @param iWherePart
	 *            查询条件
	 * @param iLimitCount
	 *            结果集限定条目
	 * @throws UserException
	 *             -- - 结果条目超出容量限制,并且iLimitCount不为0则抛出异常
	 * @throws Exception
	 *             Exception
	 */
	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();
		// The count is taken through the getCount overload that takes no pool argument, not
		// through dbpool.
		if (iLimitCount > 0 && dbAccBookPrt.getCount(iWherePart) > iLimitCount) // 当iLimitCount=0的时候,忽略查询结果集的上限条目
			throw new UserException(-98, -1003, "BLAccBookPrt.query");
		initArr();
		strSqlStatement = " SELECT * FROM AccBookPrt WHERE " + iWherePart;
		schemas = dbAccBookPrt.findByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 根据查询条件用一个已有的连接池在临时表中查找
	 * 
	 * @param dbpool
	 *            DbPool
	 * @param iWherePart
	 *            查询条件
	 * @throws UserException
	 *             UserException
	 * @throws Exception
	 *             Exception
	 */
	public void queryTemp(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		String strSqlStatement = "";
		DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();
		initArr();
		// Reads AccBookPrtTemp instead of AccBookPrt and applies no row limit.
		strSqlStatement = " SELECT * FROM AccBookPrtTemp WHERE " + iWherePart;
		schemas = dbAccBookPrt.findTempByConditions(dbpool, strSqlStatement);
	}

	/**
	 * 用已有的连接保存数据
	 * 
	 * @param dbpool
	 *            DbPool
	 * @throws Exception
	 *             Exception
	 */
	public void save(DbPool dbpool) throws Exception {
		DBAccBookPrt dbAccBookPrt = new DBAccBookPrt();
		int i = 0;
		// One DBAccBookPrt is reused and reloaded with each held row before its insert; if an
		// insert fails, the earlier inserts are left to the caller's transaction.
		for (i = 0; i < schemas.size(); i++) {
			dbAccBookPrt.setSchema((AccBookPrtSchema) schemas.get(i));
			dbAccBookPrt.insert(dbpool);
		}
	}

	/**
	 * 用一个事务保存数据
	 * 
	 * @throws Exception
	 *             Exception
	 */
	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// The transaction covers every insert, so a failure on any row rolls back the whole
			// batch before the exception is rethrown.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 根据条件得到该报表的页数
	 */
	public int getPageNum(String iWherePart) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		try {
			int pageNum = getPageNum(dbpool, iWherePart);
			return pageNum;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * @return int 根据条件和数据库连接得到该报表的页数
	 * @throws Exception
	 *             Exception
	 */
	public int getPageNum(DbPool dbpool, String iWherePart) throws Exception {
		try {
			int pageNum = 0;
			String strSQL = "";
			// Counts distinct PrintPage values, not the highest page: two rows on page 3 and one
			// on page 5 give 2.
			strSQL = " Select Count(DISTINCT PrintPage) From AccBookPrt Where "
					+ iWherePart;
			ResultSet resultSet = dbpool.query(strSQL);
			// With no matching rows the count is 0, which is also the default if no row comes
			// back.
			if (resultSet.next())
				pageNum = resultSet.getInt(1);
			resultSet.close();
			return pageNum;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 得到选中页的序号
	 */
	public int getStarPageNum(String iWherePart) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			// Delegates to getStartPageNum on a pool opened here and closed in finally.
			int pageNum = getStartPageNum(dbpool, iWherePart);
			return pageNum;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * @return int 得到选中页的序号
	 * @throws Exception
	 *             Exception
	 */
	public int getStartPageNum(DbPool dbpool, String iWherePart)
			throws Exception {
		try {
			int pageNum = 0;
			String strSQL = "";
			// MIN gives the first page among the matching rows; with no match MIN is SQL NULL,
			// which getInt reads as 0.
			strSQL = " Select min(DISTINCT PrintPage) From AccBookPrt Where "
					+ iWherePart;
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next())
				pageNum = resultSet.getInt(1);
			resultSet.close();
			return pageNum;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * 得到每个会计科目、每个月份本月合计的汇总
	 * 
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @throws Exception
	 *             Exception
	 */
	public void querySumBalance(String iWherePart, String iCurrency)
			throws Exception {
		String strSQL = "";
		// iCurrency must not be null, since equals is called on it. An empty value or BWB matches
		// every currency with LIKE '%' and labels each group BWB, so all currencies of one item
		// and month add into one row. Any other value keeps only that currency and groups by its
		// own code. Only rows whose Remark contains 本月合计 are summed.
		if (iCurrency.equals("") || iCurrency.equals("BWB"))
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, ItemCode,YearMonth,'BWB' AS Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(Debit) AS Debit,SUM(Credit) AS Credit, "
					+ "SUM((case DebitCredit when '借' then Balance when  '贷' then -Balance end)) AS Balance "
					+ "FROM AccBookPrt WHERE " + iWherePart
					+ " AND Currency LIKE '%' " + " AND Remark LIKE '%本月合计%' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, " + "ItemCode,YearMonth,'BWB' "
					+ "ORDER BY ItemCode,YearMonth ";
		else
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, ItemCode,YearMonth,Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(Debit) AS Debit,SUM(Credit) AS Credit, "
					+ "SUM((case DebitCredit when '借' then Balance when  '贷' then -Balance end)) AS Balance "
					+ "FROM AccBookPrt WHERE " + iWherePart
					+ " AND Currency LIKE '" + sqlLiteral(iCurrency) + "' "
					+ " AND Remark LIKE '%本月合计%' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, " + "ItemCode,YearMonth,Currency "
					+ "ORDER BY ItemCode,YearMonth ";
		// The held rows are cleared before the pool opens, so a failing query leaves the holder
		// empty, not showing old rows.
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccBookPrtSchema accBookPrtSchema = null;
			while (resultSet.next()) {
				accBookPrtSchema = new AccBookPrtSchema();
				accBookPrtSchema.setCenterCode(resultSet.getString("CenterCode"));
				accBookPrtSchema.setBranchCode(resultSet.getString("BranchCode"));
				accBookPrtSchema.setAccBookType(resultSet.getString("AccBookType"));
				accBookPrtSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accBookPrtSchema.setItemCode(resultSet.getString("ItemCode"));
				accBookPrtSchema.setCurrency(resultSet.getString("Currency"));
				accBookPrtSchema.setYearMonth(resultSet.getString("YearMonth"));
				// Sums are stored as strings by concatenation; a group whose values are all NULL
				// sums to SQL NULL, which getDouble reads as 0.0, so the string becomes 0.0.
				accBookPrtSchema.setDebit("" + resultSet.getDouble("Debit"));
				accBookPrtSchema.setCredit("" + resultSet.getDouble("Credit"));
				accBookPrtSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
				accBookPrtSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));
				accBookPrtSchema.setBalance("" + resultSet.getDouble("Balance"));
				setArr(accBookPrtSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 得到每个会计科目、方向索引、每个月份本月合计的汇总
	 * 
	 * @param iWherePart
	 *            String
	 * @param iCurrency
	 *            String
	 * @throws Exception
	 *             Exception
	 */
	public void queryBalance(String iWherePart, String iCurrency)
			throws Exception {
		String strSQL = "";
		// The same as querySumBalance, but DirectionIdx is added to the grouping and ordering, so
		// each direction index of an item gets its own row per month.
		if (iCurrency.equals("") || iCurrency.equals("BWB"))
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, ItemCode,DirectionIdx,YearMonth,'BWB' AS Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(Debit) AS Debit,SUM(Credit) AS Credit, "
					+ "SUM((case DebitCredit when '借' then Balance when  '贷' then -Balance end)) AS Balance "
					+ "FROM AccBookPrt WHERE " + iWherePart
					+ " AND Currency LIKE '%' " + " AND Remark LIKE '%本月合计%' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, "
					+ "ItemCode,DirectionIdx,YearMonth,'BWB' "
					+ "ORDER BY ItemCode,DirectionIdx,YearMonth ";
		else
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, ItemCode,DirectionIdx,YearMonth,Currency, "
					+ "SUM(DebitSource) AS DebitSource,SUM(CreditSource) AS CreditSource, "
					+ "SUM(Debit) AS Debit,SUM(Credit) AS Credit, "
					+ "SUM((case DebitCredit when '借' then Balance when  '贷' then -Balance end)) AS Balance "
					+ "FROM AccBookPrt WHERE " + iWherePart
					+ " AND Currency LIKE '" + sqlLiteral(iCurrency) + "' "
					+ " AND Remark LIKE '%本月合计%' "
					+ "GROUP BY CenterCode,AccBookType,AccBookCode,"
					+ "BranchCode, "
					+ "ItemCode,DirectionIdx,YearMonth,Currency "
					+ "ORDER BY ItemCode,DirectionIdx,YearMonth ";
		initArr();
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			ResultSet resultSet = dbpool.query(strSQL);
			AccBookPrtSchema accBookPrtSchema = null;
			while (resultSet.next()) {
				accBookPrtSchema = new AccBookPrtSchema();
				accBookPrtSchema.setCenterCode(resultSet.getString("CenterCode"));
				accBookPrtSchema.setBranchCode(resultSet.getString("BranchCode"));
				accBookPrtSchema.setAccBookType(resultSet.getString("AccBookType"));
				accBookPrtSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accBookPrtSchema.setItemCode(resultSet.getString("ItemCode"));
				// DirectionIdx is copied here because it is part of the grouping; querySumBalance
				// has no such column.
				accBookPrtSchema.setDirectionIdx(resultSet.getString("DirectionIdx"));
				accBookPrtSchema.setCurrency(resultSet.getString("Currency"));
				accBookPrtSchema.setYearMonth(resultSet.getString("YearMonth"));
				accBookPrtSchema.setDebit("" + resultSet.getDouble("Debit"));
				accBookPrtSchema.setCredit("" + resultSet.getDouble("Credit"));
				accBookPrtSchema.setDebitSource("" + resultSet.getDouble("DebitSource"));
				accBookPrtSchema.setCreditSource("" + resultSet.getDouble("CreditSource"));
				accBookPrtSchema.setBalance("" + resultSet.getDouble("Balance"));
				setArr(accBookPrtSchema);
			}
			resultSet.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 计算总分类账的数据。
	 * 
	 * @param iAccBookType
	 *            会计簿别
	 * @param iAccBookCode
	 *            会计账簿号
	 * @param iItemCode
	 *            科目编号
	 * @param iCenterCode
	 *            中心代码
	 * @param iYear
	 *            年度
	 * @throws Exception
	 *             Exception
	 */
	public void querySum(String iAccBookType, String iAccBookCode,
			String iItemCode, String iCenterCode, String iYear)
			throws Exception {
		String strSQL = "";
		// The year is matched on the first four characters of YearMonth. ItemCode uses LIKE, so a
		// % in iItemCode acts as a pattern, since sqlLiteral only doubles quotes. Grouping by
		// Remark keeps 本月合计 and 本年合计 lines apart, so one month can give two rows.
		strSQL = "SELECT CenterCode,AccBookType,AccBookCode, "
				+ "ItemCode,YearMonth, Remark, "
				+ "SUM(Debit) AS Debit,SUM(Credit) AS Credit, "
				+ "SUM((case DebitCredit when '借' then Balance when  '贷' then -Balance end)) AS Balance "
				+ "FROM AccBookPrt WHERE CenterCode='"
				+ sqlLiteral(iCenterCode)
				+ "' AND AccBookType='"
				+ sqlLiteral(iAccBookType)
				+ "' AND AccBookCode='"
				+ sqlLiteral(iAccBookCode)
				+ "' "
				+ "AND SUBSTR(YearMonth,1,4)='"
				+ sqlLiteral(iYear)
				+ "' AND ItemCode LIKE '"
				+ sqlLiteral(iItemCode)
				+ "' AND Currency LIKE '%' "
				+ "AND (Remark LIKE '%本月合计%' OR Remark LIKE '%本年合计%') "
				+ "GROUP BY CenterCode,AccBookType,AccBookCode, "
				+ "ItemCode,YearMonth,Remark "
				+ "ORDER BY ItemCode,YearMonth,Remark ";
		initArr();
		DbPool dbpool = new DbPool();
		ResultSet resultSet = null;
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			resultSet = dbpool.query(strSQL);
			AccBookPrtSchema accBookPrtSchema = null;
			// Counts the rows read so an empty result can be told apart below.
			int i = 0;
			while (resultSet.next()) {
				i++;
				accBookPrtSchema = new AccBookPrtSchema();
				accBookPrtSchema.setCenterCode(resultSet.getString("CenterCode"));
				accBookPrtSchema.setAccBookType(resultSet.getString("AccBookType"));
				accBookPrtSchema.setAccBookCode(resultSet.getString("AccBookCode"));
				accBookPrtSchema.setItemCode(resultSet.getString("ItemCode"));
				accBookPrtSchema.setYearMonth(resultSet.getString("YearMonth"));
				accBookPrtSchema.setRemark(resultSet.getString("Remark"));
				accBookPrtSchema.setDebit("" + resultSet.getDouble("Debit"));
				accBookPrtSchema.setCredit("" + resultSet.getDouble("Credit"));
				accBookPrtSchema.setBalance("" + resultSet.getDouble("Balance"));
				setArr(accBookPrtSchema);
			}
			// The throw happens inside try, so finally still closes the result set and the pool
			// before the UserException reaches the caller.
			if (i == 0) {
				throw new UserException(-96, -1167,
						"BLAccBookPrt.querySum()", "目前还没有生成总分类帐的数据！");
			}
		} catch (Exception e) {
			throw e;
		} finally {
			if (resultSet != null)
				resultSet.close();
			dbpool.close();
		}
	}

	/**
	 * 计算月汇总表的数据
	 * 
	 * @param iWherePart
	 *            String
	 * @throws UserException
	 *             UserException
	 * @throws Exception
	 *             Exception
	 */
	public void querySum(String iWherePart) throws UserException, Exception {
		String strSQL = "";
		AccBookPrtSchema schema = null;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			initArr();
			// This monthly summary has no Remark filter and no Balance column: every matching row
			// is summed down to DirectionIdx, Currency and BranchCode, and Balance stays unset on
			// each schema.
			strSQL = "SELECT CenterCode,AccBookType,AccBookCode,"
					+ "YearMonth,ItemCode,DirectionIdx,Currency,BranchCode,"
					+ "SUM(DebitSource) AS DebitSource,"
					+ "SUM(CreditSource) AS CreditSource,"
					+ "SUM(Debit) AS Debit,SUM(Credit) AS Credit "
					+ "FROM AccBookPrt WHERE " + iWherePart
					+ " GROUP BY CenterCode,AccBookType,AccBookCode,"
					+ "YearMonth," + "ItemCode,DirectionIdx,Currency,BranchCode";
			ResultSet rs = dbpool.query(strSQL);
			while (rs.next()) {
				schema = new AccBookPrtSchema();
				schema.setCenterCode(rs.getString("CenterCode"));
				schema.setAccBookType(rs.getString("AccBookType"));
				schema.setAccBookCode(rs.getString("AccBookCode"));
				schema.setYearMonth(rs.getString("YearMonth"));
				schema.setItemCode(rs.getString("ItemCode"));
				schema.setDirectionIdx(rs.getString("DirectionIdx"));
				schema.setCurrency(rs.getString("Currency"));
				schema.setBranchCode(rs.getString("BranchCode"));
				schema.setDebitSource("" + rs.getDouble("DebitSource"));
				schema.setCreditSource("" + rs.getDouble("CreditSource"));
				schema.setDebit("" + rs.getDouble("Debit"));
				schema.setCredit("" + rs.getDouble("Credit"));
				setArr(schema);
			}
			rs.close();
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 得到最大结转月份
	 * 
	 * @param iWherePart
	 *            String
	 * @return String
	 * @throws UserException
	 *             UserException
	 * @throws Exception
	 *             Exception
	 */
	public String getMaxMonth(String iWherePart) throws UserException,
			Exception {
		String strSQL = "";
		String yearMonth = "";
		DbPool dbpool = new DbPool();
		try {
			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			// Only rows whose Flag starts with 0 count. MAX over no matching rows is SQL NULL, so
			// the method returns null, not the empty default.
			strSQL = "SELECT MAX(YearMonth) "
					+ "FROM AccBookPrt WHERE " + iWherePart
					+ " AND SUBSTR(Flag,1,1)='0'";
			ResultSet resultSet = dbpool.query(strSQL);
			if (resultSet.next()) {
				yearMonth = resultSet.getString(1);
				resultSet.close();
			}
		} catch (UserException ue) {
			throw ue;
		} catch (Exception e) {
			throw e;
		} finally {
			dbpool.close();
		}
		return yearMonth;
	}

	/**
	 * Unlike the overload above, reads the voucher header table AccMainVoucher, skips vouchers
	 * whose VoucherFlag is 4, and uses the caller's pool without opening or closing it; if no
	 * voucher matches it returns null.
	 */
	public String getMaxMonth(DbPool dbpool, String iWherePart)
			throws UserException, Exception {
		String strSQL = "";
		String yearMonth = "";
		strSQL = "SELECT MAX(YearMonth) "
				+ "FROM AccMainVoucher WHERE " + iWherePart
				+ " AND VoucherFlag!='4'";
		ResultSet resultSet = dbpool.query(strSQL);
		if (resultSet.next()) {
			yearMonth = resultSet.getString(1);
		}
		resultSet.close();
		return yearMonth;
	}

	/**
	 * 记帐,按照上级的账簿否记帐
	 * 
	 * @param iCenterCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @throws UserException
	 *             UserException
	 * @throws Exception
	 *             Exception
	 */
	public void account(String iCenterCode, String iAccBookType,
			String iAccBookCode) throws UserException, Exception {

		// The whole pass runs in one transaction, so any exception from the inner account rolls
		// back every delete, insert and update it made on this pool.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			account(dbpool, iCenterCode, iAccBookType, iAccBookCode);
			dbpool.commitTransaction();
		} catch (Exception e) {
			dbpool.rollbackTransaction();
			throw e;
		} finally {
			dbpool.close();
		}
	}

	/**
	 * 按照上级的账簿否记帐
	 * 
	 * @param iCenterCode
	 *            String
	 * @param iAccBookType
	 *            String
	 * @param iAccBookCode
	 *            String
	 * @throws UserException
	 *             --
	 * @throws Exception
	 *             Exception
	 */
	public void account(DbPool dbpool, String iCenterCode, String iAccBookType,
			String iAccBookCode) throws UserException, Exception {
		double dblSumDebit = 0.0;
		double dblSumCredit = 0.0;
		// This fixed value is passed to evaluate for every row copied into the cumulative table.
		String strSessionId = "111"; // 记帐用户的代码
		String strCenterCode = ""; // 中心代码
		String strCurrency = ""; // 货币代码
		String strAccBookType = ""; // 主凭证会计簿别
		String strAccBookCode = ""; // 主凭证会计账簿号
		String strVoucherFlag = "VoucherFlagInclude"; // 在总账簿结转余额时，标志是否是包括凭证已
		// 删除的科目
		String strYearMonth1 = ""; // 账簿的最早月份
		String strYearMonth2 = ""; // 最大记账月份
		String strItemCode = "";
		String strSessionWhere; // 分中心的条件
		String strWhereCurr; // 查询余额表的条件
		String strWhereHis; // 查询结转的条件
		String strWhereVoucher; // 查询凭证的条件
		String strSegment;
		String[] arrSegmentSum;
		int intLevel;
		int intPos;
		int intPosition;
		// Scopes dealBalance to this center only.
		strSessionWhere = " CenterCode='" + sqlLiteral(iCenterCode) + "'";
		// AccBookCode LIKE 'code%' takes every book whose code starts with iAccBookCode, so a code
		// of 01 also matches 010 and 0102.
		strWhereCurr = " CenterCode='" + sqlLiteral(iCenterCode) + "' AND AccBookType='"
				+ sqlLiteral(iAccBookType) + "'" + " AND AccBookCode LIKE '" + sqlLiteral(iAccBookCode)
				+ "%'";
		// The same scope as strWhereCurr, with BalanceKind 2 left out of the carried-forward rows.
		strWhereHis = " CenterCode='" + sqlLiteral(iCenterCode) + "' AND AccBookType='"
				+ sqlLiteral(iAccBookType) + "'" + " AND AccBookCode LIKE '" + sqlLiteral(iAccBookCode)
				+ "%'" + " AND BalanceKind!='2'";
		BLAccSumBalanceAll blAccSumBalanceAll = new BLAccSumBalanceAll(); // 所有中心所有
		// 帐簿的余额
		BLAccSumBalance blAccSumBalance = new BLAccSumBalance(); // 当前帐簿的余额
		BLAccSumBalTrace blAccSumBalTrace = new BLAccSumBalTrace(); // 当前帐簿的结转余额

		try {
			// 对于总账初次开帐刚建立帐簿时，需要把其上级帐簿所有年月的余额都
			// 抽取出来，放入临时表中，以备计算使用
			// 准备数据，先删除该中心的数据，再将所有的余额入表
			blAccSumBalanceAll.cancel(dbpool, " CenterCode='" + sqlLiteral(iCenterCode)
					+ "'");
			// The limit of 0 turns the row cap off, so every current balance row of the book scope
			// is loaded.
			blAccSumBalance.query(dbpool, strWhereCurr, 0);
			for (int i = 0; i < blAccSumBalance.getSize(); i++) // 把每个分中心当前余额放入临时表中
			{
				blAccSumBalanceAll.setArr(blAccSumBalanceAll.evaluate(
						blAccSumBalance.getArr(i), strSessionId));
			}
			blAccSumBalTrace.query(dbpool, strWhereHis, 0);
			for (int i = 0; i < blAccSumBalTrace.getSize(); i++) // 把每个分中心结转余额放入临时表中
			{
				blAccSumBalanceAll.setArr(blAccSumBalanceAll.evaluate(
						blAccSumBalTrace.getArr(i), strSessionId));
			}
			// 将查询得到的数据保存到数据库中
			blAccSumBalanceAll.save(dbpool); // 把中心帐簿余额存入到临时数据库
			// 处理所有数据的平衡
			String maxYearMonth = blAccSumBalanceAll.dealBalance(dbpool,
					strSessionWhere, "");
			// If dealBalance gives no month, the pass starts from the book's first month as
			// reported by BLAccMonthTrace.
			if (maxYearMonth == null || maxYearMonth.trim().equals("")) {
				BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
				strYearMonth1 = blAccMonthTrace.getFirstMonth(dbpool,
						iCenterCode, iAccBookType, iAccBookCode);
				maxYearMonth = strYearMonth1;
			}
			// 由于记账可以分期间，即如果某一中心本月已经记账，不代表其它中心不可以进行
			// 记账
			BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();
			// The latest voucher month sets where the loop stops; if there is none, the loop runs
			// only for the start month.
			String maxVoucherYearMonth = blAccMonthTrace.getNewMonth(dbpool,
					iCenterCode, iAccBookType, iAccBookCode);
			if (maxVoucherYearMonth == null
					|| maxVoucherYearMonth.trim().equals("")) {
				maxVoucherYearMonth = maxYearMonth;
			}

			String yearMonth = maxYearMonth;
			// 将剩下的月份都结转到相应的月份中去，以便于下次进行引用
			// yearMonth是要计算的开始月，此月可能从没计算过
			// maxVoucherYearMonth是有凭证的最大值，也就是有月结功能的最大值
			while (yearMonth.compareTo(maxVoucherYearMonth) <= 0) // 循环累计结转
			{
				// 处理所有数据的平衡
				maxYearMonth = blAccSumBalanceAll.dealBalance(dbpool,
						strSessionWhere, "");
				if (maxYearMonth == null || maxYearMonth.trim().equals("")) {
					maxYearMonth = strYearMonth1;
				}
				// 先得到有凭证的最大月份再结转，而且每次结转都需要从头开始计算，
				// 而不是从结转月份开始计算（因为此处的yearMonth是零结，而每次结转均可能
				// 需要之前的数据做基数），所以，先重新从所有的临时表中计算当月的所有数据
				strWhereVoucher = " A.CenterCode='" + sqlLiteral(iCenterCode)
						+ "' AND A.AccBookType='" + sqlLiteral(iAccBookType) + "'"
						+ " AND A.AccBookCode LIKE '" + sqlLiteral(iAccBookCode) + "%'"
						+ " AND A.YearMonth='" + sqlLiteral(yearMonth) + "'"
						+ " AND B.VoucherFlag!='4'"; // 正常过账的凭证
				// 根据该条件，汇总当月的凭证
				BLAccSubVoucher blAccSubVoucher = new BLAccSubVoucher();
				AccSubVoucherSchema schema = null;
				blAccSubVoucher.querySumWithMain(dbpool, strWhereVoucher);
				for (int j = 0; j < blAccSubVoucher.getSize(); j++) {
					schema = blAccSubVoucher.getArr(j);
					// An empty DirectionIdx is treated as 00, which is also the value every level
					// loop ends on.
					strSegment = schema.getDirectionIdx().trim();
					if (strSegment.equals(""))
						strSegment = "00";
					arrSegmentSum = Str.split(strSegment, "/");
					intLevel = arrSegmentSum.length;
					// The loop runs once per slash-separated part, from the deepest level outward,
					// and writes one cumulative row per pass, so a three-part index updates three
					// rows. Each cut applies to the previous cut, not to the original index, and
					// the last pass always sets 00.
					for (int k = 0; k < intLevel; k++) {
						intPos = intLevel - k - 1;
						if (intPos == 0)
							strSegment = "00";
						else {
							intPosition = Str.getPos(strSegment, "/", intPos);
							strSegment = strSegment
									.substring(0, intPosition + 1);
						}
						// 从中心得到相应的会计账簿
						String strWhereTemp = " CenterCode='"
								+ sqlLiteral(schema.getCenterCode().trim()) + "'"
								+ " AND AccBookType='"
								+ sqlLiteral(schema.getAccBookType().trim()) + "'"
								+ " AND AccBookCode='"
								+ sqlLiteral(schema.getAccBookCode().trim()) + "'"
								+ " AND YearMonth='" + sqlLiteral(schema.getYearMonth())
								+ "'" + " AND ItemCode='"
								+ sqlLiteral(schema.getItemCode()) + "'"
								+ " AND DirectionIdx='" + sqlLiteral(strSegment) + "'"
								+ " AND Currency='" + sqlLiteral(schema.getCurrency())
								+ "'";
						// Looks up the cumulative row for exactly this center, book, month, item,
						// cut segment and currency; the number of rows found decides below between
						// update and insert.
						blAccSumBalanceAll.query(dbpool, strWhereTemp);
						AccSumBalanceAllSchema tempSchema = new AccSumBalanceAllSchema();
						// When no row exists, the sums below start from the fields of a new, unset
						// schema, read through chgStrZero.
						if (blAccSumBalanceAll.getSize() > 0)
							tempSchema = blAccSumBalanceAll.getArr(0);
						DBAccSumBalanceAll dbAccSumBalanceAll = new DBAccSumBalanceAll();
						dbAccSumBalanceAll.setCenterCode(schema.getCenterCode()
								.trim());
						dbAccSumBalanceAll.setAccBookType(schema
								.getAccBookType().trim());
						dbAccSumBalanceAll.setAccBookCode(schema
								.getAccBookCode().trim());
						dbAccSumBalanceAll.setYearMonth(schema.getYearMonth());
						dbAccSumBalanceAll.setItemCode(schema.getItemCode()
								.trim());
						dbAccSumBalanceAll.setDirectionIdx(strSegment);
						// Every row written by this pass gets BalanceKind 3, whether it is
						// inserted or updated.
						dbAccSumBalanceAll.setBalanceKind("3");
						dbAccSumBalanceAll.setCurrency(schema.getCurrency());
						// 累加和本期按照本月
						dbAccSumBalanceAll.setDebitSource(""
								+ (Double.parseDouble(Str.chgStrZero(tempSchema
										.getDebitSource()))
										+ Double.parseDouble(schema
												.getDebitSource())));
						dbAccSumBalanceAll.setCreditSource(""
								+ (Double.parseDouble(Str.chgStrZero(tempSchema
										.getCreditSource()))
										+ Double.parseDouble(schema
												.getCreditSource())));
						// 累加季度金额和本期按照本月
						dbAccSumBalanceAll.setDebitSourceQuarter(""
								+ (Double
										.parseDouble(Str.chgStrZero(tempSchema
												.getDebitSourceQuarter()))
										+ Double.parseDouble(schema
												.getDebitSource())));
						dbAccSumBalanceAll.setCreditSourceQuarter(""
								+ (Double
										.parseDouble(Str.chgStrZero(tempSchema
												.getCreditSourceQuarter()))
										+ Double.parseDouble(schema
												.getCreditSource())));
						// 累加年度金额和本期按照本月
						dbAccSumBalanceAll.setDebitSourceYear(""
								+ (Double.parseDouble(Str.chgStrZero(tempSchema
										.getDebitSourceYear()))
										+ Double.parseDouble(schema
												.getDebitSource())));
						dbAccSumBalanceAll.setCreditSourceYear(""
								+ (Double.parseDouble(Str.chgStrZero(tempSchema
										.getCreditSourceYear()))
										+ Double.parseDouble(schema
												.getCreditSource())));
		
						// 累加实际借贷方金额
						double dbDebitDest = Double
								.parseDouble(ChgData.chgStrZero(tempSchema
										.getDebitDest().trim()))
								+ Double.parseDouble(schema.getDebitDest());
						dbAccSumBalanceAll.setDebitDest(String
								.valueOf(dbDebitDest));
						double dbCreditDest = Double
								.parseDouble(ChgData.chgStrZero(tempSchema
										.getCreditDest().trim()))
								+ Double.parseDouble(schema.getCreditDest());
						dbAccSumBalanceAll.setCreditDest(String
								.valueOf(dbCreditDest));
						// 累加实际借贷方季度金额
						dbAccSumBalanceAll
								.setDebitDestQuarter(""
										+ (Double.parseDouble(Str
												.chgStrZero(tempSchema
														.getDebitDestQuarter()))
												+ Double.parseDouble(schema
														.getDebitDest())));
						// 累加实际借贷方季度金额
						dbAccSumBalanceAll
								.setCreditDestQuarter(""
										+ (Double.parseDouble(Str
												.chgStrZero(tempSchema
														.getCreditDestQuarter()))
												+ Double.parseDouble(schema
														.getCreditDest())));
						// 累加实际借贷方年度金额
						dbAccSumBalanceAll
								.setDebitDestYear(""
										+ (Double.parseDouble(Str
												.chgStrZero(tempSchema
														.getDebitDestYear()))
												+ Double.parseDouble(schema
														.getDebitDest())));
						// 累加实际借贷方年度金额
						dbAccSumBalanceAll
								.setCreditDestYear(""
										+ (Double.parseDouble(Str
												.chgStrZero(tempSchema
														.getCreditDestYear()))
												+ Double.parseDouble(schema
														.getCreditDest())));
		
						// The new balance is voucher debit minus voucher credit plus the stored
						// balance: debit 500, credit 200 and stored 1000 give 1300.
						double dbBalanceSource = Double
								.parseDouble(ChgData.chgStrZero(schema
										.getDebitSource().trim()))
								- Double.parseDouble(ChgData.chgStrZero(schema
										.getCreditSource().trim()))
								+ Double.parseDouble(ChgData
										.chgStrZero(tempSchema
												.getBalanceSource().trim()));
						dbAccSumBalanceAll.setBalanceSource(""
								+ dbBalanceSource);
						double dbBalanceDest = Double
								.parseDouble(ChgData.chgStrZero(schema
										.getDebitDest().trim()))
								- Double.parseDouble(ChgData.chgStrZero(schema
										.getCreditDest().trim()))
								+ Double.parseDouble(ChgData.chgStrZero(
										tempSchema.getBalanceDest().trim()));
						dbAccSumBalanceAll.setBalanceDest(String
								.valueOf(dbBalanceDest));
						// The flag is taken from the row found at the lookup, or from the unset
						// schema when none was found.
						dbAccSumBalanceAll.setFlag(tempSchema.getFlag().trim());
						// The size still reflects the lookup above, since nothing queries
						// blAccSumBalanceAll in between; a found row is updated, otherwise a new
						// one is inserted.
						if (blAccSumBalanceAll.getSize() > 0)
							dbAccSumBalanceAll.update(dbpool);
						else
							dbAccSumBalanceAll.insert(dbpool);
					}
				}
				// yearMonth advances before the carry check, so the loop ends once it passes
				// maxVoucherYearMonth.
				yearMonth = blAccMonthTrace.getNextYearMonth(yearMonth);
				// 对余额表进行结转
				if (blAccMonthTrace.getNextYearMonth(maxYearMonth).compareTo(
						maxVoucherYearMonth) <= 0) // 如果结转的月份不大于凭证的最大月，则结转
					blAccSumBalanceAll.transBalance(dbpool, iCenterCode,
							iAccBookType, iAccBookCode, maxYearMonth, "12");
			}
		} catch (Exception e) {
			// The error is logged and rethrown, so the wrapper's rollback still runs.
			logger.error("account(DbPool, String, String, String)", e);
			throw e;
		}
	}

	/**
	 * Every single quote is doubled, so it's becomes it''s inside a quoted literal; null comes
	 * back as null, which string concatenation writes as the text null.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	public static void main(String[] args) {

	}
}
