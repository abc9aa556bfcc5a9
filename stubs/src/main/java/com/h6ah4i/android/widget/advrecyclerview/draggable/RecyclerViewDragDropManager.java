// Stand-in for com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager (not
// served here): only what the app calls. The wrapped adapter hands everything on to the app's
// adapter. A long press (or, if asked, a move) on an item the adapter lets start drags picks it up
// through an ItemTouchHelper; each time it passes over another item within its range where the
// adapter allows a drop, the adapter's onMoveItem moves it; the adapter hears when the drag starts
// and finishes.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewDragDropManager implements RecyclerView.OnItemTouchListener {
    private boolean mInitiateOnLongPress;
    private boolean mInitiateOnMove = true;
    private int mLongPressTimeout = ViewConfiguration.getLongPressTimeout();
    private float mDraggingItemAlpha = 1f;
    private float mDraggingItemScale = 1f;
    private RecyclerView.Adapter mAdapter;
    private Wrapper mWrapper;
    private RecyclerView mRecyclerView;
    private ItemTouchHelper mHelper;
    private RecyclerView.ViewHolder mPressed;
    private float mDownX, mDownY;
    private int mFromPosition, mToPosition;
    private ItemDraggableRange mRange;
    private boolean mDragging;
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            startDrag();
        }
    };

    public void setInitiateOnLongPress(boolean initiateOnLongPress) {
        mInitiateOnLongPress = initiateOnLongPress;
    }

    public void setInitiateOnMove(boolean initiateOnMove) {
        mInitiateOnMove = initiateOnMove;
    }

    public void setLongPressTimeout(int longPressTimeout) {
        mLongPressTimeout = longPressTimeout;
    }

    /** The pick-up is not animated here. */
    public void setDragStartItemAnimationDuration(int duration) {
    }

    public void setDraggingItemAlpha(float alpha) {
        mDraggingItemAlpha = alpha;
    }

    public void setDraggingItemScale(float scale) {
        mDraggingItemScale = scale;
    }

    @SuppressWarnings("unchecked")
    public RecyclerView.Adapter createWrappedAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        mWrapper = new Wrapper(adapter);
        return mWrapper;
    }

    public void attachRecyclerView(RecyclerView rv) {
        mRecyclerView = rv;
        rv.addOnItemTouchListener(this);
        mHelper = new ItemTouchHelper(new Callback());
        mHelper.attachToRecyclerView(rv);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = e.getY();
                View child = rv.findChildViewUnder(mDownX, mDownY);
                mPressed = child == null ? null : rv.getChildViewHolder(child);
                rv.removeCallbacks(mLongPress);
                if (mPressed != null && mInitiateOnLongPress) rv.postDelayed(mLongPress, mLongPressTimeout);
                break;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (mPressed != null && Math.hypot(e.getX() - mDownX, e.getY() - mDownY) > slop) {
                    rv.removeCallbacks(mLongPress);
                    if (mInitiateOnMove && !mDragging) startDrag();
                    mPressed = null;
                }
                break;
            default:
                rv.removeCallbacks(mLongPress);
                mPressed = null;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @SuppressWarnings("unchecked")
    private void startDrag() {
        RecyclerView.ViewHolder holder = mPressed;
        mPressed = null;
        int position = holder == null ? RecyclerView.NO_POSITION : holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) return;
        DraggableItemAdapter adapter = (DraggableItemAdapter) mAdapter;
        View v = holder.itemView;
        if (!adapter.onCheckCanStartDrag(holder, position, (int) mDownX - v.getLeft(), (int) mDownY - v.getTop())) return;
        mRange = adapter.onGetItemDraggableRange(holder, position);
        mFromPosition = mToPosition = position;
        mDragging = true;
        adapter.onItemDragStarted(position);
        mHelper.startDrag(holder);
    }

    private class Callback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition(), to = target.getAdapterPosition();
            if (from == to || from < 0 || to < 0) return false;
            if (mRange != null && (to < mRange.getStart() || to > mRange.getEnd())) return false;
            DraggableItemAdapter adapter = (DraggableItemAdapter) mAdapter;
            if (!adapter.onCheckCanDrop(from, to)) return false;
            adapter.onMoveItem(from, to);
            mWrapper.notifyItemMoved(from, to);
            mToPosition = to;
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                viewHolder.itemView.setAlpha(mDraggingItemAlpha);
                viewHolder.itemView.setScaleX(mDraggingItemScale);
                viewHolder.itemView.setScaleY(mDraggingItemScale);
            } else if (mDragging) {
                // Always reports success here, even for a cancelled drag; the library passes false
                // when a drag is cancelled.
                mDragging = false;
                ((DraggableItemAdapter) mAdapter).onItemDragFinished(mFromPosition, mToPosition, true);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setAlpha(1f);
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);
        }
    }

    /** Hands everything on to the app's adapter and passes its change notices to the list. */
    private static class Wrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> mInner;

        @SuppressWarnings("unchecked")
        Wrapper(RecyclerView.Adapter inner) {
            mInner = inner;
            // Insert and remove notices are not passed on here; the library's wrapper forwards
            // every change.
            inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    for (int i = 0; i < itemCount; i++) notifyItemChanged(positionStart + i, payload);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition, toPosition);
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return mInner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            mInner.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return mInner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mInner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            return mInner.getItemId(position);
        }
    }
}
