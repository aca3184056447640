/*
 * Carries one asset record as fifty-four String fields, each starting as an empty string, so the
 * record can be filled field by field and handled or serialized as one object. Forty-six setters
 * and their getters pass values through Str.rightTrim both when storing and when reading. Seven
 * date setters instead normalize input with a fresh ChgDate, keep its first ten characters, and
 * store an empty string when nothing usable comes back. CurrentCode is the one field stored and
 * returned exactly as given. setSchema copies every field from another instance by reading its
 * getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Every field is a String, which Java serialization writes directly with no custom hooks.
 */
public class AccAssetBakSchema implements Serializable
{
    /**
     * Fixed at 1L, so Java serialization does not derive the version from the class shape;
     * changing it makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Fields default to an empty string rather than null, so a getter called before its setter
     * hands Str.rightTrim an empty string.
     */
    private String CodeType = "";
    private String AssetType = "";
    private String AssetCode = "";
    private String AssetName = "";
    private String MetricName = "";
    private String Manufactor = "";
    private String Specification = "";
    private String SerialNumber = "";
    /**
     * The setter leaves either an empty string or exactly ten characters taken from the
     * ChgDate.toFormat output.
     */
    private String ProduceDate = "";//YYYY-MM-DD
    private String VerifyDate = "";//YYYY-MM-DD
    private String UseStartDate = "";//YYYY-MM-DD
    private String BranchCode = "";
    private String UnitCode = "";
    private String SourceFlag = "";
    private String DepreciateUnit = "";
    private String PayWay = "";
    private String CheckNo = "";
    private String AccountCode = "";
    private String AuxNumber = "";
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
    private String HandleDate = "";//YYYY-MM-DD
    private String EndDepreAmount = "";
    private String EndDepreMoney = "";
    /**
     * Although it names a period, this field takes the plain right-trim path and is never passed
     * through ChgDate, so no ten-character cut applies.
     */
    private String ClearYearMonth = "";
    private String ClearCode = "";
    private String ClearFee = "";
    private String ClearReason = "";
    /**
     * Handled like the fields marked YYYY-MM-DD: setClearDate formats it with ChgDate and keeps
     * ten characters.
     */
    private String ClearDate = "";
    private String ClearOperatorBranc = "";
    private String ClearOperatorCode = "";
    private String UseFlag = "";
    private String RawVoucherNo = "";
    private String CenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String VoucherFlag = "";
    private String DepreFromDate = "";//YYYY-MM-DD
    private String DepToDate = "";//YYYY-MM-DD
    private String DepreFlag = "";
    private String InitFlag = "";
    private String Remark = "";
    private String Flag = "";
    private String ChangeCode = "";
    /**
     * Unlike every other field, this one is set and read without Str.rightTrim, so trailing blanks
     * or a null given to setCurrentCode survive, and setSchema copies them unchanged.
     */
    private String CurrentCode = "";

    
    /**
     * Leaves every field at its empty-string default; no constructor takes values.
     */
    public AccAssetBakSchema()
    {

    }

    /**
     * Each plain setter stores Str.rightTrim of its argument, and the matching getter applies
     * Str.rightTrim again on read, so a value comes back trimmed whichever path filled the field.
     */
    public void setCodeType(String CodeType)
    {
        this.CodeType = Str.rightTrim(CodeType);
    }

    public String getCodeType()
    {
        return Str.rightTrim(CodeType);
    }

    public void setAssetType(String AssetType)
    {
        this.AssetType = Str.rightTrim(AssetType);
    }

    public String getAssetType()
    {
        return Str.rightTrim(AssetType);
    }
    
    public void setAssetCode(String AssetCode)
    {
        this.AssetCode = Str.rightTrim(AssetCode);
    }

    public String getAssetCode()
    {
        return Str.rightTrim(AssetCode);
    }

    public void setAssetName(String AssetName)
    {
        this.AssetName = Str.rightTrim(AssetName);
    }

    public String getAssetName()
    {
        return Str.rightTrim(AssetName);
    }

    public void setMetricName(String MetricName)
    {
        this.MetricName = Str.rightTrim(MetricName);
    }

    public String getMetricName()
    {
        return Str.rightTrim(MetricName);
    }

    public void setManufactor(String Manufactor)
    {
        this.Manufactor = Str.rightTrim(Manufactor);
    }

