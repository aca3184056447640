/*
 * Maps rows of the IntfMainVoucher table to IntfMainVoucherDto objects and back, with single
 * insert, batch insert, update, delete, lookup and count operations. Every operation goes through
 * the one DBManager given to the constructor: statements with placeholders are prepared, bound by
 * position and then executed, while the condition-based methods splice caller text into the SQL
 * and run it directly. A row is identified by six key columns, CenterCode, BranchCode, YearMonth,
 * VoucherNo, AccBookType and AccBookCode, which the key-based delete, update and lookup all match
 * on. When debug logging is on, most methods also log a readable copy of their statement with the
 * values written in.
 */
package com.sylarix.payment.resource.dtofactory.domain;

import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Instances carry only the DBManager reference; the logger and its Class object are static, so all
 * instances share them.
 */
public class DBIntfMainVoucherBase {
	/**
	 * Runs every statement. No statement handle is passed back to this class, so between
	 * prepareStatement and the execute call the pending statement lives inside the manager, and
	 * each method relies on nothing else preparing a statement on it in between.
	 */
	protected DBManager dbManager = null;
	/**
	 * Created once in the static block below and used by every method to check and write debug
	 * output.
	 */
	private static Logger logger;
	/**
	 * Class object of this class, used only to create the logger.
	 */
	static Class ownClass;
	static{
		if(ownClass==null){
			try{
				ownClass = Class.forName("com.sylarix.payment.resource.dtofactory.domain.DBIntfMainVoucherBase");
			}catch (ClassNotFoundException ex){
				// A failed lookup is rethrown as an Error, so class initialization fails instead
				// of leaving the logger null.
				throw new NoClassDefFoundError(ex.getMessage());
			}
		}
		logger= Logger.getLogger(ownClass);
	}

	/**
	 * The manager is stored as given with no null check, so a null manager first shows up as a
	 * NullPointerException on the first operation.
	 */
	public DBIntfMainVoucherBase(DBManager dbManager) {
		this.dbManager = dbManager;
	}

	/**
	 * Inserts one DTO as a new row filling all 21 columns. Parameter positions 1 to 21 follow the
	 * column list order exactly, so adding or moving a column means changing the list, the
	 * placeholder count and every setter index together.
	 */
	public void insert(IntfMainVoucherDto intfMainVoucherDto) throws Exception {
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("INSERT INTO IntfMainVoucher (");
		strSql.append("VoucherType,");
		strSql.append("GenerateWay,");
		strSql.append("CenterCode,");
		strSql.append("BranchCode,");
		strSql.append("YearMonth,");
		strSql.append("VoucherNo,");
		strSql.append("AccBookType,");
		strSql.append("AccBookCode,");
		strSql.append("VoucherDate,");
		strSql.append("AuxNumber,");
		strSql.append("OperatorBranch,");
		strSql.append("OperatorCode,");
		strSql.append("ApproverBranch,");
		strSql.append("ApproverCode,");
		strSql.append("GeneBranch,");
		strSql.append("GeneCode,");
		strSql.append("ApproveDate,");
		strSql.append("GeneDate,");
		strSql.append("VoucherFlag,");
		strSql.append("ErrorReason,");
		strSql.append("Flag ");
		strSql.append(") ");
		// Built only when debug is enabled, so the getters run twice in that case. It copies
		// strSql before the placeholder VALUES clause is appended, then adds literal values; the
		// result is only logged, never executed. AuxNumber is written unquoted, and a null getter
		// result prints as the text null.
		if (this.logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append(strSql.toString());
			debugSql.append("VALUES(");
			debugSql.append("'").append(intfMainVoucherDto.getVoucherType()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getGenerateWay()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getCenterCode()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getBranchCode()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getYearMonth()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getVoucherNo()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getAccBookType()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getAccBookCode()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getVoucherDate()).append("',");
			debugSql.append("").append(intfMainVoucherDto.getAuxNumber()).append(",");
			debugSql.append("'").append(intfMainVoucherDto.getOperatorBranch()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getOperatorCode()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getApproverBranch()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getApproverCode()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getGeneBranch()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getGeneCode()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getApproveDate()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getGeneDate()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getVoucherFlag()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getErrorReason()).append("',");
			debugSql.append("'").append(intfMainVoucherDto.getFlag()).append("')");
			this.logger.debug(debugSql.toString());
		}
		// One placeholder for each of the 21 listed columns, in the same order as the list above.
		strSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		this.dbManager.prepareStatement(strSql.toString());
		this.dbManager.setString(1, intfMainVoucherDto.getVoucherType());
		this.dbManager.setString(2, intfMainVoucherDto.getGenerateWay());
		this.dbManager.setString(3, intfMainVoucherDto.getCenterCode());
		this.dbManager.setString(4, intfMainVoucherDto.getBranchCode());
		this.dbManager.setString(5, intfMainVoucherDto.getYearMonth());
		this.dbManager.setString(6, intfMainVoucherDto.getVoucherNo());
		this.dbManager.setString(7, intfMainVoucherDto.getAccBookType());
		this.dbManager.setString(8, intfMainVoucherDto.getAccBookCode());
		// Dates are bound through setDateTime and AuxNumber through setInt; every other column is
		// bound as a string.
		this.dbManager.setDateTime(9, intfMainVoucherDto.getVoucherDate());
		this.dbManager.setInt(10, intfMainVoucherDto.getAuxNumber());
		this.dbManager.setString(11, intfMainVoucherDto.getOperatorBranch());
		this.dbManager.setString(12, intfMainVoucherDto.getOperatorCode());
		this.dbManager.setString(13, intfMainVoucherDto.getApproverBranch());
		this.dbManager.setString(14, intfMainVoucherDto.getApproverCode());
		this.dbManager.setString(15, intfMainVoucherDto.getGeneBranch());
		this.dbManager.setString(16, intfMainVoucherDto.getGeneCode());
		this.dbManager.setDateTime(17, intfMainVoucherDto.getApproveDate());
		this.dbManager.setDateTime(18, intfMainVoucherDto.getGeneDate());
		this.dbManager.setString(19, intfMainVoucherDto.getVoucherFlag());
		this.dbManager.setString(20, intfMainVoucherDto.getErrorReason());
		this.dbManager.setString(21, intfMainVoucherDto.getFlag());
		// Any failure from the manager propagates as the declared Exception; nothing here catches
		// it.
		this.dbManager.executePreparedUpdate();
	}

