/*
 * Holds one row linking an accounting centre to an accounting subject, with the subject's name,
 * segment, flags and validity dates, all kept as strings. Plain fields go through Str.rightTrim
 * both when set and when read. The two date fields are first normalised by ChgDate.toFormat and
 * cut to ten characters. setSchema fills this object from another one through that object's
 * getters.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/**
 * 核算机构和核算科目关系表
 * 
 */
public class AccCenterArticleSchema implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Every field starts as "", so the getters on a new object hand Str.rightTrim an empty string,
	 * not null.
	 */
	private String CenterCode = "";// 核算机构编码

	private String ArticleCode = "";// 科目编码

	private String ArticleName = "";// 科目名称

	private String ArticleSeg = "";// 受控项字段到表名的相关字段

	private String EndFlag = "";// 结尾标志

	private String FlowDirection = "";// 准备金流向

	private String ValidStatus = "";// 是否有效

	private String AdjustFlag = "";// 调整科目标志

	private String Flag = "";// 是否是新科目

	private String StartDate = "";// 新科目生效期始日期

	private String EndDate = "";// 新科目生效期末日期标志为0的是调整前的科目，为1是调整后的科目

	public AccCenterArticleSchema() {
	}

	/**
	 * Each plain setter and getter runs the value through Str.rightTrim, so the same trimming is
	 * applied on the way in and on the way out.
	 */
	public void setCenterCode(String CenterCode) {
		this.CenterCode = Str.rightTrim(CenterCode);
	}

	public String getCenterCode() {
		return Str.rightTrim(this.CenterCode);
	}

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

	public void setArticleSeg(String ArticleSeg) {
		this.ArticleSeg = Str.rightTrim(ArticleSeg);
	}

	public String getArticleSeg() {
		return Str.rightTrim(this.ArticleSeg);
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

	public void setStartDate(String StartDate) {

		// The value is normalised by ChgDate.toFormat first. A null or empty result is stored as
		// "". Any other result is trimmed and cut to its first ten characters, so a 19-character
		// formatted value keeps only its first 10. A trimmed result shorter than ten characters
		// makes substring throw StringIndexOutOfBoundsException.
		ChgDate chgDate = new ChgDate();
		StartDate = chgDate.toFormat(StartDate);
		if (StartDate == null || StartDate.length() == 0) {
			this.StartDate = "";
		} else {
			this.StartDate = StartDate.trim().substring(0, 10);
		}
	}

	public String getStartDate() {
		return Str.rightTrim(this.StartDate);
	}

	public void setEndDate(String EndDate) {

		// Same steps as setStartDate: ChgDate.toFormat, then "" for a null or empty result,
		// otherwise trim and keep the first ten characters.
		ChgDate chgDate = new ChgDate();
		EndDate = chgDate.toFormat(EndDate);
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
	 * 使用另外一个 AccCenterArticleSchema 对象给 Schema 赋值
	 * 
	 * @param iSchema
	 *             AccCenterArticleSchema
	 **/
	public void setSchema(AccCenterArticleSchema iSchema) {
		// Values are copied through the source's getters, so they arrive trimmed. The dates are
		// copied as already stored and do not pass through ChgDate or the ten-character cut again.
		this.CenterCode = iSchema.getCenterCode();
		this.ArticleCode = iSchema.getArticleCode();
		this.ArticleName = iSchema.getArticleName();
		this.ArticleSeg = iSchema.getArticleSeg();
		this.EndFlag = iSchema.getEndFlag();
		this.FlowDirection = iSchema.getFlowDirection();
		this.ValidStatus = iSchema.getValidStatus();
		this.AdjustFlag = iSchema.getAdjustFlag();
		this.Flag = iSchema.getFlag();
		this.StartDate = iSchema.getStartDate();
		this.EndDate = iSchema.getEndDate();

	}

}
