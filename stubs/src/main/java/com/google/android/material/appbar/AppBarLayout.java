// Stand-in for com.google.android.material.appbar.AppBarLayout (not served here): only what the app
// calls. A vertical LinearLayout; the scroll flags are kept on its children's LayoutParams (the bar
// does not collapse on scroll here). ScrollingViewBehavior places a CoordinatorLayout child below it.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {
        public static final int SCROLL_FLAG_SCROLL = 0x1;
        public static final int SCROLL_FLAG_ENTER_ALWAYS = 0x4;

        private int mScrollFlags;

        /**
         * The library's constructor reads app:layout_scrollFlags from the XML, but this stub
         * ignores it, so the flags stay 0 unless setScrollFlags is called.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public int getScrollFlags() {
            return mScrollFlags;
        }

        public void setScrollFlags(int flags) {
            mScrollFlags = flags;
        }
    }

    /**
     * The library's behaviour declares the bar as a dependency, but this one does not and reads no
     * overlapTop attribute. So the child is placed only when CoordinatorLayout lays it out, not
     * again when the bar moves or resizes.
     */
    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        public ScrollingViewBehavior() {
        }

        public ScrollingViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /** Fits the child between the bottom of the parent's AppBarLayout and the parent's bottom. */
        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            View bar = null;
            for (int i = 0; i < parent.getChildCount() && bar == null; i++) {
                if (parent.getChildAt(i) instanceof AppBarLayout && parent.getChildAt(i).getVisibility() != GONE) {
                    bar = parent.getChildAt(i);
                }
            }
            if (bar == null) return false;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int top = bar.getBottom() + lp.topMargin;
            int height = Math.max(0, parent.getHeight() - parent.getPaddingBottom() - lp.bottomMargin - top);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            child.layout(child.getLeft(), top, child.getLeft() + child.getMeasuredWidth(), top + height);
            return true;
        }
    }
}
