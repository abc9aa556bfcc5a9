/*
 * Central runtime object of the SDK+ core. The constructor builds the storage, analytics, config
 * manager, executors and a Blison instance with the localization adapter. It then installs a
 * crash-blocking exception handler from the cached config on a worker thread. init() stores the
 * publisher identity, then either applies a complete cached config at once and triggers a
 * background refresh, or fetches the configs remotely. Both paths end in onGetNewConfig, which
 * validates the core section, stores the config and values derived from it, reschedules the
 * refresh job and reports through CoreInitCallback. Getters expose the shared collaborators; the
 * config-derived ones return null until a config is accepted.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.cyratra.android.monitor.MonitorHelper;
import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.LocalizationStringsBlisonAdapter;
import com.cyratra.android.plus.common.SharedLocalStorage;
import com.cyratra.android.plus.common.TBDeviceInfoUtil;
import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.network.SdkPlusNetworkManager;
import com.cyratra.android.plus.core.kill_switch.FrequentCrashBlockConfig;
import com.cyratra.android.plus.core.kill_switch.SdkPlusExceptionHandler;
import com.cyratra.androidinternal.PublisherInfo;
import com.cyratra.androidinternal.SdkCore;
import com.cyratra.androidinternal.api.State;
import com.cyratra.androidinternal.global_components.advertisingid.AdvertisingIdInfo;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.utils.Logger;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class SdkPlusCore extends ISdkPlusCore
{
    private static final String TAG = SdkPlusCore.class.getSimpleName();

    private final ICoreController coreController;
    private final SdkPlusNetworkManager sdkPlusNetworkManager;
    private final SdkCore sdkCore;
    private final Blison blison;
    private final ConfigManager configManager;
    private CoreAnalyticsManager coreAnalyticsManager;
    private SdkPlusExceptionHandler sdkPlusExceptionHandler;
    /**
     * Null until onGetNewConfig accepts a valid config; rescheduleConfigJobIfNeeded and
     * reportMobileEvent dereference it.
     */
    private SdkPlusConfig sdkPlusConfig;
    private LanguagesConfig languagesConfig;
    private final SharedLocalStorage sharedLocalStorage;
    private final CoreLocalStorage coreLocalStorage;

    private String localizedPublisherName;
    private final Context applicationContext;

    private final SdkPlusExecutors sdkPlusExecutors;


    /**
     * The single entry chosen from the config's list by device language and SIM country.
     */
    private LocalizationStrings localizationStrings;

    private final MonitorHelper monitorHelper;
    /**
     * Atomic so other threads can read it. It is set to true only after a config is accepted and
     * is never reset in this class.
     */
    private final AtomicBoolean isCoreInitialized = new AtomicBoolean(false);

    public SdkPlusCore(final Context applicationContext, final SdkCore sdkCore, final ICoreController coreController, SdkPlusNetworkManager sdkPlusNetworkManager, final MonitorHelper monitorHelper)
    {
        this.sdkCore = sdkCore;
        this.coreController = coreController;
        this.sdkPlusNetworkManager = sdkPlusNetworkManager;

        this.applicationContext = applicationContext;
        this.monitorHelper = monitorHelper;
        this.sdkPlusExecutors = new SdkPlusExecutors();

        this.sharedLocalStorage = new SharedLocalStorage(applicationContext);
        this.coreLocalStorage = new CoreLocalStorage(this.applicationContext);
        this.coreAnalyticsManager = new CoreAnalyticsManager(SdkPlusCore.this, coreLocalStorage);

        // getAdvertisingIdInfo() delegates to sdkCore, so sdkCore must already be assigned when
        // this line runs.
        this.configManager = new ConfigManager(applicationContext, this.sharedLocalStorage, this.sdkPlusNetworkManager, getAdvertisingIdInfo(), this.coreLocalStorage);


        blison = new Blison();
        // With this adapter registered, every toJson/fromJson call on this instance handles
        // LocalizationStrings through the custom adapter.
        blison.registerTypeAdapter(LocalizationStrings.class, new LocalizationStringsBlisonAdapter());

        // Handler setup reads the config cache off the calling thread and may overlap with init().
        // Any exception is logged, so the constructor never fails because of it.
        sdkPlusExecutors.getWorkerThreadExecutor().execute(new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    initSdkPlusUncaughtExceptionHandler();
                }
                catch (Exception e)
                {
                    Logger.e(SdkPlusCore.TAG, "error while initSdkPlusUncaughtExceptionHandler", e);
                }
            }
        });
    }

    void init(final SdkPlusPublisherInfo sdkPlusPublisherInfo, final CoreInitCallback coreInitCallback)
    {
        sharedLocalStorage.setUserUnifiedId(sdkPlusPublisherInfo.getUserUnifiedId());
        sharedLocalStorage.setPublisher(sdkPlusPublisherInfo.getPublisherName());
        sharedLocalStorage.setFirstAppStartTime(System.currentTimeMillis());

        coreLocalStorage.setConfigId(sdkPlusPublisherInfo.getConfigId());

        Pair<SdkPlusConfig, LanguagesConfig> cachedConfigs = configManager.getNewConfigFromCache(true);

        // Both configs must be present in the cache; if either is missing, the configs are fetched
        // remotely. The fetch is posted to the main-thread executor, so init returns before it
        // starts.
        if (cachedConfigs == null || cachedConfigs.first == null || cachedConfigs.second == null)
        {
            //we don't have a valid config cached so we will fetch it from remote
            sdkPlusExecutors.getMainThreadExecutor().execute(() ->
            {
                fetchNewConfigs(sdkPlusPublisherInfo, coreInitCallback);
            });
        }
        else
        {
            //we have a valid config cached so we will apply it
            onGetNewConfig(cachedConfigs.first, cachedConfigs.second, coreInitCallback);
            // The cached config is applied synchronously first, so the callback can fire before
            // init returns; only then is a refresh requested.
            configManager.triggerAsyncConfigsUpdate();
        }
    }

    boolean isCoreInitialized() {
        return isCoreInitialized.get();
    }

    private void onGetNewConfig(SdkPlusConfig newConfig, LanguagesConfig languagesConfig, CoreInitCallback coreInitCallback)
    {
        boolean isCoreConfigValid = false;
        try
        {
            // The core section is serialized back to JSON and checked by CoreConfigValidator. Any
            // exception while serializing or validating fails init, and nothing is stored.
            isCoreConfigValid = new CoreConfigValidator().isConfigValid(blison.toJson(newConfig.getCoreConfig()));
        }
        catch (Exception e)
        {
            Logger.e(SdkPlusCore.TAG, "core init failed " + e);
            coreInitCallback.onCoreInitFailed(new Exception("error while parsing/validating config ", e));
            return; // there is an error at the received CoreConfig, so we cannot save it, and we have nothing to fall back to
        }

        if (isCoreConfigValid)
        {
            // Fields are replaced only on a valid config, so an invalid config never overwrites
            // state that is already in place.
            this.sdkPlusConfig = newConfig;
            this.languagesConfig = languagesConfig;
            this.localizedPublisherName = CoreUtil.getLocalizedPublisherName(sharedLocalStorage, this.applicationContext, languagesConfig);
            sharedLocalStorage.setConfigVariant(newConfig.getCoreConfig().getConfigVariant());


            //pick the localization strings matching the device language and SIM country
            final String language = Locale.getDefault().getLanguage().toUpperCase();
            final String country = TBDeviceInfoUtil.getSimCountry(sharedLocalStorage, this.applicationContext);
            localizationStrings = CoreUtil.getLocalizationStrings(newConfig.getLocalizationStrings(), language, country);

            coreAnalyticsManager.sendNotificationConfigRefreshedEvent();

            final long configRefreshJobTriggerIntervalMs = newConfig.getCoreConfig().getConfigRefreshJobTriggerIntervalMs();
            coreController.rescheduleJobIfNeeded(this.applicationContext, coreLocalStorage, configRefreshJobTriggerIntervalMs);
            // The flag is set before the success callback, so code run from that callback already
            // sees isCoreInitialized() as true.
            isCoreInitialized.set(true);
            coreInitCallback.onCoreInitSuccessful(this);
        }
        else
        {
            coreInitCallback.onCoreInitFailed(new Exception("SDK+ Core config is invalid"));
            // there is an error at the received CoreConfig, so we cannot save it, and we have nothing to fall back to
        }
    }

    @Override
    public void rescheduleConfigJobIfNeeded()
    {
        // Needs a successful init first; otherwise sdkPlusConfig is null and this throws
        // NullPointerException.
        final long configRefreshJobTriggerIntervalMs = sdkPlusConfig.getCoreConfig().getConfigRefreshJobTriggerIntervalMs();
        coreController.rescheduleJobIfNeeded(this.applicationContext, coreLocalStorage, configRefreshJobTriggerIntervalMs);
    }

    @Override
    public SdkPlusConfig getSdkPlusConfig()
    {
        return sdkPlusConfig;
    }

    @SuppressWarnings("SameParameterValue")
    private void fetchNewConfigs(final SdkPlusPublisherInfo sdkPlusPublisherInfo, final CoreInitCallback coreInitCallback)
    {
        // Remotely fetched configs go through the same onGetNewConfig path as cached ones. A fetch
        // failure passes the throwable to the callback unchanged.
        configManager.getAllConfigsFromRemote(sdkPlusPublisherInfo.getPublisherName(), sdkPlusPublisherInfo.getConfigId(), new ConfigManager.OnGetAllConfigsCallback()
        {
            @Override
            public void onConfigsFetched(SdkPlusConfig sdkPlusConfig, LanguagesConfig languagesConfig)
            {
                onGetNewConfig(sdkPlusConfig, languagesConfig, coreInitCallback);
            }

            @Override
            public void onConfigsFailed(Throwable e)
            {
                Log.e(TAG, "applyNewConfigs: failed to get configs: " + e.getMessage());
                coreInitCallback.onCoreInitFailed(e);
            }
        });
    }

    private void initSdkPlusUncaughtExceptionHandler()
    {
        final Pair<SdkPlusConfig, LanguagesConfig> cachedConfigs = configManager.getNewConfigFromCache(false);

        FrequentCrashBlockConfig frequentCrashBlockConfig;
        // Uses the kill-switch crash-block settings from a cached SdkPlusConfig when one exists,
        // otherwise a default FrequentCrashBlockConfig.
        if (cachedConfigs != null && cachedConfigs.first != null)
        {
            frequentCrashBlockConfig = cachedConfigs.first.getCoreConfig().getKillSwitch().getFrequentCrashBlockConfig();
        }
        else
        {
            frequentCrashBlockConfig = new FrequentCrashBlockConfig();
        }

        // The null check keeps a second handler from being created. Registration with sdkCore is
        // posted to the main thread.
        if (frequentCrashBlockConfig.isFrequentCrashBlockEnabled() && sdkPlusExceptionHandler == null)
        {
            sdkPlusExceptionHandler = new SdkPlusExceptionHandler(applicationContext, frequentCrashBlockConfig, coreAnalyticsManager);
            sdkPlusExecutors.getMainThreadExecutor().execute(new Runnable()
            {
                @Override
                public void run()
                {
                    sdkCore.registerTaboolaExceptionHandler(sdkPlusExceptionHandler);
                }
            });
        }
    }

    @Override
    public void reportMobileEvent(TaboolaMobileEvent... mobileEvent)
    {
        try
        {
            // Needs the accepted config for the API key. Before init, the NullPointerException is
            // caught and logged, so the events are dropped without any error reaching the caller.
            String apiKey = sdkPlusConfig.getCoreConfig().getTaboolaApiKey();
            PublisherInfo publisherInfo = new PublisherInfo(localizedPublisherName).setApiKey(apiKey);
            sdkCore.reportMobileEvent(publisherInfo, mobileEvent);
        } catch (final Exception e)
        {
            Logger.e(TAG, "reportMobileEvent | can't report mobile event " + e, e);
        }
    }

    /**
     * Uses the PublisherInfo the caller supplies, so it does not depend on the config. Exceptions
     * here are not caught.
     */
    void reportMobileEvent(final PublisherInfo publisherInfo, TaboolaMobileEvent... mobileEvent)
    {
        sdkCore.reportMobileEvent(publisherInfo, mobileEvent);
    }

    State getNetworkState()
    {
        return sdkCore.getSdkNetworkManager().getState();
    }

    @Override
    public AdvertisingIdInfo getAdvertisingIdInfo()
    {
        return sdkCore.getAdvertisingIdInfo();
    }

    @Override
    public SdkPlusNetworkManager getSdkPlusNetworkManager()
    {
        return sdkPlusNetworkManager;
    }

    @Override
    public Context getApplicationContext()
    {
        return applicationContext;
    }

    @Override
    public SdkPlusExecutors getSdkPlusExecutors()
    {
        return sdkPlusExecutors;
    }

    @Override
    public SharedLocalStorage getSharedLocalStorage()
    {
        return sharedLocalStorage;
    }

    @Override
    public ConfigManager getConfigManager()
    {
        return configManager;
    }

    public CoreAnalyticsManager getCoreAnalyticsManager()
    {
        return coreAnalyticsManager;
    }

    @Override
    public Blison getBlison()
    {
        return blison;
    }

    public LanguagesConfig getLanguagesConfig() {
        return languagesConfig;
    }

    public LocalizationStrings getLocalizationStrings()
    {
        return localizationStrings;
    }

    @Override
    public String getLocalizedPublisherName()
    {
        return localizedPublisherName;
    }

    public MonitorHelper getMonitorHelper() {
        return monitorHelper;
    }

    Boolean getLastKnownWidgetFeatureState()
    {
        // Reads and writes go straight to SharedLocalStorage; this object keeps no copy of the
        // state.
        return sharedLocalStorage.getLastWidgetFeatureStateFromRemote();
    }

    void setLastKnownWidgetFeatureState(Boolean lastStateFromRemote)
    {
        sharedLocalStorage.setLastWidgetFeatureStateFromRemote(lastStateFromRemote);
    }
}
