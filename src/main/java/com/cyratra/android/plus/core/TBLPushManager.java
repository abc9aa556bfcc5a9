package com.cyratra.android.plus.core;

import com.google.firebase.messaging.RemoteMessage;
import com.beltara.hoood.BeltaraHoood;
import com.cyratra.androidinternal.utils.Logger;

import java.util.Map;

/**
 * Manages push subscriptions, new push events, and other Push related features
 */
public abstract class TBLPushManager implements IFeatureModule {

    private static final String TAG = TBLPushManager.class.getSimpleName();

    /**
     * set the app icon that will be display in the notification
     * @param notificationAppIconId
     * This API should be invoked only if you want to use different icon than your app icon
     */
    public abstract TBLPushManager setNotificationAppIconId(int notificationAppIconId);


    /**
     * set the app name that will be display in the notification
     * @param appAlias
     * This API should be invoked only if you want to use different Name than the your app name
     */
    public abstract TBLPushManager setNotificationAppNameLabel(String appAlias);

    /**
     * Removes the last clicked notification (if exists)
     */
    public abstract void dismissLastClickedNotification();

    /**
     * Hands a received push message to the push notification manager.
     */
    @SuppressWarnings("unused")
    public static void handleTaboolaPush(RemoteMessage message) {
        Logger.d(TAG, "handleTaboolaPush() called");

        // The manager may not exist yet, so the message is handled when it is retrieved; on
        // failure the push is only logged.
        BridgeInternalCore.getPushNotificationManagerAsync(new PushManagerCallback() {
            @Override
            public void onManagerRetrieved(AbsPushManager pushManager) {
                pushManager.handleTaboolaPushInternal(message);
            }

            @Override
            public void onManagerRetrieveFailed(Throwable e) {
                Logger.e(TAG, e.toString(), e);
            }
        });
    }


    /**
     * Passes a new Firebase token to the push notification manager.
     */
    @SuppressWarnings("unused")
    public static void onNewFirebaseToken(final String token) {
        Logger.d(TAG, "onNewFirebaseToken() called with: token = [" + token + "]");

        // Synchronous, unlike handleTaboolaPush: it assumes the core provider and its push manager
        // already exist.
        TaboolaSdkPlus.getCoreProvider().getPushNotificationsManager().onNewFirebaseTokenInternal(token);
    }

    /**
     * Returns false for null messages or ones with no data before asking the Beltara SDK.
     */
    @SuppressWarnings("unused")
    public static boolean isTaboolaMessage(RemoteMessage remoteMessage) {
        // a null message or one without data is never ours
        if(remoteMessage == null || remoteMessage.getData().isEmpty())
        {
            return false;
        }
         return  BeltaraHoood.getInstance().isBeltaraMessage(remoteMessage);
    }

    public abstract void setNotificationsDelivery(boolean value);

    /**
     * Send user tracking data
     * @param userTrackingData map of key value pairs
     */
    public abstract void sendUserTrackingData(Map<String, Object> userTrackingData);

    /**
     * Removes user tracking data
     * @param key specific user tracking key
     */
    public abstract void removeUserTrackingDataKey(String key);
}
