/*
 * Keeps a working list of raw inter-unit current-account records (AccCurrentRaw rows), loads and
 * saves them, and turns them into a posted accounting voucher. Query methods replace or extend the
 * list from the database. Save methods insert the list under one shared receipt number, and
 * saveEdit first deletes the existing rows. rawToVoucher checks each requested record against its
 * counterpart, reloads the rows into the list and builds a main voucher plus two detail lines per
 * row: a business-item line and a swapped-side 2155 line. It then balances and orders the lines
 * and passes everything to saveVoucher, which stores the voucher and writes its number back to
 * each raw row in one transaction. The list is shared state: rawToVoucher clears it at the start,
 * and saveVoucher depends on it still holding the rows used to build the voucher.
 */
package com.sylarix.account.blsvr;

import com.sylarix.account.dbsvr.DBAccCurrentRaw;
import com.sylarix.account.dbsvr.DBAccReceiptItem;
import com.sylarix.account.schema.AccCurrentRawSchema;
import com.sylarix.account.schema.AccMainVoucherSchema;
import com.sylarix.account.schema.AccSubVoucherSchema;
import com.sylarix.prpall.pubfun.PubTools;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utiall.dbsvr.DBPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * <p>Title: 会计系统(BLAccCurrentRaw)</p>
 * <p>Description: 存放往来业务原始信息 BLAccCurrentRaw 放入功能</p>
 */

public class BLAccCurrentRaw
{
  //存放往来账原始数据
  //用户可以把原始数据存放到数组中，然后统一进行操作
  private Vector schemas = new Vector();

  // 往来科目的总科目编码
  private String ItemCode = "2155";

  /**
   * 初始化
   * @throws Exception
   */
  public void initArr() throws Exception
  {
    // Creates a new empty list. query calls this before taking the fetched list, and rawToVoucher
    // calls it so that queryAdd starts from nothing.
    schemas = new Vector();
  }


  /**
   * 放入数据
   * @param iAccCurrentRawSchema
   * @throws Exception
   */
  public void setArr(AccCurrentRawSchema iAccCurrentRawSchema) throws Exception
  {
    try
    {
      // There is no check for null or duplicates, so a schema added twice is inserted twice by
      // save.
      schemas.add(iAccCurrentRawSchema);
    }
    catch (Exception e)
    {
      throw e;
    }
  }


  /**
   * 取数据
   * @param index
   * @throws Exception
   */
  public AccCurrentRawSchema getArr(int index) throws Exception
  {
    AccCurrentRawSchema accCurrentRawSchema = null;

    try
    {
      // An index outside 0..size-1 makes Vector.get throw ArrayIndexOutOfBoundsException, which is
      // rethrown unchanged. save and rawToVoucher both read index 0, so they need a non-empty
      // list.
      accCurrentRawSchema = (AccCurrentRawSchema) schemas.get(index);
    }
    catch (Exception e)
    {
      throw e;
    }

    return accCurrentRawSchema;
  }


