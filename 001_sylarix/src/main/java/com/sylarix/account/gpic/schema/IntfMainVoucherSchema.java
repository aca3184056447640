/*
 * Holds the header of one voucher as 21 string fields: type, how it was produced, center, branch,
 * budget month, number, account book, dates, maker, approver, poster, error marking and a flag.
 * Plain setters store the argument after Str.rightTrim, and getters apply Str.rightTrim again. The
 * three date setters differ: they pass the value through ChgDate.toFormat and keep only its first
 * ten characters, or store "" when the formatted result is null or empty. setSchema copies every
 * field from another instance's getters without re-running the date formatting.
 */
package com.sylarix.account.gpic.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class IntfMainVoucherSchema implements Serializable {
    /** 凭证类型 */
    private String VoucherType;
    /** 凭证生成方式 */
    private String GenerateWay;
    /** 中心编码 */
    private String CenterCode;
    /** 业务机构编码 */
    private String BranchCode;
    /** 预算年月 */
    private String YearMonth;
    /** 凭证号码 */
    private String VoucherNo;
    /** 账簿类型 */
    private String AccBookType;
    /** 账簿代码 */
    private String AccBookCode;
    /** 凭证日期 */
    private String VoucherDate;
    /** 附单据张数 */
    private String AuxNumber;
    /** 制单人机构 */
    private String OperatorBranch;
    /** 制单人 */
    private String OperatorCode;
    /** 审批人机构 */
    private String ApproverBranch;
    /** 审批人 */
    private String ApproverCode;
    /** 过账人机构 */
    private String GeneBranch;
    /** 过账人 */
    private String GeneCode;
    /** 审核日期 */
    private String ApproveDate;
    /** 过账日期 */
    private String GeneDate;
    /** 凭证错误标记 */
    private String VoucherFlag;
    /** 错误提示 */
    private String ErrorReason;
    /** 标志字段 */
    private String Flag;

    /**
     * Every field starts as "", including the three date fields, so an unset date reads back as
     * Str.rightTrim of an empty string.
     */
    public IntfMainVoucherSchema() {
        VoucherType = "";
        GenerateWay = "";
        CenterCode = "";
        BranchCode = "";
        YearMonth = "";
        VoucherNo = "";
        AccBookType = "";
        AccBookCode = "";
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
    }

    /**
     * 凭证类型
     **/
    public void setVoucherType(String VoucherType) {
        this.VoucherType = Str.rightTrim(VoucherType);
    }

    public String getVoucherType() {
        return Str.rightTrim(this.VoucherType);
    }

    /**
     * 凭证生成方式
     **/
    public void setGenerateWay(String GenerateWay) {
        this.GenerateWay = Str.rightTrim(GenerateWay);
    }

    public String getGenerateWay() {
        return Str.rightTrim(this.GenerateWay);
    }

    /**
     * 中心编码
     **/
    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    /**
     * 业务机构编码
     **/
    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(this.BranchCode);
    }

    /**
     * 预算年月
     **/
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    /**
     * 凭证号码
     **/
    public void setVoucherNo(String VoucherNo) {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo() {
        return Str.rightTrim(this.VoucherNo);
    }

    /**
     * 账簿类型
     **/
    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(this.AccBookType);
    }

    /**
     * 账簿代码
     **/
    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(this.AccBookCode);
    }

    /**
     * 凭证日期
     **/
    public void setVoucherDate(String VoucherDate) {
        // A fresh ChgDate is made on each call, and its toFormat result replaces the argument, so
        // the caller's original text is not used after this line.
        ChgDate tChgDate = new ChgDate();
        VoucherDate = tChgDate.toFormat(VoucherDate);
        // Null or empty output from toFormat clears the field to "" instead of storing null.
        if (VoucherDate == null || VoucherDate.length() == 0) {
            this.VoucherDate = "";
        } else {
            // The check above runs before trim, so the trimmed text must still hold at least ten
            // characters, or substring throws StringIndexOutOfBoundsException; for example, a
            // 19-character result keeps characters 0 to 9.
            this.VoucherDate = VoucherDate.trim().substring(0, 10);
        }
    }

    /**
     * Reading does not involve ChgDate; the stored text is returned after Str.rightTrim.
     */
    public String getVoucherDate() {
        return Str.rightTrim(this.VoucherDate);
    }

    /**
     * 附单据张数
     **/
    public void setAuxNumber(String AuxNumber) {
        // AuxNumber is kept as text; it is not parsed as a count here, so non-numeric input is
        // stored.
        this.AuxNumber = Str.rightTrim(AuxNumber);
    }

    public String getAuxNumber() {
        return Str.rightTrim(this.AuxNumber);
    }

    /**
     * 制单人机构
     **/
    public void setOperatorBranch(String OperatorBranch) {
        this.OperatorBranch = Str.rightTrim(OperatorBranch);
    }

    public String getOperatorBranch() {
        return Str.rightTrim(this.OperatorBranch);
    }

    /**
     * 制单人
     **/
    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(this.OperatorCode);
    }

    /**
     * 审批人机构
     **/
    public void setApproverBranch(String ApproverBranch) {
        this.ApproverBranch = Str.rightTrim(ApproverBranch);
    }

    public String getApproverBranch() {
        return Str.rightTrim(this.ApproverBranch);
    }

    /**
     * 审批人
     **/
    public void setApproverCode(String ApproverCode) {
        this.ApproverCode = Str.rightTrim(ApproverCode);
    }

    public String getApproverCode() {
        return Str.rightTrim(this.ApproverCode);
    }

    /**
     * 过账人机构
     **/
    public void setGeneBranch(String GeneBranch) {
        this.GeneBranch = Str.rightTrim(GeneBranch);
    }

    public String getGeneBranch() {
        return Str.rightTrim(this.GeneBranch);
    }

    /**
     * 过账人
     **/
    public void setGeneCode(String GeneCode) {
        this.GeneCode = Str.rightTrim(GeneCode);
    }

    public String getGeneCode() {
        return Str.rightTrim(this.GeneCode);
    }

    /**
     * 审核日期
     **/
    public void setApproveDate(String ApproveDate) {
        // Same steps as setVoucherDate: format through ChgDate, clear to "" on null or empty,
        // otherwise trim and keep ten characters.
        ChgDate tChgDate = new ChgDate();
        ApproveDate = tChgDate.toFormat(ApproveDate);
        if (ApproveDate == null || ApproveDate.length() == 0) {
            this.ApproveDate = "";
        } else {
            this.ApproveDate = ApproveDate.trim().substring(0, 10);
        }
    }

    public String getApproveDate() {
        return Str.rightTrim(this.ApproveDate);
    }

    /**
     * 过账日期
     **/
    public void setGeneDate(String GeneDate) {
        // Same formatting and ten-character cut as the other two date setters, with identical
        // null, empty and length rules.
        ChgDate tChgDate = new ChgDate();
        GeneDate = tChgDate.toFormat(GeneDate);
        if (GeneDate == null || GeneDate.length() == 0) {
            this.GeneDate = "";
        } else {
            this.GeneDate = GeneDate.trim().substring(0, 10);
        }
    }

    public String getGeneDate() {
        return Str.rightTrim(this.GeneDate);
    }

    /**
     * 凭证错误标记
     **/
    public void setVoucherFlag(String VoucherFlag) {
        // VoucherFlag and ErrorReason are independent strings; setting one neither changes nor
        // clears the other.
        this.VoucherFlag = Str.rightTrim(VoucherFlag);
    }

    public String getVoucherFlag() {
        return Str.rightTrim(this.VoucherFlag);
    }

    /**
     * 错误提示
     **/
    public void setErrorReason(String ErrorReason) {
        this.ErrorReason = Str.rightTrim(ErrorReason);
    }

    public String getErrorReason() {
        return Str.rightTrim(this.ErrorReason);
    }

    /**
     * 标志字段
     **/
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Copies all 21 fields through iSchema's getters and assigns them directly; a null argument
     * throws NullPointerException on the first call.
     */
    public void setSchema(IntfMainVoucherSchema iSchema) {
        this.VoucherType = iSchema.getVoucherType();
        this.GenerateWay = iSchema.getGenerateWay();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        // The date is taken as stored from getVoucherDate, so ChgDate.toFormat and the
        // ten-character cut are not applied again; the same holds for ApproveDate and GeneDate
        // below.
        this.VoucherDate = iSchema.getVoucherDate();
        this.AuxNumber = iSchema.getAuxNumber();
        this.OperatorBranch = iSchema.getOperatorBranch();
        this.OperatorCode = iSchema.getOperatorCode();
        this.ApproverBranch = iSchema.getApproverBranch();
        this.ApproverCode = iSchema.getApproverCode();
        this.GeneBranch = iSchema.getGeneBranch();
        this.GeneCode = iSchema.getGeneCode();
        this.ApproveDate = iSchema.getApproveDate();
        this.GeneDate = iSchema.getGeneDate();
        this.VoucherFlag = iSchema.getVoucherFlag();
        this.ErrorReason = iSchema.getErrorReason();
        this.Flag = iSchema.getFlag();
    }

}
