/*
 * Receives replies from the monitor on the main looper. For a feature-set reply it parses the
 * features text with password verification on. It hands the resulting map to MonitorHelper, which
 * keeps it and saves it to local storage. Other message codes fall through and are ignored.
 */
package com.cyratra.android.monitor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.monitor.TBSdkFeature;

import java.util.Map;

class MonitorHandler extends Handler {

    private static final String TAG = "MonitorHandler";
    private final MonitorHelper monitorHelper;

    MonitorHandler(MonitorHelper monitorHelper) {
        super(Looper.getMainLooper());
        this.monitorHelper = monitorHelper;
    }

    @Override
    public void handleMessage(Message msg) {
        final Bundle bundle = msg.getData();
        switch (msg.what) {
            // feature set reply from the monitor
            case MonitorManager.MSG_GET_FEATURE_SET: {
                try {
                    final String features = bundle.getString("MONITOR_FEATURE_SET_LIST");
                    // An empty or missing list leaves the current features unchanged, and parse
                    // failures are logged so the handler keeps running.
                    if (!TextUtils.isEmpty(features)) {
                        Map<Integer, TBSdkFeature> sdkFeatures = MonitorParser.parseSdkFeatures(features, true);
                        monitorHelper.setSdkFeatures(sdkFeatures, true);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "error while try to parse sdk features", e);
                }
                break;
            }
        }
    }
}
