/*
 * Connects the SDK to an installed monitor app and exposes the feature map it sends. When the
 * monitor is installed, the constructor first loads the last saved features. It then binds the
 * service and requests the feature set with a MonitorHandler, whose reply replaces the map. The
 * getters read features through getFeature and apply overrides only while isSdkMonitorEnabled
 * holds. sdkFeatures is written by the constructor and by the main-thread handler and read by the
 * getters, with no locking.
 */
package com.cyratra.android.monitor;

import android.content.Context;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.core.util.Pair;

import com.cyratra.android.plus.core.SdkPlusPublisherInfo;
import com.cyratra.androidinternal.MonitorManager;
import com.cyratra.androidinternal.monitor.TBSdkFeature;
import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.MonitorUtils;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;

import java.util.Map;

public class MonitorHelper {

    private static final String TAG = MonitorHelper.class.getSimpleName();
    /**
     * Null until features load, and replaced wholesale by setSdkFeatures.
     */
    private Map<Integer, TBSdkFeature> sdkFeatures;
    /**
     * Stays null when the monitor is not installed or setup threw, which is why sendNetworkCall
     * checks it.
     */
    private MonitorManager monitorManager;
    private MonitorLocalStorage monitorLocalStorage;

    public MonitorHelper(final Context context) {
        // Any setup exception is swallowed, leaving whatever fields were set before it. With no
        // features loaded, isSdkMonitorEnabled is false.
        try {
            monitorLocalStorage = new MonitorLocalStorage(context);
            if (MonitorUtils.isSdkMonitorInstalled(context)) {
                Logger.setSdkMonitorLevelActive();
                // The saved features are set without being saved again, so the getters have values
                // before the monitor's reply arrives.
                setSdkFeatures(monitorLocalStorage.getSdkFeatures(), false);
                monitorManager = MonitorManager.getInstance(SdkDetailsHelper.getApplicationName(context));
                monitorManager.bindService(context);
                Logger.setSdkMonitorManager(monitorManager);

                // The handler runs on the main looper, so the reply updates sdkFeatures on that
                // thread.
                Messenger messenger = new Messenger(new MonitorHandler(this));
                monitorManager.sendGetFeatureSet(messenger, null);
            }
        } catch (Exception ignored) {
        }

    }
    //----------------------------------- Monitor -> Plus -----------------------------------//

    public boolean shouldInitFromMonitor(final Context context) {
        boolean result = false;
        try {
            // Both checks are required: the app must be installed and the current features must
            // not suspend the monitor.
            if (MonitorUtils.isSdkMonitorInstalled(context) && isSdkMonitorEnabled()) {
                result = true;
            }
        } catch (Exception e) {
            Logger.d(TAG, "shouldInitFromMonitor fail " + e);
        }

        return result;
    }

    public Pair<String, String> getInitParamsFromMonitor(SdkPlusPublisherInfo publisherInfo) {
        TBPlusFeaturesParams plusFeaturesParams = getFeature(TBPlusFeaturesParams.KEY);

        String publisherName = publisherInfo.getPublisherName();
        String configId = publisherInfo.getConfigId();

        if (plusFeaturesParams != null && isSdkMonitorEnabled()) {
            String monitorPublisherName = plusFeaturesParams.getPublisherName();
            String monitorConfigId = plusFeaturesParams.getConfigId();

            // Each value is overridden separately. For example, a monitor pub_id of "x" with an
            // empty config_id yields ("x", the publisher's own config id).
            publisherName = TextUtils.isEmpty(monitorPublisherName) ? publisherName : monitorPublisherName;
            configId = TextUtils.isEmpty(monitorConfigId) ? configId : monitorConfigId;
        }

        return new Pair<>(publisherName, configId);
    }

    public String getOverrideConfigResponse() {
        String overrideConfigResponse = null;

        TBPlusFeaturesParams plusFeaturesParams = getFeature(TBPlusFeaturesParams.KEY);

        if (plusFeaturesParams != null && isSdkMonitorEnabled()) {
            overrideConfigResponse = plusFeaturesParams.getOverrideConfig();
        }

        return overrideConfigResponse;
    }

    /**
     * Returns null when there is no params feature or the monitor is disabled. Either URL can be
     * an empty string, because the values come from optString.
     */
    public Pair<String, String> getConfigUrlsFromMonitor() {
        Pair<String, String> result = null;

        TBPlusFeaturesParams plusFeaturesParams = getFeature(TBPlusFeaturesParams.KEY);

        if (plusFeaturesParams != null && isSdkMonitorEnabled()) {
            final String configUrl = plusFeaturesParams.getConfigUrl();
            final String langConfigUrl = plusFeaturesParams.getLangUrl();
            result = new Pair<>(configUrl, langConfigUrl);
        }

        return result;
    }

    public boolean shouldOverrideConfigUrls() {
        boolean result = false;
        final Pair<String, String> configFromMonitor = getConfigUrlsFromMonitor();

        // Both URLs must be non-empty; a single empty URL means no override.
        if (configFromMonitor != null && !TextUtils.isEmpty(configFromMonitor.first) && !TextUtils.isEmpty(configFromMonitor.second)) {
            result = true;
        }

        return result;
    }

    public void sendNetworkCall(final long timestamp, final String networkCallJson) {
        if (monitorManager != null && isSdkMonitorEnabled()) {
            monitorManager.sendNetworkCall(timestamp, networkCallJson);
        }
    }


    //----------------------------------- Helpers -----------------------------------//

    void setSdkFeatures(final Map<Integer, TBSdkFeature> sdkFeatures, final boolean save) {
        // Called with save false for the cached copy and with true for a monitor reply, so only
        // fresh replies are written back.
        this.sdkFeatures = sdkFeatures;

        if (save) {
            monitorLocalStorage.setSdkFeatures(sdkFeatures);
        }
    }

    /**
     * The subclass is chosen by the caller's assignment and the cast is unchecked, so the key must
     * map to the subclass the caller expects.
     */
    private <T extends TBSdkFeature> T getFeature(Integer type) {
        if (sdkFeatures == null || sdkFeatures.size() == 0) {
            return null;
        }

        T feature = (T) sdkFeatures.get(type);

        if (feature != null) {
            return feature;
        }

        return null;
    }

    public boolean isSdkMonitorEnabled() {
        TBSuspendMonitorPlus monitorPlus = getFeature(TBSuspendMonitorPlus.KEY);
        // No features or no suspend entry means the monitor counts as disabled. A failed password
        // check in MonitorParser yields only a suspending entry, which disables it too.
        return monitorPlus != null && !monitorPlus.isShouldSuspend();
    }

}
