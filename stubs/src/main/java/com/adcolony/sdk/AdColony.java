// Stand-in for com.adcolony.sdk.AdColony (AdColony SDK, not served here): AdColony is not rebuilt; nothing is configured.
package com.adcolony.sdk;

import android.app.Activity;

public final class AdColony {
    private AdColony() {
    }

    public static boolean configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
        // Always false here; the SDK returns true when it accepts the configuration.
        return false;
    }
}
