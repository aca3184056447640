/*
 * Holds one payment receipt record as a set of String fields, each starting as an empty string
 * rather than null. Plain setters store their argument after Str.rightTrim, and every getter
 * applies Str.rightTrim again on read. The five date setters take a different path: they format
 * the input through ChgDate.toFormat and keep only the first ten characters. setSchema fills this
 * object from another instance by reading each of its getters, so a record can be copied into an
 * existing object.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Implements Serializable; all state lives in the non-transient String fields declared below, so
 * every field is written when an instance is serialized.
 */
public class PrpJpayRecSchema implements Serializable {

    //险 种 码
    private String RiskCode ="";

    //收 据 号
    private String ReceiptNo ="";

    //合 同 号
    private String ContractNo ="";

    //保 单 号 码
    private String PolicyNo ="";

    //保 险 单 证 类 型 标 记
    private String CertiType ="";

    //保 险 单 证 号 码
    private String CertiNo ="";

    //投 保 人 代 码
    private String AppliCode ="";

    //交 费 人
    private String AppliName ="";

    //保 费 流 水 号
    private String SerialNo ="";

    //交 费 原 因
    private String PayReason ="";

    //交 费 币 种
    private String Currency1 ="";

    //交 费 金 额
    private String PayFee ="";

    //交 费 日 期
    private String PayDate ="";

    //收 据 接 收 人
    private String ReceiptName ="";

    //付 款 方 式
    private String PayWay ="";

    //银 行 代 码
    private String BankCode ="";

    //银 行 名 称
    private String BankName ="";

    //账 户 名
    private String AccountName ="";

    //账 号
    private String AccountNo ="";

    //支 票 号
    private String CheckNo ="";

    //发 票 号
    private String InvoiceNo ="";

    //证 件 类 型
    private String IdentifyType ="";

    //证 件 号
    private String IdentifyNumber ="";

    //保 单 币 种
    private String Currency2 ="";

    //汇 率
    private String ExchangeRate ="";

    //实 收 保 费
    private String RealPayFee ="";

    //实 收 日 期
    private String RealPayDate ="";

    //银 行 在 途 标 志
    private String BankOnTheWayFlag ="";

    //银 行 转 账 标 志
    private String BankTransferFlag ="";

    //备 注
    private String Remark ="";

    //银 保 通 处 理 标 志
    private String TransFlag ="";

    //银 保 通 处 理 日 期
    private String TransDate ="";

    //银 保 通 处 理 时 间
    private String TransTime ="";

    //保 单 归 属 机 构
    private String ComCode ="";

    //录 单 机 构
    private String MakeCom ="";

    //代 理 人 代 码
    private String AgentCode ="";

    //审 批 人 代 码
    private String ApproverCode ="";

    //经 办 人 代 码
    private String Handler1Code ="";

    //复 核 人 代 码
    private String HandlerCode ="";

    //最 后 一 次 修 改 人
    private String OperatorCode ="";

    //入 机 日 期
    private String InputDate ="";

    //入 机 时 间
    private String InputTime ="";

    //最 后 一 次 修 改 日 期
    private String ModifyDate ="";

    //最 后 一 次 修 改 时 间
    private String ModifyTime ="";

    //有 效 标 志
    private String Flag ="";

    /**
     * No-argument constructor leaves every field at its empty-string initial value; callers fill
     * the record afterwards through the individual setters or through setSchema.
     */
    public PrpJpayRecSchema() {}

    /**
     * Pattern shared by every non-date setter: the argument goes through Str.rightTrim before it
     * is stored, with no length check, format check or null substitution of its own.
     */
    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    /**
     * Pattern shared by every getter: it returns Str.rightTrim of the stored field rather than the
     * field itself, so a value that reached the field by another path, such as setSchema, is still
     * passed through the same call on read.
     */
    public String getRiskCode() {
        return Str.rightTrim(RiskCode);
    }

    public void setReceiptNo(String ReceiptNo) {
        this.ReceiptNo = Str.rightTrim(ReceiptNo);
    }

    public String getReceiptNo() {
        return Str.rightTrim(ReceiptNo);
    }

    public void setContractNo(String ContractNo) {
        this.ContractNo = Str.rightTrim(ContractNo);
    }

