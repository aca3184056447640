/*
 * Holds one voucher line and its write-off details as a serializable bean of string fields, each
 * starting from a default so none is null after construction. The voucher fields, CenterCode
 * through Flag, pass through Str.rightTrim both when stored and when read. VoucherDate instead
 * goes through ChgDate.toFormat and is cut to ten characters when stored. The write-off fields,
 * single and merged, are stored and returned exactly as given. setSchema copies every field of
 * another instance into this one through that instance's getters, so the source only has to be
 * filled first.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Two styles of accessor live side by side: the voucher group normalizes on every set and get, the
 * write-off group does not. A new field must pick one style and also be added to setSchema, or
 * copies will silently keep this instance's old value.
 */
public class AccSubVoucherWriteOffSchema implements Serializable {
    private String CenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String YearMonth = "";
    private String VoucherNo = "";
    private String SuffixNo = "";
    private String ItemCode = "";
    /**
     * F01 to F30 are thirty parallel string slots with identical accessor pairs, copied one by one
     * in setSchema; nothing in this class reads or combines them.
     */
    private String F01 = "";
    private String F02 = "";
    private String F03 = "";
    private String F04 = "";
    private String F05 = "";
    private String F06 = "";
    private String F07 = "";
    private String F08 = "";
    private String F09 = "";
    private String F10 = "";
    private String F11 = "";
    private String F12 = "";
    private String F13 = "";
    private String F14 = "";
    private String F15 = "";
    private String F16 = "";
    private String F17 = "";
    private String F18 = "";
    private String F19 = "";
    private String F20 = "";
    private String F21 = "";
    private String F22 = "";
    private String F23 = "";
    private String F24 = "";
    private String F25 = "";
    private String F26 = "";
    private String F27 = "";
    private String F28 = "";
    private String F29 = "";
    private String F30 = "";
    /**
     * DirectionIdx and DirectionOther are plain strings here; no value range is checked on set.
     */
    private String DirectionIdx = "";
    private String DirectionOther = "";
    private String Remark = "";
    private String CheckNo = "";
    private String Currency = "";
    /**
     * ExchangeRate starts as the string "1.0000" rather than empty, so a reader that never set it
     * still gets a parsable rate.
     */
    private String ExchangeRate = "1.0000";
    /**
     * The four amount fields start as "0" instead of empty, so getters return "0" for amounts
     * never set.
     */
    private String DebitSource = "0";
    private String CreditSource = "0";
    private String DebitDest = "0";
    private String CreditDest = "0";
    private String Flag = "";
    /**
     * Only setVoucherDate formats this field; setSchema assigns it directly from the source
     * getter.
     */
    private String VoucherDate = "";
    
    //单笔冲销
    private String WriteOffNo = "";
    /**
     * Write-off amounts default to "0" like the voucher amounts, but their accessors skip
     * Str.rightTrim, so a null or padded value passed in is kept and returned unchanged.
     */
    private String WriteOffSource= "0";
    private String WriteOffDest= "0";
    private String WriteOffOperatorCode = "";
    /**
     * Stored as given with no ChgDate formatting, unlike VoucherDate, so its length and layout
     * depend entirely on the caller.
     */
    private String WriteOffDate = "";
    private String WriteOffItemCode = "";
    private String WriteOffDebitCenterCode = "";
    private String WriteOffCreditCenterCode = "";
    
    //合并冲销
    private String WriteOffSumSource= "0";
    private String WriteOffSumDest= "0";
    private String WriteOffOperatorName= "";


  /**
   * Leaves every field at its declared default.
   */
  public AccSubVoucherWriteOffSchema() {
  }

