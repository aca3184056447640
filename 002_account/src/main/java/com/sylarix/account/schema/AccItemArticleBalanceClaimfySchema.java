/*
 * Holds one row of string fields keyed by year-month, centre, branch, item, article and class
 * codes, with car sort codes, six balance-destination slots and several share-related codes, plus
 * one int, skindNo. The seventeen fields from YearMonth through Flag pass through Str.rightTrim on
 * both set and get. The ten later string fields use plain accessors that store and return the
 * value unchanged, so they can hold null. setSchema copies only part of the fields from another
 * instance and mixes both kinds of access.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * ClassName: AccItemArticleBalanceClaimfySchema
 * </p>
 * <p>
 * Description: Schema class
 * </p>
 * 
 */

public class AccItemArticleBalanceClaimfySchema implements Serializable
{
	/**
	 * All strings start as empty and skindNo starts at 0, so the plain getters return null only
	 * after a setter has stored null.
	 */
	public AccItemArticleBalanceClaimfySchema()
	{ // empty constructor
	}

	// @Field
	private String YearMonth = "";

	private String CenterCode = "";

	private String BranchCode = "";

	private String ItemCode = "";

	private String ItemKind = "";

	private String ArticleCode = "";

	private String ClassCode = "";

	private String ClassName = "";

	private String CarSort = "";

	private String CarSortName = "";

	/**
	 * The six balance-destination slots are independent fields with no shared validation or
	 * ordering rule; each is set, read and copied on its own.
	 */
	private String BalanceDest1 = "";

	private String BalanceDest2 = "";

	private String BalanceDest3 = "";

	private String BalanceDest4 = "";

	private String BalanceDest5 = "";

	private String BalanceDest6 = "";

	private String Flag = "";

	/**
	 * From DataFrom onward the string fields bypass Str.rightTrim in both directions, so their
	 * values are not processed the same way as the fields declared above.
	 */
	private String DataFrom = "";

	private String RiskCode = "";
	private String ArticleCode12 = "";

	private String Directionidx = "";

	private String ShareComCode = "";

	private String ComLevel = "";

	private String ShareFlag = "";

	private String ShareClassCode = "";

	private String comCode = "";

	private String fromflag = "";

	/**
	 * skindNo is the only primitive field. It defaults to 0, so a stored 0 cannot be told apart
	 * from a value that was never set.
	 */
	private int skindNo = 0;

	public void setYearMonth(String aYearMonth)
	{
		YearMonth = Str.rightTrim(aYearMonth);
	}

	public String getYearMonth()
	{
		return Str.rightTrim(YearMonth);
	}

	public void setCenterCode(String aCenterCode)
	{
		CenterCode = Str.rightTrim(aCenterCode);
	}

	public String getCenterCode()
	{
		return Str.rightTrim(CenterCode);
	}

	public void setBranchCode(String aBranchCode)
	{
		BranchCode = Str.rightTrim(aBranchCode);
	}

	public String getBranchCode()
	{
		return Str.rightTrim(BranchCode);
	}

	public void setItemCode(String aItemCode)
	{
		ItemCode = Str.rightTrim(aItemCode);
	}

	public String getItemCode()
	{
		return Str.rightTrim(ItemCode);
	}

	public void setItemKind(String aItemKind)
	{
		ItemKind = Str.rightTrim(aItemKind);
	}

	public String getItemKind()
	{
		return Str.rightTrim(ItemKind);
	}

	public void setArticleCode(String aArticleCode)
	{
		ArticleCode = Str.rightTrim(aArticleCode);
	}

	public String getArticleCode()
	{
		return Str.rightTrim(ArticleCode);
	}

	public void setClassCode(String aClassCode)
	{
		ClassCode = Str.rightTrim(aClassCode);
	}

	public String getClassCode()
	{
		return Str.rightTrim(ClassCode);
	}

	public void setClassName(String aClassName)
	{
		ClassName = Str.rightTrim(aClassName);
	}

	public String getClassName()
	{
		return Str.rightTrim(ClassName);
	}

	public void setCarSort(String aCarSort)
	{
		CarSort = Str.rightTrim(aCarSort);
	}

	public String getCarSort()
	{
		return Str.rightTrim(CarSort);
	}

	public void setCarSortName(String aCarSortName)
	{
		CarSortName = Str.rightTrim(aCarSortName);
	}

	public String getCarSortName()
	{
		return Str.rightTrim(CarSortName);
	}

	public void setBalanceDest1(String aBalanceDest1)
	{
		BalanceDest1 = Str.rightTrim(aBalanceDest1);
	}

	public String getBalanceDest1()
	{
		return Str.rightTrim(BalanceDest1);
	}

	public void setBalanceDest2(String aBalanceDest2)
	{
		BalanceDest2 = Str.rightTrim(aBalanceDest2);
	}

	public String getBalanceDest2()
	{
		return Str.rightTrim(BalanceDest2);
	}

	public void setBalanceDest3(String aBalanceDest3)
	{
		BalanceDest3 = Str.rightTrim(aBalanceDest3);
	}

