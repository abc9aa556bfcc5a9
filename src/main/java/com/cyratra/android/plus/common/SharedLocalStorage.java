/*
 * Typed accessors for values kept in the shared_local_storage preferences file, built on the
 * getLong, putString and similar helpers of AbstractLocalStorage. Most pairs simply write and read
 * one key. The exceptions are a write-once first start time, a config variant read as empty
 * instead of null, a set of pending crash events edited directly on the SharedPreferences, and a
 * nullable widget state stored as text.
 */
package com.cyratra.android.plus.common;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

/**
 * Implements functionality of shared preferences to store and load values of pre-set types
 * for saved in app's shared preferences file.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class SharedLocalStorage extends AbstractLocalStorage {
    private static final String TAG = SharedLocalStorage.class.getSimpleName();

    public static final String SHARED_STORAGE_PREFS_FILE_NAME = "shared_local_storage";
    public static final String SHARED_LOCAL_STORAGE_SCHEMA_VERSION = "local_storage_schema_version";
    public static final String SHARED_PREFS_KEY_LAST_EVENT_TIME = "tb_last_event_time";

    public static final String SHARED_PREFS_KEY_CONFIG_VARIANT = "tb_config_variant";
    public static final String SHARED_PREFS_KEY_IS_NOTIFICATION_BLOCK_BY_SYSTEM = "is_notification_block_by_system";
    public static final String SHARED_PREFS_KEY_PUBLISHER = "tb_publisher";
    public static final String SHARED_PREFS_KEY_USER_UNIFIED_ID = "tb_user_unified_id";
    public static final String SHARED_PREFS_KEY_IS_KUSTO_ENABLED = "is_kibana_analytics_enabled";
    public static final String SHARED_PREFS_KEY_SIM_COUNTRY = "sim_country";
    public static final String SHARED_PREFS_KEY_LAST_CHECK_NOTIFICATION_DISABLED_STATUS_EVENT_TIME = "last_check_notification_disabled_status_event_time";
    public static final String CRASHES_EVENTS_NEED_TO_SEND_TO_KUSTO = "crashes_events_need_to_send_to_kusto";

    private static final String FIRST_APP_START_TIME = "first_app_start_time";
    private static final String LAST_WIDGET_FEATURE_STATE_FROM_REMOTE = "last_home_screen_widget_state_from_remote";

    public SharedLocalStorage(Context context) {
        super(context, SHARED_STORAGE_PREFS_FILE_NAME);
    }

    public long getLastEventTime() {
        return getLong(SHARED_PREFS_KEY_LAST_EVENT_TIME);
    }

    public void setLastEventTime(long lastEventTime) {
        putLong(SHARED_PREFS_KEY_LAST_EVENT_TIME, lastEventTime);
    }

    public void setConfigVariant(String configVariant) {
        putString(SHARED_PREFS_KEY_CONFIG_VARIANT, configVariant);
    }

    public void setFirstAppStartTime(long firstAppStartTime) {
        // Write-once: a value is stored only while the saved one reads as -1. A first call with
        // 1000 stores it, and a later call with 2000 is ignored.
        if (-1 == getFirstAppStartTime())
            putLong(FIRST_APP_START_TIME, firstAppStartTime);
    }

    public long getFirstAppStartTime() {
        return getLong(FIRST_APP_START_TIME);
    }

    public String getConfigVariant() {
        String configVariant = getString(SHARED_PREFS_KEY_CONFIG_VARIANT);
        // A null value, such as for a variant never set, is returned as an empty string so callers
        // need no null check.
        return configVariant == null ? "" : configVariant;
    }

    public void setIsNotificationBlockBySystem(boolean isNotificationBlockBySystem) {
        putBoolean(SHARED_PREFS_KEY_IS_NOTIFICATION_BLOCK_BY_SYSTEM, isNotificationBlockBySystem);
    }

    public boolean isNotificationBlockBySystem() {
        return getBoolean(SHARED_PREFS_KEY_IS_NOTIFICATION_BLOCK_BY_SYSTEM);
    }

    public void setPublisher(String publisher){
        putString(SHARED_PREFS_KEY_PUBLISHER, publisher);
    }

    public String getPublisher(){
        return getString(SHARED_PREFS_KEY_PUBLISHER);
    }

    public void setUserUnifiedId(String userUnifiedId){
        putString(SHARED_PREFS_KEY_USER_UNIFIED_ID, userUnifiedId);
    }

    public String getUserUnifiedId(){
        return getString(SHARED_PREFS_KEY_USER_UNIFIED_ID);
    }

    public void setKustoAnalyticsEnabled(boolean enable){
        putBoolean(SHARED_PREFS_KEY_IS_KUSTO_ENABLED, enable);
    }

    public boolean isKustoEnabled(){
        return getBoolean(SHARED_PREFS_KEY_IS_KUSTO_ENABLED);
    }
    // Lets the caller choose the value used when the key is absent; the plain overload leaves that
    // choice to AbstractLocalStorage.
    public boolean isKustoEnabled(boolean defaultValue){
        return getBoolean(SHARED_PREFS_KEY_IS_KUSTO_ENABLED, defaultValue);
    }

    public void setSimCountry(String simCountry) {
        putString(SHARED_PREFS_KEY_SIM_COUNTRY, simCountry);
    }

    public String getSimCountry() {
        return getString(SHARED_PREFS_KEY_SIM_COUNTRY);
    }

    public void addCrashEventThatNeedSendToKusto(final String crashEvent) {
        // The stored set is copied before adding, because Android forbids changing the instance
        // getStringSet returns, and a new instance is needed for the edit to be saved. Being a
        // set, it keeps an event string that is already present only once.
        final Set<String> crashEvents = new HashSet<>(sharedPreferences.getStringSet(CRASHES_EVENTS_NEED_TO_SEND_TO_KUSTO, new HashSet<>()));
        crashEvents.add(crashEvent);
        // apply updates the in-memory preferences at once, so the next read in this process sees
        // the change, but the write to disk may happen later.
        sharedPreferences.edit().putStringSet(CRASHES_EVENTS_NEED_TO_SEND_TO_KUSTO, crashEvents).apply();
    }

    public Set<String> getCrashEventsThatNeedSendToKusto() {
        // Returns the preference set itself, so callers must copy it before changing it, as
        // addCrashEventThatNeedSendToKusto does.
        return sharedPreferences.getStringSet(CRASHES_EVENTS_NEED_TO_SEND_TO_KUSTO, new HashSet<>());
    }

    public void clearCrashEventsThatNeedSendToKusto() {
        // Stores an empty set rather than removing the key, so later reads give an empty set
        // either way.
        sharedPreferences.edit().putStringSet(CRASHES_EVENTS_NEED_TO_SEND_TO_KUSTO, new HashSet<>()).apply();
    }

    public void setLastCheckNotificationDisabledStatusEventTime(long millis) {
        putLong(SHARED_PREFS_KEY_LAST_CHECK_NOTIFICATION_DISABLED_STATUS_EVENT_TIME, millis);
    }

    public long getLastCheckNotificationDisabledStatusEventTime() {
        return getLong(SHARED_PREFS_KEY_LAST_CHECK_NOTIFICATION_DISABLED_STATUS_EVENT_TIME);
    }

    public void setLastWidgetFeatureStateFromRemote(Boolean enabled) {
        try {
            // Stored as text so that null can be kept: String.valueOf gives "true", "false" or
            // "null".
            putString(LAST_WIDGET_FEATURE_STATE_FROM_REMOTE, String.valueOf(enabled));
        } catch (Exception e) {
            Log.e(TAG, "setLastWidgetFeatureStateFromRemote: " + e.getMessage());
        }
    }

    public Boolean getLastWidgetFeatureStateFromRemote(){
        Boolean enabled = null;
        try {
            // parseBoolean turns a missing key, "null" or "false" into false, so a saved null
            // reads back as false. null is returned only if reading throws, such as when the key
            // holds a non-string value.
            enabled = Boolean.parseBoolean(sharedPreferences.getString(LAST_WIDGET_FEATURE_STATE_FROM_REMOTE, null));
         } catch (Exception e) {
            Log.e(TAG, "getLastWidgetFeatureStateFromRemote: " + e.getMessage());
        }
        return enabled;
    }
}
