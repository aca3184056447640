/*
 * Holds three string fields, RefundGroupNo, CertiNo and SerialNo, each stored and read through
 * Str.rightTrim, with setSchema copying all three from another instance through its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: PrpJrefPatchRecSchema </p>
 * <p>Description: PrpJrefPatchRec类文件 </p>
*/
public class PrpJrefPatchRecSchema implements Serializable {
    // @Field
    private String RefundGroupNo = "";				// 退费组号
    private String CertiNo = "";				// 保险凭证号
    private String SerialNo = "";				// 序列号

    /**
     * 将参数的数据值拷贝到本对象中(Bean复制)，请注意是全部拷贝。
     * @param aPrpJrefPatchRecSchema 欲拷贝的Schema
     */
    public void setSchema(PrpJrefPatchRecSchema aPrpJrefPatchRecSchema) {
        // A null argument throws NullPointerException at this first read, before any field
        // changes. Copied values are trimmed once more because they come through getters.
        RefundGroupNo = aPrpJrefPatchRecSchema.getRefundGroupNo();
        CertiNo = aPrpJrefPatchRecSchema.getCertiNo();
        SerialNo = aPrpJrefPatchRecSchema.getSerialNo();
    }

    /**
     * 设置RefundGroupNo
     * @param aRefundGroupNo
     */
    public void setRefundGroupNo(String aRefundGroupNo) {
        RefundGroupNo = Str.rightTrim(aRefundGroupNo);
    }

    /**
     * 返回RefundGroupNo
     */
    public String getRefundGroupNo() {
        return Str.rightTrim(RefundGroupNo);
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
        // SerialNo is text, so no numeric order or uniqueness within a RefundGroupNo is enforced
        // here.
        SerialNo = Str.rightTrim(aSerialNo);
    }

    /**
     * 返回SerialNo
     */
    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

}
