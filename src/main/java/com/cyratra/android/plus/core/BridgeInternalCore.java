package com.cyratra.android.plus.core;

/**
 * This class is intended as a proxy to allow modules (pushFeature, taboolaNews, etc.)
 * to access to internal functions in core which are un-supported in the official APIs.
 */
public class BridgeInternalCore {

    private static final String TAG = "BridgeInternalCore";

    /**
     * Call this function to notify the SDK that an empty wake up push was received
     *
     * @param sdkPlusCore SdkPlusCore instance
     */
    public static void onWakePushReceived(SdkPlusCore sdkPlusCore) {
        //  Attempt to start the config jobs
        sdkPlusCore.rescheduleConfigJobIfNeeded();
    }

    /**
     * These static methods hand the TaboolaSdkPlus entry points to modules outside this package.
     */
    public static boolean isFeatureActivated(PlusFeature feature){
        return TaboolaSdkPlus.isFeatureActivated(feature);
    }

    public static void getSdkPlusCoreAsync(final InternalSdkPlusCoreInitCallback callback){
        TaboolaSdkPlus.getSdkPlusCoreAsync(callback);
    }

    public static void getPushNotificationManagerAsync(final PushManagerCallback pushManagerCallback){
        TaboolaSdkPlus.getPushNotificationManagerAsync(pushManagerCallback);
    }
}
