/*
 * Sends tracking events as GET requests to one fixed endpoint, with the whole payload carried in
 * query parameters. setHttpManager builds the request service from the annotated KustoApiService
 * interface. sendEvent picks one of its two overloads, reports the URL to the monitor and executes
 * the request with the caller's listener. Errors thrown before execution come back to that
 * listener as an HttpError.
 */
package com.cyratra.android.plus.common.network.handlers;

import android.text.TextUtils;
import android.util.Log;

import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.NetworkExecutable;
import com.cyratra.androidinternal.api.dynamic_url.annotations.GET;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Query;
import com.cyratra.androidinternal.utils.Logger;

public class KustoHandler extends BaseHandler {

    private static final String KUSTO_TR_5_URL = "https://cdn.feedsdk.example/libtrc/tr5";
    private static final String TAG = "KustoHandler";
    private KustoApiService mKustoApiService;

    public KustoHandler(){
        super("KustoHandler");
    }

    public void setHttpManager(HttpManager httpManager) {
        mKustoApiService = new NetworkExecutable(httpManager, KUSTO_TR_5_URL).create(KustoApiService.class);
    }

    public void sendEvent(String category, String data, String publisher, HttpManager.NetworkResponse networkResponse) {
        // Passing an empty string selects the three-parameter request, so no custom_data parameter
        // is sent.
        sendEvent(category, data, publisher, "", networkResponse);
    }

    public void sendEvent(String category, String data, String publisher, String customData, HttpManager.NetworkResponse networkResponse) {
        try {
            // A null publisher becomes an empty string, so the request carries an empty publisher
            // value rather than null.
            publisher = TextUtils.isEmpty(publisher) ? "" : publisher;
            DynamicRequest dynamicRequest;
            // Null or empty customData leaves out the custom_data parameter; for example,
            // customData "" sends only cat, publisher and data, while "x" also adds custom_data=x.
            if(TextUtils.isEmpty(customData)){
                dynamicRequest = mKustoApiService.sendEvent(category, publisher, data);
            } else {
                dynamicRequest = mKustoApiService.sendEvent(category, publisher, data, customData);
            }
            if (ISdkPlusCore.isDebug())
                Logger.d(TAG, "sendEvent " + dynamicRequest.getFinalUrl());
            sendUrlToMonitor(dynamicRequest.getFinalUrl());
            dynamicRequest.execute(networkResponse);
        } catch (Exception e) {
            Log.e(TAG, "sendEvent: error " + e.getLocalizedMessage(), e);
            if (networkResponse != null)
                networkResponse.onError(new HttpError(e.getLocalizedMessage()));
        }
    }

    interface KustoApiService {
        @GET
        DynamicRequest sendEvent(@Query("cat") String category, @Query("publisher") String publisherName, @Query("data") String data);

        @GET
        DynamicRequest sendEvent(@Query("cat") String category, @Query("publisher") String publisherName, @Query("data") String data, @Query("custom_data") String customData);
    }

}
