/*
 * Carries one PrpJreinsPayment row (合约账单) between layers as a serializable JavaBean, with one
 * private field and one getter/setter pair per column. String setters run the value through
 * StringUtils.rightTrim before storing it. The int and double setters store their argument
 * unchanged, and the DateTime setters keep the reference they are given. Every field is
 * initialised at construction, so a fresh instance reads back empty strings, zeros and new
 * DateTime objects rather than null. PrpJreinsPaymentDto extends this class and adds settlerName,
 * whose setter stores its argument without trimming.
 */
package com.sylarix.payment.dto.domain;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.sysframework.common.util.StringUtils;

import java.io.Serializable;

/**
 * <p>
 * Title:合约账单表 信息描述
 * </p>
 * Table PrpJreinsPayment Data Transfer Object for Table Model Class
 * 对应的表名：<code>PrpJreinsPayment</code>
 */

public class PrpJreinsPaymentDtoBase implements Serializable {
	/**
	 * Fixed serialization version; altering it stops earlier serialized instances from being read
	 * back.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * accNo and payAccNo are separate columns with separate setters, and setting one never fills
	 * in the other.
	 */
	private String accNo = ""; // 核算单号码
	private String payAccNo = ""; // 核算单号
	private int payNo = 0; //顺序号
	/**
	 * Plain int with no column note; it starts at 0 and, like payNo, is stored by its setter
	 * without any check on range or sign.
	 */
	private int payRefTimes = 0;
	private String optType = ""; // 录入方式
	private String accType = ""; // 核算单类型
	private String accKind = ""; // 核算单性质
	private String comCode = ""; // 承保公司代码
	private String treatyType = ""; // 合约类型
	private String treatyNo = ""; // 合约号码
	private String sectionNo = ""; // 分节号
	private String treatyName = ""; // 合约名称
	private String accPeriod = ""; // 核算期间
	private String reinsType = ""; // 再保险类型
	private String reinsCode = ""; // 分出公司代码
	private String reinsName = ""; // 分出公司名称
	private String uwYear = ""; // 承保年度
	private String classCode = ""; // 险类代码
	private String riskCode = ""; // 险种代码
	private String currency1 = ""; // 入账币别
	/**
	 * Held as a double with no scale applied; the setter stores the value exactly as passed,
	 * including negatives.
	 */
	private double planFee = 0; // 计划费用
	private String remark = ""; // 备注
	private String sepeFlag = ""; // 破隔标志
	private String makeComCode = ""; // 制单机构代码
	/**
	 * Each DateTime field gets its own new DateTime() at construction, so two instances never
	 * share a default date object.
	 */
	private DateTime accDate = new DateTime(); // 核算单日期
	private String createrCode = ""; // 录入人员代码
	private DateTime createDate = new DateTime(); // 录入日期
	private String belongType = ""; // 级别
	private String settleNo = ""; // 误差调整单号
	private DateTime settleDate = new DateTime(); // 调整结算日期
	private String settlerCode = ""; // 结算人员代码
	private String settleUnit = ""; // 结算单位
	private String currency2 = ""; // 结算币别
	/**
	 * Stored as given; this class does not use it to convert between currency1, currency2 or the
	 * fee amounts.
	 */
	private double exchangeRate = 0; // 结算汇率
	private double payRefFee = 0; // 金额
	private String payRefNo = ""; // 对外传输单号
	private DateTime payRefDate = new DateTime(); // 对外传输日期
	private String flag = ""; // 标志,0：发送到总公司，1：发送到分公司
	private DateTime operateDate = new DateTime(); // 操作日期
	
