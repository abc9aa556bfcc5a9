/*
 * Handles intents fired by push breaking notification actions. handleIntent first fetches the
 * internal push manager asynchronously, then handleRequest dispatches on an integer request code
 * from the intent extras: a dismissal sends a dismissed analytics event, and a click goes to
 * handlePushBreakingItemClick. A click needs network. It collapses the status bar, fires a
 * background GET to the content URL, sends tap analytics, records the notification id and asks the
 * manager to dismiss the notification. The last clicked id and click time are static, so they are
 * shared by all callers for the life of the process.
 */
package com.cyratra.android.plus.notifications.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.cyratra.android.plus.common.ConditionCheckUtil;
import com.cyratra.android.plus.notifications.push.models.BreakingNotificationContent;
import com.cyratra.androidinternal.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("WeakerAccess")
public class PushNotificationsStateHelper {

	private static final String TAG = PushNotificationsStateHelper.class.getSimpleName();

	/**
	 * -1 means no click has been recorded yet; it is overwritten by each handled click that has
	 * content, and by the setter.
	 */
	private static int lastClickedNotificationId = -1;

	private static final long NOTIFICATION_CLICK_DELAY = 3000;

	/**
	 * Written at the end of each click that passes the network check, whether or not the content
	 * was present.
	 */
	private static long lastNotificationClickTime;

	/**
	 * Extra holding the request code; a missing extra reads as -1, which falls to the default
	 * branch and is only logged.
	 */
	private static final String INTENT_KEY_REQUEST_CODE = "intent_key_request_code";

	/**
	 * Shared executor with a bounded thread pool for click tracking requests.
	 */
	private static final ExecutorService httpExecutor =
			Executors.newFixedThreadPool(2);

	/** Public entry point; retrieves the push manager and handles the intent. */
	public static void handleIntent(final Context context, final Intent intent) {
		// Intents without extras are dropped here, before any manager lookup.
		if (intent == null || intent.getExtras() == null) return;

		// The request is handled only inside the callback, so it may run after handleIntent has
		// returned.
		PushBridgeInternal.getPushNotificationManagerAsync(new IPushNotificationsInternal.PushManagerInternalCallback() {
			@Override
			public void onManagerRetrieved(IPushNotificationsInternal internalManager) {
				handleRequest(context, intent, internalManager,
						internalManager.getAnalyticsManagerInternal());
			}

			@Override
			public void onManagerRetrieveFailed(Throwable throwable) {
				// On failure the intent is not retried or queued; it is only logged.
				Logger.e(TAG, "onReceive: failed to handle request : getPushNotificationManagerAsync failed : " + throwable.getMessage());
			}
		});
	}

	/** Handles the request by its request code. */
	public static void handleRequest(Context context, Intent intent,
									 IPushNotificationsInternal pushNotificationsInternal,
									 TBPushNotificationsAnalyticsManager analyticsManager) {
		int requestCode = intent.getIntExtra(INTENT_KEY_REQUEST_CODE, -1);

		switch (requestCode) {
			case TBPushNotificationRenderer.PUSH_BREAKING_REQUEST_CODE_DISMISSED: // notification dismissed
				// Uses the same extra key as the click path; null content skips the dismissed
				// event but still logs the dismissal.
				BreakingNotificationContent dismissedContent =
						intent.getParcelableExtra("com.cyratra.android.plus.notification.NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT");
				if (dismissedContent != null) {
					analyticsManager.sendPushBreakingDismissedEvent(dismissedContent);
				}
				Log.d(TAG, "onReceive: push notification dismissed");
				break;

			case TBPushNotificationRenderer.PUSH_BREAKING_REQUEST_CODE_DEFAULT_NOTIFICATION_CLICK: // notification clicked
				Log.d(TAG, "onReceive: push notification clicked");
				handlePushBreakingItemClick(context, intent, pushNotificationsInternal, analyticsManager);
				break;

			default:
				Log.e(TAG, "onReceive: Illegal request code: " + requestCode);
				break;
		}
	}

	/** Handles a click on a breaking push item. */
	public static void handlePushBreakingItemClick(Context context, Intent intent,
												   IPushNotificationsInternal pushNotificationsInternal,
												   TBPushNotificationsAnalyticsManager analyticsManager) {
		Log.v(TAG, "onReceive: push item clicked");

		// Checked first, so an offline tap only shows the localized toast and leaves the
		// notification, the last clicked id and the click time unchanged.
		if (!ConditionCheckUtil.isNetworkAvailable(context)) {
			Toast.makeText(context, pushNotificationsInternal.getLocalizationStrings().getNoNetworkConnection(), Toast.LENGTH_LONG).show();
			return;
		}

		collapseStatusBar(context);
		BreakingNotificationContent breakingNotificationContent =
				intent.getParcelableExtra("com.cyratra.android.plus.notification.NOTIFICATION_INTENT_EXTRA_KEY_PUSH_CONTENT");

		if (breakingNotificationContent != null) {
			// notifyClick returns at once; the GET runs later on the shared pool, so analytics and
			// dismissal do not wait for it.
			notifyClick(breakingNotificationContent.getUrl());
			analyticsManager.sendTapPushBreakingEvent(breakingNotificationContent);
			// Stored statically so other code can read it through getLastClickedNotificationId
			// after the notification is gone.
			lastClickedNotificationId = breakingNotificationContent.getId();
			pushNotificationsInternal.dismissNotification(breakingNotificationContent.getId());
		} else {
			Log.e(TAG, "Notification click content is null");
		}

		lastNotificationClickTime = System.currentTimeMillis();
	}

	/** Collapses the status bar (only below Android 12). */
	public static void collapseStatusBar(Context context) {
		Log.d(TAG, "collapseStatusBar: ");
		// The close-dialogs broadcast is only sent below API 31; on Android 12 and later the
		// platform restricts it, so nothing happens there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			Intent closeIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			context.sendBroadcast(closeIntent);
		}

	}

	/** Getter for last clicked notification ID. */
	public static int getLastClickedNotificationId() {
		return lastClickedNotificationId;
	}

	/** Setter for last clicked notification ID. */
	public static void setLastClickedNotificationId(int id) {
		lastClickedNotificationId = id;
	}

	/** Sends a GET request to the clicked URL on the shared executor. */
	private static void notifyClick(final String url) {
		// Null, empty and whitespace-only URLs are skipped without touching the executor.
		if (url == null || url.trim().isEmpty()) {
			Log.d("TAG", "notifyClick: URL is null or empty");
			return;
		}

		// With two threads, a third concurrent click queues until a worker frees up.
		httpExecutor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("GET");
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);

					// getResponseCode sends the request and waits, bounded by the 5000 ms connect
					// and read timeouts; the body is never read.
					int code = conn.getResponseCode();

					Log.d(TAG, "URL triggered: " + url + ", response code: " + code);
				} catch (Exception e) {
					// Any failure, including a malformed URL, is only logged, with no retry.
					Log.e(TAG, "Error triggering URL: " + url + ", " + e.getMessage());
				} finally {
					// Runs on success and failure so the connection is always released once it was
					// opened.
					if (conn != null) conn.disconnect();
				}
			}
		});
	}

}
