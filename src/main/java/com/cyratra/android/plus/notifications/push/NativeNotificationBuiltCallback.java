package com.cyratra.android.plus.notifications.push;

import android.app.Notification;

/**
 * Notification build status callback interface
 */
public interface NativeNotificationBuiltCallback {

    /**
     * invoked when customnative notification built successfully
     * @param notification self created custom notification
     */
    void nativeNotificationWasBuiltSuccessfully(Notification notification);

    /**
     * invoked when error occurred during custom notification build
     * @param e any thrown exception
     */
    void nativeNotificationBuiltFailed(Exception e);
}
