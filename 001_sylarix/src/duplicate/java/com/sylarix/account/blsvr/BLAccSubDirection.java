/*
 * Keeps an in-memory list of AccSubDirection schema objects that the query methods fill from the
 * database and the save methods insert back. Each query counts matching rows first, refuses with a
 * UserException when the count exceeds the limit, and then replaces the whole list. directionCopy
 * deletes the target's AccSubDirection and AccMainDirection rows, copies the source main record
 * under the target keys, then loads the source sub rows into this same list, rekeys them and
 * inserts them. Overloads without a DbPool open one on the DDCCDATASOURCE setting, run inside a
 * transaction, and commit, or roll back and rethrow, before closing it.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccMainDirection;
import com.sylarix.account.dbsvr.DBAccSubDirection;
import com.sylarix.account.schema.AccSubDirectionSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * Business-layer list of AccSubDirection records with query, save and copy support.
 */
public class BLAccSubDirection {
    /**
     * Shared by every method; query and directionCopy replace it, so any records held before are
     * lost.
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
     * @param iAccSubDirectionSchema specified schema object (AccSubDirectionSchema)
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void setArr(AccSubDirectionSchema iAccSubDirectionSchema) throws Exception {
        try {
            schemas.add(iAccSubDirectionSchema);
        } catch (Exception e) {
            throw e;
        }
    }
    public void setArr(AccSubDirectionSchema iAccSubDirectionSchema,int index) throws Exception {
        try {
            // Replaces an existing slot only; Vector.setElementAt throws
            // ArrayIndexOutOfBoundsException when index is not below getSize().
            schemas.setElementAt(iAccSubDirectionSchema,index);
        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * Obtain the schema object from the list according to specified index.
     *
     * @param index the specified index.
     *
     * @return the schema object (AccSubDirectionSchema)
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public AccSubDirectionSchema getArr(int index) throws Exception {
        AccSubDirectionSchema accSubDirectionSchema = null;
        try {
            // Throws ArrayIndexOutOfBoundsException for an index outside 0..getSize()-1, and the
            // cast assumes only AccSubDirectionSchema objects were stored.
            accSubDirectionSchema = (AccSubDirectionSchema)schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accSubDirectionSchema;
    }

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

        // The limit comes from the QUERY_LIMIT_COUNT property, trimmed before parsing; a missing
        // or non-numeric value makes this throw before any database access.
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
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();


        //记录数超过限制时拒绝查询
        if ( iLimitCount > 0 && dbAccSubDirection.getCount(iWherePart) > iLimitCount ) {
            throw new UserException( -98, -1003, "BLAccSubDirection.query" );
        }

        // Runs only after the count check passes, so a rejected query leaves the previous list
        // untouched.
        initArr();
        // iWherePart is appended as written, so it must be a complete condition without the WHERE
        // keyword.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSubDirection WHERE ").append(iWherePart).toString();
        schemas = dbAccSubDirection.findByConditions(strSqlStatement);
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
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();

        //记录数超过限制时拒绝查询
        if ( iLimitCount > 0 && dbAccSubDirection.getCount(iWherePart) > iLimitCount ) {
            throw new UserException( -98, -1003, "BLAccSubDirection.query" );
        }

        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccSubDirection WHERE ").append(iWherePart).toString();
        // Same steps as the pool-less variant, but the rows are read through the caller's pool and
        // take part in its transaction.
        schemas = dbAccSubDirection.findByConditions(dbpool, strSqlStatement);
    }

    /**
     * Insert every schema in the list using the given pool.
     *
     * @param dbpool the database pool to use.
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccSubDirection dbAccSubDirection = new DBAccSubDirection();
        int i = 0;

        //直接将列表中的数据插入库表。
        for (i = 0; i < schemas.size(); i++) {
            // One DB object is reused, each schema being loaded into it before its insert.
            dbAccSubDirection.setSchema((AccSubDirectionSchema)schemas.get(i));
            // Rows are inserted in list order; an exception stops the loop, leaving earlier
            // inserts for the caller's transaction to commit or roll back.
            dbAccSubDirection.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            // All inserts share one transaction, so a failure on any row undoes every row of this
            // call.
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
              throw e;
        } finally {
              // Runs on success and failure alike, so the pool is closed after commit or rollback.
              dbpool.close();
        }
    }
    /**
     * 在独立事务中将一个方向（主信息及其会计科目）复制到目标账套/中心。
     */
    public void directionCopy(String iAccBookTypeFrom,
                              String iAccBookCodeFrom,
                              String iCenterCodeFrom,
                              String iDirectionCodeFrom,
                              String iAccBookTypeTo,
                              String iAccBookCodeTo,
                              String iCenterCodeTo,
                              String iDirectionCodeTo   )throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        dbpool.beginTransaction();
        try {
            // Delegates the whole copy so that deletes and inserts commit together or are all
            // rolled back.
            directionCopy(dbpool,
                          iAccBookTypeFrom,
                          iAccBookCodeFrom,
                          iCenterCodeFrom ,
                          iDirectionCodeFrom ,
                          iAccBookTypeTo,
                          iAccBookCodeTo ,
                          iCenterCodeTo,
                          iDirectionCodeTo  );
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }
    /**
     * 使用给定的连接将一个方向（主信息及其会计科目）复制到目标账套/中心，目标原有数据先被删除。
     */
    public void directionCopy(DbPool dbpool,
                              String iAccBookTypeFrom,
                              String iAccBookCodeFrom,
                              String iCenterCodeFrom,
                              String iDirectionCodeFrom,
                              String iAccBookTypeTo,
                              String iAccBookCodeTo,
                              String iCenterCodeTo,
                              String iDirectionCodeTo   )throws Exception {
            AccSubDirectionSchema accSubDirectionSchema = null;
            DBAccMainDirection dbAccMainDirection = new DBAccMainDirection();
            String strWherePart = "";
            String strSQL = "";
            try {
                //第一步先删除目标业务原有的数据
                strSQL = "DELETE FROM AccSubDirection WHERE"
                               + " AccBookType='" + escapeLiteral(iAccBookTypeTo)
                               + "' AND AccBookCode='" + escapeLiteral(iAccBookCodeTo)
                               + "' AND CenterCode='" + escapeLiteral(iCenterCodeTo)
                               + "' AND DirectionCode='" + escapeLiteral(iDirectionCodeTo) + "'";
                // Target sub rows go first, so target rows already present are removed before the
                // copies are inserted.
                dbpool.delete(strSQL);
                strSQL = "DELETE FROM AccMainDirection WHERE"
                               + " AccBookType='" + escapeLiteral(iAccBookTypeTo)
                               + "' AND AccBookCode='" + escapeLiteral(iAccBookCodeTo)
                               + "' AND CenterCode='" + escapeLiteral(iCenterCodeTo)
                               + "' AND DirectionCode='" + escapeLiteral(iDirectionCodeTo) + "'";
                dbpool.delete(strSQL);
                //将原业务的主信息复制给新业务
                dbAccMainDirection.getInfo(dbpool,iDirectionCodeFrom,iAccBookTypeFrom,iAccBookCodeFrom,iCenterCodeFrom);
                // Overwriting the four key fields makes the following insert write a new row under
                // the target key while keeping the source's other fields.
                dbAccMainDirection.setDirectionCode(iDirectionCodeTo);
                dbAccMainDirection.setAccBookType(iAccBookTypeTo);
                dbAccMainDirection.setAccBookCode(iAccBookCodeTo);
                dbAccMainDirection.setCenterCode(iCenterCodeTo);
                dbAccMainDirection.insert(dbpool);
                //第二步把原业务会计科目复制一份给新业务
                strWherePart = " AccBookType='" + escapeLiteral(iAccBookTypeFrom)
                               + "' AND AccBookCode='" + escapeLiteral(iAccBookCodeFrom)
                               + "' AND CenterCode='" + escapeLiteral(iCenterCodeFrom)
                               + "' AND DirectionCode='" + escapeLiteral(iDirectionCodeFrom) + "'";
                // Uses the QUERY_LIMIT_COUNT limit, so a source with more sub rows than the limit
                // throws, and the pool-less caller rolls the whole copy back.
                this.query(dbpool, strWherePart);
                for (int i = 0; i < this.getSize(); i++) {
                    accSubDirectionSchema = new AccSubDirectionSchema();
                    // getArr returns the object held in the list, so the setters below change the
                    // stored record itself.
                    accSubDirectionSchema = this.getArr(i);
                    accSubDirectionSchema.setAccBookType(iAccBookTypeTo);
                    accSubDirectionSchema.setAccBookCode(iAccBookCodeTo);
                    accSubDirectionSchema.setCenterCode(iCenterCodeTo);
                    accSubDirectionSchema.setDirectionCode(iDirectionCodeTo);
                    this.setArr( accSubDirectionSchema, i );
                }
                //第三步把复制的会计科目保存到数据库中。
                this.save(dbpool);
            } catch (Exception e) {
                throw e;
            }

    }
    /**
     * 先按条件删除AccSubDirection中原有内容，再保存当前列表。
     * @param iWherePart 删除条件（不含WHERE关键字）
     * @exception java.lang.Exception if any data-access problem occurs.
     */
    public void saveWithCancel(String iWherePart) throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            //直接删除动作
            String strSQL = "DELETE FROM AccSubDirection WHERE " + iWherePart;
            dbpool.delete( strSQL );
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            // Undoes both the delete and any inserts already made, so existing rows survive a
            // failed save.
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    private static String escapeLiteral(String value) {
        // Doubles each single quote for use inside a quoted SQL literal, as in O'Neil becoming
        // O''Neil; null passes through as null and is then concatenated as the text null.
        return value == null ? null : value.replace("'", "''");
    }

    public static void main( String[] args ) {
    }

}
