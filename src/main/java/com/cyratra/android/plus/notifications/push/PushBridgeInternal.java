package com.cyratra.android.plus.notifications.push;

import com.cyratra.android.plus.core.AbsPushManager;
import com.cyratra.android.plus.core.BridgeInternalCore;
import com.cyratra.android.plus.core.PushManagerCallback;

/**
 * Adapts the core push manager lookup to the internal push notifications type.
 */
public class PushBridgeInternal {

    /**
     *
     * @param pushManagerInternalCallback callback to invoke when pushManagerInternal retrieved successfully or error occurred
     */
    public static void getPushNotificationManagerAsync(final IPushNotificationsInternal.PushManagerInternalCallback pushManagerInternalCallback) {
        BridgeInternalCore.getPushNotificationManagerAsync(new PushManagerCallback() {
            @Override
            public void onManagerRetrieved(AbsPushManager manager) {
                // If the manager is null or not yet initialized, the failure callback is
                // invoked instead. The cast assumes the registered manager
                // extends IPushNotificationsInternal; any other type throws ClassCastException.
                if (manager != null && manager.isInitialized()) {
                    pushManagerInternalCallback.onManagerRetrieved((IPushNotificationsInternal) manager);
                } else {
                    pushManagerInternalCallback.onManagerRetrieveFailed(
                            new IllegalStateException("Push manager is not available or not initialized"));
                }
            }

            @Override
            public void onManagerRetrieveFailed(Throwable throwable) {
                pushManagerInternalCallback.onManagerRetrieveFailed(throwable);
            }
        });
    }
}
