/*
 * Reads and writes rows of table PrpJinvoiceLoan through the schema bean this class extends: the
 * bean's getters supply the bind values for insert and update, and getInfo loads a matched row
 * back into the bean through its setters. Each single-row write or read comes in two forms. One
 * takes a caller's DbPool and runs inside whatever transaction that pool holds. The other opens a
 * pool on the PAYMENTDATASOURCE data source, runs the first form and then closes the pool, and the
 * write forms also begin and commit a transaction or roll it back. The list and report methods
 * either run a caller's whole statement or append a caller's fragment to fixed SQL, and map each
 * row into a fresh PrpJinvoiceLoanSchema, often carrying counts, sums and computed dates in fields
 * such as CertiNo, AgreementNo, SerialNo and VisaSerialNo. Most reports read only rows whose
 * PayRefDate is null, so updatePayRefDate takes rows out of them.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.pub.PaymentCommon;
import com.sylarix.sff.schema.PrpJinvoiceLoanSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.string.ChgDate;

import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

/**
 * Extends the schema bean, so the fields inherited from it are both the source of the insert and
 * update binds and the target that getInfo fills; the list queries return separate
 * PrpJinvoiceLoanSchema objects instead of this type.
 */
public class DBPrpJinvoiceLoan extends PrpJinvoiceLoanSchema
{
	/**
	 * Fixed serialization id; changing it makes instances serialized under the old value
	 * unreadable.
	 */
	private static final long serialVersionUID = -3764048678897899743L;

	public DBPrpJinvoiceLoan()
	{
	}

	/**
	 * Inserts one row built from the bean's current fields, in the caller's transaction, binding
	 * 49 parameters in the order of the column list. Every value is passed as text through
	 * setString, so each getter must return text the database can convert to that column's type.
	 */
	public void insert(DbPool dp) throws Exception
	{
		ChgDate cd = new ChgDate();
		// The 37th placeholder is wrapped in to_date with an hour-and-minute mask and lines up
		// with PrintDate; every other placeholder takes its value unconverted.
		String strSQL = " Insert Into PrpJinvoiceLoan( CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, " + " ClassCode, RiskCode, ContractNo, " + " AppliCode, AppliName, InsuredCode, InsuredName, StartDate, EndDate, " + " PayNo, Currency1, PlanFee, PlanDate, " + " ComCode, MakeCom, SettleType, AgentCode, AgreementNo, " + " SettleDate, Handler1Code, HandlerCode, UnderWriteDate, " + " CoinsFlag, CoinsCode, CoinsName, CoinsType, Currency2, " + " PayRefFee, VisaCode, VisaName, VisaSerialNo, PrintDate, " + " PrinterCode, PayRefDate, BusinessNature , VisaHandler, UNDERWRITECODE, " + " SETTLECYCLE,BalanceTerm ,PayRefName, RealPlanFee, RealPayRefFee," + " OthFlag,LocationFlag) " + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ",to_date(?,'YYYY-MM-DD HH24:MI'),?,?,?,?,?,?,?,?,?" + ",?,?,?)";

		// i advances once per bind, so the setString calls must follow the column list exactly;
		// adding a column means adding the name, a placeholder and a setString at the same
		// position.
		int i = 1;
		dp.prepareStatement(strSQL);
		dp.setString(i++, getCertiType());
		dp.setString(i++, getCertiNo());
		dp.setString(i++, getPolicyNo());
		dp.setString(i++, getSerialNo());
		dp.setString(i++, getPayRefReason());
		dp.setString(i++, getClassCode());
		dp.setString(i++, getRiskCode());
		dp.setString(i++, getContractNo());
		dp.setString(i++, getAppliCode());
		dp.setString(i++, getAppliName());
		dp.setString(i++, getInsuredCode());
		dp.setString(i++, getInsuredName());
		dp.setString(i++, getStartDate());
		dp.setString(i++, getEndDate());
		dp.setString(i++, getPayNo());
		dp.setString(i++, getCurrency1());
		dp.setString(i++, getPlanFee());
		dp.setString(i++, getPlanDate());
		dp.setString(i++, getComCode());
		dp.setString(i++, getMakeCom());
		dp.setString(i++, getSettleType());
		dp.setString(i++, getAgentCode());
		dp.setString(i++, getAgreementNo());
		dp.setString(i++, getSettleDate());
		dp.setString(i++, getHandler1Code());
		dp.setString(i++, getHandlerCode());
		dp.setString(i++, getUnderWriteDate());
		dp.setString(i++, getCoinsFlag());
		dp.setString(i++, getCoinsCode());
		dp.setString(i++, getCoinsName());
		dp.setString(i++, getCoinsType());
		dp.setString(i++, getCurrency2());
		dp.setString(i++, getPayRefFee());
		dp.setString(i++, getVisaCode());
		dp.setString(i++, getVisaName());
		dp.setString(i++, getVisaSerialNo());
		// PrintDate is stamped with the current time to the minute, so whatever the bean's
		// PrintDate holds is ignored on insert; the Java pattern matches the 'YYYY-MM-DD HH24:MI'
		// mask in the SQL.
		dp.setString(i++, cd.getCurrentTime("yyyy-MM-dd HH:mm"));
		dp.setString(i++, getPrinterCode());
		dp.setString(i++, getPayRefDate());
		dp.setString(i++, getBusinessNature());
		dp.setString(i++, getVisaHandler());
		dp.setString(i++, getUnderWriteCode());
		dp.setString(i++, getSettleCycle());
		dp.setString(i++, getbalanceTerm());
		dp.setString(i++, getPayRefName());
		dp.setString(i++, getRealPlanFee());
		dp.setString(i++, getRealPayRefFee());
		dp.setString(i++, getOthFlag());
		dp.setString(i++, getLocationFlag());
		
		// Runs the insert and releases the statement so the same pool can prepare the next one.
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}

