// Stand-in for com.criteo.utils.PreferenceDataUtils (the old Criteo display SDK, not served here): values kept in SharedPreferences; absent ones read as "".
package com.criteo.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceDataUtils {
    public static final String GAID = "gaid";
    public static final String GAID_NATIVE = "gaid_native";
    public static final String LMT = "lmt";
    public static final String TIMESTAMP_NATIVE = "timestamp_native";
    private static final String DISPLAY_AD_CREATIVE = "display_ad_creative";
    private static final String DISPLAY_AD_HEIGHT = "display_ad_height";

    private PreferenceDataUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("criteo_prefs", Context.MODE_PRIVATE);
    }

    private static void set(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    private static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void clearStoreByKey(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static String getGAID(Context context) {
        return get(context, GAID);
    }

    public static void setGAID(Context context, String gaid) {
        set(context, GAID, gaid);
    }

    public static String getLMT(Context context) {
        return get(context, LMT);
    }

    public static void setLMT(Context context, String lmt) {
        set(context, LMT, lmt);
    }

    public static String getGaidNative(Context context) {
        return get(context, GAID_NATIVE);
    }

    public static void setGaidNative(Context context, String gaid) {
        set(context, GAID_NATIVE, gaid);
    }

    public static String getTimestampNative(Context context) {
        return get(context, TIMESTAMP_NATIVE);
    }

    public static void setTimestampNative(Context context, String timestamp) {
        set(context, TIMESTAMP_NATIVE, timestamp);
    }

    public static String getDisplayAdCreative(Context context) {
        return get(context, DISPLAY_AD_CREATIVE);
    }

    public static void setDisplayAdCreative(Context context, String url) {
        set(context, DISPLAY_AD_CREATIVE, url);
    }

    public static void setDisplayAdHeight(Context context, String height) {
        set(context, DISPLAY_AD_HEIGHT, height);
    }
}
