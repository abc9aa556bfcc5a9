/*
 * Declares, as abstract methods, the push-notification contract layered on TBLPushManager: setup
 * from an SdkPlusCore, incoming Firebase messages and tokens, and click handling from a
 * notification Bundle.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

public abstract class AbsPushManager extends TBLPushManager {

    public abstract void init(SdkPlusCore sdkPlusCore, String expHeader, InternalFeatureInitCallback internalFeatureInitCallback);

    public abstract String getBeltaraPushApiKey();

    /**
     * Re-declared abstract, so each concrete subclass must supply its own dismissal logic.
     */
    @Override
    public abstract void dismissLastClickedNotification();

    /* Push Internal */
    public abstract void handleTaboolaPushInternal(RemoteMessage remoteMessage);

    public abstract void onNewFirebaseTokenInternal(String token);

    public abstract void handleClick(Bundle extras, Context context);

    public abstract String getClickUrl(Bundle messageBundle);

    public abstract void openClickUrl(Bundle pushData, Context context);
}
