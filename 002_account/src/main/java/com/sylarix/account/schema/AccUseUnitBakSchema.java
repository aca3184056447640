/*
 * Holds one backup row that links an asset, identified by code type, asset type and asset code, to
 * a using unit, along with its use quantity and a flag. The constructor sets every field to "",
 * each setter stores through Str.rightTrim, and each getter trims again on return. setSchema
 * copies another instance through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * AccUseUnitBak的Schema类文件
 * </p>
 * <p>
 * Description:待报废和已报废资产使用单位备份表
 * </p>
 */
public class AccUseUnitBakSchema implements Serializable
{
	/**
	 * An explicit version id keeps serialized rows readable while the class stays compatible;
	 * changing it breaks deserialization of earlier streams.
	 */
	private static final long serialVersionUID = 1L;
	/** 财务编码 */
	private String CodeType;
	/** 资产大类 */
	private String AssetType;
	/** 资产编码 */
	private String AssetCode;
	/** 使用单位编码 */
	private String UnitCode;
	/** 使用数量 */
	private String UseQuantity;
	/** 标志 */
	private String Flag;

	public AccUseUnitBakSchema()
	{
		CodeType = "";
		AssetType = "";
		AssetCode = "";
		UnitCode = "";
		UseQuantity = "";
		Flag = "";
	}

	/**
	 * 财务编码
	 */
	public void setCodeType(String aCodeType)
	{
		CodeType = Str.rightTrim(aCodeType);
	}

	/**
	 * 财务编码
	 */
	public String getCodeType()
	{
		return Str.rightTrim(CodeType);
	}
	/**
	 * 资产大类
	 */
	public void setAssetType(String aAssetType)
	{
		AssetType = Str.rightTrim(aAssetType);
	}

	/**
	 * 资产大类
	 */
	public String getAssetType()
	{
		return Str.rightTrim(AssetType);
	}
	/**
	 * 资产编码
	 */
	public void setAssetCode(String aAssetCode)
	{
		AssetCode = Str.rightTrim(aAssetCode);
	}

	/**
	 * 资产编码
	 */
	public String getAssetCode()
	{
		return Str.rightTrim(AssetCode);
	}
	/**
	 * 使用单位编码
	 */
	public void setUnitCode(String aUnitCode)
	{
		UnitCode = Str.rightTrim(aUnitCode);
	}

	/**
	 * 使用单位编码
	 */
	public String getUnitCode()
	{
		return Str.rightTrim(UnitCode);
	}
	/**
	 * 使用数量
	 */
	public void setUseQuantity(String aUseQuantity)
	{
		// The quantity is stored as text; no number parsing or check for negative or empty values
		// happens here, so callers must convert it.
		UseQuantity = Str.rightTrim(aUseQuantity);
	}

	/**
	 * 使用数量
	 */
	public String getUseQuantity()
	{
		return Str.rightTrim(UseQuantity);
	}
	/**
	 * 标志
	 */
	public void setFlag(String aFlag)
	{
		Flag = Str.rightTrim(aFlag);
	}

	/**
	 * 标志
	 */
	public String getFlag()
	{
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccUseUnitBakSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccUseUnitBakSchema
	 **/
	public void setSchema(AccUseUnitBakSchema iSchema)
	{
		// Throws NullPointerException on a null iSchema before any field changes.
		this.CodeType = iSchema.getCodeType();
		this.AssetType = iSchema.getAssetType();
		this.AssetCode = iSchema.getAssetCode();
		this.UnitCode = iSchema.getUnitCode();
		this.UseQuantity = iSchema.getUseQuantity();
		this.Flag = iSchema.getFlag();
	}
}
