/*
 * Holds one record of twenty-seven String values, each starting as an empty string. Every setter
 * stores its value through Str.rightTrim, and every getter applies Str.rightTrim again when
 * reading. setSchema overwrites all fields of this instance with another instance's values, which
 * it reads through that instance's getters. Nothing here checks the contents of a value; each one
 * is stored and returned as text.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 数据同步常量表Schema
 */
public class AccSynConstSchema implements Serializable {

    /**
     * All twenty-seven fields are private and reachable only through the accessors below or
     * through setSchema. Any value read from outside has therefore passed through Str.rightTrim on
     * the way out.
     */
    private String CashItem;
    private String BankItem;
    private String BranchSegName;
    private String HandlerSegName;
    private String UnitSegmentName;
    private String AccountSegName;
    private String ClassSegName;
    private String PrtVoucher;
    private String NumOrder;
    private String ProfitItem;
    private String DailyDtl;
    private String DailyCrt;
    private String DailyChk;
    private String Level10;
    private String CurrentFlag;
    private String CurrentDir;
    private String UnionFlag;
    private String HomePath;
    private String SourceToRaw;
    private String RawToVoucher;
    private String Current00;
    private String CurrentInit;
    private String BranchCode;
    private String EndDay;
    private String Version;
    private String BatchSwitch;
    private String CorpType;


    /**
     * Starts every field at the empty string instead of leaving it null. A getter called before
     * its setter therefore hands Str.rightTrim a non-null value.
     */
    public AccSynConstSchema() {
        CashItem = "";
        BankItem = "";
        BranchSegName = "";
        HandlerSegName = "";
        UnitSegmentName = "";
        AccountSegName = "";
        ClassSegName = "";
        PrtVoucher = "";
        NumOrder = "";
        ProfitItem = "";
        DailyDtl = "";
        DailyCrt = "";
        DailyChk = "";
        Level10 = "";
        CurrentFlag = "";
        CurrentDir = "";
        UnionFlag = "";
        HomePath = "";
        SourceToRaw = "";
        RawToVoucher = "";
        Current00 = "";
        CurrentInit = "";
        BranchCode = "";
        EndDay = "";
        Version = "";
        BatchSwitch = "";
        CorpType = "";
    }


    /**
     * Each setter in this class stores its value after Str.rightTrim, and the matching getter
     * trims again on read. A null argument is handled however Str.rightTrim handles null, since
     * nothing here checks for it.
     */
    public void setCashItem(String CashItem) {
        this.CashItem = Str.rightTrim(CashItem);
    }

    /**
     * The getter trims on every call. It does the same work whether the field came from a setter,
     * from setSchema or from the constructor's initial value, and the other twenty-six getters
     * follow this pattern.
     */
    public String getCashItem() {
        return Str.rightTrim(CashItem);
    }

    public void setBankItem(String BankItem) {
        this.BankItem = Str.rightTrim(BankItem);
    }

    public String getBankItem() {
        return Str.rightTrim(BankItem);
    }

    public void setBranchSegName(String BranchSegName) {
        this.BranchSegName = Str.rightTrim(BranchSegName);
    }

    public String getBranchSegName() {
        return Str.rightTrim(BranchSegName);
    }

    public void setHandlerSegName(String HandlerSegName) {
        this.HandlerSegName = Str.rightTrim(HandlerSegName);
    }

    public String getHandlerSegName() {
        return Str.rightTrim(HandlerSegName);
    }

    public void setUnitSegmentName(String UnitSegmentName) {
        this.UnitSegmentName = Str.rightTrim(UnitSegmentName);
    }

    public String getUnitSegmentName() {
        return Str.rightTrim(UnitSegmentName);
    }

    public void setAccountSegName(String AccountSegName) {
        this.AccountSegName = Str.rightTrim(AccountSegName);
    }

    public String getAccountSegName() {
        return Str.rightTrim(AccountSegName);
    }

    public void setClassSegName(String ClassSegName) {
        this.ClassSegName = Str.rightTrim(ClassSegName);
    }

    public String getClassSegName() {
        return Str.rightTrim(ClassSegName);
    }

    public void setPrtVoucher(String PrtVoucher) {
        this.PrtVoucher = Str.rightTrim(PrtVoucher);
    }

    public String getPrtVoucher() {
        return Str.rightTrim(PrtVoucher);
    }

    public void setNumOrder(String NumOrder) {
        this.NumOrder = Str.rightTrim(NumOrder);
    }

    public String getNumOrder() {
        return Str.rightTrim(NumOrder);
    }

    public void setProfitItem(String ProfitItem) {
        this.ProfitItem = Str.rightTrim(ProfitItem);
    }

    public String getProfitItem() {
        return Str.rightTrim(ProfitItem);
    }

    public void setDailyDtl(String DailyDtl) {
        this.DailyDtl = Str.rightTrim(DailyDtl);
    }

    public String getDailyDtl() {
        return Str.rightTrim(DailyDtl);
    }

    public void setDailyCrt(String DailyCrt) {
        this.DailyCrt = Str.rightTrim(DailyCrt);
    }

