/*
 * Holds one asset information change record as eleven string fields with setter and getter pairs.
 * All getters and most setters pass values through Str.rightTrim. The two date setters instead run
 * the input through ChgDate.toFormat and keep only the first ten characters of the trimmed result.
 * setSchema copies another instance field by field through its getters, bypassing the setters and
 * so skipping the date formatting.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccAssetInfoChangeSchema implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Like every field here, starts as "", so an unset record holds empty strings instead of null.
     */
    private String ChangeCode = "";
    private String CodeType = "";
    private String AssetType = "";
    private String AssetCode = "";
    private String ChangeDate = "";
    private String ChangeType = "";
    private String ChangeReason = "";
    private String OperatorBranch = "";
    private String OperatorCode = "";
    private String HandleDate = "";
    private String Flag = "";

    public void setChangeCode(String ChangeCode) {
        this.ChangeCode = Str.rightTrim(ChangeCode);
    }

    public String getChangeCode() {
        return Str.rightTrim(this.ChangeCode);
    }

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

    /**
     * The parameter is reassigned to the formatted result, so the null and length checks test what
     * ChgDate.toFormat returned, not the raw input. A null or empty result stores "". Otherwise
     * the value is trimmed and cut to its first ten characters: a nineteen-character formatted
     * value keeps characters 0 through 9. A trimmed result shorter than ten characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public void setChangeDate(String ChangeDate) {
        ChgDate chgDate = new ChgDate();
        ChangeDate = chgDate.toFormat(ChangeDate);
        if (ChangeDate == null || ChangeDate.length() == 0) {
            this.ChangeDate = "";
        } else {
            this.ChangeDate = ChangeDate.trim().substring(0, 10);
        }
    }

    public String getChangeDate() {
        return Str.rightTrim(this.ChangeDate);
    }

    public void setChangeType(String ChangeType) {
        this.ChangeType = Str.rightTrim(ChangeType);
    }

    public String getChangeType() {
        return Str.rightTrim(this.ChangeType);
    }

    public void setChangeReason(String ChangeReason) {
        this.ChangeReason = Str.rightTrim(ChangeReason);
    }

    public String getChangeReason() {
        return Str.rightTrim(this.ChangeReason);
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
     * Follows the same steps as setChangeDate: format with ChgDate.toFormat, store "" for a null
     * or empty result, else keep the first ten characters of the trimmed result, which must be at
     * least ten long.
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
        return Str.rightTrim(this.HandleDate);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(this.Flag);
    }

    /**
     * Takes the values already stored in iSchema through its right-trimming getters and assigns
     * them directly. ChangeDate and HandleDate are therefore copied as stored, without passing
     * through ChgDate again. A null iSchema throws NullPointerException.
     */
    public void setSchema(AccAssetInfoChangeSchema iSchema) {
        this.ChangeCode = iSchema.getChangeCode();
        this.CodeType = iSchema.getCodeType();
        this.AssetType = iSchema.getAssetType();
        this.AssetCode = iSchema.getAssetCode();
        this.ChangeDate = iSchema.getChangeDate();
        this.ChangeType = iSchema.getChangeType();
        this.ChangeReason = iSchema.getChangeReason();
        this.OperatorBranch = iSchema.getOperatorBranch();
        this.OperatorCode = iSchema.getOperatorCode();
        this.HandleDate = iSchema.getHandleDate();
        this.Flag = iSchema.getFlag();
    }
}
