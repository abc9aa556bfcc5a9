/*
 * Fetches the SDK config and the languages config, and parses each JSON body with a Blison
 * instance that has the LocalizationStrings adapter registered. setHttpManager must run first,
 * because it creates the request service and the parser; enableMonitorMode later wraps that
 * service so that monitor-supplied URLs are used. Each fetch builds a request, reports its URL to
 * the monitor and runs it. It then reports the outcome to the callback: a parsed object on
 * success, or a Throwable for an empty body, a parse failure, an HTTP error or an exception while
 * building the request.
 */
package com.cyratra.android.plus.common.network.handlers;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.common.LocalizationStringsBlisonAdapter;
import com.cyratra.android.plus.common.global_components.blison.Blison;
import com.cyratra.android.plus.common.network.Callback;
import com.cyratra.android.plus.common.network.ConfigApiService;
import com.cyratra.android.plus.core.LanguagesConfig;
import com.cyratra.android.plus.core.SdkPlusConfig;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.HttpResponse;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Map;

public class ConfigHandler extends BaseHandler implements IConfigHandler {

    private static final String TAG = "ConfigHandler";
    /**
     * Null until setHttpManager runs; enableMonitorMode replaces it with a wrapper.
     */
    private ConfigApiService configApiService;
    private Blison blison;
    /**
     * Kept so enableMonitorMode can build monitor services on the same HttpManager.
     */
    private HttpManager httpManager;

    public ConfigHandler() {
        super("ConfigHandler");
    }

    @Override
    public void setHttpManager(HttpManager httpManager) {
        // Calling this again discards any monitor wrapping installed by enableMonitorMode and
        // starts a new parser.
        this.httpManager = httpManager;
        configApiService = new ConfigApiServiceImp(httpManager);
        blison = new Blison();
        blison.registerTypeAdapter(LocalizationStrings.class, new LocalizationStringsBlisonAdapter());
    }

    @Override
    public void getConfig(String publisherName, String configId, Map<String, String> apiParams, Callback<SdkPlusConfig> callback) {
        try {

            DynamicRequest dynamicRequest = configApiService.getConfigRequest(publisherName, configId, apiParams);
            sendUrlToMonitor(dynamicRequest.getFinalUrl());
            if (ISdkPlusCore.isDebug())
                Logger.d(TAG, "getConfigId " + dynamicRequest.getFinalUrl());

            HttpManager.NetworkResponse callBackResponse = new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse httpResponse) {

                    SdkPlusConfig config;
                    String message;
                    try {
                        message = httpResponse.mMessage;

                        // An empty or null body is treated like a failed parse: config stays null
                        // and the throw below reports it.
                        if (!TextUtils.isEmpty(message)) {
                            config = blison.fromJson(message, SdkPlusConfig.class);
                        } else
                            config = null;

                        if (config == null)
                            throw new Exception("Config is null");

                        Logger.d(TAG, "getConfigId success " + message);

                        // If onResponse itself throws, the catch below also calls onFailure, so
                        // the callback can see both calls.
                        if (callback != null)
                            callback.onResponse(config, httpResponse.toString());


                    } catch (Throwable t) {
                        // The cause stays attached to the wrapped Throwable here, unlike the
                        // HTTP-error path, which carries only the error's text.
                        Logger.e(TAG, "getConfigId: error " + t.getLocalizedMessage(), t);
                        if (callback != null)
                            callback.onFailure(new Throwable(t.getLocalizedMessage(), t));
                    }
                }

                @Override
                public void onError(HttpError error) {
                    Log.e(TAG, "getConfigId: error " + error);
                    if (callback != null)
                        callback.onFailure(new Throwable(error.toString()));
                }
            };


            // The monitor can replace the network call with a canned config response
            if (monitorHelper != null && !TextUtils.isEmpty(monitorHelper.getOverrideConfigResponse())) {
                // The override is passed straight to the parsing callback as a 204 response with
                // the override text as its body; that callback never checks the status code, so
                // any non-empty override is parsed like a real config.
                Logger.d(TAG, "getConfigId: fake response using monitor");
                callBackResponse.onResponse(new HttpResponse(HttpURLConnection.HTTP_NO_CONTENT, monitorHelper.getOverrideConfigResponse(), null));
            } else {
                // Without an override the real request runs; the URL was already reported above in
                // both cases.
                dynamicRequest.execute(callBackResponse);
            }


        } catch (Exception e) {
            // Reached when building the request throws, for example a NullPointerException if
            // setHttpManager was never called, so the caller still gets onFailure.
            Log.e(TAG, "getConfigId: error " + e.getLocalizedMessage(), e);
            if (callback != null)
                callback.onFailure(new Throwable(e.getLocalizedMessage()));
        }

    }

    @Override
    public void getLanguagesConfig(String publisherName, Map<String, String> apiParams, Callback<LanguagesConfig> callback) {
        try {

            // Unlike getConfig, no monitor override is consulted here; the languages request
            // always goes to the network.
            DynamicRequest dynamicRequest = configApiService.getLanguagesConfigRequest(publisherName, apiParams);
            sendUrlToMonitor(dynamicRequest.getFinalUrl());
            if (ISdkPlusCore.isDebug())
                Logger.d(TAG, "getLanguagesConfig " + dynamicRequest.getFinalUrl());

            dynamicRequest.execute(new HttpManager.NetworkResponse() {
                @Override
                public void onResponse(HttpResponse httpResponse) {

                    LanguagesConfig config;
                    String message;
                    try {
                        message = httpResponse.mMessage;
                        if (!TextUtils.isEmpty(message)) {
                            config = blison.fromJson(message, LanguagesConfig.class);
                        } else
                            config = null;

                        if (config == null)
                            throw new Exception("LanguagesConfig is null");

                        Logger.d(TAG, "getLanguagesConfig success " + message);

                        if (callback != null)
                            callback.onResponse(config, httpResponse.toString());


                    } catch (Throwable t) {
                        // Parse failures here pass on only the message; the original Throwable is
                        // not attached as the cause.
                        Log.e(TAG, "getLanguagesConfig: error " + t.getLocalizedMessage());
                        if (callback != null)
                            callback.onFailure(new Throwable(t.getLocalizedMessage()));
                    }
                }

                @Override
                public void onError(HttpError error) {
                    Log.e(TAG, "getLanguagesConfig: error " + error);
                    if (callback != null)
                        callback.onFailure(new Throwable(error.toString()));
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "getLanguagesConfig: error " + e.getLocalizedMessage(), e);
            if (callback != null)
                callback.onFailure(new Throwable(e.getLocalizedMessage()));
        }
    }

    @Override
    public void enableMonitorMode() {
        // Wraps the current service's default ApiService, so it must follow setHttpManager and
        // setMonitorManager; with no monitor set, the wrapper's constructor throws on the null
        // helper.
        configApiService = new ConfigApiServiceMonitorImp(this.httpManager, configApiService.getApiService(), monitorHelper);
    }

    @Override
    public Blison getBlison() {
        // Null until setHttpManager runs.
        return blison;
    }
}
