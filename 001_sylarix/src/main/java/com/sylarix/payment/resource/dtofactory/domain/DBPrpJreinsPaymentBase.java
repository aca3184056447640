/*
 * Reads and writes rows of the PrpJreinsPayment table as PrpJreinsPaymentDto objects, sending
 * every statement through the DBManager passed to the constructor. Writes and lookups by key bind
 * values to positional placeholders. The condition-based methods instead place a caller-supplied
 * WHERE clause into the SQL text and run it directly. Every statement here lists the 39 columns in
 * one fixed order, so insert parameter indexes, select result indexes and DTO setters line up;
 * update moves the four key columns to the end. When debug logging is on, most methods also log a
 * readable copy of the statement with the values written inline.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds no state of its own beyond the DBManager, so each call works on whatever connection that
 * manager wraps; no method here commits, rolls back or closes anything.
 */
public class DBPrpJreinsPaymentBase {

	/**
	 * Shared by every method; the set calls carry no statement handle, so the manager must be
	 * holding the statement that was just prepared, and two methods interleaved on one manager
	 * between prepare and execute would mix their parameters.
	 */
	protected DBManager dbManager = null;

	/**
	 * Stores the manager without checking it; a null manager only shows up as a
	 * NullPointerException on the first database call.
	 */
	public DBPrpJreinsPaymentBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	// function of inserting database record;
	public void insert(PrpJreinsPaymentDto prpJreinsPaymentDto)
		throws Exception {
		// Builds only the column list at first; the VALUES part is appended after the debug block,
		// so the logged copy can show literal values while the executed copy uses placeholders.
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("INSERT INTO PrpJreinsPayment (");
		strSql.append("AccNo,");
		strSql.append("PayAccNo,");
		strSql.append("PayNo,");
		strSql.append("PayRefTimes,");
		strSql.append("OptType,");
		strSql.append("AccType,");
		strSql.append("AccKind,");
		strSql.append("ComCode,");
		strSql.append("TreatyType,");
		strSql.append("TreatyNo,");
		strSql.append("SectionNo,");
		strSql.append("TreatyName,");
		strSql.append("AccPeriod,");
		strSql.append("ReinsType,");
		strSql.append("ReinsCode,");
		strSql.append("ReinsName,");
		strSql.append("UwYear,");
		strSql.append("ClassCode,");
		strSql.append("RiskCode,");
		strSql.append("Currency1,");
		strSql.append("PlanFee,");
		strSql.append("Remark,");
		strSql.append("SepeFlag,");
		strSql.append("MakeComCode,");
		strSql.append("AccDate,");
		strSql.append("CreaterCode,");
		strSql.append("CreateDate,");
		strSql.append("BelongType,");
		strSql.append("SettleNo,");
		strSql.append("SettleDate,");
		strSql.append("SettlerCode,");
		strSql.append("SettleUnit,");
		strSql.append("Currency2,");
		strSql.append("ExchangeRate,");
		strSql.append("PayRefFee,");
		strSql.append("PayRefNo,");
		strSql.append("PayRefDate,");
		strSql.append("Flag,");
		// The last column has no trailing comma; adding a column means changing this list, the
		// placeholder count and the bind calls together.
		strSql.append("OperateDate ");
		strSql.append(") ");

		// The literal SQL is built only when debug is enabled, so the extra string work costs
		// nothing otherwise; it is written to the log and never executed.
		if (logger.isDebugEnabled()) {
			// The capacity of four times the column list is only a starting size; StringBuffer
			// grows past it when the values run longer.
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append(strSql.toString());
			// Each value is appended in its toString form; string and date values go inside single
			// quotes and numbers do not, matching the setString/setDateTime versus
			// setInt/setDouble bindings below, and a null getter result prints as the text null.
			debugSql.append("VALUES(");
			debugSql.append("'").append(prpJreinsPaymentDto.getAccNo()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getPayAccNo()).append("',");
			debugSql.append("").append(prpJreinsPaymentDto.getPayNo()).append(",");
			debugSql.append("").append(prpJreinsPaymentDto.getPayRefTimes()).append(",");
			debugSql.append("'").append(prpJreinsPaymentDto.getOptType()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getAccType()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getAccKind()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getComCode()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getTreatyType()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getTreatyNo()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getSectionNo()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getTreatyName()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getAccPeriod()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getReinsType()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getReinsCode()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getReinsName()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getUwYear()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getClassCode()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getRiskCode()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getCurrency1()).append("',");
			debugSql.append("").append(prpJreinsPaymentDto.getPlanFee()).append(",");
			debugSql.append("'").append(prpJreinsPaymentDto.getRemark()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getSepeFlag()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getMakeComCode()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getAccDate()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getCreaterCode()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getCreateDate()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getBelongType()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getSettleNo()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getSettleDate()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getSettlerCode()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getSettleUnit()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getCurrency2()).append("',");
			debugSql.append("").append(prpJreinsPaymentDto.getExchangeRate()).append(",");
			debugSql.append("").append(prpJreinsPaymentDto.getPayRefFee()).append(",");
			debugSql.append("'").append(prpJreinsPaymentDto.getPayRefNo()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getPayRefDate()).append("',");
			debugSql.append("'").append(prpJreinsPaymentDto.getFlag()).append("',");
			// Only debugSql receives these literals; strSql is left unchanged, so the executed
			// statement never contains them.
			debugSql.append("'").append(prpJreinsPaymentDto.getOperateDate()).append("')");
			logger.debug(debugSql.toString());
		}

		// Thirty-nine placeholders, one per listed column; the count must stay equal to the column
		// count or the statement fails.
		strSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// The set calls that follow bind into the statement prepared here, so they must come after
		// this call and before the execute.
		dbManager.prepareStatement(strSql.toString());

		// Parameter index n binds the n-th column listed above; for example, index 3 is PayNo,
		// bound with setInt, and index 25 is AccDate, bound with setDateTime.
		dbManager.setString(1, prpJreinsPaymentDto.getAccNo());
		dbManager.setString(2, prpJreinsPaymentDto.getPayAccNo());
		dbManager.setInt(3, prpJreinsPaymentDto.getPayNo());
		dbManager.setInt(4, prpJreinsPaymentDto.getPayRefTimes());
		dbManager.setString(5, prpJreinsPaymentDto.getOptType());
		dbManager.setString(6, prpJreinsPaymentDto.getAccType());
		dbManager.setString(7, prpJreinsPaymentDto.getAccKind());
		dbManager.setString(8, prpJreinsPaymentDto.getComCode());
		dbManager.setString(9, prpJreinsPaymentDto.getTreatyType());
		dbManager.setString(10, prpJreinsPaymentDto.getTreatyNo());
		dbManager.setString(11, prpJreinsPaymentDto.getSectionNo());
		dbManager.setString(12, prpJreinsPaymentDto.getTreatyName());
		dbManager.setString(13, prpJreinsPaymentDto.getAccPeriod());
		dbManager.setString(14, prpJreinsPaymentDto.getReinsType());
		dbManager.setString(15, prpJreinsPaymentDto.getReinsCode());
		dbManager.setString(16, prpJreinsPaymentDto.getReinsName());
		dbManager.setString(17, prpJreinsPaymentDto.getUwYear());
		dbManager.setString(18, prpJreinsPaymentDto.getClassCode());
		dbManager.setString(19, prpJreinsPaymentDto.getRiskCode());
		dbManager.setString(20, prpJreinsPaymentDto.getCurrency1());
		dbManager.setDouble(21, prpJreinsPaymentDto.getPlanFee());
		dbManager.setString(22, prpJreinsPaymentDto.getRemark());
		dbManager.setString(23, prpJreinsPaymentDto.getSepeFlag());
		dbManager.setString(24, prpJreinsPaymentDto.getMakeComCode());
		dbManager.setDateTime(25, prpJreinsPaymentDto.getAccDate());
		dbManager.setString(26, prpJreinsPaymentDto.getCreaterCode());
		dbManager.setDateTime(27, prpJreinsPaymentDto.getCreateDate());
		dbManager.setString(28, prpJreinsPaymentDto.getBelongType());
		dbManager.setString(29, prpJreinsPaymentDto.getSettleNo());
		dbManager.setDateTime(30, prpJreinsPaymentDto.getSettleDate());
		dbManager.setString(31, prpJreinsPaymentDto.getSettlerCode());
		dbManager.setString(32, prpJreinsPaymentDto.getSettleUnit());
		dbManager.setString(33, prpJreinsPaymentDto.getCurrency2());
		dbManager.setDouble(34, prpJreinsPaymentDto.getExchangeRate());
		dbManager.setDouble(35, prpJreinsPaymentDto.getPayRefFee());
		dbManager.setString(36, prpJreinsPaymentDto.getPayRefNo());
		dbManager.setDateTime(37, prpJreinsPaymentDto.getPayRefDate());
		dbManager.setString(38, prpJreinsPaymentDto.getFlag());
		dbManager.setDateTime(39, prpJreinsPaymentDto.getOperateDate());
		// Runs the single insert; any database error propagates as the declared Exception and
		// nothing is caught here.
		dbManager.executePreparedUpdate();
	}

