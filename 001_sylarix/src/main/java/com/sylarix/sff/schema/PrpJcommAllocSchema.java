/*
 * Holds one allocation row of sixteen string columns: risk, policy and endorsement keys, a pay
 * reason code, currency, two commission amounts, a reduced amount, two dates, organisation and
 * operator codes, and two status flags. Text setters and getters pass values through
 * Str.rightTrim. The two date setters (AllocDate, InputDate) reformat their input with
 * ChgDate.toFormat, trim it and keep only the first ten characters. setSchema copies every column
 * through the getters, so copied dates keep their stored form and skip ChgDate.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

//程序名称：PrpJcommAllocSchema.java
//程序功能：Schema文件
public class PrpJcommAllocSchema implements Serializable {
    // @Fields
    private String RiskCode;	// 险种代码
    private String AllocNo;	// 批单号
    private String PolicyNo;	// 保单号
    private String SerialNo;	// 序号
    /**
     * PayReason accepts any string; the codes listed beside it are not checked anywhere in this
     * class.
     */
    private String PayReason;	// 应收原因 10-保费收入,11-佣金支出,12-再保佣金,13-佣金支出暂交.|20-赔款/给付,21-赔款,22-给付,23-应收账款暂结,24-赔款暂交.|30-准备金,31-损失准备金,32-预提费准备金.
    private String Currency;	// 币别
    /**
     * Commission, OwCommission and AllocFee are text; nothing here parses them, so sums or
     * comparisons have to convert them elsewhere.
     */
    private String Commission;	// 佣金/再保手续费
    private String OwCommission;	// 应付关系人佣金
    private String AllocFee;	// 批减金额
    private String AllocDate;	// 批单生效日期
    private String TransFlag;	// 作业状态
    private String ComCode;	// 管理机构
    private String MakeCom;	// 出单机构
    private String OperatorCode;	// 核准人
    private String InputDate;	// 核准日期
    /**
     * Flag is stored as given after right-trimming; nothing limits it to the two values its
     * comment lists.
     */
    private String Flag;	// 核准状态, 1为审核 0为未审核

    /**
     * Starts all sixteen columns as "", so getters on a new row return empty strings, not null.
     */
    public PrpJcommAllocSchema() {
        RiskCode = "";
        AllocNo = "";
        PolicyNo = "";
        SerialNo = "";
        PayReason = "";
        Currency = "";
        Commission = "";
        OwCommission = "";
        AllocFee = "";
        AllocDate = "";
        TransFlag = "";
        ComCode = "";
        MakeCom = "";
        OperatorCode = "";
        InputDate = "";
        Flag = "";
    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(RiskCode);
    }

    public void setAllocNo(String AllocNo) {
        this.AllocNo = Str.rightTrim(AllocNo);
    }

    public String getAllocNo() {
        return Str.rightTrim(AllocNo);
    }

    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    public void setPayReason(String PayReason) {
        this.PayReason = Str.rightTrim(PayReason);
    }

    public String getPayReason() {
        return Str.rightTrim(PayReason);
    }

    public void setCurrency(String Currency) {
        this.Currency = Str.rightTrim(Currency);
    }

    public String getCurrency() {
        return Str.rightTrim(Currency);
    }

    public void setCommission(String Commission) {
        this.Commission = Str.rightTrim(Commission);
    }

    public String getCommission() {
        return Str.rightTrim(Commission);
    }

    public void setOwCommission(String OwCommission) {
        this.OwCommission = Str.rightTrim(OwCommission);
    }

    public String getOwCommission() {
        return Str.rightTrim(OwCommission);
    }

    public void setAllocFee(String AllocFee) {
        this.AllocFee = Str.rightTrim(AllocFee);
    }

    public String getAllocFee() {
        return Str.rightTrim(AllocFee);
    }

    public void setAllocDate(String AllocDate) {
        ChgDate chgDate = new ChgDate();
        // The raw input is replaced by the ChgDate.toFormat result, and the tests below judge that
        // formatted text.
        AllocDate = chgDate.toFormat(AllocDate);
        // A null or empty formatted result stores "", so getAllocDate returns an empty string.
        if (AllocDate == null || AllocDate.length() == 0) {
            this.AllocDate = "";
        } else {
            // Trims and keeps characters 0 to 9. A 19-character result keeps its first 10, and a
            // 10-character result stays whole. A non-empty result shorter than 10 after trimming,
            // including all spaces, throws StringIndexOutOfBoundsException and leaves AllocDate
            // unchanged.
            this.AllocDate = AllocDate.trim().substring(0, 10);
        }
    }

    public String getAllocDate() {
        return Str.rightTrim(AllocDate);
    }

    public void setTransFlag(String TransFlag) {
        this.TransFlag = Str.rightTrim(TransFlag);
    }

    public String getTransFlag() {
        return Str.rightTrim(TransFlag);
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

    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }

    public void setInputDate(String InputDate) {
        // Reformats through ChgDate, then applies the same null/empty and ten-character rule as
        // setAllocDate.
        ChgDate chgDate = new ChgDate();
        InputDate = chgDate.toFormat(InputDate);
        if (InputDate == null || InputDate.length() == 0) {
            this.InputDate = "";
        } else {
            // Keeps the first ten characters of the trimmed formatted value; a shorter non-empty
            // value throws before the field is written.
            this.InputDate = InputDate.trim().substring(0, 10);
        }
    }

    public String getInputDate() {
        return Str.rightTrim(InputDate);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Copies all sixteen columns through the source's getters, so text is right-trimmed again. A
     * null source throws NullPointerException at the first getter, before any field changes.
     */
    public void setSchema(PrpJcommAllocSchema iSchema) {
        this.RiskCode = iSchema.getRiskCode();
        this.AllocNo = iSchema.getAllocNo();
        this.PolicyNo = iSchema.getPolicyNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayReason = iSchema.getPayReason();
        this.Currency = iSchema.getCurrency();
        this.Commission = iSchema.getCommission();
        this.OwCommission = iSchema.getOwCommission();
        this.AllocFee = iSchema.getAllocFee();
        // Takes AllocDate straight from the source getter instead of through setAllocDate. The
        // value therefore skips ChgDate and the cut, and stays in the form the source stored.
        this.AllocDate = iSchema.getAllocDate();
        this.TransFlag = iSchema.getTransFlag();
        this.ComCode = iSchema.getComCode();
        this.MakeCom = iSchema.getMakeCom();
        this.OperatorCode = iSchema.getOperatorCode();
        // InputDate is copied the same direct way, so both dates keep their already-cut form.
        this.InputDate = iSchema.getInputDate();
        this.Flag = iSchema.getFlag();
    }
}
