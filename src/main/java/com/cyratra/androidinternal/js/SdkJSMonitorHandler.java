/*
 * Receives messages from the SDK monitor: a feature-set message carries a string list in its
 * bundle, which is parsed into features keyed by int and stored on the TaboolaJs singleton. Other
 * message codes are ignored.
 */
package com.cyratra.androidinternal.js;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.monitor.TBSdkFeature;

class SdkJSMonitorHandler extends Handler {

    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        switch (msg.what) {
            // Feature set list delivered by the SDK monitor
            case  MonitorManager.MSG_GET_FEATURE_SET:
                // Any parse failure is swallowed, so earlier features stay in place.
                try {
                    String features = bundle.getString("MONITOR_FEATURE_SET_LIST");
                    // A missing or empty list skips parsing and changes nothing.
                    if (!TextUtils.isEmpty(features)) {
                        SparseArray<TBSdkFeature> featureSet = TBSdkFeature.parseSdkFeatures(features);
                        TaboolaJs.getInstance().setSdkFeatures(featureSet);
                    }
                } catch (Exception ignore) {}
                break;
        }
    }
}
