/*
 * Holds a record of 31 string fields, with a setter and getter for each and a bulk copy from
 * another instance. Every setter except setDealTime passes its argument through Str.rightTrim, and
 * every getter applies Str.rightTrim again on read, so values are normalised on the way in and
 * again on the way out. setDealTime instead reformats its input with ChgDate and keeps only a
 * fixed-length prefix. setSchema fills every field from another instance through that instance's
 * getters, so it receives the normalised values rather than the raw fields. Instances keep no
 * state beyond their own fields and need no particular order of calls.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, so Java object serialization can write and
 * read instances without custom handling.
 */
public class AccCorpusDealSchema implements Serializable{
    /**
     * Fixed at 1 rather than computed by the JVM from the class shape, so adding or removing a
     * field does not by itself make previously serialized instances fail the version check on
     * read.
     */
    private static final long serialVersionUID = 1L;
	//@Field 业务单号
    private String DealNo;
    //@Field 业务类型
    private String DealType;
    //@Field 投资中心
    private String CenterCode;
    //@Field 账本类型
    private String AccBookType;
    //@Field 账本编码
    private String AccBookCode;
    //@Field 项目编码
    private String CorpusCode;
    //@Field 项目名称
    private String CorpusName;
    //@Field 项目类型
    private String CorpusType;
    //@Field 市场标识
    private String MarketFlag;
    //@Field 持有目的编码
    private String HoldAim;
    //@Field 交易日期
    private String DealTime;
    //@Field 交易份/股数
    private String DealCount;
    //@Field 交易单价
    private String DealPrice;
    //@Field 交易本金
    private String DealMoney;
    //@Field 交易市值
    private String DealMarket;
    //@Field 待分配收益
    private String IncDividend;
    //@Field 成本
    private String Cost;
    //@Field 成本单价差
    private String DiffPrice;
    //@Field 总份数
    private String SumCount;
    //@Field 总成本
    private String SumCost;
    //@Field 分配未提取收益
    private String WithDrawDividend;
    //@Field 已实现收益
    private String ReceivedIvidend;
    //@Field 管理机构
    private String ComCode;
    //@Field 交易币种
    private String Currency;
    //@Field 支付方式
    private String PayWay;
    //@Field 银行账户
    private String AccountCode;
    //@Field 备注
    private String Remark;
    //@Field 凭证状态
    private String VoucherFlag;
    //@Field 凭证号
    private String VoucherNum;
    //@Field 年月
    private String YearMonth;
    //@Field 标记
    private String Flag;

  //@Constructor
  public AccCorpusDealSchema() {
    // All 31 fields start as the empty string rather than null, so a fresh instance can be read
    // through its getters or passed to setSchema before any setter runs, and no getter ever hands
    // null to Str.rightTrim.
    DealNo = "";
    DealType = "";
    CenterCode = "";
    AccBookType = "";
    AccBookCode = "";
    CorpusCode = "";
    CorpusName = "";
    CorpusType = "";
    MarketFlag = "";
    HoldAim = "";
    DealTime = "";
    DealCount = "";
    DealPrice = "";
    DealMoney = "";
    DealMarket = "";
    IncDividend = "";
    Cost = "";
    DiffPrice = "";
    SumCount = "";
    SumCost = "";
    WithDrawDividend = "";
    ReceivedIvidend = "";
    ComCode = "";
    Currency = "";
    PayWay = "";
    AccountCode = "";
    Remark = "";
    VoucherFlag = "";
    VoucherNum = "";
    YearMonth = "";
    Flag = "";
  }

  //@Method
  public void setDealNo(String aDealNo) {
    // Normalises on entry; every setter below follows this same pattern except setDealTime, so a
    // change to how values are normalised has to be made in each setter separately.
    DealNo = Str.rightTrim(aDealNo);
  }

  public String getDealNo() {
    // Normalises again on read, which matters for DealTime, whose setter bypasses Str.rightTrim;
    // the other getters repeat this pattern.
    return Str.rightTrim(DealNo);
  }

  //@Method
  public void setDealType(String aDealType) {
    DealType = Str.rightTrim(aDealType);
  }

  public String getDealType() {
    return Str.rightTrim(DealType);
  }

  //@Method
  public void setCenterCode(String aCenterCode) {
    CenterCode = Str.rightTrim(aCenterCode);
  }

  public String getCenterCode() {
    return Str.rightTrim(CenterCode);
  }

  //@Method
  public void setAccBookType(String aAccBookType) {
    AccBookType = Str.rightTrim(aAccBookType);
  }

  public String getAccBookType() {
    return Str.rightTrim(AccBookType);
  }

  //@Method
  public void setAccBookCode(String aAccBookCode) {
    AccBookCode = Str.rightTrim(aAccBookCode);
  }

