package com.cyratra.android.plus.notifications.push;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.cyratra.android.plus.core.TaboolaSdkPlus;
import com.cyratra.android.plus.notifications.push.models.TBPushRawData;

/**
 * The {@code TBPushManualBiReporting} class provides static methods to manually report
 * specific push notification related events to Taboola's Business Intelligence (BI) system.
 * <p>
 * The push breaking methods in this class require that manual reporting is enabled in the push
 * notifications configuration. If reporting is not possible, the methods will
 * log a message and return {@code false}.
 */
@SuppressWarnings("WeakerAccess")
public class TBPushManualBiReporting {

	/**
	 * Every TBPushRawData and clickUrl method below returns false, and sends nothing, unless a
	 * manager exists and its config allows manual reporting.
	 */
	private static final String TAG = TBPushManualBiReporting.class.getSimpleName();

	public TBPushManualBiReporting() {
	}

	// Push Breaking Analytics

	/**
	 * Reports a push breaking notification pre-render event.
	 * This event signifies that a push notification has been received and is about to be
	 * prepared for rendering to the user.
	 *
	 * @param tbPushRawData  The raw push notification data ({@code TBPushRawData}) representing the pre-rendered
	 *                  push breaking notification.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendPushBreakingPreRenderEvent(TBPushRawData tbPushRawData) {
		TBPushNotificationsAnalyticsManager analyticsManager = getAnalyticsManager();
		if (analyticsManager != null) {
			analyticsManager.sendPushBreakingPreRenderEvent(tbPushRawData);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	/**
	 * Reports a push breaking notification render event.
	 * This event signifies that a push breaking notification has been rendered to the user.
	 *
	 * @param tbPushRawData  The raw push notification data ({@code TBPushRawData}) representing the rendered
	 *                  push breaking notification.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendPushBreakingRenderEvent(TBPushRawData tbPushRawData) {
		TBPushNotificationsAnalyticsManager analyticsManager = getAnalyticsManager();
		if (analyticsManager != null) {
            analyticsManager.sendPushBreakingRenderEvent(tbPushRawData);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	/**
	 * Reports a push breaking notification dismissed event.
	 * This event signifies that the user has dismissed a push breaking notification.
	 *
	 * @param tbPushRawData  The raw push notification data ({@code TBPushRawData}) representing the dismissed
	 *                  push breaking notification.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendPushBreakingDismissedEvent(TBPushRawData tbPushRawData) {
		TBPushNotificationsAnalyticsManager analyticsManager = getAnalyticsManager();
		if (analyticsManager != null) {
            analyticsManager.sendPushBreakingDismissedEvent(tbPushRawData);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	/**
	 * Reports a push breaking notification tap event.
	 * This event signifies that the user has tapped on a push breaking notification.
	 *
	 * @param tbPushRawData  The raw push notification data ({@code TBPushRawData}) representing the tapped
	 *                  push breaking notification.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendTapPushBreakingEvent(TBPushRawData tbPushRawData) {
		TBPushNotificationsAnalyticsManager analyticsManager = getAnalyticsManager();
		if (analyticsManager != null) {
            analyticsManager.sendTapPushBreakingEvent(tbPushRawData);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	/**
	 * Reports a push breaking notification opened successfully event.
	 * This event signifies that the user not only tapped on a push breaking notification but also successfully
	 * landed on the desired content page after the tap.
	 *
	 * @param tbPushRawData  The raw push notification data ({@code TBPushRawData}) representing the
	 *                  push breaking notification that was opened successfully.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendPushBreakingOpenedSuccessfullyEvent(TBPushRawData tbPushRawData) {
		TBPushNotificationsAnalyticsManager analyticsManager = getAnalyticsManager();
		if (analyticsManager != null) {
            analyticsManager.sendPushBreakingOpenedSuccessfullyEvent(tbPushRawData);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	/**
	 * Reports a push breaking notification opened successfully event using a direct click URL.
	 * This event signifies that the user not only tapped on a push breaking notification
	 * but also successfully landed on the desired content page after the tap.
	 * This version provides only the click URL instead of {@code TBPushRawData}.
	 *
     * @param clickUrl The URL that the push notification directed the user to.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendPushBreakingOpenedSuccessfullyEvent(String clickUrl) {
        TBPushNotificationsAnalyticsManager analyticsManager = getAnalyticsManager();
		if (analyticsManager != null) {
            analyticsManager.sendPushBreakingOpenedSuccessfullyEvent(clickUrl);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	/**
	 * Reports a push breaking notification failed to render event.
	 * This event signifies that a push breaking notification failed to be rendered to the user.
	 *
	 * @param tbPushRawData  The raw push notification data ({@code TBPushRawData}) representing the
	 *                  push breaking notification that failed to render.
	 * @param errorMessage The error message detailing why the notification failed to render.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendPushBreakingFailedToRenderEvent(TBPushRawData tbPushRawData, String errorMessage) {
		TBPushNotificationsAnalyticsManager analyticsManager = getAnalyticsManager();
		if (analyticsManager != null) {
            analyticsManager.sendPushBreakingFailedToRenderEvent(tbPushRawData, errorMessage);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	// Remote Message Analytics

	/**
	 * Reports a received remote message event.
	 * This event signifies that a push message has been received by the application, regardless
	 * of whether it's displayed or processed further. It does not depend on the manual reporting flag.
	 *
	 * @param message The {@code RemoteMessage} object representing the received push message.
	 * @return {@code true} if the event was successfully reported; {@code false} otherwise.
	 */
	public static boolean sendRemoteMessageReceivedEvent(RemoteMessage message) {
		// Bypasses the manual-reporting flag and needs only a manager with an analytics manager;
		// it shares the log text with the gated methods, though.
		IPushNotificationsInternal pushManager = getPushNotificationsManager();
		TBPushNotificationsAnalyticsManager analyticsManagerInternal = pushManager != null ? pushManager.getAnalyticsManagerInternal() : null;
		if (analyticsManagerInternal != null) {
			analyticsManagerInternal.sendRemoteMessageReceivedEvent(message);
			return true;
		}
		Log.d(TAG, "Manual reporting is not allowed");
		return false;
	}

