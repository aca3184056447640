/*
 * Holds one statistics row of eighteen string fields: the fourteen of the branch-rate row plus
 * kind code, business year, make area and policy number. The twelve fields from YearMonth to Flag
 * pass through Str.rightTrim on set and on get. RiskCode, BusinessType1, KindCode, BusinessYear,
 * MakeArea and Policyno use plain accessors and keep values exactly as given, null included.
 * setSchema copies every field from another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPrpStatClassRateKindSchema implements Serializable {
    private String YearMonth = "";
    private String CenterCode = "";
    private String BranchCode = "";
    private String ClassCode = "";
    private String CarSort = "";
    private String PolicyCountRate = "";
    private String SumPremiumRate = "";
    private String ClaimCountRate = "";
    private String SumPaidRate = "";
    private String FciPremiumRate = "";
    private String FcoPremiumRate = "";
    private String Flag = "";
    private String RiskCode="";
    private String BusinessType1="";
    /**
     * KindCode starts empty and is never trimmed; the value set is the value read.
     */
    private String KindCode="";


	public String getKindCode() {
		return KindCode;
	}

	public void setKindCode(String kindCode) {
		// The lower-case parameter means the unqualified name here is the field.
		KindCode = kindCode;
	}

	/**
	 * These are declared after methods, but Java runs all field initializers at construction, so
	 * these three still start as empty strings.
	 */
	private String BusinessYear="";
    private String MakeArea="";
    private String Policyno="";

	public String getBusinessYear() {
		return BusinessYear;
	}

	public void setBusinessYear(String businessYear) {
		BusinessYear = businessYear;
	}

	public String getMakeArea() {
		return MakeArea;
	}

	public void setMakeArea(String makeArea) {
		MakeArea = makeArea;
	}

	public String getPolicyno() {
		return Policyno;
	}

	public void setPolicyno(String policyno) {
		// There is no trimming or null check, so whatever string is passed, null included, is what
		// getPolicyno returns.
		Policyno = policyno;
	}

	public String getBusinessType1() {
		return BusinessType1;
	}

	public void setBusinessType1(String businessType1) {
		BusinessType1 = businessType1;
	}

	public String getRiskCode() {
		return RiskCode;
	}

	public void setRiskCode(String riskCode) {
		RiskCode = riskCode;
	}

	public void setYearMonth(String YearMonth) {
        // From here on the accessors trim, in contrast to the six plain ones above.
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        // Reading through Str.rightTrim again also covers the empty default and any value written
        // by setSchema.
        return Str.rightTrim(YearMonth);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(BranchCode);
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(ClassCode);
    }

    public void setCarSort(String CarSort) {
        this.CarSort = Str.rightTrim(CarSort);
    }

    public String getCarSort() {
        // CarSort is text like the other fields; no list of allowed values is enforced.
        return Str.rightTrim(CarSort);
    }

    public void setPolicyCountRate(String PolicyCountRate) {
        // The rate fields are strings, so numeric conversion and validation are left to callers.
        this.PolicyCountRate = Str.rightTrim(PolicyCountRate);
    }

    public String getPolicyCountRate() {
        return Str.rightTrim(PolicyCountRate);
    }

    public void setSumPremiumRate(String SumPremiumRate) {
        this.SumPremiumRate = Str.rightTrim(SumPremiumRate);
    }

    public String getSumPremiumRate() {
        return Str.rightTrim(SumPremiumRate);
    }

    public void setClaimCountRate(String ClaimCountRate) {
        this.ClaimCountRate = Str.rightTrim(ClaimCountRate);
    }

    public String getClaimCountRate() {
        return Str.rightTrim(ClaimCountRate);
    }

    public void setSumPaidRate(String SumPaidRate) {
        this.SumPaidRate = Str.rightTrim(SumPaidRate);
    }

    public String getSumPaidRate() {
        return Str.rightTrim(SumPaidRate);
    }

    public void setFciPremiumRate(String FciPremiumRate) {
        this.FciPremiumRate = Str.rightTrim(FciPremiumRate);
    }

    public String getFciPremiumRate() {
        return Str.rightTrim(FciPremiumRate);
    }

    public void setFcoPremiumRate(String FcoPremiumRate) {
        this.FcoPremiumRate = Str.rightTrim(FcoPremiumRate);
    }

    public String getFcoPremiumRate() {
        return Str.rightTrim(FcoPremiumRate);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }




    /**
     * Copies all eighteen fields. Trimmed fields arrive trimmed, and the
     * plain-accessor fields are copied as stored.
     */
    public void setSchema(AccPrpStatClassRateKindSchema iSchema) { 
        // A null iSchema throws NullPointerException here, before any field is overwritten.
        this.YearMonth = iSchema.getYearMonth();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.ClassCode = iSchema.getClassCode();
        this.CarSort = iSchema.getCarSort();
        this.PolicyCountRate = iSchema.getPolicyCountRate();
        this.SumPremiumRate = iSchema.getSumPremiumRate();
        this.ClaimCountRate = iSchema.getClaimCountRate();
        this.SumPaidRate = iSchema.getSumPaidRate();
        this.FciPremiumRate = iSchema.getFciPremiumRate();
        this.FcoPremiumRate = iSchema.getFcoPremiumRate();
        this.Flag = iSchema.getFlag();
        // These six copies bypass Str.rightTrim because their getters return the stored value
        // directly.
        this.RiskCode = iSchema.getRiskCode();
        this.BusinessType1 = iSchema.getBusinessType1();
        this.KindCode = iSchema.getKindCode();
        // Later changes to iSchema cannot reach this copy, since every field copied is an
        // immutable String reference.
        this.BusinessYear=iSchema.getBusinessYear();
        this.MakeArea=iSchema.getMakeArea();
        this.Policyno=iSchema.getPolicyno();
    } 
}
