package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefMain;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Thin data-access layer over DBPrpJpayRefMain. Each method works on the caller's DBManager, so
 * the caller owns the transaction.
 */
public class BLPrpJpayRefMainActionBase {

  private static Logger logger;

  static Class ownClass = null;
  static {
    // Class.forName makes a missing class fail class loading with NoClassDefFoundError before the
    // logger is created.
    if (ownClass == null) {
      try {
        ownClass = Class.forName("com.sylarix.payment.bl.action.domain.BLPrpJpayRefMainActionBase");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    logger = Logger.getLogger(ownClass);
  }

  /**
   * Method Description:The insert method will accept a PrpJpayRefMainDto and
   * insert it to database
   * @param dto PrpJpayRefMainDto
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */
  public void insert(DBManager tDBManager,PrpJpayRefMainDto prpJPayRefMainDto) throws Exception {
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    dbPrpJPayRefMain.insert(prpJPayRefMainDto);
  }

  /**
   * Method Description:The delete method will accept primary key(s), and
   * delete the corresponding record from database
   * @param PayRefNo : PayRefNo
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */
  public void delete(DBManager tDBManager,String payRefNo) throws Exception {
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    // payRefNo alone is the key for the main record.
    dbPrpJPayRefMain.delete(payRefNo);
  }

  /**
   * Method Description:The deleteByConditions method will accept conditions
   * to delete records from table
   * @param conditions
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */
  public void deleteByConditions(DBManager tDBManager,String conditions) throws Exception {
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    // conditions is used as given, with no default when it is blank.
    dbPrpJPayRefMain.deleteByConditions(conditions);
  }


  /**
   * Method Description:The update method will accept a PrpJpayRefMainDto and
   * update it to database
   * @param dto PrpJpayRefMainDto
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */
  public void update(DBManager tDBManager,PrpJpayRefMainDto prpJPayRefMainDto) throws Exception {
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    dbPrpJPayRefMain.update(prpJPayRefMainDto);
  }

  /**
   * Method Description:The findByPrimaryKey method will accept a the entire
   * set of primary key(s), and find the corresponding record in the
   * database
   * @param PayRefNo
   * @exception UserException,Exception
   * @return PrpJpayRefMainDto
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */
  public PrpJpayRefMainDto findByPrimaryKey(DBManager tDBManager,String payRefNo) throws Exception {
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    PrpJpayRefMainDto prpJPayRefMainDto = null;
    prpJPayRefMainDto =
    dbPrpJPayRefMain.findByPrimaryKey(payRefNo);
    return prpJPayRefMainDto;
  }

  /**
   * Method Description:The findByConditions method is designed for page
   * query, it will return corresponding records with in and only in one
   * page
   * @param conditions : the complete sql statement after "where" clause
   * @param pageNo : 页号
   * @param rowsPerPage : 每页中的行号
   * @exception UserException,Exception
   * @return PageRecord : 
   * Collection : a set of PrpJpayRefMainDto
    * @see PageRecord
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */

  public PageRecord findByConditions(DBManager tDBManager,String conditions, int pageNo, int rowsPerPage) throws Exception{
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    Collection results = new ArrayList();
    // A blank condition becomes "1=1", so the query matches every row. A null condition throws
    // NullPointerException.
    if(conditions.trim().length() == 0) conditions = "1=1";
    // The total is counted over the WHERE part only, so that it covers the same rows the page
    // query selects.
    int count = dbPrpJPayRefMain.getCount(SqlUtils.getWherePartForGetCount(conditions));
    results = dbPrpJPayRefMain.findByConditions(conditions, pageNo, rowsPerPage);
    // PageRecord bundles the total, the page number and the page size with one page of results.
    PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, results);
    return pageRecord;
  }

  /**
   * Method Description:The findByConditions method will accept a fragment
   * of SQL as input, and return all the corresponding records in the
   * database
   * @param conditions  the complete sql statement after "where" clause
   * @exception UserException,Exception
   * @return a Collection of PrpJpayRefMainDto
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */
  public Collection findByConditions(DBManager tDBManager,String conditions) throws Exception{
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    Collection results = new ArrayList();
    // A blank condition becomes "1=1", so every main record is returned.
    if(conditions.trim().length() == 0) conditions = "1=1";
    results = dbPrpJPayRefMain.findByConditions(conditions);
    return results;
  }

  /**
   * Method Description:The getCount method will accept a fragment of SQL as
   * input, and  return the number of records
   * @param conditions  the complete sql statement after "where" clause
   * @exception UserException,Exception
   * @return int : number of records
   * @see com.sylarix.payment.dto.domain.PrpJpayRefMainDto
   */
  public int getCount(DBManager tDBManager,String conditions) throws Exception{
    DBPrpJpayRefMain dbPrpJPayRefMain = new DBPrpJpayRefMain(tDBManager);
    // A blank condition becomes "1=1", so the whole table is counted.
    if(conditions.trim().length() == 0) conditions = "1=1";
    int count = dbPrpJPayRefMain.getCount(conditions);
    return count;
  }


}