	/**
	 * Inserts every element of the collection using one prepared statement and a single batch
	 * execution instead of preparing per row. Each element must be an IntfMainVoucherDto; any
	 * other type fails the cast with ClassCastException partway through, after earlier elements
	 * were already added to the batch.
	 */
	public void insertAll(Collection collection) throws Exception {
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("INSERT INTO IntfMainVoucher (");
		strSql.append("VoucherType,");
		strSql.append("GenerateWay,");
		strSql.append("CenterCode,");
		strSql.append("BranchCode,");
		strSql.append("YearMonth,");
		strSql.append("VoucherNo,");
		strSql.append("AccBookType,");
		strSql.append("AccBookCode,");
		strSql.append("VoucherDate,");
		strSql.append("AuxNumber,");
		strSql.append("OperatorBranch,");
		strSql.append("OperatorCode,");
		strSql.append("ApproverBranch,");
		strSql.append("ApproverCode,");
		strSql.append("GeneBranch,");
		strSql.append("GeneCode,");
		strSql.append("ApproveDate,");
		strSql.append("GeneDate,");
		strSql.append("VoucherFlag,");
		strSql.append("ErrorReason,");
		strSql.append("Flag ");
		strSql.append(") ");
		// Only the placeholder form is logged here, since the values differ for each element.
		strSql.append("VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		if (this.logger.isDebugEnabled()) {
			this.logger.debug(strSql.toString());
		}
		this.dbManager.prepareStatement(strSql.toString());
		IntfMainVoucherDto intfMainVoucherDto = null;
		Iterator iter = collection.iterator();
		while (iter.hasNext()) {
			// The DTO variable is reused across iterations; every pass rebinds all 21 positions
			// before addBatch, in the same order as insert, so each batch entry gets this
			// element's values.
			intfMainVoucherDto = (IntfMainVoucherDto) iter.next();
			dbManager.setString(1, intfMainVoucherDto.getVoucherType());
			dbManager.setString(2, intfMainVoucherDto.getGenerateWay());
			dbManager.setString(3, intfMainVoucherDto.getCenterCode());
			dbManager.setString(4, intfMainVoucherDto.getBranchCode());
			dbManager.setString(5, intfMainVoucherDto.getYearMonth());
			dbManager.setString(6, intfMainVoucherDto.getVoucherNo());
			dbManager.setString(7, intfMainVoucherDto.getAccBookType());
			dbManager.setString(8, intfMainVoucherDto.getAccBookCode());
			dbManager.setDateTime(9, intfMainVoucherDto.getVoucherDate());
			dbManager.setInt(10, intfMainVoucherDto.getAuxNumber());
			dbManager.setString(11, intfMainVoucherDto.getOperatorBranch());
			dbManager.setString(12, intfMainVoucherDto.getOperatorCode());
			dbManager.setString(13, intfMainVoucherDto.getApproverBranch());
			dbManager.setString(14, intfMainVoucherDto.getApproverCode());
			dbManager.setString(15, intfMainVoucherDto.getGeneBranch());
			dbManager.setString(16, intfMainVoucherDto.getGeneCode());
			dbManager.setDateTime(17, intfMainVoucherDto.getApproveDate());
			dbManager.setDateTime(18, intfMainVoucherDto.getGeneDate());
			dbManager.setString(19, intfMainVoucherDto.getVoucherFlag());
			dbManager.setString(20, intfMainVoucherDto.getErrorReason());
			dbManager.setString(21, intfMainVoucherDto.getFlag());
			this.dbManager.addBatch();
		}
		// One call sends every queued row; it is reached even when the collection was empty and
		// nothing was added.
		this.dbManager.executePreparedUpdateBatch();
	}

