/*
 * Holds one record of voucher history data as String fields, with the same fields as
 * AccMainVoucherSchema, including an error reason, a treaty number and two further undescribed
 * fields. Most text fields pass through Str.rightTrim on both set and get. The three date fields
 * are converted with ChgDate.toFormat and cut to their first 10 characters. ErrorReason, treatyNo,
 * splitFlag and thirdVoucher are the exception: their accessors store and return the value exactly
 * as given. The constructor sets every field to "", and setSchema copies every field from another
 * instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Only the private fields below make up its state, and no field is checked against a list of
 * allowed codes, so flags and types accept any text.
 */
public class AccMainVoucherHisSchema implements Serializable {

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
    /* 生成操作人级别 */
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
    /* 错误原因 */
    private String ErrorReason;
    /* 合同号 */
    private String treatyNo;

    /**
     * splitFlag has no description in this class; it starts as "" and its accessors keep whatever
     * is passed, including trailing blanks and null.
     */
    private String splitFlag;
    /**
     * thirdVoucher is handled the same way as splitFlag: raw storage, raw return, default "".
     */
    private String thirdVoucher;

    /**
     * Each field, the four raw ones included, begins as "", so the raw getters return "" on a new
     * object and the others hand "" rather than null to Str.rightTrim; a null can later enter
     * through setErrorReason, setTreatyNo, setSplitFlag or setThirdVoucher.
     */
    public AccMainVoucherHisSchema() {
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
        ErrorReason = "";
        treatyNo = "";
        splitFlag = "";
        thirdVoucher = "";
    }


    /**
     * 凭证类型
     *
     * @param aVoucherType
     */
    public void setVoucherType(String aVoucherType) {
        // Stored as returned by Str.rightTrim, so what a null argument leaves in the field depends
        // on that helper.
        VoucherType = Str.rightTrim(aVoucherType);
    }

    /**
     * 凭证类型
     *
     * @return String
     */
    public String getVoucherType() {
        // Read back through Str.rightTrim as well, so setter and getter apply the same treatment
        // even to values placed by setSchema.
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
        // The year-month value gets no date conversion or length limit, only rightTrim, so its
        // layout is up to the caller.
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
        // toFormat runs before the emptiness test, so the test sees the converted text; a fresh
        // ChgDate is created for each call.
        ChgDate c = new ChgDate();
        aVoucherDate = c.toFormat(aVoucherDate);
        if ((aVoucherDate == null) || (aVoucherDate.length() == 0)) {
            VoucherDate = "";
        } else {
            // Blanks at both ends are trimmed first, then the first 10 characters kept: a
            // 19-character result keeps characters 0 to 9. A converted value shorter than 10
            // characters after trimming, such as one of only blanks, makes substring throw
            // StringIndexOutOfBoundsException, and the field keeps its previous value.
            VoucherDate = aVoucherDate.trim().substring(0, 10);
        }
    }

    /**
     * 凭证日期
     *
     * @return String
     */
    public String getVoucherDate() {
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
     * 生成操作人级别
     *
     * @param aGeneBranch
     */
    public void setGeneBranch(String aGeneBranch) {
        GeneBranch = Str.rightTrim(aGeneBranch);
    }

    /**
     * 生成操作人级别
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
        // Approval time takes the same convert, check and cut steps as the voucher date, so it is
        // limited to 10 characters as well.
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
        // Generation time is also cut to 10 characters; anything toFormat returns past the tenth
        // character is dropped.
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
        // Flag is a separate field from VoucherFlag; both are right-trimmed text and neither
        // setter touches the other.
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
     * 使用另外一个 AccMainVoucherHisSchema 对象给 Schema 赋值
     *
     * @param: aAccMainVoucherHisSchema AccMainVoucherHisSchema
     */
    public void setSchema(AccMainVoucherHisSchema aAccMainVoucherHisSchema) {
        // Every field is copied from the source's getters, so rightTrim fields arrive already
        // trimmed, dates are not converted again and the four raw fields come over as they are. A
        // null source throws NullPointerException here before anything is changed.
        this.VoucherType = aAccMainVoucherHisSchema.getVoucherType();
        this.GenerateWay = aAccMainVoucherHisSchema.getGenerateWay();
        this.CenterCode = aAccMainVoucherHisSchema.getCenterCode();
        this.BranchCode = aAccMainVoucherHisSchema.getBranchCode();
        this.AccBookType = aAccMainVoucherHisSchema.getAccBookType();
        this.AccBookCode = aAccMainVoucherHisSchema.getAccBookCode();
        this.YearMonth = aAccMainVoucherHisSchema.getYearMonth();
        this.VoucherNo = aAccMainVoucherHisSchema.getVoucherNo();
        this.VoucherDate = aAccMainVoucherHisSchema.getVoucherDate();
        this.AuxNumber = aAccMainVoucherHisSchema.getAuxNumber();
        this.OperatorBranch = aAccMainVoucherHisSchema.getOperatorBranch();
        this.OperatorCode = aAccMainVoucherHisSchema.getOperatorCode();
        this.ApproverBranch = aAccMainVoucherHisSchema.getApproverBranch();
        this.ApproverCode = aAccMainVoucherHisSchema.getApproverCode();
        this.GeneBranch = aAccMainVoucherHisSchema.getGeneBranch();
        this.GeneCode = aAccMainVoucherHisSchema.getGeneCode();
        this.ApproveDate = aAccMainVoucherHisSchema.getApproveDate();
        this.GeneDate = aAccMainVoucherHisSchema.getGeneDate();
        this.VoucherFlag = aAccMainVoucherHisSchema.getVoucherFlag();
        // treatyNo and ErrorReason are copied ahead of Flag; since each line writes a different
        // field, reordering these lines gives the same end state.
        this.treatyNo = aAccMainVoucherHisSchema.getTreatyNo();
        this.ErrorReason = aAccMainVoucherHisSchema.getErrorReason();
        this.Flag = aAccMainVoucherHisSchema.getFlag();
        this.splitFlag = aAccMainVoucherHisSchema.getSplitFlag();
        this.thirdVoucher = aAccMainVoucherHisSchema.getThirdVoucher();
    }

    public String getErrorReason() {
        // Returned without Str.rightTrim, unlike getErrorReason in AccMainVoucherSchema, so
        // trailing blanks given to the setter come back unchanged here.
        return ErrorReason;
    }

    public void setErrorReason(String errorReason) {
        // Stored exactly as passed, null included, replacing the "" set by the constructor.
        ErrorReason = errorReason;
    }

    public String getTreatyNo() {
        return treatyNo;
    }

    public void setTreatyNo(String treatyNo) {
        // treatyNo is kept raw like ErrorReason, and a null stored here is also what setSchema
        // copies into another instance.
        this.treatyNo = treatyNo;
    }

    public String getSplitFlag() {
        return splitFlag;
    }

    public void setSplitFlag(String splitFlag) {
        // splitFlag gets no trimming or checking; any text, or null, is kept.
        this.splitFlag = splitFlag;
    }

    public String getThirdVoucher() {
        return thirdVoucher;
    }

    public void setThirdVoucher(String thirdVoucher) {
        // thirdVoucher is stored raw, the last of the four fields that setSchema copies without
        // normalization.
        this.thirdVoucher = thirdVoucher;
    }
}
