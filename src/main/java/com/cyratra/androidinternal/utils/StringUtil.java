package com.cyratra.androidinternal.utils;

import android.text.TextUtils;

import java.text.Normalizer;

public class StringUtil {
    /**
     * Removes all non-ASCII characters from a given string.
     * Unicode characters that are not in the range U+0000..U+007F are considered
     * non-ASCII characters, and they are removed. If some of those non-ASCII characters has
     * a Latin substitute, it is replaced with such substitute before removal.
     *
     * @param string source string
     * @return string with Latin and ASCII characters only
     */

    public static String removeNonAscii(String string) {
        // Unlike the helpers below, a null string is not handled here.
        try {
            // NFD splits accented letters into base letter plus combining mark, so "é" becomes "e"
            // once the marks are dropped.
            return Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("[^\\x00-\\x7F]", "");
        } catch (AssertionError err) {
            // On this error the return value is a message, not the input text.
            return "NormalizationAssertionError: " + err.getLocalizedMessage();
        }
    }

    /**
     * Keeps the last six hex digits and so drops alpha; 0xFF00FF00 gives "#00ff00". A color with
     * fewer than six hex digits, such as 0xFF, makes substring throw.
     */
    public static String colorToHexString(int color) {
        String r = Integer.toHexString(color);
        return "#" + r.substring(r.length() - 6);
    }

    public static String getSafeString(String value)
    {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}
