package com.cyratra.androidinternal.utils;

import android.text.TextUtils;

import java.util.Map;

/**
 * Utilities to deal with Map.
 */
public class MapUtils {

    /**
     * Get the value associated with a key in a given Map, if the value is null or doesn't exist return default.
     *
     * @param map The map to search
     * @param key The key
     * @param defaultValue default value in case value is null or doesn't exist
     * @return The value found in the map, or default is no value found
     */
    public static String getValueOrDefault(Map<String, String> map, String key, String defaultValue) {

        // A null or empty map, a missing key and an empty value all produce the default.
        if (map != null && !map.isEmpty()) {
            String val = map.get(key);
            if (!TextUtils.isEmpty(val)) {
                defaultValue = val;
            }
        }
        return defaultValue;
    }

    /**
     * Get the value associated with a key in a given Map, if the value is null or doesn't exist return default.
     *
     * @param map The map to search
     * @param key The key
     * @param defaultValue default value in case value is null or doesn't exist
     * @return The value found in the map, or default is no value found
     */
    public static boolean getValueOrDefault(Map<String, String> map, String key, boolean defaultValue) {
        // parseBoolean returns false for any text other than "true", ignoring case, so a stored
        // "yes" reads as false even when the default is true.
        return Boolean.parseBoolean(getValueOrDefault(map, key, String.valueOf(defaultValue)));
    }

    /**
     * Get the value associated with a key in a given Map, if the value is null or doesn't exist return default.
     *
     * @param map The map to search
     * @param key The key
     * @param defaultValue default value in case value is null or doesn't exist
     * @return The value found in the map, or default is no value found
     */
    public static int getValueOrDefault(Map<String, String> map, String key, int defaultValue) {
        // A stored value that is not an integer throws NumberFormatException; the default is used
        // only when the value is missing or empty.
        return Integer.parseInt(getValueOrDefault(map, key, String.valueOf(defaultValue)));
    }
}
