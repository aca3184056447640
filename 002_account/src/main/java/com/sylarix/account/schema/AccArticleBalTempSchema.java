/*
 * Carries one temporary balance row as a serializable bean made only of strings. It has
 * identifying text fields, debit, credit and balance amounts held as text, a record flag, and
 * thirty generic slots F01 to F30. The first twenty-five fields share one rule: a setter stores
 * any non-empty argument exactly as given and turns null or empty into "", and the getter returns
 * the stored value unchanged. The thirty F slots follow a different rule: each value goes through
 * Str.rightTrim both on set and on get. setSchema copies a whole row from another instance through
 * its getters, so each group keeps its own rule during a copy.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccArticleBalTempSchema implements Serializable
{
	/**
	 * A fixed serialVersionUID means compatibility of serialized rows depends on this value and
	 * the field set, not on a computed hash of the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The identifying fields start as "" and, through their setters, can never become null,
	 * because null and empty are both stored as "".
	 */
	private String SessionId = ""; 		/* 批次号 */
	private String CenterCode = ""; 		/* 总公司代码 */
	private String AccBookType = ""; 		/* 账簿类型 */
	private String AccBookCode = ""; 		/* 账簿号码 */
	private String BranchCode = ""; 		/* 机构代码 */
	private String YearMonth = ""; 		/* 年月 */
	private String ItemCode = ""; 		/* 科目号 */
	private String DirectionIdx = ""; 		/* 区分方向 */
	private String DirectionOther = ""; 		/* 区分方向(origin) */
	private String Currency = ""; 		/* 币别 */
	/**
	 * The amounts are text, not numbers, and start as "0". Their setters map null or empty to "",
	 * not back to "0". For example, new AccArticleBalTempSchema().getDebitSource() gives "0", but
	 * after setDebitSource(null) it gives "". Readers of any amount here must handle both forms.
	 */
	private String DebitSource = "0"; 		/* 期初借方金额 */
	private String CreditSource = "0"; 		/* 期初贷方金额 */
	private String DebitSourceQuarter = "0"; 		/* 季度借方源额 */
	private String CreditSourceQuarte = "0"; 		/* 季度贷方源额 */
	private String DebitSourceYear = "0"; 		/* 借方源额 */
	private String CreditSourceYear = "0"; 		/* 贷方源额 */
	private String DebitDest = "0"; 		/* 借方目的金额 */
	private String CreditDest = "0"; 		/* 贷方目的金额 */
	private String DebitDestQuarter = "0"; 		/* 借方目的金额 */
	private String CreditDestQuarter = "0"; 		/* 贷方目的金额 */
	private String DebitDestYear = "0"; 		/* 借方目的金额 */
	private String CreditDestYear = "0"; 		/* 贷方目的金额 */
	/**
	 * Nothing in this class computes BalanceDest from BalanceSource and the debit and credit
	 * amounts. Each balance is only what its setter or setSchema last stored.
	 */
	private String BalanceSource = "0"; 		/* 期初余额 */
	private String BalanceDest = "0"; 		/* 期末余额 */
	/**
	 * Flag follows the null-or-empty rule and keeps surrounding whitespace. This differs from the
	 * Flag in AccAccountTraceSchema, which goes through Str.rightTrim.
	 */
	private String Flag = ""; 		/* 记录标记 */

	/**
	 * The F slots start as "". Unlike every field above, they pass through Str.rightTrim in both
	 * directions.
	 */
	private String F01 = ""; 		/* 变量1 */
	private String F02 = ""; 		/* 变量2 */
	private String F03 = ""; 		/* 变量3 */
	private String F04 = ""; 		/* 变量4 */
	private String F05 = ""; 		/* 变量5 */
	private String F06 = ""; 		/* 变量6 */
	private String F07 = ""; 		/* 变量7 */
	private String F08 = ""; 		/* 变量8 */
	private String F09 = ""; 		/* 变量9 */
	private String F10 = ""; 		/* 变量10 */
	private String F11 = ""; 		/* 变量11 */
	private String F12 = ""; 		/* 变量12 */
	private String F13 = ""; 		/* 变量13 */
	private String F14 = ""; 		/* 变量14 */
	private String F15 = ""; 		/* 变量15 */
	private String F16 = ""; 		/* 变量16 */
	private String F17 = ""; 		/* 变量17 */
	private String F18 = ""; 		/* 变量18 */
	private String F19 = ""; 		/* 变量19 */
	private String F20 = ""; 		/* 变量20 */
	private String F21 = ""; 		/* 变量21 */
	private String F22 = ""; 		/* 变量22 */
	private String F23 = ""; 		/* 变量23 */
	private String F24 = ""; 		/* 变量24 */
	private String F25 = ""; 		/* 变量25 */
	private String F26 = ""; 		/* 变量26 */
	private String F27 = ""; 		/* 变量27 */
	private String F28 = ""; 		/* 变量28 */
	private String F29 = ""; 		/* 变量29 */
	private String F30 = ""; 		/* 变量30 */

	/**
	 * Leaves every field at its initializer: "" for text and the flag, "0" for each amount.
	 */
	public AccArticleBalTempSchema()
	{
	}

	/**
	 * Only null and the zero-length string are mapped to "". A blank value such as "  " has length
	 * 2, so it is stored with its spaces intact, because this setter trims nothing.
	 */
	public void setSessionId(String SessionId)
	{
		if(SessionId!=null && SessionId.length()!=0) {
			this.SessionId = SessionId;
		}else this.SessionId = "";
	}

	/**
	 * Returns the stored reference as is. The initializer and the setter both keep a non-null
	 * string here, so this getter never returns null.
	 */
	public String getSessionId()
	{
		return this.SessionId;
	}

	public void setCenterCode(String CenterCode)
	{
		if(CenterCode!=null && CenterCode.length()!=0) {
			this.CenterCode = CenterCode;
		}else this.CenterCode = "";
	}

	public String getCenterCode()
	{
		return this.CenterCode;
	}

	public void setAccBookType(String AccBookType)
	{
		if(AccBookType!=null && AccBookType.length()!=0) {
			this.AccBookType = AccBookType;
		}else this.AccBookType = "";
	}

	public String getAccBookType()
	{
		return this.AccBookType;
	}

	public void setAccBookCode(String AccBookCode)
	{
		if(AccBookCode!=null && AccBookCode.length()!=0) {
			this.AccBookCode = AccBookCode;
		}else this.AccBookCode = "";
	}

	public String getAccBookCode()
	{
		return this.AccBookCode;
	}

	public void setBranchCode(String BranchCode)
	{
		if(BranchCode!=null && BranchCode.length()!=0) {
			this.BranchCode = BranchCode;
		}else this.BranchCode = "";
	}

	public String getBranchCode()
	{
		return this.BranchCode;
	}

	/**
	 * Any non-empty text is kept whatever its length or layout. No check is made that it reads as
	 * a year and month.
	 */
	public void setYearMonth(String YearMonth)
	{
		if(YearMonth!=null && YearMonth.length()!=0) {
			this.YearMonth = YearMonth;
		}else this.YearMonth = "";
	}

	public String getYearMonth()
	{
		return this.YearMonth;
	}

	public void setItemCode(String ItemCode)
	{
		if(ItemCode!=null && ItemCode.length()!=0) {
			this.ItemCode = ItemCode;
		}else this.ItemCode = "";
	}

	public String getItemCode()
	{
		return this.ItemCode;
	}

	/**
	 * DirectionIdx and DirectionOther are set independently, and neither setter reads or changes
	 * the other field.
	 */
	public void setDirectionIdx(String DirectionIdx)
	{
		if(DirectionIdx!=null && DirectionIdx.length()!=0) {
			this.DirectionIdx = DirectionIdx;
		}else this.DirectionIdx = "";
	}

	public String getDirectionIdx()
	{
		return this.DirectionIdx;
	}

	public void setDirectionOther(String DirectionOther)
	{
		if(DirectionOther!=null && DirectionOther.length()!=0) {
			this.DirectionOther = DirectionOther;
		}else this.DirectionOther = "";
	}

	public String getDirectionOther()
	{
		return this.DirectionOther;
	}

	public void setCurrency(String Currency)
	{
		if(Currency!=null && Currency.length()!=0) {
			this.Currency = Currency;
		}else this.Currency = "";
	}

	public String getCurrency()
	{
		return this.Currency;
	}

	/**
	 * The text is stored verbatim with no numeric parsing. "12.50", "-3" and "abc" are all
	 * accepted unchanged, and only null or "" becomes "".
	 */
	public void setDebitSource(String DebitSource)
	{
		if(DebitSource!=null && DebitSource.length()!=0) {
			this.DebitSource = DebitSource;
		}else this.DebitSource = "";
	}

	public String getDebitSource()
	{
		return this.DebitSource;
	}

	public void setCreditSource(String CreditSource)
	{
		if(CreditSource!=null && CreditSource.length()!=0) {
			this.CreditSource = CreditSource;
		}else this.CreditSource = "";
	}

	public String getCreditSource()
	{
		return this.CreditSource;
	}

	/**
	 * The quarter amounts follow the same rule as the period amounts. After
	 * setDebitSourceQuarter("") the getter returns "", not the initial "0".
	 */
	public void setDebitSourceQuarter(String DebitSourceQuarter)
	{
		if(DebitSourceQuarter!=null && DebitSourceQuarter.length()!=0) {
			this.DebitSourceQuarter = DebitSourceQuarter;
		}else this.DebitSourceQuarter = "";
	}

	public String getDebitSourceQuarter()
	{
		return this.DebitSourceQuarter;
	}

	/**
	 * The setter, getter and field all use the spelling CreditSourceQuarte, and setSchema calls
	 * getCreditSourceQuarte. Renaming any one of them means renaming all of them together.
	 */
	public void setCreditSourceQuarte(String CreditSourceQuarte)
	{
		if(CreditSourceQuarte!=null && CreditSourceQuarte.length()!=0) {
			this.CreditSourceQuarte = CreditSourceQuarte;
		}else this.CreditSourceQuarte = "";
	}

	public String getCreditSourceQuarte()
	{
		return this.CreditSourceQuarte;
	}

	public void setDebitSourceYear(String DebitSourceYear)
	{
		if(DebitSourceYear!=null && DebitSourceYear.length()!=0) {
			this.DebitSourceYear = DebitSourceYear;
		}else this.DebitSourceYear = "";
	}

	public String getDebitSourceYear()
	{
		return this.DebitSourceYear;
	}

	public void setCreditSourceYear(String CreditSourceYear)
	{
		if(CreditSourceYear!=null && CreditSourceYear.length()!=0) {
			this.CreditSourceYear = CreditSourceYear;
		}else this.CreditSourceYear = "";
	}

	public String getCreditSourceYear()
	{
		return this.CreditSourceYear;
	}

	public void setDebitDest(String DebitDest)
	{
		if(DebitDest!=null && DebitDest.length()!=0) {
			this.DebitDest = DebitDest;
		}else this.DebitDest = "";
	}

	public String getDebitDest()
	{
		return this.DebitDest;
	}

	public void setCreditDest(String CreditDest)
	{
		if(CreditDest!=null && CreditDest.length()!=0) {
			this.CreditDest = CreditDest;
		}else this.CreditDest = "";
	}

	public String getCreditDest()
	{
		return this.CreditDest;
	}

	public void setDebitDestQuarter(String DebitDestQuarter)
	{
		if(DebitDestQuarter!=null && DebitDestQuarter.length()!=0) {
			this.DebitDestQuarter = DebitDestQuarter;
		}else this.DebitDestQuarter = "";
	}

	public String getDebitDestQuarter()
	{
		return this.DebitDestQuarter;
	}

	public void setCreditDestQuarter(String CreditDestQuarter)
	{
		if(CreditDestQuarter!=null && CreditDestQuarter.length()!=0) {
			this.CreditDestQuarter = CreditDestQuarter;
		}else this.CreditDestQuarter = "";
	}

	public String getCreditDestQuarter()
	{
		return this.CreditDestQuarter;
	}

	/**
	 * The year amounts have no link to the quarter or period amounts. No total is kept in step
	 * when one of them is set.
	 */
	public void setDebitDestYear(String DebitDestYear)
	{
		if(DebitDestYear!=null && DebitDestYear.length()!=0) {
			this.DebitDestYear = DebitDestYear;
		}else this.DebitDestYear = "";
	}

	public String getDebitDestYear()
	{
		return this.DebitDestYear;
	}

	public void setCreditDestYear(String CreditDestYear)
	{
		if(CreditDestYear!=null && CreditDestYear.length()!=0) {
			this.CreditDestYear = CreditDestYear;
		}else this.CreditDestYear = "";
	}

	public String getCreditDestYear()
	{
		return this.CreditDestYear;
	}

	public void setBalanceSource(String BalanceSource)
	{
		if(BalanceSource!=null && BalanceSource.length()!=0) {
			this.BalanceSource = BalanceSource;
		}else this.BalanceSource = "";
	}

	public String getBalanceSource()
	{
		return this.BalanceSource;
	}

	/**
	 * Storing "" here replaces the initial "0". A later read gets "" until a non-empty value is
	 * set.
	 */
	public void setBalanceDest(String BalanceDest)
	{
		if(BalanceDest!=null && BalanceDest.length()!=0) {
			this.BalanceDest = BalanceDest;
		}else this.BalanceDest = "";
	}

	public String getBalanceDest()
	{
		return this.BalanceDest;
	}

	/**
	 * An empty or null flag is stored as "", so an empty flag and a flag that was never set look
	 * the same.
	 */
	public void setFlag(String Flag)
	{
		if(Flag!=null && Flag.length()!=0) {
			this.Flag = Flag;
		}else this.Flag = "";
	}

	public String getFlag()
	{
		return this.Flag;
	}

	/**
	 * The argument goes straight to Str.rightTrim, and whatever it returns is stored. There is no
	 * null-or-empty branch here, so null handling depends entirely on Str.rightTrim.
	 */
	public void setF01(String F01)
	{
		this.F01 = Str.rightTrim(F01);
	}

	/**
	 * Str.rightTrim runs again on read. A value placed in F01 by setSchema, which writes the field
	 * directly, still passes through it here.
	 */
	public String getF01()
	{
		return Str.rightTrim(F01);
	}

	public void setF02(String F02)
	{
		this.F02 = Str.rightTrim(F02);
	}

	public String getF02()
	{
		return Str.rightTrim(F02);
	}

	public void setF03(String F03)
	{
		this.F03 = Str.rightTrim(F03);
	}

	public String getF03()
	{
		return Str.rightTrim(F03);
	}

	public void setF04(String F04)
	{
		this.F04 = Str.rightTrim(F04);
	}

	public String getF04()
	{
		return Str.rightTrim(F04);
	}

	public void setF05(String F05)
	{
		this.F05 = Str.rightTrim(F05);
	}

	public String getF05()
	{
		return Str.rightTrim(F05);
	}

	public void setF06(String F06)
	{
		this.F06 = Str.rightTrim(F06);
	}

	public String getF06()
	{
		return Str.rightTrim(F06);
	}

	public void setF07(String F07)
	{
		this.F07 = Str.rightTrim(F07);
	}

	public String getF07()
	{
		return Str.rightTrim(F07);
	}

	public void setF08(String F08)
	{
		this.F08 = Str.rightTrim(F08);
	}

	public String getF08()
	{
		return Str.rightTrim(F08);
	}

	public void setF09(String F09)
	{
		this.F09 = Str.rightTrim(F09);
	}

	public String getF09()
	{
		return Str.rightTrim(F09);
	}

	public void setF10(String F10)
	{
		this.F10 = Str.rightTrim(F10);
	}

	public String getF10()
	{
		return Str.rightTrim(F10);
	}

	public void setF11(String F11)
	{
		this.F11 = Str.rightTrim(F11);
	}

	public String getF11()
	{
		return Str.rightTrim(F11);
	}

	public void setF12(String F12)
	{
		this.F12 = Str.rightTrim(F12);
	}

	public String getF12()
	{
		return Str.rightTrim(F12);
	}

	public void setF13(String F13)
	{
		this.F13 = Str.rightTrim(F13);
	}

	public String getF13()
	{
		return Str.rightTrim(F13);
	}

	public void setF14(String F14)
	{
		this.F14 = Str.rightTrim(F14);
	}

	public String getF14()
	{
		return Str.rightTrim(F14);
	}

	public void setF15(String F15)
	{
		this.F15 = Str.rightTrim(F15);
	}

	public String getF15()
	{
		return Str.rightTrim(F15);
	}

	public void setF16(String F16)
	{
		this.F16 = Str.rightTrim(F16);
	}

	public String getF16()
	{
		return Str.rightTrim(F16);
	}

	public void setF17(String F17)
	{
		this.F17 = Str.rightTrim(F17);
	}

	public String getF17()
	{
		return Str.rightTrim(F17);
	}

	public void setF18(String F18)
	{
		this.F18 = Str.rightTrim(F18);
	}

	public String getF18()
	{
		return Str.rightTrim(F18);
	}

	public void setF19(String F19)
	{
		this.F19 = Str.rightTrim(F19);
	}

	public String getF19()
	{
		return Str.rightTrim(F19);
	}

	public void setF20(String F20)
	{
		this.F20 = Str.rightTrim(F20);
	}

	public String getF20()
	{
		return Str.rightTrim(F20);
	}

	public void setF21(String F21)
	{
		this.F21 = Str.rightTrim(F21);
	}

	public String getF21()
	{
		return Str.rightTrim(F21);
	}

	public void setF22(String F22)
	{
		this.F22 = Str.rightTrim(F22);
	}

	public String getF22()
	{
		return Str.rightTrim(F22);
	}

	public void setF23(String F23)
	{
		this.F23 = Str.rightTrim(F23);
	}

	public String getF23()
	{
		return Str.rightTrim(F23);
	}

	public void setF24(String F24)
	{
		this.F24 = Str.rightTrim(F24);
	}

	public String getF24()
	{
		return Str.rightTrim(F24);
	}

	public void setF25(String F25)
	{
		this.F25 = Str.rightTrim(F25);
	}

	public String getF25()
	{
		return Str.rightTrim(F25);
	}

	public void setF26(String F26)
	{
		this.F26 = Str.rightTrim(F26);
	}

	public String getF26()
	{
		return Str.rightTrim(F26);
	}

	public void setF27(String F27)
	{
		this.F27 = Str.rightTrim(F27);
	}

	public String getF27()
	{
		return Str.rightTrim(F27);
	}

	public void setF28(String F28)
	{
		this.F28 = Str.rightTrim(F28);
	}

	public String getF28()
	{
		return Str.rightTrim(F28);
	}

	public void setF29(String F29)
	{
		this.F29 = Str.rightTrim(F29);
	}

	public String getF29()
	{
		return Str.rightTrim(F29);
	}

	/**
	 * F30 is the last generic slot, and setSchema copies all thirty slots in order, F01 to F30.
	 */
	public void setF30(String F30)
	{
		this.F30 = Str.rightTrim(F30);
	}

	public String getF30()
	{
		return Str.rightTrim(F30);
	}

	/**
	 * Writes fields directly instead of calling this object's setters, so the null-or-empty check
	 * is not run again. It is not needed, because the source getters for the first twenty-five
	 * fields already return non-null strings. A null iSchema throws NullPointerException at the
	 * first read, before any field changes. Strings are immutable, so sharing them between the two
	 * rows cannot let a later set on one change the other.
	 */
	public void setSchema(AccArticleBalTempSchema iSchema)
	{
		this.SessionId = iSchema.getSessionId();
		this.CenterCode = iSchema.getCenterCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.BranchCode = iSchema.getBranchCode();
		this.YearMonth = iSchema.getYearMonth();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.DirectionOther = iSchema.getDirectionOther();
		this.Currency = iSchema.getCurrency();
		// The amounts are copied exactly as stored. A source amount of "" stays "" here and is not
		// reset to "0".
		this.DebitSource = iSchema.getDebitSource();
		this.CreditSource = iSchema.getCreditSource();
		this.DebitSourceQuarter = iSchema.getDebitSourceQuarter();
		this.CreditSourceQuarte = iSchema.getCreditSourceQuarte();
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
		// Each F slot is read through the source's getter, so it is trimmed once during the copy
		// and trimmed again whenever this row's getter reads it.
		this.F01 = iSchema.getF01();
		this.F02 = iSchema.getF02();
		this.F03 = iSchema.getF03();
		this.F04 = iSchema.getF04();
		this.F05 = iSchema.getF05();
		this.F06 = iSchema.getF06();
		this.F07 = iSchema.getF07();
		this.F08 = iSchema.getF08();
		this.F09 = iSchema.getF09();
		this.F10 = iSchema.getF10();
		this.F11 = iSchema.getF11();
		this.F12 = iSchema.getF12();
		this.F13 = iSchema.getF13();
		this.F14 = iSchema.getF14();
		this.F15 = iSchema.getF15();
		this.F16 = iSchema.getF16();
		this.F17 = iSchema.getF17();
		this.F18 = iSchema.getF18();
		this.F19 = iSchema.getF19();
		this.F20 = iSchema.getF20();
		this.F21 = iSchema.getF21();
		this.F22 = iSchema.getF22();
		this.F23 = iSchema.getF23();
		this.F24 = iSchema.getF24();
		this.F25 = iSchema.getF25();
		this.F26 = iSchema.getF26();
		this.F27 = iSchema.getF27();
		this.F28 = iSchema.getF28();
		this.F29 = iSchema.getF29();
		this.F30 = iSchema.getF30();
	}

}
