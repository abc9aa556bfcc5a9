/*
 * Asks one observed view to check its own visibility along two paths that share a handler taken
 * from the publisher's TaboolaApi instance. A static loop re-checks every 400 ms for about 5 s
 * unless a scroll has been seen. A scroll listener on the view tree observer schedules a check 300
 * ms after scrolling. Stopping removes the listener and any pending checks.
 */
package com.cyratra.androidinternal.api;

import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;

class SdkVisibilityCheckScheduler {

    private static final String TAG = "SdkVisibilityCheckScheduler";
    /**
     * Started at t=0, static posts land near 400, 800 … 4800; the 4800 run still falls inside the
     * window and posts one last check near 5200, which does not repost.
     */
    private static final int STATIC_VISIBILITY_CHECK_TIMEOUT_MS = 5000;
    private static final int STATIC_VISIBILITY_CHECK_STEP_MS = 400;
    private static final int AFTER_SCROLL_CHECK_DELAY_MS = 300;
    private static final int RESCHEDULE_SCROLL_CHECK_STEP_MS = 100;
    private final String mPublisherId;

    private boolean isRunning = false;
    /**
     * Only ever set to true, on an accepted scroll event, so once scrolling is seen the static
     * loop stops reposting and only scroll-driven checks remain.
     */
    private boolean isViewInScrollableParent = false;

    private View observedView;
    private Handler mVisibilityMonitoringHandler;
    private long mStartStaticMonitoringTimestamp;
    /**
     * Starts at zero, so the first scroll event always passes the throttle.
     */
    private long mLastScrollCheckRescheduleTimestamp = 0;

    SdkVisibilityCheckScheduler(View observedView, String publisherId) {
        mPublisherId = publisherId;
        this.observedView = observedView;
        mVisibilityMonitoringHandler = TaboolaApi.getInstance(mPublisherId).getVisibilityMonitoringHandler();
    }

    /**
     * Guarded by isRunning, so repeated starts from attach and visibility callbacks add neither a
     * second listener nor a second static loop.
     */
    synchronized void startVisibilityMonitoring() {
        if (!isRunning) {
            isRunning = true;
            startStaticMonitoring();
            startScrollMonitoring();
        }
    }

    synchronized void stopVisibilityMonitoring() {
        if (isRunning) {
            isRunning = false;
            stopScrollMonitoring();
            stopStaticMonitoring();
        }
    }

    private void startStaticMonitoring() {
        mStartStaticMonitoringTimestamp = System.currentTimeMillis();
        mVisibilityMonitoringHandler.postDelayed(performStaticCheckRunnable, STATIC_VISIBILITY_CHECK_STEP_MS);
    }

    private void stopStaticMonitoring() {
        mVisibilityMonitoringHandler.removeCallbacks(performStaticCheckRunnable);
    }

    private void startScrollMonitoring() {
        observedView.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
    }

    private void stopScrollMonitoring() {
        observedView.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        mVisibilityMonitoringHandler.removeCallbacks(mPerformOnScrollCheckRunnable);
    }

    /**
     * Callers always pass observedView; TBImageView's checkVisibility reports the item visible and
     * stops this scheduler once at least half the view shows.
     */
    private void performCheckOnView(View view) {
        if (observedView != null) {
            if (view instanceof TBImageView) {
                ((TBImageView) observedView).checkVisibility();
            } else if (view instanceof TBTextView) {
                ((TBTextView) observedView).checkVisibility();
            }
        }
    }

    private Runnable performStaticCheckRunnable = new Runnable() {
        @Override
        public void run() {
            boolean isInsideStaticCheckTimeout = mStartStaticMonitoringTimestamp + STATIC_VISIBILITY_CHECK_TIMEOUT_MS > System.currentTimeMillis();
            if (!isViewInScrollableParent && isInsideStaticCheckTimeout) {
                if (mVisibilityMonitoringHandler != null) {
                    mVisibilityMonitoringHandler.postDelayed(performStaticCheckRunnable, STATIC_VISIBILITY_CHECK_STEP_MS);
                }
            }
            // The check runs after the repost decision, so the final pass at timeout still tests
            // the view.
            performCheckOnView(observedView);
        }
    };

    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Example: events at 1000, 1050 and 1150 ms; 1000 schedules a check for 1300, 1050 is
            // dropped because 1100 is not below 1050, and 1150 replaces the pending check with one
            // at 1450.
            long currentTimeMillis = System.currentTimeMillis();
            // Only reschedule check is between mLastScrollCheckRescheduleTimestamp and this event are more than RESCHEDULE_SCROLL_CHECK_STEP_MS
            if (mLastScrollCheckRescheduleTimestamp + RESCHEDULE_SCROLL_CHECK_STEP_MS < currentTimeMillis) {
                isViewInScrollableParent = true;
                // Updating last rescheduling timestamp
                mLastScrollCheckRescheduleTimestamp = currentTimeMillis;
                // Removing previous callbacks
                mVisibilityMonitoringHandler.removeCallbacks(mPerformOnScrollCheckRunnable);
                // Executing callback to check the visibility
                mVisibilityMonitoringHandler.postDelayed(mPerformOnScrollCheckRunnable, AFTER_SCROLL_CHECK_DELAY_MS);
            }
        }
    };

    private Runnable mPerformOnScrollCheckRunnable = new Runnable() {
        @Override
        public void run() {
            performCheckOnView(observedView);
        }
    };
}
