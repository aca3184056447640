/*
 * Gives insert, update, delete and lookup access to the PrpLlossfy table, whose rows are keyed by
 * CompensateNo, compensateSerialNo and SerialNo. Every method runs on the single DBManager passed
 * to the constructor, so the caller decides when the connection is opened, committed and closed.
 * The key-based methods bind values into prepared statements. The condition-based methods append
 * the caller's SQL text after Where and run it directly. Rows are mapped by column position into
 * PrpLlossfyDto objects, so the select lists in findByPrimaryKey and findByConditions must keep
 * the same column order.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.PrpLlossfyDto;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DBPrpLlossfyBase {
	/**
	 * Shared by every method and set once in the constructor. Nothing here opens, commits or
	 * closes it.
	 */
	protected DBManager dbManager = null;

	private static Log logger = LogFactory
			.getLog(DBPrpLlossfyBase.class);

	/**
	 * Constructor of DBPrpLlossfyBase
	 * 
	 * @param dbManagerA
	 */
	public DBPrpLlossfyBase(DBManager dbManagerA) {
		super();
		this.dbManager = dbManagerA;
	}

	/**
	 * Method insert.
	 * 
	 * @param aPrpLlossfyDto
	 * @throws Exception
	 */
	public void insert(PrpLlossfyDto aPrpLlossfyDto) throws Exception {
		// Fourteen columns, bound at positions 1 to 14 in the same order. SerialNo and itemkindno
		// are bound as int, SumLoss and SumRealPay as double, and InputDate through setDateTime.
		String statement = " Insert Into PrpLlossfy ( CompensateNo, RiskCode, PolicyNo, SerialNo, KindCode, ItemCode, LossName, Currency, SumLoss, SumRealPay, Flag, InputDate, itemkindno, compensateSerialNo)"
				+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		logger.debug(statement);

		this.dbManager.prepareStatement(statement);

		this.dbManager.setString(1, aPrpLlossfyDto.getCompensateNo());
		this.dbManager.setString(2, aPrpLlossfyDto.getRiskCode());
		this.dbManager.setString(3, aPrpLlossfyDto.getPolicyNo());
		this.dbManager.setInt(4, aPrpLlossfyDto.getSerialNo());
		this.dbManager.setString(5, aPrpLlossfyDto.getKindCode());
		this.dbManager.setString(6, aPrpLlossfyDto.getItemCode());
		this.dbManager.setString(7, aPrpLlossfyDto.getLossName());
		this.dbManager.setString(8, aPrpLlossfyDto.getCurrency());
		this.dbManager.setDouble(9, aPrpLlossfyDto.getSumLoss());
		this.dbManager.setDouble(10, aPrpLlossfyDto.getSumRealPay());
		this.dbManager.setString(11, aPrpLlossfyDto.getFlag());
		this.dbManager.setDateTime(12, aPrpLlossfyDto.getInputDate());
		this.dbManager.setInt(13, aPrpLlossfyDto.getItemkindno());
		this.dbManager.setString(14, aPrpLlossfyDto.getCompensateSerialNo());
		this.dbManager.executePreparedUpdate();

		logger.info("DBPrpLlossfyBase.insert() success!");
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
		// The where clause uses the full three-column key. No row count is returned, so deleting a
		// key that does not exist is not reported.
		String statement = " Delete From PrpLlossfy Where "
				+ " CompensateNo = ?" + " And " + " compensateSerialNo = ?"
				+ " And " + " SerialNo = ?";
		logger.debug(statement);

		this.dbManager.prepareStatement(statement);

		this.dbManager.setString(1, aCompensateNo);
		this.dbManager.setString(2, aCompensateSerialNo);
		this.dbManager.setInt(3, aSerialNo);
		this.dbManager.executePreparedUpdate();

		logger.info("DBPrpLlossfyBase.delete() success!");
	}

	/**
	 * Method update.
	 * 
	 * @param aPrpLlossfyDto
	 * @throws Exception
	 */
	public void update(PrpLlossfyDto aPrpLlossfyDto) throws Exception {
		// The three key columns are left out of the Set list, so update never changes them. They
		// are bound last, at positions 12 to 14, to match the Where clause.
		String statement = " Update PrpLlossfy Set "
				+ " RiskCode = ?, PolicyNo = ?, KindCode = ?, ItemCode = ?, LossName = ?, Currency = ?, SumLoss = ?, SumRealPay = ?, Flag = ?, InputDate = ?, itemkindno = ?"
				+ " Where " + " CompensateNo = ?" + " And "
				+ " compensateSerialNo = ?" + " And " + " SerialNo = ?";
		logger.debug(statement);

		this.dbManager.prepareStatement(statement);

		this.dbManager.setString(1, aPrpLlossfyDto.getRiskCode());
		this.dbManager.setString(2, aPrpLlossfyDto.getPolicyNo());
		this.dbManager.setString(3, aPrpLlossfyDto.getKindCode());
		this.dbManager.setString(4, aPrpLlossfyDto.getItemCode());
		this.dbManager.setString(5, aPrpLlossfyDto.getLossName());
		this.dbManager.setString(6, aPrpLlossfyDto.getCurrency());
		this.dbManager.setDouble(7, aPrpLlossfyDto.getSumLoss());
		this.dbManager.setDouble(8, aPrpLlossfyDto.getSumRealPay());
		this.dbManager.setString(9, aPrpLlossfyDto.getFlag());
		this.dbManager.setDateTime(10, aPrpLlossfyDto.getInputDate());
		this.dbManager.setInt(11, aPrpLlossfyDto.getItemkindno());
		this.dbManager.setString(12, aPrpLlossfyDto.getCompensateNo());
		this.dbManager.setString(13, aPrpLlossfyDto.getCompensateSerialNo());
		this.dbManager.setInt(14, aPrpLlossfyDto.getSerialNo());
		this.dbManager.executePreparedUpdate();

		logger.info("DBPrpLlossfyBase.update() success!");
	}

	/**
	 * Method findByPrimaryKey.
	 * 
	 * @param aCompensateNo
	 * @param aCompensateSerialNo
	 * @param aSerialNo
	 * 
	 * @return PrpLlossfyDto
	 * @throws Exception
	 */
	public PrpLlossfyDto findByPrimaryKey(String aCompensateNo,
			String aCompensateSerialNo, int aSerialNo) throws Exception {
		String statement = " Select CompensateNo, RiskCode, PolicyNo, SerialNo, KindCode, ItemCode, LossName, Currency, SumLoss, SumRealPay, Flag, InputDate, itemkindno, compensateSerialNo"
				+ " From PrpLlossfy"
				+ " Where " + " CompensateNo = ?" + " And "
				+ " compensateSerialNo = ?" + " And " + " SerialNo = ?";
		// Stays null when no row matches, so callers must check for null before using the result.
		PrpLlossfyDto prpLlossfyDto = null;
		logger.debug(statement);

		this.dbManager.prepareStatement(statement);

		this.dbManager.setString(1, aCompensateNo);
		this.dbManager.setString(2, aCompensateSerialNo);
		this.dbManager.setInt(3, aSerialNo);

		ResultSet rs = this.dbManager.executePreparedQuery();

		// Only the first row is read. Each value is taken by its position in the select list
		// above.
		if (rs.next()) {
			prpLlossfyDto = new PrpLlossfyDto();

			prpLlossfyDto.setCompensateNo(this.dbManager.getString(rs, 1));
			prpLlossfyDto.setRiskCode(this.dbManager.getString(rs, 2));
			prpLlossfyDto.setPolicyNo(this.dbManager.getString(rs, 3));
			prpLlossfyDto.setSerialNo(this.dbManager.getInt(rs, 4));
			prpLlossfyDto.setKindCode(this.dbManager.getString(rs, 5));
			prpLlossfyDto.setItemCode(this.dbManager.getString(rs, 6));
			prpLlossfyDto.setLossName(this.dbManager.getString(rs, 7));
			prpLlossfyDto.setCurrency(this.dbManager.getString(rs, 8));
			prpLlossfyDto.setSumLoss(this.dbManager.getDouble(rs, 9));
			prpLlossfyDto.setSumRealPay(this.dbManager.getDouble(rs, 10));
			prpLlossfyDto.setFlag(this.dbManager.getString(rs, 11));
			// InputDate is at position 12 of the select list.
			prpLlossfyDto.setInputDate(this.dbManager.getDateTime(rs, 13, 12));
			prpLlossfyDto.setItemkindno(this.dbManager.getInt(rs, 13));
			prpLlossfyDto.setCompensateSerialNo(this.dbManager.getString(rs, 14));
		}
		rs.close();

		logger.info("DBPrpLlossfyBase.findByPrimaryKey() success!");
		return prpLlossfyDto;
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
		// conditions follows Where with no change, so it must be a valid non-empty condition.
		// Paging depends on the row order, which is fixed only if conditions itself orders the
		// rows.
		String statement = "Select CompensateNo, RiskCode, PolicyNo, SerialNo, KindCode, ItemCode, LossName, Currency, SumLoss, SumRealPay, Flag, InputDate, itemkindno, compensateSerialNo"
				+ " From PrpLlossfy Where " + conditions;
		logger.debug(statement);

		Collection prpLlossfyDtos = new ArrayList();
		PrpLlossfyDto prpLlossfyDto = null;
		ResultSet rs = this.dbManager.executeQuery(statement);
		int iCount = 0;

		// Skips to the requested page. With pageNo 3 and pageSize 20, locate gets 40, the number
		// of rows on pages 1 and 2. When pageNo is 1 or lower, reading starts at the first row.
		if (pageNo > 1) {
			this.dbManager.locate(rs, pageSize * (pageNo - 1));
		}

		while (rs.next()) {
			iCount++;

			// iCount counts rows read after locate. With pageSize 20, the 21st row makes iCount 21
			// and ends the loop, so 20 DTOs are returned. When pageNo is 0 or less, there is no
			// limit. When pageNo is above 0 and pageSize is 0, the result is empty.
			if (pageNo > 0 && iCount > pageSize)
				break;

			prpLlossfyDto = new PrpLlossfyDto();

			prpLlossfyDto.setCompensateNo(this.dbManager.getString(rs, 1));
			prpLlossfyDto.setRiskCode(this.dbManager.getString(rs, 2));
			prpLlossfyDto.setPolicyNo(this.dbManager.getString(rs, 3));
			prpLlossfyDto.setSerialNo(this.dbManager.getInt(rs, 4));
			prpLlossfyDto.setKindCode(this.dbManager.getString(rs, 5));
			prpLlossfyDto.setItemCode(this.dbManager.getString(rs, 6));
			prpLlossfyDto.setLossName(this.dbManager.getString(rs, 7));
			prpLlossfyDto.setCurrency(this.dbManager.getString(rs, 8));
			prpLlossfyDto.setSumLoss(this.dbManager.getDouble(rs, 9));
			prpLlossfyDto.setSumRealPay(this.dbManager.getDouble(rs, 10));
			prpLlossfyDto.setFlag(this.dbManager.getString(rs, 11));
			prpLlossfyDto.setInputDate(this.dbManager.getDateTime(rs, 13, 12));
			prpLlossfyDto.setItemkindno(this.dbManager.getInt(rs, 13));
			prpLlossfyDto.setCompensateSerialNo(this.dbManager.getString(rs, 14));

			prpLlossfyDtos.add(prpLlossfyDto);
		}
		rs.close();
		logger.info("DBPrpLlossfyBase.findByConditions() success!");
		return prpLlossfyDtos;
	}

	/**
	 * Method findByConditions.
	 * 
	 * @param conditions
	 * @return Collection
	 * @throws Exception
	 */
	public Collection findByConditions(String conditions) throws Exception {
		// Passing pageNo 0 skips locate and turns off the page limit, so every matching row is
		// returned.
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
		// Runs the caller's condition text as is and returns the row count that executeUpdate
		// reports.
		String statement = "Delete From PrpLlossfy Where " + conditions;
		logger.debug(statement);

		int iCount = this.dbManager.executeUpdate(statement);
		logger.info("DBPrpLlossfyBase.deleteByConditions() success!");
		return iCount;
	}

	/**
	 * get count
	 */
	public int getCount(String conditions) throws Exception {
		int iCount = -1;
		String statement = "Select count(*) from PrpLlossfy Where "
				+ conditions;
		// The statement is passed through SqlUtils.getWherePartForGetCount before it runs, so the
		// SQL that is executed may differ from the string built above.
		statement = SqlUtils.getWherePartForGetCount(statement);
		logger.debug(statement);

		ResultSet rs = this.dbManager.executeQuery(statement);
		// The result of next is not checked, and the count is read from column 1 of the first row.
		rs.next();
		iCount = this.dbManager.getInt(rs, 1);
		rs.close();

		logger.info("DBPrpLlossfyBase.getCount() success!");
		return iCount;
	}
}