	// function of inserting all database records as one batch;
	public void insertAll(Collection collPrpJreinsPaymentDto)
		throws Exception {
		// Uses the same column list and placeholder count as insert, but adds the VALUES part
		// before logging, because only the statement shape is logged here and not each row.
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("INSERT INTO PrpJreinsPayment (");
		strSql.append("AccNo,");
		strSql.append("PayAccNo,");
		strSql.append("PayNo,");
		strSql.append("PayRefTimes,");
		strSql.append("OptType,");
		strSql.append("AccType,");
		strSql.append("AccKind,");
		strSql.append("ComCode,");
		strSql.append("TreatyType,");
		strSql.append("TreatyNo,");
		strSql.append("SectionNo,");
		strSql.append("TreatyName,");
		strSql.append("AccPeriod,");
		strSql.append("ReinsType,");
		strSql.append("ReinsCode,");
		strSql.append("ReinsName,");
		strSql.append("UwYear,");
		strSql.append("ClassCode,");
		strSql.append("RiskCode,");
		strSql.append("Currency1,");
		strSql.append("PlanFee,");
		strSql.append("Remark,");
		strSql.append("SepeFlag,");
		strSql.append("MakeComCode,");
		strSql.append("AccDate,");
		strSql.append("CreaterCode,");
		strSql.append("CreateDate,");
		strSql.append("BelongType,");
		strSql.append("SettleNo,");
		strSql.append("SettleDate,");
		strSql.append("SettlerCode,");
		strSql.append("SettleUnit,");
		strSql.append("Currency2,");
		strSql.append("ExchangeRate,");
		strSql.append("PayRefFee,");
		strSql.append("PayRefNo,");
		strSql.append("PayRefDate,");
		strSql.append("Flag,");
		strSql.append("OperateDate ");
		strSql.append(") ");
		strSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		// Logged once for the whole batch, not once per element.
		if (logger.isDebugEnabled()) {
			logger.debug(strSql.toString());
		}
		// Prepared once and reused for every element of the collection.
		dbManager.prepareStatement(strSql.toString());

		// A null collection throws NullPointerException here. An element of any other type throws
		// ClassCastException at the cast. An empty collection makes the loop add nothing to the
		// batch.
		Iterator iter = collPrpJreinsPaymentDto.iterator();
		while (iter.hasNext()) {
			PrpJreinsPaymentDto prpJreinsPaymentDto = (PrpJreinsPaymentDto) iter
				.next();
			// Same index-to-column mapping as insert; every parameter is overwritten for each
			// element before addBatch records the row.
			dbManager.setString(1, prpJreinsPaymentDto.getAccNo());
			dbManager.setString(2, prpJreinsPaymentDto.getPayAccNo());
			dbManager.setInt(3, prpJreinsPaymentDto.getPayNo());
			dbManager.setInt(4, prpJreinsPaymentDto.getPayRefTimes());
			dbManager.setString(5, prpJreinsPaymentDto.getOptType());
			dbManager.setString(6, prpJreinsPaymentDto.getAccType());
			dbManager.setString(7, prpJreinsPaymentDto.getAccKind());
			dbManager.setString(8, prpJreinsPaymentDto.getComCode());
			dbManager.setString(9, prpJreinsPaymentDto.getTreatyType());
			dbManager.setString(10, prpJreinsPaymentDto.getTreatyNo());
			dbManager.setString(11, prpJreinsPaymentDto.getSectionNo());
			dbManager.setString(12, prpJreinsPaymentDto.getTreatyName());
			dbManager.setString(13, prpJreinsPaymentDto.getAccPeriod());
			dbManager.setString(14, prpJreinsPaymentDto.getReinsType());
			dbManager.setString(15, prpJreinsPaymentDto.getReinsCode());
			dbManager.setString(16, prpJreinsPaymentDto.getReinsName());
			dbManager.setString(17, prpJreinsPaymentDto.getUwYear());
			dbManager.setString(18, prpJreinsPaymentDto.getClassCode());
			dbManager.setString(19, prpJreinsPaymentDto.getRiskCode());
			dbManager.setString(20, prpJreinsPaymentDto.getCurrency1());
			dbManager.setDouble(21, prpJreinsPaymentDto.getPlanFee());
			dbManager.setString(22, prpJreinsPaymentDto.getRemark());
			dbManager.setString(23, prpJreinsPaymentDto.getSepeFlag());
			dbManager.setString(24, prpJreinsPaymentDto.getMakeComCode());
			dbManager.setDateTime(25, prpJreinsPaymentDto.getAccDate());
			dbManager.setString(26, prpJreinsPaymentDto.getCreaterCode());
			dbManager.setDateTime(27, prpJreinsPaymentDto.getCreateDate());
			dbManager.setString(28, prpJreinsPaymentDto.getBelongType());
			dbManager.setString(29, prpJreinsPaymentDto.getSettleNo());
			dbManager.setDateTime(30, prpJreinsPaymentDto.getSettleDate());
			dbManager.setString(31, prpJreinsPaymentDto.getSettlerCode());
			dbManager.setString(32, prpJreinsPaymentDto.getSettleUnit());
			dbManager.setString(33, prpJreinsPaymentDto.getCurrency2());
			dbManager.setDouble(34, prpJreinsPaymentDto.getExchangeRate());
			dbManager.setDouble(35, prpJreinsPaymentDto.getPayRefFee());
			dbManager.setString(36, prpJreinsPaymentDto.getPayRefNo());
			dbManager.setDateTime(37, prpJreinsPaymentDto.getPayRefDate());
			dbManager.setString(38, prpJreinsPaymentDto.getFlag());
			dbManager.setDateTime(39, prpJreinsPaymentDto.getOperateDate());
			// Queues the current parameter values as one row of the batch.
			dbManager.addBatch();
		}
		// The batch is executed once, after every element has been queued.
		dbManager.executePreparedUpdateBatch();
	}

