/*
 * Receives monitor messages on the given looper. For the feature-set message, it parses the sent
 * string into features keyed by int and hands them to the shared TaboolaApi instance.
 */
package com.cyratra.androidinternal.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.monitor.TBSdkFeature;

class SdkApiMonitorHandler extends Handler {

    public SdkApiMonitorHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        // Message.getData() creates an empty Bundle when none was set, so a missing key yields a
        // null string rather than a crash here.
        Bundle data = msg.getData();
        // Only MSG_GET_FEATURE_SET is handled; all others are ignored.
        if (msg.what == MonitorManager.MSG_GET_FEATURE_SET) {
            try {
                // Retrieving the list of SDK feature sets sent by the monitor
                String testedFeatureSetListString = data.getString("MONITOR_FEATURE_SET_LIST");
                // Null or empty strings are skipped, so setSdkFeatures is not called, and parse
                // failures are swallowed by the catch below.
                if (!TextUtils.isEmpty(testedFeatureSetListString)) {
                    SparseArray<TBSdkFeature> testedFeatureSetList = TBSdkFeature.parseSdkFeatures(testedFeatureSetListString);
                    TaboolaApi.getInstance().setSdkFeatures(testedFeatureSetList);
                }
            } catch (Exception e) {
            }
        }
    }
}
