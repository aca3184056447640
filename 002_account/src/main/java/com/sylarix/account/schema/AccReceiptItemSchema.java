/*
 * Holds five string fields: voucher source, receipt type, receipt name, receipt flag and data
 * flag. It uses the same trim-on-set and trim-on-get accessors as the other schema classes here,
 * and setSchema copies another instance field by field through that instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 回执-摘要关联表
 */
public class AccReceiptItemSchema implements Serializable{     

  /* 回执信息 */  
  private String VoucherSource = "";          /* 凭证来源 */   
  private String ReceiptType = "";            /* 回执类型 */   
  private String ReceiptName = "";            /* 回执名称 */   
  private String ReceiptFlag = "";            /* 回执标志位 */   
  private String Flag = "";                   /* 数据标志 */   
     
  /**
   * Each setter stores the Str.rightTrim result and each getter trims again, so a read always
   * returns trimmed text, including for fields still holding their "" default.
   */
  public void setVoucherSource(String VoucherSource) {  
    this.VoucherSource = Str.rightTrim(VoucherSource);  
  }    
  public String getVoucherSource() {  
    return Str.rightTrim(VoucherSource);  
  }        
  public void setReceiptType(String ReceiptType) {  
    this.ReceiptType = Str.rightTrim(ReceiptType);  
  }    
  public String getReceiptType() {  
    return Str.rightTrim(ReceiptType);  
  }        
  public void setReceiptName(String ReceiptName) {  
    this.ReceiptName = Str.rightTrim(ReceiptName);  
  }    
  public String getReceiptName() {  
    return Str.rightTrim(ReceiptName);  
  }        
  public void setReceiptFlag(String ReceiptFlag) {  
    this.ReceiptFlag = Str.rightTrim(ReceiptFlag);  
  }    
  public String getReceiptFlag() {  
    return Str.rightTrim(ReceiptFlag);  
  }        
  public void setFlag(String Flag) {  
    this.Flag = Str.rightTrim(Flag);  
  }    
  public String getFlag() {  
    return Str.rightTrim(Flag);  
  }        
     
  /**
   * Overwrites all five fields from iSchema. A null argument throws NullPointerException before
   * any field has changed.
   */
  public void setSchema(AccReceiptItemSchema iSchema) {  
    this.VoucherSource = iSchema.getVoucherSource();  
    this.ReceiptType = iSchema.getReceiptType();  
    this.ReceiptName = iSchema.getReceiptName();  
    this.ReceiptFlag = iSchema.getReceiptFlag();  
    this.Flag = iSchema.getFlag();  
  }  
}
