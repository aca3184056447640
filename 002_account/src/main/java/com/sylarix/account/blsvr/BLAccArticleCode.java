/*
 * Holds an in-memory list of article code records and moves it to and from the AccArticleCode
 * table through DBAccArticleCode. The query methods replace the list with the rows that match a
 * WHERE clause the caller supplies, after first checking a row-count limit. save inserts every
 * listed record, and deleteArticleCode deletes the database row for each listed article code. The
 * overloads without a DbPool open their own connection on the DDCCDATASOURCE data source, do the
 * work in one transaction and close the connection. The DbPool overloads run inside the caller's
 * connection and transaction. translateCode turns a slash-separated path of article codes into the
 * matching slash-separated names.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccArticleCode;
import com.sylarix.account.schema.AccArticleCodeSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

//**************************************************************************************************
//     Program Name：BLAccArticleCode.java
//     Program Function：业务层类
//**************************************************************************************************
public class BLAccArticleCode  {
  /**
   * Used only by deleteArticleCode(DbPool), which logs the failure message at debug level before
   * rethrowing.
   */
  private final static Log logger = LogFactory.getLog(BLAccArticleCode.class);
/**
 * Raw Vector of AccArticleCodeSchema objects that every method shares; setArr, getArr and remove
 * work on it by position, while the query methods swap in the Vector returned by the database
 * layer instead of filling this one.
 */
