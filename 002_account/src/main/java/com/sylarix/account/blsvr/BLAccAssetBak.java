package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccAssetBak;
import com.sylarix.account.schema.AccAssetBakSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

//**************************************************************************************************
//     Program Name：BLAccAssetBak.java
//     Program Function：业务层类
//**************************************************************************************************
public class BLAccAssetBak  {
/**
 * Rows of AccAssetBak held by this object; query replaces them with the DB layer's list.
 */
private Vector schemas=new Vector() ;

  /**
   * 初始化数组
   * @throws Exception
   */
  public void initArr() throws Exception {
    schemas= new Vector();
  }

  /**
   * 把数据插入到结果集
   * @param iAccAssetBakSchema
   * @throws Exception
   */
  public void setArr(AccAssetBakSchema iAccAssetBakSchema) throws Exception {
    try {
      schemas.add(iAccAssetBakSchema);
    }
    catch (Exception e) {
      throw e;
    }
  }
  /**
   * 取得集合
   * @param index
   * @return
   * @throws Exception
   */
  public AccAssetBakSchema getArr(int index) throws Exception {
    AccAssetBakSchema accAssetBakSchema = null;
    try {
      accAssetBakSchema = (AccAssetBakSchema) schemas.get(index);
    }
    catch (Exception e) {
       throw e;
    }
    return accAssetBakSchema;
  }

  /**
   * 用于删除向量中的第几个元素
   * @param index
   * @throws Exception
   */
  public void remove(int index) throws Exception {
    try {
      // Later rows shift down by one, so removing while looping forward by index skips a row.
      schemas.remove(index);
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * @return  返回结果集的个数
   * @throws Exception
   */
  public int getSize() throws Exception {
    return schemas.size();
  }

  /**
   * 将查询出的结果放在BL的结果集中
   * @param iWherePart
   * @throws UserException
   * @throws Exception
   */
  public void query(String iWherePart)  throws UserException,Exception {
    // QUERY_LIMIT_COUNT is parsed on every call; a non-numeric value throws before any query.
    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim())) ;
  }

  /**
   * 将查询出的结果放在BL的结果集中
   * @param iWherePart
   * @param iLimitCount
   * @throws UserException
   * @throws Exception
   */
  public void query(String iWherePart, int iLimitCount)  throws UserException,Exception {
    // iWherePart is appended verbatim after WHERE and must be a complete condition.
    String strSqlStatement = "";
    DBAccAssetBak dbAccAssetBak = new DBAccAssetBak();
    // 检查查询的数据是否超过了规定值
    if (( iLimitCount > 0 )&&( dbAccAssetBak.getCount(iWherePart) > iLimitCount )) {
      // Only checked when the limit is above 0; thrown before initArr, so the earlier rows are
      // kept.
      throw new UserException(-98, -1003, "BLAccAssetBak.query") ;
    }
    // 初始化向量
    this.initArr() ;
    // 形成sql语句
    strSqlStatement = " SELECT * FROM AccAssetBak WHERE " + iWherePart;
    // 查询DB层
    schemas = dbAccAssetBak.findByConditions(strSqlStatement);
  }
   /**
   * 将查询出的结果放在BL的结果集中
   * @param dbpool  连接池
   * @param iWherePart
   * @throws UserException
   * @throws Exception
   */
  public void query(DbPool dbpool,String iWherePart)  throws UserException,Exception {
    query(dbpool,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim())) ;
  }

  /**
   * 将查询出的结果放在BL的结果集中
   * @param dbpool  连接池
   * @param iWherePart
   * @param iLimitCount
   * @throws UserException
   * @throws Exception
   */
  public void query(DbPool dbpool,String iWherePart, int iLimitCount)  throws UserException,Exception {
    // Only the select runs on the caller's pool, which this method leaves open.
    String strSqlStatement = "";
    DBAccAssetBak dbAccAssetBak = new DBAccAssetBak();
    // 检查查询的数据是否超过了规定值
    if (( iLimitCount > 0 )&&( dbAccAssetBak.getCount(iWherePart) > iLimitCount )) {
      throw new UserException(-98, -1003, "BLAccAssetBak.query") ;
    }
    // 初始化向量
    this.initArr() ;
    // 形成sql语句
    strSqlStatement = " SELECT * FROM AccAssetBak WHERE " + iWherePart;
    // 查询DB层
    schemas = dbAccAssetBak.findByConditions(dbpool,strSqlStatement);
  }
  /**
   * 将结果集中的数据存入到数据库
   * @param dbpool  连接池
   * @throws Exception
   */
  public void save(DbPool dbpool)  throws Exception {
    DBAccAssetBak dbAccAssetBak = new DBAccAssetBak() ;
    int i = 0 ;

    // No transaction here; the caller owns commit and rollback. An empty set inserts nothing.
    for (i =0; i < schemas.size(); i++) {
      dbAccAssetBak.setSchema( (AccAssetBakSchema) schemas.get(i));
      // 向数据库添加(采用事务操作)数据
      dbAccAssetBak.insert(dbpool);
    }
  }

  /**
   * 将结果集中的数据存入到数据库,出错时回滚并抛出异常
   * @throws Exception
   */
  public void save() throws Exception {
    DbPool dbpool = new DbPool() ;
    // 打开数据库
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE")) ;
    try {
      // 开始事务处理过程
      dbpool.beginTransaction() ;

      // All inserts share one transaction; one failure rolls back every row inserted before it.
      save (dbpool);

      // 提交事务
      dbpool.commitTransaction() ;
    }
    // 如果更新数据库出错
    catch (Exception e) {
      // 回滚事务处理过程
      dbpool.rollbackTransaction() ;
      throw e;
    }
    // 恢复现场
    finally{
      dbpool.close() ;
    }
  }
 //##########################################################################
  //  测试程序
  //##########################################################################
  public static void main(String[] args) {}
}
