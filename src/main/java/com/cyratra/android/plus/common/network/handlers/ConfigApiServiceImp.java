/*
 * Builds the config and localization requests against one fixed CDN base URL. The constructor asks
 * NetworkExecutable to create an implementation of the annotated ApiServiceImp interface, and the
 * two request methods only forward their arguments to it. The same instance is exposed through
 * getApiService so the monitor variant can use it as its fallback.
 */
package com.cyratra.android.plus.common.network.handlers;

import com.cyratra.android.plus.common.network.ConfigApiService;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.NetworkExecutable;
import com.cyratra.androidinternal.api.dynamic_url.annotations.GET;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Path;
import com.cyratra.androidinternal.api.dynamic_url.annotations.QueryMap;
import com.cyratra.androidinternal.api.dynamic_url.annotations.TrackHeader;

import java.util.Map;

class ConfigApiServiceImp implements ConfigApiService {
    private final ApiServiceImp mApiService;

    ConfigApiServiceImp(HttpManager httpManager) {
        NetworkExecutable executable = new NetworkExecutable(httpManager, "https://cdn.feedsdk.example/");
        mApiService = executable.create(ApiServiceImp.class);
    }

    @Override
    public DynamicRequest getLanguagesConfigRequest(String publisherName, Map<String, String> appData) {
        return mApiService.getLanguagesConfig(publisherName, appData);
    }

    @Override
    public DynamicRequest getConfigRequest(String publisherName, String configId, Map<String, String> appData) {
        return mApiService.getConfig(publisherName, configId, appData);
    }

    @Override
    public ApiService getApiService() {
        return mApiService;
    }

    interface ApiServiceImp extends ConfigApiService.ApiService {
        @TrackHeader(group = "taboola_config", headerReadKey = "x-taboola-data")
        @GET("mobile-config/{publisher-name}/localization.json")
        DynamicRequest getLanguagesConfig(@Path("publisher-name") String publisherName, @QueryMap Map<String, String> appData);

        @TrackHeader(group = "taboola_config", headerReadKey = "x-taboola-data")
        @GET("mobile-config/{publisher-name}/v2_0/{config-id}/config.json")
        DynamicRequest getConfig(@Path("publisher-name") String publisherName, @Path("config-id") String configId, @QueryMap Map<String, String> appData);
    }

}
