// Stand-in for com.criteo.controller.FindDeviceLMT (the old Criteo display SDK, not served here): reads limit-ad-tracking (the
// stand-in answers at once), stores it under PreferenceDataUtils.LMT ("1" or "0") and reports on the main thread.
package com.criteo.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.criteo.utils.PreferenceDataUtils;
import com.criteo.utils.Tracer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class FindDeviceLMT {
    private final Context context;
    private final OnFindDeviceLMTListener listener;

    public interface OnFindDeviceLMTListener {
        void onFindDeviceLMTSuccess(String lmt);

        void onFindDeviceLMTFailed();
    }

    public FindDeviceLMT(Context context, OnFindDeviceLMTListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchLMT() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String lmt = AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled() ? "1" : "0";
            PreferenceDataUtils.setLMT(context, lmt);
            main.post(() -> listener.onFindDeviceLMTSuccess(lmt));
        } catch (Exception e) {
            Tracer.error("FindDeviceLMT", "fetchLMT: " + e);
            main.post(listener::onFindDeviceLMTFailed);
        }
    }
}
