package com.sylarix.sysframework.common.util;

import com.sylarix.utility.string.Str;

/** Stand-in for the framework's string helpers. */
public class StringUtils {
    public static String rightTrim(String value) {
        return Str.rightTrim(value);
    }

    public static String replace(String value, String from, String to) {
        return Str.replace(value, from, to);
    }

    public static String[] split(String value, String separator) {
        return Str.split(value, separator);
    }
}
