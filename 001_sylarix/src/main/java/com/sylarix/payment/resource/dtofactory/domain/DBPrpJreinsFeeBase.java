/*
 * Reads and writes rows of the PrpJreinsFee table through a DBManager supplied at construction,
 * mapping each row to and from a PrpJreinsFeeDto. Insert, update, delete and lookup by key use
 * prepared statements whose placeholders are bound by position. For that reason the column list,
 * the placeholder count of 38 and the setter indexes must stay in step. The condition-based find,
 * delete and count methods instead append caller-written WHERE text to the SQL and run it
 * directly. Every method builds its SQL in a StringBuffer and logs it at debug level through the
 * class-wide logger. Each ResultSet a method opens is closed on the normal path before the method
 * returns.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;

/**
 * <p>Description: <C>PrpJreinsFee</C>表的数据库操作基类: 通过DBManager的预编译语句读写该表.</p>
 */
public class DBPrpJreinsFeeBase {

	/**
	 * Every method prepares or executes its statement on this manager. This class never opens or
	 * closes it, so the connection and transaction state belong to whoever passed it in.
	 */
	protected DBManager dbManager = null;

	/**
	 * The static block at the end of the class assigns this when the class is initialised, so it
	 * is set before any constructor or method can use it.
	 */
	private static Logger logger;

