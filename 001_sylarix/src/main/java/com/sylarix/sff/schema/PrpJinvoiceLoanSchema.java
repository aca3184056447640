/*
 * Holds one record as a Serializable set of string fields covering certificate, policy, party,
 * date, fee, handler, co-insurance, supervisor and print details, plus paging values and an int
 * counter. Most setters and getters pass values through Str.rightTrim, so a value is normalised on
 * write and again on read. The date setters run their input through ChgDate.toFormat and keep the
 * first ten characters of the trimmed result, or store an empty string when that result is null or
 * empty. A few accessors (underWriteCode, PayRefName, locationFlag, DeliqueFee, pageNum,
 * pageCount, arrCount) store and return values unchanged. setSchema copies another instance into
 * this one through its getters, but leaves the paging values and the counter untouched.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <b>新单证领用Schema</b>
 */
public class PrpJinvoiceLoanSchema implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization of instances compatible across builds as
	 * long as the field layout stays compatible.
	 */
	private static final long serialVersionUID = 893443131862232462L;
	// 发票类型
	private String CertiType = "";
	// 发票号码
	private String CertiNo = "";
	// 保单号码
	private String PolicyNo = "";
	// 发票序号
	private String SerialNo = "";
	// 备注
	private String PayRefReason = "";
	// 险种类别
	private String ClassCode = "";
	// 险种代码
	private String RiskCode = "";
	// 投保合同号
	private String ContractNo = "";
	// 投保人代码
	private String AppliCode = "";
	// 投保人名称
	private String AppliName = "";
	// 被保险人代码
	private String InsuredCode = "";
	// 被保险人名称
	private String InsuredName = "";
	// 保险起期
	private String StartDate = "";
	// 保险止期
	private String EndDate = "";
	// 交费通知书号
	private String PayNo = "";
	// 币别
	private String Currency1 = "";
	// 保费
	private String PlanFee = "0";
	// 应缴日期
	private String PlanDate = "";
	// 机构代码
	private String ComCode = "";
	// 归属机构
	private String MakeCom = "";
	// 结算方式
	private String SettleType = "";
	// 业务代码
	private String AgentCode = "";
	// 协议号
	private String AgreementNo = "";
	// 打单日期
	private String SettleDate = "";
	// 核心操作员
	private String Handler1Code = "";
	// 单证操作员
	private String HandlerCode = "";
	// 核保日期
	private String UnderWriteDate = "";
	// 共保标志
	private String CoinsFlag = "";
	// 共保公司代码
	private String CoinsCode = "";
	// 共保公司名称
	private String CoinsName = "";
	// 共保方式
	private String CoinsType = "";
	// 监理费币别
	private String Currency2 = "";
	// 保单手续费
	private String PayRefFee = "0";
	// 监理员代码
	private String VisaCode = "";
	// 监理员名称
	private String VisaName = "";
	// 监理序号
	private String VisaSerialNo = "";
	// 打印日期
	private String PrintDate = "";
	// 打印员代码
	private String PrinterCode = "";
	// 核对日期
	private String PayRefDate = "";
	// 业务性质
	private String BusinessNature = "";
	// 监理人员
	private String VisaHandler = "";
	// 手续费核对员
	private String PayRefName = "";
	//核保人
	private String  underWriteCode = "";
	//billNo是否为多记单:0：一单一张；1：一单多张
	private String locationFlag = "";
	//角标
	private String DeliqueFee = "";
	//裸费
	private String RealPlanFee = "0";
	//裸保费手续费	
	private String RealPayRefFee = "0";
	//业务来源特殊标识
	private String OthFlag = "";
	
	/**
	 * A public int that setArrCount and getArrCount also reach. setSchema does not copy it, so it
	 * keeps this object's own value.
	 */
	public int arrCount = 0;
	//页码和总页数
	private String pageNum = "";  // 目前页码
	private String pageCount = ""; // 总  页数
	// 结算周期
	private String SettleCycle="0";
	// 结余期限
	private String balanceTerm="0";
	
	
	/**
	 * Text setters trim with Str.rightTrim and their getters trim again. A value that arrives
	 * through setSchema therefore ends up in the same form as one set directly.
	 */
	public void setCertiType(String CertiType) {
		this.CertiType = Str.rightTrim(CertiType);
	}

	public String getCertiType() {
		return Str.rightTrim(this.CertiType);
	}

	public void setCertiNo(String CertiNo) {
		this.CertiNo = Str.rightTrim(CertiNo);
	}

	public String getCertiNo() {
		return Str.rightTrim(this.CertiNo);
	}

	public void setPolicyNo(String PolicyNo) {
		this.PolicyNo = Str.rightTrim(PolicyNo);
	}

	public String getPolicyNo() {
		return Str.rightTrim(this.PolicyNo);
	}

	public void setSerialNo(String SerialNo) {
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	public String getSerialNo() {
		return Str.rightTrim(this.SerialNo);
	}

	public void setPayRefReason(String PayRefReason) {
		this.PayRefReason = Str.rightTrim(PayRefReason);
	}

	public String getPayRefReason() {
		return Str.rightTrim(this.PayRefReason);
	}

	public void setClassCode(String ClassCode) {
		this.ClassCode = Str.rightTrim(ClassCode);
	}

	public String getClassCode() {
		return Str.rightTrim(this.ClassCode);
	}

	public void setRiskCode(String RiskCode) {
		this.RiskCode = Str.rightTrim(RiskCode);
	}

	public String getRiskCode() {
		return Str.rightTrim(this.RiskCode);
	}

	public void setContractNo(String ContractNo) {
		this.ContractNo = Str.rightTrim(ContractNo);
	}

	public String getContractNo() {
		return Str.rightTrim(this.ContractNo);
	}

	public void setAppliCode(String AppliCode) {
		this.AppliCode = Str.rightTrim(AppliCode);
	}

	public String getAppliCode() {
		return Str.rightTrim(this.AppliCode);
	}

	public void setAppliName(String AppliName) {
		this.AppliName = Str.rightTrim(AppliName);
	}

	public String getAppliName() {
		return Str.rightTrim(this.AppliName);
	}

	public void setInsuredCode(String InsuredCode) {
		this.InsuredCode = Str.rightTrim(InsuredCode);
	}

	public String getInsuredCode() {
		return Str.rightTrim(this.InsuredCode);
	}

	public void setInsuredName(String InsuredName) {
		this.InsuredName = Str.rightTrim(InsuredName);
	}

	public String getInsuredName() {
		return Str.rightTrim(this.InsuredName);
	}

	/**
	 * Reformats the input with ChgDate.toFormat before storing it. A null or empty result becomes
	 * an empty string.
	 */
	public void setStartDate(String StartDate) {
		ChgDate chgDate = new ChgDate();
		StartDate = chgDate.toFormat(StartDate);
		// Keeps only the first ten characters of the trimmed formatted value; for example, a
		// 19-character value keeps characters 0 to 9. A trimmed value shorter than ten characters
		// makes substring throw StringIndexOutOfBoundsException.
		if (StartDate != null && !StartDate.equals("")) {
			StartDate = StartDate.trim().substring(0, 10);
		} else
			StartDate = "";
		this.StartDate = StartDate;
	}

	public String getStartDate() {
		return Str.rightTrim(this.StartDate);
	}

	/**
	 * Uses the same reformat, ten-character cut and empty fallback as setStartDate.
	 */
	public void setEndDate(String EndDate) {
		ChgDate chgDate = new ChgDate();
		EndDate = chgDate.toFormat(EndDate);
		if (EndDate != null && !EndDate.equals("")) {
			EndDate = EndDate.trim().substring(0, 10);
		} else
			EndDate = "";
		this.EndDate = EndDate;
	}

	public String getEndDate() {
		return Str.rightTrim(this.EndDate);
	}

	public void setPayNo(String PayNo) {
		this.PayNo = Str.rightTrim(PayNo);
	}

	public String getPayNo() {
		return Str.rightTrim(this.PayNo);
	}

	/**
	 * The balanceTerm accessors use a lower-case b in their names; setSchema calls getbalanceTerm
	 * by that exact name.
	 */
	public void setSettleCycle(String SettleCycle) {
		this.SettleCycle = Str.rightTrim(SettleCycle);
	}
	
	public String getbalanceTerm() {
		return Str.rightTrim(this.balanceTerm);
	}

	public void setbalanceTerm(String balanceTerm) {
		this.balanceTerm = Str.rightTrim(balanceTerm);
	}

	public String getSettleCycle() {
		return Str.rightTrim(this.SettleCycle);
	}

	public void setCurrency1(String Currency1) {
		this.Currency1 = Str.rightTrim(Currency1);
	}

	public String getCurrency1() {
		return Str.rightTrim(this.Currency1);
	}

	/**
	 * PlanFee, PayRefFee, RealPlanFee and RealPayRefFee default to "0" and are kept as trimmed
	 * strings, with no numeric parsing in this class.
	 */
	public void setPlanFee(String PlanFee) {
		this.PlanFee = Str.rightTrim(PlanFee);
	}

	public String getPlanFee() {
		return Str.rightTrim(this.PlanFee);
	}

	/**
	 * Follows the same date handling as setStartDate, so PlanDate holds at most ten characters or
	 * an empty string.
	 */
	public void setPlanDate(String PlanDate) {
		ChgDate chgDate = new ChgDate();
		PlanDate = chgDate.toFormat(PlanDate);
		if (PlanDate != null && !PlanDate.equals("")) {
			PlanDate = PlanDate.trim().substring(0, 10);
		} else
			PlanDate = "";
		this.PlanDate = PlanDate;
	}

	public String getPlanDate() {
		return Str.rightTrim(this.PlanDate);
	}

	public void setComCode(String ComCode) {
		this.ComCode = Str.rightTrim(ComCode);
	}

	public String getComCode() {
		return Str.rightTrim(this.ComCode);
	}

	

	public void setMakeCom(String makeCom) {
		this.MakeCom = Str.rightTrim(makeCom);
	}

	public String getMakeCom() {
		return Str.rightTrim(this.MakeCom);
	}
	
	public void setSettleType(String SettleType) {
		this.SettleType = Str.rightTrim(SettleType);
	}

	public String getSettleType() {
		return Str.rightTrim(this.SettleType);
	}

	public void setAgentCode(String AgentCode) {
		this.AgentCode = Str.rightTrim(AgentCode);
	}

	public String getAgentCode() {
		return Str.rightTrim(this.AgentCode);
	}

	public void setAgreementNo(String AgreementNo) {
		this.AgreementNo = Str.rightTrim(AgreementNo);
	}

	public String getAgreementNo() {
		return Str.rightTrim(this.AgreementNo);
	}

	/**
	 * Follows the same date handling; a formatted value shorter than ten characters throws here
	 * too.
	 */
	public void setSettleDate(String SettleDate) {
		ChgDate chgDate = new ChgDate();
		SettleDate = chgDate.toFormat(SettleDate);
		if (SettleDate != null && !SettleDate.equals("")) {
			SettleDate = SettleDate.trim().substring(0, 10);
		} else
			SettleDate = "";
		this.SettleDate = SettleDate;
	}

	public String getSettleDate() {
		return Str.rightTrim(this.SettleDate);
	}

	public void setHandler1Code(String Handler1Code) {
		this.Handler1Code = Str.rightTrim(Handler1Code);
	}

	public String getHandler1Code() {
		return Str.rightTrim(this.Handler1Code);
	}

	public void setHandlerCode(String HandlerCode) {
		this.HandlerCode = Str.rightTrim(HandlerCode);
	}

	public String getHandlerCode() {
		return Str.rightTrim(this.HandlerCode);
	}


	/**
	 * Follows the same ChgDate reformat and ten-character cut as the other date setters.
	 */
	public void setUnderWriteDate(String UnderWriteDate) {
		ChgDate chgDate = new ChgDate();
		UnderWriteDate = chgDate.toFormat(UnderWriteDate);
		if (UnderWriteDate != null && !UnderWriteDate.equals("")) {
			UnderWriteDate = UnderWriteDate.trim().substring(0, 10);
		} else
			UnderWriteDate = "";
		this.UnderWriteDate = UnderWriteDate;
	}

	public String getUnderWriteDate() {
		return Str.rightTrim(this.UnderWriteDate);
	}

	public void setCoinsFlag(String CoinsFlag) {
		this.CoinsFlag = Str.rightTrim(CoinsFlag);
	}

	public String getCoinsFlag() {
		return Str.rightTrim(this.CoinsFlag);
	}

	public void setCoinsCode(String CoinsCode) {
		this.CoinsCode = Str.rightTrim(CoinsCode);
	}

	public String getCoinsCode() {
		return Str.rightTrim(this.CoinsCode);
	}

	public void setCoinsName(String CoinsName) {
		this.CoinsName = Str.rightTrim(CoinsName);
	}

	public String getCoinsName() {
		return Str.rightTrim(this.CoinsName);
	}

	public void setCoinsType(String CoinsType) {
		this.CoinsType = Str.rightTrim(CoinsType);
	}

	public String getCoinsType() {
		return Str.rightTrim(this.CoinsType);
	}

	public void setCurrency2(String Currency2) {
		this.Currency2 = Str.rightTrim(Currency2);
	}

	public String getCurrency2() {
		return Str.rightTrim(this.Currency2);
	}

	public void setPayRefFee(String PayRefFee) {
		this.PayRefFee = Str.rightTrim(PayRefFee);
	}

	public String getPayRefFee() {
		return Str.rightTrim(this.PayRefFee);
	}

	public void setVisaCode(String VisaCode) {
		this.VisaCode = Str.rightTrim(VisaCode);
	}

	public String getVisaCode() {
		return Str.rightTrim(this.VisaCode);
	}

	public void setVisaName(String VisaName) {
		this.VisaName = Str.rightTrim(VisaName);
	}

	public String getVisaName() {
		return Str.rightTrim(this.VisaName);
	}

	public void setVisaSerialNo(String VisaSerialNo) {
		this.VisaSerialNo = Str.rightTrim(VisaSerialNo);
	}

	public String getVisaSerialNo() {
		return Str.rightTrim(this.VisaSerialNo);
	}

	/**
	 * Unlike the other date fields, PrintDate only gets Str.rightTrim. It is not reformatted by
	 * ChgDate or cut to ten characters, so it keeps whatever length it is given.
	 */
	public void setPrintDate(String PrintDate) {
		this.PrintDate = Str.rightTrim(PrintDate);
	}

	public String getPrintDate() {
		return Str.rightTrim(this.PrintDate);
	}

	public void setPrinterCode(String PrinterCode) {
		this.PrinterCode = Str.rightTrim(PrinterCode);
	}

	public String getPrinterCode() {
		return Str.rightTrim(this.PrinterCode);
	}

	

	/**
	 * Follows the same ChgDate reformat and ten-character cut as the other date setters.
	 */
	public void setPayRefDate(String PayRefDate) {
		ChgDate chgDate = new ChgDate();
		PayRefDate = chgDate.toFormat(PayRefDate);
		if (PayRefDate != null && !PayRefDate.equals("")) {
			PayRefDate = PayRefDate.trim().substring(0, 10);
		} else
			PayRefDate = "";
		this.PayRefDate = PayRefDate;
	}

	public String getPayRefDate() {
		return Str.rightTrim(this.PayRefDate);
	}

	public void setBusinessNature(String BusinessNature) {
		this.BusinessNature = Str.rightTrim(BusinessNature);
	}

	public String getBusinessNature() {
		return Str.rightTrim(this.BusinessNature);
	}

	public void setVisaHandler(String VisaHandler) {
		this.VisaHandler = Str.rightTrim(VisaHandler);
	}

	public String getVisaHandler() {
		return Str.rightTrim(this.VisaHandler);
	}
	/**
	 * underWriteCode is read and written without Str.rightTrim, so trailing spaces are kept.
	 */
	public String getUnderWriteCode() {
		return underWriteCode;
	}
	public void setUnderWriteCode(String underWriteCode) {
		this.underWriteCode = underWriteCode;
	}
	
	/**
	 * RealPlanFee and RealPayRefFee are trimmed on both write and read like the other fee fields.
	 */
	public void setRealPlanFee(String RealPlanFee) {
		this.RealPlanFee = Str.rightTrim(RealPlanFee);
	}

	public String getRealPlanFee() {
		return Str.rightTrim(this.RealPlanFee);
	}
	
	public void setRealPayRefFee(String RealPayRefFee) {
		this.RealPayRefFee = Str.rightTrim(RealPayRefFee);
	}

	public String getRealPayRefFee() {
		return Str.rightTrim(this.RealPayRefFee);
	}
	public String getOthFlag() {
		return Str.rightTrim(this.OthFlag);
	}

	public void setOthFlag(String OthFlag) {
		this.OthFlag = Str.rightTrim(OthFlag);
	}

	/**
	 * Overwrites this object with iSchema's values, field by field, through the getters. Trimmed
	 * getters give trimmed values, while the raw accessors give values exactly as stored. Date
	 * fields are copied as the source holds them and are not passed through ChgDate again.
	 */
	public void setSchema(PrpJinvoiceLoanSchema iSchema) {
		// 发票类型
		this.CertiType = iSchema.getCertiType();
		// 发票号码
		this.CertiNo = iSchema.getCertiNo();
		// 保单号码
		this.PolicyNo = iSchema.getPolicyNo();
		// 发票序号
		this.SerialNo = iSchema.getSerialNo();
		// 备注
		this.PayRefReason = iSchema.getPayRefReason();
		// 险种类别
		this.ClassCode = iSchema.getClassCode();
		// 险种代码
		this.RiskCode = iSchema.getRiskCode();
		// 投保合同号
		this.ContractNo = iSchema.getContractNo();
		// 投保人代码
		this.AppliCode = iSchema.getAppliCode();
		// 投保人名称
		this.AppliName = iSchema.getAppliName();
		// 被保险人代码
		this.InsuredCode = iSchema.getInsuredCode();
		// 被保险人名称
		this.InsuredName = iSchema.getInsuredName();
		// 保险起期
		this.StartDate = iSchema.getStartDate();
		// 保险止期
		this.EndDate = iSchema.getEndDate();
		// 交费通知书号
		this.PayNo = iSchema.getPayNo();
		// 币别
		this.Currency1 = iSchema.getCurrency1();
		// 保费
		this.PlanFee = iSchema.getPlanFee();
		// 应缴日期
		this.PlanDate = iSchema.getPlanDate();
		// 机构代码
		this.ComCode = iSchema.getComCode();
		// 归属机构
		this.MakeCom = iSchema.getMakeCom();
		// 结算方式
		this.SettleType = iSchema.getSettleType();
		// 业务代码
		this.AgentCode = iSchema.getAgentCode();
		// 协议号
		this.AgreementNo = iSchema.getAgreementNo();
		// 打单日期
		this.SettleDate = iSchema.getSettleDate();
		// 核心操作员
		this.Handler1Code = iSchema.getHandler1Code();
		// 单证操作员
		this.HandlerCode = iSchema.getHandlerCode();
		
		// 核保日期
		this.UnderWriteDate = iSchema.getUnderWriteDate();
		// 共保标志
		this.CoinsFlag = iSchema.getCoinsFlag();
		// 共保公司代码
		this.CoinsCode = iSchema.getCoinsCode();
		// 共保公司名称
		this.CoinsName = iSchema.getCoinsName();
		// 共保方式
		this.CoinsType = iSchema.getCoinsType();
		
		
		// 监理费币别
		this.Currency2 = iSchema.getCurrency2();
		// 保单手续费
		this.PayRefFee = iSchema.getPayRefFee();
		// 监理员代码
		this.VisaCode = iSchema.getVisaCode();
		// 监理员名称
		this.VisaName = iSchema.getVisaName();
		// 监理序号
		this.VisaSerialNo = iSchema.getVisaSerialNo();
		
		// 打印日期
		this.PrintDate = iSchema.getPrintDate();
		// 打印员代码
		this.PrinterCode = iSchema.getPrinterCode();
		// 核对日期
		this.PayRefDate = iSchema.getPayRefDate();
		// 业务性质
		this.BusinessNature = iSchema.getBusinessNature();
		// 监理人员
		this.VisaHandler = iSchema.getVisaHandler();
		
		//核保人员
		this.underWriteCode = iSchema.getUnderWriteCode();
		
		// SettleCycle and balanceTerm are copied after the co-insurance and supervisor fields;
		// order does not matter because each assignment touches only its own field.
		this.SettleCycle = iSchema.getSettleCycle();
		
		this.balanceTerm = iSchema.getbalanceTerm();
		
		// 手续费核对员
		this.PayRefName = iSchema.getPayRefName();
		//裸保费
		this.RealPlanFee=iSchema.getRealPlanFee(); 
		//裸保费手续费
		this.RealPayRefFee=iSchema.getRealPayRefFee(); 
		//业务来源特殊标识
		this.OthFlag=iSchema.getOthFlag(); 
		// locationFlag and DeliqueFee are copied from raw getters, so any trailing spaces in the
		// source carry over.
		this.locationFlag = iSchema.getLocationFlag();
		this.DeliqueFee = iSchema.getDeliqueFee();
	}

	/**
	 * PayRefName has no trimming on either side, unlike most text fields here.
	 */
	public String getPayRefName() {
		return PayRefName;
	}

	public void setPayRefName(String payRefName) {
		PayRefName = payRefName;
	}

	/**
	 * arrCount is also reachable as a public field, so a direct write to it bypasses this setter.
	 */
	public int getArrCount() {
		return arrCount;
	}

	public void setArrCount(int arrCount) {
		this.arrCount = arrCount;
	}

	/**
	 * pageCount and pageNum are plain strings; nothing here checks that pageNum lies within
	 * pageCount.
	 */
	public String getPageCount() {
		return pageCount;
	}

	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}

	public String getPageNum() {
		return pageNum;
	}

	public void setPageNum(String pageNum) {
		this.pageNum = pageNum;
	}
	/**
	 * locationFlag is stored untrimmed; the field comment gives "0" and "1" as its meanings, but
	 * this class accepts any string.
	 */
	public String getLocationFlag() {
		return locationFlag;
	}
	public void setLocationFlag(String locationFlag) {
		this.locationFlag = locationFlag;
	}
	/**
	 * DeliqueFee defaults to an empty string, not "0" like the other fee-like fields, and it is
	 * stored without trimming.
	 */
	public String getDeliqueFee() {
		return DeliqueFee;
	}
	public void setDeliqueFee(String deliqueFee) {
		DeliqueFee = deliqueFee;
	}

}
