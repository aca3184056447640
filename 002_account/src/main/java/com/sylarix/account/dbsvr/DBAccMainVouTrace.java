/*
 * Maps one Java object to rows of the AccMainVouTrace table, taking its fields and accessors from
 * AccMainVouTraceSchema. Each operation comes in two forms. One form takes the caller's DbPool and
 * only prepares, binds and runs its statement. The other is a wrapper that opens its own pool on
 * the data source named by the DDCCDATASOURCE property and delegates to the first. The insert,
 * update and delete wrappers run inside a transaction that is committed on success and rolled back
 * on an exception, while the read wrappers use none.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVouTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/*********************************************************************
 *                AccMainVouTrace
 * Class goal  :  处理(保存，修改，删除，查询等)该对象相应的对应数据库表
 ********************************************************************/
public class DBAccMainVouTrace extends AccMainVouTraceSchema
{
	/**
	 * Writes the object's current field values as one new row. It uses the caller's pool and
	 * leaves the commit to the caller, so several writes can share one transaction.
	 */
	public void insert(DbPool dbpool)throws Exception
	{
		String strSQL=" Insert Into AccMainVouTrace( VoucherType, GenerateWay, CenterCode, BranchCode, AccBookType, AccBookCode, YearMonth, VoucherNo, VoucherDate, AuxNumber, OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch, GeneCode, ApproveDate, GeneDate, VoucherFlag, Flag, DeleteBranch, DeleteCode, DeleteDate) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	    dbpool.prepareStatement(strSQL);
	    // Placeholders are 1-based and are filled in the column order of the statement, 1 through
	    // 23, so adding or reordering a column means moving the matching set call as well.
	    int i=1;
    	dbpool.setString(i++,getVoucherType());
    	dbpool.setString(i++,getGenerateWay());
    	dbpool.setString(i++,getCenterCode());
    	dbpool.setString(i++,getBranchCode());
    	dbpool.setString(i++,getAccBookType());
    	dbpool.setString(i++,getAccBookCode());
    	dbpool.setString(i++,getYearMonth());
    	dbpool.setString(i++,getVoucherNo());
    	// Date fields are bound through setDateTime and AuxNumber through setLong, so the schema's
    	// values must be ones those DbPool methods can convert.
    	dbpool.setDateTime(i++,getVoucherDate());
    	dbpool.setLong(i++,getAuxNumber());
    	dbpool.setString(i++,getOperatorBranch());
    	dbpool.setString(i++,getOperatorCode());
    	dbpool.setString(i++,getApproverBranch());
    	dbpool.setString(i++,getApproverCode());
    	dbpool.setString(i++,getGeneBranch());
    	dbpool.setString(i++,getGeneCode());
    	dbpool.setDateTime(i++,getApproveDate());
    	dbpool.setDateTime(i++,getGeneDate());
    	dbpool.setString(i++,getVoucherFlag());
    	dbpool.setString(i++,getFlag());
    	dbpool.setString(i++,getDeleteBranch());
    	dbpool.setString(i++,getDeleteCode());
    	dbpool.setDateTime(i++,getDeleteDate());
		dbpool.executePreparedUpdate();
	    dbpool.closePreparedStatement();
		return;
	}
	
