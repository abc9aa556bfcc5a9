// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging, not served here): a started service whose
// intent's string extras arrive as one RemoteMessage, handled off the main thread as FCM does. Callers may also hand one in directly.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Never called here; FCM calls it when a new token is issued.
     */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getExtras() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        RemoteMessage message = RemoteMessage.fromBundle(intent.getExtras());
        new Thread(() -> {
            onMessageReceived(message);
            stopSelf(startId);
        }, "Firebase-Messaging").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
