package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * <p>
 * Title: 辅助账户余额表
 * </p>
 * <p>
 * Description: Schema File
 * </p>
 */
@SuppressWarnings("serial")
public class AccArticleBalanceAllSchema implements Serializable {

	/** 所属法人 */
	private String CenterCode;
	/** 账簿种类 */
	private String AccBookType;
	/** 账套代码 */
	private String AccBookCode;
	/** 机构代码 */
	private String BranchCode;
	/** 记账截至年月 */
	private String YearMonth;
	/** 会计科目 */
	private String ItemCode;
	/** 辅助核算项目序号 */
	private String DirectionIdx;
	/** 辅助代码 */
	private String ArticleCode;
	/** 科目性质(0：B-S,1：B-D,2：P.L) */
	private String DirectionOther;
	/** 币种 */
	private String Currency;
	/** 借方 */
	private String DebitSource;
	/** 贷方 */
	private String CreditSource;
	/** 借方季 */
	private String DebitSourceQuarter;
	/** 贷方季 */
	private String CreditSourceQuarter;
	/** 借方年 */
	private String DebitSourceYear;
	/** 贷方年 */
	private String CreditSourceYear;
	/** 借方 */
	private String DebitDest;
	/** 贷方 */
	private String CreditDest;
	/** 借方季 */
	private String DebitDestQuarter;
	/** 贷方季 */
	private String CreditDestQuarter;
	/** 借方年 */
	private String DebitDestYear;
	/** 贷方年 */
	private String CreditDestYear;
	/** 借方余额 */
	private String BalanceSource;
	/** 贷方余额 */
	private String BalanceDest;
	/** 科目标识(0:借方科目,1:贷方科目) */
	private String Flag;

	/**
	 * Every field, amounts included, starts as an empty string. In AccArticleBalTempSchema amounts
	 * start as "0" instead, so code reading a fresh record of this class must not expect a number.
	 */
	public AccArticleBalanceAllSchema() {
		this.CenterCode = "";
		this.AccBookType = "";
		this.AccBookCode = "";
		this.BranchCode = "";
		this.YearMonth = "";
		this.ItemCode = "";
		this.DirectionIdx = "";
		this.ArticleCode = "";
		this.DirectionOther = "";
		this.Currency = "";
		this.DebitSource = "";
		this.CreditSource = "";
		this.DebitSourceQuarter = "";
		this.CreditSourceQuarter = "";
		this.DebitSourceYear = "";
		this.CreditSourceYear = "";
		this.DebitDest = "";
		this.CreditDest = "";
		this.DebitDestQuarter = "";
		this.CreditDestQuarter = "";
		this.DebitDestYear = "";
		this.CreditDestYear = "";
		this.BalanceSource = "";
		this.BalanceDest = "";
		this.Flag = "";

	}

