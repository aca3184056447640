/*
 * Holds one premium balance record as 29 string fields, each with a setter and a getter, plus
 * setSchema, which copies every field from another instance. Ordinary setters store the value
 * through Str.rightTrim, and every getter applies Str.rightTrim again on read. The six date
 * setters work differently: they run the value through ChgDate.toFormat, store an empty string
 * when the result is null or empty, and otherwise keep the first 10 characters of the trimmed
 * result. Amounts, day counts and flags stay as text, so no parsing or cross-field check happens
 * here.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: PrpJpremBalanceSchema </p>
 * <p>Description: PrpJpremBalance类文件 </p>
*/
public class PrpJpremBalanceSchema implements Serializable {
    // @Field
    private String YearMonth = "";				// 年度月份
    private String ClassCode = "";				// 险类
    private String RiskCode = "";				// 险种代码
    private String PolicyNo = "";				// 保单号
    private String CertiNo = "";				// 保险凭证号
    /**
     * The date fields StartDate, EndDate, UnderWriteEndDate, BalanceStartDate, BalanceEndDate and
     * InputDate are written by setters that store either an empty string or exactly 10 characters.
     * The other fields keep whatever length the caller gives after trimming.
     */
    private String StartDate = "";				// 起保日期
    private String EndDate = "";				// 终保日期
    /**
     * Days and Years are kept as text; nothing in this class parses them or checks that they agree
     * with StartDate and EndDate.
     */
    private String Days = "";				// 保险期间(天)
    private String Years = "";				// 保险期间(年)
    private String UnderWriteEndDate = "";				// 批改确认终保日期
    private String BalanceStartDate = "";				// 结算起始日期
    private String BalanceEndDate = "";				// 结算终止日期
    private String Currency = "";				// 币别
    /**
     * SumPremium, ThisPremium, ThisOthFee and LeftPremium are also text, and no arithmetic in this
     * class links them, so a caller that changes one must keep any related totals consistent
     * itself.
     */
    private String SumPremium = "";				// 保险费总额
    private String ThisPremium = "";				// 本期保费
    private String ThisOthFee = "";				// 本期其他费用
    private String LeftPremium = "";				// 未满期保费
    private String Handler1Code = "";				// 承保人
    private String ComCode = "";				// 管辖公司
    private String MakeCom = "";				// 结算管理机构
    private String OperatorCode = "";				// 操作员
    private String TransFlag = "";				// 转帐标志
    private String CenterCode = "";				// 编码
    private String AccBookCode = "";				// 账页号
    private String VoucherYearMonth = "";				// 凭证年月
    private String VoucherNo = "";				// 凭证号
    private String InputDate = "";				// 录入日期
    private String EndBalanceFlag = "";				// 结算完标志
    private String Flag = "";				// 标志

    /**
     * 将参数的数据值拷贝到本对象中(Bean复制)，请注意是全部拷贝。
     * @param aPrpJpremBalanceSchema 欲拷贝的Schema
     */
    public void setSchema(PrpJpremBalanceSchema aPrpJpremBalanceSchema) {
        // Each value is read through the source's getter, so it passes through Str.rightTrim
        // again, while the date fields are assigned directly and skip ChgDate. A null argument
        // throws NullPointerException here, before any field of this object has changed.
        YearMonth = aPrpJpremBalanceSchema.getYearMonth();
        ClassCode = aPrpJpremBalanceSchema.getClassCode();
        RiskCode = aPrpJpremBalanceSchema.getRiskCode();
        PolicyNo = aPrpJpremBalanceSchema.getPolicyNo();
        CertiNo = aPrpJpremBalanceSchema.getCertiNo();
        StartDate = aPrpJpremBalanceSchema.getStartDate();
        EndDate = aPrpJpremBalanceSchema.getEndDate();
        Days = aPrpJpremBalanceSchema.getDays();
        Years = aPrpJpremBalanceSchema.getYears();
        UnderWriteEndDate = aPrpJpremBalanceSchema.getUnderWriteEndDate();
        BalanceStartDate = aPrpJpremBalanceSchema.getBalanceStartDate();
        BalanceEndDate = aPrpJpremBalanceSchema.getBalanceEndDate();
        Currency = aPrpJpremBalanceSchema.getCurrency();
        SumPremium = aPrpJpremBalanceSchema.getSumPremium();
        ThisPremium = aPrpJpremBalanceSchema.getThisPremium();
        ThisOthFee = aPrpJpremBalanceSchema.getThisOthFee();
        LeftPremium = aPrpJpremBalanceSchema.getLeftPremium();
        Handler1Code = aPrpJpremBalanceSchema.getHandler1Code();
        ComCode = aPrpJpremBalanceSchema.getComCode();
        MakeCom = aPrpJpremBalanceSchema.getMakeCom();
        OperatorCode = aPrpJpremBalanceSchema.getOperatorCode();
        TransFlag = aPrpJpremBalanceSchema.getTransFlag();
        CenterCode = aPrpJpremBalanceSchema.getCenterCode();
        AccBookCode = aPrpJpremBalanceSchema.getAccBookCode();
        VoucherYearMonth = aPrpJpremBalanceSchema.getVoucherYearMonth();
        VoucherNo = aPrpJpremBalanceSchema.getVoucherNo();
        InputDate = aPrpJpremBalanceSchema.getInputDate();
        EndBalanceFlag = aPrpJpremBalanceSchema.getEndBalanceFlag();
        // Flag is the 29th and last field copied; a field added to the class must also be copied
        // in this method, or setSchema leaves its old value in place.
        Flag = aPrpJpremBalanceSchema.getFlag();
    }

