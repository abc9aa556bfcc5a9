/*
 * Contract exposing the push notifications manager and the core SDK instance.
 */
package com.cyratra.android.plus.core;

public interface ICoreProvider {
    AbsPushManager getPushNotificationsManager();

    SdkPlusCore getSdkPlusCore();
}
