/*
 * A WebView that coordinates its own scrolling with an enclosing scrolling parent, which it looks
 * up when it is attached to a window. Touch moves are sorted into horizontal or vertical using a
 * GestureDetector angle test plus distance thresholds. While this view's top sits at or above the
 * parent's top edge, it tells the parent whether it may intercept the gesture. A listener on the
 * parent asks TaboolaJs to show a progress bar when the parent reaches its bottom. onScrollChanged
 * notifies a registered ScrollToTopListener when the content is at its top, and clearDependencies
 * drops objects that onAttachedToWindow rebuilds when they are missing.
 */
package com.cyratra.androidinternal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.cyratra.androidinternal.js.TaboolaJs;
import com.cyratra.androidinternal.listeners.ScrollToTopListener;
import com.cyratra.androidinternal.utils.SdkDetailsHelper;

public class TaboolaWebView extends WebView {
    private static final String TAG = "TaboolaWebView";

    /**
     * Ratio by which horizontal travel must exceed vertical travel for a move to count as
     * horizontal; see isHorizontalScrolling.
     */
    private static final float OFFSET_DELTA_X = 1.4f;

    /**
     * Minimum horizontal travel, in MotionEvent coordinate units, before a move can count as
     * horizontal.
     */
    private static final int MIN_DISTANCE = 120;
    /**
     * Set by carouselTouchStart and, when horizontal scroll is enabled, cleared at ACTION_UP or
     * ACTION_CANCEL; it decides whether a horizontal move stays in this view.
     */
    private boolean mLastClickDownWasOnCarousel;
    private float mOldPointX = 0.0f;
    private float mOldPointY = 0.0f;
    /**
     * Vertical travel since ACTION_DOWN: positive when the finger moved up the screen, negative
     * when it moved down.
     */
    private float mDeltaY;
    /**
     * Reused buffer for getLocationOnScreen, so touch events do not allocate a new array each
     * time.
     */
    private final int[] mViewLocation = new int[2];

    /**
     * Screen y of the parent scroll view, read at attach; -1 means no parent was found, which
     * keeps scroll interception off.
     */
    private int mTopScrollview = -1;
    // region Protected members
    protected boolean mShouldInterceptScroll = false;
    protected boolean mEnableHorizontalScroll = false;
    protected boolean mProgressBarEnabled = true;
    protected boolean mIsOnline = true;
    protected View mScrollviewParent;
    // endregion

    // region Private members
    private boolean mIsFirstTimeReachedEnd = true;
    // endregion

    private SimpleOnGestureListener mGestureDetectorListener = getSimpleOnGestureListener();
    /**
     * Declared after the listener field because the detector wraps that listener; swapping the two
     * declarations would hand the detector a null listener.
     */
    private GestureDetector mGestureDetector = getGestureDetector();
    private ScrollToTopListener mScrollTopListener;
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;
    private OnScrollChangedListenerImpl mParentOnScrollChangedListenerImpl;

    public TaboolaWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TaboolaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaboolaWebView(Context context) {
        super(context);
    }

    private SimpleOnGestureListener getSimpleOnGestureListener() {
        return new SimpleOnGestureListener();
    }

    private GestureDetector getGestureDetector() {
        return new GestureDetector(getContext(), mGestureDetectorListener);
    }

    private boolean mScrolledToTop;

    /**
     * @return whether scrolled to top or not
     */
    public boolean isScrolledToTop() {
        return mScrolledToTop;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Both may have been nulled by clearDependencies, so a re-attached view rebuilds them
        // here.
        if (mGestureDetectorListener == null) {
            mGestureDetectorListener = getSimpleOnGestureListener();
        }

        if (mGestureDetector == null) {
            mGestureDetector = getGestureDetector();
        }

        // onDetachedFromWindow resets the parent to null, so each attach looks it up again and
        // re-reads its screen position below.
        if (mScrollviewParent == null) {
            mScrollviewParent = SdkDetailsHelper.getParentScrollView(this);
        }

        if (mScrollviewParent != null) {
            int[] parentViewLocation = new int[2];
            mScrollviewParent.getLocationOnScreen(parentViewLocation);
            mTopScrollview = parentViewLocation[1];

            // The progress-bar listener is installed only when interception, the progress bar and
            // the online flag are all on.
            if (mShouldInterceptScroll && mProgressBarEnabled && mIsOnline) {
                initParentViewScrollChangeListener();

                if (onScrollChangedListener == null) {
                    onScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
                        @Override
                        public void onScrollChanged() {
                            // Runs when the parent cannot scroll further down; the first time this
                            // happens the progress bar is shown regardless, and later only if this
                            // WebView's content is at its top.
                            if (mScrollviewParent != null && !mScrollviewParent.canScrollVertically(1) &&
                                    (TaboolaWebView.this.isScrolledToTop() || mIsFirstTimeReachedEnd)) {
                                mIsFirstTimeReachedEnd = false;
                                if (mShouldInterceptScroll) {
                                    TaboolaWebView.this.showProgressBarJS();
                                }
                            }
                        }
                    };
                }

                // initParentViewScrollChangeListener has just run, so the wrapper is non-null
                // here.
                mParentOnScrollChangedListenerImpl.addListener(onScrollChangedListener);
            }
        }

