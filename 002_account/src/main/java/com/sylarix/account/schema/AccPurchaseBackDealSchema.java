/*
 * Holds one reverse-processing record for a purchase deal as string fields: deal and book
 * identifiers, purchase type, term and rate, start and end dates, first, end and difference
 * amounts, interest, processing date, organisation, currency, payment way, account code, remark,
 * voucher data, period and a flag. Most setters and getters pass values through Str.rightTrim. The
 * three date setters instead run the value through ChgDate.toFormat and keep only its first ten
 * characters. setSchema copies every field from another instance through its getters, which skips
 * that date formatting.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable record whose twenty-six fields all start as "" from their initializers, so unset
 * fields read back as empty strings.
 */
public class AccPurchaseBackDealSchema implements Serializable{
    /** 反向处理号码 */
    private String DealNo = "";
    /** 处理类型 */
    private String DealType = "";
    /** 中心编码 */
    private String CenterCode = "";
    /** 台帐类型 */
    private String AccBookType = "";
    /** 台帐代码 */
    private String AccBookCode = "";
    /** 购买方式 */
    private String PurchaseType = "";
    /** 期限 */
    private String Term = "";
    /** 利率 */
    private String BackRate = "";
    /** 起息日期 */
    private String FirstDate = "";
    /** 到息日期 */
    private String EndDate = "";
    /** 购买市场 */
    private String DealMarket = "";
    /** 初始购买金额 */
    private String FirstMoney = "";
    /** 最终赎回金额 */
    private String EndMoney = "";
    /** 差额金额 */
    private String DiffMoney = "";
    /** 利息 */
    private String Interest = "";
    /** 利息单位 */
    private String InterestFlag = "";
    /** 处理日期 */
    private String DealTime = "";
    /** 机构编码 */
    private String ComCode = "";
    /** 币別 */
    private String Currency = "";
    /** 付款方式 */
    private String PayWay = "";
    /** 会计科目 */
    private String AccountCode = "";
    /** 摘要 */
    private String Remark = "";
    /** 凭证标记 */
    private String VoucherFlag = "";
    /** 凭证号码 */
    private String VoucherNum = "";
    /** 帐期 */
    private String YearMonth = "";
    /** 起息赎回标记 */
    private String Flag = "";

    /**
     * Does nothing beyond the field initializers, which already give every field "".
     */
    public AccPurchaseBackDealSchema() {
        ;
    }

    /**
     * Stores the value after Str.rightTrim, and the getter trims again on read; this pattern holds
     * for every non-date field in the class.
     */
    public void setDealNo(String DealNo) {
        this.DealNo = Str.rightTrim(DealNo);
    }

    public String getDealNo() {
        return Str.rightTrim(this.DealNo);
    }

    public void setDealType(String DealType) {
        this.DealType = Str.rightTrim(DealType);
    }

    public String getDealType() {
        return Str.rightTrim(this.DealType);
    }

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

    public void setPurchaseType(String PurchaseType) {
        this.PurchaseType = Str.rightTrim(PurchaseType);
    }

    public String getPurchaseType() {
        return Str.rightTrim(this.PurchaseType);
    }

    /**
     * Term, rate and money fields are all text, with no numeric parsing, range check or link
     * between them, so DiffMoney is not computed from FirstMoney and EndMoney here.
     */
    public void setTerm(String Term) {
        this.Term = Str.rightTrim(Term);
    }

    public String getTerm() {
        return Str.rightTrim(this.Term);
    }

    public void setBackRate(String BackRate) {
        this.BackRate = Str.rightTrim(BackRate);
    }

    public String getBackRate() {
        return Str.rightTrim(this.BackRate);
    }

    /**
     * Reassigns the parameter to the ChgDate.toFormat result. A null or empty result stores "".
     * Otherwise the result is trimmed and cut to its first ten characters, so a formatted value of
     * nineteen characters keeps characters 0 to 9. The trimmed result must have at least ten
     * characters, or substring throws StringIndexOutOfBoundsException and the field keeps its old
     * value.
     */
    public void setFirstDate(String FirstDate) {
        ChgDate chgDate = new ChgDate();

        FirstDate = chgDate.toFormat(FirstDate);
        if (FirstDate == null || FirstDate.length() == 0) {
            this.FirstDate = "";
        } else {
            this.FirstDate = FirstDate.trim().substring(0, 10);
        }
    }

    public String getFirstDate() {
        return Str.rightTrim(this.FirstDate);
    }

    /**
     * Follows the same steps as setFirstDate: format with ChgDate, store "" for a null or empty
     * result, otherwise keep the first ten characters of the trimmed result, which must be at
     * least ten long.
     */
    public void setEndDate(String EndDate) {
        ChgDate chgDate = new ChgDate();

        EndDate = chgDate.toFormat(EndDate);
        if (EndDate == null || EndDate.length() == 0) {
            this.EndDate = "";
        } else {
            this.EndDate = EndDate.trim().substring(0, 10);
        }
    }

