/*
 * Holds one direction definition for a book type, book code and center, with a name, a default
 * marker and validity and usage flags, as eight String fields that start empty. Each setter and
 * getter passes its value through Str.rightTrim, and setSchema copies all eight fields from
 * another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 主方向定义
 */
public class AccMainDirectionSchema implements Serializable {
    /**
     * 方向代码
     */
    private String DirectionCode = "";
    /**
     * 方向名称
     */
    private String DirectionName = "";
    /**
     * 会计体系类型
     */
    private String AccBookType = "";
    /**
     * 会计体系代码
     */
    private String AccBookCode = "";
    /**
     * 中心代码
     */
    private String CenterCode = "";
    /**
     * 默认方向标记
     */
    private String DefaultFlag = "";
    /**
     * 是否有效
     */
    private String ValidStatus = "";
	/**
	 * 当前使用标记
	 */
    private String Flag = "";

    /**
     * DirectionCode and DirectionName are free text; no format, length or uniqueness check is made
     * here.
     */
    public void setDirectionCode(String DirectionCode) {
        this.DirectionCode = Str.rightTrim(DirectionCode);
    }

    public String getDirectionCode() {
        return Str.rightTrim(this.DirectionCode);
    }

    public void setDirectionName(String DirectionName) {
        this.DirectionName = Str.rightTrim(DirectionName);
    }

    public String getDirectionName() {
        return Str.rightTrim(this.DirectionName);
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

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    /**
     * DefaultFlag accepts any string. Nothing in this class keeps a single default per book or
     * center, so that rule, if needed, belongs to the caller.
     */
    public void setDefaultFlag(String DefaultFlag) {
        this.DefaultFlag = Str.rightTrim(DefaultFlag);
    }

    public String getDefaultFlag() {
        return Str.rightTrim(this.DefaultFlag);
    }

    public void setValidStatus(String ValidStatus) {
        this.ValidStatus = Str.rightTrim(ValidStatus);
    }

    public String getValidStatus() {
        return Str.rightTrim(this.ValidStatus);
    }

	/**
	 * Flag is handled like the other fields, right-trimmed on the way in and again on the way out.
	 */
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim( Flag);
	}

	public String getFlag() {
		return Str.rightTrim( this.Flag);
	}

    /**
     * @param aSchema AccMainDirectionSchema
     */
    public void setSchema(AccMainDirectionSchema aSchema) {
        // Assignments run in declaration order through the getters; a null aSchema throws
        // NullPointerException here, before any field changes.
        this.DirectionCode = aSchema.getDirectionCode();
        this.DirectionName = aSchema.getDirectionName();
        this.AccBookType = aSchema.getAccBookType();
        this.AccBookCode = aSchema.getAccBookCode();
        this.CenterCode = aSchema.getCenterCode();
        this.DefaultFlag = aSchema.getDefaultFlag();
        this.ValidStatus = aSchema.getValidStatus();
        this.Flag = aSchema.getFlag();
    }


}
