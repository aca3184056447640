/*
 * Holds one record of voucher trace data as plain String fields and normalizes text on the way in
 * and out. Ordinary text fields go through Str.rightTrim both when set and when read. The four
 * date fields are first passed to ChgDate.toFormat and then cut to their first 10 characters. The
 * constructor fills every field with "", so a fresh object has no null fields. setSchema copies
 * every field from another instance through that instance's getters, and no call order is
 * required.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * State is only the private String fields below, with no validation beyond the trimming and date
 * cutting done by the setters, so code values and flags are accepted as any text.
 */
public class AccMainVouTraceSchema implements Serializable {

    /* 凭证类型 */
    private String VoucherType;
    /* 生成类型 */
    private String GenerateWay;
    /* 保险公司代码 */
    private String CenterCode;
    /* 中心支公司代码 */
    private String BranchCode;
    /* 帐簿类型 */
    private String AccBookType;
    /* 帐簿代码 */
    private String AccBookCode;
    /* 年月 */
    private String YearMonth;
    /* 凭证号 */
    private String VoucherNo;
    /* 凭证日期 */
    private String VoucherDate;
    /* 辅助号码 */
    private String AuxNumber;
    /* 经办人所在级别 */
    private String OperatorBranch;
    /* 经办人 */
    private String OperatorCode;
    /* 审核人所在级别 */
    private String ApproverBranch;
    /* 审核人 */
    private String ApproverCode;
    /* 生成操作人级别  记账操作人所在机构级别 */
    private String GeneBranch;
    /* 生成操作人 */
    private String GeneCode;
    /* 凭证审核时间 */
    private String ApproveDate;
    /* 凭证生成时间 */
    private String GeneDate;
    /* 凭证标志 */
    private String VoucherFlag;
    /* 标志 */
    private String Flag;
    /* 作废操作人所在机构级别 */
    private String DeleteBranch;
    /* 作废操作人 */
    private String DeleteCode;
    /* 凭证操作时间 */
    private String DeleteDate;

    /**
     * Starting every field at "" means a getter on an untouched object passes an empty string, not
     * null, to Str.rightTrim, and setSchema copying from a new instance copies empty strings.
     */
    public AccMainVouTraceSchema() {
        VoucherType = "";
        GenerateWay = "";
        CenterCode = "";
        BranchCode = "";
        AccBookType = "";
        AccBookCode = "";
        YearMonth = "";
        VoucherNo = "";
        VoucherDate = "";
        AuxNumber = "";
        OperatorBranch = "";
        OperatorCode = "";
        ApproverBranch = "";
        ApproverCode = "";
        GeneBranch = "";
        GeneCode = "";
        ApproveDate = "";
        GeneDate = "";
        VoucherFlag = "";
        Flag = "";
        DeleteBranch = "";
        DeleteCode = "";
        DeleteDate = "";
    }

    /**
     * 凭证类型
     *
     * @param aVoucherType
     */
    public void setVoucherType(String aVoucherType) {
        // The argument is stored as returned by Str.rightTrim, so what reaches the field,
        // including for a null argument, is decided by that helper rather than by this class.
        VoucherType = Str.rightTrim(aVoucherType);
    }

    /**
     * 凭证类型
     *
     * @return String
     */
    public String getVoucherType() {
        // The value is passed through Str.rightTrim again on every read, so getter and setter
        // apply the same treatment even when the field was filled by setSchema or the constructor.
        return Str.rightTrim(VoucherType);
    }

    /**
     * 生成类型
     *
     * @param aGenerateWay
     */
    public void setGenerateWay(String aGenerateWay) {
        GenerateWay = Str.rightTrim(aGenerateWay);
    }

    /**
     * 生成类型
     *
     * @return String
     */
    public String getGenerateWay() {
        return Str.rightTrim(GenerateWay);
    }

    /**
     * 保险公司代码
     *
     * @param aCenterCode
     */
    public void setCenterCode(String aCenterCode) {
        CenterCode = Str.rightTrim(aCenterCode);
    }

