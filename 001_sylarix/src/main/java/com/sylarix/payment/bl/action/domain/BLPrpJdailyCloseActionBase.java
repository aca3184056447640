/*
 * Thin data-access wrappers for the daily-close table. Each method wraps a DBManager supplied by
 * the caller in a new DBPrpJdailyClose and delegates one operation to it. None of them opens,
 * commits or closes the connection, so the caller owns the connection and any transaction around
 * these calls, as updateAndInsert in the subclass does.
 */
package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJdailyCloseDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJdailyClose;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

public class BLPrpJdailyCloseActionBase
{
  private static Logger logger;
  static Class cachedClass;

  static {
     Class baseClass = cachedClass;

     if (baseClass == null) {
       try {
         baseClass = Class.forName("com.sylarix.payment.bl.action.domain.BLPrpJdailyCloseActionBase");
       }
       catch (ClassNotFoundException ex) {
         // A missing class becomes an Error, so class initialization fails instead of leaving
         // logger unset.
         throw new NoClassDefFoundError(ex.getMessage());
       }
       cachedClass = baseClass;
     }
     logger = Logger.getLogger(baseClass);
   }

   public void insert(DBManager dbManager,PrpJdailyCloseDto dto) throws Exception {
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     db.insert(dto);
   }

   public void delete(DBManager dbManager,String unitType,
			String unitCode, DateTime closeDate,
			String currency) throws Exception {
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     db.delete(unitType,unitCode,closeDate,currency);
   }
   public void deleteByConditions(DBManager dbManager,String conditions) throws Exception {
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     db.deleteByConditions(conditions);
   }
   public void update(DBManager dbManager,PrpJdailyCloseDto dto) throws Exception {
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     db.update(dto);
   }
   public PrpJdailyCloseDto findByPrimaryKey(DBManager dbManager,
	String unitType, String unitCode, DateTime closeDate, String currency) throws Exception {
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     PrpJdailyCloseDto dto = null;
     dto = db.findByPrimaryKey(unitType, unitCode, closeDate, currency);
     return dto;
   }
   /**
    * Returns one page of rows together with the total number of matching rows, so PageRecord can
    * report both.
    */
   public PageRecord findByConditions(DBManager dbManager,String conditions,
      int currentPage,int rowsPerPage) throws Exception {
     Collection dbCollection = null; //存放从数据库中查询得到的结果
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     dbCollection = new ArrayList();
     PageRecord prResult = null;
     int iTotal = 0;//总记录数
     // A blank string becomes "1=1"; a null string throws NullPointerException at trim.
     if (conditions.trim().length() == 0) conditions = "1=1";

     /////////// S: 获取数据库中满足条件的第currentPage页的rowsPerPage条数据 //////////////
     iTotal = db.getCount(SqlUtils.getWherePartForGetCount(conditions));
     dbCollection = db.findByConditions(conditions,currentPage,rowsPerPage);
     prResult = new PageRecord(iTotal,currentPage,1,rowsPerPage,dbCollection);
     /////////// E: 获取数据库中满足条件的第currentPage页的rowsPerPage条数据 //////////////

     return prResult;
   }
   public Collection findByConditions(DBManager dbManager,String conditions) throws Exception {
     Collection dbCollection = null;//存放从数据库中查询得到的结果
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     dbCollection = new ArrayList();
     if (conditions.trim().length() == 0) conditions = "1=1";
     dbCollection = db.findByConditions(conditions);
     return dbCollection;
   }
   public int getCount(DBManager dbManager,String conditions) throws Exception {
     DBPrpJdailyClose db = new DBPrpJdailyClose(dbManager);
     if (conditions.trim().length() == 0) conditions = "1=1";
     // Unlike the paged method, this passes the conditions to getCount without
     // getWherePartForGetCount.
     return db.getCount(conditions);
   }
 }
