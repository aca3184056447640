/*
 * Holds AccPurviewGroup schema rows and moves them between memory and the AccPurviewGroup table
 * through DBAccPurviewGroup. Callers fill the list with setArr or a query, read it with getArr and
 * getSize, and write it back with save, which only inserts. Before loading, each query checks the
 * match count against a limit, by default the trimmed QUERY_LIMIT_COUNT property, and throws
 * UserException(-98, -1003) when the count is higher. The save without a pool opens the
 * DDCCDATASOURCE pool and runs every insert in a single transaction.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPurviewGroup;
import com.sylarix.account.schema.AccPurviewGroupSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccPurviewGroup {
	//*************基础数据属性**************//
	private Vector schemas = new Vector();
     
    
    public BLAccPurviewGroup() {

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
    public void setArr(AccPurviewGroupSchema iAccPurviewGroupSchema) throws Exception {
		try {
			schemas.add(iAccPurviewGroupSchema);
		}
		catch (Exception e) {
			throw e;
		}
	}
	/**
	* 按Index获取Schema
	*/
	public AccPurviewGroupSchema getArr(int index) throws Exception {
		AccPurviewGroupSchema accPurviewGroupSchema=null;
		try {
			// An index outside 0 to getSize()-1 makes Vector.get throw
			// ArrayIndexOutOfBoundsException, which is rethrown unchanged.
			accPurviewGroupSchema =(AccPurviewGroupSchema) schemas.get(index);
			return accPurviewGroupSchema;
		}
		catch (Exception e) {
			throw e;
		}

	}
	
	public void remove(int index) throws Exception {
		try {
		   // Later rows move down one index after the removal.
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
    	DBAccPurviewGroup dbAccPurviewGroup =new DBAccPurviewGroup();
        if (iLimitCount > 0) {
            if ( dbAccPurviewGroup.getCount(iWherePart) > iLimitCount ) {
            	throw new UserException(-98, -1003, "BLAccPurviewGroup.query");
            }
        }
        initArr();
		strSqlStatement=" SELECT * FROM AccPurviewGroup WHERE " + iWherePart;
		schemas = dbAccPurviewGroup.findByConditions(strSqlStatement);
   }

    public void query(DbPool dbpool, String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException,Exception {
    	String strSqlStatement="";
    	DBAccPurviewGroup dbAccPurviewGroup =new DBAccPurviewGroup();
        // A limit of 0 or less loads every match. If the count is over the limit the method throws
        // before initArr, so the old rows stay in the list.
        if (iLimitCount > 0) {
            if ( dbAccPurviewGroup.getCount(iWherePart) > iLimitCount ) {
            	throw new UserException(-98, -1003, "BLAccPurviewGroup.query");
            }
        }
        initArr();
		// iWherePart goes after WHERE as raw SQL, so the caller supplies the whole condition.
		strSqlStatement=" SELECT * FROM AccPurviewGroup WHERE " + iWherePart;
		schemas=dbAccPurviewGroup.findByConditions(dbpool,strSqlStatement);
    }

	
	/**
	*  将数据保存到数据库
	*/
	public void save (DbPool dbpool) throws Exception {
	    AccPurviewGroupSchema accPurviewGroupSchema =new AccPurviewGroupSchema();
	    DBAccPurviewGroup dbAccPurviewGroup=new DBAccPurviewGroup();
		int i=0;
		// Inserts each held row on the caller's pool in list order, reusing one DB object through
		// setSchema; commit and rollback are the caller's.
		for (i = 0 ; i <schemas.size(); i++){
			accPurviewGroupSchema = ( AccPurviewGroupSchema)schemas.get(i);
            dbAccPurviewGroup.setSchema(accPurviewGroupSchema);
            dbAccPurviewGroup.insert(dbpool);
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
           // Any failed insert undoes all earlier inserts of this call, then the exception is
           // rethrown; the pool is closed in finally either way.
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