	/**
	 * Only stores the manager; no database work happens here. A null manager therefore fails only
	 * at the first database call, with a NullPointerException.
	 */
	public DBPrpJreinsFeeBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	//插入一条记录
	public void insert(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
		// Writes one row with all 38 columns. The DTO must already carry AccNo, PayAccNo and
		// PayNo, because nothing here fills them in, and a clash with an existing row is left to
		// the database to reject.
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("INSERT INTO PrpJreinsFee (");
		sqlsb.append("AccNo,");
		sqlsb.append("PayAccNo,");
		sqlsb.append("PayNo,");
		sqlsb.append("OptType,");
		sqlsb.append("AccType,");
		sqlsb.append("AccKind,");
		sqlsb.append("ComCode,");
		sqlsb.append("TreatyType,");
		sqlsb.append("TreatyNo,");
		sqlsb.append("SectionNo,");
		sqlsb.append("TreatyName,");
		sqlsb.append("AccPeriod,");
		sqlsb.append("ReinsType,");
		sqlsb.append("ReinsCode,");
		sqlsb.append("ReinsName,");
		sqlsb.append("UwYear,");
		sqlsb.append("ClassCode,");
		sqlsb.append("RiskCode,");
		sqlsb.append("Currency1,");
		sqlsb.append("PlanFee,");
		sqlsb.append("Remark,");
		sqlsb.append("SepeFlag,");
		sqlsb.append("MakeComCode,");
		sqlsb.append("AccDate,");
		sqlsb.append("CreaterCode,");
		sqlsb.append("CreateDate,");
		sqlsb.append("BelongType,");
		sqlsb.append("CenterCode,");
		sqlsb.append("BranchCode,");
		sqlsb.append("AccBookType,");
		sqlsb.append("AccBookCode,");
		sqlsb.append("YearMonth,");
		sqlsb.append("VoucherNo,");
		sqlsb.append("ExchangeRate,");
		sqlsb.append("PlanFeeCNY,");
		sqlsb.append("PayRefFee,");
		sqlsb.append("RealPayRefFee,");
		sqlsb.append("Flag ");
		sqlsb.append(") ");
		// The 38 placeholders map one-to-one, in order, to the 38 columns listed above. Adding a
		// column means adding a '?' here and a setter with the next index below.
		sqlsb.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		// The statement must be prepared before any setX call, because the parameter indexes bind
		// to this prepared statement.
		dbManager.prepareStatement(sqlsb.toString());
		// PayNo is bound as an int, and the money and rate columns (PlanFee, ExchangeRate,
		// PlanFeeCNY, PayRefFee, RealPayRefFee) as doubles. AccDate and CreateDate go through
		// setDateTime, and every other column is bound as text.
		dbManager.setString(1, prpJreinsFeeDto.getAccNo());
		dbManager.setString(2, prpJreinsFeeDto.getPayAccNo());
		dbManager.setInt(3, prpJreinsFeeDto.getPayNo());
		dbManager.setString(4, prpJreinsFeeDto.getOptType());
		dbManager.setString(5, prpJreinsFeeDto.getAccType());
		dbManager.setString(6, prpJreinsFeeDto.getAccKind());
		dbManager.setString(7, prpJreinsFeeDto.getComCode());
		dbManager.setString(8, prpJreinsFeeDto.getTreatyType());
		dbManager.setString(9, prpJreinsFeeDto.getTreatyNo());
		dbManager.setString(10, prpJreinsFeeDto.getSectionNo());
		dbManager.setString(11, prpJreinsFeeDto.getTreatyName());
		dbManager.setString(12, prpJreinsFeeDto.getAccPeriod());
		dbManager.setString(13, prpJreinsFeeDto.getReinsType());
		dbManager.setString(14, prpJreinsFeeDto.getReinsCode());
		dbManager.setString(15, prpJreinsFeeDto.getReinsName());
		dbManager.setString(16, prpJreinsFeeDto.getUwYear());
		dbManager.setString(17, prpJreinsFeeDto.getClassCode());
		dbManager.setString(18, prpJreinsFeeDto.getRiskCode());
		dbManager.setString(19, prpJreinsFeeDto.getCurrency1());
		dbManager.setDouble(20, prpJreinsFeeDto.getPlanFee());
		dbManager.setString(21, prpJreinsFeeDto.getRemark());
		dbManager.setString(22, prpJreinsFeeDto.getSepeFlag());
		dbManager.setString(23, prpJreinsFeeDto.getMakeComCode());
		dbManager.setDateTime(24, prpJreinsFeeDto.getAccDate());
		dbManager.setString(25, prpJreinsFeeDto.getCreaterCode());
		dbManager.setDateTime(26, prpJreinsFeeDto.getCreateDate());
		dbManager.setString(27, prpJreinsFeeDto.getBelongType());
		dbManager.setString(28, prpJreinsFeeDto.getCenterCode());
		dbManager.setString(29, prpJreinsFeeDto.getBranchCode());
		dbManager.setString(30, prpJreinsFeeDto.getAccBookType());
		dbManager.setString(31, prpJreinsFeeDto.getAccBookCode());
		dbManager.setString(32, prpJreinsFeeDto.getYearMonth());
		dbManager.setString(33, prpJreinsFeeDto.getVoucherNo());
		dbManager.setDouble(34, prpJreinsFeeDto.getExchangeRate());
		dbManager.setDouble(35, prpJreinsFeeDto.getPlanFeeCNY());
		dbManager.setDouble(36, prpJreinsFeeDto.getPayRefFee());
		dbManager.setDouble(37, prpJreinsFeeDto.getRealPayRefFee());
		dbManager.setString(38, prpJreinsFeeDto.getFlag());
		dbManager.executePreparedUpdate();
	}

	/** 根据主键删除 PrpJreinsFee */
	public void delete(String accNo, String payAccNo, int payNo) throws Exception {
		// Deletes whatever rows match all three parts AccNo, PayAccNo and PayNo. A key that
		// matches nothing is not treated as an error here.
		StringBuffer sqlsb = new StringBuffer(100);
		sqlsb.append("DELETE FROM PrpJreinsFee ");
		sqlsb.append("WHERE ");
		sqlsb.append("AccNo = ? And ");
		sqlsb.append("PayAccNo = ? And ");
		sqlsb.append("PayNo = ?");
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		dbManager.prepareStatement(sqlsb.toString());
		dbManager.setString(1, accNo);
		dbManager.setString(2, payAccNo);
		dbManager.setInt(3, payNo);
		dbManager.executePreparedUpdate();
	}

