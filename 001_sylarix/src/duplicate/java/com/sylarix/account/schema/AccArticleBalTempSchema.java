/*
 * Holds one row of auxiliary-account balance working data tagged with a session id, entirely as
 * strings: identifying codes (legal entity, book type and code, branch, year-month, item,
 * auxiliary index and code, account nature, currency), twelve debit and credit amounts split into
 * source and destination for the period, quarter and year, two balances, and a flag. Values come
 * in one field at a time through the setters or all at once through setSchema, which reads another
 * instance's getters. Getters hand back the stored string unchanged. No parsing or arithmetic is
 * done here, so the amounts stay text and any numeric handling belongs to callers.
 */
package com.sylarix.account.schema;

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
public class AccArticleBalTempSchema implements Serializable {

	/** 数据导入时计算使用的会话号 */
	private String SessionId;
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
	private String CreditSourceQuarte;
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
	 * Identifiers and Flag start as "" while the fourteen amount and balance fields start as "0",
	 * so a freshly built object already reads as zero amounts without any setter being called.
	 */
	public AccArticleBalTempSchema() {
		this.SessionId = "";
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
		// The "0" defaults exist only in this constructor; a later null or empty argument to any
		// amount setter stores "" instead, so code that parses these fields must accept an empty
		// string as well as "0". Example: a new object returns "0" from getDebitSource(), and
		// after setDebitSource(null) it returns "".
		this.DebitSource = "0";
		this.CreditSource = "0";
		this.DebitSourceQuarter = "0";
		this.CreditSourceQuarte = "0";
		this.DebitSourceYear = "0";
		this.CreditSourceYear = "0";
		this.DebitDest = "0";
		this.CreditDest = "0";
		this.DebitDestQuarter = "0";
		this.CreditDestQuarter = "0";
		this.DebitDestYear = "0";
		this.CreditDestYear = "0";
		this.BalanceSource = "0";
		this.BalanceDest = "0";
		// Flag is the one non-identifier field that starts empty rather than at "0".
		this.Flag = "";

	}

	/**
	 * 数据导入时计算使用的会话号
	 * 
	 * @param SessionId
	 */
	public void setSessionId(String SessionId) {
		// Null and the empty string both collapse to "", so values set through these setters never
		// read back as null. Any other value, including one with leading or trailing spaces, is
		// kept exactly as passed; unlike the Str.rightTrim-based setters of the other schemas
		// here, nothing is trimmed.
		if (SessionId == null || SessionId.length() == 0) {
			this.SessionId = "";
		} else {
			this.SessionId = SessionId;
		}
	}

	/**
	 * 数据导入时计算使用的会话号
	 * 
	 * @return String
	 */
	public String getSessionId() {
		// Returns the stored reference as is, with no trimming or defaulting applied on the way
		// out.
		return this.SessionId;
	}

	/**
	 * 所属法人
	 * 
	 * @param CenterCode
	 */
	public void setCenterCode(String CenterCode) {
		if (CenterCode == null || CenterCode.length() == 0) {
			this.CenterCode = "";
		} else {
			this.CenterCode = CenterCode;
		}
	}

	/**
	 * 所属法人
	 * 
	 * @return String
	 */
	public String getCenterCode() {
		return this.CenterCode;
	}

	/**
	 * 账簿种类
	 * 
	 * @param AccBookType
	 */
	public void setAccBookType(String AccBookType) {
		if (AccBookType == null || AccBookType.length() == 0) {
			this.AccBookType = "";
		} else {
			this.AccBookType = AccBookType;
		}
	}

	/**
	 * 账簿种类
	 * 
	 * @return String
	 */
	public String getAccBookType() {
		return this.AccBookType;
	}

	/**
	 * 账套代码
	 * 
	 * @param AccBookCode
	 */
	public void setAccBookCode(String AccBookCode) {
		if (AccBookCode == null || AccBookCode.length() == 0) {
			this.AccBookCode = "";
		} else {
			this.AccBookCode = AccBookCode;
		}
	}

	/**
	 * 账套代码
	 * 
	 * @return String
	 */
	public String getAccBookCode() {
		return this.AccBookCode;
	}

