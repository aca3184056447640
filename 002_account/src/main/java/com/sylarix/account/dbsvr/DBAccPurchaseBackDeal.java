/*
 * Reads and writes deal records in the AccPurchaseBackDeal table, keyed by DealNo, with the
 * inherited schema fields holding the row values. Methods that take a DbPool run on the caller's
 * open connection and leave transactions to the caller. The matching no-pool forms open a
 * connection from the DDCCDATASOURCE property, wrap writes in a transaction that is rolled back
 * and rethrown on failure, and close the connection. Insert takes the DealNo value from
 * Str.getNextValString instead of from the object, while delete, update and getInfo locate a row
 * by DealNo. getInfo fills this object in place, whereas findByConditions returns a new schema
 * object for each row.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccPurchaseBackDealSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>Description:买入返售交易信息数据库操作 </p>
 */
public class DBAccPurchaseBackDeal extends AccPurchaseBackDealSchema
{

	/**
	 * 数据插入操作
	 * @param dbpool 数据库连接池对象
	 * @throws Exception
	 */
	public void insert(DbPool dbpool) throws Exception
	{
		// The statement lists 26 columns but only 25 placeholders. The text returned by
		// Str.getNextValString("AccPurchaseBackDealID") is spliced in directly as the DealNo
		// value, so getDealNo() is not used here. Parameter 1 is therefore DealType and parameter
		// 25 is Flag, and the setter order below must keep that alignment.
		String strSQL = " Insert Into AccPurchaseBackDeal("
				+ " DealNo, DealType, CenterCode, AccBookType, AccBookCode, PurchaseType, Term, BackRate, FirstDate, EndDate, DealMarket, FirstMoney, EndMoney, DiffMoney, Interest, InterestFlag, DealTime, ComCode, Currency, PayWay, AccountCode, Remark, VoucherFlag, VoucherNum, YearMonth, Flag) values("
				+ Str.getNextValString("AccPurchaseBackDealID") + "," + "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		dbpool.prepareStatement(strSQL);

		int iIndex = 1;
		dbpool.setString(iIndex++, getDealType());
		dbpool.setString(iIndex++, getCenterCode());
		dbpool.setString(iIndex++, getAccBookType());
		dbpool.setString(iIndex++, getAccBookCode());
		dbpool.setString(iIndex++, getPurchaseType());
		// Term is bound as an int, BackRate and the money columns as doubles, and the three date
		// columns through setDateTime; all other columns are bound as strings.
		dbpool.setInt(iIndex++, getTerm());
		dbpool.setDouble(iIndex++, getBackRate());
		dbpool.setDateTime(iIndex++, getFirstDate());
		dbpool.setDateTime(iIndex++, getEndDate());
		dbpool.setString(iIndex++, getDealMarket());
		dbpool.setDouble(iIndex++, getFirstMoney());
		dbpool.setDouble(iIndex++, getEndMoney());
		dbpool.setDouble(iIndex++, getDiffMoney());
		dbpool.setDouble(iIndex++, getInterest());
		dbpool.setString(iIndex++, getInterestFlag());
		dbpool.setDateTime(iIndex++, getDealTime());
		dbpool.setString(iIndex++, getComCode());
		dbpool.setString(iIndex++, getCurrency());
		dbpool.setString(iIndex++, getPayWay());
		dbpool.setString(iIndex++, getAccountCode());
		dbpool.setString(iIndex++, getRemark());
		dbpool.setString(iIndex++, getVoucherFlag());
		dbpool.setString(iIndex++, getVoucherNum());
		dbpool.setString(iIndex++, getYearMonth());
		dbpool.setString(iIndex++, getFlag());

		dbpool.executePreparedUpdate();

		dbpool.closePreparedStatement();
	}

