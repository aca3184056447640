/*
 * Holds seven trimmed string fields: center code, book type, book code, year-month, serial number,
 * maximum marker and data flag. Setters store Str.rightTrim of their argument and getters trim
 * again. setSchema copies another instance through its getters, and the class keeps no state
 * beyond these strings.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 回执-流水号关联表
 */
public class AccReceiptManageSchema implements Serializable{     


  /* 流水号信息 */  
  private String CenterCode = "";             /* 打印机构代码 */   
  private String AccBookType = "";            /* 账簿类型 */   
  private String AccBookCode = "";            /* 账簿代码 */   
  private String YearMonth = "";              /* 回执年月 */   
  /**
   * The serial number is text that is trimmed but never parsed, so incrementing it or comparing it
   * as a number has to happen outside this class.
   */
  private String VoucherNo = "";              /* 流水号 */   
  /**
   * MaxFlag is only stored and returned. Nothing in this class decides which record is the
   * maximum, so setting the marker correctly is left to whoever calls the setter.
   */
  private String MaxFlag = "";                /* 最大流水标记 */   
  private String Flag = "";                   /* 数据标志 */   
     
  public void setCenterCode(String CenterCode) {  
    this.CenterCode = Str.rightTrim(CenterCode);  
  }    
  public String getCenterCode() {  
    return Str.rightTrim(CenterCode);  
  }        
  public void setAccBookType(String AccBookType) {  
    this.AccBookType = Str.rightTrim(AccBookType);  
  }    
  public String getAccBookType() {  
    return Str.rightTrim(AccBookType);  
  }        
  public void setAccBookCode(String AccBookCode) {  
    this.AccBookCode = Str.rightTrim(AccBookCode);  
  }    
  public String getAccBookCode() {  
    return Str.rightTrim(AccBookCode);  
  }        
  public void setYearMonth(String YearMonth) {  
    this.YearMonth = Str.rightTrim(YearMonth);  
  }    
  public String getYearMonth() {  
    return Str.rightTrim(YearMonth);  
  }        
  public void setVoucherNo(String VoucherNo) {  
    this.VoucherNo = Str.rightTrim(VoucherNo);  
  }    
  public String getVoucherNo() {  
    return Str.rightTrim(VoucherNo);  
  }        
  public void setMaxFlag(String MaxFlag) {  
    this.MaxFlag = Str.rightTrim(MaxFlag);  
  }    
  public String getMaxFlag() {  
    return Str.rightTrim(MaxFlag);  
  }        
  public void setFlag(String Flag) {  
    this.Flag = Str.rightTrim(Flag);  
  }    
  public String getFlag() {  
    return Str.rightTrim(Flag);  
  }        
     
  /**
   * Overwrites all seven fields from iSchema using its trimmed getters. A null argument throws
   * NullPointerException before any assignment.
   */
  public void setSchema(AccReceiptManageSchema iSchema) {  
    this.CenterCode = iSchema.getCenterCode();  
    this.AccBookType = iSchema.getAccBookType();  
    this.AccBookCode = iSchema.getAccBookCode();  
    this.YearMonth = iSchema.getYearMonth();  
    this.VoucherNo = iSchema.getVoucherNo();  
    this.MaxFlag = iSchema.getMaxFlag();  
    this.Flag = iSchema.getFlag();  
  }  
}
