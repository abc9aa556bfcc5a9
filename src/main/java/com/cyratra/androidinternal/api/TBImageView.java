package com.cyratra.androidinternal.api;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.cyratra.androidinternal.utils.Logger;
import com.cyratra.androidinternal.utils.VisibilityUtil;

/**
 * View extending @android.widget.ImageView designed to provide rendered Taboola Recommendations content easily.
 */
public class TBImageView extends ImageView implements PublicApi.PublicTBView {

    private static final String TAG = "TBImageView";

    private TBRecommendationItem mRecommendationItem;
    private SdkVisibilityCheckScheduler mSdkVisibilityCheckScheduler;
    private float mTouchCoordinateY;

    TBImageView(final Context context, String publisherId) {
        super(context);
        // The base listener is set directly through super because this class's own
        // setOnClickListener always throws.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TBImageView.this.onClick();
            }
        });
        mSdkVisibilityCheckScheduler = new SdkVisibilityCheckScheduler(this, publisherId);
    }

    /**
     * Simulating click on this View.
     */
    @Override
    public void handleClick() {
        // Requires setRecommendationItem to have been called first.
        mRecommendationItem.handleClick(getContext());
    }

    /**
     * Custom click listeners are not supported on this view.
     * @throws UnsupportedOperationException custom handling of onClick should be set in TaboolaSDK
     */
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        throw new UnsupportedOperationException("To set custom onClick handling use TaboolaSDK.setOnClickListener()");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Also requires the recommendation item to be set before the view is attached.
        mRecommendationItem.onViewAvailable();
        Logger.d(TAG, "onAttachedToWindow: isShown() " + isShown());
        // A view attached while hidden starts monitoring later from onVisibilityChanged.
        if (isShown()) {
            startVisibilityCheck();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP) {
            // Only the release position is kept, since onClick runs after ACTION_UP and uses it to
            // reject edge taps.
            mTouchCoordinateY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    void startVisibilityCheck() {
        // Null after the first visible report, so visibility is reported once per view.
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
            stopVisibilityCheck();
            // Dropping the scheduler makes later start calls no-ops.
            mSdkVisibilityCheckScheduler = null;
        }
    }

    /**
     * Handling the click from OnClickListener.
     */
    private void onClick() {
        int elementHeightPx = getHeight();
        // Example: a 300 px view gives 16 px; from 400 px up the margin is capped at 22 px.
        int paddingHeightPx = (int) (elementHeightPx * 0.055); // 5.5 % of the height
        if (22 <= paddingHeightPx) {
            paddingHeightPx = 22; // if the padding value >22, setting it to 22
        }
        // Clicks on the top or bottom edge of the view are ignored
        if (!(mTouchCoordinateY > paddingHeightPx && mTouchCoordinateY < elementHeightPx - paddingHeightPx)) {
            Logger.d(TAG, "onClick: click ignored, because click was performed at the very edge of the view");
            return;
        }
        mRecommendationItem.onViewClick(getContext());
    }

    /**
     * Check if at least 50% of the view is visible.
     * @return true if the view is visible at least 50%.
     */
    private boolean isVisible() {
        return VisibilityUtil.getVisiblePercent(this) >= 50;
    }

    void setRecommendationItem(TBRecommendationItem recommendationItem) {
        mRecommendationItem = recommendationItem;
    }

}
