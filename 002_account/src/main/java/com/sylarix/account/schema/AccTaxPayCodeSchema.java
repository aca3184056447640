/*
 * Holds one tax-payable code record: centre and account-book keys, the tax kind, debit, credit and
 * bank items, two article codes, a validity status and three DateTime values. Each String setter
 * passes its argument through Str.rightTrim before storing it. The getters hand the stored value
 * back unchanged, so trimming happens only once, when a value is set. setSchema fills a whole
 * record from another instance by reading each of that instance's getters.
 */
package com.sylarix.account.schema;

import com.sylarix.sysframework.common.datatype.DateTime;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccTaxPayCodeSchema implements Serializable
{
	/**
	 * Fixed at 1 so serialized records stay readable while the class remains compatible; changing
	 * it makes Java reject streams written with the old value.
	 */
	private static final long serialVersionUID = 1L;
	/** 财务核算中心 */
	private String CenterCode;
	/** 电子账簿类型 */
	private String AccBookType;
	/** 电子账簿编码 */
	private String AccBookCode;
	/** 物流管理中心编码 */
	private String WLCenterCode;
	/** 应交税金代码 */
	private String TaxKindCode;
	/** 应交税金名称 */
	private String TaxKindName;
	/** 基本法标志 */
	private String TaxKey;
	/** 生效日期 */
	private DateTime StartDate;
	/** 失效日期 */
	private DateTime EndDate;
	/** 创建日期 */
	private DateTime CreateDate;
	/** 借贷方向标志 */
	private String Flag;
	/** 借方财务科目 */
	private String Debititem;
	/** 贷方财务科目 */
	private String Credititem;
	/** 银行科目 */
	private String Bankititem;
	/** 险种代码09 */
	private String ArticleCode09;
	/** 险种代码15 */
	private String ArticleCode15;
	/** 有效标志 */
	private String ValidStatus;

	/**
	 * Starts every String field as "" and every date as a fresh DateTime, so no getter returns
	 * null on a newly built record.
	 */
	public AccTaxPayCodeSchema()
	{
		CenterCode = "";
		AccBookType = "";
		AccBookCode = "";
		WLCenterCode = "";
		TaxKindCode = "";
		TaxKindName = "";
		TaxKey = "";
		StartDate = new DateTime();
		EndDate = new DateTime();
		CreateDate = new DateTime();
		Flag = "";
		Debititem = "";
		Credititem = "";
		Bankititem = "";
		ArticleCode09 = "";
		ArticleCode15 = "";
		ValidStatus = "";

	}
	/**
	 * 财务核算中心
	 */
	public void setCenterCode(String aCenterCode)
	{
		// Trimming on the way in is why getCenterCode can return the field directly; the other
		// String setters below follow the same pattern.
		CenterCode = Str.rightTrim(aCenterCode);
	}

	/**
	 * 财务核算中心
	 */
	public String getCenterCode()
	{
		return CenterCode;
	}
	/**
	 * 电子账簿类型
	 */
	public void setAccBookType(String aAccBookType)
	{
		AccBookType = Str.rightTrim(aAccBookType);
	}

	/**
	 * 电子账簿类型
	 */
	public String getAccBookType()
	{
		return AccBookType;
	}
	/**
	 * 电子账簿编码
	 */
	public void setAccBookCode(String aAccBookCode)
	{
		AccBookCode = Str.rightTrim(aAccBookCode);
	}

	/**
	 * 电子账簿编码
	 */
	public String getAccBookCode()
	{
		return AccBookCode;
	}
	/**
	 * 物流管理中心编码
	 */
	public void setWLCenterCode(String aWLCenterCode)
	{
		WLCenterCode = Str.rightTrim(aWLCenterCode);
	}

	/**
	 * 物流管理中心编码
	 */
	public String getWLCenterCode()
	{
		return WLCenterCode;
	}
	/**
	 * 应交税金代码
	 */
	public void setTaxKindCode(String aTaxKindCode)
	{
		TaxKindCode = Str.rightTrim(aTaxKindCode);
	}

	/**
	 * 应交税金代码
	 */
	public String getTaxKindCode()
	{
		return TaxKindCode;
	}
	/**
	 * 应交税金名称
	 */
	public void setTaxKindName(String aTaxKindName)
	{
		TaxKindName = Str.rightTrim(aTaxKindName);
	}

	/**
	 * 应交税金名称
	 */
	public String getTaxKindName()
	{
		return TaxKindName;
	}
	/**
	 * 基本法标志
	 */
	public void setTaxKey(String aTaxKey)
	{
		TaxKey = Str.rightTrim(aTaxKey);
	}

	/**
	 * 基本法标志
	 */
	public String getTaxKey()
	{
		return TaxKey;
	}
	/**
	 * 生效日期
	 */
	public void setStartDate(DateTime aStartDate)
	{
		// Dates are stored by reference with no trimming or copying, so a null argument stays null
		// and the caller and this record share the same DateTime object; EndDate and CreateDate
		// behave the same way.
		StartDate = aStartDate;
	}

	/**
	 * 生效日期
	 */
	public DateTime getStartDate()
	{
		return StartDate;
	}

	/**
	 * 失效日期
	 */
	public void setEndDate(DateTime aEndDate)
	{
		EndDate = aEndDate;
	}

	/**
	 * 失效日期
	 */
	public DateTime getEndDate()
	{
		return EndDate;
	}

	/**
	 * 创建日期
	 */
	public void setCreateDate(DateTime aCreateDate)
	{
		CreateDate = aCreateDate;
	}

	/**
	 * 创建日期
	 */
	public DateTime getCreateDate()
	{
		return CreateDate;
	}

	/**
	 * 借贷方向标志
	 */
	public void setFlag(String aFlag)
	{
		Flag = Str.rightTrim(aFlag);
	}

	/**
	 * 借贷方向标志
	 */
	public String getFlag()
	{
		return Flag;
	}

	/**
	 * 借方财务科目
	 */
	public void setDebititem(String aDebititem)
	{
		Debititem = Str.rightTrim(aDebititem);
	}

	/**
	 * 借方财务科目
	 */
	public String getDebititem()
	{
		return Debititem;
	}

	/**
	 * 贷方财务科目
	 */
	public void setCredititem(String aCredititem)
	{
		Credititem = Str.rightTrim(aCredititem);
	}

	/**
	 * 贷方财务科目
	 */
	public String getCredititem()
	{
		return Credititem;
	}

	/**
	 * 银行科目
	 */
	public void setBankititem(String aBankititem)
	{
		Bankititem = Str.rightTrim(aBankititem);
	}

	/**
	 * 银行科目
	 */
	public String getBankititem()
	{
		return Bankititem;
	}

	/**
	 * 险种代码09
	 */
	public void setArticleCode09(String aArticleCode09)
	{
		ArticleCode09 = Str.rightTrim(aArticleCode09);
	}

	/**
	 * 险种代码09
	 */
	public String getArticleCode09()
	{
		return ArticleCode09;
	}

	/**
	 * 险种代码15
	 */
	public void setArticleCode15(String aArticleCode15)
	{
		ArticleCode15 = Str.rightTrim(aArticleCode15);
	}

	/**
	 * 险种代码15
	 */
	public String getArticleCode15()
	{
		return ArticleCode15;
	}

	/**
	 * 有效标志
	 */
	public void setValidStatus(String aValidStatus)
	{
		ValidStatus = Str.rightTrim(aValidStatus);
	}

	/**
	 * 有效标志
	 */
	public String getValidStatus()
	{
		return ValidStatus;
	}


	/**
	 * 使用另外一个 AccTaxPayCodeSchema 对象给 Schema 赋值
	 * 
	 * @param: iSchema AccTaxPayCodeSchema
	 **/
	public void setSchema(AccTaxPayCodeSchema iSchema)
	{
		// A null iSchema throws NullPointerException at this first getter call, before any field
		// of this record is overwritten.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.WLCenterCode = iSchema.getWLCenterCode();
		this.TaxKindCode = iSchema.getTaxKindCode();
		this.TaxKindName = iSchema.getTaxKindName();
		this.TaxKey = iSchema.getTaxKey();
		// After the copy, the three DateTime fields point at the same objects as iSchema's, so
		// both records share those dates; the String fields are immutable and need no copy.
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();
		this.CreateDate = iSchema.getCreateDate();
		this.Flag = iSchema.getFlag();
		this.Debititem = iSchema.getDebititem();
		this.Credititem = iSchema.getCredititem();
		this.Bankititem = iSchema.getBankititem();
		this.ArticleCode09 = iSchema.getArticleCode09();
		this.ArticleCode15 = iSchema.getArticleCode15();
		this.ValidStatus = iSchema.getValidStatus();

	}

}
