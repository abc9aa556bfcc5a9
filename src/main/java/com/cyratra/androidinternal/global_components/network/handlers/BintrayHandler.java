/*
 * Fetches the record for the latest published SDK version with one GET to a fixed URL and passes
 * the reply to the caller's callback.
 */
package com.cyratra.androidinternal.global_components.network.handlers;

import com.cyratra.androidinternal.api.HttpManager;

public class BintrayHandler {

    private static final String BINTRAY_BASE_URL = "https://api.bintray.com/";
    private static final String BINTRAY_LATEST_VERSION_SUFFIX = "packages/contentfeed-com/contentfeed-android-sdk/android-sdk/versions/_latest";

    public static final String BINTRAY_KEY_LATEST_VERSION = "name";
    private HttpManager mHttpManager;

    public void setHttpManager(HttpManager httpManager) {
        mHttpManager = httpManager;
    }

    /**
     * Requires setHttpManager to have run first, because the request goes through the stored
     * manager.
     */
    public void getLatestSdkVersion(HttpManager.NetworkResponse networkResponse) {
        String fullUrl = BINTRAY_BASE_URL + BINTRAY_LATEST_VERSION_SUFFIX;
        mHttpManager.get(fullUrl, networkResponse);
    }
}