	/**
	 * Deletes the row whose six key columns equal the arguments, each bound as a string in the
	 * order of the WHERE clause.
	 */
	public void delete(String CenterCode, String BranchCode, String YearMonth, String VoucherNo,
			String AccBookType, String AccBookCode) throws Exception {
		StringBuffer strSql = new StringBuffer(100);
		strSql.append("DELETE FROM IntfMainVoucher ");
		// Copies strSql while it still ends at the table name, then writes the key values into the
		// WHERE clause for the log only.
		if (this.logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append(strSql.toString());
			debugSql.append("WHERE ");
			debugSql.append("CenterCode=").append("'").append(CenterCode).append("' AND ");
			debugSql.append("BranchCode=").append("'").append(BranchCode).append("' AND ");
			debugSql.append("YearMonth=").append("'").append(YearMonth).append("' AND ");
			debugSql.append("VoucherNo=").append("'").append(VoucherNo).append("' AND ");
			debugSql.append("AccBookType=").append("'").append(AccBookType).append("' AND ");
			debugSql.append("AccBookCode=").append("'").append(AccBookCode).append("'");
			this.logger.debug(debugSql.toString());
		}
		// Placeholders 1 to 6 match the argument order CenterCode through AccBookCode, and the
		// setters below follow that same order.
		strSql.append("WHERE ");
		strSql.append("CenterCode = ? And ");
		strSql.append("BranchCode = ? And ");
		strSql.append("YearMonth = ? And ");
		strSql.append("VoucherNo = ? And ");
		strSql.append("AccBookType = ? And ");
		strSql.append("AccBookCode = ?");
		// Prepared only after the log copy was taken, so the logged text never contains
		// placeholders.
		this.dbManager.prepareStatement(strSql.toString());
		this.dbManager.setString(1, CenterCode);
		this.dbManager.setString(2, BranchCode);
		this.dbManager.setString(3, YearMonth);
		this.dbManager.setString(4, VoucherNo);
		this.dbManager.setString(5, AccBookType);
		this.dbManager.setString(6, AccBookCode);
		this.dbManager.executePreparedUpdate();
	}

