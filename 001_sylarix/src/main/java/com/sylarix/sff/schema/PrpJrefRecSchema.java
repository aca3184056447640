/*
 * Carries the header of a refund-fee record in 45 String fields: codes, applicant and insured
 * identifiers, payee and bank details, amounts, currencies and rate, flags, and the dates and
 * times of payment, transmission, entry and modification. Most accessors follow one rule: the
 * setter stores Str.rightTrim of its argument and the getter returns Str.rightTrim of the field.
 * The five date setters work differently. Each passes its input through ChgDate.toFormat and keeps
 * the first ten characters of the trimmed result, or the empty string when that result is null or
 * empty. setSchema copies another instance field by field through its getters. Amounts, rates and
 * flags are held as text, with no parsing or cross-checking.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 返回费单主信息
 * 表PrpJrefRec的schema文件
 */
public class PrpJrefRecSchema implements Serializable {
	/**
	 * 险种代码
	 */
    private String RiskCode = "";
	/**
	 * 应收应付单据号
	 */
    private String ReceiptNo = "";
	/**
	 * 合同号
	 */
    private String ContractNo = "";
	/**
	 * 返回费单证号
	 */
    private String PolicyNo = "";
	/**
	 * 被保险人证件类型
	 */
    private String CertiType = "";
	/**
	 * 被保险人证件号码
	 */
    private String CertiNo = "";
	/**
	 * 投保人编码
	 */
    private String AppliCode = "";
	/**
	 * 投保人名称
	 */
    private String AppliName = "";
	/**
	 * 分项号
	 */
    private String SerialNo = "";
	/**
	 * 回退原因
	 */
    private String PayReason = "";
	/**
	 * 币别(实收币种)
	 */
    private String Currency1 = "";
	/**
	 * 总应付金额
	 */
    private String PayFee = "";
	/**
	 * 回退费日期
	 */
    private String PayDate = "";
	/**
	 * 收款方名称
	 */
    private String ReceiptName = "";
	/**
	 * 领款方式
	 */
    private String PayWay = "";
	/**
	 * 银行代码
	 */
    private String BankCode = "";
	/**
	 * 银行名称
	 */
    private String BankName = "";
	/**
	 * 银行账户名
	 */
    private String AccountName = "";
	/**
	 * 银行账号
	 */
    private String AccountNo = "";
	/**
	 * 支票号(领款方式为领款时)
	 */
    private String CheckNo = "";
	/**
	 * 发票号码
	 */
    private String InvoiceNo = "";
	/**
	 * 身份证件类型
	 */
    private String IdentifyType = "";
	/**
	 * 身份证件号码
	 */
    private String IdentifyNumber = "";
	/**
	 * 实际支付币种
	 */
    private String Currency2 = "";
	/**
	 * 汇率
	 */
    private String ExchangeRate = "";
	/**
	 * 实际支付金额(已明确实际支付金额的币种)
	 */
    private String RealPayFee = "";
	/**
	 * 实际回退费日期
	 */
    private String RealPayDate = "";
	/**
	 * 在途标志
	 */
    private String BankOnTheWayFlag = "";
	/**
	 * 实付标志
	 */
    private String BankTransferFlag = "";
	/**
	 * 备注
	 */
    private String Remark = "";
	/**
	 * 传输标志
	 */
    private String TransFlag = "";
	/**
	 * 传输日期
	 */
    private String TransDate = "";
	/**
	 * 传输时间
	 */
    private String TransTime = "";
	/**
	 * 管理机构
	 */
    private String ComCode = "";
	/**
	 * 填写单位
	 */
    private String MakeCom = "";
	/**
	 * 代理人
	 */
    private String AgentCode = "";
	/**
	 * 审核人
	 */
    private String ApproverCode = "";
	/**
	 * 经办人代码(回退费的接收人)
	 */
    private String Handler1Code = "";
	/**
	 * 核保人代码(回退费的经办人)
	 */
    private String HandlerCode = "";
	/**
	 * 操作员
	 */
    private String OperatorCode = "";
	/**
	 * 入机日期
	 */
    private String InputDate = "";
	/**
	 * 入机时间
	 */
    private String InputTime = "";
	/**
	 * 修改日期
	 */
    private String ModifyDate = "";
	/**
	 * 修改时间
	 */
    private String ModifyTime = "";
	/**
	 * 回退费状态(见属性表)
	 */
    private String Flag = "";