    public String getManufactor()
    {
        return Str.rightTrim(Manufactor);
    }

    public void setSpecification(String Specification)
    {
        this.Specification = Str.rightTrim(Specification);
    }

    public String getSpecification()
    {
        return Str.rightTrim(Specification);
    }

    public void setSerialNumber(String SerialNumber)
    {
        this.SerialNumber = Str.rightTrim(SerialNumber);
    }

    public String getSerialNumber()
    {
        return Str.rightTrim(SerialNumber);
    }
    
    /**
     * In the date setters, the argument is first replaced by the result of ChgDate.toFormat. That
     * result, not the caller's raw string, decides between storing ten characters and storing an
     * empty string.
     */
    public void setProduceDate(String ProduceDate)
    {
        // A new ChgDate is created on every call rather than kept in a field, so the schema holds
        // only String state.
        ChgDate chgdate = new ChgDate();
        
        ProduceDate = chgdate.toFormat(ProduceDate);
        // A null or empty result from toFormat stores an empty string, so this setter never leaves
        // the field null.
        if (ProduceDate != null && ProduceDate.length() != 0)
        {
            // Whitespace is trimmed before the cut, then substring keeps indices 0 to 9. A
            // formatted value of nineteen characters keeps only its first ten, and a trimmed value
            // shorter than ten characters throws StringIndexOutOfBoundsException.
            this.ProduceDate = ProduceDate.trim().substring(0, 10);
        }
        else
            this.ProduceDate = "";
    }

    /**
     * The stored value is already trimmed and cut, so this right-trim only changes it when
     * trailing spaces remain within the first ten characters.
     */
    public String getProduceDate()
    {
        return Str.rightTrim(ProduceDate);
    }
    
    public void setVerifyDate(String VerifyDate)
    {
        ChgDate chgdate = new ChgDate();
        
        // The parameter is reassigned here, so the checks below see only the formatted value,
        // never the caller's input.
        VerifyDate = chgdate.toFormat(VerifyDate);
        if (VerifyDate != null && VerifyDate.length() != 0)
        {
            this.VerifyDate = VerifyDate.trim().substring(0, 10);
        }
        else
            this.VerifyDate = "";
    }

    public String getVerifyDate()
    {
        return Str.rightTrim(VerifyDate);
    }
    
    /**
     * Whether a null argument ends as an empty string depends on what ChgDate.toFormat returns for
     * null, because only its result is checked.
     */
    public void setUseStartDate(String UseStartDate)
    {
        ChgDate chgdate = new ChgDate();
        
        UseStartDate = chgdate.toFormat(UseStartDate);
        if (UseStartDate != null && UseStartDate.length() != 0)
        {
            this.UseStartDate = UseStartDate.trim().substring(0, 10);
        }
        else
            this.UseStartDate = "";
    }

    public String getUseStartDate()
    {
        return Str.rightTrim(UseStartDate);
    }

    public void setBranchCode(String BranchCode)
    {
        this.BranchCode = Str.rightTrim(BranchCode);
    }

    public String getBranchCode()
    {
        return Str.rightTrim(BranchCode);
    }

    public void setUnitCode(String UnitCode)
    {
        this.UnitCode = Str.rightTrim(UnitCode);
    }

    public String getUnitCode()
    {
        return Str.rightTrim(UnitCode);
    }

    public void setSourceFlag(String SourceFlag)
    {
        this.SourceFlag = Str.rightTrim(SourceFlag);
    }

    public String getSourceFlag()
    {
        return Str.rightTrim(SourceFlag);
    }

    public void setDepreciateUnit(String DepreciateUnit)
    {
        this.DepreciateUnit = Str.rightTrim(DepreciateUnit);
    }

    public String getDepreciateUnit()
    {
        return Str.rightTrim(DepreciateUnit);
    }

    public void setPayWay(String PayWay)
    {
        this.PayWay = Str.rightTrim(PayWay);
    }

    public String getPayWay()
    {
        return Str.rightTrim(PayWay);
    }

    public void setCheckNo(String CheckNo)
    {
        this.CheckNo = Str.rightTrim(CheckNo);
    }

    public String getCheckNo()
    {
        return Str.rightTrim(CheckNo);
    }

    public void setAccountCode(String AccountCode)
    {
        this.AccountCode = Str.rightTrim(AccountCode);
    }

