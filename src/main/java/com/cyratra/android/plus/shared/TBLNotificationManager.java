/*
 * Offers static entry points that app code calls when handling notification taps, dismissals and
 * the delivery setting. Click intents count only when their action is
 * NOTIFICATION_CLICK_INTENT_ACTION, their extras are non-null and notification_type is "breaking".
 * The work is then handed to the push manager, which BridgeInternalCore supplies asynchronously.
 * Results come back through callbacks, not return values. Whenever the manager is null or cannot
 * be fetched, the method only logs.
 */
package com.cyratra.android.plus.shared;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.cyratra.android.plus.common.ISdkPlusCore;
import com.cyratra.android.plus.core.AbsPushManager;
import com.cyratra.android.plus.core.BridgeInternalCore;
import com.cyratra.android.plus.core.PushManagerCallback;
import com.cyratra.android.plus.notifications.push.OnClickUrlReceivedListener;
import com.cyratra.androidinternal.utils.Logger;

@SuppressWarnings("WeakerAccess")
public class TBLNotificationManager {

    /**
     * Extras key that holds the notification type. Only the value "breaking" is acted on here.
     */
    public static final String NOTIFICATION_TYPE = "notification_type";
    public static final String NOTIFICATION_CLICK_INTENT_ACTION = "com.cyratra.android.plus.notification.NOTIFICATION_CLICK_EVENT";
    public static final String NOTIFICATION_DISMISS_INTENT_ACTION = "com.cyratra.android.plus.notification.NOTIFICATION_DISMISS_EVENT";

    private static final String TAG = TBLNotificationManager.class.getSimpleName();

