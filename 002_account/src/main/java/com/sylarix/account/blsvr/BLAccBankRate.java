/*
 * Holds a list of bank rate records for the AccBankRate table and moves it through DBAccBankRate.
 * query fills the list from a caller-written WHERE fragment with an optional row-count cap, setArr
 * appends records, save inserts every held record and saveWithCancel updates every held record
 * instead. Each write comes in a form that takes a pool and runs in the caller's transaction, and
 * a no-argument form that opens the DDCCDATASOURCE pool, commits on success, rolls back on any
 * exception and closes the pool.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBankRate;
import com.sylarix.account.schema.AccBankRateSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBankRate {
    /**
     * Replaced as a whole by each query, never appended to by it; only setArr adds entries one at
     * a time.
     */
    private Vector schemas = new Vector();

    public BLAccBankRate() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();

    }

    public void setArr(AccBankRateSchema iAccBankRateSchema) throws Exception {
        try {
            schemas.add(iAccBankRateSchema);
        } catch (Exception ex) {
            throw ex;
        }

    }

    public AccBankRateSchema getArr(int index) throws Exception {
        AccBankRateSchema accBankRateSchema = null;
        try {
            accBankRateSchema = (AccBankRateSchema)schemas.get(index);

        } catch (Exception ex) {
            throw ex;
        }
        return accBankRateSchema;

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
        // The default cap is parsed from QUERY_LIMIT_COUNT, so a non-numeric setting fails before
        // the database is touched.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    /**
    * 按用户指定的查询条件把满足条件的记录放入内存
    * 如果iLimitCount>0且满足条件的记录数超过iLimitCount，则抛出异常
    */
    public void query(String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBankRate dbAccBankRate = new DBAccBankRate();
       // A cap of zero or less skips the count. With a cap of 500, a count of 501 throws -1003,
       // and the held list stays as it was because clearing comes after the check.
       if (iLimitCount > 0) {
           if (dbAccBankRate.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBankRate.query");
           }
       }
       initArr();
       // The fragment is used as given, so the caller must supply the whole condition and its
       // quoting.
       strSqlStatement = " SELECT * FROM AccBankRate WHERE " + iWherePart;
       schemas = dbAccBankRate.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws
           UserException, Exception {
       query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));

    }

    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
           UserException, Exception {
       String strSqlStatement = "";
       DBAccBankRate dbAccBankRate = new DBAccBankRate();
       if (iLimitCount > 0) {
           if (dbAccBankRate.getCount(iWherePart) > iLimitCount) {
               throw new UserException(-98, -1003,
                                   "BLAccBankRate.query");
           }
       }
       initArr();
       strSqlStatement = " SELECT * FROM AccBankRate WHERE " + iWherePart;
       schemas = dbAccBankRate.findByConditions(dbpool, strSqlStatement);
    }

    public void save(DbPool dbpool) throws Exception {
       DBAccBankRate dbAccBankRate = new DBAccBankRate();
       int i = 0;

       // Inserts in list order through one reused DBAccBankRate; committing is left to the owner
       // of the pool.
       for (i = 0; i < schemas.size(); i++) {
           dbAccBankRate.setSchema( (AccBankRateSchema) schemas.get(i));
           dbAccBankRate.insert(dbpool);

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
       DBAccBankRate dbAccBankRate = new DBAccBankRate();
       AccBankRateSchema accBankRateSchema = new AccBankRateSchema();
       int i = 0;

       // Walks the list like save, but each record goes through update, so it changes rows
       // DBAccBankRate.update can match instead of adding rows; an empty list writes nothing.
       for (i = 0; i < schemas.size(); i++) {
      	 accBankRateSchema = (AccBankRateSchema)schemas.get(i);
           dbAccBankRate.setSchema( (AccBankRateSchema) schemas.get(i));
           dbAccBankRate.update(dbpool);

       }
    }

    public void saveWithCancel() throws Exception {
       DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

       try {
           // One transaction covers every update, so a failure partway rolls back the updates
           // already made in this call.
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
