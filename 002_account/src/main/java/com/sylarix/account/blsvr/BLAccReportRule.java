/*
 * Holds a list of AccReportRule records in memory, loads it from AccReportRule with a
 * caller-supplied WHERE clause, and inserts it back. The insert runs either on a caller's pool or
 * inside its own transaction on DDCCDATASOURCE.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportRule;
import com.sylarix.account.schema.AccReportRuleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReportRule {
	
	/**
	 * Replaced wholesale by each query; setArr appends to it, and save inserts its records in list
	 * order.
	 */
	private Vector	schemas 						= new Vector();
	
	public BLAccReportRule(){
	}
	
	public void initArr() throws Exception{
		schemas		= new Vector();
	}
	
	public void setArr(AccReportRuleSchema iAccReportRuleSchema) throws Exception{
		try{
			schemas.add( iAccReportRuleSchema );
		}catch( Exception e ){
			throw e;
		}
	}

	public AccReportRuleSchema getArr(int index) throws Exception{
		AccReportRuleSchema  iAccReportRuleSchema	= null;
		try{
	    	iAccReportRuleSchema	= (AccReportRuleSchema)schemas.get( index );
		}catch( Exception e ){	
			throw e;
		}
        return iAccReportRuleSchema;
    }
    
	public void remove(int index) throws Exception{
		try{
			schemas.remove( index );
		}catch( Exception e ){
			throw e;
		}
	}
	public int getSize() throws Exception{
    	return schemas.size();
    }
	
	public void query(String iWherePart) throws UserException, Exception{
		query( iWherePart, Integer.parseInt( SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

	}

	public void query(String iWherePart, int iLimitCount) throws UserException, Exception{
		String	strSqlStatement 	= "";
		
		DBAccReportRule	dbAccReportRule	= new DBAccReportRule();
		// A positive limit, by default QUERY_LIMIT_COUNT, makes a larger result fail with
		// UserException (-98, -1003) before anything is loaded; zero or less skips the count. The
		// WHERE text is used unescaped, so the caller must escape any values in it.
		if( iLimitCount > 0 && dbAccReportRule.getCount(iWherePart) > iLimitCount )
			throw new UserException( -98, -1003, "BLAccReportRule.query"  );

		initArr();
	
		strSqlStatement = 	" SELECT * "+
							" FROM AccReportRule "+
							" WHERE "+ iWherePart;  
							
		schemas	= dbAccReportRule.findByConditions(strSqlStatement);
	}
	
	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

	}                            
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
		
		String	strSqlStatement 	= "";
		DBAccReportRule	dbAccReportRule	= new DBAccReportRule();
		if( iLimitCount > 0 && dbAccReportRule.getCount(iWherePart) > iLimitCount )
			throw new UserException( -98, -1003, "BLAccReportRule.query"  );

		initArr();
	
		strSqlStatement = 	" SELECT * "+
							" FROM AccReportRule "+
							" WHERE "+ iWherePart;  
							
		schemas = dbAccReportRule.findByConditions(dbpool, strSqlStatement);
	
	}
	
	/**
	 * Inserts only, so running it twice on the same list tries to insert the same rows again;
	 * commit or rollback is the caller's job.
	 */
	public void save( DbPool dbpool ) throws Exception {
		DBAccReportRule dbAccReportRule		= new DBAccReportRule();
		
		int i=0;
		for(i=0;i< schemas.size();i++){
			dbAccReportRule.setSchema( (AccReportRuleSchema)schemas.get(i) );
			dbAccReportRule.insert( dbpool );
		}
	}
	
	/**
	 * Opens a pool on DDCCDATASOURCE and wraps all inserts in one transaction, so either all rows
	 * are stored or none are. After a rollback the failure is rethrown, and the pool is always
	 * closed.
	 */
	public void save( ) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
	           dbpool.beginTransaction();
	           save(dbpool);
	           dbpool.commitTransaction();
        } catch (Exception e) {
	           dbpool.rollbackTransaction();
	           throw e;
	       } finally {
                dbpool.close();
	        }
	}

	public static void main(String[] args) {
	}
}
