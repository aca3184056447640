/*
 * Holds one bank-account record as 22 string fields, each with a setter and a getter, plus
 * setSchema to copy a whole record from another instance. The constructor starts every field as an
 * empty string. Ordinary setters store the argument after Str.rightTrim, and getters apply
 * Str.rightTrim again when reading. The opening-time field differs on the way in: its setter
 * formats the value with ChgDate.toFormat and keeps a ten-character prefix. setSchema reads
 * through the source's getters and assigns fields directly, so the date formatting is not run
 * again.
 */
package com.sylarix.account.gpic.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable lets instances go through default Java serialization; every field is a String, so
 * every field is written.
 */
public class AccBankAccountSchema implements Serializable{
    /** 中心编码 */
    private String CenterCode;
    /** 银行编码 */
    private String BankCode;
    /** 账号 */
    private String AccountCode;
    /** 户名 */
    private String AccountName;
    /** 币别 */
    private String Currency;
    /** 存款性质 */
    private String SaveNature;
    /** 存款类型 */
    private String SaveType;
    /** 法人名称 */
    private String JuridicName;
    /** 有效状态 */
    private String ValidStatus;
    /** 科目代码 */
    private String ItemCode;
    /** 方向索引号 */
    private String DirectionIdx;
    /** 科目受控项代码 */
    private String ArticleCode;
    /** 预算年月 */
    private String YearMonth;
    /** 账户描述 */
    private String AccountDescrib;
    /** 开户网点代码 */
    private String OpenBankCode;
    /** 开户网点名称 */
    private String OpenBankName;
    /** 信用等级 */
    private String CreditLevel;
    /** 申请文号 */
    private String ApplyExamNo;
    /** 开户时间 */
    private String OpenTime;
    /** 开户网点地址 */
    private String OpenBankAddress;
    /** 联系方式 */
    private String ContactWay;
    /** 标志字段 */
    private String Flag;

    /**
     * Seeds all 22 fields with "", so until a setter replaces a field, its getter works on an
     * empty string rather than null.
     */
    public AccBankAccountSchema() {
        CenterCode = "";
        BankCode = "";
        AccountCode = "";
        AccountName = "";
        Currency = "";
        SaveNature = "";
        SaveType = "";
        JuridicName = "";
        ValidStatus = "";
        ItemCode = "";
        DirectionIdx = "";
        ArticleCode = "";
        YearMonth = "";
        AccountDescrib = "";
        OpenBankCode = "";
        OpenBankName = "";
        CreditLevel = "";
        ApplyExamNo = "";
        OpenTime = "";
        OpenBankAddress = "";
        ContactWay = "";
        Flag = "";
    }

    /**
     * 中心编码
     **/
    public void setCenterCode(String CenterCode) {
        // The argument is stored after Str.rightTrim, and getCenterCode applies Str.rightTrim
        // again on read; every plain setter/getter pair below works the same way.
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    /**
     * 银行编码
     **/
    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

    public String getBankCode() {
        return Str.rightTrim(this.BankCode);
    }

    /**
     * 账号
     **/
    public void setAccountCode(String AccountCode) {
        this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode() {
        return Str.rightTrim(this.AccountCode);
    }

    /**
     * 户名
     **/
    public void setAccountName(String AccountName) {
        this.AccountName = Str.rightTrim(AccountName);
    }

    public String getAccountName() {
        return Str.rightTrim(this.AccountName);
    }

    /**
     * 币别
     **/
    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(this.Currency);
    }

    /**
     * 存款性质
     **/
    public void setSaveNature(String SaveNature) {
        this.SaveNature = Str.rightTrim(SaveNature);
    }

    public String getSaveNature() {
        return Str.rightTrim(this.SaveNature);
    }

    /**
     * 存款类型
     **/
    public void setSaveType(String SaveType) {
        this.SaveType = Str.rightTrim(SaveType);
    }

    public String getSaveType() {
        return Str.rightTrim(this.SaveType);
    }

    /**
     * 法人名称
     **/
    public void setJuridicName(String JuridicName) {
        this.JuridicName = Str.rightTrim(JuridicName);
    }

    public String getJuridicName() {
        return Str.rightTrim(this.JuridicName);
    }

    /**
     * 有效状态
     **/
    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
    }

