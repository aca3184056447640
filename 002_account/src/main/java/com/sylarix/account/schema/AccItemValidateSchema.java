/*
 * Holds one template row of check formulas for an accounting item as forty-four String fields,
 * each starting empty: identifying codes, thirty generic slots F01 to F30, direction and print
 * settings, a validity period and the item's place in a hierarchy. Most setters and every getter
 * pass values through Str.rightTrim. The two date setters differ: they first run the input through
 * a fresh ChgDate.toFormat call, then store either an empty string or the first ten characters of
 * the trimmed result. setSchema copies every field from another instance through its getters, so
 * dates copied that way skip the ChgDate step.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 核算项目校验公式模板定义表
 */
public class AccItemValidateSchema implements Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from computing one from the class shape,
     * so stored or transmitted instances stay readable after edits that keep the fields
     * compatible; changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 会计体系类型
     */
    private String AccBookType = "";
    /**
     * 会计体系编码
     */
    private String AccBookCode = "";
    /**
     * 中心编码
     */
    private String CenterCode = "";
    /**
     * 经济项目代码
     */
    private String ItemCode = "";
    /**
     * F01
     */
    private String F01 = "";
    /**
     * F02
     */
    private String F02 = "";
    /**
     * F03
     */
    private String F03 = "";
    /**
     * F04
     */
    private String F04 = "";
    /**
     * F05
     */
    private String F05 = "";
    /**
     * F06
     */
    private String F06 = "";
    /**
     * F07
     */
    private String F07 = "";
    /**
     * F08
     */
    private String F08 = "";
    /**
     * F09
     */
    private String F09 = "";
    /**
     * F10
     */
    private String F10 = "";
    /**
     * F11
     */
    private String F11 = "";
    /**
     * F12
     */
    private String F12 = "";
    /**
     * F13
     */
    private String F13 = "";
    /**
     * F14
     */
    private String F14 = "";
    /**
     * F15
     */
    private String F15 = "";
    /**
     * F16
     */
    private String F16 = "";
    /**
     * F17
     */
    private String F17 = "";
    /**
     * F18
     */
    private String F18 = "";
    /**
     * F19
     */
    private String F19 = "";
    /**
     * F20
     */
    private String F20 = "";
    /**
     * F21
     */
    private String F21 = "";
    /**
     * F22
     */
    private String F22 = "";
    /**
     * F23
     */
    private String F23 = "";
    /**
     * F24
     */
    private String F24 = "";
    /**
     * F25
     */
    private String F25 = "";
    /**
     * F26
     */
    private String F26 = "";
    /**
     * F27
     */
    private String F27 = "";
    /**
     * F28
     */
    private String F28 = "";
    /**
     * F29
     */
    private String F29 = "";
    /**
     * F30
     */
    private String F30 = "";
    /**
     * 方向字段
     */
    private String DirectionIdx = "";
    /**
     * 方向补充
     */
    private String DirectionOther = "";
    /**
     * 打印时显示的名称
     */
    private String PrintName = "";
	/**
	 * 当前在使用标记
	 */
    private String Flag = "";
    /**
     * 起始日期
     */
    private String StartDate = "";
    /**
     * 终止日期
     */
    private String EndDate = "";
    /**
     * 上级节点代码
     */
    private String UpperItemCode = "";
    /**
     * 层级
     */
    private String CodeLevel = "";
	/**
	 * 末级节点标记
	 */
    private String EndFlag = "";
    /**
     * 有效状态
     */
    private String ValidStatus = "";

    /**
     * AccBookType, AccBookCode, CenterCode and ItemCode are stored as free text after
     * Str.rightTrim; nothing here ties them to existing books, centers or items.
     */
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

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(this.ItemCode);
    }

    /**
     * F01 through F30 are thirty interchangeable slots handled identically: each setter applies
     * Str.rightTrim and each getter applies it again, with no per-slot length or content rule, so
     * a caller choosing a slot by number has to pick the matching method name itself.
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

    /**
     * DirectionIdx and DirectionOther are kept as plain strings; nothing here parses DirectionIdx
     * as a number or relates it to the F slots.
     */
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

    public void setPrintName(String PrintName) {
        this.PrintName = Str.rightTrim(PrintName);
    }

    public String getPrintName() {
        return Str.rightTrim(this.PrintName);
    }

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim( Flag);
	}

	public String getFlag() {
		return Str.rightTrim( this.Flag);
	}
    /**
     * Normalizes a start date in three steps: ChgDate.toFormat rewrites the input, a null or
     * zero-length result stores an empty string, and any other result is trimmed and cut to its
     * first ten characters. For example, a formatted value of nineteen characters keeps characters
     * zero to nine and drops the other nine.
     */
    public void setStartDate(String StartDate) {

		// A new ChgDate is built on every call, so no formatter state carries over between calls
		// or between the two date setters. The local variable shares the class's name, so inside
		// this method ChgDate refers to this instance, not the type.
		ChgDate ChgDate=new ChgDate();
		StartDate = ChgDate.toFormat(StartDate);
		// The empty check runs after formatting, so it tests what toFormat returned, not the
		// caller's input; a result made only of spaces has nonzero length and goes on to the
		// substring step.
		if (StartDate == null || StartDate.length() == 0) {
			this.StartDate = "";
		}else{
			// Trimming first means leading spaces do not count toward the ten characters. The
			// trimmed result must have at least ten characters, because substring(0,10) throws
			// StringIndexOutOfBoundsException otherwise, for instance on a result of eight
			// characters or one made only of spaces.
			this.StartDate =StartDate.trim().substring(0,10);
		}
    }

    /**
     * Returns the stored value through Str.rightTrim without calling ChgDate again, so no
     * reformatting happens on read.
     */
    public String getStartDate() {
        return Str.rightTrim(this.StartDate);
    }

    /**
     * Same steps and the same ten-character precondition as setStartDate, applied to EndDate. The
     * two dates are set independently, and nothing here checks that EndDate falls on or after
     * StartDate.
     */
    public void setEndDate(String EndDate) {

		ChgDate ChgDate=new ChgDate();
		EndDate = ChgDate.toFormat(EndDate);
		if (EndDate == null || EndDate.length() == 0) {
			this.EndDate = "";
		}else{
			this.EndDate =EndDate.trim().substring(0,10);
		}
    }

    public String getEndDate() {
        return Str.rightTrim(this.EndDate);
    }

    /**
     * UpperItemCode and CodeLevel are stored as text; the class does not check that the parent
     * code exists, that CodeLevel is numeric, or that it matches the depth implied by
     * UpperItemCode.
     */
    public void setUpperItemCode(String UpperItemCode) {
        this.UpperItemCode = Str.rightTrim(UpperItemCode);
    }

    public String getUpperItemCode() {
        return Str.rightTrim(this.UpperItemCode);
    }

    public void setCodeLevel(String CodeLevel) {
        this.CodeLevel = Str.rightTrim(CodeLevel);
    }

    public String getCodeLevel() {
        return Str.rightTrim(this.CodeLevel);
    }

    /**
     * EndFlag and ValidStatus accept any string; allowed values are not enforced here.
     */
    public void setEndFlag(String EndFlag) {
        this.EndFlag = Str.rightTrim(EndFlag);
    }

    public String getEndFlag() {
        return Str.rightTrim(this.EndFlag);
    }

    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
    }

    /**
     * @param aSchema AccItemValidateSchema
     */
    public void setSchema(AccItemValidateSchema aSchema) {
        // Assigns all forty-four fields from aSchema's getters in declaration order. A null
        // aSchema throws NullPointerException at this first call, before any field changes.
        this.AccBookType = aSchema.getAccBookType();
        this.AccBookCode = aSchema.getAccBookCode();
        this.CenterCode = aSchema.getCenterCode();
        this.ItemCode = aSchema.getItemCode();
        this.F01 = aSchema.getF01();
        this.F02 = aSchema.getF02();
        this.F03 = aSchema.getF03();
        this.F04 = aSchema.getF04();
        this.F05 = aSchema.getF05();
        this.F06 = aSchema.getF06();
        this.F07 = aSchema.getF07();
        this.F08 = aSchema.getF08();
        this.F09 = aSchema.getF09();
        this.F10 = aSchema.getF10();
        this.F11 = aSchema.getF11();
        this.F12 = aSchema.getF12();
        this.F13 = aSchema.getF13();
        this.F14 = aSchema.getF14();
        this.F15 = aSchema.getF15();
        this.F16 = aSchema.getF16();
        this.F17 = aSchema.getF17();
        this.F18 = aSchema.getF18();
        this.F19 = aSchema.getF19();
        this.F20 = aSchema.getF20();
        this.F21 = aSchema.getF21();
        this.F22 = aSchema.getF22();
        this.F23 = aSchema.getF23();
        this.F24 = aSchema.getF24();
        this.F25 = aSchema.getF25();
        this.F26 = aSchema.getF26();
        this.F27 = aSchema.getF27();
        this.F28 = aSchema.getF28();
        this.F29 = aSchema.getF29();
        this.F30 = aSchema.getF30();
        this.DirectionIdx = aSchema.getDirectionIdx();
        this.DirectionOther = aSchema.getDirectionOther();
        this.PrintName = aSchema.getPrintName();
        this.Flag = aSchema.getFlag();
        // The dates are copied as returned by the getters, bypassing setStartDate and setEndDate,
        // so no ChgDate formatting or ten-character cut is applied when copying.
        this.StartDate = aSchema.getStartDate();
        this.EndDate = aSchema.getEndDate();
        this.UpperItemCode = aSchema.getUpperItemCode();
        this.CodeLevel = aSchema.getCodeLevel();
        this.EndFlag = aSchema.getEndFlag();
        this.ValidStatus = aSchema.getValidStatus();
    }


}
