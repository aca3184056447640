/*
 * Carries one detail row of refund-fee data as a serializable bean whose nine fields are all
 * Strings that start as the empty string. Every setter stores Str.rightTrim of its argument, and
 * every getter returns Str.rightTrim of the stored field. setSchema fills this instance from
 * another by reading through those getters. No field is parsed or validated, including the amount
 * and currency.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 返回费分项单
 * 表PrpJrefRecDetail的schema文件
 */
public class PrpJrefRecDetailSchema implements Serializable {
	/**
	 * 返回费单证号
	 */
    private String PolicyNo = "";
	/**
	 * 被保险人证件类型
	 */
    private String CertiType = "";
	/**
	 * 被保险人证件号码
	 */
    private String CertiNo = "";
	/**
	 * 分项号
	 */
    private String SerialNo = "";
	/**
	 * 险类代码
	 */
    private String ItemKindNo = "";
	/**
	 * 险别代码
	 */
    private String KindCode = "";
	/**
	 * 现金代码
	 */
    private String ItemCode = "";
	/**
	 * 币别(确定返回费金额的币别)
	 */
    private String Currency1 = "";
	/**
	 * 返回费金额
	 */
    private String RefundFee = "";

	/**
	 * 返回费单证号
	 */
    public void setPolicyNo(String PolicyNo) {
        // The argument is stored only after Str.rightTrim, so the field never holds the raw input;
        // every setter in this class follows this pattern.
        this.PolicyNo = Str.rightTrim(PolicyNo);
    }

	/**
	 * 返回费单证号
	 */
    public String getPolicyNo() {
        // Str.rightTrim is applied again on read, which also covers values written straight into
        // the field, as setSchema does.
        return Str.rightTrim(PolicyNo);
    }
	/**
	 * 被保险人证件类型
	 */
    public void setCertiType(String CertiType) {
        this.CertiType = Str.rightTrim(CertiType);
    }

	/**
	 * 被保险人证件类型
	 */
    public String getCertiType() {
        return Str.rightTrim(CertiType);
    }
	/**
	 * 被保险人证件号码
	 */
    public void setCertiNo(String CertiNo) {
        this.CertiNo = Str.rightTrim(CertiNo);
    }

	/**
	 * 被保险人证件号码
	 */
    public String getCertiNo() {
        return Str.rightTrim(CertiNo);
    }
	/**
	 * 分项号
	 */
    public void setSerialNo(String SerialNo) {
        this.SerialNo = Str.rightTrim(SerialNo);
    }

	/**
	 * 分项号
	 */
    public String getSerialNo() {
        return Str.rightTrim(SerialNo);
    }
	/**
	 * 险类代码
	 */
    public void setItemKindNo(String ItemKindNo) {
        this.ItemKindNo = Str.rightTrim(ItemKindNo);
    }

	/**
	 * 险类代码
	 */
    public String getItemKindNo() {
        return Str.rightTrim(ItemKindNo);
    }
	/**
	 * 险别代码
	 */
    public void setKindCode(String KindCode) {
        this.KindCode = Str.rightTrim(KindCode);
    }

	/**
	 * 险别代码
	 */
    public String getKindCode() {
        return Str.rightTrim(KindCode);
    }
	/**
	 * 现金代码
	 */
    public void setItemCode(String ItemCode) {
        this.ItemCode = Str.rightTrim(ItemCode);
    }

	/**
	 * 现金代码
	 */
    public String getItemCode() {
        return Str.rightTrim(ItemCode);
    }
	/**
	 * 币别(确定返回费金额的币别)
	 */
    public void setCurrency1(String Currency1) {
        this.Currency1 = Str.rightTrim(Currency1);
    }

	/**
	 * 币别(确定返回费金额的币别)
	 */
    public String getCurrency1() {
        return Str.rightTrim(Currency1);
    }
	/**
	 * 返回费金额
	 */
    public void setRefundFee(String RefundFee) {
        this.RefundFee = Str.rightTrim(RefundFee);
    }

	/**
	 * 返回费金额
	 */
    public String getRefundFee() {
        // The amount is kept and returned as text; nothing here parses it or checks it against
        // Currency1.
        return Str.rightTrim(RefundFee);
    }

	/**
	 * 从传入的Schema取值
	 */
    public void setSchema(PrpJrefRecDetailSchema iSchema) {
        // All nine fields are copied through the source's getters rather than its fields, so each
        // value arrives already passed through Str.rightTrim. A null iSchema throws
        // NullPointerException on this first read, before any field of this instance changes.
        this.PolicyNo = iSchema.getPolicyNo();
        this.CertiType = iSchema.getCertiType();
        this.CertiNo = iSchema.getCertiNo();
        this.SerialNo = iSchema.getSerialNo();
        this.ItemKindNo = iSchema.getItemKindNo();
        this.KindCode = iSchema.getKindCode();
        this.ItemCode = iSchema.getItemCode();
        this.Currency1 = iSchema.getCurrency1();
        this.RefundFee = iSchema.getRefundFee();
    }
}
