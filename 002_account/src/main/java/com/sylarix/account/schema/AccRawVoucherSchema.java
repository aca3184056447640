/*
 * Holds one record as plain string fields, in four groups: business data, contract details in the
 * slots F01 to F30, operation data and management data. Other code fills the record field by field
 * or copies it wholesale from another instance. Each plain setter stores its argument after
 * Str.rightTrim, and each getter applies Str.rightTrim again, so every read goes through the same
 * trim whichever path wrote the field. The policy date is the only exception: its setter reformats
 * the text through ChgDate and keeps only the first ten characters. setSchema copies another
 * instance by calling that instance's getters, so the copy receives values that have already been
 * trimmed.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 记账中间表
 */
public class AccRawVoucherSchema implements Serializable{     
  /* 业务信息 */  
  private String SerialNo = "";               /* 流水号 */     
  /**
   * Every field starts as an empty string rather than null, so an instance that is never filled
   * holds no null references and its getters trim "".
   */
  private String AccBookType = "";            /* 账簿类型 */   
  private String VoucherSource = "";          /* 凭证来源 */   
  private String CenterCode = "";             /* 中心机构代码 */   
  private String ReceiptType = "";            /* 回执类型 */   
  private String ReceiptNo = "";              /* 回执序号 */   
  private String PolicyType1 = "";            /* 保险合同类型（保险期间类型）*/   
  private String PolicyType = "";             /* 保险合同类型（险种代码分段）*/   
  private String PolicyNo1 = "";              /* 保险合同号(合同唯一号) */   
  private String PolicyNo = "";               /* 保险合同号(保单号或投保单号) */   
  /**
   * This is the only field whose setter does more than trim: the value is reformatted through
   * ChgDate and cut to ten characters, so after that setter it holds either "" or exactly ten
   * characters.
   */
  private String PolicyDate = "";             /* 签单生效日期 */     
  private String PayWay = "";                 /* 支付方式 */   
  private String CheckNo = "";                /* 支票号码 */   
  private String AccountCode = "";            /* 科目代码 */   
  private String Currency = "";               /* 币种 */     
  /**
   * The rate and the amount on the next line are kept as text. Their setters only trim, so no
   * parsing, scaling or rounding happens here, and callers must convert them to numbers
   * themselves.
   */
  private String ExchangeRate = "";           /* 汇率 */     
  private String SumMoney = "";               /* 记账金额 */   
  private String ItemDesc = "";               /* 科目借贷标志 */     
  private String RelateReason = "";           /* 关联回执原因 */   
   
  /* 保险合同信息 */  
  private String F01 = "";                    /* 机构 */     
  /**
   * The slots F02 to F30, like F01, accept whatever code is passed in. Their meaning is given only
   * by the trailing notes, and no setter checks a value against any list.
   */
  private String F02 = "";                    /* 印花税区分*/  
  private String F03 = "";                    /* 共保方式*/  
  private String F04 = "";                    /* 再保方式*/  
  private String F05 = "";                    /* 再保性质*/  
  private String F06 = "";                    /* 险种*/  
  private String F07 = "";                    /* 保单责任关系*/  
  private String F08 = "";                    /* 直保业务企财险、货运险、工程险区分（险种）*/  
  private String F09 = "";                    /* 直保业务其他（险种）*/  
  private String F10 = "";                    /* 再保业务分入、分出*/  
  private String F11 = "";                    /* 直保业务号（印花税使用）*/  
  private String F12 = "";                    /* 业务大类*/  
  private String F13 = "";                    /* 溢缴区分*/  
  private String F14 = "";                    /* 溢缴性质*/  
  private String F15 = "";                    /* 溢缴余额方向（暂不使用）*/  
  private String F16 = "";                    /* 豁免税标记*/  
  private String F17 = "";                    /* 险种2（暂不使用）*/  
  private String F18 = "";                    /* 责任区分（暂不使用）*/  
  private String F19 = "";                    /* 类别（产险）*/  
  private String F20 = "";                    /* 是否保费自动暂存*/  
  private String F21 = "";                    /* 是否担保金*/  
  private String F22 = "";                    /* 是否支付续期保费*/  
  private String F23 = "";                    /* 是否支付部分续期保费*/  
  private String F24 = "";                    /* 续期保费暂存续保转入*/  
  private String F25 = "";                    /* 合同状态*/  
  private String F26 = "";                    /* 合同类型*/  
  private String F27 = "";                    /* 再保种类*/  
  private String F28 = "";                    /* 费用收入、支出*/  
  private String F29 = "";                    /* 营改增区分 */
  private String F30 = "";                    /* 是否借用公司额度*/
   
