/*
 * Stores and reads the SDK's persisted values (event queue, advertising and forced device ids,
 * widget size, config, per-publisher sessions, crash and debug info) through one private
 * SharedPreferences file. Each public accessor pairs a fixed key with one of the private typed
 * get/put helpers, and those helpers all open the store through getPreferences. Session values and
 * their timestamps share a key prefix plus a publisher suffix, so each publisher keeps its own
 * pair. A separate group of readers uses the app's default SharedPreferences instead of this file.
 */
package com.cyratra.androidinternal.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.util.Pair;

public class SharedPrefUtil {

    private static final String TAG = SharedPrefUtil.class.getSimpleName();

    /**
     * Name of the preferences file behind every named key here; changing it leaves earlier stored
     * values unreachable.
     */
    private static final String SHARED_PREFS_KEY = "com.cyratra.android.SHARED_PREFERENCES_KEY";
    private static final String SPREFS_KEY_EVENT_QUEUE_PERSISTANCE = "com.cyratra.android.event_queue_persistance";
    private static final String API_SESSION_SHARED_PREFS_KEY       = "com.cyratra.android.API_SESSION_SHARED_PREFS_KEY";
    /**
     * Paired with API_SESSION_SHARED_PREFS_KEY: both get the same publisher suffix, so each
     * publisher's session string and its timestamp are looked up together.
     */
    private static final String API_SESSION_TIMESTAMP_SHARED_PREFS_KEY       = "com.cyratra.android.API_SESSION_TIMESTAMP_SHARED_PREFS_KEY";
    private static final String ISO_CODE                           = "com.cyratra.android.ISO_CODE";

    private static final String ADVERTISING_ID_SHARED_PREFS_KEY = "com.cyratra.android.ADVERTISING_ID_SHARED_PREFERENCES_KEY";
    private static final String MAX_WIDGET_SIZE_SHARED_PREFS_KEY = "com.cyratra.android.MAX_WIDGET_SIZE_SHARED_PREFS_KEY";
    private static final String LIMITED_AD_TRACKING_SHARED_PREFS_KEY = "com.cyratra.android.LIMITED_TRACKING_SHARED_PREFERENCES_KEY";
    private static final String SDK_CONFIG = "com.cyratra.android.CONFIGURATION_SHARED_PREFS_KEY";
    private static final String SDK_CONFIG_PUBLISHER_ID = "com.cyratra.android.CONFIGURATION_PUBLISHER_SHARED_PREFS_KEY";

    /**
     * Built from the class simple name, giving "SharedPrefUtil.last_crash_detected_msg"; renaming
     * the class changes the key and orphans the stored crash message.
     */
    private static final String LAST_CRASH_MSG = TAG + ".last_crash_detected_msg";
    private static final String LAST_CRASH_TRACE = TAG + ".last_crash_detected_trace";

    /**
     * 1 × 60 × 60 × 1000 = 3,600,000 ms, the age after which getUserSession ignores the stored
     * session.
     */
    private static final long SESSION_EXPIRATION_PERIOD_MS = 1 * 60 * 60 * 1000; // 1 hour

    private static final String FORCED_ADVERTISING_ID_SHARED_PREFS_KEY = "com.cyratra.android.FORCED_ADVERTISING_ID_SHARED_PREFERENCES_KEY";

    public static void saveEventsQueue(Context context, String events) {
        putString(context, SPREFS_KEY_EVENT_QUEUE_PERSISTANCE, events);
    }

    public static String loadEventsQueue(Context context) {
        // Returns null when nothing has been saved or the context is null.
        return getString(context, SPREFS_KEY_EVENT_QUEUE_PERSISTANCE, null);
    }

    public static String getCachedAdvertisingId(Context context) {
        String id = getString(context, ADVERTISING_ID_SHARED_PREFS_KEY, null);
        Logger.d(TAG, "getCachedAdvertisingId :: id = " + id);
        return id;
    }

