/*
 * Holds a 32-field string record made of the same codes as the record in the file above plus
 * offset-specific fields such as OffsetIdx, OffsetRecType, OffsetRecNo, OffsetMoney and
 * OffsetDate. Setters and getters pass values through Str.rightTrim. OffsetDate and OperDate are
 * instead formatted with ChgDate.toFormat and cut to their first ten characters. setSchema
 * overwrites every field from another instance's getters. The record does no arithmetic:
 * OffsetMoney and OffsetBalance are stored as given, with no link enforced between them.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * Deserialization bypasses the no-argument constructor, so fields absent from a stream are null
 * here rather than empty strings.
 */
public class AccCurrentSubSchema implements Serializable {
	/**
	 * With the version pinned at 1, streams stay readable across field changes. Unmatched fields
	 * are ignored or left at their default value.
	 */
	private static final long serialVersionUID = 1L;
	// @Field
	/** Currtype */
	private String CurrType;
	/** Offsetidx */
	private String OffsetIdx;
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
	/** Contracttype */
	private String ContractType;
	/** Offsetrectype */
	private String OffsetRecType;
	/** Offsetrecno */
	private String OffsetRecNo;
	/** Offsetmoney */
	private String OffsetMoney;
	/** Offsetbalance */
	private String OffsetBalance;
	/** Offsetdate */
	private String OffsetDate;
	/** Payway */
	private String PayWay;
	/** Accountcode */
	private String AccountCode;
	/** Checkno */
	private String CheckNo;
	/** Currency */
	private String Currency;
	/** Yearmonth */
	private String YearMonth;
	/** Voucherflag */
	private String VoucherFlag;
	/** Voucherno */
	private String VoucherNo;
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
	/** Remark */
	private String Remark;
	/** Flag */
	private String Flag;

	// @Constructor
	public AccCurrentSubSchema() {
		// Empty strings for all 32 fields mean no getter reads a null before its setter runs.
		// Adding a field means touching this list, a setter, a getter and setSchema.
		CurrType = "";
		OffsetIdx = "";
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
		ContractType = "";
		OffsetRecType = "";
		OffsetRecNo = "";
		OffsetMoney = "";
		OffsetBalance = "";
		OffsetDate = "";
		PayWay = "";
		AccountCode = "";
		CheckNo = "";
		Currency = "";
		YearMonth = "";
		VoucherFlag = "";
		VoucherNo = "";
		RawOper = "";
		RawUnit = "";
		OperCode = "";
		OperBranch = "";
		OperDate = "";
		Remark = "";
		Flag = "";

	}

	/**
	 * Each plain setter stores the Str.rightTrim form of its argument, and the matching getter
	 * applies Str.rightTrim once more on read.
	 */
	public void setCurrType(String CurrType) {
		this.CurrType = Str.rightTrim(CurrType);
	}

	/**
	 * Trimming again on read also covers values that skipped the setter, such as those restored by
	 * deserialization.
	 */
	public String getCurrType() {
		return Str.rightTrim(this.CurrType);
	}

	public void setOffsetIdx(String OffsetIdx) {
		this.OffsetIdx = Str.rightTrim(OffsetIdx);
	}

	public String getOffsetIdx() {
		return Str.rightTrim(this.OffsetIdx);
	}

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	public String getAccBookType() {
		return Str.rightTrim(this.AccBookType);
	}

	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	public String getAccBookCode() {
		return Str.rightTrim(this.AccBookCode);
	}

	public void setItemCode(String ItemCode) {
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	public String getItemCode() {
		return Str.rightTrim(this.ItemCode);
	}

	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	public String getDirectionIdx() {
		return Str.rightTrim(this.DirectionIdx);
	}

	public void setReceiptType(String ReceiptType) {
		this.ReceiptType = Str.rightTrim(ReceiptType);
	}

	public String getReceiptType() {
		return Str.rightTrim(this.ReceiptType);
	}

	public void setReceiptNo(String ReceiptNo) {
		this.ReceiptNo = Str.rightTrim(ReceiptNo);
	}

	public String getReceiptNo() {
		return Str.rightTrim(this.ReceiptNo);
	}

	public void setCurrCodeType(String CurrCodeType) {
		this.CurrCodeType = Str.rightTrim(CurrCodeType);
	}

	public String getCurrCodeType() {
		return Str.rightTrim(this.CurrCodeType);
	}

	public void setCurrentCode(String CurrentCode) {
		this.CurrentCode = Str.rightTrim(CurrentCode);
	}

	public String getCurrentCode() {
		return Str.rightTrim(this.CurrentCode);
	}

	public void setContractType(String ContractType) {
		this.ContractType = Str.rightTrim(ContractType);
	}

	public String getContractType() {
		return Str.rightTrim(this.ContractType);
	}

	public void setOffsetRecType(String OffsetRecType) {
		this.OffsetRecType = Str.rightTrim(OffsetRecType);
	}

	public String getOffsetRecType() {
		return Str.rightTrim(this.OffsetRecType);
	}

	public void setOffsetRecNo(String OffsetRecNo) {
		this.OffsetRecNo = Str.rightTrim(OffsetRecNo);
	}

	public String getOffsetRecNo() {
		return Str.rightTrim(this.OffsetRecNo);
	}

	/**
	 * OffsetMoney is held as text. No parsing, rounding or comparison with OffsetBalance happens
	 * in this class.
	 */
	public void setOffsetMoney(String OffsetMoney) {
		this.OffsetMoney = Str.rightTrim(OffsetMoney);
	}

	public String getOffsetMoney() {
		return Str.rightTrim(this.OffsetMoney);
	}

	public void setOffsetBalance(String OffsetBalance) {
		this.OffsetBalance = Str.rightTrim(OffsetBalance);
	}

	public String getOffsetBalance() {
		return Str.rightTrim(this.OffsetBalance);
	}

	/**
	 * The argument is replaced by ChgDate.toFormat's output before it is checked. The stored value
	 * depends only on that output.
	 */
	public void setOffsetDate(String OffsetDate) {
		ChgDate chgDate = new ChgDate();
		OffsetDate = chgDate.toFormat(OffsetDate);
		// A null or empty formatted value stores an empty string, so substring is never called on
		// it.
		if (OffsetDate != null && OffsetDate.length() != 0) {
			// After trim the value needs at least ten characters, or substring(0, 10) throws
			// StringIndexOutOfBoundsException. A 12-character value keeps characters 0 through 9.
			this.OffsetDate = OffsetDate.trim().substring(0, 10);
		} else {
			this.OffsetDate = "";
		}
	}

	/**
	 * Returns the stored ten-character or empty value without calling ChgDate again.
	 */
	public String getOffsetDate() {
		return Str.rightTrim(this.OffsetDate);
	}

	public void setPayWay(String PayWay) {
		this.PayWay = Str.rightTrim(PayWay);
	}

	public String getPayWay() {
		return Str.rightTrim(this.PayWay);
	}

	public void setAccountCode(String AccountCode) {
		this.AccountCode = Str.rightTrim(AccountCode);
	}

	public String getAccountCode() {
		return Str.rightTrim(this.AccountCode);
	}

	public void setCheckNo(String CheckNo) {
		this.CheckNo = Str.rightTrim(CheckNo);
	}

	public String getCheckNo() {
		return Str.rightTrim(this.CheckNo);
	}

	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}