    public String getDailyCrt() {
        return Str.rightTrim(DailyCrt);
    }

    public void setDailyChk(String DailyChk) {
        this.DailyChk = Str.rightTrim(DailyChk);
    }

    public String getDailyChk() {
        return Str.rightTrim(DailyChk);
    }

    public void setLevel10(String Level10) {
        this.Level10 = Str.rightTrim(Level10);
    }

    public String getLevel10() {
        return Str.rightTrim(Level10);
    }

    public void setCurrentFlag(String CurrentFlag) {
        this.CurrentFlag = Str.rightTrim(CurrentFlag);
    }

    public String getCurrentFlag() {
        return Str.rightTrim(CurrentFlag);
    }

    public void setCurrentDir(String CurrentDir) {
        this.CurrentDir = Str.rightTrim(CurrentDir);
    }

    public String getCurrentDir() {
        return Str.rightTrim(CurrentDir);
    }

    public void setUnionFlag(String UnionFlag) {
        this.UnionFlag = Str.rightTrim(UnionFlag);
    }

    public String getUnionFlag() {
        return Str.rightTrim(UnionFlag);
    }

    public void setHomePath(String HomePath) {
        this.HomePath = Str.rightTrim(HomePath);
    }

    public String getHomePath() {
        return Str.rightTrim(HomePath);
    }

    public void setSourceToRaw(String SourceToRaw) {
        this.SourceToRaw = Str.rightTrim(SourceToRaw);
    }

    public String getSourceToRaw() {
        return Str.rightTrim(SourceToRaw);
    }

    public void setRawToVoucher(String RawToVoucher) {
        this.RawToVoucher = Str.rightTrim(RawToVoucher);
    }

    public String getRawToVoucher() {
        return Str.rightTrim(RawToVoucher);
    }

    public void setCurrent00(String Current00) {
        this.Current00 = Str.rightTrim(Current00);
    }

    public String getCurrent00() {
        return Str.rightTrim(Current00);
    }

    public void setCurrentInit(String CurrentInit) {
        this.CurrentInit = Str.rightTrim(CurrentInit);
    }

    public String getCurrentInit() {
        return Str.rightTrim(CurrentInit);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(BranchCode);
    }

    public void setEndDay(String EndDay) {
        this.EndDay = Str.rightTrim(EndDay);
    }

    public String getEndDay() {
        return Str.rightTrim(EndDay);
    }

    public void setVersion(String Version) {
        this.Version = Str.rightTrim(Version);
    }

    public String getVersion() {
        return Str.rightTrim(Version);
    }

    public void setBatchSwitch(String BatchSwitch) {
        this.BatchSwitch = Str.rightTrim(BatchSwitch);
    }

    public String getBatchSwitch() {
        return Str.rightTrim(BatchSwitch);
    }

    public void setCorpType(String CorpType) {
        this.CorpType = Str.rightTrim(CorpType);
    }

    public String getCorpType() {
        return Str.rightTrim(CorpType);
    }

    /**
     * Overwrites all twenty-seven fields with those of iSchema, reading each through its getter so
     * the stored copies are in trimmed form. A null iSchema throws NullPointerException at the
     * first read, before any field here changes. Strings are immutable, so afterwards neither
     * instance can alter a value held by the other.
     */
    public void setSchema(AccSynConstSchema iSchema) {
        // Fields are assigned directly rather than through the setters, so no second trim is added
        // on the way in. A field added to the class must also be copied here and given an initial
        // value in the constructor; otherwise copies keep this object's old value for it.
        this.CashItem = iSchema.getCashItem();
        this.BankItem = iSchema.getBankItem();
        this.BranchSegName = iSchema.getBranchSegName();
        this.HandlerSegName = iSchema.getHandlerSegName();
        this.UnitSegmentName = iSchema.getUnitSegmentName();
        this.AccountSegName = iSchema.getAccountSegName();
        this.ClassSegName = iSchema.getClassSegName();
        this.PrtVoucher = iSchema.getPrtVoucher();
        this.NumOrder = iSchema.getNumOrder();
        this.ProfitItem = iSchema.getProfitItem();
        this.DailyDtl = iSchema.getDailyDtl();
        this.DailyCrt = iSchema.getDailyCrt();
        this.DailyChk = iSchema.getDailyChk();
        this.Level10 = iSchema.getLevel10();
        this.CurrentFlag = iSchema.getCurrentFlag();
        this.CurrentDir = iSchema.getCurrentDir();
        this.UnionFlag = iSchema.getUnionFlag();
        this.HomePath = iSchema.getHomePath();
        this.SourceToRaw = iSchema.getSourceToRaw();
        this.RawToVoucher = iSchema.getRawToVoucher();
        this.Current00 = iSchema.getCurrent00();
        this.CurrentInit = iSchema.getCurrentInit();
        this.BranchCode = iSchema.getBranchCode();
        this.EndDay = iSchema.getEndDay();
        this.Version = iSchema.getVersion();
        this.BatchSwitch = iSchema.getBatchSwitch();
        // The copy follows declaration order, but the order has no effect on the result because no
        // field depends on another.
        this.CorpType = iSchema.getCorpType();
    }
}
