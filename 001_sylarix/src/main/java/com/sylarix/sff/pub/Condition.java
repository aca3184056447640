package com.sylarix.sff.pub;

/**
 * 构造查询条件: each method gives " AND ..." for a value that the page filled in, and "" for an
 * empty one, so the results can be appended to a "1=1" condition. Quotes in values are doubled.
 */
public class Condition {
	/**
	 * 字符型条件: sign is a comparison ("=", "<>", ">", ">=", "<", "<=") or "like" (value as a prefix),
	 * "*" (value anywhere) or ":" (a range "from:to"); no sign means "=".
	 */
	public static String convertString(String field, String value, String sign) {
		// A null or blank value adds no condition. Otherwise the value is trimmed before use.
		if (value == null || value.trim().length() == 0) {
			return "";
		}
		String op = sign == null || sign.trim().length() == 0 ? "=" : sign.trim();
		String text = quote(value.trim());
		if (op.equalsIgnoreCase("like")) {
			// For example, field PolicyNo with value "P01" gives " AND PolicyNo LIKE 'P01%'". A %
			// or _ in the value still acts as a LIKE wildcard.
			return " AND " + field + " LIKE '" + text + "%'";
		}
		if (op.equals("*")) {
			return " AND " + field + " LIKE '%" + text + "%'";
		}
		if (op.equals(":")) {
			// The untrimmed value is passed here, and range trims each side itself.
			return range(field, value, "'", "'");
		}
		// An unknown sign throws IllegalArgumentException. "!=" is passed through as written, like
		// "<>".
		return " AND " + field + " " + comparison(op) + " '" + text + "'";
	}

	/**
	 * 日期型条件 (dates as YYYY-MM-DD): sign is a comparison or ":" (a range "from:to"); no sign means "=".
	 */
	public static String convertDate(String field, String value, String sign) {
		if (value == null || value.trim().length() == 0) {
			return "";
		}
		String op = sign == null || sign.trim().length() == 0 ? "=" : sign.trim();
		// A date range is built by the same rule as strings, with each end wrapped in TO_DATE.
		if (op.equals(":")) {
			return range(field, value, "TO_DATE('", "','YYYY-MM-DD')");
		}
		return " AND " + field + " " + comparison(op) + " TO_DATE('" + quote(value.trim()) + "','YYYY-MM-DD')";
	}

	/**
	 * 起止号条件: from and to both given give the range, one of them alone gives "from or after" or
	 * "up to".
	 */
	public static String convertStringTwo(String field, String from, String to) {
		String condition = "";
		if (from != null && from.trim().length() > 0) {
			condition += " AND " + field + " >= '" + quote(from.trim()) + "'";
		}
		if (to != null && to.trim().length() > 0) {
			condition += " AND " + field + " <= '" + quote(to.trim()) + "'";
		}
		return condition;
	}

	/**
	 * 多值条件: the values of the list, separated by commas, semicolons or blanks, as an IN list;
	 * sign "<>" gives NOT IN.
	 */
	public static String convertStringList(String field, String list, String sign) {
		if (list == null) {
			return "";
		}
		// Trimming first keeps a leading separator from giving an empty first value. For example,
		// " A1, A2;;A3" gives 'A1','A2','A3'.
		String[] values = list.trim().split("[,;\\s]+");
		String in = "";
		for (int i = 0; i < values.length; i++) {
			if (values[i].length() > 0) {
				in += (in.length() == 0 ? "'" : ",'") + quote(values[i]) + "'";
			}
		}
		// A list of only blanks and separators adds no condition, the same as null.
		if (in.length() == 0) {
			return "";
		}
		// Only "<>" negates. Any other sign, "=" and null included, gives IN.
		String not = sign != null && sign.trim().equals("<>") ? " NOT" : "";
		return " AND " + field + not + " IN (" + in + ")";
	}

	private static String range(String field, String value, String before, String after) {
		// Only the first colon splits, so "A:B:C" runs from "A" to "B:C". "A:" gives only the
		// lower bound, and ":" alone gives "".
		int pos = value.indexOf(':');
		if (pos < 0) {
			return " AND " + field + " = " + before + quote(value.trim()) + after;
		}
		String from = value.substring(0, pos).trim();
		String to = value.substring(pos + 1).trim();
		String condition = "";
		if (from.length() > 0) {
			condition += " AND " + field + " >= " + before + quote(from) + after;
		}
		if (to.length() > 0) {
			condition += " AND " + field + " <= " + before + quote(to) + after;
		}
		return condition;
	}

	private static String comparison(String op) {
		if (op.equals("=") || op.equals("<>") || op.equals("!=") || op.equals(">") || op.equals(">=")
				|| op.equals("<") || op.equals("<=")) {
			return op;
		}
		throw new IllegalArgumentException("not a comparison: " + op);
	}

	private static String quote(String value) {
		// Only quotes in values are doubled. Field names are inserted as given.
		return value.replace("'", "''");
	}
}