  /* 操作信息 */  
  private String RawUnit = "";                /* 录入组别 */   
  private String RawOper = "";                /* 录入人员 */   
  /* 管理信息 */  
  private String AccBookCode = "";            /* 账簿代码 */   
  private String ItemCode = "";               /* 摘要类型代码 */   
  private String VoucherYearMonth = "";       /* 凭证年月 */   
  private String VoucherNo = "";              /* 凭证号 */   
  private String SuffixNo1 = "";              /* 凭证内文编码 */   
  private String SuffixNo2 = "";              /* 凭证内文编码（明细）*/   
  private String VoucherFlag = "";            /* 凭证标志位 */   
  private String GeneUnit = "";               /* 生成组别 */   
  private String GeneOper = "";               /* 生成人员 */   
  private String Flag = "";                   /* 数据标志 */   
     
  /**
   * Trim-on-set followed by trim-on-get is the pattern that every later accessor pair repeats,
   * except the pair for PolicyDate. The stored text is therefore always the Str.rightTrim result
   * of the argument, never the raw argument.
   */
  public void setSerialNo(String SerialNo) {  
    this.SerialNo = Str.rightTrim(SerialNo);  
  }    
  /**
   * Trimming again on read means a field holding its "" default, or a value written by setSchema,
   * comes back through the same Str.rightTrim call as a value stored by the setter.
   */
  public String getSerialNo() {  
    return Str.rightTrim(SerialNo);  
  }        
  public void setAccBookType(String AccBookType) {  
    this.AccBookType = Str.rightTrim(AccBookType);  
  }    
  public String getAccBookType() {  
    return Str.rightTrim(AccBookType);  
  }        
  public void setVoucherSource(String VoucherSource) {  
    this.VoucherSource = Str.rightTrim(VoucherSource);  
  }    
  public String getVoucherSource() {  
    return Str.rightTrim(VoucherSource);  
  }        
  public void setCenterCode(String CenterCode) {  
    this.CenterCode = Str.rightTrim(CenterCode);  
  }    
  public String getCenterCode() {  
    return Str.rightTrim(CenterCode);  
  }        
  public void setReceiptType(String ReceiptType) {  
    this.ReceiptType = Str.rightTrim(ReceiptType);  
  }    
  public String getReceiptType() {  
    return Str.rightTrim(ReceiptType);  
  }        
  public void setReceiptNo(String ReceiptNo) {  
    this.ReceiptNo = Str.rightTrim(ReceiptNo);  
  }    
  public String getReceiptNo() {  
    return Str.rightTrim(ReceiptNo);  
  }        
  public void setPolicyType1(String PolicyType1) {  
    this.PolicyType1 = Str.rightTrim(PolicyType1);  
  }    
  public String getPolicyType1() {  
    return Str.rightTrim(PolicyType1);  
  }        
  public void setPolicyType(String PolicyType) {  
    this.PolicyType = Str.rightTrim(PolicyType);  
  }    
  public String getPolicyType() {  
    return Str.rightTrim(PolicyType);  
  }        
  public void setPolicyNo1(String PolicyNo1) {  
    this.PolicyNo1 = Str.rightTrim(PolicyNo1);  
  }    
  public String getPolicyNo1() {  
    return Str.rightTrim(PolicyNo1);  
  }        
  public void setPolicyNo(String PolicyNo) {  
    this.PolicyNo = Str.rightTrim(PolicyNo);  
  }    
  public String getPolicyNo() {  
    return Str.rightTrim(PolicyNo);  
  }        
  /**
   * Normalizes a policy date before storing it. The raw text goes through ChgDate.toFormat, and a
   * null or empty result clears the field to "" instead of raising an error.
   */
  public void setPolicyDate(String PolicyDate) {  
    ChgDate chgDate = new ChgDate();  
          
    // Reassigns the parameter so that the checks below test the formatted text, not the caller's
    // original input.
    PolicyDate = chgDate.toFormat(PolicyDate);  
    // The null test has to come first: with ||, length() is called only when the formatted value
    // is non-null.
    if(PolicyDate == null || PolicyDate.length() == 0)  
    	this.PolicyDate = "";  
    else  
    	this.PolicyDate = PolicyDate.trim().substring(0,10);   
  }    
  /**
   * The stored date already has either zero or ten characters after the setter, and this getter
   * passes it through the same trim as every other field.
   */
  public String getPolicyDate() {  
    return Str.rightTrim(PolicyDate);  
  }        
  public void setPayWay(String PayWay) {  
    this.PayWay = Str.rightTrim(PayWay);  
  }    
  public String getPayWay() {  
    return Str.rightTrim(PayWay);  
  }        
  public void setCheckNo(String CheckNo) {  
    this.CheckNo = Str.rightTrim(CheckNo);  
  }    
  public String getCheckNo() {  
    return Str.rightTrim(CheckNo);  
  }        
  public void setAccountCode(String AccountCode) {  
    this.AccountCode = Str.rightTrim(AccountCode);  
  }    
  public String getAccountCode() {  
    return Str.rightTrim(AccountCode);  
  }        
  /**
   * Currency and ExchangeRate are independent strings. Nothing here checks that a rate is present
   * when a currency is set, or the other way round.
   */
  public void setCurrency(String Currency) {  
    this.Currency = Str.rightTrim(Currency);  
  }    
  public String getCurrency() {  
    return Str.rightTrim(Currency);  
  }        
  public void setExchangeRate(String ExchangeRate) {  
    this.ExchangeRate = Str.rightTrim(ExchangeRate);  
  }    
  public String getExchangeRate() {  
    return Str.rightTrim(ExchangeRate);  
  }        
  /**
   * The amount is stored as text with whatever sign and decimal places the caller passed in.
   * Nothing in the class parses it, so any arithmetic needs a conversion by the caller.
   */
  public void setSumMoney(String SumMoney) {  
    this.SumMoney = Str.rightTrim(SumMoney);  
  }    
  public String getSumMoney() {  
    return Str.rightTrim(SumMoney);  
  }        
  /**
   * ItemDesc is free text after trimming. The setter does not restrict it to a fixed set of
   * values.
   */
  public void setItemDesc(String ItemDesc) {  
    this.ItemDesc = Str.rightTrim(ItemDesc);  
  }    
  public String getItemDesc() {  
    return Str.rightTrim(ItemDesc);  
  }        
  public void setRelateReason(String RelateReason) {  
    this.RelateReason = Str.rightTrim(RelateReason);  
  }    
  public String getRelateReason() {  
    return Str.rightTrim(RelateReason);  
  }        
  /**
   * The F01 to F30 accessors have no slot-specific handling, so giving a slot a new meaning needs
   * no change to these methods.
   */
  public void setF01(String F01) {  
    this.F01 = Str.rightTrim(F01);  
  }    
  public String getF01() {  
    return Str.rightTrim(F01);  
  }        
  public void setF02(String F02) {  
    this.F02 = Str.rightTrim(F02);  
  }    
  public String getF02() {  
    return Str.rightTrim(F02);  
  }        
  public void setF03(String F03) {  
    this.F03 = Str.rightTrim(F03);  
  }    
  public String getF03() {  
    return Str.rightTrim(F03);  
  }        
  public void setF04(String F04) {  
    this.F04 = Str.rightTrim(F04);  
  }    
  public String getF04() {  
    return Str.rightTrim(F04);  
  }        
  public void setF05(String F05) {  
    this.F05 = Str.rightTrim(F05);  
  }    
  public String getF05() {  
    return Str.rightTrim(F05);  
  }        
  public void setF06(String F06) {  
    this.F06 = Str.rightTrim(F06);  
  }    
  public String getF06() {  
    return Str.rightTrim(F06);  
  }        
  public void setF07(String F07) {  
    this.F07 = Str.rightTrim(F07);  
  }    
  public String getF07() {  
    return Str.rightTrim(F07);  
  }        
  public void setF08(String F08) {  
    this.F08 = Str.rightTrim(F08);  
  }    
  public String getF08() {  
    return Str.rightTrim(F08);  
  }        
  public void setF09(String F09) {  
    this.F09 = Str.rightTrim(F09);  
  }    
  public String getF09() {  
    return Str.rightTrim(F09);  
  }        
  public void setF10(String F10) {  
    this.F10 = Str.rightTrim(F10);  
  }    
  public String getF10() {  
    return Str.rightTrim(F10);  
  }        
  public void setF11(String F11) {  
    this.F11 = Str.rightTrim(F11);  
  }    
  public String getF11() {  
    return Str.rightTrim(F11);  
  }        
  public void setF12(String F12) {  
    this.F12 = Str.rightTrim(F12);  
  }    
  public String getF12() {  
    return Str.rightTrim(F12);  
  }        
  public void setF13(String F13) {  
    this.F13 = Str.rightTrim(F13);  
  }    
  public String getF13() {  
    return Str.rightTrim(F13);  
  }        
  public void setF14(String F14) {  
    this.F14 = Str.rightTrim(F14);  
  }    
  public String getF14() {  
    return Str.rightTrim(F14);  
  }        
  public void setF15(String F15) {  
    this.F15 = Str.rightTrim(F15);  
  }    
  public String getF15() {  
    return Str.rightTrim(F15);  
  }        
  public void setF16(String F16) {  
    this.F16 = Str.rightTrim(F16);  
  }    
  public String getF16() {  
    return Str.rightTrim(F16);  
  }        
  public void setF17(String F17) {  
    this.F17 = Str.rightTrim(F17);  
  }    
  public String getF17() {  
    return Str.rightTrim(F17);  
  }        
  public void setF18(String F18) {  
    this.F18 = Str.rightTrim(F18);  
  }    
  public String getF18() {  
    return Str.rightTrim(F18);  
  }        
  public void setF19(String F19) {  
    this.F19 = Str.rightTrim(F19);  
  }    
  public String getF19() {  
    return Str.rightTrim(F19);  
  }        
  public void setF20(String F20) {  
    this.F20 = Str.rightTrim(F20);  
  }    
  public String getF20() {  
    return Str.rightTrim(F20);  
  }        
  public void setF21(String F21) {  
    this.F21 = Str.rightTrim(F21);  
  }    
  public String getF21() {  
    return Str.rightTrim(F21);  
  }        
  public void setF22(String F22) {  
    this.F22 = Str.rightTrim(F22);  
  }    
  public String getF22() {  
    return Str.rightTrim(F22);  
  }        
  public void setF23(String F23) {  
    this.F23 = Str.rightTrim(F23);  
  }    
  public String getF23() {  
    return Str.rightTrim(F23);  
  }        
  public void setF24(String F24) {  
    this.F24 = Str.rightTrim(F24);  
  }    
  public String getF24() {  
    return Str.rightTrim(F24);  
  }        
  public void setF25(String F25) {  
    this.F25 = Str.rightTrim(F25);  
  }    
  public String getF25() {  
    return Str.rightTrim(F25);  
  }        
  public void setF26(String F26) {  
    this.F26 = Str.rightTrim(F26);  
  }    
  public String getF26() {  
    return Str.rightTrim(F26);  
  }        
  public void setF27(String F27) {  
    this.F27 = Str.rightTrim(F27);  
  }    
  public String getF27() {  
    return Str.rightTrim(F27);  
  }        
  public void setF28(String F28) {  
    this.F28 = Str.rightTrim(F28);  
  }    
  public String getF28() {  
    return Str.rightTrim(F28);  
  }        
  public void setF29(String F29) {  
    this.F29 = Str.rightTrim(F29);  
  }    
  public String getF29() {  
    return Str.rightTrim(F29);  
  }        
  public void setF30(String F30) {  
    this.F30 = Str.rightTrim(F30);  
  }    
  public String getF30() {  
    return Str.rightTrim(F30);  
  }        
  public void setRawUnit(String RawUnit) {  
    this.RawUnit = Str.rightTrim(RawUnit);  
  }    
  public String getRawUnit() {  
    return Str.rightTrim(RawUnit);  
  }        
  public void setRawOper(String RawOper) {  
    this.RawOper = Str.rightTrim(RawOper);  
  }    
  public String getRawOper() {  
    return Str.rightTrim(RawOper);  
  }        
  public void setAccBookCode(String AccBookCode) {  
    this.AccBookCode = Str.rightTrim(AccBookCode);  
  }    
  public String getAccBookCode() {  
    return Str.rightTrim(AccBookCode);  
  }        
  public void setItemCode(String ItemCode) {  
    this.ItemCode = Str.rightTrim(ItemCode);  
  }    
  public String getItemCode() {  
    return Str.rightTrim(ItemCode);  
  }        
  /**
   * The year-month is stored as given after trimming. No check ties it to PolicyDate or to a
   * calendar format.
   */
  public void setVoucherYearMonth(String VoucherYearMonth) {  
    this.VoucherYearMonth = Str.rightTrim(VoucherYearMonth);  
  }    
  public String getVoucherYearMonth() {  
    return Str.rightTrim(VoucherYearMonth);  
  }        
  public void setVoucherNo(String VoucherNo) {  
    this.VoucherNo = Str.rightTrim(VoucherNo);  
  }    
  public String getVoucherNo() {  
    return Str.rightTrim(VoucherNo);  
  }        
  /**
   * SuffixNo1 and SuffixNo2 are independent, so setting one does not reset or renumber the other.
   */
  public void setSuffixNo1(String SuffixNo1) {  
    this.SuffixNo1 = Str.rightTrim(SuffixNo1);  
  }    
  public String getSuffixNo1() {  
    return Str.rightTrim(SuffixNo1);  
  }        
  public void setSuffixNo2(String SuffixNo2) {  
    this.SuffixNo2 = Str.rightTrim(SuffixNo2);  
  }    
  public String getSuffixNo2() {  
    return Str.rightTrim(SuffixNo2);  
  }        
  public void setVoucherFlag(String VoucherFlag) {  
    this.VoucherFlag = Str.rightTrim(VoucherFlag);  
  }    
  public String getVoucherFlag() {  
    return Str.rightTrim(VoucherFlag);  
  }        
  public void setGeneUnit(String GeneUnit) {  
    this.GeneUnit = Str.rightTrim(GeneUnit);  
  }    
  public String getGeneUnit() {  
    return Str.rightTrim(GeneUnit);  
  }        
  public void setGeneOper(String GeneOper) {  
    this.GeneOper = Str.rightTrim(GeneOper);  
  }    
  public String getGeneOper() {  
    return Str.rightTrim(GeneOper);  
  }        
  /**
   * Flag is separate from VoucherFlag above, and updating one leaves the other untouched.
   */
  public void setFlag(String Flag) {  
    this.Flag = Str.rightTrim(Flag);  
  }    
  public String getFlag() {  
    return Str.rightTrim(Flag);  
  }        
     