    public static void setCachedAdvertisingId(Context context, String id) {
        putString(context, ADVERTISING_ID_SHARED_PREFS_KEY, id);
    }

    public static int getCachedMaxWidgetSize(Context context) {
        // Yields 0 when no size has been cached or the context is null.
        int cachedMaxWidgetSize = getInt(context, MAX_WIDGET_SIZE_SHARED_PREFS_KEY, 0);
        Logger.d(TAG, "getCachedMaxWidgetSize :: Size = " + cachedMaxWidgetSize);
        return cachedMaxWidgetSize;
    }

    public static void setCachedMaxWidgetSize(Context context, int maxWidgetSize) {
        putInt(context, MAX_WIDGET_SIZE_SHARED_PREFS_KEY, maxWidgetSize);
    }

    /**
     * Returns the stored session only while its timestamp is under an hour old; otherwise, or when
     * none is stored, returns "init". Callers that store a session must also call
     * setUserSessionTimestamp, or the session is treated as expired.
     */
    public static String getUserSession(Context context, String publisher) {
        String key = API_SESSION_SHARED_PREFS_KEY + getPublisherSuffixKey(publisher);
        String userSession = getString(context, key, "init");
        long timestamp = getUserSessionTimestamp(context, publisher);
        // With no stored timestamp the value is 0, so any current time above 3,600,000 ms selects
        // "init"; a timestamp of 1,000,000 stays valid until the clock passes 4,600,000.
        boolean shouldInitSession = System.currentTimeMillis() > timestamp + SESSION_EXPIRATION_PERIOD_MS;
        if (shouldInitSession) {
            return "init";
        }
        return userSession;
    }

    public static void setUserSession(Context context, String session, String publisher) {
        String key = API_SESSION_SHARED_PREFS_KEY + getPublisherSuffixKey(publisher);
        putString(context, key, session);
    }

    /**
     * Returns 0 when the publisher has no stored timestamp, which getUserSession treats as long
     * expired.
     */
    public static long getUserSessionTimestamp(Context context, String publisher) {
        String key = API_SESSION_TIMESTAMP_SHARED_PREFS_KEY + getPublisherSuffixKey(publisher);
        return getLong(context, key, 0);
    }

    public static void setUserSessionTimestamp(Context context, long timestamp, String publisher) {
        String key = API_SESSION_TIMESTAMP_SHARED_PREFS_KEY + getPublisherSuffixKey(publisher);
        putLong(context, key, timestamp);
    }

    /**
     * Publisher "abc" gives "_abc"; a null publisher gives "_null" through string concatenation,
     * so null shares one key slot.
     */
    static String getPublisherSuffixKey(String publisher) {
        return "_" + publisher;
    }

    static void saveSimCodeToSharedPreferences(Context context, String simCode) {
        putString(context, ISO_CODE, simCode);
    }

    static String getCachedSimCode(Context context) {
        // "undefined" is returned when no code has been saved or the context is null.
        return getString(context, ISO_CODE, "undefined");
    }

    public static void saveConfig(Context context, String config) {
        putString(context, SDK_CONFIG, config);
    }

    public static String getConfig(Context context) {
        return getString(context, SDK_CONFIG, null);
    }

    public static void setConfigPublisherId(Context context, String publisher){
        putString(context, SDK_CONFIG_PUBLISHER_ID, publisher);
    }

    public static String getConfigPublisherId(Context context){
        return getString(context, SDK_CONFIG_PUBLISHER_ID, null);
    }

    /**
     * Uses commit rather than apply, so each value is written synchronously and is in storage
     * before the method returns.
     */
    public static void setLastCrashDetected(Context context, String msg, String trace){
        SharedPreferences prefs = getPreferences(context);
        prefs.edit().putString(LAST_CRASH_MSG, msg).commit();
        prefs.edit().putString(LAST_CRASH_TRACE, trace).commit();
    }

