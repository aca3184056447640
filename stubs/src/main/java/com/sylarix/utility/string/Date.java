package com.sylarix.utility.string;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Stand-in for the framework's date value: a day whose fields YEAR, MONTH (1 to 12) and DATE
 * can be read and set; a field set past its range rolls over into the next one. getString takes
 * the sum of the fields to show, year-month-day in that order.
 */
public class Date {
    public static final int YEAR = 1;
    public static final int MONTH = 2;
    public static final int DATE = 4;

    private final GregorianCalendar calendar = new GregorianCalendar();

    public Date(String value) {
        String text = ChgDate.toFormat(value);
        calendar.clear();
        calendar.set(Integer.parseInt(text.substring(0, 4)), Integer.parseInt(text.substring(5, 7)) - 1,
                Integer.parseInt(text.substring(8, 10)));
    }

    public int get(int field) {
        if (field == YEAR) {
            return calendar.get(Calendar.YEAR);
        }
        if (field == MONTH) {
            return calendar.get(Calendar.MONTH) + 1;
        }
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void set(int field, int value) {
        if (field == YEAR) {
            calendar.set(Calendar.YEAR, value);
        } else if (field == MONTH) {
            calendar.set(Calendar.MONTH, value - 1);
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, value);
        }
        calendar.getTime();
    }

    public String getString(int fields) {
        StringBuffer text = new StringBuffer();
        if ((fields & YEAR) != 0) {
            text.append(get(YEAR));
        }
        if ((fields & MONTH) != 0) {
            text.append(text.length() > 0 ? "-" : "").append(two(get(MONTH)));
        }
        if ((fields & DATE) != 0) {
            text.append(text.length() > 0 ? "-" : "").append(two(get(DATE)));
        }
        return text.toString();
    }

    public String toString() {
        return getString(YEAR + MONTH + DATE);
    }

    private static String two(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }
}
