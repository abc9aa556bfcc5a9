package com.cyratra.android.plus.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsIntent;

import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.OnClickHelper;

public class UrlOpenUtil {
    private static final String TAG = "UrlOpenUtil";

    /**
     * Opens the URL in a Custom Tab when supported, otherwise in the browser; true when a screen
     * was started.
     */
    public static boolean openUrlInTabsOrBrowser(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "openUrlInTabsOrBrowser | context or url is missing");
            return false;
        }
        try {
            Intent intent;
            if (OnClickHelper.areChromeCustomTabsSupported(context)) {
                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                intent = customTabsIntent.intent;
                intent.setData(Uri.parse(url));
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.e(TAG, "openUrlInTabsOrBrowser | failed to open url " + e);
            return false;
        }
    }
}