	/**
	 * 机构代码
	 * 
	 * @param BranchCode
	 */
	public void setBranchCode(String BranchCode) {
		if (BranchCode == null || BranchCode.length() == 0) {
			this.BranchCode = "";
		} else {
			this.BranchCode = BranchCode;
		}
	}

	/**
	 * 机构代码
	 * 
	 * @return String
	 */
	public String getBranchCode() {
		return this.BranchCode;
	}

	/**
	 * 记账截至年月
	 * 
	 * @param YearMonth
	 */
	public void setYearMonth(String YearMonth) {
		// No length or format check is made here, so any non-empty text becomes the period value
		// that callers compare or group on.
		if (YearMonth == null || YearMonth.length() == 0) {
			this.YearMonth = "";
		} else {
			this.YearMonth = YearMonth;
		}
	}

	/**
	 * 记账截至年月
	 * 
	 * @return String
	 */
	public String getYearMonth() {
		return this.YearMonth;
	}

	/**
	 * 会计科目
	 * 
	 * @param ItemCode
	 */
	public void setItemCode(String ItemCode) {
		if (ItemCode == null || ItemCode.length() == 0) {
			this.ItemCode = "";
		} else {
			this.ItemCode = ItemCode;
		}
	}

	/**
	 * 会计科目
	 * 
	 * @return String
	 */
	public String getItemCode() {
		return this.ItemCode;
	}

	/**
	 * 辅助核算项目序号
	 * 
	 * @param DirectionIdx
	 */
	public void setDirectionIdx(String DirectionIdx) {
		if (DirectionIdx == null || DirectionIdx.length() == 0) {
			this.DirectionIdx = "";
		} else {
			this.DirectionIdx = DirectionIdx;
		}
	}

	/**
	 * 辅助核算项目序号
	 * 
	 * @return String
	 */
	public String getDirectionIdx() {
		return this.DirectionIdx;
	}

	/**
	 * 辅助代码
	 * 
	 * @param ArticleCode
	 */
	public void setArticleCode(String ArticleCode) {
		if (ArticleCode == null || ArticleCode.length() == 0) {
			this.ArticleCode = "";
		} else {
			this.ArticleCode = ArticleCode;
		}
	}

	/**
	 * 辅助代码
	 * 
	 * @return String
	 */
	public String getArticleCode() {
		return this.ArticleCode;
	}

	/**
	 * 科目性质(0：B-S,1：B-D,2：P.L)
	 * 
	 * @param DirectionOther
	 */
	public void setDirectionOther(String DirectionOther) {
		if (DirectionOther == null || DirectionOther.length() == 0) {
			this.DirectionOther = "";
		} else {
			this.DirectionOther = DirectionOther;
		}
	}

	/**
	 * 科目性质(0：B-S,1：B-D,2：P.L)
	 * 
	 * @return String
	 */
	public String getDirectionOther() {
		return this.DirectionOther;
	}

	/**
	 * 币种
	 * 
	 * @param Currency
	 */
	public void setCurrency(String Currency) {
		if (Currency == null || Currency.length() == 0) {
			this.Currency = "";
		} else {
			this.Currency = Currency;
		}
	}

	/**
	 * 币种
	 * 
	 * @return String
	 */
	public String getCurrency() {
		return this.Currency;
	}

	/**
	 * 借方
	 * 
	 * @param DebitSource
	 */
	public void setDebitSource(String DebitSource) {
		// An empty or null amount becomes "", not the constructor's "0", so this setter can turn a
		// numeric default into a value that does not parse as a number.
		if (DebitSource == null || DebitSource.length() == 0) {
			this.DebitSource = "";
		} else {
			this.DebitSource = DebitSource;
		}
	}

	/**
	 * 借方
	 * 
	 * @return String
	 */
	public String getDebitSource() {
		return this.DebitSource;
	}

	/**
	 * 贷方
	 * 
	 * @param CreditSource
	 */
	public void setCreditSource(String CreditSource) {
		if (CreditSource == null || CreditSource.length() == 0) {
			this.CreditSource = "";
		} else {
			this.CreditSource = CreditSource;
		}
	}

