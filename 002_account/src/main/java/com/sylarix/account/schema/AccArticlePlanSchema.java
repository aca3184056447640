/*
 * Holds one plan record, an amount tied to a book, branch, item, direction and article code over a
 * begin and end date, as serializable text fields. Setters and getters pass text through
 * Str.rightTrim, except that the two date setters reformat with ChgDate.toFormat and cut the
 * result to ten characters. setSchema copies every field from another instance through its
 * getters. The begin and end dates are stored independently, with no check that one precedes the
 * other, and Amount is never parsed.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccArticlePlanSchema implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 集团代码 */
	private String CenterCode = "";

	/** 机构代码 */
	private String BranchCode = "";

	/** 账簿类型 */
	private String AccBookType = "";

	/** 账簿代码 */
	private String AccBookCode = "";

	/** 科目代码 */
	private String ItemCode = "";

	/** 方向 */
	private String DirectionIdx = "";

	/** 辅助代码 */
	private String ArticleCode = "";

	/** 开始日期 */
	private String BeginDate = "";

	/** 结束日期 */
	private String EndDate = "";

	/** 金额 */
	private String Amount = "";

	/** 备注 */
	private String Remark = "";

	/** 标志 */
	private String Flag = "";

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

	public void setArticleCode(String ArticleCode) {
		this.ArticleCode = Str.rightTrim(ArticleCode);
	}

	public String getArticleCode() {
		return Str.rightTrim(this.ArticleCode);
	}

	/**
	 * Formats the input with a new ChgDate, then stores an empty string for a null or empty
	 * result. Otherwise it trims and keeps the first ten characters; for example, a 19-character
	 * result keeps characters 0 to 9. A trimmed result shorter than ten characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public void setBeginDate(String BeginDate) {
		ChgDate tChgDate = new ChgDate();
		BeginDate = tChgDate.toFormat(BeginDate);
		if (BeginDate == null || BeginDate.length() == 0) {
			this.BeginDate = "";
		} else {
			this.BeginDate = BeginDate.trim().substring(0, 10);
		}
	}

	public String getBeginDate() {
		return Str.rightTrim(this.BeginDate);
	}

	/**
	 * Same steps and the same ten-character rule as setBeginDate, applied independently of the
	 * begin date.
	 */
	public void setEndDate(String EndDate) {
		ChgDate tChgDate = new ChgDate();
		EndDate = tChgDate.toFormat(EndDate);
		if (EndDate == null || EndDate.length() == 0) {
			this.EndDate = "";
		} else {
			this.EndDate = EndDate.trim().substring(0, 10);
		}
	}

	public String getEndDate() {
		return Str.rightTrim(this.EndDate);
	}

	/**
	 * Kept as text with no numeric check, so callers parse it and handle any unparsable value
	 * themselves.
	 */
	public void setAmount(String Amount) {
		this.Amount = Str.rightTrim(Amount);
	}

	public String getAmount() {
		return Str.rightTrim(this.Amount);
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

	/**
	 * Assigns the source's getter results directly, so the copied dates bypass ChgDate and the
	 * ten-character cut. A null iSchema throws NullPointerException at the first getter.
	 */
	public void setSchema(AccArticlePlanSchema iSchema) {
		this.CenterCode = iSchema.getCenterCode();
		this.BranchCode = iSchema.getBranchCode();
		this.AccBookType = iSchema.getAccBookType();
		this.AccBookCode = iSchema.getAccBookCode();
		this.ItemCode = iSchema.getItemCode();
		this.DirectionIdx = iSchema.getDirectionIdx();
		this.ArticleCode = iSchema.getArticleCode();
		this.BeginDate = iSchema.getBeginDate();
		this.EndDate = iSchema.getEndDate();
		this.Amount = iSchema.getAmount();
		this.Remark = iSchema.getRemark();
		this.Flag = iSchema.getFlag();
	}
}
