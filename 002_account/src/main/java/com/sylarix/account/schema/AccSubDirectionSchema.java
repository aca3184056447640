/*
 * Holds one row of the sub-direction table as strings: ledger book type and code, center code,
 * direction code, item code, the two direction fields, a valid-status marker, an index-length
 * value and a delete flag. Setters and getters alike pass values through Str.rightTrim, and
 * setSchema copies another instance field by field through its getters. IdxOriginLen is kept as a
 * string, so any numeric use of it needs conversion by the caller.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 辅助方向表
 *
 */
public class AccSubDirectionSchema implements Serializable {

	// @Field
	/** 帐簿类型 */
	private String AccBookType;
	/** 帐簿代码 */
	private String AccBookCode;
	/** 机构代码 */
	private String CenterCode;
	/** 方向类型 */
	private String DirectionCode;
	/** 科目代码 */
	private String ItemCode;
	/** 方向标识 */
	private String DirectionIdx;
	/** 方向索引 */
	private String DirectionOther;
	/** 台账标识位 */
	private String ValidStatus;
	/** 方向长度 */
	private String IdxOriginLen;
	/** 删除标记 */
	private String Flag;

	/**
	 * All ten fields begin as empty strings rather than null, so an instance can be read before
	 * any setter runs.
	 */
	public AccSubDirectionSchema() { // 默认构造函数
		super();
		AccBookType = "";
		AccBookCode = "";
		CenterCode = "";
		DirectionCode = "";
		ItemCode = "";
		DirectionIdx = "";
		DirectionOther = "";
		ValidStatus = "";
		IdxOriginLen = "";
		Flag = "";
	}

	/** 帐簿类型 */
	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookType() {
		return Str.rightTrim(AccBookType);
	}

	/** 帐簿代码 */
	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getAccBookCode() {
		return Str.rightTrim(AccBookCode);
	}

	/** 机构代码 */
	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(CenterCode);
	}

	/** 方向类型 */
	public void setDirectionCode(String DirectionCode) {
		this.DirectionCode = Str.rightTrim(DirectionCode);
	}

	public String getDirectionCode() {
		return Str.rightTrim(DirectionCode);
	}

	/** 科目代码 */
	public void setItemCode(String ItemCode) {
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	public String getItemCode() {
		return Str.rightTrim(ItemCode);
	}

	/** 方向标识 */
	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx() {
		return Str.rightTrim(DirectionIdx);
	}

	/** 方向索引 */
	public void setDirectionOther(String DirectionOther) {
		this.DirectionOther = Str.rightTrim(DirectionOther);
	}

	public String getDirectionOther() {
		return Str.rightTrim(DirectionOther);
	}

	/** 台账标识位 */
	public void setValidStatus(String ValidStatus) {
		this.ValidStatus = Str.rightTrim(ValidStatus);
	}

	public String getValidStatus() {
		return Str.rightTrim(ValidStatus);
	}

	/** 方向长度 */
	public void setIdxOriginLen(String IdxOriginLen) {
		this.IdxOriginLen = Str.rightTrim(IdxOriginLen);
	}

	/**
	 * The length is returned as text, not a number; a caller wanting it as an integer must parse
	 * it itself.
	 */
	public String getIdxOriginLen() {
		return Str.rightTrim(IdxOriginLen);
	}

	/** 删除标记 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccSubDirectionSchema 对象给 Schema 赋值
	 */
	public void setSchema(AccSubDirectionSchema iSchema) {
		// Reads go through the getters, so every copied value has been through Str.rightTrim, and
		// a null iSchema throws NullPointerException on this first read, leaving this object
		// unchanged. Fields added to the class must be added here too, or copies skip them.
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.CenterCode = iSchema.getCenterCode();
		this.DirectionCode = iSchema.getDirectionCode();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.DirectionOther = iSchema.getDirectionOther();
		this.ValidStatus = iSchema.getValidStatus();
		this.IdxOriginLen = iSchema.getIdxOriginLen();
		this.Flag = iSchema.getFlag();
	}

}
