package com.sylarix.payment.bl.action.domain;

import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.resource.dtofactory.domain.DBPrpJpayRefDetail;
import com.sylarix.sysframework.common.datatype.PageRecord;
import com.sylarix.sysframework.common.util.SqlUtils;
import com.sylarix.sysframework.log.Logger;
import com.sylarix.sysframework.reference.DBManager;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Thin data-access layer over DBPrpJpayRefDetail. Every method builds a new DBPrpJpayRefDetail on
 * the caller's DBManager, so the caller owns the connection and any transaction.
 */
public class BLPrpJpayRefDetailActionBase {

  private static Logger logger;

  static Class ownClass = null;
  static {
    // Class.forName is kept so that a missing class fails class loading with NoClassDefFoundError
    // instead of leaving the logger null.
    if (ownClass == null) {
      try {
        ownClass = Class.forName("com.sylarix.payment.bl.action.domain.BLPrpJpayRefDetailActionBase");
      }
      catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
      }
    }
    logger = Logger.getLogger(ownClass);
  }

  /**
   * Method Description:The insert method will accept a PrpJpayRefDetailDto
   * and insert it to database
   * @param dto PrpJpayRefDetailDto
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */
  public void insert(DBManager tDBManager,PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception {
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    dbPrpJPayRefDetail.insert(prpJPayRefDetailDto);
  }

  /**
   * Method Description:The delete method will accept primary key(s), and
   * delete the corresponding record from database
   * @param PayRefNo : PayRefNo
   * @param RecNo : RecNo
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */
  public void delete(DBManager tDBManager,String payRefNo, int recNo) throws Exception {
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    // The record is identified by the pair payRefNo and recNo together, which are the two key
    // fields this class uses.
    dbPrpJPayRefDetail.delete(payRefNo, recNo);
  }

  /**
   * Method Description:The deleteByConditions method will accept conditions
   * to delete records from table
   * @param conditions
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */
  public void deleteByConditions(DBManager tDBManager,String conditions) throws Exception {
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    // conditions is passed on unchanged and is not checked for blank, unlike the find and count
    // methods.
    dbPrpJPayRefDetail.deleteByConditions(conditions);
  }


  /**
   * Method Description:The update method will accept a PrpJpayRefDetailDto
   * and update it to database
   * @param dto PrpJpayRefDetailDto
   * @exception UserException,Exception
   * @return void
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */
  public void update(DBManager tDBManager,PrpJpayRefDetailDto prpJPayRefDetailDto) throws Exception {
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    dbPrpJPayRefDetail.update(prpJPayRefDetailDto);
  }

  /**
   * Method Description:The findByPrimaryKey method will accept a the entire
   * set of primary key(s), and find the corresponding record in the
   * database
   * @param PayRefNo
   * @param RecNo
   * @exception UserException,Exception
   * @return PrpJpayRefDetailDto
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */
  public PrpJpayRefDetailDto findByPrimaryKey(DBManager tDBManager,String payRefNo, int recNo) throws Exception {
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    PrpJpayRefDetailDto prpJPayRefDetailDto = null;
    prpJPayRefDetailDto =
    dbPrpJPayRefDetail.findByPrimaryKey(payRefNo, recNo);
    return prpJPayRefDetailDto;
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
   * Collection : a set of PrpJpayRefDetailDto
    * @see PageRecord
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */

  public PageRecord findByConditions(DBManager tDBManager,String conditions, int pageNo, int rowsPerPage) throws Exception{
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    Collection results = new ArrayList();
    // A blank or all-whitespace condition becomes "1=1", so it matches every row instead of
    // producing an empty WHERE clause. A null condition throws NullPointerException here.
    if(conditions.trim().length() == 0) conditions = "1=1";
    // The count is taken over the WHERE part of the condition only, so that the page query and the
    // total can both be built from the same conditions string.
    int count = dbPrpJPayRefDetail.getCount(SqlUtils.getWherePartForGetCount(conditions));
    results = dbPrpJPayRefDetail.findByConditions(conditions, pageNo, rowsPerPage);
    // The total count, the page number and the page size go into PageRecord together, so callers
    // can work out paging without a second count query.
    PageRecord pageRecord = new PageRecord(count, pageNo, 1, rowsPerPage, results);
    return pageRecord;
  }

  /**
   * Method Description:The findByConditions method will accept a fragment
   * of SQL as input, and return all the corresponding records in the
   * database
   * @param conditions  the complete sql statement after "where" clause
   * @exception UserException,Exception
   * @return a Collection of PrpJpayRefDetailDto
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */
  public Collection findByConditions(DBManager tDBManager,String conditions) throws Exception{
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    Collection results = new ArrayList();
    // A blank condition becomes "1=1", so this returns every row in the table.
    if(conditions.trim().length() == 0) conditions = "1=1";
    results = dbPrpJPayRefDetail.findByConditions(conditions);
    return results;
  }

  /**
   * Method Description:The getCount method will accept a fragment of SQL as
   * input, and  return the number of records
   * @param conditions  the complete sql statement after "where" clause
   * @exception UserException,Exception
   * @return int : number of records
   * @see com.sylarix.payment.dto.domain.PrpJpayRefDetailDto
   */
  public int getCount(DBManager tDBManager,String conditions) throws Exception{
    DBPrpJpayRefDetail dbPrpJPayRefDetail = new DBPrpJpayRefDetail(tDBManager);
    // A blank condition becomes "1=1", so this counts the whole table.
    if(conditions.trim().length() == 0) conditions = "1=1";
    int count = dbPrpJPayRefDetail.getCount(conditions);
    return count;
  }


}