  /**
   * Setter and getter both apply Str.rightTrim, so a value that reaches the field by another path,
   * such as setSchema, is still normalized again when read.
   */
  public void setCenterCode(String CenterCode) {
      this.CenterCode = Str.rightTrim(CenterCode);
  }
  public String getCenterCode() {
      return Str.rightTrim(this.CenterCode);
  }
  public void setAccBookType(String AccBookType) {
      this.AccBookType = Str.rightTrim(AccBookType);
  }
  public String getAccBookType() {
      return Str.rightTrim(this.AccBookType);
  }
  public void setAccBookCode(String AccBookCode) {
      this.AccBookCode = Str.rightTrim(AccBookCode);
  }
  public String getAccBookCode() {
      return Str.rightTrim(this.AccBookCode);
  }
  public void setYearMonth(String YearMonth) {
      this.YearMonth = Str.rightTrim(YearMonth);
  }
  public String getYearMonth() {
      return Str.rightTrim(this.YearMonth);
  }
  public void setVoucherNo(String VoucherNo) {
      this.VoucherNo = Str.rightTrim(VoucherNo);
  }
  public String getVoucherNo() {
      return Str.rightTrim(this.VoucherNo);
  }
  public void setSuffixNo(String SuffixNo) {
      this.SuffixNo = Str.rightTrim(SuffixNo);
  }
  public String getSuffixNo() {
      return Str.rightTrim(this.SuffixNo);
  }
  public void setItemCode(String ItemCode) {
      this.ItemCode = Str.rightTrim(ItemCode);
  }
  public String getItemCode() {
      return Str.rightTrim(this.ItemCode);
  }
  /**
   * Same set-and-get normalization as the voucher key fields; the other F slots repeat this pair
   * unchanged.
   */
  public void setF01(String F01) {
      this.F01 = Str.rightTrim(F01);
  }
  public String getF01() {
      return Str.rightTrim(this.F01);
  }
  public void setF02(String F02) {
      this.F02 = Str.rightTrim(F02);
  }
  public String getF02() {
      return Str.rightTrim(this.F02);
  }
  public void setF03(String F03) {
      this.F03 = Str.rightTrim(F03);
  }
  public String getF03() {
      return Str.rightTrim(this.F03);
  }
  public void setF04(String F04) {
      this.F04 = Str.rightTrim(F04);
  }
  public String getF04() {
      return Str.rightTrim(this.F04);
  }
  public void setF05(String F05) {
      this.F05 = Str.rightTrim(F05);
  }
  public String getF05() {
      return Str.rightTrim(this.F05);
  }
  public void setF06(String F06) {
      this.F06 = Str.rightTrim(F06);
  }
  public String getF06() {
      return Str.rightTrim(this.F06);
  }
  public void setF07(String F07) {
      this.F07 = Str.rightTrim(F07);
  }
  public String getF07() {
      return Str.rightTrim(this.F07);
  }
  public void setF08(String F08) {
      this.F08 = Str.rightTrim(F08);
  }
  public String getF08() {
      return Str.rightTrim(this.F08);
  }
  public void setF09(String F09) {
      this.F09 = Str.rightTrim(F09);
  }
  public String getF09() {
      return Str.rightTrim(this.F09);
  }
  public void setF10(String F10) {
      this.F10 = Str.rightTrim(F10);
  }
  public String getF10() {
      return Str.rightTrim(this.F10);
  }
  public void setF11(String F11) {
      this.F11 = Str.rightTrim(F11);
  }
  public String getF11() {
      return Str.rightTrim(this.F11);
  }
  public void setF12(String F12) {
      this.F12 = Str.rightTrim(F12);
  }
  public String getF12() {
      return Str.rightTrim(this.F12);
  }
  public void setF13(String F13) {
      this.F13 = Str.rightTrim(F13);
  }
  public String getF13() {
      return Str.rightTrim(this.F13);
  }
  public void setF14(String F14) {
      this.F14 = Str.rightTrim(F14);
  }
  public String getF14() {
      return Str.rightTrim(this.F14);
  }
  public void setF15(String F15) {
      this.F15 = Str.rightTrim(F15);
  }
  public String getF15() {
      return Str.rightTrim(this.F15);
  }
  public void setF16(String F16) {
      this.F16 = Str.rightTrim(F16);
  }
  public String getF16() {
      return Str.rightTrim(this.F16);
  }
  public void setF17(String F17) {
      this.F17 = Str.rightTrim(F17);
  }
  public String getF17() {
      return Str.rightTrim(this.F17);
  }
  public void setF18(String F18) {
      this.F18 = Str.rightTrim(F18);
  }
  public String getF18() {
      return Str.rightTrim(this.F18);
  }
  public void setF19(String F19) {
      this.F19 = Str.rightTrim(F19);
  }
  public String getF19() {
      return Str.rightTrim(this.F19);
  }
  public void setF20(String F20) {
      this.F20 = Str.rightTrim(F20);
  }
  public String getF20() {
      return Str.rightTrim(this.F20);
  }
  public void setF21(String F21) {
      this.F21 = Str.rightTrim(F21);
  }
  public String getF21() {
      return Str.rightTrim(this.F21);
  }
  public void setF22(String F22) {
      this.F22 = Str.rightTrim(F22);
  }
  public String getF22() {
      return Str.rightTrim(this.F22);
  }
  public void setF23(String F23) {
      this.F23 = Str.rightTrim(F23);
  }
  public String getF23() {
      return Str.rightTrim(this.F23);
  }
  public void setF24(String F24) {
      this.F24 = Str.rightTrim(F24);
  }
  public String getF24() {
      return Str.rightTrim(this.F24);
  }
  public void setF25(String F25) {
      this.F25 = Str.rightTrim(F25);
  }
  public String getF25() {
      return Str.rightTrim(this.F25);
  }
  public void setF26(String F26) {
      this.F26 = Str.rightTrim(F26);
  }
  public String getF26() {
      return Str.rightTrim(this.F26);
  }
  public void setF27(String F27) {
      this.F27 = Str.rightTrim(F27);
  }
  public String getF27() {
      return Str.rightTrim(this.F27);
  }
  public void setF28(String F28) {
      this.F28 = Str.rightTrim(F28);
  }
  public String getF28() {
      return Str.rightTrim(this.F28);
  }
  public void setF29(String F29) {
      this.F29 = Str.rightTrim(F29);
  }
  public String getF29() {
      return Str.rightTrim(this.F29);
  }
  public void setF30(String F30) {
      this.F30 = Str.rightTrim(F30);
  }
  public String getF30() {
      return Str.rightTrim(this.F30);
  }
  public void setDirectionIdx(String DirectionIdx) {
      this.DirectionIdx = Str.rightTrim(DirectionIdx);
  }
  public String getDirectionIdx() {
      return Str.rightTrim(this.DirectionIdx);
  }
  public void setDirectionOther(String DirectionOther) {
      this.DirectionOther = Str.rightTrim(DirectionOther);
  }
  public String getDirectionOther() {
      return Str.rightTrim(this.DirectionOther);
  }
  public void setRemark(String Remark) {
      this.Remark = Str.rightTrim(Remark);
  }
  public String getRemark() {
      return Str.rightTrim(this.Remark);
  }
  public void setCheckNo(String CheckNo) {
      this.CheckNo = Str.rightTrim(CheckNo);
  }
  public String getCheckNo() {
      return Str.rightTrim(this.CheckNo);
  }
  public void setCurrency(String Currency) {
      this.Currency = Str.rightTrim(Currency);
  }
  public String getCurrency() {
      return Str.rightTrim(this.Currency);
  }
  /**
   * Stores the rate as text with no numeric check, replacing the "1.0000" default with whatever
   * Str.rightTrim returns.
   */
  public void setExchangeRate(String ExchangeRate) {
      this.ExchangeRate = Str.rightTrim(ExchangeRate);
  }
  public String getExchangeRate() {
      return Str.rightTrim(this.ExchangeRate);
  }
  public void setDebitSource(String DebitSource) {
      this.DebitSource = Str.rightTrim(DebitSource);
  }
  public String getDebitSource() {
      return Str.rightTrim(this.DebitSource);
  }
  public void setCreditSource(String CreditSource) {
      this.CreditSource = Str.rightTrim(CreditSource);
  }
  public String getCreditSource() {
      return Str.rightTrim(this.CreditSource);
  }
  public void setDebitDest(String DebitDest) {
      this.DebitDest = Str.rightTrim(DebitDest);
  }
  public String getDebitDest() {
      return Str.rightTrim(this.DebitDest);
  }
  public void setCreditDest(String CreditDest) {
      this.CreditDest = Str.rightTrim(CreditDest);
  }
  public String getCreditDest() {
      return Str.rightTrim(this.CreditDest);
  }
  public void setFlag(String Flag) {
      this.Flag = Str.rightTrim(Flag);
  }
  public String getFlag() {
      return Str.rightTrim(this.Flag);
  }
  public void setVoucherDate(String VoucherDate) {
      // A fresh ChgDate is made on each call; no formatter state carries between calls.
      ChgDate chgDate = new ChgDate();
      // The parameter is overwritten with the formatted result, so the raw input is not kept
      // anywhere on this object.
      VoucherDate = chgDate.toFormat(VoucherDate);
      // A null or empty formatted value clears the field to "" and returns before substring, which
      // would otherwise fail on a null or short string.
      if (VoucherDate == null || VoucherDate.length() == 0){
          this.VoucherDate = "";
          return;
      }
      // Precondition: after trim the formatted value must hold at least ten characters, or
      // substring throws StringIndexOutOfBoundsException. Longer values are cut, e.g. a
      // 19-character formatted value keeps characters 0 to 9 and drops the last 9.
      this.VoucherDate = VoucherDate.trim().substring(0, 10);
  }
  public String getVoucherDate() {
    // Does not reformat; it returns the already cut value through Str.rightTrim.
    return Str.rightTrim(this.VoucherDate);
  }
  /**
   * Returns the raw field with no trimming, so it can return null if null was stored.
   */
  public String getWriteOffNo() {
		return WriteOffNo;
	}
	/**
	 * Assigns directly; nothing is trimmed or validated.
	 */
	public void setWriteOffNo(String writeOffNo) {
		WriteOffNo = writeOffNo;
	}
	public String getWriteOffSource() {
		return WriteOffSource;
	}
	public void setWriteOffSource(String writeOffSource) {
		WriteOffSource = writeOffSource;
	}
	public String getWriteOffDest() {
		return WriteOffDest;
	}
	public void setWriteOffDest(String writeOffDest) {
		WriteOffDest = writeOffDest;
	}
	public String getWriteOffOperatorCode() {
		return WriteOffOperatorCode;
	}
	public void setWriteOffOperatorCode(String writeOffOperatorCode) {
		WriteOffOperatorCode = writeOffOperatorCode;
	}
	
