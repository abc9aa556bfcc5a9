/*
 * Sends a POST whose body is JSON text, given as a JSONArray, a JSONObject or a string. Each
 * overload funnels into the string form, which fills the base HttpRequest fields and starts the
 * request; the body itself is written when the connection is set up.
 */
package com.cyratra.androidinternal.api;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Do http posts and receive responses as string
 */
class HttpPost extends HttpRequest {

    private String mBodyAsString;

    public HttpPost(HeadersManager headersManager, CookiesTracker cookiesTracker, int implementationId) {
        super(implementationId, headersManager, cookiesTracker);
    }

    /**
     * A null or empty array leaves mBodyAsString unchanged before delegating.
     */
    void post(String url, JSONArray jsonBody, Map<String, String> requestHeadersMap, String httpRefererHeaderKey,
              String httpRefererHeaderValue, HttpManager.NetworkResponse httpResponse) {
        if (jsonBody != null && jsonBody.length() > 0) {
            mBodyAsString = jsonBody.toString();
        }
        post(url, mBodyAsString, requestHeadersMap, httpRefererHeaderKey, httpRefererHeaderValue, httpResponse);
    }

    void post(String url, JSONObject jsonObject, Map<String, String> requestHeadersMap, String httpRefererHeaderKey,
              String httpRefererHeaderValue, HttpManager.NetworkResponse httpResponse) {
        if (jsonObject != null && jsonObject.length() > 0) {
            mBodyAsString = jsonObject.toString();
        }

        post(url, mBodyAsString, requestHeadersMap, httpRefererHeaderKey, httpRefererHeaderValue, httpResponse);
    }

    /**
     * The body field is replaced only by non-empty text; header tracking is always passed as false
     * here, unlike HttpGet.
     */
    void post(String url, String jsonBody, Map<String, String> requestHeadersMap, String httpRefererHeaderKey,
              String httpRefererHeaderValue, HttpManager.NetworkResponse httpResponse) {
        mUrl = url;
        if (!TextUtils.isEmpty(jsonBody)) {
            mBodyAsString = jsonBody;
        }

        mRequestHeaders = requestHeadersMap;
        mTrackHeadersByGroup = httpRefererHeaderValue;
        mTrackHeadersKey = httpRefererHeaderKey;
        performRequestOnBackgroundThread(httpResponse, false);
    }

    @Override
    protected void protocolSpecificConnectionSetup(HttpURLConnection connection) throws IOException {
        connection.setRequestMethod("POST");
        connection.setDoInput(true);
        // setDoOutput must be on before getOutputStream in addPostBody can be used to send a body.
        connection.setDoOutput(true);
        addPostBody(connection);
    }

    /**
     * Writes nothing when the body is null or empty, so the request goes out with no body;
     * otherwise the stream is flushed and closed after the UTF-8 bytes are written.
     */
    private void addPostBody(HttpURLConnection connection) throws IOException {
        if (!TextUtils.isEmpty(mBodyAsString)) {
            DataOutputStream outputStream = new DataOutputStream(connection.getOutputStream());
            // The body is written as UTF-8 bytes, so non-ASCII text in the body is
            // sent intact.
            outputStream.write(mBodyAsString.getBytes("UTF-8"));
            outputStream.flush();
            outputStream.close();
        }
    }
}
