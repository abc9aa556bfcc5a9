// Stand-in for com.appsflyer.AppsFlyerLib (AppsFlyer SDK 5.x, not served here): install attribution is not rebuilt, so init
// answers onConversionDataFail on the main thread; init from an activity opened by a OneLink answers onAppOpenAttribution with
// the link's query parameters and "link". The AppsFlyer id is made here and kept.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        Uri link = context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
        if (listener != null && link != null) {
            Map<String, String> data = new HashMap<>();
            for (String key : link.getQueryParameterNames()) data.put(key, link.getQueryParameter(key));
            data.put("link", link.toString());
            new Handler(Looper.getMainLooper()).post(() -> listener.onAppOpenAttribution(data));
        } else if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onConversionDataFail("No conversion data"));
        }
        return this;
    }

    /**
     * Does nothing here; the SDK starts tracking and attribution here.
     */
    public void start(Context context) {
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("AF_UID", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().getMostSignificantBits();
            prefs.edit().putString("AF_UID", uid).apply();
        }
        return uid;
    }
}
