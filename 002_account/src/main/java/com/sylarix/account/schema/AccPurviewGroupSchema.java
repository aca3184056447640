/*
 * Holds one permission group as four string fields: centre code, group code, group name and
 * permission point. Setters and getters pass each value through Str.rightTrim, and setSchema
 * copies another instance field by field through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPurviewGroupSchema implements Serializable{
    /** 中心编码 */
    private String CenterCode;
    /** 权限组别 */
    private String PurviewGroupCode;
    /** 中文组别名称 */
    private String PurviewGroupName;
    /** 管理权限 */
    private String PurviewPoint;

    /**
     * Sets all four fields to "" so a new group reads back empty strings until a setter is called.
     */
    public AccPurviewGroupSchema() {
        CenterCode = "";
        PurviewGroupCode = "";
        PurviewGroupName = "";
        PurviewPoint = "";
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(CenterCode);
    }

    public void setPurviewGroupCode(String PurviewGroupCode) {
        this.PurviewGroupCode = Str.rightTrim(PurviewGroupCode);
    }

    public String getPurviewGroupCode() {
        return Str.rightTrim(PurviewGroupCode);
    }

    public void setPurviewGroupName(String PurviewGroupName) {
        this.PurviewGroupName = Str.rightTrim(PurviewGroupName);
    }

    public String getPurviewGroupName() {
        return Str.rightTrim(PurviewGroupName);
    }

    public void setPurviewPoint(String PurviewPoint) {
        this.PurviewPoint = Str.rightTrim(PurviewPoint);
    }

    public String getPurviewPoint() {
        return Str.rightTrim(PurviewPoint);
    }

    /**
     * Replaces all four fields from iSchema through its getters; a null iSchema throws
     * NullPointerException before any field is assigned.
     */
    public void setSchema(AccPurviewGroupSchema iSchema) {
        this.CenterCode = iSchema.getCenterCode();
        this.PurviewGroupCode = iSchema.getPurviewGroupCode();
        this.PurviewGroupName = iSchema.getPurviewGroupName();
        this.PurviewPoint = iSchema.getPurviewPoint();
    }
}
