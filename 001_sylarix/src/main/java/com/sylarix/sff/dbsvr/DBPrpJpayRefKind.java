/*
 * Stores and reads rows of the PrpJpayRefKind table, using the fields inherited from
 * PrpJpayRefKindSchema as the record. Most operations come in two forms. One takes a caller's
 * DbPool and only prepares, binds and runs a statement, so it joins whatever transaction the
 * caller holds. The other opens a pool on the PAYMENTDATASOURCE data source, wraps write
 * operations in a transaction, and closes the pool. A row is keyed by CertiType, CertiNo,
 * SerialNo, PayRefReason and ItemKindNo. Lookups either copy a row into this object or build new
 * schema objects from a caller's query.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJpayRefKindSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>ClassName: DBPrpJpayRefKind </p>
 * <p>Package：com.sylarix.sff.dbsvr</p>
 */
public class DBPrpJpayRefKind extends PrpJpayRefKindSchema {
	
	private static final long serialVersionUID = -7495813322319804122L;
	
	/**
	 * Binds the sixteen fields in the same order as the column list, with each placeholder taken
	 * by the index counter in turn. Adding a column means changing both the SQL and this sequence
	 * at the same position. Every value is bound as a string, including KindFee, KindFeeRate and
	 * RealPayRefFee.
	 */
	public void insert(DbPool dp) throws Exception {
		String strSQL = " Insert Into PrpJpayRefKind( CertiType, CertiNo, PolicyNo, SerialNo, PayRefReason, ItemKindNo, RiskCode, KindCode, ArticleCode, ClauseType, KindFee, KindFeeRate, ComCode, LossType, RealPayRefFee, Flag) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) ";
		
		dp.prepareStatement(strSQL);
		int index = 1;
		dp.setString(index++, getCertiType());
		dp.setString(index++, getCertiNo());
		dp.setString(index++, getPolicyNo());
		dp.setString(index++, getSerialNo());
		dp.setString(index++, getPayRefReason());
		dp.setString(index++, getItemKindNo());
		dp.setString(index++, getRiskCode());
		dp.setString(index++, getKindCode());
		dp.setString(index++, getArticleCode());
		dp.setString(index++, getClauseType());
		dp.setString(index++, getKindFee());
		dp.setString(index++, getKindFeeRate());
		dp.setString(index++, getComCode());
		dp.setString(index++, getLossType());
		dp.setString(index++, getRealPayRefFee());
		dp.setString(index++, getFlag());
		
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}
	
