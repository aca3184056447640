/*
 * Keeps a list of raw-voucher schema objects in memory, which the query methods fill from the
 * AccRawVoucher tables and the update, save and cancel methods write back through DBAccRawVoucher.
 * It also offers aggregate lookups that sum amounts or find the latest policy date across the live
 * table and its AccRawVoucherHis history table. Each overload without a DbPool opens one on the
 * DDCCDATASOURCE data source, delegates to the DbPool overload and closes the pool in finally; the
 * writing ones also begin a transaction, commit it, or roll it back on any exception. The schemas
 * list is the shared state: query, query1, queryHis and getAccountVoucher replace it, queryAdd and
 * setArr append to it, so getArr and getSize reflect only the last such call on this instance.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccBookBranch;
import com.sylarix.account.dbsvr.DBAccRawVoucher;
import com.sylarix.account.dbsvr.DBAccRawVoucherHis;
import com.sylarix.account.dbsvr.DBAccSegmentValue;
import com.sylarix.account.schema.AccRawVoucherHisSchema;
import com.sylarix.account.schema.AccRawVoucherSchema;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: 财务会计系统</p>
 * <p>Description: 业务逻辑层</p>
 */

public class BLAccRawVoucher
{
  /**
   * Raw Vector of AccRawVoucherSchema, so reads cast each element; read by update, update1, save,
   * getArr and cancelByReceiptNo.
   */
  private Vector schemas = new Vector();

  public BLAccRawVoucher()
  {
  }

  /**
   * Swaps in a new empty Vector instead of clearing, so every schema held before is dropped.
   */
  public void initArr() throws Exception
  {
    schemas = new Vector();
  }

