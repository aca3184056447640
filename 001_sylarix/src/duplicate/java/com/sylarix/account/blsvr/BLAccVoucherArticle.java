/*
 * Keeps an in-memory list of voucher-article schema records, fills it from the AccVoucherArticle
 * table by a caller-supplied WHERE clause, and writes each held record back as an insert. The
 * query methods first count matching rows and throw a UserException when the count exceeds a
 * limit, and only then replace the list. The save variants without a pool open one on the
 * configured data source, run in one transaction, roll back on failure and close the pool in every
 * case. The variants that take a pool leave transaction control to the caller.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccVoucherArticle;
import com.sylarix.account.schema.AccVoucherArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p>Title: ACCOUNT</p>
 * <p>Description: 业务逻辑类</p>
 */
 
public class BLAccVoucherArticle {
	/**
	 * Shared by every method: setArr appends to it, and a successful query replaces it wholesale
	 * with the rows found.
	 */
	private Vector schemas = new Vector();    
	
	
	public void initArr() throws Exception {
      schemas = new Vector();
	}
	
	public void setArr(AccVoucherArticleSchema iAccVoucherArticleSchema) throws Exception {
		try {
			schemas.add(iAccVoucherArticleSchema);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public AccVoucherArticleSchema getArr(int index) throws Exception {
		AccVoucherArticleSchema accVoucherArticleSchema = null;
		
		try {
			accVoucherArticleSchema =(AccVoucherArticleSchema)schemas.get(index);
			
			return accVoucherArticleSchema;
		} catch (Exception e) {
			throw e;
		}						
	}					
	
	public void remove(int index) throws Exception {
		try {
			schemas.remove(index);
		} catch (Exception e) {
			throw e;
		}
	}
	
	public int getSize() throws Exception {
		return(schemas.size());
	}
	
	public void query(String iWherePart) throws UserException ,Exception {
	  // The default limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed as an int,
	  // so a non-numeric value throws NumberFormatException before any database work.
	  query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

	public void query(String iWherePart,int iLimitCount) throws UserException ,Exception {
		String strSqlStatement = "";
		DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
		
		// A limit of zero or less skips the count check, so every matching row is loaded.
		if(iLimitCount>0){
			// With a limit of 500 and 501 matching rows this throws, and because initArr has not
			// run yet, the previously held list is left unchanged.
			if((dbAccVoucherArticle.getCount(iWherePart))>iLimitCount)     
	            throw new UserException(-98,-1003,"BLAccVoucherArticle.query");
		}
	  initArr();
		// iWherePart is appended verbatim after WHERE, so the caller must pass a complete
		// condition.
		strSqlStatement= new StringBuffer( " SELECT * FROM AccVoucherArticle WHERE " ).append(iWherePart)
			                        .toString();    
		schemas = dbAccVoucherArticle.findByConditions(strSqlStatement);			
	}

  public void query(DbPool dbpool,String iWherePart) throws UserException ,Exception {
	  query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

	public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException ,Exception {
		String strSqlStatement = "";
		DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
		
		if(iLimitCount>0){
			// The row count is taken with the getCount overload that has no pool argument, while
			// the fetch below uses the supplied pool.
			if((dbAccVoucherArticle.getCount(iWherePart))>iLimitCount) {    
	            throw new UserException(-98,-1003,"BLAccVoucherArticle.query");
		    }
	  }
	  initArr();
		strSqlStatement= new StringBuffer(" SELECT * FROM AccVoucherArticle WHERE " ).append(iWherePart)
			                        .toString();    
		schemas = dbAccVoucherArticle.findByConditions(dbpool,strSqlStatement);			
	}

	
	public void save(DbPool dbpool) throws Exception {
		DBAccVoucherArticle dbAccVoucherArticle = new DBAccVoucherArticle();
		int i = 0;
		
		// One DB object is reused and re-pointed at each record in list order, so an exception on
		// any insert stops the loop with the earlier rows already sent.
		for (i = 0; i < schemas.size(); i++) {
  		dbAccVoucherArticle.setSchema((AccVoucherArticleSchema)schemas.get(i));
  		dbAccVoucherArticle.insert(dbpool);	
  	}
	}

	public void save() throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
    try{
       dbpool.beginTransaction();
       // The inserts run inside this transaction, so a failure on any row rolls back every row
       // inserted before it.
       save(dbpool);
       dbpool.commitTransaction();
    }catch(Exception e){
       dbpool.rollbackTransaction();
       throw e;
    }finally{
       dbpool.close();
    }
	}

	/**
	 * 将所有的凭证数据保存
	 */	
	
	public void saveByVoucherNo(int iVoucherNo) throws Exception {
		DbPool dbpool = new DbPool();
		dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
		
    try{
       dbpool.beginTransaction();
       saveByVoucherNo(dbpool,iVoucherNo);
       dbpool.commitTransaction();
    }catch(Exception e){
       dbpool.rollbackTransaction();
       throw e;
    }finally{
       dbpool.close();
    }
	}

	/**
	 * 将所有的凭证数据保存
	 */	
	public void saveByVoucherNo(DbPool dbpool,int iVoucherNo) throws Exception {
		DBAccVoucherArticle dbAccVoucherArticle = null; 		  			  	
	  AccVoucherArticleSchema schema = null;
  		
		for(int i=0;i<this.getSize();i++){
			dbAccVoucherArticle = new DBAccVoucherArticle();
			schema = new AccVoucherArticleSchema();
			
			schema = (AccVoucherArticleSchema)this.getArr(i);
			
			// Changes the held schema object itself, so the voucher number stays on the list's
			// records after the save; for example, 1024 is stored as "1024".
			schema.setVoucherNo(String.valueOf(iVoucherNo));
			
			dbAccVoucherArticle.setSchema(schema);
			dbAccVoucherArticle.insert(dbpool);
		}
	}
	/**
	 * Does the same as the int overload, except that the voucher number is stored exactly as
	 * given, with no conversion.
	 */
	public void saveByVoucherNo(DbPool dbpool,String iVoucherNo) throws Exception {
		DBAccVoucherArticle dbAccVoucherArticle = null; 		  			  	
	  AccVoucherArticleSchema schema = null;
  		
		for(int i=0;i<this.getSize();i++){
			dbAccVoucherArticle = new DBAccVoucherArticle();
			schema = new AccVoucherArticleSchema();
			
			schema = (AccVoucherArticleSchema)this.getArr(i);
			
			schema.setVoucherNo(iVoucherNo);
			
			dbAccVoucherArticle.setSchema(schema);
			dbAccVoucherArticle.insert(dbpool);
		}
	}
	public static void main(String[] args) {

	}

}
