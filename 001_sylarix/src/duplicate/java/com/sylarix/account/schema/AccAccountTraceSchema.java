package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * Title: 凭证跟踪表
 * </p>
 * <p>
 * Description: Schema File
 * </p>
 */
@SuppressWarnings("serial")
public class AccAccountTraceSchema implements Serializable {

	/** 凭证号（流水+明细） */
	private String SerialNo;
	/** 送银行代码 */
	private String BankCode;
	/** 会计科目 */
	private String AccountCode;
	/** 起始时间 */
	private String StartDate;
	/** 终止时间 */
	private String EndDate;
	/** 标记（0：正常，1：跟踪中，2：已转正式） */
	private String Flag;

	/**
	 * All fields start as empty strings rather than null, so a fresh record can be read without
	 * any setter being called.
	 */
	public AccAccountTraceSchema() {
		this.SerialNo = "";
		this.BankCode = "";
		this.AccountCode = "";
		this.StartDate = "";
		this.EndDate = "";
		this.Flag = "";

	}

	/**
	 * 凭证号（流水+明细）
	 * 
	 * @param SerialNo
	 */
	public void setSerialNo(String SerialNo) {
		// Input passes through Str.rightTrim here, and the getter applies it again. Values placed
		// in the field by any path, including the constructor and setSchema, are read back through
		// the same call.
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	/**
	 * 凭证号（流水+明细）
	 * 
	 * @return String
	 */
	public String getSerialNo() {
		return Str.rightTrim(SerialNo);
	}

	/**
	 * 送银行代码
	 * 
	 * @param BankCode
	 */
	public void setBankCode(String BankCode) {
		this.BankCode = Str.rightTrim(BankCode);
	}

	/**
	 * 送银行代码
	 * 
	 * @return String
	 */
	public String getBankCode() {
		return Str.rightTrim(BankCode);
	}

	/**
	 * 会计科目
	 * 
	 * @param AccountCode
	 */
	public void setAccountCode(String AccountCode) {
		this.AccountCode = Str.rightTrim(AccountCode);
	}

	/**
	 * 会计科目
	 * 
	 * @return String
	 */
	public String getAccountCode() {
		return Str.rightTrim(AccountCode);
	}

	/**
	 * 起始时间
	 * 
	 * @param StartDate
	 */
	public void setStartDate(String StartDate) {
		this.StartDate = Str.rightTrim(StartDate);
	}

	/**
	 * 起始时间
	 * 
	 * @return String
	 */
	public String getStartDate()  {
		return Str.rightTrim(StartDate);
	}

	/**
	 * 终止时间
	 * 
	 * @param EndDate
	 */
	public void setEndDate(String EndDate) {
		this.EndDate = Str.rightTrim(EndDate);
	}

	/**
	 * 终止时间
	 * 
	 * @return String
	 */
	public String getEndDate()  {
		return Str.rightTrim(EndDate);
	}

	/**
	 * 标记（0：正常，1：跟踪中，2：已转正式）
	 * 
	 * @param Flag
	 */
	public void setFlag(String Flag) {
		// Any string is stored. Nothing here checks it against the 0, 1, 2 codes listed in the
		// field comment.
		this.Flag = Str.rightTrim(Flag);
	}

	/**
	 * 标记（0：正常，1：跟踪中，2：已转正式）
	 * 
	 * @return String
	 */
	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccAccountTraceSchema 对象给 Schema 赋值
	 * 
	 * @param iSchema
	 *             AccAccountTraceSchema
	 */
	public void setSchema(AccAccountTraceSchema iSchema) {
		// iSchema must not be null. Values are taken through its getters, so they arrive already
		// passed through Str.rightTrim. They are then assigned directly to the fields without
		// going through this object's setters.
		this.SerialNo = iSchema.getSerialNo();
		this.BankCode = iSchema.getBankCode();
		this.AccountCode = iSchema.getAccountCode();
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();
		this.Flag = iSchema.getFlag();
	}

}
