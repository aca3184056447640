/*
 * Holds a record of 17 string fields for one entry keyed alongside a CenterCode, with a setter and
 * getter for each and a bulk copy from another instance. Each setter passes its argument through
 * Str.rightTrim, and each getter does so again on read; no field is reformatted, length-checked or
 * otherwise validated. setSchema copies all 17 fields through the source's getters, so it receives
 * normalised values. Instances keep only their own fields and need no particular order of calls.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable with an explicit serialVersionUID of 1, so serialization of these String fields
 * does not depend on a class fingerprint computed by the JVM.
 */
public class AccCurrObjectSchema  implements Serializable{
    private static final long serialVersionUID = 1L;
	//@Field 投资中心
    private String CenterCode;
    //@Field 投资对象类型
    private String CurrCodeType;
    //@Field 投资对象编码
    private String CurrentCode;
    //@Field 投资对象名称
    private String CurrentName;
    //@Field 证件类型
    private String IdType;
    //@Field 证件号码
    private String IdNo;
    //@Field 单位分支
    private String UnitBranch;
    //@Field 单位编码
    private String UnitCode;
    //@Field 职位
    private String Duty;
    //@Field 联系人
    private String Linkman;
    //@Field 开户行
    private String Bank;
    //@Field 银行账户
    private String AccountCode;
    //@Field 电话
    private String Tel;
    //@Field 地址
    private String Address;
    //@Field 关联标志
    private String RelaFlag;
    //@Field 备注
    private String Remark;
    //@Field 标记
    private String Flag;

  //@Constructor
  public AccCurrObjectSchema() {
    // All 17 fields start as the empty string rather than null, so getters and setSchema can be
    // used on a new instance before any setter runs.
    CenterCode = "";
    CurrCodeType = "";
    CurrentCode = "";
    CurrentName = "";
    IdType = "";
    IdNo = "";
    UnitBranch = "";
    UnitCode = "";
    Duty = "";
    Linkman = "";
    Bank = "";
    AccountCode = "";
    Tel = "";
    Address = "";
    RelaFlag = "";
    Remark = "";
    Flag = "";
  }

  //@Method
  public void setCenterCode(String aCenterCode) {
    // Input is normalised on entry. Code comparing against a stored value should use the getter's
    // result, which applies Str.rightTrim once more, rather than the raw argument.
    CenterCode = Str.rightTrim(aCenterCode);
  }

  public String getCenterCode() {
    return Str.rightTrim(CenterCode);
  }

  //@Method
  public void setCurrCodeType(String aCurrCodeType) {
    CurrCodeType = Str.rightTrim(aCurrCodeType);
  }

  public String getCurrCodeType() {
    return Str.rightTrim(CurrCodeType);
  }

  //@Method
  public void setCurrentCode(String aCurrentCode) {
    CurrentCode = Str.rightTrim(aCurrentCode);
  }

  public String getCurrentCode() {
    return Str.rightTrim(CurrentCode);
  }

  //@Method
  public void setCurrentName(String aCurrentName) {
    CurrentName = Str.rightTrim(aCurrentName);
  }

  public String getCurrentName() {
    return Str.rightTrim(CurrentName);
  }

  //@Method
  public void setIdType(String aIdType) {
    IdType = Str.rightTrim(aIdType);
  }

  public String getIdType() {
    return Str.rightTrim(IdType);
  }

  //@Method
  public void setIdNo(String aIdNo) {
    // Identity numbers, phone numbers, addresses and account codes are kept as free text; no
    // setter in this class checks their format or length, so callers own that validation.
    IdNo = Str.rightTrim(aIdNo);
  }

  public String getIdNo() {
    return Str.rightTrim(IdNo);
  }

  //@Method
  public void setUnitBranch(String aUnitBranch) {
    UnitBranch = Str.rightTrim(aUnitBranch);
  }

  public String getUnitBranch() {
    return Str.rightTrim(UnitBranch);
  }

  //@Method
  public void setUnitCode(String aUnitCode) {
    UnitCode = Str.rightTrim(aUnitCode);
  }

  public String getUnitCode() {
    return Str.rightTrim(UnitCode);
  }

  //@Method
  public void setDuty(String aDuty) {
    Duty = Str.rightTrim(aDuty);
  }

  public String getDuty() {
    return Str.rightTrim(Duty);
  }

  //@Method
  public void setLinkman(String aLinkman) {
    Linkman = Str.rightTrim(aLinkman);
  }

  public String getLinkman() {
    return Str.rightTrim(Linkman);
  }

  //@Method
  public void setBank(String aBank) {
    Bank = Str.rightTrim(aBank);
  }

  public String getBank() {
    return Str.rightTrim(Bank);
  }

  //@Method
  public void setAccountCode(String aAccountCode) {
    AccountCode = Str.rightTrim(aAccountCode);
  }

  public String getAccountCode() {
    return Str.rightTrim(AccountCode);
  }

  //@Method
  public void setTel(String aTel) {
    Tel = Str.rightTrim(aTel);
  }

  public String getTel() {
    return Str.rightTrim(Tel);
  }

  //@Method
  public void setAddress(String aAddress) {
    Address = Str.rightTrim(aAddress);
  }

  public String getAddress() {
    return Str.rightTrim(Address);
  }

  //@Method
  public void setRelaFlag(String aRelaFlag) {
    RelaFlag = Str.rightTrim(aRelaFlag);
  }

  public String getRelaFlag() {
    return Str.rightTrim(RelaFlag);
  }

  //@Method
  public void setRemark(String aRemark) {
    Remark = Str.rightTrim(aRemark);
  }

  public String getRemark() {
    return Str.rightTrim(Remark);
  }

  //@Method
  public void setFlag(String aFlag) {
    Flag = Str.rightTrim(aFlag);
  }

  public String getFlag() {
    return Str.rightTrim(Flag);
  }

  /**
   * 使用另外一个 AccCurrObjectSchema 对象给 Schema 赋值
   * @param: aAccCurrObjectSchema AccCurrObjectSchema
   **/
  public void setSchema(AccCurrObjectSchema aAccCurrObjectSchema) {
    // Each value is read through the source's getter and so arrives right-trimmed. A null argument
    // throws NullPointerException here, before any field of this instance is overwritten.
    CenterCode = aAccCurrObjectSchema.getCenterCode();
    CurrCodeType = aAccCurrObjectSchema.getCurrCodeType();
    CurrentCode = aAccCurrObjectSchema.getCurrentCode();
    CurrentName = aAccCurrObjectSchema.getCurrentName();
    IdType = aAccCurrObjectSchema.getIdType();
    IdNo = aAccCurrObjectSchema.getIdNo();
    UnitBranch = aAccCurrObjectSchema.getUnitBranch();
    UnitCode = aAccCurrObjectSchema.getUnitCode();
    Duty = aAccCurrObjectSchema.getDuty();
    Linkman = aAccCurrObjectSchema.getLinkman();
    Bank = aAccCurrObjectSchema.getBank();
    AccountCode = aAccCurrObjectSchema.getAccountCode();
    Tel = aAccCurrObjectSchema.getTel();
    Address = aAccCurrObjectSchema.getAddress();
    RelaFlag = aAccCurrObjectSchema.getRelaFlag();
    Remark = aAccCurrObjectSchema.getRemark();
    // After this last assignment every field mirrors the source's getter output, because there is
    // no partial-copy path. Later setter calls on either instance replace only that instance's own
    // field.
    Flag = aAccCurrObjectSchema.getFlag();
  }

}
