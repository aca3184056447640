/*
 * Holds one tax-rate record, all in Strings defaulting to "": keys for centre, account-book type
 * and code, and tax kind, plus a begin and end year-month, the rate, debit and credit items, and
 * risk, class, kind and article codes. Most fields are passed through Str.rightTrim both when set
 * and when read back. ClassCode, RiskCode, YearMonth, TaxKey and TaxkName are stored and returned
 * exactly as given, and ArticleCode12 is trimmed only when set. setSchema copies another instance
 * field by field through its getters, so each field gets whatever treatment its own getter
 * applies.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccTaxRateSchema implements Serializable
{
	private String CenterCode = "";

	private String AccBookType = "";

	private String AccBookCode = "";

	private String TaxKind = "";

	/**
	 * BeginYearMonth and EndYearMonth are plain text; this class checks neither their format nor
	 * that the begin value precedes the end value.
	 */
	private String BeginYearMonth = "";

	private String EndYearMonth = "";

	/**
	 * The rate is kept as text and is never parsed or range-checked here, so callers must convert
	 * it themselves.
	 */
	private String TaxRate = "";

	private String Flag = "";

	/** 借方财务科目 */
	private String Debititem = "";

	/** 贷方财务科目 */
	private String Credititem = "";

	/** 险类代码 */

	private String FreeRisk = "";
	/** 险种大类 **/
	private String ClassCode = "";
	/** 险种 **/
	private String RiskCode = "";

	/** 适用日期月份 **/
	private String YearMonth = "";
	/** 基本法标识 **/
	private String TaxKey = "";
	/** 基本法名称 **/
	private String TaxkName = "";

	private String ArticleCode12 = "";

	private String KindCode = "";


	/**
	 * The parameter shadows the field, so the this. prefix is what stores the trimmed value;
	 * without it the assignment would change only the parameter.
	 */
	public void setCenterCode(String CenterCode)
	{
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode()
	{
		return Str.rightTrim(CenterCode);
	}

	public void setAccBookType(String AccBookType)
	{
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookType()
	{
		return Str.rightTrim(AccBookType);
	}

	public void setAccBookCode(String AccBookCode)
	{
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getAccBookCode()
	{
		return Str.rightTrim(AccBookCode);
	}

	public void setTaxKind(String TaxKind)
	{
		this.TaxKind = Str.rightTrim(TaxKind);
	}

	public String getTaxKind()
	{
		return Str.rightTrim(TaxKind);
	}

	public void setBeginYearMonth(String BeginYearMonth)
	{
		this.BeginYearMonth = Str.rightTrim(BeginYearMonth);
	}

	public String getBeginYearMonth()
	{
		return Str.rightTrim(BeginYearMonth);
	}

	public void setEndYearMonth(String EndYearMonth)
	{
		this.EndYearMonth = Str.rightTrim(EndYearMonth);
	}

	public String getEndYearMonth()
	{
		return Str.rightTrim(EndYearMonth);
	}

	public void setTaxRate(String TaxRate)
	{
		this.TaxRate = Str.rightTrim(TaxRate);
	}

	public String getTaxRate()
	{
		return Str.rightTrim(TaxRate);
	}

	public void setFlag(String Flag)
	{
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag()
	{
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccTaxRateSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccTaxRateSchema
	 **/
	public void setSchema(AccTaxRateSchema iSchema)
	{
		// A null iSchema throws NullPointerException at this first read, before anything is
		// copied.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.TaxKind = iSchema.getTaxKind();
		this.BeginYearMonth = iSchema.getBeginYearMonth();
		this.EndYearMonth = iSchema.getEndYearMonth();
		this.TaxRate = iSchema.getTaxRate();
		this.Flag = iSchema.getFlag();
		this.Debititem = iSchema.getDebititem();
		this.Credititem = iSchema.getCredititem();
		this.FreeRisk = iSchema.getFreeRisk();
		// ClassCode, RiskCode, YearMonth, TaxKey and TaxkName come through untrimmed getters, so
		// any trailing characters in the source are copied unchanged.
		this.ClassCode = iSchema.getClassCode();
		this.RiskCode = iSchema.getRiskCode();
		this.KindCode = iSchema.getKindCode();
		this.YearMonth = iSchema.getYearMonth();
		this.TaxKey = iSchema.getTaxKey();
		this.TaxkName = iSchema.getTaxkName();
		// ArticleCode12 is copied as stored; the source's setter already trimmed it, even though
		// its getter does not.
		this.ArticleCode12 = iSchema.getArticleCode12();
	}

	/**
	 * 借方财务科目
	 */
	public String getDebititem()
	{
		return Str.rightTrim(Debititem);
	}

	/**
	 * 借方财务科目
	 */
	public void setDebititem(String aDebititem)
	{
		this.Debititem = Str.rightTrim(aDebititem);
	}

	/**
	 * 贷方财务科目
	 */
	public String getCredititem()
	{
		return Str.rightTrim(Credititem);
	}

	/**
	 * 贷方财务科目
	 */
	public void setCredititem(String aCredititem)
	{
		this.Credititem = Str.rightTrim(aCredititem);
	}

	/**
	 * 险类代码 品种
	 */
	public String getFreeRisk()
	{
		return Str.rightTrim(FreeRisk);
	}

	/**
	 * 险类代码
	 */
	public void setFreeRisk(String strFreeRisk)
	{
		this.FreeRisk = Str.rightTrim(strFreeRisk);
	}

	public String getClassCode()
	{
		return ClassCode;
	}

	public void setClassCode(String classCode)
	{
		// Unlike most setters here, this one skips Str.rightTrim, so a null or padded value is
		// kept as given; the setters for RiskCode, YearMonth, TaxKey and TaxkName work the same
		// way.
		ClassCode = classCode;
	}

	public String getRiskCode()
	{
		return RiskCode;
	}

	public void setRiskCode(String riskCode)
	{
		RiskCode = riskCode;
	}

	public String getYearMonth()
	{
		return YearMonth;
	}

	public void setYearMonth(String yearMonth)
	{
		YearMonth = yearMonth;
	}

	public String getTaxKey()
	{
		return TaxKey;
	}

	public void setTaxKey(String taxKey)
	{
		TaxKey = taxKey;
	}

	public String getTaxkName()
	{
		return TaxkName;
	}

	public void setTaxkName(String taxkName)
	{
		TaxkName = taxkName;
	}

	public String getArticleCode12()
	{
		// Returns the field untrimmed; trimming for this field happens only in setArticleCode12.
		return ArticleCode12;
	}

	public void setArticleCode12(String articleCode12)
	{
		ArticleCode12 = Str.rightTrim(articleCode12);
	}

	public String getKindCode()
	{
		return Str.rightTrim(KindCode);
	}

	public void setKindCode(String kindCode)
	{
		KindCode = Str.rightTrim(kindCode);
	}
}
