/*
 * Holds a list of account book records for the AccBook table and moves it through DBAccBook. query
 * loads the list from a caller-written WHERE fragment with an optional row-count cap, and setArr
 * appends records. save inserts every held record, while saveWithCancel sends every held record
 * through update instead. Each write has a pool-taking form for use inside the caller's
 * transaction, and a no-argument form that opens the DDCCDATASOURCE pool, commits once, rolls back
 * on any exception and closes the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBook;
import com.sylarix.account.schema.AccBookSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBook {
    /**
     * Replaced wholesale by each query; getArr indexes into whichever Vector is current.
     */
    private Vector schemas = new Vector();

    public BLAccBook() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();

    }

    public void setArr(AccBookSchema iAccBookSchema) throws Exception {
        try {
            schemas.add(iAccBookSchema);
        } catch (Exception ex) {
            throw ex;
        }

    }

    public AccBookSchema getArr(int index) throws Exception {
        AccBookSchema accBookSchema = null;
        try {
            accBookSchema = (AccBookSchema)schemas.get(index);

        } catch (Exception ex) {
            throw ex;
        }
        return accBookSchema;

    }

    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);

        } catch (Exception ex) {
            throw ex;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();

    }

    public void query(String iWherePart) throws UserException, Exception {
        // The default cap comes from QUERY_LIMIT_COUNT, trimmed and parsed; a bad value fails
        // before the database is reached.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    /**
    * 按用户指定的查询条件把满足条件的记录放入内存
    * 如果iLimitCount>0且满足条件的记录数超过iLimitCount，则抛出异常
    */
    public void query(String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBook dbAccBook = new DBAccBook();
       if (iLimitCount > 0) {
           // Only a positive cap triggers the count. With cap 1000 and 1001 matching rows the call
           // throws -1003 and leaves the held list unchanged; with 1000 rows it loads them.
           if (dbAccBook.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBook.query");
           }
       }
       initArr();
       // The WHERE fragment is used exactly as passed, so the caller supplies the full condition
       // and its quoting.
       strSqlStatement = " SELECT * FROM AccBook WHERE " + iWherePart;
       schemas = dbAccBook.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws
           UserException, Exception {
       query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBook dbAccBook = new DBAccBook();
       if (iLimitCount > 0) {
           if (dbAccBook.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBook.query");
           }
       }
       initArr();
       strSqlStatement = " SELECT * FROM AccBook WHERE " + iWherePart;
       schemas = dbAccBook.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
       DBAccBook dbAccBook = new DBAccBook();
       int i = 0;

       // Inserts each held record in list order through one reused DBAccBook without committing.
       for (i = 0; i < schemas.size(); i++) {
           dbAccBook.setSchema( (AccBookSchema) schemas.get(i));
           dbAccBook.insert(dbpool);

       }
    }

    public void save() throws Exception {
       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try {
           dbpool.beginTransaction();
           save(dbpool);
           dbpool.commitTransaction();

       } catch (Exception ex) {
           dbpool.rollbackTransaction();
           throw ex;

       } finally {
           dbpool.close();

       }
    }

    public void saveWithCancel(DbPool dbpool) throws Exception {
       DBAccBook dbAccBook = new DBAccBook();
       AccBookSchema accBookSchema = new AccBookSchema();

       int i = 0;

       // Same walk as save, but each record is written with update, so it changes existing rows
       // that DBAccBook.update matches; an empty list writes nothing.
       for (i = 0; i < schemas.size(); i++) {
      	 accBookSchema = (AccBookSchema)schemas.get(i);
           dbAccBook.setSchema( (AccBookSchema) schemas.get(i));
           dbAccBook.update(dbpool);

       }
    }

    public void saveWithCancel() throws Exception {
       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try {
           // One transaction spans every update, so a failure partway undoes the updates already
           // made in this call.
           dbpool.beginTransaction();
           saveWithCancel(dbpool);
           dbpool.commitTransaction();

       } catch (Exception ex) {
           dbpool.rollbackTransaction();
           throw ex;

       } finally {
           dbpool.close();

       }
    }

    public static void main(String[] args) {
    }
}
