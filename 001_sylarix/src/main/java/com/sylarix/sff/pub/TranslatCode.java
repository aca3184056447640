/*
 * Maps one-letter certificate type codes to Chinese display names and returns unknown codes
 * unchanged; a null code throws when equals is called on it.
 */
package com.sylarix.sff.pub;

public class TranslatCode {
	/**
	 * 翻译单证类型
	 * 
	 * @param str
	 *            票据类型代码
	 * @return 票据类型
	 */
	public static String translateCertiType(String str) {

		if (str.equals("P")) {
			return "保单";
		} else if (str.equals("E")) {
			return "批单";
		} else if (str.equals("S")) {
			return "手续费";
		} else if (str.equals("C")) {
			return "赔款计算书";
		} else if (str.equals("Z")) {
			return "追偿款";
		} else if (str.equals("Y")) {
			return "预赔";
		} else if (str.equals("F")) {
			return "出单费";
		} else {
			return str;
		}

	}
}
