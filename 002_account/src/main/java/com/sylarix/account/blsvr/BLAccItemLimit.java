/*
 * Holds a list of AccItemLimit rows with the same load, edit and insert flow as the other table
 * holders, and adds a restriction check on top of it. check escapes its inputs and builds an IN
 * list of the code and each of its slash-separated ancestor levels. It restricts the match to one
 * center or a fixed center code, loads the matches through query with no row limit, and decides
 * from the first row. UpdateFlag runs one caller-supplied statement in its own transaction.
 * Because check loads its matches into the shared list, calling it replaces any rows that were
 * held before.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccItemLimit;
import com.sylarix.account.schema.AccItemLimitSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccItemLimit {
    /**
     * Shared by query, save and check; check overwrites whatever rows were held before it ran.
     */
    private Vector schemas = new Vector();

    /**
     * 初始化集合
     */
    public void initArr() throws Exception {
        schemas = new Vector();
    }

    /**
     * 设置record
     */
    public void setArr(AccItemLimitSchema iAccItemLimitSchema) throws Exception {
        try {
            schemas.add(iAccItemLimitSchema);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取出schema
     */
    public AccItemLimitSchema getArr(int index) throws Exception {
        AccItemLimitSchema accItemLimitSchema = null;
        try {
            // Casts to AccItemLimitSchema; an out-of-range index throws from Vector.get and is
            // rethrown as is.
            accItemLimitSchema = (AccItemLimitSchema) schemas.get(index);
        } catch (Exception e) {
            throw e;
        }
        return accItemLimitSchema;
    }

    /**
     * 移除元素
     */
    public void remove(int index) throws Exception {
        try {
            // Removing shifts every later row down one position.
            schemas.remove(index);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 集合长度
     */
    public int getSize() throws Exception {
        return schemas.size();
    }

    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(String iWherePart) throws UserException, Exception {
        // The limit comes from the trimmed QUERY_LIMIT_COUNT property; a non-numeric value throws
        // NumberFormatException.
        query(iWherePart, Integer.parseInt(
                SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
        String strSqlStatement = "";
        DBAccItemLimit dbAccItemLimit = new DBAccItemLimit();
        // A positive limit triggers a count first: with a limit of 100 and 101 matches, the
        // UserException is raised before the list is cleared, so old rows remain.
        if (iLimitCount > 0 && dbAccItemLimit.getCount(iWherePart) > iLimitCount) {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemLimit.query");
        }
        initArr();
        // The WHERE fragment is appended unchanged after WHERE; check passes a fragment that ends
        // in an order by clause, which works because nothing follows it.
        strSqlStatement = " SELECT * FROM AccItemLimit WHERE " + iWherePart;
        schemas = dbAccItemLimit.findByConditions(strSqlStatement);

    }
    
    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException, Exception
    {
        query(dbpool, iWherePart, Integer.parseInt(
                SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }

    /**
     * 数据查询.
     * iWherePart -- 查询条件
     * Where部分sql语句.
     */
    public void query(DbPool dbpool,String iWherePart, int iLimitCount) throws UserException,
            Exception
    {
        String strSqlStatement = "";
        DBAccItemLimit dbAccItemLimit = new DBAccItemLimit();
        // Counting uses getCount without dbpool; only findByConditions below receives the pool.
        if (iLimitCount > 0 && dbAccItemLimit.getCount(iWherePart) > iLimitCount)
        {
            throw new UserException(-98,
                                    -1003,
                                    "BLAccItemLimit.query");
        }
        initArr();
        strSqlStatement = " SELECT * FROM AccItemLimit WHERE " + iWherePart;
        schemas = dbAccItemLimit.findByConditions(dbpool,strSqlStatement);

    }


    /**
     * 保存数据.
     * dbpool -- 指定数据库连接池
     * 数据库连接池.
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccItemLimit dbAccItemLimit = new DBAccItemLimit();
        int i = 0;
        // One DBAccItemLimit is reused, loaded with each row in list order before its insert; the
        // transaction is left to the caller.
        for (i = 0; i < schemas.size(); i++) {
            dbAccItemLimit.setSchema((AccItemLimitSchema) schemas.get(i));
            dbAccItemLimit.insert(dbpool);
        }
    }

    /**
     * 保存数据.
     * 使用默认数据源,在事务中保存,出错时回滚.
     */
    public void save() throws Exception {
        DbPool dbpool = new DbPool();
        // Opened before the try, so an exception from open skips rollback and close.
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

    /**
     * 在事务中执行更新语句,出错时回滚.
     */
    public void UpdateFlag(String sql) throws Exception {
        // Executes the caller's statement as given, alone in a transaction on the default data
        // source; on any exception it rolls back and rethrows, and the pool is closed either way.
        DbPool dbpool = new DbPool();
        dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
        try {
            dbpool.beginTransaction();
            dbpool.update(sql);
            dbpool.commitTransaction();
        } catch (Exception e) {
            dbpool.rollbackTransaction();
            throw e;
        } finally {
            dbpool.close();
        }
    }

    public static void main(String[] args) {

    }

    /**
     * 检查科目代码(含各级上级代码)在指定中心或通用中心下是否受限.
     * 最匹配的一条记录Flag为"1"时返回false.
     */
    public boolean check(String codeValue,String centerCode)throws Exception{
        // Stays true when no row matches, so a code with no limit record is not restricted.
        boolean returnValue=true;
        // Escaped first because both values are spliced into quoted literals below; O'K becomes
        // O''K.
        codeValue=escapeSql(codeValue);
        centerCode=escapeSql(centerCode);
        String condition=" LimitItemCode IN(";
        if (codeValue.indexOf("/") < 0) {
            // A code without a slash yields one literal, e.g. "1001" gives IN('1001'.
            condition=condition+"'"+codeValue+"'";
        } else {
            // For "1001/01/02" the loop emits one literal per level, '1001', '1001/01/' and
            // '1001/01/02/', each joined by a comma.
            String[] arr = codeValue.split("/");
            for (int i = 0; i < arr.length; i++) {
                if(i!=0)
                    condition+=",";
                condition+="'";
                for (int j = 0; j <= i; j++) {
                    condition+=arr[j];
                    // From the second level on, a slash follows every part including the last, so
                    // only the first level lacks a trailing slash.
                    if (i != 0)
                        condition+="/";
                }
                condition+="'";
            }
        }
        // Rows for the given center or for the fixed code 99999999 both qualify.
        condition+=" ) AND ( CenterCode='"+centerCode+"' OR CenterCode='99999999')";
        // Descending order puts the deepest level first, since '1001/01/02/' sorts after
        // '1001/01/' and '1001'; equal codes are ordered by CenterCode ascending.
        condition+=" order by LimitItemCode desc,CenterCode ";

        // A limit of -1 skips the count guard.
        query(condition,-1);
        // Only the first row decides: a Flag of "1" makes the result false, and any other Flag
        // leaves it true.
        if(getSize()>0&&getArr(0).getFlag().equals("1")){
        	returnValue=false;
        }
        return returnValue;
    }

    private static String escapeSql(String value) {
        // A null value is returned as null; otherwise each single quote is doubled.
        return value == null ? null : value.replace("'", "''");
    }



}
