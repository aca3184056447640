/*
 * Holds one record of forty-six text columns as a serializable bean, so amounts, rates and dates
 * all travel as strings. The constructor starts every field as the empty string. Setters then
 * normalise input: most go through Str.rightTrim, and the five date columns go through
 * ChgDate.toFormat and a cut to ten characters. Getters run Str.rightTrim again on the way out,
 * except for DeliqueFee and RegistNo, which are stored and returned exactly as given. setSchema
 * fills this instance from another by reading each field through its getter and assigning it
 * straight to the field.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJplanFeeSchema implements Serializable {
    /**
     * Every column is held as a String, including numeric ones such as PlanFee, ExchangeRate and
     * PlanFeeCNY, so callers parse and format amounts themselves; no field here is checked for
     * numeric content.
     */
    private String CertiType;
    private String CertiNo;
    private String PolicyNo;
    private String SerialNo;
    private String PayRefReason;
    private String ClaimNo;
    private String ClassCode;
    private String RiskCode;
    private String ContractNo;
    private String AppliCode;
    private String AppliName;
    private String InsuredCode;
    private String InsuredName;
    private String StartDate;
    private String EndDate;
    private String ValidDate;
    private String PayNo;
    private String Currency1;
    private String PlanFee;
    private String PlanDate;
    private String ComCode;
    private String MakeCom;
    private String AgentCode;
    private String Handler1Code;
    private String HandlerCode;
    private String UnderWriteDate;
    private String CoinsFlag;
    private String CoinsCode;
    private String CoinsName;
    private String CoinsType;
    private String CenterCode;
    private String BranchCode;
    private String AccBookType;
    private String AccBookCode;
    private String YearMonth;
    private String VoucherNo;
    private String ExchangeRate;
    private String PlanFeeCNY;
    private String PayRefFee;
    private String RealPayRefFee;
    private String Flag;
    private String BusinessNature;
    private String OthFlag;
    private String LocationFlag;
    private String DeliqueFee;
    private String RegistNo;

    /**
     * Starts all forty-six fields at the empty string, so a fresh record holds no null;
     * setDeliqueFee and setRegistNo store their argument unchanged, so a null passed to either of
     * them stays null in the field.
     */
    public PrpJplanFeeSchema() {
        this.CertiType = "";
        this.CertiNo = "";
        this.PolicyNo = "";
        this.SerialNo = "";
        this.PayRefReason = "";
        this.ClaimNo = "";
        this.ClassCode = "";
        this.RiskCode = "";
        this.ContractNo = "";
        this.AppliCode = "";
        this.AppliName = "";
        this.InsuredCode = "";
        this.InsuredName = "";
        this.StartDate = "";
        this.EndDate = "";
        this.ValidDate = "";
        this.PayNo = "";
        this.Currency1 = "";
        this.PlanFee = "";
        this.PlanDate = "";
        this.ComCode = "";
        this.MakeCom = "";
        this.AgentCode = "";
        this.Handler1Code = "";
        this.HandlerCode = "";
        this.UnderWriteDate = "";
        this.CoinsFlag = "";
        this.CoinsCode = "";
        this.CoinsName = "";
        this.CoinsType = "";
        this.CenterCode = "";
        this.BranchCode = "";
        this.AccBookType = "";
        this.AccBookCode = "";
        this.YearMonth = "";
        this.VoucherNo = "";
        this.ExchangeRate = "";
        this.PlanFeeCNY = "";
        this.PayRefFee = "";
        this.RealPayRefFee = "";
        this.Flag = "";
        this.BusinessNature = "";
        this.OthFlag = "";
        this.LocationFlag = "";
        this.DeliqueFee = "";
        this.RegistNo = "";
    }

    /**
     * Text setters like this one route the argument through Str.rightTrim before storing it; what
     * happens to a null argument is decided inside Str, not in this class.
     */
    public void setCertiType(String CertiType) {
        this.CertiType = Str.rightTrim(CertiType);
    }

    /**
     * Getters apply Str.rightTrim again on read, so a value that reached the field without a
     * setter, such as the constructor default or a setSchema copy, still comes out through the
     * same normalisation.
     */
    public String getCertiType() {
        return Str.rightTrim(this.CertiType);
    }

    public void setCertiNo(String CertiNo) {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

    public String getCertiNo() {
        return Str.rightTrim(this.CertiNo);
    }

    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo() {
        return Str.rightTrim(this.PolicyNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(this.SerialNo);
    }

    public void setPayRefReason(String PayRefReason) {
        this.PayRefReason = Str.rightTrim(PayRefReason);
    }

    public String getPayRefReason() {
        return Str.rightTrim(this.PayRefReason);
    }

    public void setClaimNo(String ClaimNo) {
        this.ClaimNo = Str.rightTrim(ClaimNo);
    }

    public String getClaimNo() {
        return Str.rightTrim(this.ClaimNo);
    }

    public void setClassCode(String ClassCode) {
        this.ClassCode = Str.rightTrim(ClassCode);
    }

    public String getClassCode() {
        return Str.rightTrim(this.ClassCode);
    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(this.RiskCode);
    }

    public void setContractNo(String ContractNo) {
        this.ContractNo = Str.rightTrim(ContractNo);
    }

    public String getContractNo() {
        return Str.rightTrim(this.ContractNo);
    }

    public void setAppliCode(String AppliCode) {
        this.AppliCode = Str.rightTrim(AppliCode);
    }

    public String getAppliCode() {
        return Str.rightTrim(this.AppliCode);
    }

    public void setAppliName(String AppliName) {
        this.AppliName = Str.rightTrim(AppliName);
    }

    public String getAppliName() {
        return Str.rightTrim(this.AppliName);
    }

    public void setInsuredCode(String InsuredCode) {
        this.InsuredCode = Str.rightTrim(InsuredCode);
    }

    public String getInsuredCode() {
        return Str.rightTrim(this.InsuredCode);
    }

    public void setInsuredName(String InsuredName) {
        this.InsuredName = Str.rightTrim(InsuredName);
    }

    public String getInsuredName() {
        return Str.rightTrim(this.InsuredName);
    }

    /**
     * Date setters, the first of five here, differ from the text setters: the input is reformatted
     * by ChgDate.toFormat, then trimmed and cut to its first ten characters, and a formatted
     * result that is null or empty is stored as the empty string.
     */
    public void setStartDate(String StartDate) {
        ChgDate chgDate = new ChgDate();
        // The parameter is reassigned, so every later check looks at the formatted value rather
        // than the caller's raw input.
        StartDate = chgDate.toFormat(StartDate);
        // The emptiness check runs before trimming, so a formatted value made only of spaces
        // passes it, trims to empty and then makes substring throw
        // StringIndexOutOfBoundsException; the same exception follows for any trimmed value
        // shorter than ten characters.
        if (StartDate != null && StartDate.length() != 0) {
            // Keeps characters 0 to 9 only: a trimmed value of nineteen characters is cut to ten,
            // and one of exactly ten is kept whole.
            this.StartDate = StartDate.trim().substring(0, 10);
        } else {
            this.StartDate = "";
        }

    }

    public String getStartDate() {
        return Str.rightTrim(this.StartDate);
    }

    /**
     * Same format, trim and ten-character cut as setStartDate, with the same exception when the
     * trimmed result is shorter than ten characters.
     */
    public void setEndDate(String EndDate) {
        ChgDate chgDate = new ChgDate();
        EndDate = chgDate.toFormat(EndDate);
        if (EndDate != null && EndDate.length() != 0) {
            this.EndDate = EndDate.trim().substring(0, 10);
        } else {
            this.EndDate = "";
        }

    }

    public String getEndDate() {
        return Str.rightTrim(this.EndDate);
    }

    /**
     * Follows the setStartDate rule: null or empty after formatting stores the empty string,
     * otherwise the first ten trimmed characters are kept.
     */
    public void setValidDate(String ValidDate) {
        ChgDate chgDate = new ChgDate();
        ValidDate = chgDate.toFormat(ValidDate);
        if (ValidDate != null && ValidDate.length() != 0) {
            this.ValidDate = ValidDate.trim().substring(0, 10);
        } else {
            this.ValidDate = "";
        }

    }

    public String getValidDate() {
        return Str.rightTrim(this.ValidDate);
    }

    public void setPayNo(String PayNo) {
        this.PayNo = Str.rightTrim(PayNo);
    }

    public String getPayNo() {
        return Str.rightTrim(this.PayNo);
    }

    public void setCurrency1(String Currency1) {
        this.Currency1 = Str.rightTrim(Currency1);
    }

    public String getCurrency1() {
        return Str.rightTrim(this.Currency1);
    }

    /**
     * Accepts any text, including a string that does not parse as a number; no amount validation
     * happens in this class.
     */
    public void setPlanFee(String PlanFee) {
        this.PlanFee = Str.rightTrim(PlanFee);
    }

    public String getPlanFee() {
        return Str.rightTrim(this.PlanFee);
    }

    /**
     * Same format, trim and ten-character cut as the other date setters; a null or empty formatted
     * value leaves PlanDate as the empty string.
     */
    public void setPlanDate(String PlanDate) {
        ChgDate chgDate = new ChgDate();
        PlanDate = chgDate.toFormat(PlanDate);
        if (PlanDate != null && PlanDate.length() != 0) {
            this.PlanDate = PlanDate.trim().substring(0, 10);
        } else {
            this.PlanDate = "";
        }

    }

    public String getPlanDate() {
        return Str.rightTrim(this.PlanDate);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(this.ComCode);
    }

    public void setMakeCom(String MakeCom) {
        this.MakeCom = Str.rightTrim(MakeCom);
    }

    public String getMakeCom() {
        return Str.rightTrim(this.MakeCom);
    }

    public void setAgentCode(String AgentCode) {
        this.AgentCode = Str.rightTrim(AgentCode);
    }

    public String getAgentCode() {
        return Str.rightTrim(this.AgentCode);
    }

    public void setHandler1Code(String Handler1Code) {
        this.Handler1Code = Str.rightTrim(Handler1Code);
    }

    public String getHandler1Code() {
        return Str.rightTrim(this.Handler1Code);
    }

    public void setHandlerCode(String HandlerCode) {
        this.HandlerCode = Str.rightTrim(HandlerCode);
    }

    public String getHandlerCode() {
        return Str.rightTrim(this.HandlerCode);
    }

    /**
     * Same date handling as setStartDate, so UnderWriteDate holds either the empty string or
     * exactly ten characters after a successful call.
     */
    public void setUnderWriteDate(String UnderWriteDate) {
        ChgDate chgDate = new ChgDate();
        UnderWriteDate = chgDate.toFormat(UnderWriteDate);
        if (UnderWriteDate != null && UnderWriteDate.length() != 0) {
            this.UnderWriteDate = UnderWriteDate.trim().substring(0, 10);
        } else {
            this.UnderWriteDate = "";
        }

    }

    public String getUnderWriteDate() {
        return Str.rightTrim(this.UnderWriteDate);
    }

    public void setCoinsFlag(String CoinsFlag) {
        this.CoinsFlag = Str.rightTrim(CoinsFlag);
    }

    public String getCoinsFlag() {
        return Str.rightTrim(this.CoinsFlag);
    }

    public void setCoinsCode(String CoinsCode) {
        this.CoinsCode = Str.rightTrim(CoinsCode);
    }

    public String getCoinsCode() {
        return Str.rightTrim(this.CoinsCode);
    }

    public void setCoinsName(String CoinsName) {
        this.CoinsName = Str.rightTrim(CoinsName);
    }

    public String getCoinsName() {
        return Str.rightTrim(this.CoinsName);
    }

    public void setCoinsType(String CoinsType) {
        this.CoinsType = Str.rightTrim(CoinsType);
    }

    public String getCoinsType() {
        return Str.rightTrim(this.CoinsType);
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

    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(this.AccBookType);
    }

    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(this.AccBookCode);
    }

    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }

    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }

    public void setVoucherNo(String VoucherNo) {
        this.VoucherNo = Str.rightTrim(VoucherNo);
    }

    public String getVoucherNo() {
        return Str.rightTrim(this.VoucherNo);
    }

    /**
     * The rate is kept as text; nothing here links it to PlanFee or PlanFeeCNY or recomputes
     * either from the other.
     */
    public void setExchangeRate(String ExchangeRate) {
        this.ExchangeRate = Str.rightTrim(ExchangeRate);
    }

    public String getExchangeRate() {
        return Str.rightTrim(this.ExchangeRate);
    }

    public void setPlanFeeCNY(String PlanFeeCNY) {
        this.PlanFeeCNY = Str.rightTrim(PlanFeeCNY);
    }

    public String getPlanFeeCNY() {
        return Str.rightTrim(this.PlanFeeCNY);
    }

    public void setPayRefFee(String PayRefFee) {
        this.PayRefFee = Str.rightTrim(PayRefFee);
    }

    public String getPayRefFee() {
        return Str.rightTrim(this.PayRefFee);
    }

    public void setRealPayRefFee(String RealPayRefFee) {
        this.RealPayRefFee = Str.rightTrim(RealPayRefFee);
    }

    public String getRealPayRefFee() {
        return Str.rightTrim(this.RealPayRefFee);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    public String getBusinessNature() {
        return Str.rightTrim(this.BusinessNature);
    }

    public void setBusinessNature(String businessNature) {
        this.BusinessNature = Str.rightTrim(businessNature);
    }

    public String getOthFlag() {
        return Str.rightTrim(this.OthFlag);
    }

    public void setOthFlag(String othFlag) {
        this.OthFlag = Str.rightTrim(othFlag);
    }

    public String getLocationFlag() {
        return Str.rightTrim(this.LocationFlag);
    }

    public void setLocationFlag(String LocationFlag) {
        this.LocationFlag = Str.rightTrim(LocationFlag);
    }

    /**
     * Overwrites all forty-six fields of this instance from iSchema. Each value is read through
     * the source's getter and assigned to the field directly, bypassing this class's setters, so
     * date columns are not run through ChgDate a second time. A null iSchema throws
     * NullPointerException at the first getter call, before any field has changed.
     */
    public void setSchema(PrpJplanFeeSchema iSchema) {
        // The copy shares the source's String objects; because String is immutable, a later setter
        // call on either schema replaces a reference and does not affect the other.
        this.CertiType = iSchema.getCertiType();
        this.CertiNo = iSchema.getCertiNo();
        this.PolicyNo = iSchema.getPolicyNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayRefReason = iSchema.getPayRefReason();
        this.ClaimNo = iSchema.getClaimNo();
        this.ClassCode = iSchema.getClassCode();
        this.RiskCode = iSchema.getRiskCode();
        this.ContractNo = iSchema.getContractNo();
        this.AppliCode = iSchema.getAppliCode();
        this.AppliName = iSchema.getAppliName();
        this.InsuredCode = iSchema.getInsuredCode();
        this.InsuredName = iSchema.getInsuredName();
        // The date is taken as the source already stored it, at most ten characters or empty, and
        // is not re-validated here.
        this.StartDate = iSchema.getStartDate();
        this.EndDate = iSchema.getEndDate();
        this.ValidDate = iSchema.getValidDate();
        this.PayNo = iSchema.getPayNo();
        this.Currency1 = iSchema.getCurrency1();
        this.PlanFee = iSchema.getPlanFee();
        this.PlanDate = iSchema.getPlanDate();
        this.ComCode = iSchema.getComCode();
        this.MakeCom = iSchema.getMakeCom();
        this.AgentCode = iSchema.getAgentCode();
        this.Handler1Code = iSchema.getHandler1Code();
        this.HandlerCode = iSchema.getHandlerCode();
        this.UnderWriteDate = iSchema.getUnderWriteDate();
        this.CoinsFlag = iSchema.getCoinsFlag();
        this.CoinsCode = iSchema.getCoinsCode();
        this.CoinsName = iSchema.getCoinsName();
        this.CoinsType = iSchema.getCoinsType();
        this.CenterCode = iSchema.getCenterCode();
        this.BranchCode = iSchema.getBranchCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.YearMonth = iSchema.getYearMonth();
        this.VoucherNo = iSchema.getVoucherNo();
        this.ExchangeRate = iSchema.getExchangeRate();
        this.PlanFeeCNY = iSchema.getPlanFeeCNY();
        this.PayRefFee = iSchema.getPayRefFee();
        this.RealPayRefFee = iSchema.getRealPayRefFee();
        this.Flag = iSchema.getFlag();
        this.BusinessNature = iSchema.getBusinessNature();
        this.OthFlag = iSchema.getOthFlag();
        this.LocationFlag = iSchema.getLocationFlag();
        // DeliqueFee and RegistNo are copied as stored, with no trimming, because their getters
        // return the field unchanged; a null in the source stays null here.
        this.DeliqueFee = iSchema.getDeliqueFee();
        this.RegistNo = iSchema.getRegistNo();
    }

    /**
     * Unlike the other getters, this one returns the field without Str.rightTrim, so whatever was
     * stored, including null, comes back unchanged.
     */
    public String getDeliqueFee() {
        return this.DeliqueFee;
    }

    /**
     * Stores the argument exactly as given, so null or padded text is kept and later returned
     * unchanged by getDeliqueFee and copied unchanged by setSchema.
     */
    public void setDeliqueFee(String deliqueFee) {
        this.DeliqueFee = deliqueFee;
    }

    public String getRegistNo() {
        return this.RegistNo;
    }

    /**
     * Like setDeliqueFee, this one skips Str.rightTrim and stores the argument exactly as given.
     */
    public void setRegistNo(String registNo) {
        this.RegistNo = registNo;
    }
}
