/*
 * Gives the core its push manager and its SDK core object. The push manager is created once, from
 * the context passed in, and the same instance is returned on every call. The SDK core is looked
 * up in SharedBridgeInternal on each call instead of being stored.
 */
package com.cyratra.android.plus.shared;

import android.content.Context;

import com.cyratra.android.plus.core.AbsPushManager;
import com.cyratra.android.plus.core.ICoreProvider;
import com.cyratra.android.plus.core.SdkPlusCore;
import com.cyratra.android.plus.core.SharedBridgeInternal;
import com.cyratra.android.plus.notifications.push.TBPushNotificationsManager;

public class CoreProvider implements ICoreProvider {

    private final AbsPushManager pushNotificationsManagerImp;

    /**
     * Package-private, so only code in this package creates it, as SdkPlusContextProvider does at
     * startup.
     */
    CoreProvider(final Context context) {
        this.pushNotificationsManagerImp = new TBPushNotificationsManager(context);
    }

    @Override
    public AbsPushManager getPushNotificationsManager() {
        return pushNotificationsManagerImp;
    }


    @Override
    public SdkPlusCore getSdkPlusCore() {
        // Reads SharedBridgeInternal at call time, so it sees a core stored after this provider
        // was built.
        return SharedBridgeInternal.getSdkPlusCore();
    }
}
