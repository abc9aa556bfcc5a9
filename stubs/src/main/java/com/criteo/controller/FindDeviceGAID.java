// Stand-in for com.criteo.controller.FindDeviceGAID (the old Criteo display SDK, not served here): reads the advertising id (the
// stand-in answers at once), stores it under PreferenceDataUtils.GAID and reports on the main thread.
package com.criteo.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.criteo.utils.PreferenceDataUtils;
import com.criteo.utils.Tracer;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public class FindDeviceGAID {
    private final Context context;
    private final OnFindDeviceGAIDListener listener;

    public interface OnFindDeviceGAIDListener {
        void onFindDeviceGAIDSuccess(String gaid);

        void onFindDeviceGAIDFailed();
    }

    public FindDeviceGAID(Context context, OnFindDeviceGAIDListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void fetchGAID() {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String gaid = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            PreferenceDataUtils.setGAID(context, gaid);
            main.post(() -> listener.onFindDeviceGAIDSuccess(gaid));
        } catch (Exception e) {
            Tracer.error("FindDeviceGAID", "fetchGAID: " + e);
            main.post(listener::onFindDeviceGAIDFailed);
        }
    }
}
