package com.yr.videos.util;

/**
 * Checks on strings that may be null.
 */
public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        // Whitespace is not empty: " " gives true.
        return !isEmpty(text);
    }
}
