/*
 * Posts JSON to two index paths under one fixed base URL: exception reports, with a callback from
 * the caller, and general event bodies, with no callback.
 */
package com.cyratra.androidinternal.global_components.network.handlers;

import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.global_components.network.requests.kibana.GlobalExceptionKibanaReport;

import org.json.JSONObject;

/**
 * Class that handles all reporting to Kibana
 */
public class KibanaHandler {

    private static final String KIBANA_BASE_URL = "https://vidanalytics.contentfeed.example/putes";
    private static final String KIBANA_INDEX_SUFFIX_GUEH = "/sdk_gueh_exception";
    private static final String KIBANA_INDEX_SUFFIX_EVENT = "/mobile";

    private HttpManager mHttpManager;

    public void setHttpManager(HttpManager httpManager) {
        mHttpManager = httpManager;
    }

    public void sendGUEHExceptionToKibana(GlobalExceptionKibanaReport globalExceptionKibanaReport,
                                          HttpManager.NetworkResponse networkResponse) {
        String fullUrl = KIBANA_BASE_URL + KIBANA_INDEX_SUFFIX_GUEH;
        // Sends the report's getJsonBody() output; setHttpManager must have run first, or the
        // stored manager is unset.
        mHttpManager.post(fullUrl, globalExceptionKibanaReport.getJsonBody(), networkResponse);
    }


    /**
     * No callback is passed, so the caller is not told the outcome of this post.
     */
    public void sendEvent(JSONObject body) {
        String fullUrl = KIBANA_BASE_URL + KIBANA_INDEX_SUFFIX_EVENT;
        mHttpManager.post(fullUrl, body);
    }
}