	/**
	 * Rewrites the 15 non-key columns of the row selected by the DTO's six key fields. The key
	 * columns are never in the SET list, so a changed key value in the DTO selects a different row
	 * rather than altering the key.
	 */
	public void update(IntfMainVoucherDto intfMainVoucherDto) throws Exception {
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("UPDATE IntfMainVoucher SET ");
		strSql.append("VoucherType = ?, ");
		strSql.append("GenerateWay = ?, ");
		strSql.append("VoucherDate = ?, ");
		strSql.append("AuxNumber = ?, ");
		strSql.append("OperatorBranch = ?, ");
		strSql.append("OperatorCode = ?, ");
		strSql.append("ApproverBranch = ?, ");
		strSql.append("ApproverCode = ?, ");
		strSql.append("GeneBranch = ?, ");
		strSql.append("GeneCode = ?, ");
		strSql.append("ApproveDate = ?, ");
		strSql.append("GeneDate = ?, ");
		strSql.append("VoucherFlag = ?, ");
		strSql.append("ErrorReason = ?, ");
		strSql.append("Flag = ? ");
		// The log copy does not reuse strSql; it writes the SET clause again with the values in
		// place, then the key WHERE clause, and dates print in their own string form inside
		// quotes.
		if (this.logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append("UPDATE IntfMainVoucher SET ");
			debugSql.append(new StringBuffer("VoucherType = '").append(intfMainVoucherDto.getVoucherType()).append("', ").toString());
			debugSql.append(new StringBuffer("GenerateWay = '").append(intfMainVoucherDto.getGenerateWay()).append("', ").toString());
			debugSql.append(new StringBuffer("VoucherDate = '").append(intfMainVoucherDto.getVoucherDate()).append("', ").toString());
			debugSql.append(new StringBuffer("AuxNumber = ").append(intfMainVoucherDto.getAuxNumber()).append(", ").toString());
			debugSql.append(new StringBuffer("OperatorBranch = '").append(intfMainVoucherDto.getOperatorBranch()).append("', ").toString());
			debugSql.append(new StringBuffer("OperatorCode = '").append(intfMainVoucherDto.getOperatorCode()).append("', ").toString());
			debugSql.append(new StringBuffer("ApproverBranch = '").append(intfMainVoucherDto.getApproverBranch()).append("', ").toString());
			debugSql.append(new StringBuffer("ApproverCode = '").append(intfMainVoucherDto.getApproverCode()).append("', ").toString());
			debugSql.append(new StringBuffer("GeneBranch = '").append(intfMainVoucherDto.getGeneBranch()).append("', ").toString());
			debugSql.append(new StringBuffer("GeneCode = '").append(intfMainVoucherDto.getGeneCode()).append("', ").toString());
			debugSql.append(new StringBuffer("ApproveDate = '").append(intfMainVoucherDto.getApproveDate()).append("', ").toString());
			debugSql.append(new StringBuffer("GeneDate = '").append(intfMainVoucherDto.getGeneDate()).append("', ").toString());
			debugSql.append(new StringBuffer("VoucherFlag = '").append(intfMainVoucherDto.getVoucherFlag()).append("', ").toString());
			debugSql.append(new StringBuffer("ErrorReason = '").append(intfMainVoucherDto.getErrorReason()).append("', ").toString());
			debugSql.append(new StringBuffer("Flag = '").append(intfMainVoucherDto.getFlag()).append("' ").toString());
			debugSql.append("WHERE ");
			debugSql.append("CenterCode=").append("'").append(intfMainVoucherDto.getCenterCode()).append("' AND ");
			debugSql.append("BranchCode=").append("'").append(intfMainVoucherDto.getBranchCode()).append("' AND ");
			debugSql.append("YearMonth=").append("'").append(intfMainVoucherDto.getYearMonth()).append("' AND ");
			debugSql.append("VoucherNo=").append("'").append(intfMainVoucherDto.getVoucherNo()).append("' AND ");
			debugSql.append("AccBookType=").append("'").append(intfMainVoucherDto.getAccBookType()).append("' AND ");
			debugSql.append("AccBookCode=").append("'").append(intfMainVoucherDto.getAccBookCode()).append("'");
			this.logger.debug(debugSql.toString());
		}
		// The WHERE clause comes after the SET list, so its placeholders are numbered 16 to 21.
		strSql.append("WHERE ");
		strSql.append("CenterCode = ? And ");
		strSql.append("BranchCode = ? And ");
		strSql.append("YearMonth = ? And ");
		strSql.append("VoucherNo = ? And ");
		strSql.append("AccBookType = ? And ");
		strSql.append("AccBookCode = ?");
		this.dbManager.prepareStatement(strSql.toString());
		// Positions 1 to 15 bind the SET values in clause order and 16 to 21 bind the key values;
		// for example VoucherNo goes to position 19 here but to 6 in insert.
		this.dbManager.setString(1, intfMainVoucherDto.getVoucherType());
		this.dbManager.setString(2, intfMainVoucherDto.getGenerateWay());
		this.dbManager.setDateTime(3, intfMainVoucherDto.getVoucherDate());
		this.dbManager.setInt(4, intfMainVoucherDto.getAuxNumber());
		this.dbManager.setString(5, intfMainVoucherDto.getOperatorBranch());
		this.dbManager.setString(6, intfMainVoucherDto.getOperatorCode());
		this.dbManager.setString(7, intfMainVoucherDto.getApproverBranch());
		this.dbManager.setString(8, intfMainVoucherDto.getApproverCode());
		this.dbManager.setString(9, intfMainVoucherDto.getGeneBranch());
		this.dbManager.setString(10, intfMainVoucherDto.getGeneCode());
		this.dbManager.setDateTime(11, intfMainVoucherDto.getApproveDate());
		this.dbManager.setDateTime(12, intfMainVoucherDto.getGeneDate());
		this.dbManager.setString(13, intfMainVoucherDto.getVoucherFlag());
		this.dbManager.setString(14, intfMainVoucherDto.getErrorReason());
		this.dbManager.setString(15, intfMainVoucherDto.getFlag());
		this.dbManager.setString(16, intfMainVoucherDto.getCenterCode());
		this.dbManager.setString(17, intfMainVoucherDto.getBranchCode());
		this.dbManager.setString(18, intfMainVoucherDto.getYearMonth());
		this.dbManager.setString(19, intfMainVoucherDto.getVoucherNo());
		this.dbManager.setString(20, intfMainVoucherDto.getAccBookType());
		this.dbManager.setString(21, intfMainVoucherDto.getAccBookCode());
		this.dbManager.executePreparedUpdate();
	}

