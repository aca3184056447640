/*
 * Holds one asset record as a serializable bean of string fields, each starting as an empty string
 * instead of null. Most fields pass through Str.rightTrim both when set and when read. The seven
 * date fields go through ChgDate.toFormat and are cut to their first ten characters when set, then
 * right-trimmed when read. ChargeType and assetPropType are stored and returned exactly as given.
 * setSchema copies another instance into this one through that instance's getters. No field is
 * parsed or validated here, including those that hold amounts, rates and counts.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * There is no explicit constructor, so a new instance is filled with empty strings and its setters
 * can be called in any order, since no setter reads another field.
 */
public class AccAssetInfoSchema implements Serializable {
    /**
     * Fixed at 1. Changing it makes streams written with the old value fail to deserialize into
     * this class.
     */
    private static final long serialVersionUID = 1L;
    private String CodeType = "";
    private String AssetType = "";
    private String AssetCode = "";
    private String AssetName = "";
    private String MetricName = "";
    private String Manufactor = "";
    private String Specification = "";
    private String SerialNumber = "";
    /**
     * Date field: it holds either an empty string or the first ten characters of
     * ChgDate.toFormat's output, as stored by setProduceDate. VerifyDate, UseStartDate,
     * HandleDate, ClearDate, DepreFromDate and DepToDate are filled the same way.
     */
    private String ProduceDate = "";
    private String VerifyDate = "";
    private String UseStartDate = "";
    private String BranchCode = "";
    private String UnitCode = "";
    private String SourceFlag = "";
    private String DepreciateUnit = "";
    private String PayWay = "";
    private String CheckNo = "";
    private String AccountCode = "";
    private String AuxNumber = "";
    /**
     * This and the following value, rate, fee and amount fields are plain text, and nothing in
     * this class converts or checks them, so callers must parse them themselves.
     */
    private String AssetOriginValue = "";
    private String AssetNetValue = "";
    private String UseAmount = "";
    private String RemainsRate = "";
    private String RemainsValue = "";
    private String PredictClearFee = "";
    private String FormulaCode = "";
    private String InitDepreAmount = "";
    private String InitDepreMoney = "";
    private String OperatorBranch = "";
    private String OperatorCode = "";
    private String HandleDate = "";
    private String EndDepreAmount = "";
    private String EndDepreMoney = "";
    private String ClearYearMonth = "";
    private String ClearCode = "";
    private String ClearFee = "";
    private String ClearReason = "";
    private String ClearDate = "";
    private String ClearOperatorBranc = "";
    private String ClearOperatorCode = "";
    private String UseFlag = "";
    private String RawVoucherNo = "";
    private String CenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String VoucherFlag = "";
    private String DepreFromDate = "";
    private String DepToDate = "";
    private String DepreFlag = "";
    private String InitFlag = "";
    private String Remark = "";
    private String Flag = "";
    private String Quantity = "";
    private String CurrentCode = "";
    /**
     * Unlike every field above, these two are not run through Str.rightTrim by their accessors, so
     * setting null stores null and trailing spaces are kept.
     */
    private String ChargeType = "";
    private String assetPropType = "";

    /**
     * Stores the input after Str.rightTrim, and the getter applies Str.rightTrim again. Every
     * other non-date field except ChargeType and assetPropType uses this same pair.
     */
    public void setCodeType(String CodeType) {
        this.CodeType = Str.rightTrim(CodeType);
    }

    /**
     * Applying Str.rightTrim again on read means a value is returned normalized the same way
     * however it reached the field, including setSchema's direct assignment.
     */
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

    public void setAssetName(String AssetName) {
        this.AssetName = Str.rightTrim(AssetName);
    }

    public String getAssetName() {
        return Str.rightTrim(AssetName);
    }

    public void setMetricName(String MetricName) {
        this.MetricName = Str.rightTrim(MetricName);
    }

    public String getMetricName() {
        return Str.rightTrim(MetricName);
    }

    public void setManufactor(String Manufactor) {
        this.Manufactor = Str.rightTrim(Manufactor);
    }

    public String getManufactor() {
        return Str.rightTrim(Manufactor);
    }

    public void setSpecification(String Specification) {
        this.Specification = Str.rightTrim(Specification);
    }

    public String getSpecification() {
        return Str.rightTrim(Specification);
    }

