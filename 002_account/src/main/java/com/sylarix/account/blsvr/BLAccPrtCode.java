/*
 * Holds AccPrtCode schema rows and moves them between memory and the AccPrtCode table through
 * DBAccPrtCode. Callers fill the list with setArr or a query, read it with getArr and getSize, and
 * insert every held row with save; there is no delete. Before loading, each query compares the
 * match count with a limit, by default the QUERY_LIMIT_COUNT property, and throws
 * UserException(-98, -1003) if the count is higher. The save without a pool opens the
 * DDCCDATASOURCE pool and runs the insert loop in one transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPrtCode;
import com.sylarix.account.schema.AccPrtCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccPrtCode {
	//*************基础数据属性**************//
	private Vector schemas = new Vector();
     
    
    public BLAccPrtCode() {

	}

    //**********************************************************************//
    //*************************基础接口层处理函数***************************//
    //**********************************************************************//
	//（前缀为set的函数是将实体类的值写入相应的属性）
    //（前缀为get的函数是将相应的属性值写入实体类）
    public void initArr() throws Exception {
		schemas = new Vector();
    }
    /**
     * 置入Schema内容，不做重新检查确认，原样保存Schema的值
     */
    public void setArr(AccPrtCodeSchema iAccPrtCodeSchema) throws Exception {
		try {
			schemas.add(iAccPrtCodeSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}
	/**
	* 按Index获取Schema
	*/
	public AccPrtCodeSchema getArr(int index) throws Exception {
		AccPrtCodeSchema accPrtCodeSchema=null;
		try {
			// An out-of-range index makes Vector.get throw ArrayIndexOutOfBoundsException, which
			// is rethrown as is.
			accPrtCodeSchema=(AccPrtCodeSchema) schemas.get(index);
			return accPrtCodeSchema;
		}
		catch (Exception e) {
			throw e;
		}

	}
	
	public void remove(int index) throws Exception {
		try {
		   schemas.remove(index);
		}
		catch (Exception e) {
			throw e;
		}
	}

	public int getSize() throws Exception {
			return schemas.size();
	}
	    
    public void query(String iWherePart) throws UserException,Exception {
        query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(String iWherePart, int iLimitCount) throws UserException,Exception {
    	String strSqlStatement="";
    	DBAccPrtCode dbAccPrtCode=new DBAccPrtCode();
        // A limit of 0 or less skips the count check; when the check throws, the list keeps its
        // previous rows because initArr has not run yet.
        if (iLimitCount > 0) {
            if ( dbAccPrtCode.getCount(iWherePart) > iLimitCount ) {
            	throw new UserException(-98, -1003, "BLAccPrtCode.query");
            }
        }
        initArr();
		// iWherePart is appended after WHERE as raw SQL and must be a complete condition.
		strSqlStatement=" SELECT * FROM AccPrtCode WHERE " + iWherePart;
		schemas = dbAccPrtCode.findByConditions(strSqlStatement);
   }

    public void query(DbPool dbpool, String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception {
    	String strSqlStatement="";
    	DBAccPrtCode dbAccPrtCode=new DBAccPrtCode();
        if (iLimitCount > 0) {
            if ( dbAccPrtCode.getCount(iWherePart) > iLimitCount ) {
            	throw new UserException(-98, -1003, "BLAccPrtCode.query");
            }
        }
        initArr();
		strSqlStatement=" SELECT * FROM AccPrtCode WHERE " + iWherePart;
		schemas=dbAccPrtCode.findByConditions(dbpool,strSqlStatement);
    }

	
	/**
	*  将数据保存到数据库
	*/
	public void save(DbPool dbpool) throws Exception {
	    AccPrtCodeSchema accPrtCodeSchema=new AccPrtCodeSchema();
	    DBAccPrtCode dbAccPrtCode=new DBAccPrtCode();
		int i=0;
		// Inserts in list order on the caller's pool, reusing one DB object through setSchema; the
		// caller owns the transaction.
		for (i = 0 ; i <schemas.size(); i++){
			accPrtCodeSchema = ( AccPrtCodeSchema)schemas.get(i);
            dbAccPrtCode.setSchema(accPrtCodeSchema);
            dbAccPrtCode.insert(dbpool);
		}
	}
	public void save() throws Exception {
       DbPool dbpool=new DbPool();
	   dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	   try{
           dbpool.beginTransaction();
           save(dbpool);
           dbpool.commitTransaction();
       }
       catch(Exception e){
           // A failed insert rolls back every earlier insert of this call before the exception is
           // rethrown, and the pool is closed in finally.
           dbpool.rollbackTransaction();
           throw e;
       }
       finally{
           dbpool.close();
       }
    }
		

    public static void main(String[] args) {

    }
}
