/*
 * Holds one statistics row of fourteen string fields keyed by year-month, center, branch, class
 * and car sort, with the count, premium and paid rates kept as text. Twelve of the fields go
 * through Str.rightTrim on every set and every get, while RiskCode and BusinessType1 are stored
 * and returned exactly as given. setSchema copies the whole row through the getters, so only the
 * twelve trimmed fields pass through Str.rightTrim during the copy.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPrpStatBranchRateSchema implements Serializable {
    private String YearMonth = "";
    private String CenterCode = "";
    private String BranchCode = "";
    private String ClassCode = "";
    private String CarSort = "";
    /**
     * Rates are held as strings, so this class does no numeric parsing or validation; callers must
     * convert them.
     */
    private String PolicyCountRate = "";
    private String SumPremiumRate = "";
    private String ClaimCountRate = "";
    private String SumPaidRate = "";
    private String FciPremiumRate = "";
    private String FcoPremiumRate = "";
    private String Flag = "";
    /**
     * RiskCode and BusinessType1 have plain accessors, so whatever is set, null included, is kept
     * unchanged, unlike the twelve fields above.
     */
    private String RiskCode="";
    private String BusinessType1="";

    public void setYearMonth(String YearMonth) {
        // Because the value is trimmed on write, the stored field already matches what the getter
        // returns.
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        // Trimming again on read also covers the empty default, which never passed through the
        // setter.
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
        return Str.rightTrim(CarSort);
    }

    public void setPolicyCountRate(String PolicyCountRate) {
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
     * Copies the whole row. The trimmed fields arrive already trimmed through their
     * getters.
     */
    public void setSchema(AccPrpStatBranchRateSchema iSchema) {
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
        // BusinessType1 and RiskCode come through plain getters, so they are copied untouched,
        // including null if the source holds null.
        this.BusinessType1 = iSchema.getBusinessType1();
        this.RiskCode = iSchema.getRiskCode();
    }
	public String getRiskCode() {
		return RiskCode;
	}
	public void setRiskCode(String riskCode) {
		// The parameter is lower-case, so the unqualified name on the left is the field; no
		// trimming is applied.
		RiskCode = riskCode;
	}
	public String getBusinessType1() {
		return BusinessType1;
	}
	public void setBusinessType1(String businessType1) {
		// Stored without Str.rightTrim; a null argument makes getBusinessType1 return null.
		BusinessType1 = businessType1;
	}
}