	/**
	 * Returns the row with the given six key values, or null when none matches. Only the first row
	 * read is used; if more rows matched, the rest are ignored.
	 */
	public IntfMainVoucherDto findByPrimaryKey(String CenterCode, String BranchCode, String YearMonth,
			String VoucherNo, String AccBookType, String AccBookCode) throws Exception {
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("SELECT ");
		strSql.append("VoucherType,");
		strSql.append("GenerateWay,");
		strSql.append("CenterCode,");
		strSql.append("BranchCode,");
		strSql.append("YearMonth,");
		strSql.append("VoucherNo,");
		strSql.append("AccBookType,");
		strSql.append("AccBookCode,");
		strSql.append("VoucherDate,");
		strSql.append("AuxNumber,");
		strSql.append("OperatorBranch,");
		strSql.append("OperatorCode,");
		strSql.append("ApproverBranch,");
		strSql.append("ApproverCode,");
		strSql.append("GeneBranch,");
		strSql.append("GeneCode,");
		strSql.append("ApproveDate,");
		strSql.append("GeneDate,");
		strSql.append("VoucherFlag,");
		strSql.append("ErrorReason,");
		strSql.append("Flag ");
		strSql.append("FROM IntfMainVoucher ");
		if (this.logger.isDebugEnabled()) {
			StringBuffer debugSql = new StringBuffer(strSql.length() * 4);
			debugSql.append(strSql.toString());
			debugSql.append("WHERE ");
			debugSql.append("CenterCode=").append("'").append(CenterCode).append("' AND ");
			debugSql.append("BranchCode=").append("'").append(BranchCode).append("' AND ");
			debugSql.append("YearMonth=").append("'").append(YearMonth).append("' AND ");
			debugSql.append("VoucherNo=").append("'").append(VoucherNo).append("' AND ");
			debugSql.append("AccBookType=").append("'").append(AccBookType).append("' AND ");
			debugSql.append("AccBookCode=").append("'").append(AccBookCode).append("'");
			this.logger.debug(debugSql.toString());
		}
		strSql.append("WHERE ");
		strSql.append("CenterCode = ? And ");
		strSql.append("BranchCode = ? And ");
		strSql.append("YearMonth = ? And ");
		strSql.append("VoucherNo = ? And ");
		strSql.append("AccBookType = ? And ");
		strSql.append("AccBookCode = ?");
		this.dbManager.prepareStatement(strSql.toString());
		this.dbManager.setString(1, CenterCode);
		this.dbManager.setString(2, BranchCode);
		this.dbManager.setString(3, YearMonth);
		this.dbManager.setString(4, VoucherNo);
		this.dbManager.setString(5, AccBookType);
		this.dbManager.setString(6, AccBookCode);
		// The returned ResultSet is owned by this method and closed below after reading.
		ResultSet rs = this.dbManager.executePreparedQuery();
		IntfMainVoucherDto intfMainVoucherDto = null;
		// Columns are read by position 1 to 21, matching the SELECT list order, so the list and
		// these indexes must change together.
		if (rs.next()) {
			intfMainVoucherDto = new IntfMainVoucherDto();
			intfMainVoucherDto.setVoucherType(this.dbManager.getString(rs, 1));
			intfMainVoucherDto.setGenerateWay(this.dbManager.getString(rs, 2));
			intfMainVoucherDto.setCenterCode(this.dbManager.getString(rs, 3));
			intfMainVoucherDto.setBranchCode(this.dbManager.getString(rs, 4));
			intfMainVoucherDto.setYearMonth(this.dbManager.getString(rs, 5));
			intfMainVoucherDto.setVoucherNo(this.dbManager.getString(rs, 6));
			intfMainVoucherDto.setAccBookType(this.dbManager.getString(rs, 7));
			intfMainVoucherDto.setAccBookCode(this.dbManager.getString(rs, 8));
			intfMainVoucherDto.setVoucherDate(this.dbManager.getDateTime(rs, 13, 9));
			intfMainVoucherDto.setAuxNumber(this.dbManager.getInt(rs, 10));
			intfMainVoucherDto.setOperatorBranch(this.dbManager.getString(rs, 11));
			intfMainVoucherDto.setOperatorCode(this.dbManager.getString(rs, 12));
			intfMainVoucherDto.setApproverBranch(this.dbManager.getString(rs, 13));
			intfMainVoucherDto.setApproverCode(this.dbManager.getString(rs, 14));
			intfMainVoucherDto.setGeneBranch(this.dbManager.getString(rs, 15));
			intfMainVoucherDto.setGeneCode(this.dbManager.getString(rs, 16));
			intfMainVoucherDto.setApproveDate(this.dbManager.getDateTime(rs, 13, 17));
			intfMainVoucherDto.setGeneDate(this.dbManager.getDateTime(rs, 13, 18));
			intfMainVoucherDto.setVoucherFlag(this.dbManager.getString(rs, 19));
			intfMainVoucherDto.setErrorReason(this.dbManager.getString(rs, 20));
			intfMainVoucherDto.setFlag(this.dbManager.getString(rs, 21));
		}
		// Closed on both the found and not-found paths before returning.
		rs.close();
		return intfMainVoucherDto;
	}

