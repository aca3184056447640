/*
 * Holds one invoice code mapping as five string fields: a media code, group order number, control
 * code and name, and a usage flag. Each setter and getter passes the value through Str.rightTrim,
 * and setSchema copies another instance field by field through those getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccPrtCodeSchema implements Serializable{
    /** 发票媒介编码 */
    private String PrtCode;
    /** 发票分组编码 */
    private String OrderNo;
    /** 发票管控编码 */
    private String PrtCtrlCode;
    /** 发票管控名称 */
    private String PrtCtrlName;
    /** 适用标志 */
    private String Flag;

    /**
     * Sets all five fields to "" here instead of in field initializers, so a new instance reads
     * back empty strings until a setter runs.
     */
    public AccPrtCodeSchema() {
        PrtCode = "";
        OrderNo = "";
        PrtCtrlCode = "";
        PrtCtrlName = "";
        Flag = "";
    }

    public void setPrtCode(String PrtCode) {
        this.PrtCode = Str.rightTrim(PrtCode);
    }

    public String getPrtCode() {
        return Str.rightTrim(PrtCode);
    }

    public void setOrderNo(String OrderNo) {
        this.OrderNo = Str.rightTrim(OrderNo);
    }

    public String getOrderNo() {
        return Str.rightTrim(OrderNo);
    }

    public void setPrtCtrlCode(String PrtCtrlCode) {
        this.PrtCtrlCode = Str.rightTrim(PrtCtrlCode);
    }

    public String getPrtCtrlCode() {
        return Str.rightTrim(PrtCtrlCode);
    }

    public void setPrtCtrlName(String PrtCtrlName) {
        this.PrtCtrlName = Str.rightTrim(PrtCtrlName);
    }

    public String getPrtCtrlName() {
        return Str.rightTrim(PrtCtrlName);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Replaces all five fields from iSchema through its getters; a null iSchema throws
     * NullPointerException before any field is assigned.
     */
    public void setSchema(AccPrtCodeSchema iSchema) {
        this.PrtCode = iSchema.getPrtCode();
        this.OrderNo = iSchema.getOrderNo();
        this.PrtCtrlCode = iSchema.getPrtCtrlCode();
        this.PrtCtrlName = iSchema.getPrtCtrlName();
        this.Flag = iSchema.getFlag();
    }
}
