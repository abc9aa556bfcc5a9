/*
 * Passes each fragment resume in one activity's fragment manager to the shared state listener
 * before the default handling runs; BeltaraAnalyticsActivityState registers one of these for each
 * created FragmentActivity.
 */
package com.beltara.hoood.analytics;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

class BeltaraAnalyticsFragmentState extends FragmentManager.FragmentLifecycleCallbacks {

    private final BeltaraAnalyticsStateListener mBeltaraAnalyticsStateListener;

    protected BeltaraAnalyticsFragmentState(BeltaraAnalyticsStateListener listener){
        mBeltaraAnalyticsStateListener = listener;
    }

    @Override
    public void onFragmentResumed(FragmentManager fm, Fragment fragment) {
        if (mBeltaraAnalyticsStateListener != null){
            mBeltaraAnalyticsStateListener.onFragmentResumed(fragment);
        }
        super.onFragmentResumed(fm, fragment);
    }
}
