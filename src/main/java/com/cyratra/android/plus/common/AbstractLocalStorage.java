/*
 * Base for SharedPreferences-backed storage: the constructor opens one private preferences file by
 * name, and typed put and get helpers read and write single keys in it. Writes use apply(), so
 * memory is updated at once and the disk write happens asynchronously. Missing keys read as null
 * for strings, -1 for ints and longs, and false for booleans unless another default is passed.
 */
package com.cyratra.android.plus.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyratra.android.plus.common.global_components.blison.Blison;

public abstract class AbstractLocalStorage {

    /**
     * A stored -1 reads the same as a missing key, so callers cannot tell the two apart through
     * getInt.
     */
    public static final int DEF_VALUE_GET_INT = -1;

    protected final Blison blison = new Blison();
    protected final SharedPreferences sharedPreferences;

    protected AbstractLocalStorage(Context context, String fileName) {
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    // region String helpers
    protected void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    protected String getString(String key) {
        return sharedPreferences.getString(key, null);
    }
    // endregion

    // region Int helpers
    protected void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    protected int getInt(String key) {
        return sharedPreferences.getInt(key, DEF_VALUE_GET_INT);
    }
    // endregion

    // region Long helpers
    protected void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    protected long getLong(String key) {
        // Missing longs also read as -1, matching DEF_VALUE_GET_INT although that constant is not
        // used here.
        return sharedPreferences.getLong(key, -1);
    }
    // endregion

    // region Boolean helpers
    protected void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    protected boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    protected boolean getBoolean(String key) {
        return getBoolean(key, false);
    }
    // endregion


    protected void removeKey(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
