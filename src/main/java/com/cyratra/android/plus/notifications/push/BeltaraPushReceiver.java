/*
 * Handles events from the Beltara notification receiver base class. A received notification object
 * is handed to handleNotificationObject of the internal push manager. The manager is fetched
 * asynchronously through PushBridgeInternal, so handling happens in a callback and not within the
 * receiver method. If the manager can't be retrieved, the error is logged with its stack trace and
 * the notification is not processed any further.
 */
package com.cyratra.android.plus.notifications.push;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.beltara.hoood.push.notifications.BeltaraNotificationObject;
import com.beltara.hoood.push.notifications.BeltaraNotificationReceiver;
import com.cyratra.androidinternal.utils.Logger;

import java.util.ArrayList;

/**
 * Bridges Beltara push events into the push manager. Only received notifications are acted on;
 * every other event is just logged.
 */
public class BeltaraPushReceiver extends BeltaraNotificationReceiver {

    private static final String TAG = "BeltaraPushReceiver";

    @Override
    public void beltaraNotificationCustomAction(String s, Context context) {
        Log.d(TAG, "NotificationCustomAction() called");
    }

    @Override
    public void beltaraNotificationReceived(final BeltaraNotificationObject beltaraNotificationObject, Context context) {
        Logger.d(TAG, "NotificationReceived() called");
        // The notification parameter is final so the anonymous callback can capture it and use it
        // later. PushBridgeInternal reports failure with an IllegalStateException when the manager
        // is null or not yet initialized, and that failure only reaches the log below.
        PushBridgeInternal.getPushNotificationManagerAsync(new IPushNotificationsInternal.PushManagerInternalCallback() {
            @Override
            public void onManagerRetrieved(IPushNotificationsInternal pushManager) {
                pushManager.handleNotificationObject(beltaraNotificationObject);
            }

            @Override
            public void onManagerRetrieveFailed(Throwable throwable) {
                Log.e(TAG, "NotificationReceived: onManagerRetrieveFailed: " + throwable.getMessage(), throwable);
            }
        });
    }

    @Override
    public void beltaraNewToken(String s, Context context) {
        // The new token is only written to the debug log. This method does not store it or forward
        // it anywhere.
        Logger.d(TAG, "NewToken() called " + s);
    }

    @Override
    public void beltaraNotificationUser(RemoteMessage remoteMessage, Context context) {
        Logger.d(TAG, "NotificationUser() called");
    }

    @Override
    public void beltaraNotificationClick(BeltaraNotificationObject beltaraNotificationObject, int i, Context context) {
        Log.d(TAG, "NotificationClick() called");
    }

    @Override
    public void beltaraNotificationActionButtons(String s, Context context) {
        Log.d(TAG, "NotificationActionButtons() called with: s = [" + s + "]");
    }

    @Override
    public void beltaraNotificationDismissed(Context context) {
        Log.d(TAG, "NotificationDismissed() called");
    }

    @Override
    public void beltaraNotificationMultiMessageReceived(ArrayList<BeltaraNotificationObject> arrayList, Context context) {
        Log.d(TAG, "NotificationMultiMessageReceived() called");
    }
}