	// function of deleting database record by primarykey;
	public void delete(String accNo, String payAccNo, int payNo,
		int payRefTimes) throws Exception {
		// Matches rows in which all four columns AccNo, PayAccNo, PayNo and PayRefTimes equal the
		// arguments.
		StringBuffer strSql = new StringBuffer(100);

		strSql.append("DELETE FROM PrpJreinsPayment ");

		// The logged text mirrors the real WHERE clause, with the two string keys quoted and the
		// two int keys written bare.
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append(strSql.toString());
			debugSql.append("WHERE ");
			debugSql.append("AccNo=").append("'").append(accNo).append("' AND ");
			debugSql.append("PayAccNo=").append("'").append(payAccNo).append("' AND ");
			debugSql.append("PayNo=").append("").append(payNo).append(" AND ");
			debugSql.append("PayRefTimes=").append("").append(payRefTimes).append("");
			logger.debug(debugSql.toString());
		}
		strSql.append("WHERE ");
		strSql.append("AccNo = ? And ");
		strSql.append("PayAccNo = ? And ");
		strSql.append("PayNo = ? And ");
		strSql.append("PayRefTimes = ?");

		// Keys bind in their WHERE order: 1 AccNo, 2 PayAccNo, 3 PayNo, 4 PayRefTimes.
		dbManager.prepareStatement(strSql.toString());

