/*
 * Carries one budget row as 31 String fields that callers fill through setters and read back
 * through getters. YearMonth through Flag pass through Str.rightTrim both when stored and when
 * read. DataFrom, the risk, sharing and account fields, investflag, fyType and the four business
 * fields at the end keep exactly what was set. setSchema overwrites this object with every field
 * of another instance, so a caller can copy a row into a fresh object before editing it. Every
 * field starts as "", so a fresh instance reads "" everywhere rather than null.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>Description: 险种维度预算宽表</p>
 */

public class AccItemArticleBalanceKindSchema implements Serializable {

    //年月
    private String YearMonth = "";
    //中心机构
    private String CenterCode = "";
    //预算机构
    private String BranchCode = "";
    //会计科目
    private String ItemCode = "";
    //收支类型
    private String ItemKind = "";
    //业务来源渠道
    private String ArticleCode = "";
    //险种
    private String ClassCode = "";
    //险种名称
    private String ClassName = "";
    //车辆类型
    private String CarSort = "";
    //车辆名称
    private String CarSortName = "";
    //预算金额
    private String BalanceDest1 = "";
    /**
     * BalanceDest2 to BalanceDest6 are further amount slots beside BalanceDest1. All six hold
     * amounts as text, so any parsing, arithmetic or format check falls to the caller.
     */
    private String BalanceDest2 = "";
    private String BalanceDest3 = "";
    private String BalanceDest4 = "";
    private String BalanceDest5 = "";
    private String BalanceDest6 = "";
    /**
     * Flag is the last field whose accessors apply Str.rightTrim. From DataFrom on the next line
     * down to Policyno, every field is stored and returned unchanged.
     */
    private String Flag = "";
    private String DataFrom = "";
    private String RiskCode = "";//险种维度
    private String ArticleCode12 = "";//重疾险渠道
    private String Directionidx = "";// 借贷方向
    private String ShareComCode = "";//共保
    private String ComLevel = "";//法人机构级别
    private String ShareFlag = "";//共保业务标识
    private String ShareClassCode = ""; //共保险种
    private String investflag = "";
    private String fyType = ""; //帐套类型

    /**
     * These four fields are copied at the end of setSchema. Like the fields from DataFrom on, they
     * keep their input exactly, trailing spaces and null included.
     */
    private String KindCode = ""; //业务线
    private String BusinessYear = ""; //业务年份
    private String MakeArea = ""; //属地代码
    private String Policyno = ""; //保单号

    /**
     * Returns the field as stored, with no Str.rightTrim applied.
     */
    public String getKindCode() {
        return KindCode;
    }

    /**
     * Stores the argument as is. setKindCode("A ") later returns "A " with the space kept, and
     * setKindCode(null) makes getKindCode return null.
     */
    public void setKindCode(String kindCode) {
        KindCode = kindCode;
    }

    public String getBusinessYear() {
        return BusinessYear;
    }

    public void setBusinessYear(String businessYear) {
        BusinessYear = businessYear;
    }

    public String getMakeArea() {
        return MakeArea;
    }

    public void setMakeArea(String makeArea) {
        MakeArea = makeArea;
    }

    public String getPolicyno() {
        return Policyno;
    }

    public void setPolicyno(String policyno) {
        Policyno = policyno;
    }

