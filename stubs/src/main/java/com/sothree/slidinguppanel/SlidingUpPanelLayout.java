// Stand-in for com.sothree.slidinguppanel.SlidingUpPanelLayout (not served here): only what the app
// calls. The first child is the main content, the second the panel. Collapsed, the panel shows its
// top panel-height strip (app:umanoPanelHeight, 68dp by default) below the content; expanded, it
// covers the layout; hidden, it is off screen and the content fills the layout. With touch enabled
// the panel can be dragged between collapsed and expanded.
package com.sothree.slidinguppanel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * No shadow above the panel and no dimming of the content here; the library draws both by default.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final List<PanelSlideListener> mListeners = new ArrayList<>();
    private final int mTouchSlop;
    private int mPanelHeight;
    private PanelState mState = PanelState.COLLAPSED;
    private float mSlideOffset;
    private boolean mTouchEnabled = true;
    private boolean mDragging;
    private float mDownY, mDownX;
    private int mDownTop;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mPanelHeight = (int) (68 * getResources().getDisplayMetrics().density);
        int attr = getResources().getIdentifier("umanoPanelHeight", "attr", context.getPackageName());
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            mPanelHeight = a.getDimensionPixelSize(0, mPanelHeight);
            a.recycle();
        }
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        mListeners.add(listener);
    }

    public PanelState getPanelState() {
        return mState;
    }

    public void setPanelState(PanelState state) {
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (state == mState) return;
        // Jumps straight to the new state here; the library animates the slide and reports the
        // state once it settles.
        mSlideOffset = state == PanelState.EXPANDED || state == PanelState.ANCHORED ? 1f : 0f;
        View panel = panel();
        if (panel != null) {
            for (PanelSlideListener l : new ArrayList<>(mListeners)) l.onPanelSlide(panel, mSlideOffset);
        }
        changeState(state);
        requestLayout();
    }

    private void changeState(PanelState state) {
        PanelState previous = mState;
        mState = state;
        for (PanelSlideListener l : new ArrayList<>(mListeners)) l.onPanelStateChanged(panel(), previous, state);
    }

    public boolean isTouchEnabled() {
        return mTouchEnabled && panel() != null && mState != PanelState.HIDDEN;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int collapsedTop() {
        return getMeasuredHeight() - getPaddingBottom() - mPanelHeight;
    }

    private int expandedTop() {
        View panel = panel();
        return getMeasuredHeight() - getPaddingBottom() - (panel != null ? panel.getMeasuredHeight() : 0);
    }

    private int panelTop() {
        if (mState == PanelState.HIDDEN) return getMeasuredHeight() - getPaddingBottom();
        return (int) (collapsedTop() + (expandedTop() - collapsedTop()) * mSlideOffset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        int innerW = w - getPaddingLeft() - getPaddingRight();
        int innerH = h - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int childH = innerH;
            if (i == 0 && mState != PanelState.HIDDEN) childH -= mPanelHeight;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            int hSpec = i == 1 && lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : i == 1 && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(childH, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, childH), MeasureSpec.EXACTLY);
            child.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), hSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int top = i == 0 ? getPaddingTop() : panelTop();
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View panel = panel();
        if (!isTouchEnabled() || !isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDownTop = panel.getTop();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (!mDragging && mDownY >= mDownTop && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    mDragging = true;
                    changeState(PanelState.DRAGGING);
                }
                return mDragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) return isTouchEnabled() && ev.getY() >= panel().getTop();
            return onInterceptTouchEvent(ev);
        }
        View panel = panel();
        int range = collapsedTop() - expandedTop();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int top = (int) (mDownTop + ev.getY() - mDownY);
                mSlideOffset = range <= 0 ? 0f : Math.max(0f, Math.min(1f, (collapsedTop() - top) / (float) range));
                panel.offsetTopAndBottom(panelTop() - panel.getTop());
                for (PanelSlideListener l : new ArrayList<>(mListeners)) l.onPanelSlide(panel, mSlideOffset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                mState = PanelState.DRAGGING;
                // Settles by position alone, at half way; the library also weighs the fling
                // velocity.
                setPanelState(mSlideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                break;
        }
        return true;
    }
}