		dbManager.setString(1, accNo);
		dbManager.setString(2, payAccNo);
		dbManager.setInt(3, payNo);
		dbManager.setInt(4, payRefTimes);
		// The method returns nothing, so callers cannot tell from it whether any row matched.
		dbManager.executePreparedUpdate();
	}

	// function of updating database record by primarykey;
	public void update(PrpJreinsPaymentDto prpJreinsPaymentDto)
		throws Exception {
		// SET covers the 35 non-key columns; the four key columns appear only in the WHERE clause,
		// so this method never changes a row's key.
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("UPDATE PrpJreinsPayment SET ");
		strSql.append("OptType = ?, ");
		strSql.append("AccType = ?, ");
		strSql.append("AccKind = ?, ");
		strSql.append("ComCode = ?, ");
		strSql.append("TreatyType = ?, ");
		strSql.append("TreatyNo = ?, ");
		strSql.append("SectionNo = ?, ");
		strSql.append("TreatyName = ?, ");
		strSql.append("AccPeriod = ?, ");
		strSql.append("ReinsType = ?, ");
		strSql.append("ReinsCode = ?, ");
		strSql.append("ReinsName = ?, ");
		strSql.append("UwYear = ?, ");
		strSql.append("ClassCode = ?, ");
		strSql.append("RiskCode = ?, ");
		strSql.append("Currency1 = ?, ");
		strSql.append("PlanFee = ?, ");
		strSql.append("Remark = ?, ");
		strSql.append("SepeFlag = ?, ");
		strSql.append("MakeComCode = ?, ");
		strSql.append("AccDate = ?, ");
		strSql.append("CreaterCode = ?, ");
		strSql.append("CreateDate = ?, ");
		strSql.append("BelongType = ?, ");
		strSql.append("SettleNo = ?, ");
		strSql.append("SettleDate = ?, ");
		strSql.append("SettlerCode = ?, ");
		strSql.append("SettleUnit = ?, ");
		strSql.append("Currency2 = ?, ");
		strSql.append("ExchangeRate = ?, ");
		strSql.append("PayRefFee = ?, ");
		strSql.append("PayRefNo = ?, ");
		strSql.append("PayRefDate = ?, ");
		strSql.append("Flag = ?, ");
		// The last assignment has no comma because WHERE follows it directly.
		strSql.append("OperateDate = ? ");

		// Each SET pair is built in its own small StringBuffer and then appended. The output
		// matches the real statement except that values are inline: text and dates are quoted, and
		// PlanFee, ExchangeRate and PayRefFee are bare.
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append("UPDATE PrpJreinsPayment SET ");
			debugSql.append(
				new StringBuffer("OptType = '").append(prpJreinsPaymentDto.getOptType()).append("', ").toString());
			debugSql.append(
				new StringBuffer("AccType = '").append(prpJreinsPaymentDto.getAccType()).append("', ").toString());
			debugSql.append(
				new StringBuffer("AccKind = '").append(prpJreinsPaymentDto.getAccKind()).append("', ").toString());
			debugSql.append(
				new StringBuffer("ComCode = '").append(prpJreinsPaymentDto.getComCode()).append("', ").toString());
			debugSql.append(
				new StringBuffer("TreatyType = '").append(prpJreinsPaymentDto.getTreatyType()).append("', ").toString());
			debugSql.append(
				new StringBuffer("TreatyNo = '").append(prpJreinsPaymentDto.getTreatyNo()).append("', ").toString());
			debugSql.append(
				new StringBuffer("SectionNo = '").append(prpJreinsPaymentDto.getSectionNo()).append("', ").toString());
			debugSql.append(
				new StringBuffer("TreatyName = '").append(prpJreinsPaymentDto.getTreatyName()).append("', ").toString());
			debugSql.append(
				new StringBuffer("AccPeriod = '").append(prpJreinsPaymentDto.getAccPeriod()).append("', ").toString());
			debugSql.append(
				new StringBuffer("ReinsType = '").append(prpJreinsPaymentDto.getReinsType()).append("', ").toString());
			debugSql.append(
				new StringBuffer("ReinsCode = '").append(prpJreinsPaymentDto.getReinsCode()).append("', ").toString());
			debugSql.append(
				new StringBuffer("ReinsName = '").append(prpJreinsPaymentDto.getReinsName()).append("', ").toString());
			debugSql.append(
				new StringBuffer("UwYear = '").append(prpJreinsPaymentDto.getUwYear()).append("', ").toString());
			debugSql.append(
				new StringBuffer("ClassCode = '").append(prpJreinsPaymentDto.getClassCode()).append("', ").toString());
			debugSql.append(
				new StringBuffer("RiskCode = '").append(prpJreinsPaymentDto.getRiskCode()).append("', ").toString());
			debugSql.append(
				new StringBuffer("Currency1 = '").append(prpJreinsPaymentDto.getCurrency1()).append("', ").toString());
			debugSql.append(
				new StringBuffer("PlanFee = ").append(prpJreinsPaymentDto.getPlanFee()).append(", ").toString());
			debugSql.append(
				new StringBuffer("Remark = '").append(prpJreinsPaymentDto.getRemark()).append("', ").toString());
			debugSql.append(
				new StringBuffer("SepeFlag = '").append(prpJreinsPaymentDto.getSepeFlag()).append("', ").toString());
			debugSql.append(
				new StringBuffer("MakeComCode = '").append(prpJreinsPaymentDto.getMakeComCode()).append("', ").toString());
			debugSql.append(
				new StringBuffer("AccDate = '").append(prpJreinsPaymentDto.getAccDate()).append("', ").toString());
			debugSql.append(
				new StringBuffer("CreaterCode = '").append(prpJreinsPaymentDto.getCreaterCode()).append("', ").toString());
			debugSql.append(
				new StringBuffer("CreateDate = '").append(prpJreinsPaymentDto.getCreateDate()).append("', ").toString());
			debugSql.append(
				new StringBuffer("BelongType = '").append(prpJreinsPaymentDto.getBelongType()).append("', ").toString());
			debugSql.append(
				new StringBuffer("SettleNo = '").append(prpJreinsPaymentDto.getSettleNo()).append("', ").toString());
			debugSql.append(
				new StringBuffer("SettleDate = '").append(prpJreinsPaymentDto.getSettleDate()).append("', ").toString());
			debugSql.append(
				new StringBuffer("SettlerCode = '").append(prpJreinsPaymentDto.getSettlerCode()).append("', ").toString());
			debugSql.append(
				new StringBuffer("SettleUnit = '").append(prpJreinsPaymentDto.getSettleUnit()).append("', ").toString());
			debugSql.append(
				new StringBuffer("Currency2 = '").append(prpJreinsPaymentDto.getCurrency2()).append("', ").toString());
			debugSql.append(
				new StringBuffer("ExchangeRate = ").append(prpJreinsPaymentDto.getExchangeRate()).append(", ").toString());
			debugSql.append(
				new StringBuffer("PayRefFee = ").append(prpJreinsPaymentDto.getPayRefFee()).append(", ").toString());
			debugSql.append(
				new StringBuffer("PayRefNo = '").append(prpJreinsPaymentDto.getPayRefNo()).append("', ").toString());
			debugSql.append(
				new StringBuffer("PayRefDate = '").append(prpJreinsPaymentDto.getPayRefDate()).append("', ").toString());
			debugSql.append(
				new StringBuffer("Flag = '").append(prpJreinsPaymentDto.getFlag()).append("', ").toString());
			debugSql.append(
				new StringBuffer("OperateDate = '").append(prpJreinsPaymentDto.getOperateDate()).append("' ").toString());
			// The key values come from the same DTO, so the DTO must carry the key of the row to
			// be changed.
			debugSql.append("WHERE ");
			debugSql.append("AccNo=").append("'").append(prpJreinsPaymentDto.getAccNo()).append("' AND ");
			debugSql.append("PayAccNo=").append("'").append(prpJreinsPaymentDto.getPayAccNo()).append("' AND ");
			debugSql.append("PayNo=").append("").append(prpJreinsPaymentDto.getPayNo()).append(" AND ");
			debugSql.append(
				"PayRefTimes=").append("").append(prpJreinsPaymentDto.getPayRefTimes()).append("");
			logger.debug(debugSql.toString());
		}

		// This WHERE text is identical to the one in delete and findByPrimaryKey.
		strSql.append("WHERE ");
		strSql.append("AccNo = ? And ");
		strSql.append("PayAccNo = ? And ");
		strSql.append("PayNo = ? And ");
		strSql.append("PayRefTimes = ?");

		// Parameter indexes differ from insert: 1 to 35 follow the SET list (for example, 17 is
		// PlanFee), and 36 to 39 bind the key columns.
		dbManager.prepareStatement(strSql.toString());

		dbManager.setString(1, prpJreinsPaymentDto.getOptType());
		dbManager.setString(2, prpJreinsPaymentDto.getAccType());
		dbManager.setString(3, prpJreinsPaymentDto.getAccKind());
		dbManager.setString(4, prpJreinsPaymentDto.getComCode());
		dbManager.setString(5, prpJreinsPaymentDto.getTreatyType());
		dbManager.setString(6, prpJreinsPaymentDto.getTreatyNo());
		dbManager.setString(7, prpJreinsPaymentDto.getSectionNo());
		dbManager.setString(8, prpJreinsPaymentDto.getTreatyName());
		dbManager.setString(9, prpJreinsPaymentDto.getAccPeriod());
		dbManager.setString(10, prpJreinsPaymentDto.getReinsType());
		dbManager.setString(11, prpJreinsPaymentDto.getReinsCode());
		dbManager.setString(12, prpJreinsPaymentDto.getReinsName());
		dbManager.setString(13, prpJreinsPaymentDto.getUwYear());
		dbManager.setString(14, prpJreinsPaymentDto.getClassCode());
		dbManager.setString(15, prpJreinsPaymentDto.getRiskCode());
		dbManager.setString(16, prpJreinsPaymentDto.getCurrency1());
		dbManager.setDouble(17, prpJreinsPaymentDto.getPlanFee());
		dbManager.setString(18, prpJreinsPaymentDto.getRemark());
		dbManager.setString(19, prpJreinsPaymentDto.getSepeFlag());
		dbManager.setString(20, prpJreinsPaymentDto.getMakeComCode());
		dbManager.setDateTime(21, prpJreinsPaymentDto.getAccDate());
		dbManager.setString(22, prpJreinsPaymentDto.getCreaterCode());
		dbManager.setDateTime(23, prpJreinsPaymentDto.getCreateDate());
		dbManager.setString(24, prpJreinsPaymentDto.getBelongType());
		dbManager.setString(25, prpJreinsPaymentDto.getSettleNo());
		dbManager.setDateTime(26, prpJreinsPaymentDto.getSettleDate());
		dbManager.setString(27, prpJreinsPaymentDto.getSettlerCode());
		dbManager.setString(28, prpJreinsPaymentDto.getSettleUnit());
		dbManager.setString(29, prpJreinsPaymentDto.getCurrency2());
		dbManager.setDouble(30, prpJreinsPaymentDto.getExchangeRate());
		dbManager.setDouble(31, prpJreinsPaymentDto.getPayRefFee());
		dbManager.setString(32, prpJreinsPaymentDto.getPayRefNo());
		dbManager.setDateTime(33, prpJreinsPaymentDto.getPayRefDate());
		dbManager.setString(34, prpJreinsPaymentDto.getFlag());
		dbManager.setDateTime(35, prpJreinsPaymentDto.getOperateDate());
		// The key binds last because the WHERE placeholders follow all 35 SET placeholders in the
		// statement text.
		dbManager.setString(36, prpJreinsPaymentDto.getAccNo());
		dbManager.setString(37, prpJreinsPaymentDto.getPayAccNo());
		dbManager.setInt(38, prpJreinsPaymentDto.getPayNo());
		dbManager.setInt(39, prpJreinsPaymentDto.getPayRefTimes());
		// If no row has the given key, the update matches nothing and this code raises no
		// exception.
		dbManager.executePreparedUpdate();
	}

	// function of finding database record by primarykey;
	public PrpJreinsPaymentDto findByPrimaryKey(String accNo, String payAccNo,
		int payNo, int payRefTimes) throws Exception {
		// Selects the same 39 columns in the same order as insert, so the result indexes read
		// below equal the insert parameter indexes.
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("SELECT ");
		strSql.append("AccNo,");
		strSql.append("PayAccNo,");
		strSql.append("PayNo,");
		strSql.append("PayRefTimes,");
		strSql.append("OptType,");
		strSql.append("AccType,");
		strSql.append("AccKind,");
		strSql.append("ComCode,");
		strSql.append("TreatyType,");
		strSql.append("TreatyNo,");
		strSql.append("SectionNo,");
		strSql.append("TreatyName,");
		strSql.append("AccPeriod,");
		strSql.append("ReinsType,");
		strSql.append("ReinsCode,");
		strSql.append("ReinsName,");
		strSql.append("UwYear,");
		strSql.append("ClassCode,");
		strSql.append("RiskCode,");
		strSql.append("Currency1,");
		strSql.append("PlanFee,");
		strSql.append("Remark,");
		strSql.append("SepeFlag,");
		strSql.append("MakeComCode,");
		strSql.append("AccDate,");
		strSql.append("CreaterCode,");
		strSql.append("CreateDate,");
		strSql.append("BelongType,");
		strSql.append("SettleNo,");
		strSql.append("SettleDate,");
		strSql.append("SettlerCode,");
		strSql.append("SettleUnit,");
		strSql.append("Currency2,");
		strSql.append("ExchangeRate,");
		strSql.append("PayRefFee,");
		strSql.append("PayRefNo,");
		strSql.append("PayRefDate,");
		strSql.append("Flag,");
		strSql.append("OperateDate ");
		// WHERE is appended after the debug block so the log shows the key values inline while the
		// executed text keeps placeholders.
		strSql.append("FROM PrpJreinsPayment ");
		if (logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append(strSql.toString());
			debugSql.append("WHERE ");
			debugSql.append("AccNo=").append("'").append(accNo).append("' AND ");
			debugSql.append("PayAccNo=").append("'").append(payAccNo).append("' AND ");
			debugSql.append("PayNo=").append("").append(payNo).append(" AND ");
			debugSql.append("PayRefTimes=").append("").append(payRefTimes).append("");
			logger.debug(debugSql.toString());
		}
		strSql.append("WHERE ");
		strSql.append("AccNo = ? And ");
		strSql.append("PayAccNo = ? And ");
		strSql.append("PayNo = ? And ");
		strSql.append("PayRefTimes = ?");
		dbManager.prepareStatement(strSql.toString());
		dbManager.setString(1, accNo);
		dbManager.setString(2, payAccNo);
		dbManager.setInt(3, payNo);
		dbManager.setInt(4, payRefTimes);
		// Binds and runs the query prepared just above with the four key values.
		ResultSet rs = dbManager.executePreparedQuery();
		// Stays null when the query returns no row, so callers must check the result for null.
		PrpJreinsPaymentDto prpJreinsPaymentDto = null;
		// Only the first returned row, if any, is copied into the DTO.
		if (rs.next()) {
			prpJreinsPaymentDto = new PrpJreinsPaymentDto();
			prpJreinsPaymentDto.setAccNo(dbManager.getString(rs, 1));
			prpJreinsPaymentDto.setPayAccNo(dbManager.getString(rs, 2));
			prpJreinsPaymentDto.setPayNo(dbManager.getInt(rs, 3));
			prpJreinsPaymentDto.setPayRefTimes(dbManager.getInt(rs, 4));
			prpJreinsPaymentDto.setOptType(dbManager.getString(rs, 5));
			prpJreinsPaymentDto.setAccType(dbManager.getString(rs, 6));
			prpJreinsPaymentDto.setAccKind(dbManager.getString(rs, 7));
			prpJreinsPaymentDto.setComCode(dbManager.getString(rs, 8));
			prpJreinsPaymentDto.setTreatyType(dbManager.getString(rs, 9));
			prpJreinsPaymentDto.setTreatyNo(dbManager.getString(rs, 10));
			prpJreinsPaymentDto.setSectionNo(dbManager.getString(rs, 11));
			prpJreinsPaymentDto.setTreatyName(dbManager.getString(rs, 12));
			prpJreinsPaymentDto.setAccPeriod(dbManager.getString(rs, 13));
			prpJreinsPaymentDto.setReinsType(dbManager.getString(rs, 14));
			prpJreinsPaymentDto.setReinsCode(dbManager.getString(rs, 15));
			prpJreinsPaymentDto.setReinsName(dbManager.getString(rs, 16));
			prpJreinsPaymentDto.setUwYear(dbManager.getString(rs, 17));
			prpJreinsPaymentDto.setClassCode(dbManager.getString(rs, 18));
			prpJreinsPaymentDto.setRiskCode(dbManager.getString(rs, 19));
			prpJreinsPaymentDto.setCurrency1(dbManager.getString(rs, 20));
			prpJreinsPaymentDto.setPlanFee(dbManager.getDouble(rs, 21));
			prpJreinsPaymentDto.setRemark(dbManager.getString(rs, 22));
			prpJreinsPaymentDto.setSepeFlag(dbManager.getString(rs, 23));
			prpJreinsPaymentDto.setMakeComCode(dbManager.getString(rs, 24));
			// Every date column is read with getDateTime and the same extra argument 13; the other
			// columns use the plain getter for their type.
			prpJreinsPaymentDto.setAccDate(dbManager.getDateTime(rs, 13, 25));
			prpJreinsPaymentDto.setCreaterCode(dbManager.getString(rs, 26));
			prpJreinsPaymentDto.setCreateDate(dbManager.getDateTime(rs, 13, 27));
			prpJreinsPaymentDto.setBelongType(dbManager.getString(rs, 28));
			prpJreinsPaymentDto.setSettleNo(dbManager.getString(rs, 29));
			prpJreinsPaymentDto.setSettleDate(dbManager.getDateTime(rs, 13, 30));
			prpJreinsPaymentDto.setSettlerCode(dbManager.getString(rs, 31));
			prpJreinsPaymentDto.setSettleUnit(dbManager.getString(rs, 32));
			prpJreinsPaymentDto.setCurrency2(dbManager.getString(rs, 33));
			prpJreinsPaymentDto.setExchangeRate(dbManager.getDouble(rs, 34));
			prpJreinsPaymentDto.setPayRefFee(dbManager.getDouble(rs, 35));
			prpJreinsPaymentDto.setPayRefNo(dbManager.getString(rs, 36));
			prpJreinsPaymentDto.setPayRefDate(dbManager.getDateTime(rs, 13, 37));
			prpJreinsPaymentDto.setFlag(dbManager.getString(rs, 38));
			prpJreinsPaymentDto.setOperateDate(dbManager.getDateTime(rs, 13, 39));
		}
		// The result set is closed before the DTO is returned.
		rs.close();
		return prpJreinsPaymentDto;
	}

	// two functions of finding database record by condition(s);
	public Collection findByConditions(String conditions, int page, int rows)
		throws Exception {
		// page and rows pick one slice of the matching rows; with page 0, rows is ignored and
		// every match is returned.
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("SELECT ");
		strSql.append("AccNo,");
		strSql.append("PayAccNo,");
		strSql.append("PayNo,");
		strSql.append("PayRefTimes,");
		strSql.append("OptType,");
		strSql.append("AccType,");
		strSql.append("AccKind,");
		strSql.append("ComCode,");
		strSql.append("TreatyType,");
		strSql.append("TreatyNo,");
		strSql.append("SectionNo,");
		strSql.append("TreatyName,");
		strSql.append("AccPeriod,");
		strSql.append("ReinsType,");
		strSql.append("ReinsCode,");
		strSql.append("ReinsName,");
		strSql.append("UwYear,");
		strSql.append("ClassCode,");
		strSql.append("RiskCode,");
		strSql.append("Currency1,");
		strSql.append("PlanFee,");
		strSql.append("Remark,");
		strSql.append("SepeFlag,");
		strSql.append("MakeComCode,");
		strSql.append("AccDate,");
		strSql.append("CreaterCode,");
		strSql.append("CreateDate,");
		strSql.append("BelongType,");
		strSql.append("SettleNo,");
		strSql.append("SettleDate,");
		strSql.append("SettlerCode,");
		strSql.append("SettleUnit,");
		strSql.append("Currency2,");
		strSql.append("ExchangeRate,");
		strSql.append("PayRefFee,");
		strSql.append("PayRefNo,");
		strSql.append("PayRefDate,");
		strSql.append("Flag,");
		strSql.append("OperateDate ");
		// conditions is appended verbatim after WHERE and is not bound as a parameter, so it must
		// be a complete SQL predicate and may end with ORDER BY. The ordering decides which rows
		// land on which page.
		strSql.append("FROM PrpJreinsPayment WHERE ");
		strSql.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(strSql.toString());
		}
		// Runs as a plain statement because the condition text is already part of the SQL.
		ResultSet rs = dbManager.executeQuery(strSql.toString());
		int index = 0;
		// For page 3 with rows 10, locate is called with 20 before any row is read; page 1 and
		// page 0 start from the first row.
		if (page > 1) {
			dbManager.locate(rs, rows * (page - 1));
		}
		// rows is only the list's starting capacity; with rows 0 the list still grows as entries
		// are added.
		Collection aColl = new ArrayList(rows);
		PrpJreinsPaymentDto prpJreinsPaymentDto = null;
		// index counts the rows read after the locate call. With page 3 and rows 10, the eleventh
		// next() makes index 11 and breaks, so at most 10 DTOs are returned. With page 0 the check
		// never fires and every remaining row is read.
		while (rs.next()) {
			index++;
			if (page > 0 && index > rows) {
				break;
			}
			// A new DTO is made for each row, so every list entry is a separate object.
			prpJreinsPaymentDto = new PrpJreinsPaymentDto();
			prpJreinsPaymentDto.setAccNo(dbManager.getString(rs, 1));
			prpJreinsPaymentDto.setPayAccNo(dbManager.getString(rs, 2));
			prpJreinsPaymentDto.setPayNo(dbManager.getInt(rs, 3));
			prpJreinsPaymentDto.setPayRefTimes(dbManager.getInt(rs, 4));
			prpJreinsPaymentDto.setOptType(dbManager.getString(rs, 5));
			prpJreinsPaymentDto.setAccType(dbManager.getString(rs, 6));
			prpJreinsPaymentDto.setAccKind(dbManager.getString(rs, 7));
			prpJreinsPaymentDto.setComCode(dbManager.getString(rs, 8));
			prpJreinsPaymentDto.setTreatyType(dbManager.getString(rs, 9));
			prpJreinsPaymentDto.setTreatyNo(dbManager.getString(rs, 10));
			prpJreinsPaymentDto.setSectionNo(dbManager.getString(rs, 11));
			prpJreinsPaymentDto.setTreatyName(dbManager.getString(rs, 12));
			prpJreinsPaymentDto.setAccPeriod(dbManager.getString(rs, 13));
			prpJreinsPaymentDto.setReinsType(dbManager.getString(rs, 14));
			prpJreinsPaymentDto.setReinsCode(dbManager.getString(rs, 15));
			prpJreinsPaymentDto.setReinsName(dbManager.getString(rs, 16));
			prpJreinsPaymentDto.setUwYear(dbManager.getString(rs, 17));
			prpJreinsPaymentDto.setClassCode(dbManager.getString(rs, 18));
			prpJreinsPaymentDto.setRiskCode(dbManager.getString(rs, 19));
			prpJreinsPaymentDto.setCurrency1(dbManager.getString(rs, 20));
			prpJreinsPaymentDto.setPlanFee(dbManager.getDouble(rs, 21));
			prpJreinsPaymentDto.setRemark(dbManager.getString(rs, 22));
			prpJreinsPaymentDto.setSepeFlag(dbManager.getString(rs, 23));
			prpJreinsPaymentDto.setMakeComCode(dbManager.getString(rs, 24));
			prpJreinsPaymentDto.setAccDate(dbManager.getDateTime(rs, 13, 25));
			prpJreinsPaymentDto.setCreaterCode(dbManager.getString(rs, 26));
			prpJreinsPaymentDto.setCreateDate(dbManager.getDateTime(rs, 13, 27));
			prpJreinsPaymentDto.setBelongType(dbManager.getString(rs, 28));
			prpJreinsPaymentDto.setSettleNo(dbManager.getString(rs, 29));
			prpJreinsPaymentDto.setSettleDate(dbManager.getDateTime(rs, 13, 30));
			prpJreinsPaymentDto.setSettlerCode(dbManager.getString(rs, 31));
			prpJreinsPaymentDto.setSettleUnit(dbManager.getString(rs, 32));
			prpJreinsPaymentDto.setCurrency2(dbManager.getString(rs, 33));
			prpJreinsPaymentDto.setExchangeRate(dbManager.getDouble(rs, 34));
			prpJreinsPaymentDto.setPayRefFee(dbManager.getDouble(rs, 35));
			prpJreinsPaymentDto.setPayRefNo(dbManager.getString(rs, 36));
			prpJreinsPaymentDto.setPayRefDate(dbManager.getDateTime(rs, 13, 37));
			prpJreinsPaymentDto.setFlag(dbManager.getString(rs, 38));
			prpJreinsPaymentDto.setOperateDate(dbManager.getDateTime(rs, 13, 39));
			aColl.add(prpJreinsPaymentDto);
		}
		rs.close();
		// An empty list, never null, comes back when nothing matches.
		return aColl;
	}

	/**
	 * The unpaged form: page 0 means no locate call and no row limit, so every matching row is
	 * returned.
	 */
	public Collection findByConditions(String conditions) throws Exception {
		return findByConditions(conditions, 0, 0);
	}

	// function of deleting database record by condition(s);
	public int deleteByConditions(String conditions) throws Exception {
		// Follows the same verbatim-conditions rule as findByConditions; a predicate that matches
		// every row deletes the whole table's contents.
		StringBuffer strSql = new StringBuffer(100);
		strSql.append("DELETE FROM PrpJreinsPayment WHERE ");
		strSql.append(conditions);
		if (logger.isDebugEnabled()) {
			logger.debug(strSql.toString());
		}
		// Returns the number of affected rows as reported by executeUpdate.
		int affectedRecords = dbManager.executeUpdate(strSql.toString());
		return affectedRecords;
	}

	// function of getting count of database record by condition(s);
	public int getCount(String conditions) throws Exception {
		int count = -1;
		StringBuffer strSql = new StringBuffer(100);
		// count(*) with no GROUP BY always yields exactly one row, whatever the condition matches.
		strSql.append("SELECT count(*) FROM PrpJreinsPayment WHERE ");
		strSql.append(conditions);

		if (logger.isDebugEnabled()) {
			logger.debug(strSql.toString());
		}
		ResultSet rs = dbManager.executeQuery(strSql.toString());
		// A single next() therefore positions on that row, and column 1 holds the total, which is
		// 0 when no row matches.
		rs.next();
		count = dbManager.getInt(rs, 1);
		rs.close();
		return count;
	}

	/**
	 * Static and initialized when the class loads, so it is ready before any instance method runs
	 * even though it is declared last.
	 */
	private static Logger logger = Logger.getLogger(DBPrpJreinsPaymentBase.class);

}
