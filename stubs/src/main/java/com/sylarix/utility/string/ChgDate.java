package com.sylarix.utility.string;

import java.text.SimpleDateFormat;

/** Stand-in for the framework's date-text helper. */
public class ChgDate {
    /** The current time in a java.text pattern such as yyyy-MM-dd. */
    public String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new java.util.Date());
    }

    /**
     * Normalises a date such as 2024-1-5, 2024/01/05 or 20240105 to yyyy-MM-dd; no date (null, "",
     * or the text "null" that "" + rs.getDate(...) gives for an empty column) becomes "".
     */
    public static String toFormat(String value) {
        if (value == null || value.trim().length() == 0 || value.trim().equals("null")) {
            return "";
        }
        String text = value.trim();
        if (text.length() > 10 && text.charAt(10) == ' ') {
            text = text.substring(0, 10);
        }
        String[] parts;
        if (text.length() == 8 && text.indexOf('-') < 0 && text.indexOf('/') < 0) {
            parts = new String[] {text.substring(0, 4), text.substring(4, 6), text.substring(6, 8)};
        } else {
            parts = text.replace('/', '-').split("-");
        }
        if (parts.length < 3) {
            return text;
        }
        return parts[0] + "-" + pad(parts[1]) + "-" + pad(parts[2]);
    }

    /** Formats a java.util.Date by its value, or a date text (or any object whose text is a date), in the given yyyy/mm/dd pattern. */
    public String toString(Object date, String pattern) {
        String text = toFormat(date == null ? "" : date.getClass() == java.util.Date.class ? new SimpleDateFormat("yyyy-MM-dd").format((java.util.Date) date) : date.toString());
        if (text.length() < 10) {
            return text;
        }
        return pattern.toLowerCase().replace("yyyy", text.substring(0, 4)).replace("mm", text.substring(5, 7)).replace("dd", text.substring(8, 10));
    }

    private static String pad(String part) {
        return part.length() == 1 ? "0" + part : part;
    }
}
