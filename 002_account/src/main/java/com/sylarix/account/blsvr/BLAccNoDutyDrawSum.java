/*
 * Keeps a working list of AccNoDutyDrawSumSchema rows for the AccNoDutyDrawSum table. The list is
 * filled by a conditional select, by a caller-written aggregate statement or by setArr, then
 * inserted by save inside one transaction; delete removes table rows by condition. Each load
 * replaces the list, so unsaved rows do not survive a later query.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccNoDutyDrawSum;
import com.sylarix.account.schema.AccNoDutyDrawSumSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

public class BLAccNoDutyDrawSum {
    
	/**
	 * Read and replaced by every method; save casts each element to AccNoDutyDrawSumSchema, so
	 * other types put in through the raw Vector fail there.
	 */
	private Vector schemas

                                              = new Vector();
	
    public BLAccNoDutyDrawSum() {
    }

    public void initArr() throws Exception {
        schemas = new Vector();
    }
    public void setArr(AccNoDutyDrawSumSchema iAccNoDutyDrawSumSchema) throws Exception {
      try{
          schemas.add(iAccNoDutyDrawSumSchema);
      }catch(Exception e) {
           throw e;
      }
    }
    public AccNoDutyDrawSumSchema getArr(int index) throws Exception {
      AccNoDutyDrawSumSchema accNoDutyDrawSumSchema=null;
      try{
            //第i条数据.
          accNoDutyDrawSumSchema=(AccNoDutyDrawSumSchema)schemas.get(index);
      }catch(Exception e) {
           throw e;
      }
      return accNoDutyDrawSumSchema;
    }
    public void remove(int index) throws Exception {
        try{
            schemas.remove(index);
        }catch(Exception e) {
            throw e;
        }
    }
    public int getSize() throws Exception {
        return schemas.size();
    }
  /*数据操作几个方法 add,save,delete,query,querysum...*/
    public void query(String iWherePart) throws UserException, Exception {
      query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));//在SysConst.property中可设定
    }
    /**
     * A positive iLimitCount makes getCount on iWherePart run first, and a larger count throws
     * UserException with codes -98 and -1003 before the list is cleared; zero or less goes
     * straight to the select.
     */
    public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
        String strSqlStatement="";
        DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
        if(iLimitCount>0&&(dbAccNoDutyDrawSum.getCount(iWherePart)>iLimitCount)) {
             throw new UserException(-98,
                                     -1003,
                                     "BLAccNoDutyDrawSum.query");
        }
        initArr();
        strSqlStatement=" SELECT * FROM AccNoDutyDrawSum WHERE "+iWherePart;
        schemas=dbAccNoDutyDrawSum.findByConditions(strSqlStatement);
     }

    public void query(DbPool dbpool, String iWherePart) throws UserException, Exception {
      query(dbpool, iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));//在SysConst.property中可设定
    }
    /**
     * Same as the overload without a pool, except that the select uses the caller's DbPool and
     * therefore its transaction.
     */
    public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception {
     String strSqlStatement="";
     DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
     if(iLimitCount>0&&(dbAccNoDutyDrawSum.getCount(iWherePart)>iLimitCount)) {
          throw new UserException(-98,
                                  -1003,
                                  "BLAccNoDutyDrawSum.query");
     }
     initArr();
     strSqlStatement=" SELECT * FROM AccNoDutyDrawSum WHERE "+iWherePart;
     schemas=dbAccNoDutyDrawSum.findByConditions(dbpool,strSqlStatement);
   }
  /**
   * 根据条件获取表中数据的计算结果
   *
   * @param strSQL 条件
   */
    public void querySum(String strSQL) throws UserException,Exception{
          // Passes a limit of 0, so no count is taken before the aggregate statement runs.
          querySum(strSQL,0);
    }
  /**
   * 根据条件获取表中数据的计算结果
   *
   * @param strSQL 条件
   * @param iLimitCount 限制统计条数
   */
    public void querySum(String strSQL,int iLimitCount) throws UserException,Exception {
     // strSQL is the complete aggregate statement, handed as is to findSumByConditions and, only
     // when iLimitCount is positive, to getCount.
     String strSqlStatement="";
     DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
     if(iLimitCount>0&&(dbAccNoDutyDrawSum.getCount(strSQL)>iLimitCount)) {
          throw new UserException(-98,
                                  -1003,
                                  "BLAccNoDutyDrawSum.query");
     }
     //清空数组
     this.initArr();
     //获取数据
     schemas=dbAccNoDutyDrawSum.findSumByConditions(strSQL);
  }
  /**
   * One DBAccNoDutyDrawSum is reused, given each row's schema before its insert; transaction
   * control belongs to the caller.
   */
  public void save(DbPool dbpool) throws Exception {
    DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
    int i=0;
    for(i=0; i<schemas.size(); i++) {
        dbAccNoDutyDrawSum.setSchema((AccNoDutyDrawSumSchema)schemas.get(i));
        dbAccNoDutyDrawSum.insert(dbpool);
    }
}
/**
 * Opens a pool on DDCCDATASOURCE so that all inserts of one call commit together, or roll back and
 * rethrow on any failure; the pool is closed either way.
 */
public void save() throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE")); //在SysConst.property中可设定
    try {
        dbpool.beginTransaction();
        save(dbpool);
        dbpool.commitTransaction();
    }catch(Exception e) {
        dbpool.rollbackTransaction();
        throw e;
    }finally{
        dbpool.close();
    }
}
  /**
   * 根据条件删除表中数据
   *@param iWherePart 删除条件
   */
  public void delete(String iWherePart) throws Exception {
      // Runs immediately through deleteByConditions, outside save()'s transaction, and does not
      // touch the in-memory list.
      String strSqlStatement="";
      DBAccNoDutyDrawSum dbAccNoDutyDrawSum = new DBAccNoDutyDrawSum();
      strSqlStatement=" DELETE FROM AccNoDutyDrawSum WHERE "+iWherePart;
      dbAccNoDutyDrawSum.deleteByConditions(strSqlStatement);
  }
  public static void main(String[] args) {
 
  }
}
