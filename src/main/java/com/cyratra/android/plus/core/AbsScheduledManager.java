/*
 * Declares, as abstract methods, a scheduled-job contract on TBLScheduledManager: setup from an
 * SdkPlusCore with a string parameter map, click handling, rescheduling, and notice of a wake
 * push.
 */
package com.cyratra.android.plus.core;

import android.content.Context;
import android.os.Bundle;

import java.util.Map;

public abstract class AbsScheduledManager extends TBLScheduledManager {
    public abstract void init(SdkPlusCore sdkPlusCore, Map<String, String> params, InternalFeatureInitCallback internalFeatureInitCallback);

    public abstract void handleClick(Bundle extras, Context context);

    public abstract void rescheduleJobIfNeeded();

    /* Push Internal */
    public abstract void onWakePushReceivedInternal();
}
