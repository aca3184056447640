/*
 * Serializable bean holding one compensation calculation row in 75 fields, each with a setter and
 * a getter and no other logic. Every String setter passes its argument through
 * StringUtils.rightTrim before storing it, while int, double and DateTime setters store exactly
 * what they receive. No field is checked, converted or derived from another, so callers must keep
 * related values, such as the sums or a quantity and its unit, consistent themselves.
 */
package com.sylarix.account.schema;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * PrpLcompensatefy（赔款计算书）的数据传输对象，字段与 DBPrpLcompensatefyBase 读写的列一一对应
 */
public class PrpLcompensatefyDto implements Serializable {
	/**
	 * String fields start as empty strings, so a fresh instance returns "" from every String
	 * getter until a setter runs.
	 */
	private String compensateSerialNo = "";
	private String compensateNo = "";
	private String lFlag = "";
	private String caseNo = "";
	/**
	 * times is the only int field; zero and negative counts are stored unchanged.
	 */
	private int times = 0;
	private String classCode = "";
	private String riskCode = "";
	private String claimNo = "";
	private String policyNo = "";
	private String deductCond = "";
	/**
	 * Each of the five DateTime fields gets its own new DateTime per instance, so two fresh
	 * objects never share a date object.
	 */
	private DateTime preserveDate = new DateTime();
	private String checkAgentCode = "";
	private String checkAgentName = "";
	private String surveyorName = "";
	private String counterClaimerName = "";
	private String dutyDescription = "";
	private String currency = "";
	/**
	 * The seven sums from sumLoss to sumThisPaid are independent doubles starting at 0, with no
	 * rounding or scale applied.
	 */
	private double sumLoss = 0D;
	private double sumRest = 0D;
	private double sumDutyPaid = 0D;
	private double sumNoDutyFee = 0D;
	private double sumPaid = 0D;
	private double sumPrePaid = 0D;
	private double sumThisPaid = 0D;
	/**
	 * receiverName, bank and account are plain strings with no format validation; an account
	 * number is kept exactly as rightTrim returns it.
	 */
	private String receiverName = "";
	private String bank = "";
	private String account = "";
	/**
	 * makeCom and comCode are separate columns; the class never copies one into the other.
	 */
	private String makeCom = "";
	private String comCode = "";
	private String handlerCode = "";
	private String handler1Code = "";
	private String approverCode = "";
	private String underWriteCode = "";
	private String underWriteName = "";
	/**
	 * statisticsYM is a DateTime while yearMonth further down is a String; neither is kept in step
	 * with the other.
	 */
	private DateTime statisticsYM = new DateTime();
	private String operatorCode = "";
	private DateTime inputDate = new DateTime();
	private DateTime underWriteEndDate = new DateTime();
	private String underWriteFlag = "";
	private String remark = "";
	private String flag = "";
	private String caseType = "";
	/**
	 * indemnityDutyRate and indemnityDuty are set separately; the string is not derived from the
	 * rate.
	 */
	private double indemnityDutyRate = 0D;
	private String indemnityDuty = "";
	private String result = "";
	/**
	 * The quantity fields from lossesNumber to killQuantity are doubles, so fractional values are
	 * kept; each unit string beside them is an unrelated field.
	 */
	private double lossesNumber = 0D;
	private String lossesUnitCode = "";
	private double damageInsured = 0D;
	private double disasterArea = 0D;
	private String disasterUnit = "";
	private double affectedArea = 0D;
	private String affectedUnit = "";
	private double noProductionArea = 0D;
	private String noProductionUnit = "";
	private double deathQuantity = 0D;
	private String deathUnit = "";
	private double killQuantity = 0D;
	private String killUnit = "";
	private String businessType = "";
	private String businessType1 = "";
	/**
	 * The flag fields (underWriteFlag, flag, finallyFlag, businessFlag, otherFlag) are free
	 * strings; no set of allowed values is enforced.
	 */
	private String finallyFlag = "";
	private String medicalType = "";
	private String woundGrade = "";
	private String claimType = "";
	private String thridLicenseNos = "";
	private String thridCompanys = "";
	private String businessFlag = "";
	private String otherFlag = "";
	private String ojectName = "";
	private String ojectType = "";
	private String ojectCode = "";
	/**
	 * uploadSerialNo and claimRelationNo are free strings; the class does not check them for
	 * uniqueness across instances.
	 */
	private String uploadSerialNo = "";
	/**
	 * payrefDate is the last DateTime field; like the others it is non-null unless a setter stores
	 * null.
	 */
	private DateTime payrefDate = new DateTime();
	private String claimRelationNo = "";
	private String yearMonth = "";