    public String getAccountCode()
    {
        return Str.rightTrim(AccountCode);
    }
    public void setAuxNumber(String AuxNumber)
    {
        this.AuxNumber = Str.rightTrim(AuxNumber);
    }

    public String getAuxNumber()
    {
        return Str.rightTrim(AuxNumber);
    }

    /**
     * Monetary and rate fields such as this one are kept as strings with no parsing or range
     * check, so any text, including non-numeric text, is stored after right-trimming.
     */
    public void setAssetOriginValue(String AssetOriginValue)
    {
        this.AssetOriginValue = Str.rightTrim(AssetOriginValue);
    }

    public String getAssetOriginValue()
    {
        return Str.rightTrim(AssetOriginValue);
    }

    public void setAssetNetValue(String AssetNetValue)
    {
        this.AssetNetValue = Str.rightTrim(AssetNetValue);
    }

    public String getAssetNetValue()
    {
        return Str.rightTrim(AssetNetValue);
    }

    public void setUseAmount(String UseAmount)
    {
        this.UseAmount = Str.rightTrim(UseAmount);
    }

    public String getUseAmount()
    {
        return Str.rightTrim(UseAmount);
    }

    public void setRemainsRate(String RemainsRate)
    {
        this.RemainsRate = Str.rightTrim(RemainsRate);
    }

    public String getRemainsRate()
    {
        return Str.rightTrim(RemainsRate);
    }

    public void setRemainsValue(String RemainsValue)
    {
        this.RemainsValue = Str.rightTrim(RemainsValue);
    }

    public String getRemainsValue()
    {
        return Str.rightTrim(RemainsValue);
    }

    public void setPredictClearFee(String PredictClearFee)
    {
        this.PredictClearFee = Str.rightTrim(PredictClearFee);
    }

    public String getPredictClearFee()
    {
        return Str.rightTrim(PredictClearFee);
    }

    public void setFormulaCode(String FormulaCode)
    {
        this.FormulaCode = Str.rightTrim(FormulaCode);
    }

    public String getFormulaCode()
    {
        return Str.rightTrim(FormulaCode);
    }

    public void setInitDepreAmount(String InitDepreAmount)
    {
        this.InitDepreAmount = Str.rightTrim(InitDepreAmount);
    }

    public String getInitDepreAmount()
    {
        return Str.rightTrim(InitDepreAmount);
    }

    public void setInitDepreMoney(String InitDepreMoney)
    {
        this.InitDepreMoney = Str.rightTrim(InitDepreMoney);
    }

    public String getInitDepreMoney()
    {
        return Str.rightTrim(InitDepreMoney);
    }

    public void setOperatorBranch(String OperatorBranch)
    {
        this.OperatorBranch = Str.rightTrim(OperatorBranch);
    }

    public String getOperatorBranch()
    {
        return Str.rightTrim(OperatorBranch);
    }

