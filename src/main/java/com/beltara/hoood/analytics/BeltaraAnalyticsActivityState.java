/*
 * Passes application activity lifecycle events to one shared BeltaraAnalyticsStateListener and
 * adds fragment tracking to each new FragmentActivity. Both the instance and the listener are
 * static. The listener is fixed by the first getInstance call that passes one, so later callers
 * get the same instance without changing where events go. Created, resumed, paused and destroyed
 * events are forwarded; started, stopped and save-state events are ignored.
 */
package com.beltara.hoood.analytics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

class BeltaraAnalyticsActivityState implements Application.ActivityLifecycleCallbacks {

    private static BeltaraAnalyticsActivityState INSTANCE = null;
    private static BeltaraAnalyticsStateListener sBeltaraAnalyticsStateListener = null;

    static BeltaraAnalyticsActivityState getInstance(BeltaraAnalyticsStateListener beltaraAnalyticsStateListener) {
        if (INSTANCE == null) {
            INSTANCE = new BeltaraAnalyticsActivityState();
        }
        // A later call with a different listener does not replace this one, while a first call
        // with null leaves the slot open for the next caller.
        if (sBeltaraAnalyticsStateListener == null) {
            sBeltaraAnalyticsStateListener = beltaraAnalyticsStateListener;
        }
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (sBeltaraAnalyticsStateListener != null) {
            sBeltaraAnalyticsStateListener.onActivityCreated(activity);
        }

        if (activity instanceof FragmentActivity) {
            // Each created FragmentActivity gets its own fragment callback; passing true also
            // reports fragments nested inside other fragments.
            BeltaraAnalyticsFragmentState listener = new BeltaraAnalyticsFragmentState(sBeltaraAnalyticsStateListener);
            ((FragmentActivity) activity).getSupportFragmentManager().
                    registerFragmentLifecycleCallbacks(listener, true);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        if (sBeltaraAnalyticsStateListener != null) {
            sBeltaraAnalyticsStateListener.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (sBeltaraAnalyticsStateListener != null) {
            sBeltaraAnalyticsStateListener.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (sBeltaraAnalyticsStateListener != null){
            sBeltaraAnalyticsStateListener.onActivityDestroyed(activity);
        }
    }
}
