package com.sylarix.utility.string;

/** Stand-in for the framework's number-text helper. */
public class ChgData {
    /** An empty or null number becomes "0". */
    public static String chgStrZero(String value) {
        return Str.chgStrZero(value);
    }
}