private Vector schemas=new Vector();

  /**
   * 初始化数组
   * @throws Exception
   */
  public void initArr() throws Exception {
    schemas= new Vector();
  }

  /**
   * 把ArticleCode数据插入到结果集
   * @param iAccArticleCodeSchema
   * @throws Exception
   */
  public void setArr(AccArticleCodeSchema iAccArticleCodeSchema) throws Exception {
    try {
      schemas.add(iAccArticleCodeSchema);
    }
    catch (Exception e) {
      throw e;
    }
  }

  /**
   * 取得ArticleCode的集合
   * @param index
   * @return
   * @throws Exception
   */
  public AccArticleCodeSchema getArr(int index) throws Exception {
    AccArticleCodeSchema accArticleCodeSchema = null;
    try {
    	// Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0..getSize()-1,
    	// and the cast throws ClassCastException if some other kind of object is in the list; both
    	// pass straight out through the rethrow.
    	accArticleCodeSchema = (AccArticleCodeSchema) schemas.get(index);
    }
    catch (Exception e) {
       throw e;
    }
    return accArticleCodeSchema;
  }

  /**
   * 用于删除向量中的第几个元素
   * @param index
   * @throws Exception
   */
  public void remove(int index) throws Exception {
    try {
      // Vector.remove shifts every later element down by one, so an index taken before this call
      // points one place further along after it.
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
   * 将查询出的结果放在BLAccArticleCode的结果集中
   * @param iWherePart
   * @throws UserException
   * @throws Exception
   */
  public void query(String iWherePart)  throws UserException,Exception {
    // Reads the QUERY_LIMIT_COUNT property, trims surrounding whitespace and parses it as the
    // limit; a non-numeric value makes Integer.parseInt throw NumberFormatException before any
    // query runs.
    query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim())) ;
  }

  /**
   * 将查询出的结果放在BLAccArticleCode的结果集中
   * @param iWherePart
   * @param iLimitCount
   * @throws UserException
   * @throws Exception
   */
  public void query(String iWherePart, int iLimitCount)  throws UserException,Exception {
    String strSqlStatement = "";
    DBAccArticleCode dbAccArticleCode = new DBAccArticleCode();
    // 检查查询的数据是否超过了规定值
    if (( iLimitCount > 0 )&&( dbAccArticleCode.getCount(iWherePart) > iLimitCount )) {
      throw new UserException(-98, -1003, "BLAccArticleCode.query") ;
    }
    // 初始化向量
    this.initArr() ;
    // 形成sql语句
    strSqlStatement = " SELECT * FROM AccArticleCode WHERE " + iWherePart;
    // 查询DB层
    schemas = dbAccArticleCode.findByConditions(strSqlStatement);
  }
  /**
   * 将查询出的结果放在BLAccArticleCode的结果集中
   * @param dbpool  连接池
   * @param iWherePart
   * @throws UserException
   * @throws Exception
   */
  public void query(DbPool dbpool,String iWherePart)  throws UserException,Exception {
    query(dbpool,iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim())) ;
  }

  /**
   * 将查询出的结果放在BLAccArticleCode的结果集中
   * @param dbpool  连接池
   * @param iWherePart
   * @param iLimitCount
   * @throws UserException
   * @throws Exception
   */
  public void query(DbPool dbpool,String iWherePart, int iLimitCount)  throws UserException,Exception {
    String strSqlStatement = "";
    DBAccArticleCode dbAccArticleCode = new DBAccArticleCode();
    // 检查查询的数据是否超过了规定值
    if (( iLimitCount > 0 )&&( dbAccArticleCode.getCount(iWherePart) > iLimitCount )) {
      throw new UserException(-98, -1003, "BLAccArticleCode.query") ;
    }
    // 初始化向量
    this.initArr() ;
    // 形成sql语句
    strSqlStatement = " SELECT * FROM AccArticleCode WHERE " + iWherePart;
    // 查询DB层
    schemas = dbAccArticleCode.findByConditions(dbpool,strSqlStatement);
  }
  /**
   * 将结果集中的数据存入到数据库
   * @param dbpool  连接池
   * @throws Exception
   */
  public void save(DbPool dbpool)  throws Exception {
    // One DBAccArticleCode is reused for all rows, with setSchema loading the next record before
    // each insert; an empty list inserts nothing.
    DBAccArticleCode dbAccArticleCode = new DBAccArticleCode() ;
    int i = 0 ;

    for (i =0; i < schemas.size(); i++) {
      dbAccArticleCode.setSchema( (AccArticleCodeSchema) schemas.get(i));
      // 向数据库添加(采用事务操作)数据
      dbAccArticleCode.insert(dbpool);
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

      save (dbpool);

      // 提交事务
      dbpool.commitTransaction() ;
    }
    // 如果更新数据库出错
    catch (Exception e) {
      // 回滚事务处理过程
      dbpool.rollbackTransaction() ;
      // Reached only after rollback, so a failed insert anywhere in the list also undoes every
      // earlier insert of this call.
      throw e;
    }
    // 恢复现场
    finally{
      // Runs on success and on failure alike, releasing the connection after the commit or the
      // rollback.
      dbpool.close() ;
    }
  }

  /**
   * 删除结果集中数据库的数据
   * @param dbpool  连接池
   */
  public void deleteArticleCode(DbPool dbpool)  throws UserException,Exception {
    int i=0 ,iCount=0;

    try {
      // The size is read once before the loop; an empty list returns without touching the
      // database.
      iCount = this.getSize();
      if(iCount <= 0)
        return ;

      for( i=0; i<iCount; i++) {
        // A fresh DBAccArticleCode for each row, so no field values carry over from the previous
        // record.
        DBAccArticleCode dbAccArticleCode = new DBAccArticleCode();
        // 把删除的数据放入ArticleCode中
        dbAccArticleCode.setArticleCode( this.getArr(i).getArticleCode() );
        dbAccArticleCode.setArticleName( this.getArr(i).getArticleName());
        dbAccArticleCode.setFlowDirection( this.getArr(i).getFlowDirection());
        dbAccArticleCode.setAdjustFlag( this.getArr(i).getAdjustFlag() );
        dbAccArticleCode.setEndFlag( this.getArr(i).getEndFlag() );
        dbAccArticleCode.setValidStatus( this.getArr(i).getValidStatus() );
        dbAccArticleCode.setFlag( this.getArr(i).getFlag() );
        // 从数据库删除(采用事务操作)数据
        dbAccArticleCode.delete(dbpool,  this.getArr(i).getArticleCode());
      }
     }
    catch (Exception e) {
    	// The message is logged only when debug logging is on; the original exception is rethrown
    	// unchanged either way.
    	if (logger.isDebugEnabled())
			logger.debug("deleteArticleCode(DbPool) - " + e.getMessage());
      throw e;
    }
  }

  /**
   * 在事务中删除结果集中数据库的数据
   * @throws Exception
   */
  public void deleteArticleCode() throws Exception {
    DbPool dbpool = new DbPool() ;

    // 打开数据库
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE")) ;
    // All listed codes are deleted inside one transaction, so a failure on any row rolls back the
    // deletes already made before the exception is rethrown.
    try {
      // 开始事务处理过程
      dbpool.beginTransaction() ;

      // 从结果集中删除数据库的数据
      deleteArticleCode(dbpool);

      // 提交事务
      dbpool.commitTransaction() ;
      dbpool.close();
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
  /**
   * 翻译科目代码名称
   * @param dbpool  连接池
   * @param iArticleCode
   * @return
   * @throws Exception
   */
   public String  translateCode(DbPool dbpool,String iArticleCode) throws Exception {
    String articleName = "";
    DBAccArticleCode dbAccArticleCode = new DBAccArticleCode();
    String[] arrArticleCode = new String[0];
    try {
      arrArticleCode = Str.split(iArticleCode,"/");
      for (int i=0;i<arrArticleCode.length;i++){
        // An empty piece ends the walk, so no piece after it is translated.
        if(!arrArticleCode[i].equals("")){
          // The same DBAccArticleCode is reloaded by getInfo for each piece, and getArticleName is
          // read right after to take that piece's name.
          dbAccArticleCode.getInfo(dbpool,arrArticleCode[i]);
          if(i==0) articleName =dbAccArticleCode.getArticleName();
          else
            articleName = articleName + "/" + dbAccArticleCode.getArticleName();
        }
        else
          break;
      }
      // If the pieces are "1001" and "01", the result is "name of 1001/name of 01/" with a
      // trailing slash; a single piece gives its name with no slash, and an empty first piece
      // among two gives just "/".
      if(arrArticleCode.length > 1) articleName = articleName +"/";
    }
    catch (Exception e) {
      throw e;
    }
    return articleName;
  }
  /**
   * 翻译科目代码名称
   * @param iArticleCode
   * @return
   * @throws Exception
   */
  public String  translateCode(String iArticleCode) throws Exception {
    String articleName = "";
    DbPool dbpool = new DbPool() ;
    // Opens a connection only for the lookups and closes it in finally whether or not a lookup
    // fails; a failure in open itself escapes before the try.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE")) ;
    try
    {
      articleName = translateCode(dbpool,iArticleCode);
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      dbpool.close() ;
    }
    return articleName;
  }
  //##########################################################################
  //  测试程序
  //##########################################################################
  public static void main(String[] args) {}
}
