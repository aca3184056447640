package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

//程序名称：PrpJpayRefRecSchema.java


public class PrpJpayRefRecSchema implements Serializable
{
 /**
  * Each field holds one column of a pay or refund record as a String, and amounts and rates are
  * kept as text too. The constructor sets every field to a non-null value, so a new record can be
  * read before any setter runs. Every value goes through Str.rightTrim on the way in and again on
  * the way out, so trailing blanks never reach the caller.
  */
 private String CertiType;
 private String CertiNo;
 private String PolicyNo;
 private String SerialNo;
 private String PayRefReason;
 private String PayRefTimes;
 private String ClaimNo;
 private String ClassCode;
 private String RiskCode;
 private String ContractNo;
 private String AppliCode;
 private String AppliName;
 private String InsuredCode;
 private String InsuredName;
 private String StartDate;
 private String EndDate;
 private String ValidDate;
 private String PayNo;
 private String Currency1;
 private String PlanFee;
 private String PlanDate;
 private String ComCode;
 private String MakeCom;
 private String AgentCode;
 private String Handler1Code;
 private String HandlerCode;
 private String UnderWriteDate;
 private String CoinsFlag;
 private String CoinsCode;
 private String CoinsName;
 private String CoinsType;
 private String OperateDate;
 private String OperatorCode;
 private String OperateUnit;
 private String Currency2;
 private String ExchangeRate;
 private String PayRefFee;
 private String VisaCode;
 private String VisaName;
 private String VisaSerialNo;
 private String PrintDate;
 private String PrinterCode;
 private String VisaHandler;
 private String PayRefName;
 private String IdentifyType;
 private String IdentifyNumber;
 private String Remark;
 private String PayRefNo;
 private String PayRefDate;
 private String Flag;
 private String BusinessNature;
 private String OthFlag;
 private String TaxFee;
 private String LocationFlag;

 /**
  * Starts every field as the empty string, except TaxFee. A record that is never given a tax
  * amount reads back as "0", not as blank, so code that parses it as a number gets zero.
  */
 public PrpJpayRefRecSchema()
 {
  CertiType = "";
  CertiNo = "";
  PolicyNo = "";
  SerialNo = "";
  PayRefReason = "";
  PayRefTimes = "";
  ClaimNo = "";
  ClassCode = "";
  RiskCode = "";
  ContractNo = "";
  AppliCode = "";
  AppliName = "";
  InsuredCode = "";
  InsuredName = "";
  StartDate = "";
  EndDate = "";
  ValidDate = "";
  PayNo = "";
  Currency1 = "";
  PlanFee = "";
  PlanDate = "";
  ComCode = "";
  MakeCom = "";
  AgentCode = "";
  Handler1Code = "";
  HandlerCode = "";
  UnderWriteDate = "";
  CoinsFlag = "";
  CoinsCode = "";
  CoinsName = "";
  CoinsType = "";
  OperateDate = "";
  OperatorCode = "";
  OperateUnit = "";
  Currency2 = "";
  ExchangeRate = "";
  PayRefFee = "";
  VisaCode = "";
  VisaName = "";
  VisaSerialNo = "";
  PrintDate = "";
  PrinterCode = "";
  VisaHandler = "";
  PayRefName = "";
  IdentifyType = "";
  IdentifyNumber = "";
  Remark = "";
  PayRefNo = "";
  PayRefDate = "";
  Flag = "";
  BusinessNature = "";
  OthFlag = "";
  // The only non-empty default in the record. Keep it a parseable number if it is changed, since
  // every other amount here starts blank.
  TaxFee = "0";
  LocationFlag = "";
 }