	/**
	 * Standalone insert on its own connection: on any exception the transaction is rolled back and
	 * the original exception is rethrown to the caller.
	 */
	public void insert() throws Exception
	{
		DbPool dp = new DbPool();
		// The data source name is read from the PAYMENTDATASOURCE setting on every call.
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			// The insert runs inside an explicit transaction, so nothing is written unless
			// commitTransaction is reached.
			dp.beginTransaction();
			this.insert(dp);
			dp.commitTransaction();
			dp.close();
		}
		catch (Exception ex)
		{
			dp.rollbackTransaction();
			dp.close();
			throw ex;
		}
		finally
		{
			// Closes the pool on both the success and the failure path.
			dp.close();
		}
	}

	/**
	 * Deletes rows whose five key columns all equal the given values; a row differing in any one
	 * of them, for example VisaSerialNo, is left alone.
	 */
	public void delete(DbPool dp, String CertiType, String CertiNo, String SerialNo,String PayRefReason,String VisaSerialNo) throws Exception
	{
		String strSQL;
		strSQL = " Delete From PrpJinvoiceLoan Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason=? And VisaSerialNo=?";
		int i = 1;
		dp.prepareStatement(strSQL);
		dp.setString(i++, CertiType);
		dp.setString(i++, CertiNo);
		dp.setString(i++, SerialNo);
		dp.setString(i++, PayRefReason);
		dp.setString(i++, VisaSerialNo);
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}

	/**
	 * Standalone delete on its own connection, committed on success and rolled back with the
	 * exception rethrown on failure.
	 */
	public void delete(String CertiType, String CertiNo, String SerialNo,String PayRefReason,String VisaSerialNo) throws Exception
	{
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dp.beginTransaction();
			this.delete(dp, CertiType, CertiNo, SerialNo, PayRefReason, VisaSerialNo);
			dp.commitTransaction();
			dp.close();
		}
		catch (Exception ex)
		{
			dp.rollbackTransaction();
			dp.close();
			throw ex;
		}
		finally
		{
			dp.close();
		}
	}

	/**
	 * Rewrites the row identified by the bean's five key fields with the bean's current values.
	 * The SET list covers 44 columns and leaves out UnderWriteDate, CoinsFlag, CoinsCode,
	 * CoinsName and CoinsType, so those keep their stored values. Unlike insert, PrintDate is
	 * taken from the bean and bound without to_date.
	 */
	public void update(DbPool dp) throws Exception
	{
		String strSQL;
		// 44 SET placeholders plus 5 WHERE placeholders give 49 binds, matching the setString
		// calls below in order.
		strSQL = " Update PrpJinvoiceLoan" + " Set CertiType = ? , CertiNo   = ? , PolicyNo  = ? , SerialNo  = ? , "
				+ " PayRefReason = ? , ClassCode = ? , RiskCode  = ? , ContractNo= ? , " + " AppliCode = ? , AppliName = ? , InsuredCode = ? , InsuredName = ? , " + " StartDate = ? , EndDate = ? , PayNo = ? , Currency1 = ? , " + " PlanFee = ? , PlanDate = ? , ComCode = ?, MakeCom = ?, SettleType =?, AgentCode = ?, AgreementNo =?, SettleDate = ?," + " Handler1Code =?, HandlerCode = ?, Currency2 = ?, PayRefFee = ?, " + " VisaCode = ?, VisaName = ?, VisaSerialNo = ?, PrintDate = ?, PrinterCode = ?, PayRefDate = ?," + " BusinessNature = ? , VisaHandler = ?, UNDERWRITECODE =?, SETTLECYCLE =?," + " BalanceTerm=?, PayRefName=?, RealPlanFee = ? , RealPayRefFee = ?" + ", OthFlag = ?, LocationFlag = ?"
				+ " Where CertiType = ? And CertiNo = ? And SerialNo =? And PayRefReason =? And VisaSerialNo =?";

		dp.prepareStatement(strSQL);
		int i = 1;
		dp.prepareStatement(strSQL);
		dp.setString(i++, getCertiType());
		dp.setString(i++, getCertiNo());
		dp.setString(i++, getPolicyNo());
		dp.setString(i++, getSerialNo());
		dp.setString(i++, getPayRefReason());
		dp.setString(i++, getClassCode());
		dp.setString(i++, getRiskCode());
		dp.setString(i++, getContractNo());
		dp.setString(i++, getAppliCode());
		dp.setString(i++, getAppliName());
		dp.setString(i++, getInsuredCode());
		dp.setString(i++, getInsuredName());
		dp.setString(i++, getStartDate());
		dp.setString(i++, getEndDate());
		dp.setString(i++, getPayNo());
		dp.setString(i++, getCurrency1());
		dp.setString(i++, getPlanFee());
		dp.setString(i++, getPlanDate());
		dp.setString(i++, getComCode());
		dp.setString(i++, getMakeCom());
		dp.setString(i++, getSettleType());
		dp.setString(i++, getAgentCode());
		dp.setString(i++, getAgreementNo());
		dp.setString(i++, getSettleDate());
		dp.setString(i++, getHandler1Code());
		dp.setString(i++, getHandlerCode());
		dp.setString(i++, getCurrency2());
		dp.setString(i++, getPayRefFee());
		dp.setString(i++, getVisaCode());
		dp.setString(i++, getVisaName());
		dp.setString(i++, getVisaSerialNo());
		dp.setString(i++, getPrintDate());
		dp.setString(i++, getPrinterCode());
		dp.setString(i++, getPayRefDate());
		dp.setString(i++, getBusinessNature());
		dp.setString(i++, getVisaHandler());
		dp.setString(i++, getUnderWriteCode());
		dp.setString(i++, getSettleCycle());
		dp.setString(i++, getbalanceTerm());
		dp.setString(i++, getPayRefName());
		dp.setString(i++, getRealPlanFee());
		dp.setString(i++, getRealPayRefFee());
		dp.setString(i++, getOthFlag());
		dp.setString(i++, getLocationFlag());
		// The WHERE binds reuse the same getters as the SET binds, so the row is found by the
		// bean's current key values; editing a key field in the bean changes which row is targeted
		// rather than re-keying a stored row.
		dp.setString(i++, getCertiType());		
		dp.setString(i++, getCertiNo());
		dp.setString(i++, getSerialNo());
		dp.setString(i++, getPayRefReason());
		dp.setString(i++, getVisaSerialNo());
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}

	/**
	 * Changes only VisaSerialNo for rows matching CertiType, CertiNo and serialNo; PayRefReason is
	 * not in the filter, so every matching row for that certificate and serial is updated.
	 */
	public void update(DbPool dp, String CertiType, String CertiNo, String SerialNo, String VisaSerialNo) throws Exception
	{
		String strSQL = " Update PrpJinvoiceLoan" + " Set VisaSerialNo = ?" + " Where CertiType = ? And CertiNo = ? And serialNo = ?";
		dp.prepareInnerStatement(strSQL);
		int i = 1;
		// VisaSerialNo is bound first because its placeholder sits in the SET clause ahead of the
		// three WHERE placeholders, even though it comes last in the parameter list.
		dp.setString(i++, VisaSerialNo);
		dp.setString(i++, CertiType);
		dp.setString(i++, CertiNo);
		dp.setString(i++, SerialNo);
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}

	/**
	 * Sets PayRefDate on every row that has this visa serial number and visa code, whatever its
	 * certificate. Most queries below select only rows with a null PayRefDate, so a non-null date
	 * removes these rows from them.
	 */
	public void updatePayRefDate(DbPool dp, String VisaSerialNo, String VisaCode, String PayRefDate) throws Exception
	{
		// Placeholder order is PayRefDate, visaSerialNo, visaCode, which differs from the order of
		// the method's parameters.
		String strSQL = " Update PrpJinvoiceLoan" + " Set PayRefDate =?" + " Where visaSerialNo =? And visaCode =? ";
		dp.prepareInnerStatement(strSQL);
		int i = 1;
		dp.setString(i++, PayRefDate);
		dp.setString(i++, VisaSerialNo);
		dp.setString(i++, VisaCode);
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}

	/**
	 * Standalone full-row update on its own connection, committed on success and rolled back with
	 * the exception rethrown on failure.
	 */
	public void update() throws Exception
	{
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			dp.beginTransaction();
			this.update(dp);
			dp.commitTransaction();
			dp.close();
		}
		catch (Exception ex)
		{
			dp.rollbackTransaction();
			dp.close();
			throw ex;
		}
		finally
		{
			dp.close();
		}
	}

	/**
	 * Loads the row matching the five key columns into this bean and returns 0, or returns 100 and
	 * leaves the bean untouched when nothing matches. If several rows matched, only the first one
	 * read is used.
	 */
	public int getInfo(DbPool dp, String CertiType, String CertiNo, String SerialNo, String PayRefReason, String VisaSerialNo) throws Exception
	{
		int intResult = 0;

		String strSQL = " Select * From PrpJinvoiceLoan Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason=? And VisaSerialNo=?";
		dp.prepareStatement(strSQL);
		int i = 1;
		dp.setString(i++, CertiType);
		dp.setString(i++, CertiNo);
		dp.setString(i++, SerialNo);
		dp.setString(i++, PayRefReason);
		dp.setString(i++, VisaSerialNo);
		ResultSet rs = dp.executePreparedQuery();

		// Date columns are read with getDate and joined to "", so a stored date becomes text such
		// as "2020-03-15" with any time part dropped, and a SQL null becomes the four letters
		// "null".
		if (rs.next())
		{
			setCertiType(rs.getString("certiType"));
			setCertiNo(rs.getString("certiNo"));
			setPolicyNo(rs.getString("policyNo"));
			setSerialNo(rs.getString("serialNo"));
			setPayRefReason(rs.getString("payRefReason"));
			setClassCode(rs.getString("classCode"));
			setRiskCode(rs.getString("riskCode"));
			setContractNo(rs.getString("contractNo"));
			setAppliCode(rs.getString("appliCode"));
			setAppliName(rs.getString("appliName"));
			setInsuredCode(rs.getString("insuredCode"));
			setInsuredName(rs.getString("insuredName"));
			setStartDate("" + rs.getDate("startDate"));
			setEndDate("" + rs.getDate("endDate"));
			setPayNo(rs.getString("payNo"));
			setCurrency1(rs.getString("currency1"));
			// Fee columns read with getDouble come back as doubles in text: a stored 1200 becomes
			// "1200.0" and a SQL null becomes "0.0", whereas payRefFee is read as a plain string.
			setPlanFee("" + rs.getDouble("planFee"));
			setPlanDate("" + rs.getDate("planDate"));
			setComCode(rs.getString("comCode"));
			setMakeCom(rs.getString("makeCom"));
			setSettleType(rs.getString("settleType"));
			setAgentCode(rs.getString("agentCode"));
			setAgreementNo(rs.getString("agreementNo"));
			setSettleDate("" + rs.getDate("settleDate"));
			setHandler1Code(rs.getString("handler1Code"));
			setHandlerCode(rs.getString("handlerCode"));
			setUnderWriteDate("" + rs.getDate("UnderWriteDate"));
			setCoinsFlag(rs.getString("coinsFlag"));
			setCoinsCode(rs.getString("coinsCode"));
			setCoinsName(rs.getString("coinsName"));
			setCoinsType(rs.getString("coinsType"));
			setCurrency2(rs.getString("currency2"));
			setPayRefFee(rs.getString("payRefFee"));
			setVisaCode(rs.getString("visaCode"));
			setVisaName(rs.getString("visaName"));
			setVisaSerialNo(rs.getString("visaSerialNo"));
			// PrintDate loses the hour and minute that insert stored, because getDate keeps only
			// the date part.
			setPrintDate("" + rs.getDate("printDate"));
			setPrinterCode(rs.getString("printerCode"));
			setPayRefDate("" + rs.getDate("payRefDate"));
			setBusinessNature(rs.getString("businessNature"));
			setSettleCycle(rs.getString("SettleCycle"));
			setVisaHandler(rs.getString("VisaHandler"));
			setUnderWriteCode(rs.getString("UNDERWRITECODE"));
			setbalanceTerm(rs.getString("balanceTerm"));
			setPayRefName(rs.getString("PayRefName"));
			setRealPlanFee("" + rs.getDouble("RealPlanFee"));
			setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));	
			setOthFlag(rs.getString("OthFlag"));
			setLocationFlag(rs.getString("locationFlag"));
			intResult = 0;
		}
		else
			intResult = 100;
		// Both the result set and the statement are released before returning so the pool can be
		// reused.
		rs.close();
		dp.closePreparedStatement();
		return intResult;
	}

	/**
	 * Standalone lookup on its own connection; it only reads, so no transaction is opened, and the
	 * pool is closed whether the lookup succeeds or throws.
	 */
	public int getInfo(String CertiType, String CertiNo, String SerialNo, String PayRefReason, String VisaSerialNo) throws Exception
	{
		int intResult = 0;
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intResult = getInfo(dp, CertiType, CertiNo, SerialNo, PayRefReason, VisaSerialNo);
			dp.close();
		}
		catch (Exception ex)
		{
			dp.close();
			throw ex;
		}
		finally
		{
			dp.close();
		}
		return (intResult);
	}

	public void open(String strWherePart)
	{
	}

	public void fetch(int intFetchRowCount)
	{
	}

	public void close()
	{
	}

	/**
	 * Counts rows with a non-null CertiNo that match a caller-supplied WHERE body, given without
	 * the WHERE keyword, and returns 0 when the query yields no row.
	 */
	public int getCount(DbPool dp, String strSQLPart) throws Exception
	{
		int intCount = 0;
		// Any ORDER BY is cut off because it adds nothing to a count: the regex matches "order by"
		// in any letter case but only with a single space, and only the text before the first
		// match is kept. Example: "ComCode='01' Order By PrintDate" becomes "ComCode='01' ".
		String strSQL = " SELECT COUNT(CertiNo) FROM PrpJinvoiceLoan WHERE " + strSQLPart.split("(?i)order by")[0];

		// The fragment is joined into the SQL text rather than bound, so it must already hold
		// literal values.
		ResultSet rs = dp.query(strSQL);
		if (rs.next())
		{
			intCount = rs.getInt(1);
			rs.close();
		}
		return intCount;
	}

	/**
	 * Standalone count on its own connection, closed whether the count succeeds or throws.
	 */
	public int getCount(String strSQLPart) throws Exception
	{
		int intCount = 0;
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			intCount = getCount(dp, strSQLPart);
			dp.close();
		}
		catch (Exception ex)
		{
			dp.close();
			throw ex;
		}
		finally
		{
			dp.close();
		}
		return intCount;
	}

	public Vector query()
	{
		return null;
	}

	/**
	 * Opens its own pool, runs the pooled findByConditions with the same statement text and
	 * returns its rows, closing the pool on success or failure.
	 */
	public Vector findByConditions(String strSQLPart) throws Exception, java.sql.SQLException, javax.naming.NamingException
	{
		Vector v = new Vector();
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try
		{
			v = findByConditions(dp, strSQLPart);
			dp.close();
		}
		catch (java.sql.SQLException ex)
		{
			dp.close();
			throw ex;
		}
		catch (javax.naming.NamingException ex1)
		{
			dp.close();
			throw ex1;
		}
		finally
		{
			dp.close();
		}
		return v;
	}

	/**
	 * Unlike getCount, strSQLPart here is the whole statement and is run as given; it must return
	 * columns with the names read below, for example a select of all columns from PrpJinvoiceLoan.
	 * Unlike getInfo, LocationFlag is not copied into the returned beans.
	 */
	public Vector findByConditions(DbPool dp, String strSQLPart) throws java.sql.SQLException, javax.naming.NamingException
	{
		Vector v = new Vector();
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		String strSQL = strSQLPart;
		ResultSet rs = dp.query(strSQL);

		while (rs.next())
		{
			// Each row gets a new plain schema bean, so the returned Vector shares no state with
			// this object.
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setCertiType(rs.getString("certiType"));
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString("certiNo"));
			aDBPrpJinvoiceLoan.setPolicyNo(rs.getString("policyNo"));
			aDBPrpJinvoiceLoan.setSerialNo(rs.getString("serialNo"));
			aDBPrpJinvoiceLoan.setPayRefReason(rs.getString("payRefReason"));
			aDBPrpJinvoiceLoan.setClassCode(rs.getString("classCode"));
			aDBPrpJinvoiceLoan.setRiskCode(rs.getString("riskCode"));
			aDBPrpJinvoiceLoan.setContractNo(rs.getString("contractNo"));
			aDBPrpJinvoiceLoan.setAppliCode(rs.getString("appliCode"));
			aDBPrpJinvoiceLoan.setAppliName(rs.getString("appliName"));
			aDBPrpJinvoiceLoan.setInsuredCode(rs.getString("insuredCode"));
			aDBPrpJinvoiceLoan.setInsuredName(rs.getString("insuredName"));
			aDBPrpJinvoiceLoan.setStartDate("" + rs.getDate("startDate"));
			aDBPrpJinvoiceLoan.setEndDate("" + rs.getDate("endDate"));
			aDBPrpJinvoiceLoan.setPayNo(rs.getString("payNo"));
			aDBPrpJinvoiceLoan.setCurrency1(rs.getString("currency1"));
			aDBPrpJinvoiceLoan.setPlanFee("" + rs.getDouble("planFee"));
			aDBPrpJinvoiceLoan.setPlanDate("" + rs.getDate("planDate"));
			aDBPrpJinvoiceLoan.setComCode(rs.getString("comCode"));
			aDBPrpJinvoiceLoan.setMakeCom(rs.getString("makeCom"));
			aDBPrpJinvoiceLoan.setSettleType(rs.getString("settleType"));
			aDBPrpJinvoiceLoan.setAgentCode(rs.getString("agentCode"));
			aDBPrpJinvoiceLoan.setAgreementNo(rs.getString("agreementNo"));
			aDBPrpJinvoiceLoan.setSettleDate("" + rs.getDate("settleDate"));
			aDBPrpJinvoiceLoan.setHandler1Code(rs.getString("handler1Code"));
			aDBPrpJinvoiceLoan.setHandlerCode(rs.getString("handlerCode"));
			aDBPrpJinvoiceLoan.setUnderWriteDate("" + rs.getDate("underWriteDate"));
			aDBPrpJinvoiceLoan.setCoinsFlag(rs.getString("coinsFlag"));
			aDBPrpJinvoiceLoan.setCoinsCode(rs.getString("coinsCode"));
			aDBPrpJinvoiceLoan.setCoinsName(rs.getString("coinsName"));
			aDBPrpJinvoiceLoan.setCoinsType(rs.getString("coinsType"));
			aDBPrpJinvoiceLoan.setCurrency2(rs.getString("currency2"));
			aDBPrpJinvoiceLoan.setPayRefFee(rs.getString("payRefFee"));
			aDBPrpJinvoiceLoan.setVisaCode(rs.getString("visaCode"));
			aDBPrpJinvoiceLoan.setVisaName(rs.getString("visaName"));
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString("visaSerialNo"));
			aDBPrpJinvoiceLoan.setPrintDate("" + rs.getDate("printDate"));
			aDBPrpJinvoiceLoan.setPrinterCode(rs.getString("printerCode"));
			aDBPrpJinvoiceLoan.setPayRefDate("" + rs.getDate("payRefDate"));
			aDBPrpJinvoiceLoan.setBusinessNature(rs.getString("businessNature"));
			aDBPrpJinvoiceLoan.setSettleCycle(rs.getString("SettleCycle"));
			aDBPrpJinvoiceLoan.setVisaHandler(rs.getString("VisaHandler"));
			aDBPrpJinvoiceLoan.setUnderWriteCode(rs.getString("UNDERWRITECODE"));
			aDBPrpJinvoiceLoan.setbalanceTerm(rs.getString("balanceTerm"));
			aDBPrpJinvoiceLoan.setPayRefName(rs.getString("PayRefName"));
			aDBPrpJinvoiceLoan.setRealPlanFee("" + rs.getDouble("RealPlanFee"));
			aDBPrpJinvoiceLoan.setRealPayRefFee("" + rs.getDouble("RealPayRefFee"));
			aDBPrpJinvoiceLoan.setOthFlag(rs.getString("OthFlag"));
			v.add(aDBPrpJinvoiceLoan);
		}
		rs.close();
		return v;
	}

	/**
	 * Runs the caller's whole statement and maps its columns by position, so the select list must
	 * give, in order, AppliCode, AppliName, CertiNo, PrintDate, ComCode and UnderWriteCode.
	 */
	public Vector queryInvoiceLoan(DbPool dp, String strSQLPart) throws java.sql.SQLException, javax.naming.NamingException
	{
		Vector v = new Vector();
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		String strSQL = strSQLPart;
		ResultSet rs = dp.query(strSQL);
		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setAppliCode(rs.getString(1));
			aDBPrpJinvoiceLoan.setAppliName(rs.getString(2));
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString(3));
			// PrintDate is read with getString, so its text is whatever form the caller's query
			// produces.
			aDBPrpJinvoiceLoan.setPrintDate(rs.getString(4));
			aDBPrpJinvoiceLoan.setComCode(rs.getString(5));
			aDBPrpJinvoiceLoan.setUnderWriteCode(rs.getString(6));
			v.add(aDBPrpJinvoiceLoan);
		}
		rs.close();
		return v;
	}

	/**
	 * Adds up the columns named reday and payrefFee over every row of the caller's statement and
	 * returns them in one bean: CertiNo carries the reday total and AgreementNo the payrefFee
	 * total. Example: rows (3, 100.5) and (2, 50) give CertiNo "5" and AgreementNo "150.5"; no
	 * rows give "0" and "0.0".
	 */
	public PrpJinvoiceLoanSchema getOverdueInfo(DbPool dp, String strSQLPart) throws java.sql.SQLException
	{
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		String strSQL = strSQLPart;
		int reDay = 0;
		double payRefFee = 0;
		ResultSet rs = dp.query(strSQL);
		while (rs.next())
		{
			reDay = reDay + rs.getInt("reday");
			payRefFee = payRefFee + rs.getDouble("payrefFee");
		}
		// The bean is built after the loop, so a bean is returned even when the query returns no
		// rows.
		aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
		aDBPrpJinvoiceLoan.setCertiNo(reDay + "");
		aDBPrpJinvoiceLoan.setAgreementNo(payRefFee + "");
		rs.close();
		return aDBPrpJinvoiceLoan;
	}

	/**
	 * Summarises rows with a null PayRefDate, with the caller's mSQL appended after that
	 * condition, so mSQL must be empty or start with AND.
	 */
	public Vector queryArrInvoiceLoan(DbPool dp, String mSQL) throws ClassNotFoundException, com.sylarix.utility.error.UserException, java.lang.Exception
	{
		// Because settledate is a grouping key, each CASE is decided for one settle date: if today
		// is after it, ReVisa equals the distinct visa count and ReFee the fee sum, otherwise both
		// are 0. Example: 4 visas totalling 900 settled yesterday give 4 and 900; the same settled
		// tomorrow give 0 and 0.
		String sql = "Select ComCode,handler1code, settletype, visaname, Count( distinct visaserialno) visaCount, Sum(payreffee)payreffee, "
				+ " (Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Count( distinct visaserialno) Else 0 End  ) ReVisa , "
				+ " (Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Sum(payreffee) Else 0 End  ) ReFee,Currency2 "
				+ " From prpjinvoiceloan "
				+ " Where  payrefdate IS NULL ";
		sql = sql + mSQL;
		// settledate is grouped but not selected, so one ComCode, handler, settle type and visa
		// name combination can come back as several rows, one per settle date.
		sql = sql
				+ " Group By ComCode,handler1code,settletype, visaname,settledate,Currency2 Order by ComCode,handler1code,settletype ";
		Vector v = new Vector();
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;

		ResultSet rs = dp.query(sql);
		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setComCode(rs.getString("ComCode"));
			aDBPrpJinvoiceLoan.setHandler1Code(rs.getString("HANDLER1CODE"));
			aDBPrpJinvoiceLoan.setSettleType(rs.getString("SETTLETYPE"));
			aDBPrpJinvoiceLoan.setVisaName(rs.getString("VISANAME"));
			// The distinct visa count goes into VisaSerialNo, ReVisa into CertiNo and ReFee into
			// AgreementNo.
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString("visaCount"));
			aDBPrpJinvoiceLoan.setPayRefFee(rs.getString("PAYREFFEE"));
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString("ReVisa"));
			aDBPrpJinvoiceLoan.setAgreementNo(rs.getString("ReFee"));
			aDBPrpJinvoiceLoan.setCurrency2(rs.getString("Currency2"));
			v.add(aDBPrpJinvoiceLoan);
		}
		rs.close();
		return v;
	}

	/**
	 * Runs the caller's whole statement; it must return columns named agentcode, VisaSerialNo,
	 * settledate and Settlecycle, and settledate is kept as whatever text the query returns.
	 */
	public Vector queryAgentCodeInvoiceLoan(DbPool dp, String strSQLPart) throws java.sql.SQLException, javax.naming.NamingException
	{
		Vector v = new Vector();
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		String strSQL = strSQLPart;
		ResultSet rs = dp.query(strSQL);
		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setAgentCode(rs.getString("agentcode"));
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString("VisaSerialNo"));
			aDBPrpJinvoiceLoan.setSettleDate(rs.getString("settledate"));
			aDBPrpJinvoiceLoan.setSettleCycle(rs.getString("Settlecycle"));
			v.add(aDBPrpJinvoiceLoan);
		}

		rs.close();
		return v;
	}

	/**
	 * Lists unpaid rows with settletype 1, grouped per agent, company, business nature, handler,
	 * settle date, visa name and printer, newest settle date first within each agent and business
	 * nature. mSQL is inserted before GROUP BY and must be empty or start with AND.
	 */
	public Vector queryAgentList(DbPool dp, String mSQL) throws java.lang.Exception
	{
		// date1 is settledate minus settlecycle; the column aliased certiType is the number of
		// days from settledate to today minus balanceterm, e.g. settled 10 days ago with a
		// balanceterm of 7 gives 3.
		String jSQL="Select agentcode,comcode, businessnature, handler1code, to_char(settledate- settlecycle,'YYYY-MM-DD') date1, to_char(settledate,'YYYY-MM-DD') settledate, visaname, Count( distinct visaserialno) visaSerialNo, Sum(payreffee) payreffee, to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm certiType, printercode From prpjinvoiceloan  Where  settletype=1 AND PayRefDate IS NULL ";
		jSQL=jSQL+mSQL+" Group By agentcode,comcode,businessnature,handler1code, settledate,visaname,printercode,settlecycle,balanceterm ";
		jSQL=jSQL+" Order by agentcode,businessnature,settledate desc";

		Vector v = new Vector();
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;

		ResultSet rs = dp.query(jSQL);
		// OVERDUEDAYCOUNT must be an integer setting, or parseInt throws NumberFormatException
		// before any row is read; it is read once for the whole result.
		int overDueDayCount = Integer.parseInt(SysConfig.getProperty("OVERDUEDAYCOUNT"));
		SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setAgentCode(rs.getString("AGENTCODE"));
			aDBPrpJinvoiceLoan.setBusinessNature(rs.getString("BUSINESSNATURE"));
			aDBPrpJinvoiceLoan.setComCode(rs.getString("comcode"));
			aDBPrpJinvoiceLoan.setHandler1Code(rs.getString("HANDLER1CODE"));
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString("DATE1"));
			aDBPrpJinvoiceLoan.setSettleDate(rs.getString("SETTLEDATE"));
			// settledate comes back from to_char as yyyy-MM-dd, which is the pattern this
			// formatter parses.
			Date settlDate = myFormatter.parse(aDBPrpJinvoiceLoan.getSettleDate());
			// ContractNo receives PaymentCommon.addDate applied to the parsed settle date and
			// OVERDUEDAYCOUNT.
			aDBPrpJinvoiceLoan.setContractNo(PaymentCommon.addDate(settlDate, overDueDayCount));
			aDBPrpJinvoiceLoan.setVisaName(rs.getString("VISANAME"));
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString("VISASERIALNO"));
			aDBPrpJinvoiceLoan.setPayRefFee(rs.getString("PAYREFFEE"));
			// CertiNo holds date1, CertiType the day figure and VisaSerialNo the distinct visa
			// count.
			aDBPrpJinvoiceLoan.setCertiType(rs.getString("CERTITYPE"));
			aDBPrpJinvoiceLoan.setPrinterCode(rs.getString("PRINTERCODE"));
			v.add(aDBPrpJinvoiceLoan);
		}
		rs.close();
		return v;
	}

	/**
	 * Lists unpaid rows grouped with visaserialno as a key, so each result row covers one visa
	 * serial number and its businessNature count is 1 (0 only for a group whose serial number is
	 * null). mSQL must be empty or start with AND.
	 */
	public Vector queryList(DbPool dp, String mSQL) throws java.lang.Exception
	{
		// certiType here is the number of days from settledate to today, without the balanceterm
		// subtraction that getArrCount type 1 applies.
		String sSQL = "Select handler1code, comcode, underwritecode, settletype,  visaname,  Count( distinct visaserialno) businessNature, visaserialno,  agentcode, currency2,Sum(payreffee) payRefFee, printdate,  (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )certiType,  printercode,payrefname  From prpjinvoiceloan where  PayRefDate IS NULL ";
		sSQL = sSQL + mSQL;
		sSQL = sSQL
				+ " Group By  visaserialno,handler1code, comcode,underwritecode,settletype,visaname,payrefname, "
				+ " agentcode, printdate, settledate, printercode,  currency2,balanceterm ";
		sSQL = sSQL + "  Order By handler1code,settletype,visaname,printdate Desc";
		Vector v = new Vector();
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		ResultSet rs = dp.query(sSQL);

		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setHandler1Code(rs.getString("handler1Code"));
			aDBPrpJinvoiceLoan.setComCode(rs.getString("comCode"));
			aDBPrpJinvoiceLoan.setUnderWriteCode(rs.getString("UNDERWRITECODE"));
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString("visaSerialNo"));
			// settletype must be non-null here because equals is called on it; type "0" copies
			// PayRefName into AppliName, and any other type copies agentCode into AgentCode
			// instead.
			if (rs.getString("settleType").equals("0"))
			{
				aDBPrpJinvoiceLoan.setAppliName(rs.getString("PayRefName"));
			}
			else
			{
				aDBPrpJinvoiceLoan.setAgentCode(rs.getString("agentCode"));
			}
			aDBPrpJinvoiceLoan.setVisaName(rs.getString("visaName"));
			aDBPrpJinvoiceLoan.setBusinessNature(rs.getString("businessNature"));
			aDBPrpJinvoiceLoan.setSettleType(rs.getString("settleType"));
			aDBPrpJinvoiceLoan.setCurrency2(rs.getString("currency2"));
			aDBPrpJinvoiceLoan.setPayRefFee(rs.getString("payRefFee"));
			aDBPrpJinvoiceLoan.setPrintDate("" + rs.getDate("printDate"));
			aDBPrpJinvoiceLoan.setCertiType(rs.getString("certiType"));
			aDBPrpJinvoiceLoan.setPrinterCode(rs.getString("printerCode"));
			v.add(aDBPrpJinvoiceLoan);
		}
		rs.close();
		return v;
	}

	/**
	 * Runs the caller's statement and returns its first column of the first row as text; an empty
	 * result and the value "0" both give "", so "3" comes back as "3" and "0" as "".
	 */
	public String getPreInvoice(DbPool dp, String strSQLPart) throws java.sql.SQLException
	{
		ResultSet rs = dp.query(strSQLPart);
		String count = "";
		if (rs.next())
		{
			count = rs.getString(1);
			if (count.equals("0"))
				count = "";
		}
		rs.close();
		return count;
	}

	/**
	 * Returns the number of rows one of three report queries would produce, chosen by querayType
	 * "1", "2" or "3"; mSQL is appended after the unpaid-row condition and must be empty or start
	 * with AND.
	 */
	public int getArrCount(DbPool dp, String mSQL, String querayType) throws java.lang.Exception
	{
		String sSQL = "";
		ResultSet rs = null;
		// Type 1 repeats the grouping of queryList, but its certiType also subtracts balanceterm.
		if (querayType.equals("1"))
		{
			sSQL = " Select handler1code, comcode, underwritecode,  settletype,  visaname,  "
					+ " Count( distinct visaserialno) businessNature,  visaserialno,  agentcode,"
					+ "currency2,Sum(payreffee) payRefFee,printdate,  "
					+ " (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm )"
					+ "certiType,  printercode,payrefname  From prpjinvoiceloan where  PayRefDate IS NULL ";
			sSQL = sSQL + mSQL;
			sSQL = sSQL + " Group By  visaserialno, handler1code, comcode,underwritecode,"+" settletype,visaname,payrefname, " + " visaserialno, agentcode, printdate,settledate,printercode,"
					+ " currency2,balanceterm ";
			sSQL = sSQL + "  Order By printdate,handler1code,settletype,visaname Desc";
		}
		// Type 2 resembles queryAgentList, with underwritecode in place of comcode in the select
		// and grouping.
		if (querayType.equals("2"))
		{
			sSQL = "Select agentcode, businessnature, handler1code, underwritecode,  to_char(settledate- settlecycle,'YYYY-MM-DD') date1, to_char(settledate,'YYYY-MM-DD') settledate, visaname, "
					+ "Count( distinct visaserialno) visaSerialNo, Sum(payreffee) payreffee, to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')-balanceterm certiType, printercode "
					+ "From prpjinvoiceloan  Where  settletype=1 AND PayRefDate IS NULL ";
			sSQL = sSQL + mSQL
					+ " Group By agentcode,businessnature,handler1code,underwritecode, settledate,visaname,printercode,settlecycle,balanceterm ";
			sSQL = sSQL + " Order by agentcode,businessnature,settledate";
		}
		// Type 3 groups by agent, handler, settle type and visa name.
		if (querayType.equals("3"))
		{
			sSQL = "Select agentcode,handler1code, settletype, visaname, Count( distinct visaserialno) visaCount, Sum(payreffee)payreffee From prpjinvoiceloan Where ";
			sSQL = sSQL + "payrefdate IS NULL " + mSQL;
			sSQL = sSQL + " Group By agentcode,handler1code,settletype, visaname";
		}
		int count = 0;
		// The chosen query is wrapped in a count over a RowNum-numbered subquery, so the result is
		// its row count, e.g. 12 groups give 12. Any other querayType leaves sSQL empty, the
		// wrapper then has no inner query and the database rejects it.
		String strSql = ("SELECT count(*) as count FROM (Select RowNum As LineNum,T.* From (" + sSQL + ") T ) ");
		rs = dp.executeQuery(strSql);
		if (rs.next())
		{
			count = rs.getInt("count");
		}
		return count;
	}

	/**
	 * Opens its own pool and returns one filter fragment per distinct handler and company pair
	 * among unpaid rows, for a caller to pass on as the mSQL of the report methods. Example: pair
	 * (H01, 3100) gives " AND Handler1Code='H01' AND ComCode='3100'".
	 */
	public ArrayList getArrHandleCode(String mSQL) throws java.sql.SQLException, ClassNotFoundException, com.sylarix.utility.error.UserException,
			java.lang.Exception
	{
		ArrayList arrList = new ArrayList();
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		// mSQL follows the unpaid condition, so it must be empty or start with AND.
		String sql = "Select Distinct Handler1Code,comcode From prpjinvoiceloan Where  payrefDate Is Null " + mSQL;
		ResultSet rs = dp.query(sql);
		String tempStr = "";
		while (rs.next())
		{
			// Each value is placed between single quotes exactly as read, and the leading AND lets
			// the fragment follow an existing condition.
			tempStr = " AND Handler1Code='" + rs.getString(1) + "' AND ComCode='" + rs.getString(2) + "'";
			arrList.add(tempStr);
		}
		rs.close();
		dp.close();
		return arrList;
	}

	/**
	 * Same pattern as getArrHandleCode, returning one " AND ComCode='...'" fragment per distinct
	 * company among unpaid rows.
	 */
	public ArrayList getArrComCode(String mSQL) throws ClassNotFoundException, com.sylarix.utility.error.UserException, java.lang.Exception
	{
		ArrayList arrList = new ArrayList();
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String sql = "Select Distinct comcode From prpjinvoiceloan Where  payrefDate Is Null " + mSQL;
		ResultSet rs = dp.query(sql);
		String tempStr = "";
		while (rs.next())
		{
			tempStr = " AND ComCode='" + rs.getString(1) + "'";
			arrList.add(tempStr);
		}
		rs.close();
		dp.close();
		return arrList;
	}

	/**
	 * Same pattern, limited to settletype 1, returning one " AND AgentCode='...'" fragment per
	 * distinct agent among unpaid rows.
	 */
	public ArrayList getArrAgentCode(String mSQL) throws java.sql.SQLException, ClassNotFoundException, com.sylarix.utility.error.UserException,
			java.lang.Exception
	{
		ArrayList arrList = new ArrayList();
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		String sql = "Select Distinct AgentCode From prpjinvoiceloan Where  payrefDate Is Null AND settletype=1 " + mSQL;
		ResultSet rs = dp.query(sql);
		String tempStr = "";
		while (rs.next())
		{
			tempStr = " AND AgentCode='" + rs.getString(1) + "'";
			arrList.add(tempStr);
		}
		rs.close();
		dp.close();
		return arrList;
	}

	/**
	 * Summarises unpaid rows per company, settle type, visa name, settle date, settle cycle and
	 * currency, mapping columns by position.
	 */
	public Vector queryComDetail(DbPool dp, String mSQL) throws ClassNotFoundException, com.sylarix.utility.error.UserException, java.lang.Exception
	{
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		// Column 6 is settledate minus settleCycle as text; the CASE columns are non-zero only
		// when today is after the group's settledate.
		String sql = "Select  ComCode, Count(distinct visaserialNo), Sum(payrefFee) , settletype, to_char(settledate,'YYYY-MM-DD'), to_char(settledate-settleCycle,'YYYY-MM-DD'), visaName,   "
				+ "(Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Count( distinct visaserialno) Else 0 End  )certiType, "
				+ "(Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>0 Then Sum(payreffee) Else 0 End ) RefFee,Currency2 "
				+ "From prpjinvoiceloan Where payrefdate Is Null ";
		sql = sql + mSQL;
		sql = sql + " Group By comcode,settletype,visaName ,settledate,settlecycle,Currency2";

		Vector v = new Vector();
		ResultSet rs = dp.query(sql);
		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setComCode(rs.getString(1));
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString(2));
			aDBPrpJinvoiceLoan.setPayRefFee(rs.getString(3));
			aDBPrpJinvoiceLoan.setSettleType(rs.getString(4));
			aDBPrpJinvoiceLoan.setSettleDate(rs.getString(5));
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString(6));
			aDBPrpJinvoiceLoan.setVisaName(rs.getString(7));
			// SerialNo carries the overdue visa count and AgreementNo the overdue fee sum, read
			// with getDouble so a group that is not yet due gives "0.0".
			aDBPrpJinvoiceLoan.setSerialNo(rs.getString(8));
			aDBPrpJinvoiceLoan.setAgreementNo(rs.getDouble(9) + "");
			aDBPrpJinvoiceLoan.setCurrency2(rs.getString(10));
			v.add(aDBPrpJinvoiceLoan);
		}
		return v;
	}

	/**
	 * Summarises unpaid settletype 1 rows per agent in two levels; mSQL is appended before the
	 * inner GROUP BY and must be empty or start with AND.
	 */
	public Vector queryAgentDetail(DbPool dp, String mSQL) throws ClassNotFoundException, com.sylarix.utility.error.UserException, java.lang.Exception
	{
		// Inside this select the aliases are not yet visible, so the CASE and the GROUP BY refer
		// to the table's own printDate column: a group counts as overdue once today is past that
		// print date plus settlecycle.
		String sql = " Select   settleType, AgentCode, to_char(SettleDate,'YYYY-MM-DD') printDate,  to_char(SettleDate-settlecycle,'YYYY-MM-DD') Printdate2 , "
				+ "Count( Distinct visaserialNo) Visaserialno, Sum(payrefFee) payrefFee, VisaName, currency2 , "
				+ "(Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(printDate+settlecycle,'YYYY-MM-DD') )>0 Then Count( distinct visaserialno) Else 0 End  )certiType,  "
				+ "(Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(printDate+settlecycle,'YYYY-MM-DD') )>0 Then Sum(payreffee) Else 0 End ) RefFee,  ComCode "
				+ "From prpjinvoiceloan Where  SettleType=1 AND PayRefDate is null ";
		sql = sql + mSQL + " Group By AgentCode,settleType,ComCode,VisaName,currency2,printDate,settlecycle,SettleDate";
		Vector v = new Vector();
		// The outer query regroups by the inner aliases, where printdate now means the settle date
		// text, and adds up the inner distinct counts and fees. Example: inner groups with 2 visas
		// and 300 and with 1 visa and 100, both not overdue, merge into one row of 3 and 400.
		sql = "Select Settletype, Agentcode,printdate,printDate2,sum(visaserialNo),sum(payreffee),visaname,currency2,certitype,reffee,comcode From (" + sql;
		sql = sql
				+ ")Group By Settletype, Agentcode,printdate,printDate2,visaname,currency2,certitype,reffee,comcode";
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		ResultSet rs = dp.query(sql);
		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setSettleType(rs.getString(1));
			aDBPrpJinvoiceLoan.setAgentCode(rs.getString(2));
			// SettleDate receives the settle date text, while PrintDate receives settledate minus
			// settlecycle.
			aDBPrpJinvoiceLoan.setSettleDate(rs.getString(3));
			aDBPrpJinvoiceLoan.setPrintDate(rs.getString(4));
			// VisaSerialNo holds the summed visa count, CertiNo the overdue count and AgreementNo
			// the overdue fee.
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString(5));
			aDBPrpJinvoiceLoan.setPayRefFee(rs.getDouble(6) + "");
			aDBPrpJinvoiceLoan.setVisaName(rs.getString(7));
			aDBPrpJinvoiceLoan.setCurrency2(rs.getString(8));
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString(9));
			aDBPrpJinvoiceLoan.setAgreementNo(rs.getString(10));
			aDBPrpJinvoiceLoan.setComCode(rs.getString(11));
			v.add(aDBPrpJinvoiceLoan);
		}
		rs.close();
		return v;
	}

	/**
	 * Summarises unpaid rows per settle type, handler, agent, company, visa name, currency, settle
	 * date and settle cycle; mSQL must be empty or start with AND.
	 */
	public Vector queyDetail(DbPool dp, String mSQL) throws ClassNotFoundException, com.sylarix.utility.error.UserException, java.lang.Exception
	{
		// parseInt still throws NumberFormatException if OVERDUEDAYCOUNT is missing or not an
		// integer.
		int overDueDayCount = Integer.parseInt(SysConfig.getProperty("OVERDUEDAYCOUNT"));
		overDueDayCount = 0;
		// The threshold joined into both CASE expressions is 0, so they count a group only when
		// today is after its settledate.
		String sql = " Select  settleType,  Handler1Code, ComCode, Count( Distinct visaserialNo), Sum(payrefFee), "
				+ "VisaName, currency2 , (Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>"
				+ overDueDayCount
				+ " Then Count( distinct visaserialno) Else 0 End  )certiType,  "
				+ " (Case When (to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD') )>"
				+ overDueDayCount
				+ " Then Sum(payreffee) Else 0 End ) RefFee, "
				+ " AgentCode ,to_char(settledate,'YYYY-MM-DD'),to_char(settledate+settleCycle,'YYYY-MM-DD') "
				+ "From prpjinvoiceloan Where payrefdate IS NULL " + mSQL
				+ " Group By settleType,Handler1Code,AgentCode,ComCode,VisaName,currency2,settledate,settleCycle";
		Vector v = new Vector();
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		ResultSet rs = dp.query(sql);
		while (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setSettleType(rs.getString(1));
			aDBPrpJinvoiceLoan.setHandler1Code(rs.getString(2));
			aDBPrpJinvoiceLoan.setComCode(rs.getString(3));
			aDBPrpJinvoiceLoan.setVisaSerialNo(rs.getString(4));
			aDBPrpJinvoiceLoan.setPayRefFee(rs.getDouble(5) + "");
			aDBPrpJinvoiceLoan.setVisaName(rs.getString(6));
			aDBPrpJinvoiceLoan.setCurrency2(rs.getString(7));
			// CertiNo holds the overdue visa count, AgreementNo the overdue fee sum as double
			// text, and SerialNo settledate plus settleCycle as text.
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString(8));
			aDBPrpJinvoiceLoan.setAgreementNo(rs.getDouble(9) + "");
			aDBPrpJinvoiceLoan.setAgentCode(rs.getString(10));
			aDBPrpJinvoiceLoan.setSettleDate(rs.getString(11));
			aDBPrpJinvoiceLoan.setSerialNo(rs.getString(12));
			v.add(aDBPrpJinvoiceLoan);
		}
		rs.close();
		return v;
	}

	/**
	 * Counts distinct visas and sums fees for unpaid rows of one company, handler, settle type and
	 * visa name whose settledate is still after today. The filter values are bound as parameters
	 * rather than joined into the text.
	 */
	public PrpJinvoiceLoanSchema getOverdueInfoByComCode(DbPool dp, String comCode, String handler1code, String settletype, String visaName)
			throws ClassNotFoundException, com.sylarix.utility.error.UserException, java.lang.Exception
	{
		PrpJinvoiceLoanSchema aDBPrpJinvoiceLoan = null;
		// Every grouping column is fixed by the WHERE clause, so the query returns at most one
		// row.
		String sql = "Select   Count(distinct visaserialno) reday ,Sum(payreffee)payrefFee  "
				+ "from prpjinvoiceloan  Where payrefdate IS NULL  AND  ComCode= ? AND handler1code=? AND settletype=? "
				+ "AND visaName=? "
				+ "AND to_date(Sysdate,'YYYY-MM-DD')-to_date(settledate,'YYYY-MM-DD')<0 "
				+ "Group By settletype,ComCode,handler1code";
		dp.prepareStatement(sql);
		dp.setString(1, comCode);
		dp.setString(2, handler1code);
		dp.setString(3, settletype);
		dp.setString(4, visaName);
		ResultSet rs = dp.executePreparedQuery();
		// A match gives CertiNo the visa count and AgreementNo the fee sum; no match gives CertiNo
		// "" and AgreementNo "0", so callers always receive a bean.
		if (rs.next())
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setCertiNo(rs.getString("reday"));
			aDBPrpJinvoiceLoan.setAgreementNo(rs.getDouble("payrefFee") + "");
		}
		else
		{
			aDBPrpJinvoiceLoan = new PrpJinvoiceLoanSchema();
			aDBPrpJinvoiceLoan.setCertiNo("");
			aDBPrpJinvoiceLoan.setAgreementNo("0");
		}
		rs.close();
		dp.closePreparedStatement();
		return aDBPrpJinvoiceLoan;
	}

	/**
	 * Sums PayRefFee in table PrpJpayRefRec for a caller-supplied WHERE body, which comes straight
	 * after the WHERE keyword and so must not start with AND.
	 */
	public double getPayRefFeeT(DbPool dp, String mSQL) throws java.lang.Exception
	{
		String strSQL = "";
		strSQL = "SELECT SUM(PayRefFee) from PrpJpayRefRec Where " + mSQL;
		double payRefFeeT = 0.00;
		// The statement is prepared but nothing is bound, so mSQL must carry literal values and no
		// ? placeholders.
		dp.prepareStatement(strSQL);
		ResultSet rs = dp.executePreparedQuery();
		if (rs.next())
		{
			// getDouble turns a SQL null sum into 0.0, so a filter matching no rows returns 0.
			payRefFeeT = rs.getDouble(1);
		}

		rs.close();
		dp.closePreparedStatement();
		return payRefFeeT;
	}

	/**
	 * Returns 1 when the summed planfee equals the summed Realpayreffee for this visa serial
	 * number and code, otherwise 0. Example: 500 planned and 500 paid gives 1, 500 and 300 gives
	 * 0.
	 */
	public int getLoanCount(DbPool dp, String visaserialNo, String visaCode) throws java.lang.Exception
	{
		double planfee = 0;
		double reffee = 0;
		int loanNum = 0;
		String strSQL = "Select Sum(planfee),Sum(Realpayreffee) From prpjinvoiceloan  Where visaserialNo=? And visacode=? ";
		dp.prepareStatement(strSQL);
		dp.setString(1, visaserialNo);
		dp.setString(2, visaCode);
		ResultSet rs = dp.executePreparedQuery();
		if (rs.next())
		{
			planfee = rs.getDouble(1);
			reffee = rs.getDouble(2);
		}
		// The sums are compared with exact double equality; with no matching rows both read as
		// 0.0, so the result is 1.
		if (planfee == reffee)
		{
			loanNum = 1;
		}
		rs.close();
		dp.closePreparedStatement();
		return loanNum;
	}

	public static void main(String[] args)
	{
	}
}
