/*
 * Carries one bank reconciliation record as twenty-one String fields and only stores and copies
 * them. Nineteen fields go through Str.rightTrim in both setter and getter. ReceiveDate and
 * OperateDate are instead set through ChgDate and cut to 10 characters, then read through
 * Str.rightTrim like the rest. Amounts, balance and flags are all kept as text, and no arithmetic
 * or validation happens in this class. setSchema overwrites every field from another instance by
 * calling its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccBankCheckSchema </p>
 * <p>Description: Schema类文件 </p>
 */
public class AccBankCheckSchema implements Serializable {
    // @Field
    /** 数据中心 */
    private String CenterCode;
    /** 送款机构 */
    private String BranchCode;
    /** 银行帐号 */
    private String AccountCode;
    /** 年月 */
    private String YearMonth;
    /** 序号 */
    private String SuffixNo;
    /** 对帐凭证类型 */
    private String CheckType;
    /** 对帐单号 */
    private String CheckNo;
    /** 摘 要 */
    private String Remark;
    /** 借方发生额 */
    private String Debit;
    /** 贷方发生额 */
    private String Credit;
    /** 余额方向 */
    private String BalanceKind;
    /** 余额 */
    private String Balance;
    /** 凭证接收日期 */
    private String ReceiveDate;
    /** 录入日期 */
    private String OperateDate;
    /** 操作员 */
    private String OperateCode;
    /** 操作机构 */
    private String OperateBranch;
    /** 是否对帐标识 */
    private String CheckFlag;
    /** 对帐年月 */
    private String CheckYM;
    /** 对帐序号 */
    private String CheckNum;
    /** 是否凭证核对标识 */
    private String ReceFlag;
    /** 对帐发生的标识 */
    private String Flag;

    /**
     * All twenty-one fields start as empty strings, not null, so each getter has a non-null value
     * to pass to Str.rightTrim even if its setter is never called.
     */
    public AccBankCheckSchema() {
        CenterCode = "";
        BranchCode = "";
        AccountCode = "";
        YearMonth = "";
        SuffixNo = "";
        CheckType = "";
        CheckNo = "";
        Remark = "";
        Debit = "";
        Credit = "";
        BalanceKind = "";
        Balance = "";
        ReceiveDate = "";
        OperateDate = "";
        OperateCode = "";
        OperateBranch = "";
        CheckFlag = "";
        CheckYM = "";
        CheckNum = "";
        ReceFlag = "";
        Flag = "";
    }