 /**
   * setCertiType() 赋值函数
   * @param   CertiType
   */
 public void setCertiType(String CertiType)
 {
  // Plain text setters in this class all follow this pattern. They store the right-trimmed value
  // with no check on length, content or format.
  this.CertiType = Str.rightTrim(CertiType);
 }
 /**
   * getCertiType() 取值函数
   * @return   CertiType
   */
public String getCertiType()
{
  // Getters trim again, so a value assigned to the field directly, as setSchema does, still comes
  // back without trailing blanks.
  return Str.rightTrim(CertiType);
}
 /**
   * setCertiNo() 赋值函数
   * @param   CertiNo
   */
 public void setCertiNo(String CertiNo)
 {
  this.CertiNo = Str.rightTrim(CertiNo);
 }
 /**
   * getCertiNo() 取值函数
   * @return   CertiNo
   */
public String getCertiNo()
{
  return Str.rightTrim(CertiNo);
}
 /**
   * setPolicyNo() 赋值函数
   * @param   PolicyNo
   */
 public void setPolicyNo(String PolicyNo)
 {
  this.PolicyNo = Str.rightTrim(PolicyNo);
 }
 /**
   * getPolicyNo() 取值函数
   * @return   PolicyNo
   */
public String getPolicyNo()
{
  return Str.rightTrim(PolicyNo);
}
 /**
   * setSerialNo() 赋值函数
   * @param   SerialNo
   */
 public void setSerialNo(String SerialNo)
 {
  this.SerialNo = Str.rightTrim(SerialNo);
 }
 /**
   * getSerialNo() 取值函数
   * @return   SerialNo
   */
public String getSerialNo()
{
  return Str.rightTrim(SerialNo);
}
 /**
   * setPayRefReason() 赋值函数
   * @param   PayRefReason
   */
 public void setPayRefReason(String PayRefReason)
 {
  this.PayRefReason = Str.rightTrim(PayRefReason);
 }
 /**
   * getPayRefReason() 取值函数
   * @return   PayRefReason
   */
public String getPayRefReason()
{
  return Str.rightTrim(PayRefReason);
}
 /**
   * setPayRefTimes() 赋值函数
   * @param   PayRefTimes
   */
 public void setPayRefTimes(String PayRefTimes)
 {
  this.PayRefTimes = Str.rightTrim(PayRefTimes);
 }
 /**
   * getPayRefTimes() 取值函数
   * @return   PayRefTimes
   */
public String getPayRefTimes()
{
  return Str.rightTrim(PayRefTimes);
}
 /**
   * setClaimNo() 赋值函数
   * @param   ClaimNo
   */
 public void setClaimNo(String ClaimNo)
 {
  this.ClaimNo = Str.rightTrim(ClaimNo);
 }
 /**
   * getClaimNo() 取值函数
   * @return   ClaimNo
   */
public String getClaimNo()
{
  return Str.rightTrim(ClaimNo);
}
 /**
   * setClassCode() 赋值函数
   * @param   ClassCode
   */
 public void setClassCode(String ClassCode)
 {
  this.ClassCode = Str.rightTrim(ClassCode);
 }
 /**
   * getClassCode() 取值函数
   * @return   ClassCode
   */
public String getClassCode()
{
  return Str.rightTrim(ClassCode);
}
 /**
   * setRiskCode() 赋值函数
   * @param   RiskCode
   */
 public void setRiskCode(String RiskCode)
 {
  this.RiskCode = Str.rightTrim(RiskCode);
 }
 /**
   * getRiskCode() 取值函数
   * @return   RiskCode
   */
public String getRiskCode()
{
  return Str.rightTrim(RiskCode);
}
 /**
   * setContractNo() 赋值函数
   * @param   ContractNo
   */
 public void setContractNo(String ContractNo)
 {
  this.ContractNo = Str.rightTrim(ContractNo);
 }
 /**
   * getContractNo() 取值函数
   * @return   ContractNo
   */
public String getContractNo()
{
  return Str.rightTrim(ContractNo);
}
 /**
   * setAppliCode() 赋值函数
   * @param   AppliCode
   */
 public void setAppliCode(String AppliCode)
 {
  this.AppliCode = Str.rightTrim(AppliCode);
 }
 /**
   * getAppliCode() 取值函数
   * @return   AppliCode
   */
public String getAppliCode()
{
  return Str.rightTrim(AppliCode);
}
 /**
   * setAppliName() 赋值函数
   * @param   AppliName
   */
 public void setAppliName(String AppliName)
 {
  this.AppliName = Str.rightTrim(AppliName);
 }
 /**
   * getAppliName() 取值函数
   * @return   AppliName
   */
public String getAppliName()
{
  return Str.rightTrim(AppliName);
}
 /**
   * setInsuredCode() 赋值函数
   * @param   InsuredCode
   */
 public void setInsuredCode(String InsuredCode)
 {
  this.InsuredCode = Str.rightTrim(InsuredCode);
 }
 /**
   * getInsuredCode() 取值函数
   * @return   InsuredCode
   */
public String getInsuredCode()
{
  return Str.rightTrim(InsuredCode);
}
 /**
   * setInsuredName() 赋值函数
   * @param   InsuredName
   */
 public void setInsuredName(String InsuredName)
 {
  this.InsuredName = Str.rightTrim(InsuredName);
 }
 /**
   * getInsuredName() 取值函数
   * @return   InsuredName
   */
public String getInsuredName()
{
  return Str.rightTrim(InsuredName);
}
 /**
   * setStartDate() 赋值函数
   * @param   StartDate
   */
 public void setStartDate(String StartDate)
 {
  // Date setters in this class share this pattern. The input is first passed through
  // ChgDate.toFormat, and only that result is examined.
  ChgDate fChgDate1 = new ChgDate();
  StartDate = fChgDate1.toFormat(StartDate);
  // A null or empty formatted result clears the field to "" instead of keeping the old value. Any
  // other result must be at least 10 characters long after trim(), or substring(0, 10) throws
  // StringIndexOutOfBoundsException and the field keeps its previous value. A longer result keeps
  // only its first 10 characters. For example, a 19-character value drops its last 9 characters,
  // so any time part after the date is lost.
  if (StartDate == null || StartDate.length() == 0)
    this.StartDate = "";
  else
    this.StartDate = StartDate.trim().substring(0, 10);
 }
 /**
   * getStartDate() 取值函数
   * @return   StartDate
   */
public String getStartDate()
{
  return Str.rightTrim(StartDate);
}
 /**
   * setEndDate() 赋值函数
   * @param   EndDate
   */
 public void setEndDate(String EndDate)
 {
  // Same rule as setStartDate: the value is formatted by ChgDate, cleared when empty, and
  // otherwise cut to its first 10 characters.
  ChgDate fChgDate2 = new ChgDate();
  EndDate = fChgDate2.toFormat(EndDate);
  if (EndDate == null || EndDate.length() == 0)
    this.EndDate = "";
  else
    this.EndDate = EndDate.trim().substring(0, 10);
 }
 /**
   * getEndDate() 取值函数
   * @return   EndDate
   */
public String getEndDate()
{
  return Str.rightTrim(EndDate);
}
 /**
   * setValidDate() 赋值函数
   * @param   ValidDate
   */
 public void setValidDate(String ValidDate)
 {
  // Same rule as setStartDate. The formatted value must have at least 10 characters, or an empty
  // or null result clears the field.
  ChgDate fChgDate3 = new ChgDate();
  ValidDate = fChgDate3.toFormat(ValidDate);
  if (ValidDate == null || ValidDate.length() == 0)
    this.ValidDate = "";
  else
    this.ValidDate = ValidDate.trim().substring(0, 10);
 }
 /**
   * getValidDate() 取值函数
   * @return   ValidDate
   */
public String getValidDate()
{
  return Str.rightTrim(ValidDate);
}
 /**
   * setPayNo() 赋值函数
   * @param   PayNo
   */
 public void setPayNo(String PayNo)
 {
  this.PayNo = Str.rightTrim(PayNo);
 }
 /**
   * getPayNo() 取值函数
   * @return   PayNo
   */
public String getPayNo()
{
  return Str.rightTrim(PayNo);
}
 /**
   * setCurrency1() 赋值函数
   * @param   Currency1
   */
 public void setCurrency1(String Currency1)
 {
  this.Currency1 = Str.rightTrim(Currency1);
 }
 /**
   * getCurrency1() 取值函数
   * @return   Currency1
   */
public String getCurrency1()
{
  return Str.rightTrim(Currency1);
}
 /**
   * setPlanFee() 赋值函数
   * @param   PlanFee
   */
 public void setPlanFee(String PlanFee)
 {
  this.PlanFee = Str.rightTrim(PlanFee);
 }
 /**
   * getPlanFee() 取值函数
   * @return   PlanFee
   */
public String getPlanFee()
{
  return Str.rightTrim(PlanFee);
}
 /**
   * setPlanDate() 赋值函数
   * @param   PlanDate
   */
 public void setPlanDate(String PlanDate)
 {
  // Same 10-character cut as the other date setters. PlanDate is stored as formatted text, not as
  // a date object.
  ChgDate fChgDate5 = new ChgDate();
  PlanDate = fChgDate5.toFormat(PlanDate);
  if (PlanDate == null || PlanDate.length() == 0)
    this.PlanDate = "";
  else
    this.PlanDate = PlanDate.trim().substring(0, 10);
 }
 /**
   * getPlanDate() 取值函数
   * @return   PlanDate
   */
public String getPlanDate()
{
  return Str.rightTrim(PlanDate);
}
 /**
   * setComCode() 赋值函数
   * @param   ComCode
   */
 public void setComCode(String ComCode)
 {
  this.ComCode = Str.rightTrim(ComCode);
 }
 /**
   * getComCode() 取值函数
   * @return   ComCode
   */
public String getComCode()
{
  return Str.rightTrim(ComCode);
}
 /**
   * setMakeCom() 赋值函数
   * @param   MakeCom
   */
 public void setMakeCom(String MakeCom)
 {
  this.MakeCom = Str.rightTrim(MakeCom);
 }
 /**
   * getMakeCom() 取值函数
   * @return   MakeCom
   */
public String getMakeCom()
{
  return Str.rightTrim(MakeCom);
}
 /**
   * setAgentCode() 赋值函数
   * @param   AgentCode
   */
 public void setAgentCode(String AgentCode)
 {
  this.AgentCode = Str.rightTrim(AgentCode);
 }
 /**
   * getAgentCode() 取值函数
   * @return   AgentCode
   */
public String getAgentCode()
{
  return Str.rightTrim(AgentCode);
}
 /**
   * setHandler1Code() 赋值函数
   * @param   Handler1Code
   */
 public void setHandler1Code(String Handler1Code)
 {
  this.Handler1Code = Str.rightTrim(Handler1Code);
 }
 /**
   * getHandler1Code() 取值函数
   * @return   Handler1Code
   */
public String getHandler1Code()
{
  return Str.rightTrim(Handler1Code);
}
 /**
   * setHandlerCode() 赋值函数
   * @param   HandlerCode
   */
 public void setHandlerCode(String HandlerCode)
 {
  this.HandlerCode = Str.rightTrim(HandlerCode);
 }
 /**
   * getHandlerCode() 取值函数
   * @return   HandlerCode
   */
public String getHandlerCode()
{
  return Str.rightTrim(HandlerCode);
}
 /**
   * setUnderWriteDate() 赋值函数
   * @param   UnderWriteDate
   */
 public void setUnderWriteDate(String UnderWriteDate)
 {
  // Same rule as setStartDate, applied to UnderWriteDate.
  ChgDate fChgDate11 = new ChgDate();
  UnderWriteDate = fChgDate11.toFormat(UnderWriteDate);
  if (UnderWriteDate == null || UnderWriteDate.length() == 0)
    this.UnderWriteDate = "";
  else
    this.UnderWriteDate = UnderWriteDate.trim().substring(0, 10);
 }
 /**
   * getUnderWriteDate() 取值函数
   * @return   UnderWriteDate
   */
public String getUnderWriteDate()
{
  return Str.rightTrim(UnderWriteDate);
}
 /**
   * setCoinsFlag() 赋值函数
   * @param   CoinsFlag
   */
 public void setCoinsFlag(String CoinsFlag)
 {
  this.CoinsFlag = Str.rightTrim(CoinsFlag);
 }
 /**
   * getCoinsFlag() 取值函数
   * @return   CoinsFlag
   */
public String getCoinsFlag()
{
  return Str.rightTrim(CoinsFlag);
}
 /**
   * setCoinsCode() 赋值函数
   * @param   CoinsCode
   */
 public void setCoinsCode(String CoinsCode)
 {
  this.CoinsCode = Str.rightTrim(CoinsCode);
 }
 /**
   * getCoinsCode() 取值函数
   * @return   CoinsCode
   */
public String getCoinsCode()
{
  return Str.rightTrim(CoinsCode);
}
 /**
   * setCoinsName() 赋值函数
   * @param   CoinsName
   */
 public void setCoinsName(String CoinsName)
 {
  this.CoinsName = Str.rightTrim(CoinsName);
 }
 /**
   * getCoinsName() 取值函数
   * @return   CoinsName
   */
public String getCoinsName()
{
  return Str.rightTrim(CoinsName);
}
 /**
   * setCoinsType() 赋值函数
   * @param   CoinsType
   */
 public void setCoinsType(String CoinsType)
 {
  this.CoinsType = Str.rightTrim(CoinsType);
 }
 /**
   * getCoinsType() 取值函数
   * @return   CoinsType
   */
public String getCoinsType()
{
  return Str.rightTrim(CoinsType);
}
 /**
   * setOperateDate() 赋值函数
   * @param   OperateDate
   */
 public void setOperateDate(String OperateDate)
 {
  // Same rule as setStartDate, applied to OperateDate.
  ChgDate fChgDate15 = new ChgDate();
  OperateDate = fChgDate15.toFormat(OperateDate);
  if (OperateDate == null || OperateDate.length() == 0)
    this.OperateDate = "";
  else
    this.OperateDate = OperateDate.trim().substring(0, 10);
 }
 /**
   * getOperateDate() 取值函数
   * @return   OperateDate
   */
public String getOperateDate()
{
  return Str.rightTrim(OperateDate);
}
 /**
   * setOperatorCode() 赋值函数
   * @param   OperatorCode
   */
 public void setOperatorCode(String OperatorCode)
 {
  this.OperatorCode = Str.rightTrim(OperatorCode);
 }
 /**
   * getOperatorCode() 取值函数
   * @return   OperatorCode
   */
public String getOperatorCode()
{
  return Str.rightTrim(OperatorCode);
}
 /**
   * setOperateUnit() 赋值函数
   * @param   OperateUnit
   */
 public void setOperateUnit(String OperateUnit)
 {
  this.OperateUnit = Str.rightTrim(OperateUnit);
 }
 /**
   * getOperateUnit() 取值函数
   * @return   OperateUnit
   */
public String getOperateUnit()
{
  return Str.rightTrim(OperateUnit);
}
 /**
   * setCurrency2() 赋值函数
   * @param   Currency2
   */
 public void setCurrency2(String Currency2)
 {
  this.Currency2 = Str.rightTrim(Currency2);
 }
 /**
   * getCurrency2() 取值函数
   * @return   Currency2
   */
public String getCurrency2()
{
  return Str.rightTrim(Currency2);
}
 /**
   * setExchangeRate() 赋值函数
   * @param   ExchangeRate
   */
 public void setExchangeRate(String ExchangeRate)
 {
  this.ExchangeRate = Str.rightTrim(ExchangeRate);
 }
 /**
   * getExchangeRate() 取值函数
   * @return   ExchangeRate
   */
public String getExchangeRate()
{
  return Str.rightTrim(ExchangeRate);
}
 /**
   * setPayRefFee() 赋值函数
   * @param   PayRefFee
   */
 public void setPayRefFee(String PayRefFee)
 {
  this.PayRefFee = Str.rightTrim(PayRefFee);
 }
 /**
   * getPayRefFee() 取值函数
   * @return   PayRefFee
   */
public String getPayRefFee()
{
  return Str.rightTrim(PayRefFee);
}
 /**
   * setVisaCode() 赋值函数
   * @param   VisaCode
   */
 public void setVisaCode(String VisaCode)
 {
  this.VisaCode = Str.rightTrim(VisaCode);
 }
 /**
   * getVisaCode() 取值函数
   * @return   VisaCode
   */
public String getVisaCode()
{
  return Str.rightTrim(VisaCode);
}
 /**
   * setVisaName() 赋值函数
   * @param   VisaName
   */
 public void setVisaName(String VisaName)
 {
  this.VisaName = Str.rightTrim(VisaName);
 }
 /**
   * getVisaName() 取值函数
   * @return   VisaName
   */
public String getVisaName()
{
  return Str.rightTrim(VisaName);
}
 /**
   * setVisaSerialNo() 赋值函数
   * @param   VisaSerialNo
   */
 public void setVisaSerialNo(String VisaSerialNo)
 {
  this.VisaSerialNo = Str.rightTrim(VisaSerialNo);
 }
 /**
   * getVisaSerialNo() 取值函数
   * @return   VisaSerialNo
   */
public String getVisaSerialNo()
{
  return Str.rightTrim(
      VisaSerialNo);
}
 /**
   * setPrintDate() 赋值函数
   * @param   PrintDate
   */
 public void setPrintDate(String PrintDate)
 {
  // Same rule as setStartDate, applied to PrintDate.
  ChgDate fChgDate24 = new ChgDate();
  PrintDate = fChgDate24.toFormat(PrintDate);
  if (PrintDate == null || PrintDate.length() == 0)
    this.PrintDate = "";
  else
    this.PrintDate = PrintDate.trim().substring(0, 10);
 }
 /**
   * getPrintDate() 取值函数
   * @return   PrintDate
   */
public String getPrintDate()
{
  return Str.rightTrim(PrintDate);
}
 /**
   * setPrinterCode() 赋值函数
   * @param   PrinterCode
   */
 public void setPrinterCode(String PrinterCode)
 {
  this.PrinterCode = Str.rightTrim(PrinterCode);
 }
 /**
   * getPrinterCode() 取值函数
   * @return   PrinterCode
   */
public String getPrinterCode()
{
  return Str.rightTrim(PrinterCode);
}
 /**
   * setVisaHandler() 赋值函数
   * @param   VisaHandler
   */
 public void setVisaHandler(String VisaHandler)
 {
  this.VisaHandler = Str.rightTrim(VisaHandler);
 }
 /**
   * getVisaHandler() 取值函数
   * @return   VisaHandler
   */
public String getVisaHandler()
{
  return Str.rightTrim(VisaHandler);
}
 /**
   * setPayRefName() 赋值函数
   * @param   PayRefName
   */
 public void setPayRefName(String PayRefName)
 {
  this.PayRefName = Str.rightTrim(PayRefName);
 }
 /**
   * getPayRefName() 取值函数
   * @return   PayRefName
   */
public String getPayRefName()
{
  return Str.rightTrim(PayRefName);
}
 /**
   * setIdentifyType() 赋值函数
   * @param   IdentifyType
   */
 public void setIdentifyType(String IdentifyType)
 {
  this.IdentifyType = Str.rightTrim(IdentifyType);
 }
 /**
   * getIdentifyType() 取值函数
   * @return   IdentifyType
   */
public String getIdentifyType()
{
  return Str.rightTrim(IdentifyType);
}
 /**
   * setIdentifyNumber() 赋值函数
   * @param   IdentifyNumber
   */
 public void setIdentifyNumber(String IdentifyNumber)
 {
  this.IdentifyNumber = Str.rightTrim(IdentifyNumber);
 }
 /**
   * getIdentifyNumber() 取值函数
   * @return   IdentifyNumber
   */
public String getIdentifyNumber()
{
  return Str.rightTrim(
      IdentifyNumber);
}
 /**
   * setRemark() 赋值函数
   * @param   Remark
   */
 public void setRemark(String Remark)
 {
  this.Remark = Str.rightTrim(Remark);
 }
 /**
   * getRemark() 取值函数
   * @return   Remark
   */
public String getRemark()
{
  return Str.rightTrim(Remark);
}
 /**
   * setPayRefNo() 赋值函数
   * @param   PayRefNo
   */
 public void setPayRefNo(String PayRefNo)
 {
  this.PayRefNo = Str.rightTrim(PayRefNo);
 }
 /**
   * getPayRefNo() 取值函数
   * @return   PayRefNo
   */
public String getPayRefNo()
{
  return Str.rightTrim(PayRefNo);
}
 /**
   * setPayRefDate() 赋值函数
   * @param   PayRefDate
   */
 public void setPayRefDate(String PayRefDate)
 {
  // Same rule as setStartDate, applied to PayRefDate.
  ChgDate fChgDate36 = new ChgDate();
  PayRefDate = fChgDate36.toFormat(PayRefDate);
  if (PayRefDate == null || PayRefDate.length() == 0)
    this.PayRefDate = "";
  else
    this.PayRefDate = PayRefDate.trim().substring(0, 10);
 }
 /**
   * getPayRefDate() 取值函数
   * @return   PayRefDate
   */
public String getPayRefDate()
{
  return Str.rightTrim(PayRefDate);
}
 /**
   * setFlag() 赋值函数
   * @param   Flag
   */
 public void setFlag(String Flag)
 {
  this.Flag = Str.rightTrim(Flag);
 }
 /**
   * getFlag() 取值函数
   * @return   Flag
   */
public String getFlag()
{
  return Str.rightTrim(Flag);
}
 /**
   * getBusinessNature() 取值函数
   * @return   BusinessNature
   */
public String getBusinessNature()
{
  return Str.rightTrim(BusinessNature);
}
 /**
   * setBusinessNature() 赋值函数
   * @param   businessNature
   */
 public void setBusinessNature(String businessNature)
 {
  // The parameter name differs from the field, so no this-qualifier is needed. The behaviour
  // matches the other text setters.
  BusinessNature = Str.rightTrim(businessNature);
 }
 /**
   * getOthFlag() 取值函数
   * @return   OthFlag
   */
public String getOthFlag()
{
  return Str.rightTrim(OthFlag);
}
 /**
   * setOthFlag() 赋值函数
   * @param   othFlag
   */
 public void setOthFlag(String othFlag)
 {
  OthFlag = Str.rightTrim(othFlag);
 }
 /**
   * getTaxFee() 取值函数
   * @return   TaxFee
   */
public String getTaxFee()
{
  return Str.rightTrim(TaxFee);
}
 /**
   * setTaxFee() 赋值函数
   * @param   taxFee
   */
 public void setTaxFee(String taxFee)
 {
  // The setter does not enforce the "0" default. Passing an empty string stores an empty TaxFee,
  // which then reads back as blank.
  TaxFee = Str.rightTrim(taxFee);
 }
 /**
   * setLocationFlag() 赋值函数
   * @param   LocationFlag
   */
 public void setLocationFlag(String LocationFlag)
 {
  this.LocationFlag = Str.rightTrim(LocationFlag);
 }
 /**
   * getLocationFlag() 取值函数
   * @return   LocationFlag
   */
public String getLocationFlag()
{
  return Str.rightTrim(LocationFlag);
}
	/** 复制当前对象的数据
	 * this PrpJpayRefRecSchema
	 * @param iSchema 聚合Schema
	 */
	public void setSchema(PrpJpayRefRecSchema iSchema)
	{
		// Copies field by field through the getters, so each copied value is right-trimmed once
		// more. Date fields are taken as already formatted and are not passed through ChgDate or
		// the 10-character cut again. The copy runs in field order, and iSchema must not be null,
		// because the first getter call would throw before any field changes. Strings are shared
		// between the two objects, not duplicated, which is harmless because Java strings cannot
		// change. A field added to the class must also be added here, or copies will silently keep
		// their own old value for it.
		CertiType = iSchema.getCertiType();
		CertiNo = iSchema.getCertiNo();
		PolicyNo = iSchema.getPolicyNo();
		SerialNo = iSchema.getSerialNo();
		PayRefReason = iSchema.getPayRefReason();
		PayRefTimes = iSchema.getPayRefTimes();
		ClaimNo = iSchema.getClaimNo();
		ClassCode = iSchema.getClassCode();
		RiskCode = iSchema.getRiskCode();
		ContractNo = iSchema.getContractNo();
		AppliCode = iSchema.getAppliCode();
		AppliName = iSchema.getAppliName();
		InsuredCode = iSchema.getInsuredCode();
		InsuredName = iSchema.getInsuredName();
		StartDate = iSchema.getStartDate();
		EndDate = iSchema.getEndDate();
		ValidDate = iSchema.getValidDate();
		PayNo = iSchema.getPayNo();
		Currency1 = iSchema.getCurrency1();
		PlanFee = iSchema.getPlanFee();
		PlanDate = iSchema.getPlanDate();
		ComCode = iSchema.getComCode();
		MakeCom = iSchema.getMakeCom();
		AgentCode = iSchema.getAgentCode();
		Handler1Code = iSchema.getHandler1Code();
		HandlerCode = iSchema.getHandlerCode();
		UnderWriteDate = iSchema.getUnderWriteDate();
		CoinsFlag = iSchema.getCoinsFlag();
		CoinsCode = iSchema.getCoinsCode();
		CoinsName = iSchema.getCoinsName();
		CoinsType = iSchema.getCoinsType();
		OperateDate = iSchema.getOperateDate();
		OperatorCode = iSchema.getOperatorCode();
		OperateUnit = iSchema.getOperateUnit();
		Currency2 = iSchema.getCurrency2();
		ExchangeRate = iSchema.getExchangeRate();
		PayRefFee = iSchema.getPayRefFee();
		VisaCode = iSchema.getVisaCode();
		VisaName = iSchema.getVisaName();
		VisaSerialNo = iSchema.getVisaSerialNo();
		PrintDate = iSchema.getPrintDate();
		PrinterCode = iSchema.getPrinterCode();
		VisaHandler = iSchema.getVisaHandler();
		PayRefName = iSchema.getPayRefName();
		IdentifyType = iSchema.getIdentifyType();
		IdentifyNumber = iSchema.getIdentifyNumber();
		Remark = iSchema.getRemark();
		PayRefNo = iSchema.getPayRefNo();
		PayRefDate = iSchema.getPayRefDate();
		Flag = iSchema.getFlag();
		BusinessNature = iSchema.getBusinessNature();
		OthFlag = iSchema.getOthFlag();
		// TaxFee is copied as it stands on the source, so a source whose TaxFee was set to empty
		// overwrites the "0" default here.
		TaxFee = iSchema.getTaxFee();
		LocationFlag = iSchema.getLocationFlag();
	}

}
