/*
 * Holds a list of AccBookBranch rows in memory and moves them to and from the database through
 * DBAccBookBranch. The query methods fill the list after an optional row-count check, replacing
 * what it held before. setArr, getArr and remove edit the list by hand. save inserts every listed
 * row and saveWithCancel updates every listed row. Each of these has a pool variant that runs
 * inside the caller's transaction and a no-argument variant that opens its own pool on the
 * DDCCDATASOURCE data source, commits, rolls back on any exception and closes the pool in finally.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookBranch;
import com.sylarix.account.schema.AccBookBranchSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccBookBranch {
    /**
     * Rows held between calls. Each query replaces this Vector with the one returned by
     * findByConditions instead of clearing it, so a reference taken earlier still sees the old
     * rows.
     */
    private Vector schemas = new Vector();

    public BLAccBookBranch() {
    }

    public void initArr() throws Exception{
        this.schemas = new Vector();
    }

    public void setArr(AccBookBranchSchema iAccBookBranchSchema) throws Exception{
        try{this.schemas.add(iAccBookBranchSchema);}catch(Exception e){throw e;}
    }

    public AccBookBranchSchema getArr(int index) throws Exception{
        AccBookBranchSchema accBookBranchSchema = null;
        try{accBookBranchSchema = (AccBookBranchSchema)this.schemas.get(index);return accBookBranchSchema;}catch(Exception e){throw e;}
    }

    public void remove(int index) throws Exception {
        try{this.schemas.remove(index);}catch(Exception e){throw e;}
    }

    public int getSize() throws Exception {
        return this.schemas.size();
    }

    public void query(String iWherePart) throws UserException,Exception {
        // The limit is read from the QUERY_LIMIT_COUNT property, then trimmed and parsed, so a
        // non-numeric value throws NumberFormatException before any database work.
        query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        // A limit of zero or less skips the count. Otherwise a count above the limit throws before
        // the list is touched: with a limit of 500 and 501 matching rows the call throws and the
        // old list stays.
        if (iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart) >iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookBranch.query");
        // Emptying the list first means it is left empty, not stale, if findByConditions throws.
        initArr();
        // iWherePart is appended as-is after WHERE, so it must be a complete condition.
        strSqlStatement = new StringBuffer(" SELECT * FROM AccBookBranch WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookBranch.findByConditions(strSqlStatement);
    }

    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception {
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        if(iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookBranch.query");
        initArr();
        strSqlStatement = new StringBuffer(" SELECT * FROM AccBookBranch WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookBranch.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * One DBAccBookBranch is reused, and its schema is reset before each insert. An exception
     * stops the loop, and the earlier inserts stay pending in the caller's transaction.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccBookBranch.setSchema((AccBookBranchSchema)this.schemas.get(i));
            dbAccBookBranch.insert(dbpool);
        }
    }

    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            // Begin, save and commit form one unit, so a failing insert rolls back every row
            // inserted by this call.
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally{
            dbpool.close();
        }
    }

    public void queryOrder(String iWherePart,String iWherePart1) throws UserException,Exception {
        queryOrder(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }

    public void queryOrder(String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        // The count uses iWherePart1 while the SELECT below uses iWherePart, so the limit applies
        // to whatever iWherePart1 matches.
        if(iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart1) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookBranch.query");
        initArr();
        strSqlStatement = new StringBuffer(" SELECT CenterCode,AccBookType,AccBookCode,BranchCode,ValidStatus,Flag FROM AccBookBranch WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookBranch.findByConditions(strSqlStatement);
    }

    public void queryOrder(DbPool dbpool,String iWherePart,String iWherePart1) throws UserException,Exception {
        queryOrder(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }

    public void queryOrder(DbPool dbpool,String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception {
        String strSqlStatement = "";
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        if(iLimitCount > 0 && dbAccBookBranch.getCount(iWherePart1) > iLimitCount)
            throw new UserException(-98, -1003, "BLAccBookBranch.query");
        initArr();
        strSqlStatement = new StringBuffer(" SELECT CenterCode,AccBookType,AccBookCode,BranchCode,ValidStatus,Flag FROM AccBookBranch WHERE ").append(iWherePart).toString();
        this.schemas = dbAccBookBranch.findByConditions(dbpool,strSqlStatement);
    }

    /**
     * Same loop as save(DbPool), but it calls update instead of insert on each listed row.
     */
    public void saveWithCancel(DbPool dbpool) throws Exception {
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        int i = 0;
        for (i = 0; i < this.schemas.size(); i++) {
            dbAccBookBranch.setSchema((AccBookBranchSchema)this.schemas.get(i));
            dbAccBookBranch.update(dbpool);
        }
    }

    public void saveWithCancel() throws Exception {
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            saveWithCancel(dbpool);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally{
            dbpool.close();
        }
    }

    //记录类型进行转化(一个账簿对应一个独一无二的币种)，Flag属性存储币种
    public void queryBookCurrency(DbPool dbpool,String iWherePart) throws UserException,Exception {
        String strSqlStatement = "";
        // Unlike query, there is no row-count check here. iWherePart follows an AND after the join
        // conditions, so a column that exists in both tables, such as AccBookCode, needs a table
        // prefix there.
        DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();
        initArr();
        strSqlStatement = new StringBuffer(" SELECT AccBookBranch.CenterCode,"
        								 +	"AccBookBranch.AccBookType,AccBookBranch.AccBookCode, "
								 + 		"AccBookBranch.BranchCode,AccBookBranch.ValidStatus,AccBook.CurrencyCode" +
        								 " AS Flag FROM AccBookBranch,AccBook WHERE AccBookBranch.AccBookType="
        								 + "AccBook.AccBookType AND AccBookBranch.AccBookCode=AccBook.AccBookCode AND ")
        								 .append(iWherePart).toString();
        this.schemas = dbAccBookBranch.findByConditions(dbpool,strSqlStatement);
    }
    
    public static void main(String[] args) {
    }

}