	/** 基于主键修改数据表中对应的记录 */
	public void update(PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
		// Overwrites every non-key column from the DTO, so fields the caller never set are written
		// as whatever the DTO holds. To change only some fields, read the row first with
		// findByPrimaryKey and modify that DTO.
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("UPDATE PrpJreinsFee SET ");
		sqlsb.append("OptType = ?, ");
		sqlsb.append("AccType = ?, ");
		sqlsb.append("AccKind = ?, ");
		sqlsb.append("ComCode = ?, ");
		sqlsb.append("TreatyType = ?, ");
		sqlsb.append("TreatyNo = ?, ");
		sqlsb.append("SectionNo = ?, ");
		sqlsb.append("TreatyName = ?, ");
		sqlsb.append("AccPeriod = ?, ");
		sqlsb.append("ReinsType = ?, ");
		sqlsb.append("ReinsCode = ?, ");
		sqlsb.append("ReinsName = ?, ");
		sqlsb.append("UwYear = ?, ");
		sqlsb.append("ClassCode = ?, ");
		sqlsb.append("RiskCode = ?, ");
		sqlsb.append("Currency1 = ?, ");
		sqlsb.append("PlanFee = ?, ");
		sqlsb.append("Remark = ?, ");
		sqlsb.append("SepeFlag = ?, ");
		sqlsb.append("MakeComCode = ?, ");
		sqlsb.append("AccDate = ?, ");
		sqlsb.append("CreaterCode = ?, ");
		sqlsb.append("CreateDate = ?, ");
		sqlsb.append("BelongType = ?, ");
		sqlsb.append("CenterCode = ?, ");
		sqlsb.append("BranchCode = ?, ");
		sqlsb.append("AccBookType = ?, ");
		sqlsb.append("AccBookCode = ?, ");
		sqlsb.append("YearMonth = ?, ");
		sqlsb.append("VoucherNo = ?, ");
		sqlsb.append("ExchangeRate = ?, ");
		sqlsb.append("PlanFeeCNY = ?, ");
		sqlsb.append("PayRefFee = ?, ");
		sqlsb.append("RealPayRefFee = ?, ");
		sqlsb.append("Flag = ? ");
		sqlsb.append("WHERE ");
		sqlsb.append("AccNo = ? And ");
		sqlsb.append("PayAccNo = ? And ");
		sqlsb.append("PayNo = ?");
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		dbManager.prepareStatement(sqlsb.toString());
		// Parameter order differs from insert: the 35 SET values take indexes 1 to 35. The key
		// parts AccNo, PayAccNo and PayNo take 36, 37 and 38 for the WHERE clause.
		dbManager.setString(1, prpJreinsFeeDto.getOptType());
		dbManager.setString(2, prpJreinsFeeDto.getAccType());
		dbManager.setString(3, prpJreinsFeeDto.getAccKind());
		dbManager.setString(4, prpJreinsFeeDto.getComCode());
		dbManager.setString(5, prpJreinsFeeDto.getTreatyType());
		dbManager.setString(6, prpJreinsFeeDto.getTreatyNo());
		dbManager.setString(7, prpJreinsFeeDto.getSectionNo());
		dbManager.setString(8, prpJreinsFeeDto.getTreatyName());
		dbManager.setString(9, prpJreinsFeeDto.getAccPeriod());
		dbManager.setString(10, prpJreinsFeeDto.getReinsType());
		dbManager.setString(11, prpJreinsFeeDto.getReinsCode());
		dbManager.setString(12, prpJreinsFeeDto.getReinsName());
		dbManager.setString(13, prpJreinsFeeDto.getUwYear());
		dbManager.setString(14, prpJreinsFeeDto.getClassCode());
		dbManager.setString(15, prpJreinsFeeDto.getRiskCode());
		dbManager.setString(16, prpJreinsFeeDto.getCurrency1());
		dbManager.setDouble(17, prpJreinsFeeDto.getPlanFee());
		dbManager.setString(18, prpJreinsFeeDto.getRemark());
		dbManager.setString(19, prpJreinsFeeDto.getSepeFlag());
		dbManager.setString(20, prpJreinsFeeDto.getMakeComCode());
		dbManager.setDateTime(21, prpJreinsFeeDto.getAccDate());
		dbManager.setString(22, prpJreinsFeeDto.getCreaterCode());
		dbManager.setDateTime(23, prpJreinsFeeDto.getCreateDate());
		dbManager.setString(24, prpJreinsFeeDto.getBelongType());
		dbManager.setString(25, prpJreinsFeeDto.getCenterCode());
		dbManager.setString(26, prpJreinsFeeDto.getBranchCode());
		dbManager.setString(27, prpJreinsFeeDto.getAccBookType());
		dbManager.setString(28, prpJreinsFeeDto.getAccBookCode());
		dbManager.setString(29, prpJreinsFeeDto.getYearMonth());
		dbManager.setString(30, prpJreinsFeeDto.getVoucherNo());
		dbManager.setDouble(31, prpJreinsFeeDto.getExchangeRate());
		dbManager.setDouble(32, prpJreinsFeeDto.getPlanFeeCNY());
		dbManager.setDouble(33, prpJreinsFeeDto.getPayRefFee());
		dbManager.setDouble(34, prpJreinsFeeDto.getRealPayRefFee());
		dbManager.setString(35, prpJreinsFeeDto.getFlag());
		dbManager.setString(36, prpJreinsFeeDto.getAccNo());
		dbManager.setString(37, prpJreinsFeeDto.getPayAccNo());
		dbManager.setInt(38, prpJreinsFeeDto.getPayNo());
		dbManager.executePreparedUpdate();
	}