	/**
	 * Opens a new pool and runs insert(DbPool) in a transaction. On failure it rolls back and
	 * rethrows the original exception to the caller.
	 */
	public void insert()throws Exception
	{
	    DbPool dbpool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	    dbpool.open(strDataSource);
	    try
	    {
	        dbpool.beginTransaction();
	        insert(dbpool);
	        dbpool.commitTransaction();
	        dbpool.close();
	    }
	    catch (Exception e)
	    {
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
	 * Removes rows matching all five key values. The keys come from the parameters, not from this
	 * object's fields.
	 */
	public void delete(DbPool dbpool,String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo)throws Exception
	{
		String strSQL=" Delete From AccMainVouTrace Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth = ?  And VoucherNo = ? ";
	    dbpool.prepareStatement(strSQL);
	    int i=1;
	    dbpool.setString(i++,CenterCode );
	    dbpool.setString(i++,AccBookType );
	    dbpool.setString(i++,AccBookCode );
	    dbpool.setString(i++,YearMonth );
	    dbpool.setString(i++,VoucherNo );
		dbpool.executePreparedUpdate();
	    dbpool.closePreparedStatement();
		return;
	}
	
	/**
	 * Runs delete(DbPool, ...) in its own transaction on a new pool, and rolls back and rethrows
	 * if it fails.
	 */
	public void delete(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo)throws Exception
	{
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            dbpool.beginTransaction();
            delete(dbpool, CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo);
            dbpool.commitTransaction();
            dbpool.close();
        }
        catch (Exception e)
        {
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
	 * Overwrites every column of the row whose key columns equal this object's current key fields.
	 */
	public void update(DbPool dbpool)throws Exception
	{
		String strSQL=" Update AccMainVouTrace Set VoucherType = ?, GenerateWay = ?, CenterCode =  ?, BranchCode =  ?, AccBookType = ?, AccBookCode = ?, YearMonth =   ?, VoucherNo =   ?, VoucherDate = ?, AuxNumber =   ?, OperatorBranch =   ?, OperatorCode =?, ApproverBranch =   ?, ApproverCode =?, GeneBranch =  ?, GeneCode =?, ApproveDate = ?, GeneDate =?, VoucherFlag = ?, Flag =   ?, DeleteBranch =?, DeleteCode =  ?, DeleteDate =  ?  Where CenterCode = ? And AccBookType = ? And AccBookCode = ? And YearMonth =   ? And VoucherNo =   ?";
	    dbpool.prepareStatement(strSQL);
	    // Binds 28 placeholders: 1 to 23 for the Set list in column order, then 24 to 28 for the
	    // Where keys. The key columns in the Set list receive the same getters as the Where
	    // clause, so an update leaves a row's key unchanged.
	    int i=1;
    	dbpool.setString(i++,getVoucherType());
    	dbpool.setString(i++,getGenerateWay());
    	dbpool.setString(i++,getCenterCode());
    	dbpool.setString(i++,getBranchCode());
    	dbpool.setString(i++,getAccBookType());
    	dbpool.setString(i++,getAccBookCode());
    	dbpool.setString(i++,getYearMonth());
    	dbpool.setString(i++,getVoucherNo());
    	dbpool.setDateTime(i++,getVoucherDate());
    	dbpool.setLong(i++,getAuxNumber());
    	dbpool.setString(i++,getOperatorBranch());
    	dbpool.setString(i++,getOperatorCode());
    	dbpool.setString(i++,getApproverBranch());
    	dbpool.setString(i++,getApproverCode());
    	dbpool.setString(i++,getGeneBranch());
    	dbpool.setString(i++,getGeneCode());
    	dbpool.setDateTime(i++,getApproveDate());
    	dbpool.setDateTime(i++,getGeneDate());
    	dbpool.setString(i++,getVoucherFlag());
    	dbpool.setString(i++,getFlag());
    	dbpool.setString(i++,getDeleteBranch());
    	dbpool.setString(i++,getDeleteCode());
    	dbpool.setDateTime(i++,getDeleteDate());
	    // The Where keys are read again from the getters, so they must be set before the call to
	    // pick out the intended row.
	    dbpool.setString(i++,getCenterCode() );
	    dbpool.setString(i++,getAccBookType() );
	    dbpool.setString(i++,getAccBookCode() );
	    dbpool.setString(i++,getYearMonth() );
	    dbpool.setString(i++,getVoucherNo() );
		dbpool.executePreparedUpdate();
	    dbpool.closePreparedStatement();
		return;
	}
	
	/**
	 * Runs update(DbPool) in its own transaction on a new pool, and rolls back and rethrows on
	 * failure.
	 */
	public void update()throws Exception
	{
	    DbPool dbpool = new DbPool();
	    String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
	    dbpool.open(strDataSource);
	    try
	    {
	        dbpool.beginTransaction();
	        update(dbpool);
	        dbpool.commitTransaction();
	        dbpool.close();
	    }
	    catch (Exception e)
	    {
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
	 * Loads the row with the given key into this object and returns 0. When no row matches it
	 * returns 100 and leaves the fields untouched. If several rows matched, only the first would
	 * be copied.
	 */
	public int getInfo(DbPool dbpool,String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo)throws Exception
	{
		int intResult=0;
		String strSQL=" Select * From AccMainVouTrace Where CenterCode = ?  And AccBookType = ?  And AccBookCode = ?  And YearMonth = ?  And VoucherNo = ? ";
	    dbpool.prepareStatement(strSQL);
	    int i=1;
	    dbpool.setString(i++,CenterCode );
	    dbpool.setString(i++,AccBookType );
	    dbpool.setString(i++,AccBookCode );
	    dbpool.setString(i++,YearMonth );
	    dbpool.setString(i++,VoucherNo );
		ResultSet myRs = dbpool.executePreparedQuery();
        if(myRs.next())
        {
        	setVoucherType(myRs.getString("voucherType"));
        	setGenerateWay(myRs.getString("generateWay"));
        	setCenterCode(myRs.getString("centerCode"));
        	setBranchCode(myRs.getString("branchCode"));
        	setAccBookType(myRs.getString("accBookType"));
        	setAccBookCode(myRs.getString("accBookCode"));
        	setYearMonth(myRs.getString("yearMonth"));
        	// Concatenating with an empty string turns a SQL NULL into the text null instead of a
        	// Java null, unlike the plain getString columns.
        	setVoucherNo(""+myRs.getString("voucherNo"));
        	setVoucherDate(""+myRs.getDate("voucherDate"));
        	// JDBC getInt yields 0 for a NULL AuxNumber, so in that case the field becomes the
        	// string 0.
        	setAuxNumber(""+myRs.getInt("auxNumber"));
        	setOperatorBranch(myRs.getString("operatorBranch"));
        	setOperatorCode(myRs.getString("operatorCode"));
        	setApproverBranch(myRs.getString("approverBranch"));
        	setApproverCode(myRs.getString("approverCode"));
        	setGeneBranch(myRs.getString("geneBranch"));
        	setGeneCode(myRs.getString("geneCode"));
        	setApproveDate(""+myRs.getDate("approveDate"));
        	setGeneDate(""+myRs.getDate("geneDate"));
        	setVoucherFlag(myRs.getString("voucherFlag"));
        	setFlag(myRs.getString("flag"));
        	setDeleteBranch(myRs.getString("deleteBranch"));
        	setDeleteCode(myRs.getString("deleteCode"));
        	// DeleteDate is read as a string, whereas the other date columns here go through
        	// getDate.
        	setDeleteDate(myRs.getString("deleteDate"));
            intResult=0;
        }
        else{intResult=100;} 
	    myRs.close();
	    dbpool.closePreparedStatement();
		return intResult;
	}
	
	/**
	 * Opens its own pool for a single read without a transaction, and passes back the 0 or 100
	 * code from getInfo(DbPool, ...).
	 */
	public int getInfo(String CenterCode, String AccBookType, String AccBookCode, String YearMonth, String VoucherNo) throws Exception
	{
		int intResult=0;
        DbPool dbpool = new DbPool();
        String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
        dbpool.open(strDataSource);
        try
        {
            intResult=getInfo( dbpool, CenterCode, AccBookType, AccBookCode, YearMonth, VoucherNo);
            dbpool.close();
        }
        catch (Exception e)
        {
            dbpool.close();
            throw e;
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
	public void fetch(int mCount)
	{
	}
	public void close()
	{
	}
	/**
	 * Counts rows matching condition text that is appended after WHERE exactly as written, so it
	 * must not contain the WHERE keyword. For example, strWhere "CenterCode = 'A'" produces SELECT
	 * COUNT(*) FROM AccMainVouTrace WHERE CenterCode = 'A'.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception
	{
		int intCount=0;
		String strSQL=" SELECT COUNT(*) FROM AccMainVouTrace WHERE "+strWhere;	
		ResultSet myRs=dbpool.query(strSQL);
		// In SQL, COUNT(*) returns one row even when nothing matches, so the result is then 0 from
		// the column itself.
		if(myRs.next())
		{
			intCount=myRs.getInt(1);
			myRs.close();
		}
	   	return intCount;
	}
	
	/**
	 * Opens its own pool on the configured data source for one count and returns it. The pool is
	 * closed before the method returns or rethrows.
	 */
	public int getCount(String strWhere) throws Exception
	{
		int intCount=0;
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	    try
	    {
	        intCount = getCount(dbpool,strWhere);
	        dbpool.close();
	    }
	    catch (Exception e)
	    {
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
	 * Runs a complete SELECT supplied by the caller on a new pool and returns the rows as schema
	 * objects. SQL and naming errors close the pool and are rethrown, and any other exception
	 * passes through after the finally block closes the pool.
	 */
	public Vector findByConditions(String strSQL) throws Exception,SQLException,NamingException
	{
		Vector vecInfo=new Vector();
	    DbPool dbpool = new DbPool();
	    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	    try
	    {
	        vecInfo=findByConditions(dbpool,strSQL);
	        dbpool.close();
	    }
	    catch (SQLException e)
	    {
	        dbpool.close();
	        throw e;
	    }
	    catch (NamingException e1)
	    {
	        dbpool.close();
	        throw e1;
	    }
	    finally
	    {
	        dbpool.close();
	    }
		return vecInfo;
	}
	
	/**
	 * Maps each result row to a new AccMainVouTraceSchema, keeping the result order, and an empty
	 * result gives an empty Vector. Columns are read by name, so the statement must select every
	 * column used below, for instance Select * From AccMainVouTrace.
	 */
	public Vector findByConditions(DbPool dbpool,String strSQL) throws SQLException,NamingException
	{
		Vector vecInfo=new Vector();
		AccMainVouTraceSchema trAccMainVouTrace=null;
		ResultSet myRs=dbpool.query(strSQL);
		while(myRs.next())
		{
			// A fresh object for each row keeps earlier elements of the Vector from being
			// overwritten by later rows.
			trAccMainVouTrace=new AccMainVouTraceSchema();
        	trAccMainVouTrace.setVoucherType(myRs.getString("voucherType"));
        	trAccMainVouTrace.setGenerateWay(myRs.getString("generateWay"));
        	trAccMainVouTrace.setCenterCode(myRs.getString("centerCode"));
        	trAccMainVouTrace.setBranchCode(myRs.getString("branchCode"));
        	trAccMainVouTrace.setAccBookType(myRs.getString("accBookType"));
        	trAccMainVouTrace.setAccBookCode(myRs.getString("accBookCode"));
        	trAccMainVouTrace.setYearMonth(myRs.getString("yearMonth"));
        	trAccMainVouTrace.setVoucherNo(""+myRs.getString("voucherNo"));
        	// VoucherDate is read with getString here but with getDate in getInfo, so the two
        	// methods may give different text for the same stored value.
        	trAccMainVouTrace.setVoucherDate(myRs.getString("voucherDate"));
        	trAccMainVouTrace.setAuxNumber(""+myRs.getInt("auxNumber"));
        	trAccMainVouTrace.setOperatorBranch(myRs.getString("operatorBranch"));
        	trAccMainVouTrace.setOperatorCode(myRs.getString("operatorCode"));
        	trAccMainVouTrace.setApproverBranch(myRs.getString("approverBranch"));
        	trAccMainVouTrace.setApproverCode(myRs.getString("approverCode"));
        	trAccMainVouTrace.setGeneBranch(myRs.getString("geneBranch"));
        	trAccMainVouTrace.setGeneCode(myRs.getString("geneCode"));
        	// As in getInfo, a NULL ApproveDate or GeneDate becomes the text null through string
        	// concatenation.
        	trAccMainVouTrace.setApproveDate(""+myRs.getDate("approveDate"));
        	trAccMainVouTrace.setGeneDate(""+myRs.getDate("geneDate"));
        	trAccMainVouTrace.setVoucherFlag(myRs.getString("voucherFlag"));
        	trAccMainVouTrace.setFlag(myRs.getString("flag"));
        	trAccMainVouTrace.setDeleteBranch(myRs.getString("deleteBranch"));
        	trAccMainVouTrace.setDeleteCode(myRs.getString("deleteCode"));
        	trAccMainVouTrace.setDeleteDate(myRs.getString("deleteDate"));
        	
			vecInfo.add(trAccMainVouTrace);
		}
		myRs.close();
		return vecInfo;
	}
	
	public static void main(String[] args)
	{
	}
}
