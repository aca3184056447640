/*
 * Stores and reads rows of the PrpJprofitCond table, using the field values this schema object
 * inherits. Insert, delete, update, getInfo, getCount and findByConditions each come in two forms.
 * One builds an SQL string and runs it on a DbPool the caller supplies. The other opens a pool
 * from the DDCCDATASOURCE config property, calls the first form and closes the pool. The write
 * wrappers run inside a transaction that is committed, or rolled back before the exception is
 * rethrown. Rows are matched by PolicyNo, and every quoted string value goes through sqlEscape
 * first.
 */
package com.sylarix.sff.dbsvr;

import com.sylarix.sff.schema.PrpJprofitCondSchema;
import com.sylarix.utility.SysConfig;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * <p>ClassName: DBPrpJprofitCond </p>
 * <p>Description: DBSchema class file </p>
 */

public class DBPrpJprofitCond extends PrpJprofitCondSchema
{
    /**
     * Builds one INSERT from all twelve getters, each wrapped in single quotes, so every column is
     * sent as a string literal. The caller's pool owns the transaction.
     */
    public void insert(DbPool dbpool)throws Exception
    {
		String strSQL = new StringBuffer(" Insert Into PrpJprofitCond(")	
			.append(" PolicyNo,")
			.append(" SerialNo,")
			.append(" ProfitReason,")
			.append(" InternetApply,")
			.append(" UseNatureCode,")
			.append(" CarKindCode,")
			.append(" RenewalFlag,")
			.append(" FieldEName,")
			.append(" FieldValue,")
			.append(" FieldEName1,")
			.append(" FieldValue1,")
			.append(" Flag")
			.append(")")
			.append(" values(")	
			.append("'").append(sqlEscape(getPolicyNo())).append("'")
			.append(",")			
			.append("'").append(sqlEscape(getSerialNo())).append("'")
			.append(",")
			.append("'").append(sqlEscape(getProfitReason())).append("'")
			.append(",")			
			.append("'").append(sqlEscape(getInternetApply())).append("'")
			.append(",")
			.append("'").append(sqlEscape(getUseNatureCode())).append("'")
			.append(",")			
			.append("'").append(sqlEscape(getCarKindCode())).append("'")
			.append(",")
			.append("'").append(sqlEscape(getRenewalFlag())).append("'")
			.append(",")			
			.append("'").append(sqlEscape(getFieldEName())).append("'")
			.append(",")
			.append("'").append(sqlEscape(getFieldValue())).append("'")
			.append(",")			
			.append("'").append(sqlEscape(getFieldEName1())).append("'")
			.append(",")
			.append("'").append(sqlEscape(getFieldValue1())).append("'")
			.append(",")			
			.append("'").append(sqlEscape(getFlag())).append("'")
			.append(")").toString();

        dbpool.insert(strSQL);
    }

    /**
     * Rollback happens only in the catch branch, so a failed insert leaves nothing committed
     * before the exception reaches the caller.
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
     * Removes every row whose PolicyNo matches, not just one SerialNo entry for that policy.
     */
    public void delete(DbPool dbpool,
    	String tPolicyNo)throws Exception
    {
		String strSQL = new StringBuffer(" Delete From PrpJprofitCond Where")
			.append(" PolicyNo = '").append(sqlEscape(tPolicyNo)).append("'")
			.toString(); 
        dbpool.delete(strSQL);
    }

