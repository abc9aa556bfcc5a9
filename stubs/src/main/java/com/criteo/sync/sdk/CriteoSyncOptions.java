// Stand-in for com.criteo.sync.sdk.CriteoSyncOptions (the old Criteo sync SDK, not served here): only what the app calls.
package com.criteo.sync.sdk;

public final class CriteoSyncOptions {
    public CriteoSyncOptions withLoggingEnabled(boolean enabled) {
        return this;
    }

    public CriteoSyncOptions withIntegrationId(String integrationId) {
        return this;
    }
}
