/*
 * Holds a record of eight string fields plus a creation timestamp. Unlike the other schema classes
 * here, its accessors store and return values exactly as given, with no trimming. setSchema copies
 * every field from another instance, and it copies the creation date by reference, so both
 * instances then point at the same DateTime object.
 */
package com.sylarix.account.schema;

import com.sylarix.sysframework.common.datatype.DateTime;

import java.io.Serializable;

/**
 * 再保分入分出账中间表
 */
public class AccReinsMonthTraceSchema implements Serializable{     

  /**
   * Fixes the serialization version; the static getter at the end of the class also returns it.
   */
  private static final long serialVersionUID = 1L;
  /* 业务信息 */  
  private String CenterCode = "";             /* 中心机构代码 */   
  private String AccBookType = "";            /* 账簿类型 */   
  private String AccBookCode = "";            /* 账簿代码 */   
  private String YearMonth = "";              /* 账务年月 */   
  private String AccMonthStat = "";           /* 月统计标志 */   
  private String ConvYearMonth = "";          /* 折算年月 */   
  private String NumOrder = "";               /* 重提顺序 */   
  /**
   * Created when the instance is built, so getCreateDate returns null only after setCreateDate or
   * setSchema has stored null.
   */
  private DateTime createDate = new DateTime();
  /* 管理信息 */  
  private String Flag = "";                   /* 状态标志*/   
   
  public void setSchema(AccReinsMonthTraceSchema iSchema) {  
    this.CenterCode = iSchema.getCenterCode();  
    this.AccBookType = iSchema.getAccBookType();  
    this.AccBookCode = iSchema.getAccBookCode();  
    this.YearMonth = iSchema.getYearMonth();  
    this.AccMonthStat = iSchema.getAccMonthStat();  
    this.ConvYearMonth = iSchema.getConvYearMonth();  
    this.NumOrder = iSchema.getNumOrder();  
    // Copies the reference, not a new DateTime. If DateTime is mutable, a change made through one
    // instance shows in the other.
    this.createDate = iSchema.getCreateDate();
    this.Flag = iSchema.getFlag(); 
      
  }

public String getCenterCode() {
	return CenterCode;
}

/**
 * These setters store the argument unchanged, including null and any trailing spaces. Values read
 * here may therefore differ from the trimmed values that the other schema classes return for the
 * same data.
 */
public void setCenterCode(String centerCode) {
	CenterCode = centerCode;
}

public String getAccBookType() {
	return AccBookType;
}

public void setAccBookType(String accBookType) {
	AccBookType = accBookType;
}

public String getAccBookCode() {
	return AccBookCode;
}

public void setAccBookCode(String accBookCode) {
	AccBookCode = accBookCode;
}

public String getYearMonth() {
	return YearMonth;
}

public void setYearMonth(String yearMonth) {
	YearMonth = yearMonth;
}

public String getAccMonthStat() {
	return AccMonthStat;
}

public void setAccMonthStat(String accMonthStat) {
	AccMonthStat = accMonthStat;
}

public String getConvYearMonth() {
	return ConvYearMonth;
}

public void setConvYearMonth(String convYearMonth) {
	ConvYearMonth = convYearMonth;
}

public String getNumOrder() {
	return NumOrder;
}

public void setNumOrder(String numOrder) {
	NumOrder = numOrder;
}

public String getFlag() {
	return Flag;
}

public void setFlag(String flag) {
	Flag = flag;
}

public DateTime getCreateDate() {
	return createDate;
}

public void setCreateDate(DateTime createDate) {
	this.createDate = createDate;
}

public static long getSerialVersionUID() {
	return serialVersionUID;
}
  
}