    /**
     * 科目代码
     **/
    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(this.ItemCode);
    }

    /**
     * 方向索引号
     **/
    public void setDirectionIdx(String DirectionIdx) {
        this.DirectionIdx = Str.rightTrim(DirectionIdx);
    }

    public String getDirectionIdx() {
        return Str.rightTrim(this.DirectionIdx);
    }

    /**
     * 科目受控项代码
     **/
    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(this.ArticleCode);
    }

    /**
     * 预算年月
     **/
    public void setYearMonth(String YearMonth) {
        // YearMonth is stored as free text; nothing here parses it as a year or month, so any
        // string is accepted.
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    /**
     * 账户描述
     **/
    public void setAccountDescrib(String AccountDescrib) {
        this.AccountDescrib = Str.rightTrim(AccountDescrib);
    }

    public String getAccountDescrib() {
        return Str.rightTrim(this.AccountDescrib);
    }

    /**
     * 开户网点代码
     **/
    public void setOpenBankCode(String OpenBankCode) {
        this.OpenBankCode = Str.rightTrim(OpenBankCode);
    }

    public String getOpenBankCode() {
        return Str.rightTrim(this.OpenBankCode);
    }

    /**
     * 开户网点名称
     **/
    public void setOpenBankName(String OpenBankName) {
        this.OpenBankName = Str.rightTrim(OpenBankName);
    }

    public String getOpenBankName() {
        return Str.rightTrim(this.OpenBankName);
    }

    /**
     * 信用等级
     **/
    public void setCreditLevel(String CreditLevel) {
        this.CreditLevel = Str.rightTrim(CreditLevel);
    }

    public String getCreditLevel() {
        return Str.rightTrim(this.CreditLevel);
    }

    /**
     * 申请文号
     **/
    public void setApplyExamNo(String ApplyExamNo) {
        this.ApplyExamNo = Str.rightTrim(ApplyExamNo);
    }

    public String getApplyExamNo() {
        return Str.rightTrim(this.ApplyExamNo);
    }

    /**
     * 开户时间
     **/
    public void setOpenTime(String OpenTime) {
        // A new ChgDate is built on every call, and its toFormat result replaces the argument, so
        // the caller's raw text is not used after this line.
        ChgDate tChgDate = new ChgDate();
        OpenTime = tChgDate.toFormat(OpenTime);
        // A null or zero-length formatted result clears the field to "", the same as the
        // constructor default, instead of storing null.
        if (OpenTime == null || OpenTime.length() == 0) {
            this.OpenTime = "";
        } else {
            // Trims both ends, then keeps characters 0 to 9; for example, a 19-character result
            // keeps only its first ten. The length test above runs before trim, so the trimmed
            // text must still have at least ten characters, or substring throws
            // StringIndexOutOfBoundsException.
            this.OpenTime = OpenTime.trim().substring(0, 10);
        }
    }

    /**
     * The getter does not call ChgDate; it returns the stored ten-character or empty text after
     * Str.rightTrim.
     */
    public String getOpenTime() {
        return Str.rightTrim(this.OpenTime);
    }

    /**
     * 开户网点地址
     **/
    public void setOpenBankAddress(String OpenBankAddress) {
        this.OpenBankAddress = Str.rightTrim(OpenBankAddress);
    }

    public String getOpenBankAddress() {
        return Str.rightTrim(this.OpenBankAddress);
    }

    /**
     * 联系方式
     **/
    public void setContactWay(String ContactWay) {
        this.ContactWay = Str.rightTrim(ContactWay);
    }

    public String getContactWay() {
        return Str.rightTrim(this.ContactWay);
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
     * Copies each of the 22 fields from iSchema's getters, so every copied value has passed
     * through Str.rightTrim. Fields are assigned directly, not through this object's setters, and
     * a null iSchema throws NullPointerException on the first getter call.
     */
    public void setSchema(AccBankAccountSchema iSchema) {
        this.CenterCode = iSchema.getCenterCode();
        this.BankCode = iSchema.getBankCode();
        this.AccountCode = iSchema.getAccountCode();
        this.AccountName = iSchema.getAccountName();
        this.Currency = iSchema.getCurrency();
        this.SaveNature = iSchema.getSaveNature();
        this.SaveType = iSchema.getSaveType();
        this.JuridicName = iSchema.getJuridicName();
        this.ValidStatus = iSchema.getValidStatus();
        this.ItemCode = iSchema.getItemCode();
        this.DirectionIdx = iSchema.getDirectionIdx();
        this.ArticleCode = iSchema.getArticleCode();
        this.YearMonth = iSchema.getYearMonth();
        this.AccountDescrib = iSchema.getAccountDescrib();
        this.OpenBankCode = iSchema.getOpenBankCode();
        this.OpenBankName = iSchema.getOpenBankName();
        this.CreditLevel = iSchema.getCreditLevel();
        this.ApplyExamNo = iSchema.getApplyExamNo();
        // OpenTime is assigned directly rather than through setOpenTime, so the source's
        // already-cut value is taken as it is, and ChgDate.toFormat is not applied a second time.
        this.OpenTime = iSchema.getOpenTime();
        this.OpenBankAddress = iSchema.getOpenBankAddress();
        this.ContactWay = iSchema.getContactWay();
        this.Flag = iSchema.getFlag();
    }

}
