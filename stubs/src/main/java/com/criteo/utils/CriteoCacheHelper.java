// Stand-in for com.criteo.utils.CriteoCacheHelper (the old Criteo display SDK, not served here): fetched creatives kept per zone in SharedPreferences.
package com.criteo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.criteo.Criteo;

public final class CriteoCacheHelper {
    private CriteoCacheHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("criteo_cache", Context.MODE_PRIVATE);
    }

    public static void saveDfpBanner(Context context, String key, String html, Criteo.ADType adType, String zoneId) {
        prefs(context).edit().putString(key + "_" + adType + "_" + zoneId, html).apply();
    }

    public static void saveDfpInterstitial(Context context, String key, String html, Criteo.ADType adType, String zoneId) {
        prefs(context).edit().putString(key + "_" + adType + "_" + zoneId, html).apply();
    }

    /** Returns null when nothing is cached for the zone. */
    public static StringBuilder retrieveDfpBanner(Context context, String key, Criteo.ADType adType, String zoneId) {
        String html = prefs(context).getString(key + "_" + adType + "_" + zoneId, null);
        return html == null ? null : new StringBuilder(html);
    }
}
