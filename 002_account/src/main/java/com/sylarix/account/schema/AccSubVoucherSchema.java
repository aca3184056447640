/*
 * Carries one row of voucher detail data as plain String properties, each starting non-null with a
 * default value. Most setters and getters pass values through Str.rightTrim, both when storing and
 * again when reading. setVoucherDate instead reformats its input with ChgDate and keeps the first
 * ten characters. SplitSubFlag and AssetPropType are stored and returned untouched. setSchema
 * copies another instance field by field through its getters, and nothing here checks that amounts
 * or rates are numeric or that debit and credit agree.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Every field is a String, so the whole row serializes as text. A new field must also be added to
 * setSchema, or copies will keep its default.
 */
public class AccSubVoucherSchema implements Serializable
{
    /**
     * 归属机构代码
     */
    private String CenterCode = "";
    /**
     * 帐簿类型 
     */
    private String AccBookType = "";
    /**
     * 帐簿代码  
     */
    private String AccBookCode = "";
    
    /**
     * 会计年月
     */
    private String YearMonth = "";
    /**
     * 记账流水号  
     */
    private String VoucherNo = "";
    /**
     * 流水后缀号  
     */
    private String SuffixNo = "";
    /**
     * 科目代码  
     */
    private String ItemCode = "";
    /**
     * F01-F30  
     */
    private String F01 = "";
    /**
     * F02 through F30 repeat the F01 pattern: each starts as an empty string and has its own
     * rightTrim setter and getter, with no shared array. Adding a slot therefore means a new
     * field, a setter, a getter and a line in setSchema.
     */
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
     * 明细方向序号  
     */
    private String DirectionIdx = "";
    /**
     * 明细方向其他  
     */
    private String DirectionOther = "";
    /**
     *信息说明  
     */
    private String Remark = "";
    /**
     * 票据种类, 票据号  
     */
    private String CheckNo = "";
    /**
     * 币种   
     */
    private String Currency = "";
    /**
     * 汇率  
     */
    private String ExchangeRate = "1.0000";
    /**
     * 借方金额-业务货币 
     */
    private String DebitSource = "0";
    /**
     * 贷方金额-业务货币   
     */
    private String CreditSource = "0";
    /**
     * 借方金额-记账本位 
     */
    private String DebitDest = "0";
    /**
     * 贷方金额-记账本位   
     */
    private String CreditDest = "0";
    /**
     * 标志  
     */
    private String Flag = "";
    /**
     * 凭证日期  
     */
    private String VoucherDate = "";

    /**
     * 是否分摊
     */

    private String SplitSubFlag = "";
    /**
     * 资产属性类型
     */