    public String getEndDate() {
        return Str.rightTrim(this.EndDate);
    }

    public void setDealMarket(String DealMarket) {
        this.DealMarket = Str.rightTrim(DealMarket);
    }

    public String getDealMarket() {
        return Str.rightTrim(this.DealMarket);
    }

    /**
     * Stored as text after Str.rightTrim; the value is never checked against EndMoney or
     * DiffMoney.
     */
    public void setFirstMoney(String FirstMoney) {
        this.FirstMoney = Str.rightTrim(FirstMoney);
    }

    public String getFirstMoney() {
        return Str.rightTrim(this.FirstMoney);
    }

    public void setEndMoney(String EndMoney) {
        this.EndMoney = Str.rightTrim(EndMoney);
    }

    public String getEndMoney() {
        return Str.rightTrim(this.EndMoney);
    }

    public void setDiffMoney(String DiffMoney) {
        this.DiffMoney = Str.rightTrim(DiffMoney);
    }

    public String getDiffMoney() {
        return Str.rightTrim(this.DiffMoney);
    }

    public void setInterest(String Interest) {
        this.Interest = Str.rightTrim(Interest);
    }

    public String getInterest() {
        return Str.rightTrim(this.Interest);
    }

    public void setInterestFlag(String InterestFlag) {
        this.InterestFlag = Str.rightTrim(InterestFlag);
    }

    public String getInterestFlag() {
        return Str.rightTrim(this.InterestFlag);
    }

    /**
     * Uses the same ChgDate format-then-cut-to-ten-characters steps as the other two date setters,
     * so the processing date field also never holds more than ten characters.
     */
    public void setDealTime(String DealTime) {
        ChgDate chgDate = new ChgDate();

        DealTime = chgDate.toFormat(DealTime);
        if (DealTime == null || DealTime.length() == 0) {
            this.DealTime = "";
        } else {
            this.DealTime = DealTime.trim().substring(0, 10);
        }
    }

    public String getDealTime() {
        return Str.rightTrim(this.DealTime);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(this.ComCode);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(this.Currency);
    }

    public void setPayWay(String PayWay) {
        this.PayWay = Str.rightTrim(PayWay);
    }

    public String getPayWay() {
        return Str.rightTrim(this.PayWay);
    }

    public void setAccountCode(String AccountCode) {
        this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode() {
        return Str.rightTrim(this.AccountCode);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark() {
        return Str.rightTrim(this.Remark);
    }

    public void setVoucherFlag(String VoucherFlag) {
        this.VoucherFlag = Str.rightTrim(VoucherFlag);
    }

    public String getVoucherFlag() {
        return Str.rightTrim(this.VoucherFlag);
    }

    public void setVoucherNum(String VoucherNum) {
        this.VoucherNum = Str.rightTrim(VoucherNum);
    }

    public String getVoucherNum() {
        return Str.rightTrim(this.VoucherNum);
    }

    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Overwrites all twenty-six fields from iSchema through its getters; a null iSchema throws
     * NullPointerException before any assignment.
     */
    public void setSchema(AccPurchaseBackDealSchema iSchema) {
        this.DealNo = iSchema.getDealNo();
        this.DealType = iSchema.getDealType();
        this.CenterCode = iSchema.getCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.PurchaseType = iSchema.getPurchaseType();
        this.Term = iSchema.getTerm();
        this.BackRate = iSchema.getBackRate();
        // Copies the date fields straight into this object's fields without calling setFirstDate,
        // setEndDate or setDealTime, so they are not formatted or cut again.
        this.FirstDate = iSchema.getFirstDate();
        this.EndDate = iSchema.getEndDate();
        this.DealMarket = iSchema.getDealMarket();
        this.FirstMoney = iSchema.getFirstMoney();
        this.EndMoney = iSchema.getEndMoney();
        this.DiffMoney = iSchema.getDiffMoney();
        this.Interest = iSchema.getInterest();
        this.InterestFlag = iSchema.getInterestFlag();
        this.DealTime = iSchema.getDealTime();
        this.ComCode = iSchema.getComCode();
        this.Currency = iSchema.getCurrency();
        this.PayWay = iSchema.getPayWay();
        this.AccountCode = iSchema.getAccountCode();
        this.Remark = iSchema.getRemark();
        this.VoucherFlag = iSchema.getVoucherFlag();
        this.VoucherNum = iSchema.getVoucherNum();
        this.YearMonth = iSchema.getYearMonth();
        this.Flag = iSchema.getFlag();
    }
}
