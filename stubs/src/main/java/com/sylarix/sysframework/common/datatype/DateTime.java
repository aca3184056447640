package com.sylarix.sysframework.common.datatype;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the framework's date-time value. The precision code that callers pass decides
 * what toString shows: 13 is a day (yyyy-MM-dd), 16 a second (yyyy-MM-dd HH:mm:ss).
 * An empty DateTime (no value) shows as an empty string.
 */
public class DateTime {
    private static final int YEAR_TO_DAY = 13;
    private static final int YEAR_TO_SECOND = 16;

    private final java.util.Date value;
    private final int precision;

    public DateTime() {
        this((java.util.Date) null, YEAR_TO_DAY);
    }

    public DateTime(String text) {
        this(parse(text), text != null && text.trim().length() > 10 ? YEAR_TO_SECOND : YEAR_TO_DAY);
    }

    public DateTime(java.util.Date value) {
        this(value, YEAR_TO_DAY);
    }

    public DateTime(java.util.Date value, int precision) {
        this.value = value == null ? null : new java.util.Date(value.getTime());
        this.precision = precision;
    }

    public DateTime(DateTime other, int precision) {
        this(other == null ? null : other.value, precision);
    }

    public DateTime(String text, int precision) {
        this(parse(text), precision);
    }

    public static DateTime current() {
        return new DateTime(new java.util.Date(), YEAR_TO_SECOND);
    }

    public int getYear() {
        return field(java.util.Calendar.YEAR);
    }

    /** The same moment some months later (or earlier, for a negative count). */
    public DateTime addMonth(int months) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(value);
        calendar.add(java.util.Calendar.MONTH, months);
        return new DateTime(calendar.getTime(), precision);
    }

    private int field(int calendarField) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(value);
        return calendar.get(calendarField);
    }

    public boolean isEmpty() {
        return value == null;
    }

    /** The value as java.util.Date, null when empty. */
    public java.util.Date toDate() {
        return value == null ? null : new java.util.Date(value.getTime());
    }

    public String toString() {
        if (value == null) {
            return "";
        }
        String pattern = precision >= YEAR_TO_SECOND ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern).format(value);
    }

    private static java.util.Date parse(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        String t = text.trim().replace('/', '-');
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};
        for (int i = 0; i < patterns.length; i++) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
                format.setLenient(false);
                return format.parse(t);
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }
}