  public String getAccBookCode() {
    return Str.rightTrim(AccBookCode);
  }

  //@Method
  public void setCorpusCode(String aCorpusCode) {
    CorpusCode = Str.rightTrim(aCorpusCode);
  }

  public String getCorpusCode() {
    return Str.rightTrim(CorpusCode);
  }

  //@Method
  public void setCorpusName(String aCorpusName) {
    CorpusName = Str.rightTrim(aCorpusName);
  }

  public String getCorpusName() {
    return Str.rightTrim(CorpusName);
  }

  //@Method
  public void setCorpusType(String aCorpusType) {
    CorpusType = Str.rightTrim(aCorpusType);
  }

  public String getCorpusType() {
    return Str.rightTrim(CorpusType);
  }

  //@Method
  public void setMarketFlag(String aMarketFlag) {
    MarketFlag = Str.rightTrim(aMarketFlag);
  }

  public String getMarketFlag() {
    return Str.rightTrim(MarketFlag);
  }

  //@Method
  public void setHoldAim(String aHoldAim) {
    HoldAim = Str.rightTrim(aHoldAim);
  }

  public String getHoldAim() {
    return Str.rightTrim(HoldAim);
  }

  //@Method
  public void setDealTime(String aDealTime) {
	  // A new ChgDate is created on every call, and its toFormat result replaces the argument, so
	  // the null and length checks below test the formatted value rather than the caller's raw
	  // input.
	  ChgDate getCurData = new ChgDate();
      aDealTime = getCurData.toFormat(aDealTime);	
    // keep only the date part (first 10 characters)
    if (aDealTime != null && aDealTime.length() != 0) {
        // Requires the formatted value to be at least 10 characters long after String.trim. A
        // shorter non-empty result, including one made only of spaces, makes substring throw
        // StringIndexOutOfBoundsException and leaves the previous DealTime in place. For a
        // 19-character formatted value, characters 0 through 9 are kept and the last 9 are
        // dropped.
        DealTime = aDealTime.trim().substring(0, 10);
    } else {
    	// A null or zero-length formatted value clears the field to empty instead of keeping the
    	// earlier value.
    	DealTime = "";
    }
  }

  public String getDealTime() {
    return Str.rightTrim(DealTime);
  }

  //@Method
  public void setDealCount(String aDealCount) {
    // Counts, prices and amounts are stored as text; nothing in this class parses or range-checks
    // them as numbers, so callers setting or reading them own any numeric validation.
    DealCount = Str.rightTrim(aDealCount);
  }

  public String getDealCount() {
    return Str.rightTrim(DealCount);
  }

  //@Method
  public void setDealPrice(String aDealPrice) {
    DealPrice = Str.rightTrim(aDealPrice);
  }

  public String getDealPrice() {
    return Str.rightTrim(DealPrice);
  }

  //@Method
  public void setDealMoney(String aDealMoney) {
    DealMoney = Str.rightTrim(aDealMoney);
  }

  public String getDealMoney() {
    return Str.rightTrim(DealMoney);
  }

  //@Method
  public void setDealMarket(String aDealMarket) {
    DealMarket = Str.rightTrim(aDealMarket);
  }

  public String getDealMarket() {
    return Str.rightTrim(DealMarket);
  }

  //@Method
  public void setIncDividend(String aIncDividend) {
    IncDividend = Str.rightTrim(aIncDividend);
  }

  public String getIncDividend() {
    return Str.rightTrim(IncDividend);
  }

  //@Method
  public void setCost(String aCost) {
    Cost = Str.rightTrim(aCost);
  }

  public String getCost() {
    return Str.rightTrim(Cost);
  }

  //@Method
  public void setDiffPrice(String aDiffPrice) {
    DiffPrice = Str.rightTrim(aDiffPrice);
  }

  public String getDiffPrice() {
    return Str.rightTrim(DiffPrice);
  }

  //@Method
  public void setSumCount(String aSumCount) {
    SumCount = Str.rightTrim(aSumCount);
  }

  public String getSumCount() {
    return Str.rightTrim(SumCount);
  }

  //@Method
  public void setSumCost(String aSumCost) {
    SumCost = Str.rightTrim(aSumCost);
  }

  public String getSumCost() {
    return Str.rightTrim(SumCost);
  }

  //@Method
  public void setWithDrawDividend(String aWithDrawDividend) {
    WithDrawDividend = Str.rightTrim(aWithDrawDividend);
  }

  public String getWithDrawDividend() {
    return Str.rightTrim(WithDrawDividend);
  }

  //@Method
  public void setReceivedIvidend(String aReceivedIvidend) {
    ReceivedIvidend = Str.rightTrim(aReceivedIvidend);
  }

  public String getReceivedIvidend() {
    return Str.rightTrim(ReceivedIvidend);
  }

