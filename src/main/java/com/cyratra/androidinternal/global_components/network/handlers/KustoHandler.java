/*
 * Sends an event to a fixed tr5 URL by serialising the request's JSON body and passing it as the
 * data query parameter of a GET. setHttpManager builds the request proxy, so it must run before
 * sendEventToKusto. An exception thrown while building or starting the request is logged. When a
 * callback is given, the exception is also reported through its onError.
 */
package com.cyratra.androidinternal.global_components.network.handlers;

import android.util.Log;

import com.cyratra.androidinternal.api.HttpError;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.NetworkExecutable;
import com.cyratra.androidinternal.api.dynamic_url.annotations.GET;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Query;
import com.cyratra.androidinternal.global_components.network.requests.kusto.KustoRequest;

public class KustoHandler {

    private static final String TAG = "KustoHandler";

    private static final String KUSTO_TR_5_URL = "https://cdn.contentfeed.example/libtrc/tr5";
    private KustoApiService mKustoApiService;

    public void setHttpManager(HttpManager httpManager) {
        // No base URL is passed here; the full address comes from the GET annotation on
        // KustoApiService.
        mKustoApiService = new NetworkExecutable(httpManager).create(KustoApiService.class);
    }

    public void sendEventToKusto(KustoRequest request, HttpManager.NetworkResponse networkResponse) {
        try {
            // toString(2) pretty-prints with a two-space indent, so the data value carries line
            // breaks; it can throw JSONException, which the catch below turns into an onError
            // call.
            String jsonPayload = request.getJsonBody().toString(2);

            mKustoApiService.sendEvent(jsonPayload).execute(networkResponse);
        } catch (Exception e) {
            Log.e(TAG, "sendEventToKusto: error " + e.getLocalizedMessage(), e);
            if (networkResponse != null) {
                networkResponse.onError(new HttpError(e.getLocalizedMessage()));
            }
        }
    }

    interface KustoApiService {

        @GET(KUSTO_TR_5_URL)
        DynamicRequest sendEvent(@Query("data") String data);
    }
}