	/**
	 * 所属法人
	 * 
	 * @param CenterCode
	 */
	public void setCenterCode(String CenterCode) {
		// Input passes through Str.rightTrim here and again in the getter. Values set directly on
		// the field, as in the constructor and setSchema, still read back through the same call.
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	/**
	 * 所属法人
	 * 
	 * @return String
	 */
	public String getCenterCode() {
		return Str.rightTrim(CenterCode);
	}

	/**
	 * 账簿种类
	 * 
	 * @param AccBookType
	 */
	public void setAccBookType(String AccBookType) {
		this.AccBookType = Str.rightTrim(AccBookType);
	}

	/**
	 * 账簿种类
	 * 
	 * @return String
	 */
	public String getAccBookType() {
		return Str.rightTrim(AccBookType);
	}

	/**
	 * 账套代码
	 * 
	 * @param AccBookCode
	 */
	public void setAccBookCode(String AccBookCode) {
		this.AccBookCode = Str.rightTrim(AccBookCode);
	}

	/**
	 * 账套代码
	 * 
	 * @return String
	 */
	public String getAccBookCode() {
		return Str.rightTrim(AccBookCode);
	}

	/**
	 * 机构代码
	 * 
	 * @param BranchCode
	 */
	public void setBranchCode(String BranchCode) {
		this.BranchCode = Str.rightTrim(BranchCode);
	}

	/**
	 * 机构代码
	 * 
	 * @return String
	 */
	public String getBranchCode() {
		return Str.rightTrim(BranchCode);
	}

	/**
	 * 记账截至年月
	 * 
	 * @param YearMonth
	 */
	public void setYearMonth(String YearMonth) {
		this.YearMonth = Str.rightTrim(YearMonth);
	}

	/**
	 * 记账截至年月
	 * 
	 * @return String
	 */
	public String getYearMonth()  {
		return Str.rightTrim(YearMonth);
	}

	/**
	 * 会计科目
	 * 
	 * @param ItemCode
	 */
	public void setItemCode(String ItemCode) {
		this.ItemCode = Str.rightTrim(ItemCode);
	}

	/**
	 * 会计科目
	 * 
	 * @return String
	 */
	public String getItemCode() {
		return Str.rightTrim(ItemCode);
	}

	/**
	 * 辅助核算项目序号
	 * 
	 * @param DirectionIdx
	 */
	public void setDirectionIdx(String DirectionIdx) {
		this.DirectionIdx = Str.rightTrim(DirectionIdx);
	}

	/**
	 * 辅助核算项目序号
	 * 
	 * @return String
	 */
	public String getDirectionIdx() {
		return Str.rightTrim(DirectionIdx);
	}

	/**
	 * 辅助代码
	 * 
	 * @param ArticleCode
	 */
	public void setArticleCode(String ArticleCode) {
		this.ArticleCode = Str.rightTrim(ArticleCode);
	}

	/**
	 * 辅助代码
	 * 
	 * @return String
	 */
	public String getArticleCode() {
		return Str.rightTrim(ArticleCode);
	}

	/**
	 * 科目性质(0：B-S,1：B-D,2：P.L)
	 * 
	 * @param DirectionOther
	 */
	public void setDirectionOther(String DirectionOther) {
		this.DirectionOther = Str.rightTrim(DirectionOther);
	}

	/**
	 * 科目性质(0：B-S,1：B-D,2：P.L)
	 * 
	 * @return String
	 */
	public String getDirectionOther() {
		return Str.rightTrim(DirectionOther);
	}

	/**
	 * 币种
	 * 
	 * @param Currency
	 */
	public void setCurrency(String Currency) {
		this.Currency = Str.rightTrim(Currency);
	}

	/**
	 * 币种
	 * 
	 * @return String
	 */
	public String getCurrency()  {
		return Str.rightTrim(Currency);
	}

	/**
	 * 借方
	 * 
	 * @param DebitSource
	 */
	public void setDebitSource(String DebitSource) {
		// Amounts are held as text. No numeric check or conversion happens here, so whatever the
		// caller passes is stored after Str.rightTrim.
		this.DebitSource = Str.rightTrim(DebitSource);
	}

	/**
	 * 借方
	 * 
	 * @return String
	 */
	public String getDebitSource() {
		return Str.rightTrim(DebitSource);
	}

	/**
	 * 贷方
	 * 
	 * @param CreditSource
	 */
	public void setCreditSource(String CreditSource) {
		this.CreditSource = Str.rightTrim(CreditSource);
	}

	/**
	 * 贷方
	 * 
	 * @return String
	 */
	public String getCreditSource()  {
		return Str.rightTrim(CreditSource);
	}

	/**
	 * 借方季
	 * 
	 * @param DebitSourceQuarter
	 */
	public void setDebitSourceQuarter(String DebitSourceQuarter) {
		this.DebitSourceQuarter = Str.rightTrim(DebitSourceQuarter);
	}

	/**
	 * 借方季
	 * 
	 * @return String
	 */
	public String getDebitSourceQuarter()  {
		return Str.rightTrim(DebitSourceQuarter);
	}

	/**
	 * 贷方季
	 * 
	 * @param CreditSourceQuarter
	 */
	public void setCreditSourceQuarter(String CreditSourceQuarter) {
		// This class spells the name CreditSourceQuarter, while AccArticleBalTempSchema uses
		// CreditSourceQuarte for the matching field.
		this.CreditSourceQuarter = Str.rightTrim(CreditSourceQuarter);
	}

	/**
	 * 贷方季
	 * 
	 * @return String
	 */
	public String getCreditSourceQuarter() {
		return Str.rightTrim(CreditSourceQuarter);
	}

	/**
	 * 借方年
	 * 
	 * @param DebitSourceYear
	 */
	public void setDebitSourceYear(String DebitSourceYear) {
		this.DebitSourceYear = Str.rightTrim(DebitSourceYear);
	}

	/**
	 * 借方年
	 * 
	 * @return String
	 */
	public String getDebitSourceYear() {
		return Str.rightTrim(DebitSourceYear);
	}

	/**
	 * 贷方年
	 * 
	 * @param CreditSourceYear
	 */
	public void setCreditSourceYear(String CreditSourceYear) {
		this.CreditSourceYear = Str.rightTrim(CreditSourceYear);
	}

	/**
	 * 贷方年
	 * 
	 * @return String
	 */
	public String getCreditSourceYear() {
		return Str.rightTrim(CreditSourceYear);
	}

	/**
	 * 借方
	 * 
	 * @param DebitDest
	 */
	public void setDebitDest(String DebitDest) {
		this.DebitDest = Str.rightTrim(DebitDest);
	}

	/**
	 * 借方
	 * 
	 * @return String
	 */
	public String getDebitDest()  {
		return Str.rightTrim(DebitDest);
	}

	/**
	 * 贷方
	 * 
	 * @param CreditDest
	 */
	public void setCreditDest(String CreditDest) {
		this.CreditDest = Str.rightTrim(CreditDest);
	}

	/**
	 * 贷方
	 * 
	 * @return String
	 */
	public String getCreditDest()  {
		return Str.rightTrim(CreditDest);
	}

	/**
	 * 借方季
	 * 
	 * @param DebitDestQuarter
	 */
	public void setDebitDestQuarter(String DebitDestQuarter) {
		this.DebitDestQuarter = Str.rightTrim(DebitDestQuarter);
	}

	/**
	 * 借方季
	 * 
	 * @return String
	 */
	public String getDebitDestQuarter()  {
		return Str.rightTrim(DebitDestQuarter);
	}

	/**
	 * 贷方季
	 * 
	 * @param CreditDestQuarter
	 */
	public void setCreditDestQuarter(String CreditDestQuarter) {
		this.CreditDestQuarter = Str.rightTrim(CreditDestQuarter);
	}

	/**
	 * 贷方季
	 * 
	 * @return String
	 */
	public String getCreditDestQuarter()  {
		return Str.rightTrim(CreditDestQuarter);
	}

	/**
	 * 借方年
	 * 
	 * @param DebitDestYear
	 */
	public void setDebitDestYear(String DebitDestYear) {
		this.DebitDestYear = Str.rightTrim(DebitDestYear);
	}

	/**
	 * 借方年
	 * 
	 * @return String
	 */
	public String getDebitDestYear()  {
		return Str.rightTrim(DebitDestYear);
	}

	/**
	 * 贷方年
	 * 
	 * @param CreditDestYear
	 */
	public void setCreditDestYear(String CreditDestYear) {
		this.CreditDestYear = Str.rightTrim(CreditDestYear);
	}

	/**
	 * 贷方年
	 * 
	 * @return String
	 */
	public String getCreditDestYear()  {
		return Str.rightTrim(CreditDestYear);
	}

	/**
	 * 借方余额
	 * 
	 * @param BalanceSource
	 */
	public void setBalanceSource(String BalanceSource) {
		// Balances are stored as given and are not computed from the debit and credit fields, so
		// they can disagree with those amounts.
		this.BalanceSource = Str.rightTrim(BalanceSource);
	}

	/**
	 * 借方余额
	 * 
	 * @return String
	 */
	public String getBalanceSource()  {
		return Str.rightTrim(BalanceSource);
	}

	/**
	 * 贷方余额
	 * 
	 * @param BalanceDest
	 */
	public void setBalanceDest(String BalanceDest) {
		this.BalanceDest = Str.rightTrim(BalanceDest);
	}

	/**
	 * 贷方余额
	 * 
	 * @return String
	 */
	public String getBalanceDest() {
		return Str.rightTrim(BalanceDest);
	}

	/**
	 * 科目标识(0:借方科目,1:贷方科目)
	 * 
	 * @param Flag
	 */
	public void setFlag(String Flag) {
		// Any string is stored. The 0 and 1 codes in the field comment are not enforced here.
		this.Flag = Str.rightTrim(Flag);
	}

	/**
	 * 科目标识(0:借方科目,1:贷方科目)
	 * 
	 * @return String
	 */
	public String getFlag() {
		return Str.rightTrim(Flag);
	}

	/**
	 * 使用另外一个 AccArticleBalanceAllSchema 对象给 Schema 赋值
	 * 
	 * @param iSchema
	 *             AccArticleBalanceAllSchema
	 */
	public void setSchema(AccArticleBalanceAllSchema iSchema) {
		// iSchema must not be null. Values come through its getters, so they arrive after
		// Str.rightTrim, and they are assigned directly without passing through this object's
		// setters. All 25 fields are listed here, and a new field needs its own line or it keeps
		// its current value.
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.BranchCode = iSchema.getBranchCode();
		this.YearMonth = iSchema.getYearMonth();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.ArticleCode = iSchema.getArticleCode();
		this.DirectionOther = iSchema.getDirectionOther();
		this.Currency = iSchema.getCurrency();
		this.DebitSource = iSchema.getDebitSource();
		this.CreditSource = iSchema.getCreditSource();
		this.DebitSourceQuarter = iSchema.getDebitSourceQuarter();
		this.CreditSourceQuarter = iSchema.getCreditSourceQuarter();
		this.DebitSourceYear = iSchema.getDebitSourceYear();
		this.CreditSourceYear = iSchema.getCreditSourceYear();
		this.DebitDest = iSchema.getDebitDest();
		this.CreditDest = iSchema.getCreditDest();
		this.DebitDestQuarter = iSchema.getDebitDestQuarter();
		this.CreditDestQuarter = iSchema.getCreditDestQuarter();
		this.DebitDestYear = iSchema.getDebitDestYear();
		this.CreditDestYear = iSchema.getCreditDestYear();
		this.BalanceSource = iSchema.getBalanceSource();
		this.BalanceDest = iSchema.getBalanceDest();
		this.Flag = iSchema.getFlag();
	}

}
