/*
 * Chooses, for each request type, which service builds config requests once monitor mode is on. It
 * reads a pair of base URLs from the monitor once, at construction: the first for the main config,
 * the second for the languages config. A non-empty URL gets its own service created with
 * NetworkExecutable, while an empty URL or a missing pair leaves the default service in use.
 */
package com.cyratra.android.plus.common.network.handlers;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cyratra.android.monitor.MonitorHelper;
import com.cyratra.android.plus.common.network.ConfigApiService;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.NetworkExecutable;

import java.util.Map;

class ConfigApiServiceMonitorImp implements ConfigApiService {
    private ConfigApiService.ApiService mLanguagesConfigApiService;
    private ConfigApiService.ApiService mConfigApiService;
    private final ConfigApiService.ApiService mDefaultApiService;

    /**
     * Expects a non-null monitorHelper, because it is dereferenced without a check.
     */
    ConfigApiServiceMonitorImp(HttpManager httpManager, ConfigApiService.ApiService apiService, MonitorHelper monitorHelper) {
        mDefaultApiService = apiService;
        Pair<String, String> taboolaConfigUrls = monitorHelper.getConfigUrlsFromMonitor();
        if (taboolaConfigUrls != null) {
            // Services built from monitor-supplied base URLs; missing URLs fall back to the default service
            String taboolaConfigUrl = taboolaConfigUrls.first;
            mConfigApiService = TextUtils.isEmpty(taboolaConfigUrl)
                    ? mDefaultApiService
                    : new NetworkExecutable(httpManager, taboolaConfigUrl).create(ConfigApiService.ApiService.class);

            String taboolaConfigLangsUrl = taboolaConfigUrls.second;
            // Unlike the config branch, this leaves null instead of the default, but
            // getLanguagesConfigRequest treats null as the default, so both branches end the same
            // way.
            mLanguagesConfigApiService = TextUtils.isEmpty(taboolaConfigLangsUrl)
                    ? null
                    : new NetworkExecutable(httpManager, taboolaConfigLangsUrl).create(ConfigApiService.ApiService.class);
        }
    }

    @Override
    public DynamicRequest getLanguagesConfigRequest(String publisherName, Map<String, String> appData) {
        return mLanguagesConfigApiService == null ? mDefaultApiService.getLanguagesConfig() : mLanguagesConfigApiService.getLanguagesConfig();
    }

    @Override
    public DynamicRequest getConfigRequest(String publisherName, String configId, Map<String,String> appData) {
        return mConfigApiService == null ? mDefaultApiService.getConfig() : mConfigApiService.getConfig();
    }

    /**
     * Returns the default service, not the monitor ones, so wrapping this object again keeps the
     * original fallback.
     */
    @Override
    public ApiService getApiService() {
        return mDefaultApiService;
    }
}