	public String getBalanceDest3()
	{
		return Str.rightTrim(BalanceDest3);
	}

	public void setBalanceDest4(String aBalanceDest4)
	{
		BalanceDest4 = Str.rightTrim(aBalanceDest4);
	}

	public String getBalanceDest4()
	{
		return Str.rightTrim(BalanceDest4);
	}

	public void setBalanceDest5(String aBalanceDest5)
	{
		BalanceDest5 = Str.rightTrim(aBalanceDest5);
	}

	public String getBalanceDest5()
	{
		return Str.rightTrim(BalanceDest5);
	}

	public void setBalanceDest6(String aBalanceDest6)
	{
		BalanceDest6 = Str.rightTrim(aBalanceDest6);
	}

	public String getBalanceDest6()
	{
		return Str.rightTrim(BalanceDest6);
	}

	public void setFlag(String aFlag)
	{
		Flag = Str.rightTrim(aFlag);
	}

	public String getFlag()
	{
		return Str.rightTrim(Flag);
	}

	/**
	 * Returns the stored reference as is, with no Str.rightTrim call; if setDataFrom was given
	 * null, null comes back here.
	 */
	public String getDataFrom()
	{
		return DataFrom;
	}

	public void setDataFrom(String dataFrom)
	{
		DataFrom = dataFrom;
	}

	/**
	 * Copies field values of another schema (ShareClassCode, comCode,
	 * fromflag and skindNo are not copied).
	 * 
	 * @param cSchema
	 * 
	 */

	public void setSchema(AccItemArticleBalanceClaimfySchema cSchema)
	{
		// The first seventeen copies go through getters that call Str.rightTrim. From DataFrom
		// onward the source's String references are copied directly, so a null or untrimmed value
		// in the source carries over unchanged.
		this.YearMonth = cSchema.getYearMonth();
		this.CenterCode = cSchema.getCenterCode();
		this.BranchCode = cSchema.getBranchCode();
		this.ItemCode = cSchema.getItemCode();
		this.ItemKind = cSchema.getItemKind();
		this.ArticleCode = cSchema.getArticleCode();
		this.ClassCode = cSchema.getClassCode();
		this.ClassName = cSchema.getClassName();
		this.CarSort = cSchema.getCarSort();
		this.CarSortName = cSchema.getCarSortName();
		this.BalanceDest1 = cSchema.getBalanceDest1();
		this.BalanceDest2 = cSchema.getBalanceDest2();
		this.BalanceDest3 = cSchema.getBalanceDest3();
		this.BalanceDest4 = cSchema.getBalanceDest4();
		this.BalanceDest5 = cSchema.getBalanceDest5();
		this.BalanceDest6 = cSchema.getBalanceDest6();
		this.Flag = cSchema.getFlag();
		this.DataFrom = cSchema.getDataFrom();
		this.RiskCode = cSchema.getRiskCode();
		this.ArticleCode12 = cSchema.getArticleCode12();
		this.Directionidx = cSchema.getDirectionidx();
		this.ShareComCode = cSchema.getShareComCode();
		this.ComLevel = cSchema.getComLevel();
		// After this line the target still holds its own ShareClassCode, comCode, fromflag and
		// skindNo. A new field that must carry over with setSchema needs its own assignment added
		// here.
		this.ShareFlag = cSchema.getShareFlag();
	}

	public String getRiskCode()
	{
		return RiskCode;
	}

	public void setRiskCode(String riskCode)
	{
		RiskCode = riskCode;
	}

	public String getArticleCode12()
	{
		return ArticleCode12;
	}

	public void setArticleCode12(String articleCode12)
	{
		ArticleCode12 = articleCode12;
	}

	public String getDirectionidx()
	{
		return Directionidx;
	}

	public void setDirectionidx(String directionidx)
	{
		Directionidx = directionidx;
	}

	public String getShareComCode()
	{
		return ShareComCode;
	}

	public void setShareComCode(String shareComCode)
	{
		ShareComCode = shareComCode;
	}

	public String getComLevel()
	{
		return ComLevel;
	}

	public void setComLevel(String comLevel)
	{
		ComLevel = comLevel;
	}

	public String getShareFlag()
	{
		return ShareFlag;
	}

	public void setShareFlag(String shareFlag)
	{
		ShareFlag = shareFlag;
	}

	public String getShareClassCode()
	{
		return ShareClassCode;
	}

	public void setShareClassCode(String shareClassCode)
	{
		ShareClassCode = shareClassCode;
	}

	public String getComCode()
	{
		return comCode;
	}

	public void setComCode(String comCode)
	{
		// The parameter has the same name as the field, so this. is required; without it the
		// parameter would be assigned to itself and the field would keep its old value.
		this.comCode = comCode;
	}

	public String getFromflag()
	{
		return fromflag;
	}

	public void setFromflag(String fromflag)
	{
		this.fromflag = fromflag;
	}

	public int getSkindNo()
	{
		return skindNo;
	}

	public void setSkindNo(int skindNo)
	{
		// Any int is accepted, including negative values; no range is checked.
		this.skindNo = skindNo;
	}

}//End of class
