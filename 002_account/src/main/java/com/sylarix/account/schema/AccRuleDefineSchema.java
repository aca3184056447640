/*
 * Serializable bean for one rule definition: a rule code and description, a branch, a report code,
 * version and serial number, and three flags. Each setter passes its argument through
 * Str.rightTrim before storing it, and each getter passes the stored value through it again.
 * setSchema copies from another instance through those getters. No serialVersionUID is declared,
 * so the runtime derives one from the class shape. Changing the fields or non-private methods can
 * change that value and stop older serialized instances from being read.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>表名: 准则定义表Schema</p>
 * <p>表功能: 定义账务单据或报表调整审核规则相关参数，即准则编码、准则描述、
 * 单据或报表编码、单据或报表版本、单据或报表序列号、规则标志位、汇总等标志位等</p>
 */
public class AccRuleDefineSchema implements Serializable {
    /**
     * 准则编码
     */
    private String RuleCode = "";
    /**
     * 准则描述
     */
    private String RuleDesc = "";
    /**
     * 机构编码
     */
    private String BranchCode = "";
    /**
     * 单据或报表编码
     */
    private String ReportCode = "";
    /**
     * 单据或报表版本
     */
    private String ReportVersion = "";
    /**
     * 单据或报表序列号
     */
    private String SerialNo = "";
    /**
     * 规则标志位
     */
    private String RuleFlag = "";
    /**
     * 汇总标志位
     */
    private String SummaryFlag = "";
    /**
     * 标志位
     */
    private String Flag = "";

    /**
     * In every setter here the parameter has the field's exact name. The this qualifier is what
     * makes each assignment reach the field instead of the parameter.
     */
    public void setRuleCode(String RuleCode) {this.RuleCode = Str.rightTrim(RuleCode);}

    /**
     * Normalising on read means the "" defaults, and values placed by setSchema, come back in the
     * same form as values stored through a setter.
     */
    public String getRuleCode() {return Str.rightTrim(RuleCode);}

    public void setRuleDesc(String RuleDesc) {this.RuleDesc = Str.rightTrim(RuleDesc);}

    public String getRuleDesc() {return Str.rightTrim(RuleDesc);}

    public void setBranchCode(String BranchCode) {this.BranchCode = Str.rightTrim(BranchCode);}

    public String getBranchCode() {return Str.rightTrim(BranchCode);}

    public void setReportCode(String ReportCode) {this.ReportCode = Str.rightTrim(ReportCode);}

    public String getReportCode() {return Str.rightTrim(ReportCode);}

    public void setReportVersion(String ReportVersion) {this.ReportVersion = Str.rightTrim(ReportVersion);}

    public String getReportVersion() {return Str.rightTrim(ReportVersion);}

    public void setSerialNo(String SerialNo) {this.SerialNo = Str.rightTrim(SerialNo);}

    public String getSerialNo() {return Str.rightTrim(SerialNo);}

    public void setRuleFlag(String RuleFlag) {this.RuleFlag = Str.rightTrim(RuleFlag);}

    public String getRuleFlag() {return Str.rightTrim(RuleFlag);}

    public void setSummaryFlag(String SummaryFlag) {this.SummaryFlag = Str.rightTrim(SummaryFlag);}

    public String getSummaryFlag() {return Str.rightTrim(SummaryFlag);}

    public void setFlag(String Flag) {this.Flag = Str.rightTrim(Flag);}

    public String getFlag() {return Str.rightTrim(Flag);}

    /**
     * Assigns fields directly rather than calling setters. The stored values are still normalised
     * because each source getter has already applied Str.rightTrim. All nine fields are
     * overwritten, and a null source throws NullPointerException before any of them changes.
     */
    public void setSchema(AccRuleDefineSchema iSchema) {
        RuleCode = iSchema.getRuleCode();
        RuleDesc = iSchema.getRuleDesc();
        BranchCode = iSchema.getBranchCode();
        ReportCode = iSchema.getReportCode();
        ReportVersion = iSchema.getReportVersion();
        SerialNo = iSchema.getSerialNo();
        RuleFlag = iSchema.getRuleFlag();
        SummaryFlag = iSchema.getSummaryFlag();
        Flag = iSchema.getFlag();
    }

}
