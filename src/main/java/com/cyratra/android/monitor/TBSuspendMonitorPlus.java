/*
 * Feature with KEY 2 whose flag turns monitor overrides off. MonitorParser also builds one with
 * the flag set to true as its fallback.
 */
package com.cyratra.android.monitor;

import org.json.JSONObject;

class TBSuspendMonitorPlus extends TBAbsSdkFeature {

    public static final int KEY = 2;
    private static final String SHOULD_SUSPEND = "shouldSuspend";
    private boolean shouldSuspend;

    TBSuspendMonitorPlus() {
        super(KEY);
    }

    @Override
    public void initFromJSON(JSONObject json) {
        // A missing flag reads as false, so an entry without it leaves the monitor enabled.
        shouldSuspend = json.optBoolean(SHOULD_SUSPEND);
    }

    boolean isShouldSuspend() {
        return shouldSuspend;
    }

    void setShouldSuspend(boolean shouldSuspend) {
        this.shouldSuspend = shouldSuspend;
    }
}