    public void delete(
    	String tPolicyNo)throws Exception
		{
		DbPool dbpool = new DbPool();
		dbpool.open(SysConfig.getProperty("DDCCDATASOURCE"));
		try {
			dbpool.beginTransaction();
			delete(dbpool,tPolicyNo);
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
     * The WHERE clause uses this object's own current PolicyNo, so the key column cannot be
     * changed through this method. Every row sharing that PolicyNo is overwritten with the same
     * values.
     */
    public void update(DbPool dbpool)throws Exception
    {
		String strSQL = new StringBuffer(" Update PrpJprofitCond Set")	
			.append(" PolicyNo = ").append("'").append(sqlEscape(getPolicyNo())).append("'")
			.append(",")
			.append(" SerialNo = ").append("'").append(sqlEscape(getSerialNo())).append("'")
			.append(",")
			.append(" ProfitReason = ").append("'").append(sqlEscape(getProfitReason())).append("'")
			.append(",")
			.append(" InternetApply = ").append("'").append(sqlEscape(getInternetApply())).append("'")
			.append(",")
			.append(" UseNatureCode = ").append("'").append(sqlEscape(getUseNatureCode())).append("'")
			.append(",")
			.append(" CarKindCode = ").append("'").append(sqlEscape(getCarKindCode())).append("'")
			.append(",")
			.append(" RenewalFlag = ").append("'").append(sqlEscape(getRenewalFlag())).append("'")
			.append(",")
			.append(" FieldEName = ").append("'").append(sqlEscape(getFieldEName())).append("'")
			.append(",")
			.append(" FieldValue = ").append("'").append(sqlEscape(getFieldValue())).append("'")
			.append(",")
			.append(" FieldEName1 = ").append("'").append(sqlEscape(getFieldEName1())).append("'")
			.append(",")
			.append(" FieldValue1 = ").append("'").append(sqlEscape(getFieldValue1())).append("'")
			.append(",")
			.append(" Flag = ").append("'").append(sqlEscape(getFlag())).append("'")
			.append(" Where PolicyNo = ").append("'").append(sqlEscape(getPolicyNo())).append("'")
			.toString();

         dbpool.update(strSQL);
    }

    /**
     * Same open, transaction and close pattern as the no-pool insert, applied to update(dbpool).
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
	 * Returns 0 when a row is found and 100 when none is. Only the first row's columns are copied
	 * into this object, and on 100 the fields keep their previous values.
	 */
	public int getInfo(DbPool dbpool,
		String tPolicyNo)
		throws Exception
	{
		int intResult = 0; 
		String strSQL = new StringBuffer(" Select * From PrpJprofitCond Where")
			.append(" PolicyNo = '").append(sqlEscape(tPolicyNo)).append("'")
			.toString();
		ResultSet resultSet = dbpool.query(strSQL); 
		if (resultSet.next()) {
			setPolicyNo(resultSet.getString("policyNo")); 
			// serialNo is read as an int and turned back into a string. A SQL NULL therefore
			// arrives as "0", since getInt returns 0 for NULL.
			setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString());
			setProfitReason(resultSet.getString("profitReason")); 
			setInternetApply(resultSet.getString("internetApply")); 
			setUseNatureCode(resultSet.getString("useNatureCode")); 
			setCarKindCode(resultSet.getString("carKindCode")); 
			setRenewalFlag(resultSet.getString("renewalFlag")); 
			setFieldEName(resultSet.getString("fieldEName")); 
			// fieldValue and fieldValue1 get the same int-to-string conversion as serialNo, so a
			// stored 15 becomes "15".
			setFieldValue(new StringBuffer().append(resultSet.getInt("fieldValue")).toString());
			setFieldEName1(resultSet.getString("fieldEName1")); 
			setFieldValue1(new StringBuffer().append(resultSet.getInt("fieldValue1")).toString());
			setFlag(resultSet.getString("flag")); 

			intResult = 0;
		}
		else {
			intResult = 100;
		}
		resultSet.close();
		return intResult;
	}

	/**
	 * A read-only wrapper with no transaction. It passes the found or not-found code from
	 * getInfo(dbpool, ...) straight through.
	 */
	public int getInfo(
		String tPolicyNo)
		throws Exception
		{
		int intResult = 0;
		DbPool dbpool = new DbPool();
		String strDataSource = 
		SysConfig.getProperty("DDCCDATASOURCE");
			dbpool.open(strDataSource);
			try {
				intResult = getInfo(dbpool,tPolicyNo);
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
     * strWhere is appended verbatim without sqlEscape, so the caller must pass a complete, already
     * quoted condition such as "PolicyNo = 'P1'". The count comes from column 1 of the single
     * result row and stays 0 if no row is returned.
     */
    public int getCount(DbPool dbpool,String strWhere)throws Exception
    {
		int intCount = 0;
		String strSQL = new StringBuffer(" SELECT COUNT(*) FROM PrpJprofitCond WHERE ")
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
     * Opens its own pool and returns getCount(dbpool, strWhere) without starting a transaction.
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
     * The caller passes a complete SELECT statement, which is run as given.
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
     * Runs the caller's full SQL and builds one new PrpJprofitCondSchema per row, so results are
     * plain schema objects rather than DBPrpJprofitCond instances. A query with no rows returns an
     * empty Vector. The query must return every column read below.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL)throws SQLException, NamingException
    {
		Vector vector = new Vector();
		PrpJprofitCondSchema prpJprofitCondSchema = null; 

		ResultSet resultSet = dbpool.query(strSQL);
		while (resultSet.next()) {			
			prpJprofitCondSchema = new PrpJprofitCondSchema();
			prpJprofitCondSchema.setPolicyNo(resultSet.getString("policyNo")); 
			// As in getInfo, the three numeric columns pass through getInt, so NULL becomes "0".
			prpJprofitCondSchema.setSerialNo(new StringBuffer().append(resultSet.getInt("serialNo")).toString());
			prpJprofitCondSchema.setProfitReason(resultSet.getString("profitReason")); 
			prpJprofitCondSchema.setInternetApply(resultSet.getString("internetApply")); 
			prpJprofitCondSchema.setUseNatureCode(resultSet.getString("useNatureCode")); 
			prpJprofitCondSchema.setCarKindCode(resultSet.getString("carKindCode")); 
			prpJprofitCondSchema.setRenewalFlag(resultSet.getString("renewalFlag")); 
			prpJprofitCondSchema.setFieldEName(resultSet.getString("fieldEName")); 
			prpJprofitCondSchema.setFieldValue(new StringBuffer().append(resultSet.getInt("fieldValue")).toString());
			prpJprofitCondSchema.setFieldEName1(resultSet.getString("fieldEName1")); 
			prpJprofitCondSchema.setFieldValue1(new StringBuffer().append(resultSet.getInt("fieldValue1")).toString());
			prpJprofitCondSchema.setFlag(resultSet.getString("flag")); 

			vector.add(prpJprofitCondSchema);
		}
		resultSet.close();
		return vector;
    }

	/**
	 * Doubles each single quote so a value stays inside its quoted literal, for example O'Neil
	 * becomes O''Neil. A null input returns null, and StringBuffer.append then writes the text
	 * null between the quotes.
	 */
	private static String sqlEscape(String value)
	{
		return value == null ? null : value.replaceAll("'", "''");
	}

	public static void main(String args[])
	{
	}
}
