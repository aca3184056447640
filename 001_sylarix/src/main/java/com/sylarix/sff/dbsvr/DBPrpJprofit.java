/*
 * Reads and writes rows of the PrpJprofit table, using the field values inherited from
 * PrpJprofitSchema as the row contents. Each operation comes in a pair: one method takes a DbPool
 * and runs its statement on a connection the caller has already opened, and an overload without a
 * pool opens one on the data source named by the DDCCDATASOURCE property, calls the first, and
 * closes the pool. The write wrappers run inside a transaction; the read wrappers do not. Delete,
 * update and getInfo pick rows by PolicyNo, ProfitNo and ItemKindNo together. Reads turn numeric
 * and date columns into text before storing them through the String setters.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJprofitSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>ClassName: DBPrpJprofit </p>
 * <p>Description: DBSchema class file </p>
 */

public class DBPrpJprofit extends PrpJprofitSchema
{
    /**
     * Writes the current field values as one new row, with 21 columns and 21 placeholders bound by
     * position, so the column list and the setString calls below must stay in the same order. The
     * method neither begins nor commits a transaction, so the caller's transaction controls
     * whether the row is kept.
     */
    public void insert(DbPool dbpool)throws Exception
    {
		String strSQL = new StringBuffer(" Insert Into PrpJprofit(")	
			.append(" PolicyNo,")
			.append(" RiskCode,")
			.append(" EndorseNo,")
			.append(" ProfitNo,")
			.append(" ItemKindNo,")
			.append(" KindCode,")
			.append(" ItemCode,")
			.append(" ItemDetailName,")
			.append(" ProfitReasonCode,")
			.append(" SumPremium,")
			.append(" ProfitRate,")
			.append(" Currency,")
			.append(" TotalProfit,")
			.append(" SafeBountyFlag,")
			.append(" MinusFlag,")
			.append(" HandlerCode,")
			.append(" ApproverCode,")
			.append(" OperatorCode,")
			.append(" InputDate,")
			.append(" RefundFlag,")
			.append(" Flag")
			.append(")")
			.append(" values(")	
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(",")
			.append("?")
			.append(",")			
			.append("?")
			.append(")").toString();

        dbpool.prepareStatement(strSQL);
        // The index starts at 1 for the first placeholder, and each i++ moves to the next one, so
        // a new column needs its setter inserted at the matching position.
        int i = 1;
        dbpool.setString(i++, getPolicyNo());
        dbpool.setString(i++, getRiskCode());
        dbpool.setString(i++, getEndorseNo());
        dbpool.setString(i++, getProfitNo());
        dbpool.setString(i++, getItemKindNo());
        dbpool.setString(i++, getKindCode());
        dbpool.setString(i++, getItemCode());
        dbpool.setString(i++, getItemDetailName());
        dbpool.setString(i++, getProfitReasonCode());
        dbpool.setString(i++, getSumPremium());
        dbpool.setString(i++, getProfitRate());
        dbpool.setString(i++, getCurrency());
        dbpool.setString(i++, getTotalProfit());
        dbpool.setString(i++, getSafeBountyFlag());
        dbpool.setString(i++, getMinusFlag());
        dbpool.setString(i++, getHandlerCode());
        dbpool.setString(i++, getApproverCode());
        dbpool.setString(i++, getOperatorCode());
        dbpool.setString(i++, getInputDate());
        dbpool.setString(i++, getRefundFlag());
        dbpool.setString(i++, getFlag());
        // Only the prepared statement is closed here; the connection stays open so the caller can
        // run more statements in the same transaction.
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs insert(DbPool) in its own transaction, committing on success; on any exception it rolls
     * back and rethrows the same exception, and the finally block closes the pool on every path.
     */
    public void insert()throws Exception
    {
        DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			insert(dbpool);
			dbpool.commitTransaction();
			dbpool.close(); 
		} 
		catch (Exception e) {
			// Rolling back before closing undoes any partial work before the connection is
			// released.
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close(); 
        }
    }

