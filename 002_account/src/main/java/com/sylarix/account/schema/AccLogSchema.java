/*
 * Holds one entry of the operation log as eight String fields that start empty: serial number,
 * center, operator, time, target, content and two flags. Each setter and getter passes its value
 * through Str.rightTrim, except setOperateTime, which trims both ends itself and caps the stored
 * text at nineteen characters. setSchema copies all eight fields from another instance through its
 * getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 系统操作日志表
 */
public class AccLogSchema implements Serializable {
    /**
     * 流水号
     */
    private String SerialNo = "";
    /**
     * 中心代码
     */
    private String CenterCode = "";
    /**
     * 操作人员代码
     */
    private String OperatorCode = "";
    /**
     * 操作时间
     */
    private String OperateTime = "";
    /**
     * 操作对象
     */
    private String OperateObject = "";
    /**
     * 操作内容
     */
    private String OperateContent = "";
    /**
     * 修改标志
     */
    private String UpdateFlag = "";
	/**
	 * 当前在使用标志
	 */
    private String Flag = "";

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(this.SerialNo);
    }

    public void setCenterCode(String CenterCode) {
        this.CenterCode = Str.rightTrim(CenterCode);
    }

    public String getCenterCode() {
        return Str.rightTrim(this.CenterCode);
    }

    public void setOperatorCode(String OperatorCode) {
        this.OperatorCode = Str.rightTrim(OperatorCode);
    }

    public String getOperatorCode() {
        return Str.rightTrim(this.OperatorCode);
    }

    public void setOperateTime(String OperateTime) {

		// A null or zero-length input stores an empty string before any trimming, so trim is never
		// called on null.
		if (OperateTime == null || OperateTime.length() == 0) {
			this.OperateTime = "";
		}else{
			// A trimmed value shorter than 19 characters, including one made only of spaces, is
			// kept whole. Longer values are cut silently.
			String trimmed = OperateTime.trim();
			// Math.min keeps substring within bounds, so unlike the ten-character cut in
			// AccItemValidateSchema, this never throws on short input. A 25-character trimmed
			// value keeps its first 19 characters, and "  abc  " becomes "abc".
			this.OperateTime =trimmed.substring(0,Math.min(19, trimmed.length()));
		}
    }

    public String getOperateTime() {
        return Str.rightTrim(this.OperateTime);
    }

    public void setOperateObject(String OperateObject) {
        this.OperateObject = Str.rightTrim(OperateObject);
    }

    public String getOperateObject() {
        return Str.rightTrim(this.OperateObject);
    }

    public void setOperateContent(String OperateContent) {
        this.OperateContent = Str.rightTrim(OperateContent);
    }

    public String getOperateContent() {
        return Str.rightTrim(this.OperateContent);
    }

    public void setUpdateFlag(String UpdateFlag) {
        this.UpdateFlag = Str.rightTrim(UpdateFlag);
    }

    public String getUpdateFlag() {
        return Str.rightTrim(this.UpdateFlag);
    }

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim( Flag);
	}

	public String getFlag() {
		return Str.rightTrim( this.Flag);
	}
    /**
     * @param aSchema AccLogSchema
     */
    public void setSchema(AccLogSchema aSchema) {
        // Copies through the getters, so OperateTime is taken as already stored and is not cut
        // again. A null aSchema throws NullPointerException here, before any field changes.
        this.SerialNo = aSchema.getSerialNo();
        this.CenterCode = aSchema.getCenterCode();
        this.OperatorCode = aSchema.getOperatorCode();
        this.OperateTime = aSchema.getOperateTime();
        this.OperateObject = aSchema.getOperateObject();
        this.OperateContent = aSchema.getOperateContent();
        this.UpdateFlag = aSchema.getUpdateFlag();
        this.Flag = aSchema.getFlag();
    }


}
