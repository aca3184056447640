/*
 * Holds one claim or agent record as plain strings and normalises values as they enter. Ordinary
 * text setters right-trim their input. The five date setters first pass the value through
 * ChgDate.toFormat, then keep only its first ten characters. Getters right-trim again on the way
 * out. setSchema copies another instance field by field through its getters, so the copy receives
 * the already normalised values. Every field starts as an empty string, so an untouched field
 * reads back as "" rather than null.
 */
package com.sylarix.claim.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * A flat, serializable value holder with no behaviour beyond normalising strings. Every field is a
 * String, including amounts and dates. No parsing, numeric checks or cross-field validation happen
 * here, so callers must make sure values such as EstimatedAmount hold what downstream code
 * expects.
 */
public class PrpLagentSchema implements Serializable {
    /** 冲销时间 */
    private String CloseTime;
    /** 预付号 */
    private String AdvanceNo;
    /** 无名单报案号码 */
    private String NullReportNo;
    /** 无名单管辖公司 */
    private String NullCompany;
    /** 无名单理赔编码 */
    private String NullClaimCode;
    /** 无名单保单号 */
    private String NullPolicyCode;
    /** 无名单批改次序号 */
    private String NullConfirmSequenceNo;
    /** 无名单出险车牌 */
    private String NullCarMark;
    /** 无名单车辆种类 */
    private String NullVihecleType;
    /** 无名单出险时车辆驾驶员姓名 */
    private String NullDriverName;
    /** 无名单驾驶证号码 */
    private String NullDriverCode;
    /** 预估金额 */
    private String EstimatedAmount;
    /** 赔款金额 */
    private String SettleMentAmount;
    /** 全名单车牌号码 */
    private String FullCarMark;
    /** 全名单厂牌车型 */
    private String FullVihecleType;
    /** 交费方式 */
    private String PayMode;
    /** 全名单险别/险种/批改次序号/统保单编号 */
    private String FullComment;
    /** 全名单理赔报案号码 */
    private String FullReportNo;
    /** 全名单理赔案件号 */
    private String FullClaimCode;
    /**
     * These three fields, like FullInsured further down, follow the same plain-text rule as the
     * commented fields. They are right-trimmed by their setters and getters and are copied by
     * setSchema.
     */
    private String UnderwriteFlag;
    private String NullComName;
    private String NullInsured;
    /** 全名单管辖公司 */
    private String FullCompany;
    /** 全名单保单号 */
    private String FullPolicyCode;
    /** 全名单批改次序号 */
    private String FullConfirmSequenceNo;
    /** 全名单出险时车辆驾驶员姓名 */
    private String FullDriverName;
    /** 全名单驾驶证号码 */
    private String FullDriverCode;
    /** 全名单出险时间 */
    private String AccidentTime;
    /** 全名单报案时间 */
    private String FullReportTime;
    /** 全名单初勘日期 */
    private String FullInvestigationTime;
    /** 出险地点 */
    private String AccidentPlace;
    /** 初勘地点 */
    private String InvestigationPlace;
    /** 事故描述 */
    private String AccidentDescreption;
    /** 出险原因 */
    private String AccidentReason;
    /** 无名单险别/险种/批改次序号/统保单编号 */
    private String NullComments;
    /** 理赔类型标识 */
    private String ClaimType;
    private String FullInsured;
    /** 案件标志 */
    private String CaseStatus;
    /** 支付日期 */
    private String PayTime;
    /** 财务记账时间 */
    private String AccountingTime;
    /** 财务记账单号 */
    private String AccountingNumber;

    /**
     * Every field is set to "" rather than left null. As a result a fresh instance returns empty
     * strings from every getter, and setSchema on a fresh source copies empties instead of nulls.
     */
    public PrpLagentSchema() {
        CloseTime = "";
        AdvanceNo = "";
        NullReportNo = "";
        NullCompany = "";
        NullClaimCode = "";
        NullPolicyCode = "";
        NullConfirmSequenceNo = "";
        NullCarMark = "";
        NullVihecleType = "";
        NullDriverName = "";
        NullDriverCode = "";
        EstimatedAmount = "";
        SettleMentAmount = "";
        FullCarMark = "";
        FullVihecleType = "";
        PayMode = "";
        FullComment = "";
        FullReportNo = "";
        FullClaimCode = "";
        UnderwriteFlag = "";
        NullComName = "";
        NullInsured = "";
        FullCompany = "";
        FullPolicyCode = "";
        FullConfirmSequenceNo = "";
        FullDriverName = "";
        FullDriverCode = "";
        AccidentTime = "";
        FullReportTime = "";
        FullInvestigationTime = "";
        AccidentPlace = "";
        InvestigationPlace = "";
        AccidentDescreption = "";
        AccidentReason = "";
        NullComments = "";
        ClaimType = "";
        FullInsured = "";
        CaseStatus = "";
        PayTime = "";
        AccountingTime = "";
        AccountingNumber = "";
    }

