/*
 * Reads one value of a given Java type out of a JSONObject by key. init maps String and the int,
 * boolean, long and float types, each in primitive and boxed form, to an adapter whose extractData
 * does the read. Caught failures are logged; primitive adapters then fall back to 0, 0L, 0f or
 * false, while String and boxed adapters return null, so a boxed result can show that no value was
 * read. The boxed Integer and Boolean adapters retry with get and convert Number or String values
 * themselves.
 */
package com.cyratra.android.plus.common.global_components.blison;

import com.cyratra.androidinternal.utils.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TypeAdapters {

    private static final String TAG = "TypeAdapters";

    /**
     * Each call returns a new map, built as an anonymous HashMap subclass with an instance
     * initializer. Keys are Class objects, so int.class and Integer.class are separate entries and
     * a lookup must use the exact field type.
     */
    public static HashMap<Type, BaseTypeAdapter> init() {
        return new HashMap<Type, BaseTypeAdapter>() {{
            put(String.class, new StringTypeAdapter() );
            put(Integer.class, new IntegerObjectTypeAdapter() );
            put(int.class, new IntegerTypeAdapter() );
            put(Boolean.class, new BooleanObjectTypeAdapter() );
            put(boolean.class, new BooleanTypeAdapter() );
            put(Long.class, new LongObjectTypeAdapter() );
            put(long.class, new LongTypeAdapter() );
            put(Float.class, new FloatObjectTypeAdapter() );
            put(float.class, new FloatTypeAdapter() );
        }};
    }

    public static abstract class BaseTypeAdapter {
        /**
         * Package-private, so only code in this package can implement or call it. An
         * implementation gets the key and the whole object and returns the boxed value or a
         * default.
         */
        abstract Object extractData(final String key, final JSONObject jsonObject);
    }

    private static class StringTypeAdapter extends BaseTypeAdapter {
        @Override
        Object extractData(final String key, final JSONObject jsonObject) {
            try {
                // getString throws JSONException when the key is absent, and that case becomes
                // null here.
                return jsonObject.getString(key);
            } catch (final JSONException e) {
                Logger.d(TAG, String.format("Failed to extract data as String to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                return null;
            }
        }
    }

    private static class IntegerTypeAdapter extends BaseTypeAdapter {
        @Override
        Object extractData(final String key, final JSONObject jsonObject) {
            try {
                // Any Exception is caught, so a missing or unconvertible key gives 0, which looks
                // the same as a real zero.
                return jsonObject.getInt(key);
            } catch (final Exception e) {
                Logger.e(TAG, String.format("Failed to extract data as int to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                return 0;
            }
        }
    }

    private static class IntegerObjectTypeAdapter extends BaseTypeAdapter {
        @Override
        Object extractData(final String key, final JSONObject jsonObject) {
            try {
                return jsonObject.getInt(key);
            } catch (final JSONException e1) {
                try {
                    Object test = jsonObject.get(key);
                    if (test instanceof Number) return ((Number) test).intValue();
                    if (test instanceof String) return Integer.parseInt((String) test);
                } catch (Exception e) {
                    Logger.e(TAG, String.format("Failed to extract data as Integer to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                }
                return null;
            } catch (final Exception e2) {
                Logger.e(TAG, String.format("Failed to extract data as Integer to object, data with key - %s, Exception= %s", key, e2.getLocalizedMessage()));
                return null;
            }
        }
    }

    private static class BooleanTypeAdapter extends BaseTypeAdapter {
        @Override
        Object extractData(final String key, final JSONObject jsonObject) {
            try {
                // Only JSONException is caught, so a null jsonObject throws NullPointerException
                // to the caller instead of returning false.
                return jsonObject.getBoolean(key);
            } catch (final JSONException e) {
                Logger.d(TAG, String.format("Failed to extract data as boolean to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                return false;
            }
        }
    }

    private static class BooleanObjectTypeAdapter extends BaseTypeAdapter {

        @Override
        Object extractData(String key, JSONObject jsonObject) {
            try {
                return jsonObject.getBoolean(key);
            } catch (final JSONException e1) {
                try {
                    Object test = jsonObject.get(key);
                    if (test instanceof Boolean) return (Boolean) test;
                    if (test instanceof String) return Boolean.parseBoolean((String) test);
                } catch (Exception e) {
                    Logger.e(TAG, String.format("Failed to extract data as Boolean to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                }
            } catch (final Exception e2) {
                Logger.e(TAG, String.format("Failed to extract data as Boolean to object, data with key - %s, Exception= %s", key, e2.getLocalizedMessage()));
            }
            // Reached after either catch when the retry found neither a Boolean nor a String, so
            // every failure here gives null.
            return null;
        }
    }

    private static class LongTypeAdapter extends BaseTypeAdapter {

        @Override
        Object extractData(String key, JSONObject jsonObject) {
            try {
                return jsonObject.getLong(key);
            } catch (final Exception e) {
                Logger.e(TAG, String.format("Failed to extract data as long to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                return 0L;
            }
        }
    }

    private static class LongObjectTypeAdapter extends BaseTypeAdapter {

        @Override
        Object extractData(String key, JSONObject jsonObject) {
            try {
                // Unlike Integer and Boolean, there is no retry, so any failure gives null at
                // once.
                return jsonObject.getLong(key);
            } catch (final Exception e) {
                Logger.e(TAG, String.format("Failed to extract data as Long to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                return null;
            }
        }
    }

    private static class FloatTypeAdapter extends BaseTypeAdapter {

        @Override
        Object extractData(String key, JSONObject jsonObject) {
            try {
                // The value is read as a double and narrowed to float, which can round values that
                // need more precision than a float holds.
                return (float) (jsonObject.getDouble(key));
            } catch (final Exception e) {
                Logger.e(TAG, String.format("Failed to extract data as float to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                return 0f;
            }
        }
    }

    private static class FloatObjectTypeAdapter extends BaseTypeAdapter {

        @Override
        Object extractData(String key, JSONObject jsonObject) {
            try {
                return (float) (jsonObject.getDouble(key));
            } catch (final Exception e) {
                Logger.e(TAG, String.format("Failed to extract data as Float to object, data with key - %s, Exception= %s", key, e.getLocalizedMessage()));
                return null;
            }
        }
    }
}