	/**
	 * Runs the select with the caller's text appended after WHERE as is and returns one page of
	 * DTOs. The text is neither bound nor escaped, so it must be a complete predicate such as
	 * CenterCode = '01', and it may carry an ORDER BY to fix which rows fall on each page.
	 * pageNumber counts from 1; with 0 or below, every matching row is returned.
	 */
	public Collection findByConditions(String findConditions, int pageNumber, int lineCount) throws Exception {
		StringBuffer strSql = new StringBuffer(200);
		strSql.append("SELECT ");
		strSql.append("VoucherType,");
		strSql.append("GenerateWay,");
		strSql.append("CenterCode,");
		strSql.append("BranchCode,");
		strSql.append("YearMonth,");
		strSql.append("VoucherNo,");
		strSql.append("AccBookType,");
		strSql.append("AccBookCode,");
		strSql.append("VoucherDate,");
		strSql.append("AuxNumber,");
		strSql.append("OperatorBranch,");
		strSql.append("OperatorCode,");
		strSql.append("ApproverBranch,");
		strSql.append("ApproverCode,");
		strSql.append("GeneBranch,");
		strSql.append("GeneCode,");
		strSql.append("ApproveDate,");
		strSql.append("GeneDate,");
		strSql.append("VoucherFlag,");
		strSql.append("ErrorReason,");
		strSql.append("Flag ");
		strSql.append("FROM IntfMainVoucher WHERE ");
		strSql.append(findConditions);
		if (this.logger.isDebugEnabled()) {
			this.logger.debug(strSql.toString());
		}
		// Executed as plain SQL rather than prepared, since the condition text arrives already
		// formed.
		ResultSet rs = this.dbManager.executeQuery(strSql.toString());
		// Counts rows read on this page, not columns.
		int colCount = 0;
		// For page 3 with lineCount 10, locate is asked to skip 10 * 2 = 20 rows, so reading
		// starts at the 21st; page 1 needs no skip, and pageNumber 0 or below never skips.
		if (pageNumber > 1) {
			this.dbManager.locate(rs, lineCount * (pageNumber - 1));
		}
		// lineCount is only the initial capacity; a negative value makes the ArrayList constructor
		// throw IllegalArgumentException before any row is read.
		Collection coll = new ArrayList(lineCount);
		IntfMainVoucherDto intfMainVoucherDto = null;
		while (rs.next()) {
			colCount++;
			// With lineCount 10, rows counted 1 to 10 are added and the loop stops on reading an
			// 11th, which is fetched but not added. With a positive pageNumber and lineCount 0 the
			// first row already breaks, giving an empty list; with pageNumber 0 or below this
			// limit is skipped.
			if ((pageNumber > 0) && (colCount > lineCount)) {
				break;
			}
			intfMainVoucherDto = new IntfMainVoucherDto();
			intfMainVoucherDto.setVoucherType(this.dbManager.getString(rs, 1));
			intfMainVoucherDto.setGenerateWay(this.dbManager.getString(rs, 2));
			intfMainVoucherDto.setCenterCode(this.dbManager.getString(rs, 3));
			intfMainVoucherDto.setBranchCode(this.dbManager.getString(rs, 4));
			intfMainVoucherDto.setYearMonth(this.dbManager.getString(rs, 5));
			intfMainVoucherDto.setVoucherNo(this.dbManager.getString(rs, 6));
			intfMainVoucherDto.setAccBookType(this.dbManager.getString(rs, 7));
			intfMainVoucherDto.setAccBookCode(this.dbManager.getString(rs, 8));
			intfMainVoucherDto.setVoucherDate(this.dbManager.getDateTime(rs, 13, 9));
			intfMainVoucherDto.setAuxNumber(this.dbManager.getInt(rs, 10));
			intfMainVoucherDto.setOperatorBranch(this.dbManager.getString(rs, 11));
			intfMainVoucherDto.setOperatorCode(this.dbManager.getString(rs, 12));
			intfMainVoucherDto.setApproverBranch(this.dbManager.getString(rs, 13));
			intfMainVoucherDto.setApproverCode(this.dbManager.getString(rs, 14));
			intfMainVoucherDto.setGeneBranch(this.dbManager.getString(rs, 15));
			intfMainVoucherDto.setGeneCode(this.dbManager.getString(rs, 16));
			intfMainVoucherDto.setApproveDate(this.dbManager.getDateTime(rs, 13, 17));
			intfMainVoucherDto.setGeneDate(this.dbManager.getDateTime(rs, 13, 18));
			intfMainVoucherDto.setVoucherFlag(this.dbManager.getString(rs, 19));
			intfMainVoucherDto.setErrorReason(this.dbManager.getString(rs, 20));
			intfMainVoucherDto.setFlag(this.dbManager.getString(rs, 21));
			coll.add(intfMainVoucherDto);
		}
		rs.close();
		return coll;
	}

