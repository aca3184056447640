/*
 * Serializable record of eight string fields: formula code and name, two formula texts, operator
 * branch and code, a handle date and a flag. Setters and getters apply Str.rightTrim, except
 * setHandleDate. That setter first reformats its input with ChgDate and then keeps only the first
 * ten characters of the trimmed result. setSchema copies all eight fields from another instance.
 */
package com.sylarix.account.schema;

import com.sylarix.utility.string.ChgDate;
import com.sylarix.utility.string.Str;

import java.io.Serializable;

/** 
 *  直接折旧设置Schema表
 */
public class AccDepreFormulaSchema implements Serializable { 
	/**
	 * A fixed serialVersionUID keeps the serialized form's identity stable across recompiles, so
	 * stored or sent instances stay readable as long as the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String FormulaCode = "";  //公式代码
	
	private String FormulaName = "";   //公式名称
	
	private String EnglishFormula = ""; //英文公式
	
	private String ChineseFormula = ""; //中文公式
	
	private String OperatorBranch = ""; //操作机构

	private String OperatorCode = "";  //操作员编码

	private String HandleDate = "";   //处理日期

	private String Flag = "";  //标志

	public void setFormulaCode(String FormulaCode) {
		this.FormulaCode = Str.rightTrim(FormulaCode);
	}
							
	public String getFormulaCode() {
		return Str.rightTrim(FormulaCode);
	}

	public void setFormulaName(String FormulaName) {
		this.FormulaName = Str.rightTrim(FormulaName);
	}
	
	public String getFormulaName() {
		return Str.rightTrim(FormulaName);
	}
								
	public void setEnglishFormula(String EnglishFormula) {
		this.EnglishFormula = Str.rightTrim(EnglishFormula);
	}

	public String getEnglishFormula() {
		return Str.rightTrim(EnglishFormula);
	}
								
	public void setChineseFormula(String ChineseFormula) {
		this.ChineseFormula = Str.rightTrim(ChineseFormula);
	}

	public String getChineseFormula() {
		return Str.rightTrim(ChineseFormula);
	}
								
	public void setOperatorBranch(String OperatorBranch) {
		this.OperatorBranch = Str.rightTrim(OperatorBranch);
	}

	public String getOperatorBranch() {
		return Str.rightTrim(OperatorBranch);
	}

	public void setOperatorCode(String OperatorCode) {
		this.OperatorCode = Str.rightTrim(OperatorCode);
	}

	public String getOperatorCode() {
		return Str.rightTrim(OperatorCode);
	}
								
	/**
	 * The parameter is overwritten with ChgDate.toFormat's result and shadows the field, so only
	 * the this.HandleDate assignments below write the stored value.
	 */
	public void setHandleDate(String HandleDate) {
		ChgDate chgDate = new ChgDate();
		HandleDate = chgDate.toFormat(HandleDate);
		// A null or empty formatted value clears the field to "". Otherwise the value is trimmed
		// and cut to its first ten characters, so a 19-character value keeps characters 0 to 9. A
		// trimmed result shorter than ten characters makes substring throw
		// StringIndexOutOfBoundsException, so the formatted value must have at least ten
		// characters.
		if(HandleDate != null && HandleDate.length() != 0) {
			this.HandleDate = ((HandleDate.trim()).substring(0,10));
		}else {
			this.HandleDate = "";
		}
	}

	public String getHandleDate() {
		return Str.rightTrim(HandleDate);
	}
								
	public void setFlag(String Flag) {
		this.Flag = Str.rightTrim(Flag);
	}

	public String getFlag() {
		return Str.rightTrim(Flag);
	}
								
	/**
	 * Copies HandleDate straight from the source's getter, skipping ChgDate and the ten-character
	 * cut, so the copy holds whatever the source stored. Other fields likewise bypass this
	 * object's setters. A null iSchema throws NullPointerException.
	 */
	public void setSchema(AccDepreFormulaSchema iSchema) {
								this.FormulaCode = iSchema.getFormulaCode();
		this.FormulaName = iSchema.getFormulaName();
								this.EnglishFormula = iSchema.getEnglishFormula();
								this.ChineseFormula = iSchema.getChineseFormula();
								this.OperatorBranch = iSchema.getOperatorBranch();
								this.OperatorCode = iSchema.getOperatorCode();
								this.HandleDate = iSchema.getHandleDate();
								this.Flag = iSchema.getFlag();
	}
	
}
