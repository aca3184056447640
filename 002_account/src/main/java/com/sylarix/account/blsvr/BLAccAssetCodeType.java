/*
 * Holds an in-memory list of asset code type records and moves it to and from the AccAssetCodeType
 * table through DBAccAssetCodeType. The query methods check a row-count limit and then replace the
 * list with the rows matching a WHERE clause the caller gives. save inserts every listed record,
 * either on the caller's DbPool or in a transaction of its own on the DDCCDATASOURCE data source
 * that is rolled back on any failure.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccAssetCodeType;
import com.sylarix.account.schema.AccAssetCodeTypeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.util.Vector;

//**************************************************************************************************
//     Program Name：BLAccAssetCodeType.java
//     Program Function：业务层类
//**************************************************************************************************
public class BLAccAssetCodeType {

/**
 * Raw Vector of AccAssetCodeTypeSchema objects shared by all methods; the query methods replace
 * the reference rather than filling it.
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
   * @param iAccAssetCodeTypeSchema
   * @throws Exception
   */
  public void setArr(AccAssetCodeTypeSchema iAccAssetCodeTypeSchema) throws Exception {
    try {
      schemas.add(iAccAssetCodeTypeSchema);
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
  public AccAssetCodeTypeSchema getArr(int index) throws Exception {
    AccAssetCodeTypeSchema accAssetCodeTypeSchema = null;
    try {
      // A bad index throws ArrayIndexOutOfBoundsException and a foreign element throws
      // ClassCastException, and both go to the caller.
      accAssetCodeTypeSchema = (AccAssetCodeTypeSchema) schemas.get(index);
    }
    catch (Exception e) {
      throw e;
    }
    return accAssetCodeTypeSchema;
  }

  /**
   * 用于删除向量中的第几个元素
   * @param index
   * @throws Exception
   */
  public void remove(int index) throws Exception {
    try {
      // Every later element moves down one position.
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
    // Parses the trimmed QUERY_LIMIT_COUNT property as the limit; a non-numeric value throws
    // NumberFormatException.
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
    String strSqlStatement = "";
    DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType();
    // 检查查询的数据是否超过了规定值
    if (( iLimitCount > 0 )&&( dbAccAssetCodeType.getCount(iWherePart) > iLimitCount )) {
      // Thrown only for a positive limit that the count exceeds: a limit of 500 with 600 matches
      // throws, while 500 matches pass.
      throw new UserException(-98, -1003, "BLAccAssetCodeType.query") ;
    }
    // 初始化向量
    this.initArr() ;
    // 形成sql语句
    strSqlStatement = " SELECT * FROM AccAssetCodeType WHERE " + iWherePart;
    // 查询DB层
    schemas = dbAccAssetCodeType.findByConditions(strSqlStatement);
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
    String strSqlStatement = "";
    // The list is emptied by initArr before the select, so a failing select leaves it empty rather
    // than holding the old rows.
    DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType();
    // 检查查询的数据是否超过了规定值
    if (( iLimitCount > 0 )&&( dbAccAssetCodeType.getCount(iWherePart) > iLimitCount )) {
      throw new UserException(-98, -1003, "BLAccAssetCodeType.query") ;
    }
    // 初始化向量
    this.initArr() ;
    // 形成sql语句
    strSqlStatement = " SELECT * FROM AccAssetCodeType WHERE " + iWherePart;
    // 查询DB层
    schemas = dbAccAssetCodeType.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * 将结果集中的数据存入到数据库
   * @param dbpool  连接池
   * @throws Exception
   */
  public void save(DbPool dbpool)  throws Exception {
    // A single DBAccAssetCodeType is reused, and setSchema loads each record before its insert;
    // the caller's pool carries the transaction.
    DBAccAssetCodeType dbAccAssetCodeType = new DBAccAssetCodeType() ;
    int i = 0 ;

    for (i =0; i < schemas.size(); i++) {
      dbAccAssetCodeType.setSchema( (AccAssetCodeTypeSchema) schemas.get(i));
      // 向数据库添加(采用事务操作)数据
      dbAccAssetCodeType.insert(dbpool);
    }
  }

  /**
   * 将结果集中的数据存入到数据库,出错时回滚并抛出异常
   * @throws Exception
   */
  public void save() throws Exception {
    // The connection is opened before the try block, so a failed open skips rollback and close.
    DbPool dbpool = new DbPool() ;
    // 打开数据库
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE")) ;
    try {
      // 开始事务处理过程
      dbpool.beginTransaction() ;

      save (dbpool);

      // 提交事务
      dbpool.commitTransaction() ;
    }
    // 如果更新数据库出错
    catch (Exception e) {
      // 回滚事务处理过程
      dbpool.rollbackTransaction() ;
      // Rethrown after rollback, so a failure on any record leaves none of this call's inserts in
      // the table.
      throw e;
    }
    // 恢复现场
    finally{
      // Releases the connection on both the success and the failure path.
      dbpool.close() ;
    }
  }

  //##########################################################################
  //  测试程序
  //##########################################################################
  public static void main(String[] args) {

  }
}