	/**
	 * Passes page 0 and line count 0, which turns paging off so all matching rows are returned.
	 */
	public Collection findByConditions(String findConditions) throws Exception {
		return findByConditions(findConditions, 0, 0);
	}

	/**
	 * Deletes every row matching the caller's condition text, appended after WHERE unchanged, and
	 * returns the number the manager's executeUpdate reports.
	 */
	public int deleteByConditions(String conditions) throws Exception {
		StringBuffer strSql = new StringBuffer(100);
		strSql.append("DELETE FROM IntfMainVoucher WHERE ");
		strSql.append(conditions);
		if (this.logger.isDebugEnabled()) {
			this.logger.debug(strSql.toString());
		}
		int result = this.dbManager.executeUpdate(strSql.toString());
		return result;
	}

	/**
	 * Counts rows matching the caller's condition text, appended after WHERE unchanged, with no
	 * binding or escaping.
	 */
	public int getCount(String conditions) throws Exception {
		int count = - 1;
		StringBuffer strSql = new StringBuffer(100);
		strSql.append("SELECT count(*) FROM IntfMainVoucher WHERE ");
		strSql.append(conditions);
		if (this.logger.isDebugEnabled()) {
			this.logger.debug(strSql.toString());
		}
		ResultSet rs = this.dbManager.executeQuery(strSql.toString());
		// An aggregate count(*) without GROUP BY yields exactly one row, so the result of next is
		// not checked before column 1 is read.
		rs.next();
		// The -1 set above is replaced here whenever the query succeeds; a failing query throws
		// instead of returning it.
		count = this.dbManager.getInt(rs, 1);
		rs.close();
		return count;
	}
}