    /**
     * Date setters work in three steps. ChgDate.toFormat normalises the raw value. A null or empty
     * result clears the field to "". Otherwise the value is fully trimmed and cut to its first ten
     * characters, so a 19-character timestamp keeps only characters 0 to 9. After trimming, the
     * formatted value must be at least ten characters long, because String.substring(0, 10) throws
     * StringIndexOutOfBoundsException on anything shorter.
     */
    public void setCloseTime(String aCloseTime) {
        ChgDate tChgDate = new ChgDate();
        aCloseTime = tChgDate.toFormat(aCloseTime);
        if (aCloseTime != null && aCloseTime.length() != 0) {
            CloseTime = aCloseTime.trim().substring(0, 10);
        } else
            CloseTime = "";
    }

    /**
     * Right-trims again on read. A value whose trailing whitespace was added outside the setters
     * still comes back without it.
     */
    public String getCloseTime() {
        return Str.rightTrim(CloseTime);
    }

    /**
     * Text setters strip trailing whitespace only. Leading spaces are kept, so "  A1 " is stored
     * as "  A1".
     */
    public void setAdvanceNo(String aAdvanceNo) {
        AdvanceNo = Str.rightTrim(aAdvanceNo);
    }

    public String getAdvanceNo() {
        return Str.rightTrim(AdvanceNo);
    }

    /**
     * The Null* fields and Full* fields are independent. Setting one group never changes the
     * other, so callers fill whichever group applies.
     */
    public void setNullReportNo(String aNullReportNo) {
        NullReportNo = Str.rightTrim(aNullReportNo);
    }

    public String getNullReportNo() {
        return Str.rightTrim(NullReportNo);
    }

    public void setNullCompany(String aNullCompany) {
        NullCompany = Str.rightTrim(aNullCompany);
    }

    public String getNullCompany() {
        return Str.rightTrim(NullCompany);
    }

    public void setNullClaimCode(String aNullClaimCode) {
        NullClaimCode = Str.rightTrim(aNullClaimCode);
    }

    public String getNullClaimCode() {
        return Str.rightTrim(NullClaimCode);
    }

    public void setNullPolicyCode(String aNullPolicyCode) {
        NullPolicyCode = Str.rightTrim(aNullPolicyCode);
    }

    public String getNullPolicyCode() {
        return Str.rightTrim(NullPolicyCode);
    }

    public void setNullConfirmSequenceNo(String aNullConfirmSequenceNo) {
        NullConfirmSequenceNo = Str.rightTrim(aNullConfirmSequenceNo);
    }

    public String getNullConfirmSequenceNo() {
        return Str.rightTrim(NullConfirmSequenceNo);
    }

    public void setNullCarMark(String aNullCarMark) {
        NullCarMark = Str.rightTrim(aNullCarMark);
    }

    public String getNullCarMark() {
        return Str.rightTrim(NullCarMark);
    }

    public void setNullVihecleType(String aNullVihecleType) {
        NullVihecleType = Str.rightTrim(aNullVihecleType);
    }

    public String getNullVihecleType() {
        return Str.rightTrim(NullVihecleType);
    }

    public void setNullDriverName(String aNullDriverName) {
        NullDriverName = Str.rightTrim(aNullDriverName);
    }

    public String getNullDriverName() {
        return Str.rightTrim(NullDriverName);
    }

    public void setNullDriverCode(String aNullDriverCode) {
        NullDriverCode = Str.rightTrim(aNullDriverCode);
    }

    public String getNullDriverCode() {
        return Str.rightTrim(NullDriverCode);
    }