  /**
   * Overwrites every field of this instance with the values from iSchema. A null argument throws
   * NullPointerException at the first getter call, before any field has changed.
   */
  public void setSchema(AccRawVoucherSchema iSchema) {  
    // Reads through the getters rather than the fields, so each copied value is trimmed. Strings
    // are immutable, so later setter calls on either object do not affect the other.
    this.SerialNo = iSchema.getSerialNo();  
    this.AccBookType = iSchema.getAccBookType();  
    this.VoucherSource = iSchema.getVoucherSource();  
    this.CenterCode = iSchema.getCenterCode();  
    this.ReceiptType = iSchema.getReceiptType();  
    this.ReceiptNo = iSchema.getReceiptNo();  
    this.PolicyType1 = iSchema.getPolicyType1();  
    this.PolicyType = iSchema.getPolicyType();  
    this.PolicyNo1 = iSchema.getPolicyNo1();  
    this.PolicyNo = iSchema.getPolicyNo();  
    // The date is copied as the source already stores it, not passed back through setPolicyDate.
    // ChgDate is therefore not applied a second time, and copying cannot trigger the substring
    // failure.
    this.PolicyDate = iSchema.getPolicyDate();  
    this.PayWay = iSchema.getPayWay();  
    this.CheckNo = iSchema.getCheckNo();  
    this.AccountCode = iSchema.getAccountCode();  
    this.Currency = iSchema.getCurrency();  
    this.ExchangeRate = iSchema.getExchangeRate();  
    this.SumMoney = iSchema.getSumMoney();  
    this.ItemDesc = iSchema.getItemDesc();  
    this.RelateReason = iSchema.getRelateReason();  
    this.F01 = iSchema.getF01();  
    this.F02 = iSchema.getF02();  
    this.F03 = iSchema.getF03();  
    this.F04 = iSchema.getF04();  
    this.F05 = iSchema.getF05();  
    this.F06 = iSchema.getF06();  
    this.F07 = iSchema.getF07();  
    this.F08 = iSchema.getF08();  
    this.F09 = iSchema.getF09();  
    this.F10 = iSchema.getF10();  
    this.F11 = iSchema.getF11();  
    this.F12 = iSchema.getF12();  
    this.F13 = iSchema.getF13();  
    this.F14 = iSchema.getF14();  
    this.F15 = iSchema.getF15();  
    this.F16 = iSchema.getF16();  
    this.F17 = iSchema.getF17();  
    this.F18 = iSchema.getF18();  
    this.F19 = iSchema.getF19();  
    this.F20 = iSchema.getF20();  
    this.F21 = iSchema.getF21();  
    this.F22 = iSchema.getF22();  
    this.F23 = iSchema.getF23();  
    this.F24 = iSchema.getF24();  
    this.F25 = iSchema.getF25();  
    this.F26 = iSchema.getF26();  
    this.F27 = iSchema.getF27();  
    this.F28 = iSchema.getF28();  
    this.F29 = iSchema.getF29();  
    // The slots are copied one per line. A field added to the class must also be added to this
    // list, or setSchema leaves it at this instance's current value.
    this.F30 = iSchema.getF30();  
    this.RawUnit = iSchema.getRawUnit();  
    this.RawOper = iSchema.getRawOper();  
    this.AccBookCode = iSchema.getAccBookCode();  
    this.ItemCode = iSchema.getItemCode();  
    this.VoucherYearMonth = iSchema.getVoucherYearMonth();  
    this.VoucherNo = iSchema.getVoucherNo();  
    this.SuffixNo1 = iSchema.getSuffixNo1();  
    this.SuffixNo2 = iSchema.getSuffixNo2();  
    this.VoucherFlag = iSchema.getVoucherFlag();  
    this.GeneUnit = iSchema.getGeneUnit();  
    this.GeneOper = iSchema.getGeneOper();  
    this.Flag = iSchema.getFlag();  
  }  
}