  //@Method
  public void setComCode(String aComCode) {
    ComCode = Str.rightTrim(aComCode);
  }

  public String getComCode() {
    return Str.rightTrim(ComCode);
  }

  //@Method
  public void setCurrency(String aCurrency) {
    Currency = Str.rightTrim(aCurrency);
  }

  public String getCurrency() {
    return Str.rightTrim(Currency);
  }

  //@Method
  public void setPayWay(String aPayWay) {
    PayWay = Str.rightTrim(aPayWay);
  }

  public String getPayWay() {
    return Str.rightTrim(PayWay);
  }

  //@Method
  public void setAccountCode(String aAccountCode) {
    AccountCode = Str.rightTrim(aAccountCode);
  }

  public String getAccountCode() {
    return Str.rightTrim(AccountCode);
  }

  //@Method
  public void setRemark(String aRemark) {
    Remark = Str.rightTrim(aRemark);
  }

  public String getRemark() {
    return Str.rightTrim(Remark);
  }

  //@Method
  public void setVoucherFlag(String aVoucherFlag) {
    VoucherFlag = Str.rightTrim(aVoucherFlag);
  }

  public String getVoucherFlag() {
    return Str.rightTrim(VoucherFlag);
  }

  //@Method
  public void setVoucherNum(String aVoucherNum) {
    VoucherNum = Str.rightTrim(aVoucherNum);
  }

  public String getVoucherNum() {
    return Str.rightTrim(VoucherNum);
  }

  //@Method
  public void setYearMonth(String aYearMonth) {
    YearMonth = Str.rightTrim(aYearMonth);
  }

  public String getYearMonth() {
    return Str.rightTrim(YearMonth);
  }

  //@Method
  public void setFlag(String aFlag) {
    Flag = Str.rightTrim(aFlag);
  }

  public String getFlag() {
    return Str.rightTrim(Flag);
  }

  /**
   * 使用另外一个 AccCorpusDealSchema 对象给 Schema 赋值
   * @param: aAccCorpusDealSchema AccCorpusDealSchema
   **/
  public void setSchema(AccCorpusDealSchema aAccCorpusDealSchema) {
    // Each value is read through the source's getter, so it arrives already right-trimmed. A null
    // argument throws NullPointerException at this first call, before any field of this instance
    // has changed.
    DealNo = aAccCorpusDealSchema.getDealNo();
    DealType = aAccCorpusDealSchema.getDealType();
    CenterCode = aAccCorpusDealSchema.getCenterCode();
    AccBookType = aAccCorpusDealSchema.getAccBookType();
    AccBookCode = aAccCorpusDealSchema.getAccBookCode();
    CorpusCode = aAccCorpusDealSchema.getCorpusCode();
    CorpusName = aAccCorpusDealSchema.getCorpusName();
    CorpusType = aAccCorpusDealSchema.getCorpusType();
    MarketFlag = aAccCorpusDealSchema.getMarketFlag();
    HoldAim = aAccCorpusDealSchema.getHoldAim();
    // The source's DealTime is taken as it is stored, after trimming, without passing through
    // ChgDate again, so a value already cut to its prefix is not reformatted or shortened a second
    // time.
    DealTime = aAccCorpusDealSchema.getDealTime();
    DealCount = aAccCorpusDealSchema.getDealCount();
    DealPrice = aAccCorpusDealSchema.getDealPrice();
    DealMoney = aAccCorpusDealSchema.getDealMoney();
    DealMarket = aAccCorpusDealSchema.getDealMarket();
    IncDividend = aAccCorpusDealSchema.getIncDividend();
    Cost = aAccCorpusDealSchema.getCost();
    DiffPrice = aAccCorpusDealSchema.getDiffPrice();
    SumCount = aAccCorpusDealSchema.getSumCount();
    SumCost = aAccCorpusDealSchema.getSumCost();
    WithDrawDividend = aAccCorpusDealSchema.getWithDrawDividend();
    ReceivedIvidend = aAccCorpusDealSchema.getReceivedIvidend();
    ComCode = aAccCorpusDealSchema.getComCode();
    Currency = aAccCorpusDealSchema.getCurrency();
    PayWay = aAccCorpusDealSchema.getPayWay();
    AccountCode = aAccCorpusDealSchema.getAccountCode();
    Remark = aAccCorpusDealSchema.getRemark();
    VoucherFlag = aAccCorpusDealSchema.getVoucherFlag();
    VoucherNum = aAccCorpusDealSchema.getVoucherNum();
    YearMonth = aAccCorpusDealSchema.getYearMonth();
    // Every field is overwritten, with no partial copy; callers that want to keep some of this
    // instance's values must read them before calling. Later setter calls on either instance
    // replace only that instance's own field.
    Flag = aAccCorpusDealSchema.getFlag();
  }

}
