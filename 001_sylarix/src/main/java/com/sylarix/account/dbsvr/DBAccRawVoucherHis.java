/*
 * Reads and writes rows of the AccRawVoucherHis table for the record held in the inherited schema
 * fields, building each SQL statement as text with every value placed between single quotes. Each
 * operation comes in two forms. One takes an open DbPool and only runs its statement, leaving the
 * transaction and closing to the caller. The other opens a pool on the data source named by the
 * DDCCDATASOURCE property, wraps the call and closes the pool. Writes take their values from this
 * object's getters, getInfo copies one row back into this object, and findByConditions returns
 * each matched row as a new AccRawVoucherHisSchema; SerialNo keys delete, update and getInfo,
 * while insert takes it from a database sequence.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccRawVoucherHisSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>ClassName: DBAccRawVoucherHis </p>
 * <p>Description: AccRawVoucherHis表的数据库操作类 </p>
 */
public class DBAccRawVoucherHis extends AccRawVoucherHisSchema
{
	/**
	 * Creates an empty record; its fields stay as the schema class starts them until they are set
	 * one by one or loaded by getInfo.
	 */
	public DBAccRawVoucherHis()
	{
	}

	//将字段值中的单引号转义后用于SQL字符串常量
	private static String escapeQuotes(Object value)
	{
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. it's
		// becomes it''s; non-string values are turned to text with toString first. A null comes
		// back as null, and because callers concatenate the result between quotes, the SQL then
		// receives the quoted text null rather than SQL NULL.
		return value == null ? null : value.toString().replace("'", "''");
	}

