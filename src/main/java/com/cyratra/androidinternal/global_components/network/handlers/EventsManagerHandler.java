/*
 * Handles a fixed JSON API for mobile events, covering two calls: fetching a session for a
 * publisher and reporting an event. setHttpManager builds the MobileEventReportAPI proxy from the
 * given HttpManager, so both request methods depend on it having run first. Session fetches are
 * built and executed on the calling thread. Event reports are queued on AsyncTask's serial
 * executor, which runs them one at a time in submission order.
 */
package com.cyratra.androidinternal.global_components.network.handlers;

import android.os.AsyncTask;

import com.cyratra.androidinternal.PublisherInfo;
import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.api.dynamic_url.DynamicRequest;
import com.cyratra.androidinternal.api.dynamic_url.NetworkExecutable;
import com.cyratra.androidinternal.api.dynamic_url.annotations.GET;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Path;
import com.cyratra.androidinternal.api.dynamic_url.annotations.Query;
import com.cyratra.androidinternal.api.dynamic_url.annotations.QueryMap;
import com.cyratra.androidinternal.global_components.eventsmanager.events.TaboolaMobileEvent;
import com.cyratra.androidinternal.utils.Logger;

import java.util.HashMap;
import java.util.concurrent.RejectedExecutionException;

public class EventsManagerHandler {

    private static final String TAG = "EventsManagerHandler";
    private static final String BASE_URL = "https://api.contentfeed.example/1.2/json";
    private static final String MOBILE_EVENT_GET_SESSION_URL = "/{publisherId}/session.get";
    private static final String MOBILE_EVENT_REPORT_MOBILE_EVENT_URL = "/{publisherId}/recommendations.notify-clientMobile";

    private HttpManager mHttpManager;

    private MobileEventReportAPI mMobileEventReportAPI;

    public void setHttpManager(HttpManager httpManager) {
        mHttpManager = httpManager;
        // Rebuilt on every call, so a later setHttpManager replaces the proxy, and all later
        // requests use the new manager.
        mMobileEventReportAPI = new NetworkExecutable(mHttpManager, BASE_URL).create(MobileEventReportAPI.class);
    }

    interface MobileEventReportAPI {

        @GET(MOBILE_EVENT_GET_SESSION_URL)
        DynamicRequest getMobileEventSession(@Path("publisherId") String publisherId, @Query("app.apikey") String apikey);

        @GET(MOBILE_EVENT_REPORT_MOBILE_EVENT_URL)
        DynamicRequest reportMobileEvent(@Path("publisherId") String publisherId, @QueryMap HashMap<String, String> params);

    }

    /**
     * Runs on the caller's thread; publisherInfo must be non-null because its getters are called
     * here, and the API key travels as the app.apikey query parameter.
     */
    public void getSessionInfo(PublisherInfo publisherInfo, HttpManager.NetworkResponse networkResponse) {
        mMobileEventReportAPI
                .getMobileEventSession(publisherInfo.getPublisherId(), publisherInfo.getApiKey())
                .execute(networkResponse);
    }

    public void reportMobileEvent(final HttpManager.NetworkResponse networkResponse, final TaboolaMobileEvent event) {

        try {
            // The runnable reads the event's getters only when it runs on the executor thread, so
            // it sees the event as it is then, not at submission.
            AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // A new map for each report; a null from any getter is stored as a null value,
                    // since HashMap allows it.
                    HashMap<String, String> params = new HashMap<>();
                    params.put("response.session", event.getSessionId());
                    params.put("response.id", event.getResponseId());
                    params.put("app.type", event.getAppType());
                    params.put("app.apikey", event.getApiKey());
                    params.put("event.data", event.getDataAsString());

                    Logger.d(TAG, "SERIAL_EXECUTOR | mMobileEventReportAPI.reportMobileEvent called");
                    DynamicRequest dynamicRequest =
                            mMobileEventReportAPI.reportMobileEvent(event.getPublisherId(), params);

                    // Used only for the debug log line below.
                    String url = dynamicRequest.getFinalUrl();

                    Logger.d(TAG, "reportMobileEvent | " + url);
                    dynamicRequest.execute(networkResponse);
                }
            });
        } catch (RejectedExecutionException e) {
            Logger.e(TAG, e.getLocalizedMessage());
        } catch (NullPointerException e) {
            Logger.e(TAG, e.getLocalizedMessage());
        }
    }
}