	/**
	 * Runs insert(dp) in a transaction on a pool of its own and commits only after the insert
	 * returns. Any exception rolls the transaction back and is rethrown to the caller.
	 */
	public void insert() throws Exception {
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dp.beginTransaction();
			insert(dp);
			dp.commitTransaction();
			dp.close();
		} catch (Exception ex) {
			dp.rollbackTransaction();
			dp.close();
			throw ex;
		} finally {
			dp.close();
		}
	}
	
	/**
	 * Removes rows that match all five key values, bound in the order of the Where clause. The
	 * pool's prepareStatement, executePreparedUpdate and closePreparedStatement must be called in
	 * that order, as in the other methods.
	 */
	public void delete(DbPool dp , String certiType , String certiNo , String serialNo , String payRefReason , String itemKindNo) throws Exception {
		String strSQL = " Delete From PrpJpayRefKind Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And ItemKindNo = ? ";
		dp.prepareStatement(strSQL);
		int index = 1;
		dp.setString(index++, certiType);
		dp.setString(index++, certiNo);
		dp.setString(index++, serialNo);
		dp.setString(index++, payRefReason);
		dp.setString(index++, itemKindNo);
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}
	
	/**
	 * Gives delete(dp, ...) the same transaction and rollback handling as insert().
	 */
	public void delete(String certiType , String certiNo , String serialNo , String payRefReason , String itemKindNo) throws Exception {
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dp.beginTransaction();
			delete(dp , certiType , certiNo , serialNo , payRefReason , itemKindNo);
			dp.commitTransaction();
			dp.close();
		} catch (Exception ex) {
			dp.rollbackTransaction();
			dp.close();
			throw ex;
		} finally {
			dp.close();
		}
	}
	
	/**
	 * The first sixteen placeholders set every column, and the last five supply the Where key.
	 * Both sets of key values come from the same getters on this object, so this statement
	 * rewrites the row in place and cannot move it to a different key. To change a key, delete the
	 * row and insert it again.
	 */
	public void update(DbPool dp) throws Exception {
		String strSQL = " Update PrpJpayRefKind Set CertiType = ?, CertiNo = ?, PolicyNo = ?, SerialNo = ?, PayRefReason = ?, ItemKindNo = ?, RiskCode = ?, KindCode = ?, ArticleCode = ?, ClauseType = ?, KindFee = ?, KindFeeRate = ?, ComCode = ?, LossType = ?, RealPayRefFee = ?, Flag = ? "
				+" Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And ItemKindNo = ? ";
		
		dp.prepareStatement(strSQL);
		int index = 1;
		dp.setString(index++, getCertiType());
		dp.setString(index++, getCertiNo());
		dp.setString(index++, getPolicyNo());
		dp.setString(index++, getSerialNo());
		dp.setString(index++, getPayRefReason());
		dp.setString(index++, getItemKindNo());
		dp.setString(index++, getRiskCode());
		dp.setString(index++, getKindCode());
		dp.setString(index++, getArticleCode());
		dp.setString(index++, getClauseType());
		dp.setString(index++, getKindFee());
		dp.setString(index++, getKindFeeRate());
		dp.setString(index++, getComCode());
		dp.setString(index++, getLossType());
		dp.setString(index++, getRealPayRefFee());
		dp.setString(index++, getFlag());
		dp.setString(index++, getCertiType());
		dp.setString(index++, getCertiNo());
		dp.setString(index++, getSerialNo());
		dp.setString(index++, getPayRefReason());
		dp.setString(index++, getItemKindNo());
		
		dp.executePreparedUpdate();
		dp.closePreparedStatement();
	}
	
	/**
	 * Gives update(dp) the same commit and rollback handling as insert().
	 */
	public void update() throws Exception {
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			dp.beginTransaction();
			update(dp);
			dp.commitTransaction();
			dp.close();
		} catch (Exception ex) {
			dp.rollbackTransaction();
			dp.close();
			throw ex;
		} finally {
			dp.close();
		}
	}
	
	/**
	 * Returns 0 after copying the first matching row into this object's fields. Returns 100 when
	 * nothing matches, and then leaves the fields as they were. Callers must check the code before
	 * they use the fields. Any further matching rows are not read.
	 */
	public int getInfo(DbPool dp , String certiType , String certiNo , String serialNo , String payRefReason , String itemKindNo) throws Exception {
		int intResult = 0;
		String strSQL = " Select * From PrpJpayRefKind Where CertiType = ? And CertiNo = ? And SerialNo = ? And PayRefReason = ? And ItemKindNo = ?";
		dp.prepareStatement(strSQL);
		int index = 1;
		dp.setString(index++, certiType);
		dp.setString(index++, certiNo);
		dp.setString(index++, serialNo);
		dp.setString(index++, payRefReason);
		dp.setString(index++, itemKindNo);
		ResultSet rs = dp.executePreparedQuery();
		if (rs.next()) {
			setCertiType(rs.getString("certiType"));
			setCertiNo(rs.getString("certiNo"));
			setPolicyNo(rs.getString("policyNo"));
			setSerialNo(rs.getString("serialNo"));
			setPayRefReason(rs.getString("payRefReason"));
			setItemKindNo(rs.getString("itemKindNo"));
			setRiskCode(rs.getString("riskCode"));
			setKindCode(rs.getString("kindCode"));
			setArticleCode(rs.getString("articleCode"));
			setClauseType(rs.getString("clauseType"));
			setKindFee(rs.getString("kindFee"));
			setKindFeeRate(rs.getString("kindFeeRate"));
			setComCode(rs.getString("comCode"));
			setLossType(rs.getString("lossType"));
			setRealPayRefFee(rs.getString("realPayRefFee"));
			setFlag(rs.getString("flag"));
			intResult = 0;
		} else {
			intResult = 100;
		}
		rs.close();
		return intResult;
	}
	
	/**
	 * This is a read, so no transaction is opened. It passes on the 0 or 100 code from getInfo(dp,
	 * ...) and closes the pool on both the normal and the exception path.
	 */
	public int getInfo(String certiType , String certiNo , String serialNo , String payRefReason , String itemKindNo) throws Exception {
		int intResult = 0;
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intResult = getInfo(dp , certiType , certiNo , serialNo , payRefReason , itemKindNo);
			dp.close();
		} catch (Exception ex) {
			dp.close();
			throw ex;
		} finally {
			dp.close();
		}
		return intResult;
	}
	
	public void open(String strSQL) {  }
	
	public void fetch(int fetchCount) {  }
	
	public void close() {  }
	
	/**
	 * Appends strWhere word for word after WHERE, so the caller passes a complete condition. For
	 * example, "CertiNo = 'A1'" runs SELECT COUNT(*) FROM PrpJpayRefKind WHERE CertiNo = 'A1'. The
	 * result is 0 if the query returns no row.
	 */
	public int getCount(DbPool dp , String strWhere) throws Exception {
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJpayRefKind WHERE ").append(strWhere).toString();
		ResultSet rs = dp.query(strSQL);
		if (rs.next()) {
			intCount = rs.getInt(1);
			rs.close();
		}	
		return intCount;
	}
	
	/**
	 * Opens its own pool without a transaction and returns the count from getCount(dp, strWhere).
	 */
	public int getCount(String strWhere) throws Exception {
		int intCount = 0;
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			intCount = getCount(dp, strWhere);
			dp.close();
		} catch (Exception ex) {
			dp.close();
			throw ex;
		} finally {
			dp.close();
		}
		return intCount;
	}
	
	/**
	 * strSQL must be a full query and is run as given. Only SQLException and NamingException are
	 * caught and rethrown here. Other exceptions still pass through finally, which closes the
	 * pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException {
		Vector<PrpJpayRefKindSchema> v = new Vector<PrpJpayRefKindSchema>();
		DbPool dp = new DbPool();
		dp.open(SysConfig.getProperty("PAYMENTDATASOURCE"));
		try {
			v = findByConditions(dp, strSQL);
			dp.close();
		} catch (SQLException e) {
			dp.close();
			throw e;
		} catch (NamingException e) {
			dp.close();
			throw e;
		} finally {
			dp.close();
		}
		return v;
	}
	
	/**
	 * Each result row becomes a new PrpJpayRefKindSchema rather than a DBPrpJpayRefKind, and this
	 * object's own fields are not changed. The query must return all sixteen columns under these
	 * names, because each value is read by column label. If no rows match, the vector comes back
	 * empty.
	 */
	public Vector findByConditions(DbPool dp , String strSQL) throws SQLException, NamingException {
		Vector<PrpJpayRefKindSchema> vector = new Vector<PrpJpayRefKindSchema>();
		PrpJpayRefKindSchema dbSchema = null;
		ResultSet rs = dp.query(strSQL);
		while(rs.next()) {
			dbSchema = new PrpJpayRefKindSchema();
			dbSchema.setCertiType(rs.getString("certiType"));
			dbSchema.setCertiNo(rs.getString("certiNo"));
			dbSchema.setPolicyNo(rs.getString("policyNo"));
			dbSchema.setSerialNo(rs.getString("serialNo"));
			dbSchema.setPayRefReason(rs.getString("payRefReason"));
			dbSchema.setItemKindNo(rs.getString("itemKindNo"));
			dbSchema.setRiskCode(rs.getString("riskCode"));
			dbSchema.setKindCode(rs.getString("kindCode"));
			dbSchema.setArticleCode(rs.getString("articleCode"));
			dbSchema.setClauseType(rs.getString("clauseType"));
			dbSchema.setKindFee(rs.getString("kindFee"));
			dbSchema.setKindFeeRate(rs.getString("kindFeeRate"));
			dbSchema.setComCode(rs.getString("comCode"));
			dbSchema.setLossType(rs.getString("lossType"));
			dbSchema.setRealPayRefFee(rs.getString("realPayRefFee"));
			dbSchema.setFlag(rs.getString("flag"));
			vector.add(dbSchema);
		}
		rs.close();
		return vector;
	}
	
	public static void main(String[] args) {  }

}
