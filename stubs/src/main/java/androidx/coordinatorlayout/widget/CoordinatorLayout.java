// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (not served here): only what the
// app calls. Children are laid out as in a FrameLayout; then each child's Behavior may place it
// (AppBarLayout.ScrollingViewBehavior puts its view below the app bar).
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {
    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are visited in index order, and a Behavior only moves a child after the
        // FrameLayout pass. The library sorts children by their dependencies and lays out a child
        // itself only when its Behavior returns false.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (child.getVisibility() != GONE && lp instanceof LayoutParams && ((LayoutParams) lp).mBehavior != null) {
                ((LayoutParams) lp).mBehavior.onLayoutChild(this, child, getLayoutDirection());
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Both dimensions are MATCH_PARENT here, where the library gives WRAP_CONTENT.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior mBehavior;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        /** Reads app:layout_behavior (a Behavior class name, or a string resource holding one). */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            String name = attrs.getAttributeValue(RES_AUTO, "layout_behavior");
            int res = attrs.getAttributeResourceValue(RES_AUTO, "layout_behavior", 0);
            if (res != 0) name = context.getString(res);
            if (name == null || name.isEmpty()) return;
            // A name with no dot is used as it stands, whereas the library prefixes it with its
            // own widget package.
            if (name.startsWith(".")) name = context.getPackageName() + name;
            try {
                mBehavior = (Behavior) Class.forName(name).getConstructor(Context.class, AttributeSet.class)
                        .newInstance(context, attrs);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
            }
        }

        public Behavior getBehavior() {
            return mBehavior;
        }

        public void setBehavior(Behavior behavior) {
            mBehavior = behavior;
        }
    }

    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
        }

        /** Places the child after the parent's own layout; true if it did. */
        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }
    }
}
