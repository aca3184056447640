/*
 * Reads and writes rows of the PrpLchargefy table through a shared DBManager, mapping each row to
 * a PrpLchargefyDto with nineteen columns in one fixed order. The single-row insert, update,
 * delete and key lookup bind values to placeholders. The condition-based query, delete, count and
 * max methods append the caller's text after Where and run it as given. A row is identified by
 * CompensateNo, compensateSerialNo and SerialNo together. Each method prepares or runs its own
 * statement on the manager, so its parameters are set after its own prepareStatement and before
 * its execute.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.PrpLchargefyDto;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpLchargefyBase {
	/**
	 * Connection wrapper given to the constructor and used by every method here. The set and
	 * execute calls take no statement argument, so the manager works on the statement prepared
	 * last.
	 */
	protected DBManager dbManager = null;

	private static Log logger = LogFactory
			.getLog(DBPrpLchargefyBase.class);

	/**
	 * Constructor of DBPrpLchargefyBase
	 * 
	 * @param dbManagerA
	 */
	public DBPrpLchargefyBase(DBManager dbManagerA) {
		super();
		// Not checked for null; a null manager only fails when a method first uses it.
		this.dbManager = dbManagerA;
	}

	/**
	 * Method insert.
	 * 
	 * @param aPrpLchargefyDto
	 * @throws Exception
	 */
	public void insert(PrpLchargefyDto aPrpLchargefyDto) throws Exception {
		// The column order here fixes the placeholder numbers below: 19 columns, 19 question
		// marks, bound as 1 to 19 in this same order.
		String mainStatement = " Insert Into PrpLchargefy ( CompensateNo, RiskCode, PolicyNo, SerialNo, KindCode, ChargeCode, ChargeName, Currency, ChargeAmount, SumRealPay, ChargeReport, Flag, InputDate, ChangeFlag, PayObjectType, PayObjectCode, PayObjectName, itemkindno,compensateSerialNo)";
		String subStatement = " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		String statement = mainStatement + subStatement;

		// The logged text is built only when debug logging is on and is only for reading; the
		// statement actually run is the placeholder one above.
		if (logger.isDebugEnabled()) {
			String debugStatement = mainStatement + " values(" + "'"
					+ aPrpLchargefyDto.getCompensateNo() + "'," + "'"
					+ aPrpLchargefyDto.getRiskCode() + "'," + "'"
					+ aPrpLchargefyDto.getPolicyNo() + "'," + ""
					+ aPrpLchargefyDto.getSerialNo() + "," + "'"
					+ aPrpLchargefyDto.getKindCode() + "'," + "'"
					+ aPrpLchargefyDto.getChargeCode() + "'," + "'"
					+ aPrpLchargefyDto.getChargeName() + "'," + "'"
					+ aPrpLchargefyDto.getCurrency() + "'," + "'"
					+ aPrpLchargefyDto.getChargeAmount() + "'," + "'"
					+ aPrpLchargefyDto.getSumRealPay() + "'," + "'"
					+ aPrpLchargefyDto.getChargeReport() + "'," + "'"
					+ aPrpLchargefyDto.getFlag() + "'," + "'"
					+ aPrpLchargefyDto.getInputDate() + "'," + "'"
					+ aPrpLchargefyDto.getChangeFlag() + "'," + "'"
					+ aPrpLchargefyDto.getPayObjectType() + "'," + "'"
					+ aPrpLchargefyDto.getPayObjectCode() + "'," + "'"
					+ aPrpLchargefyDto.getPayObjectName() + "'," + "'"
					+ aPrpLchargefyDto.getItemkindno() + "'," + "'"
					+ aPrpLchargefyDto.getCompensateSerialNo() + "')";
			logger.debug(debugStatement);
		}

		// Must come before the set calls, which bind to whichever statement was prepared last.
		this.dbManager.prepareStatement(statement);

		this.dbManager.setString(1, aPrpLchargefyDto.getCompensateNo());
		this.dbManager.setString(2, aPrpLchargefyDto.getRiskCode());
		this.dbManager.setString(3, aPrpLchargefyDto.getPolicyNo());
		this.dbManager.setInt(4, aPrpLchargefyDto.getSerialNo());
		this.dbManager.setString(5, aPrpLchargefyDto.getKindCode());
		this.dbManager.setString(6, aPrpLchargefyDto.getChargeCode());
		this.dbManager.setString(7, aPrpLchargefyDto.getChargeName());
		this.dbManager.setString(8, aPrpLchargefyDto.getCurrency());
		// Amount columns 9 to 11 are bound as doubles, and InputDate at 13 goes through
		// setDateTime.
		this.dbManager.setDouble(9, aPrpLchargefyDto.getChargeAmount());
		this.dbManager.setDouble(10, aPrpLchargefyDto.getSumRealPay());
		this.dbManager.setDouble(11, aPrpLchargefyDto.getChargeReport());
		this.dbManager.setString(12, aPrpLchargefyDto.getFlag());
		this.dbManager.setDateTime(13, aPrpLchargefyDto.getInputDate());
		this.dbManager.setString(14, aPrpLchargefyDto.getChangeFlag());
		this.dbManager.setString(15, aPrpLchargefyDto.getPayObjectType());
		this.dbManager.setString(16, aPrpLchargefyDto.getPayObjectCode());
		this.dbManager.setString(17, aPrpLchargefyDto.getPayObjectName());
		this.dbManager.setInt(18, aPrpLchargefyDto.getItemkindno());
		this.dbManager.setString(19, aPrpLchargefyDto.getCompensateSerialNo());
		// A database error here propagates as an exception, so the success line below is logged
		// only after the row is written.
		this.dbManager.executePreparedUpdate();

		logger.info("DBPrpLchargefyBase.insert() success!");
	}

	/**
	 * Method insertAll.
	 * 
	 * @param prpLchargefyDtos
	 * @throws Exception
	 */
	public void insertAll(Collection prpLchargefyDtos) throws Exception {
		// Inserts one element at a time in iteration order, and an empty collection does nothing.
		// A failure stops the loop with the earlier rows already sent, and an element of another
		// type throws ClassCastException at the cast.
		for (Iterator iter = prpLchargefyDtos.iterator(); iter.hasNext();) {
			PrpLchargefyDto prpLchargefyDto = (PrpLchargefyDto) iter.next();

			this.insert(prpLchargefyDto);
		}
	}

	/**
	 * Method delete.
	 * 
	 * @param aCompensateNo
	 * @param aCompensateSerialNo
	 * @param aSerialNo
	 * @throws Exception
	 */
	public void delete(String aCompensateNo, String aCompensateSerialNo,
			int aSerialNo) throws Exception {
		// Matches on all three key columns together, so it removes at most the rows that share the
		// full key.
		String statement = " Delete From PrpLchargefy Where "
				+ " CompensateNo = ?" + " And " + " compensateSerialNo = ?"
				+ " And " + " SerialNo = ?";

		if (logger.isDebugEnabled()) {
			String debugStatement = "Delete From PrpLchargefy Where "
					+ " CompensateNo = '" + aCompensateNo + "'" + " And "
					+ " compensateSerialNo = '" + aCompensateSerialNo + "'"
					+ " And " + " SerialNo = " + aSerialNo + "";
			logger.debug(debugStatement);
		}

		// Binding order follows the Where clause: CompensateNo is 1, compensateSerialNo is 2,
		// SerialNo is 3.
		this.dbManager.prepareStatement(statement);

		this.dbManager.setString(1, aCompensateNo);
		this.dbManager.setString(2, aCompensateSerialNo);
		this.dbManager.setInt(3, aSerialNo);
		// The affected-row count is not read, so a key that matches no row ends without an error.
		this.dbManager.executePreparedUpdate();

		logger.info("DBPrpLchargefyBase.delete() success!");
	}

	/**
	 * Method update.
	 * 
	 * @param aPrpLchargefyDto
	 * @throws Exception
	 */
	public void update(PrpLchargefyDto aPrpLchargefyDto) throws Exception {
		// Sets the sixteen non-key columns and matches on the three key columns, so a row's key
		// cannot be changed through this method. The key values are bound last, at 17 to 19.
		String statement = " Update PrpLchargefy Set "
				+ " RiskCode = ?, PolicyNo = ?, KindCode = ?, ChargeCode = ?, ChargeName = ?, Currency = ?, ChargeAmount = ?, SumRealPay = ?, ChargeReport = ?, Flag = ?, InputDate = ?, ChangeFlag = ?, PayObjectType = ?, PayObjectCode = ?, PayObjectName = ?, itemkindno = ?"
				+ " Where " + " CompensateNo = ?" + " And "
				+ " compensateSerialNo = ?" + " And " + " SerialNo = ?";

		if (logger.isDebugEnabled()) {
			// Logging text only; the statement that runs is the placeholder one built above.
			String debugStatement = "Update PrpLchargefy Set "
					+ " CompensateNo = '" + aPrpLchargefyDto.getCompensateNo()
					+ "'," + " RiskCode = '" + aPrpLchargefyDto.getRiskCode()
					+ "'," + " PolicyNo = '" + aPrpLchargefyDto.getPolicyNo()
					+ "'," + " SerialNo = " + aPrpLchargefyDto.getSerialNo()
					+ "," + " KindCode = '" + aPrpLchargefyDto.getKindCode()
					+ "'," + " ChargeCode = '"
					+ aPrpLchargefyDto.getChargeCode() + "',"
					+ " ChargeName = '" + aPrpLchargefyDto.getChargeName()
					+ "'," + " Currency = '" + aPrpLchargefyDto.getCurrency()
					+ "'," + " ChargeAmount = '"
					+ aPrpLchargefyDto.getChargeAmount() + "',"
					+ " SumRealPay = '" + aPrpLchargefyDto.getSumRealPay()
					+ "'," + " ChargeReport = '"
					+ aPrpLchargefyDto.getChargeReport() + "'," + " Flag = '"
					+ aPrpLchargefyDto.getFlag() + "'," + " InputDate = '"
					+ aPrpLchargefyDto.getInputDate() + "'," + " ChangeFlag = '"
					+ aPrpLchargefyDto.getChangeFlag() + "',"
					+ " PayObjectType = '"
					+ aPrpLchargefyDto.getPayObjectType() + "',"
					+ " PayObjectCode = '"
					+ aPrpLchargefyDto.getPayObjectCode() + "',"
					+ " PayObjectName = '"
					+ aPrpLchargefyDto.getPayObjectName() + "'," + " itemkindno = '"
					+ aPrpLchargefyDto.getItemkindno() + "'" + " Where "
					+ " CompensateNo = '"
					+ aPrpLchargefyDto.getCompensateNo() + "'" + " And "
					+ " compensateSerialNo = '"
					+ aPrpLchargefyDto.getCompensateSerialNo() + "'" + " And "
					+ " SerialNo = " + aPrpLchargefyDto.getSerialNo() + "";
			logger.debug(debugStatement);
		}

		this.dbManager.prepareStatement(statement);

		// Placeholder numbers follow the Set list, not the insert order: RiskCode is 1 here but 2
		// in insert.
		this.dbManager.setString(1, aPrpLchargefyDto.getRiskCode());
		this.dbManager.setString(2, aPrpLchargefyDto.getPolicyNo());
		this.dbManager.setString(3, aPrpLchargefyDto.getKindCode());
		this.dbManager.setString(4, aPrpLchargefyDto.getChargeCode());
		this.dbManager.setString(5, aPrpLchargefyDto.getChargeName());
		this.dbManager.setString(6, aPrpLchargefyDto.getCurrency());
		this.dbManager.setDouble(7, aPrpLchargefyDto.getChargeAmount());
		this.dbManager.setDouble(8, aPrpLchargefyDto.getSumRealPay());
		this.dbManager.setDouble(9, aPrpLchargefyDto.getChargeReport());
		this.dbManager.setString(10, aPrpLchargefyDto.getFlag());
		this.dbManager.setDateTime(11, aPrpLchargefyDto.getInputDate());
		this.dbManager.setString(12, aPrpLchargefyDto.getChangeFlag());
		this.dbManager.setString(13, aPrpLchargefyDto.getPayObjectType());
		this.dbManager.setString(14, aPrpLchargefyDto.getPayObjectCode());
		this.dbManager.setString(15, aPrpLchargefyDto.getPayObjectName());
		this.dbManager.setInt(16, aPrpLchargefyDto.getItemkindno());
		// The Where-clause keys take the last three numbers, in the order CompensateNo,
		// compensateSerialNo, SerialNo.
		this.dbManager.setString(17, aPrpLchargefyDto.getCompensateNo());
		this.dbManager.setString(18, aPrpLchargefyDto.getCompensateSerialNo());
		this.dbManager.setInt(19, aPrpLchargefyDto.getSerialNo());
		// The updated-row count is not checked, so a key that matches no row passes without an
		// error.
		this.dbManager.executePreparedUpdate();

		logger.info("DBPrpLchargefyBase.update() success!");
	}

	/**
	 * Method findByPrimaryKey.
	 * 
	 * @param aCompensateNo
	 * @param aCompensateSerialNo
	 * @param aSerialNo
	 * 
	 * @return PrpLchargefyDto
	 * @throws Exception
	 */
	public PrpLchargefyDto findByPrimaryKey(String aCompensateNo,
			String aCompensateSerialNo, int aSerialNo) throws Exception {
		String mainStatement = " Select CompensateNo, RiskCode, PolicyNo, SerialNo, KindCode, ChargeCode, ChargeName, Currency, ChargeAmount, SumRealPay, ChargeReport, Flag, InputDate, ChangeFlag, PayObjectType, PayObjectCode, PayObjectName, itemkindno,compensateSerialNo "
				+ " From PrpLchargefy";
		String subStatement = " Where " + " CompensateNo = ?" + " And "
				+ " compensateSerialNo = ?" + " And " + " SerialNo = ?";
		String statement = mainStatement + subStatement;
		// Stays null when no row matches, so callers get null rather than an exception.
		PrpLchargefyDto prpLchargefyDto = null;

		if (logger.isDebugEnabled()) {
			String debugStatement = mainStatement + " Where "
					+ " CompensateNo = '" + aCompensateNo + "'" + " And "
					+ " compensateSerialNo = '" + aCompensateSerialNo + "'"
					+ " And " + " SerialNo = " + aSerialNo + "";
			logger.debug(debugStatement);
		}

		this.dbManager.prepareStatement(statement);

		this.dbManager.setString(1, aCompensateNo);
		this.dbManager.setString(2, aCompensateSerialNo);
		this.dbManager.setInt(3, aSerialNo);

		ResultSet rs = this.dbManager.executePreparedQuery();

		// Reads only the first row. Column numbers follow the Select list, so 13 is InputDate and
		// 19 is compensateSerialNo.
		if (rs.next()) {
			prpLchargefyDto = new PrpLchargefyDto();

			prpLchargefyDto.setCompensateNo(this.dbManager.getString(rs, 1));
			prpLchargefyDto.setRiskCode(this.dbManager.getString(rs, 2));
			prpLchargefyDto.setPolicyNo(this.dbManager.getString(rs, 3));
			prpLchargefyDto.setSerialNo(this.dbManager.getInt(rs, 4));
			prpLchargefyDto.setKindCode(this.dbManager.getString(rs, 5));
			prpLchargefyDto.setChargeCode(this.dbManager.getString(rs, 6));
			prpLchargefyDto.setChargeName(this.dbManager.getString(rs, 7));
			prpLchargefyDto.setCurrency(this.dbManager.getString(rs, 8));
			prpLchargefyDto.setChargeAmount(this.dbManager.getDouble(rs, 9));
			prpLchargefyDto.setSumRealPay(this.dbManager.getDouble(rs, 10));
			prpLchargefyDto.setChargeReport(this.dbManager.getDouble(rs, 11));
			prpLchargefyDto.setFlag(this.dbManager.getString(rs, 12));
			prpLchargefyDto.setInputDate(this.dbManager.getDateTime(rs, 13, 13));
			prpLchargefyDto.setChangeFlag(this.dbManager.getString(rs, 14));
			prpLchargefyDto.setPayObjectType(this.dbManager.getString(rs, 15));
			prpLchargefyDto.setPayObjectCode(this.dbManager.getString(rs, 16));
			prpLchargefyDto.setPayObjectName(this.dbManager.getString(rs, 17));
			prpLchargefyDto.setItemkindno(this.dbManager.getInt(rs, 18));
			prpLchargefyDto.setCompensateSerialNo(this.dbManager.getString(rs, 19));
		}
		// Closed before returning so the result set is not left open after a successful lookup.
		rs.close();

		logger.info("DBPrpLchargefyBase.findByPrimaryKey() success!");
		return prpLchargefyDto;
	}

	/**
	 * Method findByConditions. pageNo will start from 1 When pageNo <=0 ,will
	 * select all.
	 * 
	 * @param conditions
	 * @param pageNo
	 * @param pageSize
	 * @return Collection
	 * @throws Exception
	 */
	public Collection findByConditions(String conditions, int pageNo,
			int pageSize) throws Exception {
		// conditions is appended as SQL text after Where, so it must be a complete predicate such
		// as 1=1. Any ordering has to be included in that text.
		String statement = "Select CompensateNo, RiskCode, PolicyNo, SerialNo, KindCode, ChargeCode, ChargeName, Currency, ChargeAmount, SumRealPay, ChargeReport, Flag, InputDate, ChangeFlag, PayObjectType, PayObjectCode, PayObjectName, "
				+ "itemkindno,compensateSerialNo From PrpLchargefy Where " + conditions;
		logger.debug(statement);

		Collection prpLchargefyDtos = new ArrayList();
		PrpLchargefyDto prpLchargefyDto = null;
		ResultSet rs = this.dbManager.executeQuery(statement);
		int iCount = 0;

		// Pages start at 1. For pageNo 3 and pageSize 20, the rows on earlier pages number 20 * 2
		// = 40, and that count is passed to locate. For pageNo 1 or below the method reads from
		// the first row.
		if (pageNo > 1) {
			this.dbManager.locate(rs, pageSize * (pageNo - 1));
		}

		while (rs.next()) {
			iCount++;

			// Paging applies only when pageNo is positive. With pageNo 1 and pageSize 20, the loop
			// stops on the 21st row read, keeping 20 rows. A pageNo of 0 or less keeps every row,
			// and a positive pageNo with pageSize 0 returns an empty collection.
			if (pageNo > 0 && iCount > pageSize)
				break;

			prpLchargefyDto = new PrpLchargefyDto();

			prpLchargefyDto.setCompensateNo(this.dbManager.getString(rs, 1));
			prpLchargefyDto.setRiskCode(this.dbManager.getString(rs, 2));
			prpLchargefyDto.setPolicyNo(this.dbManager.getString(rs, 3));
			prpLchargefyDto.setSerialNo(this.dbManager.getInt(rs, 4));
			prpLchargefyDto.setKindCode(this.dbManager.getString(rs, 5));
			prpLchargefyDto.setChargeCode(this.dbManager.getString(rs, 6));
			prpLchargefyDto.setChargeName(this.dbManager.getString(rs, 7));
			prpLchargefyDto.setCurrency(this.dbManager.getString(rs, 8));
			prpLchargefyDto.setChargeAmount(this.dbManager.getDouble(rs, 9));
			prpLchargefyDto.setSumRealPay(this.dbManager.getDouble(rs, 10));
			prpLchargefyDto.setChargeReport(this.dbManager.getDouble(rs, 11));
			prpLchargefyDto.setFlag(this.dbManager.getString(rs, 12));
			prpLchargefyDto.setInputDate(this.dbManager.getDateTime(rs, 13, 13));
			prpLchargefyDto.setChangeFlag(this.dbManager.getString(rs, 14));
			prpLchargefyDto.setPayObjectType(this.dbManager.getString(rs, 15));
			prpLchargefyDto.setPayObjectCode(this.dbManager.getString(rs, 16));
			prpLchargefyDto.setPayObjectName(this.dbManager.getString(rs, 17));
			prpLchargefyDto.setItemkindno(this.dbManager.getInt(rs, 18));
			prpLchargefyDto.setCompensateSerialNo(this.dbManager.getString(rs, 19));

			// Each row gets a new DTO, so the collection holds separate objects in result-set
			// order.
			prpLchargefyDtos.add(prpLchargefyDto);
		}
		rs.close();
		logger.info("DBPrpLchargeBase.findByConditions() success!");
		return prpLchargefyDtos;
	}

	/**
	 * Method findByConditions.
	 * 
	 * @param conditions
	 * @return Collection
	 * @throws Exception
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// With pageNo 0, paging is off, so the pageSize of 0 has no effect and every matching row
		// is returned.
		return this.findByConditions(conditions, 0, 0);
	}

	/**
	 * Method deleteByConditions.
	 * 
	 * @param conditions
	 * @return int
	 * @throws Exception
	 */
	public int deleteByConditions(String conditions) throws Exception {
		// Uses the same raw conditions text as findByConditions, so an always-true predicate
		// deletes every row. It returns the row count reported by the manager.
		String statement = "Delete From PrpLchargefy Where " + conditions;
		logger.debug(statement);

		int iCount = this.dbManager.executeUpdate(statement);
		logger.info("DBPrpLchargefyBase.deleteByConditions() success!");
		return iCount;
	}

	/**
	 * get count
	 */
	public int getCount(String conditions) throws Exception {
		int iCount = -1;
		String statement = "Select count(*) from PrpLchargefy Where "
				+ conditions;
		// The built statement is passed through SqlUtils, and the string it returns is the one
		// that runs.
		statement = SqlUtils.getWherePartForGetCount(statement);
		logger.debug(statement);

		ResultSet rs = this.dbManager.executeQuery(statement);
		// A count query yields one row, so next() is called once and its result is not checked.
		rs.next();
		iCount = this.dbManager.getInt(rs, 1);
		rs.close();

		logger.info("DBPrpLchargefyBase.getCount() success!");
		return iCount;
	}
	
	/**
	 * Follows the same path as getCount but returns the largest SerialNo among the matching rows,
	 * read from column 1 of the single result row.
	 */
	public int getMaxSerialNo(String conditions) throws Exception {
		int iCount = -1;
		String statement = "Select max(SerialNo) from PrpLchargefy Where "
				+ conditions;
		statement = SqlUtils.getWherePartForGetCount(statement);
		logger.debug(statement);

		ResultSet rs = this.dbManager.executeQuery(statement);
		rs.next();
		iCount = this.dbManager.getInt(rs, 1);
		rs.close();

		logger.info("DBPrpLchargefyBase.getCount() success!");
		return iCount;
	}
}