	public String getCurrency() {
		return Str.rightTrim(this.Currency);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	public void setVoucherFlag(String VoucherFlag) {
		this.VoucherFlag = Str.rightTrim(VoucherFlag);
	}

	public String getVoucherFlag() {
		return Str.rightTrim(this.VoucherFlag);
	}

	public void setVoucherNo(String VoucherNo) {
		this.VoucherNo = Str.rightTrim(VoucherNo);
	}

	public String getVoucherNo() {
		return Str.rightTrim(this.VoucherNo);
	}

	public void setRawOper(String RawOper) {
		this.RawOper = Str.rightTrim(RawOper);
	}

	public String getRawOper() {
		return Str.rightTrim(this.RawOper);
	}

	public void setRawUnit(String RawUnit) {
		this.RawUnit = Str.rightTrim(RawUnit);
	}

	public String getRawUnit() {
		return Str.rightTrim(this.RawUnit);
	}

	public void setOperCode(String OperCode) {
		this.OperCode = Str.rightTrim(OperCode);
	}

	public String getOperCode() {
		return Str.rightTrim(this.OperCode);
	}

	public void setOperBranch(String OperBranch) {
		this.OperBranch = Str.rightTrim(OperBranch);
	}

	public String getOperBranch() {
		return Str.rightTrim(this.OperBranch);
	}

	/**
	 * Follows the same steps as setOffsetDate: format, keep ten characters when non-empty,
	 * otherwise store an empty string.
	 */
	public void setOperDate(String OperDate) {
		ChgDate chgDate = new ChgDate();
		OperDate = chgDate.toFormat(OperDate);
		if (OperDate != null && OperDate.length() != 0) {
			this.OperDate = OperDate.trim().substring(0, 10);
		} else {
			this.OperDate = "";
		}
	}

	public String getOperDate() {
		return Str.rightTrim(this.OperDate);
	}

	public void setRemark(String Remark) {
		this.Remark = Str.rightTrim(Remark);
	}

	public String getRemark() {
		return Str.rightTrim(this.Remark);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	// @Method
	public void setSchema(AccCurrentSubSchema iSchema) {
		// Reads each source field through its getter and writes it directly, bypassing the setters
		// here. A null argument throws NullPointerException before any field changes. The copied
		// String references are immutable, so later changes to either record do not affect the
		// other.
		this.CurrType = iSchema.getCurrType();
		this.OffsetIdx = iSchema.getOffsetIdx();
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
		this.ContractType = iSchema.getContractType();
		this.OffsetRecType = iSchema.getOffsetRecType();
		this.OffsetRecNo = iSchema.getOffsetRecNo();
		this.OffsetMoney = iSchema.getOffsetMoney();
		this.OffsetBalance = iSchema.getOffsetBalance();
		// OffsetDate is taken as the source's getter returns it and is not formatted or cut again.
		this.OffsetDate = iSchema.getOffsetDate();
		this.PayWay = iSchema.getPayWay();
		this.AccountCode = iSchema.getAccountCode();
		this.CheckNo = iSchema.getCheckNo();
		this.Currency = iSchema.getCurrency();
		this.YearMonth = iSchema.getYearMonth();
		this.VoucherFlag = iSchema.getVoucherFlag();
		this.VoucherNo = iSchema.getVoucherNo();
		this.RawOper = iSchema.getRawOper();
		this.RawUnit = iSchema.getRawUnit();
		this.OperCode = iSchema.getOperCode();
		this.OperBranch = iSchema.getOperBranch();
		this.OperDate = iSchema.getOperDate();
		this.Remark = iSchema.getRemark();
		// All 32 fields have now been replaced, including any that are empty on the source.
		this.Flag = iSchema.getFlag();

	}

}
