/*
 * Holds one record as 38 string fields. Every field starts as an empty string, and each setter and
 * getter passes the value through Str.rightTrim. The four date setters (PolicyDate, StartDate,
 * EndDate and OperDate) instead send their input through ChgDate.toFormat and keep only the first
 * ten characters of the trimmed result. setSchema copies a whole record from another instance by
 * reading through that instance's getters. No field is parsed or checked against any other, so
 * amounts and codes stay as text.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Because the class is Serializable, Java does not run this constructor when an instance is
 * deserialized. Any field missing from the stream therefore comes back as null rather than as an
 * empty string.
 */
public class AccCurrentRawSchema implements Serializable {
	/**
	 * The version stays fixed at 1, so a stream written before fields were added or removed still
	 * loads. Fields that do not match are dropped, or are left at their default value.
	 */
	private static final long serialVersionUID = 1L;
	// @Field
	/** Currtype */
	private String CurrType;
	/** Genway */
	private String GenWay;
	/** Centercode */
	private String CenterCode;
	/** Branchcode */
	private String BranchCode;
	/** Accbooktype */
	private String AccBookType;
	/** Accbookcode */
	private String AccBookCode;
	/** Itemcode */
	private String ItemCode;
	/** Directionidx */
	private String DirectionIdx;
	/** Receipttype */
	private String ReceiptType;
	/** Receiptno */
	private String ReceiptNo;
	/** Currcodetype */
	private String CurrCodeType;
	/** Currentcode */
	private String CurrentCode;
	/** Policydate */
	private String PolicyDate;
	/** Policytype */
	private String PolicyType;
	/** Policyno */
	private String PolicyNo;
	/** Contracttype */
	private String ContractType;
	/** Contractno */
	private String ContractNo;
	/** Payway */
	private String PayWay;
	/** Accountcode */
	private String AccountCode;
	/** Checkno */
	private String CheckNo;
	/** Currency */
	private String Currency;
	/** Money */
	private String Money;
	/** Startdate */
	private String StartDate;
	/** Enddate */
	private String EndDate;
	/** Period */
	private String Period;
	/** Offsetstatus */
	private String OffsetStatus;
	/** Offsetbalance */
	private String OffsetBalance;
	/** Rawoper */
	private String RawOper;
	/** Rawunit */
	private String RawUnit;
	/** Opercode */
	private String OperCode;
	/** Operbranch */
	private String OperBranch;
	/** Operdate */
	private String OperDate;
	/** Voucherflag */
	private String VoucherFlag;
	/** Voucherno */
	private String VoucherNo;
	/** Yearmonth */
	private String YearMonth;
	/** Balancekind */
	private String BalanceKind;
	/** Remark */
	private String Remark;
	/** Flag */
	private String Flag;

	// @Constructor
	public AccCurrentRawSchema() {
		// All 38 fields start as empty strings, so a getter called before its setter hands
		// Str.rightTrim an empty string rather than null. A new field needs a line here, a setter,
		// a getter and a line in setSchema, or it is skipped when the record is copied.
		CurrType = "";
		GenWay = "";
		CenterCode = "";
		BranchCode = "";
		AccBookType = "";
		AccBookCode = "";
		ItemCode = "";
		DirectionIdx = "";
		ReceiptType = "";
		ReceiptNo = "";
		CurrCodeType = "";
		CurrentCode = "";
		PolicyDate = "";
		PolicyType = "";
		PolicyNo = "";
		ContractType = "";
		ContractNo = "";
		PayWay = "";
		AccountCode = "";
		CheckNo = "";
		Currency = "";
		Money = "";
		StartDate = "";
		EndDate = "";
		Period = "";
		OffsetStatus = "";
		OffsetBalance = "";
		RawOper = "";
		RawUnit = "";
		OperCode = "";
		OperBranch = "";
		OperDate = "";
		VoucherFlag = "";
		VoucherNo = "";
		YearMonth = "";
		BalanceKind = "";
		Remark = "";
		Flag = "";
		
	}
	