	/** 根据主键查找数据表中对应的记录 */
	public PrpJreinsFeeDto findByPrimaryKey(String accNo, String payAccNo, int payNo) throws Exception {
		// Returns null when no row matches, so callers must check the result. If several rows
		// matched, only the first one read is mapped.
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("SELECT ");
		sqlsb.append("AccNo,");
		sqlsb.append("PayAccNo,");
		sqlsb.append("PayNo,");
		sqlsb.append("OptType,");
		sqlsb.append("AccType,");
		sqlsb.append("AccKind,");
		sqlsb.append("ComCode,");
		sqlsb.append("TreatyType,");
		sqlsb.append("TreatyNo,");
		sqlsb.append("SectionNo,");
		sqlsb.append("TreatyName,");
		sqlsb.append("AccPeriod,");
		sqlsb.append("ReinsType,");
		sqlsb.append("ReinsCode,");
		sqlsb.append("ReinsName,");
		sqlsb.append("UwYear,");
		sqlsb.append("ClassCode,");
		sqlsb.append("RiskCode,");
		sqlsb.append("Currency1,");
		sqlsb.append("PlanFee,");
		sqlsb.append("Remark,");
		sqlsb.append("SepeFlag,");
		sqlsb.append("MakeComCode,");
		sqlsb.append("AccDate,");
		sqlsb.append("CreaterCode,");
		sqlsb.append("CreateDate,");
		sqlsb.append("BelongType,");
		sqlsb.append("CenterCode,");
		sqlsb.append("BranchCode,");
		sqlsb.append("AccBookType,");
		sqlsb.append("AccBookCode,");
		sqlsb.append("YearMonth,");
		sqlsb.append("VoucherNo,");
		sqlsb.append("ExchangeRate,");
		sqlsb.append("PlanFeeCNY,");
		sqlsb.append("PayRefFee,");
		sqlsb.append("RealPayRefFee,");
		sqlsb.append("Flag ");
		sqlsb.append("FROM PrpJreinsFee ");
		sqlsb.append("WHERE ");
		sqlsb.append("AccNo = ? And ");
		sqlsb.append("PayAccNo = ? And ");
		sqlsb.append("PayNo = ?");
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		dbManager.prepareStatement(sqlsb.toString());
		dbManager.setString(1, accNo);
		dbManager.setString(2, payAccNo);
		dbManager.setInt(3, payNo);
		ResultSet rset = dbManager.executePreparedQuery();
		PrpJreinsFeeDto prpJreinsFeeDto = null;
		// Column indexes follow the SELECT list, which has the same order as the insert, so index
		// 20 is PlanFee and index 24 is AccDate.
		if (rset.next()) {
			prpJreinsFeeDto = new PrpJreinsFeeDto();
			prpJreinsFeeDto.setAccNo(dbManager.getString(rset, 1));
			prpJreinsFeeDto.setPayAccNo(dbManager.getString(rset, 2));
			prpJreinsFeeDto.setPayNo(dbManager.getInt(rset, 3));
			prpJreinsFeeDto.setOptType(dbManager.getString(rset, 4));
			prpJreinsFeeDto.setAccType(dbManager.getString(rset, 5));
			prpJreinsFeeDto.setAccKind(dbManager.getString(rset, 6));
			prpJreinsFeeDto.setComCode(dbManager.getString(rset, 7));
			prpJreinsFeeDto.setTreatyType(dbManager.getString(rset, 8));
			prpJreinsFeeDto.setTreatyNo(dbManager.getString(rset, 9));
			prpJreinsFeeDto.setSectionNo(dbManager.getString(rset, 10));
			prpJreinsFeeDto.setTreatyName(dbManager.getString(rset, 11));
			prpJreinsFeeDto.setAccPeriod(dbManager.getString(rset, 12));
			prpJreinsFeeDto.setReinsType(dbManager.getString(rset, 13));
			prpJreinsFeeDto.setReinsCode(dbManager.getString(rset, 14));
			prpJreinsFeeDto.setReinsName(dbManager.getString(rset, 15));
			prpJreinsFeeDto.setUwYear(dbManager.getString(rset, 16));
			prpJreinsFeeDto.setClassCode(dbManager.getString(rset, 17));
			prpJreinsFeeDto.setRiskCode(dbManager.getString(rset, 18));
			prpJreinsFeeDto.setCurrency1(dbManager.getString(rset, 19));
			prpJreinsFeeDto.setPlanFee(dbManager.getDouble(rset, 20));
			prpJreinsFeeDto.setRemark(dbManager.getString(rset, 21));
			prpJreinsFeeDto.setSepeFlag(dbManager.getString(rset, 22));
			prpJreinsFeeDto.setMakeComCode(dbManager.getString(rset, 23));
			// AccDate and CreateDate are read with getDateTime using the same first argument, 13,
			// in both places, matching the setDateTime used when writing.
			prpJreinsFeeDto.setAccDate(dbManager.getDateTime(rset, 13, 24));
			prpJreinsFeeDto.setCreaterCode(dbManager.getString(rset, 25));
			prpJreinsFeeDto.setCreateDate(dbManager.getDateTime(rset, 13, 26));
			prpJreinsFeeDto.setBelongType(dbManager.getString(rset, 27));
			prpJreinsFeeDto.setCenterCode(dbManager.getString(rset, 28));
			prpJreinsFeeDto.setBranchCode(dbManager.getString(rset, 29));
			prpJreinsFeeDto.setAccBookType(dbManager.getString(rset, 30));
			prpJreinsFeeDto.setAccBookCode(dbManager.getString(rset, 31));
			prpJreinsFeeDto.setYearMonth(dbManager.getString(rset, 32));
			prpJreinsFeeDto.setVoucherNo(dbManager.getString(rset, 33));
			prpJreinsFeeDto.setExchangeRate(dbManager.getDouble(rset, 34));
			prpJreinsFeeDto.setPlanFeeCNY(dbManager.getDouble(rset, 35));
			prpJreinsFeeDto.setPayRefFee(dbManager.getDouble(rset, 36));
			prpJreinsFeeDto.setRealPayRefFee(dbManager.getDouble(rset, 37));
			prpJreinsFeeDto.setFlag(dbManager.getString(rset, 38));
		}
		// On the normal path, next() has been called at most once before the result set is closed.
		rset.close();
		return prpJreinsFeeDto;
	}