    /**
     * Amounts are stored as text with no numeric conversion or rounding. "100.50  " becomes
     * "100.50", while a non-numeric string is accepted unchanged apart from the trim.
     */
    public void setEstimatedAmount(String aEstimatedAmount) {
        EstimatedAmount = Str.rightTrim(aEstimatedAmount);
    }

    public String getEstimatedAmount() {
        return Str.rightTrim(EstimatedAmount);
    }

    /**
     * Stored independently of EstimatedAmount. Nothing here relates or compares the two amounts.
     */
    public void setSettleMentAmount(String aSettleMentAmount) {
        SettleMentAmount = Str.rightTrim(aSettleMentAmount);
    }

    public String getSettleMentAmount() {
        return Str.rightTrim(SettleMentAmount);
    }

    public void setFullCarMark(String aFullCarMark) {
        FullCarMark = Str.rightTrim(aFullCarMark);
    }

    public String getFullCarMark() {
        return Str.rightTrim(FullCarMark);
    }

    public void setFullVihecleType(String aFullVihecleType) {
        FullVihecleType = Str.rightTrim(aFullVihecleType);
    }

    public String getFullVihecleType() {
        return Str.rightTrim(FullVihecleType);
    }

    /**
     * Stored verbatim apart from the right-trim. No list of allowed codes is enforced in this
     * class.
     */
    public void setPayMode(String aPayMode) {
        PayMode = Str.rightTrim(aPayMode);
    }

    public String getPayMode() {
        return Str.rightTrim(PayMode);
    }

    /**
     * The field holds several items in one string. This class never splits or checks that string,
     * so any separator convention lives with callers.
     */
    public void setFullComment(String aFullComment) {
        FullComment = Str.rightTrim(aFullComment);
    }

    public String getFullComment() {
        return Str.rightTrim(FullComment);
    }

    public void setFullReportNo(String aFullReportNo) {
        FullReportNo = Str.rightTrim(aFullReportNo);
    }

    public String getFullReportNo() {
        return Str.rightTrim(FullReportNo);
    }

    public void setFullClaimCode(String aFullClaimCode) {
        FullClaimCode = Str.rightTrim(aFullClaimCode);
    }

    public String getFullClaimCode() {
        return Str.rightTrim(FullClaimCode);
    }

    /**
     * Trimmed like the other text fields. No particular flag values are checked here.
     */
    public void setUnderwriteFlag(String aUnderwriteFlag) {
        UnderwriteFlag = Str.rightTrim(aUnderwriteFlag);
    }

    public String getUnderwriteFlag() {
        return Str.rightTrim(UnderwriteFlag);
    }

    public void setNullComName(String aNullComName) {
        NullComName = Str.rightTrim(aNullComName);
    }

    public String getNullComName() {
        return Str.rightTrim(NullComName);
    }

    public void setNullInsured(String aNullInsured) {
        NullInsured = Str.rightTrim(aNullInsured);
    }

    public String getNullInsured() {
        return Str.rightTrim(NullInsured);
    }

    public void setFullCompany(String aFullCompany) {
        FullCompany = Str.rightTrim(aFullCompany);
    }

    public String getFullCompany() {
        return Str.rightTrim(FullCompany);
    }

    public void setFullPolicyCode(String aFullPolicyCode) {
        FullPolicyCode = Str.rightTrim(aFullPolicyCode);
    }

    public String getFullPolicyCode() {
        return Str.rightTrim(FullPolicyCode);
    }

    public void setFullConfirmSequenceNo(String aFullConfirmSequenceNo) {
        FullConfirmSequenceNo = Str.rightTrim(aFullConfirmSequenceNo);
    }

    public String getFullConfirmSequenceNo() {
        return Str.rightTrim(FullConfirmSequenceNo);
    }

    public void setFullDriverName(String aFullDriverName) {
        FullDriverName = Str.rightTrim(aFullDriverName);
    }

    public String getFullDriverName() {
        return Str.rightTrim(FullDriverName);
    }

    public void setFullDriverCode(String aFullDriverCode) {
        FullDriverCode = Str.rightTrim(aFullDriverCode);
    }

    public String getFullDriverCode() {
        return Str.rightTrim(FullDriverCode);
    }

