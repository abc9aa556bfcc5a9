/*
 * Contract for rescheduling a background job from a refresh interval in milliseconds.
 */
package com.cyratra.android.plus.core;

import android.content.Context;

public interface ICoreController {
    void rescheduleJobIfNeeded(Context context, CoreLocalStorage coreLocalStorage, long remoteConfigRefreshIntervalMs);
}
