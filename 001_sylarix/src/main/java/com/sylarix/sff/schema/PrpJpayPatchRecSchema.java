/*
 * Holds a batch pay group number, a certificate number and a serial number as a serializable bean
 * of three strings. Each starts as "" and is right-trimmed through Str on both set and get.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJpayPatchRecSchema implements Serializable
{

    /**批单收付流水号*/
    private String PayGroupNo ="";
    /** 保单号 */
    private String CertiNo ="";
    /** 流水号 */
    private String SerialNo ="";

    public void setPayGroupNo(String PayGroupNo){
        this.PayGroupNo = Str.rightTrim(PayGroupNo);
    }
    public String getPayGroupNo(){
        return Str.rightTrim(this.PayGroupNo);
    }
    public void setCertiNo(String CertiNo){
        this.CertiNo = Str.rightTrim(CertiNo);
    }
    public String getCertiNo(){
        return Str.rightTrim(this.CertiNo);
    }
    public void setSerialNo(String SerialNo){
        this.SerialNo = Str.rightTrim(SerialNo);
    }
    public String getSerialNo(){
        return Str.rightTrim(this.SerialNo);
    }

    /**
    * 使用另外一个 PrpJpayPatchRecSchema 对象给 Schema 赋值
    * @param iSchema PrpJpayPatchRecSchema
    **/
    public void setSchema(PrpJpayPatchRecSchema iSchema){
        // Copies all three fields through the source's getters, so values arrive trimmed; a null
        // source throws NullPointerException here.
        this.PayGroupNo = iSchema.getPayGroupNo();
        this.CertiNo = iSchema.getCertiNo();
        this.SerialNo = iSchema.getSerialNo();
    }

}