        if (SdkDetailsHelper.shouldRemoveFocus(TaboolaWebView.this))
            setFocusable(false);
    }

    private void initParentViewScrollChangeListener() {
        if (mParentOnScrollChangedListenerImpl == null) {
            mParentOnScrollChangedListenerImpl = new OnScrollChangedListenerImpl(mScrollviewParent);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed before its reference is dropped; once nulled, it could no longer
        // be passed to removeListener.
        if (mParentOnScrollChangedListenerImpl != null) {
            mParentOnScrollChangedListenerImpl.removeListener(onScrollChangedListener);
            onScrollChangedListener = null;
        }

        mScrollviewParent = null;

        super.onDetachedFromWindow();
    }

    protected void clearDependencies() {
        mGestureDetector = null;
        mGestureDetectorListener = null;
        onScrollChangedListener = null;

        if (mParentOnScrollChangedListenerImpl != null) {
            mParentOnScrollChangedListenerImpl.clear();
            mParentOnScrollChangedListenerImpl = null;
        }
    }

    private void showProgressBarJS() {
        TaboolaJs.getInstance().showProgressBar(TaboolaWebView.this);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener fires only at the top when the last step did not move downward; for example
        // t=0 and oldt=30 give an offset of -30.
        mScrolledToTop = getScrollY() == 0;

        if (mScrolledToTop) {
            int offset = t - oldt;

            if (offset <= 0) {
                if (mScrollTopListener != null) {
                    mScrollTopListener.onTaboolaWidgetOnTop();
                }
            }
        }

        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void registerScrollToTopListener(ScrollToTopListener listener) {
        this.mScrollTopListener = listener;
    }

    public void unregisterScrollToTopListener() {
        this.mScrollTopListener = null;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The interception logic runs only with a known parent top and while this view's top is at
        // or above it; otherwise the event goes straight to WebView.
        if (isScrollInterceptionEnabled() && isWidgetAtScreenTop()) {
            boolean isHorizontalScrolling = false;

            // The detector must see the event stream so that its onScroll can record the swipe
            // angle that isHorizontalScrolling reads.
            if (mEnableHorizontalScroll && mGestureDetector != null) {
                mGestureDetector.onTouchEvent(ev);
            }

            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:

                    //Save the point for future comparison
                    mOldPointY = ev.getY();
                    mOldPointX = ev.getX();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (mEnableHorizontalScroll) {
                        mLastClickDownWasOnCarousel = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    mDeltaY = mOldPointY - ev.getY();
                    if (mEnableHorizontalScroll) {
                        isHorizontalScrolling = isHorizontalScrolling(ev);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mEnableHorizontalScroll) {

                        // keep the parent from intercepting and reset the carousel state at the end of the gesture
                        requestDisallowInterceptTouchEvent(true);
                        mLastClickDownWasOnCarousel = false;
                    }

                    // ACTION_UP and all other unlisted actions return here, skipping the intercept
                    // decision below.
                    return super.onTouchEvent(ev);
                default:
                    return super.onTouchEvent(ev);
            }

            // Only DOWN, CANCEL and MOVE reach this point; for DOWN and CANCEL the flag stays
            // false, so the vertical rule applies.
            if (isHorizontalScrolling) {
                /**
                 * When the touch started on a carousel, keep the stream in this view.
                 * Otherwise let the parent intercept it.
                 */
                if (mLastClickDownWasOnCarousel) {
                    requestDisallowInterceptTouchEvent(true);
                } else {
                    requestDisallowInterceptTouchEvent(false);
                }
            } else {

                /**
                 * When this view can't scroll further up and the user scrolls up (negative delta),
                 * let the parent take over the scroll. Otherwise keep the scroll inside this view.
                 */
                if (!canScrollVertically(-1) && mDeltaY < 0) {
                    // at top
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    // let this view scroll up/down
                    requestDisallowInterceptTouchEvent(true);
                }
            }
        }

        return super.onTouchEvent(ev);
    }

    private boolean isScrollInterceptionEnabled() {
        return mShouldInterceptScroll && (mTopScrollview > -1);
    }

    private boolean isHorizontalScrolling(MotionEvent ev) {
        float currentX = ev.getX();
        // Three conditions must all hold: the detector saw a horizontal angle, the finger
        // travelled more than MIN_DISTANCE sideways, and the sideways travel is at least 1.4 times
        // the vertical travel. For example, X going from 100 to 300 gives 200; with mDeltaY at 50
        // the bound is 70, so the move counts as horizontal.
        float offsetX = Math.abs(mOldPointX - currentX);

        return (mGestureDetectorListener.isHorizontalSwipeDetected())
                && (offsetX > MIN_DISTANCE)
                && (offsetX >= Math.abs(mDeltaY) * OFFSET_DELTA_X);
    }

    private boolean isWidgetAtScreenTop() {
        //Check if the current WebView is on screen TOP
        getLocationOnScreen(mViewLocation);
        // Compared with the parent's top recorded at attach; a smaller or equal y means this view
        // has reached or passed the parent's top edge.
        return mViewLocation[1] <= mTopScrollview;
    }

    /**
     * Marks that the current gesture began on a carousel; the flag is read on later horizontal
     * moves until the gesture ends or is cancelled.
     */
    public void carouselTouchStart() {
        mLastClickDownWasOnCarousel = true;
    }

    //region Inner classes
    private static class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        private boolean mHorizontalSwipeDetected;

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if ((e1 != null) && (e2 != null)) {
                // Angle in degrees of the drag from e1 to e2, with y inverted so that upward is
                // positive; for example, 100 right and 20 down gives about -11 degrees.
                float distance = (float) Math.toDegrees(Math.atan2(e1.getY() - e2.getY(), e2.getX() - e1.getX()));

                // The swipe counts as horizontal when the angle lies within 45 degrees of straight
                // right or straight left.
                mHorizontalSwipeDetected = (distance > -45 && distance <= 45)
                        || (distance >= 135 && distance < 180)
                        || (distance < -135 && distance > -180);
            }
            // Returning false leaves the event unconsumed; this listener only records the angle.
            return false;
        }

        /*default*/
        boolean isHorizontalSwipeDetected() {
            return mHorizontalSwipeDetected;
        }
    }
    //endregion
}
