/*
 * Holds one article code record as serializable text fields, with setters and getters that pass
 * values through Str.rightTrim. The two date fields differ: their setters first reformat input
 * with ChgDate.toFormat and keep only the first ten characters. setSchema copies every field from
 * another instance through its getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

public class AccArticleCodeSchema implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 辅助代码 */
	private String ArticleCode = "";

	/** 辅助名称 */
	private String ArticleName = "";

	private String EndFlag = "";

	/** 流动方向 */
	private String FlowDirection = "";

	/** 是否有效 */
	private String ValidStatus = "";

	/** 调整标志 */
	private String AdjustFlag = "";

	private String Flag = "";

	/** 生效日期 */
	private String StartDate = "";

	/** 终止日期 */
	private String EndDate = "";

	public void setArticleCode(String ArticleCode) {
		this.ArticleCode = Str.rightTrim(ArticleCode);
	}

	public String getArticleCode() {
		return Str.rightTrim(this.ArticleCode);
	}

	public void setArticleName(String ArticleName) {
		this.ArticleName = Str.rightTrim(ArticleName);
	}

	public String getArticleName() {
		return Str.rightTrim(this.ArticleName);
	}

	public void setEndFlag(String EndFlag) {
		this.EndFlag = Str.rightTrim(EndFlag);
	}

	public String getEndFlag() {
		return Str.rightTrim(this.EndFlag);
	}

	public void setFlowDirection(String FlowDirection) {
		this.FlowDirection = Str.rightTrim(FlowDirection);
	}

	public String getFlowDirection() {
		return Str.rightTrim(this.FlowDirection);
	}

	public void setValidStatus(String ValidStatus) {
		this.ValidStatus = Str.rightTrim(ValidStatus);
	}

	public String getValidStatus() {
		return Str.rightTrim(this.ValidStatus);
	}

	public void setAdjustFlag(String AdjustFlag) {
		this.AdjustFlag = Str.rightTrim(AdjustFlag);
	}

	public String getAdjustFlag() {
		return Str.rightTrim(this.AdjustFlag);
	}

	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(this.Flag);
	}

	/**
	 * Runs the input through a new ChgDate's toFormat, and stores an empty string when that gives
	 * null or empty text. Otherwise it trims and keeps characters 0 to 9, so a 19-character result
	 * keeps its first 10. A trimmed result under 10 characters, including whitespace-only text,
	 * throws StringIndexOutOfBoundsException.
	 */
	public void setStartDate(String StartDate) {
		ChgDate tChgDate = new ChgDate();
		StartDate = tChgDate.toFormat(StartDate);
		if (StartDate == null || StartDate.length() == 0) {
			this.StartDate = "";
		} else {
			this.StartDate = StartDate.trim().substring(0, 10);
		}
	}

	public String getStartDate() {
		return Str.rightTrim(this.StartDate);
	}

	/**
	 * Same steps as setStartDate, so the same ten-character cut and the same exception on shorter
	 * text apply.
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
	 * Assigns straight into the fields, so the dates skip ChgDate and the ten-character cut and
	 * keep exactly what the source's getters return. A null iSchema throws NullPointerException at
	 * the first getter.
	 */
	public void setSchema(AccArticleCodeSchema iSchema) {
		this.ArticleCode = iSchema.getArticleCode();
		this.ArticleName = iSchema.getArticleName();
		this.EndFlag = iSchema.getEndFlag();
		this.FlowDirection = iSchema.getFlowDirection();
		this.ValidStatus = iSchema.getValidStatus();
		this.AdjustFlag = iSchema.getAdjustFlag();
		this.Flag = iSchema.getFlag();
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();
	}
}
