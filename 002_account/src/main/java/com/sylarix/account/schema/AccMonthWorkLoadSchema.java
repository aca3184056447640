package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccMonthWorkLoadSchema
    implements Serializable {

    private String CodeType = "";
    private String AssetType = "";
    private String AssetCode = "";
    private String YearMonth = "";
    /**
     * MonthWorkLoad and TotalWorkLoad are plain strings. Nothing here parses them or checks that
     * the total is at least the monthly figure, so inputs such as "12.5" or "" are stored as
     * Str.rightTrim returns them.
     */
    private String MonthWorkLoad = "";
    private String TotalWorkLoad = "";
    private String OperatorBranch = "";
    private String OperatorCode = "";
    private String HandleDate = "";
    private String Flag = "";



    public void setCodeType(String CodeType) {
        this.CodeType = Str.rightTrim(CodeType);
    }
    public String getCodeType() {
        return Str.rightTrim(this.CodeType);
    }
    public void setAssetType(String AssetType) {
        this.AssetType = Str.rightTrim(AssetType);
    }
    public String getAssetType() {
        return Str.rightTrim(this.AssetType);
    }
    public void setAssetCode(String AssetCode) {
        this.AssetCode = Str.rightTrim(AssetCode);
    }
    public String getAssetCode() {
        return Str.rightTrim(this.AssetCode);
    }
    public void setYearMonth(String YearMonth) {
        this.YearMonth = Str.rightTrim(YearMonth);
    }
    public String getYearMonth() {
        return Str.rightTrim(this.YearMonth);
    }
    public void setMonthWorkLoad(String MonthWorkLoad) {
        this.MonthWorkLoad = Str.rightTrim(MonthWorkLoad);
    }
    public String getMonthWorkLoad() {
        return Str.rightTrim(this.MonthWorkLoad);
    }
    public void setTotalWorkLoad(String TotalWorkLoad) {
        this.TotalWorkLoad = Str.rightTrim(TotalWorkLoad);
    }
    public String getTotalWorkLoad() {
        return Str.rightTrim(this.TotalWorkLoad);
    }
    public void setOperatorBranch(String OperatorBranch) {
        this.OperatorBranch = Str.rightTrim(OperatorBranch);
    }
    public String getOperatorBranch() {
        return Str.rightTrim(this.OperatorBranch);
    }
    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }
    public String getOperatorCode() {
        return Str.rightTrim(this.OperatorCode);
    }
    /**
     * The argument is replaced by the result of ChgDate.toFormat, and null or empty output clears
     * the field to "". Any other output is trimmed and cut to its first ten characters, which
     * requires at least ten characters after trimming or substring throws
     * StringIndexOutOfBoundsException.
     */
    public void setHandleDate(String HandleDate) {
        ChgDate tChgDate = new ChgDate();
        HandleDate = tChgDate.toFormat(HandleDate);
        if (HandleDate != null && HandleDate.length() != 0) {
            this.HandleDate = HandleDate.trim().substring(0,10);
        } else
            this.HandleDate = "";
    }
    /**
     * Reads the already cut value; no date formatting is applied again.
     */
    public String getHandleDate() {
        return Str.rightTrim(this.HandleDate);
    }
    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }
    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
    * 使用另外一个 AccMonthWorkLoadSchema 对象给 Schema 赋值
    * @param: aAccMonthWorkLoadSchema AccMonthWorkLoadSchema
    **/
    public void setSchema(AccMonthWorkLoadSchema aAccMonthWorkLoadSchema) {
        this.CodeType = aAccMonthWorkLoadSchema.getCodeType();
        this.AssetType = aAccMonthWorkLoadSchema.getAssetType();
        this.AssetCode = aAccMonthWorkLoadSchema.getAssetCode();
        this.YearMonth = aAccMonthWorkLoadSchema.getYearMonth();
        this.MonthWorkLoad = aAccMonthWorkLoadSchema.getMonthWorkLoad();
        this.TotalWorkLoad = aAccMonthWorkLoadSchema.getTotalWorkLoad();
        this.OperatorBranch = aAccMonthWorkLoadSchema.getOperatorBranch();
        this.OperatorCode = aAccMonthWorkLoadSchema.getOperatorCode();
        // HandleDate is copied straight into the field, skipping setHandleDate, so the source's
        // value is not reformatted by ChgDate a second time.
        this.HandleDate = aAccMonthWorkLoadSchema.getHandleDate();
        this.Flag = aAccMonthWorkLoadSchema.getFlag();
    }

}