    /**
     * Removes every row whose three key columns all equal the given values. The affected-row count
     * is not examined, so a key that matches nothing raises no error from this method.
     */
    public void delete(DbPool dbpool,
    	String tPolicyNo,
    	String tProfitNo,
    	String tItemKindNo)throws Exception
    {
		String strSQL = new StringBuffer(" Delete From PrpJprofit Where")
			.append(" PolicyNo = ?")
			.append(" And ProfitNo = ?")
			.append(" And ItemKindNo = ?")
			.toString(); 
        dbpool.prepareStatement(strSQL);
        dbpool.setString(1, tPolicyNo);
        dbpool.setString(2, tProfitNo);
        dbpool.setString(3, tItemKindNo);
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Wraps delete(DbPool, ...) in a single transaction with the same commit, rollback and close
     * handling as insert().
     */
    public void delete(
    	String tPolicyNo,
    	String tProfitNo,
    	String tItemKindNo)throws Exception
		{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool,tPolicyNo,tProfitNo,tItemKindNo);
			dbpool.commitTransaction();
			dbpool.close(); 
		} 
		catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close(); 
        }		
		}

    /**
     * Overwrites all 21 columns of the rows matching the key held in the current fields, for 24
     * bindings in all: 21 SET values, then 3 WHERE values. The key columns appear in both the SET
     * and WHERE parts and are filled from the same getters, so they are set to the values they
     * already have; this method cannot move a row to a new key.
     */
    public void update(DbPool dbpool)throws Exception
    {
		String strSQL = new StringBuffer(" Update PrpJprofit Set")	
			.append(" PolicyNo = ?")
			.append(",")
			.append(" RiskCode = ?")
			.append(",")
			.append(" EndorseNo = ?")
			.append(",")
			.append(" ProfitNo = ?")
			.append(",")
			.append(" ItemKindNo = ?")
			.append(",")
			.append(" KindCode = ?")
			.append(",")
			.append(" ItemCode = ?")
			.append(",")
			.append(" ItemDetailName = ?")
			.append(",")
			.append(" ProfitReasonCode = ?")
			.append(",")
			.append(" SumPremium = ?")
			.append(",")
			.append(" ProfitRate = ?")
			.append(",")
			.append(" Currency = ?")
			.append(",")
			.append(" TotalProfit = ?")
			.append(",")
			.append(" SafeBountyFlag = ?")
			.append(",")
			.append(" MinusFlag = ?")
			.append(",")
			.append(" HandlerCode = ?")
			.append(",")
			.append(" ApproverCode = ?")
			.append(",")
			.append(" OperatorCode = ?")
			.append(",")
			.append(" InputDate = ?")
			.append(",")
			.append(" RefundFlag = ?")
			.append(",")
			.append(" Flag = ?")
			.append(" Where PolicyNo = ?")
			.append(" And ProfitNo = ?")
			.append(" And ItemKindNo = ?")
			.toString();

        dbpool.prepareStatement(strSQL);
        int i = 1;
        dbpool.setString(i++, getPolicyNo());
        dbpool.setString(i++, getRiskCode());
        dbpool.setString(i++, getEndorseNo());
        dbpool.setString(i++, getProfitNo());
        dbpool.setString(i++, getItemKindNo());
        dbpool.setString(i++, getKindCode());
        dbpool.setString(i++, getItemCode());
        dbpool.setString(i++, getItemDetailName());
        dbpool.setString(i++, getProfitReasonCode());
        dbpool.setString(i++, getSumPremium());
        dbpool.setString(i++, getProfitRate());
        dbpool.setString(i++, getCurrency());
        dbpool.setString(i++, getTotalProfit());
        dbpool.setString(i++, getSafeBountyFlag());
        dbpool.setString(i++, getMinusFlag());
        dbpool.setString(i++, getHandlerCode());
        dbpool.setString(i++, getApproverCode());
        dbpool.setString(i++, getOperatorCode());
        dbpool.setString(i++, getInputDate());
        dbpool.setString(i++, getRefundFlag());
        dbpool.setString(i++, getFlag());
        // Indexes 22 to 24 fill the WHERE clause, and their order must match PolicyNo, ProfitNo,
        // ItemKindNo in the SQL above.
        dbpool.setString(i++, getPolicyNo());
        dbpool.setString(i++, getProfitNo());
        dbpool.setString(i++, getItemKindNo());
        dbpool.executePreparedUpdate();
        dbpool.closePreparedStatement();
    }

    /**
     * Runs update(DbPool) in its own transaction, rolling back and rethrowing on failure.
     */
    public void update()throws Exception
    {
        DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			update(dbpool);
			dbpool.commitTransaction();
			dbpool.close(); 
		} 
		catch (Exception e) {
			dbpool.rollbackTransaction();
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();	
        }
    }

	/**
	 * Loads the first matching row into this object's fields and returns 0. If no row matches, it
	 * returns 100 and leaves the fields as they were. Any further matching rows are ignored.
	 */
	public int getInfo(DbPool dbpool,
		String tPolicyNo,
		String tProfitNo,
		String tItemKindNo)
		throws Exception
	{
		int intResult = 0; 
		String strSQL = new StringBuffer(" Select * From PrpJprofit Where")
			.append(" PolicyNo = ?")
			.append(" And ProfitNo = ?")
			.append(" And ItemKindNo = ?")
			.toString();
		dbpool.prepareStatement(strSQL);
		dbpool.setString(1, tPolicyNo);
		dbpool.setString(2, tProfitNo);
		dbpool.setString(3, tItemKindNo);
		ResultSet resultSet = dbpool.executePreparedQuery(); 
		if (resultSet.next()) {
			setPolicyNo(resultSet.getString("policyNo")); 
			setRiskCode(resultSet.getString("riskCode")); 
			setEndorseNo(resultSet.getString("endorseNo")); 
			// ProfitNo and ItemKindNo are read as int and turned into text, so a stored 3 becomes
			// "3". Under JDBC, a NULL reads as 0 and therefore becomes "0".
			setProfitNo(new StringBuffer().append(resultSet.getInt("profitNo")).toString());
			setItemKindNo(new StringBuffer().append(resultSet.getInt("itemKindNo")).toString());
			setKindCode(resultSet.getString("kindCode")); 
			setItemCode(resultSet.getString("itemCode")); 
			setItemDetailName(resultSet.getString("itemDetailName")); 
			setProfitReasonCode(resultSet.getString("profitReasonCode")); 
			// Amount and rate columns are read as double and appended in Java's double format. For
			// example, a stored 1500 becomes "1500.0", and a NULL becomes "0.0".
			setSumPremium(new StringBuffer().append(resultSet.getDouble("sumPremium")).toString());
			setProfitRate(new StringBuffer().append(resultSet.getDouble("profitRate")).toString());
			setCurrency(resultSet.getString("currency")); 
			setTotalProfit(new StringBuffer().append(resultSet.getDouble("totalProfit")).toString());
			setSafeBountyFlag(resultSet.getString("safeBountyFlag")); 
			setMinusFlag(resultSet.getString("minusFlag")); 
			setHandlerCode(resultSet.getString("handlerCode")); 
			setApproverCode(resultSet.getString("approverCode")); 
			setOperatorCode(resultSet.getString("operatorCode")); 
			// getDate returns a java.sql.Date, whose text form is yyyy-mm-dd. A NULL date is
			// appended as the four-character text "null", not as a null reference.
			setInputDate(new StringBuffer().append(resultSet.getDate("inputDate")).toString());
			setRefundFlag(resultSet.getString("refundFlag")); 
			setFlag(resultSet.getString("flag")); 

			intResult = 0;
		}
		else {
			intResult = 100;
		}
		resultSet.close();
		dbpool.closePreparedStatement();
		return intResult;
	}

	/**
	 * Reads without a transaction and passes back the 0 or 100 code from getInfo(DbPool, ...). Any
	 * exception propagates after the pool is closed.
	 */
	public int getInfo(
		String tPolicyNo,
		String tProfitNo,
		String tItemKindNo)
		throws Exception
		{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = 
		SysConfig.getProperty("DDCCDATASOURCE");
			dbpool.open(strDataSource);
			try {
				intResult = getInfo(dbpool,tPolicyNo,tProfitNo,tItemKindNo);
				dbpool.close();
			} 
			catch (Exception e) {
				dbpool.close();
				throw  e;
			}
			finally
			{
				dbpool.close();
			}
		return intResult;
		}

	public void open(String strSQL)
	{
	}

	public void fetch(int j) 
	{
	}
	
	public void close() 
	{
	}

    /**
     * Appends strWhere directly after WHERE, so it must be a complete condition. For example,
     * "PolicyNo = ?"-style placeholders cannot be used, and the text is run through dbpool.query
     * as written. Returns 0 when the query yields no row.
     */
    public int getCount(DbPool dbpool,String strWhere)throws Exception
    {
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJprofit WHERE ")
		.append(strWhere)
		.toString();
		ResultSet resultSet = dbpool.query(strSQL);
		if ( resultSet.next() ) {
			intCount = resultSet.getInt(1);
			resultSet.close();
		}
        return intCount;
    }

    /**
     * Counts matching rows on a freshly opened pool without a transaction, closing the pool before
     * returning or rethrowing.
     */
    public int getCount(String strWhere) throws Exception
    {
		int intCount = 0;
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			intCount = getCount(dbpool,strWhere);
			dbpool.close(); 
		} catch (Exception e) {
			dbpool.close();
			throw e;
		}
		finally
		{
			dbpool.close();
        }
        return intCount;
    }

    /**
     * Opens a pool, delegates to findByConditions(DbPool, ...), and closes the pool. SQLException
     * and NamingException are caught and rethrown explicitly; other exceptions still pass through,
     * and the finally block closes the pool either way.
     */
    public Vector findByConditions(String strSQL) throws Exception, SQLException, NamingException
    {
		Vector vector = new Vector();
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			vector = findByConditions(dbpool,strSQL);
			dbpool.close(); 
		} catch (SQLException sqle) {
			dbpool.close();
			throw sqle;
		} 
		catch (NamingException ne) {
			dbpool.close();
			throw ne;
        } 
		finally
		{
			dbpool.close();
        }
        return vector;
    }

    /**
     * Runs the complete SQL statement the caller supplies, not just a condition as getCount takes.
     * The statement's result must contain every column named below. Each row becomes a new
     * PrpJprofitSchema in result order, and no rows gives an empty vector. This object's own
     * fields are not touched, and the text conversions match those in getInfo.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL)throws SQLException, NamingException
    {
		Vector vector = new Vector();
		PrpJprofitSchema prpJprofitSchema = null; 

		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {			
			// A fresh instance per row is required because the vector stores references; reusing
			// one object would leave every entry holding the last row's values.
			prpJprofitSchema = new PrpJprofitSchema();
			prpJprofitSchema.setPolicyNo(resultSet.getString("policyNo")); 
			prpJprofitSchema.setRiskCode(resultSet.getString("riskCode")); 
			prpJprofitSchema.setEndorseNo(resultSet.getString("endorseNo")); 
			prpJprofitSchema.setProfitNo(new StringBuffer().append(resultSet.getInt("profitNo")).toString());
			prpJprofitSchema.setItemKindNo(new StringBuffer().append(resultSet.getInt("itemKindNo")).toString());
			prpJprofitSchema.setKindCode(resultSet.getString("kindCode")); 
			prpJprofitSchema.setItemCode(resultSet.getString("itemCode")); 
			prpJprofitSchema.setItemDetailName(resultSet.getString("itemDetailName")); 
			prpJprofitSchema.setProfitReasonCode(resultSet.getString("profitReasonCode")); 
			prpJprofitSchema.setSumPremium(new StringBuffer().append(resultSet.getDouble("sumPremium")).toString());
			prpJprofitSchema.setProfitRate(new StringBuffer().append(resultSet.getDouble("profitRate")).toString());
			prpJprofitSchema.setCurrency(resultSet.getString("currency")); 
			prpJprofitSchema.setTotalProfit(new StringBuffer().append(resultSet.getDouble("totalProfit")).toString());
			prpJprofitSchema.setSafeBountyFlag(resultSet.getString("safeBountyFlag")); 
			prpJprofitSchema.setMinusFlag(resultSet.getString("minusFlag")); 
			prpJprofitSchema.setHandlerCode(resultSet.getString("handlerCode")); 
			prpJprofitSchema.setApproverCode(resultSet.getString("approverCode")); 
			prpJprofitSchema.setOperatorCode(resultSet.getString("operatorCode")); 
			prpJprofitSchema.setInputDate(new StringBuffer().append(resultSet.getDate("inputDate")).toString());
			prpJprofitSchema.setRefundFlag(resultSet.getString("refundFlag")); 
			prpJprofitSchema.setFlag(resultSet.getString("flag")); 

			vector.add(prpJprofitSchema);
		}
		resultSet.close();
		return vector;
    }

	public static void main(String args[])
	{
	}
}
