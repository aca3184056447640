package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

//程序名称：PrpJpaymentSetSchema.java


public class PrpJpaymentSetSchema implements Serializable
{
 /**
  * Holds one settings row keyed by unit, company and setting code, all as Strings. The constructor
  * leaves every field as "", with no numeric default, and values are right-trimmed on both set and
  * get.
  */
 private String UnitType;
 private String UnitCode;
 private String ComCode;
 private String SettingCode;
 private String SettingName;
 private String SettingDate;
 private String ValueType;
 private String CodeValue;
 private String DefaultValue;
 private String MaxValue;
 private String ValidStatus;
 private String Remark;

 /**
  * Every field starts empty, including DefaultValue and MaxValue. Code that reads them as numbers
  * must handle "".
  */
 public PrpJpaymentSetSchema()
 {
  UnitType = "";
  UnitCode = "";
  ComCode = "";
  SettingCode = "";
  SettingName = "";
  SettingDate = "";
  ValueType = "";
  CodeValue = "";
  DefaultValue = "";
  MaxValue = "";
  ValidStatus = "";
  Remark = "";
 }

 /**
   * setUnitType() 赋值函数
   * @param   UnitType
   */
 public void setUnitType(String UnitType)
 {
  this.UnitType = Str.rightTrim(UnitType);
 }
 /**
   * getUnitType() 取值函数
   * @return   UnitType
   */
public String getUnitType()
{
  return Str.rightTrim(UnitType);
}
 /**
   * setUnitCode() 赋值函数
   * @param   UnitCode
   */
 public void setUnitCode(String UnitCode)
 {
  this.UnitCode = Str.rightTrim(UnitCode);
 }
 /**
   * getUnitCode() 取值函数
   * @return   UnitCode
   */
public String getUnitCode()
{
  return Str.rightTrim(UnitCode);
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
   * setSettingCode() 赋值函数
   * @param   SettingCode
   */
 public void setSettingCode(String SettingCode)
 {
  this.SettingCode = Str.rightTrim(SettingCode);
 }
 /**
   * getSettingCode() 取值函数
   * @return   SettingCode
   */
public String getSettingCode()
{
  return Str.rightTrim(SettingCode);
}
 /**
   * setSettingName() 赋值函数
   * @param   SettingName
   */
 public void setSettingName(String SettingName)
 {
  this.SettingName = Str.rightTrim(SettingName);
 }
 /**
   * getSettingName() 取值函数
   * @return   SettingName
   */
public String getSettingName()
{
  return Str.rightTrim(SettingName);
}
 /**
   * setSettingDate() 赋值函数
   * @param   SettingDate
   */
 public void setSettingDate(String SettingDate)
 {
  // The date is passed through ChgDate.toFormat first. A null or empty result clears SettingDate
  // to "". Any other result must be at least 10 characters after trim(), or substring throws and
  // the old value stays. Only the first 10 characters are kept, so anything after the date is
  // dropped.
  ChgDate fChgDate5 = new ChgDate();
  SettingDate = fChgDate5.toFormat(SettingDate);
  if (SettingDate == null || SettingDate.length() == 0)
    this.SettingDate = "";
  else
    this.SettingDate = SettingDate.trim().substring(0, 10);
 }
 /**
   * getSettingDate() 取值函数
   * @return   SettingDate
   */
public String getSettingDate()
{
  return Str.rightTrim(SettingDate);
}
 /**
   * setValueType() 赋值函数
   * @param   ValueType
   */
 public void setValueType(String ValueType)
 {
  this.ValueType = Str.rightTrim(ValueType);
 }
 /**
   * getValueType() 取值函数
   * @return   ValueType
   */
public String getValueType()
{
  return Str.rightTrim(ValueType);
}
 /**
   * setCodeValue() 赋值函数
   * @param   CodeValue
   */
 public void setCodeValue(String CodeValue)
 {
  this.CodeValue = Str.rightTrim(CodeValue);
 }
 /**
   * getCodeValue() 取值函数
   * @return   CodeValue
   */
public String getCodeValue()
{
  return Str.rightTrim(CodeValue);
}
 /**
   * setDefaultValue() 赋值函数
   * @param   DefaultValue
   */
 public void setDefaultValue(String DefaultValue)
 {
  this.DefaultValue = Str.rightTrim(DefaultValue);
 }
 /**
   * getDefaultValue() 取值函数
   * @return   DefaultValue
   */
public String getDefaultValue()
{
  return Str.rightTrim(DefaultValue);
}
 /**
   * setMaxValue() 赋值函数
   * @param   MaxValue
   */
 public void setMaxValue(String MaxValue)
 {
  // MaxValue is stored as text without being compared to DefaultValue or checked for a numeric
  // format.
  this.MaxValue = Str.rightTrim(MaxValue);
 }
 /**
   * getMaxValue() 取值函数
   * @return   MaxValue
   */
public String getMaxValue()
{
  return Str.rightTrim(MaxValue);
}
 /**
   * setValidStatus() 赋值函数
   * @param   ValidStatus
   */
 public void setValidStatus(String ValidStatus)
 {
  this.ValidStatus = Str.rightTrim(ValidStatus);
 }
 /**
   * getValidStatus() 取值函数
   * @return   ValidStatus
   */
public String getValidStatus()
{
  return Str.rightTrim(ValidStatus);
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
	/** 复制当前对象的数据
	 * this PrpJpaymentSetSchema
	 * @param iSchema 聚合Schema
	 */
	public void setSchema(PrpJpaymentSetSchema iSchema)
	{
		// Copies every field through the getters, so values are right-trimmed again, while
		// SettingDate keeps the source's already cut form. iSchema must not be null. A new field
		// must be added here too, or copies will keep their own old value for it.
		UnitType = iSchema.getUnitType();
		UnitCode = iSchema.getUnitCode();
		ComCode = iSchema.getComCode();
		SettingCode = iSchema.getSettingCode();
		SettingName = iSchema.getSettingName();
		SettingDate = iSchema.getSettingDate();
		ValueType = iSchema.getValueType();
		CodeValue = iSchema.getCodeValue();
		DefaultValue = iSchema.getDefaultValue();
		MaxValue = iSchema.getMaxValue();
		ValidStatus = iSchema.getValidStatus();
		Remark = iSchema.getRemark();
	}

}