	/**
	 * 贷方
	 * 
	 * @return String
	 */
	public String getCreditSource() {
		return this.CreditSource;
	}

	/**
	 * 借方季
	 * 
	 * @param DebitSourceQuarter
	 */
	public void setDebitSourceQuarter(String DebitSourceQuarter) {
		if (DebitSourceQuarter == null || DebitSourceQuarter.length() == 0) {
			this.DebitSourceQuarter = "";
		} else {
			this.DebitSourceQuarter = DebitSourceQuarter;
		}
	}

	/**
	 * 借方季
	 * 
	 * @return String
	 */
	public String getDebitSourceQuarter() {
		return this.DebitSourceQuarter;
	}

	/**
	 * 贷方季
	 * 
	 * @param CreditSourceQuarte
	 */
	public void setCreditSourceQuarte(String CreditSourceQuarte) {
		// The field and its accessors are spelled CreditSourceQuarte, and setSchema calls
		// getCreditSourceQuarte by that name, so a rename has to change both sides together to
		// keep the copy compiling.
		if (CreditSourceQuarte == null || CreditSourceQuarte.length() == 0) {
			this.CreditSourceQuarte = "";
		} else {
			this.CreditSourceQuarte = CreditSourceQuarte;
		}
	}

	/**
	 * 贷方季
	 * 
	 * @return String
	 */
	public String getCreditSourceQuarte() {
		// Like the other getters in this class, it returns the value exactly as stored, so spaces
		// that came in through the setter come back out.
		return this.CreditSourceQuarte;
	}

	/**
	 * 借方年
	 * 
	 * @param DebitSourceYear
	 */
	public void setDebitSourceYear(String DebitSourceYear) {
		if (DebitSourceYear == null || DebitSourceYear.length() == 0) {
			this.DebitSourceYear = "";
		} else {
			this.DebitSourceYear = DebitSourceYear;
		}
	}

	/**
	 * 借方年
	 * 
	 * @return String
	 */
	public String getDebitSourceYear() {
		return this.DebitSourceYear;
	}

	/**
	 * 贷方年
	 * 
	 * @param CreditSourceYear
	 */
	public void setCreditSourceYear(String CreditSourceYear) {
		if (CreditSourceYear == null || CreditSourceYear.length() == 0) {
			this.CreditSourceYear = "";
		} else {
			this.CreditSourceYear = CreditSourceYear;
		}
	}

	/**
	 * 贷方年
	 * 
	 * @return String
	 */
	public String getCreditSourceYear() {
		return this.CreditSourceYear;
	}

	/**
	 * 借方
	 * 
	 * @param DebitDest
	 */
	public void setDebitDest(String DebitDest) {
		if (DebitDest == null || DebitDest.length() == 0) {
			this.DebitDest = "";
		} else {
			this.DebitDest = DebitDest;
		}
	}

	/**
	 * 借方
	 * 
	 * @return String
	 */
	public String getDebitDest() {
		return this.DebitDest;
	}

	/**
	 * 贷方
	 * 
	 * @param CreditDest
	 */
	public void setCreditDest(String CreditDest) {
		if (CreditDest == null || CreditDest.length() == 0) {
			this.CreditDest = "";
		} else {
			this.CreditDest = CreditDest;
		}
	}

	/**
	 * 贷方
	 * 
	 * @return String
	 */
	public String getCreditDest() {
		return this.CreditDest;
	}

	/**
	 * 借方季
	 * 
	 * @param DebitDestQuarter
	 */
	public void setDebitDestQuarter(String DebitDestQuarter) {
		if (DebitDestQuarter == null || DebitDestQuarter.length() == 0) {
			this.DebitDestQuarter = "";
		} else {
			this.DebitDestQuarter = DebitDestQuarter;
		}
	}

	/**
	 * 借方季
	 * 
	 * @return String
	 */
	public String getDebitDestQuarter() {
		return this.DebitDestQuarter;
	}

