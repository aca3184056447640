/*
 * Holds a working list of AccCurrObjectSchema rows, filled either by the caller through setArr or
 * by a query on the AccCurrObject table, and written back as inserts through DBAccCurrObject. Each
 * query overload takes a WHERE clause, checks the matching row count against a limit, then swaps
 * in the rows found. The DbPool overloads run on the caller's connection and transaction. The
 * others open a DbPool from the DDCCDATASOURCE property and close it themselves.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCurrObject;
import com.sylarix.account.schema.AccCurrObjectSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccCurrObject
{
    private Vector schemas = new Vector();

    public void initArr()
            throws Exception
    {
            schemas = new Vector();
    }

    public void setArr( AccCurrObjectSchema iAccCurrObjectSchema ) throws Exception {
        try {
            schemas.add(iAccCurrObjectSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    public AccCurrObjectSchema getArr( int index ) throws Exception {
        AccCurrObjectSchema accCurrObjectSchema = null;
        try {
            // An index outside 0 to getSize()-1 makes Vector.get throw
            // ArrayIndexOutOfBoundsException, which is rethrown unchanged.
            accCurrObjectSchema = (AccCurrObjectSchema)schemas.get(index);
            return accCurrObjectSchema;
        } catch (Exception e) {
            throw e;
        }
    }

    public void remove( int index ) throws Exception {
        try {
            // Later rows shift down, so after removing index 0 of three rows the old index 1 sits
            // at 0.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }

    public BLAccCurrObject(){
    }

    public void query(String iWherePart)
            throws UserException,Exception {
        // The limit is read from QUERY_LIMIT_COUNT, trimmed and parsed, and a non-numeric value
        // throws NumberFormatException.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount)
            throws UserException,Exception{
        String strSqlStatement = "";
        DBAccCurrObject dbAccCurrObject = new DBAccCurrObject();
        // A zero or negative limit skips the count entirely. Otherwise, more matches than the
        // limit raise UserException and leave the list unchanged.
        if ((iLimitCount > 0) && (dbAccCurrObject.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98,-1003,"BLAccCurrObject.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccCurrObject WHERE " + iWherePart;
        schemas = dbAccCurrObject.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query( DbPool dbpool,String iWherePart, int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccCurrObject dbAccCurrObject = new DBAccCurrObject();
        if ((iLimitCount > 0) && (dbAccCurrObject.getCount(iWherePart) > iLimitCount))
            throw new UserException(-98,-1003,"BLAccCurrObject.query");
        initArr();
        strSqlStatement = " SELECT * FROM AccCurrObject WHERE " + iWherePart;
        schemas = dbAccCurrObject.findByConditions( dbpool, strSqlStatement);
    }

    public void save( DbPool dbpool ) throws Exception {
        DBAccCurrObject dbAccCurrObject = new DBAccCurrObject();
        int i = 0;
        for (i = 0; i < schemas.size(); i++) {
            dbAccCurrObject.setSchema((AccCurrObjectSchema)schemas.get(i));
            dbAccCurrObject.insert(dbpool);
        }
    }

    public void save( ) throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so a failed open neither rolls back nor reaches
        // close. After that, any exception rolls back all inserts of this call and the pool is
        // always closed.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }catch( Exception e) {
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