	/**
	 * Adds nothing to the field initializers; values arrive only through the setters.
	 */
	public PrpLcompensatefyDto() {
	}

	public void setCompensateSerialNo(String aCompensateSerialNo) {
		// The stored value is the result of StringUtils.rightTrim, so getCompensateSerialNo can
		// differ from the argument; what happens with null depends on that utility.
		compensateSerialNo = StringUtils.rightTrim(aCompensateSerialNo);
	}

	public String getCompensateSerialNo() {
		return compensateSerialNo;
	}

	public void setCompensateNo(String aCompensateNo) {
		compensateNo = StringUtils.rightTrim(aCompensateNo);
	}

	public String getCompensateNo() {
		return compensateNo;
	}

	/**
	 * JavaBeans introspection sees getLFlag and setLFlag as property LFlag, not lFlag, because a
	 * name whose first two letters are capitals is not decapitalised; bean-based mapping must use
	 * LFlag.
	 */
	public void setLFlag(String aLFlag) {
		lFlag = StringUtils.rightTrim(aLFlag);
	}

	public String getLFlag() {
		return lFlag;
	}

	public void setCaseNo(String aCaseNo) {
		caseNo = StringUtils.rightTrim(aCaseNo);
	}

	public String getCaseNo() {
		return caseNo;
	}

	/**
	 * Stored as given, with no lower or upper bound.
	 */
	public void setTimes(int aTimes) {
		times = aTimes;
	}

	public int getTimes() {
		return times;
	}

	public void setClassCode(String aClassCode) {
		classCode = StringUtils.rightTrim(aClassCode);
	}

	public String getClassCode() {
		return classCode;
	}

