/*
 * Helpers for the push notification flow. An instance wraps local storage and a Context to resolve
 * the notification app name label and icon, each with ordered fallbacks. Static methods gate the
 * feature and manual rendering or reporting from config. They also turn notification objects into
 * breaking, raw-data or wake content, and read fixed keys from custom data maps. The remaining
 * static methods open breaking URLs with analytics, check by reflection that Firebase classes are
 * present, and decide whether notifications can be shown on a channel whose id is derived from the
 * app package name.
 */
package com.cyratra.android.plus.notifications.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.beltara.hoood.util.BeltaraUtils;
import com.cyratra.android.plus.common.ResourcesUtil;
import com.cyratra.android.plus.common.SharedNotificationUtil;
import com.cyratra.android.plus.common.UrlOpenUtil;
import com.cyratra.android.plus.core.BridgeInternalCore;
import com.cyratra.android.plus.core.SdkPlusCore;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;
import com.cyratra.android.plus.notifications.push.models.TBPushRawData;
import com.cyratra.android.plus.notifications.push.models.WakeUpContent;
import com.cyratra.androidinternal.utils.Logger;

import java.util.HashMap;

/*package*/ class PushNotificationsUtil {
    private static final String TAG = PushNotificationsUtil.class.getSimpleName();

    /**
     * Keys looked up in the push custom data map; each getter below passes one of them to
     * getStringFromMap.
     */
    private static final String ACTION = "action";
    private static final String MESSAGE_ID = "messageId";
    private static final String BRAND_NAME = "brandName";
    private static final String TIMESTAMP = "timestamp";

    private final PushNotificationsLocalStorage pushNotificationsLocalStorage;
    private final Context context;

    public PushNotificationsUtil(PushNotificationsLocalStorage pushNotificationsLocalStorage,
                                 Context context) {
        this.pushNotificationsLocalStorage = pushNotificationsLocalStorage;
        this.context = context;
    }

    /*package*/ static boolean shouldUsePushNotificationsFeature(PushNotificationsConfig pushNotificationsConfig, Context context) {
        // Both conditions must hold: the feature flag is on and the config yields a non-empty API
        // key for this context.
        if (!pushNotificationsConfig.isPushNotificationsFeatureEnabled()) {
            Log.v(TAG, "Push notifications are disabled in remote config");
            return false;
        }

        if (TextUtils.isEmpty(pushNotificationsConfig.getApiKey(context))) {
            Log.e(TAG, "Push notifications are enabled in remote config but ApiKey is missing");
            return false;
        }

        Log.v(TAG, "Push notifications are enabled in remote config");
        return true;
    }

    /**
     * Priority is the stored label, then the layout's label, then the app name; for example, with
     * nothing stored and a layout label "News", "News" is returned.
     */
    public String getNotificationAppNameLabel(PushNotificationsConfig.PushNotificationsLayout notificationLayout) {
        String notificationAppNameLabel = pushNotificationsLocalStorage.getNotificationAppNameLabel();
        if (!TextUtils.isEmpty(notificationAppNameLabel)) {
            return notificationAppNameLabel;
        }

        notificationAppNameLabel = notificationLayout.getApplicationNameLabel();
        if (!TextUtils.isEmpty(notificationAppNameLabel)) {
            return notificationAppNameLabel;
        }

        return SharedNotificationUtil.getCurrentApplicationName(context);
    }

    public void setNotificationAppNameLabel(String notificationAppNameLabel) {
        pushNotificationsLocalStorage.setNotificationAppNameLabel(notificationAppNameLabel);
    }

    /**
     * Uses the stored icon only if it still resolves as a valid resource, else falls back to the
     * application's manifest icon.
     */
    public int getNotificationAppIconId() {
        int notificationAppIconId = pushNotificationsLocalStorage.getNotificationAppIconId();
        if (ResourcesUtil.isResourceValid(context, notificationAppIconId)) {
            return notificationAppIconId;
        }

        return context.getApplicationInfo().icon;
    }

    public void setNotificationAppIconId(int notificationAppIconId) {
        // Invalid ids are ignored without error, so storage keeps only ids that were valid when
        // set.
        if (ResourcesUtil.isResourceValid(context, notificationAppIconId)) {
            pushNotificationsLocalStorage.setNotificationAppIconId(notificationAppIconId);
        }
    }

    /*package*/static boolean shouldAllowManualRendering(PushNotificationsConfig pushNotificationsConfig) {
        // A null config counts as disabled here and in shouldAllowManualReporting.
        return pushNotificationsConfig != null && pushNotificationsConfig.isManualRenderingEnabled();
    }
    /*package*/ static boolean shouldAllowManualReporting(PushNotificationsConfig pushNotificationsConfig) {
        return pushNotificationsConfig != null && pushNotificationsConfig.isManualReportingEnabled();
    }
    /*package*/ static void onWakePushReceived(SdkPlusCore SdkPlusCore) {
        BridgeInternalCore.onWakePushReceived(SdkPlusCore);
    }

    /*package*/ static BreakingNotificationContent parseNotificationObjectIntoBreaking(BeltaraNotificationObject notificationObject) {
        String pushTitle = notificationObject.getTitle();
        String pushDescription = notificationObject.getDescription();
        String pushImage = notificationObject.getImage();
        String urlStr = notificationObject.getUrl();
        // The campaign id is always a single space and is not taken from the notification object.
        String campaignId = " ";
        int notificationId = notificationObject.getNotificationId();
        // An id of 0 is treated as missing and replaced by the current time in milliseconds cast
        // to int, which keeps only the low 32 bits and so can be negative.
        if (notificationId == 0) {
            notificationId = (int) System.currentTimeMillis();
        }

        return new BreakingNotificationContent(pushTitle, pushDescription, pushImage, urlStr, campaignId, notificationId);
    }

    /*package*/  static TBPushRawData parseNotificationObjectIntoTBPushRawData(BeltaraNotificationObject notificationObject, HashMap<String, String> customData) {
        String title = notificationObject.getTitle();
        String message = notificationObject.getDescription();
        String image = notificationObject.getImage();
        String clickUrl = notificationObject.getUrl();

        // The custom data map is passed through as given, including null.
        return new TBPushRawData(title, message, image, clickUrl, customData);
    }
    /*package*/  static WakeUpContent parseNotificationObjectIntoWake(String messageId) {
        return new WakeUpContent(messageId);
    }

    /**
     * @param customDataMap A map containing key/value pairs parsed from the Push payload.
     * @param key The specific key to retrieve the value for (e.g., ACTION, MESSAGE_ID).
     * @return The string value associated with the given key, or an empty string if the map is null/empty or the key is not present.
     */
    private static String getStringFromMap(HashMap<String, String> customDataMap, String key) {
        // A null or empty map yields "" for any key, and so does a missing key or a null value.
        String value = (customDataMap != null && !customDataMap.isEmpty()) ? customDataMap.get(key) : null;
        return (value != null) ? value : "";
    }

    /*package*/  static String getActionFromCustomData(HashMap<String, String> customDataMap) {
        return getStringFromMap(customDataMap, ACTION);
    }
    /*package*/  static String getMessageIdFromCustomData(HashMap<String, String> customDataMap) {
        return getStringFromMap(customDataMap, MESSAGE_ID);
    }
    /*package*/  static String getBrandNameFromCustomData(HashMap<String, String> customDataMap) {
        return getStringFromMap(customDataMap, BRAND_NAME);
    }
    /*package*/  static String getTimestampFromCustomData(HashMap<String, String> customDataMap) {
        return getStringFromMap(customDataMap, TIMESTAMP);
    }
    public static void openBreakingUrl(TBPushNotificationsAnalyticsManager tbPushNotificationsAnalyticsManager, BreakingNotificationContent breakingNotificationContent, Context context, String url) {
        Log.i(TAG, "openBreakingUrl: trying to open breaking url and report event ");
        // The opened event is sent only when the URL opener reports success; a failed open sends
        // nothing.
        if (UrlOpenUtil.openUrlInTabsOrBrowser(context, url)) {
            tbPushNotificationsAnalyticsManager.sendPushBreakingOpenedSuccessfullyEvent(breakingNotificationContent);
        }
    }

	public static boolean isFirebasePresent() {
		// All three classes must load; the first one missing throws and makes the result false.
		try {
			// Check major Firebase classes we depend on
			Class.forName("com.google.firebase.FirebaseApp");
			Class.forName("com.google.firebase.messaging.FirebaseMessaging");
			Class.forName("com.google.firebase.messaging.RemoteMessage");

			// If all found - Firebase is present
			return true;
		} catch (ClassNotFoundException e) {
			Logger.e(TAG, "Firebase class is missing " + e);
			return false;
		}
	}

	public static boolean canShowNotificationsInPushSDK(Context context) {
		if (context == null) {
			Logger.e(TAG, "canShowNotifications() called, but context is null!: ");
			return false;
		}
		// The channel id is the app package name plus a fixed suffix, so it is never empty here.
		String channelId = BeltaraUtils.getAppPackageName(context) + ".beltara.notification.channel.id";
		boolean isChannelEnabled = isNotificationChannelEnabled(context, channelId);
		// Both the channel and the app-wide setting must allow notifications; below API 26 the
		// channel check itself is the app-wide setting, so that setting is read twice.
		return isChannelEnabled && areNotificationsEnabled(context);

	}

	/**
	 * Checks if a notification channel is enabled for the given context and channel ID.
	 * This function checks if the notification channel exists and its importance level.
	 * If no channel exists, it is considered enabled. If the importance is set to zero, it is disabled.
	 * Below Android O, the app-wide notification setting is used instead.
	 *
	 * @param context   The application context to access system services.
	 * @param channelId The ID of the notification channel to check.
	 * @return {@code true} if the notification channel is enabled, {@code false} otherwise.
	 */
	private static boolean isNotificationChannelEnabled(Context context, String channelId) {
		// Notification channels exist only from API 26, so older devices use the app-wide switch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			if (!TextUtils.isEmpty(channelId)) {
				NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
				// A channel that does not exist counts as enabled.
				if (channel == null) {
					Logger.d(TAG, "channel is null ");
					return true;
				}
				Logger.d(TAG, "channel.getImportance() != 0 " + (channel.getImportance() != 0));
				// Importance 0 is IMPORTANCE_NONE, which means the user has blocked the channel.
				return channel.getImportance() != 0;
			}

			// Reached only for an empty channel id, which is treated as disabled.
			return false;
		} else {
			return areNotificationsEnabled(context);
		}
	}


	private static boolean areNotificationsEnabled(Context context) {
		Logger.d(TAG, "areNotificationsEnabled: " + NotificationManagerCompat.from(context).areNotificationsEnabled());
		// The value logged above and the value returned come from two separate queries.
		return NotificationManagerCompat.from(context).areNotificationsEnabled();
	}
}
