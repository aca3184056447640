/*
 * Reads and writes rows of the PrpJreinsFeeItem table and maps them to and from
 * PrpJreinsFeeItemDto objects with 13 fields. Writes and key lookups use prepared statements whose
 * placeholders are bound by position, while the condition-based finders, counts and deletes splice
 * the caller's WHERE text into the SQL. Every method runs through the DBManager given to the
 * constructor. Most methods first log a readable copy of the SQL when debug logging is on, and
 * that copy is never executed.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class DBPrpJreinsFeeItemBase {

	/**
	 * Shared by every method. The set and get calls take no statement argument, so the manager
	 * holds the statement prepared by the current method; one method's prepare, bind and execute
	 * steps should finish before another method uses the same instance.
	 */
	protected DBManager dbManager = null;

	/**
	 * Assigned once by the static block at the end of the class, which runs at class load before
	 * any debug check reads it.
	 */
	private static Logger logger;

	public DBPrpJreinsFeeItemBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	//插入一条记录
	public void insert(PrpJreinsFeeItemDto prpJreinsFeeItemDto) throws Exception {
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("INSERT INTO PrpJreinsFeeItem (");
		sqlsb.append("AccNo,");
		sqlsb.append("PayAccNo,");
		sqlsb.append("PayNo,");
		sqlsb.append("ItemNo,");
		sqlsb.append("ItemCode,");
		sqlsb.append("ItemName,");
		sqlsb.append("ItemRate,");
		sqlsb.append("Currency1,");
		sqlsb.append("ItemValue,");
		sqlsb.append("ItemFlag,");
		sqlsb.append("ExchangeRate,");
		sqlsb.append("PlanFeeCNY,");
		sqlsb.append("Flag ");
		sqlsb.append(") ");
		// Builds a copy of the INSERT with the values inlined only for the log. String columns are
		// wrapped in quotes and numbers are written bare. The statement actually executed is the
		// one built below with placeholders.
		if (logger.isDebugEnabled()) {
			StringBuffer sqlbf = new StringBuffer(sqlsb.length() * 4);
			sqlbf.append(sqlsb.toString());
			sqlbf.append("VALUES(");
			sqlbf.append("'").append(prpJreinsFeeItemDto.getAccNo())
				.append("',");
			sqlbf.append("'").append(prpJreinsFeeItemDto.getPayAccNo())
				.append("',");
			sqlbf.append("").append(prpJreinsFeeItemDto.getPayNo())
				.append(",");
			sqlbf.append("").append(prpJreinsFeeItemDto.getItemNo())
				.append(",");
			sqlbf.append("'").append(prpJreinsFeeItemDto.getItemCode())
				.append("',");
			sqlbf.append("'").append(prpJreinsFeeItemDto.getItemName())
				.append("',");
			sqlbf.append("").append(prpJreinsFeeItemDto.getItemRate())
				.append(",");
			sqlbf.append("'").append(prpJreinsFeeItemDto.getCurrency1())
				.append("',");
			sqlbf.append("").append(prpJreinsFeeItemDto.getItemValue())
				.append(",");
			sqlbf.append("'").append(prpJreinsFeeItemDto.getItemFlag())
				.append("',");
			sqlbf.append("").append(prpJreinsFeeItemDto.getExchangeRate())
				.append(",");
			sqlbf.append("").append(prpJreinsFeeItemDto.getPlanFeeCNY())
				.append(",");
			sqlbf.append("'").append(prpJreinsFeeItemDto.getFlag())
				.append("')");
			logger.debug(sqlbf.toString());
		}
		// The 13 placeholders match the 13 columns listed above. Bind index n fills the nth
		// column, so adding or reordering a column means changing this list and shifting every
		// index below.
		sqlsb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		dbManager.prepareStatement(sqlsb.toString());
		dbManager.setString(1, prpJreinsFeeItemDto.getAccNo());
		dbManager.setString(2, prpJreinsFeeItemDto.getPayAccNo());
		dbManager.setInt(3, prpJreinsFeeItemDto.getPayNo());
		dbManager.setInt(4, prpJreinsFeeItemDto.getItemNo());
		dbManager.setString(5, prpJreinsFeeItemDto.getItemCode());
		dbManager.setString(6, prpJreinsFeeItemDto.getItemName());
		dbManager.setDouble(7, prpJreinsFeeItemDto.getItemRate());
		dbManager.setString(8, prpJreinsFeeItemDto.getCurrency1());
		dbManager.setDouble(9, prpJreinsFeeItemDto.getItemValue());
		dbManager.setString(10, prpJreinsFeeItemDto.getItemFlag());
		dbManager.setDouble(11, prpJreinsFeeItemDto.getExchangeRate());
		dbManager.setDouble(12, prpJreinsFeeItemDto.getPlanFeeCNY());
		dbManager.setString(13, prpJreinsFeeItemDto.getFlag());
		dbManager.executePreparedUpdate();
	}

	/**
	 * Prepares the statement once, binds each DTO in turn and queues it with addBatch, then sends
	 * the whole batch in one call. Elements must be PrpJreinsFeeItemDto or the cast throws
	 * ClassCastException. An empty collection queues nothing, but the batch is still executed.
	 */
	public void insertAll(Collection prpJreinsFeeItemDtos) throws Exception {
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("INSERT INTO PrpJreinsFeeItem (");
		sqlsb.append("AccNo,");
		sqlsb.append("PayAccNo,");
		sqlsb.append("PayNo,");
		sqlsb.append("ItemNo,");
		sqlsb.append("ItemCode,");
		sqlsb.append("ItemName,");
		sqlsb.append("ItemRate,");
		sqlsb.append("Currency1,");
		sqlsb.append("ItemValue,");
		sqlsb.append("ItemFlag,");
		sqlsb.append("ExchangeRate,");
		sqlsb.append("PlanFeeCNY,");
		sqlsb.append("Flag ");
		sqlsb.append(") ");
		sqlsb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		dbManager.prepareStatement(sqlsb.toString());
		Iterator iPrpJreinsFeeItem = prpJreinsFeeItemDtos.iterator();
		PrpJreinsFeeItemDto prpJreinsFeeItemDto;
		while (iPrpJreinsFeeItem.hasNext()) {
			prpJreinsFeeItemDto = (PrpJreinsFeeItemDto) iPrpJreinsFeeItem
					.next();
			dbManager.setString(1, prpJreinsFeeItemDto.getAccNo());
			dbManager.setString(2, prpJreinsFeeItemDto.getPayAccNo());
			dbManager.setInt(3, prpJreinsFeeItemDto.getPayNo());
			dbManager.setInt(4, prpJreinsFeeItemDto.getItemNo());
			dbManager.setString(5, prpJreinsFeeItemDto.getItemCode());
			dbManager.setString(6, prpJreinsFeeItemDto.getItemName());
			dbManager.setDouble(7, prpJreinsFeeItemDto.getItemRate());
			dbManager.setString(8, prpJreinsFeeItemDto.getCurrency1());
			dbManager.setDouble(9, prpJreinsFeeItemDto.getItemValue());
			dbManager.setString(10, prpJreinsFeeItemDto.getItemFlag());
			dbManager.setDouble(11, prpJreinsFeeItemDto.getExchangeRate());
			dbManager.setDouble(12, prpJreinsFeeItemDto.getPlanFeeCNY());
			dbManager.setString(13, prpJreinsFeeItemDto.getFlag());
			// Called only after all 13 parameters are bound, so each queued entry carries one
			// complete row.
			dbManager.addBatch();
		}
		dbManager.executePreparedUpdateBatch();
	}

	/**     * 根据主键删除 PrpJreinsFeeItem     * @return void     */
	public void delete(String accNo, String payAccNo, int payNo, int itemNo)
			throws Exception {
		StringBuffer sqlsb = new StringBuffer(100);
		sqlsb.append("DELETE FROM PrpJreinsFeeItem ");
		if (logger.isDebugEnabled()) {
			StringBuffer sqlbf = new StringBuffer(sqlsb.length() * 4);
			sqlbf.append(sqlsb.toString());
			sqlbf.append("WHERE ");
			sqlbf.append("AccNo=").append("'").append(accNo).append("' AND ");
			sqlbf.append("PayAccNo=").append("'").append(payAccNo).append(
					"' AND ");
			sqlbf.append("PayNo=").append("").append(payNo).append(" AND ");
			sqlbf.append("ItemNo=").append("").append(itemNo).append("");
			logger.debug(sqlbf.toString());
		}
		// The executed text keeps placeholders. The bind order accNo, payAccNo, payNo, itemNo must
		// follow the WHERE order written here.
		sqlsb.append("WHERE ");
		sqlsb.append("AccNo = ? And ");
		sqlsb.append("PayAccNo = ? And ");
		sqlsb.append("PayNo = ? And ");
		sqlsb.append("ItemNo = ?");
		dbManager.prepareStatement(sqlsb.toString());
		dbManager.setString(1, accNo);
		dbManager.setString(2, payAccNo);
		dbManager.setInt(3, payNo);
		dbManager.setInt(4, itemNo);
		dbManager.executePreparedUpdate();
	}

	/** * 基于主键 修改数据表中对应的记录 void     */
	public void update(PrpJreinsFeeItemDto prpJreinsFeeItemDto)
			throws Exception {
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("UPDATE PrpJreinsFeeItem SET ");
		sqlsb.append("ItemCode = ?, ");
		sqlsb.append("ItemName = ?, ");
		sqlsb.append("ItemRate = ?, ");
		sqlsb.append("Currency1 = ?, ");
		sqlsb.append("ItemValue = ?, ");
		sqlsb.append("ItemFlag = ?, ");
		sqlsb.append("ExchangeRate = ?, ");
		sqlsb.append("PlanFeeCNY = ?, ");
		sqlsb.append("Flag = ? ");
		if (logger.isDebugEnabled()) {
			StringBuffer sqlbf = new StringBuffer(sqlsb.length() * 4);
			sqlbf.append("UPDATE PrpJreinsFeeItem SET ");
			sqlbf.append(new StringBuffer().append("ItemCode = '").append(
					prpJreinsFeeItemDto.getItemCode()).append("', ")
					.toString());
			sqlbf.append(new StringBuffer().append("ItemName = '").append(
					prpJreinsFeeItemDto.getItemName()).append("', ").toString());
			sqlbf.append(new StringBuffer().append("ItemRate = ").append(
					prpJreinsFeeItemDto.getItemRate()).append(", ").toString());
			sqlbf.append(new StringBuffer().append("Currency1 = '").append(
					prpJreinsFeeItemDto.getCurrency1()).append("', ")
					.toString());
			sqlbf.append(new StringBuffer().append("ItemValue = ").append(
					prpJreinsFeeItemDto.getItemValue()).append(", ").toString());
			sqlbf.append(new StringBuffer().append("ItemFlag = '").append(
					prpJreinsFeeItemDto.getItemFlag()).append("', ").toString());
			sqlbf.append(new StringBuffer().append("ExchangeRate = ").append(
					prpJreinsFeeItemDto.getExchangeRate()).append(", ")
					.toString());
			sqlbf.append(new StringBuffer().append("PlanFeeCNY = ").append(
					prpJreinsFeeItemDto.getPlanFeeCNY()).append(", ")
					.toString());
			sqlbf.append(new StringBuffer().append("Flag = '").append(
					prpJreinsFeeItemDto.getFlag()).append("' ").toString());
			sqlbf.append("WHERE ");
			sqlbf.append("AccNo=").append("'").append(
					prpJreinsFeeItemDto.getAccNo()).append("' AND ");
			sqlbf.append("PayAccNo=").append("'").append(
					prpJreinsFeeItemDto.getPayAccNo()).append("' AND ");
			sqlbf.append("PayNo=").append("").append(
					prpJreinsFeeItemDto.getPayNo()).append(" AND ");
			sqlbf.append("ItemNo=").append("").append(
					prpJreinsFeeItemDto.getItemNo()).append("");
			logger.debug(sqlbf.toString());
		}
		sqlsb.append("WHERE ");
		sqlsb.append("AccNo = ? And ");
		sqlsb.append("PayAccNo = ? And ");
		sqlsb.append("PayNo = ? And ");
		sqlsb.append("ItemNo = ?");
		dbManager.prepareStatement(sqlsb.toString());
		// Indexes 1 to 9 fill the SET columns in the order they are listed, and 10 to 13 fill the
		// key in the WHERE clause. Inserting a SET column shifts all the key indexes.
		dbManager.setString(1, prpJreinsFeeItemDto.getItemCode());
		dbManager.setString(2, prpJreinsFeeItemDto.getItemName());
		dbManager.setDouble(3, prpJreinsFeeItemDto.getItemRate());
		dbManager.setString(4, prpJreinsFeeItemDto.getCurrency1());
		dbManager.setDouble(5, prpJreinsFeeItemDto.getItemValue());
		dbManager.setString(6, prpJreinsFeeItemDto.getItemFlag());
		dbManager.setDouble(7, prpJreinsFeeItemDto.getExchangeRate());
		dbManager.setDouble(8, prpJreinsFeeItemDto.getPlanFeeCNY());
		dbManager.setString(9, prpJreinsFeeItemDto.getFlag());
		dbManager.setString(10, prpJreinsFeeItemDto.getAccNo());
		dbManager.setString(11, prpJreinsFeeItemDto.getPayAccNo());
		dbManager.setInt(12, prpJreinsFeeItemDto.getPayNo());
		dbManager.setInt(13, prpJreinsFeeItemDto.getItemNo());
		dbManager.executePreparedUpdate();
	}

	/**     * 根据主键查找数据表中对应的记录 PrpJreinsFeeItem     */
	public PrpJreinsFeeItemDto findByPrimaryKey(String accNo, String payAccNo,
			int payNo, int itemNo) throws Exception {
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("SELECT ");
		sqlsb.append("AccNo,");
		sqlsb.append("PayAccNo,");
		sqlsb.append("PayNo,");
		sqlsb.append("ItemNo,");
		sqlsb.append("ItemCode,");
		sqlsb.append("ItemName,");
		sqlsb.append("ItemRate,");
		sqlsb.append("Currency1,");
		sqlsb.append("ItemValue,");
		sqlsb.append("ItemFlag,");
		sqlsb.append("ExchangeRate,");
		sqlsb.append("PlanFeeCNY,");
		sqlsb.append("Flag ");
		sqlsb.append("FROM PrpJreinsFeeItem ");
		if (logger.isDebugEnabled()) {
			StringBuffer sqlbf = new StringBuffer(sqlsb.length() * 4);
			sqlbf.append(sqlsb.toString());
			sqlbf.append("WHERE ");
			sqlbf.append("AccNo=").append("'").append(accNo).append("' AND ");
			sqlbf.append("PayAccNo=").append("'").append(payAccNo).append(
					"' AND ");
			sqlbf.append("PayNo=").append("").append(payNo).append(" AND ");
			sqlbf.append("ItemNo=").append("").append(itemNo).append("");
			logger.debug(sqlbf.toString());
		}
		sqlsb.append("WHERE ");
		sqlsb.append("AccNo = ? And ");
		sqlsb.append("PayAccNo = ? And ");
		sqlsb.append("PayNo = ? And ");
		sqlsb.append("ItemNo = ?");
		dbManager.prepareStatement(sqlsb.toString());
		dbManager.setString(1, accNo);
		dbManager.setString(2, payAccNo);
		dbManager.setInt(3, payNo);
		dbManager.setInt(4, itemNo);
		ResultSet rset = dbManager.executePreparedQuery();
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		if (rset.next()) {
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			// Columns are read by position, 1 to 13, in the order of the SELECT list above.
			prpJreinsFeeItemDto.setAccNo(dbManager.getString(rset, 1));
			prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(rset, 2));
			prpJreinsFeeItemDto.setPayNo(dbManager.getInt(rset, 3));
			prpJreinsFeeItemDto.setItemNo(dbManager.getInt(rset, 4));
			prpJreinsFeeItemDto.setItemCode(dbManager.getString(rset, 5));
			prpJreinsFeeItemDto.setItemName(dbManager.getString(rset, 6));
			prpJreinsFeeItemDto.setItemRate(dbManager.getDouble(rset, 7));
			prpJreinsFeeItemDto.setCurrency1(dbManager.getString(rset, 8));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(rset, 9));
			prpJreinsFeeItemDto.setItemFlag(dbManager.getString(rset, 10));
			prpJreinsFeeItemDto.setExchangeRate(dbManager.getDouble(rset, 11));
			prpJreinsFeeItemDto.setPlanFeeCNY(dbManager.getDouble(rset, 12));
			prpJreinsFeeItemDto.setFlag(dbManager.getString(rset, 13));
		}
		rset.close();
		return prpJreinsFeeItemDto;
	}

	/** * 根据Where语句查询PrpJreinsFeeItem * @return Collection * */
	public Collection findByConditions(String strWhere, int Start,
			int Rownum) throws Exception {
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("SELECT ");
		sqlsb.append("AccNo,");
		sqlsb.append("PayAccNo,");
		sqlsb.append("PayNo,");
		sqlsb.append("ItemNo,");
		sqlsb.append("ItemCode,");
		sqlsb.append("ItemName,");
		sqlsb.append("ItemRate,");
		sqlsb.append("Currency1,");
		sqlsb.append("ItemValue,");
		sqlsb.append("ItemFlag,");
		sqlsb.append("ExchangeRate,");
		sqlsb.append("PlanFeeCNY,");
		sqlsb.append("Flag ");
		sqlsb.append("FROM PrpJreinsFeeItem WHERE ");
		sqlsb.append(strWhere);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		ResultSet rset = dbManager.executeQuery(sqlsb.toString());
		// Counts rows read on this page only, not their position in the whole result.
		int i = 0;
		if (Start > 1) {
			dbManager.locate(rset, Rownum * (Start - 1));
		}
		// Rownum is used as the initial capacity. The one-argument overload passes 0, which is
		// allowed; a negative Rownum makes the ArrayList constructor throw
		// IllegalArgumentException.
		Collection prpJreinsFeeItemDtoCol = new ArrayList(Rownum);
		PrpJreinsFeeItemDto prpJreinsFeeItemDto = null;
		while (rset.next()) {
			i++;
			// The limit applies only when Start is positive. When i reaches Rownum+1, the loop
			// stops before mapping that row. With Start 1 and Rownum 0, the first row already
			// breaks the loop and the result is empty.
			if (Start > 0) {
				if (i > Rownum) {
					break;
				}
			}
			prpJreinsFeeItemDto = new PrpJreinsFeeItemDto();
			prpJreinsFeeItemDto.setAccNo(dbManager.getString(rset, 1));
			prpJreinsFeeItemDto.setPayAccNo(dbManager.getString(rset, 2));
			prpJreinsFeeItemDto.setPayNo(dbManager.getInt(rset, 3));
			prpJreinsFeeItemDto.setItemNo(dbManager.getInt(rset, 4));
			prpJreinsFeeItemDto.setItemCode(dbManager.getString(rset, 5));
			prpJreinsFeeItemDto.setItemName(dbManager.getString(rset, 6));
			prpJreinsFeeItemDto.setItemRate(dbManager.getDouble(rset, 7));
			prpJreinsFeeItemDto.setCurrency1(dbManager.getString(rset, 8));
			prpJreinsFeeItemDto.setItemValue(dbManager.getDouble(rset, 9));
			prpJreinsFeeItemDto.setItemFlag(dbManager.getString(rset, 10));
			prpJreinsFeeItemDto.setExchangeRate(dbManager.getDouble(rset, 11));
			prpJreinsFeeItemDto.setPlanFeeCNY(dbManager.getDouble(rset, 12));
			prpJreinsFeeItemDto.setFlag(dbManager.getString(rset, 13));
			prpJreinsFeeItemDtoCol.add(prpJreinsFeeItemDto);
		}
		rset.close();
		return prpJreinsFeeItemDtoCol;
	}

	/** * 根据Where语句查询PrpJreinsFeeItem * @return Collection * */
	public Collection findByConditions(String strWhere) throws Exception {
		return findByConditions(strWhere, 0, 0);
	}

	/**     * 根据Where语句删除数据 PrpJreinsFeeItem @return int     */
	public int deleteByConditions(String strWhere) throws Exception {
		StringBuffer sqlsb = new StringBuffer(100);
		sqlsb.append("DELETE FROM PrpJreinsFeeItem WHERE ");
		sqlsb.append(strWhere);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		int iCount = dbManager.executeUpdate(sqlsb.toString());
		return iCount;
	}

	/**     * 根据Where语句查询PrpJreinsFeeItem的数目 PrpJreinsFeeItem @return int     */
	public int getCount(String strWhere) throws Exception {
		// The -1 starting value is always overwritten by the count read below.
		int iReturnValue = -1;
		StringBuffer sqlsb = new StringBuffer(100);
		sqlsb.append("SELECT count(*) FROM PrpJreinsFeeItem WHERE ");
		sqlsb.append(strWhere);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		ResultSet rset = dbManager.executeQuery(sqlsb.toString());
		// A count(*) with no GROUP BY returns exactly one row, so next() is called without
		// checking its result.
		rset.next();
		iReturnValue = dbManager.getInt(rset, 1);
		rset.close();
		return iReturnValue;
	}

	static {
		logger = Logger.getLogger(DBPrpJreinsFeeItemBase.class);
	}
}