	/**
	 * Empty no-argument constructor; all defaults come from the field initialisers above.
	 */
	public PrpJreinsPaymentDtoBase() {
	}
	/**
	 * Stores StringUtils.rightTrim(accNo) rather than the raw argument, so getAccNo() may return a
	 * shorter string than the one set. Every String setter in this class follows the same pattern.
	 */
	public void setAccNo(String accNo) {
		this.accNo = StringUtils.rightTrim(accNo);
	}		
	/**   核算单号码    **/
	public String getAccNo() {
		// Returns the stored string itself, which is already trimmed.
		return accNo;
	}
	public void setPayAccNo(String payAccNo) {
		this.payAccNo = StringUtils.rightTrim(payAccNo);
	}		
	/**   核算单号    **/
	public String getPayAccNo() {
		return payAccNo;
	}
	/**
	 * int setters such as this one store the value with no validation. Zero is also the unset
	 * default, so a payNo of 0 cannot be told apart from one never set.
	 */
	public void setPayNo(int payNo) {
		this.payNo = payNo;
	}		
	public int getPayNo() {
		return payNo;
	}
	public void setPayRefTimes(int payRefTimes) {
		this.payRefTimes = payRefTimes;
	}		
	public int getPayRefTimes() {
		return payRefTimes;
	}
	public void setOptType(String optType) {
		this.optType = StringUtils.rightTrim(optType);
	}		
	/**   录入方式    **/
	public String getOptType() {
		return optType;
	}
	public void setAccType(String accType) {
		this.accType = StringUtils.rightTrim(accType);
	}		
	/**   核算单类型    **/
	public String getAccType() {
		return accType;
	}
	public void setAccKind(String accKind) {
		this.accKind = StringUtils.rightTrim(accKind);
	}		
	/**   核算单性质    **/
	public String getAccKind() {
		return accKind;
	}
	public void setComCode(String comCode) {
		this.comCode = StringUtils.rightTrim(comCode);
	}		
	/**   承保公司代码    **/
	public String getComCode() {
		return comCode;
	}
	public void setTreatyType(String treatyType) {
		this.treatyType = StringUtils.rightTrim(treatyType);
	}		
	/**   合约类型    **/
	public String getTreatyType() {
		return treatyType;
	}
	public void setTreatyNo(String treatyNo) {
		this.treatyNo = StringUtils.rightTrim(treatyNo);
	}		
	/**   合约号码    **/
	public String getTreatyNo() {
		return treatyNo;
	}
	public void setSectionNo(String sectionNo) {
		this.sectionNo = StringUtils.rightTrim(sectionNo);
	}		
	/**   分节号    **/
	public String getSectionNo() {
		return sectionNo;
	}
	public void setTreatyName(String treatyName) {
		this.treatyName = StringUtils.rightTrim(treatyName);
	}		
	/**   合约名称    **/
	public String getTreatyName() {
		return treatyName;
	}
	public void setAccPeriod(String accPeriod) {
		this.accPeriod = StringUtils.rightTrim(accPeriod);
	}		
	/**   核算期间    **/
	public String getAccPeriod() {
		return accPeriod;
	}
	public void setReinsType(String reinsType) {
		this.reinsType = StringUtils.rightTrim(reinsType);
	}		
	/**   再保险类型    **/
	public String getReinsType() {
		return reinsType;
	}
	public void setReinsCode(String reinsCode) {
		this.reinsCode = StringUtils.rightTrim(reinsCode);
	}		
	/**   分出公司代码    **/
	public String getReinsCode() {
		return reinsCode;
	}
	public void setReinsName(String reinsName) {
		this.reinsName = StringUtils.rightTrim(reinsName);
	}		
	/**   分出公司名称    **/
	public String getReinsName() {
		return reinsName;
	}
	public void setUwYear(String uwYear) {
		this.uwYear = StringUtils.rightTrim(uwYear);
	}		
	/**   承保年度    **/
	public String getUwYear() {
		return uwYear;
	}
	public void setClassCode(String classCode) {
		this.classCode = StringUtils.rightTrim(classCode);
	}		
	/**   险类代码    **/
	public String getClassCode() {
		return classCode;
	}
	public void setRiskCode(String riskCode) {
		this.riskCode = StringUtils.rightTrim(riskCode);
	}		
	/**   险种代码    **/
	public String getRiskCode() {
		return riskCode;
	}
	public void setCurrency1(String currency1) {
		this.currency1 = StringUtils.rightTrim(currency1);
	}		
	/**   入账币别    **/
	public String getCurrency1() {
		return currency1;
	}
	public void setPlanFee(double planFee) {
		this.planFee = planFee;
	}		
	/**   计划费用    **/
	public double getPlanFee() {
		return planFee;
	}
	public void setRemark(String remark) {
		this.remark = StringUtils.rightTrim(remark);
	}		
	/**   备注    **/
	public String getRemark() {
		return remark;
	}
	public void setSepeFlag(String sepeFlag) {
		this.sepeFlag = StringUtils.rightTrim(sepeFlag);
	}		
	/**   破隔标志    **/
	public String getSepeFlag() {
		return sepeFlag;
	}
	public void setMakeComCode(String makeComCode) {
		this.makeComCode = StringUtils.rightTrim(makeComCode);
	}		
	/**   制单机构代码    **/
	public String getMakeComCode() {
		return makeComCode;
	}
	/**
	 * Stores the caller's DateTime reference directly, with no copy or null check, so passing null
	 * makes getAccDate() return null.
	 */
	public void setAccDate(DateTime accDate) {
		this.accDate = accDate;
	}		
	/**   核算单日期    **/
	public DateTime getAccDate() {
		// Returns the stored object itself, not a copy.
		return accDate;
	}
	public void setCreaterCode(String createrCode) {
		this.createrCode = StringUtils.rightTrim(createrCode);
	}		
	/**   录入人员代码    **/
	public String getCreaterCode() {
		return createrCode;
	}
	public void setCreateDate(DateTime createDate) {
		this.createDate = createDate;
	}		
	/**   录入日期    **/
	public DateTime getCreateDate() {
		return createDate;
	}
	public void setBelongType(String belongType) {
		this.belongType = StringUtils.rightTrim(belongType);
	}		
	/**   级别    **/
	public String getBelongType() {
		return belongType;
	}
	public void setSettleNo(String settleNo) {
		this.settleNo = StringUtils.rightTrim(settleNo);
	}		
	/**   误差调整单号    **/
	public String getSettleNo() {
		return settleNo;
	}
	public void setSettleDate(DateTime settleDate) {
		// The same reference-storing rule as setAccDate applies to settleDate, payRefDate,
		// createDate and operateDate.
		this.settleDate = settleDate;
	}		
	/**   调整结算日期    **/
	public DateTime getSettleDate() {
		return settleDate;
	}
	public void setSettlerCode(String settlerCode) {
		this.settlerCode = StringUtils.rightTrim(settlerCode);
	}		
	/**   结算人员代码    **/
	public String getSettlerCode() {
		return settlerCode;
	}
	public void setSettleUnit(String settleUnit) {
		this.settleUnit = StringUtils.rightTrim(settleUnit);
	}		
	/**   结算单位    **/
	public String getSettleUnit() {
		return settleUnit;
	}
	public void setCurrency2(String currency2) {
		this.currency2 = StringUtils.rightTrim(currency2);
	}		
	/**   结算币别    **/
	public String getCurrency2() {
		return currency2;
	}
	public void setExchangeRate(double exchangeRate) {
		this.exchangeRate = exchangeRate;
	}		
	/**   结算汇率    **/
	public double getExchangeRate() {
		return exchangeRate;
	}
	/**
	 * payRefFee is stored independently of planFee and exchangeRate; no amount here is recomputed
	 * when another one changes.
	 */
	public void setPayRefFee(double payRefFee) {
		this.payRefFee = payRefFee;
	}		
	/**   金额    **/
	public double getPayRefFee() {
		return payRefFee;
	}
	public void setPayRefNo(String payRefNo) {
		this.payRefNo = StringUtils.rightTrim(payRefNo);
	}		
	/**   对外传输单号    **/
	public String getPayRefNo() {
		return payRefNo;
	}
	public void setPayRefDate(DateTime payRefDate) {
		this.payRefDate = payRefDate;
	}		
	/**   对外传输日期    **/
	public DateTime getPayRefDate() {
		return payRefDate;
	}
	public void setFlag(String flag) {
		// Right-trimmed like every String setter, so compare getFlag() against the bare code
		// values given in the field note.
		this.flag = StringUtils.rightTrim(flag);
	}		
	/**   标志,0：发送到总公司，1：发送到分公司    **/
	public String getFlag() {
		return flag;
	}
	public void setOperateDate(DateTime operateDate) {
		// The last setter of the class; until it is called, operateDate keeps the DateTime created
		// at construction.
		this.operateDate = operateDate;
	}		
	/**   操作日期    **/
	public DateTime getOperateDate() {
		return operateDate;
	}
}