  /**
   * Appends at the end, so the new schema's index equals the size before the call; the catch only
   * rethrows the same exception.
   */
  public void setArr(AccRawVoucherSchema iAccRawVoucherSchema) throws Exception
  {
    try
    {
      schemas.add(iAccRawVoucherSchema);
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * Vector.get throws ArrayIndexOutOfBoundsException for an index outside 0 to size-1, and the
   * cast throws ClassCastException if a non-schema was stored; the held object itself is returned,
   * so changes made by the caller show up in later update or save calls.
   */
  public AccRawVoucherSchema getArr(int index) throws Exception
  {
    AccRawVoucherSchema accRawVoucherSchema = null;

    try
    {
      accRawVoucherSchema = (AccRawVoucherSchema)schemas.get(index);
    }
    catch(Exception e)
    {
      throw e;
    }

    return accRawVoucherSchema;
  }

  /**
   * Vector.remove shifts every later element down by one, so indices taken before the call point
   * one place further along afterwards.
   */
  public void remove(int index) throws Exception
  {
    try
    {
      schemas.remove(index);
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * Runs update(DbPool) in a single transaction: if any row fails, the rollback undoes the rows
   * already updated in this call.
   */
  public void update() throws Exception
  {
    DbPool dbpool = new DbPool();

    // The open happens before the try, so a failure to open propagates without rollback or close.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
    }
    catch(Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  /**
   * Reuses one DBAccRawVoucher and resets its schema for each row; it neither begins nor commits a
   * transaction, so the caller owns that, and the first exception stops the loop with earlier rows
   * already sent on the caller's pool.
   */
  public void update(DbPool dbpool) throws Exception
  {
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    try
    {
      for(int i = 0;i < schemas.size();i++)
      {
        dbAccRawVoucher.setSchema((AccRawVoucherSchema)schemas.get(i));
        dbAccRawVoucher.update(dbpool);
      }
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * Same transaction wrapper as update(), but each row goes through DBAccRawVoucher.update1
   * instead of update.
   */
  public void update1() throws Exception
  {
    DbPool dbpool = new DbPool();

    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      update1(dbpool);
      dbpool.commitTransaction();
    }
    catch(Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  /**
   * Same per-row loop as update(DbPool), calling update1; transaction handling is left to the
   * caller.
   */
  public void update1(DbPool dbpool) throws Exception
  {
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    try
    {
      for(int i = 0;i < schemas.size();i++)
      {
        dbAccRawVoucher.setSchema((AccRawVoucherSchema)schemas.get(i));
        dbAccRawVoucher.update1(dbpool);
      }
    }
    catch(Exception e)
    {
      throw e;
    }
  }
  public int getSize() throws Exception
  {
    return schemas.size();
  }

  public void query(String iWherePart) throws UserException,Exception
  {
    // QUERY_LIMIT_COUNT is trimmed before parsing, so surrounding spaces are accepted, while a
    // missing or non-numeric value throws before any query runs.
    query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * A limit of zero or below skips the count check; otherwise a match count above the limit throws
   * UserException(-98,-1003) before anything is loaded, leaving schemas as it was. Example: with
   * limit 500, a count of 501 throws and a count of 500 loads.
   */
  public void query(String iWherePart,int iLimitCount) throws UserException,Exception
  {
    String strSqlStatement = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    if(iLimitCount > 0 && dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccRawVoucher.query");
    }

    initArr();
    // iWherePart is appended as is, so any literal values in it must already be quoted and escaped
    // by the caller.
    strSqlStatement = new StringBuffer(" SELECT * FROM AccRawVoucher WHERE ").append(iWherePart).toString();
    schemas = dbAccRawVoucher.findByConditions(strSqlStatement);
  }

  //把查询结果追加到现有的schemas中，不清空原有内容
  public void queryAdd(String iWherePart,int iLimitCount) throws UserException,Exception
  {
    // Unlike query, there is no initArr here, and each result goes through setArr so it lands
    // after the schemas already held.
    Vector schemasAdd = new Vector();
    String strSqlStatement = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    // The limit is checked only against this call's matches, not against the combined list, so
    // repeated calls can grow schemas past the limit.
    if(iLimitCount > 0 && dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccRawVoucher.query");
    }

    strSqlStatement = new StringBuffer(" SELECT * FROM AccRawVoucher WHERE ").append(iWherePart).toString();
    schemasAdd = dbAccRawVoucher.findByConditions(strSqlStatement);

    for(int i = 0;i < schemasAdd.size();i++)
    {
      setArr((AccRawVoucherSchema)schemasAdd.get(i));
    }
  }

  /**
   * Groups raw vouchers by the column named in KeyCode, labels each group as receipt or payment,
   * resolves a display name for its key, and returns the net amount, receipts minus payments.
   * KeyCode is inserted into the select list as is, and because the select mixes plain columns
   * with Count and sum, iWherePart has to carry whatever grouping standard SQL requires.
   */
  public double query1(String iWherePart,int iLimitCount,String KeyCode,String F26,String AccBookType) throws UserException,Exception
  {
	String PayWay="";
	String payWay = "";
	String CenterCode = "";
	double summoney=0;
	double sum=0;
  	String keyCode="";
  	String keyCodeName="";
    String strSqlStatement = "";
    String strWherePart = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
	AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
	DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
	DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();

    // Looked up once from the account book type and F26, then used for every row's segment-value
    // lookup below.
    CenterCode = dbAccBookBranch.getCenterCode(AccBookType,F26);

    if(iLimitCount > 0 && dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccRawVoucher.query");
    }

    initArr();
    strSqlStatement = new StringBuffer(" SELECT  ReceiptType,").append(KeyCode).append(",PayWay,Count(*),sum(SumMoney) FROM AccRawVoucher WHERE ").append(iWherePart).toString();
    // Replaces schemas with the grouped rows; the loop below reads each group's key value through
    // getPolicyNo and its total through getSumMoney.
    schemas = dbAccRawVoucher.findByConditions1(strSqlStatement);
	for(int i =0;i<this.getSize();i++)
	{
	  accRawVoucherSchema = getArr(i);
	  payWay = accRawVoucherSchema.getPayWay();
	  // Double.parseDouble throws on a null or non-numeric amount, which aborts the whole call
	  // with schemas only partly relabelled.
	  summoney = Double.parseDouble(accRawVoucherSchema.getSumMoney());
	  keyCode = accRawVoucherSchema.getPolicyNo();

	  // For the four keys f11, f28, f26 and f27 the raw value is shown as its own name; any other
	  // key is resolved through the segment-value table using book type, center code, item code,
	  // key column and key value.
	  if(KeyCode.equals("f11")||KeyCode.equals("f28")||KeyCode.equals("f26")||KeyCode.equals("f27"))
	  {
	  	keyCodeName = keyCode;
	  }
	  else
	  {
	  	dbAccSegmentValue.getInfo(AccBookType,CenterCode,accRawVoucherSchema.getItemCode(),KeyCode,keyCode); 
	    keyCodeName = dbAccSegmentValue.getValueName();
	  }
	  
      // Only the first two characters of PayWay are tested, so values shorter than two characters
      // throw StringIndexOutOfBoundsException. Prefixes 11, 21, 31, 41, 51 and 61 add the amount
      // as 收, and 12, 22, 32, 42, 52 and 62 subtract it as 付. Example: one group with prefix 11
      // and 100.00 and one with prefix 12 and 30.00 give a result of 70.0. Any other prefix leaves
      // sum unchanged.
      if(payWay.substring(0,2).equals("11"))
      {
    	PayWay = "收";
    	sum+=summoney;
      }
      if(payWay.substring(0,2).equals("12"))
      {
    	PayWay = "付";
    	sum-=summoney;
      }
      if(payWay.substring(0,2).equals("21"))
      {
    	PayWay = "收";
    	sum+=summoney;
      }
      if(payWay.substring(0,2).equals("22"))
      {
    	PayWay = "付";
    	sum-=summoney;
      }
      if(payWay.substring(0,2).equals("31"))
      {
    	PayWay = "收";
    	sum+=summoney;
      }
      if(payWay.substring(0,2).equals("32"))
      {
    	PayWay = "付";
    	sum-=summoney;
      }
      if(payWay.substring(0,2).equals("41"))
      {
    	PayWay = "收";
    	sum+=summoney;
      }
      if(payWay.substring(0,2).equals("42"))
      {
    	PayWay = "付";
    	sum-=summoney;
      }
      if(payWay.substring(0,2).equals("51"))
      {
    	PayWay = "收";
    	sum+=summoney;
      }
      if(payWay.substring(0,2).equals("52"))
      {
    	PayWay = "付";
    	sum-=summoney;
      }
      if(payWay.substring(0,2).equals("61"))
      {
    	PayWay = "收";
    	sum+=summoney;
      }
      if(payWay.substring(0,2).equals("62"))
      {
    	PayWay = "付";
    	sum-=summoney;
      }
      // PolicyType and PolicyType1 are reused to carry the 收/付 label and the resolved key name
      // back to the caller through the schemas list.
      accRawVoucherSchema.setPolicyType(PayWay);
      accRawVoucherSchema.setPolicyType1(keyCodeName);
      schemas.setElementAt(accRawVoucherSchema,i);
	}
    return sum;
  }
  
  /**
   * Loads from AccRawVoucherHis, but through DBAccRawVoucher.findByConditions, so history rows
   * arrive as AccRawVoucherSchema objects in the same schemas list, replacing what it held.
   */
  public void queryHis(String iWherePart,int iLimitCount) throws UserException,Exception
  {
    String strSqlStatement = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    if(iLimitCount > 0 && dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccRawVoucher.query");
    }

    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM AccRawVoucherHis WHERE ").append(iWherePart).toString();
    schemas = dbAccRawVoucher.findByConditions(strSqlStatement);
  }

  /**
   * Only delegates to DBAccRawVoucher.getSumMoney; schemas is not touched.
   */
  public double getSumMoney(String strWherePart) throws UserException,Exception
  {
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    double sumMoney = dbAccRawVoucher.getSumMoney(strWherePart);
    return sumMoney;
  }

  public void query(DbPool dbpool,String iWherePart) throws UserException,Exception
  {
    // Same limit lookup as query(String), but the select then runs on the caller's pool.
    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * The row count is taken through getCount without the pool, while the select uses dbpool, so the
   * rows read are the ones visible inside the caller's transaction.
   */
  public void query(DbPool dbpool,String iWherePart,int iLimitCount) throws UserException,Exception
  {
    String strSqlStatement = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    if(iLimitCount > 0 && dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
    {
      throw new UserException(-98,-1003,"BLAccRawVoucher.query");
    }

    initArr();
    strSqlStatement = new StringBuffer(" SELECT * FROM AccRawVoucher WHERE ").append(iWherePart).toString();
    schemas = dbAccRawVoucher.findByConditions(dbpool,strSqlStatement);
  }

  /**
   * Inserts every held schema on the caller's pool with no transaction of its own; the first
   * failing insert stops the loop.
   */
  public void save(DbPool dbpool) throws Exception
  {
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    for(int i = 0;i < schemas.size();i++)
    {
      dbAccRawVoucher.setSchema((AccRawVoucherSchema)schemas.get(i));
      dbAccRawVoucher.insert(dbpool);
    }
  }
  
  /**
   * Wraps save(DbPool) in one transaction, so a failing insert rolls back all inserts made in this
   * call.
   */
  public void save() throws Exception
  {
	  DbPool dbpool = new DbPool();
	  
	  dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
	  try
	  {
		  dbpool.beginTransaction();
		  save(dbpool);
		  dbpool.commitTransaction();
	  }
	  catch(Exception e)
	  {
		  dbpool.rollbackTransaction();
		  throw e;
	  }
	  finally
	  {
		  dbpool.close();
	  }
  }

  /**
   * Works in two steps: collect the account book codes this user may use for the admin center and
   * book type, then load and add up the matching raw vouchers. As a side effect, schemas ends up
   * holding the loaded vouchers.
   */
  public double getAccountVoucher(String iUserCode,String iAdminComCode,String iAccBookType) throws Exception
  {
    String strWherePart = "";
    String strAccBookCode = "";
    double sumMoney = 0;
    int i = 0;
    BLAccUserPurview blAccUserPurview = new BLAccUserPurview();

      // Each value has its single quotes doubled by escapeLiteral before it is placed between
      // quotes.
      strWherePart = new StringBuffer("UserCode='").append(escapeLiteral(iUserCode))
                                     .append("' AND AdminCenterCode='").append(escapeLiteral(iAdminComCode))
                                     .append("' AND AccBookType='").append(escapeLiteral(iAccBookType))
                                     .append("'").toString();
    try
    {
        blAccUserPurview.query(strWherePart);
        for (i = 0; i < blAccUserPurview.getSize(); i++)
        {
          // Builds a quoted, comma-separated list for the IN clause. Example: purview codes A01
          // and B02 give 'A01','B02'.
          if (i == 0)
          {
            strAccBookCode = new StringBuffer("'").append(escapeLiteral(blAccUserPurview.getArr(i).getAccBookCode())).append("'").toString();
          }
          else
          {
            strAccBookCode = new StringBuffer(strAccBookCode).append(",'").append(escapeLiteral(blAccUserPurview.getArr(i).getAccBookCode())).append("'").toString();
          }
        }
        
        // Keeps only rows whose VoucherFlag is '0', whose Flag starts with '1', and whose F26
        // equals the admin center code.
        strWherePart = new StringBuffer("VoucherFlag='0' AND substr(Flag,1,1)='1' AND F26='").append(escapeLiteral(iAdminComCode))
            .append("' AND AccBookType='").append(escapeLiteral(iAccBookType))
            .append("' AND AccBookCode IN ").append("(").append(strAccBookCode).append(")")
            .toString();
	    // This call is subject to the QUERY_LIMIT_COUNT check and replaces schemas.
	    this.query(strWherePart);
	    for(i = 0; i < this.getSize();i++)
	    {
	      // Adds up the parsed SumMoney of every loaded row; a null or non-numeric amount throws
	      // and aborts the total.
	      sumMoney += Double.parseDouble( this.getArr(i).getSumMoney() );
	    }
        return sumMoney;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * A read-only lookup, so no transaction is begun; the open is inside the try, so close still
   * runs in finally if opening fails.
   */
  public double getRawMoney(String iPolicyNo1,String iItemCode,String iReceiptType) throws Exception
  {
    double sumMoney = 0;
    DbPool dbpool = new DbPool();

    try
    {
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      sumMoney = getRawMoney(dbpool,iPolicyNo1,iItemCode,iReceiptType);
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }

    return sumMoney;
  }

  /**
   * Adds the SUM(SumMoney) of the live table and of the history table under the same filter. The
   * filter starts from 1=1 so that later clauses can each begin with AND, as the Prem branch does.
   * The item code Prem expands to the two codes 4101 and 2121, while any other code is matched
   * exactly. When no rows match, SUM yields SQL NULL, which ResultSet.getDouble returns as 0, so a
   * policy with no rows in either table gives 0.0.
   */
  public double getRawMoney(DbPool dbpool,String iPolicyNo1,String iItemCode,String iReceiptType) throws Exception
  {
    double sumMoney = 0;
    BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();
    String strWherePart = "";
    String strSQL = "";
    
    try
    {
      strWherePart = "1=1 ";
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("PolicyNo1",iPolicyNo1,"=")).toString();
      if(iItemCode.equals("Prem"))
    	  strWherePart = new StringBuffer(strWherePart).append(" AND ItemCode IN ('4101','2121')").toString();
      else
        strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ItemCode",iItemCode,"=")).toString();
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ReceiptType",iReceiptType,"=")).toString();

      //在AccRawVoucher表中查询
      strSQL = new StringBuffer("SELECT SUM(SumMoney) FROM AccRawVoucher WHERE ").append(strWherePart).toString();
      ResultSet rs = dbpool.query(strSQL);
      if(rs.next())
      {
        sumMoney = rs.getDouble(1);
        rs.close();
      }

      //在AccRawVoucherHis表中查询
      strSQL = new StringBuffer("SELECT SUM(SumMoney) FROM AccRawVoucherHis WHERE ").append(strWherePart).toString();
      ResultSet rsHis = dbpool.query(strSQL);
      if(rsHis.next())
      {
        sumMoney += rsHis.getDouble(1);
        rsHis.close();
      }

      return sumMoney;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  //表示获得原币种金额的函数
  public double getRawMoneySource(String iPolicyNo1,String iItemCode,String iReceiptType) throws Exception
  {
    double sumMoney = 0;
    DbPool dbpool = new DbPool();

    try
    {
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      sumMoney = getRawMoneySource(dbpool,iPolicyNo1,iItemCode,iReceiptType);
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }

    return sumMoney;
  }

  /**
   * Same filter and two-table total as getRawMoney, but each row's amount is divided by its
   * exchange rate before summing, giving the original-currency amount. Example: SumMoney 700 with
   * ExchangeRate 7 counts as 100.
   */
  public double getRawMoneySource(DbPool dbpool,String iPolicyNo1,String iItemCode,String iReceiptType) throws Exception
  {
    double sumMoney = 0;
    BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();
    String strWherePart = "";
    String strSQL = "";
    
    try
    {
      strWherePart = "1=1 ";
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("PolicyNo1",iPolicyNo1,"=")).toString();
      if(iItemCode.equals("Prem"))
    	  strWherePart = new StringBuffer(strWherePart).append(" AND ItemCode IN ('4101','2121')").toString();
      else
        strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ItemCode",iItemCode,"=")).toString();
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ReceiptType",iReceiptType,"=")).toString();

      //在AccRawVoucher表中查询
      strSQL = new StringBuffer("SELECT SUM(summoney/exchangerate) FROM AccRawVoucher WHERE ").append(strWherePart).toString();
      ResultSet rs = dbpool.query(strSQL);
      if(rs.next())
      {
        sumMoney = rs.getDouble(1);
        rs.close();
      }

      //在AccRawVoucherHis表中查询
      strSQL = new StringBuffer("SELECT SUM(summoney/exchangerate) FROM AccRawVoucherHis WHERE ").append(strWherePart).toString();
      ResultSet rsHis = dbpool.query(strSQL);
      if(rsHis.next())
      {
        sumMoney += rsHis.getDouble(1);
        rsHis.close();
      }

      return sumMoney;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * Opens its own pool with no transaction and always closes it in finally.
   */
  public double getRawMoneyByPolicyNo(String iPolicyNo,String iItemCode,String iReceiptType) throws Exception
  {
    double sumMoney = 0;
    DbPool dbpool = new DbPool();

    try
    {
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      sumMoney = getRawMoneyByPolicyNo(dbpool,iPolicyNo,iItemCode,iReceiptType);
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }

    return sumMoney;
  }

  /**
   * Filters on PolicyNo rather than PolicyNo1, and matches ItemCode exactly, with no Prem
   * expansion; it sums SumMoney over both tables.
   */
  public double getRawMoneyByPolicyNo(DbPool dbpool,String iPolicyNo,String iItemCode,String iReceiptType) throws Exception
  {
    double sumMoney = 0;
    BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();
    String strWherePart = "";
    String strSQL = "";
    
    try
    {
      strWherePart = "1=1 ";
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("PolicyNo",iPolicyNo,"=")).toString();
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ItemCode",iItemCode,"=")).toString();
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ReceiptType",iReceiptType,"=")).toString();

      //在AccRawVoucher表中查询
      strSQL = new StringBuffer("SELECT SUM(SumMoney) FROM AccRawVoucher WHERE ").append(strWherePart).toString();
      ResultSet rs = dbpool.query(strSQL);
      if(rs.next())
      {
        sumMoney = rs.getDouble(1);
        rs.close();
      }

      //在AccRawVoucherHis表中查询
      strSQL = new StringBuffer("SELECT SUM(SumMoney) FROM AccRawVoucherHis WHERE ").append(strWherePart).toString();
      ResultSet rsHis = dbpool.query(strSQL);
      if(rsHis.next())
      {
        sumMoney += rsHis.getDouble(1);
        rsHis.close();
      }

      return sumMoney;
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  //返回成功收费的时间的begin
  public String getRealPayDateByPolicyNo(String iPolicyNo,String iItemCode,String iReceiptType) throws Exception
  {
    String RealPayDate = "";
    DbPool dbpool = new DbPool();

    try
    {
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      RealPayDate = getRealPayDateByPolicyNo(dbpool,iPolicyNo,iItemCode,iReceiptType);
    }
    catch(Exception e)
    {
      throw e;
    }
    finally
    {
      dbpool.close();
    }

    return RealPayDate;
  }

  /**
   * Returns the later of the largest PolicyDate in the live table and in the history table, as the
   * string of java.sql.Date, or an empty string when neither table has one.
   */
  public String getRealPayDateByPolicyNo(DbPool dbpool,String iPolicyNo,String iItemCode,String iReceiptType) throws Exception
  {
    String RealPayDate = "";
    BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();
    String strWherePart = "";
    String strSQL = "";
    
    try
    {
      strWherePart = "1=1 ";
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("PolicyNo",iPolicyNo,"=")).toString();
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ItemCode",iItemCode,"=")).toString();
      strWherePart = new StringBuffer(strWherePart).append(Str.convertString("ReceiptType",iReceiptType,"=")).toString();

      //在AccRawVoucher表中查询
      strSQL = new StringBuffer("SELECT Max(PolicyDate) FROM AccRawVoucher WHERE ").append(strWherePart).toString();
      ResultSet rs = dbpool.query(strSQL);
      if(rs.next())
      {
        // StringBuffer.append of a null Date writes the text null, which the check just below
        // turns into an empty string.
        RealPayDate = new StringBuffer().append(rs.getDate(1)).toString();
        rs.close();
      }
      if(RealPayDate == null || RealPayDate.equals("null"))
    	RealPayDate = "";

      //在AccRawVoucherHis表中查询
      strSQL = new StringBuffer("SELECT Max(policyDate) FROM AccRawVoucherHis WHERE ").append(strWherePart).toString();
      ResultSet rsHis = dbpool.query(strSQL);
      if(rsHis.next())
      {
    	// Takes the history date when no live date was found, or when the history date is later.
    	// Comparing the strings works because Date.toString gives fixed-width yyyy-mm-dd, whose
    	// text order matches date order.
    	if(RealPayDate.equals("") || (rsHis.getString(1) != null && RealPayDate.compareTo(new StringBuffer().append(rsHis.getDate(1)).toString()) < 0))
          RealPayDate = new StringBuffer().append(rsHis.getDate(1)).toString();
        rsHis.close();
      }
      // Needed because an empty live result followed by a null history result stores the text null
      // at the line above.
      if(RealPayDate == null || RealPayDate.equals("null"))
        RealPayDate = "";

      return RealPayDate;
    }
    catch(Exception e)
    {
      throw e;
    }
  }
  //返回成功收费的时间的end
  
  public AccRawVoucherHisSchema evaluate(AccRawVoucherSchema iAccRawVoucherSchema)throws Exception
  {
      // Builds a history schema by copying every field of the given raw schema one by one, and
      // only returns it without writing anything. A field added to both schemas must also be
      // copied here, or it will be left out of the history record.
      AccRawVoucherHisSchema accRawVoucherHisSchema = new AccRawVoucherHisSchema();

      accRawVoucherHisSchema.setSerialNo(iAccRawVoucherSchema.getSerialNo());
      accRawVoucherHisSchema.setAccBookType(iAccRawVoucherSchema.getAccBookType());
      accRawVoucherHisSchema.setVoucherSource(iAccRawVoucherSchema.getVoucherSource());
      accRawVoucherHisSchema.setCenterCode(iAccRawVoucherSchema.getCenterCode());
      accRawVoucherHisSchema.setReceiptType(iAccRawVoucherSchema.getReceiptType());
      accRawVoucherHisSchema.setReceiptNo(iAccRawVoucherSchema.getReceiptNo());
      accRawVoucherHisSchema.setPolicyType1(iAccRawVoucherSchema.getPolicyType1());
      accRawVoucherHisSchema.setPolicyType(iAccRawVoucherSchema.getPolicyType());
      accRawVoucherHisSchema.setPolicyNo1(iAccRawVoucherSchema.getPolicyNo1());
      accRawVoucherHisSchema.setPolicyNo(iAccRawVoucherSchema.getPolicyNo());
      accRawVoucherHisSchema.setPolicyDate(iAccRawVoucherSchema.getPolicyDate());
      accRawVoucherHisSchema.setPayWay(iAccRawVoucherSchema.getPayWay());
      accRawVoucherHisSchema.setCheckNo(iAccRawVoucherSchema.getCheckNo());
      accRawVoucherHisSchema.setAccountCode(iAccRawVoucherSchema.getAccountCode());
      accRawVoucherHisSchema.setCurrency(iAccRawVoucherSchema.getCurrency());
      accRawVoucherHisSchema.setExchangeRate(iAccRawVoucherSchema.getExchangeRate());
      accRawVoucherHisSchema.setSumMoney(iAccRawVoucherSchema.getSumMoney());
      accRawVoucherHisSchema.setItemDesc(iAccRawVoucherSchema.getItemDesc());
      accRawVoucherHisSchema.setRelateReason(iAccRawVoucherSchema.getRelateReason());
      accRawVoucherHisSchema.setF01(iAccRawVoucherSchema.getF01());
      accRawVoucherHisSchema.setF02(iAccRawVoucherSchema.getF02());
      accRawVoucherHisSchema.setF03(iAccRawVoucherSchema.getF03());
      accRawVoucherHisSchema.setF04(iAccRawVoucherSchema.getF04());
      accRawVoucherHisSchema.setF05(iAccRawVoucherSchema.getF05());
      accRawVoucherHisSchema.setF06(iAccRawVoucherSchema.getF06());
      accRawVoucherHisSchema.setF07(iAccRawVoucherSchema.getF07());
      accRawVoucherHisSchema.setF08(iAccRawVoucherSchema.getF08());
      accRawVoucherHisSchema.setF09(iAccRawVoucherSchema.getF09());
      accRawVoucherHisSchema.setF10(iAccRawVoucherSchema.getF10());
      accRawVoucherHisSchema.setF11(iAccRawVoucherSchema.getF11());
      accRawVoucherHisSchema.setF12(iAccRawVoucherSchema.getF12());
      accRawVoucherHisSchema.setF13(iAccRawVoucherSchema.getF13());
      accRawVoucherHisSchema.setF14(iAccRawVoucherSchema.getF14());
      accRawVoucherHisSchema.setF15(iAccRawVoucherSchema.getF15());
      accRawVoucherHisSchema.setF16(iAccRawVoucherSchema.getF16());
      accRawVoucherHisSchema.setF17(iAccRawVoucherSchema.getF17());
      accRawVoucherHisSchema.setF18(iAccRawVoucherSchema.getF18());
      accRawVoucherHisSchema.setF19(iAccRawVoucherSchema.getF19());
      accRawVoucherHisSchema.setF20(iAccRawVoucherSchema.getF20());
      accRawVoucherHisSchema.setF21(iAccRawVoucherSchema.getF21());
      accRawVoucherHisSchema.setF22(iAccRawVoucherSchema.getF22());
      accRawVoucherHisSchema.setF23(iAccRawVoucherSchema.getF23());
      accRawVoucherHisSchema.setF24(iAccRawVoucherSchema.getF24());
      accRawVoucherHisSchema.setF25(iAccRawVoucherSchema.getF25());
      accRawVoucherHisSchema.setF26(iAccRawVoucherSchema.getF26());
      accRawVoucherHisSchema.setF27(iAccRawVoucherSchema.getF27());
      accRawVoucherHisSchema.setF28(iAccRawVoucherSchema.getF28());
      accRawVoucherHisSchema.setF29(iAccRawVoucherSchema.getF29());
      accRawVoucherHisSchema.setF30(iAccRawVoucherSchema.getF30());
      accRawVoucherHisSchema.setRawUnit(iAccRawVoucherSchema.getRawUnit());
      accRawVoucherHisSchema.setRawOper(iAccRawVoucherSchema.getRawOper());
      accRawVoucherHisSchema.setAccBookCode(iAccRawVoucherSchema.getAccBookCode());
      accRawVoucherHisSchema.setItemCode(iAccRawVoucherSchema.getItemCode());
      accRawVoucherHisSchema.setVoucherYearMonth(iAccRawVoucherSchema.getVoucherYearMonth());
      accRawVoucherHisSchema.setVoucherNo(iAccRawVoucherSchema.getVoucherNo());
      accRawVoucherHisSchema.setSuffixNo1(iAccRawVoucherSchema.getSuffixNo1());
      accRawVoucherHisSchema.setSuffixNo2(iAccRawVoucherSchema.getSuffixNo2());
      accRawVoucherHisSchema.setVoucherFlag(iAccRawVoucherSchema.getVoucherFlag());
      accRawVoucherHisSchema.setGeneUnit(iAccRawVoucherSchema.getGeneUnit());
      accRawVoucherHisSchema.setGeneOper(iAccRawVoucherSchema.getGeneOper());
      accRawVoucherHisSchema.setFlag(iAccRawVoucherSchema.getFlag());

      return accRawVoucherHisSchema;
  }

  // 根据ReceiptNo注销原始数据
  public void cancelByReceiptNo(String iReceiptNo) throws Exception,UserException{
    // Runs the cancellation in one transaction, so a refusal partway through rolls back deletes
    // already made for the same receipt.
    DbPool dbpool = new DbPool();
    try
    {
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      dbpool.beginTransaction();
      cancelByReceiptNo(dbpool,iReceiptNo);
      dbpool.commitTransaction();
    }
    catch(Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  /**
   * Refuses if any history row has this receipt number. It then loads every live row for the
   * receipt with no row limit, replacing schemas, and deletes them one at a time by serial number.
   * A row whose VoucherFlag is not "0" throws, and rows deleted before it are undone only by the
   * caller's rollback. A null VoucherFlag throws NullPointerException.
   */
  public void cancelByReceiptNo(DbPool dbpool,String iReceiptNo) throws Exception{
    String strWhere = new StringBuffer("ReceiptNo='").append(escapeLiteral(iReceiptNo)).append("'").toString();
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
    AccRawVoucherSchema schema = null;
    try{
      //判断该收据号码原始表是否有已处理记数据，有则不允许失效
      if (dbAccRawVoucherHis.getCount(strWhere) > 0) {
        throw new Exception("财务系统中的原始数据已经生成记帐凭证，并且已经结转");
      }

      query(dbpool,strWhere,0);
      for(int i = 0;i < getSize();i++)
      {
        schema = new AccRawVoucherSchema();
        schema = getArr(i);
        if(!(schema.getVoucherFlag().equals("0"))){
          throw new Exception("财务系统中的原始数据已经生成记帐凭证，不能注销该收据");
        }
        dbAccRawVoucher.delete(dbpool,schema.getSerialNo());
      }
    }
    catch(Exception e)
    {
      throw e;
    }
  }

  /**
   * Doubles each single quote so the value can sit inside a quoted SQL literal; for example ab'c
   * becomes ab''c. Null comes back as null, which StringBuffer.append then writes as the text
   * null.
   */
  private static String escapeLiteral(String value)
  {
    if(value == null)
    {
      return null;
    }
    return value.replace("'", "''");
  }

  public static void main(String[] args)
  {
  }
}
