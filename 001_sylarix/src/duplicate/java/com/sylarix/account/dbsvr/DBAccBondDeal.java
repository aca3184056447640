/*
 * Stores and loads rows of the AccBondDeal bond-deal table, using the fields inherited from
 * AccBondDealSchema. Each SQL statement is built as text and run through a DbPool. Every read or
 * write comes in two forms: one takes an already opened DbPool, so the caller controls the
 * connection and the transaction. The other opens its own pool on the data source named by the
 * DDCCDATASOURCE property, calls the first form and closes the pool. Writes copy this object's
 * current fields into SQL; getInfo fills this object from the row keyed by DealNo, while
 * findByConditions returns new schema objects and leaves this one unchanged.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccBondDealSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>
 * Title: AccBondDeal表的数据库存取操作类
 * </p>
 * <p>
 * Description: AccBondDeal表的数据库存取操作类
 * </p>
 */

public class DBAccBondDeal extends AccBondDealSchema
{
	public DBAccBondDeal()
	{
	}

	/**
	 * 此方法将本类的属性插入到数据库中的对应表中，DealNo取自序列AccBondDealID
	 * 
	 * @param dbpool
	 *            com.sylarix.utility.database.DbPool
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		String strSQL = "";

		// Builds one INSERT whose 45 listed columns must stay in the same order as the 45 appended
		// values. DealNo comes from the AccBondDealID sequence, so any DealNo already set on this
		// object is not written. Every other value, numbers and dates included, is written as a
		// quoted text literal after passing through escapeLiteral.
		strSQL = new StringBuffer(
				" Insert Into AccBondDeal( DealNo, DealType, CenterCode, AccBookType, AccBookCode, BondKind, BondCode, BondName, BondType, InterestPayWay, BondTerm, BondRate, StartDate, EndDate, MarketFlag, HoldAim, DealMarket, DealWay, DealMode, LastDate, DealTime, DealCount, ParValue, Interest, Price, DealMoney, DealInterest, DealPrice, InterestIncome, DiffPrice, Charge, SumCount, SumParvalue, SumInterest, SumPrice, SumCost, ComCode, Currency, PayWay, AccountCode, Remark, VoucherFlag, VoucherNum, YearMonth, Flag) values(")
				.append(" AccBondDealID.NextVal ").append(",'").append(
						escapeLiteral(getDealType())).append("'").append(",").append("'").append(
						escapeLiteral(getCenterCode())).append("'").append(",").append("'").append(
						escapeLiteral(getAccBookType())).append("'").append(",").append("'").append(
						escapeLiteral(getAccBookCode())).append("'").append(",").append("'").append(
						escapeLiteral(getBondKind())).append("'").append(",").append("'").append(
						escapeLiteral(getBondCode())).append("'").append(",").append("'").append(
						escapeLiteral(getBondName())).append("'").append(",").append("'").append(
						escapeLiteral(getBondType())).append("'").append(",").append("'").append(
						escapeLiteral(getInterestPayWay())).append("'").append(",").append("'").append(
						escapeLiteral(getBondTerm())).append("'").append(",").append("'").append(
						escapeLiteral(getBondRate())).append("'").append(",").append("'").append(
						escapeLiteral(getStartDate())).append("'").append(",").append("'").append(
						escapeLiteral(getEndDate())).append("'").append(",").append("'").append(
						escapeLiteral(getMarketFlag())).append("'").append(",").append("'").append(
						escapeLiteral(getHoldAim())).append("'").append(",").append("'").append(
						escapeLiteral(getDealMarket())).append("'").append(",").append("'").append(
						escapeLiteral(getDealWay())).append("'").append(",").append("'").append(
						escapeLiteral(getDealMode())).append("'").append(",").append("'").append(
						escapeLiteral(getLastDate())).append("'").append(",").append("'").append(
						escapeLiteral(getDealTime())).append("'").append(",").append("'").append(
						escapeLiteral(getDealCount())).append("'").append(",").append("'").append(
						escapeLiteral(getParValue())).append("'").append(",").append("'").append(
						escapeLiteral(getInterest())).append("'").append(",").append("'").append(
						escapeLiteral(getPrice())).append("'").append(",").append("'").append(
						escapeLiteral(getDealMoney())).append("'").append(",").append("'").append(
						escapeLiteral(getDealInterest())).append("'").append(",").append("'").append(
						escapeLiteral(getDealPrice())).append("'").append(",").append("'").append(
						escapeLiteral(getInterestIncome())).append("'").append(",").append("'").append(
						escapeLiteral(getDiffPrice())).append("'").append(",").append("'").append(
						escapeLiteral(getCharge())).append("'").append(",").append("'").append(
						escapeLiteral(getSumCount())).append("'").append(",").append("'").append(
						escapeLiteral(getSumParvalue())).append("'").append(",").append("'").append(
						escapeLiteral(getSumInterest())).append("'").append(",").append("'").append(
						escapeLiteral(getSumPrice())).append("'").append(",").append("'").append(
						escapeLiteral(getSumCost())).append("'").append(",").append("'").append(
						escapeLiteral(getComCode())).append("'").append(",").append("'").append(
						escapeLiteral(getCurrency())).append("'").append(",").append("'").append(
						escapeLiteral(getPayWay())).append("'").append(",").append("'").append(
						escapeLiteral(getAccountCode())).append("'").append(",").append("'").append(
						escapeLiteral(getRemark())).append("'").append(",").append("'").append(
						escapeLiteral(getVoucherFlag())).append("'").append(",").append("'").append(
						escapeLiteral(getVoucherNum())).append("'").append(",").append("'").append(
						escapeLiteral(getYearMonth())).append("'").append(",").append("'").append(
						escapeLiteral(getFlag())).append("'").append(")").toString();
		// Runs on the caller's pool with no commit here, so the row becomes permanent only when
		// whoever owns the pool's transaction commits it.
		dbpool.insert(strSQL);
	}

	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal without ending it
	 * early; for example the bond name O'Hara becomes O''Hara, which the database reads back as
	 * O'Hara.
	 */
	private static String escapeLiteral(String value)
	{
		// A null value is returned as null rather than being turned into an empty string.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 此方法将本类(所有属性)插入到数据库中的对应表中
	 * 
	 * @param 无
	 */
	public void insert() throws Exception
	{
		// 1、定义变量、分配资源
		DbPool dbpool = new DbPool();
		// The data source name is read from configuration on each call, and the pool is opened
		// before the try, so a failure to open is thrown straight to the caller with no rollback
		// attempted.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// 2、开始处理
			dbpool.beginTransaction();
			// Calls the pool form so the SQL text is built in one place; this wrapper adds only
			// the transaction around it.
			this.insert(dbpool);
			dbpool.commitTransaction();
			// 3、关闭与数据库的连接，断开事务。
			dbpool.close();
		}
		catch (Exception e)
		{
			// Rolls back so a failed insert leaves no partial work, then rethrows the same
			// exception; the finally block closes the pool on every path as well.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			// 4、释放资源 。
			dbpool.close();
		}
	}

