/*
 * Turns activity and fragment resumes into session events and keeps track of the activity resumed
 * last. The constructor attaches this object to the shared BeltaraAnalyticsActivityState, and
 * registerLifecycle installs that relay on the Application. sessionEvent calls only happen once
 * setBeltaraInstance has supplied an instance. Each resumed activity becomes currentActivity, is
 * passed to the static ActivityExistListener and triggers the notification callback.
 */
package com.beltara.hoood.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.beltara.hoood.BeltaraHoood;
import com.beltara.hoood.push.BeltaraNotificationUtils;

public class BeltaraAnalyticsAppState implements BeltaraAnalyticsStateListener {

    public static final String TAG = BeltaraAnalyticsAppState.class.getSimpleName();

    private BeltaraHoood mBeltaraHoood;

    private final Context mContext;
    private final BeltaraAnalyticsActivityState mBeltaraAnalyticsActivityState;

    private Activity currentActivity = null;
    private static ActivityExistListener sActivityAvailableListener;

    public BeltaraAnalyticsAppState(Context context) {
        mContext = context;
        // Only the first BeltaraAnalyticsAppState created becomes the relay's listener, because
        // getInstance keeps the first non-null listener.
        mBeltaraAnalyticsActivityState = BeltaraAnalyticsActivityState.getInstance(this);
    }

    public void setBeltaraInstance(BeltaraHoood BeltaraHoood) {
        mBeltaraHoood = BeltaraHoood;
    }

    public void registerLifecycle() {
        if (mContext != null) {
            ((Application) mContext.getApplicationContext()).
                    registerActivityLifecycleCallbacks(mBeltaraAnalyticsActivityState);
        }
    }

    public void unregisterLifecycle() {
        if (mContext != null) {
            ((Application) mContext.getApplicationContext()).
                    unregisterActivityLifecycleCallbacks(mBeltaraAnalyticsActivityState);
        }
    }

    @Override
    public void onActivityCreated(Activity activity) { }

    @Override
    public void onActivityResumed(Activity activity) {
        if (mBeltaraHoood!=null){
            // The event name is the class's canonical name, which is null for anonymous or local
            // classes.
            mBeltaraHoood.sessionEvent(activity.getClass().getCanonicalName());
        }
        setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onFragmentResumed(Fragment fragment) {
        if (mBeltaraHoood!=null){
            mBeltaraHoood.sessionEvent(fragment.getClass().getCanonicalName());
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) { }

    public void setCurrentActivity(Activity currentActivity) {
        // Holds the activity resumed last; nothing here clears it on pause or destroy.
        this.currentActivity = currentActivity;

        if (sActivityAvailableListener != null){
            sActivityAvailableListener.exist(currentActivity);
        }

        BeltaraNotificationUtils beltaraNotificationUtils = BeltaraNotificationUtils.getInstance(null);
        beltaraNotificationUtils.fireCallback();
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setActivityAvailableListener(ActivityExistListener newActivityAvailableListener) {
        // The listener is static and shared across instances. If an activity is already known, the
        // listener is called at once, so a listener set late still gets the current activity.
        sActivityAvailableListener = newActivityAvailableListener;
        if (currentActivity != null){
            newActivityAvailableListener.exist(currentActivity);
        }
    }

    public void resetActivityAvailableListener() {
        sActivityAvailableListener = null;
    }

    public abstract static class ActivityExistListener {
        public void exist(Activity activity){

        };
    }
}
