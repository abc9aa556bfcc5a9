/*
 * Reports a pre-click to a tracking endpoint, sending click and device details as HTTP headers on
 * a GET to a URL built from the publisher id. The expected-browser header names the default
 * browser. A " (Custom tab)" suffix is added to that name when custom tabs are supported, and the
 * text undefined is sent when no default browser is found.
 */
package com.cyratra.androidinternal.global_components.network.handlers;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.cyratra.androidinternal.api.HttpManager;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.OnClickHelper;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;

import java.util.HashMap;
import java.util.Map;

public class TrackingHandler {

    private static final String TAG = "TrackingHandler";
    private static final String PRE_CLICK_BASE_URL = "https://tracking.contentfeed.example/mobile/%s/click/pre-click";

    private HttpManager mHttpManager;

    public void setHttpManager(HttpManager httpManager) {
        mHttpManager = httpManager;
    }

    /**
     * Returns without sending when context is null, since both browser lookups need it;
     * setHttpManager must already have run.
     */
    public void reportPreClick(Context context, String publisherId, String clickUrl, String sdkType) {
        if (context == null) {
            Logger.e(TAG, "reportPreClick | Cannot report, context is null.");
            return;
        }

        String expectedPostClickBrowser = SdkDetailsHelper.getDefaultBrowser(context);
        // Custom-tab support is checked only when a default browser was found, so a value X
        // becomes "X (Custom tab)", but an empty result never gets the suffix.
        if (TextUtils.isEmpty(expectedPostClickBrowser)) {
            expectedPostClickBrowser = "undefined";
        } else if (OnClickHelper.areChromeCustomTabsSupported(context)) {
            expectedPostClickBrowser += " (Custom tab)";
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("cache-control", "no-cache");
        headers.put("x-tracking-click-url", clickUrl);
        headers.put("x-tracking-expected-post-click-browser", expectedPostClickBrowser);
        headers.put("x-tracking-os", "Android");
        headers.put("x-tracking-os-version", Build.VERSION.RELEASE);
        headers.put("x-tracking-sdk-type", sdkType);
        // A fixed string, sent with every report whatever the build.
        headers.put("x-tracking-sdk-version", "2.10.0");


        // The %s takes the publisher id, so an id of 42 gives a path ending in
        // /mobile/42/click/pre-click.
        String preClickUrl = String.format(PRE_CLICK_BASE_URL, publisherId);
        // This method returns nothing, so the caller gets no result from the request.
        mHttpManager.get(preClickUrl, headers, null, null, null);
    }
}
