/*
 * Holds one row of trace data for a sub-direction setup, all as strings: ledger book type and
 * code, center code, direction code, item code, the two direction fields, a start and end
 * year-month and a flag. Every setter and every getter routes its value through Str.rightTrim, so
 * a value is normalised both when stored and when read back. setSchema fills this object from
 * another instance by reading that instance's getters, and it needs no call order beyond
 * constructing the object first.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 辅助方向生成轨迹
 *
 */
public class AccSubDirectTraceSchema implements Serializable {

	// @Field
	/** 序列号 */
	private String SerialNo;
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
	/** 开始年月 */
	private String StartYearMonth;
	/** 结束年月 */
	private String EndYearMonth;
	/** 结束标记 */
	private String Flag;

	/**
	 * Every field starts as an empty string rather than null, so a getter called before its setter
	 * hands Str.rightTrim an empty string, not null.
	 */
	public AccSubDirectTraceSchema() { // 默认构造函数
		super();
		SerialNo = "";
		AccBookType = "";
		AccBookCode = "";
		CenterCode = "";
		DirectionCode = "";
		ItemCode = "";
		DirectionIdx = "";
		DirectionOther = "";
		StartYearMonth = "";
		EndYearMonth = "";
		Flag = "";
	}

	/** 序列号 */
	public void setSerialNo(String SerialNo) {
		this.SerialNo = Str.rightTrim(SerialNo);
	}

	/**
	 * The getter normalises again on read, so a value that reached the field by any path is still
	 * returned through Str.rightTrim.
	 */
	public String getSerialNo() {
		return Str.rightTrim(SerialNo);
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

	/** 开始年月 */
	public void setStartYearMonth(String StartYearMonth) {
		this.StartYearMonth = Str.rightTrim(StartYearMonth);
	}

	public String getStartYearMonth() {
		return Str.rightTrim(StartYearMonth);
	}

	/** 结束年月 */
	public void setEndYearMonth(String EndYearMonth) {
		this.EndYearMonth = Str.rightTrim(EndYearMonth);
	}

	public String getEndYearMonth() {
		return Str.rightTrim(EndYearMonth);
	}

	/** 结束标记 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccSubDirectTraceSchema 对象给 Schema 赋值
	 */
	public void setSchema(AccSubDirectTraceSchema iSchema) {
		// Copying reads the source's getters, so each value arrives already passed through
		// Str.rightTrim, and a null iSchema throws NullPointerException here before any field
		// changes. A field added to this class must also be added to this list, or copies keep
		// this object's old value for it.
		this.SerialNo = iSchema.getSerialNo();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.CenterCode = iSchema.getCenterCode();
		this.DirectionCode = iSchema.getDirectionCode();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.DirectionOther = iSchema.getDirectionOther();
		this.StartYearMonth = iSchema.getStartYearMonth();
		this.EndYearMonth = iSchema.getEndYearMonth();
		this.Flag = iSchema.getFlag();
	}
}
