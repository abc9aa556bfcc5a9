/*
 * Saves the monitor feature map as JSON under one key in its own preferences file. It reads the
 * map back through MonitorParser with the password check off. The authentication entry was already
 * removed by MonitorParser before the map was saved.
 */
package com.cyratra.android.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.cyratra.android.plus.common.AbstractLocalStorage;
import com.cyratra.androidinternal.monitor.TBSdkFeature;
import com.cyratra.androidinternal.utils.Logger;

import java.util.Map;

class MonitorLocalStorage extends AbstractLocalStorage {

    private static final String TAG = MonitorLocalStorage.class.getSimpleName();
    private static final String SHARED_PREFS_FILE_NAME = "monitor_local_storage";
    private static final String SHARED_PREFS_KEY_FEATURES = "tb_features";

    MonitorLocalStorage(Context context) {
        super(context, SHARED_PREFS_FILE_NAME);
    }

    void setSdkFeatures(final Map<Integer, TBSdkFeature> sdkFeatures) {
        // Null or empty input writes null, clearing the entry so that getSdkFeatures later returns
        // null.
        if (sdkFeatures == null || sdkFeatures.isEmpty()) {
            putString(SHARED_PREFS_KEY_FEATURES, null);
        } else {
            try {
                putString(SHARED_PREFS_KEY_FEATURES, blison.toJson(sdkFeatures));
            } catch (final Throwable e) {
                Logger.e(TAG, "setCurrentConfig: error " + e, e);
            }
        }
    }

    Map<Integer, TBSdkFeature> getSdkFeatures() {
        String featuresLS = getString(SHARED_PREFS_KEY_FEATURES);

        if (TextUtils.isEmpty(featuresLS)) {
            return null;
        } else {
            try {
                // Stored text that fails to parse is logged and read as null, the same as nothing
                // stored.
                return MonitorParser.parseSdkFeatures(featuresLS, false);
            } catch (final Throwable e) {
                Logger.e(TAG, "getSdkFeatures fail [" + e.getMessage() + "]", e);
            }
            return null;
        }
    }

}