	public void setRiskCode(String aRiskCode) {
		riskCode = StringUtils.rightTrim(aRiskCode);
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setClaimNo(String aClaimNo) {
		claimNo = StringUtils.rightTrim(aClaimNo);
	}

	public String getClaimNo() {
		return claimNo;
	}

	public void setPolicyNo(String aPolicyNo) {
		policyNo = StringUtils.rightTrim(aPolicyNo);
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setDeductCond(String aDeductCond) {
		deductCond = StringUtils.rightTrim(aDeductCond);
	}

	public String getDeductCond() {
		return deductCond;
	}

	/**
	 * Keeps the caller's DateTime object itself, not a copy, and applies no trim; passing null
	 * makes getPreserveDate return null afterwards.
	 */
	public void setPreserveDate(DateTime aPreserveDate) {
		preserveDate = aPreserveDate;
	}

	public DateTime getPreserveDate() {
		return preserveDate;
	}

	public void setCheckAgentCode(String aCheckAgentCode) {
		checkAgentCode = StringUtils.rightTrim(aCheckAgentCode);
	}

	public String getCheckAgentCode() {
		return checkAgentCode;
	}

	public void setCheckAgentName(String aCheckAgentName) {
		checkAgentName = StringUtils.rightTrim(aCheckAgentName);
	}

	public String getCheckAgentName() {
		return checkAgentName;
	}

	public void setSurveyorName(String aSurveyorName) {
		surveyorName = StringUtils.rightTrim(aSurveyorName);
	}

	public String getSurveyorName() {
		return surveyorName;
	}

	public void setCounterClaimerName(String aCounterClaimerName) {
		counterClaimerName = StringUtils.rightTrim(aCounterClaimerName);
	}

	public String getCounterClaimerName() {
		return counterClaimerName;
	}

	public void setDutyDescription(String aDutyDescription) {
		dutyDescription = StringUtils.rightTrim(aDutyDescription);
	}

	public String getDutyDescription() {
		return dutyDescription;
	}

	public void setCurrency(String aCurrency) {
		currency = StringUtils.rightTrim(aCurrency);
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * No rounding: a caller passing 0.1 + 0.2 stores 0.30000000000000004, so amounts should be
	 * rounded before they are set if exact cents matter.
	 */
	public void setSumLoss(double aSumLoss) {
		sumLoss = aSumLoss;
	}

	public double getSumLoss() {
		return sumLoss;
	}

	public void setSumRest(double aSumRest) {
		sumRest = aSumRest;
	}

	public double getSumRest() {
		return sumRest;
	}

	public void setSumDutyPaid(double aSumDutyPaid) {
		sumDutyPaid = aSumDutyPaid;
	}

	public double getSumDutyPaid() {
		return sumDutyPaid;
	}

	public void setSumNoDutyFee(double aSumNoDutyFee) {
		sumNoDutyFee = aSumNoDutyFee;
	}

	public double getSumNoDutyFee() {
		return sumNoDutyFee;
	}

	/**
	 * sumPaid can be less than sumPrePaid; the setter stores it without comparing it to the other
	 * sums.
	 */
	public void setSumPaid(double aSumPaid) {
		sumPaid = aSumPaid;
	}

	public double getSumPaid() {
		return sumPaid;
	}

	public void setSumPrePaid(double aSumPrePaid) {
		sumPrePaid = aSumPrePaid;
	}

	public double getSumPrePaid() {
		return sumPrePaid;
	}

	/**
	 * Not computed from the other sums: after setSumPaid(100) and setSumPrePaid(30) this field
	 * still reads 0 until it is set directly.
	 */
	public void setSumThisPaid(double aSumThisPaid) {
		sumThisPaid = aSumThisPaid;
	}

	public double getSumThisPaid() {
		return sumThisPaid;
	}

	public void setReceiverName(String aReceiverName) {
		receiverName = StringUtils.rightTrim(aReceiverName);
	}

	public String getReceiverName() {
		return receiverName;
	}

	public void setBank(String aBank) {
		bank = StringUtils.rightTrim(aBank);
	}

	public String getBank() {
		return bank;
	}

	public void setAccount(String aAccount) {
		account = StringUtils.rightTrim(aAccount);
	}

	public String getAccount() {
		return account;
	}

	public void setMakeCom(String aMakeCom) {
		makeCom = StringUtils.rightTrim(aMakeCom);
	}

	public String getMakeCom() {
		return makeCom;
	}

	/**
	 * Independent of makeCom; setting one leaves the other as it was.
	 */
	public void setComCode(String aComCode) {
		comCode = StringUtils.rightTrim(aComCode);
	}

	public String getComCode() {
		return comCode;
	}

	public void setHandlerCode(String aHandlerCode) {
		handlerCode = StringUtils.rightTrim(aHandlerCode);
	}

	public String getHandlerCode() {
		return handlerCode;
	}

	public void setHandler1Code(String aHandler1Code) {
		handler1Code = StringUtils.rightTrim(aHandler1Code);
	}

	public String getHandler1Code() {
		return handler1Code;
	}

	public void setApproverCode(String aApproverCode) {
		approverCode = StringUtils.rightTrim(aApproverCode);
	}

	public String getApproverCode() {
		return approverCode;
	}

	public void setUnderWriteCode(String aUnderWriteCode) {
		underWriteCode = StringUtils.rightTrim(aUnderWriteCode);
	}

	public String getUnderWriteCode() {
		return underWriteCode;
	}

	public void setUnderWriteName(String aUnderWriteName) {
		underWriteName = StringUtils.rightTrim(aUnderWriteName);
	}

	public String getUnderWriteName() {
		return underWriteName;
	}

	/**
	 * Stores the given DateTime reference; null is accepted and replaces the default instance.
	 */
	public void setStatisticsYM(DateTime aStatisticsYM) {
		statisticsYM = aStatisticsYM;
	}

	public DateTime getStatisticsYM() {
		return statisticsYM;
	}

	public void setOperatorCode(String aOperatorCode) {
		operatorCode = StringUtils.rightTrim(aOperatorCode);
	}

	public String getOperatorCode() {
		return operatorCode;
	}

	/**
	 * Same reference-keeping rule as setPreserveDate; null is stored as is.
	 */
	public void setInputDate(DateTime aInputDate) {
		inputDate = aInputDate;
	}

	public DateTime getInputDate() {
		return inputDate;
	}

	/**
	 * No ordering is checked between underWriteEndDate and inputDate; any pair is accepted.
	 */
	public void setUnderWriteEndDate(DateTime aUnderWriteEndDate) {
		underWriteEndDate = aUnderWriteEndDate;
	}

	public DateTime getUnderWriteEndDate() {
		return underWriteEndDate;
	}

	public void setUnderWriteFlag(String aUnderWriteFlag) {
		underWriteFlag = StringUtils.rightTrim(aUnderWriteFlag);
	}

	public String getUnderWriteFlag() {
		return underWriteFlag;
	}

	public void setRemark(String aRemark) {
		remark = StringUtils.rightTrim(aRemark);
	}

	public String getRemark() {
		return remark;
	}

	/**
	 * flag, lFlag, underWriteFlag and the other flags are distinct fields; setting flag changes
	 * only flag.
	 */
	public void setFlag(String aFlag) {
		flag = StringUtils.rightTrim(aFlag);
	}

	public String getFlag() {
		return flag;
	}

	public void setCaseType(String aCaseType) {
		caseType = StringUtils.rightTrim(aCaseType);
	}

	public String getCaseType() {
		return caseType;
	}

	/**
	 * Any double is accepted unchecked, including negatives and NaN.
	 */
	public void setIndemnityDutyRate(double aIndemnityDutyRate) {
		indemnityDutyRate = aIndemnityDutyRate;
	}

	public double getIndemnityDutyRate() {
		return indemnityDutyRate;
	}

	public void setIndemnityDuty(String aIndemnityDuty) {
		indemnityDuty = StringUtils.rightTrim(aIndemnityDuty);
	}

	public String getIndemnityDuty() {
		return indemnityDuty;
	}

	public void setResult(String aResult) {
		result = StringUtils.rightTrim(aResult);
	}

	public String getResult() {
		return result;
	}

	/**
	 * Takes a double, so 2.5 is stored as 2.5; the unit code is set separately and not checked
	 * against it.
	 */
	public void setLossesNumber(double aLossesNumber) {
		lossesNumber = aLossesNumber;
	}

	public double getLossesNumber() {
		return lossesNumber;
	}

	public void setLossesUnitCode(String aLossesUnitCode) {
		lossesUnitCode = StringUtils.rightTrim(aLossesUnitCode);
	}

	public String getLossesUnitCode() {
		return lossesUnitCode;
	}

	public void setDamageInsured(double aDamageInsured) {
		damageInsured = aDamageInsured;
	}

	public double getDamageInsured() {
		return damageInsured;
	}

	public void setDisasterArea(double aDisasterArea) {
		disasterArea = aDisasterArea;
	}

	public double getDisasterArea() {
		return disasterArea;
	}

	/**
	 * Nothing links this unit to disasterArea: a nonzero area with an empty unit is stored without
	 * complaint.
	 */
	public void setDisasterUnit(String aDisasterUnit) {
		disasterUnit = StringUtils.rightTrim(aDisasterUnit);
	}

	public String getDisasterUnit() {
		return disasterUnit;
	}

	public void setAffectedArea(double aAffectedArea) {
		affectedArea = aAffectedArea;
	}

	public double getAffectedArea() {
		return affectedArea;
	}

	public void setAffectedUnit(String aAffectedUnit) {
		affectedUnit = StringUtils.rightTrim(aAffectedUnit);
	}

	public String getAffectedUnit() {
		return affectedUnit;
	}

	public void setNoProductionArea(double aNoProductionArea) {
		noProductionArea = aNoProductionArea;
	}

	public double getNoProductionArea() {
		return noProductionArea;
	}

	public void setNoProductionUnit(String aNoProductionUnit) {
		noProductionUnit = StringUtils.rightTrim(aNoProductionUnit);
	}

	public String getNoProductionUnit() {
		return noProductionUnit;
	}

	public void setDeathQuantity(double aDeathQuantity) {
		deathQuantity = aDeathQuantity;
	}

	public double getDeathQuantity() {
		return deathQuantity;
	}

	public void setDeathUnit(String aDeathUnit) {
		deathUnit = StringUtils.rightTrim(aDeathUnit);
	}

	public String getDeathUnit() {
		return deathUnit;
	}

	/**
	 * killQuantity and deathQuantity are stored apart; the class never adds or compares them.
	 */
	public void setKillQuantity(double aKillQuantity) {
		killQuantity = aKillQuantity;
	}

	public double getKillQuantity() {
		return killQuantity;
	}

	public void setKillUnit(String aKillUnit) {
		killUnit = StringUtils.rightTrim(aKillUnit);
	}

	public String getKillUnit() {
		return killUnit;
	}

	public void setBusinessType(String aBusinessType) {
		businessType = StringUtils.rightTrim(aBusinessType);
	}

	public String getBusinessType() {
		return businessType;
	}

	/**
	 * businessType1 is a separate column from businessType; neither setter touches the other.
	 */
	public void setBusinessType1(String aBusinessType1) {
		businessType1 = StringUtils.rightTrim(aBusinessType1);
	}

	public String getBusinessType1() {
		return businessType1;
	}

	public void setFinallyFlag(String aFinallyFlag) {
		finallyFlag = StringUtils.rightTrim(aFinallyFlag);
	}

	public String getFinallyFlag() {
		return finallyFlag;
	}

	public void setMedicalType(String aMedicalType) {
		medicalType = StringUtils.rightTrim(aMedicalType);
	}

	public String getMedicalType() {
		return medicalType;
	}

	public void setWoundGrade(String aWoundGrade) {
		woundGrade = StringUtils.rightTrim(aWoundGrade);
	}

	public String getWoundGrade() {
		return woundGrade;
	}

	public void setClaimType(String aClaimType) {
		claimType = StringUtils.rightTrim(aClaimType);
	}

	public String getClaimType() {
		return claimType;
	}

	public void setThridLicenseNos(String aThridLicenseNos) {
		thridLicenseNos = StringUtils.rightTrim(aThridLicenseNos);
	}

	public String getThridLicenseNos() {
		return thridLicenseNos;
	}

	public void setThridCompanys(String aThridCompanys) {
		thridCompanys = StringUtils.rightTrim(aThridCompanys);
	}

	public String getThridCompanys() {
		return thridCompanys;
	}

	public void setBusinessFlag(String aBusinessFlag) {
		businessFlag = StringUtils.rightTrim(aBusinessFlag);
	}

	public String getBusinessFlag() {
		return businessFlag;
	}

	public void setOtherFlag(String aOtherFlag) {
		otherFlag = StringUtils.rightTrim(aOtherFlag);
	}

	public String getOtherFlag() {
		return otherFlag;
	}

	/**
	 * The three oject fields are set independently, each through rightTrim; none is required
	 * before another.
	 */
	public void setOjectName(String aOjectName) {
		ojectName = StringUtils.rightTrim(aOjectName);
	}

	public String getOjectName() {
		return ojectName;
	}

	public void setOjectType(String aOjectType) {
		ojectType = StringUtils.rightTrim(aOjectType);
	}

	public String getOjectType() {
		return ojectType;
	}

	public void setOjectCode(String aOjectCode) {
		ojectCode = StringUtils.rightTrim(aOjectCode);
	}

	public String getOjectCode() {
		return ojectCode;
	}

	public void setUploadSerialNo(String aUploadSerialNo) {
		uploadSerialNo = StringUtils.rightTrim(aUploadSerialNo);
	}

	public String getUploadSerialNo() {
		return uploadSerialNo;
	}

	/**
	 * Reference stored without a copy; null passes through to getPayrefDate.
	 */
	public void setPayrefDate(DateTime aPayrefDate) {
		payrefDate = aPayrefDate;
	}

	public DateTime getPayrefDate() {
		return payrefDate;
	}

	public void setClaimRelationNo(String aClaimRelationNo) {
		claimRelationNo = StringUtils.rightTrim(aClaimRelationNo);
	}

	public String getClaimRelationNo() {
		return claimRelationNo;
	}

	/**
	 * yearMonth gets no format check beyond rightTrim, so a value such as 2024-06 is kept in that
	 * form.
	 */
	public void setYearMonth(String aYearMonth) {
		yearMonth = StringUtils.rightTrim(aYearMonth);
	}

	public String getYearMonth() {
		return yearMonth;
	}
}