	/**
	 * 此方法按关键字DealNo删除对应表中的记录
	 * 
	 * @param dbpool com.sylarix.utility.database.DbPool类
	 * @param p1 关键字DealNo
	 */
	public void delete(DbPool dbpool, String p1) throws Exception
	{
		// Deletes by DealNo alone; for example p1 of 7 gives  Delete From AccBondDeal Where DealNo
		// = '7', and a key with no stored row matches nothing in the WHERE clause.
		String strSQL = new StringBuffer(" Delete From AccBondDeal Where")
				.append(" DealNo = ").append("'").append(escapeLiteral(p1)).append("'")
				.toString();
		dbpool.delete(strSQL);
	}

	/**
	 * 此方法按关键字DealNo删除对应表中的记录
	 * 
	 * @param p1 关键字DealNo
	 */
	public void delete(String p1) throws Exception
	{
		// 1、定义变量、分配资源
		DbPool dbpool = new DbPool();
		// Follows the same open, begin, commit and rollback sequence as insert(), this time around
		// the pool form of delete.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// 2、开始处理
			dbpool.beginTransaction();
			// Runs inside the transaction begun just above, so the delete is undone if anything
			// before the commit throws.
			delete(dbpool, p1);
			dbpool.commitTransaction();
			// 3、关闭与数据库的连接，断开事务。
			dbpool.close();
		}
		catch (Exception e)
		{
			// On any failure the delete is rolled back before the exception is passed on to the
			// caller.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			// 4、释放资源 。
			dbpool.close();
		}
	}

	/**
	 * 此方法将本类中的属性更新到数据库的相关表中
	 * 
	 * @param com.sylarix.utility.database.DbPool
	 */
	public void update(DbPool dbpool) throws Exception
	{
		String strSQL = "";
		// Rewrites every column of the row whose DealNo equals this object's DealNo, with DealNo
		// itself set to that same value. The key must therefore already be set, for example by
		// getInfo. Every other field must hold the value to keep, since each one overwrites its
		// column.
		strSQL = new StringBuffer(" Update AccBondDeal Set")
				.append(" DealNo = ").append("'").append(escapeLiteral(getDealNo())).append(
						"'").append(",").append(" DealType = ").append("'")
				.append(escapeLiteral(getDealType())).append("'").append(",").append(
						" CenterCode = ").append("'").append(escapeLiteral(getCenterCode()))
				.append("'").append(",").append(" AccBookType = ").append("'")
				.append(escapeLiteral(getAccBookType())).append("'").append(",").append(
						" AccBookCode = ").append("'").append(escapeLiteral(getAccBookCode()))
				.append("'").append(",").append(" BondKind = ").append("'")
				.append(escapeLiteral(getBondKind())).append("'").append(",").append(
						" BondCode = ").append("'").append(escapeLiteral(getBondCode()))
				.append("'").append(",").append(" BondName = ").append("'")
				.append(escapeLiteral(getBondName())).append("'").append(",").append(
						" BondType = ").append("'").append(escapeLiteral(getBondType()))
				.append("'").append(",").append(" InterestPayWay = ").append(
						"'").append(escapeLiteral(getInterestPayWay())).append("'").append(",")
				.append(" BondTerm = ").append("'").append(escapeLiteral(getBondTerm()))
				.append("'").append(",").append(" BondRate = ").append("'")
				.append(escapeLiteral(getBondRate())).append("'").append(",").append(
						" StartDate = ").append("'").append(escapeLiteral(getStartDate()))
				.append("'").append(",").append(" EndDate = ").append("'")
				.append(escapeLiteral(getEndDate())).append("'").append(",").append(
						" MarketFlag = ").append("'").append(escapeLiteral(getMarketFlag()))
				.append("'").append(",").append(" HoldAim = ").append("'")
				.append(escapeLiteral(getHoldAim())).append("'").append(",").append(
						" DealMarket = ").append("'").append(escapeLiteral(getDealMarket()))
				.append("'").append(",").append(" DealWay = ").append("'")
				.append(escapeLiteral(getDealWay())).append("'").append(",").append(
						" DealMode = ").append("'").append(escapeLiteral(getDealMode()))
				.append("'").append(",").append(" LastDate = ").append("'")
				.append(escapeLiteral(getLastDate())).append("'").append(",").append(
						" DealTime = ").append("'").append(escapeLiteral(getDealTime()))
				.append("'").append(",").append(" DealCount = ").append("'")
				.append(escapeLiteral(getDealCount())).append("'").append(",").append(
						" ParValue = ").append("'").append(escapeLiteral(getParValue()))
				.append("'").append(",").append(" Interest = ").append("'")
				.append(escapeLiteral(getInterest())).append("'").append(",").append(
						" Price = ").append("'").append(escapeLiteral(getPrice())).append("'")
				.append(",").append(" DealMoney = ").append("'").append(
						escapeLiteral(getDealMoney())).append("'").append(",").append(
						" DealInterest = ").append("'").append(
						escapeLiteral(getDealInterest())).append("'").append(",").append(
						" DealPrice = ").append("'").append(escapeLiteral(getDealPrice()))
				.append("'").append(",").append(" InterestIncome = ").append(
						"'").append(escapeLiteral(getInterestIncome())).append("'").append(",")
				.append(" DiffPrice = ").append("'").append(escapeLiteral(getDiffPrice()))
				.append("'").append(",").append(" Charge = ").append("'")
				.append(escapeLiteral(getCharge())).append("'").append(",").append(
						" SumCount = ").append("'").append(escapeLiteral(getSumCount()))
				.append("'").append(",").append(" SumParvalue = ").append("'")
				.append(escapeLiteral(getSumParvalue())).append("'").append(",").append(
						" SumInterest = ").append("'").append(
						escapeLiteral(getSumInterest())).append("'").append(",").append(
						" SumPrice = ").append("'").append(escapeLiteral(getSumPrice()))
				.append("'").append(",").append(" SumCost = ").append("'")
				.append(escapeLiteral(getSumCost())).append("'").append(",").append(
						" ComCode = ").append("'").append(escapeLiteral(getComCode()))
				.append("'").append(",").append(" Currency = ").append("'")
				.append(escapeLiteral(getCurrency())).append("'").append(",").append(
						" PayWay = ").append("'").append(escapeLiteral(getPayWay())).append(
						"'").append(",").append(" AccountCode = ").append("'")
				.append(escapeLiteral(getAccountCode())).append("'").append(",").append(
						" Remark = ").append("'").append(escapeLiteral(getRemark())).append(
						"'").append(",").append(" VoucherFlag = ").append("'")
				.append(escapeLiteral(getVoucherFlag())).append("'").append(",").append(
						" VoucherNum = ").append("'").append(escapeLiteral(getVoucherNum()))
				.append("'").append(",").append(" YearMonth = ").append("'")
				.append(escapeLiteral(getYearMonth())).append("'").append(",").append(
						" Flag = ").append("'").append(escapeLiteral(getFlag())).append("'")
				.append(" Where")
				.append(" DealNo = ").append("'").append(escapeLiteral(getDealNo())).append(
						"'").toString();
		// As with insert, the change is committed only by whoever owns the pool's transaction.
		dbpool.update(strSQL);
	}

	/**
	 * 此方法更新本类中的属性到数据库中
	 * 
	 * @param 无
	 */
	public void update() throws Exception
	{
		// 1、定义变量、分配资源
		DbPool dbpool = new DbPool();
		// Opens its own pool and wraps update(dbpool) in a transaction that is committed only if
		// the update returns normally.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// 2、开始处理
			dbpool.beginTransaction();
			this.update(dbpool);
			dbpool.commitTransaction();
			// 3、关闭与数据库的连接，断开事务。
			dbpool.close();
		}
		catch (Exception e)
		{
			// Rolls back and rethrows so a failed update leaves the stored row as it was before
			// the call.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			// 4、释放资源 。
			dbpool.close();
		}

	}

	/**
	 * 此方法从数据库中得到相关的属性,根据关键字
	 * 
	 * @param dbpool com.sylarix.utility.database.DbPool类
	 * @param p1 关键字DealNo
	 * @return 100:没有找到 0:找到
	 */
	public int getInfo(DbPool dbpool, String p1) throws Exception
	{
		// The return value is a status code, 0 for found and 100 for not found, not a row count.
		int intResult = 0;
		ResultSet rs = null;
		String strSQL = new StringBuffer(" Select * From AccBondDeal Where")
				.append(" DealNo = ").append("'").append(escapeLiteral(p1)).append("'")
				.toString();
		// Only the first row is read; because the lookup is by the DealNo key, at most one row is
		// expected.
		rs = dbpool.query(strSQL);
		// 进行信息查询并将查询到的数据库信息填充入本类内部
		if (rs.next())
		{
			// 用从resultset中得到的属性填充内存中的对应属性
			this.setDealNo(rs.getString("dealNo"));
			this.setDealType(rs.getString("dealType"));
			this.setCenterCode(rs.getString("centerCode"));
			this.setAccBookType(rs.getString("accBookType"));
			this.setAccBookCode(rs.getString("accBookCode"));
			this.setBondKind(rs.getString("bondKind"));
			this.setBondCode(rs.getString("bondCode"));
			this.setBondName(rs.getString("bondName"));
			this.setBondType(rs.getString("bondType"));
			this.setInterestPayWay(rs.getString("interestPayWay"));
			this.setBondTerm(rs.getString("bondTerm"));
			this.setBondRate(rs.getString("bondRate"));
			// Date columns are read with getDate and turned into text through StringBuffer, so a
			// stored date comes back in the year-month-day form of java.sql.Date, and a NULL date
			// is appended as the word null.
			this.setStartDate((new StringBuffer()).append(
					rs.getDate("startDate")).toString());
			this.setEndDate((new StringBuffer()).append(rs.getDate("endDate"))
					.toString());
			this.setMarketFlag(rs.getString("marketFlag"));
			this.setHoldAim(rs.getString("holdAim"));
			this.setDealMarket(rs.getString("dealMarket"));
			this.setDealWay(rs.getString("dealWay"));
			this.setDealMode(rs.getString("dealMode"));
			this.setLastDate((new StringBuffer()).append(rs.getDate("lastDate"))
					.toString());
			this.setDealTime((new StringBuffer()).append(rs.getDate("dealTime"))
					.toString());
			this.setDealCount(rs.getString("dealCount"));
			this.setParValue(rs.getString("parValue"));
			this.setInterest(rs.getString("interest"));
			this.setPrice(rs.getString("price"));
			this.setDealMoney(rs.getString("dealMoney"));
			this.setDealInterest(rs.getString("dealInterest"));
			this.setDealPrice(rs.getString("dealPrice"));
			this.setInterestIncome(rs.getString("interestIncome"));
			this.setDiffPrice(rs.getString("diffPrice"));
			this.setCharge(rs.getString("charge"));
			this.setSumCount(rs.getString("sumCount"));
			this.setSumParvalue(rs.getString("sumParvalue"));
			this.setSumInterest(rs.getString("sumInterest"));
			this.setSumPrice(rs.getString("sumPrice"));
			this.setSumCost(rs.getString("sumCost"));
			this.setComCode(rs.getString("comCode"));
			this.setCurrency(rs.getString("currency"));
			this.setPayWay(rs.getString("payWay"));
			this.setAccountCode(rs.getString("accountCode"));
			this.setRemark(rs.getString("remark"));
			this.setVoucherFlag(rs.getString("voucherFlag"));
			this.setVoucherNum(rs.getString("voucherNum"));
			this.setYearMonth(rs.getString("yearMonth"));
			this.setFlag(rs.getString("flag"));
			// Found: every field of this object now holds the values of the stored row.
			intResult = 0;
		}
		else
		{ // 没有找到
			// Not found: the object's fields keep whatever values they had before the call.
			intResult = 100;
		}
		// The result set is closed on both the found and the not-found branch before the code is
		// returned.
		rs.close();
		return intResult;
	}

	/**
	 * 此方法从数据库中得到相关的属性,根据关键字
	 * 
	 * @param p1 关键字DealNo
	 * @return 100:没有找到 0:找到
	 */
	public int getInfo(String p1) throws Exception
	{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		// A read-only lookup, so no transaction is begun; the pool is closed whether the query
		// succeeds or throws.
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			// Passes the pool form's 0 or 100 status straight back to the caller.
			intResult = getInfo(dbpool, p1);
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return intResult;
	}

	public void open(String str)
	{
	}

	public void fetch(int num)
	{
	}

	public void close()
	{
	}

	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		// Stays 0 if the query returns no row.
		int intCount = 0;
		String strSQL = "";
		// strWhere is appended after WHERE exactly as given, so it must be a complete condition in
		// SQL syntax; for example BondCode = 'B01' gives  SELECT COUNT(*) FROM AccBondDeal WHERE
		// BondCode = 'B01'.
		strSQL = new StringBuffer(" SELECT COUNT(*) FROM AccBondDeal WHERE ").append(
				strWhere).toString();
		ResultSet rs = dbpool.query(strSQL);
		if (rs.next())
		{
			// COUNT(*) comes back as the single column of the single result row.
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// Opens its own pool for the count and closes it on every path; no transaction is used
			// since nothing is written.
			intCount = this.getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception e)
		{
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
		}
		return intCount;
	}


	public static void main(String[] args)
	{

	}

	/**
	 * 此方法通过给出的查询语句，将表中满足条件的记录检索出来并返回到Vector类， 成员为schema
	 * 
	 * @param p1 查询语句
	 * @return Vector对象(schema的集合)
	 */
	public Vector findByConditions(String p1) throws Exception, SQLException,
			NamingException
	{
		// Replaced by the list that the pool form builds and returns.
		Vector vector = new Vector();

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));// 打开数据库连接

		try
		{
			// 调用数据库操作方法
			vector = this.findByConditions(dbpool, p1);
			dbpool.close();
		}
		catch (SQLException sqle)
		{
			// Only SQLException and NamingException are caught by name; any other exception still
			// passes through the finally block, which closes the pool before it reaches the
			// caller.
			dbpool.close();
			throw sqle;
		}
		catch (NamingException ne)
		{
			dbpool.close();
			throw ne;
		}
		finally
		{
			dbpool.close();
		}
		return vector;
	}

	/**
	 * 此方法通过给出的查询语句，将表中满足条件的记录检索出来并返回到Vector类， 成员为schema
	 * 
	 * @param pool com.sylarix.utility.database.DbPool类
	 * @param p1 查询语句
	 * @return Vector
	 */
	public Vector findByConditions(DbPool pool, String p1)
			throws SQLException, NamingException
	{
		// Each matching row becomes a new AccBondDealSchema, added in result-set order; this
		// object's own fields are not changed.
		Vector vector = new Vector();
		AccBondDealSchema schema = null;
		String strSQL = "";
		ResultSet rsET = null;

		// p1 is run as a complete query, so it must select at least every column read below by
		// name, for example Select * From AccBondDeal Where BondCode = 'B01'. A column missing
		// from the result makes its named getter throw SQLException.
		strSQL = p1;

		// The query runs on the caller's pool, which this method does not open, commit or close.
		rsET = pool.query(strSQL);

		// 将满足条件的所有记录转化为schema插入到 Vector中
		while (rsET.next())
		{
			schema = new AccBondDealSchema();
			schema.setDealNo(rsET.getString("dealNo"));
			schema.setDealType(rsET.getString("dealType"));
			schema.setCenterCode(rsET.getString("centerCode"));
			schema.setAccBookType(rsET.getString("accBookType"));
			schema.setAccBookCode(rsET.getString("accBookCode"));
			schema.setBondKind(rsET.getString("bondKind"));
			schema.setBondCode(rsET.getString("bondCode"));
			schema.setBondName(rsET.getString("bondName"));
			schema.setBondType(rsET.getString("bondType"));
			schema.setInterestPayWay(rsET.getString("interestPayWay"));
			// Unlike getInfo, numeric columns are read as numbers and turned back into text. A
			// bondTerm of 5 gives "5", and a NULL gives "0", because getInt returns 0 for SQL
			// NULL.
			schema.setBondTerm((new StringBuffer()).append(
					rsET.getInt("bondTerm")).toString());
			// getDouble always yields a decimal form, so a bondRate of 3 comes back as "3.0" and a
			// NULL as "0.0".
			schema.setBondRate((new StringBuffer()).append(
					rsET.getDouble("bondRate")).toString());
			schema.setStartDate((new StringBuffer()).append(
					rsET.getDate("startDate")).toString());
			schema.setEndDate((new StringBuffer()).append(
					rsET.getDate("endDate")).toString());
			schema.setMarketFlag(rsET.getString("marketFlag"));
			schema.setHoldAim(rsET.getString("holdAim"));
			schema.setDealMarket(rsET.getString("dealMarket"));
			schema.setDealWay(rsET.getString("dealWay"));
			schema.setDealMode(rsET.getString("dealMode"));
			schema.setLastDate((new StringBuffer()).append(
					rsET.getDate("lastDate")).toString());
			schema.setDealTime((new StringBuffer()).append(
					rsET.getDate("dealTime")).toString());
			// Count columns go through getInt like bondTerm, the money and price columns that
			// follow go through getDouble, and the code and flag columns stay plain strings.
			schema.setDealCount((new StringBuffer()).append(
					rsET.getInt("dealCount")).toString());
			schema.setParValue((new StringBuffer()).append(
					rsET.getDouble("parValue")).toString());
			schema.setInterest((new StringBuffer()).append(
					rsET.getDouble("interest")).toString());
			schema.setPrice((new StringBuffer()).append(
					rsET.getDouble("price")).toString());
			schema.setDealMoney((new StringBuffer()).append(
					rsET.getDouble("dealMoney")).toString());
			schema.setDealInterest((new StringBuffer()).append(
					rsET.getDouble("dealInterest")).toString());
			schema.setDealPrice((new StringBuffer()).append(
					rsET.getDouble("dealPrice")).toString());
			schema.setInterestIncome((new StringBuffer()).append(
					rsET.getDouble("interestIncome")).toString());
			schema.setDiffPrice((new StringBuffer()).append(
					rsET.getDouble("diffPrice")).toString());
			schema.setCharge((new StringBuffer()).append(
					rsET.getDouble("charge")).toString());
			schema.setSumCount((new StringBuffer()).append(
					rsET.getInt("sumCount")).toString());
			schema.setSumParvalue((new StringBuffer()).append(
					rsET.getDouble("sumParvalue")).toString());
			schema.setSumInterest((new StringBuffer()).append(
					rsET.getDouble("sumInterest")).toString());
			schema.setSumPrice((new StringBuffer()).append(
					rsET.getDouble("sumPrice")).toString());
			schema.setSumCost((new StringBuffer()).append(
					rsET.getDouble("sumCost")).toString());
			schema.setComCode(rsET.getString("comCode"));
			schema.setCurrency(rsET.getString("currency"));
			schema.setPayWay(rsET.getString("payWay"));
			schema.setAccountCode(rsET.getString("accountCode"));
			schema.setRemark(rsET.getString("remark"));
			schema.setVoucherFlag(rsET.getString("voucherFlag"));
			schema.setVoucherNum(rsET.getString("voucherNum"));
			schema.setYearMonth(rsET.getString("yearMonth"));
			schema.setFlag(rsET.getString("flag"));
			vector.add(schema);
		}

		// The result set is closed once every row has been copied, while the pool itself stays
		// open for the caller to close.
		rsET.close();

		return vector;
	}
}
