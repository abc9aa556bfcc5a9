/*
 * Wraps the "core_local_storage" preferences file through AbstractLocalStorage. It stores the
 * config ID, the current and previous SdkPlusConfig as JSON strings, and the last refresh-work
 * interval. The current config is written as an object and serialized here, while the previous
 * config is written as a raw string. Both can be read back raw or parsed into objects. Parse and
 * serialize errors are logged and never thrown; reads then return null and failed writes leave the
 * stored value unchanged.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.android.plus.common.AbstractLocalStorage;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.LocalizationStringsBlisonAdapter;
import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.androidinternal.utils.Logger;

public class CoreLocalStorage extends AbstractLocalStorage {

    private static final String TAG = CoreLocalStorage.class.getSimpleName();
    public static final String CORE_SHARED_PREFS_FILE_NAME = "core_local_storage";
    public static final String CORE_LOCAL_STORAGE_SCHEMA_VERSION = "core_storage_schema_version";
    private static final String SHARED_PREFS_KEY_CONFIG_REFRESH_WORK_SCHEDULED_INTERVAL_MS = "config_refresh_work_scheduled_interval_ms";

    public static final String SHARED_PREFS_KEY_CONFIG_ID = "tb_config_id";
    public static final String SHARED_PREFS_KEY_CURRENT_CONFIG = "tb_current_config";
    public static final String SHARED_PREFS_KEY_PREVIOUS_CONFIG = "tb_previous_config";

    /**
     * A private Blison instance, with the LocalizationStrings adapter registered in the
     * constructor before any read or write uses it.
     */
    private final Blison blisonWithAdapter = new Blison();

    CoreLocalStorage(Context applicationContext) {
        super(applicationContext, CORE_SHARED_PREFS_FILE_NAME);
        blisonWithAdapter.registerTypeAdapter(LocalizationStrings.class, new LocalizationStringsBlisonAdapter());
    }

    public void setConfigId(String configId) {
        putString(SHARED_PREFS_KEY_CONFIG_ID, configId);
    }

    public String getConfigId() {
        return getString(SHARED_PREFS_KEY_CONFIG_ID);
    }

    public void setCurrentConfig(SdkPlusConfig configObj) {
        // A null config writes null under the key rather than serializing anything.
        if (configObj == null) {
            putString(SHARED_PREFS_KEY_CURRENT_CONFIG, null);
            return;
        }

        // Throwable is caught, so any serialization failure is only logged and the value stored
        // earlier is left unchanged.
        try {
            String json = blisonWithAdapter.toJson(configObj);
            putString(SHARED_PREFS_KEY_CURRENT_CONFIG, json);
        } catch (Throwable thr) {
            Logger.e(TAG, "setCurrentConfig: error " + thr, thr);
        }
    }

    public String getCurrentConfig() {
        return getString(SHARED_PREFS_KEY_CURRENT_CONFIG);
    }

    public SdkPlusConfig getCurrentConfigObj() {
        String config = getString(SHARED_PREFS_KEY_CURRENT_CONFIG);
        // TextUtils.isEmpty covers both a missing (null) and an empty stored value, and either one
        // returns null.
        if (TextUtils.isEmpty(config)) {
            return null;
        }

        // Malformed JSON returns null, so callers see a corrupt stored config the same way as a
        // missing one.
        try {
            return blisonWithAdapter.fromJson(config, SdkPlusConfig.class);
        } catch (Exception e) {
            Logger.e(TAG, "getCurrentConfigObj fail [" + e.getMessage() + "]", e);
            return null;
        }
    }

    /**
     * The string is stored as given, so it must be JSON in the form getPreviousConfigObj can
     * parse, such as the value returned by getCurrentConfig.
     */
    public void setPreviousConfig(String config) {
        putString(SHARED_PREFS_KEY_PREVIOUS_CONFIG, config);
    }

    public String getPreviousConfig() {
        return getString(SHARED_PREFS_KEY_PREVIOUS_CONFIG);
    }

    public SdkPlusConfig getPreviousConfigObj() {
        String config = getString(SHARED_PREFS_KEY_PREVIOUS_CONFIG);
        // Same null-or-empty check as getCurrentConfigObj, written out by hand.
        if (config == null || config.isEmpty()) {
            return null;
        }

        try {
            return blisonWithAdapter.fromJson(config, SdkPlusConfig.class);
        } catch (Exception e) {
            Logger.e(TAG, "getPreviousConfigObj fail [" + e.getMessage() + "]", e);
            return null;
        }
    }

    public void setLastConfigRefreshWorkScheduleIntervalMs(long configRefreshWorkScheduleIntervalMs) {
        putLong(SHARED_PREFS_KEY_CONFIG_REFRESH_WORK_SCHEDULED_INTERVAL_MS, configRefreshWorkScheduleIntervalMs);
    }

    public long getLastConfigRefreshWorkScheduleIntervalMs() {
        return getLong(SHARED_PREFS_KEY_CONFIG_REFRESH_WORK_SCHEDULED_INTERVAL_MS);
    }
}
