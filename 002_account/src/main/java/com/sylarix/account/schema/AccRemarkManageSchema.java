/*
 * Holds four trimmed string fields that link a center code to a remark code and remark name, plus
 * a data flag. Setters store Str.rightTrim of their argument, getters trim again, and setSchema
 * copies another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 摘要类型-摘要代码关联表
 */
public class AccRemarkManageSchema implements Serializable{     

  /* 机构信息 */  
  private String CenterCode = "";             /* 中心机构代码 */   
  private String RemarkCode = "";             /* 摘要代码 */   
  private String RemarkName = "";             /* 摘要名称 */   
  private String Flag = "";                   /* 数据标志 */   
     
  /**
   * Every field starts as "", so an unfilled instance returns trimmed empty strings rather than
   * null.
   */
  public void setCenterCode(String CenterCode) {  
    this.CenterCode = Str.rightTrim(CenterCode);  
  }    
  public String getCenterCode() {  
    return Str.rightTrim(CenterCode);  
  }        
  public void setRemarkCode(String RemarkCode) {  
    this.RemarkCode = Str.rightTrim(RemarkCode);  
  }    
  public String getRemarkCode() {  
    return Str.rightTrim(RemarkCode);  
  }        
  public void setRemarkName(String RemarkName) {  
    this.RemarkName = Str.rightTrim(RemarkName);  
  }    
  public String getRemarkName() {  
    return Str.rightTrim(RemarkName);  
  }        
  public void setFlag(String Flag) {  
    this.Flag = Str.rightTrim(Flag);  
  }    
  public String getFlag() {  
    return Str.rightTrim(Flag);  
  }        
     
  /**
   * Overwrites all four fields from iSchema. A null argument throws NullPointerException before
   * any field has changed.
   */
  public void setSchema(AccRemarkManageSchema iSchema) {  
    this.CenterCode = iSchema.getCenterCode();  
    this.RemarkCode = iSchema.getRemarkCode();  
    this.RemarkName = iSchema.getRemarkName();  
    this.Flag = iSchema.getFlag();  
  }  
}