	/**
	 * The plain setters and getters all follow one pattern: the value goes through Str.rightTrim
	 * both when it is stored and when it is read. Applying it again on read also covers values
	 * that reach a field without a setter, such as by deserialization or through setSchema.
	 */
	public void setCurrType(String CurrType){this.CurrType = Str.rightTrim(CurrType);}
		public String getCurrType(){return Str.rightTrim(this.CurrType);}
	public void setGenWay(String GenWay){this.GenWay = Str.rightTrim(GenWay);}
		public String getGenWay(){return Str.rightTrim(this.GenWay);}
	public void setCenterCode(String CenterCode){this.CenterCode = Str.rightTrim(CenterCode);}
		public String getCenterCode(){return Str.rightTrim(this.CenterCode);}
	public void setBranchCode(String BranchCode){this.BranchCode = Str.rightTrim(BranchCode);}
		public String getBranchCode(){return Str.rightTrim(this.BranchCode);}
	public void setAccBookType(String AccBookType){this.AccBookType = Str.rightTrim(AccBookType);}
		public String getAccBookType(){return Str.rightTrim(this.AccBookType);}
	public void setAccBookCode(String AccBookCode){this.AccBookCode = Str.rightTrim(AccBookCode);}
		public String getAccBookCode(){return Str.rightTrim(this.AccBookCode);}
	public void setItemCode(String ItemCode){this.ItemCode = Str.rightTrim(ItemCode);}
		public String getItemCode(){return Str.rightTrim(this.ItemCode);}
	public void setDirectionIdx(String DirectionIdx){this.DirectionIdx = Str.rightTrim(DirectionIdx);}
		public String getDirectionIdx(){return Str.rightTrim(this.DirectionIdx);}
	public void setReceiptType(String ReceiptType){this.ReceiptType = Str.rightTrim(ReceiptType);}
		public String getReceiptType(){return Str.rightTrim(this.ReceiptType);}
	public void setReceiptNo(String ReceiptNo){this.ReceiptNo = Str.rightTrim(ReceiptNo);}
		public String getReceiptNo(){return Str.rightTrim(this.ReceiptNo);}
	public void setCurrCodeType(String CurrCodeType){this.CurrCodeType = Str.rightTrim(CurrCodeType);}
		public String getCurrCodeType(){return Str.rightTrim(this.CurrCodeType);}
	public void setCurrentCode(String CurrentCode){this.CurrentCode = Str.rightTrim(CurrentCode);}
		public String getCurrentCode(){return Str.rightTrim(this.CurrentCode);}
	/**
	 * The parameter is overwritten with the output of ChgDate.toFormat, and only that output
	 * decides what is stored. The caller's original string is never kept.
	 */
	public void setPolicyDate(String PolicyDate){
			ChgDate chgDate = new ChgDate();
			PolicyDate = chgDate.toFormat(PolicyDate);
			// A null or zero-length result from toFormat stores an empty string instead of calling
			// substring on it.
			if(PolicyDate != null && PolicyDate.length() != 0) {
				// The trimmed result must be at least ten characters long, or substring(0, 10)
				// throws StringIndexOutOfBoundsException. For example, a 19-character result keeps
				// characters 0 through 9 and drops the other nine.
				this.PolicyDate = PolicyDate.trim().substring(0, 10);
			} else {
				this.PolicyDate = "";
			}
		}
		/**
		 * The date getters return the stored ten-character or empty value through Str.rightTrim.
		 * They do not call ChgDate again.
		 */
		public String getPolicyDate(){return Str.rightTrim(this.PolicyDate);}
	public void setPolicyType(String PolicyType){this.PolicyType = Str.rightTrim(PolicyType);}
		public String getPolicyType(){return Str.rightTrim(this.PolicyType);}
	public void setPolicyNo(String PolicyNo){this.PolicyNo = Str.rightTrim(PolicyNo);}
		public String getPolicyNo(){return Str.rightTrim(this.PolicyNo);}
	public void setContractType(String ContractType){this.ContractType = Str.rightTrim(ContractType);}
		public String getContractType(){return Str.rightTrim(this.ContractType);}
	public void setContractNo(String ContractNo){this.ContractNo = Str.rightTrim(ContractNo);}
		public String getContractNo(){return Str.rightTrim(this.ContractNo);}
	public void setPayWay(String PayWay){this.PayWay = Str.rightTrim(PayWay);}
		public String getPayWay(){return Str.rightTrim(this.PayWay);}
	public void setAccountCode(String AccountCode){this.AccountCode = Str.rightTrim(AccountCode);}
		public String getAccountCode(){return Str.rightTrim(this.AccountCode);}
	public void setCheckNo(String CheckNo){this.CheckNo = Str.rightTrim(CheckNo);}
		public String getCheckNo(){return Str.rightTrim(this.CheckNo);}
	public void setCurrency(String Currency){this.Currency = Str.rightTrim(Currency);}
		public String getCurrency(){return Str.rightTrim(this.Currency);}
	/**
	 * Money is kept as text exactly as Str.rightTrim returns it. Nothing here parses it, rounds it
	 * or checks its sign.
	 */
	public void setMoney(String Money){this.Money = Str.rightTrim(Money);}
		public String getMoney(){return Str.rightTrim(this.Money);}
	/**
	 * Same steps as setPolicyDate: format with ChgDate, keep the first ten characters of a
	 * non-empty result, otherwise store an empty string.
	 */
	public void setStartDate(String StartDate){
			ChgDate chgDate = new ChgDate();
			StartDate = chgDate.toFormat(StartDate);
			if(StartDate != null && StartDate.length() != 0) {
				this.StartDate = StartDate.trim().substring(0, 10);
			} else {
				this.StartDate = "";
			}
		}
		public String getStartDate(){return Str.rightTrim(this.StartDate);}
	/**
	 * Same ten-character rule as setStartDate. Nothing here compares EndDate with StartDate.
	 */
	public void setEndDate(String EndDate){
			ChgDate chgDate = new ChgDate();
			EndDate = chgDate.toFormat(EndDate);
			if(EndDate != null && EndDate.length() != 0) {
				this.EndDate = EndDate.trim().substring(0, 10);
			} else {
				this.EndDate = "";
			}
		}
		public String getEndDate(){return Str.rightTrim(this.EndDate);}
	public void setPeriod(String Period){this.Period = Str.rightTrim(Period);}
		public String getPeriod(){return Str.rightTrim(this.Period);}
	public void setOffsetStatus(String OffsetStatus){this.OffsetStatus = Str.rightTrim(OffsetStatus);}
		public String getOffsetStatus(){return Str.rightTrim(this.OffsetStatus);}
	public void setOffsetBalance(String OffsetBalance){this.OffsetBalance = Str.rightTrim(OffsetBalance);}
		public String getOffsetBalance(){return Str.rightTrim(this.OffsetBalance);}
	public void setRawOper(String RawOper){this.RawOper = Str.rightTrim(RawOper);}
		public String getRawOper(){return Str.rightTrim(this.RawOper);}
	public void setRawUnit(String RawUnit){this.RawUnit = Str.rightTrim(RawUnit);}
		public String getRawUnit(){return Str.rightTrim(this.RawUnit);}
	public void setOperCode(String OperCode){this.OperCode = Str.rightTrim(OperCode);}
		public String getOperCode(){return Str.rightTrim(this.OperCode);}
	public void setOperBranch(String OperBranch){this.OperBranch = Str.rightTrim(OperBranch);}
		public String getOperBranch(){return Str.rightTrim(this.OperBranch);}
	/**
	 * Same date handling as the other date setters, so OperDate never holds more than ten
	 * characters once set here.
	 */
	public void setOperDate(String OperDate){
			ChgDate chgDate = new ChgDate();
			OperDate = chgDate.toFormat(OperDate);
			if(OperDate != null && OperDate.length() != 0) {
				this.OperDate = OperDate.trim().substring(0, 10);
			} else {
				this.OperDate = "";
			}
		}
		public String getOperDate(){return Str.rightTrim(this.OperDate);}
	public void setVoucherFlag(String VoucherFlag){this.VoucherFlag = Str.rightTrim(VoucherFlag);}
		public String getVoucherFlag(){return Str.rightTrim(this.VoucherFlag);}
	public void setVoucherNo(String VoucherNo){this.VoucherNo = Str.rightTrim(VoucherNo);}
		public String getVoucherNo(){return Str.rightTrim(this.VoucherNo);}
	public void setYearMonth(String YearMonth){this.YearMonth = Str.rightTrim(YearMonth);}
		public String getYearMonth(){return Str.rightTrim(this.YearMonth);}
	public void setBalanceKind(String BalanceKind){this.BalanceKind = Str.rightTrim(BalanceKind);}
		public String getBalanceKind(){return Str.rightTrim(this.BalanceKind);}
	public void setRemark(String Remark){this.Remark = Str.rightTrim(Remark);}
		public String getRemark(){return Str.rightTrim(this.Remark);}
	public void setFlag(String Flag){this.Flag = Str.rightTrim(Flag);}
		public String getFlag(){return Str.rightTrim(this.Flag);}

