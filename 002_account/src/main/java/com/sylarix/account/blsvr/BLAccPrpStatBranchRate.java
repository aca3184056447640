/*
 * Computes allocation rates that split statistics figures across organisation codes and stores
 * them as AccPrpStatBranchRate rows. It also keeps an in-memory list of rate schemas with query
 * and bulk-save helpers. Each calculator sums policy counts, premiums, claim counts, paid amounts
 * and the Fci and Fco premiums from accprpstatistics (joined to prpdcompany in most of them),
 * divides each code's figure by a total and rounds to four places. Every calculator except
 * createStatCenterRate clears the schemas list with initArr, appends one rate schema per code
 * through setArr and writes the list with saveAll, so calls on one instance must not interleave.
 * Most calculators first delete the period's earlier rows so a rerun replaces them. The overloads
 * without a DbPool open their own pool and run inside one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrpStatBranchRate;
import com.sylarix.account.schema.AccPrpStatBranchRateSchema;
import com.sylarix.account.schema.AccPrpStatisticsSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Instances are stateful: the schemas list is the hand-off between a load or a calculation and the
 * save methods, so an instance should serve one calculation at a time and be reused only after its
 * rows have been saved or discarded.
 */
public class BLAccPrpStatBranchRate
{
	/**
	 * Working rows in insertion order. query replaces the whole Vector with the collection
	 * returned by findByConditions, while the calculators reset it through initArr before
	 * appending; save and saveAll read it without emptying it.
	 */
	private Vector schemas = new Vector();

	/**
	 * Allocates a fresh Vector instead of clearing the old one. Each buffering calculator calls
	 * this first so that rows left from an earlier call on this instance are not saved a second
	 * time.
	 */
	public void initArr() throws Exception
	{
		this.schemas = new Vector();
	}

	/**
	 * The Vector accepts duplicates and null, so nothing is checked here; the row is simply added
	 * at the end and will be inserted by the next save or saveAll.
	 */
	public void setArr(AccPrpStatBranchRateSchema iAccPrpStatBranchRateSchema) throws Exception
	{
		try
		{
			this.schemas.add(iAccPrpStatBranchRateSchema);
		}
		catch (Exception exception)
		{
			throw exception;
		}
	}

	/**
	 * Zero-based position. An index outside 0..getSize()-1 makes Vector.get throw
	 * ArrayIndexOutOfBoundsException, which the catch block rethrows unchanged. The cast back to
	 * the schema type relies on the list holding only rate schemas.
	 */
	public AccPrpStatBranchRateSchema getArr(int index) throws Exception
	{
		AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = null;
		try
		{
			accPrpStatBranchRateSchema = (AccPrpStatBranchRateSchema)this.schemas.get(index);
		}
		catch(Exception exception)
		{
			throw exception;
		}
		return accPrpStatBranchRateSchema;
	}

	/**
	 * Removing shifts every later row down by one, so a caller removing while walking forward must
	 * not advance its index after a removal or it will skip the next row.
	 */
	public void remove(int index) throws Exception
	{
		try
		{
			this.schemas.remove(index);
		}
		catch(Exception exception)
		{
			throw exception;
		}
	}

	/**
	 * Number of rows currently buffered; zero right after initArr, and the upper bound for getArr
	 * and remove indexes.
	 */
	public int getSize() throws Exception
	{
		return this.schemas.size();
	}


	/**
	 * Reads the QUERY_LIMIT_COUNT setting as the row ceiling. The value is trimmed and parsed as
	 * an int, so a non-numeric setting raises NumberFormatException before any database work is
	 * done.
	 */
	public void query(String iWherePart) throws UserException, Exception
	{
		query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	/**
	 * The caller's text is appended verbatim after WHERE, so it must be a complete SQL condition.
	 * With a positive limit the matching rows are counted first, and more than iLimitCount of them
	 * aborts with UserException before the buffer is touched. For example, a limit of 500 with 501
	 * matches throws, while 500 matches are all loaded. A limit of zero or less skips the count
	 * entirely.
	 */
	public void query(String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccPrpStatBranchRate dbAccPrpStatBranchRate = new DBAccPrpStatBranchRate();
		if ((iLimitCount > 0) && (dbAccPrpStatBranchRate.getCount(iWherePart) > iLimitCount))
		{
			throw new UserException(-98, -1003, "BLAccPrpStatBranchRate.query");
		}
		// The buffer is emptied only after the limit check passes, so a rejected query leaves the
		// previous rows in place.
		initArr();
		strSqlStatement = " SELECT * FROM AccPrpStatBranchRate WHERE " + iWherePart;
		// The returned collection becomes the buffer itself, replacing the empty Vector that
		// initArr just created, so a successful query never appends to earlier rows.
		this.schemas = dbAccPrpStatBranchRate.findByConditions(strSqlStatement);
	}

	/**
	 * Same limit lookup as the pool-less overload, but the rows are loaded through the caller's
	 * pool and therefore inside whatever transaction that pool holds.
	 */
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
	{
		query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
	{
		String strSqlStatement = "";
		DBAccPrpStatBranchRate dbAccPrpStatBranchRate = new DBAccPrpStatBranchRate();
		// The limit check calls getCount without passing dbpool, while the load below uses dbpool.
		// The limit rule is the same as in the pool-less overload.
		if ((iLimitCount > 0) && (dbAccPrpStatBranchRate.getCount(iWherePart) > iLimitCount))
		{
			throw new UserException(-98, -1003, "BLAccPrpStatBranchRate.query");
		}
		initArr();
		strSqlStatement = " SELECT * FROM AccPrpStatBranchRate WHERE " + iWherePart;
		// Replaces the buffer with the rows read on the caller's pool.
		this.schemas = dbAccPrpStatBranchRate.findByConditions(dbpool, strSqlStatement);
	}
	

	/**
	 * Inserts the buffered rows one at a time in list order. A single DB object is reused and its
	 * schema is replaced before each insert. If an insert throws, the loop stops at that row, and
	 * the rows inserted before it are left to the caller's transaction to commit or roll back.
	 */
	public void save(DbPool dbpool) throws Exception
	{
		DBAccPrpStatBranchRate dbAccPrpStatBranchRate = new DBAccPrpStatBranchRate();
		int i = 0;
		for (i = 0; i < this.schemas.size(); i++)
		{
			// setSchema must come before insert on every pass, because the DB object carries only
			// the most recently set row.
			dbAccPrpStatBranchRate.setSchema((AccPrpStatBranchRateSchema)this.schemas.get(i));
			dbAccPrpStatBranchRate.insert(dbpool);
		}
	}

	/**
	 * Self-contained save: opens a pool on the DDCCDATASOURCE setting, inserts everything in one
	 * transaction and rolls back on any exception, so a failure partway undoes the rows already
	 * inserted. The original exception is then rethrown.
	 */
	public void save() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// The transaction must begin before save(dbpool) so that all per-row inserts fall
			// under the single commit or rollback below.
			dbpool.beginTransaction();
			save(dbpool);
			dbpool.commitTransaction();
		}
		catch(Exception exception)
		{
			dbpool.rollbackTransaction();
			throw exception;
		}
		finally
		{
			// Runs whether the commit succeeded or the rollback path was taken, so the pool is
			// released in both cases.
			dbpool.close();
		}
	}

	/**
	 * Sends the buffer through insertAll in chunks of at most 1000 rows. A chunk is flushed when
	 * 1000 rows have been gathered or when the last row is reached. For example, 2500 rows go out
	 * as chunks of 1000, 1000 and 500. An empty buffer never enters the loop, so insertAll is not
	 * called at all.
	 */
	public void saveAll(DbPool dbpool) throws Exception
	{
		DBAccPrpStatBranchRate dbAccPrpStatBranchRate = new DBAccPrpStatBranchRate();
		int i = 0;
		int j = 0;
		int iSize = 0;
		Vector vector = new Vector();
		iSize = this.schemas.size();
		for (i = 0; i < iSize; i++)
		{
			vector.add((AccPrpStatBranchRateSchema)this.schemas.get(i));
			j++;
			// j counts rows in the current chunk and is reset after each flush. The i == iSize-1
			// test is what flushes the final partial chunk; without it, up to 999 trailing rows
			// would never be inserted.
			if ((j == 1000) || (i == iSize-1))
			{
				j = 0;
				dbAccPrpStatBranchRate.insertAll(dbpool, vector);
				// A new Vector is started rather than clearing the old one, so the list just
				// handed to insertAll is not changed after the call.
				vector = null;
				vector = new Vector();
			}
		}
	}

