/*
 * Holds one row of asset-usage data as six strings and copies rows with setSchema, applying
 * Str.rightTrim in every setter and getter as the balance schema does.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 表: AccUseUnitBak 
 */
public class AccUseUnitBakSchema implements Serializable {
	public AccUseUnitBakSchema() {
	}

	/**
	 * Each field defaults to an empty string, so the getters on a new instance pass an empty
	 * string to Str.rightTrim.
	 */
	private String CodeType = "";  //代码类型
	private String AssetType = "";  //资产类型
	private String AssetCode = "";  //资产代码
	private String UnitCode = "";  //单位代码
	/**
	 * Kept as a string; no method parses or range-checks the quantity.
	 */
	private String UseQuantity = "";  //使用量
	private String Flag = "";  //标志

	public void setCodeType(String CodeType) {
		this.CodeType = Str.rightTrim(CodeType);
	}
	public String getCodeType() {
		return Str.rightTrim(CodeType);
	}

	public void setAssetType(String AssetType) {
		this.AssetType = Str.rightTrim(AssetType);
	}
	public String getAssetType() {
		return Str.rightTrim(AssetType);
	}

	public void setAssetCode(String AssetCode) {
		this.AssetCode = Str.rightTrim(AssetCode);
	}
	public String getAssetCode() {
		return Str.rightTrim(AssetCode);
	}

	public void setUnitCode(String UnitCode) {
		this.UnitCode = Str.rightTrim(UnitCode);
	}
	public String getUnitCode() {
		return Str.rightTrim(UnitCode);
	}

	public void setUseQuantity(String UseQuantity) {
		this.UseQuantity = Str.rightTrim(UseQuantity);
	}
	public String getUseQuantity() {
		return Str.rightTrim(UseQuantity);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}
	public String getFlag() {
		return Str.rightTrim(Flag);
	}


	/**
	 * 结构复制，从输入参数中获得所有有效数据
	 */
	public void setSchema(AccUseUnitBakSchema iSchema) {
		// Copies all six values through the source's getters; a null argument throws
		// NullPointerException before any field is assigned.
		this.CodeType = iSchema.getCodeType();
		this.AssetType = iSchema.getAssetType();
		this.AssetCode = iSchema.getAssetCode();
		this.UnitCode = iSchema.getUnitCode();
		this.UseQuantity = iSchema.getUseQuantity();
		this.Flag = iSchema.getFlag();
	}

}
