/*
 * Holds twenty string fields of a voucher-number record as a serializable value object. Seventeen
 * setters store their argument through Str.rightTrim, while the three date setters (setPayRefDate,
 * setRePayRefDate, setOperateDate) instead format the input with ChgDate.toFormat and keep only
 * the first ten characters of the trimmed result. Every getter applies Str.rightTrim to the stored
 * value before returning it. setSchema fills one instance from another through those getters, and
 * no other call order is needed.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJvoucherNoSchema implements Serializable {
    /**
     * Fields start as empty strings rather than null, so getters can be called on a new instance
     * before any setter.
     */
    private String PayRefNo = "";
    private String SerialNo = "";
    private String PayRefNoType = "";
    private String PayRefCode = "";
    private String PayRefUnit = "";
    private String PayRefDate = "";
    private String Currency2 = "";
    private String CenterCode = "";
    private String BranchCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String YearMonth = "";
    private String VoucherNo = "";
    private String VoucherType = "";
    private String DiffVoucherNo = "";
    private String ReverseFlag = "";
    private String ReVoucherNo = "";
    private String RePayRefDate = "";
    private String Remark = "";
    private String OperateDate = "";
    public PrpJvoucherNoSchema() {
    }

    public void setPayRefNo(String PayRefNo) {
        this.PayRefNo = Str.rightTrim(PayRefNo);
    }
    public String getPayRefNo() {
        return Str.rightTrim(this.PayRefNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }
    public String getSerialNo() {
        return Str.rightTrim(this.SerialNo);
    }

    public void setPayRefNoType(String PayRefNoType) {
        this.PayRefNoType = Str.rightTrim(PayRefNoType);
    }
    public String getPayRefNoType() {
        return Str.rightTrim(this.PayRefNoType);
    }

    public void setPayRefCode(String PayRefCode) {
        this.PayRefCode = Str.rightTrim(PayRefCode);
    }
    public String getPayRefCode() {
        return Str.rightTrim(this.PayRefCode);
    }

    public void setPayRefUnit(String PayRefUnit) {
        this.PayRefUnit = Str.rightTrim(PayRefUnit);
    }
    public String getPayRefUnit() {
        return Str.rightTrim(this.PayRefUnit);
    }

    /**
     * Converts the input with a fresh ChgDate, then stores either an empty string or the first ten
     * characters of the converted value; the null check runs on the converted value, not on the
     * argument, so a null argument reaches toFormat first.
     */
    public void setPayRefDate(String PayRefDate) {
		ChgDate chgDate = new ChgDate();
		PayRefDate = chgDate.toFormat(PayRefDate);
		// Both a null and a zero-length conversion result collapse to the empty string, so the
		// stored field is never null along this path.
		if (PayRefDate == null || PayRefDate.length() == 0)
			this.PayRefDate = "";
		else
			this.PayRefDate = PayRefDate.trim().substring(0, 10);
    }
    public String getPayRefDate() {
        return Str.rightTrim(this.PayRefDate);
    }

    public void setCurrency2(String Currency2) {
        this.Currency2 = Str.rightTrim(Currency2);
    }
    public String getCurrency2() {
        return Str.rightTrim(this.Currency2);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }
    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }
    public String getBranchCode() {
        return Str.rightTrim(this.BranchCode);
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

    public void setVoucherType(String VoucherType) {
        this.VoucherType = Str.rightTrim(VoucherType);
    }
    public String getVoucherType() {
        return Str.rightTrim(this.VoucherType);
    }

    public void setDiffVoucherNo(String DiffVoucherNo) {
        this.DiffVoucherNo = Str.rightTrim(DiffVoucherNo);
    }
    public String getDiffVoucherNo() {
        return Str.rightTrim(this.DiffVoucherNo);
    }

    public void setReverseFlag(String ReverseFlag) {
        this.ReverseFlag = Str.rightTrim(ReverseFlag);
    }
    public String getReverseFlag() {
        return Str.rightTrim(this.ReverseFlag);
    }

    public void setReVoucherNo(String ReVoucherNo) {
        this.ReVoucherNo = Str.rightTrim(ReVoucherNo);
    }
    public String getReVoucherNo() {
        return Str.rightTrim(this.ReVoucherNo);
    }

    /**
     * Follows the same rule as setPayRefDate: ChgDate.toFormat, then an empty string on a null or
     * empty result, else the first ten characters after trim.
     */
    public void setRePayRefDate(String RePayRefDate) {
		ChgDate chgDate = new ChgDate();
		RePayRefDate = chgDate.toFormat(RePayRefDate);
		if (RePayRefDate == null || RePayRefDate.length() == 0)
			this.RePayRefDate = "";
		else
			this.RePayRefDate = RePayRefDate.trim().substring(0, 10);
    }
    public String getRePayRefDate() {
        return Str.rightTrim(this.RePayRefDate);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }
    public String getRemark() {
        return Str.rightTrim(this.Remark);
    }

    /**
     * Same conversion and ten-character cut as the other two date setters; a trimmed result
     * shorter than ten characters throws here too.
     */
    public void setOperateDate(String OperateDate) {
		ChgDate chgDate = new ChgDate();
		OperateDate = chgDate.toFormat(OperateDate);
		if (OperateDate == null || OperateDate.length() == 0)
			this.OperateDate = "";
		else
			this.OperateDate = OperateDate.trim().substring(0, 10);
    }
    public String getOperateDate() {
        return Str.rightTrim(this.OperateDate);
    }


    /**
     * Copies all twenty fields from iSchema through its getters. The three date fields are taken
     * as already stored and are not run through ChgDate.toFormat or cut again, so copied values
     * keep whatever length the source held; every copied value passes through Str.rightTrim. A
     * null iSchema throws NullPointerException at the first getter call.
     */
    public void setSchema(PrpJvoucherNoSchema iSchema) {
        this.PayRefNo = iSchema.getPayRefNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayRefNoType = iSchema.getPayRefNoType();
        this.PayRefCode = iSchema.getPayRefCode();
        this.PayRefUnit = iSchema.getPayRefUnit();
        this.PayRefDate = iSchema.getPayRefDate();
        this.Currency2 = iSchema.getCurrency2();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.VoucherType = iSchema.getVoucherType();
        this.DiffVoucherNo = iSchema.getDiffVoucherNo();
        this.ReverseFlag = iSchema.getReverseFlag();
        this.ReVoucherNo = iSchema.getReVoucherNo();
        this.RePayRefDate = iSchema.getRePayRefDate();
        this.Remark = iSchema.getRemark();
        this.OperateDate = iSchema.getOperateDate();
    }

}