    /**
     * Reads the two keys written by setLastCrashDetected; each part is an empty string when
     * absent.
     */
    public static Pair<String, String> getLastCrashDetected(Context context){
        SharedPreferences prefs = getPreferences(context);
        String msg = prefs.getString(LAST_CRASH_MSG, "");
        String trace = prefs.getString(LAST_CRASH_TRACE, "");
        return new Pair<>(msg, trace);
    }

    private static final String SDK_CONFIG_UNIQUE_ID = "com.cyratra.android.CONFIGURATION_UNIQUE_ID";

    public static String getConfigUniqueId(Context context) {
        return getString(context, SDK_CONFIG_UNIQUE_ID, null);
    }

    public static void setConfigUniqueId(Context context, String id) {
        putString(context, SDK_CONFIG_UNIQUE_ID, id);
    }

    public static String getForceDeviceId(Context context) {
        String id = getString(context, FORCED_ADVERTISING_ID_SHARED_PREFS_KEY, null);
        Logger.d(TAG, "getForceDeviceId :: id = " + id);
        return id;
    }

    public static void setForceDeviceId(Context context, String id) {
        putString(context, FORCED_ADVERTISING_ID_SHARED_PREFS_KEY, id);
    }

    /**
     * Goes through the application context so the same file is opened whatever Context the caller
     * passes.
     */
    private static SharedPreferences getPreferences(Context context) {
        return
            context
                .getApplicationContext()
                .getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
    }

    /**
     * Every private reader returns the given default for a null context, and every private writer
     * silently does nothing.
     */
    private static String getString(Context context, String key, String defaultValue) {
        if(context == null){
            return defaultValue;
        }
        return getPreferences(context).getString(key, defaultValue);
    }

    private static void putString(Context context, String key, String value) {
        if(context == null){
            return;
        }
        // apply updates the in-memory values at once and writes to disk asynchronously.
        getPreferences(context).edit().putString(key, value).apply();
    }

    private static int getInt(Context context, String key, int defaultValue) {
        if(context == null){
            return defaultValue;
        }
        return getPreferences(context).getInt(key, defaultValue);
    }

    private static void putInt(Context context, String key, int value) {
        if(context == null){
            return;
        }
        getPreferences(context).edit().putInt(key, value).apply();
    }
    private static long getLong(Context context, String key, long defaultValue) {
        if(context == null){
            return defaultValue;
        }
        return getPreferences(context).getLong(key, defaultValue);
    }

    private static void putLong(Context context, String key, long value) {
        if(context == null){
            return;
        }
        getPreferences(context).edit().putLong(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if(context == null) {
            return defaultValue;
        }
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    private static void putBoolean(Context context, String key, boolean value) {
        if(context == null) {
            return;
        }
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    private static final String DEBUG_EVENT_MESSAGE = "debugEventMessage";
    private static final String DEBUG_EVENT_STACKTRACE = "debugEventStacktrace";

    public static void setDebugEventMessage(Context context, String message)
    {
        SharedPrefUtil.putString(context, DEBUG_EVENT_MESSAGE, message);
    }

    public static void setDebugEventStacktrace(Context context, String message)
    {
        SharedPrefUtil.putString(context, DEBUG_EVENT_STACKTRACE, message);
    }

    /**
     * The second argument is not stored; it is the fallback returned when no debug message exists.
     */
    public static String getDebugEventMessage(Context context, String message)
    {
        return SharedPrefUtil.getString(context, DEBUG_EVENT_MESSAGE, message);
    }

    public static String getDebugEventStacktrace(Context context, String message)
    {
        return SharedPrefUtil.getString(context, DEBUG_EVENT_STACKTRACE, message);
    }

    /**
     * Reads the app's default SharedPreferences, not the file above. Any exception, such as a type
     * mismatch for the key, is logged and the default is returned.
     */
    static String getStringFromDefaultSharedPref(Context context, String key, String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return defaultValue;
    }

    static boolean getBooleanFromDefaultSharedPref(Context context, String key, boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return defaultValue;
    }

    static int getIntFromDefaultSharedPref(Context context, String key, int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getInt(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
        return defaultValue;
    }
}
