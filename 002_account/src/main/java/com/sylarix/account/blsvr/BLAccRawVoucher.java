/*
 * Loads, edits and writes rows of the AccRawVoucher table as a list of AccRawVoucherSchema
 * objects, and computes money totals and latest dates over that table and AccRawVoucherHis. The
 * query methods fill the shared schemas list, either replacing it or appending to it. The update,
 * save and cancel methods then walk that list through DBAccRawVoucher. Each no-argument wrapper
 * opens a DbPool on the DDCCDATASOURCE property and calls its DbPool variant; the wrappers for
 * writes do this inside a transaction that commits or rolls back as a whole. The DbPool variants
 * leave transaction control to the caller. query1, getAccountVoucher and cancelByReceiptNo reload
 * the list themselves, so any rows loaded before are lost.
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
 * Each instance carries one working list, and several methods overwrite it, so reuse an instance
 * only when the rows loaded earlier are no longer needed.
 */
public class BLAccRawVoucher {

  /**
   * An untyped Vector whose elements are AccRawVoucherSchema objects, which is why getArr and the
   * loops cast on read. Query methods assign a new Vector to this field rather than clearing the
   * existing one.
   */
  private Vector schemas = new Vector();

  public BLAccRawVoucher() {
  }

  /**
   * 初始化schemas
   */
  public void initArr() throws Exception {
    // Assigns a fresh Vector instead of clearing the old one, so a Vector reference taken before
    // this call keeps its old contents.
    schemas = new Vector();
  }

  /*
   * 在schemas对象数组中增加新的对象
   */
  public void setArr(AccRawVoucherSchema iAccRawVoucherSchema) throws Exception {
    try {
      // No checks are made here: duplicates and null are stored as given, and save or update later
      // write each entry once.
      schemas.add(iAccRawVoucherSchema);
    } catch (Exception e) {
      throw e;
    }
  }


  /**
  * 获取指定位置上的AccRawVoucherSchema对象
  */
  public AccRawVoucherSchema getArr(int i) throws Exception {
    AccRawVoucherSchema accRawVoucherSchema = null;
    try {
      // An index outside 0 to size-1 makes Vector throw ArrayIndexOutOfBoundsException, which is
      // rethrown unchanged.
      accRawVoucherSchema = (AccRawVoucherSchema) schemas.get(i);
    } catch (Exception e) {
      throw e;
    }
    return accRawVoucherSchema;
  }

  /**
   * 删除schemas对象数组中指定位置上的对象
   */
  public void remove(int i) throws Exception {
    try {
      // Later elements shift down by one, so a caller removing inside a forward index loop has to
      // avoid incrementing past the element that moved into slot i.
      schemas.remove(i);
    } catch (Exception e) {
      throw e;
    }
  }

