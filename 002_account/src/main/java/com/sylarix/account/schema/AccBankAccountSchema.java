/*
 * Carries one bank-account record as thirteen String fields and only stores and copies them.
 * Twelve plain fields pass through Str.rightTrim both when set and when read, so even values
 * placed by the constructor or by setSchema go through it on the way out. StartDate is set
 * differently: its setter formats the input with ChgDate and keeps a 10-character prefix.
 * setSchema fills this instance from another one by calling that instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: AccBankAccountSchema </p>
 * <p>Description: Schema类文件 </p>
 */
public class AccBankAccountSchema implements Serializable {
    // @Field
    /** 银行科目 */
    private String BankCode;
    /** 银行账户 */
    private String AccountCode;
    /** 帐号名称 */
    private String AccountName;
    /** 币种 */
    private String Currency;
    /** 储户性质 */
    private String SaveNature;
    /** 开户银行 */
    private String JuridicName;
    /** 数据中心 */
    private String CenterCode;
    /** 当前状态 */
    private String ValidStatus;
    /** 是否结算账户 */
    private String Flag;
    /** 账户性质 */
    private String AccountNature;
    /** 备注 */
    private String Remark;
    /** 会计科目代码 */
    private String ItemCode;
    /** 开始日期 */
    private String StartDate;

    /**
     * Every field starts as an empty string rather than null, so reading a schema before any
     * setter runs never hands a null field to Str.rightTrim.
     */
    public AccBankAccountSchema() {
        BankCode = "";
        AccountCode = "";
        AccountName = "";
        Currency = "";
        SaveNature = "";
        JuridicName = "";
        CenterCode = "";
        ValidStatus = "";
        Flag = "";
        AccountNature = "";
        Remark = "";
        ItemCode = "";
        StartDate = "";
    }


    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

    /**
     * Getters apply Str.rightTrim again on read, so the constructor defaults and values copied in
     * by setSchema are treated the same as values passed to a setter.
     */
    public String getBankCode() {
        return Str.rightTrim(this.BankCode);
    }

    public void setAccountCode(String AccountCode) {
        this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode() {
        return Str.rightTrim(this.AccountCode);
    }

    public void setAccountName(String AccountName) {
        this.AccountName = Str.rightTrim(AccountName);
    }

    public String getAccountName() {
        return Str.rightTrim(this.AccountName);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(this.Currency);
    }

    public void setSaveNature(String SaveNature) {
        this.SaveNature = Str.rightTrim(SaveNature);
    }

    public String getSaveNature() {
        return Str.rightTrim(this.SaveNature);
    }

    public void setJuridicName(String JuridicName) {
        this.JuridicName = Str.rightTrim(JuridicName);
    }

    public String getJuridicName() {
        return Str.rightTrim(this.JuridicName);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    public void setAccountNature(String AccountNature) {
        this.AccountNature = Str.rightTrim(AccountNature);
    }

    public String getAccountNature() {
        return Str.rightTrim(this.AccountNature);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark() {
        return Str.rightTrim(this.Remark);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(this.ItemCode);
    }

    /**
     * Unlike the other setters, this one skips Str.rightTrim and stores ChgDate's formatted output
     * cut to a fixed width.
     */
    public void setStartDate(String StartDate) {
        ChgDate t = new ChgDate();

        StartDate = t.toFormat(StartDate);

        // A null or empty formatted result becomes an empty string, matching the constructor
        // default.
        if ((StartDate == null) || (StartDate.length() == 0)) {
            this.StartDate = "";
        } else {
            // After trimming both ends only the first 10 characters are kept, so a 19-character
            // result loses its last 9. A trimmed result shorter than 10 characters makes substring
            // throw StringIndexOutOfBoundsException.
            this.StartDate = StartDate.trim().substring(0, 10);
        }

    }

    public String getStartDate() {
        return Str.rightTrim(this.StartDate);
    }


    /**
     * 从另外一个同名的Schema中，取出所有字段值来。
     * @param iSchema 同名的Schema
     */
    public void setSchema(AccBankAccountSchema iSchema) {

        // Copies through the source's getters, so each value passes Str.rightTrim again, while
        // StartDate is not reformatted by ChgDate. A null iSchema throws NullPointerException
        // here, before any field is changed.
        this.BankCode = iSchema.getBankCode();
        this.AccountCode = iSchema.getAccountCode();
        this.AccountName = iSchema.getAccountName();
        this.Currency = iSchema.getCurrency();
        this.SaveNature = iSchema.getSaveNature();
        this.JuridicName = iSchema.getJuridicName();
        this.CenterCode = iSchema.getCenterCode();
        this.ValidStatus = iSchema.getValidStatus();
        this.Flag = iSchema.getFlag();
        this.AccountNature = iSchema.getAccountNature();
        this.Remark = iSchema.getRemark();
        this.ItemCode = iSchema.getItemCode();
        this.StartDate = iSchema.getStartDate();

    }


    /**
     * An explicit version id keeps serialized instances loadable after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
}
