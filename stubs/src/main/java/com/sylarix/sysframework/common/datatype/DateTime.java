package com.sylarix.sysframework.common.datatype;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Stand-in for the framework's date-time value: a java.util.Date that may be empty. The precision
 * code that callers pass decides what toString shows: 13 is a day (yyyy-MM-dd), 16 a second
 * (yyyy-MM-dd HH:mm:ss). An empty DateTime shows as an empty string.
 */
public class DateTime extends java.util.Date {
    public static final int YEAR_TO_DAY = 13;
    private static final int YEAR_TO_SECOND = 16;

    private final boolean empty;
    private final int precision;

    public DateTime() {
        this((java.util.Date) null, YEAR_TO_DAY);
    }

    public DateTime(String text) {
        this(parseText(text), text != null && text.trim().length() > 10 ? YEAR_TO_SECOND : YEAR_TO_DAY);
    }

    public DateTime(java.util.Date value) {
        this(value, YEAR_TO_DAY);
    }

    public DateTime(java.util.Date value, int precision) {
        super(value == null ? 0L : value.getTime());
        this.empty = value == null || value instanceof DateTime && ((DateTime) value).isEmpty();
        this.precision = precision;
    }

    public static DateTime current() {
        return new DateTime(new java.util.Date(), YEAR_TO_SECOND);
    }

    /**
     * Overrides java.util.Date.getYear, which gives the year minus 1900; this version gives the
     * full calendar year from a Calendar in the default time zone.
     */
    public int getYear() {
        return field(java.util.Calendar.YEAR);
    }

    /** The same moment some months later (or earlier, for a negative count). */
    public DateTime addMonth(int months) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(this);
        calendar.add(java.util.Calendar.MONTH, months);
        return new DateTime(calendar.getTime(), precision);
    }

    private int field(int calendarField) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.setTime(this);
        return calendar.get(calendarField);
    }

    public boolean isEmpty() {
        return empty;
    }

    public String toString() {
        if (empty) {
            return "";
        }
        String pattern = precision >= YEAR_TO_SECOND ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern).format(this);
    }

    private static java.util.Date parseText(String text) {
        if (text == null || text.trim().length() == 0) {
            return null;
        }
        String t = text.trim().replace('/', '-');
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};
        for (int i = 0; i < patterns.length; i++) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(patterns[i]);
                format.setLenient(false);
                return format.parse(t.length() > 19 ? t.substring(0, 19) : t);
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }
}