    /**
     * Same date rule as setCloseTime. A formatted value of ten or more characters is cut to ten,
     * an empty or null formatted result clears the field, and anything shorter than ten throws.
     */
    public void setAccidentTime(String aAccidentTime) {
        ChgDate tChgDate = new ChgDate();
        aAccidentTime = tChgDate.toFormat(aAccidentTime);
        if (aAccidentTime != null && aAccidentTime.length() != 0) {
            AccidentTime = aAccidentTime.trim().substring(0, 10);
        } else
            AccidentTime = "";
    }

    public String getAccidentTime() {
        return Str.rightTrim(AccidentTime);
    }

    /**
     * Same ten-character date rule applies. The report time keeps only the first ten characters of
     * the formatted value, so any part after them is dropped.
     */
    public void setFullReportTime(String aFullReportTime) {
        ChgDate tChgDate = new ChgDate();
        aFullReportTime = tChgDate.toFormat(aFullReportTime);
        if (aFullReportTime != null && aFullReportTime.length() != 0) {
            FullReportTime = aFullReportTime.trim().substring(0, 10);
        } else
            FullReportTime = "";
    }

    public String getFullReportTime() {
        return Str.rightTrim(FullReportTime);
    }

    /**
     * Uses the same ChgDate-then-truncate path. A fresh ChgDate is created on every call, so no
     * formatter state carries over between setters.
     */
    public void setFullInvestigationTime(String aFullInvestigationTime) {
        ChgDate tChgDate = new ChgDate();
        aFullInvestigationTime = tChgDate.toFormat(aFullInvestigationTime);
        if (aFullInvestigationTime != null && aFullInvestigationTime.length() != 0) {
            FullInvestigationTime = aFullInvestigationTime.trim().substring(0, 10);
        } else
            FullInvestigationTime = "";
    }

    public String getFullInvestigationTime() {
        return Str.rightTrim(FullInvestigationTime);
    }

    /**
     * Unlike the time fields, places are free text and only right-trimmed. They are never passed
     * through ChgDate or truncated.
     */
    public void setAccidentPlace(String aAccidentPlace) {
        AccidentPlace = Str.rightTrim(aAccidentPlace);
    }

    public String getAccidentPlace() {
        return Str.rightTrim(AccidentPlace);
    }

    public void setInvestigationPlace(String aInvestigationPlace) {
        InvestigationPlace = Str.rightTrim(aInvestigationPlace);
    }

    public String getInvestigationPlace() {
        return Str.rightTrim(InvestigationPlace);
    }

    /**
     * The description is free text and is stored at any length. Only trailing whitespace is
     * removed.
     */
    public void setAccidentDescreption(String aAccidentDescreption) {
        AccidentDescreption = Str.rightTrim(aAccidentDescreption);
    }

    public String getAccidentDescreption() {
        return Str.rightTrim(AccidentDescreption);
    }

    public void setAccidentReason(String aAccidentReason) {
        AccidentReason = Str.rightTrim(aAccidentReason);
    }

    public String getAccidentReason() {
        return Str.rightTrim(AccidentReason);
    }

    public void setNullComments(String aNullComments) {
        NullComments = Str.rightTrim(aNullComments);
    }

    public String getNullComments() {
        return Str.rightTrim(NullComments);
    }

    /**
     * Trimmed text only. Which claim types exist, and how they relate to the Null* or Full* group,
     * is not enforced here.
     */
    public void setClaimType(String aClaimType) {
        ClaimType = Str.rightTrim(aClaimType);
    }

    public String getClaimType() {
        return Str.rightTrim(ClaimType);
    }

    public void setFullInsured(String aFullInsured) {
        FullInsured = Str.rightTrim(aFullInsured);
    }

    public String getFullInsured() {
        return Str.rightTrim(FullInsured);
    }

    /**
     * Stored as given after the right-trim. No state transitions are checked.
     */
    public void setCaseStatus(String aCaseStatus) {
        CaseStatus = Str.rightTrim(aCaseStatus);
    }

    public String getCaseStatus() {
        return Str.rightTrim(CaseStatus);
    }

    /**
     * Follows the same date rule. Only the first ten characters of the ChgDate output survive.
     */
    public void setPayTime(String aPayTime) {
        ChgDate tChgDate = new ChgDate();
        aPayTime = tChgDate.toFormat(aPayTime);
        if (aPayTime != null && aPayTime.length() != 0) {
            PayTime = aPayTime.trim().substring(0, 10);
        } else
            PayTime = "";
    }

