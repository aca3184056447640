/*
 * Holds one asset depreciation record as a serializable bean whose fields are all Strings that
 * start as empty strings rather than null. Every setter except the two date setters stores the
 * argument as returned by Str.rightTrim, and every getter passes the stored value through
 * Str.rightTrim again on the way out. The date setters instead reformat their input with a new
 * ChgDate and keep only its first ten characters. setSchema copies another record into this one by
 * reading that record's getters and assigning the fields directly, without going through the
 * setters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/*
 * 
 * 报表编码：ACCDEPRE <br>
 * 报表名称：资产折旧记录表 <br>
 */
public class AccDepreSchema implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the serialized form readable across recompiles that would
	 * otherwise change the computed identifier, as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 原始凭证号
	 */
	private String RawVoucherNo = "";

	/**
	 * 资产分类码
	 */
	private String CodeType = "";

	/**
	 * 资产种类
	 */
	private String AssetType = "";

	/**
	 * 资产代码
	 */
	private String AssetCode = "";

	/**
	 * 年月
	 */
	private String YearMonth = "";

	/**
	 * 月度折旧额
	 */
	private String MonthDepreMoney = "";

	/**
	 * 累计折旧额
	 */
	private String AllDepreMoney = "";

	/**
	 * 月度折旧工作量
	 */
	private String MonthDepreQuantity = "";

	/**
	 * 累计折旧工作量
	 */
	private String AllDepreQuantity = "";

	/**
	 * 所属分公司
	 */
	private String BranchCode = "";

	/**
	 * 所属机构
	 */
	private String UnitCode = "";

	/**
	 * 当前净值
	 */
	private String CurrentNetValue = "";

	/**
	 * 当前折旧方法
	 */
	private String CurrentDepreMethod = "";

	/**
	 * 当前账面原值
	 */
	private String CurrentOriginValue = "";

	/**
	 * 工作量单位
	 */
	private String WorkLoadUnit = "";

	/**
	 * 经办人所属机构
	 */
	private String OperatorBranch = "";

	/**
	 * 经办人代码
	 */
	private String OperatorCode = "";

	/**
	 * 经办日期
	 */
	private String HandleDate = "";

	/**
	 * 成本中心
	 */
	private String CenterCode = "";

	/**
	 * 账簿类型
	 */
	private String AccBookType = "";

	/**
	 * 账簿代码
	 */
	private String AccBookCode = "";

	/**
	 * 凭证标记
	 */
	private String VoucherFlag = "";

	/**
	 * 折旧开始日期
	 */
	private String DepreFromDate = "";

	/**
	 * Flag has no descriptive Javadoc; it is set and read through Str.rightTrim like the other
	 * plain fields and is the last field copied by setSchema.
	 */
	private String Flag = "";

	/**
	 * Stores the argument as returned by Str.rightTrim and does no other checking; the same
	 * one-line pattern is used by every setter here except setHandleDate and setDepreFromDate.
	 */
	public void setRawVoucherNo(String RawVoucherNo) {
		this.RawVoucherNo = Str.rightTrim(RawVoucherNo);
	}

	/**
	 * Str.rightTrim is applied on read as well as on write, so a value assigned to the field
	 * without a setter, as setSchema does, still passes through it before it leaves the object.
	 */
	public String getRawVoucherNo() {
		return Str.rightTrim(this.RawVoucherNo);
	}

	public void setCodeType(String CodeType) {
		this.CodeType = Str.rightTrim(CodeType);
	}

	public String getCodeType() {
		return Str.rightTrim(this.CodeType);
	}

	public void setAssetType(String AssetType) {
		this.AssetType = Str.rightTrim(AssetType);
	}

	public String getAssetType() {
		return Str.rightTrim(this.AssetType);
	}

	public void setAssetCode(String AssetCode) {
		this.AssetCode = Str.rightTrim(AssetCode);
	}

	public String getAssetCode() {
		return Str.rightTrim(this.AssetCode);
	}

	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	public String getYearMonth() {
		return Str.rightTrim(this.YearMonth);
	}

	/**
	 * Money amounts are kept as text; nothing in this class parses, sums or compares them, so any
	 * arithmetic on them happens in the code that reads them.
	 */
	public void setMonthDepreMoney(String MonthDepreMoney) {
		this.MonthDepreMoney = Str.rightTrim(MonthDepreMoney);
	}

	public String getMonthDepreMoney() {
		return Str.rightTrim(this.MonthDepreMoney);
	}

	public void setAllDepreMoney(String AllDepreMoney) {
		this.AllDepreMoney = Str.rightTrim(AllDepreMoney);
	}

	public String getAllDepreMoney() {
		return Str.rightTrim(this.AllDepreMoney);
	}

	/**
	 * Workload quantities are also plain text, and no code here ties them to WorkLoadUnit or
	 * checks them against the money fields.
	 */
	public void setMonthDepreQuantity(String MonthDepreQuantity) {
		this.MonthDepreQuantity = Str.rightTrim(MonthDepreQuantity);
	}

	public String getMonthDepreQuantity() {
		return Str.rightTrim(this.MonthDepreQuantity);
	}

	public void setAllDepreQuantity(String AllDepreQuantity) {
		this.AllDepreQuantity = Str.rightTrim(AllDepreQuantity);
	}

	public String getAllDepreQuantity() {
		return Str.rightTrim(this.AllDepreQuantity);
	}

	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	public String getBranchCode() {
		return Str.rightTrim(this.BranchCode);
	}

	public void setUnitCode(String UnitCode) {
		this.UnitCode = Str.rightTrim(UnitCode);
	}

	public String getUnitCode() {
		return Str.rightTrim(this.UnitCode);
	}

	public void setCurrentNetValue(String CurrentNetValue) {
		this.CurrentNetValue = Str.rightTrim(CurrentNetValue);
	}

	public String getCurrentNetValue() {
		return Str.rightTrim(this.CurrentNetValue);
	}

	public void setCurrentDepreMethod(String CurrentDepreMethod) {
		this.CurrentDepreMethod = Str.rightTrim(CurrentDepreMethod);
	}

	public String getCurrentDepreMethod() {
		return Str.rightTrim(this.CurrentDepreMethod);
	}

	public void setCurrentOriginValue(String CurrentOriginValue) {
		this.CurrentOriginValue = Str.rightTrim(CurrentOriginValue);
	}

	public String getCurrentOriginValue() {
		return Str.rightTrim(this.CurrentOriginValue);
	}

	public void setWorkLoadUnit(String WorkLoadUnit) {
		this.WorkLoadUnit = Str.rightTrim(WorkLoadUnit);
	}

	public String getWorkLoadUnit() {
		return Str.rightTrim(this.WorkLoadUnit);
	}

	public void setOperatorBranch(String OperatorBranch) {
		this.OperatorBranch = Str.rightTrim(OperatorBranch);
	}

	public String getOperatorBranch() {
		return Str.rightTrim(this.OperatorBranch);
	}

	public void setOperatorCode(String OperatorCode) {
		this.OperatorCode = Str.rightTrim(OperatorCode);
	}

	public String getOperatorCode() {
		return Str.rightTrim(this.OperatorCode);
	}

	/**
	 * Runs the argument through ChgDate.toFormat first; a null or empty result clears the field to
	 * an empty string. Otherwise the result is trimmed at both ends by String.trim and cut to its
	 * first ten characters, so a nineteen-character formatted value keeps only characters 0 to 9.
	 * A trimmed result shorter than ten characters makes substring throw
	 * StringIndexOutOfBoundsException, and the field keeps its previous value because the
	 * assignment never runs.
	 */
	public void setHandleDate(String HandleDate) {
		ChgDate chgDate = new ChgDate();
		// The parameter is overwritten with the formatted value, so everything below works on
		// ChgDate's output, not on the caller's argument.
		HandleDate = chgDate.toFormat(HandleDate);
		if (HandleDate == null || HandleDate.length() == 0)
			this.HandleDate = "";
		else
			this.HandleDate = HandleDate.trim().substring(0, 10);

	}

	/**
	 * The getter does not call ChgDate; it only applies Str.rightTrim to what the setter stored,
	 * which is either an empty string or a ten-character cut.
	 */
	public String getHandleDate() {
		return Str.rightTrim(this.HandleDate);
	}

	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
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

	public void setVoucherFlag(String VoucherFlag) {
		this.VoucherFlag = Str.rightTrim(VoucherFlag);
	}

	public String getVoucherFlag() {
		return Str.rightTrim(this.VoucherFlag);
	}

	/**
	 * Same normalisation as setHandleDate: ChgDate.toFormat, an empty field on a null or empty
	 * result, otherwise trim and keep the first ten characters, with a
	 * StringIndexOutOfBoundsException and an unchanged field if fewer than ten remain.
	 */
	public void setDepreFromDate(String DepreFromDate) {
		ChgDate chgDate = new ChgDate();
		DepreFromDate = chgDate.toFormat(DepreFromDate);
		if (DepreFromDate == null || DepreFromDate.length() == 0)
			this.DepreFromDate = "";
		else
			this.DepreFromDate = DepreFromDate.trim().substring(0, 10);

	}

	public String getDepreFromDate() {
		return Str.rightTrim(this.DepreFromDate);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * Copies all twenty-four instance fields from iSchema by reading its getters and assigning the
	 * fields directly. Because the setters are bypassed, HandleDate and DepreFromDate are not
	 * passed through ChgDate again and keep the form iSchema's getters return. A null iSchema
	 * throws NullPointerException on the first read, before any field has changed. Strings are
	 * immutable, so later setter calls on iSchema do not change this copy. A field added to the
	 * class must also be added here, or it will not be copied.
	 */
	public void setSchema(AccDepreSchema iSchema) {
		this.RawVoucherNo = iSchema.getRawVoucherNo();
		this.CodeType = iSchema.getCodeType();
		this.AssetType = iSchema.getAssetType();
		this.AssetCode = iSchema.getAssetCode();
		this.YearMonth = iSchema.getYearMonth();
		this.MonthDepreMoney = iSchema.getMonthDepreMoney();
		this.AllDepreMoney = iSchema.getAllDepreMoney();
		this.MonthDepreQuantity = iSchema.getMonthDepreQuantity();
		this.AllDepreQuantity = iSchema.getAllDepreQuantity();
		this.BranchCode = iSchema.getBranchCode();
		this.UnitCode = iSchema.getUnitCode();
		this.CurrentNetValue = iSchema.getCurrentNetValue();
		this.CurrentDepreMethod = iSchema.getCurrentDepreMethod();
		this.CurrentOriginValue = iSchema.getCurrentOriginValue();
		this.WorkLoadUnit = iSchema.getWorkLoadUnit();
		this.OperatorBranch = iSchema.getOperatorBranch();
		this.OperatorCode = iSchema.getOperatorCode();
		this.HandleDate = iSchema.getHandleDate();
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.VoucherFlag = iSchema.getVoucherFlag();
		this.DepreFromDate = iSchema.getDepreFromDate();
		this.Flag = iSchema.getFlag();
	}

}