	//新增一条记录，SerialNo取自序列AccRawVoucherHisID
	public void insert(DbPool dbpool) throws Exception
	{
		String strSQL;
		// The column list and the values list match by position, so a new column has to be added
		// at the same place in both. SerialNo is filled by AccRawVoucherHisID.NextVal instead of
		// getSerialNo(), so a serial number set on this object is ignored and the new key is not
		// read back into it. Every other value, including ExchangeRate, SumMoney and PolicyDate,
		// is written as a quoted string, leaving any type conversion to the database.
		strSQL = new StringBuffer(" Insert Into ").append( "AccRawVoucherHis" ).append( "( " )
				.append( "SerialNo" )
				.append( ", " )
				.append( "AccBookType" )
				.append( ", " )
				.append( "VoucherSource" )
				.append( ", " )
				.append( "CenterCode" )
				.append( ", " )
				.append( "ReceiptType" )
				.append( ", " )
				.append( "ReceiptNo" )
				.append( ", " )
				.append( "PolicyType1" )
				.append( ", " )
				.append( "PolicyType" )
				.append( ", " )
				.append( "PolicyNo1" )
				.append( ", " )
				.append( "PolicyNo" )
				.append( ", " )
				.append( "PolicyDate" )
				.append( ", " )
				.append( "PayWay" )
				.append( ", " )
				.append( "CheckNo" )
				.append( ", " )
				.append( "AccountCode" )
				.append( ", " )
				.append( "Currency" )
				.append( ", " )
				.append( "ExchangeRate" )
				.append( ", " )
				.append( "SumMoney" )
				.append( ", " )
				.append( "ItemDesc" )
				.append( ", " )
				.append( "RelateReason" )
				.append( ", " )
				.append( "F01" )
				.append( ", " )
				.append( "F02" )
				.append( ", " )
				.append( "F03" )
				.append( ", " )
				.append( "F04" )
				.append( ", " )
				.append( "F05" )
				.append( ", " )
				.append( "F06" )
				.append( ", " )
				.append( "F07" )
				.append( ", " )
				.append( "F08" )
				.append( ", " )
				.append( "F09" )
				.append( ", " )
				.append( "F10" )
				.append( ", " )
				.append( "F11" )
				.append( ", " )
				.append( "F12" )
				.append( ", " )
				.append( "F13" )
				.append( ", " )
				.append( "F14" )
				.append( ", " )
				.append( "F15" )
				.append( ", " )
				.append( "F16" )
				.append( ", " )
				.append( "F17" )
				.append( ", " )
				.append( "F18" )
				.append( ", " )
				.append( "F19" )
				.append( ", " )
				.append( "F20" )
				.append( ", " )
				.append( "F21" )
				.append( ", " )
				.append( "F22" )
				.append( ", " )
				.append( "F23" )
				.append( ", " )
				.append( "F24" )
				.append( ", " )
				.append( "F25" )
				.append( ", " )
				.append( "F26" )
				.append( ", " )
				.append( "F27" )
				.append( ", " )
				.append( "F28" )
				.append( ", " )
				.append( "F29" )
				.append( ", " )
				.append( "F30" )
				.append( ", " )
				.append( "RawUnit" )
				.append( ", " )
				.append( "RawOper" )
				.append( ", " )
				.append( "AccBookCode" )
				.append( ", " )
				.append( "ItemCode" )
				.append( ", " )
				.append( "VoucherYearMonth" )
				.append( ", " )
				.append( "VoucherNo" )
				.append( ", " )
				.append( "SuffixNo1" )
				.append( ", " )
				.append( "SuffixNo2" )
				.append( ", " )
				.append( "VoucherFlag" )
				.append( ", " )
				.append( "GeneUnit" )
				.append( ", " )
				.append( "GeneOper" )
				.append( ", " )
				.append( "Flag" )
				.append( ") " ).append( "values( "
				+"AccRawVoucherHisID.NextVal "
			

				+",'"+escapeQuotes(getAccBookType())+"'"
				+","+"'"+escapeQuotes(getVoucherSource())+"'"
				+","+"'"+escapeQuotes(getCenterCode())+"'"
				+","+"'"+escapeQuotes(getReceiptType())+"'"
				+","+"'"+escapeQuotes(getReceiptNo())+"'"
				+","+"'"+escapeQuotes(getPolicyType1())+"'"
				+","+"'"+escapeQuotes(getPolicyType())+"'"
				+","+"'"+escapeQuotes(getPolicyNo1())+"'"
				+","+"'"+escapeQuotes(getPolicyNo())+"'"
				+","+"'"+escapeQuotes(getPolicyDate())+"'"
				+","+"'"+escapeQuotes(getPayWay())+"'"
				+","+"'"+escapeQuotes(getCheckNo())+"'"
				+","+"'"+escapeQuotes(getAccountCode())+"'"
				+","+"'"+escapeQuotes(getCurrency())+"'"
				+","+"'"+escapeQuotes(getExchangeRate())+"'"
				+","+"'"+escapeQuotes(getSumMoney())+"'"
				+","+"'"+escapeQuotes(getItemDesc())+"'"
				+","+"'"+escapeQuotes(getRelateReason())+"'"
				+","+"'"+escapeQuotes(getF01())+"'"
				+","+"'"+escapeQuotes(getF02())+"'"
				+","+"'"+escapeQuotes(getF03())+"'"
				+","+"'"+escapeQuotes(getF04())+"'"
				+","+"'"+escapeQuotes(getF05())+"'"
				+","+"'"+escapeQuotes(getF06())+"'"
				+","+"'"+escapeQuotes(getF07())+"'"
				+","+"'"+escapeQuotes(getF08())+"'"
				+","+"'"+escapeQuotes(getF09())+"'"
				+","+"'"+escapeQuotes(getF10())+"'"
				+","+"'"+escapeQuotes(getF11())+"'"
				+","+"'"+escapeQuotes(getF12())+"'"
				+","+"'"+escapeQuotes(getF13())+"'"
				+","+"'"+escapeQuotes(getF14())+"'"
				+","+"'"+escapeQuotes(getF15())+"'"
				+","+"'"+escapeQuotes(getF16())+"'"
				+","+"'"+escapeQuotes(getF17())+"'"
				+","+"'"+escapeQuotes(getF18())+"'"
				+","+"'"+escapeQuotes(getF19())+"'"
				+","+"'"+escapeQuotes(getF20())+"'"
				+","+"'"+escapeQuotes(getF21())+"'"
				+","+"'"+escapeQuotes(getF22())+"'"
				+","+"'"+escapeQuotes(getF23())+"'"
				+","+"'"+escapeQuotes(getF24())+"'"
				+","+"'"+escapeQuotes(getF25())+"'"
				+","+"'"+escapeQuotes(getF26())+"'"
				+","+"'"+escapeQuotes(getF27())+"'"
				+","+"'"+escapeQuotes(getF28())+"'"
				+","+"'"+escapeQuotes(getF29())+"'"
				+","+"'"+escapeQuotes(getF30())+"'"
				+","+"'"+escapeQuotes(getRawUnit())+"'"
				+","+"'"+escapeQuotes(getRawOper())+"'"
				+","+"'"+escapeQuotes(getAccBookCode())+"'"
				+","+"'"+escapeQuotes(getItemCode())+"'"
				+","+"'"+escapeQuotes(getVoucherYearMonth())+"'"
				+","+"'"+escapeQuotes(getVoucherNo())+"'"
				+","+"'"+escapeQuotes(getSuffixNo1())+"'"
				+","+"'"+escapeQuotes(getSuffixNo2())+"'"
				+","+"'"+escapeQuotes(getVoucherFlag())+"'"
				+","+"'"+escapeQuotes(getGeneUnit())+"'"
				+","+"'"+escapeQuotes(getGeneOper())+"'"
				+","+"'"+escapeQuotes(getFlag())+"'"
				+")").toString();
		// Only runs the statement; beginning, committing or rolling back a transaction and closing
		// the pool stay with the caller, which lets several statements share one transaction.
		dbpool.insert(strSQL);
	}
	/**
	 * Self-contained insert that opens its own pool, so it cannot join a transaction the caller
	 * already has open.
	 */
	public void insert() throws Exception
	{
		DbPool dbpool = new DbPool();
		// The data source name is looked up from the DDCCDATASOURCE property; every method here
		// that takes no pool uses the same lookup.
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// The insert runs inside its own transaction so that a failure can be rolled back
			// before the exception reaches the caller.
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close();
		}
		catch (Exception ex)
		{
			// Rolls back the failed statement, then rethrows the original exception unchanged.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw ex;
		}
		finally
		{
			// The finally block closes the pool on every path, including when rollbackTransaction
			// itself throws.
			dbpool.close();
		}
	}
	//delete一条记录
	public void delete(DbPool dbpool, String serialNo) throws Exception
	{
		String strSQL;
		// Deletes by primary key only; no row count is checked, so a SerialNo with no matching row
		// passes through this method without an error from this code.
		strSQL = new StringBuffer(" Delete From ").append( "AccRawVoucherHis" ).append( " Where " )
				//主键
				.append( "SerialNo" )
				.append( " = " )
				.append( "'" )
				.append( escapeQuotes(serialNo) )
				.append( "'" ).toString();
		// Commit and close stay with the caller, as in insert(DbPool).
		dbpool.delete(strSQL);
	}
	//delete一条记录
	public void delete(String serialNo) throws Exception
	{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		try
		{
			// The delete gets its own transaction, committed on success and rolled back before
			// rethrowing on failure.
			dbpool.beginTransaction();
			delete(dbpool, serialNo);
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
	//更新一条记录
	public void update(DbPool dbpool) throws Exception
	{
		String strSQL;
		// Rewrites every column from this object's getters, so fields never set or loaded are
		// written too; to change one field, load the row with getInfo first. SerialNo is set to
		// the same value used in the WHERE clause, so the key itself never changes here.
		strSQL =
				new StringBuffer(" Update ").append( "AccRawVoucherHis" ).append( " Set " )
				.append( "SerialNo = '" ).append( escapeQuotes(getSerialNo()) ).append( "'" )
				.append( "," )
				.append( " AccBookType = " ).append( "'" ).append( escapeQuotes(getAccBookType()) ).append( "'" )
				.append( "," )
				.append( " VoucherSource = " ).append( "'" ).append( escapeQuotes(getVoucherSource()) ).append( "'" )
				.append( "," )
				.append( " CenterCode = " ).append( "'" ).append( escapeQuotes(getCenterCode()) ).append( "'" )
				.append( "," )
				.append( " ReceiptType = " ).append( "'" ).append( escapeQuotes(getReceiptType()) ).append( "'" )
				.append( "," )
				.append( " ReceiptNo = " ).append( "'" ).append( escapeQuotes(getReceiptNo()) ).append( "'" )
				.append( "," )
				.append( " PolicyType1 = " ).append( "'" ).append( escapeQuotes(getPolicyType1()) )
				.append( "'" )
				.append( "," )
				.append( " PolicyType = " ).append( "'" ).append( escapeQuotes(getPolicyType()) ).append( "'" )
				.append( "," )
				.append( " PolicyNo1 = " ).append( "'" ).append( escapeQuotes(getPolicyNo1()) ).append( "'" )
				.append( "," )
				.append( " PolicyNo = " ).append( "'" ).append( escapeQuotes(getPolicyNo()) ).append( "'" )
				.append( "," )
				.append( " PolicyDate = " ).append( "'" ).append( escapeQuotes(getPolicyDate()) ).append( "'" )
				.append( "," )
				.append( " PayWay = " ).append( "'" ).append( escapeQuotes(getPayWay()) ).append( "'" )
				.append( "," )
				.append( " CheckNo = " ).append( "'" ).append( escapeQuotes(getCheckNo()) ).append( "'" )
				.append( "," )
				.append( " AccountCode = " ).append( "'" ).append( escapeQuotes(getAccountCode()) ).append( "'" )
				.append( "," )
				.append( " Currency = " ).append( "'" ).append( escapeQuotes(getCurrency()) ).append( "'" )
				.append( "," )
				.append( " ExchangeRate = " ).append( "'" ).append( escapeQuotes(getExchangeRate()) ).append( "'" )
				.append( "," )
				.append( " SumMoney = " ).append( "'" ).append( escapeQuotes(getSumMoney()) ).append( "'" )
				.append( "," )
				.append( " ItemDesc = " ).append( "'" ).append( escapeQuotes(getItemDesc()) ).append( "'" )
				.append( "," )
				.append( " RelateReason = " ).append( "'" ).append( escapeQuotes(getRelateReason()) )
				.append( "'" )
				.append( "," )
				.append( " F01 = " ).append( "'" ).append( escapeQuotes(getF01()) ).append( "'" )
				.append( "," )
				.append( " F02 = " ).append( "'" ).append( escapeQuotes(getF02()) ).append( "'" )
				.append( "," )
				.append( " F03 = " ).append( "'" ).append( escapeQuotes(getF03()) ).append( "'" )
				.append( "," )
				.append( " F04 = " ).append( "'" ).append( escapeQuotes(getF04()) ).append( "'" )
				.append( "," )
				.append( " F05 = " ).append( "'" ).append( escapeQuotes(getF05()) ).append( "'" )
				.append( "," )
				.append( " F06 = " ).append( "'" ).append( escapeQuotes(getF06()) ).append( "'" )
				.append( "," )
				.append( " F07 = " ).append( "'" ).append( escapeQuotes(getF07()) ).append( "'" )
				.append( "," )
				.append( " F08 = " ).append( "'" ).append( escapeQuotes(getF08()) ).append( "'" )
				.append( "," )
				.append( " F09 = " ).append( "'" ).append( escapeQuotes(getF09()) ).append( "'" )
				.append( "," )
				.append( " F10 = " ).append( "'" ).append( escapeQuotes(getF10()) ).append( "'" )
				.append( "," )
				.append( " F11 = " ).append( "'" ).append( escapeQuotes(getF11()) ).append( "'" )
				.append( "," )
				.append( " F12 = " ).append( "'" ).append( escapeQuotes(getF12()) ).append( "'" )
				.append( "," )
				.append( " F13 = " ).append( "'" ).append( escapeQuotes(getF13()) ).append( "'" )
				.append( "," )
				.append( " F14 = " ).append( "'" ).append( escapeQuotes(getF14()) ).append( "'" )
				.append( "," )
				.append( " F15 = " ).append( "'" ).append( escapeQuotes(getF15()) ).append( "'" )
				.append( "," )
				.append( " F16 = " ).append( "'" ).append( escapeQuotes(getF16()) ).append( "'" )
				.append( "," )
				.append( " F17 = " ).append( "'" ).append( escapeQuotes(getF17()) ).append( "'" )
				.append( "," )
				.append( " F18 = " ).append( "'" ).append( escapeQuotes(getF18()) ).append( "'" )
				.append( "," )
				.append( " F19 = " ).append( "'" ).append( escapeQuotes(getF19()) ).append( "'" )
				.append( "," )
				.append( " F20 = " ).append( "'" ).append( escapeQuotes(getF20()) ).append( "'" )
				.append( "," )
				.append( " F21 = " ).append( "'" ).append( escapeQuotes(getF21()) ).append( "'" )
				.append( "," )
				.append( " F22 = " ).append( "'" ).append( escapeQuotes(getF22()) ).append( "'" )
				.append( "," )
				.append( " F23 = " ).append( "'" ).append( escapeQuotes(getF23()) ).append( "'" )
				.append( "," )
				.append( " F24 = " ).append( "'" ).append( escapeQuotes(getF24()) ).append( "'" )
				.append( "," )
				.append( " F25 = " ).append( "'" ).append( escapeQuotes(getF25()) ).append( "'" )
				.append( "," )
				.append( " F26 = " ).append( "'" ).append( escapeQuotes(getF26()) ).append( "'" )
				.append( "," )
				.append( " F27 = " ).append( "'" ).append( escapeQuotes(getF27()) ).append( "'" )
				.append( "," )
				.append( " F28 = " ).append( "'" ).append( escapeQuotes(getF28()) ).append( "'" )
				.append( "," )
				.append( " F29 = " ).append( "'" ).append( escapeQuotes(getF29()) ).append( "'" )
				.append( "," )
				.append( " F30 = " ).append( "'" ).append( escapeQuotes(getF30()) ).append( "'" )
				.append( "," )
				.append( " RawUnit = " ).append( "'" ).append( escapeQuotes(getRawUnit()) ).append( "'" )
				.append( "," )
				.append( " RawOper = " ).append( "'" ).append( escapeQuotes(getRawOper()) ).append( "'" )
				.append( "," )
				.append( " AccBookCode = " ).append( "'" ).append( escapeQuotes(getAccBookCode()) ).append( "'" )
				.append( "," )
				.append( " ItemCode = " ).append( "'" ).append( escapeQuotes(getItemCode()) ).append( "'" )
				.append( "," )
				.append( " VoucherYearMonth = " ).append( "'" ).append( escapeQuotes(getVoucherYearMonth()) ).append( "'" )
				.append( "," )
				.append( " VoucherNo = " ).append( "'" ).append( escapeQuotes(getVoucherNo()) ).append( "'" )
				.append( "," )
				.append( " SuffixNo1 = " ).append( "'" ).append( escapeQuotes(getSuffixNo1()) ).append( "'" )
				.append( "," )
				.append( " SuffixNo2 = " ).append( "'" ).append( escapeQuotes(getSuffixNo2()) ).append( "'" )
				.append( "," )
				.append( " VoucherFlag = " ).append( "'" ).append( escapeQuotes(getVoucherFlag()) ).append( "'" )
				.append( "," )
				.append( " GeneUnit = " ).append( "'" ).append( escapeQuotes(getGeneUnit()) ).append( "'" )
				.append( "," )
				.append( " GeneOper = " ).append( "'" ).append( escapeQuotes(getGeneOper()) ).append( "'" )
				.append( "," )
				.append( " Flag = " ).append( "'" ).append( escapeQuotes(getFlag()) ).append( "'" )

				.append( " Where" )
				.append( " SerialNo = " ).append( "'" ).append( escapeQuotes(getSerialNo()) ).append( "'" )
				.toString();
		// No row count is checked, so an unknown SerialNo updates nothing and raises no error from
		// this code.
		dbpool.update(strSQL);
	}
	/**
	 * Follows the same open, transaction, commit or rollback, close pattern as insert(), around
	 * update(DbPool).
	 */
	public void update() throws Exception
	{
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
	
	//查询一条记录
	public int getInfo(DbPool dbpool, String serialNo) throws Exception
	{
		// Result code: 0 when a row was found and copied into this object, 100 when none was;
		// other failures come back as exceptions.
		int intResult = 0;
		String strSQL;
		strSQL =
				new StringBuffer(" Select * From ").append( "AccRawVoucherHis" ).append(
				" Where"
				+ " SerialNo = '" ).append( escapeQuotes(serialNo) ).append( "'" ).toString();
		// Selects all columns of the row whose SerialNo equals the given value, compared as a
		// quoted literal like in the other statements.
		ResultSet result = dbpool.query(strSQL);
		//设置字段
		if ( result.next() )
		{
			
			// Only the first row is read. Integer columns are fetched as numbers and turned back
			// into text, so serialNo 42 becomes "42"; getInt gives 0 for SQL NULL, so a NULL
			// SuffixNo1 or SuffixNo2 reads back as "0". JDBC matches these column labels without
			// regard to case.
			setSerialNo( new StringBuffer().append(result.getInt("serialNo")).toString());
			setAccBookType(result.getString("accBookType"));
			setVoucherSource(result.getString("voucherSource"));
			setCenterCode(result.getString("centerCode"));
			setReceiptType(result.getString("receiptType"));
			setReceiptNo(result.getString("receiptNo"));
			setPolicyType1(result.getString("policyType1"));
			setPolicyType(result.getString("policyType"));
			setPolicyNo1(result.getString("policyNo1"));
			setPolicyNo(result.getString("policyNo"));
			// getDate yields a java.sql.Date whose text form is yyyy-mm-dd; for a NULL date,
			// StringBuffer.append adds the text null.
			setPolicyDate(new StringBuffer().append(result.getDate("policyDate")).toString());
			setPayWay(result.getString("payWay"));
			setCheckNo(result.getString("checkNo"));
			setAccountCode(result.getString("accountCode"));
			setCurrency(result.getString("currency"));
			// getDouble returns 0 for SQL NULL, so an empty rate or amount becomes "0.0", while a
			// stored 6.5 becomes "6.5".
			setExchangeRate(new StringBuffer().append(result.getDouble(
				"exchangeRate")).toString());
			setSumMoney(new StringBuffer().append(result.getDouble("sumMoney")).toString());
			setItemDesc(result.getString("itemDesc"));
			setRelateReason(result.getString("relateReason"));
			setF01(result.getString("f01"));
			setF02(result.getString("f02"));
			setF03(result.getString("f03"));
			setF04(result.getString("f04"));
			setF05(result.getString("f05"));
			setF06(result.getString("f06"));
			setF07(result.getString("f07"));
			setF08(result.getString("f08"));
			setF09(result.getString("f09"));
			setF10(result.getString("f10"));
			setF11(result.getString("f11"));
			setF12(result.getString("f12"));
			setF13(result.getString("f13"));
			setF14(result.getString("f14"));
			setF15(result.getString("f15"));
			setF16(result.getString("f16"));
			setF17(result.getString("f17"));
			setF18(result.getString("f18"));
			setF19(result.getString("f19"));
			setF20(result.getString("f20"));
			setF21(result.getString("f21"));
			setF22(result.getString("f22"));
			setF23(result.getString("f23"));
			setF24(result.getString("f24"));
			setF25(result.getString("f25"));
			setF26(result.getString("f26"));
			setF27(result.getString("f27"));
			setF28(result.getString("f28"));
			setF29(result.getString("f29"));
			setF30(result.getString("f30"));
			setRawUnit(result.getString("rawUnit"));
			setRawOper(result.getString("rawOper"));
			setAccBookCode(result.getString("accBookCode"));
			setItemCode(result.getString("itemCode"));
			setVoucherYearMonth(result.getString("voucherYearMonth"));
			// Appending a null String to a StringBuffer adds the text null, so a NULL VoucherNo is
			// stored here as "null" rather than null, unlike the fields set straight from
			// getString.
			setVoucherNo(new StringBuffer().append(result.getString("voucherNo")).toString());
			setSuffixNo1(new StringBuffer().append(result.getInt("suffixNo1")).toString());
			setSuffixNo2(new StringBuffer().append(result.getInt("suffixNo2")).toString());
			setVoucherFlag(result.getString("voucherFlag"));
			setGeneUnit(result.getString("geneUnit"));
			setGeneOper(result.getString("geneOper"));
			setFlag(result.getString("flag"));
			
			intResult = 0; //获得一条记录
		}
		else
			intResult = 100; //记录没有找到，发生"no data found"错误
		// When no row matches, none of this object's fields are touched, so values from earlier
		// use remain.
		result.close();
		return intResult;
	}
	/**
	 * Read-only lookup on its own pool; no transaction is begun, and the pool is closed before the
	 * code is returned or an exception rethrown.
	 */
	public int getInfo(String serialNo) throws Exception
	{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			intResult = getInfo(dbpool, serialNo);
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
	 * Has an empty body, so calling it has no effect; rows are read through getInfo and
	 * findByConditions instead.
	 */
	public void open(String strSQL)
	{
	}
	/**
	 * Empty as well; it moves no cursor and changes no field.
	 */
	public void fetch(int index)
	{
	}
	/**
	 * Empty as well; it closes no pool, since each method that opens a pool closes it itself.
	 */
	public void close()
	{
	}
	/**
	 * Counts rows that match a condition written by the caller. strWhere is appended after WHERE
	 * exactly as given, so it must be a complete, non-empty condition with any quotes already
	 * doubled; Flag = '1' gives SELECT COUNT(*) FROM AccRawVoucherHis WHERE Flag = '1'.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount = 0;
		String strSQL;
		strSQL = new StringBuffer(" SELECT COUNT(*) FROM ").append( "AccRawVoucherHis" ).append( " WHERE " )
				.append( strWhere ).toString();
		ResultSet result = dbpool.query(strSQL);
		// COUNT(*) yields a single row whose first column is the count; if no row came back, the
		// method keeps the starting value 0.
		if ( result.next() )
		{
			intCount = result.getInt(1); //获得符合条件的记录数
			result.close();
		}
		return intCount;
	}
	/**
	 * Opens a pool without a transaction, counts and closes the pool on every path.
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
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
	 * Runs a complete SELECT written by the caller and returns the rows as schema objects. The
	 * statement must produce columns with the names read in findByConditions(DbPool, String), e.g.
	 * Select * From AccRawVoucherHis Where Flag = '1'.
	 */
	public Vector findByConditions(String strSQL)
			throws Exception, SQLException, NamingException
	{
		// This empty Vector is replaced by the one the pool-taking overload returns.
		Vector vector = new Vector();
		
		DbPool dbpool = new DbPool();
		String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		dbpool.open(strDataSource);
		try
		{
			vector = findByConditions(dbpool, strSQL);
			dbpool.close();
		}
		catch (SQLException ex)
		{
			// SQL and naming errors close the pool and are rethrown; any other exception skips
			// these handlers, and the finally block still closes the pool.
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
		return vector;
	}
	
	/**
	 * Builds a new AccRawVoucherHisSchema for each row of the result and appends it in the order
	 * the database returns, so a query with no rows gives an empty Vector. The objects are plain
	 * schema instances, not DBAccRawVoucherHis, so they carry no database methods of their own.
	 */
	public Vector findByConditions(DbPool dbpool, String strSQL)
			throws SQLException, NamingException
	{
		Vector vector = new Vector();
		AccRawVoucherHisSchema tSchema = null;
		ResultSet result = dbpool.query(strSQL); //执行SQL查询
		while ( result.next() )
		{ //循环获取AccRawVoucherHisSchema
			tSchema = new AccRawVoucherHisSchema();
			// Column mapping and conversions match getInfo: integers and doubles become text,
			// getInt and getDouble give 0 for NULL, and a NULL date or VoucherNo becomes the text
			// null.
			tSchema.setSerialNo(new StringBuffer().append(result.getInt("serialNo")).toString());
			tSchema.setAccBookType(result.getString("accBookType"));
			tSchema.setVoucherSource(result.getString("voucherSource"));
			tSchema.setCenterCode(result.getString("centerCode"));
			tSchema.setReceiptType(result.getString("receiptType"));
			tSchema.setReceiptNo(result.getString("receiptNo"));
			tSchema.setPolicyType1(result.getString("policyType1"));
			tSchema.setPolicyType(result.getString("policyType"));
			tSchema.setPolicyNo1(result.getString("policyNo1"));
			tSchema.setPolicyNo(result.getString("policyNo"));
			tSchema.setPolicyDate(new StringBuffer().append(result.getDate("policyDate")).toString());
			tSchema.setPayWay(result.getString("payWay"));
			tSchema.setCheckNo(result.getString("checkNo"));
			tSchema.setAccountCode(result.getString("accountCode"));
			tSchema.setCurrency(result.getString("currency"));
			tSchema.setExchangeRate(new StringBuffer().append(result.getDouble(
				"exchangeRate")).toString());
			tSchema.setSumMoney(new StringBuffer().append(result.getDouble("sumMoney")).toString());
			tSchema.setItemDesc(result.getString("itemDesc"));
			tSchema.setRelateReason(result.getString("relateReason"));
			tSchema.setF01(result.getString("f01"));
			tSchema.setF02(result.getString("f02"));
			tSchema.setF03(result.getString("f03"));
			tSchema.setF04(result.getString("f04"));
			tSchema.setF05(result.getString("f05"));
			tSchema.setF06(result.getString("f06"));
			tSchema.setF07(result.getString("f07"));
			tSchema.setF08(result.getString("f08"));
			tSchema.setF09(result.getString("f09"));
			tSchema.setF10(result.getString("f10"));
			tSchema.setF11(result.getString("f11"));
			tSchema.setF12(result.getString("f12"));
			tSchema.setF13(result.getString("f13"));
			tSchema.setF14(result.getString("f14"));
			tSchema.setF15(result.getString("f15"));
			tSchema.setF16(result.getString("f16"));
			tSchema.setF17(result.getString("f17"));
			tSchema.setF18(result.getString("f18"));
			tSchema.setF19(result.getString("f19"));
			tSchema.setF20(result.getString("f20"));
			tSchema.setF21(result.getString("f21"));
			tSchema.setF22(result.getString("f22"));
			tSchema.setF23(result.getString("f23"));
			tSchema.setF24(result.getString("f24"));
			tSchema.setF25(result.getString("f25"));
			tSchema.setF26(result.getString("f26"));
			tSchema.setF27(result.getString("f27"));
			tSchema.setF28(result.getString("f28"));
			tSchema.setF29(result.getString("f29"));
			tSchema.setF30(result.getString("f30"));
			tSchema.setRawUnit(result.getString("rawUnit"));
			tSchema.setRawOper(result.getString("rawOper"));
			tSchema.setAccBookCode(result.getString("accBookCode"));
			tSchema.setItemCode(result.getString("itemCode"));
			tSchema.setVoucherYearMonth(result.getString("voucherYearMonth"));
			tSchema.setVoucherNo(new StringBuffer().append(result.getString("voucherNo")).toString());
			tSchema.setSuffixNo1(new StringBuffer().append(result.getInt("suffixNo1")).toString());
			tSchema.setSuffixNo2(new StringBuffer().append(result.getInt("suffixNo2")).toString());
			tSchema.setVoucherFlag(result.getString("voucherFlag"));
			tSchema.setGeneUnit(result.getString("geneUnit"));
			tSchema.setGeneOper(result.getString("geneOper"));
			tSchema.setFlag(result.getString("flag"));

			vector.add(tSchema);
		}
		// The result set is closed after the last row, while the pool stays open for the caller.
		result.close();
		return vector;
	}
	/**
	 * Has an empty body, so running the class directly does nothing.
	 */
	public static void main(String[] args)
	{
	}
}