	/**
	 * Returns the date exactly as stored, in whatever layout the caller used.
	 */
	public String getWriteOffDate() {
		return WriteOffDate;
	}
	public void setWriteOffDate(String writeOffDate) {
		WriteOffDate = writeOffDate;
	}
    
    public String getWriteOffItemCode() {
		return WriteOffItemCode;
	}
	public void setWriteOffItemCode(String writeOffItemCode) {
		WriteOffItemCode = writeOffItemCode;
	}
	public String getWriteOffDebitCenterCode() {
		return WriteOffDebitCenterCode;
	}
	public void setWriteOffDebitCenterCode(String writeOffDebitCenterCode) {
		WriteOffDebitCenterCode = writeOffDebitCenterCode;
	}
	public String getWriteOffCreditCenterCode() {
		return WriteOffCreditCenterCode;
	}
	public void setWriteOffCreditCenterCode(String writeOffCreditCenterCode) {
		WriteOffCreditCenterCode = writeOffCreditCenterCode;
	}
	/**
	 * Merged total, kept as text and stored and returned without trimming, like the single
	 * write-off amounts.
	 */
	public String getWriteOffSumSource() {
		return WriteOffSumSource;
	}
	public void setWriteOffSumSource(String writeOffSumSource) {
		WriteOffSumSource = writeOffSumSource;
	}
	public String getWriteOffSumDest() {
		return WriteOffSumDest;
	}
	public void setWriteOffSumDest(String writeOffSumDest) {
		WriteOffSumDest = writeOffSumDest;
	}
	public String getWriteOffOperatorName() {
		return WriteOffOperatorName;
	}
	public void setWriteOffOperatorName(String writeOffOperatorName) {
		WriteOffOperatorName = writeOffOperatorName;
	}
	//Schema赋值
    public void setSchema(AccSubVoucherWriteOffSchema iSchema) {
        // Overwrites every field of this instance with the source's getter results; a null iSchema
        // throws NullPointerException at this first call before any field changes. Sharing the
        // returned String references is harmless because Strings are immutable.
        this.CenterCode = iSchema.getCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.SuffixNo = iSchema.getSuffixNo();
        this.ItemCode = iSchema.getItemCode();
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
        this.F30 = iSchema.getF30();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.DirectionOther = iSchema.getDirectionOther();
        this.Remark = iSchema.getRemark();
        this.CheckNo = iSchema.getCheckNo();
        this.Currency = iSchema.getCurrency();
        this.ExchangeRate = iSchema.getExchangeRate();
        this.DebitSource = iSchema.getDebitSource();
        this.CreditSource = iSchema.getCreditSource();
        this.DebitDest = iSchema.getDebitDest();
        this.CreditDest = iSchema.getCreditDest();
        this.Flag = iSchema.getFlag();
        // Assigned straight from the source getter, bypassing setVoucherDate, so no ChgDate
        // formatting or ten-character cut is applied here.
        this.VoucherDate = iSchema.getVoucherDate();
        //单笔冲销
        this.WriteOffNo = iSchema.getWriteOffNo();
        this.WriteOffSource = iSchema.getWriteOffSource();
        this.WriteOffDest = iSchema.getWriteOffDest();
        this.WriteOffOperatorCode = iSchema.getWriteOffOperatorCode();
        this.WriteOffDate = iSchema.getWriteOffDate();
        this.WriteOffItemCode = iSchema.getWriteOffItemCode();
        this.WriteOffDebitCenterCode = iSchema.getWriteOffDebitCenterCode();
        this.WriteOffCreditCenterCode = iSchema.getWriteOffCreditCenterCode();
        //合并冲销
        this.WriteOffSumSource = iSchema.getWriteOffSumSource();
        this.WriteOffSumDest = iSchema.getWriteOffSumDest();
        this.WriteOffOperatorName = iSchema.getWriteOffOperatorName(); 
   }
   
}
