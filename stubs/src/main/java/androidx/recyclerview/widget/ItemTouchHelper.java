// Stand-in for androidx.recyclerview.widget.ItemTouchHelper (not served here): only what the app
// calls. A drag starts through startDrag(holder): the held item follows the finger along the
// directions its Callback allows, and when its centre passes over another item the Callback's onMove
// is asked to move it. Swipes and long-press drags are not started here (the app's Callback turns
// both off).
package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Runs a drag by hand from startDrag until the finger lifts, with no recover animation, no
 * scrolling near the edges and no elevation, all of which the library adds.
 */
public class ItemTouchHelper extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public static final int UP = 1;
    public static final int DOWN = 1 << 1;
    public static final int LEFT = 1 << 2;
    public static final int RIGHT = 1 << 3;
    public static final int START = LEFT << 2;
    public static final int END = RIGHT << 2;
    public static final int ACTION_STATE_IDLE = 0;
    public static final int ACTION_STATE_SWIPE = 1;
    public static final int ACTION_STATE_DRAG = 2;

    private final Callback mCallback;
    private RecyclerView mRecyclerView;
    private RecyclerView.ViewHolder mSelected;
    private float mInitialX, mInitialY, mDx, mDy;
    private int mStartLeft, mStartTop;

    public ItemTouchHelper(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView == recyclerView) return;
        if (mRecyclerView != null) {
            mRecyclerView.removeItemDecoration(this);
            mRecyclerView.removeOnItemTouchListener(this);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addItemDecoration(this);
            recyclerView.addOnItemTouchListener(this);
        }
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        // There is no check that the Callback allows dragging this holder; the library logs and
        // returns when the holder has no drag flag.
        if (mRecyclerView == null || viewHolder.itemView.getParent() != mRecyclerView) return;
        if (mSelected != null) release();
        mSelected = viewHolder;
        mStartLeft = viewHolder.itemView.getLeft();
        mStartTop = viewHolder.itemView.getTop();
        mDx = mDy = 0;
        mCallback.onSelectedChanged(viewHolder, ACTION_STATE_DRAG);
        if (mRecyclerView.getParent() != null) mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        mRecyclerView.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mInitialX = ev.getX();
            mInitialY = ev.getY();
        }
        if (mSelected == null) return false;
        onTouchEvent(rv, ev);
        return true;
    }

    /**
     * Ignored here; the library drops the selected item when a child asks not to be intercepted.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        if (mSelected == null) return;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int flags = mCallback.getMovementFlags(mRecyclerView, mSelected) >> (ACTION_STATE_DRAG * 8);
                // Either horizontal flag frees movement both ways; the library clamps dx and dy to
                // the allowed directions.
                mDx = (flags & (LEFT | RIGHT | START | END)) != 0 ? ev.getX() - mInitialX : 0;
                mDy = (flags & (UP | DOWN)) != 0 ? ev.getY() - mInitialY : 0;
                moveIfNecessary();
                mRecyclerView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
    }

    private void moveIfNecessary() {
        if (mRecyclerView.isLayoutRequested()) return;
        View dragged = mSelected.itemView;
        float cx = mStartLeft + mDx + dragged.getWidth() / 2f;
        float cy = mStartTop + mDy + dragged.getHeight() / 2f;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            if (child == dragged || cx < child.getLeft() || cx >= child.getRight() || cy < child.getTop() || cy >= child.getBottom()) {
                continue;
            }
            RecyclerView.ViewHolder target = ((RecyclerView.LayoutParams) child.getLayoutParams()).mViewHolder;
            // The result of onMove is ignored and no onMoved follows; the library also asks
            // canDropOver and chooseDropTarget first.
            if (target != null) mCallback.onMove(mRecyclerView, mSelected, target);
            return;
        }
    }

    private void release() {
        RecyclerView.ViewHolder prev = mSelected;
        mSelected = null;
        mCallback.onSelectedChanged(null, ACTION_STATE_IDLE);
        mCallback.clearView(mRecyclerView, prev);
        mRecyclerView.invalidate();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected == null) return;
        View v = mSelected.itemView;
        mCallback.onChildDraw(c, parent, mSelected, mStartLeft + mDx - v.getLeft(), mStartTop + mDy - v.getTop(),
                ACTION_STATE_DRAG, true);
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return ((swipeFlags | dragFlags) << (ACTION_STATE_IDLE * 8))
                    | (swipeFlags << (ACTION_STATE_SWIPE * 8)) | (dragFlags << (ACTION_STATE_DRAG * 8));
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            viewHolder.itemView.setTranslationX(dX);
            viewHolder.itemView.setTranslationY(dY);
        }
    }
}
