/*
 * Starts a GET request that asks for JSON. It stores the URL, the headers and the header-tracking
 * key and value on the base HttpRequest, then hands off to that class's background-thread request
 * method.
 */
package com.cyratra.androidinternal.api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

class HttpGet extends HttpRequest {

    public HttpGet(HeadersManager headersManager, CookiesTracker cookiesTracker, int implementationId) {
        super(implementationId, headersManager, cookiesTracker);
    }

    void get(String url, boolean shouldTrackHeaders, Map<String, String> requestHeadersMap, String httpRefererHeaderKey,
             String httpRefererHeaderValue, HttpManager.NetworkResponse httpResponse) {
        mUrl = url;
        mRequestHeaders = requestHeadersMap;
        mTrackHeadersByGroup = httpRefererHeaderValue;
        mTrackHeadersKey = httpRefererHeaderKey;
        performRequestOnBackgroundThread(httpResponse, shouldTrackHeaders);
    }

    @Override
    protected void protocolSpecificConnectionSetup(HttpURLConnection connection) throws IOException {
        // Override hook that sets the GET method and a JSON Accept header on the connection.
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept", "application/json");
    }
}
