/*
 * Holds one row of business statistics as plain string fields for a year-month: organisation
 * codes, class and car sort, policy and claim counts, premium and paid amounts, in and out shares,
 * a flag, and seven extra codes for risk, business source, level and co-insurance. The first
 * thirteen fields pass through Str.rightTrim both when set and when read. The seven later fields
 * are stored and returned exactly as given. setSchema fills every field from another instance
 * through its getters, so the copy follows the same per-group trimming rules.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable row object; every field starts as an empty string from its initializer, so a fresh
 * instance never reads back null before a setter is called.
 */
public class AccPrpStatisticsSubBusiSchema implements Serializable{
    /** 统计年月 */
    private String YearMonth = "";
    /** 统计机构 */
    private String CenterCode = "";
    /** 统计机构 */
    private String BranchCode = "";
    /** 承保机构 */
    private String ComCode = "";
    /** 险种 */
    private String ClassCode = "";
    /** 车型 */
    private String CarSort = "";
    /** 承保件数 */
    private String PolicyCount = "";
    /** 代收保费 */
    private String SumPremium = "";
    /** 赔案件数 */
    private String ClaimCount = "";
    /** 赔款 */
    private String SumPaid = "";
    /** 分保费收入Fci */
    private String FciPremium = "";
    /** 分保费支出Fco */
    private String FcoPremium = "";
    /** 统计标记 */
    private String Flag = "";
    /**险种代码*/
    private String RiskCode = ""; 
   /**业务来源1*/
    private String Businesstype1 = ""; 
    /**机构级别*/
    private String ComLevel = ""; 
    /**共保机构代码*/
    private String ShareComCode = "";
    /**共保方式*/
    private String ShareFlag = "";
    /**共保险种种类*/
    private String ShareClassCode = "";
    /**共保险种业务来源*/
    private String ShareBusinessFlag = "";
    

    /**
     * Does no work of its own; the field initializers have already set all twenty fields to "".
     */
    public AccPrpStatisticsSubBusiSchema() {
        ;
    }

    /**
     * Stores the value after Str.rightTrim; the getter applies Str.rightTrim again on read, and
     * setSchema relies on those getters when it copies.
     */
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(this.BranchCode);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(this.ComCode);
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(this.ClassCode);
    }

    public void setCarSort(String CarSort) {
        this.CarSort = Str.rightTrim(CarSort);
    }

    public String getCarSort() {
        return Str.rightTrim(this.CarSort);
    }

    /**
     * Counts and amounts are kept as text with no parsing or range check here, so whatever the
     * caller formats is exactly what is stored and later read.
     */
    public void setPolicyCount(String PolicyCount) {
        this.PolicyCount = Str.rightTrim(PolicyCount);
    }

    public String getPolicyCount() {
        return Str.rightTrim(this.PolicyCount);
    }

    public void setSumPremium(String SumPremium) {
        this.SumPremium = Str.rightTrim(SumPremium);
    }

    public String getSumPremium() {
        return Str.rightTrim(this.SumPremium);
    }

    public void setClaimCount(String ClaimCount) {
        this.ClaimCount = Str.rightTrim(ClaimCount);
    }

    public String getClaimCount() {
        return Str.rightTrim(this.ClaimCount);
    }

    public void setSumPaid(String SumPaid) {
        this.SumPaid = Str.rightTrim(SumPaid);
    }

    public String getSumPaid() {
        return Str.rightTrim(this.SumPaid);
    }

    public void setFciPremium(String FciPremium) {
        this.FciPremium = Str.rightTrim(FciPremium);
    }

    public String getFciPremium() {
        return Str.rightTrim(this.FciPremium);
    }

    public void setFcoPremium(String FcoPremium) {
        this.FcoPremium = Str.rightTrim(FcoPremium);
    }

    public String getFcoPremium() {
        return Str.rightTrim(this.FcoPremium);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Overwrites all twenty fields of this instance from iSchema, so nothing from the previous
     * state survives. A null iSchema throws NullPointerException at the first getter call, before
     * any field changes.
     */
    public void setSchema(AccPrpStatisticsSubBusiSchema iSchema) {
    	 this.YearMonth = iSchema.getYearMonth();
         this.CenterCode = iSchema.getCenterCode();
         this.BranchCode = iSchema.getBranchCode();
         this.ComCode = iSchema.getComCode();
         this.ClassCode = iSchema.getClassCode();
         this.CarSort = iSchema.getCarSort();
         this.PolicyCount = iSchema.getPolicyCount();
         this.SumPremium = iSchema.getSumPremium();
         this.ClaimCount = iSchema.getClaimCount();
         this.SumPaid = iSchema.getSumPaid();
         this.FciPremium = iSchema.getFciPremium();
         this.FcoPremium = iSchema.getFcoPremium();
         this.Flag = iSchema.getFlag();
        // From here on the getters return the raw field, so these seven values are copied exactly
        // as stored in iSchema, with no trimming, and a null stays null.
        this.RiskCode = iSchema.getRiskCode();
        this.Businesstype1=iSchema.getBusinesstype1();
         this.ComLevel=iSchema.getComLevel();
        this.ShareComCode=iSchema.getShareComCode();
         this.ShareFlag=iSchema.getShareFlag();
        this.ShareClassCode=iSchema.getShareClassCode();
        this.ShareBusinessFlag=iSchema.getShareBusinessFlag();

    }


	/**
	 * Unlike the first thirteen getters, returns the field with no Str.rightTrim, so trailing
	 * characters and a null set by setRiskCode come back unchanged.
	 */
	public String getRiskCode() {
		return RiskCode;
	}


	/**
	 * Plain assignment: the value is not passed through Str.rightTrim, and null is stored as null,
	 * replacing the "" default.
	 */
	public void setRiskCode(String riskCode) {
		this.RiskCode = riskCode;
	}


	public String getBusinesstype1() {
		return Businesstype1;
	}


	public void setBusinesstype1(String businesstype1) {
		this.Businesstype1 = businesstype1;
	}


	public String getComLevel() {
		return ComLevel;
	}


	public void setComLevel(String comLevel) {
		this.ComLevel = comLevel;
	}


	public String getShareComCode() {
		return ShareComCode;
	}


	public void setShareComCode(String shareComCode) {
		this.ShareComCode = shareComCode;
	}


	public String getShareFlag() {
		return ShareFlag;
	}


	public void setShareFlag(String shareFlag) {
		this.ShareFlag = shareFlag;
	}


	public String getShareClassCode() {
		return ShareClassCode;
	}


	public void setShareClassCode(String shareClassCode) {
		this.ShareClassCode = shareClassCode;
	}


	public String getShareBusinessFlag() {
		return ShareBusinessFlag;
	}


	public void setShareBusinessFlag(String shareBusinessFlag) {
		this.ShareBusinessFlag = shareBusinessFlag;
	}

	
}
