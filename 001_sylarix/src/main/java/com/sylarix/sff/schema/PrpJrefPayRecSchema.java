/*
 * Holds five string fields, CertiNo, SerialNo, PayFlag, Order02No and PayTimes. Each is stored
 * through Str.rightTrim and trimmed again on read, and setSchema copies all five from another
 * instance through its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: PrpJrefPayRecSchema </p>
 * <p>Description: PrpJrefPayRec类文件 </p>
*/
public class PrpJrefPayRecSchema implements Serializable {
    // @Field
    private String CertiNo = "";				// 保险凭证号
    private String SerialNo = "";				// 序列号
    private String PayFlag = "";				// 是否已支付
    private String Order02No = "";				// 02序号
    /**
     * PayTimes is held as text and is neither parsed nor incremented by this class, so a caller
     * that records another payment must update it itself.
     */
    private String PayTimes = "";				// 支付次数

    /**
     * 将参数的数据值拷贝到本对象中(Bean复制)，请注意是全部拷贝。
     * @param aPrpJrefPayRecSchema 欲拷贝的Schema
     */
    public void setSchema(PrpJrefPayRecSchema aPrpJrefPayRecSchema) {
        // A null argument throws NullPointerException here before any field changes; each value is
        // read through a getter and so is trimmed again.
        CertiNo = aPrpJrefPayRecSchema.getCertiNo();
        SerialNo = aPrpJrefPayRecSchema.getSerialNo();
        PayFlag = aPrpJrefPayRecSchema.getPayFlag();
        Order02No = aPrpJrefPayRecSchema.getOrder02No();
        PayTimes = aPrpJrefPayRecSchema.getPayTimes();
    }

    /**
     * 设置CertiNo
     * @param aCertiNo
     */
    public void setCertiNo(String aCertiNo) {
        CertiNo = Str.rightTrim(aCertiNo);
    }

    /**
     * 返回CertiNo
     */
    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }

    /**
     * 设置SerialNo
     * @param aSerialNo
     */
    public void setSerialNo(String aSerialNo) {
        SerialNo = Str.rightTrim(aSerialNo);
    }

    /**
     * 返回SerialNo
     */
    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    /**
     * 设置PayFlag
     * @param aPayFlag
     */
    public void setPayFlag(String aPayFlag) {
        // PayFlag accepts any text after trimming; no allowed values are checked.
        PayFlag = Str.rightTrim(aPayFlag);
    }

    /**
     * 返回PayFlag
     */
    public String getPayFlag() {
        return Str.rightTrim(PayFlag);
    }

    /**
     * 设置Order02No
     * @param aOrder02No
     */
    public void setOrder02No(String aOrder02No) {
        Order02No = Str.rightTrim(aOrder02No);
    }

    /**
     * 返回Order02No
     */
    public String getOrder02No() {
        return Str.rightTrim(Order02No);
    }

    /**
     * 设置PayTimes
     * @param aPayTimes
     */
    public void setPayTimes(String aPayTimes) {
        PayTimes = Str.rightTrim(aPayTimes);
    }

    /**
     * 返回PayTimes
     */
    public String getPayTimes() {
        return Str.rightTrim(PayTimes);
    }

}
