/*
 * Stores, changes, deletes, reads and counts rows of the AccMainVoucherTemp table, using the
 * fields inherited from AccMainVoucherTempSchema as the row image. Each operation comes in two
 * forms. One takes a caller's DbPool and only prepares, binds, runs and closes its statement. The
 * other opens its own pool on the DDCCDATASOURCE property, calls the first form and closes the
 * pool; for writes it also wraps the call in a transaction. A row is addressed by the five columns
 * CenterCode, AccBookType, AccBookCode, YearMonth and VoucherNo.
 */
package com.sylarix.account.dbsvr;

import com.sylarix.account.schema.AccMainVoucherTempSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.naming.NamingException;

/**
 * The inherited getters supply values for writes, and getInfo fills the inherited setters with the
 * row it finds.
 */
public class DBAccMainVoucherTemp extends AccMainVoucherTempSchema
{

	/**
	 * Runs inside whatever transaction the caller has open on dbpool, so several writes can share
	 * one commit or rollback.
	 */
	public void insert(DbPool dbpool) throws Exception
    {
	String strSQL = " "+
							    " Insert Into AccMainVoucherTemp("+
							    		" VoucherType, GenerateWay, CenterCode, BranchCode, AccBookType,"+
							    		" AccBookCode, YearMonth, VoucherNo, VoucerDate, AuxNumber,"+
							    		" OperatorBranch, OperatorCode, ApproverBranch, ApproverCode, GeneBranch,"+
							    		" GeneCode, ApproveDate, GeneDate, VoucherFlag, ErrorReason,"+
							    		" Flag)"+
							    		" values(?,?,?,?,?,"+
							    		" ?,?,?,?,?,"+
							    		" ?,?,?,?,?,"+
							    		" ?,?,?,?,?,"+
							    		" ?)"+
							    " ";
		  // Bind order must follow the column list above, placeholder 1 to 21; adding a column
		  // means adding both a name, a placeholder and a set call at the same position.
		  dbpool.prepareStatement(strSQL);
		  int index = 1;
	    	dbpool.setString(index++,getVoucherType());
	    	dbpool.setString(index++,getGenerateWay());
	    	dbpool.setString(index++,getCenterCode());
	    	dbpool.setString(index++,getBranchCode());
	    	dbpool.setString(index++,getAccBookType());
	    	dbpool.setString(index++,getAccBookCode());
	    	dbpool.setString(index++,getYearMonth());
	    	dbpool.setString(index++,getVoucherNo());
	    	// The three date columns are bound with setDateTime and AuxNumber with setLong; every
	    	// other column is bound as a string.
	    	dbpool.setDateTime(index++,getVoucerDate());
	    	dbpool.setLong(index++,getAuxNumber());
	    	dbpool.setString(index++,getOperatorBranch());
	    	dbpool.setString(index++,getOperatorCode());
	    	dbpool.setString(index++,getApproverBranch());
	    	dbpool.setString(index++,getApproverCode());
	    	dbpool.setString(index++,getGeneBranch());
	    	dbpool.setString(index++,getGeneCode());
	    	dbpool.setDateTime(index++,getApproveDate());
	    	dbpool.setDateTime(index++,getGeneDate());
	    	dbpool.setString(index++,getVoucherFlag());
	    	dbpool.setString(index++,getErrorReason());
	    	dbpool.setString(index++,getFlag());
		  dbpool.executePreparedUpdate();
		  dbpool.closePreparedStatement();
    }

