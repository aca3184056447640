/*
 * Holds AccReportSummary records in memory, loads them with a WHERE clause, and writes them back
 * in one of two ways. save inserts each record as it is. deleteAndSave adds the amounts of records
 * flagged "U" into the stored row and replaces the stored row for every other record. Each write
 * method has a pool-taking form for use inside a caller's transaction and a no-argument form that
 * opens DDCCDATASOURCE and commits or rolls back by itself.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccReportSummary;
import com.sylarix.account.schema.AccReportSummarySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccReportSummary {

	/**
	 * Replaced by each query; setArr appends to it, and both write methods walk it in list order.
	 */
	private Vector	schemas 						= new Vector();

	public BLAccReportSummary(){
	}

	public void initArr() throws Exception{
		schemas		= new Vector();
	}

	public void setArr(AccReportSummarySchema iAccReportSummarySchema) throws Exception{
		try{
			schemas.add( iAccReportSummarySchema );
		}catch( Exception e ){
			throw e;
		}
	}

	public AccReportSummarySchema getArr(int index) throws Exception{
		AccReportSummarySchema  iAccReportSummarySchema	= null;
		try{
	    	iAccReportSummarySchema	= (AccReportSummarySchema)schemas.get( index );
		}catch( Exception e ){
			throw e;
		}
        return iAccReportSummarySchema;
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

		DBAccReportSummary	dbAccReportSummary	= new DBAccReportSummary();
		// A positive limit makes a larger result throw UserException (-98, -1003) before loading,
		// and a limit of zero or less skips the count. iWherePart is used as given.
		if( iLimitCount > 0 && dbAccReportSummary.getCount(iWherePart) > iLimitCount )
			throw new UserException( -98, -1003, "BLAccReportSummary.query"  );

		initArr();

		strSqlStatement = 	" SELECT * "+
							" FROM AccReportSummary "+
							" WHERE "+ iWherePart;

		schemas	= dbAccReportSummary.findByConditions(strSqlStatement);
	}

	public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
		query( dbpool, iWherePart, Integer.parseInt( SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

	}
	public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {

		String	strSqlStatement 	= "";
		DBAccReportSummary	dbAccReportSummary	= new DBAccReportSummary();
		if( iLimitCount > 0 && dbAccReportSummary.getCount(iWherePart) > iLimitCount )
			throw new UserException( -98, -1003, "BLAccReportSummary.query"  );

		initArr();

		strSqlStatement = 	" SELECT * "+
							" FROM AccReportSummary "+
							" WHERE "+ iWherePart;

		schemas = dbAccReportSummary.findByConditions(dbpool, strSqlStatement);

	}

	public void save( DbPool dbpool ) throws Exception {
		DBAccReportSummary dbAccReportSummary		= new DBAccReportSummary();

		int i=0;
		for(i=0;i< schemas.size();i++){
			dbAccReportSummary.setSchema( (AccReportSummarySchema)schemas.get(i) );
			dbAccReportSummary.insert( dbpool );
		}
	}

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

	public void deleteAndSave(DbPool dbpool) throws Exception
	{
		DBAccReportSummary dbAccReportSummary	= new DBAccReportSummary();
		AccReportSummarySchema accReportSummarySchema	=null;

		int i = 0;
		int iCount = 0;
		for(i=0; i<schemas.size(); i++)
		{
			accReportSummarySchema = new AccReportSummarySchema();
			accReportSummarySchema = (AccReportSummarySchema)schemas.get(i);
			/* 更新或插入 */
			if ((( (AccReportSummarySchema)schemas.get(i)).getFlag()).trim().equals("U")) {
				iCount = dbAccReportSummary.getInfo(dbpool,
						accReportSummarySchema.getCenterCode(),
						accReportSummarySchema.getAccBookType(),
						accReportSummarySchema.getAccBookCode(),
						accReportSummarySchema.getYearMonth(),
						accReportSummarySchema.getItemCode(),
						accReportSummarySchema.getDirectionIdx(),
						accReportSummarySchema.getBalanceKind(),
						accReportSummarySchema.getCurrency());

	            // The row is updated only when getInfo returns something other than 100. In that
	            // case the record's DebitDest and DebitDestYear are added as doubles to the values
	            // held on dbAccReportSummary, so "10.5" plus "2" stores "12.5", and Flag is
	            // cleared before the update. A return of 100 leaves the record unwritten.
	            if(iCount != 100){

	            	dbAccReportSummary.setDebitDest(""+(Double.parseDouble(dbAccReportSummary.getDebitDest())
							+ Double.parseDouble(accReportSummarySchema.getDebitDest())));

	            	dbAccReportSummary.setDebitDestYear(""+(Double.parseDouble(dbAccReportSummary.getDebitDestYear())
							+ Double.parseDouble(accReportSummarySchema.getDebitDestYear())));


					dbAccReportSummary.setFlag("");

					dbAccReportSummary.update(dbpool);
				}
			} else {  /* 删除再插入 */
				// Any other flag deletes the matching stored row and inserts the record in its
				// place, so its amounts replace the old ones rather than adding to them.
				dbAccReportSummary.delete(dbpool, accReportSummarySchema);
				dbAccReportSummary.setSchema(accReportSummarySchema);
				dbAccReportSummary.insert(dbpool);
			}
		}

	}

	/**
	 * All updates, deletes and inserts share one transaction, so a failure on any record rolls
	 * back the whole list.
	 */
	public void deleteAndSave( ) throws Exception {

        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
	           dbpool.beginTransaction();
	           deleteAndSave(dbpool);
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
