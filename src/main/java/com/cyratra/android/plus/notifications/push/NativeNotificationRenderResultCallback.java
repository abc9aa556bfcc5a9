package com.cyratra.android.plus.notifications.push;

/**
 * Reports whether a received notification ended up rendered, using
 * TBPushNotificationRenderer.RenderResult.
 */
public interface NativeNotificationRenderResultCallback {

    /**
     * determine if notification received was rendered successfully
     * @param renderResult enum status for render result
     */
    void notificationRenderResultCallback(TBPushNotificationRenderer.RenderResult renderResult);

}
