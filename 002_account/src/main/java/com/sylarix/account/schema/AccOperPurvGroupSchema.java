/*
 * Holds nine string fields (center, operator, admin center, account book type and code, purview
 * group, purview flag, entitle branch and EntitileUserCode), each passed through Str.rightTrim
 * when it is set and again when it is read. Because the getters reapply Str.rightTrim, the initial
 * empty strings and values copied in by setSchema are read back through the same function as
 * values stored by the setters. setSchema copies another instance field by field through its
 * getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccOperPurvGroupSchema implements Serializable {
    /**
     * Each field starts as an empty string, not null, so a fresh instance can be read before any
     * setter runs.
     */
    private String CenterCode = "";
    private String OperatorCode = "";
    private String AdminCenterCode = "";
    private String AccBookType = "";
    private String AccBookCode = "";
    private String PurviewGroupCode = "";
    private String PurviewFlag = "";
    private String EntitleBranch = "";
    /**
     * The accessors follow this field's spelling exactly (setEntitileUserCode,
     * getEntitileUserCode), so callers must use that name as it stands.
     */
    private String EntitileUserCode = "";

    public void setCenterCode(String CenterCode) {
        // The stored value is the rightTrim result, so the field already holds the same text the
        // getter will return.
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(OperatorCode);
    }

    public void setAdminCenterCode(String AdminCenterCode) {
        this.AdminCenterCode = Str.rightTrim(AdminCenterCode);
    }

    public String getAdminCenterCode() {
        return Str.rightTrim(AdminCenterCode);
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

    public void setPurviewGroupCode(String PurviewGroupCode) {
        this.PurviewGroupCode = Str.rightTrim(PurviewGroupCode);
    }

    public String getPurviewGroupCode() {
        return Str.rightTrim(PurviewGroupCode);
    }

    public void setPurviewFlag(String PurviewFlag) {
        this.PurviewFlag = Str.rightTrim(PurviewFlag);
    }

    public String getPurviewFlag() {
        return Str.rightTrim(PurviewFlag);
    }

    public void setEntitleBranch(String EntitleBranch) {
        this.EntitleBranch = Str.rightTrim(EntitleBranch);
    }

    public String getEntitleBranch() {
        return Str.rightTrim(EntitleBranch);
    }

    public void setEntitileUserCode(String EntitileUserCode) {
        this.EntitileUserCode = Str.rightTrim(EntitileUserCode);
    }

    public String getEntitileUserCode() {
        return Str.rightTrim(EntitileUserCode);
    }

    /**
     * Reads each source field through its getter, so the copy holds rightTrim output even for
     * fields never set on the source. A null iSchema throws NullPointerException on the first
     * getter call, before any field here changes.
     */
    public void setSchema(AccOperPurvGroupSchema iSchema) {
        this.CenterCode = iSchema.getCenterCode();
        this.OperatorCode = iSchema.getOperatorCode();
        this.AdminCenterCode = iSchema.getAdminCenterCode();
        this.AccBookType = iSchema.getAccBookType();
        this.AccBookCode = iSchema.getAccBookCode();
        this.PurviewGroupCode = iSchema.getPurviewGroupCode();
        this.PurviewFlag = iSchema.getPurviewFlag();
        this.EntitleBranch = iSchema.getEntitleBranch();
        this.EntitileUserCode = iSchema.getEntitileUserCode();
    }
}