	/**
	 * 数据插入操作
	 * @throws Exception 
	 */
	public void insert() throws Exception
	{

		// The connection comes from the data source named by the DDCCDATASOURCE property and is
		// opened for this call only.
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    
		try
		{
			// Begin, delegate to the pool form, then commit; any exception is rolled back in the
			// catch block and rethrown unchanged.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 数据删除操作
	 * @param dbpool 初始化后的数据库连接池对象
	 * @throws Exception 
	 */
	public void delete(DbPool dbpool, String sDealNo) throws Exception
	{

		// Exactly one placeholder, bound as a string. The method does not check whether any row
		// matched.
		String strSQL = " Delete From AccPurchaseBackDeal" + " Where DealNo = ?";

		dbpool.prepareStatement(strSQL);

		int iIndex = 1;
		dbpool.setString(iIndex++, sDealNo);

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();

		return;
	}

	/**
	 * 数据删除操作
	 * @throws Exception 
	 */
	public void delete(String sDealNo) throws Exception
	{

		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
   
		try
		{
			// Same transaction pattern as insert(), wrapped around delete(dbpool, sDealNo).
			dbpool.beginTransaction();
			delete(dbpool, sDealNo);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 数据更新操作
	 * @param dbpool 数据库连接池对象
	 * @throws Exception 
	 */
	public void update(DbPool dbpool) throws Exception
	{
		// Twenty-six SET placeholders plus one WHERE placeholder make 27 binds, in the same column
		// order as the insert.
		String strSQL = " Update  AccPurchaseBackDeal "
				+ " Set DealNo=?, DealType=?, CenterCode=?, AccBookType=?, AccBookCode=?, PurchaseType=?, Term=?, BackRate=?, FirstDate=?, EndDate=?, DealMarket=?, FirstMoney=?, EndMoney=?, DiffMoney=?, Interest=?, InterestFlag=?, DealTime=?, ComCode=?, Currency=?, PayWay=?, AccountCode=?, Remark=?, VoucherFlag=?, VoucherNum=?, YearMonth=?, Flag=?"
				+ " Where DealNo=?";

		dbpool.prepareStatement(strSQL);

		int iIndex = 1;
		// getDealNo() supplies both the new DealNo here and the WHERE key at the last bind, so an
		// update keeps the row's number and rewrites the other 25 columns.
		dbpool.setLong(iIndex++, getDealNo());
		dbpool.setString(iIndex++, getDealType());
		dbpool.setString(iIndex++, getCenterCode());
		dbpool.setString(iIndex++, getAccBookType());
		dbpool.setString(iIndex++, getAccBookCode());
		dbpool.setString(iIndex++, getPurchaseType());
		dbpool.setInt(iIndex++, getTerm());
		dbpool.setDouble(iIndex++, getBackRate());
		dbpool.setDateTime(iIndex++, getFirstDate());
		dbpool.setDateTime(iIndex++, getEndDate());
		dbpool.setString(iIndex++, getDealMarket());
		dbpool.setDouble(iIndex++, getFirstMoney());
		dbpool.setDouble(iIndex++, getEndMoney());
		dbpool.setDouble(iIndex++, getDiffMoney());
		dbpool.setDouble(iIndex++, getInterest());
		dbpool.setString(iIndex++, getInterestFlag());
		dbpool.setDateTime(iIndex++, getDealTime());
		dbpool.setString(iIndex++, getComCode());
		dbpool.setString(iIndex++, getCurrency());
		dbpool.setString(iIndex++, getPayWay());
		dbpool.setString(iIndex++, getAccountCode());
		dbpool.setString(iIndex++, getRemark());
		dbpool.setString(iIndex++, getVoucherFlag());
		dbpool.setString(iIndex++, getVoucherNum());
		dbpool.setString(iIndex++, getYearMonth());
		dbpool.setString(iIndex++, getFlag());
		dbpool.setString(iIndex++, getDealNo());

		dbpool.executePreparedUpdate();
		dbpool.closePreparedStatement();
	}

	/**
	 * 数据更新操作
	 * @throws Exception 
	 */
	public void update() throws Exception
	{

		// Same transaction pattern as insert(), wrapped around update(dbpool).
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    
		try
		{
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}
	}

	/**
	 * 根据主键中信从数据库查询获得数据
	 * @param dbpool 初始化后的数据库连接池对象
	 * @return 如果查找到数据则返回0，如果未找到符合条件数据则返回100
	 * @throws Exception 
	 */
	public int getInfo(DbPool dbpool, String sDealNo) throws Exception
	{
		int intResult = 0;

		// sDealNo is placed between single quotes exactly as given.
		String strSQL = " Select * From AccPurchaseBackDeal" + " Where DealNo = " + "'" + sDealNo + "'";

		ResultSet rs = dbpool.query(strSQL);
		// Only the first matching row is loaded, overwriting every field of this object; if no row
		// matches, the fields are left unchanged and 100 is returned.
		if (rs.next())
		{
			setDealNo(rs.getString("dealNo"));
			setDealType(rs.getString("dealType"));
			setCenterCode(rs.getString("centerCode"));
			setAccBookType(rs.getString("accBookType"));
			setAccBookCode(rs.getString("accBookCode"));
			setPurchaseType(rs.getString("purchaseType"));
			// getInt and getDouble return 0 for SQL NULL, so a NULL Term, BackRate or FirstMoney
			// becomes the text 0. A NULL read through getDate or getString becomes the text null
			// after the + "" concatenation.
			setTerm(rs.getInt("term") + "");
			setBackRate(rs.getDouble("backRate") + "");
			// java.sql.Date prints as yyyy-mm-dd, so the date fields receive that text form.
			setFirstDate(rs.getDate("firstDate") + "");
			setEndDate(rs.getDate("endDate") + "");
			setDealMarket(rs.getString("dealMarket"));
			setFirstMoney(rs.getDouble("firstMoney") + "");
			setEndMoney(rs.getString("endMoney") + "");
			setDiffMoney(rs.getString("diffMoney") + "");
			setInterest(rs.getString("interest") + "");
			setInterestFlag(rs.getString("interestFlag"));
			// DealTime is read with getDate, so only its date part reaches the field, not the time
			// of day.
			setDealTime(rs.getDate("dealTime")+"");
			setComCode(rs.getString("comCode"));
			setCurrency(rs.getString("currency"));
			setPayWay(rs.getString("payWay"));
			setAccountCode(rs.getString("accountCode"));
			setRemark(rs.getString("remark"));
			setVoucherFlag(rs.getString("voucherFlag"));
			setVoucherNum(rs.getString("voucherNum"));
			setYearMonth(rs.getString("yearMonth"));
			setFlag(rs.getString("flag"));
			intResult = 0;
		}
		else
		{
			intResult = 100;
		}

		rs.close();

		return intResult;
	}

	/**
	 * 根据主键中信从数据库查询获得数据
	 * @return 如果查找到数据则返回0，如果未找到符合条件数据则返回100
	 * @throws Exception 
	 */
	public int getInfo(String sDealNo) throws Exception
	{
		int intResult = 0;
		// Reads need no transaction, so this form only opens the connection, delegates and closes.
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
    
		try
		{
			intResult = getInfo(dbpool, sDealNo);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}

		return intResult;
	}

	/**
	 * 数据库查询操作
	 * @param strSQL 用于数据库操作的SQL语句
	 */
	public void open(String strSQL)
	{

	}

	/**
	 * 数据库查询操作
	 * @param iMaxSize 单次从数据库获取的最大记录数
	 */
	public void fetch(int iMaxSize)
	{

	}

	/**
	 *  数据库查询操作
	 */
	public void close()
	{
	}

	/**
	 * 检查指定查询条件下的数据库记录数
	 * @param strWhere 查询条件SQL语句，如name='张三'
	 * @return 指定条件下的数据库记录数
	 * @throws Exception 
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{

		int intCount = 0;


		// strWhere is appended verbatim after WHERE; an empty string leaves nothing after the
		// keyword.
		String strSQL = " SELECT COUNT(*) FROM AccPurchaseBackDeal" + " WHERE "+strWhere;
		ResultSet rs = dbpool.query(strSQL);
		// COUNT(*) without GROUP BY returns a single row, so intCount takes that value; the
		// initial 0 is kept only if no row comes back.
		if (rs.next())
		{
			intCount = rs.getInt(1);
			rs.close();
		}

		return intCount;
	}

	/**
	 * 检查指定查询条件下的数据库记录数
	 * @param strWhere 查询条件SQL语句，如name='张三'
	 * 
	 * @return 指定条件下的数据库记录数
	 * @throws Exception 
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
   
		try
		{
			intCount = getCount(dbpool, strWhere);
			dbpool.close();
		}
		catch (Exception ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}

		return intCount;
	}

	/**
	 * 检查指定查询条件下的数据库记录
	 * @param strSQL 查询SQL语句
	 * @return AccPurchaseBackDeal对象集合Vector
	 * @throws Exception
	 * @throws SQLException
	 */
	public Vector findByConditions(String strSQL) throws Exception,
			SQLException, NamingException
	{

		// Only SQLException and NamingException are caught for rethrow; other failures pass
		// straight through, and the finally block still closes the connection. No transaction is
		// opened.
		Vector vData = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
   
		try
		{
			vData = findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (SQLException ex)
		{
			dbpool.close();
			throw ex;
		}
		catch (NamingException ex)
		{
			dbpool.close();
			throw ex;
		}
		finally
		{
			dbpool.close();
		}


		return vData;
	}

	/**
	 * 检查指定查询条件下的数据库记录
	 * @param dbpool 数据库连接池对象
	 * @param strSQL 查询SQL语句
	 * @return AccPurchaseBackDeal对象集合Vector
	 * @throws SQLException
	 * @throws NamingException
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException
	{

		Vector vData = new Vector();

		AccPurchaseBackDealSchema tAccPurchaseBackDealSchema = null;
		// strSQL runs as given and must return the columns read below; each row becomes a new
		// schema object.
		ResultSet rs = dbpool.query(strSQL);
		while (rs.next())
		{
			tAccPurchaseBackDealSchema = new AccPurchaseBackDealSchema();
			tAccPurchaseBackDealSchema.setDealNo(rs.getString("dealNo"));
			tAccPurchaseBackDealSchema.setDealType(rs.getString("dealType"));
			tAccPurchaseBackDealSchema.setCenterCode(rs.getString("centerCode"));
			tAccPurchaseBackDealSchema.setAccBookType(rs.getString("accBookType"));
			tAccPurchaseBackDealSchema.setAccBookCode(rs.getString("accBookCode"));
			tAccPurchaseBackDealSchema.setPurchaseType(rs.getString("purchaseType"));
			// Term, BackRate and the money columns are read with getString here, so a NULL arrives
			// as null rather than the text 0 or null that getInfo produces for the same columns.
			tAccPurchaseBackDealSchema.setTerm(rs.getString("term"));	
			tAccPurchaseBackDealSchema.setBackRate(rs.getString("backRate"));
			// Dates use the same getDate plus "" form as getInfo, giving yyyy-mm-dd text, or null
			// for a NULL value.
			tAccPurchaseBackDealSchema.setFirstDate(rs.getDate("firstDate") + "");
			tAccPurchaseBackDealSchema.setEndDate(rs.getDate("endDate") + "");
			tAccPurchaseBackDealSchema.setDealMarket(rs.getString("dealMarket"));
			tAccPurchaseBackDealSchema.setFirstMoney(rs.getString("firstMoney"));
			tAccPurchaseBackDealSchema.setEndMoney(rs.getString("endMoney"));
			tAccPurchaseBackDealSchema.setDiffMoney(rs.getString("diffMoney"));
			tAccPurchaseBackDealSchema.setInterest(rs.getString("interest"));
			tAccPurchaseBackDealSchema.setInterestFlag(rs.getString("interestFlag"));
			tAccPurchaseBackDealSchema.setDealTime(rs.getDate("dealTime")+"");
			tAccPurchaseBackDealSchema.setComCode(rs.getString("comCode"));
			tAccPurchaseBackDealSchema.setCurrency(rs.getString("currency"));
			tAccPurchaseBackDealSchema.setPayWay(rs.getString("payWay"));
			tAccPurchaseBackDealSchema.setAccountCode(rs.getString("accountCode"));
			tAccPurchaseBackDealSchema.setRemark(rs.getString("remark"));
			tAccPurchaseBackDealSchema.setVoucherFlag(rs.getString("voucherFlag"));
			tAccPurchaseBackDealSchema.setVoucherNum(rs.getString("voucherNum"));
			tAccPurchaseBackDealSchema.setYearMonth(rs.getString("yearMonth"));
			tAccPurchaseBackDealSchema.setFlag(rs.getString("flag"));
			
			vData.add(tAccPurchaseBackDealSchema);
		}

		rs.close();

		return vData;
	}

	public static void main(String[] args)
	{

	}

}
