package com.sylarix.account.gpic.blsvr;

import com.sylarix.account.gpic.dbsvr.DBAccItemArticle;
import com.sylarix.account.gpic.schema.AccItemArticleSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

/**
 * <p> Description: Data logic process Java file of Table AccItemArticle </p>
 */

public class BLAccItemArticle {

    //The vector to save the Record
    private Vector schemas = new Vector();

/**
   * Does the initizlation Vector (for stroring the records
   * from the database)
   * @throws Exception if errors occur
   */
    public void initArr() throws Exception {
        // Replaces the field with a new empty Vector, so every record held before is dropped.
        schemas = new Vector();
    }

/**
   * Adds the record(s) to the Vector
   * @param iAccItemArticleSchema the record to be added
   * @throws Exception when errors occurs
 */
    public void setArr(AccItemArticleSchema iAccItemArticleSchema) throws
            Exception {
        try {
            // Appends at the end in call order; Vector accepts null and duplicate records, and
            // save inserts each entry it holds.
            schemas.add(iAccItemArticleSchema);
        } catch (Exception e) {
            throw e;
        }
    }

/**
   * Fetch a record from the Vector
   * @param index the position in the record vector
   * @throws Exception when errors occurs
   * @return the record fetched from the vector
 */
    public AccItemArticleSchema getArr(int index) throws Exception {
        AccItemArticleSchema schemaAccItemArticle = null;
        try {
            // An index below zero or at or above getSize() throws ArrayIndexOutOfBoundsException,
            // which the catch rethrows unchanged.
            schemaAccItemArticle = (AccItemArticleSchema) schemas.get(index); //get the record at the position
            return schemaAccItemArticle;
        } catch (Exception e) {
            throw e;
        }

    }

/**
   * Remove a certain record from the vector
   * @param index the position to be deleted
   * @throws Exception when errors occurs
 */
    public void remove(int index) throws Exception {
        try {
            // Later records shift down one place, so indices past this position change.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

/**
   * Gets the number of records in the vector
   * @throws Exception when errors occurs
   * @return the number of records
 */
    public int getSize() throws Exception {
        return schemas.size();
    }

  /**
   * @param iWherePart the condition to look up the record
   * @throws UserException, Exception when errors occur
   * do the query work, and retrieve the the certain records
   */
    public void query(String iWherePart) throws UserException, Exception {
        // The default limit comes from QUERY_LIMIT_COUNT; surrounding spaces are trimmed, and a
        // non-numeric value throws NumberFormatException before any query runs.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    } //end of query

/**
   * @param iWherePart the condition to look up the record
   * @param iLimitCount the largest amount of the records to be fetched
   * @throws UserException, Exception when errors occur
   * do the query work, and retrieve the certain records
 */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = ""; //sql to do the select
        DBAccItemArticle accItemArticle = new DBAccItemArticle();
        // A limit of zero or less skips the count check, so every matching row is loaded.
        if (iLimitCount > 0) {
            // The count runs before anything is cleared, so when it exceeds the limit the
            // UserException leaves the previously held records in place.
            if (accItemArticle.getCount(iWherePart) > iLimitCount) { //check the count limitation
                throw new UserException(-98,
                                        -1003,
                                        "BLAccItemArticle.query");
            }
        }
        // Emptied before the load, so if findByConditions throws, the holder is left empty rather
        // than keeping the old result.
        this.initArr();
        // iWherePart is appended verbatim after WHERE and must be a complete condition with its
        // own quoting, e.g. "1=1" for all rows.
        strSqlStatement =
                new StringBuffer(" SELECT * FROM AccItemArticle WHERE ").
                append(iWherePart).toString();
        schemas = accItemArticle.findByConditions(strSqlStatement);
    }

/**
   * @param dbpool the database connection
   * @param iWherePart the condition to look up the record
   * @throws UserException, Exception when errors occur
   * do the query work, and retrieve the the certain records
 */
    public void query(DbPool dbpool, String iWherePart) throws UserException,
            Exception {
        query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").
                trim()));
    } //end of query

/**
   * @param dbpool the database connection
   * @param iWherePart the condition to look up the record
   * @param iLimitCount the largest amount of the records to be fetched
   * @throws UserException, Exception when errors occur
   * do the query work, and retrieve the certain records
 */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws
            UserException, Exception {
        String strSqlStatement = ""; //sql to do the select
        DBAccItemArticle accItemArticle = new DBAccItemArticle();
        if (iLimitCount > 0) {
            if (accItemArticle.getCount(iWherePart) > iLimitCount) {
                throw new UserException(-98,
                                        -1003,
                                        "BLAccItemArticle.query");
            }
        }
        this.initArr();
        strSqlStatement =
                new StringBuffer(" SELECT * FROM AccItemArticle WHERE ").
                append(iWherePart).toString();
        // The caller's pool is used as given; this method neither opens nor closes it.
        schemas = accItemArticle.findByConditions(dbpool, strSqlStatement);
    }

/**
   * save the records to the database
   * @param dbpool the database connection
   * @throws Exception exceptions to be thrown when errors occur
 */
    public void save(DbPool dbpool) throws Exception {
        //the DB object to manupulate the database
        DBAccItemArticle accItemArticle = new DBAccItemArticle();
        int i = 0;
        // Inserts run in vector order through one reused DB object; an empty vector inserts
        // nothing, and commit or rollback is left to the caller.
        for (i = 0; i < schemas.size(); i++) {
            accItemArticle.setSchema((AccItemArticleSchema) schemas.get(i));
            accItemArticle.insert(dbpool); //insert the record into the database
        }
    }

/**
   * save the record into the database
   * @throws Exception exceptions to be thrown when errors occur
 */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // The pool is opened before the try, so an exception from open propagates without rollback
        // or close.
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // All inserts share one transaction; any failure rolls back every record of this call
            // and the exception is rethrown.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception ex) {
            dbpool.rollbackTransaction();
            throw ex;
        } finally {
            dbpool.close(); //do the close work
        }
    }

    public static void main(String[] args) {

    }
}
