/*
 * Implements ICoreController by passing the storage and the interval straight to
 * RemoteConfigRefreshWork.rescheduleWorkIfNeeded, which makes the rescheduling decision.
 */
package com.cyratra.android.plus.core;

import android.content.Context;

public class CoreController implements ICoreController {

    @Override
    public void rescheduleJobIfNeeded(Context applicationContext, final CoreLocalStorage coreLocalStorage, final long configRefreshJobTriggerIntervalMs) {
        RemoteConfigRefreshWork.rescheduleWorkIfNeeded(applicationContext, coreLocalStorage, configRefreshJobTriggerIntervalMs);
    }
}