	/** 根据Where语句查询PrpJreinsFee, Start为页号(大于0时分页), Rownum为每页行数 */
	public Collection findByConditions(String strWhere, int Start, int Rownum) throws Exception {
		// Start and Rownum page the result. A Start of 0 or below returns every row, and Start 1
		// returns the first Rownum rows. A larger Start first skips Rownum*(Start-1) rows: Start=3
		// with Rownum=20 skips 40 rows and returns rows 41 to 60.
		StringBuffer sqlsb = new StringBuffer(200);
		sqlsb.append("SELECT ");
		sqlsb.append("AccNo,");
		sqlsb.append("PayAccNo,");
		sqlsb.append("PayNo,");
		sqlsb.append("OptType,");
		sqlsb.append("AccType,");
		sqlsb.append("AccKind,");
		sqlsb.append("ComCode,");
		sqlsb.append("TreatyType,");
		sqlsb.append("TreatyNo,");
		sqlsb.append("SectionNo,");
		sqlsb.append("TreatyName,");
		sqlsb.append("AccPeriod,");
		sqlsb.append("ReinsType,");
		sqlsb.append("ReinsCode,");
		sqlsb.append("ReinsName,");
		sqlsb.append("UwYear,");
		sqlsb.append("ClassCode,");
		sqlsb.append("RiskCode,");
		sqlsb.append("Currency1,");
		sqlsb.append("PlanFee,");
		sqlsb.append("Remark,");
		sqlsb.append("SepeFlag,");
		sqlsb.append("MakeComCode,");
		sqlsb.append("AccDate,");
		sqlsb.append("CreaterCode,");
		sqlsb.append("CreateDate,");
		sqlsb.append("BelongType,");
		sqlsb.append("CenterCode,");
		sqlsb.append("BranchCode,");
		sqlsb.append("AccBookType,");
		sqlsb.append("AccBookCode,");
		sqlsb.append("YearMonth,");
		sqlsb.append("VoucherNo,");
		sqlsb.append("ExchangeRate,");
		sqlsb.append("PlanFeeCNY,");
		sqlsb.append("PayRefFee,");
		sqlsb.append("RealPayRefFee,");
		sqlsb.append("Flag ");
		sqlsb.append("FROM PrpJreinsFee WHERE ");
		// strWhere is appended verbatim after WHERE, so it must be a complete condition without
		// the WHERE keyword. It may end with ORDER BY, and it is not bound as a parameter.
		sqlsb.append(strWhere);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		// Runs the finished text with executeQuery; no parameters are bound on this path.
		ResultSet rset = dbManager.executeQuery(sqlsb.toString());
		int i = 0;
		if (Start > 1) {
			dbManager.locate(rset, Rownum * (Start - 1));
		}
		// Rownum is only the list's initial capacity, so with Rownum 0 the list still grows as
		// rows are added.
		Collection prpJreinsFeeDtoCol = new ArrayList(Rownum);
		PrpJreinsFeeDto prpJreinsFeeDto = null;
		while (rset.next()) {
			i++;
			// i counts rows read after any skip. When paging, reading row number Rownum+1 ends the
			// loop before that row is mapped.
			if (Start > 0) {
				if (i > Rownum) {
					break;
				}
			}
			prpJreinsFeeDto = new PrpJreinsFeeDto();
			prpJreinsFeeDto.setAccNo(dbManager.getString(rset, 1));
			prpJreinsFeeDto.setPayAccNo(dbManager.getString(rset, 2));
			prpJreinsFeeDto.setPayNo(dbManager.getInt(rset, 3));
			prpJreinsFeeDto.setOptType(dbManager.getString(rset, 4));
			prpJreinsFeeDto.setAccType(dbManager.getString(rset, 5));
			prpJreinsFeeDto.setAccKind(dbManager.getString(rset, 6));
			prpJreinsFeeDto.setComCode(dbManager.getString(rset, 7));
			prpJreinsFeeDto.setTreatyType(dbManager.getString(rset, 8));
			prpJreinsFeeDto.setTreatyNo(dbManager.getString(rset, 9));
			prpJreinsFeeDto.setSectionNo(dbManager.getString(rset, 10));
			prpJreinsFeeDto.setTreatyName(dbManager.getString(rset, 11));
			prpJreinsFeeDto.setAccPeriod(dbManager.getString(rset, 12));
			prpJreinsFeeDto.setReinsType(dbManager.getString(rset, 13));
			prpJreinsFeeDto.setReinsCode(dbManager.getString(rset, 14));
			prpJreinsFeeDto.setReinsName(dbManager.getString(rset, 15));
			prpJreinsFeeDto.setUwYear(dbManager.getString(rset, 16));
			prpJreinsFeeDto.setClassCode(dbManager.getString(rset, 17));
			prpJreinsFeeDto.setRiskCode(dbManager.getString(rset, 18));
			prpJreinsFeeDto.setCurrency1(dbManager.getString(rset, 19));
			prpJreinsFeeDto.setPlanFee(dbManager.getDouble(rset, 20));
			prpJreinsFeeDto.setRemark(dbManager.getString(rset, 21));
			prpJreinsFeeDto.setSepeFlag(dbManager.getString(rset, 22));
			prpJreinsFeeDto.setMakeComCode(dbManager.getString(rset, 23));
			prpJreinsFeeDto.setAccDate(dbManager.getDateTime(rset, 13, 24));
			prpJreinsFeeDto.setCreaterCode(dbManager.getString(rset, 25));
			prpJreinsFeeDto.setCreateDate(dbManager.getDateTime(rset, 13, 26));
			prpJreinsFeeDto.setBelongType(dbManager.getString(rset, 27));
			prpJreinsFeeDto.setCenterCode(dbManager.getString(rset, 28));
			prpJreinsFeeDto.setBranchCode(dbManager.getString(rset, 29));
			prpJreinsFeeDto.setAccBookType(dbManager.getString(rset, 30));
			prpJreinsFeeDto.setAccBookCode(dbManager.getString(rset, 31));
			prpJreinsFeeDto.setYearMonth(dbManager.getString(rset, 32));
			prpJreinsFeeDto.setVoucherNo(dbManager.getString(rset, 33));
			prpJreinsFeeDto.setExchangeRate(dbManager.getDouble(rset, 34));
			prpJreinsFeeDto.setPlanFeeCNY(dbManager.getDouble(rset, 35));
			prpJreinsFeeDto.setPayRefFee(dbManager.getDouble(rset, 36));
			prpJreinsFeeDto.setRealPayRefFee(dbManager.getDouble(rset, 37));
			prpJreinsFeeDto.setFlag(dbManager.getString(rset, 38));
			prpJreinsFeeDtoCol.add(prpJreinsFeeDto);
		}
		rset.close();
		return prpJreinsFeeDtoCol;
	}

