package com.coder.mario.android.lib.utils;

/**
 * Parsing helpers of the coder-mario library that fall back to a default value instead of
 * throwing.
 */
public class ParseUtil {

    protected ParseUtil() {
    }

    /**
     * @return the decimal int in the text (surrounding blanks ignored), or defValue when the text
     * is null or not an int
     */
    public static int parse2Int(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            // A leading sign is accepted, and a number beyond int range throws and gives defValue.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }
}