	// @Method
	public void setSchema(AccCurrentRawSchema iSchema) {
		// The copy reads through the source's getters and writes the fields directly, so the local
		// setters and ChgDate are skipped. A null iSchema throws NullPointerException at this
		// first call, before any field has changed. Strings are immutable, so the two records
		// share no mutable state afterward.
		this.CurrType = iSchema.getCurrType();
		this.GenWay = iSchema.getGenWay();
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.ReceiptType = iSchema.getReceiptType();
		this.ReceiptNo = iSchema.getReceiptNo();
		this.CurrCodeType = iSchema.getCurrCodeType();
		this.CurrentCode = iSchema.getCurrentCode();
		// The date fields are copied as the source's getters return them. They are not formatted
		// or cut to ten characters again here.
		this.PolicyDate = iSchema.getPolicyDate();
		this.PolicyType = iSchema.getPolicyType();
		this.PolicyNo = iSchema.getPolicyNo();
		this.ContractType = iSchema.getContractType();
		this.ContractNo = iSchema.getContractNo();
		this.PayWay = iSchema.getPayWay();
		this.AccountCode = iSchema.getAccountCode();
		this.CheckNo = iSchema.getCheckNo();
		this.Currency = iSchema.getCurrency();
		this.Money = iSchema.getMoney();
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();
		this.Period = iSchema.getPeriod();
		this.OffsetStatus = iSchema.getOffsetStatus();
		this.OffsetBalance = iSchema.getOffsetBalance();
		this.RawOper = iSchema.getRawOper();
		this.RawUnit = iSchema.getRawUnit();
		this.OperCode = iSchema.getOperCode();
		this.OperBranch = iSchema.getOperBranch();
		this.OperDate = iSchema.getOperDate();
		this.VoucherFlag = iSchema.getVoucherFlag();
		this.VoucherNo = iSchema.getVoucherNo();
		this.YearMonth = iSchema.getYearMonth();
		this.BalanceKind = iSchema.getBalanceKind();
		this.Remark = iSchema.getRemark();
		// The last assignment completes the copy. Every one of the 38 fields is overwritten,
		// including those empty on the source.
		this.Flag = iSchema.getFlag();

	}

}