	/** 根据Where语句查询PrpJreinsFee */
	public Collection findByConditions(String strWhere) throws Exception {
		// Start 0 turns paging off, so every matching row is returned, and Rownum 0 then serves
		// only as the list's initial capacity.
		return findByConditions(strWhere, 0, 0);
	}

	/** 根据Where语句删除数据 PrpJreinsFee */
	public int deleteByConditions(String strWhere) throws Exception {
		// Deletes every row the caller's condition matches and returns the affected-row count from
		// executeUpdate. The condition text is used verbatim, as in findByConditions.
		StringBuffer sqlsb = new StringBuffer(100);
		sqlsb.append("DELETE FROM PrpJreinsFee WHERE ");
		sqlsb.append(strWhere);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		return dbManager.executeUpdate(sqlsb.toString());
	}

	/** 根据Where语句查询PrpJreinsFee的数目 */
	public int getCount(String strWhere) throws Exception {
		int iReturnValue = -1;
		StringBuffer sqlsb = new StringBuffer(100);
		sqlsb.append("SELECT count(*) FROM PrpJreinsFee WHERE ");
		sqlsb.append(strWhere);
		if (logger.isDebugEnabled()) {
			logger.debug(sqlsb.toString());
		}
		ResultSet rset = dbManager.executeQuery(sqlsb.toString());
		// count(*) over a plain condition yields one row, and its first column replaces the -1
		// start value. For example, a condition matching 7 rows returns 7.
		rset.next();
		iReturnValue = dbManager.getInt(rset, 1);
		rset.close();
		return iReturnValue;
	}

	static {
		// Obtains the class-wide logger keyed by this class when the class is initialised.
		logger = Logger.getLogger(DBPrpJreinsFeeBase.class);
	}
}
