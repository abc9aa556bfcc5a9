/*
 * Builds the feature map from a JSON object whose keys are the features' KEY numbers as strings,
 * e.g. {"2":{"shouldSuspend":false}}. Each registered class is found by reflection on its public
 * static KEY, created through its no-argument constructor and filled by initFromJSON. With
 * verification on, the authentication entry's password must hash to the stored digest, and that
 * entry is then removed. If the check or the outer parse fails, the map becomes a single suspend
 * feature set to true.
 */
package com.cyratra.android.monitor;

import android.text.TextUtils;

import com.cyratra.androidinternal.monitor.TBSdkFeature;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.SecurityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class MonitorParser {

    private static final String FEATURE_PASSWORD = "376a188105caaa4c302aab507a5f21478ceb1b1758bad13551975121084e6742";
    private static final String TAG = "Parser";
    /**
     * Only classes listed here are parsed. A new feature type must be added here, with a public
     * static int KEY and a no-argument constructor.
     */
    private static final List<Class<? extends TBAbsSdkFeature>> CLASS_LIST = new ArrayList<>();

    static {
        CLASS_LIST.add(TBAuthenticationPlus.class);
        CLASS_LIST.add(TBPlusFeaturesParams.class);
        CLASS_LIST.add(TBSuspendMonitorPlus.class);
    }

    static Map<Integer, TBSdkFeature> parseSdkFeatures(final String features, boolean verifyPassword) {
        Map<Integer, TBSdkFeature> featureMap = new HashMap<>();
        boolean verifyOk = false;
        try {
            final JSONObject json = new JSONObject(features);
            for (Class<? extends TBAbsSdkFeature> featureClass : CLASS_LIST) {
                try {
                    final int key = featureClass.getField("KEY").getInt(null);
                    final JSONObject feature = json.optJSONObject(String.valueOf(key));
                    if (feature != null) {
                        final TBAbsSdkFeature absSdkFeature = featureClass.newInstance();
                        absSdkFeature.initFromJSON(feature);
                        featureMap.put(key, absSdkFeature);
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.toString(), e);
                }
            }
            if (verifyPassword) {
                final TBAuthenticationPlus auth = (TBAuthenticationPlus) featureMap.get(TBAuthenticationPlus.KEY);
                // A missing authentication entry is checked as an empty password.
                final String password = auth != null ? auth.getPassword() : "";
                verifyOk = TextUtils.equals(FEATURE_PASSWORD, SecurityUtils.getSHA256(password).toLowerCase());
                // Removed whatever the outcome, so the password never reaches the in-memory or
                // saved map.
                featureMap.remove(TBAuthenticationPlus.KEY);
            } else {
                verifyOk = true;
            }

        } catch (Exception e) {
            Logger.e(TAG, e.toString(), e);
        }
        if (!verifyOk) {
            featureMap.clear();
            final TBSuspendMonitorPlus tbSuspendMonitorPlus = new TBSuspendMonitorPlus();
            tbSuspendMonitorPlus.setShouldSuspend(true);
            featureMap.put(TBSuspendMonitorPlus.KEY, tbSuspendMonitorPlus);
        }
        return featureMap;
    }

}
