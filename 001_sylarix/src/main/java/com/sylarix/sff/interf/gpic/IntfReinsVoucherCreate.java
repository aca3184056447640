/*
 * Builds accounting interface vouchers from a reinsurance payment batch, and separately builds one
 * transfer voucher from pending reinsurance fee items. For a payment batch, the caller fills the
 * payment-reference main, detail and reinsurance payment vectors through the setters, then calls
 * genIntfVoucher. It asks getVoucherCount for one voucher record per currency, fills each
 * voucher's lines through genBankSubVoucher and genSubVoucher, balances them with
 * genForeignCurrency, saves each voucher and returns the updated voucher records. For a transfer,
 * transAccount fills the intfMainVoucherDto and intfSubVoucherCol fields, and saveAccount must be
 * called afterwards to turn them into a saved voucher. In both flows, looked-up item codes longer
 * than five characters are split into a four-character item code and a direction index.
 */
package com.sylarix.sff.interf.gpic;

import com.sylarix.account.blsvr.BLAccItemDesc;
import com.sylarix.account.gpic.blsvr.BLAccBook;
import com.sylarix.account.gpic.blsvr.BLIntfMainVoucher;
import com.sylarix.account.gpic.blsvr.BLIntfSubVoucher;
import com.sylarix.account.gpic.blsvr.BLIntfVoucher;
import com.sylarix.account.gpic.dbsvr.DBAccBankAccount;
import com.sylarix.account.gpic.schema.IntfMainVoucherSchema;
import com.sylarix.account.gpic.schema.IntfSubVoucherSchema;
import com.sylarix.payment.bl.action.domain.BLPrpJreinsFeeAction;
import com.sylarix.payment.bl.facade.BLIntfMainVoucherFacade;
import com.sylarix.payment.bl.facade.BLPrpJreinsFeeItemFacade;
import com.sylarix.payment.bl.facade.BLPrtDartiItemFacade;
import com.sylarix.payment.dto.domain.IntfMainVoucherDto;
import com.sylarix.payment.dto.domain.IntfSubVoucherDto;
import com.sylarix.payment.dto.domain.PrpJpayRefDetailDto;
import com.sylarix.payment.dto.domain.PrpJpayRefMainDto;
import com.sylarix.payment.dto.domain.PrpJreinsFeeItemDto;
import com.sylarix.payment.dto.domain.PrpJreinsPaymentDto;
import com.sylarix.payment.dto.domain.PrpJvoucherNoDto;
import com.sylarix.payment.dto.domain.PrtDartiItemDto;
import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utiall.blsvr.BLPrpDcompany;
import com.sylarix.utility.SysConst;
import com.sylarix.utility.database.DbPool;
import com.sylarix.utility.error.UserException;
import com.sylarix.utility.string.Str;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class    IntfReinsVoucherCreate{

  /**
   * genIntfVoucher, getVoucherCount and genBankSubVoucher all read this detail vector, so it must
   * be set first. An empty vector makes get(0) throw ArrayIndexOutOfBoundsException.
   * genBankSubVoucher also clears each used row's Flag, so the rows are changed in place.
   */
  private Vector payRefDetailVec = new Vector();  //收费明细Vector
  /**
   * Only element 0 is read: its date, type, code, unit, number and identify number apply to every
   * voucher of the batch.
   */
  private Vector payRefMainVec = new Vector();    //收费主表Vector
  /**
   * Element 0 supplies the settle unit for all vouchers. Each row drives currency splitting in
   * getVoucherCount and one payable line in genSubVoucher.
   */
  private Vector reinsPaymenVec = new Vector();     //分保付款Vector

  /**
   * genIntfVoucher builds its own BLIntfVoucher objects. These two fields are reached only through
   * their getters and setters.
   */
  private BLIntfMainVoucher blIntfMainVoucher = new BLIntfMainVoucher();
  private BLIntfSubVoucher blIntfSubVoucher = new BLIntfSubVoucher();

  public IntfReinsVoucherCreate() {

  }

  public BLIntfMainVoucher getBlIntfMainVoucher() {
    return blIntfMainVoucher;
  }

  public void setBlIntfMainVoucher(BLIntfMainVoucher blIntfMainVoucher) {
    this.blIntfMainVoucher = blIntfMainVoucher;
  }

  public BLIntfSubVoucher getBlIntfSubVoucher() {
    return blIntfSubVoucher;
  }

  public void setBlIntfSubVoucher(BLIntfSubVoucher blIntfSubVoucher) {
    this.blIntfSubVoucher = blIntfSubVoucher;
  }

  public Vector getPayRefMainVec() {
    return payRefMainVec;
  }

  public void setPayRefMainVec(Vector payRefMainVec) {
    this.payRefMainVec = payRefMainVec;
  }

  public Vector getPayRefDetailVec() {
    return payRefDetailVec;
  }

  public void setPayRefDetailVec(Vector payRefDetailVec) {
    this.payRefDetailVec = payRefDetailVec;
  }

  public Vector getReinsPaymenVec() {
      return reinsPaymenVec;
    }

    public void setReinsPaymenVec(Vector reinsPaymenVec) {
      this.reinsPaymenVec = reinsPaymenVec;
    }

  //转义SQL字符串中的单引号
  private static String escapeSql(String value) {
    // Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b becomes
    // a''b. A null comes back as null, which string concatenation then writes as the text null.
    return value == null ? null : value.replace("'", "''");
  }

  /**
   * Returns the voucher-number records from getVoucherCount, each completed with its account book
   * code, serial number and saved voucher number. A voucher is saved through blIntfVoucher.save as
   * soon as it is built, so if a later currency fails, the earlier vouchers have already been
   * written through the caller's pool.
   */
  public Vector genIntfVoucher(DbPool dbpool) throws UserException, Exception {

    ArrayList arrVoucher = new ArrayList();            //可按币种生成多张凭证
    Vector voucherNoVec = null;                        //生成凭证号主表信息
    try {
      //统一生成同一类业务，同一管理机构的、同一归属管理机构的、同一结算单位、同一附件数量的凭证
      //根据数据先取出当前应生成多少张凭证
      String strComCode = ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(0)).getSettleUnit();
      BLPrpDcompany blPrpDcompany = new BLPrpDcompany();
      String strCenterCode = blPrpDcompany.getCenterCode(dbpool, strComCode); //取归属管理机构，对应凭证的中心机构信息
      String strBranchCode = blPrpDcompany.getBranchCode(dbpool, strComCode); //取分支机构
      // With no branch code for the unit, the center code stands in as the branch.
      if (strBranchCode.equals("")) {
        strBranchCode = strCenterCode;
      }

      String strAccBookType = SysConst.getProperty("ACCBOOKTYPE");  //账套类型
      strAccBookType = "01";                                        // 目前固定传01
      String strAccBookCode = ""; //账套代码，通过查询账套表可以得到
      BLAccBook blAccBook = new BLAccBook();

      String strPayRefDate = ( (PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefDate() + "";
      String strPayRefNoType = ( (PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefNoType(); //单据分类
      String strPayRefCode = ( (PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefCode();
      String strAuxNumber = ( (PrpJpayRefMainDto) payRefMainVec.get(0)).getIdentifyNumber();
      String strYearMonth = "";

      // Takes characters 0–3 and 5–6 of the date text, so a date in yyyy-MM-dd form becomes
      // yyyyMM. A date string shorter than seven characters throws
      // StringIndexOutOfBoundsException.
      strYearMonth += strPayRefDate.substring(0, 4) + strPayRefDate.substring(5, 7);

     PrpJvoucherNoDto prpJvoucherNoDto = new PrpJvoucherNoDto();
     prpJvoucherNoDto.setPayRefNo( ( (PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefNo());
     prpJvoucherNoDto.setPayRefNoType(strPayRefNoType);
     prpJvoucherNoDto.setPayRefCode(strPayRefCode);
     prpJvoucherNoDto.setPayRefUnit( ( (PrpJpayRefMainDto) payRefMainVec.get(0)).getPayRefUnit());
     prpJvoucherNoDto.setPayRefDate(new DateTime(strPayRefDate));
     prpJvoucherNoDto.setAccBookType(strAccBookType);
     prpJvoucherNoDto.setCenterCode(strCenterCode);
     prpJvoucherNoDto.setBranchCode(strBranchCode);
     prpJvoucherNoDto.setYearMonth(strYearMonth);
     // Every record cloned from this template in getVoucherCount starts as type "1".
     // getVoucherCount then changes some records to "0" or "2".
     prpJvoucherNoDto.setVoucherType("1");
     prpJvoucherNoDto.setReverseFlag("0");
     // The list is ordered with the detail currencies first and the added type "0" records last.
     // The back-link loop further down depends on that order.
     voucherNoVec = getVoucherCount(prpJvoucherNoDto);
      String strCurrency ="";
     for (int i=0;i<voucherNoVec.size();i++) { //按币种逐张生成凭证
       strCurrency = ( (PrpJvoucherNoDto) voucherNoVec.get(i)).getCurrency2();
       //取出账套代码
       blAccBook.query(dbpool, "AccBookType='" + escapeSql(strAccBookType) + "' AND CurrencyCode='" + escapeSql(strCurrency) + "'", 0);
       if (blAccBook.getSize() == 0) {
         throw new UserException( -98, -1167, "AccVoucherCreate.genIntfVoucher",
                                 "没有" + strCurrency + "的帐套信息");
           }
       strAccBookCode = blAccBook.getArr(0).getAccBookCode();
       ( (PrpJvoucherNoDto) voucherNoVec.get(i)).setAccBookCode(strAccBookCode);

       BLIntfVoucher blIntfVoucher = new BLIntfVoucher();
       IntfMainVoucherSchema intfMainVoucherSchema = new IntfMainVoucherSchema();
       intfMainVoucherSchema.setAccBookType(strAccBookType);
       intfMainVoucherSchema.setAccBookCode(strAccBookCode);
       intfMainVoucherSchema.setCenterCode(strCenterCode);
       intfMainVoucherSchema.setBranchCode(strBranchCode);
       // When the first main row has no identify number, the aux number becomes the count of all
       // detail rows, not only those in this voucher's currency.
       if (strAuxNumber.equals("")) {
         intfMainVoucherSchema.setAuxNumber(payRefDetailVec.size() + "");
       }
       else {
         intfMainVoucherSchema.setAuxNumber(strAuxNumber);
       }
       intfMainVoucherSchema.setOperatorCode(strPayRefCode);
       intfMainVoucherSchema.setOperatorBranch(strBranchCode);
       intfMainVoucherSchema.setVoucherDate(strPayRefDate);
       intfMainVoucherSchema.setYearMonth(strYearMonth);
       intfMainVoucherSchema.setVoucherType("YW");
       intfMainVoucherSchema.setGenerateWay("1");
       intfMainVoucherSchema.setVoucherFlag("1");
       // Tags the main voucher with "B" followed by the payment reference number.
       intfMainVoucherSchema.setFlag("B" +  ( (PrpJvoucherNoDto) voucherNoVec.get(i)).getPayRefNo());
       blIntfVoucher.getBLIntfMainVoucher().setArr(intfMainVoucherSchema);

       // This local shadows the field of the same name. Each voucher gets a fresh line set.
       BLIntfSubVoucher blIntfSubVoucher = new BLIntfSubVoucher();
       //取可用于收费的银行账号，生成银行分录
       if (! ( (PrpJvoucherNoDto) voucherNoVec.get(i)).getVoucherType().equals("0")) {
         genBankSubVoucher(dbpool, ( (PrpJvoucherNoDto) voucherNoVec.get(i)), strPayRefNoType, blIntfSubVoucher);
       }
       //生成分保账款分录
       String strItemCode = genSubVoucher(dbpool, ( (PrpJvoucherNoDto) voucherNoVec.get(i)), strPayRefNoType, blIntfSubVoucher);

       blIntfVoucher.setBLIntfSubVoucher(blIntfSubVoucher);

       // Line numbers are 1-based and assigned in insertion order before createRawArticle runs.
       // voucherOrder may reorder the lines afterwards.
       for (int j = 0; j < blIntfSubVoucher.getSize(); j++) {
         blIntfSubVoucher.getArr(j).setSuffixNo(j + 1 + "");
         blIntfSubVoucher.createRawArticle(dbpool, blIntfSubVoucher.getArr(j), strItemCode);
       }
       // GenerateWay was set to "1" just above, so voucherComp runs for every voucher here.
       if (intfMainVoucherSchema.getGenerateWay().equals("1")) {
         blIntfSubVoucher.voucherComp("101");
       }

       // Must run after the lines are complete: it compares the summed debits with the summed
       // credits and may append one more line.
       genForeignCurrency(blIntfSubVoucher);

       blIntfSubVoucher.voucherOrder();

       blIntfVoucher.setBLIntfSubVoucher(blIntfSubVoucher);
       blIntfVoucher.save(dbpool);
       arrVoucher.add(blIntfVoucher);
       //更新凭证号生成表相关字段
       ( (PrpJvoucherNoDto) voucherNoVec.get(i)).setSerialNo(i + 1);
       ( (PrpJvoucherNoDto) voucherNoVec.get(i)).setVoucherNo(intfMainVoucherSchema.getVoucherNo());
       // In getVoucherCount, DiffVoucherNo of a type "2" record temporarily holds a currency code.
       // Saving the matching type "0" voucher replaces that code with the bank voucher's number.
       // Only the first earlier match is updated, because of the break. For example, [USD type 2
       // with DiffVoucherNo "EUR", EUR type 0]: once the EUR voucher is saved, the USD record gets
       // its voucher number.
       if ( ( (PrpJvoucherNoDto) voucherNoVec.get(i)).getVoucherType().equals("0")) {
         //如果是生成银行凭证，则更新之前的异币种结算凭证中的对应关系
         for (int j = 0; j < i; j++) {
           if ( ( (PrpJvoucherNoDto) voucherNoVec.get(j)).getVoucherType().equals("2") &&
               ( (PrpJvoucherNoDto) voucherNoVec.get(j)).getDiffVoucherNo().equals(strCurrency)) {
             ( (PrpJvoucherNoDto) voucherNoVec.get(j)).setDiffVoucherNo(intfMainVoucherSchema.getVoucherNo());
             break;
           }
         }
       }
     }
      return voucherNoVec;
         }
         catch (UserException e) {
            e.printStackTrace();
            throw e;
         }
         catch (Exception e) {
            e.printStackTrace();
            throw e;
         }
  }

  /**
   * Opens its own pool from the DDCCDATASOURCE property for a single lookup and closes it in
   * finally even when the lookup fails. It returns the same schema object it was given, after
   * changing it.
   */
  public IntfSubVoucherSchema getBankSubVoucher(String iPayWay,
                                                IntfSubVoucherSchema iIntfSubVoucherSchema) throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      getBankSubVoucher(dbpool, iPayWay, iIntfSubVoucherSchema);
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      dbpool.close();
    }
    return iIntfSubVoucherSchema;
  }

  /**
   * Maps a pay way to an item code through the PayWay rows of the item description table, and
   * writes the code into the given schema. The first matching row is used, and no match throws
   * UserException.
   */
  public IntfSubVoucherSchema getBankSubVoucher(DbPool dbpool,
                                                String iPayWay,
                                                IntfSubVoucherSchema iIntfSubVoucherSchema) throws Exception {
    String itemCode = "";
    //得到可用收付方式编码
    BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
    String strWherePart = " ColCode='PayWay' AND ColValue='" + escapeSql(iPayWay) + "'";
    blAccItemDesc.query(dbpool, strWherePart);
    if (blAccItemDesc.getSize() == 0) {
      throw new UserException( -98, -1167, "BLPrpJpayRefMain.getSubVoucher",
                              "没有找到收付方式" + iPayWay + "对应的科目代码");
    }
    itemCode = blAccItemDesc.getArr(0).getItemCode();
    // For "1001" the direction index is set to "00". For "1002" the item code is replaced by the
    // bank account record found by the schema's F29 and F25. The F29 value is filled in
    // genBankSubVoucher only for pay ways beginning with "2".
    if (itemCode.equals("1001")) {
      iIntfSubVoucherSchema.setDirectionIdx("00"); //现金
    } else if(itemCode.equals("1002")) {
      DBAccBankAccount dbAccBankAccount = new DBAccBankAccount();
      dbAccBankAccount.getInfo(dbpool,iIntfSubVoucherSchema.getF29(),iIntfSubVoucherSchema.getF25());
      itemCode = dbAccBankAccount.getItemCode();
    }
    iIntfSubVoucherSchema.setItemCode(itemCode);
    // A code longer than five characters is split: the first four characters become the item code,
    // and everything from index 5 becomes the direction index, so the character at index 4 is
    // dropped. For example, "abcd.xy" gives "abcd" and "xy".
    if (itemCode.length() > 5) {
      iIntfSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
      iIntfSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
    }
    return iIntfSubVoucherSchema;
  }

  /**
   * Same pattern as the pay-way overload: a private pool from DDCCDATASOURCE, closed in finally.
   */
  public IntfSubVoucherSchema getSubVoucher(String iPayRefReason,
                                        IntfSubVoucherSchema iIntfSubVoucherSchema) throws Exception {
    DbPool dbpool = new DbPool();
    dbpool.open(SysConst.getProperty("DDCCDATASOURCE"));
    try {
      getSubVoucher(dbpool, iPayRefReason, iIntfSubVoucherSchema);
    }
    catch (Exception e) {
      throw e;
    }
    finally {
      dbpool.close();
    }
    return iIntfSubVoucherSchema;
  }

  /**
   * Looks up the ReceiptType row for the given reason and applies the same split of long codes as
   * getBankSubVoucher. There is no special case for "1001" or "1002".
   */
  public IntfSubVoucherSchema getSubVoucher(DbPool dbpool,String iPayRefReason,
                                            IntfSubVoucherSchema iIntfSubVoucherSchema) throws Exception {
    String itemCode = "";
    //得到可用收付原因编码
    BLAccItemDesc blAccItemDesc = new BLAccItemDesc();
    String strWherePart = " ColCode='ReceiptType' AND ColValue='" +
        escapeSql(iPayRefReason) + "'";
    blAccItemDesc.query(dbpool, strWherePart);
    if (blAccItemDesc.getSize() == 0) {
      throw new UserException( -98, -1167, "BLPrpJpayRefMain.getSubVoucher",
                              "没有找到收付原因" + iPayRefReason + "对应的科目代码");
    }
    itemCode = blAccItemDesc.getArr(0).getItemCode();
    iIntfSubVoucherSchema.setItemCode(itemCode);
    //需要判断是否需要拆定义
    if (itemCode.length() > 5) {
      iIntfSubVoucherSchema.setItemCode(itemCode.substring(0, 4));
      iIntfSubVoucherSchema.setDirectionIdx(itemCode.substring(5));
    }
    return iIntfSubVoucherSchema;
  }

  /**
   * Builds the voucher list. First it adds one clone of the template per distinct detail
   * Currency2, in first-seen order. Then, for each payment whose Currency1 differs from its
   * Currency2, it appends a type "0" record for Currency1, but only once per currency. It also
   * marks the detail-currency records equal to that payment's Currency2 as type "2". For example,
   * details in USD, USD and CNY plus one payment with EUR/USD give [USD type 2 with DiffVoucherNo
   * "EUR", CNY type 1, EUR type 0].
   */
  public Vector getVoucherCount(PrpJvoucherNoDto prpJvoucherNoDto) throws Exception {
   Vector voucherNoVec = new Vector(); //凭证信息Vector

   //根据收费明细中包含的不同币种数生成不同的收费凭证
   //取币种信息，检查收费Vector中币种是不是不同
   PrpJvoucherNoDto voucherNoDto = new PrpJvoucherNoDto();
   // An empty detail vector throws here, before any voucher record exists.
   String strCurrency = ( (PrpJpayRefDetailDto) payRefDetailVec.get(0)).getCurrency2();
   voucherNoDto = prpJvoucherNoDto.cloneAt();
   voucherNoDto.setCurrency2(strCurrency);
   voucherNoVec.add(voucherNoDto);

   boolean blnFlag = false;
   for (int i = 1; i < payRefDetailVec.size(); i++) {
     blnFlag = false;
     strCurrency = ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getCurrency2();
     for (int j = 0; j < voucherNoVec.size(); j++) {
       if (strCurrency.equals( ( (PrpJvoucherNoDto) voucherNoVec.get(j)).getCurrency2())) {
         blnFlag = true;
         break;
       }
     }
     if (!blnFlag) {
         voucherNoDto = new PrpJvoucherNoDto();
         voucherNoDto = prpJvoucherNoDto.cloneAt();
         voucherNoDto.setCurrency2(strCurrency);
       voucherNoVec.add(voucherNoDto);
     }
   }
   // intCount marks the boundary: indexes below it are detail-currency records, and indexes from
   // it onward are the added type "0" records.
   int intCount = voucherNoVec.size();
   //币种处理，如果收费币种与保单币种不同，需要拆分为本币和保单币两种凭证
   //以保单币种为单位生成相应的银行凭证
   for (int i = 0; i < getReinsPaymenVec().size(); i++) {
     blnFlag = false;
     strCurrency = ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1();
     //如果两种币种不同的话
     if (!( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1().equals( ( (PrpJreinsPaymentDto)
         getReinsPaymenVec().get(i)).getCurrency2())) {
       // The search starts at intCount, so a type "0" record is not added twice for the same
       // Currency1, even when that currency also appears among the detail records.
       for (int j = intCount; j < voucherNoVec.size(); j++) {
         if (strCurrency.equals( ( (PrpJvoucherNoDto) voucherNoVec.get(j)).getCurrency2())) {
           blnFlag = true;
           break;
         }
       };
       // When the type "0" record for this Currency1 already exists, this payment skips the
       // marking step below, so its Currency2 record stays type "1" unless another payment marked
       // it.
       if (!blnFlag) {
           voucherNoDto = new PrpJvoucherNoDto();
           voucherNoDto = prpJvoucherNoDto.cloneAt();
           voucherNoDto.setVoucherType("0"); //0银行凭证，1收费凭证，2异币种结算凭证
           voucherNoDto.setCurrency2(strCurrency);
           voucherNoVec.add(voucherNoDto);
         //更新对应收费生成的凭证记录
         strCurrency = ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency2();
         for (int j = 0; j < intCount; j++) {
           if (strCurrency.equals( ( (PrpJvoucherNoDto) voucherNoVec.get(j)).getCurrency2())) {
             ( (PrpJvoucherNoDto) voucherNoVec.get(j)).setVoucherType("2"); //0银行凭证，1收费凭证，2异币种结算凭证
             ( (PrpJvoucherNoDto) voucherNoVec.get(j)).setRemark("异币种结算");
             ( (PrpJvoucherNoDto) voucherNoVec.get(j)).setDiffVoucherNo( ( (PrpJreinsPaymentDto)
                 getReinsPaymenVec().get(i)).getCurrency1());
           }
         }
       }
     }
   }
   return voucherNoVec;
  }

  /**
   * Adds one line per detail row in the voucher's currency. Rows whose pay way starts with "4" are
   * skipped, and an empty pay way makes substring throw.
   */
  private void genBankSubVoucher(DbPool dbpool, PrpJvoucherNoDto voucherNoDto,
                                 String iPayRefNoType,
                                 BLIntfSubVoucher iBLIntfSubVoucher) throws Exception {
    String strRemark = getRemarkByPayRefNoType(iPayRefNoType);

    IntfSubVoucherSchema intfSubVoucherSchema = null;
    for (int i = 0; i < payRefDetailVec.size(); i++) {
       //收付方式以4开头的不生成分录
        if ( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getCurrency2().equals( ( (PrpJvoucherNoDto) voucherNoDto).getCurrency2()) &&
           ! ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getPayWay().substring(0, 1).equals("4")) {
        intfSubVoucherSchema = new IntfSubVoucherSchema();

        intfSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
        intfSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
        intfSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());
        intfSubVoucherSchema.setBranchCode(voucherNoDto.getBranchCode());
        intfSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());
        // The detail Flag is copied into F22 and then cleared on the detail row itself. A second
        // pass over the same rows would therefore copy an empty flag.
        intfSubVoucherSchema.setF22(((PrpJpayRefDetailDto)payRefDetailVec.get(i)).getFlag());
        intfSubVoucherSchema.setCurrency( (
                (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getCurrency2());
        intfSubVoucherSchema.setF25( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getBankCode());
        if ( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getPayWay().substring(0, 1).
            equals("2")) { //银行款
          intfSubVoucherSchema.setF29( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getAccountNo());
          intfSubVoucherSchema.setCheckNo( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getCheckNo());
          // With pay way prefix "2", an empty check number becomes "00". A non-empty CheckType
          // below copies the detail check number again, which can put the empty value back.
          if (intfSubVoucherSchema.getCheckNo().equals("")) {
            intfSubVoucherSchema.setCheckNo("00");
          }
        }
        if ( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getPayWay().substring(0, 1).
            equals("5")) { //个人款
          intfSubVoucherSchema.setF22( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getBankName()); //个人名称
        }
        ((PrpJpayRefDetailDto)payRefDetailVec.get(i)).setFlag("");
        intfSubVoucherSchema.setF03( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getPayRefDate() + "");

       if (! ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getCheckType().equals("")) {
          intfSubVoucherSchema.setCheckNo( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getCheckNo());
       }
       // With the rate fixed at "1", each destination amount equals its source amount after
       // rounding.
       intfSubVoucherSchema.setExchangeRate("1"); //设置银行存款汇率

       intfSubVoucherSchema.setRemark(strRemark);

       String strPayWay = ((PrpJpayRefDetailDto) payRefDetailVec.get(i)).getPayWay();
       // getBankSubVoucher sets the item code and may set the direction index, so it must run
       // after F25 and F29 are filled.
       intfSubVoucherSchema = getBankSubVoucher(dbpool,strPayWay, intfSubVoucherSchema);
       // A second pay-way character of "1" puts the fee on the debit side, except for "615". A pay
       // way shorter than two characters throws StringIndexOutOfBoundsException here.
       if (strPayWay.substring(1, 2).equals("1") && !strPayWay.equals("615")) { //借方
          intfSubVoucherSchema.setDebitSource( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).getPayRefFee() + "");
          double dblDebitDest = Double.parseDouble(intfSubVoucherSchema.getDebitSource()) * Double.parseDouble(intfSubVoucherSchema.getExchangeRate());
          // Rounds the product to 8 places first and then to 2. For example, 100.005 × 1 gives
          // 100.01 if Str.round rounds half up.
          dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
          intfSubVoucherSchema.setDebitDest(dblDebitDest +"");
       }
       else { //贷方
         // Refunds are written as a negative credit instead of a positive debit. For example, a
         // fee of 50 becomes a credit of -50.0.
         if (strPayWay.equals("615")) { //退款，金额取负
           intfSubVoucherSchema.setCreditSource( ( -1.0 * ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).
                                                 getPayRefFee()) + "");
         }
         else {
           intfSubVoucherSchema.setCreditSource( ( (PrpJpayRefDetailDto) payRefDetailVec.get(i)).
                                                 getPayRefFee() + "");
         }
         double dblCreditDest = Double.parseDouble(intfSubVoucherSchema.getCreditSource()) * Double.parseDouble(intfSubVoucherSchema.getExchangeRate());
         dblCreditDest = Str.round(Str.round(dblCreditDest, 8), 2);
         intfSubVoucherSchema.setCreditDest(dblCreditDest + "");
       }
       if (strPayWay.equals("420")) { //无单预收
         intfSubVoucherSchema.setRemark(strRemark + "无单预收");
       }

       iBLIntfSubVoucher.setArr(intfSubVoucherSchema);
     }
   }
  }

  /**
   * Adds a debit line on item "2115" for each payment whose Currency1 equals the voucher currency.
   * For type "1" and "2" vouchers, the payment's Currency1 must also equal its Currency2. A type
   * "0" voucher takes payments of that Currency1 even when their Currency2 differs.
   */
  private String genSubVoucher(DbPool dbpool, PrpJvoucherNoDto voucherNoDto,
                               String iPayRefNoType,
                               BLIntfSubVoucher iBLIntfSubVoucher) throws Exception {
    IntfSubVoucherSchema intfSubVoucherSchema = null;
    String strRemark = getRemarkByPayRefNoType(iPayRefNoType);

    String strItemCode = "2115";

    for (int i = 0; i < getReinsPaymenVec().size(); i++) {
       if ( ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1().equals( ( (PrpJvoucherNoDto) voucherNoDto).
          getCurrency2()) && ( ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1().equals( ( (
              PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency2()) || voucherNoDto.getVoucherType().equals("0") )) { //按结算币种生成
         // PlanFee goes through Str.chgStrZero before parsing, and the parsed amount is rounded to
         // 2 places as the debit source.
         double dblSource = Double.parseDouble(Str.chgStrZero(((PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getPlanFee() + "")); //源币
         intfSubVoucherSchema = new IntfSubVoucherSchema();
         intfSubVoucherSchema.setAccBookType(voucherNoDto.getAccBookType());
         intfSubVoucherSchema.setAccBookCode(voucherNoDto.getAccBookCode());
         intfSubVoucherSchema.setCenterCode(voucherNoDto.getCenterCode());
         intfSubVoucherSchema.setBranchCode(voucherNoDto.getBranchCode());
         intfSubVoucherSchema.setYearMonth(voucherNoDto.getYearMonth());
         intfSubVoucherSchema.setCurrency( ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getCurrency1());
         intfSubVoucherSchema.setF01( ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getClassCode()); //险类
         intfSubVoucherSchema.setF05( ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getRiskCode()); //险种
         intfSubVoucherSchema.setF22( ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getReinsCode()); //分保公司
         intfSubVoucherSchema.setF28( ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getComCode()); //分保管理机构
         intfSubVoucherSchema.setExchangeRate("1"); //设置汇率
         intfSubVoucherSchema.setItemCode(strItemCode);
         intfSubVoucherSchema.setDebitSource(Str.round(dblSource, 2) + "");
         double dblDebitDest = Double.parseDouble(intfSubVoucherSchema.getDebitSource()) * Double.parseDouble(intfSubVoucherSchema.getExchangeRate());
         dblDebitDest = Str.round(Str.round(dblDebitDest, 8), 2);
         intfSubVoucherSchema.setDebitDest(dblDebitDest + "");
         //摘要取第一条的分保公司，多条时追加“等”
         if (i == 0) {
           strRemark += "付" +
               ( (PrpJreinsPaymentDto) getReinsPaymenVec().get(i)).getReinsCode() +
               "分保账款";
         }
         else if (i == 1) {
           strRemark += "等";
         }
         intfSubVoucherSchema.setRemark(strRemark);
         iBLIntfSubVoucher.setArr(intfSubVoucherSchema);
       }
     }
    return strItemCode;
  }

  /**
   * Type codes other than "1" to "6" give an empty remark, and a null type throws
   * NullPointerException.
   */
  private String getRemarkByPayRefNoType(String iPayRefNoType) throws Exception {
    String strRemark = "";
    if (iPayRefNoType.equals("1") || iPayRefNoType.equals("2")) {
      strRemark = "收保费";
    }
    if (iPayRefNoType.equals("3")) {
      strRemark = "付手续费";
    }
    if (iPayRefNoType.equals("4")) {
      strRemark = "付赔款";
    }
    if (iPayRefNoType.equals("5")) {
      strRemark = "共保结算";
    }
    if (iPayRefNoType.equals("6")) {
      strRemark = "付分保账款";
    }
    return strRemark;
  }

  /**
   * Sums the destination debits and credits, rounded to 2 places. When they differ, it appends one
   * balancing line on item "2115". For example, debits of 100.00 and credits of 100.01 add a debit
   * line of 0.01 to both dest and source. An empty line set sums to 0 = 0 and returns before
   * getArr(0) is reached.
   */
  public void genForeignCurrency(BLIntfSubVoucher iBLIntfSubVoucher) throws
      UserException, Exception {
   double dblSumDebit = 0;
   double dblSumCredit = 0;
   double dblSumDebitS = 0;
   double dblSumCreditS = 0;
   for (int i = 0; i < iBLIntfSubVoucher.getSize(); i++) {
     // A line with a null or empty amount makes parseDouble throw, so every line must carry all
     // four amounts as number text.
     dblSumDebit += Double.parseDouble(iBLIntfSubVoucher.getArr(i).getDebitDest());
     dblSumCredit += Double.parseDouble(iBLIntfSubVoucher.getArr(i).getCreditDest());
     dblSumDebitS += Double.parseDouble(iBLIntfSubVoucher.getArr(i).getDebitSource());
     dblSumCreditS += Double.parseDouble(iBLIntfSubVoucher.getArr(i).getCreditSource());
   }

   dblSumDebit = Str.round(dblSumDebit, 2);
   dblSumCredit = Str.round(dblSumCredit, 2);
   // The comparison is exact, which works only because both sums were rounded to 2 places just
   // above.
   if (dblSumDebit == dblSumCredit) { //如果总的借方=贷方，没有尾差;
     return;
   }
   dblSumDebitS = Str.round(dblSumDebitS, 2);
   dblSumCreditS = Str.round(dblSumCreditS, 2);
   // dblSumDebit is reused to hold credits minus debits, so its sign picks the side of the
   // balancing line.
   dblSumDebit = dblSumCredit - dblSumDebit;
   //尾差放到2115科目上
   IntfSubVoucherSchema schema = new IntfSubVoucherSchema();
   // The new line starts from the first line's values through setSchema. The item code, direction
   // index, S01–S10 and DirectionOther are then overwritten so that the line posts only to "2115".
   schema.setSchema(iBLIntfSubVoucher.getArr(0));
   schema.setItemCode("2115");
   schema.setDirectionIdx("01/01/");
   schema.setS01("");
   schema.setS02("");
   schema.setS03("");
   schema.setS04("");
   schema.setS05("");
   schema.setS06("");
   schema.setS07("");
   schema.setS08("");
   schema.setS09("");
   schema.setS10("");
   schema.setDirectionOther("");
   // A positive difference means credits exceed debits, so the line goes to debit. The amount is
   // written as both source and dest, with no exchange rate applied.
   if (dblSumDebit > 0) { //差额在借方
     schema.setDebitDest(dblSumDebit + "");
     schema.setDebitSource(dblSumDebit + ""); //按目标币核算

     schema.setCreditDest("0");
     schema.setCreditSource("0"); //按目标币核算

   }
   else {
     // A negative difference is negated, so the credit amount is written as a positive number.
     dblSumDebit = dblSumDebit * -1;
     schema.setDebitDest("0");
     schema.setDebitSource("0"); //按目标币核算

     schema.setCreditDest(dblSumDebit + "");
     schema.setCreditSource(dblSumDebit + ""); //按目标币核算

   }
   iBLIntfSubVoucher.setArr(schema);
 }
 /**
 * 保存凭证，每张凭证单独提交事务
 */
  public void saveIntfVoucher(ArrayList iArrVoucher) throws Exception {
   BLIntfVoucher blIntfVoucher = null;
   for (int i = 0; i < iArrVoucher.size(); i++) {
     blIntfVoucher = (BLIntfVoucher) iArrVoucher.get(i);
     saveIntfVoucher(blIntfVoucher);
   }
 }
 /**
  * Opens a pool on "accountDataSource" for one transaction. Any exception rolls back and is
  * rethrown, and the pool is closed in finally.
  */
 public void saveIntfVoucher(BLIntfVoucher iBLIntfVoucher) throws Exception {
  DbPool dbpool = new DbPool();
  dbpool.open("accountDataSource");
  try {
    dbpool.beginTransaction();
    iBLIntfVoucher.saveIntfVoucher(dbpool);
    dbpool.commitTransaction();
  }
  catch (UserException ue) {
    dbpool.rollbackTransaction();
    throw ue;
  }
  catch (Exception e) {
   dbpool.rollbackTransaction();
   throw e;
  }
  finally {
    dbpool.close();
  }
 }

 /**
  * Shared state between transAccount and saveAccount. transAccount fills both fields, and
  * saveAccount reads them back through the getters.
  */
 private IntfMainVoucherDto    intfMainVoucherDto = null;
 /**
  * Never cleared, so calling transAccount again appends more lines to the ones already collected.
  */
 private Collection            intfSubVoucherCol  = new Vector();

 public IntfMainVoucherDto getIntfMainVoucherDto() {
   return intfMainVoucherDto;
 }

 public Collection getIntfSubVoucherCol() {
   return intfSubVoucherCol;
 }

 /**
  * 转账处理之前的相应计算
  * @param iAccBookType
  * @param iAccBookCode
  * @param iCenterCode
  * @param iBranchCode
  * @param iOperatorCode
  * @throws Exception
  */
 public void transAccount(String iAccBookType,
                          String iAccBookCode,
                          String iCenterCode,
                          String iBranchCode,
                          String iOperatorCode) throws Exception {
       //初始化各Facade类的对象
         BLPrtDartiItemFacade      blPrtDartiItemFacade        = new BLPrtDartiItemFacade();

         // Two facade queries supply the pending fee items and the item-mapping rows; no voucher
         // is saved here.
         BLPrpJreinsFeeItemFacade  reinsFeeItemFacade          = new BLPrpJreinsFeeItemFacade();
         //取得需要转账的全部记录
         Collection    reinsFeeColl   = reinsFeeItemFacade.queryReinsFeeCollections();

         //取得登记本套账类型对应的科目等相关信息
         Collection            dartiItemFacade      = blPrtDartiItemFacade.getReinsFeeConditions();

         Iterator dartIterator = null;
         PrpJreinsFeeItemDto       reinsFeeItemDto      = null;
         PrtDartiItemDto           dartiItemDto         = null;

         // Ensures the main voucher is built only from the first fee item, which sets its date and
         // year-month. If there are no fee items, intfMainVoucherDto keeps its previous value,
         // which starts as null.
         boolean                   isRead     =true;

         IntfSubVoucherDto         intfSubVoucherDto  = null;

         //循环全部取出的记录
         for(Iterator feeIterator = reinsFeeColl.iterator();feeIterator.hasNext();){
           //取得对象
           reinsFeeItemDto =(PrpJreinsFeeItemDto)feeIterator.next();

           // Takes characters 0–3 and 5–6 of AccDate, so a yyyy-MM-dd date becomes yyyyMM.
           String yearMonth = reinsFeeItemDto.getAccDate().subSequence(0,
               4) + "" + reinsFeeItemDto.getAccDate().subSequence(5, 7);
           //对mainVoucher各项属性赋值
           if(isRead == true){
              intfMainVoucherDto    = new IntfMainVoucherDto();
              intfMainVoucherDto.setVoucherDate(new DateTime(reinsFeeItemDto.getAccDate()));
              intfMainVoucherDto.setVoucherType("YW");
              intfMainVoucherDto.setGenerateWay("1");
              intfMainVoucherDto.setAuxNumber(0);
              intfMainVoucherDto.setOperatorBranch("00000000");
              intfMainVoucherDto.setVoucherFlag("1");
              intfMainVoucherDto.setAccBookType(iAccBookType);
              intfMainVoucherDto.setAccBookCode(iAccBookCode);
              intfMainVoucherDto.setCenterCode(iCenterCode);
              intfMainVoucherDto.setBranchCode(iBranchCode);
              intfMainVoucherDto.setOperatorCode(iOperatorCode);
              intfMainVoucherDto.setYearMonth(yearMonth);
              isRead    = false;
              System.out.println("VOucherDate:"+intfMainVoucherDto.getVoucherDate());

           }
           String strItemCode = "";
           String strItemFlag = "";
            //按账务类型、操作类型、合同类型和科目组合找出对应的记录
              for( dartIterator = dartiItemFacade.iterator();dartIterator.hasNext();){
                //取出对象
                 dartiItemDto = (PrtDartiItemDto)dartIterator.next();
               // The first mapping row that matches the fee item on account type, operation type,
               // treaty type and item code supplies the item code and the debit/credit flag.
               if(dartiItemDto.getAccType().equals(reinsFeeItemDto.getAccType()) &&
                     dartiItemDto.getOptType().equals(reinsFeeItemDto.getOptType()) &&
                     dartiItemDto.getTreatyType().equals(reinsFeeItemDto.getTreatyType()) &&
                     dartiItemDto.getAccItemCode().equals(reinsFeeItemDto.getItemCode())){
                    strItemCode =dartiItemDto.getItemCode() ;
                    strItemFlag =dartiItemDto.getItemFlag();
                    break;
                 }

            }//end of for
            //对SubVoucherDto 各属性赋值
          intfSubVoucherDto  = new IntfSubVoucherDto();
          intfSubVoucherDto.setVoucherDate(new DateTime(reinsFeeItemDto.getAccDate()));
          intfSubVoucherDto.setF01(reinsFeeItemDto.getClassCode());
          intfSubVoucherDto.setF05(reinsFeeItemDto.getRiskCode());
          intfSubVoucherDto.setF22(reinsFeeItemDto.getReinsCode());
          intfSubVoucherDto.setF26(iBranchCode);
          intfSubVoucherDto.setF28(reinsFeeItemDto.getComCode());
          intfSubVoucherDto.setRemark("转"+reinsFeeItemDto.getAccDate()+"的分保往来账款");
          intfSubVoucherDto.setCurrency(reinsFeeItemDto.getCurrency1());
          intfSubVoucherDto.setExchangeRate(1.0);
          intfSubVoucherDto.setDirectionCode("00");
          // The mapped code is split as elsewhere: characters 0–3 form the item code, and the text
          // from index 5 forms the direction index. With no matching row, the code stays empty and
          // substring throws StringIndexOutOfBoundsException. A code shorter than five characters
          // also throws.
          intfSubVoucherDto.setItemCode(strItemCode.substring(0,4));
          intfSubVoucherDto.setDirectionIdx(strItemCode.substring(5,strItemCode.length()));

          intfSubVoucherDto.setAccBookType(iAccBookType);
          intfSubVoucherDto.setAccBookCode(iAccBookCode);
          intfSubVoucherDto.setCenterCode(iCenterCode);
          intfSubVoucherDto.setBranchCode(iBranchCode);
          intfSubVoucherDto.setYearMonth(yearMonth) ;
          // Flag "D" posts the item value as a debit and any other flag posts it as a credit. The
          // same value is written as both dest and source, consistent with the rate of 1.0.
          if(strItemFlag.equals("D") ){
            intfSubVoucherDto.setDebitDest(reinsFeeItemDto.getItemValue());
            intfSubVoucherDto.setDebitSource(reinsFeeItemDto.getItemValue());
          }
          else{
            intfSubVoucherDto.setCreditDest(reinsFeeItemDto.getItemValue());
            intfSubVoucherDto.setCreditSource(reinsFeeItemDto.getItemValue());
          }
          intfSubVoucherCol.add(intfSubVoucherDto);
      }//end of for(Iterator feeIterator = reinsFeeColl.iterator();feeIterator.hasNext();)


 }//end of method transAccount

  /**
   * 保存转账信息
   * @param dbpool DbPool  连接池
   * @throws Exception
   */
  public void saveAccount(DbPool dbpool) throws Exception {

         // Must follow transAccount, because it reads the DTO and line collection built there. It
         // uses the caller's pool and opens no transaction of its own.
         BLIntfVoucher blIntfVoucher           = new BLIntfVoucher();
         BLPrpJreinsFeeAction blPrpJreinsFeeAction = new BLPrpJreinsFeeAction();
         BLIntfMainVoucher blIntfMainVoucher    = null;
         BLIntfSubVoucher  blIntfSubVoucher     = null;
         //获得该次共用一个VoucherNo的记录的List
          blIntfMainVoucher  = BLIntfMainVoucherFacade.transIntfMainVoucher(getIntfMainVoucherDto());
          blIntfSubVoucher = BLIntfMainVoucherFacade.transIntfSubVoucher(getIntfSubVoucherCol());



         blIntfVoucher.setBLIntfMainVoucher(blIntfMainVoucher);
         blIntfVoucher.setBLIntfSubVoucher(blIntfSubVoucher);
         // Each line is passed its own item code, unlike genIntfVoucher, which passes "2115" for
         // all lines. Suffix numbers are 1-based in collection order.
         for(int i=0;i<blIntfSubVoucher.getSize();i++){
           String strItemCode = blIntfSubVoucher.getArr(i).getItemCode();
           blIntfSubVoucher.getArr(i).setSuffixNo((i + 1) + "");
           blIntfSubVoucher.createRawArticle(dbpool, blIntfSubVoucher.getArr(i),  strItemCode);
         }
         // Only the first main record is checked. transAccount sets GenerateWay to "1", so
         // voucherComp runs for its output.
         if(blIntfMainVoucher.getArr(0).getGenerateWay().equals("1")){
           blIntfSubVoucher.voucherComp("101");
         }
         // Same order as in genIntfVoucher: balance the lines, order them, then save.
         genForeignCurrency(blIntfSubVoucher);

         blIntfSubVoucher.voucherOrder();
         blIntfVoucher.save(dbpool);

         //将生成的凭证号 set到DTO中
         getIntfMainVoucherDto().setVoucherNo(blIntfMainVoucher.getArr(0).getVoucherNo());
         //调用Action类中的方法为分保费的相关转记标志位赋值
         blPrpJreinsFeeAction.reWriteReinsFee(dbpool,getIntfMainVoucherDto());

  } //end of saveAccount

}