    private String AssetPropType = "";
    /**
     * Setters store the rightTrim result of the argument, not the raw argument, so a getter can
     * return something other than what was passed in. The same pattern holds for every setter down
     * to setFlag.
     */
    public void setCenterCode(String CenterCode)
    {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
     * Getters apply rightTrim again on read. For values stored through the setter this repeats the
     * work, but it also covers the field defaults and values written directly by setSchema.
     */
    public String getCenterCode()
    {
         return Str.rightTrim(this.CenterCode);
    }

    public void setAccBookType(String AccBookType)
    {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType()
    {
         return Str.rightTrim(this.AccBookType);
    }

    public void setAccBookCode(String AccBookCode)
    {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode()
    {
         return Str.rightTrim(this.AccBookCode);
    }

    public void setYearMonth(String YearMonth)
    {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth()
    {
         return Str.rightTrim(this.YearMonth);
    }

    public void setVoucherNo(String VoucherNo)
    {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo()
    {
         return Str.rightTrim(this.VoucherNo);
    }

    public void setSuffixNo(String SuffixNo)
    {
        this.SuffixNo = Str.rightTrim(SuffixNo);
    }

    public String getSuffixNo()
    {
         return Str.rightTrim(this.SuffixNo);
    }

    public void setItemCode(String ItemCode)
    {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode()
    {
         return Str.rightTrim(this.ItemCode);
    }

    public void setF01(String F01)
    {
        this.F01 = Str.rightTrim(F01);
    }

    public String getF01()
    {
         return Str.rightTrim(this.F01);
    }

    public void setF02(String F02)
    {
        this.F02 = Str.rightTrim(F02);
    }

    public String getF02()
    {
         return Str.rightTrim(this.F02);
    }

    public void setF03(String F03)
    {
        this.F03 = Str.rightTrim(F03);
    }

    public String getF03()
    {
         return Str.rightTrim(this.F03);
    }

    public void setF04(String F04)
    {
        this.F04 = Str.rightTrim(F04);
    }

    public String getF04()
    {
         return Str.rightTrim(this.F04);
    }

    public void setF05(String F05)
    {
        this.F05 = Str.rightTrim(F05);
    }

    public String getF05()
    {
         return Str.rightTrim(this.F05);
    }

    public void setF06(String F06)
    {
        this.F06 = Str.rightTrim(F06);
    }

    public String getF06()
    {
         return Str.rightTrim(this.F06);
    }

    public void setF07(String F07)
    {
        this.F07 = Str.rightTrim(F07);
    }

    public String getF07()
    {
         return Str.rightTrim(this.F07);
    }

    public void setF08(String F08)
    {
        this.F08 = Str.rightTrim(F08);
    }

    public String getF08()
    {
         return Str.rightTrim(this.F08);
    }

    public void setF09(String F09)
    {
        this.F09 = Str.rightTrim(F09);
    }

    public String getF09()
    {
         return Str.rightTrim(this.F09);
    }

    public void setF10(String F10)
    {
        this.F10 = Str.rightTrim(F10);
    }

    public String getF10()
    {
         return Str.rightTrim(this.F10);
    }

    public void setF11(String F11)
    {
        this.F11 = Str.rightTrim(F11);
    }

    public String getF11()
    {
         return Str.rightTrim(this.F11);
    }

    public void setF12(String F12)
    {
        this.F12 = Str.rightTrim(F12);
    }

    public String getF12()
    {
         return Str.rightTrim(this.F12);
    }

    public void setF13(String F13)
    {
        this.F13 = Str.rightTrim(F13);
    }

    public String getF13()
    {
         return Str.rightTrim(this.F13);
    }

    public void setF14(String F14)
    {
        this.F14 = Str.rightTrim(F14);
    }

    public String getF14()
    {
         return Str.rightTrim(this.F14);
    }

    public void setF15(String F15)
    {
        this.F15 = Str.rightTrim(F15);
    }

    public String getF15()
    {
         return Str.rightTrim(this.F15);
    }

    public void setF16(String F16)
    {
        this.F16 = Str.rightTrim(F16);
    }

    public String getF16()
    {
         return Str.rightTrim(this.F16);
    }

    public void setF17(String F17)
    {
        this.F17 = Str.rightTrim(F17);
    }

    public String getF17()
    {
         return Str.rightTrim(this.F17);
    }

    public void setF18(String F18)
    {
        this.F18 = Str.rightTrim(F18);
    }

    public String getF18()
    {
         return Str.rightTrim(this.F18);
    }

    public void setF19(String F19)
    {
        this.F19 = Str.rightTrim(F19);
    }

    public String getF19()
    {
         return Str.rightTrim(this.F19);
    }

    public void setF20(String F20)
    {
        this.F20 = Str.rightTrim(F20);
    }

    public String getF20()
    {
         return Str.rightTrim(this.F20);
    }

    public void setF21(String F21)
    {
        this.F21 = Str.rightTrim(F21);
    }

    public String getF21()
    {
         return Str.rightTrim(this.F21);
    }

    public void setF22(String F22)
    {
        this.F22 = Str.rightTrim(F22);
    }

    public String getF22()
    {
         return Str.rightTrim(this.F22);
    }

    public void setF23(String F23)
    {
        this.F23 = Str.rightTrim(F23);
    }

    public String getF23()
    {
         return Str.rightTrim(this.F23);
    }

    public void setF24(String F24)
    {
        this.F24 = Str.rightTrim(F24);
    }

    public String getF24()
    {
         return Str.rightTrim(this.F24);
    }

    public void setF25(String F25)
    {
        this.F25 = Str.rightTrim(F25);
    }

    public String getF25()
    {
         return Str.rightTrim(this.F25);
    }

    public void setF26(String F26)
    {
        this.F26 = Str.rightTrim(F26);
    }

    public String getF26()
    {
         return Str.rightTrim(this.F26);
    }

    public void setF27(String F27)
    {
        this.F27 = Str.rightTrim(F27);
    }

    public String getF27()
    {
         return Str.rightTrim(this.F27);
    }

    public void setF28(String F28)
    {
        this.F28 = Str.rightTrim(F28);
    }

    public String getF28()
    {
         return Str.rightTrim(this.F28);
    }

    public void setF29(String F29)
    {
        this.F29 = Str.rightTrim(F29);
    }

    public String getF29()
    {
         return Str.rightTrim(this.F29);
    }

    public void setF30(String F30)
    {
        this.F30 = Str.rightTrim(F30);
    }

    public String getF30()
    {
         return Str.rightTrim(this.F30);
    }

    public void setDirectionIdx(String DirectionIdx)
    {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx()
    {
         return Str.rightTrim(this.DirectionIdx);
    }

    public void setDirectionOther(String DirectionOther)
    {
        this.DirectionOther = Str.rightTrim(DirectionOther);
    }

    public String getDirectionOther()
    {
         return Str.rightTrim(this.DirectionOther);
    }

    public void setRemark(String Remark)
    {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark()
    {
         return Str.rightTrim(this.Remark);
    }

    public void setCheckNo(String CheckNo)
    {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo()
    {
         return Str.rightTrim(this.CheckNo);
    }

    public void setCurrency(String Currency)
    {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency()
    {
         return Str.rightTrim(this.Currency);
    }

    /**
     * ExchangeRate defaults to the text 1.0000, so a row that never sets a rate reads back as one
     * rather than empty. The setter accepts any text without parsing it.
     */
    public void setExchangeRate(String ExchangeRate)
    {
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

    public String getExchangeRate()
    {
         return Str.rightTrim(this.ExchangeRate);
    }

    /**
     * The four amount fields default to the text 0, so an unset side reads as zero. The values
     * stay as text, and callers must parse them before any arithmetic.
     */
    public void setDebitSource(String DebitSource)
    {
        this.DebitSource = Str.rightTrim(DebitSource);
    }

    public String getDebitSource()
    {
         return Str.rightTrim(this.DebitSource);
    }

    public void setCreditSource(String CreditSource)
    {
        this.CreditSource = Str.rightTrim(CreditSource);
    }

    public String getCreditSource()
    {
         return Str.rightTrim(this.CreditSource);
    }

    /**
     * DebitDest and CreditDest are independent of DebitSource and CreditSource. Nothing in this
     * class multiplies a source amount by ExchangeRate or otherwise keeps the two in step.
     */
    public void setDebitDest(String DebitDest)
    {
        this.DebitDest = Str.rightTrim(DebitDest);
    }

    public String getDebitDest()
    {
         return Str.rightTrim(this.DebitDest);
    }

    public void setCreditDest(String CreditDest)
    {
        this.CreditDest = Str.rightTrim(CreditDest);
    }

    public String getCreditDest()
    {
         return Str.rightTrim(this.CreditDest);
    }

    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag()
    {
         return Str.rightTrim(this.Flag);
    }

    /**
     * Unlike the other setters, this one does not use rightTrim. It formats the input with
     * ChgDate, then trims both ends and cuts the result to its first ten characters.
     */
    public void setVoucherDate(String VoucherDate)
    {
    	// A new ChgDate is created on each call, so no formatting state is shared between calls or
    	// instances.
    	ChgDate chgDate = new ChgDate();
	      // The parameter is reassigned with the formatted value, so from here on VoucherDate
	      // means the local formatted text. The field is written only through this.VoucherDate.
	      VoucherDate = chgDate.toFormat(VoucherDate);
	      // A null or empty formatted result clears the field to an empty string instead of
	      // storing null, keeping the field non-null.
	      if (VoucherDate == null  || VoucherDate.length()  == 0)
	          {
	            this.VoucherDate  = "";
	          }
	          else
	          {
	              // substring(0, 10) keeps exactly ten characters, so a longer formatted value
	              // loses everything after its tenth character. A value that is non-empty but
	              // shorter than ten characters after trim, including one made only of spaces,
	              // throws StringIndexOutOfBoundsException and leaves the field unchanged.
	              this.VoucherDate = VoucherDate.trim().substring(0, 10);
	          }
    }

    /**
     * The getter right-trims on read, but a value stored by the setter is already trimmed and
     * either exactly ten characters long or empty.
     */
    public String getVoucherDate()
    {
         return Str.rightTrim(this.VoucherDate);
    }

    /**
     * SplitSubFlag and AssetPropType skip rightTrim in both directions. Trailing spaces are kept,
     * and a null passed to either setter is stored and returned as null.
     */
    public String getSplitSubFlag() {
        return SplitSubFlag;
    }

    public void setSplitSubFlag(String splitSubFlag) {
        SplitSubFlag = splitSubFlag;
    }

    public String getAssetPropType() {
        return AssetPropType;
    }

    public void setAssetPropType(String assetPropType) {
        AssetPropType = assetPropType;
    }

    /**
     * Copies every field of the given schema into this one by calling its getters, so the values
     * copied are the right-trimmed ones. A null argument throws NullPointerException on the first
     * getter call, before any field changes.
     */
    public void setSchema(AccSubVoucherSchema schema)
    {
        // Fields are assigned directly rather than through this object's setters, so no second
        // rightTrim or date formatting runs. Because String is immutable, sharing the same string
        // objects cannot let a later change in one instance show up in the other.
        this.CenterCode = schema.getCenterCode();
        this.AccBookType = schema.getAccBookType();
        this.AccBookCode = schema.getAccBookCode();
        this.YearMonth = schema.getYearMonth();
        this.VoucherNo = schema.getVoucherNo();
        this.SuffixNo = schema.getSuffixNo();
        this.ItemCode = schema.getItemCode();
        // The thirty F slots are copied one per line in order. A missing line here would leave
        // that slot at its previous value rather than the source's.
        this.F01 = schema.getF01();
        this.F02 = schema.getF02();
        this.F03 = schema.getF03();
        this.F04 = schema.getF04();
        this.F05 = schema.getF05();
        this.F06 = schema.getF06();
        this.F07 = schema.getF07();
        this.F08 = schema.getF08();
        this.F09 = schema.getF09();
        this.F10 = schema.getF10();
        this.F11 = schema.getF11();
        this.F12 = schema.getF12();
        this.F13 = schema.getF13();
        this.F14 = schema.getF14();
        this.F15 = schema.getF15();
        this.F16 = schema.getF16();
        this.F17 = schema.getF17();
        this.F18 = schema.getF18();
        this.F19 = schema.getF19();
        this.F20 = schema.getF20();
        this.F21 = schema.getF21();
        this.F22 = schema.getF22();
        this.F23 = schema.getF23();
        this.F24 = schema.getF24();
        this.F25 = schema.getF25();
        this.F26 = schema.getF26();
        this.F27 = schema.getF27();
        this.F28 = schema.getF28();
        this.F29 = schema.getF29();
        this.F30 = schema.getF30();
        this.DirectionIdx = schema.getDirectionIdx();
        this.DirectionOther = schema.getDirectionOther();
        this.Remark = schema.getRemark();
        this.CheckNo = schema.getCheckNo();
        this.Currency = schema.getCurrency();
        // The exchange rate and four amounts are copied as text. A source that never set them
        // passes on its defaults of 1.0000 and 0.
        this.ExchangeRate = schema.getExchangeRate();
        this.DebitSource = schema.getDebitSource();
        this.CreditSource = schema.getCreditSource();
        this.DebitDest = schema.getDebitDest();
        this.CreditDest = schema.getCreditDest();
        this.Flag = schema.getFlag();
        // VoucherDate comes from the getter, which already holds a formatted value of ten
        // characters or an empty string. It is not passed through ChgDate again.
        this.VoucherDate = schema.getVoucherDate();
        // These two are copied without trimming, matching their getters, so a null in the source
        // becomes a null here.
        this.SplitSubFlag = schema.getSplitSubFlag();
        this.AssetPropType= schema.getAssetPropType();
    }
}
