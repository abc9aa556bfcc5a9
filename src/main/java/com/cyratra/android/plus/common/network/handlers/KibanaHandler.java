/*
 * Posts JSON payloads to an analytics endpoint under two index paths, one for general events and
 * one for exception reports. setHttpManager builds the request service from the annotated
 * KibanaApiService interface, and each send method creates a request from it and executes it with
 * the caller's listener. Failures while building or starting the request come back to that same
 * listener as an HttpError.
 */
package com.cyratra.android.plus.common.network.handlers;

import android.util.Log;

import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.NetworkExecutable;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Body;
import com.cyratra.androidinternal.api.dynamic_url.annotations.POST;
import com.cyratra.androidinternal.utils.Logger;

import org.json.JSONObject;

public class KibanaHandler extends BaseHandler {

    private static final String KIBANA_BASE_URL = "https://analytics.feedsdk.example/putes";
    private static final String KIBANA_INDEX_SUFFIX_EVENT = "/mobile";
    private static final String KIBANA_INDEX_SUFFIX_GUEH = "/sdk_gueh_exception";
    private static final String TAG = "KibanaHandler";
    /**
     * Null until setHttpManager runs; sending before then throws inside the try and reaches the
     * listener as an error.
     */
    private KibanaApiService mKibanaApiService;

    public KibanaHandler() {
        super("KibanaHandler");
    }

    public void setHttpManager(HttpManager httpManager) {
        mKibanaApiService = new NetworkExecutable(httpManager, KIBANA_BASE_URL).create(KibanaApiService.class);
    }

    /**
     * The URL is logged in debug builds and reported to the monitor before the request runs.
     */
    public void sendEvent(JSONObject event, HttpManager.NetworkResponse networkResponse) {
        try {
            DynamicRequest dynamicRequest = mKibanaApiService.sendEvent(event);
            if (ISdkPlusCore.isDebug())
                Logger.d(TAG, "sendEvent " + dynamicRequest.getFinalUrl());
            sendUrlToMonitor(dynamicRequest.getFinalUrl());
            dynamicRequest.execute(networkResponse);
        } catch (Exception e) {
            Logger.e(TAG, "sendEvent: error " + e.getLocalizedMessage(), e);
            if (networkResponse != null)
                networkResponse.onError(new HttpError(e.getLocalizedMessage()));
        }
    }

    /**
     * Unlike sendEvent, this path neither logs the URL nor reports it to the monitor.
     */
    public void sendGUEHExceptionToKibana(JSONObject exception, HttpManager.NetworkResponse networkResponse) {
        try {
            mKibanaApiService.sendGUEHExceptionToKibana(exception).execute(networkResponse);
        } catch (Exception e) {
            Log.e(TAG, "sendEvent: error " + e.getLocalizedMessage(), e);
            if (networkResponse != null)
                networkResponse.onError(new HttpError(e.getLocalizedMessage()));
        }
    }

    interface KibanaApiService {

        @POST(KIBANA_INDEX_SUFFIX_EVENT)
        DynamicRequest sendEvent(@Body JSONObject event);

        @POST(KIBANA_INDEX_SUFFIX_GUEH)
        DynamicRequest sendGUEHExceptionToKibana(@Body JSONObject exception);

    }
}
