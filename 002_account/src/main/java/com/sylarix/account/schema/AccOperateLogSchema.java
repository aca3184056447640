/*
 * Holds four string fields (center, operator, TtyType and PrtType codes), each run through
 * Str.rightTrim when set and again when read. setSchema copies all four from another instance
 * through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccOperateLogSchema implements Serializable {
    private String CenterCode = "";
    private String OperatorCode = "";
    private String TtyType = "";
    private String PrtType = "";

    public void setCenterCode(String CenterCode) {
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

    public void setTtyType(String TtyType) {
    	this.TtyType = Str.rightTrim(TtyType);
    }

    public String getTtyType() {
        return Str.rightTrim(TtyType);
    }

    public void setPrtType(String PrtType) {
       this.PrtType = Str.rightTrim(PrtType);
    }

    public String getPrtType() {
        return Str.rightTrim(PrtType);
    }

    /**
     * A null argument throws NullPointerException on the first getter call, which leaves this
     * instance unchanged.
     */
    public void setSchema(AccOperateLogSchema iSchema) {
        this.CenterCode = iSchema.getCenterCode();
        this.OperatorCode = iSchema.getOperatorCode();
        this.TtyType = iSchema.getTtyType();
        this.PrtType = iSchema.getPrtType();
    }
}
