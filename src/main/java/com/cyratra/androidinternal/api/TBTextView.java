package com.cyratra.androidinternal.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.VisibilityUtil;

/**
 * Text view bound to one recommendation item. It reports when the item is attached and when it is
 * seen, and routes clicks through the SDK instead of a caller listener.
 */
public class TBTextView extends TextView implements PublicApi.PublicTBView {

    private static final String TAG = "TBTextView";
    private TBRecommendationItem mRecommendationItem;
    private SdkVisibilityCheckScheduler mSdkVisibilityCheckScheduler;

    TBTextView(Context context, String placementName) {
        super(context);

        // An anonymous class to override default onClick
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // mRecommendationItem must be set before the view can be clicked, attached or
                // checked for visibility; otherwise these calls throw NullPointerException.
                mRecommendationItem.onViewClick(getContext());
            }
        });

        mSdkVisibilityCheckScheduler = new SdkVisibilityCheckScheduler(this, placementName);
    }

    /**
     * @see PublicApi.PublicTBView#handleClick()
     */
    @Override
    public void handleClick() {
    	mRecommendationItem.handleClick(getContext());
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        throw new UnsupportedOperationException("To set custom onClick handling use TaboolaRestSDK.setOnClickListener()");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mRecommendationItem.onViewAvailable();

        Logger.d(TAG, "onAttachedToWindow: isShown() " + isShown());
        // A view attached while hidden is not sampled; onVisibilityChanged starts sampling once it
        // is shown.
        if (isShown()) {
            startVisibilityCheck();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Start visibility sampling only when view is visible
        // This helps avoiding unnecessary sampling when parent views are not visible.
        Logger.d(TAG, "onVisibilityChanged: isShown() " + isShown());
        if (isShown()) {
            startVisibilityCheck();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopVisibilityCheck();
    }

    void startVisibilityCheck() {
        // The scheduler is null once the item has been reported visible, so these calls then do
        // nothing and the view is reported at most once.
        if (mSdkVisibilityCheckScheduler != null) {
            mSdkVisibilityCheckScheduler.startVisibilityMonitoring();
        }
    }

    void stopVisibilityCheck() {
        if (mSdkVisibilityCheckScheduler != null) {
            mSdkVisibilityCheckScheduler.stopVisibilityMonitoring();
        }
    }

    void checkVisibility() {
        if (isVisible()) {
            mRecommendationItem.onViewVisible();

            // Since we have already notified that the view is visible, we can stop monitoring it
            stopVisibilityCheck();

            // The mSdkVisibilityCheckScheduler is no longer needed and can be disposed
            // to allow garbage collection to swoop in and clean it up,
            // even before the TBTextView is cleaned up.
            mSdkVisibilityCheckScheduler = null;
        }
    }

    private boolean isVisible() {
        // At least 99 percent must be on screen; 98 percent does not count, so partly clipped
        // items are not reported.
        return VisibilityUtil.getVisiblePercent(this) >= 99;
    }

    void setRecommendationItem(TBRecommendationItem mRecommendationItem) {
        this.mRecommendationItem = mRecommendationItem;
    }
}
