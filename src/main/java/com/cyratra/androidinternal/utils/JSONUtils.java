/*
 * Converts between JSON and plain Java values. A null String becomes JSONObject.NULL, so a JSON
 * field can hold an explicit null. A flat JSON object string becomes a String-to-String map.
 */
package com.cyratra.androidinternal.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class JSONUtils {
    public static Object getJsonNullIfNeeded(String value) {
        return value == null ? JSONObject.NULL : value;
    }

    public static HashMap<String, String> convertJsonToMap(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            // Null, empty or unparsable input all return null rather than an empty map, so callers
            // must null-check the result.
            return null;
        }

        try {
            HashMap<String, String> map = new HashMap<>();
            JSONObject jObject = new JSONObject(jsonString);
            Iterator<?> keys = jObject.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                // optString turns numbers and nested values into their string form, so {"a":1}
                // puts "a" -> "1".
                String value = jObject.optString(key);
                map.put(key, value);
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