    public String getPayTime() {
        return Str.rightTrim(PayTime);
    }

    /**
     * Follows the same date rule as PayTime. Short formatted values throw and empty ones clear the
     * field.
     */
    public void setAccountingTime(String aAccountingTime) {
        ChgDate tChgDate = new ChgDate();
        aAccountingTime = tChgDate.toFormat(aAccountingTime);
        if (aAccountingTime != null && aAccountingTime.length() != 0) {
            AccountingTime = aAccountingTime.trim().substring(0, 10);
        } else
            AccountingTime = "";
    }

    public String getAccountingTime() {
        return Str.rightTrim(AccountingTime);
    }

    /**
     * Plain text field. Unlike AccountingTime, it is not routed through ChgDate.
     */
    public void setAccountingNumber(String aAccountingNumber) {
        AccountingNumber = Str.rightTrim(aAccountingNumber);
    }

    public String getAccountingNumber() {
        return Str.rightTrim(AccountingNumber);
    }

    /**
     * Copies every field from aSchema through its getters, so each copied value is right-trimmed
     * again. Date fields are assigned directly, not through their setters, so ChgDate and the
     * ten-character cut are not applied a second time. That matters little, because the source
     * values already passed through those steps when they were set. aSchema must not be null, or
     * the first getter call throws NullPointerException. Strings are immutable, so sharing them
     * with the source is harmless.
     */
    public void setSchema(PrpLagentSchema aSchema) {
        this.CloseTime = aSchema.getCloseTime();
        this.AdvanceNo = aSchema.getAdvanceNo();
        this.NullReportNo = aSchema.getNullReportNo();
        this.NullCompany = aSchema.getNullCompany();
        this.NullClaimCode = aSchema.getNullClaimCode();
        this.NullPolicyCode = aSchema.getNullPolicyCode();
        this.NullConfirmSequenceNo = aSchema.getNullConfirmSequenceNo();
        this.NullCarMark = aSchema.getNullCarMark();
        this.NullVihecleType = aSchema.getNullVihecleType();
        this.NullDriverName = aSchema.getNullDriverName();
        this.NullDriverCode = aSchema.getNullDriverCode();
        this.EstimatedAmount = aSchema.getEstimatedAmount();
        this.SettleMentAmount = aSchema.getSettleMentAmount();
        this.FullCarMark = aSchema.getFullCarMark();
        this.FullVihecleType = aSchema.getFullVihecleType();
        this.PayMode = aSchema.getPayMode();
        this.FullComment = aSchema.getFullComment();
        this.FullReportNo = aSchema.getFullReportNo();
        this.FullClaimCode = aSchema.getFullClaimCode();
        this.UnderwriteFlag = aSchema.getUnderwriteFlag();
        this.NullComName = aSchema.getNullComName();
        this.NullInsured = aSchema.getNullInsured();
        this.FullCompany = aSchema.getFullCompany();
        this.FullPolicyCode = aSchema.getFullPolicyCode();
        this.FullConfirmSequenceNo = aSchema.getFullConfirmSequenceNo();
        this.FullDriverName = aSchema.getFullDriverName();
        this.FullDriverCode = aSchema.getFullDriverCode();
        // These four date values come from the source's stored, already truncated fields. The copy
        // therefore holds at most ten characters for each of them, since the source setters kept
        // no more.
        this.AccidentTime = aSchema.getAccidentTime();
        this.FullReportTime = aSchema.getFullReportTime();
        this.FullInvestigationTime = aSchema.getFullInvestigationTime();
        this.AccidentPlace = aSchema.getAccidentPlace();
        this.InvestigationPlace = aSchema.getInvestigationPlace();
        this.AccidentDescreption = aSchema.getAccidentDescreption();
        this.AccidentReason = aSchema.getAccidentReason();
        this.NullComments = aSchema.getNullComments();
        this.ClaimType = aSchema.getClaimType();
        this.FullInsured = aSchema.getFullInsured();
        this.CaseStatus = aSchema.getCaseStatus();
        this.PayTime = aSchema.getPayTime();
        this.AccountingTime = aSchema.getAccountingTime();
        // Fields are copied in declaration order and none depends on another. Reordering these
        // assignments changes nothing, but a newly added field must be added here too or it will
        // not be copied.
        this.AccountingNumber = aSchema.getAccountingNumber();
    }
}