    /**
     * 设置YearMonth
     * @param aYearMonth
     */
    public void setYearMonth(String aYearMonth) {
        // The value is trimmed on the way in and trimmed again by getYearMonth on the way out.
        // YearMonth does not go through ChgDate, so its format is whatever the caller supplies.
        YearMonth = Str.rightTrim(aYearMonth);
    }

    /**
     * 返回YearMonth
     */
    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    /**
     * 设置ClassCode
     * @param aClassCode
     */
    public void setClassCode(String aClassCode) {
        ClassCode = Str.rightTrim(aClassCode);
    }

    /**
     * 返回ClassCode
     */
    public String getClassCode() {
        return Str.rightTrim(ClassCode);
    }

    /**
     * 设置RiskCode
     * @param aRiskCode
     */
    public void setRiskCode(String aRiskCode) {
        RiskCode = Str.rightTrim(aRiskCode);
    }

    /**
     * 返回RiskCode
     */
    public String getRiskCode() {
        return Str.rightTrim(RiskCode);
    }

    /**
     * 设置PolicyNo
     * @param aPolicyNo
     */
    public void setPolicyNo(String aPolicyNo) {
        PolicyNo = Str.rightTrim(aPolicyNo);
    }

    /**
     * 返回PolicyNo
     */
    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }

    /**
     * 设置CertiNo
     * @param aCertiNo
     */
    public void setCertiNo(String aCertiNo) {
        CertiNo = Str.rightTrim(aCertiNo);
    }

    /**
     * 返回CertiNo
     */
    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }

    /**
     * 设置StartDate
     * @param aStartDate
     */
    public void setStartDate(String aStartDate) {
        // A fresh ChgDate is built on every call, and the toFormat result, not the raw argument,
        // decides what is stored.
        ChgDate hChgDate = new ChgDate();
        aStartDate = hChgDate.toFormat(aStartDate);
        // A null or zero-length formatted value clears the field to an empty string instead of
        // keeping the previous date.
        if (aStartDate == null || aStartDate.length() == 0) {
            StartDate = "";
        } else {
            // Otherwise surrounding whitespace is trimmed and the first 10 characters are kept, so
            // a 19-character formatted value keeps characters 0 through 9 and drops the last 9. A
            // trimmed value shorter than 10 characters, including an all-whitespace one, makes
            // substring throw StringIndexOutOfBoundsException and leaves StartDate unchanged.
            StartDate = aStartDate.trim().substring(0, 10);
        }
    }

    /**
     * 返回StartDate
     */
    public String getStartDate() {
        return Str.rightTrim(StartDate);
    }

    /**
     * 设置EndDate
     * @param aEndDate
     */
    public void setEndDate(String aEndDate) {
        ChgDate hChgDate = new ChgDate();
        // EndDate follows the same steps as setStartDate, so once both are set through their
        // setters they are strings of equal length, 10 characters each. Nothing here checks that
        // EndDate is not before StartDate.
        aEndDate = hChgDate.toFormat(aEndDate);
        if (aEndDate == null || aEndDate.length() == 0) {
            EndDate = "";
        } else {
            EndDate = aEndDate.trim().substring(0, 10);
        }
    }

    /**
     * 返回EndDate
     */
    public String getEndDate() {
        return Str.rightTrim(EndDate);
    }

    /**
     * 设置Days
     * @param aDays
     */
    public void setDays(String aDays) {
        Days = Str.rightTrim(aDays);
    }

    /**
     * 返回Days
     */
    public String getDays() {
        return Str.rightTrim(Days);
    }

    /**
     * 设置Years
     * @param aYears
     */
    public void setYears(String aYears) {
        Years = Str.rightTrim(aYears);
    }

    /**
     * 返回Years
     */
    public String getYears() {
        return Str.rightTrim(Years);
    }

    /**
     * 设置UnderWriteEndDate
     * @param aUnderWriteEndDate
     */
    public void setUnderWriteEndDate(String aUnderWriteEndDate) {
        ChgDate hChgDate = new ChgDate();
        // As in the other date setters, the argument is replaced by its formatted form before the
        // null check, so the check applies to ChgDate's output.
        aUnderWriteEndDate = hChgDate.toFormat(aUnderWriteEndDate);
        if (aUnderWriteEndDate == null || aUnderWriteEndDate.length() == 0) {
            UnderWriteEndDate = "";
        } else {
            // The same 10-character cut as in setEndDate applies, so UnderWriteEndDate and EndDate
            // line up character for character when both are set.
            UnderWriteEndDate = aUnderWriteEndDate.trim().substring(0, 10);
        }
    }

    /**
     * 返回UnderWriteEndDate
     */
    public String getUnderWriteEndDate() {
        return Str.rightTrim(UnderWriteEndDate);
    }

    /**
     * 设置BalanceStartDate
     * @param aBalanceStartDate
     */
    public void setBalanceStartDate(String aBalanceStartDate) {
        ChgDate hChgDate = new ChgDate();
        aBalanceStartDate = hChgDate.toFormat(aBalanceStartDate);
        if (aBalanceStartDate == null || aBalanceStartDate.length() == 0) {
            BalanceStartDate = "";
        } else {
            // Both balance dates are cut to 10 characters by identical code, and neither setter
            // compares them, so a start later than the end is accepted.
            BalanceStartDate = aBalanceStartDate.trim().substring(0, 10);
        }
    }

    /**
     * 返回BalanceStartDate
     */
    public String getBalanceStartDate() {
        return Str.rightTrim(BalanceStartDate);
    }

    /**
     * 设置BalanceEndDate
     * @param aBalanceEndDate
     */
    public void setBalanceEndDate(String aBalanceEndDate) {
        ChgDate hChgDate = new ChgDate();
        aBalanceEndDate = hChgDate.toFormat(aBalanceEndDate);
        if (aBalanceEndDate == null || aBalanceEndDate.length() == 0) {
            BalanceEndDate = "";
        } else {
            BalanceEndDate = aBalanceEndDate.trim().substring(0, 10);
        }
    }

    /**
     * 返回BalanceEndDate
     */
    public String getBalanceEndDate() {
        return Str.rightTrim(BalanceEndDate);
    }

    /**
     * 设置Currency
     * @param aCurrency
     */
    public void setCurrency(String aCurrency) {
        Currency = Str.rightTrim(aCurrency);
    }

    /**
     * 返回Currency
     */
    public String getCurrency() {
        return Str.rightTrim(Currency);
    }

    /**
     * 设置SumPremium
     * @param aSumPremium
     */
    public void setSumPremium(String aSumPremium) {
        // Amounts are stored as text after trimming; no check is made that the value is numeric or
        // non-negative.
        SumPremium = Str.rightTrim(aSumPremium);
    }

    /**
     * 返回SumPremium
     */
    public String getSumPremium() {
        return Str.rightTrim(SumPremium);
    }

    /**
     * 设置ThisPremium
     * @param aThisPremium
     */
    public void setThisPremium(String aThisPremium) {
        ThisPremium = Str.rightTrim(aThisPremium);
    }

    /**
     * 返回ThisPremium
     */
    public String getThisPremium() {
        return Str.rightTrim(ThisPremium);
    }

    /**
     * 设置ThisOthFee
     * @param aThisOthFee
     */
    public void setThisOthFee(String aThisOthFee) {
        ThisOthFee = Str.rightTrim(aThisOthFee);
    }

    /**
     * 返回ThisOthFee
     */
    public String getThisOthFee() {
        return Str.rightTrim(ThisOthFee);
    }

    /**
     * 设置LeftPremium
     * @param aLeftPremium
     */
    public void setLeftPremium(String aLeftPremium) {
        LeftPremium = Str.rightTrim(aLeftPremium);
    }

    /**
     * 返回LeftPremium
     */
    public String getLeftPremium() {
        return Str.rightTrim(LeftPremium);
    }

    /**
     * 设置Handler1Code
     * @param aHandler1Code
     */
    public void setHandler1Code(String aHandler1Code) {
        Handler1Code = Str.rightTrim(aHandler1Code);
    }

    /**
     * 返回Handler1Code
     */
    public String getHandler1Code() {
        return Str.rightTrim(Handler1Code);
    }

    /**
     * 设置ComCode
     * @param aComCode
     */
    public void setComCode(String aComCode) {
        ComCode = Str.rightTrim(aComCode);
    }

    /**
     * 返回ComCode
     */
    public String getComCode() {
        return Str.rightTrim(ComCode);
    }

    /**
     * 设置MakeCom
     * @param aMakeCom
     */
    public void setMakeCom(String aMakeCom) {
        MakeCom = Str.rightTrim(aMakeCom);
    }

    /**
     * 返回MakeCom
     */
    public String getMakeCom() {
        return Str.rightTrim(MakeCom);
    }

    /**
     * 设置OperatorCode
     * @param aOperatorCode
     */
    public void setOperatorCode(String aOperatorCode) {
        OperatorCode = Str.rightTrim(aOperatorCode);
    }

    /**
     * 返回OperatorCode
     */
    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }

    /**
     * 设置TransFlag
     * @param aTransFlag
     */
    public void setTransFlag(String aTransFlag) {
        // Flag fields such as TransFlag accept any text after trimming; this class enforces no set
        // of allowed codes.
        TransFlag = Str.rightTrim(aTransFlag);
    }

    /**
     * 返回TransFlag
     */
    public String getTransFlag() {
        return Str.rightTrim(TransFlag);
    }

    /**
     * 设置CenterCode
     * @param aCenterCode
     */
    public void setCenterCode(String aCenterCode) {
        CenterCode = Str.rightTrim(aCenterCode);
    }

    /**
     * 返回CenterCode
     */
    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    /**
     * 设置AccBookCode
     * @param aAccBookCode
     */
    public void setAccBookCode(String aAccBookCode) {
        AccBookCode = Str.rightTrim(aAccBookCode);
    }

    /**
     * 返回AccBookCode
     */
    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * 设置VoucherYearMonth
     * @param aVoucherYearMonth
     */
    public void setVoucherYearMonth(String aVoucherYearMonth) {
        // VoucherYearMonth, like YearMonth, is handled as plain text and not through ChgDate, so
        // it is not cut to any length.
        VoucherYearMonth = Str.rightTrim(aVoucherYearMonth);
    }

    /**
     * 返回VoucherYearMonth
     */
    public String getVoucherYearMonth() {
        return Str.rightTrim(VoucherYearMonth);
    }

    /**
     * 设置VoucherNo
     * @param aVoucherNo
     */
    public void setVoucherNo(String aVoucherNo) {
        VoucherNo = Str.rightTrim(aVoucherNo);
    }

    /**
     * 返回VoucherNo
     */
    public String getVoucherNo() {
        return Str.rightTrim(VoucherNo);
    }

    /**
     * 设置InputDate
     * @param aInputDate
     */
    public void setInputDate(String aInputDate) {
        ChgDate hChgDate = new ChgDate();
        aInputDate = hChgDate.toFormat(aInputDate);
        if (aInputDate == null || aInputDate.length() == 0) {
            InputDate = "";
        } else {
            // InputDate gets the same 10-character cut. An input whose trimmed formatted form is
            // shorter than 10 characters throws StringIndexOutOfBoundsException rather than being
            // stored.
            InputDate = aInputDate.trim().substring(0, 10);
        }
    }

    /**
     * 返回InputDate
     */
    public String getInputDate() {
        return Str.rightTrim(InputDate);
    }

    /**
     * 设置EndBalanceFlag
     * @param aEndBalanceFlag
     */
    public void setEndBalanceFlag(String aEndBalanceFlag) {
        EndBalanceFlag = Str.rightTrim(aEndBalanceFlag);
    }

    /**
     * 返回EndBalanceFlag
     */
    public String getEndBalanceFlag() {
        return Str.rightTrim(EndBalanceFlag);
    }

    /**
     * 设置Flag
     * @param aFlag
     */
    public void setFlag(String aFlag) {
        Flag = Str.rightTrim(aFlag);
    }

    /**
     * 返回Flag
     */
    public String getFlag() {
        // No getter returns the raw field; each returns Str.rightTrim of it, so a value copied in
        // by setSchema is trimmed on read as well.
        return Str.rightTrim(Flag);
    }

}