    /**
     * 保险公司代码
     *
     * @return String
     */
    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    /**
     * 中心支公司代码
     *
     * @param aBranchCode
     */
    public void setBranchCode(String aBranchCode) {
        BranchCode = Str.rightTrim(aBranchCode);
    }

    /**
     * 中心支公司代码
     *
     * @return String
     */
    public String getBranchCode() {
        return Str.rightTrim(BranchCode);
    }

    /**
     * 帐簿类型
     *
     * @param aAccBookType
     */
    public void setAccBookType(String aAccBookType) {
        AccBookType = Str.rightTrim(aAccBookType);
    }

    /**
     * 帐簿类型
     *
     * @return String
     */
    public String getAccBookType() {
        return Str.rightTrim(AccBookType);
    }

    /**
     * 帐簿代码
     *
     * @param aAccBookCode
     */
    public void setAccBookCode(String aAccBookCode) {
        AccBookCode = Str.rightTrim(aAccBookCode);
    }

    /**
     * 帐簿代码
     *
     * @return String
     */
    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);
    }

    /**
     * 年月
     *
     * @param aYearMonth
     */
    public void setYearMonth(String aYearMonth) {
        // Unlike the date fields, the year-month text gets no format conversion or length cut
        // here; whatever length the caller supplies is kept after rightTrim.
        YearMonth = Str.rightTrim(aYearMonth);
    }

    /**
     * 年月
     *
     * @return String
     */
    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    /**
     * 凭证号
     *
     * @param aVoucherNo
     */
    public void setVoucherNo(String aVoucherNo) {
        VoucherNo = Str.rightTrim(aVoucherNo);
    }

    /**
     * 凭证号
     *
     * @return String
     */
    public String getVoucherNo() {
        return Str.rightTrim(VoucherNo);
    }

    /**
     * 凭证日期
     *
     * @param aVoucherDate
     */
    public void setVoucherDate(String aVoucherDate) {
        // A new ChgDate is made on each call and its toFormat result replaces the argument, so the
        // emptiness check below looks at the converted text, not at what the caller passed.
        ChgDate c = new ChgDate();
        aVoucherDate = c.toFormat(aVoucherDate);
        // A null or zero-length converted value clears the field to "", which is how a caller
        // empties this date.
        if ((aVoucherDate == null) || (aVoucherDate.length() == 0)) {
            VoucherDate = "";
        } else {
            // Trimming happens before the cut, so leading blanks do not count toward the 10 kept
            // characters; for a 19-character result, characters 0 through 9 are stored and the
            // last 9 dropped. If fewer than 10 characters remain after trimming, for instance when
            // the converted text is only blanks and so passed the length check, substring throws
            // StringIndexOutOfBoundsException and the field keeps its earlier value.
            VoucherDate = aVoucherDate.trim().substring(0, 10);
        }
    }

    /**
     * 凭证日期
     *
     * @return String
     */
    public String getVoucherDate() {
        // Reading goes through Str.rightTrim like the text fields, even though the setter already
        // stored at most 10 trimmed characters.
        return Str.rightTrim(VoucherDate);
    }

    /**
     * 辅助号码
     *
     * @param aAuxNumber
     */
    public void setAuxNumber(String aAuxNumber) {
        AuxNumber = Str.rightTrim(aAuxNumber);
    }

    /**
     * 辅助号码
     *
     * @return String
     */
    public String getAuxNumber() {
        return Str.rightTrim(AuxNumber);
    }

    /**
     * 经办人所在级别
     *
     * @param aOperatorBranch
     */
    public void setOperatorBranch(String aOperatorBranch) {
        OperatorBranch = Str.rightTrim(aOperatorBranch);
    }

    /**
     * 经办人所在级别
     *
     * @return String
     */
    public String getOperatorBranch() {
        return Str.rightTrim(OperatorBranch);
    }

    /**
     * 经办人
     *
     * @param aOperatorCode
     */
    public void setOperatorCode(String aOperatorCode) {
        OperatorCode = Str.rightTrim(aOperatorCode);
    }

    /**
     * 经办人
     *
     * @return String
     */
    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }

    /**
     * 审核人所在级别
     *
     * @param aApproverBranch
     */
    public void setApproverBranch(String aApproverBranch) {
        ApproverBranch = Str.rightTrim(aApproverBranch);
    }

    /**
     * 审核人所在级别
     *
     * @return String
     */
    public String getApproverBranch() {
        return Str.rightTrim(ApproverBranch);
    }

    /**
     * 审核人
     *
     * @param aApproverCode
     */
    public void setApproverCode(String aApproverCode) {
        ApproverCode = Str.rightTrim(aApproverCode);
    }

    /**
     * 审核人
     *
     * @return String
     */
    public String getApproverCode() {
        return Str.rightTrim(ApproverCode);
    }

    /**
     * 生成操作人级别：记账操作人所在机构级别
     *
     * @param aGeneBranch
     */
    public void setGeneBranch(String aGeneBranch) {
        GeneBranch = Str.rightTrim(aGeneBranch);
    }

    /**
     * 生成操作人级别：记账操作人所在机构级别
     *
     * @return String
     */
    public String getGeneBranch() {
        return Str.rightTrim(GeneBranch);
    }

    /**
     * 生成操作人
     *
     * @param aGeneCode
     */
    public void setGeneCode(String aGeneCode) {
        GeneCode = Str.rightTrim(aGeneCode);
    }

    /**
     * 生成操作人
     *
     * @return String
     */
    public String getGeneCode() {
        return Str.rightTrim(GeneCode);
    }

    /**
     * 凭证审核时间
     *
     * @param aApproveDate
     */
    public void setApproveDate(String aApproveDate) {
        ChgDate c = new ChgDate();
        // Same conversion, emptiness check and 10-character cut as setVoucherDate, so the same
        // rule holds: a non-empty converted value needs at least 10 characters once trimmed.
        aApproveDate = c.toFormat(aApproveDate);
        if ((aApproveDate == null) || (aApproveDate.length() == 0)) {
            ApproveDate = "";
        } else {
            ApproveDate = aApproveDate.trim().substring(0, 10);
        }
    }

    /**
     * 凭证审核时间
     *
     * @return String
     */
    public String getApproveDate() {
        return Str.rightTrim(ApproveDate);
    }

    /**
     * 凭证生成时间
     *
     * @param aGeneDate
     */
    public void setGeneDate(String aGeneDate) {
        ChgDate c = new ChgDate();
        // Generation time is cut to 10 characters like the other dates, so any characters of the
        // converted text after the tenth are not kept.
        aGeneDate = c.toFormat(aGeneDate);
        if ((aGeneDate == null) || (aGeneDate.length() == 0)) {
            GeneDate = "";
        } else {
            GeneDate = aGeneDate.trim().substring(0, 10);
        }
    }

    /**
     * 凭证生成时间
     *
     * @return String
     */
    public String getGeneDate() {
        return Str.rightTrim(GeneDate);
    }

    /**
     * 凭证标志
     *
     * @param aVoucherFlag
     */
    public void setVoucherFlag(String aVoucherFlag) {
        VoucherFlag = Str.rightTrim(aVoucherFlag);
    }

    /**
     * 凭证标志
     *
     * @return String
     */
    public String getVoucherFlag() {
        return Str.rightTrim(VoucherFlag);
    }

    /**
     * 标志
     *
     * @param aFlag
     */
    public void setFlag(String aFlag) {
        Flag = Str.rightTrim(aFlag);
    }

    /**
     * 标志
     *
     * @return String
     */
    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * 作废操作人所在机构级别
     *
     * @param aDeleteBranch
     */
    public void setDeleteBranch(String aDeleteBranch) {
        // DeleteBranch is plain right-trimmed text; nothing ties it to DeleteCode or DeleteDate,
        // so each of the three has to be set on its own.
        DeleteBranch = Str.rightTrim(aDeleteBranch);
    }

    /**
     * 作废操作人所在机构级别
     *
     * @return String
     */
    public String getDeleteBranch() {
        return Str.rightTrim(DeleteBranch);
    }

    /**
     * 作废操作人
     *
     * @param aDeleteCode
     */
    public void setDeleteCode(String aDeleteCode) {
        DeleteCode = Str.rightTrim(aDeleteCode);
    }

    /**
     * 作废操作人
     *
     * @return String
     */
    public String getDeleteCode() {
        return Str.rightTrim(DeleteCode);
    }

    /**
     * 凭证操作时间
     *
     * @param aDeleteDate
     */
    public void setDeleteDate(String aDeleteDate) {
        ChgDate c = new ChgDate();
        // The fourth date field in this class follows the same ChgDate conversion and 10-character
        // cut as VoucherDate, ApproveDate and GeneDate.
        aDeleteDate = c.toFormat(aDeleteDate);
        if ((aDeleteDate == null) || (aDeleteDate.length() == 0)) {
            DeleteDate = "";
        } else {
            DeleteDate = aDeleteDate.trim().substring(0, 10);
        }
    }

    /**
     * 凭证操作时间
     *
     * @return String
     */
    public String getDeleteDate() {
        return Str.rightTrim(DeleteDate);
    }

    /**
     * 使用另外一个 AccMainVouTraceSchema 对象给 Schema 赋值
     *
     * @param: aAccMainVouTraceSchema AccMainVouTraceSchema
     */
    public void setSchema(AccMainVouTraceSchema aAccMainVouTraceSchema) {
        // Each field is filled from the source's getter rather than its field, so copied text is
        // already right-trimmed and dates are taken as stored, without another ChgDate pass. A
        // null argument throws NullPointerException on this first line, before any field changes,
        // and passing this object itself reassigns each field with its own getter result.
        this.VoucherType = aAccMainVouTraceSchema.getVoucherType();
        this.GenerateWay = aAccMainVouTraceSchema.getGenerateWay();
        this.CenterCode = aAccMainVouTraceSchema.getCenterCode();
        this.BranchCode = aAccMainVouTraceSchema.getBranchCode();
        this.AccBookType = aAccMainVouTraceSchema.getAccBookType();
        this.AccBookCode = aAccMainVouTraceSchema.getAccBookCode();
        this.YearMonth = aAccMainVouTraceSchema.getYearMonth();
        this.VoucherNo = aAccMainVouTraceSchema.getVoucherNo();
        this.VoucherDate = aAccMainVouTraceSchema.getVoucherDate();
        this.AuxNumber = aAccMainVouTraceSchema.getAuxNumber();
        this.OperatorBranch = aAccMainVouTraceSchema.getOperatorBranch();
        this.OperatorCode = aAccMainVouTraceSchema.getOperatorCode();
        this.ApproverBranch = aAccMainVouTraceSchema.getApproverBranch();
        this.ApproverCode = aAccMainVouTraceSchema.getApproverCode();
        this.GeneBranch = aAccMainVouTraceSchema.getGeneBranch();
        this.GeneCode = aAccMainVouTraceSchema.getGeneCode();
        this.ApproveDate = aAccMainVouTraceSchema.getApproveDate();
        this.GeneDate = aAccMainVouTraceSchema.getGeneDate();
        this.VoucherFlag = aAccMainVouTraceSchema.getVoucherFlag();
        this.Flag = aAccMainVouTraceSchema.getFlag();
        this.DeleteBranch = aAccMainVouTraceSchema.getDeleteBranch();
        this.DeleteCode = aAccMainVouTraceSchema.getDeleteCode();
        // Every assignment here writes a separate field, so the order of these copy lines does not
        // change the resulting state.
        this.DeleteDate = aAccMainVouTraceSchema.getDeleteDate();
    }

}