    /**
     * Stored after Str.rightTrim, like every non-date setter here; no length or format check is
     * made.
     */
    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    /**
     * The getter trims again, so values assigned by the constructor or setSchema leave through the
     * same Str.rightTrim call as values set here.
     */
    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(this.BranchCode);
    }

    public void setAccountCode(String AccountCode) {
        this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode() {
        return Str.rightTrim(this.AccountCode);
    }

    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    public void setSuffixNo(String SuffixNo) {
        this.SuffixNo = Str.rightTrim(SuffixNo);
    }

    public String getSuffixNo() {
        return Str.rightTrim(this.SuffixNo);
    }

    public void setCheckType(String CheckType) {
        this.CheckType = Str.rightTrim(CheckType);
    }

    public String getCheckType() {
        return Str.rightTrim(this.CheckType);
    }

    public void setCheckNo(String CheckNo) {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo() {
        return Str.rightTrim(this.CheckNo);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark() {
        return Str.rightTrim(this.Remark);
    }

    /**
     * Debit is kept as text; nothing here parses it as a number, so a non-numeric value is stored
     * without error.
     */
    public void setDebit(String Debit) {
        this.Debit = Str.rightTrim(Debit);
    }

    public String getDebit() {
        return Str.rightTrim(this.Debit);
    }

    public void setCredit(String Credit) {
        this.Credit = Str.rightTrim(Credit);
    }

    public String getCredit() {
        return Str.rightTrim(this.Credit);
    }

    /**
     * Stored as free text; nothing here ties it to Balance or compares Debit against Credit.
     */
    public void setBalanceKind(String BalanceKind) {
        this.BalanceKind = Str.rightTrim(BalanceKind);
    }

    public String getBalanceKind() {
        return Str.rightTrim(this.BalanceKind);
    }

    public void setBalance(String Balance) {
        this.Balance = Str.rightTrim(Balance);
    }

    public String getBalance() {
        return Str.rightTrim(this.Balance);
    }

    /**
     * Date setter: the value goes through ChgDate.toFormat instead of Str.rightTrim, and either a
     * 10-character prefix or an empty string is stored.
     */
    public void setReceiveDate(String ReceiveDate) {
        ChgDate t = new ChgDate();

        // The parameter is overwritten with the formatted text, so the checks below see only
        // ChgDate's output, never the raw input.
        ReceiveDate = t.toFormat(ReceiveDate);

        // A null or empty formatted result is stored as an empty string, the same value the
        // constructor uses.
        if ((ReceiveDate == null) || (ReceiveDate.length() == 0)) {
            this.ReceiveDate = "";
        } else {
            // Both ends are trimmed and only the first 10 characters kept, so a 19-character
            // result loses its last 9. If the trimmed text is shorter than 10 characters,
            // substring throws StringIndexOutOfBoundsException and the field keeps its old value.
            this.ReceiveDate = ReceiveDate.trim().substring(0, 10);
        }

    }

    public String getReceiveDate() {
        return Str.rightTrim(this.ReceiveDate);
    }

    public void setOperateDate(String OperateDate) {
        ChgDate t = new ChgDate();

        OperateDate = t.toFormat(OperateDate);

        if ((OperateDate == null) || (OperateDate.length() == 0)) {
            this.OperateDate = "";
        } else {
            // Same 10-character cut as ReceiveDate, with the same need for at least 10 characters
            // after trimming.
            this.OperateDate = OperateDate.trim().substring(0, 10);
        }

    }

    public String getOperateDate() {
        return Str.rightTrim(this.OperateDate);
    }

    public void setOperateCode(String OperateCode) {
        this.OperateCode = Str.rightTrim(OperateCode);
    }

    public String getOperateCode() {
        return Str.rightTrim(this.OperateCode);
    }

    public void setOperateBranch(String OperateBranch) {
        this.OperateBranch = Str.rightTrim(OperateBranch);
    }

    public String getOperateBranch() {
        return Str.rightTrim(this.OperateBranch);
    }

    public void setCheckFlag(String CheckFlag) {
        this.CheckFlag = Str.rightTrim(CheckFlag);
    }

    public String getCheckFlag() {
        return Str.rightTrim(this.CheckFlag);
    }

    public void setCheckYM(String CheckYM) {
        this.CheckYM = Str.rightTrim(CheckYM);
    }

    public String getCheckYM() {
        return Str.rightTrim(this.CheckYM);
    }

    public void setCheckNum(String CheckNum) {
        this.CheckNum = Str.rightTrim(CheckNum);
    }

    public String getCheckNum() {
        return Str.rightTrim(this.CheckNum);
    }

    public void setReceFlag(String ReceFlag) {
        this.ReceFlag = Str.rightTrim(ReceFlag);
    }

    public String getReceFlag() {
        return Str.rightTrim(this.ReceFlag);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }


    /**
     * 从另外一个同名的Schema中，取出所有字段值来。
     * @param iSchema 同名的Schema
     */
    public void setSchema(AccBankCheckSchema iSchema) {

        // Each field is read through the source's getter, so it passes Str.rightTrim once more. A
        // null iSchema throws NullPointerException at this first call, before anything is
        // overwritten.
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.AccountCode = iSchema.getAccountCode();
        this.YearMonth = iSchema.getYearMonth();
        this.SuffixNo = iSchema.getSuffixNo();
        this.CheckType = iSchema.getCheckType();
        this.CheckNo = iSchema.getCheckNo();
        this.Remark = iSchema.getRemark();
        this.Debit = iSchema.getDebit();
        this.Credit = iSchema.getCredit();
        this.BalanceKind = iSchema.getBalanceKind();
        this.Balance = iSchema.getBalance();
        // Both dates are copied as the getters return them, not reformatted by ChgDate, so the
        // source's stored prefixes are kept.
        this.ReceiveDate = iSchema.getReceiveDate();
        this.OperateDate = iSchema.getOperateDate();
        this.OperateCode = iSchema.getOperateCode();
        this.OperateBranch = iSchema.getOperateBranch();
        this.CheckFlag = iSchema.getCheckFlag();
        this.CheckYM = iSchema.getCheckYM();
        this.CheckNum = iSchema.getCheckNum();
        this.ReceFlag = iSchema.getReceFlag();
        this.Flag = iSchema.getFlag();

    }


    /**
     * Explicit version id for Java serialization, so stored instances stay readable after
     * recompiling while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
}