    /**
     * Passes the value through Str.rightTrim before storing it, and getYearMonth applies it again
     * on read. Writes and reads therefore go through the same call, as for every field up to Flag.
     */
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(YearMonth);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(BranchCode);
    }

    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }

    public void setItemKind(String ItemKind) {
        this.ItemKind = Str.rightTrim(ItemKind);
    }

    public String getItemKind() {
        return Str.rightTrim(ItemKind);
    }

    /**
     * The channel code goes through Str.rightTrim here. ArticleCode12 further down is a separate
     * field that bypasses it.
     */
    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(ArticleCode);
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(ClassCode);
    }

    public void setClassName(String ClassName) {
        this.ClassName = Str.rightTrim(ClassName);
    }

    public String getClassName() {
        return Str.rightTrim(ClassName);
    }

    public void setCarSort(String CarSort) {
        this.CarSort = Str.rightTrim(CarSort);
    }

    public String getCarSort() {
        return Str.rightTrim(CarSort);
    }

    public void setCarSortName(String CarSortName) {
        this.CarSortName = Str.rightTrim(CarSortName);
    }

    public String getCarSortName() {
        return Str.rightTrim(CarSortName);
    }

    /**
     * The amount stays a String and only passes through Str.rightTrim. Nothing is parsed, so a
     * non-numeric value is stored without complaint.
     */
    public void setBalanceDest1(String BalanceDest1) {
        this.BalanceDest1 = Str.rightTrim(BalanceDest1);
    }

    public String getBalanceDest1() {
        return Str.rightTrim(BalanceDest1);
    }

    public void setBalanceDest2(String BalanceDest2) {
        this.BalanceDest2 = Str.rightTrim(BalanceDest2);
    }

    public String getBalanceDest2() {
        return Str.rightTrim(BalanceDest2);
    }

    public void setBalanceDest3(String BalanceDest3) {
        this.BalanceDest3 = Str.rightTrim(BalanceDest3);
    }

    public String getBalanceDest3() {
        return Str.rightTrim(BalanceDest3);
    }

    public void setBalanceDest4(String BalanceDest4) {
        this.BalanceDest4 = Str.rightTrim(BalanceDest4);
    }

    public String getBalanceDest4() {
        return Str.rightTrim(BalanceDest4);
    }

    public void setBalanceDest5(String BalanceDest5) {
        this.BalanceDest5 = Str.rightTrim(BalanceDest5);
    }

    public String getBalanceDest5() {
        return Str.rightTrim(BalanceDest5);
    }

    public void setBalanceDest6(String BalanceDest6) {
        this.BalanceDest6 = Str.rightTrim(BalanceDest6);
    }

    public String getBalanceDest6() {
        return Str.rightTrim(BalanceDest6);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Unlike Flag just above, DataFrom skips Str.rightTrim in both directions.
     */
    public String getDataFrom() {
        return DataFrom;
    }

    public void setDataFrom(String dataFrom) {
        DataFrom = dataFrom;
    }

    /**
     * Copies all 31 fields from iSchema through its getters. Fields up to Flag arrive already
     * passed through Str.rightTrim by the source getter; the rest arrive exactly as the source
     * held them. Every field here is overwritten, even ones the source never set: if this row had
     * KindCode "X" and iSchema is fresh, KindCode becomes "". A null iSchema throws
     * NullPointerException at the first getter, before any field changes. Strings are immutable,
     * so the shared references leave the two objects independent afterwards.
     */
    public void setSchema(AccItemArticleBalanceKindSchema iSchema) {
        this.YearMonth = iSchema.getYearMonth();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.ItemCode = iSchema.getItemCode();
        this.ItemKind = iSchema.getItemKind();
        this.ArticleCode = iSchema.getArticleCode();
        this.ClassCode = iSchema.getClassCode();
        this.ClassName = iSchema.getClassName();
        this.CarSort = iSchema.getCarSort();
        this.CarSortName = iSchema.getCarSortName();
        this.BalanceDest1 = iSchema.getBalanceDest1();
        this.BalanceDest2 = iSchema.getBalanceDest2();
        this.BalanceDest3 = iSchema.getBalanceDest3();
        this.BalanceDest4 = iSchema.getBalanceDest4();
        this.BalanceDest5 = iSchema.getBalanceDest5();
        this.BalanceDest6 = iSchema.getBalanceDest6();
        this.Flag = iSchema.getFlag();
        this.DataFrom = iSchema.getDataFrom();
        this.RiskCode = iSchema.getRiskCode();
        this.ArticleCode12 = iSchema.getArticleCode12();
        this.Directionidx = iSchema.getDirectionidx();
        this.ShareComCode = iSchema.getShareComCode();
        this.ComLevel = iSchema.getComLevel();
        this.ShareFlag = iSchema.getShareFlag();
        this.ShareClassCode = iSchema.getShareClassCode();
        this.investflag = iSchema.getInvestflag();
        this.fyType = iSchema.getFyType();
        // These last four copies, starting with KindCode, have no counterpart in
        // AccItemArticleBalanceSchema.setSchema, because that class lacks these fields.
        this.KindCode = iSchema.getKindCode();  //业务线
        this.BusinessYear = iSchema.getBusinessYear();
        this.MakeArea = iSchema.getMakeArea();  //属地代码
        this.Policyno = iSchema.getPolicyno();  //保单号


    }

    /**
     * Returns RiskCode unchanged. It sits beside ClassCode in meaning, but unlike ClassCode it is
     * never passed through Str.rightTrim.
     */
    public String getRiskCode() {
        return RiskCode;
    }

    public void setRiskCode(String riskCode) {
        RiskCode = riskCode;
    }

    public String getArticleCode12() {
        return ArticleCode12;
    }

    public void setArticleCode12(String articleCode12) {
        ArticleCode12 = articleCode12;
    }

    /**
     * Returns the stored value with no Str.rightTrim. Callers must match the lower-case "idx"
     * spelling of this accessor.
     */
    public String getDirectionidx() {
        return Directionidx;
    }

    public void setDirectionidx(String directionidx) {
        Directionidx = directionidx;
    }

    /**
     * ShareComCode, ShareFlag and ShareClassCode have plain pass-through accessors with no
     * validation. Any rule tying the three together is left to callers.
     */
    public String getShareComCode() {
        return ShareComCode;
    }

    public void setShareComCode(String shareComCode) {
        ShareComCode = shareComCode;
    }

    public String getComLevel() {
        return ComLevel;
    }

    public void setComLevel(String comLevel) {
        ComLevel = comLevel;
    }

    public String getShareFlag() {
        return ShareFlag;
    }

    public void setShareFlag(String shareFlag) {
        ShareFlag = shareFlag;
    }

    public String getShareClassCode() {
        return ShareClassCode;
    }

    public void setShareClassCode(String shareClassCode) {
        ShareClassCode = shareClassCode;
    }

    public String getInvestflag() {
        return investflag;
    }

    public void setInvestflag(String investflag) {
        this.investflag = investflag;
    }

    public String getFyType() {
        return fyType;
    }

    /**
     * A plain store like the other raw fields. setFyType(null) leaves fyType null, and setSchema
     * will then carry that null into the target object.
     */
    public void setFyType(String fyType) {
        this.fyType = fyType;
    }
}