  /**
   * 删除记录
   * @param index
   * @throws Exception
   */
  public void remove(int index) throws Exception
  {
    try
    {
      // Removing shifts every later record down by one, so indexes a caller still holds past this
      // position point at different records afterwards.
      schemas.remove(index);
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * 取记录条数
   * @throws Exception
   * @return int
   */
  public int getSize() throws Exception
  {
    // Counts only the records held in memory, not the rows in the table.
    return schemas.size();
  }

  /**
   * 按照iwherepart条件从数据库中读原始账单数据放入本对象数组
   * @param iWherePart
   * @throws Exception
   */
  public void query(String iWherePart) throws UserException, Exception
  {
    // The default limit comes from the QUERY_LIMIT_COUNT property. A non-numeric value makes
    // parseInt throw NumberFormatException before any query runs.
    this.query(iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 按照iwherepart条件从数据库中读原始账单数据放入本对象数组
   * @param iWherePart
   * @throws Exception
   */
  public void query(String iWherePart, int iLimitCount) throws UserException, Exception
  {
    String strSqlStatement = "";
    DBAccCurrentRaw dbAccCurrentRaw = new DBAccCurrentRaw();

    // 若限制条数大于0，则检查记录条数是否超限
    if ((iLimitCount > 0) && (dbAccCurrentRaw.getCount(iWherePart) > iLimitCount))
    {
      // The count runs with the same where clause before the select. With a limit of 5 and 6
      // matching rows the call fails here and the current list is left untouched. A limit of 0 or
      // less skips the count entirely.
      throw new UserException(-98, -1003, "BLAccCurrentRaw.query");
    }

    // The list is cleared only after the limit check passes, and the Vector returned by
    // findByConditions then becomes the list itself.
    initArr();
    // The where clause is appended as given, so callers must escape literals themselves, as
    // rawToVoucher does with quoteLiteral.
    strSqlStatement = " SELECT * FROM AccCurrentRaw WHERE " + iWherePart;
    schemas = dbAccCurrentRaw.findByConditions(strSqlStatement);
  }

  /**
   * 按照iwherepart条件从数据库中读原始账单数据追加到本对象数组
   * @param iWherePart
   * @throws Exception
   */
  public void queryAdd(String iWherePart, int iLimitCount) throws UserException, Exception
  {
    Vector schemasAdd = new Vector();

    String strSqlStatement = "";
    DBAccCurrentRaw dbAccCurrentRaw = new DBAccCurrentRaw();

    // 若限制条数大于0，则检查记录条数是否超限
    if ((iLimitCount > 0) && (dbAccCurrentRaw.getCount(iWherePart) > iLimitCount))
    {
      throw new UserException(-98, -1003, "BLAccCurrentRaw.query");
    }


    strSqlStatement = " SELECT * FROM AccCurrentRaw WHERE " + iWherePart;
    // Results go into a separate Vector so the records already held stay in place, and each match
    // is appended after them. There is no duplicate check, so running the same condition twice
    // lists the same rows twice.
    schemasAdd = dbAccCurrentRaw.findByConditions(strSqlStatement);

    for (int i = 0; i < schemasAdd.size(); i++)
    {
      setArr((AccCurrentRawSchema) schemasAdd.get(i));
    }
  }

  /**
   * 按照iwherepart条件从数据库中读原始账单数据放入本对象数组
   * @param iWherePart
   * @throws Exception
   */
  public void query(DbPool dbpool, String iWherePart) throws UserException, Exception
  {
    // 取配置文件中缺省从数据库中访问数据的限制条数
    this.query(dbpool, iWherePart, Integer.parseInt(SysConst.getProperty("QUERY_LIMIT_COUNT").trim()));
  }

  /**
   * 按照iwherepart条件从数据库中读原始账单数据放入本对象数组
   * @param iWherePart
   * @throws Exception
   */
  public void query(DbPool dbpool, String iWherePart, int iLimitCount) throws UserException, Exception
  {
    String strSqlStatement = "";
    DBAccCurrentRaw dbAccCurrentRaw = new DBAccCurrentRaw();

    // 若限制条数大于0，则检查记录条数是否超限
    if ((iLimitCount > 0) && (dbAccCurrentRaw.getCount(iWherePart) > iLimitCount))
    {
      throw new UserException(-98, -1003, "BLAccCurrentRaw.query");
    }

    initArr();
    strSqlStatement = " SELECT * FROM AccCurrentRaw WHERE " + iWherePart;
    // The select runs on the caller's pool, while the count check above goes through
    // DBAccCurrentRaw without that pool.
    schemas = dbAccCurrentRaw.findByConditions(dbpool, strSqlStatement);
  }

  /**
   * 保存原始往来账单数据(使用调用方的事务)
   * @param dbpool DbPool
   * @throws Exception
   */
  public void save(DbPool dbpool) throws Exception
  {
    DBAccCurrentRaw dbAccCurrentRaw = new DBAccCurrentRaw();
    String strReceiptNo = "";
    // i starts at 0 so the lookups below read the first record; the loop afterwards reuses i as
    // its counter.
    int i = 0;


    // 如果数组向量存放的数据还没有原始单据号，就生成原始单据号
    if (((AccCurrentRawSchema) schemas.get(i)).getReceiptNo().equals(""))
    {
      // Only the first record decides the receipt number. If its ReceiptNo is empty, a number is
      // generated from its OperDate and CurrType; otherwise its existing number is reused. Either
      // way the number is copied onto every record below. An empty list fails at get(0).
      strReceiptNo = genReceiptNo(dbpool, ((AccCurrentRawSchema) schemas.get(i)).getOperDate(),
      ((AccCurrentRawSchema) schemas.get(i)).getCurrType());
    }
    else
    {
      strReceiptNo = ((AccCurrentRawSchema) schemas.get(i)).getReceiptNo();
    }

    for (i = 0; i < schemas.size(); i++)
    {
      // 把原始单据号赋给每条原始单据的记录中相应字段
      ((AccCurrentRawSchema) schemas.get(i)).setReceiptNo(strReceiptNo);
      dbAccCurrentRaw.setSchema((AccCurrentRawSchema) schemas.get(i));
      // Inserts one row per record through the caller's pool. Commit and rollback belong to the
      // caller, so rows inserted before a failure depend on the caller's rollback.
      dbAccCurrentRaw.insert(dbpool);
    }
  }

  /**
    * 修改原始往来账单数据(添加事务)：先删除原记录，再重新保存
    * @param iCurrType : 往来单位类型
    * @param iCenterCode : 财务中心单位代码
    * @param iBranchCode : 分支机构代码
    * @param iAccBookType : 帐簿类型
    * @param iAccBookCode : 帐簿代码
    * @param iCurrCodeType : 单位代码复合类型
    * @param iCurrentCode : 往来单位代码（客户代码）
    * @param iReceiptType : 财务原始单据的类型
    * @param iReceiptNo : 财务原始单证号码
    * @param iFlag : "0"时同时删除对方单位的对应记录
    * @throws Exception
    */
  public void saveEdit(String iCurrType, String iCenterCode, String iBranchCode, String iAccBookType, String iAccBookCode, String iCurrCodeType, String iCurrentCode, String iReceiptType, String iReceiptNo, String iFlag) throws Exception
  {
    // Opens its own pool on the DDCCDATASOURCE data source, so the deletes and reinserts commit or
    // roll back together, and the pool is closed in every case.
    DbPool dbpool = new DbPool();
    DBAccCurrentRaw dbAccCurrentRaw = new DBAccCurrentRaw();

    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();

      // 删除已经录入原始单据
      dbAccCurrentRaw.delete(dbpool, iCurrType, iCenterCode, iBranchCode, iAccBookType, iAccBookCode, iReceiptType, iReceiptNo, iCurrCodeType, iCurrentCode);

      // For the counterpart's row, the center and branch positions both take iCurrentCode and the
      // current-code position takes iCenterCode. For example, center A with counterpart B deletes
      // A's row keyed by B and B's row keyed by A.
      if (iFlag.equals("0")) //同时删除对方单位的对应记录
      {
        dbAccCurrentRaw.delete(dbpool, iCurrType, iCurrentCode, iCurrentCode, iAccBookType, iAccBookCode, iReceiptType, iReceiptNo, iCurrCodeType, iCenterCode);
      }

      // Reinserts the records held in the list, not the parameters, so the list must already hold
      // the edited rows. If the first record's ReceiptNo is empty, a new number is generated
      // instead of reusing iReceiptNo.
      save(dbpool);

      dbpool.commitTransaction();

    }
    catch (Exception e)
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
   * 保存原始往来账单数据(添加事务)
   * 出错时回滚并抛出异常
   * @throws Exception
   */
  public void save() throws Exception
  {
    // Uses the same transaction pattern as saveEdit but without deletes, so rows are only
    // inserted.
    DbPool dbpool = new DbPool();

    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      save(dbpool);
      dbpool.commitTransaction();
    }
    catch (Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
    }
  }

  private AccSubVoucherSchema rawToBankSubVoucher(AccCurrentRawSchema iAccCurrentRawSchema, AccSubVoucherSchema iAccSubVoucherSchema, String iComLevel, String iCurrComLevel) throws
    Exception
  {
    String itemCode = "";
    try
    {

      // Overwrites the item code with the field value 2155, so this line posts to that item
      // whatever item the raw record used.
      itemCode = ItemCode;
      iAccSubVoucherSchema.setItemCode(itemCode); //2155

      //按机构级别设置方向索引
      if (iComLevel.equals("1"))
      {
        // The own unit's level is checked first, and the counterpart's level only when the own
        // level is neither 1 nor 3. Level 1 maps to segment 01 and level 3 to 02. For CurrType X,
        // own level 2 and counterpart level 3, the index becomes 02/X/. If no level matches, the
        // index copied from the raw record by rawToSubVoucher stays.
        iAccSubVoucherSchema.setDirectionIdx("01/" + iAccCurrentRawSchema.getCurrType() + "/");
      }
      else if (iComLevel.equals("3"))
      {
        iAccSubVoucherSchema.setDirectionIdx("02/" + iAccCurrentRawSchema.getCurrType() + "/");
      }
      else if (iCurrComLevel.equals("1"))
      {
        iAccSubVoucherSchema.setDirectionIdx("01/" + iAccCurrentRawSchema.getCurrType() + "/");
      }
      else if (iCurrComLevel.equals("3"))
      {
        iAccSubVoucherSchema.setDirectionIdx("02/" + iAccCurrentRawSchema.getCurrType() + "/");
      }

      //借贷对换
      String strSource = iAccSubVoucherSchema.getDebitSource();
      // Swapping both the source and the converted amounts turns a debit line into a credit line
      // of the same value. Paired with the first-pass business line, each row therefore
      // contributes equal debit and credit.
      String strDest = iAccSubVoucherSchema.getDebitDest();
      iAccSubVoucherSchema.setDebitSource(iAccSubVoucherSchema.getCreditSource());
      iAccSubVoucherSchema.setDebitDest(iAccSubVoucherSchema.getCreditDest());
      iAccSubVoucherSchema.setCreditSource(strSource);
      iAccSubVoucherSchema.setCreditDest(strDest);

      // Returns the same object it was given, now modified.
      return iAccSubVoucherSchema;

    }
    catch (Exception e)
    {
      throw e;
    }

  }

  /**
   * 将往来账单数据转换为凭证明细
   * @param iAccCurrentRawSchema : 往来账单数据
   * @return : 凭证明细数据
   * @throws Exception
   */
  private AccSubVoucherSchema rawToSubVoucher(AccCurrentRawSchema iAccCurrentRawSchema) throws
    Exception
  {
    double dblExchRate = 1;
    double chgMoney = 0;
    String itemName = "";
    String remarkEnd = "";
    String receiptFlag = "";
    String remark = "";
    // Takes the second character of PayWay, so PayWay needs at least two characters or substring
    // throws. Below, 1 means debit and 2 means credit.
    String payWay = iAccCurrentRawSchema.getPayWay().substring(1, 2);

    String directionCode = "";
    new DBAccReceiptItem();

    AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema();
    BLAccCurrCode blAccCurrCode = new BLAccCurrCode();
    BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
    BLAccItemValidate blAccItemValidate = new BLAccItemValidate();

    try
    {
      // 从来源币种到人民币的汇率
      iAccCurrentRawSchema.getCurrency();
      // The rate is looked up for the record's EndDate. rawToVoucher sets EndDate to the business
      // date before calling, so converted amounts use that day's rate.
      dblExchRate = PubTools.getExchangeRate(iAccCurrentRawSchema.getCurrency(), "CNY", iAccCurrentRawSchema.getEndDate());

      // 折合后的人民币金额
      chgMoney = Double.parseDouble(iAccCurrentRawSchema.getMoney()) * dblExchRate;
      // Rounds to 8 places and then to 2. For Money 100 at rate 6.54321, the product 654.321
      // becomes 654.32. A non-numeric Money makes parseDouble throw.
      chgMoney = Str.round(Str.round(chgMoney, 8), 2);

      // 取往来类型名称
      blAccCurrCode.query("CodeType='CurrType' AND CodeCode='" + quoteLiteral(iAccCurrentRawSchema.getCurrType()) +
                          "'");

      // The remark joins the CurrType name, the counterpart company name and the item detail name.
      // BalanceKind 1 puts the type name first; any other value puts the company name first.
      // getArr(0) needs the CurrType code lookup to have found a row.
      if (iAccCurrentRawSchema.getBalanceKind().equals("1"))
      {
        remark = blAccCurrCode.getArr(0).getCodeName() +
          blPrpDcompany.translateCode(iAccCurrentRawSchema.getCurrentCode(), true) +
          blAccItemValidate.getItemDetailName(iAccCurrentRawSchema.getAccBookType(),
                                              iAccCurrentRawSchema.getAccBookCode(),
                                              iAccCurrentRawSchema.getCenterCode(),
                                              iAccCurrentRawSchema.getItemCode());
      }
      else
      {
        remark = blPrpDcompany.translateCode(iAccCurrentRawSchema.getCurrentCode(), true) +
          blAccCurrCode.getArr(0).getCodeName() +
          blAccItemValidate.getItemDetailName(iAccCurrentRawSchema.getAccBookType(),
                                              iAccCurrentRawSchema.getAccBookCode(),
                                              iAccCurrentRawSchema.getCenterCode(),
                                              iAccCurrentRawSchema.getItemCode());
      }

      // 填充最终用于生成凭证明细的数据
      if (payWay.equals("1"))
      { //借方
        // The unused side is written as 0.00. The used side carries the original amount in Source
        // and the CNY amount in Dest. Dest is built by double concatenation, so 650 is written as
        // 650.0.
        accSubVoucherSchema.setCreditSource("0.00");
        accSubVoucherSchema.setCreditDest("0.00");
        accSubVoucherSchema.setDebitSource(iAccCurrentRawSchema.getMoney());
        accSubVoucherSchema.setDebitDest("" + chgMoney);
      }

      if (payWay.equals("2"))
      { //贷方
        // A second PayWay character other than 1 or 2 enters neither branch, leaving all four
        // amount fields unset here.
        accSubVoucherSchema.setDebitSource("0.00");
        accSubVoucherSchema.setDebitDest("0.00");
        accSubVoucherSchema.setCreditSource(iAccCurrentRawSchema.getMoney());
        accSubVoucherSchema.setCreditDest("" + chgMoney);
      }

      // The later setRemark call replaces this value, so the remark stored is the one set last.
      accSubVoucherSchema.setRemark(Str.replace(remark, "'", "")); // 摘要

      accSubVoucherSchema.setCenterCode(iAccCurrentRawSchema.getCenterCode()); // 中心代码
      accSubVoucherSchema.setAccBookType(iAccCurrentRawSchema.getAccBookType()); // 帐簿类型
      accSubVoucherSchema.setAccBookCode(iAccCurrentRawSchema.getAccBookCode()); // 帐簿代码
      accSubVoucherSchema.setItemCode(iAccCurrentRawSchema.getItemCode()); // 科目代码
      accSubVoucherSchema.setF11(Str.replace(iAccCurrentRawSchema.getRemark(), "'", "")); // 原始摘要
      accSubVoucherSchema.setF22(iAccCurrentRawSchema.getCurrentCode()); // 对方（往来）单位代码
      accSubVoucherSchema.setF26(iAccCurrentRawSchema.getBranchCode()); // 分支机构代码
      accSubVoucherSchema.setF27(iAccCurrentRawSchema.getRawOper()); // 录入人员代码
      accSubVoucherSchema.setF28(iAccCurrentRawSchema.getRawUnit()); // 录入单位代码
      // DirectionIdx is copied from the raw record. For the 2155 line, rawToBankSubVoucher may
      // overwrite it afterwards.
      accSubVoucherSchema.setDirectionIdx(iAccCurrentRawSchema.getDirectionIdx());
      accSubVoucherSchema.setCheckNo(iAccCurrentRawSchema.getCheckNo()); // 票据号码
      accSubVoucherSchema.setCurrency(iAccCurrentRawSchema.getCurrency());
      accSubVoucherSchema.setRemark(remark);
      accSubVoucherSchema.setExchangeRate("" + dblExchRate); // 折算汇率

      return accSubVoucherSchema;

    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * 把原始往来账数据生成凭证并保存（有事务），这里生成的可能不是平衡的凭证
   * @param iBLAccCurrentRaw : 从前台传来的原始往来账数据
   * @param iYearMonth : 会计期间
   * @param iComCode : 用户机构代码
   * @param iUserCode : 用户代码
   * @param iCompFlag
   * @return 生成的凭证主表数据
   * @throws UserException, Exception
   */
  public AccMainVoucherSchema rawToVoucher(BLAccCurrentRaw iBLAccCurrentRaw, String iYearMonth,
                                           String iComCode,
                                           String iUserCode, String iCompFlag) throws Exception
  {
    String strWherePart = "";
    String strWherePart1 = "";

    AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema(); //后面生成的凭证主表
    AccSubVoucherSchema accSubVoucherSchema = new AccSubVoucherSchema(); //后面生成的凭证明细表
    BLAccVoucher blAccVoucher = new BLAccVoucher();
    BLAccVoucherArticle blAccVoucherArticle;
    BLAccItemDesc blAccItemDesc = new BLAccItemDesc();

    DBAccCurrentRaw dbAccCurrentRaw; //对方往来原始数据
    DBAccCurrentRaw dbAccCurrentRaw1 = null; //本方往来原始数据
    new ChgDate();
    String iDate = "";

    int intResult;
    int rawCount; //原始数据条数

    try
    {

      // 取不允许在此生成凭证的业务科目
      strWherePart1 = " ColCode='ReceiptType' ";
      // Loads every item description whose ColCode is ReceiptType with limit 0, so no count check
      // applies. Their item codes are the ones blocked below.
      blAccItemDesc.query(strWherePart1, 0);

      AccCurrentRawSchema accCurrentRawSchema = null;

      // Clears this object's list so that only the rows reloaded below reach the voucher and the
      // write-back in saveVoucher.
      initArr();

      for (int i = 0; i < iBLAccCurrentRaw.getSize(); i++)
      {

        String strCurrType = iBLAccCurrentRaw.getArr(i).getCurrType();
        String strCenterCode = iBLAccCurrentRaw.getArr(i).getCenterCode();
        String strBranchCode = iBLAccCurrentRaw.getArr(i).getBranchCode();
        String strAccBookType = iBLAccCurrentRaw.getArr(i).getAccBookType();
        String strAccBookCode = iBLAccCurrentRaw.getArr(i).getAccBookCode();
        String strCurrCodeType = iBLAccCurrentRaw.getArr(i).getCurrCodeType();
        String strCurrentCode = iBLAccCurrentRaw.getArr(i).getCurrentCode();
        String strReceiptType = iBLAccCurrentRaw.getArr(i).getReceiptType();
        String strReceiptNo = iBLAccCurrentRaw.getArr(i).getReceiptNo();
        // iDate is overwritten on each pass. After the loop it holds the OperDate of the last
        // input record, which becomes the voucher date and every row's EndDate.
        iDate = iBLAccCurrentRaw.getArr(i).getOperDate();

        dbAccCurrentRaw = new DBAccCurrentRaw();

        // 取出对方往来信息，检查是否存在及是否已复核
        intResult = dbAccCurrentRaw.getInfo(strCurrType, strCurrentCode, strCurrentCode,
                                            strAccBookType, strAccBookCode, strReceiptType,
                                            strReceiptNo, strCurrCodeType, strCenterCode);

        // The counterpart key swaps the units: center and branch become the current code, and the
        // current code becomes the center code. A getInfo result of 100 means no row was found.
        if (intResult == 100)
        {
          throw new UserException( -96, -1167,
                                  "BLAccCurrentRaw.rawToVoucher()", "不存在对方往来信息！");
        }
        else if (dbAccCurrentRaw.getFlag().equals("0") ||
                 dbAccCurrentRaw.getFlag().equals(""))
        {
          // A counterpart flag of 0 or empty means the other unit has not reviewed the entry, so
          // nothing is posted until it does.
          throw new UserException( -96, -1167,
                                  "BLAccCurrentRaw.rawToVoucher()", "对方单位未复核该往来信息！");
        }


        // 取出本方往来信息，以便从中取出科目代码
        dbAccCurrentRaw1 = new DBAccCurrentRaw();

        // Only the item code is read from this own-side row, for the restriction check that
        // follows.
        dbAccCurrentRaw1.getInfo(strCurrType, strCenterCode,
                                 strBranchCode, strAccBookType,
                                 strAccBookCode, strReceiptType,
                                 strReceiptNo, strCurrCodeType,
                                 strCurrentCode);

        // 业务科目属于受限科目时不允许生成凭证
        if (blAccItemDesc.getSize() != 0)
        {
          for (int j = 0; j < blAccItemDesc.getSize(); j++)
          {

            // Any input row whose own item code matches a restricted code aborts the whole call
            // before any voucher data is saved.
            if (blAccItemDesc.getArr(j).getItemCode().equals(dbAccCurrentRaw1.getItemCode()))
            {
              throw new UserException( -96, -1167,
                                      "BLAccCurrentRaw.rawToVoucher()",
                                      "业务科目" + dbAccCurrentRaw1.getItemCode() + "不允许在此处生成凭证！");


            }
          }
        }

        // 把本条往来原始数据追加到本对象数组
        strWherePart = "CurrType='" + quoteLiteral(strCurrType) +
            "' AND CenterCode='" + quoteLiteral(strCenterCode) +
            "' AND BranchCode='" + quoteLiteral(strBranchCode) +
            "' AND AccBookType='" + quoteLiteral(strAccBookType) +
            "' AND AccBookCode='" + quoteLiteral(strAccBookCode) +
            "' AND CurrCodeType='" + quoteLiteral(strCurrCodeType) +
            "' AND CurrentCode='" + quoteLiteral(strCurrentCode) +
            "' AND ReceiptType='" + quoteLiteral(strReceiptType) +
            "' AND ReceiptNo='" + quoteLiteral(strReceiptNo) + "'";

        // Reloads the row by its full key with no limit and appends it, so the list holds database
        // values rather than the caller's objects. A key that matches no row adds nothing.
        queryAdd(strWherePart, 0);
      }

      // **********检查往来账原始数据完毕。下面生成凭证********************
      // 获取原始单据的总记录数
      rawCount = getSize();

      // 根据第一条数据确定凭证主表信息
      accCurrentRawSchema = getArr(0);

      //生成凭证主表
      accMainVoucherSchema.setVoucherType(accCurrentRawSchema.getPayWay().substring(1, 2));
      // Header fields come from the first row, so all rows are expected to share its center, book
      // and branch. The voucher type is the second character of its PayWay, and GenerateWay is a
      // fixed value.
      accMainVoucherSchema.setGenerateWay("8");
      accMainVoucherSchema.setCenterCode(accCurrentRawSchema.getCenterCode());
      accMainVoucherSchema.setAccBookType(accCurrentRawSchema.getAccBookType());
      accMainVoucherSchema.setAccBookCode(accCurrentRawSchema.getAccBookCode());
      accMainVoucherSchema.setYearMonth(iYearMonth);
      accMainVoucherSchema.setVoucherDate(iDate);
      // AuxNumber records how many raw rows make up the voucher.
      accMainVoucherSchema.setAuxNumber("" + rawCount);
      accMainVoucherSchema.setOperatorBranch(iComCode);
      accMainVoucherSchema.setOperatorCode(iUserCode);
      accMainVoucherSchema.setVoucherFlag("1"); //表示有效
      accMainVoucherSchema.setBranchCode(accCurrentRawSchema.getBranchCode());

      blAccVoucher.getBLAccMainVoucher().setArr(accMainVoucherSchema);

      String itemCode = "";
      DBPrpDcompany dbPrpDcompany = null;
      String strComLevel = "";
      String strCurrComLevel = "";

      // 以下为生成凭证中的明细表记录
      // 第一轮：每笔往来单据产生一行业务科目凭证明细（偶数序号）
      for (int i = 0; i < rawCount; i++)
      {
        // EndDate must be set before rawToSubVoucher runs, because the exchange rate is looked up
        // by it.
        getArr(i).setEndDate(iDate); //设置截至日期为业务日期
        getArr(i).setYearMonth(iYearMonth);
        accSubVoucherSchema = rawToSubVoucher(getArr(i));

        accSubVoucherSchema.setYearMonth(iYearMonth);
        // Row i gets suffix 2i here and 2i+1 in the second pass, so each row's pair sits together:
        // row 0 gets 0 and 1, row 1 gets 2 and 3.
        accSubVoucherSchema.setSuffixNo("" + 2 * i);
        accSubVoucherSchema.setYearMonth(iYearMonth);

        //本方及对方单位的级别代码
        dbPrpDcompany = new DBPrpDcompany();
        // Levels here are read from each row's own codes, as in the second loop.
        dbPrpDcompany.getInfo(getArr(i).getCenterCode());
        // One DBPrpDcompany object serves both lookups. The second getInfo replaces the first
        // result, which is why the level is copied out before it.
        strComLevel = dbPrpDcompany.getComLevel();

        dbPrpDcompany.getInfo(getArr(i).getCurrentCode());
        strCurrComLevel = dbPrpDcompany.getComLevel();

        // itemCode is declared outside the loop, so when neither level is 1 or 3 it keeps the
        // previous row's code, or stays empty on the first row. Own level 1 with CurrType X gives
        // 2155/01/X/.
        if (strComLevel.equals("1"))
        {
          itemCode = "2155/01/" + getArr(i).getCurrType() + "/";
        }
        else if (strComLevel.equals("3"))
        {
          itemCode = "2155/02/" + getArr(i).getCurrType() + "/";
        }
        else if (strCurrComLevel.equals("1"))
        {
          itemCode = "2155/01/" + getArr(i).getCurrType() + "/";
        }
        else if (strCurrComLevel.equals("3"))
        {
          itemCode = "2155/02/" + getArr(i).getCurrType() + "/";
        }

        blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
        // The same schema is added to the detail list and also passed to createRawArticle together
        // with the 2155 code.
        blAccVoucher.getBLAccSubVoucher().createRawArticle(accSubVoucherSchema, itemCode);
      }

      // 第二轮：每笔往来单据产生一行借贷对换的2155科目凭证明细（奇数序号）
      for (int i = 0; i < rawCount; i++)
      {
        getArr(i).setEndDate(iDate); //设置截至日期为业务日期
        getArr(i).setYearMonth(iYearMonth);
        accCurrentRawSchema = getArr(i);
        // Rebuilds the line from the raw record instead of reusing the first-pass object, so the
        // swap below changes a fresh copy and leaves the even lines intact.
        accSubVoucherSchema = rawToSubVoucher(accCurrentRawSchema);

        //本方及对方单位的级别代码
        dbPrpDcompany = new DBPrpDcompany();
        dbPrpDcompany.getInfo(accCurrentRawSchema.getCenterCode());
        strComLevel = dbPrpDcompany.getComLevel();

        dbPrpDcompany.getInfo(accCurrentRawSchema.getCurrentCode());
        strCurrComLevel = dbPrpDcompany.getComLevel();

        //借贷方颠倒
        accSubVoucherSchema = rawToBankSubVoucher(accCurrentRawSchema, accSubVoucherSchema,
          strComLevel, strCurrComLevel);

        accSubVoucherSchema.setYearMonth(iYearMonth);
        accSubVoucherSchema.setSuffixNo("" + (2 * i + 1));

        if (strComLevel.equals("1"))
        {
          // The whole CurrType goes into the code, as in the first loop.
          itemCode = "2155/01/" + getArr(i).getCurrType() + "/";
        }
        else if (strComLevel.equals("3"))
        {
          itemCode = "2155/02/" + getArr(i).getCurrType() + "/";
        }
        else if (strCurrComLevel.equals("1"))
        {
          itemCode = "2155/01/" + getArr(i).getCurrType() + "/";
        }
        else if (strCurrComLevel.equals("3"))
        {
          itemCode = "2155/02/" + getArr(i).getCurrType() + "/";
        }

        blAccVoucher.getBLAccSubVoucher().setArr(accSubVoucherSchema);
        blAccVoucher.getBLAccSubVoucher().createRawArticle(accSubVoucherSchema, itemCode);

      }

      //进行对凭证进行平衡补差操作
      blAccVoucher.getBLAccSubVoucher().voucherComp(iCompFlag);

      // Balancing runs before ordering, and both run before the article summary is generated, so
      // the summary is built from the balanced, ordered lines.
      blAccVoucher.getBLAccSubVoucher().voucherOrder();

      // 由凭证明细生成凭证科目汇总
      blAccVoucherArticle = new BLAccVoucherArticle();
      // The BLAccVoucherArticle created on the previous line is replaced by the one
      // genVoucherArticle returns.
      blAccVoucherArticle = blAccVoucher.getBLAccSubVoucher().genVoucherArticle();
      blAccVoucher.setBLAccVoucherArticle(blAccVoucherArticle);

      // 保存生成的凭证到凭证主表，凭证明细表，凭证科目表中
      saveVoucher(blAccVoucher);

      // Returns the header built here. saveVoucher reads the voucher number from the main voucher
      // list after saving.
      return accMainVoucherSchema;

    }
    catch (UserException ue)
    {
      throw ue;
    }
    catch (Exception e)
    {
      throw e;
    }
  }

  /**
   * 保存凭证并回写往来原始数据的凭证号及凭证标志
   * @param blAccVoucher
   * @return
   * @throws Exception
   */
  public int saveVoucher(BLAccVoucher blAccVoucher) throws UserException, Exception
  {
    AccMainVoucherSchema accMainVoucherSchema = new AccMainVoucherSchema(); //凭证主表
    BLAccVoucherNo accVoucherNo = new BLAccVoucherNo();
    DbPool dbpool = new DbPool();
    String strSQL = "";
    String strWherePart = "";
    String strSerialNo = "";
    int voucherNo = 0;
    String strVoucherNo = "";

    // The voucher rows and the write-back share one transaction, so a failing update also rolls
    // back the voucher.
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try
    {
      dbpool.beginTransaction();
      //保存凭证并取得凭证号码
      blAccVoucher.save(dbpool);
      // The voucher number is read after save, from the first main voucher held by blAccVoucher.
      accMainVoucherSchema = blAccVoucher.getBLAccMainVoucher().getArr(0);
      strVoucherNo = accMainVoucherSchema.getVoucherNo();

      // 把凭证号及凭证标志回写到往来原始信息表
      for (int i = 0; i < getSize(); i++)
      {

        DBAccCurrentRaw dbAccCurrentRaw = new DBAccCurrentRaw();
        // Each update is built from the in-memory record, so this relies on the list still holding
        // the rows rawToVoucher loaded.
        dbAccCurrentRaw.setSchema(getArr(i));

        dbAccCurrentRaw.setVoucherNo(strVoucherNo);
        // VoucherFlag 1 matches the value set on the main voucher header.
        dbAccCurrentRaw.setVoucherFlag("1");

        dbAccCurrentRaw.update(dbpool);
      }

      dbpool.commitTransaction();

    }
    catch (UserException ue)
    {
      dbpool.rollbackTransaction();
      throw ue;
    }
    catch (Exception e)
    {
      dbpool.rollbackTransaction();
      throw e;
    }
    finally
    {
      dbpool.close();
    }
    return voucherNo;
  }

  /**
   *
   * 计算原始单据号
   * 格式：8位日期 + 单据类型 + 2位从“01”开始的序号
   * @throws UserException, Exception
   */
  public String genReceiptNo(DbPool dbpool, String strOperDate, String strReceiptType) throws
    UserException, Exception
  {
    String strReceiptNo = "";
    String strReceiptNoMax = "";
    int intReceiptNoMax = 0;

    // Dashes are removed after trimming, so a date in yyyy-mm-dd form becomes 8 digits for the
    // prefix.
    strOperDate = Str.replace(strOperDate.trim(), "-", "");

    String strSQL =
      " SELECT MAX(ReceiptNo) FROM AccCurrentRaw WHERE ReceiptNo LIKE '" +
      quoteLiteral(strOperDate + strReceiptType.trim()) + "%' ";

    ResultSet resultSet = dbpool.query(strSQL);

    if (resultSet.next())
    {
      strReceiptNoMax = resultSet.getString(1);
      if (strReceiptNoMax != null && !strReceiptNoMax.equals(""))
      {
        // Characters 10 and 11 are read as the sequence, which holds when the date part is 8
        // characters and the type 2. With type 01 and a maximum ending 0107, the next number ends
        // 0108, and 09 rolls to 10 with no padding. The sequence is not capped, so past 99 it
        // grows to three digits.
        intReceiptNoMax = Integer.parseInt(strReceiptNoMax.trim().substring(10, 12));
        intReceiptNoMax++;
        if (intReceiptNoMax < 10)
        {
          strReceiptNo = strOperDate + strReceiptType + "0" + String.valueOf(intReceiptNoMax);
        }
        else
        {
          strReceiptNo = strOperDate + strReceiptType + String.valueOf(intReceiptNoMax);
        }
      }
      else
      {
        // When no number with this prefix exists, the sequence starts at 01.
        strReceiptNo = strOperDate + strReceiptType + "01";
      }
    }

    // If next() returns false, the result stays empty.
    resultSet.close();
    return strReceiptNo;
  }

  /**
   * 转义SQL字符串常量中的单引号
   * @param value
   * @return
   */
  private static String quoteLiteral(String value)
  {
    if (value == null)
    {
      return null;
    }
    // Doubles each single quote so the value stays inside its SQL literal; a'b becomes a''b. A
    // null is returned as null, which string concatenation then writes as the text null.
    return Str.replace(value, "'", "''");
  }

  public static void main(String[] args)
  {

  }

}