    public void setOperatorCode(String OperatorCode)
    {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode()
    {
        return Str.rightTrim(OperatorCode);
    }

    /**
     * HandleDate follows the same date steps: the trimmed formatted value must have at least ten
     * characters, and only those ten are kept.
     */
    public void setHandleDate(String HandleDate)
    {
        ChgDate chgdate = new ChgDate();
        
        HandleDate = chgdate.toFormat(HandleDate);
        if (HandleDate != null && HandleDate.length() != 0)
        {
            this.HandleDate = HandleDate.trim().substring(0, 10);
        }
        else
            this.HandleDate = "";
    }

    public String getHandleDate()
    {
        return Str.rightTrim(HandleDate);
    }

    public void setEndDepreAmount(String EndDepreAmount)
    {
        this.EndDepreAmount = Str.rightTrim(EndDepreAmount);
    }

    public String getEndDepreAmount()
    {
        return Str.rightTrim(EndDepreAmount);
    }

    public void setEndDepreMoney(String EndDepreMoney)
    {
        this.EndDepreMoney = Str.rightTrim(EndDepreMoney);
    }

    public String getEndDepreMoney()
    {
        return Str.rightTrim(EndDepreMoney);
    }

    public void setClearYearMonth(String ClearYearMonth)
    {
        this.ClearYearMonth = Str.rightTrim(ClearYearMonth);
    }

    public String getClearYearMonth()
    {
        return Str.rightTrim(ClearYearMonth);
    }

    public void setClearCode(String ClearCode)
    {
        this.ClearCode = Str.rightTrim(ClearCode);
    }

    public String getClearCode()
    {
        return Str.rightTrim(ClearCode);
    }

    public void setClearFee(String ClearFee)
    {
        this.ClearFee = Str.rightTrim(ClearFee);
    }

    public String getClearFee()
    {
        return Str.rightTrim(ClearFee);
    }

    public void setClearReason(String ClearReason)
    {
        this.ClearReason = Str.rightTrim(ClearReason);
    }

    public String getClearReason()
    {
        return Str.rightTrim(ClearReason);
    }

    public void setClearDate(String ClearDate)
    {
        ChgDate chgdate = new ChgDate();
        
        ClearDate = chgdate.toFormat(ClearDate);
        if (ClearDate != null && ClearDate.length() != 0)
        {
            this.ClearDate = ClearDate.trim().substring(0, 10);
        }
        else
            this.ClearDate = "";
    }

    public String getClearDate()
    {
        return Str.rightTrim(ClearDate);
    }

    public void setClearOperatorBranc(String ClearOperatorBranc)
    {
        this.ClearOperatorBranc = Str.rightTrim(ClearOperatorBranc);
    }

    public String getClearOperatorBranc()
    {
        return Str.rightTrim(ClearOperatorBranc);
    }

    public void setClearOperatorCode(String ClearOperatorCode)
    {
        this.ClearOperatorCode = Str.rightTrim(ClearOperatorCode);
    }

    public String getClearOperatorCode()
    {
        return Str.rightTrim(ClearOperatorCode);
    }

    public void setUseFlag(String UseFlag)
    {
        this.UseFlag = Str.rightTrim(UseFlag);
    }

    public String getUseFlag()
    {
        return Str.rightTrim(UseFlag);
    }

    public void setRawVoucherNo(String RawVoucherNo)
    {
        this.RawVoucherNo = Str.rightTrim(RawVoucherNo);
    }

    public String getRawVoucherNo()
    {
        return Str.rightTrim(RawVoucherNo);
    }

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

    public void setVoucherFlag(String VoucherFlag)
    {
        this.VoucherFlag = Str.rightTrim(VoucherFlag);
    }

    public String getVoucherFlag()
    {
        return Str.rightTrim(VoucherFlag);
    }

    public void setDepreFromDate(String DepreFromDate)
    {
        ChgDate chgdate = new ChgDate();
        
        DepreFromDate = chgdate.toFormat(DepreFromDate);
        if (DepreFromDate != null && DepreFromDate.length() != 0)
        {
            this.DepreFromDate = DepreFromDate.trim().substring(0, 10);
        }
        else
            this.DepreFromDate = "";
    }

    public String getDepreFromDate()
    {
        return Str.rightTrim(DepreFromDate);
    }
    
    /**
     * DepreFromDate and DepToDate are normalized independently; neither setter compares them, so
     * nothing here keeps the start before the end.
     */
    public void setDepToDate(String DepToDate)
    {
        ChgDate chgdate = new ChgDate();
        
        DepToDate = chgdate.toFormat(DepToDate);
        if (DepToDate != null && DepToDate.length() != 0)
        {
            this.DepToDate = DepToDate.trim().substring(0, 10);
        }
        else
            this.DepToDate = "";
    }

    public String getDepToDate()
    {
        return Str.rightTrim(DepToDate);
    }

    public void setDepreFlag(String DepreFlag)
    {
        this.DepreFlag = Str.rightTrim(DepreFlag);
    }

    public String getDepreFlag()
    {
        return Str.rightTrim(DepreFlag);
    }

    public void setInitFlag(String InitFlag)
    {
        this.InitFlag = Str.rightTrim(InitFlag);
    }

    public String getInitFlag()
    {
        return Str.rightTrim(InitFlag);
    }
    
    public void setRemark(String Remark)
    {
        this.Remark = Str.rightTrim(Remark);
    }

    public String getRemark()
    {
        return Str.rightTrim(Remark);
    }   
    
    public void setFlag(String Flag)
    {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag()
    {
        return Str.rightTrim(Flag);
    }   
    
    public void setChangeCode(String ChangeCode)
    {
        this.ChangeCode = Str.rightTrim(ChangeCode);
    }

    public String getChangeCode()
    {
        return Str.rightTrim(ChangeCode);
    }
    
    /**
     * Returns the field as stored, with no Str.rightTrim, unlike the other getters.
     */
    public String getCurrentCode() {
        return CurrentCode;
    }

    /**
     * Stores the argument unchanged, so a null stored here makes getCurrentCode return null.
     */
    public void setCurrentCode(String CurrentCode) {
        this.CurrentCode = CurrentCode;
    }
    
    /**
     * Assigns each field directly from the matching getter of iSchema, bypassing this object's
     * setters, so date values are not reformatted by ChgDate a second time. Strings are immutable,
     * so the two objects stay independent after the copy. A null iSchema throws
     * NullPointerException at the first getter call.
     */
    public void setSchema(AccAssetBakSchema iSchema)
    {
        // Assignment order follows the field declarations; no assignment reads another field of
        // this object, so the order does not affect the result.
        this.CodeType=iSchema.getCodeType();
        this.AssetType =iSchema.getAssetType();
        this.AssetCode=iSchema.getAssetCode();
        this.AssetName=iSchema.getAssetName();
        this.MetricName=iSchema.getMetricName();
        this.Manufactor=iSchema.getManufactor();
        this.Specification =iSchema.getSpecification();
        this.SerialNumber = iSchema.getSerialNumber();
        // getProduceDate yields the right-trimmed ten-character value, or an empty string, already
        // stored in iSchema, and this object keeps it as is.
        this.ProduceDate = iSchema.getProduceDate();
        this.VerifyDate =iSchema.getVerifyDate();
        this.UseStartDate = iSchema.getUseStartDate();
        this.BranchCode = iSchema.getBranchCode();
        this.UnitCode = iSchema.getUnitCode();
        this.SourceFlag = iSchema.getSourceFlag();
        this.DepreciateUnit=iSchema.getDepreciateUnit();
        this.PayWay = iSchema.getPayWay();
        this.CheckNo = iSchema.getCheckNo();
        this.AccountCode= iSchema.getAccountCode();
        this.AuxNumber= iSchema.getAuxNumber();
        this.AssetOriginValue = iSchema.getAssetOriginValue();
        this.AssetNetValue = iSchema.getAssetNetValue();
        this.UseAmount = iSchema.getUseAmount();
        this.RemainsRate = iSchema.getRemainsRate();
        this.RemainsValue = iSchema.getRemainsValue();
        this.PredictClearFee = iSchema.getPredictClearFee();
        this.FormulaCode = iSchema.getFormulaCode();
        this.InitDepreAmount=iSchema.getInitDepreAmount();
        this.InitDepreMoney=iSchema.getInitDepreMoney();
        this.OperatorBranch=iSchema.getOperatorBranch();
        this.OperatorCode=iSchema.getOperatorCode();
        this.HandleDate= iSchema.getHandleDate();
        this.EndDepreAmount = iSchema.getEndDepreAmount();
        this.EndDepreMoney = iSchema.getEndDepreMoney();
        this.ClearYearMonth=iSchema.getClearYearMonth();
        this.ClearCode=iSchema.getClearCode();
        this.ClearFee = iSchema.getClearFee();
        this.ClearReason = iSchema.getClearReason();
        this.ClearDate = iSchema.getClearDate();
        this.ClearOperatorBranc=iSchema.getClearOperatorBranc();
        this.ClearOperatorCode=iSchema.getClearOperatorCode();
        this.UseFlag = iSchema.getUseFlag();
        this.RawVoucherNo = iSchema.getRawVoucherNo();
        this.CenterCode = iSchema.getCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode=iSchema.getAccBookCode();
        this.VoucherFlag=iSchema.getVoucherFlag();
        this.DepreFromDate = iSchema.getDepreFromDate();
        this.DepToDate= iSchema.getDepToDate();
        this.DepreFlag=iSchema.getDepreFlag();
        this.InitFlag = iSchema.getInitFlag();
        this.Remark = iSchema.getRemark();
        this.Flag = iSchema.getFlag();
        this.ChangeCode = iSchema.getChangeCode();
        // CurrentCode is the only field copied raw, so a null or untrimmed value in iSchema
        // carries over unchanged.
        this.CurrentCode = iSchema.getCurrentCode();
    }    
}
