/*
 * Loads, holds and inserts AccCurrentSubSchema rows for the AccCurrentSub table by way of
 * DBAccCurrentSub. Callers fill the list with setArr or one of the query overloads, may read or
 * drop entries by index, and call save to insert everything it holds. A query is refused with
 * UserException when a positive limit is exceeded, and when no limit is given, QUERY_LIMIT_COUNT
 * supplies it. save() wraps the inserts in its own transaction on a DDCCDATASOURCE pool, while
 * save(DbPool) joins one the caller already runs.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCurrentSub;
import com.sylarix.account.schema.AccCurrentSubSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccCurrentSub
{
    private Vector schemas = new Vector();

    public void initArr()
            throws Exception
    {
            schemas = new Vector();
    }

    public void setArr( AccCurrentSubSchema iAccCurrentSubSchema ) throws Exception {
        try {
            schemas.add(iAccCurrentSubSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccCurrentSubSchema getArr( int index ) throws Exception {
        AccCurrentSubSchema accCurrentSubSchema = null;
        try {
            accCurrentSubSchema = (AccCurrentSubSchema)schemas.get(index);
            return accCurrentSubSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    public void remove( int index ) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public BLAccCurrentSub(){
    }

    public void query(String iWherePart)
            throws UserException,Exception {
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount)
            throws UserException,Exception{
        String strSqlStatement = "";
        DBAccCurrentSub dbAccCurrentSub = new DBAccCurrentSub();
        if ((iLimitCount > 0) && (dbAccCurrentSub.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98,-1003,"BLAccCurrentSub.query");
        // initArr comes after the limit check, so a refused query keeps the old list, but a
        // failing find leaves it empty.
        initArr();
        strSqlStatement = " SELECT * FROM AccCurrentSub WHERE " + iWherePart;
        schemas = dbAccCurrentSub.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query( DbPool dbpool,String iWherePart, int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccCurrentSub dbAccCurrentSub = new DBAccCurrentSub();
        if ((iLimitCount > 0) && (dbAccCurrentSub.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98,-1003,"BLAccCurrentSub.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccCurrentSub WHERE " + iWherePart;
        // The find runs on the caller's pool, and its result replaces the list outright.
        schemas = dbAccCurrentSub.findByConditions( dbpool, strSqlStatement);
    }
    
    /**
     * Inserts rows in list order through one reused DBAccCurrentSub, with no commit or rollback of
     * its own. An empty list does nothing.
     */
    public void save( DbPool dbpool ) throws Exception {
        DBAccCurrentSub dbAccCurrentSub = new DBAccCurrentSub();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccCurrentSub.setSchema((AccCurrentSubSchema)schemas.get(i));
            dbAccCurrentSub.insert(dbpool);
        }
    }
    
    public void save( ) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }catch( Exception e) {
            // Any exception after the transaction begins undoes every insert of this call before
            // being rethrown, and close runs either way.
            dbpool.rollbackTransaction();
            throw e;
        }finally {
            dbpool.close();
        }
    }

    public static void main (String args[])
    {
    }

}
