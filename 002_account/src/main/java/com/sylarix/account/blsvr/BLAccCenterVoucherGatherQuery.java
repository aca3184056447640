/*
 * Runs a summary SQL statement supplied by the caller and turns each result row into an
 * AccCenterVoucherGatherQuerySchema held in a list. Columns are read by position: item code,
 * direction index, other direction, debit sum and credit sum. The one-argument SumQuery opens a
 * connection and transaction around the pooled variant, which does the row mapping.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.schema.AccCenterVoucherGatherQuerySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.util.Vector;

public class BLAccCenterVoucherGatherQuery
{
	    /**
	     * This list only grows. SumQuery appends without clearing it, so a second call adds its
	     * rows after those of the first.
	     */
	    private Vector schemas = new Vector();
	    public void setArr( AccCenterVoucherGatherQuerySchema iAccCenterVoucherGatherQuerySchema )
	    throws Exception
	    {
	        try
	        {
	            schemas.add( iAccCenterVoucherGatherQuerySchema );
	        }
	        catch( Exception e )
	        {
	        	throw e;
	        }
	    }
	    
	    public AccCenterVoucherGatherQuerySchema getArr( int index ) throws Exception
	    {
	    	// The object created here is replaced by the list element when the lookup succeeds. An
	    	// index outside 0 to size-1 makes Vector.get throw, and the catch only rethrows.
	    	AccCenterVoucherGatherQuerySchema accCenterVoucherGatherQuerySchema = new AccCenterVoucherGatherQuerySchema();
	        try
	        {
	        	accCenterVoucherGatherQuerySchema = ( AccCenterVoucherGatherQuerySchema )schemas.get( index );
	            return accCenterVoucherGatherQuerySchema;
	        }
	        catch( Exception e )
	        {
	        	throw e;
	        }
	    }	    
	    public int getSize()
	    {
	       return schemas.size();
	    }
	    public void SumQuery(String istrSql) throws UserException, Exception
	    {
	    	DbPool dbpool = new DbPool();
	        dbpool.open( SysConst.getProperty( "DDCCDATASOURCE" ) );
	        try
	        {
	            // The statement only reads, but it still runs between begin and commit. On failure
	            // it rolls back and rethrows, and the connection is closed in every case.
	            dbpool.beginTransaction();
	            SumQuery(dbpool,istrSql );
	            dbpool.commitTransaction();
	        }
	        catch ( Exception e )
	        {
	        	dbpool.rollbackTransaction();
	        	throw e;
	        }
	        finally
	        {
	            dbpool.close();
	        }
	    }
	    /**
	     * The SQL must return at least five columns in the order mapped below; any extra columns
	     * are ignored. Each row becomes a new schema appended to the list.
	     */
	    public void SumQuery(DbPool dbpool,String istrSql) throws UserException, Exception
	    {
	    	AccCenterVoucherGatherQuerySchema accCenterVoucherGatherQuerySchema = new AccCenterVoucherGatherQuerySchema();
	    	ResultSet resultSet = dbpool.query( istrSql );    	
	        while (resultSet.next())
	        {
	        	accCenterVoucherGatherQuerySchema=new AccCenterVoucherGatherQuerySchema();
	        	accCenterVoucherGatherQuerySchema.setItemCode(resultSet.getString(1));
	        	String strDirectionIdx = resultSet.getString(2);
	        	// A null or blank direction index is stored as "00", so this field is never null
	        	// or blank. The other columns are stored exactly as returned, nulls included.
	        	if(strDirectionIdx == null || strDirectionIdx.trim().equals("")){
	        		strDirectionIdx="00";
	        	}
	        	accCenterVoucherGatherQuerySchema.setDirectionIdx(strDirectionIdx);
	        	accCenterVoucherGatherQuerySchema.setDirectionOther(resultSet.getString(3));
	        	accCenterVoucherGatherQuerySchema.setSumDebitDest(resultSet.getString(4));
	        	accCenterVoucherGatherQuerySchema.setSumCreditDest(resultSet.getString(5));
	        	setArr(accCenterVoucherGatherQuerySchema);
	        }
	        resultSet.close();
	    }
	    public static void main( String[] args )
	    {
	    	String sqltext= "";
	    	String strtt = ""; 
	    	BLAccCenterVoucherGatherQuery blAccCenterVoucherGatherQuery = new BLAccCenterVoucherGatherQuery();
	    	// Sample run. It sums debit and credit per item code and direction over voucher lines
	    	// joined to their main voucher on center, book type, book code, month and voucher
	    	// number. Main vouchers with VoucherFlag '4' are skipped. It then reads the credit sum
	    	// of the first row and swallows any exception.
	    	sqltext = "SELECT a.ItemCode,a.DirectionIdx,a.DirectionOther,sum(a.DebitDest),sum(a.CreditDest) FROM AccSubVoucher a,AccMainVoucher b "
	    			+ "        WHERE  b.VoucherFlag<>'4' "
	    			+ "                    AND a.CenterCode  = b.CenterCode "
	    			+ "             AND a.AccBookType = b.AccBookType "
	    			+ "            AND a.AccBookCode = b.AccBookCode "
	    			+ "            AND a.YearMonth   = b.YearMonth "
	    			+ "              AND a.VoucherNo   = b.VoucherNo "
	    			+ "              GROUP BY a.ItemCode,a.DirectionIdx,a.DirectionOther ORDER BY a.ItemCode,a.DirectionIdx,a.DirectionOther";
	    	try{
	    		blAccCenterVoucherGatherQuery.SumQuery(sqltext);
	    		strtt = blAccCenterVoucherGatherQuery.getArr(0).getSumCreditDest();
	    	}catch(com.sylarix.utility.error.UserException ue){
	    	}catch(Exception e){	    		
	    	}
	    }
}
