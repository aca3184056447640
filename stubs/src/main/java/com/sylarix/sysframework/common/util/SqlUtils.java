package com.sylarix.sysframework.common.util;

/** Stand-in for the framework's SQL text helpers. */
public class SqlUtils {
    /** The conditions without their ORDER BY part, fit for a SELECT COUNT(*). */
    public static String getWherePartForGetCount(String conditions) {
        if (conditions == null) {
            return "1=1";
        }
        int pos = conditions.toLowerCase().lastIndexOf("order by");
        return pos >= 0 ? conditions.substring(0, pos) : conditions;
    }

    /** " AND field='value'" for a value that is given, else nothing. */
    public static String convertString(String field, String value) {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        return " AND " + field + "='" + value.trim().replace("'", "''") + "'";
    }

    /** " AND field=DATE" for a date that is given, else nothing. */
    public static String convertDate(String field, String value) {
        if (value == null || value.trim().length() == 0) {
            return "";
        }
        return " AND " + field + "=TO_DATE('" + value.trim().replace("'", "''") + "','YYYY-MM-DD')";
    }
}
