/*
 * Recognizes notification click intents by their action string and hands them to the push
 * notifications state helper, reporting whether the intent was consumed.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.android.plus.notifications.push.PushNotificationsStateHelper;

public class NotificationClickIntentHandler {
    private static final String TAG = NotificationClickIntentHandler.class.getSimpleName();

    /**
     * Returns true only when a non-null intent carries the click action; null intents and intents
     * with another or missing action return false.
     */
    public static boolean handleNotificationIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }

        if (shouldHandle(intent)) {
            Log.d(TAG, "Handling notification intent");
            PushNotificationsStateHelper.handleIntent(context, intent);
            return true;
        }

        return false;
    }

    private static boolean shouldHandle(Intent intent) {
        final String action = intent.getAction();

        if (action == null) {
            return false;
        }

        return action.equals("com.cyratra.android.plus.notification.NOTIFICATION_CLICK_EVENT");
    }
}