    /**
     * Delivers the click URL through the listener, possibly after this method returns. Example: an
     * intent with the click action and extras {notification_type: "breaking"} reaches
     * getPushItemClickUrl. With "promo" it only writes a debug log. With the key missing or empty
     * it returns silently. A null callback is logged and never called.
     */
    public static void getClickUrl(Intent intent, OnClickUrlReceivedListener clickUrlReceivedCallback) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction() != null && intent.getAction().equals(NOTIFICATION_CLICK_INTENT_ACTION)
                    && bundle != null) {
                Log.d(TAG, "getClickUrl() called with: intent = [" + intent + "]");
                String notificationsType = bundle.getString(NOTIFICATION_TYPE);
                if (!TextUtils.isEmpty(notificationsType)) {
                    if ("breaking".equals(notificationsType)) {
                        //on click notification's item
                        if (clickUrlReceivedCallback != null) {
                            getPushItemClickUrl(bundle, clickUrlReceivedCallback);
                        } else {
                            Log.d(TAG, "getClickUrl: callback cannot be null");
                        }
                    } else {
                        Log.d(TAG, "getClickUrl: notificationsType not found");
                    }
                }
            }
        }

    }

    /**
     * Uses the same filter as getClickUrl, but asks the push manager to handle the click itself
     * with the activity context, instead of returning the URL.
     */
    @Deprecated
    public static void handleClick(Intent intent, Context activityContext) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (intent.getAction() != null && intent.getAction().equals(NOTIFICATION_CLICK_INTENT_ACTION)
                    && bundle != null) {
                Log.d(TAG, "handleClick() called with: intent = [" + intent + "], activityContext = [" + activityContext + "]");
                // In debug mode, dumps every extra and prints "NULL" for null values, to help when
                // checking what a notification carried.
                if (ISdkPlusCore.isDebug()) {
                    for (String key : bundle.keySet()) {
                        Logger.i(TAG, key + " : " + (bundle.get(key) != null ? bundle.get(key) : "NULL"));
                    }
                }
                String notificationsType = bundle.getString(NOTIFICATION_TYPE);
                if (!TextUtils.isEmpty(notificationsType)) {
                    if ("breaking".equals(notificationsType)) {
                        //on click notification's item
                        handlePushItem(bundle, activityContext);
                    } else {
                        Log.d(TAG, "handleClick: notificationsType not found");
                    }
                }
            }
        }
    }

    /**
     * Applies no action or type check and passes all extras straight to the manager. The intent
     * must not be null, because getExtras is called on it inside the callback.
     */
    public static void openClickUrl(Intent intent, Context activityContext) {
        BridgeInternalCore.getPushNotificationManagerAsync(new PushManagerCallback() {
            @Override
            public void onManagerRetrieved(AbsPushManager pushManager) {
                if (pushManager != null) {
                    pushManager.openClickUrl(intent.getExtras(), activityContext);
                } else {
                    Logger.e(TAG, "handleClick: failed to handle request : getPushNotificationManagerAsync failed");
                }
            }

            @Override
            public void onManagerRetrieveFailed(Throwable throwable) {
                Logger.e(TAG, "handleClick: failed to handle request : getPushNotificationManagerAsync failed : " + throwable.getMessage());
            }
        });
    }

    /**
     * The listener is called only when a manager is obtained. If retrieval fails, the caller is
     * never notified.
     */
    private static void getPushItemClickUrl(Bundle extras, OnClickUrlReceivedListener clickUrlReceivedCallback) {
        BridgeInternalCore.getPushNotificationManagerAsync(new PushManagerCallback() {
            @Override
            public void onManagerRetrieved(AbsPushManager pushManager) {
                if (pushManager != null) {
                    // Whatever getClickUrl returns, including a possible null, goes to the
                    // listener unchanged.
                    String clickUrl = pushManager.getClickUrl(extras);
                    clickUrlReceivedCallback.onClickUrlReceived(clickUrl);
                } else {
                    Logger.e(TAG, "getPushItemClickUrl: failed to handle request : getPushNotificationManagerAsync failed");
                }
            }

            @Override
            public void onManagerRetrieveFailed(Throwable throwable) {
                Logger.e(TAG, "getPushItemClickUrl: failed to handle request : getPushNotificationManagerAsync failed : " + throwable.getMessage());
            }
        });
    }

    /**
     * Private path behind handleClick. The extras and context are captured and used later, when
     * the manager arrives.
     */
    private static void handlePushItem(Bundle extras, Context activityContext) {
        BridgeInternalCore.getPushNotificationManagerAsync(new PushManagerCallback() {
            @Override
            public void onManagerRetrieved(AbsPushManager pushManager) {
                if (pushManager != null) {
                    pushManager.handleClick(extras, activityContext);
                } else {
                    Logger.e(TAG, "handleClick: failed to handle request : getPushNotificationManagerAsync failed");
                }
            }

            @Override
            public void onManagerRetrieveFailed(Throwable throwable) {
                Logger.e(TAG, "handleClick: failed to handle request : getPushNotificationManagerAsync failed : " + throwable.getMessage());
            }
        });
    }

    /**
     * Forwards the request with no arguments. The manager alone decides which notification was
     * last clicked.
     */
    public static void dismissLastClickedNotification() {
        BridgeInternalCore.getPushNotificationManagerAsync(new PushManagerCallback() {
            @Override
            public void onManagerRetrieved(AbsPushManager pushManager) {
                if (pushManager != null) {
                    pushManager.dismissLastClickedNotification();
                } else {
                    Logger.e(TAG, "dismissLastClickedNotification: failed to dismiss");
                }
            }

            @Override
            public void onManagerRetrieveFailed(Throwable throwable) {
                Logger.e(TAG, "dismissLastClickedNotification: failed to dismiss: " + throwable.getMessage());
            }
        });
    }

    /**
     * The flag is applied only if a manager is obtained. Otherwise the change is lost and only
     * logged.
     */
    public static void setNotificationsDelivery(boolean isEnabled) {
        BridgeInternalCore.getPushNotificationManagerAsync(new PushManagerCallback() {
            @Override
            public void onManagerRetrieved(AbsPushManager pushManager) {
                if (pushManager != null) {
                    pushManager.setNotificationsDelivery(isEnabled);
                } else {
                    Logger.e(TAG, "setNotificationsDelivery: failed to set notification delivery");
                }
            }

            @Override
            public void onManagerRetrieveFailed(Throwable throwable) {
                Logger.e(TAG, "setNotificationsDelivery: failed to set notification delivery: " + throwable.getMessage());
            }
        });
    }
}
