// Stand-in for com.criteo.sync.sdk.CriteoSync (the old Criteo sync SDK, not served here): user sync is not rebuilt; init does nothing.
package com.criteo.sync.sdk;

import android.content.Context;

public final class CriteoSync {
    private CriteoSync() {
    }

    public static void init(Context context, CriteoSyncOptions options) {
    }
}
