package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJreinsFeeDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJreinsFee;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Thin data-access layer over DBPrpJreinsFee. Every method uses the caller's DBManager.
 */
public class BLPrpJreinsFeeActionBase {

  private static Logger logger;

  static Class ownClass = null;
  static {
    // Class.forName makes a missing class fail class loading with NoClassDefFoundError before the
    // logger is created.
    if (ownClass == null) {
      try {
        ownClass = Class.forName("com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeActionBase");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    logger = Logger.getLogger(ownClass);
  }

  /**
   * Method Description:The insert method will accept a PrpJreinsFeeDto and
   * insert it to database
   * @param dto PrpJreinsFeeDto
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */
  public void insert(DBManager tDBManager,PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    dbPrpJreinsFee.insert(prpJreinsFeeDto);
  }

  /**
   * Method Description:The delete method will accept primary key(s), and
   * delete the corresponding record from database
   * @param AccNo : 账号
   * @param PayAccNo : 收付账号
   * @param PayNo : 收付序号
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */
  public void delete(DBManager tDBManager,String accNo, String payAccNo, int payNo) throws Exception {
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    // A fee row is identified by accNo, payAccNo and payNo together.
    dbPrpJreinsFee.delete(accNo, payAccNo, payNo);
  }

  /**
   * Method Description:The deleteByConditions method will accept conditions
   * to delete records from table
   * @param conditions
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */
  public void deleteByConditions(DBManager tDBManager,String conditions) throws Exception {
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    // conditions is passed through as given, with no default when it is blank.
    dbPrpJreinsFee.deleteByConditions(conditions);
  }


  /**
   * Method Description:The update method will accept a PrpJreinsFeeDto and
   * update it to database
   * @param dto PrpJreinsFeeDto
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */
  public void update(DBManager tDBManager,PrpJreinsFeeDto prpJreinsFeeDto) throws Exception {
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    dbPrpJreinsFee.update(prpJreinsFeeDto);
  }

  /**
   * Method Description:The findByPrimaryKey method will accept a the entire
   * set of primary key(s), and find the corresponding record in the
   * database
   * @param AccNo
   * @param PayAccNo
   * @param PayNo
   * @exception UserException,Exception
   * @return PrpJreinsFeeDto
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */
  public PrpJreinsFeeDto findByPrimaryKey(DBManager tDBManager,String accNo, String payAccNo, int payNo) throws Exception {
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    PrpJreinsFeeDto prpJreinsFeeDto = null;
    prpJreinsFeeDto =
    dbPrpJreinsFee.findByPrimaryKey(accNo, payAccNo, payNo);
    return prpJreinsFeeDto;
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
   * Collection : a set of PrpJreinsFeeDto
    * @see PageRecord
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */

  public PageRecord findByConditions(DBManager tDBManager,String conditions, int pageNo, int rowsPerPage) throws Exception{
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    Collection results = new ArrayList();
    // A blank condition becomes "1=1", so every row matches. A null condition throws
    // NullPointerException.
    if(conditions.trim().length() == 0) conditions = "1=1";
    // The total is counted over the WHERE part only, so that it matches the rows the page query
    // selects.
    int count = dbPrpJreinsFee.getCount(SqlUtils.getWherePartForGetCount(conditions));
    results = dbPrpJreinsFee.findByConditions(conditions, pageNo, rowsPerPage);
    // PageRecord combines the total, the page number and the page size with the current page of
    // results.
    PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, results);
    return pageRecord;
  }

  /**
   * Method Description:The findByConditions method will accept a fragment
   * of SQL as input, and return all the corresponding records in the
   * database
   * @param conditions  the complete sql statement after "where" clause
   * @exception UserException,Exception
   * @return a Collection of PrpJreinsFeeDto
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */
  public Collection findByConditions(DBManager tDBManager,String conditions) throws Exception{
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    Collection results = new ArrayList();
    // A blank condition becomes "1=1", so every fee row is returned.
    if(conditions.trim().length() == 0) conditions = "1=1";
    results = dbPrpJreinsFee.findByConditions(conditions);
    return results;
  }

  /**
   * Method Description:The getCount method will accept a fragment of SQL as
   * input, and  return the number of records
   * @param conditions  the complete sql statement after "where" clause
   * @exception UserException,Exception
   * @return int : number of records
   * @see com.sylarix.payment.dto.domain.PrpJreinsFeeDto
   */
  public int getCount(DBManager tDBManager,String conditions) throws Exception{
    DBPrpJreinsFee dbPrpJreinsFee = new DBPrpJreinsFee(tDBManager);
    // A blank condition becomes "1=1", so the whole table is counted.
    if(conditions.trim().length() == 0) conditions = "1=1";
    int count = dbPrpJreinsFee.getCount(conditions);
    return count;
  }


}
