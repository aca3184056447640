/*
 * Keeps a list of AccPurviewInfo records in memory and moves them between that list and the
 * database through DBAccPurviewInfo. Each query method may first compare a row count with a limit,
 * then replaces the list with the rows matching a caller-supplied WHERE fragment. Each query has a
 * form without a pool and a form that passes the caller's DbPool to findByConditions. save inserts
 * every held record, either in the caller's pool or in a transaction of its own. Because every
 * query discards the current list, records added with setArr are lost if a query runs before save.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccPurviewInfo;
import com.sylarix.account.schema.AccPurviewInfoSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccPurviewInfo {
    /**
     * Raw Vector; elements are cast to AccPurviewInfoSchema when read, so adding anything else
     * fails only at read time.
     */
    private Vector schemas=new Vector();
    public BLAccPurviewInfo(){
    }

    /**
     * 初始化schemas
     * @throws Exception
     */
    public void initArr() throws Exception {
        // Replaces the list with a new one rather than clearing it, so a Vector fetched earlier
        // elsewhere is left untouched.
        schemas = new Vector();
    }
    /**
     * 向schemas中添加元素
     * @param iAccPurviewInfoSchema
     * @throws Exception
     */
    public void setArr(AccPurviewInfoSchema iAccPurviewInfoSchema) throws
            Exception {
        try {
            schemas.add(iAccPurviewInfoSchema);
        }
        catch (Exception e) {
            throw e;
        }
    }
    /**
     * 从schemas中获取制定记录
     * @param index
     * @throws Exception
     */
    public AccPurviewInfoSchema getArr(int index) throws Exception {
        AccPurviewInfoSchema accPurviewInfoSchema=null;
        try {
            // Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..size-1; the
            // catch rethrows it unchanged.
            accPurviewInfoSchema= (AccPurviewInfoSchema) schemas.get(index);
        }
        catch (Exception e) {
            throw e;
        }
      return accPurviewInfoSchema;
    }
    /**
     * 删除制定元素
     * @param index
     * @throws Exception
     */
    public void remove(int index) throws Exception {
        try {
            // Removing shifts later records down by one index.
            schemas.remove(index);
        }
        catch (Exception e) {
            throw e;
        }
    }
    /**
     * 返回元素个数
     * @throws Exception
     */
    public int getSize() throws Exception {
        return schemas.size();
    }
    /**
     * 根据条件从DB中查询，并返回记录的最大数目,存储在schema中
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart) throws UserException, Exception {
      // The limit comes from the QUERY_LIMIT_COUNT property, trimmed and parsed; a non-numeric
      // value throws NumberFormatException before any database access.
      this.query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 根据条件从DB中查询，并根据记录数小于返回的记录数，存储在schema中
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(String iWherePart, int iLimitCount) throws UserException,
            Exception {
         String strSqlStatement="";
        DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();
        // A limit of 0 or less skips the count. With limit 500 and 501 matching rows,
        // UserException -1003 is thrown and the old list is kept, since initArr has not run yet.
        if (iLimitCount>0){
             if (dbAccPurviewInfo.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98,-1003,"BLAccPurviewInfo.query");
            }
        }
        initArr();
        // The fragment is appended verbatim, so callers must escape values themselves and may
        // append an ORDER BY, as in "1=1 Order By PurviewNo DESC".
        strSqlStatement=" SELECT * FROM AccPurviewInfo WHERE "+
                  iWherePart  ;
        schemas=dbAccPurviewInfo.findByConditions( strSqlStatement);
    }
    /**
     * 根据条件从DB中查询，并返回记录的最大数目,存储在schema中
     * @param dbpool
     * @param iWherePart
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool,String iWherePart) throws UserException,Exception{
        query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
    }
    /**
     * 根据条件从DB中查询，并根据记录数小于返回的记录数，存储在schema中
     * @param dbpool
     * @param iWherePart
     * @param iLimitCount
     * @throws UserException
     * @throws Exception
     */
    public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception{
        String strSqlStatement="";
        DBAccPurviewInfo dbAccPurviewInfo =new DBAccPurviewInfo();
        if (iLimitCount>0){
             // getCount is not given dbpool, so the limit check does not use the caller's pool,
             // while the select below does.
             if (dbAccPurviewInfo.getCount(iWherePart)>iLimitCount){
                throw new UserException(-98,-1003,"BLAccPurviewInfo.query");
            }
        }
        initArr();
        strSqlStatement=" SELECT * FROM AccPurviewInfo WHERE "+
                  iWherePart  ;
        schemas=dbAccPurviewInfo.findByConditions(dbpool, strSqlStatement);
    }
    /**
     * 将schemas中的全部记录逐条插入数据库
     * @throws Exception
     */
    public void save(DbPool dbpool) throws Exception {
        DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();
        int i = 0;
        // Inserts in list order through one reused DBAccPurviewInfo; a failing insert stops the
        // loop, and undoing earlier inserts depends on the enclosing transaction.
        for (i = 0; i < schemas.size(); i++) {
            dbAccPurviewInfo.setSchema( (AccPurviewInfoSchema) schemas.get(i));
            dbAccPurviewInfo.insert(dbpool);
        }
    }

    /**
     * 在事务中将schemas中的全部记录插入数据库，出错时回滚并抛出异常
     * @throws Exception
     */
    public void save() throws Exception {
      // Opens its own pool, so this form should not be mixed with a caller's open transaction.
      DbPool dbpool = new DbPool();
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
            dbpool.beginTransaction();
            save(dbpool);
            dbpool.commitTransaction();
        }
        catch (Exception e) {
          // Any failure is rolled back and passed on to the caller.
          dbpool.rollbackTransaction();
          throw e;
        }
        finally {
            dbpool.close();
        }
    }
    /**
     * 根据条件从DB中查询，并返回记录的最大数目,存储在schema中,按顺序排列
     * @param iWherePart
     * @param iWherePart1
     * @throws UserException
     * @throws Exception
     */
    public void queryOrder(String iWherePart,String iWherePart1) throws UserException,Exception{
        this.queryOrder(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }
    /**
    * 根据条件从DB中查询，并根据记录数小于返回的记录数，存储在schema中，按顺序
    * @param iWherePart
    * @param iLimitCount
    * @param iWherePart1
    * @throws UserException
    * @throws Exception
    */
    public void queryOrder(String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception{
        String strSqlStatement="";
        DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();
        if (iLimitCount>0){
            // The count uses iWherePart1 while the select uses iWherePart, so the limit applies to
            // whatever condition the caller passes second.
            if (dbAccPurviewInfo.getCount(iWherePart1)>iLimitCount){
                throw new UserException(-98,-1003,"BLAccPurviewInfo.query");
            }
        }
        initArr();
        // Only PurviewNo and PruviewName are selected, so other fields of the returned schemas are
        // not filled from this query.
        strSqlStatement=" SELECT PurviewNo,PruviewName FROM AccPurviewInfo WHERE "+
                iWherePart;
        schemas=dbAccPurviewInfo.findByConditions(strSqlStatement);
    }
    /**
     * 根据条件从DB中查询，并返回记录的最大数目,存储在schema中,按顺序排列
     * @param dbpool
     * @param iWherePart
     * @param iWherePart1
     * @throws UserException
     * @throws Exception
     */
    public void queryOrder(DbPool dbpool, String iWherePart,String iWherePart1) throws UserException,Exception{
        this.queryOrder(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()),iWherePart1);
    }
    /**
    * 根据条件从DB中查询，并根据记录数小于返回的记录数，存储在schema中，按顺序
    * @param dbpool
    * @param iWherePart
    * @param iLimitCount
    * @param iWherePart1
    * @throws UserException
    * @throws Exception
    */
    public void queryOrder(DbPool dbpool,String iWherePart,int iLimitCount,String iWherePart1) throws UserException,Exception{
        String strSqlStatement="";
        DBAccPurviewInfo dbAccPurviewInfo = new DBAccPurviewInfo();
        if (iLimitCount>0){
            if (dbAccPurviewInfo.getCount(iWherePart1)>iLimitCount){
                throw new UserException(-98,-1003,"BLAccPurviewInfo.query");
            }
        }
        initArr();
        strSqlStatement=" SELECT PurviewNo,PruviewName FROM AccPurviewInfo WHERE "+
                 iWherePart  ;
        schemas=dbAccPurviewInfo.findByConditions(dbpool,strSqlStatement);
    }
    public static void main(String[] args) {
  }
}
