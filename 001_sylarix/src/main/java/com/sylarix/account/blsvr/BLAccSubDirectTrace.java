package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccSubDirectTrace;
import com.sylarix.account.schema.AccSubDirectTraceSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Business-layer list of AccSubDirectTrace records with query and save support.
 */
public class BLAccSubDirectTrace {
    /**
     * Keeps the schema objects in list order. A query replaces the whole Vector, so entries from
     * before it are lost.
     */
    private Vector schemas = new Vector();


    /**
     * Clear and re-create the data container list.
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * Append the specified schema object to the list.
     *
     * @param iAccSubDirectTraceSchema specified schema object (AccSubDirectTraceSchema)
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void setArr(AccSubDirectTraceSchema iAccSubDirectTraceSchema) throws Exception {
        try {
            schemas.add(iAccSubDirectTraceSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Obtain the schema object from the list according to specified index.
     *
     * @param index the specified index.
     *
     * @return the schema object (AccSubDirectTraceSchema)
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public AccSubDirectTraceSchema getArr(int index) throws Exception {
        AccSubDirectTraceSchema accSubDirectTraceSchema = null;
        try {
            accSubDirectTraceSchema = (AccSubDirectTraceSchema)schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accSubDirectTraceSchema;
    }

    /**
     * Removing shifts every later entry down by one index.
     */
    public void remove(int index) throws Exception {
        try {
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    public int getSize() throws Exception {
        return schemas.size();
    }


    public void query(String iWherePart) throws UserException, Exception {
        // QUERY_LIMIT_COUNT supplies the limit. If it is absent or not a number, the call fails
        // before touching the database.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * The Query method: Obtain data from DB.
     * When You don't have DbPool, using this Query
     *
     * @param iWherePart string of the specified condition: Sql where clause.
     * 		  without the "WHERE" keyword of the The Sql.
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccSubDirectTrace dbAccSubDirectTrace = new DBAccSubDirectTrace();


        //记录数超过限制时拒绝查询
        if ( iLimitCount > 0 && dbAccSubDirectTrace.getCount(iWherePart) > iLimitCount ) {
            // Refused only when the count exceeds the limit. With a limit of 500, 500 rows pass
            // and 501 throw. A limit of zero or below disables the check.
            throw new UserException( -98, -1003, "BLAccSubDirectTrace.query" );
        }

        initArr();
        // iWherePart is placed after "WHERE " as given, so it must be a bare condition.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSubDirectTrace WHERE ").append(iWherePart).toString();
        schemas = dbAccSubDirectTrace.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * The Query method: Obtain data from DB.
     * When You have DbPool, using this Query
     *
     * @param iWherePart string of the specified condition: Sql where clause.
     * 		  without the "WHERE" keyword of the The Sql.
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement = "";
        DBAccSubDirectTrace dbAccSubDirectTrace = new DBAccSubDirectTrace();

        //记录数超过限制时拒绝查询
        if ( iLimitCount > 0 && dbAccSubDirectTrace.getCount(iWherePart) > iLimitCount ) {
            throw new UserException( -98, -1003, "BLAccSubDirectTrace.query" );
        }

        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSubDirectTrace WHERE ").append(iWherePart).toString();
        schemas = dbAccSubDirectTrace.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Insert every schema in the list using the given pool.
     *
     * @param dbpool the database pool to use.
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void save(DbPool dbpool) throws Exception {
        // There is no transaction handling here, so commit and rollback stay with the caller.
        // setSchema reloads the single DB object for each insert, and an empty list writes
        // nothing.
        DBAccSubDirectTrace dbAccSubDirectTrace = new DBAccSubDirectTrace();
        int i = 0;

        //直接将列表中的数据插入库表。
        for (i = 0; i < schemas.size(); i++) {
            dbAccSubDirectTrace.setSchema((AccSubDirectTraceSchema)schemas.get(i));
            dbAccSubDirectTrace.insert(dbpool);
        }
    }

    public void save() throws Exception {
        // Every insert in this call commits together, or all are rolled back on the first failure.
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

    public static void main( String[] args ) {
    }

}
