/*
 * Lifecycle events passed on by BeltaraAnalyticsActivityState and BeltaraAnalyticsFragmentState,
 * and implemented by BeltaraAnalyticsAppState to record sessions.
 */
package com.beltara.hoood.analytics;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface BeltaraAnalyticsStateListener {

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onFragmentResumed(Fragment fragment);

    void onActivityDestroyed(Activity activity);
}
