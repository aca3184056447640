/*
 * Serializable holder for one payment-reference main record, with every value kept as a String
 * that starts out empty. Most setters right-trim their input with Str.rightTrim, and the matching
 * getters right-trim again on read. The three date setters, for PrintDate, PackageDate and
 * PayRefDate, instead pass the input through ChgDate.toFormat and store only its first ten
 * characters. setSchema copies a whole record from another instance through that instance's
 * getters, while operatedate bypasses trimming entirely.
 */
package com.sylarix.sff.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class PrpJpayRefMainSchema implements Serializable {

        /**
         * Every field starts as an empty string rather than null, so a freshly constructed record
         * passes blank values, not nulls, to the getters.
         */
        private String PayRefNo="";
	private String SerialNo = "";
	private String PayRefNoType = "";
	private String VisaCode = "";
	private String VisaSerialNo = "";
	private String PrintDate = "";
	private String PrinterCode = "";
	private String VisaHandler = "";
	private String PayRefName = "";
	private String IdentifyType = "";
	private String IdentifyNumber = "";
	private String Remark = "";
	private String PackageCode = "";
	private String PackageUnit = "";
	private String PackageDate = "";
	private String PayRefCode = "";
	private String PayRefUnit = "";
	private String PayRefDate = "";
	private String Currency2 = "";
	private String PayRefFee = "";
	private String CenterCode = "";
	private String BranchCode = "";
	private String AccBookType = "";
	private String AccBookCode = "";
	private String YearMonth = "";
	private String VoucherNo = "";
	private String Flag = "";

/**
 * Unlike the other fields, neither setOperatedate nor getOperatedate trims operatedate, so
 * surrounding whitespace and any null passed in are kept exactly as given.
 */
private String operatedate="";

	public PrpJpayRefMainSchema() {
	}

	/**
	 * Trimming happens on both write and read, so the getter returns the value without trailing
	 * blanks even for a value assigned directly to the field, as setSchema does.
	 */
	public void setPayRefNo(String PayRefNo){
        this.PayRefNo=Str.rightTrim(PayRefNo);

    }

    public String  getPayRefNo(){
        return Str.rightTrim(PayRefNo);
    }
    public void setSerialNo(String SerialNo){
        this.SerialNo=Str.rightTrim(SerialNo);

    }

    public String  getSerialNo(){
        return Str.rightTrim(SerialNo);
    }
    public void setPayRefNoType(String PayRefNoType){
        this.PayRefNoType=Str.rightTrim(PayRefNoType);

    }

    public String  getPayRefNoType(){
        return Str.rightTrim(PayRefNoType);
    }
    public void setVisaCode(String VisaCode){
        this.VisaCode=Str.rightTrim(VisaCode);

    }

    public String  getVisaCode(){
        return Str.rightTrim(VisaCode);
    }
    public void setVisaSerialNo(String VisaSerialNo){
        this.VisaSerialNo=Str.rightTrim(VisaSerialNo);

    }

    public String  getVisaSerialNo(){
        return Str.rightTrim(VisaSerialNo);
    }
    public void setPrintDate(String PrintDate){
        // A new ChgDate is built on each call, and its toFormat result replaces the parameter
        // before the checks below.
        ChgDate chgDate = new ChgDate();
        PrintDate = chgDate.toFormat(PrintDate);
        // The null test must come first because length() on a null result would throw; both null
        // and an empty result leave the field as an empty string.
        if (PrintDate != null && PrintDate.length() != 0) {
            // Leading and trailing blanks are stripped before cutting, so a formatted value with a
            // time part keeps only its leading ten characters. The trimmed result must be at least
            // ten characters long, or substring throws StringIndexOutOfBoundsException.
            this.PrintDate = PrintDate.trim().substring(0, 10);
        } else
            this.PrintDate = "";

    }

    /**
     * The stored date is already ten characters or empty; rightTrim here only affects values
     * assigned by setSchema or by a date setter.
     */
    public String  getPrintDate(){
        return Str.rightTrim(PrintDate);
    }
    public void setPrinterCode(String PrinterCode){
        this.PrinterCode=Str.rightTrim(PrinterCode);

    }

    public String  getPrinterCode(){
        return Str.rightTrim(PrinterCode);
    }
    public void setVisaHandler(String VisaHandler){
        this.VisaHandler=Str.rightTrim(VisaHandler);

    }

    public String  getVisaHandler(){
        return Str.rightTrim(VisaHandler);
    }
    public void setPayRefName(String PayRefName){
        this.PayRefName=Str.rightTrim(PayRefName);

    }

    public String  getPayRefName(){
        return Str.rightTrim(PayRefName);
    }
    public void setIdentifyType(String IdentifyType){
        this.IdentifyType=Str.rightTrim(IdentifyType);

    }

    public String  getIdentifyType(){
        return Str.rightTrim(IdentifyType);
    }
    public void setIdentifyNumber(String IdentifyNumber){
        this.IdentifyNumber=Str.rightTrim(IdentifyNumber);

    }

    public String  getIdentifyNumber(){
        return Str.rightTrim(IdentifyNumber);
    }
    public void setRemark(String Remark){
        this.Remark=Str.rightTrim(Remark);

    }

    public String  getRemark(){
        return Str.rightTrim(Remark);
    }
    public void setPackageCode(String PackageCode){
        this.PackageCode=Str.rightTrim(PackageCode);

    }

    public String  getPackageCode(){
        return Str.rightTrim(PackageCode);
    }
    public void setPackageUnit(String PackageUnit){
        this.PackageUnit=Str.rightTrim(PackageUnit);

    }

    public String  getPackageUnit(){
        return Str.rightTrim(PackageUnit);
    }
    public void setPackageDate(String PackageDate){

                ChgDate chgDate = new ChgDate();
                // Follows the same normalize, null-or-empty check and ten-character cut as
                // setPrintDate, with the same minimum-length requirement on the toFormat result.
                PackageDate = chgDate.toFormat(PackageDate);
                if (PackageDate != null && PackageDate.length() != 0) {
                    this.PackageDate = PackageDate.trim().substring(0, 10);
                } else
                    this.PackageDate = "";

            }

    public String  getPackageDate(){
        return Str.rightTrim(PackageDate);
    }
    public void setPayRefCode(String PayRefCode){
        this.PayRefCode=Str.rightTrim(PayRefCode);

    }

    public String  getPayRefCode(){
        return Str.rightTrim(PayRefCode);
    }
    public void setPayRefUnit(String PayRefUnit){
        this.PayRefUnit=Str.rightTrim(PayRefUnit);

    }

    public String  getPayRefUnit(){
        return Str.rightTrim(PayRefUnit);
    }
    public void setPayRefDate(String PayRefDate){
                ChgDate chgDate = new ChgDate();
                // Third date setter with the PrintDate logic: an empty or null formatted value
                // clears the field, and anything else is trimmed and cut to its first ten
                // characters.
                PayRefDate = chgDate.toFormat(PayRefDate);
                if (PayRefDate != null && PayRefDate.length() != 0) {
                    this.PayRefDate = PayRefDate.trim().substring(0, 10);
                } else
                    this.PayRefDate = "";

            }

    public String  getPayRefDate(){
        return Str.rightTrim(PayRefDate);
    }
    public void setCurrency2(String Currency2){
        this.Currency2=Str.rightTrim(Currency2);

    }

    public String  getCurrency2(){
        return Str.rightTrim(Currency2);
    }
    /**
     * The fee is stored as text after right-trimming; no numeric parsing or range check takes
     * place here.
     */
    public void setPayRefFee(String PayRefFee){
        this.PayRefFee=Str.rightTrim(PayRefFee);

    }

    public String  getPayRefFee(){
        return Str.rightTrim(PayRefFee);
    }
    public void setCenterCode(String CenterCode){
        this.CenterCode=Str.rightTrim(CenterCode);

    }

    public String  getCenterCode(){
        return Str.rightTrim(CenterCode);
    }
    public void setBranchCode(String BranchCode){
        this.BranchCode=Str.rightTrim(BranchCode);

    }

    public String  getBranchCode(){
        return Str.rightTrim(BranchCode);
    }
    public void setAccBookType(String AccBookType){
        this.AccBookType=Str.rightTrim(AccBookType);

    }

    public String  getAccBookType(){
        return Str.rightTrim(AccBookType);
    }
    public void setAccBookCode(String AccBookCode){
        this.AccBookCode=Str.rightTrim(AccBookCode);

    }

    public String  getAccBookCode(){
        return Str.rightTrim(AccBookCode);
    }
    public void setYearMonth(String YearMonth){
        this.YearMonth=Str.rightTrim(YearMonth);

    }

    public String  getYearMonth(){
        return Str.rightTrim(YearMonth);
    }
    public void setVoucherNo(String VoucherNo){
        this.VoucherNo=Str.rightTrim(VoucherNo);

    }

    public String  getVoucherNo(){
        return Str.rightTrim(VoucherNo);
    }
    public void setFlag(String Flag){
        this.Flag=Str.rightTrim(Flag);

    }

    public String  getFlag(){
        return Str.rightTrim(Flag);
    }



     /**
      * Overwrites every field of this record, not just non-empty ones, with the values of iSchema,
      * so iSchema must not be null. Values are read through iSchema's getters, so string fields
      * arrive already right-trimmed. Dates are copied in their stored ten-character form without
      * passing through ChgDate again.
      */
     public void setSchema(PrpJpayRefMainSchema iSchema){
        this.PayRefNo=iSchema.getPayRefNo();
        this.SerialNo=iSchema.getSerialNo();
        this.PayRefNoType=iSchema.getPayRefNoType();
        this.VisaCode=iSchema.getVisaCode();
        this.VisaSerialNo=iSchema.getVisaSerialNo();
        this.PrintDate=iSchema.getPrintDate();
        this.PrinterCode=iSchema.getPrinterCode();
        this.VisaHandler=iSchema.getVisaHandler();
        this.PayRefName=iSchema.getPayRefName();
        this.IdentifyType=iSchema.getIdentifyType();
        this.IdentifyNumber=iSchema.getIdentifyNumber();
        this.Remark=iSchema.getRemark();
        this.PackageCode=iSchema.getPackageCode();
        this.PackageUnit=iSchema.getPackageUnit();
        this.PackageDate=iSchema.getPackageDate();
        this.PayRefCode=iSchema.getPayRefCode();
        this.PayRefUnit=iSchema.getPayRefUnit();
        this.PayRefDate=iSchema.getPayRefDate();
        this.Currency2=iSchema.getCurrency2();
        this.PayRefFee=iSchema.getPayRefFee();
        this.CenterCode=iSchema.getCenterCode();
        this.BranchCode=iSchema.getBranchCode();
        this.AccBookType=iSchema.getAccBookType();
        this.AccBookCode=iSchema.getAccBookCode();
        this.YearMonth=iSchema.getYearMonth();
        this.VoucherNo=iSchema.getVoucherNo();
        // operatedate is copied from the raw getter, untrimmed; its position between VoucherNo and
        // Flag has no effect because each assignment is independent.
        this.operatedate=iSchema.getOperatedate();
        this.Flag=iSchema.getFlag();
     }


	/**
	 * Returns the stored value unchanged, including null if one was set.
	 */
	public String getOperatedate() {
		return operatedate;
	}

	public void setOperatedate(String operatedate) {
		this.operatedate =operatedate;
		
}
    
    }
