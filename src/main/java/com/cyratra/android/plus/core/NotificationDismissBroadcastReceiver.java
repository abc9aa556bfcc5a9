/*
 * Broadcast receiver that forwards notification dismiss intents to the push notifications state
 * helper and ignores any other broadcast.
 */
package com.cyratra.android.plus.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cyratra.android.plus.notifications.push.PushNotificationsStateHelper;

public class NotificationDismissBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = NotificationDismissBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (shouldHandle(intent)) {
            Log.d(TAG, "Handling push dismiss intent");
            PushNotificationsStateHelper.handleIntent(context, intent);
        }
    }

    /**
     * Only an exact match on the dismiss action passes; an intent without an action is ignored.
     */
    private boolean shouldHandle(Intent intent) {
        final String action = intent.getAction();

        if (action == null) {
            return false;
        }

        return action.equals("com.cyratra.android.plus.notification.NOTIFICATION_DISMISS_EVENT");
    }
}