    /**
     * Saves the current field values as a new row in its own transaction and its own pool.
     */
    public void insert() throws Exception
    {
			DbPool dbpool = new DbPool();
		    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
        		    dbpool.beginTransaction();
				        insert(dbpool);
				        dbpool.commitTransaction();
				        dbpool.close();
						}
						catch(Exception ex){
						    // Any failure in insert(dbpool) or the commit rolls the transaction
						    // back before the exception is rethrown, so no partial row is kept.
						    dbpool.rollbackTransaction();
						    dbpool.close();
						    throw ex;
						}
						finally{
						    dbpool.close();
						}
    }

    /**
     * Deletes every row matching all five key values, inside the caller's transaction.
     */
    public void delete(DbPool dbpool,
                       String centerCode,String accBookType,String accBookCode,String yearMonth,String voucherNo
                       ) throws Exception
    {
	String strSQL = " "+
							    " Delete From AccMainVoucherTemp"+
							    " Where CenterCode = ? "+
							    " And AccBookType = ? "+
							    " And AccBookCode = ? "+
							    " And YearMonth = ? "+
							    " And VoucherNo = ? "+
							    " ";
		    dbpool.prepareStatement(strSQL);
		    int index = 1;
	    	dbpool.setString(index++,centerCode);
	    	dbpool.setString(index++,accBookType);
	    	dbpool.setString(index++,accBookCode);
	    	dbpool.setString(index++,yearMonth);
	    	dbpool.setString(index++,voucherNo);
		    // The affected-row count is not examined, so deleting a key that has no row ends
		    // quietly.
		    dbpool.executePreparedUpdate();
		    dbpool.closePreparedStatement();
    }

    /**
     * Self-contained delete: opens a pool, runs the keyed delete in one transaction, and rolls
     * back and rethrows on failure.
     */
    public void delete(String centerCode,String accBookType,String accBookCode,String yearMonth,String voucherNo) throws Exception
    {
			DbPool dbpool = new DbPool();
		    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
						    dbpool.beginTransaction();
						    delete(dbpool,centerCode,accBookType,accBookCode,yearMonth,voucherNo);
						    dbpool.commitTransaction();
						    dbpool.close();
		    }
		    catch(Exception ex){
						    dbpool.rollbackTransaction();
						    dbpool.close();
						    throw ex;
		    }
		    finally{
						    dbpool.close();
		    }
    }

    /**
     * Overwrites all 21 columns of the row whose key equals the current key fields, inside the
     * caller's transaction.
     */
    public void update(DbPool dbpool) throws Exception
    {
		String strSQL = " "+
							    " Update AccMainVoucherTemp Set"+
							    " VoucherType = ?, GenerateWay =?, CenterCode = ?, BranchCode = ?, AccBookType =?,"+
							    " AccBookCode =?, YearMonth =?, VoucherNo =?, VoucerDate = ?, AuxNumber =?,"+
							    " OperatorBranch = ?, OperatorCode = ?, ApproverBranch = ?, ApproverCode = ?, GeneBranch = ?,"+
							    " GeneCode = ?, ApproveDate =?, GeneDate = ?, VoucherFlag =?, ErrorReason =?,"+
							    " Flag = ?"+
							    " Where CenterCode = ?"+
							    " And AccBookType = ?"+
							    " And AccBookCode = ?"+
							    " And YearMonth = ?"+
							    " And VoucherNo = ?"+
							    " "+
							    " ";
			  // Placeholders 1 to 21 are the SET values and 22 to 26 the WHERE key. Both come from
			  // the same getters, so the key columns are rewritten with their own values. If
			  // VoucherNo has been changed in this object, the update looks for a row with the new
			  // number, not the old one.
			  dbpool.prepareStatement(strSQL);
			  int index = 1;
		    	dbpool.setString(index++,getVoucherType());
		    	dbpool.setString(index++,getGenerateWay());
		    	dbpool.setString(index++,getCenterCode());
		    	dbpool.setString(index++,getBranchCode());
		    	dbpool.setString(index++,getAccBookType());
		    	dbpool.setString(index++,getAccBookCode());
		    	dbpool.setString(index++,getYearMonth());
		    	dbpool.setString(index++,getVoucherNo());
		    	dbpool.setDateTime(index++,getVoucerDate());
		    	dbpool.setLong(index++,getAuxNumber());
		    	dbpool.setString(index++,getOperatorBranch());
		    	dbpool.setString(index++,getOperatorCode());
		    	dbpool.setString(index++,getApproverBranch());
		    	dbpool.setString(index++,getApproverCode());
		    	dbpool.setString(index++,getGeneBranch());
		    	dbpool.setString(index++,getGeneCode());
		    	dbpool.setDateTime(index++,getApproveDate());
		    	dbpool.setDateTime(index++,getGeneDate());
		    	dbpool.setString(index++,getVoucherFlag());
		    	dbpool.setString(index++,getErrorReason());
		    	dbpool.setString(index++,getFlag());
	    		dbpool.setString(index++,getCenterCode()); // Where
	    		dbpool.setString(index++,getAccBookType()); // Where
	    		dbpool.setString(index++,getAccBookCode()); // Where
	    		dbpool.setString(index++,getYearMonth()); // Where
	    		dbpool.setString(index++,getVoucherNo()); // Where
			  dbpool.executePreparedUpdate();
			  dbpool.closePreparedStatement();
    }

    /**
     * Self-contained update in one transaction, with rollback and rethrow on failure.
     */
    public void update() throws Exception
    {
			DbPool dbpool = new DbPool();
		    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try{
        			    dbpool.beginTransaction();
						update(dbpool);
						dbpool.commitTransaction();
						dbpool.close();
		    }
		    catch(Exception ex){
						    dbpool.rollbackTransaction();
						    dbpool.close();
						    throw ex;
		    }
		    finally{
						    dbpool.close();
		    }
    }

    /**
     * Loads one row into this object's fields and returns 0 if it was found, or 100 if no row
     * matches. On 100 the fields are left as they were.
     */
    public int getInfo(DbPool dbpool,String centerCode,String accBookType,String accBookCode,String yearMonth,String voucherNo) throws Exception
    {
    		int intResult = 0;
			String strSQL = " Select * From AccMainVoucherTemp"+
							" Where CenterCode = ?"+
							" And AccBookType = ?"+
							" And AccBookCode = ?"+
							" And YearMonth = ?"+
							" And VoucherNo = ?";
			dbpool.prepareStatement(strSQL);
			int index = 1;
		    	dbpool.setString(index++,centerCode);
		    	dbpool.setString(index++,accBookType);
		    	dbpool.setString(index++,accBookCode);
		    	dbpool.setString(index++,yearMonth);
		    	dbpool.setString(index++,voucherNo);
			ResultSet rSet = dbpool.executePreparedQuery();
			// Only the first matching row is read; any further rows are ignored.
			if (rSet.next()) {
								setVoucherType( rSet.getString("voucherType"));
								setGenerateWay( rSet.getString("generateWay"));
								setCenterCode( rSet.getString("centerCode"));
								setBranchCode( rSet.getString("branchCode"));
								setAccBookType( rSet.getString("accBookType"));
								setAccBookCode( rSet.getString("accBookCode"));
								setYearMonth( rSet.getString("yearMonth"));
								// Prefixing a String with "" turns a SQL NULL into the text "null"
								// rather than a Java null.
								setVoucherNo("" + rSet.getString("voucherNo"));
								// A java.sql.Date prints in year-month-day form; a NULL date
								// becomes "null".
								setVoucerDate( "" + rSet.getDate("voucerDate"));
								// getInt returns 0 for a NULL column, so a missing AuxNumber is
								// stored as "0".
								setAuxNumber( "" +  rSet.getInt("auxNumber"));
								setOperatorBranch( rSet.getString("operatorBranch"));
								setOperatorCode( rSet.getString("operatorCode"));
								setApproverBranch( rSet.getString("approverBranch"));
								setApproverCode( rSet.getString("approverCode"));
								setGeneBranch( rSet.getString("geneBranch"));
								setGeneCode( rSet.getString("geneCode"));
								setApproveDate( "" + rSet.getDate("approveDate"));
								setGeneDate( "" + rSet.getDate("geneDate"));
								setVoucherFlag( rSet.getString("voucherFlag"));
								setErrorReason( rSet.getString("errorReason"));
								setFlag( rSet.getString("flag"));
								intResult = 0;
			}
			else{
				intResult = 100;
			}
			rSet.close();
			dbpool.closePreparedStatement();
			return intResult;
    }

    /**
     * Read-only lookup on its own pool with no transaction; the 0 or 100 result is passed straight
     * through.
     */
    public int getInfo(String centerCode,String accBookType,String accBookCode,String yearMonth,String voucherNo) throws Exception
    {
		    int intResult = 0;
		  	DbPool dbpool = new DbPool();
			String strDataSource = SysConst.getProperty("DDCCDATASOURCE");
		    dbpool.open(strDataSource);
	  		try{
					  intResult = getInfo(dbpool,centerCode,accBookType,accBookCode,yearMonth,voucherNo);
					  dbpool.close();
	        }
	        catch(Exception ex){
			          dbpool.close();
			           	throw ex;
	            }
	        finally{
			        dbpool.close();
	            }
		    return intResult;
    }

    public void open(String strSQL) {
    }

    public void fetch(int index) {
    }

    /**
     * Does nothing; the statement and pool are closed by the methods that open them.
     */
    public void close() {

    }


	/**
	 * Counts rows matching a raw SQL condition that the caller supplies without the WHERE keyword.
	 */
	public int getCount(DbPool dbpool, String strWhere) throws Exception {
        int intCount = 0;
        ResultSet rSet;
        // strWhere is appended as written, so any literals must already be quoted. For example,
        // "CenterCode = '01'" produces SELECT COUNT(*) FROM AccMainVoucherTemp WHERE CenterCode =
        // '01'.
        String strSQL = " SELECT COUNT(*) FROM AccMainVoucherTemp " + " WHERE " + strWhere;

        rSet = dbpool.query(strSQL);
        // COUNT(*) yields one row, and its first column holds the count; 0 is returned if no row
        // comes back.
        if (rSet.next()  ) {
            intCount = rSet.getInt(1);
            rSet.close();
        }
        return intCount;
    }

    /**
     * Runs the count on a pool opened for this call only, closing it whether the query succeeds or
     * fails.
     */
    public int getCount(String strWhere) throws Exception {
        int intCount = 0;
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            intCount = getCount(dbpool, strWhere);
            dbpool.close();
        }
        catch (Exception e) {
            dbpool.close();
            throw e;
        }
        finally {
            dbpool.close();
        }
		return intCount;
    }


  /**
   * strSQL is a complete query run as written; it must return columns with the names read in
   * findByConditions(dbpool, strSQL). The result is an empty Vector when nothing matches.
   */
  public Vector findByConditions(String strSQL)  throws Exception,SQLException,NamingException{
        Vector tVector = new Vector();
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            tVector = findByConditions(dbpool,strSQL);
            dbpool.close();
        }
        catch (SQLException sex) {
            dbpool.close();
            throw sex;
        }
        catch (NamingException nex) {
            dbpool.close();
            throw nex;
        }
        finally {
            dbpool.close();
        }
		return tVector;
    }


    /**
     * Turns each result row into a new object, keeping the order of the result set and converting
     * values the same way getInfo does.
     */
    public Vector findByConditions(DbPool dbpool,String strSQL)  throws SQLException,NamingException{
	    Vector tVector = new Vector();
	    AccMainVoucherTempSchema aSchema = null;
	    ResultSet rSet;
        		rSet = dbpool.query(strSQL);
		while (rSet.next()) {
			// Elements are plain AccMainVoucherTempSchema objects, not instances of this class, so
			// they carry data but none of the database methods above.
			aSchema = new AccMainVoucherTempSchema();
			aSchema.setVoucherType( rSet.getString("voucherType"));
			aSchema.setGenerateWay( rSet.getString("generateWay"));
			aSchema.setCenterCode( rSet.getString("centerCode"));
			aSchema.setBranchCode( rSet.getString("branchCode"));
			aSchema.setAccBookType( rSet.getString("accBookType"));
			aSchema.setAccBookCode( rSet.getString("accBookCode"));
			aSchema.setYearMonth( rSet.getString("yearMonth"));
			aSchema.setVoucherNo("" + rSet.getString("voucherNo"));
			aSchema.setVoucerDate( "" + rSet.getDate("voucerDate"));
			aSchema.setAuxNumber( "" +  rSet.getInt("auxNumber"));
			aSchema.setOperatorBranch( rSet.getString("operatorBranch"));
			aSchema.setOperatorCode( rSet.getString("operatorCode"));
			aSchema.setApproverBranch( rSet.getString("approverBranch"));
			aSchema.setApproverCode( rSet.getString("approverCode"));
			aSchema.setGeneBranch( rSet.getString("geneBranch"));
			aSchema.setGeneCode( rSet.getString("geneCode"));
			aSchema.setApproveDate( "" + rSet.getDate("approveDate"));
			aSchema.setGeneDate( "" + rSet.getDate("geneDate"));
			aSchema.setVoucherFlag( rSet.getString("voucherFlag"));
			aSchema.setErrorReason( rSet.getString("errorReason"));
			aSchema.setFlag( rSet.getString("flag"));
			tVector.add(aSchema);

		}
		rSet.close();
		return tVector;
    }

    public static void main(String[] args) {
    }
}
