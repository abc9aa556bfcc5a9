/*
 * Holds the final URL, method, body and header-tracking settings that NetworkExecutable computed
 * for one request; each execute sends a fresh request through the HttpManager.
 */
package com.cyratra.androidinternal.api.dynamic_url;

import com.cyratra.androidinternal.api.HttpManager;

import org.json.JSONObject;

/**
 * A request built from an annotated service method; nothing is sent until execute.
 */
public class DynamicRequest {

    private final HttpManager mHttpManager;
    private final String mFinalUrl;
    private final boolean mIsPost;
    private final JSONObject mBody;
    private final String mTrackHeadersGroup;
    private final String mTrackHeadersKey;

    DynamicRequest(HttpManager httpManager, String finalUrl, boolean isPost, JSONObject body,
                   String trackHeadersGroup, String trackHeadersKey) {
        mHttpManager = httpManager;
        mFinalUrl = finalUrl;
        mIsPost = isPost;
        mBody = body;
        mTrackHeadersGroup = trackHeadersGroup;
        mTrackHeadersKey = trackHeadersKey;
    }

    public String getFinalUrl() {
        return mFinalUrl;
    }

    /**
     * networkResponse may be null; the request then runs without a callback.
     */
    public void execute(HttpManager.NetworkResponse networkResponse) {
        // A POST passes no tracking group or key, so TrackHeader settings take effect only for
        // GET.
        if (mIsPost) {
            mHttpManager.post(mFinalUrl, mBody, networkResponse);
        } else {
            // Because the key is passed, HttpManager.get turns header tracking on whenever the key
            // is non-null.
            mHttpManager.get(mFinalUrl, null, mTrackHeadersKey, mTrackHeadersGroup, networkResponse);
        }
    }
}
