/*
 * Holds one record of main voucher data as String fields, with the same fields as
 * AccMainVoucherHisSchema. Text fields pass through Str.rightTrim on set and on get. The three
 * date fields are run through ChgDate.toFormat and cut to their first 10 characters. ErrorReason
 * is right-trimmed here, while treatyNo, splitFlag and thirdVoucher are stored and returned
 * exactly as given. The constructor sets every field to "", and setSchema copies every field from
 * another instance through that instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * State is only the private fields below, with no validation of codes or flags beyond the trimming
 * and date cutting in the setters.
 */
public class AccMainVoucherSchema implements Serializable {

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
    /* 错误原因 */
    private String ErrorReason;
    /* 标志 */
    private String Flag;
    /* 合同号 */
    private String treatyNo;

    /**
     * splitFlag carries no description; it defaults to "" and its accessors neither trim nor check
     * the value.
     */
    private String splitFlag;
    /**
     * thirdVoucher follows the same raw handling as splitFlag.
     */
    private String thirdVoucher;

    /**
     * Every field starts as "", so the raw getters give "" on a new object and the others pass ""
     * rather than null to Str.rightTrim; setSchema from a fresh instance therefore copies empty
     * strings.
     */
    public AccMainVoucherSchema() {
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
        ErrorReason = "";
        Flag = "";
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
        // What is stored is Str.rightTrim's result, so that helper decides how a null or
        // blank-padded argument ends up.
        VoucherType = Str.rightTrim(aVoucherType);
    }

    /**
     * 凭证类型
     *
     * @return String
     */
    public String getVoucherType() {
        // Reading applies Str.rightTrim again, matching the setter's treatment for values that
        // came in through setSchema.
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
        // YearMonth has no date conversion or 10-character limit, only rightTrim, so its layout is
        // up to the caller.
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
        // The argument is replaced by ChgDate.toFormat's result before the null and empty test, so
        // that test checks the converted text.
        ChgDate c = new ChgDate();
        aVoucherDate = c.toFormat(aVoucherDate);
        if ((aVoucherDate == null) || (aVoucherDate.length() == 0)) {
            VoucherDate = "";
        } else {
            // After trimming, characters 0 to 9 are kept, so a 19-character result loses its last
            // 9 characters. If fewer than 10 characters remain after trimming, for example when
            // the converted text is only blanks and so passed the length check, substring throws
            // StringIndexOutOfBoundsException and VoucherDate keeps its earlier value.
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
        // OperatorBranch and OperatorCode are set separately, and nothing here checks that the two
        // belong together.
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
        // Approval time uses the same conversion and 10-character cut; a null or empty converted
        // value clears it to "".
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
        // Generation time is likewise limited to the first 10 characters of the converted and
        // trimmed text.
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
        // The cut date is read back through Str.rightTrim like the plain text fields.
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
     * 错误原因
     *
     * @param aErrorReason
     */
    public void setErrorReason(String aErrorReason) {
        // Here ErrorReason goes through Str.rightTrim on set and get, whereas
        // AccMainVoucherHisSchema stores and returns it raw, so the same input can read back
        // differently from the two classes.
        ErrorReason = Str.rightTrim(aErrorReason);
    }

    /**
     * 错误原因
     *
     * @return String
     */
    public String getErrorReason() {
        return Str.rightTrim(ErrorReason);
    }

    /**
     * 标志
     *
     * @param aFlag
     */
    public void setFlag(String aFlag) {
        // Flag and VoucherFlag are separate fields, each right-trimmed on its own, so setting one
        // does not touch the other.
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
     * 使用另外一个 AccMainVoucherSchema 对象给 Schema 赋值
     *
     * @param: aAccMainVoucherSchema AccMainVoucherSchema
     */
    public void setSchema(AccMainVoucherSchema aAccMainVoucherSchema) {
        // Copying goes through the source's getters, so trimmed fields arrive trimmed, dates are
        // not passed through ChgDate again and the three raw fields come over unchanged. A null
        // source throws NullPointerException here, before any field is written.
        this.VoucherType = aAccMainVoucherSchema.getVoucherType();
        this.GenerateWay = aAccMainVoucherSchema.getGenerateWay();
        this.CenterCode = aAccMainVoucherSchema.getCenterCode();
        this.BranchCode = aAccMainVoucherSchema.getBranchCode();
        this.AccBookType = aAccMainVoucherSchema.getAccBookType();
        this.AccBookCode = aAccMainVoucherSchema.getAccBookCode();
        this.YearMonth = aAccMainVoucherSchema.getYearMonth();
        this.VoucherNo = aAccMainVoucherSchema.getVoucherNo();
        this.VoucherDate = aAccMainVoucherSchema.getVoucherDate();
        this.AuxNumber = aAccMainVoucherSchema.getAuxNumber();
        this.OperatorBranch = aAccMainVoucherSchema.getOperatorBranch();
        this.OperatorCode = aAccMainVoucherSchema.getOperatorCode();
        this.ApproverBranch = aAccMainVoucherSchema.getApproverBranch();
        this.ApproverCode = aAccMainVoucherSchema.getApproverCode();
        this.GeneBranch = aAccMainVoucherSchema.getGeneBranch();
        this.GeneCode = aAccMainVoucherSchema.getGeneCode();
        this.ApproveDate = aAccMainVoucherSchema.getApproveDate();
        this.GeneDate = aAccMainVoucherSchema.getGeneDate();
        this.VoucherFlag = aAccMainVoucherSchema.getVoucherFlag();
        // ErrorReason is trimmed by the source getter during the copy; each line writes its own
        // field, so the order of these assignments does not affect the result.
        this.ErrorReason = aAccMainVoucherSchema.getErrorReason();
        this.treatyNo = aAccMainVoucherSchema.getTreatyNo();
        this.Flag = aAccMainVoucherSchema.getFlag();
        this.splitFlag = aAccMainVoucherSchema.getSplitFlag();
        this.thirdVoucher = aAccMainVoucherSchema.getThirdVoucher();
    }

    public String getTreatyNo() {
        // Returned raw, with no Str.rightTrim, unlike most getters in this class.
        return treatyNo;
    }

    public void setTreatyNo(String treatyNo) {
        // Stored exactly as given, so null or trailing blanks are kept and later copied by
        // setSchema.
        this.treatyNo = treatyNo;
    }

    public String getSplitFlag() {
        return splitFlag;
    }

    public void setSplitFlag(String splitFlag) {
        // splitFlag is stored with no trimming or check.
        this.splitFlag = splitFlag;
    }

    public String getThirdVoucher() {
        return thirdVoucher;
    }

    public void setThirdVoucher(String thirdVoucher) {
        // thirdVoucher is stored raw, so a null here replaces the constructor's "" and
        // getThirdVoucher then returns null.
        this.thirdVoucher = thirdVoucher;
    }
}
