/*
 * Keeps the SDK config and the languages config in one SharedPreferences file, with two slots
 * each: a current slot that callers are served from and a new slot that background refreshes fill.
 * getCurrentConfigs serves the current slots when both parse and the SDK config version meets the
 * minimum; otherwise it fetches both configs through GetAllConfigsFromRemoteInteractor, which
 * waits for both responses and reports a single result. triggerAsyncConfigsUpdate refreshes only
 * the new slots, and getNewConfigFromCache later promotes them to current if they are unexpired
 * and supported. Every server call first resolves the advertising ID to build its query
 * parameters. Writing a new SDK config also shifts the current config to previous in
 * CoreLocalStorage and may re-roll whether Kusto analytics is on.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.cyratra.android.monitor.ConfigHelper;
import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.LocalizationStringsBlisonAdapter;
import com.cyratra.android.plus.common.SharedLocalStorage;
import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.global_components.blison.SerializedName;
import com.cyratra.android.plus.common.global_components.blison.TypeToken;
import com.cyratra.android.plus.common.network.Callback;
import com.cyratra.android.plus.common.network.SdkPlusNetworkManager;
import com.cyratra.android.plus.common.network.handlers.IConfigHandler;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.utils.Logger;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class ConfigManager {

    private static final String TAG = "ConfigManager";

    // Keys
    private static final String SHARED_PREFS_KEY = "com.cyratra.android.reader.SHARED_PREFERENCES_KEY";
    /**
     * The SDK config slots: the current slot is what getCurrentConfigs serves, and the new slot
     * holds the latest fetch until getNewConfigFromCache promotes it. Data stored under an earlier
     * key string is never read again if these strings change.
     */
    private static final String CURRENT_SDK_CONFIG_JSON_SHARED_PREFS_KEY = "CURRENT_SDK_CONFIG_JSON_v1_2";
    private static final String NEW_SDK_CONFIG_JSON_SHARED_PREFS_KEY = "NEW_SDK_CONFIG_JSON_v1_2";

    /**
     * The languages config slots follow the same current and new scheme as the SDK slots above.
     */
    private static final String CURRENT_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY = "CURRENT_LANGUAGES_CONFIG_JSON";
    private static final String NEW_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY = "NEW_LANGUAGES_CONFIG_JSON";

    /**
     * The lowest SDK config version that isConfigVersionSupported accepts; a cached or fetched
     * config below it causes a refetch or a failure.
     */
    private static final String MINIMAL_SUPPORTED_CONFIG_VERSION = "2.0.0";

    // Storage and externals
    private final IConfigHandler configHandler;
    private final AdvertisingIdInfo advertisingIdInfo;
    private final SharedLocalStorage sharedLocalStorage;
    private final CoreLocalStorage coreLocalStorage;
    private final Context applicationContext;

    /**
     * Serializer for both cache containers; the constructor registers the LocalizationStrings
     * adapter before any slot is read or written.
     */
    private final Blison blison;

    public ConfigManager(final Context applicationContext, final SharedLocalStorage sharedLocalStorage,
        final SdkPlusNetworkManager networkManager, final AdvertisingIdInfo advertisingIdInfo,
        CoreLocalStorage coreLocalStorage) {

        this.applicationContext = applicationContext;
        this.sharedLocalStorage = sharedLocalStorage;
        this.coreLocalStorage = coreLocalStorage;
        // Only the config handler is kept from the network manager, and every server request goes
        // through it.
        this.configHandler = networkManager.getConfigHandler();
        this.advertisingIdInfo = advertisingIdInfo;

        blison = new Blison();
        blison.registerTypeAdapter(LocalizationStrings.class, new LocalizationStringsBlisonAdapter());
    }

    //region ----------------------- Public methods -----------------------

    /**
     * Get currently used config
     *
     * @param publisher publisher name used when configs have to be fetched from remote
     * @param configId config id used when configs have to be fetched from remote
     * @param getAllConfigsCallback interface to implement for getting notified after caching configs
     */
    public void getCurrentConfigs(final String publisher,
                                  final String configId, final OnGetAllConfigsCallback getAllConfigsCallback) {
        // Only the current slots are read here, and their age is not checked; both configs must
        // parse and the SDK version must pass, otherwise the remote path is taken.
        SdkPlusConfig currentConfig = null;
        LanguagesConfig languagesConfig = null;
        boolean hasValidConfigs = false;
        try {
            CachedSdkConfigContainer currentSdkConfig = getCurrentSdkConfig(applicationContext);
            if (currentSdkConfig != null) {
                currentConfig = currentSdkConfig.getSdkPlusConfig();
            }

            CachedLanguagesConfigContainer currentCachedLangConfig = getCurrentLanguagesConfig(applicationContext);
            if (currentCachedLangConfig != null) {
                languagesConfig = currentCachedLangConfig.getLanguagesConfig();
            }

            if (currentConfig != null && languagesConfig != null) {
                hasValidConfigs = isConfigVersionSupported(MINIMAL_SUPPORTED_CONFIG_VERSION, currentConfig.getCoreConfig().getConfigVersion());
            }
        } catch (Exception exception) {
            Logger.e(TAG, "getCurrentConfigs error when parse current config");
        }

        // A valid cache calls back synchronously on the caller's thread; the remote path calls
        // back later from network callbacks.
        if (hasValidConfigs) {
            getAllConfigsCallback.onConfigsFetched(currentConfig, languagesConfig);
        }
        else {
            getNewCurrentConfigAsync(publisher, configId, getAllConfigsCallback);
        }
    }

    /**
     * If empty cache or expired cache, get new configs from remote
     */
    private void getNewCurrentConfigAsync(final String publisher, final String configId,
                                          final OnGetAllConfigsCallback getAllConfigsCallback) {
        // Checked before any network work, so a missing or empty publisher or config ID fails the
        // callback synchronously and no request is sent.
        if (TextUtils.isEmpty(publisher) || TextUtils.isEmpty(configId)) {
            final IllegalStateException e = new IllegalStateException(
                "Missing publisher or configId to get config");
            Logger.e(TAG,
                "getCurrentConfigs: failed to get configs: " + e.getMessage());
            getAllConfigsCallback.onConfigsFailed(e);
        }
        else {
            Log.d(TAG,
                "getCurrentConfigs: config cache is empty or expired or broken, getting new configs");
            getAllConfigsFromRemote(publisher, configId, getAllConfigsCallback);
        }
    }

    /**
     * Gets config cache, if valid, sets as current, if invalid returns null
     *
     * @param shouldSetAsCurrent indicates if cache should be set as the current cache or not
     */
    Pair<SdkPlusConfig, LanguagesConfig> getNewConfigFromCache(final boolean shouldSetAsCurrent) {
        // Unlike getCurrentConfigs, this reads the new slots and also rejects them when either
        // container has outlived its own expiration time.
        SdkPlusConfig newConfig = null;
        LanguagesConfig newLanguagesConfig = null;
        boolean configsAreValid = false;
        CachedSdkConfigContainer cachedSdkConfig = null;
        CachedLanguagesConfigContainer cachedLanguagesConfig = null;
        try {
            cachedSdkConfig = getNewSdkConfig(applicationContext);
            cachedLanguagesConfig = getNewLanguagesConfig(applicationContext);

            if (cachedSdkConfig != null) {
                newConfig = cachedSdkConfig.getSdkPlusConfig();
            }
            if (cachedLanguagesConfig != null) {
                newLanguagesConfig = cachedLanguagesConfig.getLanguagesConfig();
            }

            // The null checks come first so didExpire and the version check never run on a missing
            // container; an exception from the version check leaves configsAreValid false and the
            // method returns null.
            configsAreValid = newConfig != null && newLanguagesConfig != null && !cachedSdkConfig.didExpire() && !cachedLanguagesConfig.didExpire() &&
                    isConfigVersionSupported(MINIMAL_SUPPORTED_CONFIG_VERSION, newConfig.getCoreConfig().getConfigVersion());
        } catch (Exception exception) {
            Logger.e(TAG, "getNewConfigs error when parse current config");
        }

        if (configsAreValid) {
            // Promotion writes the same containers, with their original caching timestamps, into
            // the current slots, so their expiry clock does not restart.
            if (shouldSetAsCurrent) {
                setCurrentSdkConfig(applicationContext, cachedSdkConfig);
                setCurrentLanguagesConfig(applicationContext, cachedLanguagesConfig);
            }
            return new Pair<>(newConfig, newLanguagesConfig);
        } else {
            return null;
        }
    }

    /**
     * Gets all configs from remote, caches them and notifies through the callback
     */
    void getAllConfigsFromRemote(final String publisher, final String configId,
                                 final OnGetAllConfigsCallback getAllConfigsCallback) {
        // Each call builds its own interactor, so its collected configs and its hasFailed flag
        // belong to this fetch only.
        new GetAllConfigsFromRemoteInteractor().execute(sharedLocalStorage, configHandler,
            applicationContext, publisher, configId, advertisingIdInfo,
            new OnGetAllConfigsCallback() {
                @Override
                public void onConfigsFetched(SdkPlusConfig config, LanguagesConfig languagesConfig) {
                    Log.d(TAG,
                        "getCurrentConfigs: successfully fetched configs from remote");
                    // Both containers are stamped now and written to the current and the new slots
                    // before the version check, so even an unsupported config ends up cached.
                    CachedSdkConfigContainer cachedSdkConfigContainer = new CachedSdkConfigContainer(
                        System.currentTimeMillis(), config);
                    CachedLanguagesConfigContainer cachedLanguagesConfig = new CachedLanguagesConfigContainer(
                        System.currentTimeMillis(), languagesConfig);
                    setCurrentSdkConfig(applicationContext, cachedSdkConfigContainer);
                    // setNewSdkConfig also shifts the CoreLocalStorage current config to previous
                    // and re-evaluates the analytics flag, which setCurrentSdkConfig does not do.
                    setNewSdkConfig(applicationContext, cachedSdkConfigContainer);
                    setCurrentLanguagesConfig(applicationContext, cachedLanguagesConfig);
                    setNewLanguagesConfig(applicationContext, cachedLanguagesConfig);

                    String mostUpToDateConfigVersion = cachedSdkConfigContainer.getSdkPlusConfig().getCoreConfig().getConfigVersion();
                    // A malformed version makes isConfigVersionSupported throw; the caller is then
                    // told of the failure.
                    boolean isVersionSupported;
                    try {
                        isVersionSupported = isConfigVersionSupported(MINIMAL_SUPPORTED_CONFIG_VERSION, mostUpToDateConfigVersion);
                    } catch (Exception exception) {
                        Log.e(TAG,
                                "error while validating config version from remote: " + exception.getMessage());
                        getAllConfigsCallback.onConfigsFailed(exception);
                        return;
                    }
                    // Example: a fetched version 1.9.0 checked against 2.0.0 gives false, so the
                    // caller gets a failure even though the configs were already cached.
                    if (isVersionSupported) {
                        getAllConfigsCallback.onConfigsFetched(config, languagesConfig);
                    }
                    else {
                        final Throwable e = new Throwable(
                                "minimal config version supported by sdk+ is higher than currently available on the server");
                        Log.e(TAG,
                                "error while getting configs from remote: " + e.getMessage());
                        getAllConfigsCallback.onConfigsFailed(e);
                    }
                }

                @Override
                public void onConfigsFailed(Throwable e) {
                    Log.e(TAG,
                        "failed to get configs from remote: " + e.getMessage());
                    // By this point the interactor has already reduced its failures to the first
                    // one; it is passed on without any cache being touched.
                    getAllConfigsCallback.onConfigsFailed(e);
                }
            }
        );
    }

    /*
     * This will trigger a new configs call to the server
     */
    void triggerAsyncConfigsUpdate() {
        // Passes null so no one is notified; every use of the callback below checks for null
        // first.
        triggerAsyncConfigsUpdate(null);
    }

    /**
     * This will trigger a new configs call to the server
     * Updates the new config cache in case of success.
     *
     * @param configsUpdateCallback enables the client receive a callback after attempting to refresh config
     */
    public void triggerAsyncConfigsUpdate(final AsyncConfigsUpdateCallback configsUpdateCallback) {
        // The credentials come from storage, not from arguments, so this works only once a
        // publisher and config ID have been saved. Only null is rejected here, whereas
        // getNewCurrentConfigAsync also rejects empty strings.
        String publisher = sharedLocalStorage.getPublisher();
        String configId = coreLocalStorage.getConfigId();

        if (publisher == null || configId == null) {
            Log.e(TAG,
                "triggerAsyncConfigsUpdate: can't update config: missing credentials");

            if (configsUpdateCallback != null) {
                configsUpdateCallback.onConfigUpdateFailed(new IllegalStateException(
                    "triggerAsyncConfigsUpdate: can't update config: missing credentials"));
            }
            return;
        }

        // A success writes only the new SDK slot, with no validator or version check on this path;
        // the version is checked later, when getNewConfigFromCache decides whether to promote it.
        final Callback<SdkPlusConfig> getSdkPlusConfigCallback = new Callback<SdkPlusConfig>() {
            public void onResponse(SdkPlusConfig config, String originalResponse) {
                Log.d(TAG,
                    "triggerAsyncConfigUpdate: onResponse successful. ");
                setNewSdkConfig(applicationContext, new CachedSdkConfigContainer(
                    System.currentTimeMillis(), config));

                if (configsUpdateCallback != null) {
                    configsUpdateCallback.onConfigUpdatedSuccessfully();
                }
            }

            public void onFailure(Throwable thrown) {
                Log.e(TAG,
                    "triggerAsyncConfigUpdate: onFailure: " + "failed to refresh config. " + thrown.getMessage(), thrown);

                if (configsUpdateCallback != null) {
                    configsUpdateCallback.onConfigUpdateFailed(thrown);
                }
            }
        };

        // The languages result is stored without notifying anyone; the update callback reports
        // only the SDK config outcome, so a languages failure never reaches it.
        final Callback<LanguagesConfig> getLanguagesConfigCallback = new Callback<LanguagesConfig>() {
            public void onResponse(LanguagesConfig languagesConfig, String originalResponse) {
                Log.d(TAG,
                  "triggerAsyncLanguagesConfigUpdate: onResponse successful. ");
                setNewLanguagesConfig(applicationContext, new CachedLanguagesConfigContainer(System.currentTimeMillis(), languagesConfig));
            }

            public void onFailure(Throwable thrown) {
                Log.e(TAG,
                  "triggerAsyncLanguagesConfigUpdate: onFailure: " +
                    "failed to refresh config. " + thrown.getMessage(), thrown);
            }
        };


        // The two requests are handled independently here, unlike in
        // GetAllConfigsFromRemoteInteractor, so one new slot can be refreshed while the other
        // keeps older data.
        getConfigWithDeviceId(sharedLocalStorage, configHandler, applicationContext, publisher, configId,
                advertisingIdInfo, getSdkPlusConfigCallback, getLanguagesConfigCallback);
    }

    /**
     * Clears configs caches, so that getCurrentConfig retrieves remote configs on next call
     *
     * @param context The current context
     */
    public static void clearConfigCache(Context context) {
        // Each of the four slots is overwritten with the text "null" rather than removed; the
        // helper's name notwithstanding, it also serves the languages keys.
        resetCurrentSdkConfig(context, CURRENT_SDK_CONFIG_JSON_SHARED_PREFS_KEY);
        resetCurrentSdkConfig(context, NEW_SDK_CONFIG_JSON_SHARED_PREFS_KEY);
        resetCurrentSdkConfig(context, CURRENT_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY);
        resetCurrentSdkConfig(context, NEW_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY);
    }

    /**
     * Set new local config to sdk-plus
     *
     * @param appContext The application context
     * @param sdkPlusConfig The new config to set
     */
    public static void setNewConfigLocally(final Context appContext, final SdkPlusConfig sdkPlusConfig) {
        // The SDK slots are blanked at once, but the given config is written only when the core
        // finishes initializing; if initialization fails, both slots keep the reset value. The
        // languages slots are left unchanged.
        resetCurrentSdkConfig(appContext, CURRENT_SDK_CONFIG_JSON_SHARED_PREFS_KEY);
        resetCurrentSdkConfig(appContext, NEW_SDK_CONFIG_JSON_SHARED_PREFS_KEY);
        // The timestamp is taken now, before the asynchronous wait, so expiry is counted from this
        // call.
        final CachedSdkConfigContainer cachedSdkConfig = new CachedSdkConfigContainer(System.currentTimeMillis() ,sdkPlusConfig);
        BridgeInternalCore.getSdkPlusCoreAsync(new InternalSdkPlusCoreInitCallback() {
            @Override
            public void onSdkPlusCoreInitSuccessful(ISdkPlusCore sdkPlusCore) {
                Log.d(TAG, "onSdkPlusCoreInitSuccessful() called");
                // This static method has no instance, so it writes through the core's
                // ConfigManager; setNewSdkConfig there also updates CoreLocalStorage and the
                // analytics flag.
                sdkPlusCore.getConfigManager().setCurrentSdkConfig(appContext, cachedSdkConfig);
                sdkPlusCore.getConfigManager().setNewSdkConfig(appContext, cachedSdkConfig);
            }

            @Override
            public void onSdkPlusCoreInitFailed(Throwable throwable) {
                Log.e(TAG, "onSdkPlusCoreInitFailed: ", throwable);
            }
        });
    }

    //endregion

    //region ----------------------- Private methods -----------------------

    private static void resetCurrentSdkConfig(Context context, final String key) {
        // The same helper serves all four slots. apply changes the in-memory value at once and
        // writes to disk in the background.
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        preferences.edit().putString(key, "null").apply();
    }

    /**
     * The write is skipped when serialization throws or returns an empty string, so the current
     * SDK slot keeps its earlier content.
     */
    private void setCurrentSdkConfig(Context context, CachedSdkConfigContainer sdkPlusConfig) {
        String jsonString = null;
        try {
            jsonString = blison.toJson(sdkPlusConfig);
        } catch (Throwable e) {
            Logger.e(TAG, "setCurrentSdkConfig: error " + e, e);
        }
        if (!TextUtils.isEmpty(jsonString)) {
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
            preferences.edit().putString(CURRENT_SDK_CONFIG_JSON_SHARED_PREFS_KEY, jsonString).apply();
        }
    }

    private void setNewSdkConfig(Context context, CachedSdkConfigContainer sdkPlusConfig) {
        // Order matters: the CoreLocalStorage current value is copied to previous before it is
        // replaced, and updateAnalyticsEnabledState then compares the two. An exception at any
        // step skips the later ones, which can leave storage partly updated.
        if (sdkPlusConfig != null) {
            try {
                String previousConfig = coreLocalStorage.getCurrentConfig();
                coreLocalStorage.setPreviousConfig(previousConfig);
                coreLocalStorage.setCurrentConfig(sdkPlusConfig.getSdkPlusConfig());
                SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
                String jsonString = blison.toJson(sdkPlusConfig);
                preferences.edit().putString(NEW_SDK_CONFIG_JSON_SHARED_PREFS_KEY, jsonString).apply();
                updateAnalyticsEnabledState();
            } catch (Throwable e) {
                Logger.e(TAG, "setNewSdkConfig: error " + e, e);
            }
        } else {
            // A null container clears only the CoreLocalStorage current config; the prefs slot and
            // the analytics flag are left unchanged.
            coreLocalStorage.setCurrentConfig(null);
        }
    }

    /**
     * The random draw is repeated only when there is no previous config or the report frequency
     * changed. Example: previous 0.2 and current 0.2 keeps the earlier decision, while a current
     * 0.5 triggers a new draw.
     */
    private void updateAnalyticsEnabledState() {
        SdkPlusConfig previousConfigObj = coreLocalStorage.getPreviousConfigObj();
        SdkPlusConfig currentConfigObj = coreLocalStorage.getCurrentConfigObj();

        // With no current config, Kusto analytics is switched off and no draw is made.
        if (currentConfigObj == null) {
            sharedLocalStorage.setKustoAnalyticsEnabled(false);
            return;
        }

        float currentReportFrequency = currentConfigObj.getCoreConfig().getKustoReportFrequency();
        if (previousConfigObj == null || previousConfigObj.getCoreConfig().getKustoReportFrequency() != currentReportFrequency) {
            boolean shouldReport = shouldReportToKusto(currentReportFrequency);
            sharedLocalStorage.setKustoAnalyticsEnabled(shouldReport);
        }
    }

    /**
     * Draws an integer from 0 to 99 and compares it with the frequency scaled by 100. Example: 0.5
     * gives a threshold of 50, so draws 0 through 50 enable reporting; 1.0 gives 100, which every
     * draw meets.
     */
    private static boolean shouldReportToKusto(float reportFrequency) {
        return (new Random().nextInt(100) <= 100 * reportFrequency);
    }

    private void setCurrentLanguagesConfig(Context context, CachedLanguagesConfigContainer languagesConfig) {
        // A null container is ignored, and the stored slot keeps its earlier content.
        if (languagesConfig == null) {
            return;
        }

        String jsonString = null;
        try {
            jsonString = blison.toJson(languagesConfig);
        } catch (Throwable e) {
            Logger.e(TAG, "setCurrentLanguagesConfig: error " + e, e);
        }
        // If serialization threw, jsonString is still null, and SharedPreferences treats putString
        // with null as removing the key, so the slot is cleared rather than kept.
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        preferences.edit().putString(CURRENT_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY, jsonString).apply();
    }

    private void setNewLanguagesConfig(Context context, CachedLanguagesConfigContainer languagesConfig) {
        if (languagesConfig == null) {
            return;
        }

        String jsonString = null;
        try {
            jsonString = blison.toJson(languagesConfig);
        } catch (Throwable e) {
            Logger.e(TAG, "setCurrentLanguagesConfig: error " + e, e);
        }
        // As in setCurrentLanguagesConfig, a failed serialization clears the new languages slot
        // instead of skipping the write.
        SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
        preferences.edit().putString(NEW_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY, jsonString).apply();
    }

    /**
     * Any exception from storage or parsing is logged and turned into null, which callers treat
     * the same as an empty slot.
     */
    private CachedSdkConfigContainer getCachedSdkConfig(Context context, final String key) {
        CachedSdkConfigContainer sdkPlusConfig = null;
        try {
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
            // The anonymous TypeToken subclass hands the concrete container type to the
            // deserializer.
            sdkPlusConfig = blison.fromJson(preferences.getString(key, null),
                    new TypeToken<CachedSdkConfigContainer>() {
                    }.getType());
        } catch (Exception e) {
            Logger.e(TAG, "getCachedSdkConfig fail [" + e.getMessage() + "]", e);
        }
        return sdkPlusConfig;
    }

    private CachedLanguagesConfigContainer getCachedLanguagesConfig(Context context, final String key) {
        CachedLanguagesConfigContainer languagesConfig = null;
        try {
            SharedPreferences preferences = context.getSharedPreferences(SHARED_PREFS_KEY, Context.MODE_PRIVATE);
            languagesConfig = blison.fromJson(preferences.getString(key, null),
                    new TypeToken<CachedLanguagesConfigContainer>() {
                    }.getType());
        } catch (Exception e) {
            Logger.e(TAG, "getCachedLanguagesConfig fail [" + e.getMessage() + "]", e);
        }
        return languagesConfig;
    }

    /**
     * These four wrappers only bind a slot key to the shared readers above.
     */
    private CachedSdkConfigContainer getCurrentSdkConfig(Context context) {
        return getCachedSdkConfig(context, CURRENT_SDK_CONFIG_JSON_SHARED_PREFS_KEY);
    }

    private CachedSdkConfigContainer getNewSdkConfig(Context context) {
        return getCachedSdkConfig(context, NEW_SDK_CONFIG_JSON_SHARED_PREFS_KEY);
    }

    private CachedLanguagesConfigContainer getCurrentLanguagesConfig(Context context) {
        return getCachedLanguagesConfig(context, CURRENT_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY);
    }

    private CachedLanguagesConfigContainer getNewLanguagesConfig(Context context) {
        return getCachedLanguagesConfig(context, NEW_LANGUAGES_CONFIG_JSON_SHARED_PREFS_KEY);
    }


    /**
     * Validate the given @param currentConfigVersion, against @param minimalUpbTypesSupportedVersion, as long as that version
     * is higher or equal to the minimal version
     *
     * @param minimalUpbTypesSupportedVersion: minimal supported version for upb types version we support
     */
    static boolean isConfigVersionSupported(final String minimalUpbTypesSupportedVersion, final String currentConfigVersion) {
        // An empty version is unsupported; a null version throws NullPointerException here, which
        // callers catch.
        if (currentConfigVersion.length() == 0) {
            return false;
        }
        // An exact match with the minimum, ignoring case, passes before any parsing, so the
        // minimum itself never reaches the exception at the end.
        if (currentConfigVersion.equalsIgnoreCase(minimalUpbTypesSupportedVersion)) {
            return true;
        }
        // Everything from the first hyphen on is dropped, so "2.3.1-beta" is compared as "2.3.1".
        int i = currentConfigVersion.indexOf("-");
        String baseVersion = currentConfigVersion.substring(0, i == -1 ? currentConfigVersion.length() : i);
        String[] minSupportedVersions = minimalUpbTypesSupportedVersion.split("\\.");
        String[] receivedVersions = baseVersion.split("\\.");
        // Only the received version's part count is checked. A non-numeric part in either version
        // makes parseInt throw NumberFormatException.
        if (receivedVersions.length != 3) {
            throw new IllegalArgumentException("Invalid available config version");
        }
        // Parts are compared from left to right and the first difference decides. Example against
        // 2.0.0: 2.1.0 is decided at the second part (1 > 0, true); 1.9.9 at the first part (1 <
        // 2, false).
        for (int c = 0; c < 3; c++) {

            int minSupportedVersion = Integer.parseInt(minSupportedVersions[c]);
            int receivedVersion = Integer.parseInt(receivedVersions[c]);
            if (receivedVersion - minSupportedVersion > 0) {
                return true;
            }
            if (receivedVersion - minSupportedVersion < 0) {
                return false;
            }
        }
        // Reached only when all three parts are numerically equal but the strings differed, as
        // with "2.0.0-rc1" or "02.0.0"; callers then get this exception instead of a result.
        throw new IllegalStateException(String.format(
            "Error while validating config version. available: %1$s, minimal supported %2$s", currentConfigVersion,
            minimalUpbTypesSupportedVersion));
    }

    //endregion

    //region ------------------- static methods ----------------

    private static void getConfigWithDeviceId(final SharedLocalStorage sharedLocalStorage, final IConfigHandler configHandler,
                                              final Context context, final String publisherName, final String configId, final AdvertisingIdInfo advertisingIdInfo,
                                              final Callback<SdkPlusConfig> getSdkPlusConfigCallback,
                                              final Callback<LanguagesConfig> getLanguagesConfigCallback) {
        // The device ID is resolved first; with or without it, both requests are then sent with
        // one shared set of query parameters.
        getDeviceId(context, advertisingIdInfo, new GetDeviceIdCallback() {
            @Override
            public void onRetrievedDeviceId(String deviceId) {
                getConfigFromServer(ConfigHelper.getConfigQueryParameters(sharedLocalStorage, context, deviceId));
            }

            @Override
            public void onFailedToGetDeviceId() {
                getConfigFromServer(ConfigHelper.getConfigQueryParameters(sharedLocalStorage, context));
            }

            private void getConfigFromServer(Map<String, String> queryParameters) {
                // The SDK config request takes the config ID; the languages request takes only the
                // publisher.
                configHandler.getConfig(publisherName, configId, queryParameters,
                    getSdkPlusConfigCallback);
                configHandler.getLanguagesConfig(publisherName, queryParameters,
                  getLanguagesConfigCallback);
            }
        });
    }

    private static void getDeviceId(final Context context,
                                    final AdvertisingIdInfo advertisingIdInfo, final GetDeviceIdCallback callback) {
        // A non-null cached ID is used at once, with an empty string meaning no ID; only a null
        // cached ID starts the asynchronous refresh, so the callback may run on the caller's
        // thread or later.
        final String advertisingId = advertisingIdInfo.getAdvertisingId();
        if (advertisingId != null) {
            if (advertisingId.isEmpty()) {
                callback.onFailedToGetDeviceId();
            } else {
                callback.onRetrievedDeviceId(advertisingId);
            }
        } else {
            advertisingIdInfo.updateAdvertisingIdAsync(context, new AdvertisingIdInfo.AdvertisingIdCallback() {
                @Override
                public void onIdRetrieved(String advertisingId) {
                    // An empty refreshed ID is again treated as unavailable, so the request goes
                    // out without a device ID.
                    if (advertisingId.isEmpty()) {
                        callback.onFailedToGetDeviceId();
                    } else {
                        callback.onRetrievedDeviceId(advertisingId);
                    }
                }

                @Override
                public void onIdUnavailable() {
                    callback.onFailedToGetDeviceId();
                }
            });
        }
    }

    //endregion

    //region -------------- Inner classes and interfaces --------------

    public interface OnGetAllConfigsCallback {
        /**
         * getCurrentConfigs may call this synchronously from cache or later from a network
         * callback, so implementations cannot rely on the calling thread.
         */
        void onConfigsFetched(SdkPlusConfig sdkPlusConfig,
                              LanguagesConfig languagesConfig);
        void onConfigsFailed(Throwable exception);
    }

    public interface AsyncConfigsUpdateCallback {
        /**
         * Reports only the SDK config refresh; languages refresh results never reach this
         * interface.
         */
        void onConfigUpdatedSuccessfully();
        void onConfigUpdateFailed(Throwable exception);
    }

    /**
     * A failure here does not stop the request; it only selects the query parameters without a
     * device ID.
     */
    interface GetDeviceIdCallback {
        void onRetrievedDeviceId(String deviceId);
        void onFailedToGetDeviceId();
    }

    /**
     * Pairs an SDK config with the time it was cached, and is stored as JSON in the SDK slots. The
     * Parcel form writes only the timestamp, so a container read back from a Parcel has a null
     * config, and didExpire returns true.
     */
    public static class CachedSdkConfigContainer implements Parcelable {
        static final String SDK_PLUS_CONFIG = "SdkPlusConfig";

        private final long cachingTimestamp;

        @SerializedName(SDK_PLUS_CONFIG)
        private SdkPlusConfig sdkPlusConfig;

        CachedSdkConfigContainer(long cachingTimestamp, SdkPlusConfig sdkConfig) {
            this.cachingTimestamp = cachingTimestamp;
            this.sdkPlusConfig = sdkConfig;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(cachingTimestamp);
        }

        CachedSdkConfigContainer(Parcel source) {
            cachingTimestamp = source.readLong();
        }

        /**
         * A container with no config counts as expired. Example: cached at 1,000 ms and checked at
         * 61,000 ms with an expiration time of 30,000 ms, the age of 60,000 exceeds 30,000, so it
         * has expired; an age exactly at the limit has not.
         */
        private boolean didExpire() {
            if (sdkPlusConfig == null) {
                return true;
            } else {
                return (System.currentTimeMillis() - cachingTimestamp) >
                    sdkPlusConfig.getCoreConfig().getConfigCacheExpirationTimeMs();
            }
        }

        public long getCachingTimestamp() {
            return cachingTimestamp;
        }

        SdkPlusConfig getSdkPlusConfig() {
            return sdkPlusConfig;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CachedSdkConfigContainer> CREATOR = new Creator<CachedSdkConfigContainer>() {
            @Override
            public CachedSdkConfigContainer createFromParcel(Parcel source) {
                return new CachedSdkConfigContainer(source);
            }

            @Override
            public CachedSdkConfigContainer[] newArray(int size) {
                return new CachedSdkConfigContainer[size];
            }
        };
    }

    /**
     * Plays the same role for the languages config, but its Parcel form carries both the timestamp
     * and the config. Its expiry uses the languages config's own expiration time.
     */
    private static class CachedLanguagesConfigContainer implements Parcelable {
        static final String CACHING_TIMESTAMP = "cachingTimestamp";
        static final String LANG_CONFIG = "languagesConfig";

        /**
         * These SerializedName constants fix the JSON keys under which the languages slots store
         * each field.
         */
        @SerializedName(CACHING_TIMESTAMP)
        private final long cachingTimestamp;

        @SerializedName(LANG_CONFIG)
        private final LanguagesConfig languagesConfig;

        CachedLanguagesConfigContainer(long cachingTimestamp, LanguagesConfig languagesConfig) {
            this.cachingTimestamp = cachingTimestamp;
            this.languagesConfig = languagesConfig;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(cachingTimestamp);
            dest.writeParcelable(languagesConfig, flags);
        }

        CachedLanguagesConfigContainer(Parcel source) {
            cachingTimestamp = source.readLong();
            languagesConfig = source.readParcelable(LanguagesConfig.class.getClassLoader());
        }

        boolean didExpire() {
            if (languagesConfig == null) {
                return true;
            } else {
                return (System.currentTimeMillis() - cachingTimestamp) >
                        languagesConfig.getConfigCacheExpirationTimeMs();
            }
        }

        LanguagesConfig getLanguagesConfig() {
            return languagesConfig;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CachedLanguagesConfigContainer> CREATOR = new Creator<CachedLanguagesConfigContainer>() {
            @Override
            public CachedLanguagesConfigContainer createFromParcel(Parcel source) {
                return new CachedLanguagesConfigContainer(source);
            }

            @Override
            public CachedLanguagesConfigContainer[] newArray(int size) {
                return new CachedLanguagesConfigContainer[size];
            }
        };
    }

    /**
     * Joins two asynchronous responses into one result: each successful response stores its config
     * and calls onSuccess, which reports only when both configs are present and nothing has
     * failed, while onFail reports only the first failure.
     */
    static class GetAllConfigsFromRemoteInteractor  {
        OnGetAllConfigsCallback getAllConfigsCallback;
        private SdkPlusConfig newConfig;
        private LanguagesConfig newLanguagesConfig;
        /**
         * dataLock serializes the two response handlers; failLock makes the check-and-set of
         * hasFailed atomic.
         */
        private final Object dataLock = new Object();
        private final Object failLock = new Object();
        /**
         * Once set, this flag stays true: later failures are dropped, and onSuccess no longer
         * reports.
         */
        boolean hasFailed = false;

        void execute(final SharedLocalStorage sharedLocalStorage, final IConfigHandler configHandler,
                     final Context context, final String publisherName, final String configId, final AdvertisingIdInfo advertisingIdInfo,
                     final OnGetAllConfigsCallback getConfigCompletion) {
            this.getAllConfigsCallback = getConfigCompletion;
            getConfigWithDeviceId(sharedLocalStorage, configHandler, context, publisherName, configId, advertisingIdInfo, new Callback<SdkPlusConfig>() {
                    @Override
                    public void onResponse(SdkPlusConfig sdkPlusConfig, String originalResponse) {
                        synchronized (dataLock) {
                            newConfig = sdkPlusConfig;
                            boolean isSdkPlusConfigValid = false;
                            // A missing config or core config fails at once, because the validator
                            // and the later version and expiry checks all read the core config.
                            if (newConfig != null && newConfig.getCoreConfig() != null) {

                                SdkPlusConfigValidator validator = new SdkPlusConfigValidator();
                                // The parsed object is serialized back with the handler's own
                                // Blison, and the validator checks that JSON rather than the raw
                                // originalResponse text.
                                String originResponse = configHandler.getBlison().toJson(newConfig);
                                if (originResponse != null) {
                                    try{
                                        isSdkPlusConfigValid = validator.isConfigValid(new JSONObject(originResponse));
                                    } catch (Exception e) {
                                        Logger.e(TAG, "Error validating config: " + e.getMessage());
                                        isSdkPlusConfigValid = false;
                                    }
                                }

                                // An invalid config stays in newConfig, but the hasFailed flag set
                                // by onFail keeps onSuccess from reporting it.
                                if(!isSdkPlusConfigValid){
                                    onFail(new Throwable("Sdk plus config is invalid"));
                                }else {
                                    onSuccess();
                                }
                            } else {
                                onFail(new Throwable("Failed to parse config"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onFail(e);
                    }
                }, new Callback<LanguagesConfig>() {
                    @Override
                    public void onResponse(LanguagesConfig languagesConfig, String originalResponse) {
                        synchronized (dataLock) {
                            newLanguagesConfig = languagesConfig;
                            // A languages config whose list of languages is null counts as a parse
                            // failure.
                            if (newLanguagesConfig != null && newLanguagesConfig.getLanguages() != null) {
                                onSuccess();
                            } else {
                                onFail(new Throwable("Failed to parse languages config"));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        onFail(e);
                    }
                });
        }

        /**
         * Each successful response calls this, and only the one that arrives second finds both
         * fields set, so at most one success is reported.
         */
        private void onSuccess() {
            if (!hasFailed && newConfig != null && newLanguagesConfig != null) {
                getAllConfigsCallback.onConfigsFetched(newConfig, newLanguagesConfig);
            }
        }

        /**
         * The flag is checked and set inside failLock, so two concurrent failures report only
         * once; the callback itself runs outside the lock.
         */
        private void onFail(Throwable e) {
            synchronized (failLock) {
                if (hasFailed) {
                    return;
                } else {
                    hasFailed = true;
                }
            }
            getAllConfigsCallback.onConfigsFailed(e);
        }
    }
    //endregion
}
