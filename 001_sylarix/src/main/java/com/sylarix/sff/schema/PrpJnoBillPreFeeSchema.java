/*
 * Holds one prepayment record as a serializable bean of string fields. Each field starts as "",
 * except the two amounts and the reversal flag, which start as "0". Every setter right-trims its
 * input through Str and every getter right-trims again, so stored and returned text match. Amounts
 * are kept as text with no numeric parsing. The pay-reference date alone is formatted through
 * ChgDate and cut to ten characters. setSchema copies all seventeen fields from another instance
 * through its getters.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJnoBillPreFeeSchema implements Serializable
{

    /**预付款项编号*/
    private String PrePayNo ="";
    /** 交费编号 */
    private String PayRefNo ="";
    /** 经办人代码 */
    private String HandlerCode ="";
    /** 机构代码 */
    private String ComCode ="";
    /** 主体类型 */
    private String ClientType ="";
    /** 主体代码 */
    private String ClientCode ="";
    /** 主体名称 */
    private String ClientName ="";
    /** 主费种 */
    private String PrePayType ="";
    /** 币别 */
    private String Currency ="";
    /** 预付金额 */
    private String PreFee = "0";
    /** 滞纳金 */
    private String DelinquentFee = "0";
    /** 交费方式 */
    private String PayRefCode ="";
    /** 交费单位 */
    private String PayRefUnit ="";
    /** 交费日期 */
    private String PayRefDate ="";
    /** 备注 */
    private String Remark ="";
    /** 销账编号 */
    private String DePrePayNo ="";
    /** 销账标记 */
    private String ReverseFlag = "0";

    public void setPrePayNo(String PrePayNo){
        this.PrePayNo = Str.rightTrim(PrePayNo);
    }
    public String getPrePayNo(){
        return Str.rightTrim(this.PrePayNo);
    }
    public void setPayRefNo(String PayRefNo){
        this.PayRefNo = Str.rightTrim(PayRefNo);
    }
    public String getPayRefNo(){
        return Str.rightTrim(this.PayRefNo);
    }
    public void setHandlerCode(String HandlerCode){
        this.HandlerCode = Str.rightTrim(HandlerCode);
    }
    public String getHandlerCode(){
        return Str.rightTrim(this.HandlerCode);
    }
    public void setComCode(String ComCode){
        this.ComCode = Str.rightTrim(ComCode);
    }
    public String getComCode(){
        return Str.rightTrim(this.ComCode);
    }
    public void setClientType(String ClientType){
        this.ClientType = Str.rightTrim(ClientType);
    }
    public String getClientType(){
        return Str.rightTrim(this.ClientType);
    }
    public void setClientCode(String ClientCode){
        this.ClientCode = Str.rightTrim(ClientCode);
    }
    public String getClientCode(){
        return Str.rightTrim(this.ClientCode);
    }
    public void setClientName(String ClientName){
        this.ClientName = Str.rightTrim(ClientName);
    }
    public String getClientName(){
        return Str.rightTrim(this.ClientName);
    }
    public void setPrePayType(String PrePayType){
        this.PrePayType = Str.rightTrim(PrePayType);
    }
    public String getPrePayType(){
        return Str.rightTrim(this.PrePayType);
    }
    public void setCurrency(String Currency){
        this.Currency = Str.rightTrim(Currency);
    }
    public String getCurrency(){
        return Str.rightTrim(this.Currency);
    }
    /**
     * The amount is stored as trimmed text and nothing checks that it is numeric, so code doing
     * arithmetic must parse it itself. The "0" default only holds until the first call.
     */
    public void setPreFee(String PreFee){
        this.PreFee = Str.rightTrim(PreFee);
    }
    public String getPreFee(){
        return Str.rightTrim(this.PreFee);
    }
    /**
     * Same text-only handling as the prepaid amount, with the same "0" starting value replaced by
     * whatever is passed.
     */
    public void setDelinquentFee(String DelinquentFee){
        this.DelinquentFee = Str.rightTrim(DelinquentFee);
    }
    public String getDelinquentFee(){
        return Str.rightTrim(this.DelinquentFee);
    }
    public void setPayRefCode(String PayRefCode){
        this.PayRefCode = Str.rightTrim(PayRefCode);
    }
    public String getPayRefCode(){
        return Str.rightTrim(this.PayRefCode);
    }
    public void setPayRefUnit(String PayRefUnit){
        this.PayRefUnit = Str.rightTrim(PayRefUnit);
    }
    public String getPayRefUnit(){
        return Str.rightTrim(this.PayRefUnit);
    }
    public void setPayRefDate(String PayRefDate){
			// Formats through ChgDate first. A null or empty result clears the field; otherwise
			// the trimmed result keeps only characters 0 to 9, so a nineteen-character value is
			// cut to ten. A formatted value shorter than ten characters makes substring throw.
			ChgDate ChgDate = new ChgDate();
	        PayRefDate = ChgDate.toFormat(PayRefDate);

        if( PayRefDate != null && PayRefDate.length() != 0) {
            this.PayRefDate = PayRefDate.trim().substring(0, 10);
        }else
            this.PayRefDate = "";
    }
    public String getPayRefDate(){
        return Str.rightTrim(this.PayRefDate);
    }
    public void setRemark(String Remark){
        this.Remark = Str.rightTrim(Remark);
    }
    public String getRemark(){
        return Str.rightTrim(this.Remark);
    }
    public void setDePrePayNo(String DePrePayNo){
        this.DePrePayNo = Str.rightTrim(DePrePayNo);
    }
    public String getDePrePayNo(){
        return Str.rightTrim(this.DePrePayNo);
    }
    /**
     * The flag is trimmed text with no check against a set of allowed values; its "0" default is
     * replaced by whatever the caller passes.
     */
    public void setReverseFlag(String ReverseFlag){
        this.ReverseFlag = Str.rightTrim(ReverseFlag);
    }
    public String getReverseFlag(){
        return Str.rightTrim(this.ReverseFlag);
    }

    /**
    * 使用另外一个 PrpJnoBillPreFeeSchema 对象给 Schema 赋值
    * @param iSchema PrpJnoBillPreFeeSchema
    **/
    public void setSchema(PrpJnoBillPreFeeSchema iSchema){
        // Copies through the source's getters, so strings arrive right-trimmed again. A null
        // source throws NullPointerException on this first access.
        this.PrePayNo = iSchema.getPrePayNo();
        this.PayRefNo = iSchema.getPayRefNo();
        this.HandlerCode = iSchema.getHandlerCode();
        this.ComCode = iSchema.getComCode();
        this.ClientType = iSchema.getClientType();
        this.ClientCode = iSchema.getClientCode();
        this.ClientName = iSchema.getClientName();
        this.PrePayType = iSchema.getPrePayType();
        this.Currency = iSchema.getCurrency();
        this.PreFee = iSchema.getPreFee();
        this.DelinquentFee = iSchema.getDelinquentFee();
        this.PayRefCode = iSchema.getPayRefCode();
        this.PayRefUnit = iSchema.getPayRefUnit();
        // The date is copied as the source stores it and is not run through ChgDate again, so it
        // is in the ten-character form only if the source set it through setPayRefDate.
        this.PayRefDate = iSchema.getPayRefDate();
        this.Remark = iSchema.getRemark();
        this.DePrePayNo = iSchema.getDePrePayNo();
        this.ReverseFlag = iSchema.getReverseFlag();
    }

}
