/*
 * Holds one condition record of 12 string fields, each with a setter and a getter, plus setSchema,
 * which copies all of them from another instance. Every setter stores its value through
 * Str.rightTrim, and every getter applies Str.rightTrim again on read. No field is parsed,
 * formatted as a date or checked against another.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>ClassName: PrpJprofitCondSchema </p>
 * <p>Description: PrpJprofitCond类文件 </p>
*/
public class PrpJprofitCondSchema implements Serializable {
    // @Field
    private String PolicyNo = "";				// 保单号码
    private String SerialNo = "";				// 序列号
    private String ProfitReason = "";				// 奖励原因
    private String InternetApply = "";				// 是否互联网投保
    private String UseNatureCode = "";				// 使用性质
    private String CarKindCode = "";				// 车辆种类
    private String RenewalFlag = "";				// 是否续保
    /**
     * FieldEName with FieldValue, and FieldEName1 with FieldValue1, form two name-and-value pairs.
     * The class does not check that a value is present whenever its name is, or the reverse.
     */
    private String FieldEName = "";				// 字段ENAME
    private String FieldValue = "";				// 字段VALUE
    private String FieldEName1 = "";				// 字段ENAME
    private String FieldValue1 = "";				// 字段VALUE
    private String Flag = "";				// 标志

    /**
     * 将参数的数据值拷贝到本对象中(Bean复制)，请注意是全部拷贝。
     * @param aPrpJprofitCondSchema 欲拷贝的Schema
     */
    public void setSchema(PrpJprofitCondSchema aPrpJprofitCondSchema) {
        // Values are read through the source's getters and so are trimmed again. A null argument
        // throws NullPointerException at this first read, before any field here changes.
        PolicyNo = aPrpJprofitCondSchema.getPolicyNo();
        SerialNo = aPrpJprofitCondSchema.getSerialNo();
        ProfitReason = aPrpJprofitCondSchema.getProfitReason();
        InternetApply = aPrpJprofitCondSchema.getInternetApply();
        UseNatureCode = aPrpJprofitCondSchema.getUseNatureCode();
        CarKindCode = aPrpJprofitCondSchema.getCarKindCode();
        RenewalFlag = aPrpJprofitCondSchema.getRenewalFlag();
        FieldEName = aPrpJprofitCondSchema.getFieldEName();
        FieldValue = aPrpJprofitCondSchema.getFieldValue();
        FieldEName1 = aPrpJprofitCondSchema.getFieldEName1();
        FieldValue1 = aPrpJprofitCondSchema.getFieldValue1();
        // Flag is the 12th and last field copied; a new field must be added here too, or setSchema
        // will leave it untouched.
        Flag = aPrpJprofitCondSchema.getFlag();
    }

    /**
     * 设置PolicyNo
     * @param aPolicyNo
     */
    public void setPolicyNo(String aPolicyNo) {
        // The value is trimmed on the way in and again by getPolicyNo on the way out.
        PolicyNo = Str.rightTrim(aPolicyNo);
    }

    /**
     * 返回PolicyNo
     */
    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }

    /**
     * 设置SerialNo
     * @param aSerialNo
     */
    public void setSerialNo(String aSerialNo) {
        // SerialNo is text, so any numbering or ordering of records that share a PolicyNo is left
        // to the caller.
        SerialNo = Str.rightTrim(aSerialNo);
    }

    /**
     * 返回SerialNo
     */
    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    /**
     * 设置ProfitReason
     * @param aProfitReason
     */
    public void setProfitReason(String aProfitReason) {
        ProfitReason = Str.rightTrim(aProfitReason);
    }

    /**
     * 返回ProfitReason
     */
    public String getProfitReason() {
        return Str.rightTrim(ProfitReason);
    }

    /**
     * 设置InternetApply
     * @param aInternetApply
     */
    public void setInternetApply(String aInternetApply) {
        // InternetApply and RenewalFlag take any text after trimming; no allowed values are
        // enforced here.
        InternetApply = Str.rightTrim(aInternetApply);
    }

    /**
     * 返回InternetApply
     */
    public String getInternetApply() {
        return Str.rightTrim(InternetApply);
    }

    /**
     * 设置UseNatureCode
     * @param aUseNatureCode
     */
    public void setUseNatureCode(String aUseNatureCode) {
        UseNatureCode = Str.rightTrim(aUseNatureCode);
    }

    /**
     * 返回UseNatureCode
     */
    public String getUseNatureCode() {
        return Str.rightTrim(UseNatureCode);
    }

    /**
     * 设置CarKindCode
     * @param aCarKindCode
     */
    public void setCarKindCode(String aCarKindCode) {
        CarKindCode = Str.rightTrim(aCarKindCode);
    }

    /**
     * 返回CarKindCode
     */
    public String getCarKindCode() {
        return Str.rightTrim(CarKindCode);
    }

    /**
     * 设置RenewalFlag
     * @param aRenewalFlag
     */
    public void setRenewalFlag(String aRenewalFlag) {
        RenewalFlag = Str.rightTrim(aRenewalFlag);
    }

    /**
     * 返回RenewalFlag
     */
    public String getRenewalFlag() {
        return Str.rightTrim(RenewalFlag);
    }

    /**
     * 设置FieldEName
     * @param aFieldEName
     */
    public void setFieldEName(String aFieldEName) {
        FieldEName = Str.rightTrim(aFieldEName);
    }

    /**
     * 返回FieldEName
     */
    public String getFieldEName() {
        return Str.rightTrim(FieldEName);
    }

    /**
     * 设置FieldValue
     * @param aFieldValue
     */
    public void setFieldValue(String aFieldValue) {
        FieldValue = Str.rightTrim(aFieldValue);
    }

    /**
     * 返回FieldValue
     */
    public String getFieldValue() {
        return Str.rightTrim(FieldValue);
    }

    /**
     * 设置FieldEName1
     * @param aFieldEName1
     */
    public void setFieldEName1(String aFieldEName1) {
        // The second field-name slot is set independently of the first, so either pair can be
        // filled or left empty on its own.
        FieldEName1 = Str.rightTrim(aFieldEName1);
    }

    /**
     * 返回FieldEName1
     */
    public String getFieldEName1() {
        return Str.rightTrim(FieldEName1);
    }

    /**
     * 设置FieldValue1
     * @param aFieldValue1
     */
    public void setFieldValue1(String aFieldValue1) {
        FieldValue1 = Str.rightTrim(aFieldValue1);
    }

    /**
     * 返回FieldValue1
     */
    public String getFieldValue1() {
        return Str.rightTrim(FieldValue1);
    }

    /**
     * 设置Flag
     * @param aFlag
     */
    public void setFlag(String aFlag) {
        Flag = Str.rightTrim(aFlag);
    }

    /**
     * 返回Flag
     */
    public String getFlag() {
        // Like every getter here, this returns Str.rightTrim of the field rather than the field
        // itself.
        return Str.rightTrim(Flag);
    }

}