	/**
	 * 贷方季
	 * 
	 * @param CreditDestQuarter
	 */
	public void setCreditDestQuarter(String CreditDestQuarter) {
		if (CreditDestQuarter == null || CreditDestQuarter.length() == 0) {
			this.CreditDestQuarter = "";
		} else {
			this.CreditDestQuarter = CreditDestQuarter;
		}
	}

	/**
	 * 贷方季
	 * 
	 * @return String
	 */
	public String getCreditDestQuarter() {
		return this.CreditDestQuarter;
	}

	/**
	 * 借方年
	 * 
	 * @param DebitDestYear
	 */
	public void setDebitDestYear(String DebitDestYear) {
		if (DebitDestYear == null || DebitDestYear.length() == 0) {
			this.DebitDestYear = "";
		} else {
			this.DebitDestYear = DebitDestYear;
		}
	}

	/**
	 * 借方年
	 * 
	 * @return String
	 */
	public String getDebitDestYear() {
		return this.DebitDestYear;
	}

	/**
	 * 贷方年
	 * 
	 * @param CreditDestYear
	 */
	public void setCreditDestYear(String CreditDestYear) {
		if (CreditDestYear == null || CreditDestYear.length() == 0) {
			this.CreditDestYear = "";
		} else {
			this.CreditDestYear = CreditDestYear;
		}
	}

	/**
	 * 贷方年
	 * 
	 * @return String
	 */
	public String getCreditDestYear() {
		return this.CreditDestYear;
	}

	/**
	 * 借方余额
	 * 
	 * @param BalanceSource
	 */
	public void setBalanceSource(String BalanceSource) {
		// BalanceSource is stored independently of the debit and credit fields; nothing in this
		// class recomputes it when those change, so callers must keep the balance and the amounts
		// consistent themselves.
		if (BalanceSource == null || BalanceSource.length() == 0) {
			this.BalanceSource = "";
		} else {
			this.BalanceSource = BalanceSource;
		}
	}

	/**
	 * 借方余额
	 * 
	 * @return String
	 */
	public String getBalanceSource() {
		return this.BalanceSource;
	}

	/**
	 * 贷方余额
	 * 
	 * @param BalanceDest
	 */
	public void setBalanceDest(String BalanceDest) {
		// Same null and empty handling as the other amount setters: the "0" default is lost if ""
		// or null is passed.
		if (BalanceDest == null || BalanceDest.length() == 0) {
			this.BalanceDest = "";
		} else {
			this.BalanceDest = BalanceDest;
		}
	}

	/**
	 * 贷方余额
	 * 
	 * @return String
	 */
	public String getBalanceDest() {
		return this.BalanceDest;
	}

	/**
	 * 科目标识(0:借方科目,1:贷方科目)
	 * 
	 * @param Flag
	 */
	public void setFlag(String Flag) {
		// Any non-empty string is accepted; the 0 and 1 values named in the field's comment are
		// not enforced here.
		if (Flag == null || Flag.length() == 0) {
			this.Flag = "";
		} else {
			this.Flag = Flag;
		}
	}

	/**
	 * 科目标识(0:借方科目,1:贷方科目)
	 * 
	 * @return String
	 */
	public String getFlag() {
		return this.Flag;
	}

	/**
	 * 使用另外一个 AccArticleBalTempSchema 对象给 Schema 赋值
	 * 
	 * @param iSchema
	 *             AccArticleBalTempSchema
	 */
	public void setSchema(AccArticleBalTempSchema iSchema) {
		// Overwrites every field of this object with the matching getter result from iSchema,
		// including fields that iSchema holds as "". Because the copy assigns fields directly
		// instead of going through this class's setters, the values arrive exactly as iSchema
		// stored them. A null iSchema throws NullPointerException at this first assignment, before
		// any field has changed. Strings are immutable, so sharing the references does not tie
		// later changes of one object to the other.
		this.SessionId = iSchema.getSessionId();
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
		// Uses the CreditSourceQuarte spelling on both sides, matching the field declared above.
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
		// Flag is copied last, which leaves this object as a full field-by-field copy of iSchema
		// once the method returns.
		this.Flag = iSchema.getFlag();
	}

}
