/*
 * Holds one allocation row of thirty-two string columns covering policy and endorsement keys,
 * parties, currency, year counts, fee amounts, five dates and a processing flag. Most setters pass
 * text through Str.rightTrim. The five date setters (StartDate, EndDate, AllocDate, InputDate,
 * OldDate) instead run the input through ChgDate.toFormat, trim it and keep only its first ten
 * characters. Getters right-trim on the way out. setSchema copies all thirty-two fields through
 * those getters, so dates copied that way keep their already-cut form and skip ChgDate. Fees and
 * year counts are plain strings, so any arithmetic on them happens outside this class.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

//程序名称：PrpJallocMidSchema.java
//程序功能：Schema文件
public class PrpJallocMidSchema implements Serializable {
    // @Fields
    private String RiskCode;	// 险种代码
    private String PolicyNo;	// 保单号码
    private String AllocNo;	// 批单号码
    private String CertiNo;	// 批改保单号码
    private String SerialNo;	// 序号
    private String AllocSerialNo;	// 分期号
    private String StartDate;	// 保险起期
    private String EndDate;	// 保险止期
    private String ComCode;	// 管理机构
    private String MakeCom;	// 出单机构
    private String InsuredCode;	// 投保人代码
    private String InsuredName;	// 投保人名称
    private String AgentCode;	// 代理人代码
    private String HandlerCode;	// 经办
    private String OperatorCode;	// 核发人
    private String Currency;	// 币别
    private String AllocType;	// 批减类别CD022
    private String EndorType;	// 保单批改类型代码CD025
    /**
     * LimitYear, PassYear and AllocYear are stored as text with no range or numeric check here.
     */
    private String LimitYear;	// 预订帐龄
    private String PassYear;	// 过账帐龄
    private String AllocYear;	// 结转帐龄
    /**
     * SumFee, Prefee, AllocFee and ValueFee are held as text. Nothing in this class parses or
     * checks them, and each is "" until a setter runs.
     */
    private String SumFee;	// 批减保费
    private String Prefee;	// 本期预提保费
    private String AllocFee;	// 批减预提
    private String ValueFee;	// 赚期保费
    private String AllocDate;	// 批单生效日期
    private String InputDate;	// 核准日期
    private String OldDate;	// 进位摊计帐日
    private String DealFlag;	// 作业状态 0未作业,1新增批改变更作业
    private String Tcol1;	// 保费
    private String Tcol2;	// 佣金
    private String Tcol3;	// 应酬资助费

    /**
     * Sets all thirty-two columns to "", so getters on a new row return empty strings rather than
     * null.
     */
    public PrpJallocMidSchema() {
        RiskCode = "";
        PolicyNo = "";
        AllocNo = "";
        CertiNo = "";
        SerialNo = "";
        AllocSerialNo = "";
        StartDate = "";
        EndDate = "";
        ComCode = "";
        MakeCom = "";
        InsuredCode = "";
        InsuredName = "";
        AgentCode = "";
        HandlerCode = "";
        OperatorCode = "";
        Currency = "";
        AllocType = "";
        EndorType = "";
        LimitYear = "";
        PassYear = "";
        AllocYear = "";
        SumFee = "";
        Prefee = "";
        AllocFee = "";
        ValueFee = "";
        AllocDate = "";
        InputDate = "";
        OldDate = "";
        DealFlag = "";
        Tcol1 = "";
        Tcol2 = "";
        Tcol3 = "";
    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(RiskCode);
    }

    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }

    public void setAllocNo(String AllocNo) {
        this.AllocNo = Str.rightTrim(AllocNo);
    }

    public String getAllocNo() {
        return Str.rightTrim(AllocNo);
    }

    public void setCertiNo(String CertiNo) {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    public void setAllocSerialNo(String AllocSerialNo) {
        this.AllocSerialNo = Str.rightTrim(AllocSerialNo);
    }

    public String getAllocSerialNo() {
        return Str.rightTrim(AllocSerialNo);
    }

    public void setStartDate(String StartDate) {
        // Each call builds its own ChgDate, so no formatter state is shared between setters or
        // between rows.
        ChgDate chgDate = new ChgDate();
        // The argument is replaced by the ChgDate.toFormat result before any test. The null and
        // empty checks below therefore apply to the formatted text, not to the raw input.
        StartDate = chgDate.toFormat(StartDate);
        // A null or zero-length formatted result stores "", so getStartDate returns an empty
        // string rather than null.
        if (StartDate == null || StartDate.length() == 0) {
            this.StartDate = "";
        } else {
            // Trims the formatted text and keeps characters 0 to 9. A 19-character result keeps
            // its first 10, and a result of exactly 10 is kept whole. A non-empty result shorter
            // than 10 after trimming makes substring throw StringIndexOutOfBoundsException and
            // leaves the field unchanged. That includes a result made only of spaces, which passes
            // the length test and then trims to empty.
            this.StartDate = StartDate.trim().substring(0, 10);
        }
    }

    /**
     * Returns the stored value, already cut to at most ten characters by the setter, with
     * Str.rightTrim applied.
     */
    public String getStartDate() {
        return Str.rightTrim(StartDate);
    }

    /**
     * Follows the same steps as setStartDate: reformat with ChgDate, store "" for null or empty,
     * otherwise trim and keep the first ten characters.
     */
    public void setEndDate(String EndDate) {
        ChgDate chgDate = new ChgDate();
        EndDate = chgDate.toFormat(EndDate);
        if (EndDate == null || EndDate.length() == 0) {
            this.EndDate = "";
        } else {
            this.EndDate = EndDate.trim().substring(0, 10);
        }
    }

    public String getEndDate() {
        return Str.rightTrim(EndDate);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(ComCode);
    }

    public void setMakeCom(String MakeCom) {
        this.MakeCom = Str.rightTrim(MakeCom);
    }

    public String getMakeCom() {
        return Str.rightTrim(MakeCom);
    }

    public void setInsuredCode(String InsuredCode) {
        this.InsuredCode = Str.rightTrim(InsuredCode);
    }

    public String getInsuredCode() {
        return Str.rightTrim(InsuredCode);
    }

    public void setInsuredName(String InsuredName) {
        this.InsuredName = Str.rightTrim(InsuredName);
    }

    public String getInsuredName() {
        return Str.rightTrim(InsuredName);
    }

    public void setAgentCode(String AgentCode) {
        this.AgentCode = Str.rightTrim(AgentCode);
    }

    public String getAgentCode() {
        return Str.rightTrim(AgentCode);
    }

    public void setHandlerCode(String HandlerCode) {
        this.HandlerCode = Str.rightTrim(HandlerCode);
    }

    public String getHandlerCode() {
        return Str.rightTrim(HandlerCode);
    }

    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(Currency);
    }

    public void setAllocType(String AllocType) {
        this.AllocType = Str.rightTrim(AllocType);
    }

    public String getAllocType() {
        return Str.rightTrim(AllocType);
    }

    public void setEndorType(String EndorType) {
        this.EndorType = Str.rightTrim(EndorType);
    }

    public String getEndorType() {
        return Str.rightTrim(EndorType);
    }

    public void setLimitYear(String LimitYear) {
        this.LimitYear = Str.rightTrim(LimitYear);
    }

    public String getLimitYear() {
        return Str.rightTrim(LimitYear);
    }

    public void setPassYear(String PassYear) {
        this.PassYear = Str.rightTrim(PassYear);
    }

    public String getPassYear() {
        return Str.rightTrim(PassYear);
    }

    public void setAllocYear(String AllocYear) {
        this.AllocYear = Str.rightTrim(AllocYear);
    }

    public String getAllocYear() {
        return Str.rightTrim(AllocYear);
    }

    public void setSumFee(String SumFee) {
        this.SumFee = Str.rightTrim(SumFee);
    }

    public String getSumFee() {
        return Str.rightTrim(SumFee);
    }

    public void setPrefee(String Prefee) {
        this.Prefee = Str.rightTrim(Prefee);
    }

    public String getPrefee() {
        return Str.rightTrim(Prefee);
    }

    public void setAllocFee(String AllocFee) {
        this.AllocFee = Str.rightTrim(AllocFee);
    }

    public String getAllocFee() {
        return Str.rightTrim(AllocFee);
    }

    public void setValueFee(String ValueFee) {
        this.ValueFee = Str.rightTrim(ValueFee);
    }

    public String getValueFee() {
        return Str.rightTrim(ValueFee);
    }

    /**
     * Uses the same reformat-then-cut rule as the other date setters. An input that formats to
     * fewer than ten non-space characters throws instead of being stored.
     */
    public void setAllocDate(String AllocDate) {
        ChgDate chgDate = new ChgDate();
        AllocDate = chgDate.toFormat(AllocDate);
        if (AllocDate == null || AllocDate.length() == 0) {
            this.AllocDate = "";
        } else {
            this.AllocDate = AllocDate.trim().substring(0, 10);
        }
    }

    public String getAllocDate() {
        return Str.rightTrim(AllocDate);
    }

    /**
     * Follows the same rule: ChgDate.toFormat first, then "" for null or empty, else the first ten
     * characters of the trimmed result.
     */
    public void setInputDate(String InputDate) {
        ChgDate chgDate = new ChgDate();
        InputDate = chgDate.toFormat(InputDate);
        if (InputDate == null || InputDate.length() == 0) {
            this.InputDate = "";
        } else {
            this.InputDate = InputDate.trim().substring(0, 10);
        }
    }

    public String getInputDate() {
        return Str.rightTrim(InputDate);
    }

    /**
     * Also reformats through ChgDate and cuts to ten characters, so all five date columns of a row
     * are stored in the same fixed-width form.
     */
    public void setOldDate(String OldDate) {
        ChgDate chgDate = new ChgDate();
        OldDate = chgDate.toFormat(OldDate);
        if (OldDate == null || OldDate.length() == 0) {
            this.OldDate = "";
        } else {
            this.OldDate = OldDate.trim().substring(0, 10);
        }
    }

    public String getOldDate() {
        return Str.rightTrim(OldDate);
    }

    public void setDealFlag(String DealFlag) {
        this.DealFlag = Str.rightTrim(DealFlag);
    }

    public String getDealFlag() {
        return Str.rightTrim(DealFlag);
    }

    public void setTcol1(String Tcol1) {
        this.Tcol1 = Str.rightTrim(Tcol1);
    }

    public String getTcol1() {
        return Str.rightTrim(Tcol1);
    }

    public void setTcol2(String Tcol2) {
        this.Tcol2 = Str.rightTrim(Tcol2);
    }

    public String getTcol2() {
        return Str.rightTrim(Tcol2);
    }

    public void setTcol3(String Tcol3) {
        this.Tcol3 = Str.rightTrim(Tcol3);
    }

    public String getTcol3() {
        return Str.rightTrim(Tcol3);
    }

    /**
     * Copies all thirty-two columns through the source's getters, so text columns are
     * right-trimmed again. A null source throws NullPointerException before any field changes.
     */
    public void setSchema(PrpJallocMidSchema iSchema) {
        this.RiskCode = iSchema.getRiskCode();
        this.PolicyNo = iSchema.getPolicyNo();
        this.AllocNo = iSchema.getAllocNo();
        this.CertiNo = iSchema.getCertiNo();
        this.SerialNo = iSchema.getSerialNo();
        this.AllocSerialNo = iSchema.getAllocSerialNo();
        // Assigns the date fields directly rather than through their setters. Copied dates
        // therefore skip ChgDate.toFormat and the ten-character cut, and keep the form the source
        // already stored.
        this.StartDate = iSchema.getStartDate();
        this.EndDate = iSchema.getEndDate();
        this.ComCode = iSchema.getComCode();
        this.MakeCom = iSchema.getMakeCom();
        this.InsuredCode = iSchema.getInsuredCode();
        this.InsuredName = iSchema.getInsuredName();
        this.AgentCode = iSchema.getAgentCode();
        this.HandlerCode = iSchema.getHandlerCode();
        this.OperatorCode = iSchema.getOperatorCode();
        this.Currency = iSchema.getCurrency();
        this.AllocType = iSchema.getAllocType();
        this.EndorType = iSchema.getEndorType();
        this.LimitYear = iSchema.getLimitYear();
        this.PassYear = iSchema.getPassYear();
        this.AllocYear = iSchema.getAllocYear();
        this.SumFee = iSchema.getSumFee();
        this.Prefee = iSchema.getPrefee();
        this.AllocFee = iSchema.getAllocFee();
        this.ValueFee = iSchema.getValueFee();
        this.AllocDate = iSchema.getAllocDate();
        this.InputDate = iSchema.getInputDate();
        this.OldDate = iSchema.getOldDate();
        this.DealFlag = iSchema.getDealFlag();
        this.Tcol1 = iSchema.getTcol1();
        this.Tcol2 = iSchema.getTcol2();
        this.Tcol3 = iSchema.getTcol3();
    }
}
