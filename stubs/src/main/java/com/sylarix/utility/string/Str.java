package com.sylarix.utility.string;

import java.math.BigDecimal;
import java.util.ArrayList;

/** Stand-in for the framework's string helpers: trimming, rounding and SQL fragments. */
public class Str {
    /** Cuts the trailing blanks; null gives an empty string. */
    public static String rightTrim(String value) {
        if (value == null) {
            return "";
        }
        int end = value.length();
        while (end > 0 && Character.isWhitespace(value.charAt(end - 1))) {
            end--;
        }
        return value.substring(0, end);
    }

    /** Rounds half up to the given number of decimals. */
    public static double round(double value, int scale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return value;
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** An empty or null number becomes "0". */
    public static String chgStrZero(String value) {
        if (value == null || value.trim().length() == 0) {
            return "0";
        }
        return value.trim();
    }

    /** Splits at every occurrence of the separator (not a pattern); empty parts are kept. */
    public static String[] split(String value, String separator) {
        ArrayList parts = new ArrayList();
        if (value == null) {
            return new String[0];
        }
        int start = 0;
        int pos;
        while (separator.length() > 0 && (pos = value.indexOf(separator, start)) >= 0) {
            parts.add(value.substring(start, pos));
            start = pos + separator.length();
        }
        parts.add(value.substring(start));
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /** Cuts a text into pieces of at most length bytes (in the platform's encoding), whole characters only. */
    public static String[] split(String value, int length) {
        ArrayList parts = new ArrayList();
        StringBuffer piece = new StringBuffer();
        for (int i = 0; value != null && i < value.length(); i++) {
            String next = piece.toString() + value.charAt(i);
            if (next.getBytes().length > length && piece.length() > 0) {
                parts.add(piece.toString());
                piece = new StringBuffer();
            }
            piece.append(value.charAt(i));
        }
        if (piece.length() > 0 || parts.isEmpty()) {
            parts.add(piece.toString());
        }
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    /** Replaces every occurrence of a text (not a pattern). */
    public static String replace(String value, String from, String to) {
        if (value == null || from == null || from.length() == 0) {
            return value;
        }
        StringBuffer result = new StringBuffer();
        int start = 0;
        int pos;
        while ((pos = value.indexOf(from, start)) >= 0) {
            result.append(value, start, pos).append(to);
            start = pos + from.length();
        }
        return result.append(value.substring(start)).toString();
    }

    /** Position (0-based) of the n-th (1-based) occurrence of a text, -1 when there is none. */
    public static int getPos(String value, String text, int count) {
        int pos = -1;
        for (int i = 0; i < count; i++) {
            pos = value.indexOf(text, pos + 1);
            if (pos < 0) {
                return -1;
            }
        }
        return pos;
    }

    /** The SQL expression that takes the next value of a sequence. */
    public static String getNextValString(String sequenceName) {
        return sequenceName + ".NEXTVAL";
    }

    /** " AND field op 'value'" for a value that is given, else nothing. */
    public static String convertString(String field, String value, String operator) {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        String text = value.trim().replace("'", "''");
        if (operator.trim().equalsIgnoreCase("like")) {
            return " AND " + field + " LIKE '" + text + "%'";
        }
        return " AND " + field + " " + operator + " '" + text + "'";
    }

    /**
     * A date condition: "prefix field op date" for a value that is given; nothing for an empty value.
     */
    public static String convertDate(String field, String value, String operator, String dbType, String prefix) {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        return " " + prefix + " " + field + " " + operator + " TO_DATE('" + value.trim().replace("'", "''") + "','YYYY-MM-DD')";
    }
}
