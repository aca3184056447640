/*
 * Holds one lock record as a serializable bean of string fields plus an integer time limit, with
 * each string starting as "" rather than null. Setters right-trim their input through Str before
 * storing, and getters right-trim again on the way out, so callers get the same trimmed text
 * either way. Three date setters run the value through ChgDate.toFormat and keep only its first
 * ten characters. The agreement-number setter replaces a blank value with "ALL". setSchema copies
 * all sixteen fields from another instance through that instance's getters, so setters on the
 * target need not be called first.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJinvoiceLockedSchema implements Serializable
{

    /**流水号*/
    private String SerialNo ="";
    /** 缴费类型 */
    private String SettleType ="";
    /** 交费录入人 */
    private String Handler1Code ="";
    /** 业务员 */
    private String AgentCode ="";
    /** 结算单号 */
    private String AgreementNo ="";
    /** 结算日期 */
    private String SettleDate ="";
    /** 锁定时限 */
    private int TimeLimit =0;
    /** 锁定状态 */
    private String LockedStatus ="";
    /** 锁定方式 */
    private String LockedType ="";
    /** 锁定日期 */
    private String LockedDate ="";
    /** 锁定人 */
    private String LockedCode ="";
    /** 解锁方式 */
    private String UnlockedType ="";
    /** 解锁日期 */
    private String UnlockedDate ="";
    /** 解锁人 */
    private String UnlockedCode ="";
    /** 备注 */
    private String Remark ="";
    /** 锁定到期日 */
    private String LimitDate="";

    public void setSerialNo(String SerialNo){
        this.SerialNo = Str.rightTrim(SerialNo);
    }
    public String getSerialNo(){
        return Str.rightTrim(this.SerialNo);
    }
    public void setSettleType(String SettleType){
        this.SettleType = Str.rightTrim(SettleType);
    }
    public String getSettleType(){
        return Str.rightTrim(this.SettleType);
    }
    public void setHandler1Code(String Handler1Code){
        this.Handler1Code = Str.rightTrim(Handler1Code);
    }
    public String getHandler1Code(){
        return Str.rightTrim(this.Handler1Code);
    }
    public void setAgentCode(String AgentCode){
        this.AgentCode = Str.rightTrim(AgentCode);
    }
    public String getAgentCode(){
        return Str.rightTrim(this.AgentCode);
    }
    public void setAgreementNo(String AgreementNo){
    	// A value that is blank after right-trimming is stored as "ALL", so once this setter has
    	// run the field is never empty; before any call the field still holds its initial "".
    	if( Str.rightTrim(AgreementNo).equals(""))
		AgreementNo="ALL";
	this.AgreementNo = Str.rightTrim(AgreementNo);
    }
    public String getAgreementNo(){
        return Str.rightTrim(this.AgreementNo);
    }
    public void setSettleDate(String SettleDate){
			// Formats through ChgDate first. A null or empty result clears the field; otherwise
			// the trimmed result keeps only characters 0 to 9, so a nineteen-character value is
			// cut to ten. The formatted value must be at least ten characters long or substring
			// throws.
			ChgDate ChgDate = new ChgDate();
	        SettleDate = ChgDate.toFormat(SettleDate);

        if( SettleDate != null && SettleDate.length() != 0) {
            this.SettleDate = SettleDate.trim().substring(0, 10);
        }else
            this.SettleDate = "";
    }
    public String getSettleDate(){
        return Str.rightTrim(this.SettleDate);
    }
    /**
     * Stored unchanged with no range check, so zero and negative limits are accepted; unlike the
     * string fields there is no trimming.
     */
    public void setTimeLimit(int TimeLimit){
        this.TimeLimit = TimeLimit;
    }
    public int getTimeLimit(){
        return this.TimeLimit;
    }
    public void setLockedStatus(String LockedStatus){
        this.LockedStatus = Str.rightTrim(LockedStatus);
    }
    public String getLockedStatus(){
        return Str.rightTrim(this.LockedStatus);
    }
    public void setLockedType(String LockedType){
        this.LockedType = Str.rightTrim(LockedType);
    }
    public String getLockedType(){
        return Str.rightTrim(this.LockedType);
    }
    public void setLockedDate(String LockedDate){
			// Same ChgDate formatting, empty-to-"" rule and ten-character cut as the settle date.
			ChgDate ChgDate = new ChgDate();
	        LockedDate = ChgDate.toFormat(LockedDate);

        if( LockedDate != null && LockedDate.length() != 0) {
            this.LockedDate = LockedDate.trim().substring(0, 10);
        }else
            this.LockedDate = "";
    }
    public String getLockedDate(){
        return Str.rightTrim(this.LockedDate);
    }
    public void setLockedCode(String LockedCode){
        this.LockedCode = Str.rightTrim(LockedCode);
    }
    public String getLockedCode(){
        return Str.rightTrim(this.LockedCode);
    }
    public void setUnlockedType(String UnlockedType){
        this.UnlockedType = Str.rightTrim(UnlockedType);
    }
    public String getUnlockedType(){
        return Str.rightTrim(this.UnlockedType);
    }
    public void setUnlockedDate(String UnlockedDate){
			// Same formatting and ten-character cut as the other two date setters.
			ChgDate ChgDate = new ChgDate();
	        UnlockedDate = ChgDate.toFormat(UnlockedDate);

        if( UnlockedDate != null && UnlockedDate.length() != 0) {
            this.UnlockedDate = UnlockedDate.trim().substring(0, 10);
        }else
            this.UnlockedDate = "";
    }
    public String getUnlockedDate(){
        return Str.rightTrim(this.UnlockedDate);
    }
    public void setUnlockedCode(String UnlockedCode){
        this.UnlockedCode = Str.rightTrim(UnlockedCode);
    }
    public String getUnlockedCode(){
        return Str.rightTrim(this.UnlockedCode);
    }
    public void setRemark(String Remark){
        this.Remark = Str.rightTrim(Remark);
    }
    public String getRemark(){
        return Str.rightTrim(this.Remark);
    }
    /**
     * Unlike the other date fields, the limit date is only right-trimmed, not formatted or cut, so
     * it keeps whatever length the caller passes.
     */
    public void setLimitDate(String LimitDate){
    	this.LimitDate = Str.rightTrim(LimitDate);
    }
    public String getLimitDate(){
    	return Str.rightTrim(this.LimitDate);
    }
    /**
    * 使用另外一个 PrpJinvoiceLockedSchema 对象给 Schema 赋值
    * @param iSchema PrpJinvoiceLockedSchema
    **/
    public void setSchema(PrpJinvoiceLockedSchema iSchema){
        // Copies through the source's getters, so strings arrive right-trimmed. The date setters
        // are bypassed, so dates are not reformatted a second time. A source whose agreement
        // number was never set passes on "" rather than "ALL". A null source throws
        // NullPointerException on this first access.
        this.SerialNo = iSchema.getSerialNo();
        this.SettleType = iSchema.getSettleType();
        this.Handler1Code = iSchema.getHandler1Code();
        this.AgentCode = iSchema.getAgentCode();
        this.AgreementNo = iSchema.getAgreementNo();
        this.SettleDate = iSchema.getSettleDate();
        // The int limit is copied directly, with no trimming or check.
        this.TimeLimit = iSchema.getTimeLimit();
        this.LockedStatus = iSchema.getLockedStatus();
        this.LockedType = iSchema.getLockedType();
        this.LockedDate = iSchema.getLockedDate();
        this.LockedCode = iSchema.getLockedCode();
        this.UnlockedType = iSchema.getUnlockedType();
        this.UnlockedDate = iSchema.getUnlockedDate();
        this.UnlockedCode = iSchema.getUnlockedCode();
        this.Remark = iSchema.getRemark();
        this.LimitDate = iSchema.getLimitDate();
    }
}
