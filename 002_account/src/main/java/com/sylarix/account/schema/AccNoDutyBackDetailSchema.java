package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccNoDutyBackDetailSchema
    implements Serializable {

    private String PolicyNo = "";
    private String EndorseNo = "";
    private String ClassCode = "";
    private String RiskCode = "";
    private String CertiType = "";
    private String DrawWay = "";
    private String StartDate = "";
    /**
     * setStartDate keeps at most ten characters of the formatted input, so anything after them is
     * lost. StartHour is stored on its own, and nothing here checks it against the date.
     */
    private String StartHour = "";
    private String EndDate = "";
    private String EndHour = "";
    private String CurrencySource = "";
    /**
     * ExchRate, CurrencySource and CurrencyDest are held as text only; no value in this class is
     * converted or multiplied by the rate.
     */
    private String ExchRate = "";
    private String CurrencyDest = "";
    private String DailyPremium = "";
    /**
     * BackedSumDays, NoDutyDays and CurrentDayCount are strings, so comparing them as text orders
     * "100" before "99"; parse them before any day arithmetic.
     */
    private String BackedSumDays = "";
    private String NoDutyDays = "";
    private String CurrentDayCount = "";
    private String CenterCode = "";
    private String BranchCode = "";
    private String YearMonth = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String OperatorCode = "";
    private String OperateDate = "";
    private String ComCode = "";
    private String MakeCom = "";
    private String BackFlag = "";
    private String Flag = "";



    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }
    public String getPolicyNo() {
        return Str.rightTrim(this.PolicyNo);
    }
    public void setEndorseNo(String EndorseNo) {
        this.EndorseNo = Str.rightTrim(EndorseNo);
    }
    public String getEndorseNo() {
        return Str.rightTrim(this.EndorseNo);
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
    public void setCertiType(String CertiType) {
        this.CertiType = Str.rightTrim(CertiType);
    }
    public String getCertiType() {
        return Str.rightTrim(this.CertiType);
    }
    public void setDrawWay(String DrawWay) {
        this.DrawWay = Str.rightTrim(DrawWay);
    }
    public String getDrawWay() {
        return Str.rightTrim(this.DrawWay);
    }
    /**
     * The result of ChgDate.toFormat replaces the argument, and null or empty output stores "".
     * Otherwise the trimmed result's first ten characters are kept. That result needs at least ten
     * characters after trimming, or substring throws StringIndexOutOfBoundsException.
     */
    public void setStartDate(String StartDate) {
        ChgDate tChgDate = new ChgDate();
        StartDate = tChgDate.toFormat(StartDate);
        if (StartDate != null && StartDate.length() != 0) {
            this.StartDate = StartDate.trim().substring(0,10);
        } else
            this.StartDate = "";
    }
    /**
     * Returns the stored cut value through Str.rightTrim, without another ChgDate pass.
     */
    public String getStartDate() {
        return Str.rightTrim(this.StartDate);
    }
    public void setStartHour(String StartHour) {
        this.StartHour = Str.rightTrim(StartHour);
    }
    public String getStartHour() {
        return Str.rightTrim(this.StartHour);
    }
    /**
     * Uses the same steps as setStartDate. Nothing here checks that EndDate falls on or after
     * StartDate.
     */
    public void setEndDate(String EndDate) {
        ChgDate tChgDate = new ChgDate();
        EndDate = tChgDate.toFormat(EndDate);
        if (EndDate != null && EndDate.length() != 0) {
            this.EndDate = EndDate.trim().substring(0,10);
        } else
            this.EndDate = "";
    }
    public String getEndDate() {
        return Str.rightTrim(this.EndDate);
    }
    public void setEndHour(String EndHour) {
        this.EndHour = Str.rightTrim(EndHour);
    }
    public String getEndHour() {
        return Str.rightTrim(this.EndHour);
    }
    public void setCurrencySource(String CurrencySource) {
        this.CurrencySource = Str.rightTrim(CurrencySource);
    }
    public String getCurrencySource() {
        return Str.rightTrim(this.CurrencySource);
    }
    public void setExchRate(String ExchRate) {
        this.ExchRate = Str.rightTrim(ExchRate);
    }
    public String getExchRate() {
        return Str.rightTrim(this.ExchRate);
    }
    public void setCurrencyDest(String CurrencyDest) {
        this.CurrencyDest = Str.rightTrim(CurrencyDest);
    }
    public String getCurrencyDest() {
        return Str.rightTrim(this.CurrencyDest);
    }
    public void setDailyPremium(String DailyPremium) {
        this.DailyPremium = Str.rightTrim(DailyPremium);
    }
    public String getDailyPremium() {
        return Str.rightTrim(this.DailyPremium);
    }
    public void setBackedSumDays(String BackedSumDays) {
        this.BackedSumDays = Str.rightTrim(BackedSumDays);
    }
    public String getBackedSumDays() {
        return Str.rightTrim(this.BackedSumDays);
    }
    public void setNoDutyDays(String NoDutyDays) {
        this.NoDutyDays = Str.rightTrim(NoDutyDays);
    }
    public String getNoDutyDays() {
        return Str.rightTrim(this.NoDutyDays);
    }
    public void setCurrentDayCount(String CurrentDayCount) {
        this.CurrentDayCount = Str.rightTrim(CurrentDayCount);
    }
    public String getCurrentDayCount() {
        return Str.rightTrim(this.CurrentDayCount);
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
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }
    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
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
    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }
    public String getOperatorCode() {
        return Str.rightTrim(this.OperatorCode);
    }
    /**
     * Uses the same ChgDate reformat and ten-character cut as setStartDate, and null or empty
     * formatter output clears the field.
     */
    public void setOperateDate(String OperateDate) {
        ChgDate tChgDate = new ChgDate();
        OperateDate = tChgDate.toFormat(OperateDate);
        if (OperateDate != null && OperateDate.length() != 0) {
            this.OperateDate = OperateDate.trim().substring(0,10);
        } else
            this.OperateDate = "";
    }
    public String getOperateDate() {
        return Str.rightTrim(this.OperateDate);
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
    /**
     * BackFlag and Flag are independent strings. Setting one never changes the other, and neither
     * is limited to a fixed set of codes here.
     */
    public void setBackFlag(String BackFlag) {
        this.BackFlag = Str.rightTrim(BackFlag);
    }
    public String getBackFlag() {
        return Str.rightTrim(this.BackFlag);
    }
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }
    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 使用另外一个 AccNoDutyBackDetailSchema 对象给 Schema 赋值
    * @param: aAccNoDutyBackDetailSchema AccNoDutyBackDetailSchema
    **/
    public void setSchema(AccNoDutyBackDetailSchema aAccNoDutyBackDetailSchema) {
        // Values are read through the source's getters but written straight into the fields. So
        // StartDate, EndDate and OperateDate keep the source's already cut text, without another
        // ChgDate pass. A null source throws NullPointerException here, with nothing changed. The
        // order of the assignments follows the field declarations and does not affect the result,
        // since no field depends on another.
        this.PolicyNo = aAccNoDutyBackDetailSchema.getPolicyNo();
        this.EndorseNo = aAccNoDutyBackDetailSchema.getEndorseNo();
        this.ClassCode = aAccNoDutyBackDetailSchema.getClassCode();
        this.RiskCode = aAccNoDutyBackDetailSchema.getRiskCode();
        this.CertiType = aAccNoDutyBackDetailSchema.getCertiType();
        this.DrawWay = aAccNoDutyBackDetailSchema.getDrawWay();
        this.StartDate = aAccNoDutyBackDetailSchema.getStartDate();
        this.StartHour = aAccNoDutyBackDetailSchema.getStartHour();
        this.EndDate = aAccNoDutyBackDetailSchema.getEndDate();
        this.EndHour = aAccNoDutyBackDetailSchema.getEndHour();
        this.CurrencySource = aAccNoDutyBackDetailSchema.getCurrencySource();
        this.ExchRate = aAccNoDutyBackDetailSchema.getExchRate();
        this.CurrencyDest = aAccNoDutyBackDetailSchema.getCurrencyDest();
        this.DailyPremium = aAccNoDutyBackDetailSchema.getDailyPremium();
        this.BackedSumDays = aAccNoDutyBackDetailSchema.getBackedSumDays();
        this.NoDutyDays = aAccNoDutyBackDetailSchema.getNoDutyDays();
        this.CurrentDayCount = aAccNoDutyBackDetailSchema.getCurrentDayCount();
        this.CenterCode = aAccNoDutyBackDetailSchema.getCenterCode();
        this.BranchCode = aAccNoDutyBackDetailSchema.getBranchCode();
        this.YearMonth = aAccNoDutyBackDetailSchema.getYearMonth();
        this.AccBookType = aAccNoDutyBackDetailSchema.getAccBookType();
        this.AccBookCode = aAccNoDutyBackDetailSchema.getAccBookCode();
        this.OperatorCode = aAccNoDutyBackDetailSchema.getOperatorCode();
        this.OperateDate = aAccNoDutyBackDetailSchema.getOperateDate();
        this.ComCode = aAccNoDutyBackDetailSchema.getComCode();
        this.MakeCom = aAccNoDutyBackDetailSchema.getMakeCom();
        this.BackFlag = aAccNoDutyBackDetailSchema.getBackFlag();
        this.Flag = aAccNoDutyBackDetailSchema.getFlag();
    }

}
