package com.cyratra.android.plus.notifications.push;

import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.cyratra.android.plus.common.LocalizationStrings;
import com.cyratra.android.plus.core.AbsPushManager;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;

/**
 * Internal Push Api without any state specific logic for the feature.
 * This class will be extended in the feature pushNotification module to implement a state specific logic for the feature.
 */
public abstract class IPushNotificationsInternal extends AbsPushManager {
    // Consts //
    /**
     * string notation for breaking notification type
     */
    public static final String NOTIFICATION_TYPE_BREAKING = "breaking";

    /**
     * string notation for wake notification type
     */
    static final String NOTIFICATION_TYPE_WAKE = "wake";

    /**
     * string notation for newsroom notification type
     */
    static final String NOTIFICATION_TYPE_NEWSROOM = "newsroom";

    /**
     * for broadcast receiver to handle notification data coming from notification service
     */
    static final String NOTIFICATION_RENDER_INTENT_ACTION = "com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_MANUAL_RENDER";

    /**
     * for notification service to add notification data to the intent
     */
    static final String NOTIFICATION_RENDER_INTENT_EXTRA = "com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_MANUAL_RENDER_RAW_DATA";
    /**
     * for broadcast receiver to handle notification data coming from an activation from user
     */
    public static final String NOTIFICATION_MANUAL_CLICK_INTENT_ACTION = "com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_MANUAL_CLICK";

    /**
     * for notification click receiver to add url from notification data to the intent
     * */
    public static final String NOTIFICATION_MANUAL_CLICK_INTENT_EXTRA_URL = "com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_URL";

    /**
     * for notification click receiver to add taboola trc param from notification data to the intent
     */
    public static final String NOTIFICATION_MANUAL_CLICK_INTENT_EXTRA_BRAND = "com.cyratra.android.plus.push_notification.PUSH_NOTIFICATION_BRAND";

    /**
     * api to handle notification content
     * @param notificationObject data that received from beltara
     */
    public abstract void handleNotificationObject(BeltaraNotificationObject notificationObject);

    /**
     * render breaking notification
     * @param breakingNotificationContent parsed notification content
     */
    public abstract void renderBreakingNotification(BreakingNotificationContent breakingNotificationContent);

    /**
     * return true if the device prevents displaying push for our app
     */
    public abstract boolean handleNotificationBlockByUser();

    /**
     * get localization strings
     * @return LocalizationStrings
     */
    public abstract LocalizationStrings getLocalizationStrings();

    /**
     * get push notifications configuration
     * @return PushNotificationsConfig
     */
    public abstract PushNotificationsConfig getPushNotificationsConfig();

    /**
     * force disable push notification
     * @param userId necessary to disable notification
     */
    public abstract void dismissNotification(int userId);

    /**
     * get push notification internal analytics manager
     * @return TBPushNotificationsAnalyticsManager
     */
    public abstract TBPushNotificationsAnalyticsManager getAnalyticsManagerInternal();

    /**
     * callback for getting an initialized instance of PushNotificationsManagerInternal implementation instance
     *
     */
    public interface PushManagerInternalCallback {
        /**
         * Called only with a manager that is non-null and already initialized; see
         * PushBridgeInternal.
         */
        void onManagerRetrieved(IPushNotificationsInternal pushManager);
        /**
         * Receives the failure from the core bridge unchanged.
         */
        void onManagerRetrieveFailed(Throwable throwable);
    }
}