	/**
	 * Wraps saveAll(DbPool) in its own pool and transaction. Any exception rolls back every chunk
	 * inserted so far before being rethrown, and the pool is closed in finally.
	 */
	public void saveAll() throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			saveAll(dbpool);
			dbpool.commitTransaction();
		}
		catch(Exception exception)
		{
			dbpool.rollbackTransaction();
			throw exception;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	/**
	 * Deletes every stored rate row of the period across all business types, flags and levels. The
	 * period is quoted into the statement exactly as given, so it must match the stored YearMonth
	 * text character for character.
	 */
	public void cancel(DbPool dbpool, String iYearMonth) throws Exception
	{
		String strSqlStatement = "";
		strSqlStatement = " DELETE FROM AccPrpStatBranchRate WHERE YearMonth = '" + iYearMonth + "'";
		dbpool.delete(strSqlStatement);
	}
	
	/**
	 * Narrower delete that removes only rows of the period whose BusinessType1 equals Flag. The
	 * center-rate calculators use it to clear their own business type before rebuilding it,
	 * leaving other business types untouched.
	 */
	public void cancel(DbPool dbpool, String iYearMonth, String Flag) throws Exception
	{
		String strSqlStatement = "";
		strSqlStatement = " DELETE FROM AccPrpStatBranchRate WHERE YearMonth = '" + iYearMonth + "' and BusinessType1 = '" + Flag + "'";
		dbpool.delete(strSqlStatement);
	}

	/**
	 * Pool-owning version of the period-wide delete: it runs in its own transaction, rolls back on
	 * failure and always closes the pool.
	 */
	public void cancel(String iYearMonth) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			cancel(dbpool, iYearMonth);
			dbpool.commitTransaction();
		}
		catch(Exception exception)
		{
			dbpool.rollbackTransaction();
			throw exception;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	/**
	 * 返回包含保单件数、次数、签单保费
	 * @param dbpool
	 * @param yearMonth
	 * @return
	 * @throws UserException
	 * @throws Exception
	 */
	private List getTotalAmountMap(DbPool dbpool, String yearMonth) throws UserException, Exception
	{
		// Groups the period's statistics by the parent code taken from prpdcompany
		// (d.uppercomcode), across all business types. The returned list always holds six maps in
		// fixed positions: 0 policy count, 1 summed premium, 2 claim count, 3 paid amount, 4 Fci
		// premium and 5 Fco premium, each keyed by parent code. Callers must read the maps by
		// index in that order.
		List mapList = new ArrayList();
		Map policyCountMap = new HashMap();
		Map sumPremiumMap = new HashMap();
		Map claimCountMap = new HashMap();
		Map sumPaidMap = new HashMap();
		Map fciPremiumMap = new HashMap();
		Map fcoPremiumMap = new HashMap();
		StringBuffer strSql = new StringBuffer();
		strSql.append(" SELECT d.uppercomcode as comcode,          ");
		strSql.append("        SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		// Statistics rows whose centercode equals this literal are left out of the sums.
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.yearmonth = '" + yearMonth + "'   ");
		strSql.append("  GROUP BY d.uppercomcode                   ");
		ResultSet resultSet = dbpool.query(strSql.toString());
		while (resultSet.next())
		{
			String strComCode = resultSet.getString("comcode");
			// Values are stored as the text of a double, so a summed count of 12 becomes "12.0". A
			// NULL sum reads as 0.0 because getDouble returns zero for SQL NULL.
			String strPolicyCount = String.valueOf(resultSet.getDouble("policycount"));
			String strSumPremium = String.valueOf(resultSet.getDouble("sumpremium"));
			String strClaimCount = String.valueOf(resultSet.getDouble("claimcount"));
			String strSumPaid = String.valueOf(resultSet.getDouble("SumPaid"));
			String strFciPremium = String.valueOf(resultSet.getDouble("FciPremium"));
			String strFcoPremium = String.valueOf(resultSet.getDouble("FcoPremium"));
			// All six maps share this key, so the same parent code looks up the matching figures
			// in every position of the list.
			String key = strComCode;
			policyCountMap.put(key, strPolicyCount);
			sumPremiumMap.put(key, strSumPremium);
			claimCountMap.put(key, strClaimCount);
			sumPaidMap.put(key, strSumPaid);
			fciPremiumMap.put(key, strFciPremium);
			fcoPremiumMap.put(key, strFcoPremium);
		}
		// The result set is closed before the list is assembled. Nothing below touches it, so an
		// exception thrown inside the loop is the only way to leave it open.
		resultSet.close();
		mapList.add(policyCountMap);
		mapList.add(sumPremiumMap);
		mapList.add(claimCountMap);
		mapList.add(sumPaidMap);
		mapList.add(fciPremiumMap);
		mapList.add(fcoPremiumMap);
		return mapList;
	}

	/**
	 * 计算业务员占中心该指标的比例，将当前的中心汇总到本部
	 * @param dbpool
	 * @param yearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void getStatCenterRate(DbPool dbpool, String yearMonth) throws UserException, Exception
	{
		// Business type 1 rates at parent-code level. Totals are summed over strStatYearMonth,
		// while the per-code figures come from yearMonth itself, so both use the same period only
		// when yearMonth is not a JS period. Each parent code except the last one returned gets
		// its figure over the total, rounded to four places. The last code gets 1 minus the sum of
		// the earlier rates, so each column adds up to 1.
		String strStatYearMonth = "";
		// Characters five and six decide the period used for the totals. When they read JS, the
		// first four characters plus 12 are used, so YYYYJS totals over YYYY12. A yearMonth
		// shorter than six characters throws StringIndexOutOfBoundsException here.
		if (yearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = yearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = yearMonth;
		}
		// Clears the period's stored rows with BusinessType1 1 before rebuilding them, so a rerun
		// replaces them. The delete uses yearMonth, the same value written into the new rows. It
		// also removes the business type 1 rows that getStatCenterTZSYRate writes for this period.
		cancel(dbpool, yearMonth, "1");
		// Empties the buffer so that only this call's rows reach saveAll at the end.
		initArr();
		ResultSet resultSet = null;
		double dblPolicyCountTotal = 0.0D;
		double dblSumPremiumTotal = 0.0D;
		double dblClaimCountTotal = 0.0D;
		double dblSumPaidTotal = 0.0D;
		double dblFciPremiumTotal = 0.0D;
		double dblFcoPremiumTotal = 0.0D;
		StringBuffer strSql = new StringBuffer();
		strSql.append(" SELECT SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.businesstype1 in ('1')            ");
		strSql.append("    AND t.yearmonth = '" + strStatYearMonth + "'   ");
		// The totals query has no GROUP BY, so it yields exactly one row. When nothing matches,
		// the sums are NULL and getDouble turns them into 0.0, which leaves every total at zero.
		resultSet = dbpool.query(strSql.toString());
		if (resultSet.next())
		{
			dblPolicyCountTotal = resultSet.getDouble("policycount");
			dblSumPremiumTotal = resultSet.getDouble("sumpremium");
			dblClaimCountTotal = resultSet.getDouble("claimcount");
			dblSumPaidTotal = resultSet.getDouble("SumPaid");
			dblFciPremiumTotal = resultSet.getDouble("FciPremium");
			dblFcoPremiumTotal = resultSet.getDouble("FcoPremium");
		}
		resultSet.close();

		//保费收入和赔款汇总
		strSql = new StringBuffer();
		strSql.append(" SELECT d.uppercomcode as comcode,          ");
		strSql.append("        SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.businesstype1 in ('1')            ");
		strSql.append("    AND t.yearmonth = '" + yearMonth + "'   ");
		strSql.append("  GROUP BY d.uppercomcode                   ");
		// Grouping by d.uppercomcode rolls every company up to its parent code. There is no ORDER
		// BY, so which parent code comes last, and therefore absorbs the rounding remainder,
		// depends on the order the database returns the rows.
		resultSet = dbpool.query(strSql.toString());
		// rate1 to rate6 accumulate the rounded rates handed out so far for the six figures, in
		// the same order as the selected columns; they are the basis for the last row's remainder.
		double rate1 = 0.0D;
		double rate2 = 0.0D;
		double rate3 = 0.0D;
		double rate4 = 0.0D;
		double rate5 = 0.0D;
		double rate6 = 0.0D;
		while (resultSet.next())
		{
			String strComCode = resultSet.getString("comcode");
			double dblPolicyCount = resultSet.getDouble("policycount");
			double dblSumPremium = resultSet.getDouble("sumpremium");
			double dblClaimCount = resultSet.getDouble("claimcount");
			double dblSumPaid = resultSet.getDouble("SumPaid");
			double dblFciPremium = resultSet.getDouble("FciPremium");
			double dblFcoPremium = resultSet.getDouble("FcoPremium");

			double dblPolicyCountRate = 0.0D;
			double dblSumPremiumRate = 0.0D;
			double dblClaimCountRate = 0.0D;
			double dblSumPaidRate = 0.0D;
			double dblFciPremiumRate = 0.0D;
			double dblFcoPremiumRate = 0.0D;
			// isLast selects the remainder row. Example: with a total of 300 and three codes of
			// 100 each, the first two get 0.3333, rate1 reaches 0.6666, and the last gets 1 -
			// 0.6666, close to 0.3334. If the query returns a single row, that row gets 1.0 for
			// every figure.
			if (!resultSet.isLast())
			{
				// A rate is computed only when both the code's figure and the total are non-zero,
				// which avoids dividing by zero. Otherwise the rate stays 0 and adds nothing to
				// the running sum.
				if ((dblPolicyCount != 0.0D) && (dblPolicyCountTotal != 0.0D))
				{
					dblPolicyCountRate = Str.round(dblPolicyCount / dblPolicyCountTotal,4);
					rate1 += dblPolicyCountRate;
				}
				if ((dblSumPremium != 0.0D) && (dblSumPremiumTotal != 0.0D))
				{
					dblSumPremiumRate = Str.round(dblSumPremium / dblSumPremiumTotal,4);
					rate2 += dblSumPremiumRate;
				}
				if ((dblClaimCount != 0.0D) && (dblClaimCountTotal != 0.0D))
				{
					dblClaimCountRate = Str.round(dblClaimCount / dblClaimCountTotal,4);
					rate3 += dblClaimCountRate;
				}
				if ((dblSumPaid != 0.0D) && (dblSumPaidTotal != 0.0D))
				{
					dblSumPaidRate = Str.round(dblSumPaid / dblSumPaidTotal,4);
					rate4 += dblSumPaidRate;
				}
				if ((dblFciPremiumTotal != 0.0D) && (dblFciPremium != 0.0D))
				{
					dblFciPremiumRate = Str.round(dblFciPremium / dblFciPremiumTotal,4);
					rate5 += dblFciPremiumRate;
				}
				if ((dblFcoPremium != 0.0D) && (dblFcoPremiumTotal != 0.0D))
				{
					dblFcoPremiumRate = Str.round(dblFcoPremium / dblFcoPremiumTotal,4);
					rate6 += dblFcoPremiumRate;
				}
			}
			else
			{
				// The last row takes whatever is left regardless of its own figure. When a total
				// is zero, all earlier rates for that figure are 0 and the last row receives 1 for
				// it.
				dblPolicyCountRate = 1.0D - rate1;
				dblSumPremiumRate = 1.0D - rate2;
				dblClaimCountRate = 1.0D - rate3;
				dblSumPaidRate = 1.0D - rate4;
				dblFciPremiumRate = 1.0D - rate5;
				dblFcoPremiumRate = 1.0D - rate6;
			}
			// Center and branch code are both set to the parent code, and CarSort is fixed to 00.
			// The rates are stored as the text of the double values.
			AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = new AccPrpStatBranchRateSchema();
			accPrpStatBranchRateSchema.setYearMonth(yearMonth);
			accPrpStatBranchRateSchema.setCenterCode(strComCode);
			accPrpStatBranchRateSchema.setBranchCode(strComCode);
			accPrpStatBranchRateSchema.setCarSort("00");
			accPrpStatBranchRateSchema.setPolicyCountRate(String.valueOf(dblPolicyCountRate));
			accPrpStatBranchRateSchema.setSumPremiumRate(String.valueOf(dblSumPremiumRate));
			accPrpStatBranchRateSchema.setClaimCountRate(String.valueOf(dblClaimCountRate));
			accPrpStatBranchRateSchema.setSumPaidRate(String.valueOf(dblSumPaidRate));
			accPrpStatBranchRateSchema.setFciPremiumRate(String.valueOf(dblFciPremiumRate));
			accPrpStatBranchRateSchema.setFcoPremiumRate(String.valueOf(dblFcoPremiumRate));
			// Flag 1 and BusinessType1 1 mark these rows. BusinessType1 must match the value the
			// cancel call above deleted, or a rerun would stack new rows on old ones.
			accPrpStatBranchRateSchema.setFlag("1");
			accPrpStatBranchRateSchema.setBusinessType1("1");
			setArr(accPrpStatBranchRateSchema);
		}
		resultSet.close();
		// Writes the buffer on the caller's pool, so the delete above and these inserts share the
		// caller's transaction, and committing is left to the caller.
		saveAll(dbpool);
	}
	
	
	/**
	 * 计算业务员占中心该指标的比例，按机构代码汇总
	 * @param dbpool
	 * @param yearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void getStatCenterTZSYRate(DbPool dbpool, String yearMonth) throws UserException, Exception
	{
		// Same calculation as getStatCenterRate for business type 1, but per company code instead
		// of per parent code, so each company's rate is its own share of the total. It clears and
		// rewrites the same BusinessType1 1 rows as getStatCenterRate, so whichever of the two
		// runs later for a period replaces the other's output.
		String strStatYearMonth = "";
		if (yearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = yearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = yearMonth;
		}
		// Deletes the period's BusinessType1 1 rows, including any written by getStatCenterRate.
		cancel(dbpool, yearMonth, "1");
		initArr();
		ResultSet resultSet = null;
		double dblPolicyCountTotal = 0.0D;
		double dblSumPremiumTotal = 0.0D;
		double dblClaimCountTotal = 0.0D;
		double dblSumPaidTotal = 0.0D;
		double dblFciPremiumTotal = 0.0D;
		double dblFcoPremiumTotal = 0.0D;
		StringBuffer strSql = new StringBuffer();
		strSql.append(" SELECT SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.businesstype1 in ('1')            ");
		strSql.append("    AND t.yearmonth = '" + strStatYearMonth + "'   ");
		resultSet = dbpool.query(strSql.toString());
		if (resultSet.next())
		{
			dblPolicyCountTotal = resultSet.getDouble("policycount");
			dblSumPremiumTotal = resultSet.getDouble("sumpremium");
			dblClaimCountTotal = resultSet.getDouble("claimcount");
			dblSumPaidTotal = resultSet.getDouble("SumPaid");
			dblFciPremiumTotal = resultSet.getDouble("FciPremium");
			dblFcoPremiumTotal = resultSet.getDouble("FcoPremium");
		}
		resultSet.close();

		//保费收入和赔款汇总
		strSql = new StringBuffer();
		// The column is selected without an alias, and getString("comcode") below still finds it
		// because a plain column's label is its own name.
		strSql.append(" SELECT  d.comcode,                         ");
		strSql.append("        SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.businesstype1 in ('1')            ");
		strSql.append("    AND t.yearmonth = '" + yearMonth + "'   ");
		// Grouping by d.comcode keeps each company separate instead of rolling it up to its
		// parent. There is no ORDER BY, so the company that takes the remainder follows the
		// database's row order.
		strSql.append("  GROUP BY d.comcode                        ");
		resultSet = dbpool.query(strSql.toString());
		double rate1 = 0.0D;
		double rate2 = 0.0D;
		double rate3 = 0.0D;
		double rate4 = 0.0D;
		double rate5 = 0.0D;
		double rate6 = 0.0D;
		while (resultSet.next())
		{
			String strComCode = resultSet.getString("comcode");
			double dblPolicyCount = resultSet.getDouble("policycount");
			double dblSumPremium = resultSet.getDouble("sumpremium");
			double dblClaimCount = resultSet.getDouble("claimcount");
			double dblSumPaid = resultSet.getDouble("SumPaid");
			double dblFciPremium = resultSet.getDouble("FciPremium");
			double dblFcoPremium = resultSet.getDouble("FcoPremium");

			double dblPolicyCountRate = 0.0D;
			double dblSumPremiumRate = 0.0D;
			double dblClaimCountRate = 0.0D;
			double dblSumPaidRate = 0.0D;
			double dblFciPremiumRate = 0.0D;
			double dblFcoPremiumRate = 0.0D;
			// Same remainder rule as the parent-level version: every code except the last gets a
			// rounded share, and the last code gets 1 minus their sum.
			if (!resultSet.isLast())
			{
				if ((dblPolicyCount != 0.0D) && (dblPolicyCountTotal != 0.0D))
				{
					dblPolicyCountRate = Str.round(dblPolicyCount / dblPolicyCountTotal,4);
					rate1 = rate1 + dblPolicyCountRate;
				}
				if ((dblSumPremium != 0.0D) && (dblSumPremiumTotal != 0.0D))
				{
					dblSumPremiumRate = Str.round(dblSumPremium / dblSumPremiumTotal,4);
					rate2 += dblSumPremiumRate;
				}
				if ((dblClaimCount != 0.0D) && (dblClaimCountTotal != 0.0D))
				{
					dblClaimCountRate = Str.round(dblClaimCount / dblClaimCountTotal,4);
					rate3 += dblClaimCountRate;
				}
				if ((dblSumPaid != 0.0D) && (dblSumPaidTotal != 0.0D))
				{
					dblSumPaidRate = Str.round(dblSumPaid / dblSumPaidTotal,4);
					rate4 = rate4 + dblSumPaidRate;
				}
				if ((dblFciPremiumTotal != 0.0D) && (dblFciPremium != 0.0D))
				{
					dblFciPremiumRate = Str.round(dblFciPremium / dblFciPremiumTotal,4);
					rate5 += dblFciPremiumRate;
				}
				if ((dblFcoPremium != 0.0D) && (dblFcoPremiumTotal != 0.0D))
				{
					dblFcoPremiumRate = Str.round(dblFcoPremium / dblFcoPremiumTotal,4);
					rate6 += dblFcoPremiumRate;
				}
			}
			else
			{
				dblPolicyCountRate = 1.0D - rate1;
				dblSumPremiumRate = 1.0D - rate2;
				dblClaimCountRate = 1.0D - rate3;
				dblSumPaidRate = 1.0D - rate4;
				dblFciPremiumRate = 1.0D - rate5;
				dblFcoPremiumRate = 1.0D - rate6;
			}
			
			// Both center and branch code receive the company code here, since the rows are per
			// company rather than per parent.
			AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = new AccPrpStatBranchRateSchema();
			accPrpStatBranchRateSchema.setYearMonth(yearMonth);
			accPrpStatBranchRateSchema.setCenterCode(strComCode);
			accPrpStatBranchRateSchema.setBranchCode(strComCode);
			accPrpStatBranchRateSchema.setCarSort("00");
			accPrpStatBranchRateSchema.setPolicyCountRate(String.valueOf(dblPolicyCountRate));
			accPrpStatBranchRateSchema.setSumPremiumRate(String.valueOf(dblSumPremiumRate));
			accPrpStatBranchRateSchema.setClaimCountRate(String.valueOf(dblClaimCountRate));
			accPrpStatBranchRateSchema.setSumPaidRate(String.valueOf(dblSumPaidRate));
			accPrpStatBranchRateSchema.setFciPremiumRate(String.valueOf(dblFciPremiumRate));
			accPrpStatBranchRateSchema.setFcoPremiumRate(String.valueOf(dblFcoPremiumRate));
			accPrpStatBranchRateSchema.setFlag("1");
			accPrpStatBranchRateSchema.setBusinessType1("1");
			setArr(accPrpStatBranchRateSchema);
		}
		resultSet.close();
		// Saved on the caller's pool and inside its transaction, together with the delete at the
		// start.
		saveAll(dbpool);
	}

	/**
	 * 计算业务员占中心该指标的比例，将当前的中心汇总到本部
	 * @param dbpool
	 * @param yearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void getStatCenterRate3(DbPool dbpool, String yearMonth) throws UserException, Exception
	{
		// Business type 3 version of the parent-code calculation. Both the totals and the
		// per-parent figures filter businesstype1 to 3, and the delete clears only BusinessType1 3
		// rows. The remainder rule and the JS period mapping are the same as in getStatCenterRate.
		String strStatYearMonth = "";
		if (yearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = yearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = yearMonth;
		}
		// Only BusinessType1 3 rows of the period are removed, so business types 1 and 2 stay
		// untouched.
		cancel(dbpool, yearMonth, "3");
		initArr();
		ResultSet resultSet = null;
		double dblPolicyCountTotal = 0.0D;
		double dblSumPremiumTotal = 0.0D;
		double dblClaimCountTotal = 0.0D;
		double dblSumPaidTotal = 0.0D;
		double dblFciPremiumTotal = 0.0D;
		double dblFcoPremiumTotal = 0.0D;
		StringBuffer strSql = new StringBuffer();
		strSql.append(" SELECT SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		// The totals and the grouped query must filter on the same business type, or the rates
		// would no longer add up to 1.
		strSql.append("    AND t.businesstype1 in ('3')            ");
		strSql.append("    AND t.yearmonth = '" + strStatYearMonth + "'   ");
		resultSet = dbpool.query(strSql.toString());
		if (resultSet.next())
		{
			dblPolicyCountTotal = resultSet.getDouble("policycount");
			dblSumPremiumTotal = resultSet.getDouble("sumpremium");
			dblClaimCountTotal = resultSet.getDouble("claimcount");
			dblSumPaidTotal = resultSet.getDouble("SumPaid");
			dblFciPremiumTotal = resultSet.getDouble("FciPremium");
			dblFcoPremiumTotal = resultSet.getDouble("FcoPremium");
		}
		resultSet.close();

		//保费收入和赔款汇总
		strSql = new StringBuffer();
		strSql.append(" SELECT d.uppercomcode as comcode,          ");
		strSql.append("        SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.businesstype1 in ('3')            ");
		strSql.append("    AND t.yearmonth = '" + yearMonth + "'   ");
		strSql.append("  GROUP BY d.uppercomcode                   ");
		resultSet = dbpool.query(strSql.toString());
		double rate1 = 0.0D;
		double rate2 = 0.0D;
		double rate3 = 0.0D;
		double rate4 = 0.0D;
		double rate5 = 0.0D;
		double rate6 = 0.0D;
		while (resultSet.next())
		{
			String strComCode = resultSet.getString("comcode");
			double dblPolicyCount = resultSet.getDouble("policycount");
			double dblSumPremium = resultSet.getDouble("sumpremium");
			double dblClaimCount = resultSet.getDouble("claimcount");
			double dblSumPaid = resultSet.getDouble("SumPaid");
			double dblFciPremium = resultSet.getDouble("FciPremium");
			double dblFcoPremium = resultSet.getDouble("FcoPremium");

			double dblPolicyCountRate = 0.0D;
			double dblSumPremiumRate = 0.0D;
			double dblClaimCountRate = 0.0D;
			double dblSumPaidRate = 0.0D;
			double dblFciPremiumRate = 0.0D;
			double dblFcoPremiumRate = 0.0D;
			// The last parent code returned gets 1 minus the rates handed out so far; no ORDER BY
			// fixes which code that is.
			if (!resultSet.isLast())
			{
				if ((dblPolicyCount != 0.0D) && (dblPolicyCountTotal != 0.0D))
				{
					dblPolicyCountRate = Str.round(dblPolicyCount / dblPolicyCountTotal,4);
					rate1 += dblPolicyCountRate;
				}
				if ((dblSumPremium != 0.0D) && (dblSumPremiumTotal != 0.0D))
				{
					dblSumPremiumRate = Str.round(dblSumPremium / dblSumPremiumTotal,4);
					rate2 += dblSumPremiumRate;
				}
				if ((dblClaimCount != 0.0D) && (dblClaimCountTotal != 0.0D))
				{
					dblClaimCountRate = Str.round(dblClaimCount / dblClaimCountTotal,4);
					rate3 += dblClaimCountRate;
				}
				if ((dblSumPaid != 0.0D) && (dblSumPaidTotal != 0.0D))
				{
					dblSumPaidRate = Str.round(dblSumPaid / dblSumPaidTotal,4);
					rate4 += dblSumPaidRate;
				}
				if ((dblFciPremiumTotal != 0.0D) && (dblFciPremium != 0.0D))
				{
					dblFciPremiumRate = Str.round(dblFciPremium / dblFciPremiumTotal,4);
					rate5 += dblFciPremiumRate;
				}
				if ((dblFcoPremium != 0.0D) && (dblFcoPremiumTotal != 0.0D))
				{
					dblFcoPremiumRate = Str.round(dblFcoPremium / dblFcoPremiumTotal,4);
					rate6 += dblFcoPremiumRate;
				}
			}
			else
			{
				dblPolicyCountRate = 1.0D - rate1;
				dblSumPremiumRate = 1.0D - rate2;
				dblClaimCountRate = 1.0D - rate3;
				dblSumPaidRate = 1.0D - rate4;
				dblFciPremiumRate = 1.0D - rate5;
				dblFcoPremiumRate = 1.0D - rate6;
			}
			AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = new AccPrpStatBranchRateSchema();
			accPrpStatBranchRateSchema.setYearMonth(yearMonth);
			accPrpStatBranchRateSchema.setCenterCode(strComCode);
			accPrpStatBranchRateSchema.setBranchCode(strComCode);
			accPrpStatBranchRateSchema.setCarSort("00");
			accPrpStatBranchRateSchema.setPolicyCountRate(String.valueOf(dblPolicyCountRate));
			accPrpStatBranchRateSchema.setSumPremiumRate(String.valueOf(dblSumPremiumRate));
			accPrpStatBranchRateSchema.setClaimCountRate(String.valueOf(dblClaimCountRate));
			accPrpStatBranchRateSchema.setSumPaidRate(String.valueOf(dblSumPaidRate));
			accPrpStatBranchRateSchema.setFciPremiumRate(String.valueOf(dblFciPremiumRate));
			accPrpStatBranchRateSchema.setFcoPremiumRate(String.valueOf(dblFcoPremiumRate));
			accPrpStatBranchRateSchema.setFlag("1");
			// Rows carry BusinessType1 3, matching the delete above, together with Flag 1.
			accPrpStatBranchRateSchema.setBusinessType1("3");
			setArr(accPrpStatBranchRateSchema);
		}
		resultSet.close();
		saveAll(dbpool);
	}	
	
	/**
	 * 计算业务员占中心该指标的比例，将当前的中心汇总到本部
	 * @param dbpool
	 * @param yearMonth
	 * @throws UserException
	 * @throws Exception
	 */
	public void getStatCenterRate2(DbPool dbpool, String yearMonth) throws UserException, Exception
	{
		// Business type 2 version of the parent-code calculation, with the same period mapping,
		// delete-then-insert order and remainder rule as getStatCenterRate, but filtered and
		// stored with BusinessType1 2.
		String strStatYearMonth = "";
		if (yearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = yearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = yearMonth;
		}
		// Clears only the period's BusinessType1 2 rows before this type is rebuilt.
		cancel(dbpool, yearMonth, "2");
		initArr();
		ResultSet resultSet = null;
		double dblPolicyCountTotal = 0.0D;
		double dblSumPremiumTotal = 0.0D;
		double dblClaimCountTotal = 0.0D;
		double dblSumPaidTotal = 0.0D;
		double dblFciPremiumTotal = 0.0D;
		double dblFcoPremiumTotal = 0.0D;
		StringBuffer strSql = new StringBuffer();
		strSql.append(" SELECT SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		// The filter here and in the grouped query below both restrict to business type 2, so each
		// parent's rates are shares of the type 2 total.
		strSql.append("    AND t.businesstype1 in ('2')        ");
		strSql.append("    AND t.yearmonth = '" + strStatYearMonth + "'   ");
		resultSet = dbpool.query(strSql.toString());
		if (resultSet.next())
		{
			dblPolicyCountTotal = resultSet.getDouble("policycount");
			dblSumPremiumTotal = resultSet.getDouble("sumpremium");
			dblClaimCountTotal = resultSet.getDouble("claimcount");
			dblSumPaidTotal = resultSet.getDouble("SumPaid");
			dblFciPremiumTotal = resultSet.getDouble("FciPremium");
			dblFcoPremiumTotal = resultSet.getDouble("FcoPremium");
		}
		resultSet.close();

		//保费收入和赔款汇总
		strSql = new StringBuffer();
		strSql.append(" SELECT d.uppercomcode as comcode,          ");
		strSql.append("        SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.businesstype1 in ('2')            ");
		strSql.append("    AND t.yearmonth = '" + yearMonth + "'   ");
		strSql.append("  GROUP BY d.uppercomcode                   ");
		resultSet = dbpool.query(strSql.toString());
		double rate1 = 0.0D;
		double rate2 = 0.0D;
		double rate3 = 0.0D;
		double rate4 = 0.0D;
		double rate5 = 0.0D;
		double rate6 = 0.0D;
		while (resultSet.next())
		{
			String strComCode = resultSet.getString("comcode");
			double dblPolicyCount = resultSet.getDouble("policycount");
			double dblSumPremium = resultSet.getDouble("sumpremium");
			double dblClaimCount = resultSet.getDouble("claimcount");
			double dblSumPaid = resultSet.getDouble("SumPaid");
			double dblFciPremium = resultSet.getDouble("FciPremium");
			double dblFcoPremium = resultSet.getDouble("FcoPremium");

			double dblPolicyCountRate = 0.0D;
			double dblSumPremiumRate = 0.0D;
			double dblClaimCountRate = 0.0D;
			double dblSumPaidRate = 0.0D;
			double dblFciPremiumRate = 0.0D;
			double dblFcoPremiumRate = 0.0D;
			// Remainder step: every parent code except the last gets a rounded share, and the last
			// gets what remains of 1.
			if (!resultSet.isLast())
			{
				if ((dblPolicyCount != 0.0D) && (dblPolicyCountTotal != 0.0D))
				{
					dblPolicyCountRate = Str.round(dblPolicyCount / dblPolicyCountTotal,4);
					rate1 += dblPolicyCountRate;
				}
				if ((dblSumPremium != 0.0D) && (dblSumPremiumTotal != 0.0D))
				{
					dblSumPremiumRate = Str.round(dblSumPremium / dblSumPremiumTotal,4);
					rate2 += dblSumPremiumRate;
				}
				if ((dblClaimCount != 0.0D) && (dblClaimCountTotal != 0.0D))
				{
					dblClaimCountRate = Str.round(dblClaimCount / dblClaimCountTotal,4);
					rate3 += dblClaimCountRate;
				}
				if ((dblSumPaid != 0.0D) && (dblSumPaidTotal != 0.0D))
				{
					dblSumPaidRate = Str.round(dblSumPaid / dblSumPaidTotal,4);
					rate4 += dblSumPaidRate;
				}
				if ((dblFciPremiumTotal != 0.0D) && (dblFciPremium != 0.0D))
				{
					dblFciPremiumRate = Str.round(dblFciPremium / dblFciPremiumTotal,4);
					rate5 += dblFciPremiumRate;
				}
				if ((dblFcoPremium != 0.0D) && (dblFcoPremiumTotal != 0.0D))
				{
					dblFcoPremiumRate = Str.round(dblFcoPremium / dblFcoPremiumTotal,4);
					rate6 += dblFcoPremiumRate;
				}
			}
			else
			{
				dblPolicyCountRate = 1.0D - rate1;
				dblSumPremiumRate = 1.0D - rate2;
				dblClaimCountRate = 1.0D - rate3;
				dblSumPaidRate = 1.0D - rate4;
				dblFciPremiumRate = 1.0D - rate5;
				dblFcoPremiumRate = 1.0D - rate6;
			}
			AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = new AccPrpStatBranchRateSchema();
			accPrpStatBranchRateSchema.setYearMonth(yearMonth);
			accPrpStatBranchRateSchema.setCenterCode(strComCode);
			accPrpStatBranchRateSchema.setBranchCode(strComCode);
			accPrpStatBranchRateSchema.setCarSort("00");
			accPrpStatBranchRateSchema.setPolicyCountRate(String.valueOf(dblPolicyCountRate));
			accPrpStatBranchRateSchema.setSumPremiumRate(String.valueOf(dblSumPremiumRate));
			accPrpStatBranchRateSchema.setClaimCountRate(String.valueOf(dblClaimCountRate));
			accPrpStatBranchRateSchema.setSumPaidRate(String.valueOf(dblSumPaidRate));
			accPrpStatBranchRateSchema.setFciPremiumRate(String.valueOf(dblFciPremiumRate));
			accPrpStatBranchRateSchema.setFcoPremiumRate(String.valueOf(dblFcoPremiumRate));
			accPrpStatBranchRateSchema.setFlag("1");
			// BusinessType1 2 matches the delete above, so a rerun replaces these rows.
			accPrpStatBranchRateSchema.setBusinessType1("2");
			setArr(accPrpStatBranchRateSchema);
		}
		resultSet.close();
		saveAll(dbpool);
	}
	
	/**
	 * 计算强制险机构的比例，直接生成中心级比例，给支公司用
	*/
	
	public void getStatCenterRateCompel(DbPool dbpool, String yearMonth) throws UserException, Exception
	{
		// Variant filtered by classcode D1 instead of business type, grouped by parent code.
		// Unlike the other center-rate calculators, it deletes nothing first. It stores the mapped
		// period strStatYearMonth rather than yearMonth in each row and marks rows with Flag 2 and
		// BusinessType1 1. A repeat call for the same period therefore adds another set of rows
		// alongside the existing ones.
		String strStatYearMonth = "";
		if (yearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = yearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = yearMonth;
		}
		
		// The buffer is emptied, but no stored rows are removed before the inserts at the end.
		initArr();
		ResultSet resultSet = null;
		double dblPolicyCountTotal = 0.0D;
		double dblSumPremiumTotal = 0.0D;
		double dblClaimCountTotal = 0.0D;
		double dblSumPaidTotal = 0.0D;
		double dblFciPremiumTotal = 0.0D;
		double dblFcoPremiumTotal = 0.0D;
		StringBuffer strSql = new StringBuffer();
		strSql.append(" SELECT SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		// Both queries filter on classcode D1 only, with no businesstype1 condition, so every
		// business type of that class counts toward the totals.
		strSql.append("    AND t.classcode = 'D1'                  ");
		strSql.append("    AND t.yearmonth = '" + strStatYearMonth + "'   ");
		resultSet = dbpool.query(strSql.toString());
		if (resultSet.next())
		{
			dblPolicyCountTotal = resultSet.getDouble("policycount");
			dblSumPremiumTotal = resultSet.getDouble("sumpremium");
			dblClaimCountTotal = resultSet.getDouble("claimcount");
			dblSumPaidTotal = resultSet.getDouble("SumPaid");
			dblFciPremiumTotal = resultSet.getDouble("FciPremium");
			dblFcoPremiumTotal = resultSet.getDouble("FcoPremium");
		}
		resultSet.close();

		//保费收入和赔款汇总
		strSql = new StringBuffer();
		strSql.append(" SELECT d.uppercomcode as comcode,          ");
		strSql.append("        SUM(t.policycount) as policycount,  ");
		strSql.append("        SUM(t.sumpremium) as sumpremium,    ");
		strSql.append("        SUM(t.claimcount) as claimcount,    ");
		strSql.append("        SUM(t.SumPaid) as SumPaid,          ");
		strSql.append("        SUM(t.FciPremium) as FciPremium,    ");
		strSql.append("        SUM(t.FcoPremium) as FcoPremium     ");
		strSql.append("   FROM accprpstatistics t, prpdcompany d   ");
		strSql.append("  WHERE t.centercode <> '0000000000'        ");
		strSql.append("    AND t.comcode = d.comcode               ");
		strSql.append("    AND t.classcode = 'D1'                  ");
		strSql.append("    AND t.yearmonth = '" + yearMonth + "'   ");
		strSql.append("  GROUP BY d.uppercomcode                   ");
		// Per-parent figures are read from yearMonth while the totals use strStatYearMonth, as in
		// the other center-rate calculators.
		resultSet = dbpool.query(strSql.toString());
		double rate1 = 0.0D;
		double rate2 = 0.0D;
		double rate3 = 0.0D;
		double rate4 = 0.0D;
		double rate5 = 0.0D;
		double rate6 = 0.0D;
		while (resultSet.next())
		{
			String strComCode = resultSet.getString("comcode");
			double dblPolicyCount = resultSet.getDouble("policycount");
			double dblSumPremium = resultSet.getDouble("sumpremium");
			double dblClaimCount = resultSet.getDouble("claimcount");
			double dblSumPaid = resultSet.getDouble("SumPaid");
			double dblFciPremium = resultSet.getDouble("FciPremium");
			double dblFcoPremium = resultSet.getDouble("FcoPremium");

			double dblPolicyCountRate = 0.0D;
			double dblSumPremiumRate = 0.0D;
			double dblClaimCountRate = 0.0D;
			double dblSumPaidRate = 0.0D;
			double dblFciPremiumRate = 0.0D;
			double dblFcoPremiumRate = 0.0D;
			// Same remainder rule: the last parent code returned gets 1 minus the sum of the
			// earlier rounded rates.
			if (!resultSet.isLast())
			{
				if ((dblPolicyCount != 0.0D) && (dblPolicyCountTotal != 0.0D))
				{
					dblPolicyCountRate = Str.round(dblPolicyCount / dblPolicyCountTotal,4);
					rate1 += dblPolicyCountRate;
				}
				if ((dblSumPremium != 0.0D) && (dblSumPremiumTotal != 0.0D))
				{
					dblSumPremiumRate = Str.round(dblSumPremium / dblSumPremiumTotal,4);
					rate2 += dblSumPremiumRate;
				}
				if ((dblClaimCount != 0.0D) && (dblClaimCountTotal != 0.0D))
				{
					dblClaimCountRate = Str.round(dblClaimCount / dblClaimCountTotal,4);
					rate3 += dblClaimCountRate;
				}
				if ((dblSumPaid != 0.0D) && (dblSumPaidTotal != 0.0D))
				{
					dblSumPaidRate = Str.round(dblSumPaid / dblSumPaidTotal,4);
					rate4 += dblSumPaidRate;
				}
				if ((dblFciPremiumTotal != 0.0D) && (dblFciPremium != 0.0D))
				{
					dblFciPremiumRate = Str.round(dblFciPremium / dblFciPremiumTotal,4);
					rate5 += dblFciPremiumRate;
				}
				if ((dblFcoPremium != 0.0D) && (dblFcoPremiumTotal != 0.0D))
				{
					dblFcoPremiumRate = Str.round(dblFcoPremium / dblFcoPremiumTotal,4);
					rate6 += dblFcoPremiumRate;
				}
			}
			else
			{
				dblPolicyCountRate = 1.0D - rate1;
				dblSumPremiumRate = 1.0D - rate2;
				dblClaimCountRate = 1.0D - rate3;
				dblSumPaidRate = 1.0D - rate4;
				dblFciPremiumRate = 1.0D - rate5;
				dblFcoPremiumRate = 1.0D - rate6;
			}
			
			AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = new AccPrpStatBranchRateSchema();
			// The mapped period is stored here, so a JS input is saved under YYYY12 rather than
			// under the JS value. These rows are therefore removed by cancel(dbpool, YYYY12, "1")
			// and by the period-wide cancel for YYYY12.
			accPrpStatBranchRateSchema.setYearMonth(strStatYearMonth);
			accPrpStatBranchRateSchema.setCenterCode(strComCode);
			accPrpStatBranchRateSchema.setBranchCode(strComCode);
			accPrpStatBranchRateSchema.setCarSort("00");
			accPrpStatBranchRateSchema.setPolicyCountRate(String.valueOf(dblPolicyCountRate));
			accPrpStatBranchRateSchema.setSumPremiumRate(String.valueOf(dblSumPremiumRate));
			accPrpStatBranchRateSchema.setClaimCountRate(String.valueOf(dblClaimCountRate));
			accPrpStatBranchRateSchema.setSumPaidRate(String.valueOf(dblSumPaidRate));
			accPrpStatBranchRateSchema.setFciPremiumRate(String.valueOf(dblFciPremiumRate));
			accPrpStatBranchRateSchema.setFcoPremiumRate(String.valueOf(dblFcoPremiumRate));
			// Flag 2 is what distinguishes these rows from the Flag 1 rows that getStatCenterRate
			// writes with the same BusinessType1.
			accPrpStatBranchRateSchema.setFlag("2");
			accPrpStatBranchRateSchema.setBusinessType1("1");
			setArr(accPrpStatBranchRateSchema);
		}
		resultSet.close();
		// Inserted on the caller's pool and inside its transaction.
		saveAll(dbpool);
	}
		
	/**
	 *计算支公司注册的业务员占所在机构的比例，代码层次的比如三级机构，四级机构都在其中
	 */
	public void getStatBranchRate(DbPool dbpool, String iYearMonth) throws UserException, Exception
	{
		// Per-branch rates within each ClassCode and CarSort group. The period's statistics,
		// summed per center, branch, class and car sort, are loaded into a BLAccPrpStatistics
		// buffer and sorted so each group is contiguous. At a group's first row the group is
		// totalled. Each non-final row then gets its rounded share, which is deducted from a
		// balance that starts at 1, and the final row takes what is left. Car sort 00 groups use
		// the db* totals and balances; every other car sort uses the D1* ones.
		BLAccPrpStatistics blAccPrpStatistics = new BLAccPrpStatistics();
		AccPrpStatisticsSchema accPrpStatisticsSchema = new AccPrpStatisticsSchema();
		String strSQL = "";
		// Marks the current row as the final one of its group, so it is not also given a computed
		// share further down.
		boolean iLast = false;
		double dbPolicyCount = 0.0D;
		double dbSumPremium = 0.0D;
		double dbClaimCount = 0.0D;
		double dbSumPaid = 0.0D;
		double dbFciPremium = 0.0D;
		double dbFcoPremium = 0.0D;
		double D1PolicyCount = 0.0D;
		double D1SumPremium = 0.0D;
		double D1ClaimCount = 0.0D;
		double D1SumPaid = 0.0D;
		double D1FciPremium = 0.0D;
		double D1FcoPremium = 0.0D;
		
		double policyCount = 0.0D;
		double sumPremium = 0.0D;
		double claimCount = 0.0D;
		double sumPaid = 0.0D;
		double fciPremium = 0.0D;
		double fcoPremium = 0.0D;
		// Remaining balances per figure. Each starts at 1 and shrinks by every share handed out in
		// the group, so the final row's rate is the rounded leftover.
		double policyCountRate = 1.0D;
		double sumPremiumRate = 1.0D;
		double claimCountRate = 1.0D;
		double sumPaidRate = 1.0D;
		double fciPremiumRate = 1.0D;
		double fcoPremiumRate = 1.0D;
		double D1PolicyCountRate = 1.0D;
		double D1SumPremiumRate = 1.0D;
		double D1ClaimCountRate = 1.0D;
		double D1SumPaidRate = 1.0D;
		double D1FciPremiumRate = 1.0D;
		double D1FcoPremiumRate = 1.0D;
		String strStatYearMonth = "";
		if (iYearMonth.substring(4,6).equals("JS"))
		{
			strStatYearMonth = iYearMonth.substring(0,4)+"12";
		}
		else
		{
			strStatYearMonth = iYearMonth;
		}
		
		// Branch code excluded from the statistics query; rows carrying it take no part in any
		// group.
		String iBranchCode = "0000000000";
		// Deletes every row of the input period, of all business types and flags, including rows
		// the center-rate calculators wrote for the same period. Those calculators must therefore
		// run after this method if both sets of rows are to remain.
		cancel(dbpool, iYearMonth);
		initArr();
		// Both statements turn a NULL CarSort into an empty string so the string comparisons below
		// can work. DB2 gets a CASE expression and every other type gets decode. DBTYPE is read
		// from SysConfig, while the data source name elsewhere comes from SysConst.
		String DBType = SysConfig.getProperty("DBTYPE");
		if (DBType.equals("DB2"))
		{
			strSQL = " Select CenterCode, BranchCode, ClassCode, (case when CarSort is null then '' else CarSort end) CarSort, Sum(PolicyCount) PolicyCount, " +
						 " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, " +
						 " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium " +
						 " From AccPrpStatistics " +
						 " Where YearMonth = '"+strStatYearMonth+"' and branchcode not in ('" + iBranchCode + "') " +
						 " Group By CenterCode, BranchCode, ClassCode, CarSort " +
						 " Order By ClassCode, CarSort ";
		}
		else
		{
			strSQL = " Select CenterCode, BranchCode, ClassCode, decode(CarSort,null,'',CarSort) CarSort, Sum(PolicyCount) PolicyCount, " +
						 " Sum(SumPremium) SumPremium, sum(ClaimCount) ClaimCount, Sum(SumPaid) SumPaid, " +
						 " sum(FciPremium) FciPremium, sum(FcoPremium) FcoPremium " +
						 " From AccPrpStatistics " +
						 " Where YearMonth = '"+strStatYearMonth+"' and branchcode not in ('" + iBranchCode + "') " +
						 " Group By CenterCode, BranchCode, ClassCode, CarSort " +
						 " Order By ClassCode, CarSort ";
		}
		// ORDER BY ClassCode, CarSort puts each group's rows next to each other, which the
		// previous-row and next-row comparisons in the loop depend on. Rows within a group keep
		// the database's order, so which branch comes last and takes the balance is not fixed.
		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next())
		{
			AccPrpStatisticsSchema schemaTmp = new AccPrpStatisticsSchema();
			// Each loaded row is stamped with the input period, so a JS input stores its rates
			// under the JS value even though the figures were read from the YYYY12 period.
			schemaTmp.setYearMonth(iYearMonth);
			schemaTmp.setCenterCode(resultSet.getString("CenterCode"));
			schemaTmp.setBranchCode(resultSet.getString("BranchCode"));
			schemaTmp.setClassCode(resultSet.getString("ClassCode"));
			schemaTmp.setCarSort(resultSet.getString("CarSort"));
			// PolicyCount is copied as the database's string form, while the other figures go
			// through getDouble and are stored as double text. All six are parsed back with
			// Double.parseDouble during the grouping pass.
			schemaTmp.setPolicyCount(resultSet.getString("PolicyCount"));
			schemaTmp.setSumPremium(""+resultSet.getDouble("SumPremium"));
			schemaTmp.setClaimCount(""+resultSet.getDouble("ClaimCount"));
			schemaTmp.setSumPaid(""+resultSet.getDouble("SumPaid"));
			schemaTmp.setFciPremium(""+resultSet.getDouble("FciPremium"));
			schemaTmp.setFcoPremium(""+resultSet.getDouble("FcoPremium"));
			
			// The BLAccPrpStatistics buffer holds the loaded rows so the loop below can look one
			// row behind and one row ahead.
			blAccPrpStatistics.setArr(schemaTmp);
		}
		// The result set is fully consumed and closed before any rate is computed; the rest of the
		// method works only on the buffer.
		resultSet.close();
		
		// Second pass over the loaded rows. Each row produces exactly one rate row, either as a
		// computed share or as its group's final remainder.
		for (int i=0;i<blAccPrpStatistics.getSize();i++)
		{
			iLast = false;
			accPrpStatisticsSchema = blAccPrpStatistics.getArr(i);
			// A new rate schema is built for every row and carries the row's period, center,
			// branch, class and car sort unchanged.
			AccPrpStatBranchRateSchema accPrpStatBranchRateSchema = new AccPrpStatBranchRateSchema();
			accPrpStatBranchRateSchema.setYearMonth(accPrpStatisticsSchema.getYearMonth());
			accPrpStatBranchRateSchema.setCenterCode(accPrpStatisticsSchema.getCenterCode());
			accPrpStatBranchRateSchema.setBranchCode(accPrpStatisticsSchema.getBranchCode());
			accPrpStatBranchRateSchema.setClassCode(accPrpStatisticsSchema.getClassCode());
			accPrpStatBranchRateSchema.setCarSort(accPrpStatisticsSchema.getCarSort());
			// Group start: the row is first in the buffer, or its ClassCode or CarSort differs
			// from the previous row. The totals and balances are reset only at a group start, and
			// only when at least one of the two codes is non-empty.
			if ((!accPrpStatisticsSchema.getClassCode().equals("") || !accPrpStatisticsSchema.getCarSort().equals(""))
			 && (i==0
			 || !accPrpStatisticsSchema.getClassCode().equals(blAccPrpStatistics.getArr(i-1).getClassCode())
			 || !accPrpStatisticsSchema.getCarSort().equals(blAccPrpStatistics.getArr(i-1).getCarSort())))
			{
				dbPolicyCount = 0.0D;
				dbSumPremium = 0.0D;
				dbClaimCount = 0.0D;
				dbSumPaid = 0.0D;
				dbFciPremium = 0.0D;
				dbFcoPremium = 0.0D;
				D1PolicyCount = 0.0D;
				D1SumPremium = 0.0D;
				D1ClaimCount = 0.0D;
				D1SumPaid = 0.0D;
				D1FciPremium = 0.0D;
				D1FcoPremium = 0.0D;
				policyCountRate = 1.0D;
				sumPremiumRate = 1.0D;
				claimCountRate = 1.0D;
				sumPaidRate = 1.0D;
				fciPremiumRate = 1.0D;
				fcoPremiumRate = 1.0D;
				D1PolicyCountRate = 1.0D;
				D1SumPremiumRate = 1.0D;
				D1ClaimCountRate = 1.0D;
				D1SumPaidRate = 1.0D;
				D1FciPremiumRate = 1.0D;
				D1FcoPremiumRate = 1.0D;
				// Scans from the group's first row to the end of the buffer and adds up every row
				// with the same ClassCode and CarSort. Because the buffer is sorted, these are
				// exactly the rows of this group. Example: three branches with 10, 20 and 30
				// policies in one class with car sort 00 give dbPolicyCount 60.
				for (int j=i;j<blAccPrpStatistics.getSize();j++)
				{
					AccPrpStatisticsSchema schemaTmp = blAccPrpStatistics.getArr(j);
					if (schemaTmp.getClassCode().equals(accPrpStatisticsSchema.getClassCode())
					  &&schemaTmp.getCarSort().equals(accPrpStatisticsSchema.getCarSort()))
					{
						// Car sort 00 sums go to the db* totals and every other car sort to the
						// D1* totals, so the two kinds keep separate balances.
						if (schemaTmp.getCarSort().equals("00"))
						{
							dbPolicyCount += Double.parseDouble(schemaTmp.getPolicyCount());
							dbSumPremium += Double.parseDouble(schemaTmp.getSumPremium());
							dbClaimCount += Double.parseDouble(schemaTmp.getClaimCount());
							dbSumPaid += Double.parseDouble(schemaTmp.getSumPaid());
							dbFciPremium += Double.parseDouble(schemaTmp.getFciPremium());
							dbFcoPremium += Double.parseDouble(schemaTmp.getFcoPremium());
						}
						else
						{
							D1PolicyCount += Double.parseDouble(schemaTmp.getPolicyCount());
							D1SumPremium += Double.parseDouble(schemaTmp.getSumPremium());
							D1ClaimCount += Double.parseDouble(schemaTmp.getClaimCount());
							D1SumPaid += Double.parseDouble(schemaTmp.getSumPaid());
							D1FciPremium += Double.parseDouble(schemaTmp.getFciPremium());
							D1FcoPremium += Double.parseDouble(schemaTmp.getFcoPremium());
						}
					}
				}
			}
			// Group end: the last row of the buffer, or a row whose next neighbour has a different
			// ClassCode or CarSort. A one-row group is both start and end, so its rates are the
			// untouched balance of 1, or 0 where the total rounds to zero.
			if (i==blAccPrpStatistics.getSize()-1
			|| (i!=blAccPrpStatistics.getSize()-1 && (
					!accPrpStatisticsSchema.getClassCode().equals(blAccPrpStatistics.getArr(i+1).getClassCode())
				 || !accPrpStatBranchRateSchema.getCarSort().equals(blAccPrpStatistics.getArr(i+1).getCarSort())
				 )
			   )
			 )
			{
				iLast = true;
				if (accPrpStatisticsSchema.getCarSort().equals("00"))
				{
					// A group total that rounds to zero gives a rate of 0; otherwise the final row
					// takes the remaining balance. Continuing the 10, 20, 30 example: the first
					// two rows take 0.1667 and 0.3333, leaving 0.5 for the last row, which equals
					// 30 divided by 60.
					if (Str.round(dbPolicyCount,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setPolicyCountRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setPolicyCountRate(""+policyCountRate);
					}
					if (Str.round(dbSumPremium,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setSumPremiumRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setSumPremiumRate(""+sumPremiumRate);
					}
					if (Str.round(dbClaimCount,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setClaimCountRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setClaimCountRate(""+claimCountRate);
					}
					if (Str.round(dbSumPaid,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setSumPaidRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setSumPaidRate(""+sumPaidRate);
					}
					if (Str.round(dbFciPremium,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setFciPremiumRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setFciPremiumRate(""+fciPremiumRate);
					}
					if (Str.round(dbFcoPremium,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setFcoPremiumRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setFcoPremiumRate(""+fcoPremiumRate);
					}
					// The final 00 row is buffered here, and the branches below are skipped
					// because iLast is now true.
					setArr(accPrpStatBranchRateSchema);
				}
				else
				{
					iLast = true;
					// Same final-row rule, applied against the D1* totals and balances for car
					// sorts other than 00.
					if (Str.round(D1PolicyCount,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setPolicyCountRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setPolicyCountRate(""+D1PolicyCountRate);
					}
					if (Str.round(D1SumPremium,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setSumPremiumRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setSumPremiumRate(""+D1SumPremiumRate);
					}
					if (Str.round(D1ClaimCount,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setClaimCountRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setClaimCountRate(""+D1ClaimCountRate);
					}
					if (Str.round(D1SumPaid,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setSumPaidRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setSumPaidRate(""+D1SumPaidRate);
					}
					if (Str.round(D1FciPremium,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setFciPremiumRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setFciPremiumRate(""+D1FciPremiumRate);
					}
					if (Str.round(D1FcoPremium,4)==0.0D)
					{
						accPrpStatBranchRateSchema.setFcoPremiumRate("0");
					}
					else
					{
						accPrpStatBranchRateSchema.setFcoPremiumRate(""+D1FcoPremiumRate);
					}
					// The final row of a non-00 group is buffered here.
					setArr(accPrpStatBranchRateSchema);
				}
			}
			// Non-final row in a 00 group. The share is the row's figure over the group total,
			// rounded to four places. The balance is then reduced by that share and rounded again.
			if (!iLast && accPrpStatisticsSchema.getCarSort().equals("00"))
			{
				if (Str.round(dbPolicyCount,4)==0.0D)
				{
					policyCount = 0.0D;
				}
				else
				{
					policyCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getPolicyCount())/dbPolicyCount,4);
				}
				accPrpStatBranchRateSchema.setPolicyCountRate(""+policyCount);
				policyCountRate = Str.round(policyCountRate-policyCount,4);
				// If rounding has pushed the handed-out shares past 1, the balance goes negative;
				// the share is cut by the overshoot and the balance is set to 0. Example: a
				// balance of 0.0001 and a share of 0.0002 give -0.0001, so the share becomes
				// 0.0001. Once the balance is 0, every later share in the group is cut to 0 the
				// same way, and the final row gets 0.
				if (policyCountRate < 0)
				{
					policyCount += policyCountRate;
					accPrpStatBranchRateSchema.setPolicyCountRate(""+policyCount);
					policyCountRate = 0.0;
				}
				
				if (Str.round(dbSumPremium,4)==0.0D)
				{
					sumPremium = 0.0D;
				}
				else
				{
					sumPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPremium())/dbSumPremium,4);
				}
				accPrpStatBranchRateSchema.setSumPremiumRate(""+sumPremium);
				sumPremiumRate = Str.round(sumPremiumRate - sumPremium,4);
				if (sumPremiumRate < 0)
				{
					sumPremium += sumPremiumRate;
					accPrpStatBranchRateSchema.setSumPremiumRate(""+sumPremium);
					sumPremiumRate = 0.0;
				}
				
				if (Str.round(dbClaimCount,4)==0.0D)
				{
					claimCount = 0.0D;
				}
				else
				{
					claimCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getClaimCount())/dbClaimCount,4);
				}
				accPrpStatBranchRateSchema.setClaimCountRate(""+claimCount);
				claimCountRate = Str.round(claimCountRate - claimCount,4);
				if (claimCountRate < 0)
				{
					claimCount += claimCountRate;
					accPrpStatBranchRateSchema.setClaimCountRate(""+claimCount);
					claimCountRate = 0.0;
				}
				
				if (Str.round(dbSumPaid,4)==0.0D)
				{
					sumPaid = 0.0D;
				}
				else
				{
					sumPaid = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPaid())/dbSumPaid,4);
				}
				accPrpStatBranchRateSchema.setSumPaidRate(""+sumPaid);
				sumPaidRate = Str.round(sumPaidRate - sumPaid,4);
				if (sumPaidRate < 0)
				{
					sumPaid += sumPaidRate;
					accPrpStatBranchRateSchema.setSumPaidRate(""+sumPaid);
					sumPaidRate = 0.0;
				}
				
				// The same share-and-balance step repeats for each remaining figure, each with its
				// own total and balance, so a zero total in one figure does not affect the others.
				if (Str.round(dbFciPremium,4)==0.0D)
				{
					fciPremium = 0.0D;
				}
				else
				{
					fciPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFciPremium())/dbFciPremium,4);
				}
				accPrpStatBranchRateSchema.setFciPremiumRate(""+fciPremium);
				fciPremiumRate = Str.round(fciPremiumRate - fciPremium,4);
				if (fciPremiumRate < 0)
				{
					fciPremium += fciPremiumRate;
					accPrpStatBranchRateSchema.setFciPremiumRate(""+fciPremium);
					fciPremiumRate = 0.0;
				}
				
				if (Str.round(dbFcoPremium,4)==0.0D)
				{
					fcoPremium = 0.0D;
				}
				else
				{
					fcoPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFcoPremium())/dbFcoPremium,4);
				}
				accPrpStatBranchRateSchema.setFcoPremiumRate(""+fcoPremium);
				fcoPremiumRate = Str.round(fcoPremiumRate - fcoPremium,4);
				if (fcoPremiumRate < 0)
				{
					fcoPremium += fcoPremiumRate;
					accPrpStatBranchRateSchema.setFcoPremiumRate(""+fcoPremium);
					fcoPremiumRate = 0.0;
				}
				
				// Non-final 00 row buffered with its computed shares.
				setArr(accPrpStatBranchRateSchema);
			}
			else if (!iLast && !accPrpStatisticsSchema.getCarSort().equals("00"))
			{
				// Non-final rows of any other car sort follow the same steps against the D1*
				// totals and balances. The share variables are shared by both branches and hold
				// only the current row's values.
				if (Str.round(D1PolicyCount,4)==0.0D)
				{
					policyCount = 0.0D;
				}
				else
				{
					policyCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getPolicyCount())/D1PolicyCount,4);
				}
				accPrpStatBranchRateSchema.setPolicyCountRate(""+policyCount);
				D1PolicyCountRate = Str.round(D1PolicyCountRate - policyCount,4);
				if (D1PolicyCountRate < 0)
				{
					policyCount += D1PolicyCountRate;
					accPrpStatBranchRateSchema.setPolicyCountRate(""+policyCount);
					D1PolicyCountRate = 0.0;
				}
				
				if (Str.round(D1SumPremium,4)==0.0D)
				{
					sumPremium = 0.0D;
				}
				else
				{
					sumPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPremium())/D1SumPremium,4);
				}
				accPrpStatBranchRateSchema.setSumPremiumRate(""+sumPremium);
				D1SumPremiumRate = Str.round(D1SumPremiumRate - sumPremium,4);
				if (D1SumPremiumRate < 0)
				{
					sumPremium += D1SumPremiumRate;
					accPrpStatBranchRateSchema.setSumPremiumRate(""+sumPremium);
					D1SumPremiumRate = 0.0;
				}
				
				if (Str.round(D1ClaimCount,4)==0.0D)
				{
					claimCount = 0.0D;
				}
				else
				{
					claimCount = Str.round(Double.parseDouble(accPrpStatisticsSchema.getClaimCount())/D1ClaimCount,4);
				}
				accPrpStatBranchRateSchema.setClaimCountRate(""+claimCount);
				D1ClaimCountRate = Str.round(D1ClaimCountRate - claimCount,4);
				if (D1ClaimCountRate < 0)
				{
					claimCount += D1ClaimCountRate;
					accPrpStatBranchRateSchema.setClaimCountRate(""+claimCount);
					D1ClaimCountRate = 0.0;
				}
				
				if (Str.round(D1SumPaid,4)==0.0D)
				{
					sumPaid = 0.0D;
				}
				else
				{
					sumPaid = Str.round(Double.parseDouble(accPrpStatisticsSchema.getSumPaid())/D1SumPaid,4);
				}
				accPrpStatBranchRateSchema.setSumPaidRate(""+sumPaid);
				D1SumPaidRate = Str.round(D1SumPaidRate - sumPaid,4);
				if (D1SumPaidRate < 0)
				{
					sumPaid += D1SumPaidRate;
					accPrpStatBranchRateSchema.setSumPaidRate(""+sumPaid);
					D1SumPaidRate = 0.0;
				}
				
				if (Str.round(D1FciPremium,4)==0.0D)
				{
					fciPremium = 0.0D;
				}
				else
				{
					fciPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFciPremium())/D1FciPremium,4);
				}
				accPrpStatBranchRateSchema.setFciPremiumRate(""+fciPremium);
				D1FciPremiumRate = Str.round(D1FciPremiumRate - fciPremium,4);
				if (D1FciPremiumRate < 0)
				{
					fciPremium += D1FciPremiumRate;
					accPrpStatBranchRateSchema.setFciPremiumRate(""+fciPremium);
					D1FciPremiumRate = 0.0;
				}
				
				if (Str.round(D1FcoPremium,4)==0.0D)
				{
					fcoPremium = 0.0D;
				}
				else
				{
					fcoPremium = Str.round(Double.parseDouble(accPrpStatisticsSchema.getFcoPremium())/D1FcoPremium,4);
				}
				accPrpStatBranchRateSchema.setFcoPremiumRate(""+fcoPremium);
				D1FcoPremiumRate = Str.round(D1FcoPremiumRate - fcoPremium,4);
				if (D1FcoPremiumRate < 0)
				{
					fcoPremium += D1FcoPremiumRate;
					accPrpStatBranchRateSchema.setFcoPremiumRate(""+fcoPremium);
					D1FcoPremiumRate = 0.0;
				}
				// Non-final row of a non-00 group buffered with its computed shares.
				setArr(accPrpStatBranchRateSchema);
			}
		}
		// Writes all rate rows on the caller's pool, in the same transaction as the period-wide
		// delete at the start of the method.
		saveAll(dbpool);
	}
	/**
	 * Standalone entry point for the branch-rate calculation. It opens a pool on DDCCDATASOURCE
	 * and runs the delete and all inserts in one transaction, rolling everything back and
	 * rethrowing on failure.
	 */
	public void getStatBranchRate(String iYearMonth) throws UserException, Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			dbpool.beginTransaction();
			getStatBranchRate(dbpool, iYearMonth);
			dbpool.commitTransaction();
		}
		catch(Exception exception)
		{
			dbpool.rollbackTransaction();
			throw exception;
		}
		finally
		{
			dbpool.close();
		}
	}
	
	/**
	 * Prints the expected command-line form: a configuration file, followed by the period whose
	 * rates are to be calculated, shown in brackets as optional.
	 */
	private static void showUsage()
	{
		System.out.println("     Usage: java BLAccPrpStatBranchRate {conf} [yearMonth]");
		System.out.println("            conf: SysConstConfig.xml file");
		System.out.println("            yearMonth: 需要计算比例的会计期间");
	}

	/**
	 * 按被分摊的机构层级码计算各机构占分摊机构各指标的比例，
	 * 先删除同期间、同层级、同分摊标志和险种的比例数据，再重新插入
	 * @param dbpool
	 * @param strYearMonth
	 * @param comLevel,被分摊的机构层级码
	 * @param flag,分摊标志
	 * @param strClassCode,险种
	 * @throws UserException
	 * @throws Exception
	 */
	public void createStatCenterRate(DbPool dbpool, String strYearMonth,int comLevel,String flag,String strClassCode) throws UserException, Exception
	{
		//先删除，再插入
		String strDSql = "Delete from AccPrpStatBranchRate where YearMonth='"+strYearMonth+"'"
		                +" and comlevel='"+comLevel+"'"
		                +" and shareflag='"+flag+"'"
		                +" and shareclasscode='"+strClassCode+"'";
		// The delete matches the same four values the insert writes as constants: period,
		// comlevel, shareflag and shareclasscode. Only this combination's earlier output is
		// replaced, and rows of other levels, flags or classes stay. comLevel is written as a
		// quoted string in both statements.
		dbpool.delete(strDSql);
		// A single INSERT ... SELECT computes and stores all rates inside the database. The
		// schemas buffer is not used, so initArr and saveAll play no part and the buffer is left
		// as it was.
		StringBuffer strSql = new StringBuffer();
		strSql.append("Insert Into AccPrpStatBranchRate(\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
		strSql.append("\tyearmonth,                                                        ");
		strSql.append("\tcentercode,                                                       ");
		strSql.append("\tbranchcode,                                                       ");
		strSql.append("\tcarsort,                                                          ");
		strSql.append("\tpolicycountrate,                                                  ");
		strSql.append("\tSumpremiumrate,                                                   ");
		strSql.append("\tclaimcountrate,                                                   ");
		strSql.append("\tsumpaidrate,                                                      ");
		strSql.append("\tfcipremiumrate,                                                   ");
		strSql.append("\tfcopremiumrate,                                                   ");
		strSql.append("\tflag,                                                             ");
		strSql.append("\tbusinesstype1,                                                    ");
		strSql.append("\tcomlevel,                                                         ");
		strSql.append("\tsharecomcode,                                                     ");
		strSql.append("\tshareclasscode,                                                   ");
		strSql.append("\tshareflag                                                         ");
		strSql.append(")                                                                  ");
		// The SELECT aggregates accprpStatistics twice. sumData sums each share company's figures
		// per business type, and detail sums the same rows per share company, center, branch and
		// business type. The join on sharecomcode and businesstype1 pairs each branch with its
		// group total. Example: a share company with premium 500 and a branch with 125 gives 0.25.
		strSql.append("select '"+strYearMonth+"' As yearmonth,                            ");
		strSql.append("\tdetail.centercode,                                                ");
		strSql.append("\tdetail.branchcode,                                                ");
		strSql.append("\t'00' As carsort,                                                  ");
		// Each rate is the branch figure over the group total rounded to four places, and decode
		// yields 0 when the total is 0. There is no remainder step here, so three equal branches
		// each get 0.3333 and the group sums to 0.9999.
		strSql.append("\tround(decode(sumdata.policycount,0,0,                             ");
		strSql.append("\t   detail.policycount/sumdata.policycount),4) As policycountrate, ");
		strSql.append("\tround(decode(sumdata.Sumpremium,0,0,                              ");
		strSql.append("\t   detail.Sumpremium/sumdata.Sumpremium),4) As Sumpremiumrate,    ");
		strSql.append("\tround(decode(sumdata.claimcount,0,0,                              ");
		strSql.append("\t   detail.claimcount/sumdata.claimcount),4) As claimcountrate,    ");
		strSql.append("\tround(decode(sumdata.sumpaid,0,0,                                 ");
		strSql.append("\t   detail.sumpaid/sumdata.sumpaid),4) As sumpaidrate,             ");
		strSql.append("\tround(decode(sumdata.fcipremium,0,0,                              ");
		strSql.append("\t   detail.fcipremium/sumdata.fcipremium),4) As fcipremiumrate,    ");
		strSql.append("\tround(decode(sumdata.fcopremium,0,0,                              ");
		strSql.append("\t   detail.fcopremium/sumdata.fcopremium),4) As fcopremiumrate,    ");
		strSql.append("\t'' As flag,                                                       ");
		strSql.append("\tSumdata.businesstype1,                                            ");
		strSql.append("\t'"+comLevel+"' As comlevel,                                   ");
		strSql.append("\tsumdata.sharecomcode,                                             ");
		strSql.append("\t'"+strClassCode+"' As shareclasscode,                         ");
		strSql.append("\t'"+flag+"' As shareflag                                       ");
		strSql.append("\tFrom                                                              ");
		strSql.append("\t(                                                                 ");
		strSql.append("\tSelect s.sharecomcode,                                            ");
		strSql.append("\t\ts.businesstype1,                                                ");
		strSql.append("\t\tSum(s.policycount) As policycount,                              ");
		strSql.append("\t\tSum(s.Sumpremium) As Sumpremium,                                ");
		strSql.append("\t\tSum(s.claimcount) As claimcount,                                ");
		strSql.append("\t\tSum(s.sumpaid) As sumpaid,                                      ");
		strSql.append("\t\tSum(s.fcipremium) As fcipremium,                                ");
		strSql.append("\t\tSum(s.fcopremium) As fcopremium                                 ");
		strSql.append("\tFrom accprpStatistics s                                           ");
		// The detail subquery below repeats these four filters, so both aggregations read the same
		// set of statistics rows.
		strSql.append("\tWhere s.yearmonth='"+strYearMonth+"'                              ");
		strSql.append("\t\tAnd s.comlevel='"+comLevel+"'                             ");
		strSql.append("\t\tAnd s.shareclasscode='"+strClassCode+"'                   ");
		strSql.append("\t\tAnd s.shareflag='"+flag+"'                                ");
		strSql.append("\tGroup By s.sharecomcode,                                          ");
		strSql.append("\t\ts.businesstype1                                                 ");
		strSql.append(") sumData,                                                         ");
		strSql.append("(                                                                  ");
		strSql.append("\tSelect s.sharecomcode,                                            ");
		strSql.append("\t\ts.centercode,                                                   ");
		strSql.append("\t\ts.branchcode,                                                   ");
		strSql.append("\t\ts.businesstype1,                                                ");
		strSql.append("\t\tSum(s.policycount) As policycount,                              ");
		strSql.append("\t\tSum(s.Sumpremium) As Sumpremium,                                ");
		strSql.append("\t\tSum(s.claimcount) As claimcount,                                ");
		strSql.append("\t\tSum(s.sumpaid) As sumpaid,                                      ");
		strSql.append("\t\tSum(s.fcipremium) As fcipremium,                                ");
		strSql.append("\t\tSum(s.fcopremium) As fcopremium                                 ");
		strSql.append("\tFrom accprpStatistics s                                           ");
		strSql.append("\tWhere s.yearmonth='"+strYearMonth+"'                              ");
		strSql.append("\t\tAnd s.comlevel='"+comLevel+"'                              ");
		strSql.append("\t\tAnd s.shareclasscode='"+strClassCode+"'                    ");
		strSql.append("\t\tAnd s.shareflag='"+flag+"'                                ");
		strSql.append("\tGroup By s.sharecomcode,                                          ");
		strSql.append("\t\ts.centercode,                                                   ");
		strSql.append("\t\ts.branchcode,                                                   ");
		strSql.append("\t\ts.businesstype1                                                 ");
		strSql.append(") detail                                                           ");
		strSql.append("Where sumdata.sharecomcode=detail.sharecomcode                     ");
		strSql.append("\tAnd sumdata.businesstype1=detail.businesstype1                    ");
		// Both the delete and the insert run on the caller's pool, so committing or rolling them
		// back is left to the caller.
		dbpool.executeUpdate(strSql.toString());
	}

	public static void main(String[] args) throws UserException, Exception
	{
	}

}