    public void setSerialNumber(String SerialNumber) {
        this.SerialNumber = Str.rightTrim(SerialNumber);
    }

    public String getSerialNumber() {
        return Str.rightTrim(SerialNumber);
    }

    /**
     * Reformats the input through ChgDate and stores an empty string when the formatted result is
     * null or empty. Otherwise it trims the result and keeps the first ten characters, so a
     * nineteen-character result keeps only its leading ten. The trimmed result must have at least
     * ten characters: substring(0, 10) throws StringIndexOutOfBoundsException on anything shorter,
     * and the field then keeps its previous value.
     */
    public void setProduceDate(String ProduceDate) {
        // ChgDate is created for each call and not kept in a field, so it is never part of this
        // bean's serialized state.
        ChgDate chgDate = new ChgDate();
        ProduceDate = chgDate.toFormat(ProduceDate);

        // The null and empty checks test the formatted result, not the raw argument, because the
        // parameter has just been overwritten with toFormat's output.
        if (ProduceDate == null || ProduceDate.length() == 0) {
            this.ProduceDate = "";
        } else {
            // trim runs before substring, so leading whitespace is dropped rather than counted
            // among the ten kept characters.
            this.ProduceDate = ProduceDate.trim().substring(0, 10);
        }

    }

    /**
     * Returns the stored value, either empty or ten characters, after Str.rightTrim. The setter
     * itself never calls Str.rightTrim.
     */
    public String getProduceDate() {
        return Str.rightTrim(ProduceDate);
    }

    /**
     * Uses the same reformat-then-truncate steps as setProduceDate. A null or empty formatted
     * result stores an empty string, and the trimmed result needs at least ten characters.
     */
    public void setVerifyDate(String VerifyDate) {
        ChgDate chgDate = new ChgDate();
        VerifyDate = chgDate.toFormat(VerifyDate);

        if (VerifyDate == null || VerifyDate.length() == 0) {
            this.VerifyDate = "";
        } else {
            this.VerifyDate = VerifyDate.trim().substring(0, 10);
        }

    }

    public String getVerifyDate() {
        return Str.rightTrim(VerifyDate);
    }

    /**
     * Follows setProduceDate step for step, so an input whose formatted and trimmed form is
     * shorter than ten characters throws and leaves UseStartDate as it was.
     */
    public void setUseStartDate(String UseStartDate) {
        ChgDate chgDate = new ChgDate();
        UseStartDate = chgDate.toFormat(UseStartDate);

        if (UseStartDate == null || UseStartDate.length() == 0) {
            this.UseStartDate = "";
        } else {
            this.UseStartDate = UseStartDate.trim().substring(0, 10);
        }

    }

    public String getUseStartDate() {
        return Str.rightTrim(UseStartDate);
    }

