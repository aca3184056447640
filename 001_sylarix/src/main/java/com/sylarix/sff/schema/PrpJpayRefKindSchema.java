/*
 * Holds one claim-payment breakdown record as String fields that start as empty strings. Every
 * setter stores its argument after Str.rightTrim, and every getter applies Str.rightTrim again on
 * read. Unlike the other record types this class imports no date formatter, so no field is
 * reformatted or cut to a fixed length. setSchema fills this object from another instance through
 * its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Serializable with only String fields, so every field is included when an instance is serialized.
 */
public class PrpJpayRefKindSchema implements Serializable {

    //保险单证类型标志
    private String CertiType ="";

    //保险单证号码
    private String CertiNo ="";

    //保单号码
    private String PolicyNo ="";

    //赔 款 流 水 号
    private String SerialNo ="";

    //赔 款 原 因
    private String PayRefReason ="";

    //序号
    private String ItemKindNo ="";

    //险种号码
    private String RiskCode ="";

    //险别
    private String KindCode ="";

    //条款责任代码
    private String ArticleCode ="";

    //条款类型
    private String ClauseType ="";

    //险 别 小 计
    private String KindFee ="";

    //费率
    private String KindFeeRate ="";

    //归 属 机 构
    private String ComCode ="";

    //货损标志
    private String LossType ="";

    //实赔总金额
    private String RealPayRefFee ="";

    //有效标志
    private String Flag ="";

    /**
     * Leaves every field as an empty string until the setters or setSchema fill it.
     */
    public PrpJpayRefKindSchema() {}

    /**
     * Pattern shared by every setter in this class: Str.rightTrim is applied before storing, and
     * nothing here checks length, format or null.
     */
    public void setCertiType(String CertiType) {
        this.CertiType = Str.rightTrim(CertiType);
    }

    /**
     * Pattern shared by every getter: the stored value is returned through Str.rightTrim, so
     * values copied in by setSchema are handled the same way on read.
     */
    public String getCertiType() {
        return Str.rightTrim(CertiType);
    }

    public void setCertiNo(String CertiNo) {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }

    public void setPolicyNo(String PolicyNo) {
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

    public String getPolicyNo() {
        return Str.rightTrim(PolicyNo);
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }

    public void setPayRefReason(String PayRefReason) {
        this.PayRefReason = Str.rightTrim(PayRefReason);
    }

    public String getPayRefReason() {
        return Str.rightTrim(PayRefReason);
    }

    /**
     * The sequence number is held as text, so any ordering on it is text ordering unless callers
     * convert it to a number.
     */
    public void setItemKindNo(String ItemKindNo) {
        this.ItemKindNo = Str.rightTrim(ItemKindNo);
    }

    public String getItemKindNo() {
        return Str.rightTrim(ItemKindNo);
    }

    public void setRiskCode(String RiskCode) {
        this.RiskCode = Str.rightTrim(RiskCode);
    }

    public String getRiskCode() {
        return Str.rightTrim(RiskCode);
    }

    public void setKindCode(String KindCode) {
        this.KindCode = Str.rightTrim(KindCode);
    }

    public String getKindCode() {
        return Str.rightTrim(KindCode);
    }

    public void setArticleCode(String ArticleCode) {
        this.ArticleCode = Str.rightTrim(ArticleCode);
    }

    public String getArticleCode() {
        return Str.rightTrim(ArticleCode);
    }

    public void setClauseType(String ClauseType) {
        this.ClauseType = Str.rightTrim(ClauseType);
    }

    public String getClauseType() {
        return Str.rightTrim(ClauseType);
    }

    /**
     * The subtotal is stored as text with only the trim applied; nothing here parses it or checks
     * it against the total or the rate.
     */
    public void setKindFee(String KindFee) {
        this.KindFee = Str.rightTrim(KindFee);
    }

    public String getKindFee() {
        return Str.rightTrim(KindFee);
    }

    /**
     * The rate is kept as text; this class never multiplies it by any amount field.
     */
    public void setKindFeeRate(String KindFeeRate) {
        this.KindFeeRate = Str.rightTrim(KindFeeRate);
    }

    public String getKindFeeRate() {
        return Str.rightTrim(KindFeeRate);
    }

    public void setComCode(String ComCode) {
        this.ComCode = Str.rightTrim(ComCode);
    }

    public String getComCode() {
        return Str.rightTrim(ComCode);
    }

    public void setLossType(String LossType) {
        this.LossType = Str.rightTrim(LossType);
    }

    public String getLossType() {
        return Str.rightTrim(LossType);
    }

    /**
     * The total is stored independently of the subtotal; no sum or consistency check is made here.
     */
    public void setRealPayRefFee(String RealPayRefFee) {
        this.RealPayRefFee = Str.rightTrim(RealPayRefFee);
    }

    public String getRealPayRefFee() {
        return Str.rightTrim(RealPayRefFee);
    }

    public void setFlag(String Flag) {
        this.Flag = Str.rightTrim(Flag);
    }

    public String getFlag() {
        return Str.rightTrim(Flag);
    }

    /**
     * Copies every field from iSchema by calling its getters; the source is only read. A null
     * argument throws NullPointerException at the first getter call, before any field of this
     * object changes.
     */
    public void setSchema(PrpJpayRefKindSchema iSchema) {
        this.CertiType = iSchema.getCertiType();
        this.CertiNo = iSchema.getCertiNo();
        this.PolicyNo = iSchema.getPolicyNo();
        this.SerialNo = iSchema.getSerialNo();
        this.PayRefReason = iSchema.getPayRefReason();
        this.ItemKindNo = iSchema.getItemKindNo();
        this.RiskCode = iSchema.getRiskCode();
        this.KindCode = iSchema.getKindCode();
        this.ArticleCode = iSchema.getArticleCode();
        this.ClauseType = iSchema.getClauseType();
        this.KindFee = iSchema.getKindFee();
        this.KindFeeRate = iSchema.getKindFeeRate();
        this.ComCode = iSchema.getComCode();
        this.LossType = iSchema.getLossType();
        this.RealPayRefFee = iSchema.getRealPayRefFee();
        this.Flag = iSchema.getFlag();
    }
}