	// Private Helper Methods

	/**
	 * Determines if manual reporting is allowed based on the push notifications manager's config.
	 * This method checks if the manager itself is not {@code null}
	 * and if the "manual reporting" flag within its config is enabled.
	 *
	 * @param pushNotificationsInternal The push notifications manager to check.
	 * @return {@code true} if manual reporting is allowed (pushNotificationInternal is not null and its config enables it),
	 * {@code false} otherwise.
	 */
	private static boolean isManualReportingAllowed(IPushNotificationsInternal  pushNotificationsInternal) {
		// If the manager is null, manual reporting cannot be allowed.
		if (pushNotificationsInternal == null) {
			return false;
		}
		// A null config from the manager also counts as not allowed.
		return PushNotificationsUtil.shouldAllowManualReporting(pushNotificationsInternal.getPushNotificationsConfig());
	}


	/**
	 * Retrieves the `TBPushNotificationsAnalyticsManager` instance if manual reporting is allowed.
	 * This method first checks if manual reporting is enabled via `isManualReportingAllowed`.
	 * If allowed, it returns the analytics manager from the push notifications manager; otherwise, it returns `null`.
	 *
	 * @return The `TBPushNotificationsAnalyticsManager` instance if reporting is allowed, or `null` otherwise.
	 */
	private static TBPushNotificationsAnalyticsManager getAnalyticsManager() {
       IPushNotificationsInternal pushNotificationsInternal = getPushNotificationsManager();
		if (!isManualReportingAllowed(pushNotificationsInternal)) {
			return null;
		}
		// May still return null if the manager has no analytics manager; callers then report
		// false.
		return pushNotificationsInternal.getAnalyticsManagerInternal();
	}

	private static IPushNotificationsInternal getPushNotificationsManager() {
		// The cast assumes the public manager is also an IPushNotificationsInternal; a null
		// manager passes through the cast unchanged.
		return (IPushNotificationsInternal) TaboolaSdkPlus.getPushNotificationManager();
	}

}
