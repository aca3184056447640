/*
 * Keeps an in-memory list of raw voucher history rows and combines the history table
 * AccRawVoucherHis with the current table AccRawVoucher for reporting. The plain query and save
 * methods follow a single-table pattern: an optional row-count limit check, then the list is
 * replaced by DBAccRawVoucherHis results, and save inserts each entry. The combined queries work
 * in one of two ways. Some read both tables and convert current-table rows through
 * BLAccRawVoucher.evaluate, tagging them with F12 "MONTH". Others build UNION ALL aggregate SQL
 * and map each result row into a new AccRawVoucherHisSchema. queryR00Cancel and queryR00Cancel2
 * first fill the list through another query, then rewrite each entry by index to add
 * item-code-1122 totals in F21.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccRawVoucher;
import com.sylarix.account.dbsvr.DBAccRawVoucherHis;
import com.sylarix.account.schema.AccRawVoucherHisSchema;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccRawVoucherHis
{
	/**
	 * Filled by the query methods or by setArr, and read back by index. It can also hold
	 * DBAccRawVoucherHis objects added through setArrDB.
	 */
	private Vector schemas = new Vector();

	public void initArr()
		throws Exception
	{
		schemas = new Vector();
	}

	//插入
	public void setArr(AccRawVoucherHisSchema iAccRawVoucherHisSchema)
		throws Exception
	{
		try
		{
			schemas.add(iAccRawVoucherHisSchema);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Overwrites an existing slot through setElementAt, which throws if index is not below
	 * getSize. The Cancel methods use this to write updated entries back in place.
	 */
	public void setArr(AccRawVoucherHisSchema iAccRawVoucherHisSchema, int index)
		throws Exception
	{
		try
		{
			schemas.setElementAt(iAccRawVoucherHisSchema, index);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Adds a DB object to the same list that getArr casts to AccRawVoucherHisSchema. getArr on
	 * such a slot throws ClassCastException, and so does save.
	 */
	public void setArrDB(DBAccRawVoucherHis iDBAccRawVoucherHis)
		throws Exception
	{
		try
		{
			schemas.add(iDBAccRawVoucherHis);
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	//返回
	public AccRawVoucherHisSchema getArr(int index)
		throws Exception
	{
		AccRawVoucherHisSchema accRawVoucherHisSchema = null;

		try
		{
			accRawVoucherHisSchema = (AccRawVoucherHisSchema) schemas.get(index);
			return accRawVoucherHisSchema;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * Counterpart of setArrDB; it throws ClassCastException when the slot holds a schema instead
	 * of a DB object.
	 */
	public DBAccRawVoucherHis getArrDB(int index)
		throws Exception
	{
		DBAccRawVoucherHis dbAccRawVoucherHis = null;

		try
		{
			dbAccRawVoucherHis = (DBAccRawVoucherHis) schemas.get(index);
			return dbAccRawVoucherHis;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	//删除
	public void remove(int index)
		throws Exception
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

	public int getSize()
		throws Exception
	{
		return schemas.size();
	}

	public void query(String iWherePart)
		throws UserException, Exception
	{
		this.query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(String iWherePart, int iLimitCount)
		throws UserException, Exception
	{
		String strSqlStatement = "";

		DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();

		// A limit of zero or less disables the count check. When the count exceeds the limit, the
		// exception is thrown before the list is reset.
		if (iLimitCount > 0)
		{
			if (dbAccRawVoucherHis.getCount(iWherePart) > iLimitCount)
				throw new UserException( -98, -1003, "BLAccRawVoucherHis.query");
		}

		this.initArr();

		strSqlStatement = new StringBuffer(" SELECT * FROM AccRawVoucherHis WHERE ").append(iWherePart).toString();

		schemas = dbAccRawVoucherHis.findByConditions(strSqlStatement);

		return;
	}

	public void query(DbPool dbpool, String iWherePart)
		throws UserException, Exception
	{
		this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
	}

	public void query(DbPool dbpool, String iWherePart, int iLimitCount)
		throws UserException, Exception
	{
		String strSqlStatement = "";

		DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();

		if (iLimitCount > 0)
		{
			if (dbAccRawVoucherHis.getCount(iWherePart) > iLimitCount)
				throw new UserException( -98, -1003, "BLAccRawVoucherHis.query");
		}

		this.initArr();

		strSqlStatement = new StringBuffer(" SELECT * FROM AccRawVoucherHis WHERE ").append(iWherePart).toString();

		schemas = dbAccRawVoucherHis.findByConditions(dbpool, strSqlStatement);

		return;
	}

	public void save(DbPool dbpool)
		throws Exception
	{
		DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();

		int i = 0;

		// One DB object is reused: each entry is loaded with setSchema and inserted through the
		// caller's pool, so that pool's transaction governs all the inserts.
		for (i = 0; i < schemas.size(); i++)
		{
			dbAccRawVoucherHis.setSchema((AccRawVoucherHisSchema) schemas.get(i));

			dbAccRawVoucherHis.insert(dbpool);
		}

	}

	public void save()
		throws Exception
	{
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		// begin, insert all, commit. Any exception rolls back the whole batch and is rethrown, and
		// the pool is closed in finally.
		try
		{
			dbpool.beginTransaction();

			this.save(dbpool);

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
	 * 合并查询AccRawVoucher和AccRawVoucherHis
	 * @parameter
	 * iWherePart 查询条件，
	 *
	 * @return void
	 */
	public void queryAll(String iWherePart, String iOrderPart)
		throws Exception
	{

		String strOrderPart = "";

		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();

		AccRawVoucherHisSchema schema = null;
		try
		{
			// iOrderPart is glued straight onto the condition, for example "F01='X'" plus " ORDER
			// BY F01". The same string then drives both table queries.
			iWherePart = new StringBuffer(String.valueOf(iWherePart)).append(iOrderPart).toString();

			// Limit 0 skips the count check; this call resets the list to the history rows.
			this.query(iWherePart, 0);

			// BLAccRawVoucher runs the same condition against AccRawVoucher, and its rows are
			// appended after the history rows.
			blAccRawVoucher.query(iWherePart, 0);
			for (int i = 0; i < blAccRawVoucher.getSize(); i++)
			{
				schema = new AccRawVoucherHisSchema();
				schema = blAccRawVoucher.evaluate(blAccRawVoucher.getArr(i));
				// F12 "MONTH" marks rows that came from the current table, so callers can tell
				// them apart from history rows in the merged list.
				schema.setF12("MONTH");
				this.setArr(schema);
			}

		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 *  按CenterCode,F26,F01,PayWay,ReceiptType,ItemCode,F27,F28
	 *  汇总合并查询AccRawVoucher和AccRawVoucherHis
	 *  UNION ALL保留全部记录
	 *  orderby F01、count desc、ReceiptType、ItemCode
	 *
	 * @parameter
	 * iWherePart 查询条件，
	 *
	 * @return void
	 */

	public void queryAllSum(String iWherePart, String iOrderPart)
		throws UserException, Exception
	{
		String strOrderPart = "";

		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();

		AccRawVoucherHisSchema schema = null;

		String strSQL = "";

		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

		// These eight columns serve both as the grouping key in each inner query and in the outer
		// query, and as the fields copied into each schema.
		String strGroupBy = "CenterCode,F26,F01,PayWay,ReceiptType,ItemCode,F27,F28";
		try
		{
			// Each table is grouped separately. UNION ALL keeps both sides even when their key
			// columns are equal, and the outer query adds them. For example, 3 current rows and 2
			// history rows sharing a key become one row with Count 5 and the two SumMoney totals
			// added.
			strSQL = new StringBuffer("SELECT SUM(Count) AS Count,SUM(SumMoney) AS SumMoney,").
				append(strGroupBy).
				append(" FROM ").
				append("(SELECT COUNT(*) AS Count,SUM(SumMoney) AS SumMoney,").
				append(strGroupBy).
				append(" FROM AccRawVoucher WHERE ").
				append(iWherePart).
				append(" GROUP BY ").
				append(strGroupBy).
				append(" UNION ALL ").
				append(" SELECT COUNT(*) AS Count,SUM(SumMoney) AS SumMoney,").
				append(strGroupBy).
				append(" FROM AccRawVoucherHis WHERE ").
				append(iWherePart).
				append(" GROUP BY ").
				append(strGroupBy).
				append(") GROUP BY ").
				append(strGroupBy).
				append(" ORDER BY F01,Count DESC,ReceiptType,ItemCode").toString();

			this.initArr();

			// The pool is opened before the try, so a failing open is thrown without reaching the
			// finally close.
			ResultSet rs = dbpool.query(strSQL);
			while (rs.next())
			{
				schema = new AccRawVoucherHisSchema();
				schema.setCenterCode(rs.getString("CenterCode"));

				schema.setF26(rs.getString("F26"));
				// The summed money is stored as the string form of a double, for example 150.5
				// becomes "150.5".
				schema.setSumMoney(new StringBuffer().append(rs.getDouble("SumMoney")).toString());
				schema.setF01(rs.getString("F01"));
				schema.setPayWay(rs.getString("PayWay"));
				schema.setReceiptType(rs.getString("ReceiptType"));
				schema.setItemCode(rs.getString("ItemCode"));
				// No count field exists on the schema, so the row count is carried in VoucherNo as
				// a decimal string.
				schema.setVoucherNo(new StringBuffer().append(rs.getInt("Count")).toString());
				schema.setF27(rs.getString("F27"));
				schema.setF28(rs.getString("F28"));
				this.setArr(schema);
			}
			rs.close();
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 合并查询AccRawVoucher和AccRawVoucherHis条件是统计month之前的数据，包括month
	 * @parameter
	 * iWherePart 查询条件，
	 * iYearMonth 日结月份
	 * @return void
	 */

	public void queryPreAll(String iWherePart, String iYearMonth)
		throws Exception
	{

		String strOrderPart = "";

		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();

		AccRawVoucherHisSchema schema = null;

		DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
		DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
		BLAccMonthTrace blAccMonthTrace = new BLAccMonthTrace();

		String strStartDate = "";

		String strSQL = "";

		Vector rawSchemas = new Vector();

		try
		{
			// The month-end date for iYearMonth is used as an inclusive cutoff, compared as a
			// quoted string literal in the SQL.
			strStartDate = blAccMonthTrace.getMonthEndDay(iYearMonth);

			// Policy rows (PolicyType1 'P') are filtered by PrpCmain.StartDate and endorsement
			// rows ('E') by PrpPhead.ValidDate. UNION rather than UNION ALL drops duplicate rows
			// that both branches return.
			strSQL = new StringBuffer("SELECT A.* FROM AccRawVoucherHis A,PrpCmain B WHERE A.PolicyNo1=B.PolicyNo AND ").
				append(" A.PolicyType1='P' AND B.StartDate<='").
				append(strStartDate).
				append("' AND ").
				append(iWherePart).
				append(" UNION ").
				append(" SELECT A.* FROM AccRawVoucherHis A,PrpPhead B WHERE A.PolicyNo1=B.EndorseNo AND ").
				append(" A.PolicyType1='E' AND B.ValidDate<='").
				append(strStartDate).
				append("' AND ").
				append(iWherePart).toString();

			// The list is replaced directly without initArr; rows from the history table keep
			// their own F12 value.
			schemas = dbAccRawVoucherHis.findByConditions(strSQL);

			strSQL = new StringBuffer("SELECT A.* FROM AccRawVoucher A,PrpCmain B WHERE A.PolicyNo1=B.PolicyNo AND ").
				append(" A.PolicyType1='P' AND B.StartDate<='").
				append(strStartDate).
				append("' AND ").
				append(iWherePart).
				append(" UNION ").
				append(" SELECT A.* FROM AccRawVoucher A,PrpPhead B WHERE A.PolicyNo1=B.EndorseNo AND ").
				append(" A.PolicyType1='E' AND B.ValidDate<='").
				append(strStartDate).
				append("' AND ").
				append(iWherePart).toString();

			// The same two-branch SQL is run against AccRawVoucher; those rows are converted and
			// appended with F12 "MONTH".
			rawSchemas = dbAccRawVoucher.findByConditions(strSQL);

			for (int i = 0; i < rawSchemas.size(); i++)
			{
				schema = new AccRawVoucherHisSchema();
				schema = blAccRawVoucher.evaluate( (AccRawVoucherSchema) rawSchemas.get(i));
				schema.setF12("MONTH");
				this.setArr(schema);
			}

		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/**
	 * 按保单号合并R00
	 * @param iWherePart
	 * @throws Exception
	 */
	public void queryR00(String iWherePart, String iOrderPart)
		throws Exception
	{
		DbPool dbpool = new DbPool();

		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			this.queryR00(dbpool, iWherePart, iOrderPart);
		}
		catch (Exception e)
		{
			throw e;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 按保单号合并R00
	 * @param iWherePart
	 * @throws Exception
	 */
	public void queryR00(DbPool dbpool, String iWherePart, String iOrderPart)
		throws Exception
	{
		String strOrderPart = "";

		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();

		AccRawVoucherHisSchema schema = null;

		ResultSet resultSet = null;

		try
		{
			// The list is reset first because it is filled row by row from the result set rather
			// than replaced by a returned Vector.
			this.initArr();

			// Each table is grouped per policy, the two sides are combined with UNION ALL, and
			// then they are joined to PrpCmain. The outer grouping drops the rows' own PolicyDate
			// in favour of B.StartDate. iOrderPart follows GROUP BY directly, so it must be a full
			// ORDER BY clause or empty.
			String strSQL = new StringBuffer("SELECT A.PolicyNo,A.CenterCode,A.F11,A.F26,A.F27,A.F28,B.StartDate AS PolicyDate,SUM(SumMoney) AS SumMoney FROM ").
				append("(Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney From AccRawVoucherHis Where ").
				append(iWherePart).
				append(" Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate ").
				append("UNION ALL ").
				append(" Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney").
				append(" From AccRawVoucher Where ").
				append(iWherePart).
				append(" Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate) A,PrpCmain B ").
				append(" WHERE A.PolicyNo=B.PolicyNo ").
				append("Group By A.PolicyNo,A.CenterCode,A.F11,A.F26,A.F27,A.F28,B.StartDate ").
				append(iOrderPart).toString();

			resultSet = dbpool.query(strSQL);
			while (resultSet.next())
			{
				schema = new AccRawVoucherHisSchema();
				schema.setCenterCode(resultSet.getString("CenterCode"));
				schema.setPolicyNo(resultSet.getString("PolicyNo"));
				schema.setSumMoney(new StringBuffer().append(resultSet.getDouble("SumMoney")).toString());
				schema.setF11(resultSet.getString("F11"));
				schema.setF26(resultSet.getString("F26"));
				schema.setF27(resultSet.getString("F27"));
				schema.setF28(resultSet.getString("F28"));
				// getDate gives a java.sql.Date, so this stores text such as "2020-01-31"; a null
				// date is stored as the text "null".
				schema.setPolicyDate(new StringBuffer().append(resultSet.getDate("PolicyDate")).toString());
				this.setArr(schema);
			}
			resultSet.close();

		}
		catch (Exception e)
		{
			throw e;
		}

	}

	/**
		 * 根据保单号找到保费收入科目1122,ItemCode='1122' AND PolicyNo IN
		 *        	(SELECT DISTINCT PolicyNo FROM AccRawVoucher WHERE ...
		 * 计算F20=保单日期,F21=该保单1122科目金额合计
		 */

		public void queryR00Cancel(String iWherePart, String iOrderPart)
			throws Exception
		{
			DbPool dbpool = new DbPool();

			dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
			try
			{
				this.queryR00Cancel(dbpool, iWherePart, iOrderPart);
			}
			catch (Exception e)
			{
				throw e;
			}
			finally
			{
				dbpool.close();
			}
		}

	/**
		 * 根据保单号找到保费收入科目1122,ItemCode='1122' AND PolicyNo IN
		 *        	(SELECT DISTINCT PolicyNo FROM AccRawVoucher WHERE ...
		 * 计算F20=保单日期,F21=该保单1122科目金额合计
		 */

		public void queryR00Cancel(DbPool dbpool, String iWherePart, String iOrderPart)
			throws Exception
		{

			String strOrderPart = "";

			BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();

			AccRawVoucherHisSchema schema = null;

			ResultSet resultSet = null;

			try
			{
				// Fills the list with per-policy totals; the loop below then adds F20 and F21 to
				// each entry.
				this.queryR00(dbpool, iWherePart, iOrderPart);

				Vector tempSchemas = new Vector();

				// This collects item-code 1122 totals from both tables for every policy matching
				// iWherePart in either table, grouped the same way as queryR00 but without the
				// PrpCmain join.
				String strSQL = new StringBuffer("SELECT PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,SUM(SumMoney) AS SumMoney FROM ").
					append("(Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney From AccRawVoucherHis Where ItemCode='1122' AND PolicyNo IN ").
					append(" (SELECT DISTINCT PolicyNo FROM AccRawVoucher WHERE ").
					append(iWherePart).
					append("  UNION ").
					append("  SELECT DISTINCT PolicyNo FROM AccRawVoucherHis WHERE ").
					append(iWherePart).
					append(")").
					append(" Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate ").
					append("UNION ALL ").
					append(" Select PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate,Sum(SumMoney) As SumMoney").
					append(" From AccRawVoucher Where ItemCode='1122' AND PolicyNo IN ").
					append(" (SELECT DISTINCT PolicyNo FROM AccRawVoucher WHERE ").
					append(iWherePart).
					append("  UNION ").
					append("  SELECT DISTINCT PolicyNo FROM AccRawVoucherHis WHERE ").
					append(iWherePart).
					append(")").
					append(" Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate) ").
					append("Group By PolicyNo,CenterCode,F11,F26,F27,F28,PolicyDate ").
					append(iOrderPart).toString();

				resultSet = dbpool.query(strSQL);
				while (resultSet.next())
				{
					schema = new AccRawVoucherHisSchema();
					schema.setCenterCode(resultSet.getString("CenterCode"));

					schema.setPolicyNo(resultSet.getString("PolicyNo"));
					schema.setSumMoney(new StringBuffer().append(resultSet.getDouble("SumMoney")).toString());
					schema.setF11(resultSet.getString("F11"));
					schema.setF26(resultSet.getString("F26"));
					schema.setF27(resultSet.getString("F27"));
					schema.setF28(resultSet.getString("F28"));
					schema.setPolicyDate(new StringBuffer().append(resultSet.getDate("PolicyDate")).toString());

					tempSchemas.add(schema);
				}
				resultSet.close();
				double dblSumMoney = 0.0;

				double dblSumMoney0 = 0.0;

				for (int i = 0; i < this.getSize(); i++)
				{ //queryR00

					schema = new AccRawVoucherHisSchema();

					schema = this.getArr(i);

					// F21 starts at "0" so that a policy with no 1122 rows ends with a zero total
					// rather than no value.
					schema.setF21("0");

					for (int j = 0; j < tempSchemas.size(); j++)
					{

						AccRawVoucherHisSchema schematmp = (AccRawVoucherHisSchema) tempSchemas.get(j);
						// For each matching row, its money is added to F21 and F20 takes its
						// PolicyDate. For example, 1122 rows of 100.0 and 50.0 for one policy give
						// "0", then "100.0", then "150.0"; F20 ends with the date of the last
						// match.
						if (schematmp.getPolicyNo().equals(schema.getPolicyNo()))
						{
							schema.setF21(new StringBuffer().append(Double.parseDouble(schema.getF21()) + Double.parseDouble(schematmp.getSumMoney())).toString());
							schema.setF20(schematmp.getPolicyDate());
							// Matched rows are removed so that later list entries scan fewer rows.
							// The j-- step keeps the row that shifted into slot j from being
							// skipped.
							tempSchemas.remove(j);
							j--;
						}
					}

					this.setArr(schema, i);

				}
			}
			catch (Exception e)
			{
				throw e;
			}
		}

	/**
	 * 合并查询AccRawVoucher和AccRawVoucherHis，
	 * 计算F21=该保单保费收入科目1122的金额
	 */

	public void queryR00Cancel2(String iWherePart, String iOrderPart)
		throws Exception
	{

		String strOrderPart = "";

		BLAccRawVoucher blAccRawVoucher = new BLAccRawVoucher();

		AccRawVoucherHisSchema schema = null;

		try
		{
			// The list is the merged history and current rows, with iOrderPart appended to the
			// condition.
			this.queryAll(iWherePart, iOrderPart);

			double dblSumMoney = 0.0;

			double dblSumMoney0 = 0.0;

			for (int i = 0; i < this.getSize(); i++)
			{

				schema = new AccRawVoucherHisSchema();

				schema = this.getArr(i);

				// Each entry's 1122 amount comes from BLAccRawVoucher.getRawMoney for its policy
				// number and is stored in F21 as a double string.
				dblSumMoney = blAccRawVoucher.getRawMoney(schema.getPolicyNo(), "1122", "");

				schema.setF21(new StringBuffer().append(dblSumMoney).toString());

				this.setArr(schema, i);

			}
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	//测试
	public static void main(String[] args)
	{

	}
}