	/**
	 * 险种代码
	 */
    public void setRiskCode(String RiskCode) {
        // Like every non-date setter here, this one stores the argument only after Str.rightTrim.
        this.RiskCode = Str.rightTrim(RiskCode);
    }

	/**
	 * 险种代码
	 */
    public String getRiskCode() {
        // Getters repeat Str.rightTrim on read, so values that setSchema puts straight into fields
        // get the same treatment on the way out.
        return Str.rightTrim(RiskCode);
    }
	/**
	 * 应收应付单据号
	 */
    public void setReceiptNo(String ReceiptNo) {
        this.ReceiptNo = Str.rightTrim(ReceiptNo);
    }

	/**
	 * 应收应付单据号
	 */
    public String getReceiptNo() {
        return Str.rightTrim(ReceiptNo);
    }
	/**
	 * 合同号
	 */
    public void setContractNo(String ContractNo) {
        this.ContractNo = Str.rightTrim(ContractNo);
    }

	/**
	 * 合同号
	 */
    public String getContractNo() {
        return Str.rightTrim(ContractNo);
    }
	/**
	 * 返回费单证号
	 */
    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

	/**
	 * 返回费单证号
	 */
    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }
	/**
	 * 被保险人证件类型
	 */
    public void setCertiType(String CertiType) {
        this.CertiType = Str.rightTrim(CertiType);
    }

	/**
	 * 被保险人证件类型
	 */
    public String getCertiType() {
        return Str.rightTrim(CertiType);
    }
	/**
	 * 被保险人证件号码
	 */
    public void setCertiNo(String CertiNo) {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

	/**
	 * 被保险人证件号码
	 */
    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }
	/**
	 * 投保人编码
	 */
    public void setAppliCode(String AppliCode) {
        this.AppliCode = Str.rightTrim(AppliCode);
    }

	/**
	 * 投保人编码
	 */
    public String getAppliCode() {
        return Str.rightTrim(AppliCode);
    }
	/**
	 * 投保人名称
	 */
    public void setAppliName(String AppliName) {
        this.AppliName = Str.rightTrim(AppliName);
    }

	/**
	 * 投保人名称
	 */
    public String getAppliName() {
        return Str.rightTrim(AppliName);
    }
	/**
	 * 分项号
	 */
    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

	/**
	 * 分项号
	 */
    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }
	/**
	 * 回退原因
	 */
    public void setPayReason(String PayReason) {
        this.PayReason = Str.rightTrim(PayReason);
    }

	/**
	 * 回退原因
	 */
    public String getPayReason() {
        return Str.rightTrim(PayReason);
    }
	/**
	 * 币别(实收币种)
	 */
    public void setCurrency1(String Currency1) {
        this.Currency1 = Str.rightTrim(Currency1);
    }

	/**
	 * 币别(实收币种)
	 */
    public String getCurrency1() {
        return Str.rightTrim(Currency1);
    }
	/**
	 * 总应付金额
	 */
    public void setPayFee(String PayFee) {
        // The total payable is kept as text; nothing in this class parses it or relates it to
        // RealPayFee.
        this.PayFee = Str.rightTrim(PayFee);
    }

	/**
	 * 总应付金额
	 */
    public String getPayFee() {
        return Str.rightTrim(PayFee);
    }
	/**
	 * 回退费日期
	 */
    public void setPayDate(String PayDate) {
    	ChgDate chgDate = new ChgDate();
        // The parameter is reassigned to the converted value, so only ChgDate.toFormat's output is
        // examined from here on. What that call returns for null or unparseable input decides
        // which branch runs.
        PayDate = chgDate.toFormat(PayDate);
        // A null or empty conversion sets the field to the empty string, so an earlier date does
        // not survive a blank input.
        if (PayDate == null || PayDate.length() == 0) {
        	this.PayDate = "";
        } else {
        	// Both ends are trimmed and only the first ten characters are kept; a 19-character
        	// result becomes its 10-character prefix. The trimmed result must be at least ten
        	// characters long. A shorter one, including a non-empty result made only of spaces,
        	// makes substring throw StringIndexOutOfBoundsException, and the field keeps its
        	// previous value.
        	this.PayDate = PayDate.trim().substring(0,10);
        }
    }

	/**
	 * 回退费日期
	 */
    public String getPayDate() {
        // Date fields are still read through Str.rightTrim, even though the setter has already
        // trimmed and cut them.
        return Str.rightTrim(PayDate);
    }
	/**
	 * 收款方名称
	 */
    public void setReceiptName(String ReceiptName) {
        this.ReceiptName = Str.rightTrim(ReceiptName);
    }

	/**
	 * 收款方名称
	 */
    public String getReceiptName() {
        return Str.rightTrim(ReceiptName);
    }
	/**
	 * 领款方式
	 */
    public void setPayWay(String PayWay) {
        this.PayWay = Str.rightTrim(PayWay);
    }

	/**
	 * 领款方式
	 */
    public String getPayWay() {
        return Str.rightTrim(PayWay);
    }
	/**
	 * 银行代码
	 */
    public void setBankCode(String BankCode) {
        this.BankCode = Str.rightTrim(BankCode);
    }

	/**
	 * 银行代码
	 */
    public String getBankCode() {
        return Str.rightTrim(BankCode);
    }
	/**
	 * 银行名称
	 */
    public void setBankName(String BankName) {
        this.BankName = Str.rightTrim(BankName);
    }

	/**
	 * 银行名称
	 */
    public String getBankName() {
        return Str.rightTrim(BankName);
    }
	/**
	 * 银行账户名
	 */
    public void setAccountName(String AccountName) {
        this.AccountName = Str.rightTrim(AccountName);
    }

	/**
	 * 银行账户名
	 */
    public String getAccountName() {
        return Str.rightTrim(AccountName);
    }
	/**
	 * 银行账号
	 */
    public void setAccountNo(String AccountNo) {
        this.AccountNo = Str.rightTrim(AccountNo);
    }

	/**
	 * 银行账号
	 */
    public String getAccountNo() {
        return Str.rightTrim(AccountNo);
    }
	/**
	 * 支票号(领款方式为领款时)
	 */
    public void setCheckNo(String CheckNo) {
        // No check ties this field to PayWay; it is stored whatever PayWay holds.
        this.CheckNo = Str.rightTrim(CheckNo);
    }

	/**
	 * 支票号(领款方式为领款时)
	 */
    public String getCheckNo() {
        return Str.rightTrim(CheckNo);
    }
	/**
	 * 发票号码
	 */
    public void setInvoiceNo(String InvoiceNo) {
        this.InvoiceNo = Str.rightTrim(InvoiceNo);
    }

	/**
	 * 发票号码
	 */
    public String getInvoiceNo() {
        return Str.rightTrim(InvoiceNo);
    }
	/**
	 * 身份证件类型
	 */
    public void setIdentifyType(String IdentifyType) {
        this.IdentifyType = Str.rightTrim(IdentifyType);
    }

	/**
	 * 身份证件类型
	 */
    public String getIdentifyType() {
        return Str.rightTrim(IdentifyType);
    }
	/**
	 * 身份证件号码
	 */
    public void setIdentifyNumber(String IdentifyNumber) {
        this.IdentifyNumber = Str.rightTrim(IdentifyNumber);
    }

	/**
	 * 身份证件号码
	 */
    public String getIdentifyNumber() {
        return Str.rightTrim(IdentifyNumber);
    }
	/**
	 * 实际支付币种
	 */
    public void setCurrency2(String Currency2) {
        this.Currency2 = Str.rightTrim(Currency2);
    }

	/**
	 * 实际支付币种
	 */
    public String getCurrency2() {
        return Str.rightTrim(Currency2);
    }
	/**
	 * 汇率
	 */
    public void setExchangeRate(String ExchangeRate) {
        // The rate is stored as text and never applied here. RealPayFee is set on its own, not
        // derived from PayFee, Currency1, Currency2 and this rate.
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

	/**
	 * 汇率
	 */
    public String getExchangeRate() {
        return Str.rightTrim(ExchangeRate);
    }
	/**
	 * 实际支付金额(已明确实际支付金额的币种)
	 */
    public void setRealPayFee(String RealPayFee) {
        this.RealPayFee = Str.rightTrim(RealPayFee);
    }

	/**
	 * 实际支付金额(已明确实际支付金额的币种)
	 */
    public String getRealPayFee() {
        return Str.rightTrim(RealPayFee);
    }
	/**
	 * 实际回退费日期
	 */
    public void setRealPayDate(String RealPayDate) {
    	ChgDate chgDate = new ChgDate();
        RealPayDate = chgDate.toFormat(RealPayDate);
        if (RealPayDate == null || RealPayDate.length() == 0) {
        	this.RealPayDate = "";
        } else {
        	// This uses the same ten-character cut and the same length precondition as setPayDate;
        	// a blank conversion clears the field.
        	this.RealPayDate = RealPayDate.trim().substring(0,10);
        }
    }

	/**
	 * 实际回退费日期
	 */
    public String getRealPayDate() {
        return Str.rightTrim(RealPayDate);
    }
	/**
	 * 在途标志
	 */
    public void setBankOnTheWayFlag(String BankOnTheWayFlag) {
        // The two bank flags are independent strings; setting one changes neither the other nor
        // Flag.
        this.BankOnTheWayFlag = Str.rightTrim(BankOnTheWayFlag);
    }

	/**
	 * 在途标志
	 */
    public String getBankOnTheWayFlag() {
        return Str.rightTrim(BankOnTheWayFlag);
    }
	/**
	 * 实付标志
	 */
    public void setBankTransferFlag(String BankTransferFlag) {
        this.BankTransferFlag = Str.rightTrim(BankTransferFlag);
    }

	/**
	 * 实付标志
	 */
    public String getBankTransferFlag() {
        return Str.rightTrim(BankTransferFlag);
    }
	/**
	 * 备注
	 */
    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

	/**
	 * 备注
	 */
    public String getRemark() {
        return Str.rightTrim(Remark);
    }
	/**
	 * 传输标志
	 */
    public void setTransFlag(String TransFlag) {
        this.TransFlag = Str.rightTrim(TransFlag);
    }

	/**
	 * 传输标志
	 */
    public String getTransFlag() {
        return Str.rightTrim(TransFlag);
    }
	/**
	 * 传输日期
	 */
    public void setTransDate(String TransDate) {
    	ChgDate chgDate = new ChgDate();
        TransDate = chgDate.toFormat(TransDate);
        if (TransDate == null || TransDate.length() == 0) {
        	this.TransDate = "";
        } else {
        	// This follows the setPayDate rule: the trimmed conversion must be at least ten
        	// characters long, or substring throws and the old value stays.
        	this.TransDate = TransDate.trim().substring(0,10);
        }
    }

	/**
	 * 传输日期
	 */
    public String getTransDate() {
        return Str.rightTrim(TransDate);
    }
	/**
	 * 传输时间
	 */
    public void setTransTime(String TransTime) {
        // Times get no ChgDate conversion and no cut, only Str.rightTrim. A date and its matching
        // time field are therefore normalised differently.
        this.TransTime = Str.rightTrim(TransTime);
    }

	/**
	 * 传输时间
	 */
    public String getTransTime() {
        return Str.rightTrim(TransTime);
    }
	/**
	 * 管理机构
	 */
    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

	/**
	 * 管理机构
	 */
    public String getComCode() {
        return Str.rightTrim(ComCode);
    }
	/**
	 * 填写单位
	 */
    public void setMakeCom(String MakeCom) {
        this.MakeCom = Str.rightTrim(MakeCom);
    }

	/**
	 * 填写单位
	 */
    public String getMakeCom() {
        return Str.rightTrim(MakeCom);
    }
	/**
	 * 代理人
	 */
    public void setAgentCode(String AgentCode) {
        this.AgentCode = Str.rightTrim(AgentCode);
    }

	/**
	 * 代理人
	 */
    public String getAgentCode() {
        return Str.rightTrim(AgentCode);
    }
	/**
	 * 审核人
	 */
    public void setApproverCode(String ApproverCode) {
        this.ApproverCode = Str.rightTrim(ApproverCode);
    }

	/**
	 * 审核人
	 */
    public String getApproverCode() {
        return Str.rightTrim(ApproverCode);
    }
	/**
	 * 经办人代码(回退费的接收人)
	 */
    public void setHandler1Code(String Handler1Code) {
        this.Handler1Code = Str.rightTrim(Handler1Code);
    }

	/**
	 * 经办人代码(回退费的接收人)
	 */
    public String getHandler1Code() {
        return Str.rightTrim(Handler1Code);
    }
	/**
	 * 核保人代码(回退费的经办人)
	 */
    public void setHandlerCode(String HandlerCode) {
        this.HandlerCode = Str.rightTrim(HandlerCode);
    }

	/**
	 * 核保人代码(回退费的经办人)
	 */
    public String getHandlerCode() {
        return Str.rightTrim(HandlerCode);
    }
	/**
	 * 操作员
	 */
    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

	/**
	 * 操作员
	 */
    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }
	/**
	 * 入机日期
	 */
    public void setInputDate(String InputDate) {
    	ChgDate chgDate = new ChgDate();
        InputDate = chgDate.toFormat(InputDate);
        if (InputDate == null || InputDate.length() == 0) {
        	this.InputDate = "";
        } else {
        	// This is the same ten-character cut as the other date setters, and it carries the
        	// same length precondition.
        	this.InputDate = InputDate.trim().substring(0,10);
        }
    }

	/**
	 * 入机日期
	 */
    public String getInputDate() {
        return Str.rightTrim(InputDate);
    }
	/**
	 * 入机时间
	 */
    public void setInputTime(String InputTime) {
        this.InputTime = Str.rightTrim(InputTime);
    }

	/**
	 * 入机时间
	 */
    public String getInputTime() {
        return Str.rightTrim(InputTime);
    }
	/**
	 * 修改日期
	 */
    public void setModifyDate(String ModifyDate) {
    	ChgDate chgDate = new ChgDate();
        ModifyDate = chgDate.toFormat(ModifyDate);
        if (ModifyDate == null || ModifyDate.length() == 0) {
        	this.ModifyDate = "";
        } else {
        	// A blank conversion clears ModifyDate; otherwise its first ten trimmed characters are
        	// kept, and shorter input throws.
        	this.ModifyDate = ModifyDate.trim().substring(0,10);
        }
    }

	/**
	 * 修改日期
	 */
    public String getModifyDate() {
        return Str.rightTrim(ModifyDate);
    }
	/**
	 * 修改时间
	 */
    public void setModifyTime(String ModifyTime) {
        this.ModifyTime = Str.rightTrim(ModifyTime);
    }

	/**
	 * 修改时间
	 */
    public String getModifyTime() {
        return Str.rightTrim(ModifyTime);
    }
	/**
	 * 回退费状态(见属性表)
	 */
    public void setFlag(String Flag) {
        // Status values are not checked against any list here; any string is stored after
        // Str.rightTrim.
        this.Flag = Str.rightTrim(Flag);
    }

	/**
	 * 回退费状态(见属性表)
	 */
    public String getFlag() {
        return Str.rightTrim(Flag);
    }

	/**
	 * 从传入的Schema取值
	 */
    public void setSchema(PrpJrefRecSchema iSchema) {
        // All 45 fields are copied in declaration order through the source's getters. A null
        // iSchema throws NullPointerException on this first read, before any field changes.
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
        // Date fields are copied as their getters return them, skipping ChgDate.toFormat and the
        // ten-character cut. They keep whatever form the source stored, after one more
        // Str.rightTrim.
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
        this.InputDate = iSchema.getInputDate();
        this.InputTime = iSchema.getInputTime();
        this.ModifyDate = iSchema.getModifyDate();
        this.ModifyTime = iSchema.getModifyTime();
        // Flag is copied as plain text like every other field; its value is not checked here.
        this.Flag = iSchema.getFlag();
    }
}