  /**
   * 更新操作对象数组中的数据
   */
  public void update() throws Exception {
    // The connection and transaction cover the whole list, so if one row fails to update, the rows
    // already updated are rolled back too.
    DbPool dbpool = new DbPool();
     dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      dbpool.beginTransaction();
      update(dbpool);
      dbpool.commitTransaction();
    } catch (Exception e) {
      dbpool.rollbackTransaction();
      throw e;
    } finally {
      dbpool.close();
    }
  }

  /**
   * 更新操作对象数组中的数据
   */
  public void update(DbPool dbpool) throws Exception {
    // One DBAccRawVoucher is reused: setSchema points it at each row in turn before update. An
    // empty list issues no statements.
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    try {
      for (int i = 0; i < schemas.size(); i++) {
        dbAccRawVoucher.setSchema(((AccRawVoucherSchema) schemas.get(i)));
        dbAccRawVoucher.update(dbpool);
      }
    } catch (Exception e) {
      throw e;
    }
  }
  /**
     * 更新操作对象数组中的数据
     */
    public void update1() throws Exception {
      // Same transactional wrapper as update(), but it routes each row through
      // DBAccRawVoucher.update1 instead of update.
      DbPool dbpool = new DbPool();
       dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      try {
        dbpool.beginTransaction();
        update1(dbpool);
        dbpool.commitTransaction();
      } catch (Exception e) {
        dbpool.rollbackTransaction();
        throw e;
      } finally {
        dbpool.close();
      }
    }

    /**
     * 更新操作对象数组中的数据
     */
    public void update1(DbPool dbpool) throws Exception {
      // Mirrors update(DbPool) row for row, except that it calls update1 on the data-access
      // object. It does not begin or commit a transaction.
      DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
      try {
        for (int i = 0; i < schemas.size(); i++) {
          dbAccRawVoucher.setSchema(((AccRawVoucherSchema) schemas.get(i)));
          dbAccRawVoucher.update1(dbpool);
        }
      } catch (Exception e) {
        throw e;
      }
    }

  /**
   * 获得对象数组中schema的个数
   */
  public int getSize() throws Exception {
    return schemas.size();
  }

  /**
   * 按照where条件从数据库内将对象调入到schemas中schema个数按照QUERY_LIMIT_COUNT设置的限额而定。
   * 该函数只能在超过限额的情况下抛出异常，使用时需要try...catch。
   * @param iWherePart String 查询的where条件
   * @exception UserException
   */
  public void query(String iWherePart) throws com.sylarix.utility.error.UserException,Exception{
    // The limit is read from configuration on every call. If the property is missing, trim throws
    // NullPointerException, and if the value is not numeric, parseInt throws
    // NumberFormatException.
    query(iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 按照where条件从数据库内将对象调入到schemas中，schema的个数为按照输入条件
   * 该函数按照输入的限额iLimitCount的限额而定，iLimitCount=0为无限制。
   * 该函数只能在超过限额的情况下抛出异常，使用时需要try...catch。
   * @param iWherePart String 查询的where条件
   * @param iLimitCount int 查询的限额调入条数
   * @exception UserException
   */
  public void query(String iWherePart,int iLimitCount) throws com.sylarix.utility.error.UserException,Exception{
    String strSqlStatement = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    // A separate count query runs first, and a limit of 0 or less skips it. For example, with a
    // limit of 500 and 501 matching rows, UserException(-98,-1003) is thrown before initArr, so
    // the list loaded earlier is left untouched.
    if(iLimitCount > 0)
      if(dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
        throw new UserException(-98,-1003,"BLAccRawVoucher.query");

    initArr();

    // iWherePart is appended verbatim after WHERE, so the caller must pass a complete, non-empty
    // condition, with its literals already quoted.
    strSqlStatement = " SELECT * FROM AccRawVoucher " +
                      " WHERE " + iWherePart;

    // The Vector returned by findByConditions becomes the list itself, replacing the empty one
    // that initArr made.
    schemas = dbAccRawVoucher.findByConditions(strSqlStatement);
  }

  /**
   * 按照where条件从数据库内将对象追加到schemas中，schema个数按照输入的限额iLimitCount而定。
   * 该函数只能在超过限额的情况下抛出异常，使用时需要try...catch。
   * @param iWherePart String 查询的where条件
   * @param iLimitCount int 查询的限额调入条数
   * @exception UserException
   */
  public void queryAdd(String iWherePart,int iLimitCount) throws com.sylarix.utility.error.UserException,Exception{
   // Unlike query, this never calls initArr: matching rows are appended one by one through setArr
   // after the existing entries. Rows already in the list are therefore kept, and a row can appear
   // twice.
   Vector schemasAdd = new Vector();
   String strSqlStatement = "";
   DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

   if(iLimitCount > 0)
     if(dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
       throw new UserException(-98, -1003, "BLAccRawVoucher.query");

   strSqlStatement = " SELECT * FROM AccRawVoucher " +
    " WHERE " + iWherePart;

   schemasAdd = dbAccRawVoucher.findByConditions(strSqlStatement);

   for(int i=0;i<schemasAdd.size();i++){
     this.setArr((AccRawVoucherSchema)schemasAdd.get(i));
   }
  }
  /**
   * Runs a grouped summary over AccRawVoucher, labels each result row with a direction and a
   * display name for its key, and returns the net signed total. KeyCode is a column name spliced
   * into the SELECT list. Because the select list mixes plain columns with Count(*) and
   * sum(SumMoney), standard SQL needs iWherePart to end with a GROUP BY over ReceiptType, that
   * column and PayWay.
   */
  public double query1(String iWherePart,int iLimitCount,String KeyCode,String F26,String AccBookType) throws com.sylarix.utility.error.UserException,Exception{
   String PayWay = "";
   String payWay ="";
   String CenterCode ="";

  double summoney = 0.0;
  double sum = 0.0;
  String keyCode ="";
  String keyCodeName = "";

    String strSqlStatement = "";
    String strWherePart = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    AccRawVoucherSchema accRawVoucherSchema = new AccRawVoucherSchema();
    DBAccSegmentValue dbAccSegmentValue = new DBAccSegmentValue();
    DBAccBookBranch dbAccBookBranch = new DBAccBookBranch();

    // The center code is looked up once from the book type and F26. It is used only for the
    // segment-name lookups in the loop below.
    CenterCode = dbAccBookBranch.getCenterCode(AccBookType,F26);


    // The limit check runs getCount with the same iWherePart before the grouped query, and a limit
    // of 0 or less disables it.
    if(iLimitCount > 0)
      if(dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
        throw new UserException(-98,-1003,"BLAccRawVoucher.query");

    initArr();

    strSqlStatement = " SELECT  ReceiptType,"+KeyCode
                        +",PayWay,Count(*),sum(SumMoney) FROM AccRawVoucher " +
                      " WHERE " + iWherePart;

    // findByConditions1 turns the grouped result into schema objects, and the result replaces the
    // list.
    schemas = dbAccRawVoucher.findByConditions1(strSqlStatement);

    for(int i=0;i<getSize();i++)
    {
    accRawVoucherSchema= getArr(i);

        payWay = accRawVoucherSchema.getPayWay();
        // The group total arrives as a string, so a null value throws NullPointerException and a
        // non-numeric value throws NumberFormatException, ending the whole calculation.
        summoney = Double.parseDouble(accRawVoucherSchema.getSumMoney());
        // The grouped key value is read back through getPolicyNo.
        keyCode = accRawVoucherSchema.getPolicyNo();

        // For these four column names, the raw key value serves as its own display name. Any other
        // KeyCode is resolved to a name through the segment-value table, keyed by book type,
        // center code, item code and the column.
        if(KeyCode.equals("f11")||KeyCode.equals("f28")||KeyCode.equals("f26")||KeyCode.equals("f27")) //应该先自动获取KeyCode属于哪个项目
        {
        keyCodeName = keyCode;
        }

        else
        {

        // The same dbAccSegmentValue object is reused for each row, so getValueName has to be read
        // right after getInfo.
        dbAccSegmentValue.getInfo(AccBookType,CenterCode,accRawVoucherSchema.getItemCode(),KeyCode,keyCode);
        keyCodeName = dbAccSegmentValue.getValueName();
        }

          // Only the first two characters of PayWay matter. A null value throws
          // NullPointerException, and one shorter than two characters throws
          // StringIndexOutOfBoundsException. The codes 11, 21, 31, 41, 51 and 61 add the group
          // total and set "收"; 12, 22, 32, 42, 52 and 62 subtract it and set "付". A prefix outside
          // these twelve leaves sum unchanged, and PayWay keeps its value from the previous row
          // ("" on the first row). For example, rows with prefixes 11 (100.0), 22 (30.0) and 99
          // (5.0) return 70.0, and the third row is labelled "付".
          if(payWay.substring(0,2).equals("11"))
          {
            PayWay = "收";
            sum += summoney;
          }

          if(payWay.substring(0,2).equals("12"))
          {
            PayWay = "付";
            sum -= summoney;
          }

          if(payWay.substring(0,2).equals("21"))
          {
            PayWay = "收";
            sum += summoney;
          }

          if(payWay.substring(0,2).equals("22"))
          {
            PayWay = "付";
            sum -= summoney;
          }

          if(payWay.substring(0,2).equals("31"))
          {
            PayWay = "收";
            sum += summoney;
          }

          if(payWay.substring(0,2).equals("32"))
          {
            PayWay = "付";
            sum -= summoney;
          }

         if(payWay.substring(0,2).equals("41"))
          {
            PayWay = "收";
            sum += summoney;
          }

          if(payWay.substring(0,2).equals("42"))
          {
            PayWay = "付";
            sum -= summoney;
          }

          if(payWay.substring(0,2).equals("51"))
          {
            PayWay = "收";
            sum += summoney;
          }

          if(payWay.substring(0,2).equals("52"))
          {
            PayWay = "付";
            sum -= summoney;
          }

          if(payWay.substring(0,2).equals("61"))
          {
            PayWay = "收";
            sum += summoney;
          }

          if(payWay.substring(0,2).equals("62"))
          {
            PayWay = "付";
            sum -= summoney;
          }

          // The direction label goes into PolicyType and the key's display name into PolicyType1,
          // so callers read the annotated rows back through getArr after the call.
          accRawVoucherSchema.setPolicyType(PayWay);
          accRawVoucherSchema.setPolicyType1(keyCodeName);
          // Stores the annotated row back at the same index; the list size is unchanged, which
          // keeps the loop bound stable.
          schemas.setElementAt(accRawVoucherSchema, i);

    }

  // The net total: rows labelled "收" add and rows labelled "付" subtract.
  return sum;

 }


  /**
   * 按照where条件从历史表内将对象调入到schemas中，schema个数按照输入的限额iLimitCount而定。
   * 该函数只能在超过限额的情况下抛出异常，使用时需要try...catch。
   * @param iWherePart String 查询的where条件
   * @param iLimitCount int 查询的限额调入条数
   * @exception UserException
   */
  public void queryHis(String iWherePart,int iLimitCount) throws com.sylarix.utility.error.UserException,Exception{
    // Reads from AccRawVoucherHis but maps the rows through DBAccRawVoucher, so each one becomes
    // an AccRawVoucherSchema, and they replace the list.
    String strSqlStatement = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    // The limit check counts through DBAccRawVoucher.getCount with the same condition.
    if(iLimitCount > 0)
      if(dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
        throw new UserException(-98,-1003,"BLAccRawVoucher.query");

    initArr();

    strSqlStatement = " SELECT * FROM AccRawVoucherHis " +
                      " WHERE " + iWherePart;

    schemas = dbAccRawVoucher.findByConditions(strSqlStatement);
  }

  /**
   * 根据where条件，返回此where条件数据的summoney总和
   * @param strWherePart String 查询的where条件
   * @exception UserException
   */
  public double getSumMoney(String strWherePart) throws UserException,Exception {
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    // A pure delegation: the list is neither read nor changed.
    double sumMoney = dbAccRawVoucher.getSumMoney(strWherePart);
    return sumMoney;
  }

  /**
   * 按照where条件从数据库内将对象调入到schemas中schema个数按照QUERY_LIMIT_COUNT设置的限额而定。
   * 该函数只能在超过限额的情况下抛出异常，使用时需要try...catch。
   * @param iWherePart String 查询的where条件
   * @exception UserException
   */
  public void query(DbPool dbpool, String iWherePart) throws com.sylarix.utility.error.UserException,Exception{
    // Same configuration lookup as query(String), with the same failure modes when
    // QUERY_LIMIT_COUNT is missing or not numeric.
    query(dbpool,iWherePart,Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 按照where条件从数据库内将对象调入到schemas中，schema的个数为按照输入条件
   * 该函数按照输入的限额iLimitCount的限额而定，iLimitCount=0为无限制。
   * 该函数只能在超过限额的情况下抛出异常，使用时需要try...catch。
   * @param iWherePart String 查询的where条件
   * @param iLimitCount int 查询的限额调入条数
   * @exception UserException
   */
  public void query(DbPool dbpool, String iWherePart,int iLimitCount) throws com.sylarix.utility.error.UserException,Exception{
    String strSqlStatement = "";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();

    // The count for the limit check still goes through getCount(iWherePart), without the supplied
    // pool; only the SELECT below uses the caller's connection.
    if(iLimitCount > 0)
      if(dbAccRawVoucher.getCount(iWherePart) > iLimitCount)
        throw new UserException(-98,-1003,"BLAccRawVoucher.query");

    initArr();

    strSqlStatement = " SELECT * FROM AccRawVoucher " +
                      " WHERE " + iWherePart;

    // Because the caller's pool is used, this load can see uncommitted changes made earlier in the
    // same transaction.
    schemas = dbAccRawVoucher.findByConditions(dbpool, strSqlStatement);
  }

  /**
   * 将schemas对象数组里的对象插入到数据库中。
   * @param dbpool com.sylarix.utility.database.DbPool
   */
  public void save(DbPool dbpool) throws Exception{
    // Inserts rows in list order. No transaction is opened here, so if one insert fails, the rows
    // before it stay written until the caller rolls back.
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    for(int i=0; i<schemas.size(); i++){
      dbAccRawVoucher.setSchema((AccRawVoucherSchema)schemas.get(i));
      dbAccRawVoucher.insert(dbpool);
    }
  }

/**
   * 将schemas对象数组里的对象插入到数据库中。
   */
  public void save() throws Exception{
    // The open, begin, save and commit steps make the inserts all-or-nothing. Any exception rolls
    // back every row of this batch before it is rethrown.
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));

    try{
      dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }
    catch(Exception e){
      dbpool.rollbackTransaction();
      throw e;
    }
    finally{
      dbpool.close();
    }

    return;
  }



  /**
   * Works in two steps. It first collects the book codes granted to the user for this admin center
   * and book type. It then loads the matching vouchers into this object's list, replacing its
   * contents, and adds up their SumMoney values in Java.
   */
  public double getAccountVoucher(String iUserCode,String iAdminComCode,String iAccBookType) throws Exception{
    String   strWherePart = "";
    String strAccBookCode ="";
    double sumMoney = 0.0;
    int i=0;

    //声明bl用户帐套权限表
    BLAccUserPurview blAccUserPurview = new BLAccUserPurview();

    // Each argument passes through escapeLiteral before being placed between quotes. A null
    // argument becomes the text null inside the quotes, because string concatenation turns null
    // into "null".
    strWherePart  = "UserCode='"+ escapeLiteral(iUserCode)
                    +"' AND AdminCenterCode='"+ escapeLiteral(iAdminComCode)
                    +"' AND AccBookType='"+ escapeLiteral(iAccBookType)+"'";
    try{
      //从后台用户帐套权限表里面查询对应的帐套编号
      blAccUserPurview.query(strWherePart);
      //将取到的帐套编号加入到strAccBookCode中拼成(strAccBookCode1,strAccBookCode2...)的形式
      for (i=0;i<blAccUserPurview.getSize();i++){
        // The first code has no leading comma, which builds a list such as 'A01','B02' for two
        // purview rows.
        if (i==0){
          strAccBookCode = "'"+ escapeLiteral(blAccUserPurview.getArr(i).getAccBookCode())+"'";
        }
        else
        {
          strAccBookCode = strAccBookCode +",'"+ escapeLiteral(blAccUserPurview.getArr(i).getAccBookCode())+"'";
        }
      }
      // Keeps only rows with VoucherFlag '0', a Flag whose first character is '1', F26 equal to
      // the admin code, and a book code from the list just built.
      strWherePart = "VoucherFlag='0' AND substr(Flag,1,1)='1'"
        + " AND F26='" + escapeLiteral(iAdminComCode) + "'"
        + " AND AccBookType='" + escapeLiteral(iAccBookType) + "'"
        + " AND AccBookCode IN " + "(" + strAccBookCode + ")";

      // Uses the QUERY_LIMIT_COUNT limit, so too many matching vouchers end the call with
      // UserException before any sum is taken.
      this.query(strWherePart);
      for (i=0 ; i<this.getSize();i++)
      {
          // SumMoney is held as a string. Each value is parsed, so one null or malformed amount
          // throws and no total is returned.
          sumMoney+=Double.parseDouble(this.getArr(i).getSumMoney());
      }
    }
    catch (Exception e){
      throw e;
    }

    return sumMoney;
  }

  /**
     * 根据前提条件统计从原始凭证表中取得相应数据的合计值
     *
     * @param iPolicyNo1 单证号码
     * @param iItemCode 险种
     * @param iReceiptType 付款类型
     * @return 保费合计值
     * @throws Exception
     */
    public double getRawMoney(String iPolicyNo1, String iItemCode, String iReceiptType) throws Exception {

    	double sumMoney = 0;

    	// The pool is only opened and closed, with no transaction, because the DbPool variant
    	// below only reads.
    	DbPool dbpool = new DbPool();

        try {
            // The open happens inside try, so the finally block calls close even when opening
            // fails.
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            sumMoney = getRawMoney(dbpool, iPolicyNo1, iItemCode, iReceiptType);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return sumMoney;
    }

    /**
     * 根据前提条件统计从原始凭证表中取得相应数据的合计值
     *
     * @param dbpool 数据库连接池
     * @param iPolicyNo1 单证号码
     * @param iItemCode 险种
     * @param iReceiptType 付款类型
     * @return 保费合计值
     * @throws Exception
     */
    public double getRawMoney(DbPool dbpool, String iPolicyNo1, String iItemCode, String iReceiptType) throws Exception {

		double sumMoney = 0;

		BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();

		String strWherePart = "";
		String strSQL = "";

        try {

        	// Starting from 1=1 gives a valid condition that each following fragment can be
        	// appended to.
        	strWherePart = "1=1 ";
            strWherePart = strWherePart + Str.convertString("PolicyNo1",iPolicyNo1,"=");

            // The comparison is case-sensitive and throws NullPointerException for a null item
            // code. "Prem" is replaced by a fixed IN list of two item codes instead of an equality
            // test.
            if (iItemCode.equals("Prem")) {
                strWherePart = strWherePart + " AND ItemCode IN ('6031','2205')";
            } else {
                strWherePart = strWherePart + Str.convertString("ItemCode",iItemCode,"=");
            }

            strWherePart = strWherePart + Str.convertString("ReceiptType",iReceiptType,"=");

            // SUM returns one row even when nothing matches, with SQL NULL as its value. JDBC
            // getDouble reads NULL as 0, so an empty table adds nothing.
            strSQL = "SELECT SUM(SumMoney) FROM AccRawVoucher WHERE " + strWherePart;
            ResultSet rs = dbpool.query(strSQL);
            if(rs.next()) {
                sumMoney = rs.getDouble(1);
                rs.close();
            }

            // The same condition is applied to the history table and the two sums are added. For
            // example, 100.0 in the live table and 40.0 in history returns 140.0.
            strSQL = "SELECT SUM(SumMoney) FROM AccRawVoucherHis WHERE " + strWherePart;
            ResultSet rsHis = dbpool.query(strSQL);
            if (rsHis.next()) {
                sumMoney += rsHis.getDouble(1);
                rsHis.close();
            }
        } catch (Exception e) {
            throw e;
        }

        return sumMoney;
    }

    /**
         * 根据前提条件统计从原始凭证表中取得相应数据的合计值
         *
         * @param iPolicyNo1 单证号码
         * @param iItemCode 险种
         * @param iReceiptType 付款类型
         * @return 保费合计值
         * @throws Exception
         */
        public double getRawMoneySource(String iPolicyNo1, String iItemCode, String iReceiptType) throws Exception {

        	// Same wrapper shape as getRawMoney, with no transaction, and delegates to the
        	// exchange-rate variant.
        	double sumMoney = 0;

        	DbPool dbpool = new DbPool();

            try {
                dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
                sumMoney = getRawMoneySource(dbpool, iPolicyNo1, iItemCode, iReceiptType);
            } catch (Exception e) {
                throw e;
            } finally {
                dbpool.close();
            }

            return sumMoney;
        }

        /**
         * 根据前提条件统计从原始凭证表中取得相应数据的合计值
         *
         * @param dbpool 数据库连接池
         * @param iPolicyNo1 单证号码
         * @param iItemCode 险种
         * @param iReceiptType 付款类型
         * @return 保费合计值
         * @throws Exception
         */
        public double getRawMoneySource(DbPool dbpool, String iPolicyNo1, String iItemCode, String iReceiptType) throws Exception {

    		// Identical filtering to getRawMoney(DbPool, ...), but each row's amount is divided by
    		// its exchange rate before summing.
    		double sumMoney = 0;

    		BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();

    		String strWherePart = "";
    		String strSQL = "";

            try {

            	strWherePart = "1=1 ";
                strWherePart = strWherePart + Str.convertString("PolicyNo1",iPolicyNo1,"=");

                if (iItemCode.equals("Prem")) {
                    strWherePart = strWherePart + " AND ItemCode IN ('6031','2205')";
                } else {
                    strWherePart = strWherePart + Str.convertString("ItemCode",iItemCode,"=");
                }

                strWherePart = strWherePart + Str.convertString("ReceiptType",iReceiptType,"=");

                // The division happens per row in SQL. A row with SumMoney 700 and ExchangeRate 7
                // contributes 100, and the database decides what a zero or NULL rate does.
                strSQL = "SELECT SUM(summoney/exchangerate) FROM AccRawVoucher WHERE " + strWherePart;
                ResultSet rs = dbpool.query(strSQL);
                if(rs.next()) {
                    sumMoney = rs.getDouble(1);
                    rs.close();
                }

                strSQL = "SELECT SUM(summoney/exchangerate) FROM AccRawVoucherHis WHERE " + strWherePart;
                ResultSet rsHis = dbpool.query(strSQL);
                if (rsHis.next()) {
                    sumMoney += rsHis.getDouble(1);
                    rsHis.close();
                }
            } catch (Exception e) {
                throw e;
            }

            return sumMoney;
        }

  /**
     * 根据前提条件统计从原始凭证表中取得相应数据的合计值
     *
     * @param iPolicyNo 保单号
     * @param iItemCode 险种
     * @param iReceiptType 付款类型
     * @return 保费合计值
     * @throws Exception
     */
    public double getRawMoneyByPolicyNo(String iPolicyNo, String iItemCode, String iReceiptType) throws Exception {

    	// Same connection handling as getRawMoney; only the filtering differs.
    	double sumMoney = 0;

    	DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            sumMoney =  getRawMoneyByPolicyNo(dbpool, iPolicyNo, iItemCode, iReceiptType);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return sumMoney;
    }

  /**
     * 根据前提条件统计从原始凭证表中取得相应数据的合计值
     *
     * @param dbpool 数据库连接池
     * @param iPolicyNo 保单号
     * @param iItemCode 险种
     * @param iReceiptType 付款类型
     * @return 保费合计值
     * @throws Exception
     */
    public double getRawMoneyByPolicyNo(DbPool dbpool, String iPolicyNo, String iItemCode, String iReceiptType) throws Exception {

		// Differs from getRawMoney in two ways: it filters on PolicyNo instead of PolicyNo1, and
		// it has no "Prem" expansion, so the item code is always matched exactly.
		double sumMoney = 0;

		BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();

		String strWherePart = "";
		String strSQL = "";

        try {

        	strWherePart = "1=1 ";
            strWherePart = strWherePart + Str.convertString("PolicyNo", iPolicyNo, "=");

            strWherePart = strWherePart + Str.convertString("ItemCode", iItemCode, "=");

            strWherePart = strWherePart + Str.convertString("ReceiptType", iReceiptType, "=");

            // As in getRawMoney, a missing sum reads as 0, and the live and history totals are
            // added.
            strSQL = "SELECT SUM(SumMoney) FROM AccRawVoucher WHERE " + strWherePart;
            ResultSet rs = dbpool.query(strSQL);
            if(rs.next()) {
                sumMoney = rs.getDouble(1);
                rs.close();
            }

            strSQL = "SELECT SUM(SumMoney) FROM AccRawVoucherHis WHERE " + strWherePart;
            ResultSet rsHis = dbpool.query(strSQL);
            if (rsHis.next()) {
                sumMoney += rsHis.getDouble(1);
                rsHis.close();
            }
        } catch (Exception e) {
            throw e;
        }

        return sumMoney;
    }

    /**
     * 根据前提条件从原始凭证表、原始凭证历史表中取得相应数据的最大实缴日期
     * @param iPolicyNo 保单号
     * @param iItemCode 险种
     * @param iReceiptType 付款类型
     * @return 实缴日期
     * @throws Exception
     */
    public String getRealPayDateByPolicyNo(String iPolicyNo, String iItemCode, String iReceiptType) throws Exception {

    	// Returns "" when neither table has a matching date, never null.
    	String  RealPayDate = "";

    	DbPool dbpool = new DbPool();

        try {
            dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
            RealPayDate =  getRealPayDateByPolicyNo(dbpool, iPolicyNo, iItemCode, iReceiptType);
        } catch (Exception e) {
            throw e;
        } finally {
            dbpool.close();
        }

        return RealPayDate;
    }

    /**
     * 根据前提条件从原始凭证表、原始凭证历史表中取得相应数据的最大实缴日期
     * @param dbpool 数据库连接池
     * @param iPolicyNo 保单号
     * @param iItemCode 险种
     * @param iReceiptType 付款类型
     * @return 实缴日期
     * @throws Exception
     */
    public String getRealPayDateByPolicyNo(DbPool dbpool, String iPolicyNo, String iItemCode, String iReceiptType) throws Exception {

		// The date is handled as text. java.sql.Date prints in yyyy-mm-dd form, so
		// String.compareTo orders two such values by date.
		String  RealPayDate = "";

		BLAccRawVoucherHis blAccRawVoucherHis = new BLAccRawVoucherHis();

		String strWherePart = "";
		String strSQL = "";

        try {

        	strWherePart = "1=1 ";
            strWherePart = strWherePart + Str.convertString("PolicyNo", iPolicyNo, "=");

            strWherePart = strWherePart + Str.convertString("ItemCode", iItemCode, "=");

            strWherePart = strWherePart + Str.convertString("ReceiptType", iReceiptType, "=");

            strSQL = "SELECT Max(PolicyDate) FROM AccRawVoucher WHERE " + strWherePart;
            ResultSet rs = dbpool.query(strSQL);
            if(rs.next()) {
                // A NULL from MAX gives a null Date, and concatenating it yields the string
                // "null". The check below turns that back into "".
                RealPayDate = rs.getDate(1) + "";
                rs.close();
            }

            // Normalising here lets the later comparison treat "" as "no live date yet".
            if(RealPayDate == null || RealPayDate.equals("null")) {
                RealPayDate = "";
                }

            strSQL = "SELECT Max(policyDate) FROM AccRawVoucherHis WHERE " + strWherePart;
            ResultSet rsHis = dbpool.query(strSQL);
            if (rsHis.next()) {
                // The history date wins when the live table had none, or when it is non-null and
                // sorts after the live date. When both are empty, the history NULL is written as
                // "null" and reset to "" below.
                if(RealPayDate.equals("") || (rsHis.getString(1)!=null && RealPayDate.compareTo(rsHis.getDate(1)+"")<0)) //获取HIS表中相应数据中大的日期
                    RealPayDate = rsHis.getDate(1) + "";
                rsHis.close();
            }

            // Needed because the branch above can assign "null" when the live date was empty and
            // the history MAX is also NULL.
            if(RealPayDate == null || RealPayDate.equals("null")) {
                RealPayDate = "";
                }

        } catch (Exception e) {
            throw e;
        }

        return RealPayDate;
    }


  /**
   * Builds an AccRawVoucherHisSchema holding the same value for every field of the given row,
   * field for field, without touching the database. A column added to either schema needs a
   * matching line here, or it is left unset on the history side.
   */
  public AccRawVoucherHisSchema evaluate(AccRawVoucherSchema iAccRawVoucherSchema)
    throws Exception{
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

  /**
   * The whole cancellation runs in one transaction, so a refusal or failure partway through
   * restores every row already deleted.
   */
  public void cancelByReceiptNo(String iReceiptNo) throws com.sylarix.utility.error.UserException, Exception{
    DbPool dbpool = new DbPool();

    try{
      dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
      dbpool.beginTransaction();
      cancelByReceiptNo(dbpool, iReceiptNo);
      dbpool.commitTransaction();
    }
    catch(Exception e){
      dbpool.rollbackTransaction();
      throw e;
    }
    finally{
      dbpool.close();
    }
  }

  /**
   * Cancels a receipt by deleting its live voucher rows. It refuses if the receipt already has any
   * history row, or if any live row has moved past VoucherFlag "0".
   */
  public void cancelByReceiptNo(DbPool dbpool, String iReceiptNo) throws Exception{
    // The receipt number is quoted through escapeLiteral, and the same condition serves both the
    // history count and the live load.
    String strWhere = "ReceiptNo='" + escapeLiteral(iReceiptNo) + "'";
    DBAccRawVoucher dbAccRawVoucher = new DBAccRawVoucher();
    DBAccRawVoucherHis dbAccRawVoucherHis = new DBAccRawVoucherHis();
    AccRawVoucherSchema schema = null;

    try{
      //首先判定在原始凭证历史表中的数据是否已经生成记帐凭证，以及是否已经结转
      if(dbAccRawVoucherHis.getCount(strWhere) > 0){
        throw new Exception("财务系统中的原始数据已经生成记帐凭证，并且已经结转");
      }

      // A limit of 0 loads every matching row without the count check, and the result replaces
      // this object's list.
      query(dbpool, strWhere, 0);

     //其次若尚未生成记帐凭证，则删除原始凭证数据
      for(int i=0; i<getSize(); i++){
        schema = new AccRawVoucherSchema();
        schema = getArr(i);
        // The flag check runs row by row between deletes, so a later row with a non-"0" flag
        // throws after earlier rows are already deleted. Only the caller's rollback undoes those
        // deletes. A null VoucherFlag throws NullPointerException.
        if(!schema.getVoucherFlag().equals("0")){
          throw new Exception("财务系统中的原始数据已经生成记帐凭证，不能注销该收据");
        }

        // Deletes by SerialNo, so each row is removed by its own key rather than by receipt
        // number.
        dbAccRawVoucher.delete(dbpool, schema.getSerialNo());
      }

    }
    catch(Exception e){
      throw e;
    }
  }

  /**
   * Doubles each single quote so the value stays inside one SQL string literal: a'b becomes a''b.
   * Null is passed through as null.
   */
  private static String escapeLiteral(String value) {
    return value == null ? null : value.replaceAll("'", "''");
  }

  public static void main(String[] args) {
  }
}
