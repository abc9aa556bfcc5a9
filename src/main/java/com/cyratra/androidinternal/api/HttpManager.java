package com.cyratra.androidinternal.api;

import android.content.Context;

import com.cyratra.androidinternal.annotations.TABOOLA_IMPLEMENTATION_ID;

import org.json.JSONObject;

import java.util.Map;

/**
 * The SDK's one HTTP client. Every call runs in the background and answers through its
 * NetworkResponse on the background thread; a null response runs the request without a callback.
 */
public class HttpManager {

    public interface NetworkResponse {
        void onResponse(HttpResponse response);

        void onError(HttpError error);
    }

    /**
     * Shared by every request of this manager, so tracked headers and cookies carry over from one
     * request to the next.
     */
    private final HeadersManager mHeadersManager = new HeadersManager();
    private final CookiesTracker mCookiesTracker = new CookiesTracker();

    public HttpManager(Context context) {
    }

    /**
     * The response and any error are dropped.
     */
    public void get(String url) {
        get(url, null);
    }

    public void get(String url, NetworkResponse networkResponse) {
        get(url, null, null, null, networkResponse);
    }

    /**
     * With a trackHeadersKey, that response header is kept for trackHeadersGroup and sent again
     * with the group's later requests.
     */
    public void get(String url, Map<String, String> requestHeaders, String trackHeadersKey, String trackHeadersGroup,
                    NetworkResponse networkResponse) {
        // A new request object per call, since a request keeps its state on the instance.
        new HttpGet(mHeadersManager, mCookiesTracker, TABOOLA_IMPLEMENTATION_ID.STANDARD)
                .get(url, trackHeadersKey != null, requestHeaders, trackHeadersKey, trackHeadersGroup, networkResponse);
    }

    /**
     * The body arrives as bytes in HttpResponse.mMessageAsBytes.
     */
    public void getBitmap(String url, NetworkResponse networkResponse) {
        HttpGet httpGet = new HttpGet(mHeadersManager, mCookiesTracker, TABOOLA_IMPLEMENTATION_ID.STANDARD);
        // Set before get is called, so the background request keeps the body as bytes.
        httpGet.mReadBodyAsBytes = true;
        httpGet.get(url, false, null, null, null, networkResponse);
    }

    public void post(String url, JSONObject body) {
        post(url, body, null);
    }

    public void post(String url, JSONObject body, NetworkResponse networkResponse) {
        new HttpPost(mHeadersManager, mCookiesTracker, TABOOLA_IMPLEMENTATION_ID.STANDARD)
                .post(url, body, null, null, null, networkResponse);
    }
}