    public String getContractNo() {
        return Str.rightTrim(ContractNo);
    }

    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }

    public void setCertiType(String CertiType) {
        this.CertiType = Str.rightTrim(CertiType);
    }

    public String getCertiType() {
        return Str.rightTrim(CertiType);
    }

    public void setCertiNo(String CertiNo) {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }

    public void setAppliCode(String AppliCode) {
        this.AppliCode = Str.rightTrim(AppliCode);
    }

    public String getAppliCode() {
        return Str.rightTrim(AppliCode);
    }

    public void setAppliName(String AppliName) {
        this.AppliName = Str.rightTrim(AppliName);
    }

    public String getAppliName() {
        return Str.rightTrim(AppliName);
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

    public void setCurrency1(String Currency1) {
        this.Currency1 = Str.rightTrim(Currency1);
    }

    public String getCurrency1() {
        return Str.rightTrim(Currency1);
    }

    /**
     * The amount is kept as text exactly as given apart from the trim; nothing here parses it or
     * checks that it is numeric, so any arithmetic belongs to callers.
     */
    public void setPayFee(String PayFee) {
        this.PayFee = Str.rightTrim(PayFee);
    }

    public String getPayFee() {
        return Str.rightTrim(PayFee);
    }

    /**
     * Unlike the plain setters this skips Str.rightTrim on input; the value is normalised through
     * ChgDate.toFormat and then cut to a fixed ten-character prefix.
     */
    public void setPayDate(String PayDate) {

        // A new ChgDate is created on each call, so no formatter state carries over between calls
        // or between the different date fields.
        ChgDate chgDate = new ChgDate();

        // The parameter is overwritten with the formatted text, so every check below looks only at
        // the output of toFormat and never at the raw argument.
        PayDate = chgDate.toFormat(PayDate);

        // A null or empty formatted result clears the field to an empty string. Otherwise the text
        // is trimmed and its first ten characters are kept: a 19-character result keeps characters
        // 0 to 9, and a 10-character result is kept whole. A result shorter than ten characters
        // after trimming, including one made only of blanks, makes substring throw
        // StringIndexOutOfBoundsException, and the field keeps its previous value.
        if (PayDate == null || PayDate.length() == 0)
            this.PayDate = "";
        else
            this.PayDate = PayDate.trim().substring(0, 10);
    }

    /**
     * No reformatting happens on read; the stored ten-character or empty value is only passed
     * through Str.rightTrim.
     */
    public String getPayDate() {
        return Str.rightTrim(PayDate);
    }

    public void setReceiptName(String ReceiptName) {
        this.ReceiptName = Str.rightTrim(ReceiptName);
    }

    public String getReceiptName() {
        return Str.rightTrim(ReceiptName);
    }

    public void setPayWay(String PayWay) {
        this.PayWay = Str.rightTrim(PayWay);
    }

    public String getPayWay() {
        return Str.rightTrim(PayWay);
    }

    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

    public String getBankCode() {
        return Str.rightTrim(BankCode);
    }

    public void setBankName(String BankName) {
        this.BankName = Str.rightTrim(BankName);
    }

    public String getBankName() {
        return Str.rightTrim(BankName);
    }

    public void setAccountName(String AccountName) {
        this.AccountName = Str.rightTrim(AccountName);
    }

    public String getAccountName() {
        return Str.rightTrim(AccountName);
    }

    public void setAccountNo(String AccountNo) {
        this.AccountNo = Str.rightTrim(AccountNo);
    }

    public String getAccountNo() {
        return Str.rightTrim(AccountNo);
    }

    public void setCheckNo(String CheckNo) {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo() {
        return Str.rightTrim(CheckNo);
    }

    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = Str.rightTrim(InvoiceNo);
    }

    public String getInvoiceNo() {
        return Str.rightTrim(InvoiceNo);
    }

    public void setIdentifyType(String IdentifyType) {
        this.IdentifyType = Str.rightTrim(IdentifyType);
    }

    public String getIdentifyType() {
        return Str.rightTrim(IdentifyType);
    }

    public void setIdentifyNumber(String IdentifyNumber) {
        this.IdentifyNumber = Str.rightTrim(IdentifyNumber);
    }

    public String getIdentifyNumber() {
        return Str.rightTrim(IdentifyNumber);
    }

    public void setCurrency2(String Currency2) {
        this.Currency2 = Str.rightTrim(Currency2);
    }

    public String getCurrency2() {
        return Str.rightTrim(Currency2);
    }

    /**
     * The rate is stored as text with only the trim applied; this class never combines it with
     * either currency field or any amount.
     */
    public void setExchangeRate(String ExchangeRate) {
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

    public String getExchangeRate() {
        return Str.rightTrim(ExchangeRate);
    }

    public void setRealPayFee(String RealPayFee) {
        this.RealPayFee = Str.rightTrim(RealPayFee);
    }

    public String getRealPayFee() {
        return Str.rightTrim(RealPayFee);
    }

    /**
     * Same format-and-truncate steps as setPayDate, applied to this field; the rule that the
     * toFormat output must be at least ten characters long after trimming holds here as well.
     */
    public void setRealPayDate(String RealPayDate) {

        ChgDate chgDate = new ChgDate();

        RealPayDate = chgDate.toFormat(RealPayDate);

        if (RealPayDate == null || RealPayDate.length() == 0)
            this.RealPayDate = "";
        else
            this.RealPayDate = RealPayDate.trim().substring(0, 10);
    }

    public String getRealPayDate() {
        return Str.rightTrim(RealPayDate);
    }

    public void setBankOnTheWayFlag(String BankOnTheWayFlag) {
        this.BankOnTheWayFlag = Str.rightTrim(BankOnTheWayFlag);
    }

    public String getBankOnTheWayFlag() {
        return Str.rightTrim(BankOnTheWayFlag);
    }

    public void setBankTransferFlag(String BankTransferFlag) {
        this.BankTransferFlag = Str.rightTrim(BankTransferFlag);
    }

    public String getBankTransferFlag() {
        return Str.rightTrim(BankTransferFlag);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark() {
        return Str.rightTrim(Remark);
    }

    public void setTransFlag(String TransFlag) {
        this.TransFlag = Str.rightTrim(TransFlag);
    }

    public String getTransFlag() {
        return Str.rightTrim(TransFlag);
    }

    /**
     * Same steps as setPayDate. The time that belongs with this date is set separately through
     * setTransTime, so the two values are never checked against each other.
     */
    public void setTransDate(String TransDate) {

        ChgDate chgDate = new ChgDate();

        TransDate = chgDate.toFormat(TransDate);

        if (TransDate == null || TransDate.length() == 0)
            this.TransDate = "";
        else
            this.TransDate = TransDate.trim().substring(0, 10);
    }

    public String getTransDate() {
        return Str.rightTrim(TransDate);
    }

    /**
     * Time values get no ChgDate handling: the text is stored after Str.rightTrim with no length
     * cut, unlike the matching date field.
     */
    public void setTransTime(String TransTime) {
        this.TransTime = Str.rightTrim(TransTime);
    }

    public String getTransTime() {
        return Str.rightTrim(TransTime);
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

    public void setAgentCode(String AgentCode) {
        this.AgentCode = Str.rightTrim(AgentCode);
    }

    public String getAgentCode() {
        return Str.rightTrim(AgentCode);
    }

    public void setApproverCode(String ApproverCode) {
        this.ApproverCode = Str.rightTrim(ApproverCode);
    }

    public String getApproverCode() {
        return Str.rightTrim(ApproverCode);
    }

    public void setHandler1Code(String Handler1Code) {
        this.Handler1Code = Str.rightTrim(Handler1Code);
    }

    public String getHandler1Code() {
        return Str.rightTrim(Handler1Code);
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

    /**
     * Same format-and-truncate steps as setPayDate; a null or empty formatted result stores an
     * empty string.
     */
    public void setInputDate(String InputDate) {

        ChgDate chgDate = new ChgDate();

        InputDate = chgDate.toFormat(InputDate);

        if (InputDate == null || InputDate.length() == 0)
            this.InputDate = "";
        else
            this.InputDate = InputDate.trim().substring(0, 10);
    }

    public String getInputDate() {
        return Str.rightTrim(InputDate);
    }

    /**
     * Plain trimmed setter like setTransTime; the input time is not derived from or validated
     * against the input date.
     */
    public void setInputTime(String InputTime) {
        this.InputTime = Str.rightTrim(InputTime);
    }

    public String getInputTime() {
        return Str.rightTrim(InputTime);
    }

    /**
     * Same format-and-truncate steps as setPayDate, with the same ten-character precondition on
     * the formatted text.
     */
    public void setModifyDate(String ModifyDate) {

        ChgDate chgDate = new ChgDate();

        ModifyDate = chgDate.toFormat(ModifyDate);

        if (ModifyDate == null || ModifyDate.length() == 0)
            this.ModifyDate = "";
        else
            this.ModifyDate = ModifyDate.trim().substring(0, 10);
    }

    public String getModifyDate() {
        return Str.rightTrim(ModifyDate);
    }

    public void setModifyTime(String ModifyTime) {
        this.ModifyTime = Str.rightTrim(ModifyTime);
    }

    public String getModifyTime() {
        return Str.rightTrim(ModifyTime);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Copies every field from iSchema through its getters, so each copied value has passed through
     * Str.rightTrim. Only iSchema's getters are called, so the source object is read but not
     * modified. A null iSchema throws NullPointerException at the first getter call, before any
     * field of this object changes.
     */
    public void setSchema(PrpJpayRecSchema iSchema) {
        this.RiskCode = iSchema.getRiskCode();
        this.ReceiptNo = iSchema.getReceiptNo();
        this.ContractNo = iSchema.getContractNo();
        this.PolicyNo = iSchema.getPolicyNo();
        this.CertiType = iSchema.getCertiType();
        this.CertiNo = iSchema.getCertiNo();
        this.AppliCode = iSchema.getAppliCode();
        this.AppliName = iSchema.getAppliName();
        this.SerialNo = iSchema.getSerialNo();
        this.PayReason = iSchema.getPayReason();
        this.Currency1 = iSchema.getCurrency1();
        this.PayFee = iSchema.getPayFee();
        // Date fields are assigned straight to the field instead of going through setPayDate, so
        // the source's stored ten-character value is copied as is and is not passed through
        // ChgDate.toFormat a second time.
        this.PayDate = iSchema.getPayDate();
        this.ReceiptName = iSchema.getReceiptName();
        this.PayWay = iSchema.getPayWay();
        this.BankCode = iSchema.getBankCode();
        this.BankName = iSchema.getBankName();
        this.AccountName = iSchema.getAccountName();
        this.AccountNo = iSchema.getAccountNo();
        this.CheckNo = iSchema.getCheckNo();
        this.InvoiceNo = iSchema.getInvoiceNo();
        this.IdentifyType = iSchema.getIdentifyType();
        this.IdentifyNumber = iSchema.getIdentifyNumber();
        this.Currency2 = iSchema.getCurrency2();
        this.ExchangeRate = iSchema.getExchangeRate();
        this.RealPayFee = iSchema.getRealPayFee();
        this.RealPayDate = iSchema.getRealPayDate();
        this.BankOnTheWayFlag = iSchema.getBankOnTheWayFlag();
        this.BankTransferFlag = iSchema.getBankTransferFlag();
        this.Remark = iSchema.getRemark();
        this.TransFlag = iSchema.getTransFlag();
        this.TransDate = iSchema.getTransDate();
        this.TransTime = iSchema.getTransTime();
        this.ComCode = iSchema.getComCode();
        this.MakeCom = iSchema.getMakeCom();
        this.AgentCode = iSchema.getAgentCode();
        this.ApproverCode = iSchema.getApproverCode();
        this.Handler1Code = iSchema.getHandler1Code();
        this.HandlerCode = iSchema.getHandlerCode();
        this.OperatorCode = iSchema.getOperatorCode();
        // Same direct assignment for the input and modify dates; their time fields are copied on
        // the lines after them as plain strings.
        this.InputDate = iSchema.getInputDate();
        this.InputTime = iSchema.getInputTime();
        this.ModifyDate = iSchema.getModifyDate();
        this.ModifyTime = iSchema.getModifyTime();
        this.Flag = iSchema.getFlag();
    }
}
