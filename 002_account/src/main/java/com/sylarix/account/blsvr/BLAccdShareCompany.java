/*
 * Holds a list of accdsharecompany rows, loaded either in full by a where clause or as distinct
 * centre codes only, and each load discards the previous list. The remaining members read, add to
 * or remove from that list by index.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccdShareCompany;
import com.sylarix.account.schema.AccdShareCompanySchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BLAccdShareCompany {


  private Vector schemas = new Vector();

  // 数组初始化
  public void initArr() throws Exception {
      this.schemas = new Vector();
  }

  // 直接添加数组
  public void setArr(AccdShareCompanySchema iAccdShareCompanySchema) throws Exception {
      try {
          this.schemas.add(iAccdShareCompanySchema);
      } catch (Exception e) {
          throw e;
      }
  }

  // 返回任意一个数组成员
  public AccdShareCompanySchema getArr(int index) throws Exception {
      AccdShareCompanySchema iAccdShareCompanySchema = null;
      try {
    	  iAccdShareCompanySchema = (AccdShareCompanySchema) this.schemas.get(index);
      } catch (Exception e) {
          throw e;
      }
      return iAccdShareCompanySchema;
  }

  // 移除任意一个数组成员
  public void remove(int index) throws Exception {
      try {
          this.schemas.remove(index);
          return;
      } catch (Exception e) {
          throw e;
      }
  }

  // 返回数组的大小
  public int getSize() throws Exception {
      return schemas.size();
  }
  
  //日志输出

  private static Log logger = LogFactory.getLog(BLAccdShareCompany.class);

  public void query(String iWherePart) throws UserException, Exception{
      query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }
  
  /**
   * A positive limit makes the call fail with UserException when more rows match than allowed,
   * while zero or less loads every match. The where clause is appended to the SQL verbatim.
   */
  public void query(String iWherePart, int iLimitCount) throws UserException, Exception {
      String strSqlStatement = "";
      DBAccdShareCompany dbAccdShareCompany = new DBAccdShareCompany();
      if (iLimitCount > 0) {
          if (dbAccdShareCompany.getCount(iWherePart) > iLimitCount) {
              throw new UserException(-98, -1003, "BLAccPrpStatClassRate.query");
          }
      }
      this.initArr();
      strSqlStatement = " SELECT * FROM accdsharecompany WHERE " + iWherePart;
      schemas = dbAccdShareCompany.findByConditions(strSqlStatement);
  }


 /**
  * 找出符合共享条件的centerCode
  * @param iWherePart String
  * @throws UserException
  * @throws Exception
  */
 public void queryDistinctCenterCode(String iWherePart) throws UserException, Exception{
     // The list is cleared before the query, so a failed query leaves an empty list rather than
     // the previous rows.
     this.initArr();
     String strSqlStatement = " SELECT distinct centerCode FROM accdsharecompany WHERE " + iWherePart;
     DbPool dbpool = new DbPool();
     // Uses its own connection on the DDCCDATASOURCE source rather than a caller's pool, and
     // begins no transaction.
     dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
     ResultSet rs = null;
     try {
       rs = dbpool.executeQuery(strSqlStatement);
       // Each distinct centre code becomes a schema with only CenterCode set; its other fields
       // keep whatever the schema constructor gives them.
       while(rs.next()){
           AccdShareCompanySchema  accdShareCompanySchema = new AccdShareCompanySchema();
           accdShareCompanySchema.setCenterCode(rs.getString(1));
           this.setArr(accdShareCompanySchema);
       }
       dbpool.close();
     } catch (SQLException sqlException) {
       dbpool.close();
       throw sqlException;
     } finally {
       // The finally block closes the pool on every path, including exceptions other than
       // SQLException.
       dbpool.close();
     }
 }
}