    public void setBranchCode(String BranchCode) {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode() {
        return Str.rightTrim(BranchCode);
    }

    public void setUnitCode(String UnitCode) {
        this.UnitCode = Str.rightTrim(UnitCode);
    }

    public String getUnitCode() {
        return Str.rightTrim(UnitCode);
    }

    public void setSourceFlag(String SourceFlag) {
        this.SourceFlag = Str.rightTrim(SourceFlag);
    }

    public String getSourceFlag() {
        return Str.rightTrim(SourceFlag);
    }

    public void setDepreciateUnit(String DepreciateUnit) {
        this.DepreciateUnit = Str.rightTrim(DepreciateUnit);
    }

    public String getDepreciateUnit() {
        return Str.rightTrim(DepreciateUnit);
    }

    public void setPayWay(String PayWay) {
        this.PayWay = Str.rightTrim(PayWay);
    }

    public String getPayWay() {
        return Str.rightTrim(PayWay);
    }

    public void setCheckNo(String CheckNo) {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo() {
        return Str.rightTrim(CheckNo);
    }

    public void setAccountCode(String AccountCode) {
        this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode() {
        return Str.rightTrim(AccountCode);
    }

    public void setAuxNumber(String AuxNumber) {
        this.AuxNumber = Str.rightTrim(AuxNumber);
    }

    public String getAuxNumber() {
        return Str.rightTrim(AuxNumber);
    }

    /**
     * Stored as text after Str.rightTrim with no numeric check, so a non-numeric string is
     * accepted as readily as a number.
     */
    public void setAssetOriginValue(String AssetOriginValue) {
        this.AssetOriginValue = Str.rightTrim(AssetOriginValue);
    }

    public String getAssetOriginValue() {
        return Str.rightTrim(AssetOriginValue);
    }

    public void setAssetNetValue(String AssetNetValue) {
        this.AssetNetValue = Str.rightTrim(AssetNetValue);
    }

    public String getAssetNetValue() {
        return Str.rightTrim(AssetNetValue);
    }

    public void setUseAmount(String UseAmount) {
        this.UseAmount = Str.rightTrim(UseAmount);
    }

    public String getUseAmount() {
        return Str.rightTrim(UseAmount);
    }

    public void setRemainsRate(String RemainsRate) {
        this.RemainsRate = Str.rightTrim(RemainsRate);
    }

    public String getRemainsRate() {
        return Str.rightTrim(RemainsRate);
    }

    public void setRemainsValue(String RemainsValue) {
        this.RemainsValue = Str.rightTrim(RemainsValue);
    }

    public String getRemainsValue() {
        return Str.rightTrim(RemainsValue);
    }

    public void setPredictClearFee(String PredictClearFee) {
        this.PredictClearFee = Str.rightTrim(PredictClearFee);
    }

    public String getPredictClearFee() {
        return Str.rightTrim(PredictClearFee);
    }

    public void setFormulaCode(String FormulaCode) {
        this.FormulaCode = Str.rightTrim(FormulaCode);
    }

    public String getFormulaCode() {
        return Str.rightTrim(FormulaCode);
    }

    public void setInitDepreAmount(String InitDepreAmount) {
        this.InitDepreAmount = Str.rightTrim(InitDepreAmount);
    }

    public String getInitDepreAmount() {
        return Str.rightTrim(InitDepreAmount);
    }

    public void setInitDepreMoney(String InitDepreMoney) {
        this.InitDepreMoney = Str.rightTrim(InitDepreMoney);
    }

    public String getInitDepreMoney() {
        return Str.rightTrim(InitDepreMoney);
    }

    public void setOperatorBranch(String OperatorBranch) {
        this.OperatorBranch = Str.rightTrim(OperatorBranch);
    }

    public String getOperatorBranch() {
        return Str.rightTrim(OperatorBranch);
    }

    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }

    /**
     * Uses the same ChgDate reformat and ten-character cut as the other date setters. HandleDate
     * is never filled in automatically, so it stays empty until this setter or setSchema sets it.
     */
    public void setHandleDate(String HandleDate) {
        ChgDate chgDate = new ChgDate();
        HandleDate = chgDate.toFormat(HandleDate);

        if (HandleDate == null || HandleDate.length() == 0) {
            this.HandleDate = "";
        } else {
            this.HandleDate = HandleDate.trim().substring(0, 10);
        }

    }

    public String getHandleDate() {
        return Str.rightTrim(HandleDate);
    }

    /**
     * Amount and money fields such as this one and EndDepreMoney are set independently, and
     * nothing here derives one from the other.
     */
    public void setEndDepreAmount(String EndDepreAmount) {
        this.EndDepreAmount = Str.rightTrim(EndDepreAmount);
    }

    public String getEndDepreAmount() {
        return Str.rightTrim(EndDepreAmount);
    }

    public void setEndDepreMoney(String EndDepreMoney) {
        this.EndDepreMoney = Str.rightTrim(EndDepreMoney);
    }

    public String getEndDepreMoney() {
        return Str.rightTrim(EndDepreMoney);
    }

    /**
     * This field is not treated as a date: it skips ChgDate and the ten-character cut and goes
     * through Str.rightTrim like the plain text fields.
     */
    public void setClearYearMonth(String ClearYearMonth) {
        this.ClearYearMonth = Str.rightTrim(ClearYearMonth);
    }

    public String getClearYearMonth() {
        return Str.rightTrim(ClearYearMonth);
    }

    public void setClearCode(String ClearCode) {
        this.ClearCode = Str.rightTrim(ClearCode);
    }

    public String getClearCode() {
        return Str.rightTrim(ClearCode);
    }

    public void setClearFee(String ClearFee) {
        this.ClearFee = Str.rightTrim(ClearFee);
    }

    public String getClearFee() {
        return Str.rightTrim(ClearFee);
    }

    public void setClearReason(String ClearReason) {
        this.ClearReason = Str.rightTrim(ClearReason);
    }

    public String getClearReason() {
        return Str.rightTrim(ClearReason);
    }

    /**
     * Fills ClearDate with the same null-or-empty check and ten-character truncation as
     * setProduceDate. The clear-related text fields around it are not touched.
     */
    public void setClearDate(String ClearDate) {
        ChgDate chgDate = new ChgDate();
        ClearDate = chgDate.toFormat(ClearDate);

        if (ClearDate == null || ClearDate.length() == 0) {
            this.ClearDate = "";
        } else {
            this.ClearDate = ClearDate.trim().substring(0, 10);
        }

    }

    public String getClearDate() {
        return Str.rightTrim(ClearDate);
    }

    public void setClearOperatorBranc(String ClearOperatorBranc) {
        this.ClearOperatorBranc = Str.rightTrim(ClearOperatorBranc);
    }

    public String getClearOperatorBranc() {
        return Str.rightTrim(ClearOperatorBranc);
    }

    public void setClearOperatorCode(String ClearOperatorCode) {
        this.ClearOperatorCode = Str.rightTrim(ClearOperatorCode);
    }

    public String getClearOperatorCode() {
        return Str.rightTrim(ClearOperatorCode);
    }

    public void setUseFlag(String UseFlag) {
        this.UseFlag = Str.rightTrim(UseFlag);
    }

    public String getUseFlag() {
        return Str.rightTrim(UseFlag);
    }

    public void setRawVoucherNo(String RawVoucherNo) {
        this.RawVoucherNo = Str.rightTrim(RawVoucherNo);
    }

    public String getRawVoucherNo() {
        return Str.rightTrim(RawVoucherNo);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setAccBookType(String AccBookType) {
        this.AccBookType = Str.rightTrim(AccBookType);
    }

    public String getAccBookType() {
        return Str.rightTrim(AccBookType);
    }

    public void setAccBookCode(String AccBookCode) {
        this.AccBookCode = Str.rightTrim(AccBookCode);
    }

    public String getAccBookCode() {
        return Str.rightTrim(AccBookCode);
    }

    public void setVoucherFlag(String VoucherFlag) {
        this.VoucherFlag = Str.rightTrim(VoucherFlag);
    }

    public String getVoucherFlag() {
        return Str.rightTrim(VoucherFlag);
    }

    /**
     * Applies the same ChgDate reformat and first-ten-characters rule. It is not compared with
     * DepToDate, so the two dates can be set in any order and nothing checks their order.
     */
    public void setDepreFromDate(String DepreFromDate) {
        ChgDate chgDate = new ChgDate();
        DepreFromDate = chgDate.toFormat(DepreFromDate);

        if (DepreFromDate == null || DepreFromDate.length() == 0) {
            this.DepreFromDate = "";
        } else {
            this.DepreFromDate = DepreFromDate.trim().substring(0, 10);
        }

    }

    public String getDepreFromDate() {
        return Str.rightTrim(DepreFromDate);
    }

    /**
     * Same steps as setDepreFromDate: an empty string for a null or empty formatted value,
     * otherwise the first ten characters of the trimmed result.
     */
    public void setDepToDate(String DepToDate) {
        ChgDate chgDate = new ChgDate();
        DepToDate = chgDate.toFormat(DepToDate);

        if (DepToDate == null || DepToDate.length() == 0) {
            this.DepToDate = "";
        } else {
            this.DepToDate = DepToDate.trim().substring(0, 10);
        }

    }

    public String getDepToDate() {
        return Str.rightTrim(DepToDate);
    }

    public void setDepreFlag(String DepreFlag) {
        this.DepreFlag = Str.rightTrim(DepreFlag);
    }

    public String getDepreFlag() {
        return Str.rightTrim(DepreFlag);
    }

    public void setInitFlag(String InitFlag) {
        this.InitFlag = Str.rightTrim(InitFlag);
    }

    public String getInitFlag() {
        return Str.rightTrim(InitFlag);
    }

    public void setRemark(String Remark) {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark() {
        return Str.rightTrim(Remark);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Quantity is kept as text and is not checked against UseAmount or any other field.
     */
    public void setQuantity(String Quantity) {
        this.Quantity = Str.rightTrim(Quantity);
    }

    public String getQuantity() {
        return Str.rightTrim(Quantity);
    }

    public void setCurrentCode(String CurrentCode) {
        this.CurrentCode = Str.rightTrim(CurrentCode);
    }

    public String getCurrentCode() {
        return Str.rightTrim(CurrentCode);
    }

    /**
     * Returns the field exactly as stored, with no Str.rightTrim, so null and trailing spaces
     * survive a round trip.
     */
    public String getChargeType() {
        return ChargeType;
    }

    /**
     * Stores the argument unchanged. ChargeType can change only here and in setSchema.
     */
    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    /**
     * Like getChargeType, this skips Str.rightTrim and can return null if null was set.
     */
    public String getAssetPropType() {
        return assetPropType;
    }

    public void setAssetPropType(String assetPropType) {
        this.assetPropType = assetPropType;
    }

    /**
     * Copies every field from iSchema by calling its getters and assigning straight to this
     * object's fields, so this object's setters are bypassed. A null iSchema throws
     * NullPointerException at the first getter call, before any field changes. A new field needs
     * its own line here, or a copy keeps this object's old value for it.
     */
    public void setSchema(AccAssetInfoSchema iSchema) {
        this.CodeType = iSchema.getCodeType();
        this.AssetType = iSchema.getAssetType();
        this.AssetCode = iSchema.getAssetCode();
        this.AssetName = iSchema.getAssetName();
        this.MetricName = iSchema.getMetricName();
        this.Manufactor = iSchema.getManufactor();
        this.Specification = iSchema.getSpecification();
        this.SerialNumber = iSchema.getSerialNumber();
        // Date values are copied as the source's getter returns them, with no second ChgDate pass
        // or ten-character cut.
        this.ProduceDate = iSchema.getProduceDate();
        this.VerifyDate = iSchema.getVerifyDate();
        this.UseStartDate = iSchema.getUseStartDate();
        this.BranchCode = iSchema.getBranchCode();
        this.UnitCode = iSchema.getUnitCode();
        this.SourceFlag = iSchema.getSourceFlag();
        this.DepreciateUnit = iSchema.getDepreciateUnit();
        this.PayWay = iSchema.getPayWay();
        this.CheckNo = iSchema.getCheckNo();
        this.AccountCode = iSchema.getAccountCode();
        this.AuxNumber = iSchema.getAuxNumber();
        this.AssetOriginValue = iSchema.getAssetOriginValue();
        this.AssetNetValue = iSchema.getAssetNetValue();
        this.UseAmount = iSchema.getUseAmount();
        this.RemainsRate = iSchema.getRemainsRate();
        this.RemainsValue = iSchema.getRemainsValue();
        this.PredictClearFee = iSchema.getPredictClearFee();
        this.FormulaCode = iSchema.getFormulaCode();
        this.InitDepreAmount = iSchema.getInitDepreAmount();
        this.InitDepreMoney = iSchema.getInitDepreMoney();
        this.OperatorBranch = iSchema.getOperatorBranch();
        this.OperatorCode = iSchema.getOperatorCode();
        this.HandleDate = iSchema.getHandleDate();
        this.EndDepreAmount = iSchema.getEndDepreAmount();
        this.EndDepreMoney = iSchema.getEndDepreMoney();
        this.ClearYearMonth = iSchema.getClearYearMonth();
        this.ClearCode = iSchema.getClearCode();
        this.ClearFee = iSchema.getClearFee();
        this.ClearReason = iSchema.getClearReason();
        this.ClearDate = iSchema.getClearDate();
        this.ClearOperatorBranc = iSchema.getClearOperatorBranc();
        this.ClearOperatorCode = iSchema.getClearOperatorCode();
        this.UseFlag = iSchema.getUseFlag();
        this.RawVoucherNo = iSchema.getRawVoucherNo();
        this.CenterCode = iSchema.getCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.VoucherFlag = iSchema.getVoucherFlag();
        this.DepreFromDate = iSchema.getDepreFromDate();
        this.DepToDate = iSchema.getDepToDate();
        this.DepreFlag = iSchema.getDepreFlag();
        this.InitFlag = iSchema.getInitFlag();
        this.Remark = iSchema.getRemark();
        this.Flag = iSchema.getFlag();
        this.Quantity = iSchema.getQuantity();
        this.CurrentCode = iSchema.getCurrentCode();
        // These two come through plain getters, so a null or untrimmed source value is copied
        // unchanged.
        this.ChargeType = iSchema.getChargeType();
        this.assetPropType = iSchema.getAssetPropType();
    }
}
