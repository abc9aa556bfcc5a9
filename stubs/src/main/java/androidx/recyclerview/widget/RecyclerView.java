// Stand-in for androidx.recyclerview.widget.RecyclerView (not served here): only what the app calls.
// It lays out, in rows (one item each, or the spans of a GridLayoutManager row), only the items that
// fall inside its viewport, binds them through the adapter, keeps the views that scroll out in a
// pool by view type, scrolls on a drag, on scrollBy and on scrollToPosition, and tells its
// OnScrollListeners. Changes are applied without animation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, there is no fling, no nested scrolling and no tracking of more than one
 * pointer, so only the event's first pointer moves a drag.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    private static final int MAX_POOL = 5;

    Adapter mAdapter;
    LayoutManager mLayout;
    private ItemAnimator mItemAnimator;
    private final List<ItemDecoration> mDecorations = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveItemTouch;
    private final State mState = new State();
    private final SparseArray<List<ViewHolder>> mPool = new SparseArray<>();
    /** Bound holders not shown as children, by position: reused by the next pass without a rebind. */
    private final SparseArray<ViewHolder> mCache = new SparseArray<>();
    /** Holders obtained in the current pass, by position. */
    private final SparseArray<ViewHolder> mUsed = new SparseArray<>();
    private final List<Integer> mRowStarts = new ArrayList<>();
    private final SparseIntArray mRowSizes = new SparseIntArray();
    private final Rect mTmpRect = new Rect();
    private int mAnchorPos, mAnchorOffset;
    private boolean mAlignEnd;
    private int mFirstShown = NO_POSITION, mLastShown = NO_POSITION;
    private int mShownEnd;
    private boolean mMeasuring;
    private int mCrossSpace, mCrossMode, mMainSpace, mMainMode;
    private int mScrollState;
    private float mLastX, mLastY, mDownX, mDownY;
    private final int mTouchSlop;

    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            for (ViewHolder h : allHolders()) h.mNeedsBind = true;
            requestLayout();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            for (ViewHolder h : allHolders()) {
                if (h.mPosition >= positionStart && h.mPosition < positionStart + itemCount) h.mNeedsBind = true;
            }
            requestLayout();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            List<ViewHolder> holders = allHolders();
            mCache.clear();
            for (ViewHolder h : holders) {
                int p = h.mPosition;
                if (p == fromPosition) p = toPosition;
                else if (fromPosition < toPosition && p > fromPosition && p <= toPosition) p--;
                else if (fromPosition > toPosition && p >= toPosition && p < fromPosition) p++;
                h.mPosition = p;
                if (h.itemView.getParent() != RecyclerView.this) mCache.put(p, h);
            }
            requestLayout();
        }
    };

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- set-up ----

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        for (ViewHolder h : allHolders()) {
            if (h.itemView.getParent() == this) removeView(h.itemView);
            h.mOwner = null;
        }
        mCache.clear();
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        mAnchorPos = 0;
        mAnchorOffset = 0;
        mFirstShown = mLastShown = NO_POSITION;
        requestLayout();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    /** An optimisation in the real list; every change is laid out here. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemAnimator(ItemAnimator animator) {
        mItemAnimator = animator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decor) {
        mDecorations.remove(decor);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.add(listener);
    }

    public void removeOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.remove(listener);
        if (mActiveItemTouch == listener) mActiveItemTouch = null;
    }

    /**
     * Tests only the children's laid-out bounds; the library adds each child's translation, so it
     * finds a view moved by setTranslationX or setTranslationY, as during an ItemTouchHelper drag,
     * where it is drawn.
     */
    public View findChildViewUnder(float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            if (x >= c.getLeft() && x < c.getRight() && y >= c.getTop() && y < c.getBottom()) return c;
        }
        return null;
    }

    /**
     * Returns whatever holder the view's layout params carry, or null; the library throws
     * IllegalArgumentException for a view whose parent is another view.
     */
    public ViewHolder getChildViewHolder(View child) {
        return holderOf(child);
    }

    public int getChildLayoutPosition(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        ViewHolder h = lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
        return h != null ? h.mPosition : NO_POSITION;
    }

    // ---- scrolling ----

    public void scrollToPosition(int position) {
        View shown = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildLayoutPosition(getChildAt(i)) == position) shown = getChildAt(i);
        }
        if (shown != null && mainStart(shown) >= 0 && mainEnd(shown) <= mainSpace()) return;
        mAlignEnd = shown != null ? mainStart(shown) > 0 : mLastShown != NO_POSITION && position > mLastShown;
        // A negative position clamps to the first item, and layoutPass clamps one past the end to
        // the last; LinearLayoutManager instead drops a pending position outside the item range.
        mAnchorPos = Math.max(0, position);
        mAnchorOffset = 0;
        requestLayout();
    }

    /** Goes straight to the position, as scrollToPosition does. */
    public void smoothScrollToPosition(int position) {
        scrollToPosition(position);
    }

    @Override
    public void scrollBy(int x, int y) {
        int d = vertical() ? y : x;
        if (d != 0) scrollByInternal(d);
    }

    private void scrollByInternal(int d) {
        if (mAdapter == null || mLayout == null || getWidth() == 0) return;
        mAnchorOffset -= d;
        int consumed = d - layoutPass();
        invalidate();
        if (consumed != 0) dispatchOnScrolled(vertical() ? 0 : consumed, vertical() ? consumed : 0);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return vertical() && canScrollMain(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return !vertical() && canScrollMain(direction);
    }

    private boolean canScrollMain(int direction) {
        if (mFirstShown == NO_POSITION) return false;
        if (direction < 0) return mFirstShown > 0 || mAnchorOffset < 0;
        return mLastShown < mAdapter.getItemCount() - 1 || mShownEnd > mainSpace();
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    private void dispatchOnScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, dx, dy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mActiveItemTouch = null;
        for (OnItemTouchListener l : new ArrayList<>(mItemTouchListeners)) {
            if (l.onInterceptTouchEvent(this, ev)) {
                mActiveItemTouch = l;
                return true;
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfMoved(ev)) {
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollState(SCROLL_STATE_IDLE);
                return false;
        }
        return false;
    }

    private boolean startDragIfMoved(MotionEvent ev) {
        if (mScrollState == SCROLL_STATE_DRAGGING) return true;
        float main = vertical() ? ev.getY() - mDownY : ev.getX() - mDownX;
        float cross = vertical() ? ev.getX() - mDownX : ev.getY() - mDownY;
        // A drag starts only when the move along the scroll axis beats both the slop and the
        // cross-axis move and the list can scroll that way; the library needs only the slop on an
        // axis the layout scrolls.
        if (Math.abs(main) <= mTouchSlop || Math.abs(main) <= Math.abs(cross) || !canScrollMain(main > 0 ? -1 : 1)) {
            return false;
        }
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(SCROLL_STATE_DRAGGING);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mActiveItemTouch == null && ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            for (OnItemTouchListener l : new ArrayList<>(mItemTouchListeners)) {
                if (l.onInterceptTouchEvent(this, ev)) {
                    mActiveItemTouch = l;
                    return true;
                }
            }
        }
        if (mActiveItemTouch != null) {
            mActiveItemTouch.onTouchEvent(this, ev);
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) mActiveItemTouch = null;
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfMoved(ev)) {
                    scrollByInternal((int) (vertical() ? mLastY - ev.getY() : mLastX - ev.getX()));
                    mLastX = ev.getX();
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger always goes straight to idle; the library may fling by the
                // finger's speed and report SCROLL_STATE_SETTLING until the fling stops.
                setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    // ---- layout ----

    boolean vertical() {
        return mLayout == null || mLayout.orientation() == VERTICAL;
    }

    private int mainSpace() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int mainStart(View v) {
        return vertical() ? v.getTop() - getPaddingTop() : v.getLeft() - getPaddingLeft();
    }

    private int mainEnd(View v) {
        return vertical() ? v.getBottom() - getPaddingTop() : v.getRight() - getPaddingLeft();
    }

    int firstShown() {
        return mFirstShown;
    }

    int lastShown() {
        return mLastShown;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int wMode = MeasureSpec.getMode(widthSpec), hMode = MeasureSpec.getMode(heightSpec);
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        int padW = getPaddingLeft() + getPaddingRight(), padH = getPaddingTop() + getPaddingBottom();
        if (mAdapter == null || mLayout == null || (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY)) {
            setMeasuredDimension(choose(widthSpec, padW), choose(heightSpec, padH));
            return;
        }
        boolean v = vertical();
        int mainSpec = v ? heightSpec : widthSpec, crossSpec = v ? widthSpec : heightSpec;
        int padMain = v ? padH : padW, padCross = v ? padW : padH;
        mMainMode = MeasureSpec.getMode(mainSpec);
        mMainSpace = mMainMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : MeasureSpec.getSize(mainSpec) - padMain;
        mCrossMode = MeasureSpec.getMode(crossSpec);
        mCrossSpace = Math.max(0, MeasureSpec.getSize(crossSpec) - padCross);
        // Measures the rows from the first one, as far as the space allows.
        mMeasuring = true;
        computeRows();
        mRowSizes.clear();
        int main = 0, cross = 0;
        for (int r = 0; r < mRowStarts.size() && main < mMainSpace; r++) {
            main += rowSize(r);
            int rowCross = 0;
            for (int p = mRowStarts.get(r); p < rowEnd(r); p++) rowCross += crossOf(mUsed.get(p));
            cross = Math.max(cross, rowCross);
        }
        for (int i = 0; i < mUsed.size(); i++) {
            ViewHolder holder = mUsed.valueAt(i);
            if (holder.itemView.getParent() != this) mCache.put(holder.mPosition, holder);
        }
        mUsed.clear();
        mMeasuring = false;
        main = Math.min(main, mMainSpace) + padMain;
        cross += padCross;
        if (mMainMode == MeasureSpec.EXACTLY) main = MeasureSpec.getSize(mainSpec);
        if (mCrossMode == MeasureSpec.EXACTLY) cross = MeasureSpec.getSize(crossSpec);
        else if (mCrossMode == MeasureSpec.AT_MOST) cross = Math.min(cross, MeasureSpec.getSize(crossSpec));
        setMeasuredDimension(v ? cross : main, v ? main : cross);
    }

    private static int choose(int spec, int desired) {
        int size = MeasureSpec.getSize(spec);
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, desired);
            default:
                return desired;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int first = mFirstShown, last = mLastShown;
        layoutPass();
        if (first != mFirstShown || last != mLastShown) dispatchOnScrolled(0, 0);
    }

    /**
     * Places the rows that fall in the viewport from the anchor on; returns how far the anchor's
     * offset had to be corrected to keep the content inside its bounds.
     */
    private int layoutPass() {
        boolean v = vertical();
        mMainSpace = mainSpace();
        mMainMode = MeasureSpec.EXACTLY;
        mCrossSpace = v ? getWidth() - getPaddingLeft() - getPaddingRight() : getHeight() - getPaddingTop() - getPaddingBottom();
        mCrossMode = MeasureSpec.EXACTLY;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            ViewHolder h = holderOf(child);
            detachViewFromParent(i);
            if (h == null) {
                removeDetachedView(child, false);
                continue;
            }
            h.mDetached = true;
            ViewHolder other = mCache.get(h.mPosition);
            if (other != null) recycle(other);
            mCache.put(h.mPosition, h);
        }
        mRowSizes.clear();
        computeRows();
        int adjust = 0;
        int rows = mRowStarts.size();
        mFirstShown = mLastShown = NO_POSITION;
        mShownEnd = 0;
        if (rows > 0 && mAdapter != null && mLayout != null) {
            int row = rowOf(Math.min(mAnchorPos, mAdapter.getItemCount() - 1));
            int off = mAnchorOffset;
            if (mAlignEnd) off = mMainSpace - rowSize(row);
            mAlignEnd = false;
            while (row < rows - 1 && off + rowSize(row) <= 0) {
                off += rowSize(row);
                row++;
            }
            while (off > 0 && row > 0) off -= rowSize(--row);
            if (off > 0) {
                adjust -= off;
                off = 0;
            }
            int end = off;
            for (int r = row; r < rows && end < mMainSpace; r++) end += rowSize(r);
            if (end < mMainSpace) {
                adjust += mMainSpace - end;
                off += mMainSpace - end;
                while (off > 0 && row > 0) off -= rowSize(--row);
                if (off > 0) {
                    adjust -= off;
                    off = 0;
                }
            }
            mAnchorPos = mRowStarts.get(row);
            mAnchorOffset = off;
            int spans = mLayout.spanCount();
            for (int r = row; r < rows && off < mMainSpace; r++) {
                int size = rowSize(r);
                for (int p = mRowStarts.get(r); p < rowEnd(r); p++) {
                    ViewHolder h = mUsed.get(p);
                    mUsed.remove(p);
                    View child = h.itemView;
                    if (h.mDetached) attachViewToParent(child, -1, child.getLayoutParams());
                    else addViewInLayout(child, -1, child.getLayoutParams(), true);
                    h.mDetached = false;
                    place(h, off, mCrossSpace * h.mSpanIndex / spans);
                    if (mFirstShown == NO_POSITION) mFirstShown = p;
                    mLastShown = p;
                }
                off += size;
            }
            mShownEnd = off;
        }
        for (int i = 0; i < mUsed.size(); i++) recycle(mUsed.valueAt(i));
        mUsed.clear();
        while (mCache.size() > 0) recycle(mCache.valueAt(0));
        return adjust;
    }

    private void place(ViewHolder h, int mainPos, int crossPos) {
        View child = h.itemView;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect in = lp.mDecorInsets;
        int left, top;
        if (vertical()) {
            left = getPaddingLeft() + crossPos + in.left + lp.leftMargin;
            top = getPaddingTop() + mainPos + in.top + lp.topMargin;
        } else {
            left = getPaddingLeft() + mainPos + in.left + lp.leftMargin;
            top = getPaddingTop() + crossPos + in.top + lp.topMargin;
        }
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    private void computeRows() {
        mRowStarts.clear();
        int n = mAdapter != null && mLayout != null ? mAdapter.getItemCount() : 0;
        int spans = n > 0 ? Math.max(1, mLayout.spanCount()) : 1;
        int used = spans;
        for (int p = 0; p < n; p++) {
            int s = spans == 1 ? 1 : Math.min(spans, Math.max(1, mLayout.spanSize(p)));
            if (used + s > spans) {
                mRowStarts.add(p);
                used = 0;
            }
            used += s;
        }
    }

    private int rowEnd(int row) {
        return row + 1 < mRowStarts.size() ? mRowStarts.get(row + 1) : mAdapter.getItemCount();
    }

    private int rowOf(int position) {
        int lo = 0, hi = mRowStarts.size() - 1;
        while (lo < hi) {
            int mid = (lo + hi + 1) / 2;
            if (mRowStarts.get(mid) <= position) lo = mid;
            else hi = mid - 1;
        }
        return lo;
    }

    /** Obtains and measures the row's items; answers the row's size along the scroll axis. */
    private int rowSize(int row) {
        int size = mRowSizes.get(row, -1);
        if (size >= 0) return size;
        size = 0;
        int spans = Math.max(1, mLayout.spanCount()), span = 0;
        for (int p = mRowStarts.get(row); p < rowEnd(row); p++) {
            ViewHolder h = obtain(p);
            int s = spans == 1 ? 1 : Math.min(spans, Math.max(1, mLayout.spanSize(p)));
            h.mSpanIndex = span;
            int cell = mCrossMode == MeasureSpec.UNSPECIFIED ? 0
                    : mCrossSpace * (span + s) / spans - mCrossSpace * span / spans;
            measureItem(h, cell);
            span += s;
            size = Math.max(size, mainOf(h));
        }
        mRowSizes.put(row, size);
        return size;
    }

    private void measureItem(ViewHolder h, int cell) {
        View child = h.itemView;
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        Rect in = lp.mDecorInsets;
        in.set(0, 0, 0, 0);
        for (ItemDecoration d : mDecorations) {
            mTmpRect.set(0, 0, 0, 0);
            d.getItemOffsets(mTmpRect, child, this, mState);
            in.left += mTmpRect.left;
            in.top += mTmpRect.top;
            in.right += mTmpRect.right;
            in.bottom += mTmpRect.bottom;
        }
        boolean v = vertical();
        int usedW = in.left + in.right + lp.leftMargin + lp.rightMargin;
        int usedH = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
        int crossSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, mCrossMode), v ? usedW : usedH, v ? lp.width : lp.height);
        int mainDim = v ? lp.height : lp.width;
        int mainSpec;
        if (mainDim >= 0) mainSpec = MeasureSpec.makeMeasureSpec(mainDim, MeasureSpec.EXACTLY);
        else if (mainDim == LayoutParams.MATCH_PARENT && mMainMode != MeasureSpec.UNSPECIFIED) {
            mainSpec = MeasureSpec.makeMeasureSpec(Math.max(0, mMainSpace - (v ? usedH : usedW)), mMainMode);
        } else mainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (v) child.measure(crossSpec, mainSpec);
        else child.measure(mainSpec, crossSpec);
    }

    private int mainOf(ViewHolder h) {
        LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
        Rect in = lp.mDecorInsets;
        return vertical() ? h.itemView.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin
                : h.itemView.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin;
    }

    private int crossOf(ViewHolder h) {
        LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
        Rect in = lp.mDecorInsets;
        return vertical() ? h.itemView.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin
                : h.itemView.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin;
    }

    // ---- holders ----

    private ViewHolder holderOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).mViewHolder : null;
    }

    private List<ViewHolder> allHolders() {
        List<ViewHolder> list = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder h = holderOf(getChildAt(i));
            if (h != null) list.add(h);
        }
        for (int i = 0; i < mCache.size(); i++) list.add(mCache.valueAt(i));
        return list;
    }

    @SuppressWarnings("unchecked")
    private ViewHolder obtain(int position) {
        ViewHolder h = mUsed.get(position);
        if (h != null) return h;
        int type = mAdapter.getItemViewType(position);
        h = mCache.get(position);
        if (h != null) mCache.remove(position);
        if (h == null && mMeasuring) {
            for (int i = 0; i < getChildCount() && h == null; i++) {
                ViewHolder c = holderOf(getChildAt(i));
                if (c != null && c.mPosition == position) h = c;
            }
        }
        if (h != null && h.mItemViewType != type) {
            if (h.itemView.getParent() != this) recycle(h);
            h = null;
        }
        if (h == null) {
            List<ViewHolder> pool = mPool.get(type);
            if (pool != null && !pool.isEmpty()) h = pool.remove(pool.size() - 1);
            else {
                h = mAdapter.onCreateViewHolder(this, type);
                h.mItemViewType = type;
                ViewGroup.LayoutParams lp = h.itemView.getLayoutParams();
                LayoutParams rlp = lp == null ? (LayoutParams) generateDefaultLayoutParams()
                        : lp instanceof LayoutParams ? (LayoutParams) lp : (LayoutParams) generateLayoutParams(lp);
                rlp.mViewHolder = h;
                h.itemView.setLayoutParams(rlp);
            }
            h.mNeedsBind = true;
        }
        if (h.mNeedsBind || h.mPosition != position) {
            h.mPosition = position;
            h.mOwner = this;
            h.mNeedsBind = false;
            mAdapter.onBindViewHolder(h, position);
        }
        h.mOwner = this;
        mUsed.put(position, h);
        return h;
    }

    private void recycle(ViewHolder h) {
        int i = mCache.indexOfValue(h);
        if (i >= 0) mCache.removeAt(i);
        if (h.mDetached) removeDetachedView(h.itemView, false);
        h.mDetached = false;
        if (h.itemView.getParent() == this) return;
        h.mOwner = null;
        h.mPosition = NO_POSITION;
        h.mNeedsBind = true;
        List<ViewHolder> pool = mPool.get(h.mItemViewType);
        if (pool == null) mPool.put(h.mItemViewType, pool = new ArrayList<>());
        if (pool.size() < MAX_POOL) pool.add(h);
    }

    // ---- drawing, layout params ----

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : new ArrayList<>(mDecorations)) d.onDraw(c, this, mState);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    // ---- nested types ----

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        /** Item ids play no part in this list's layout. */
        public final void setHasStableIds(boolean hasStableIds) {
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemChanged(position, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType = -1;
        int mSpanIndex;
        boolean mNeedsBind = true;
        boolean mDetached;
        RecyclerView mOwner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return getBindingAdapterPosition();
        }

        public final int getBindingAdapterPosition() {
            return mOwner == null ? NO_POSITION : mPosition;
        }

        public final int getItemViewType() {
            return mItemViewType;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public int getItemCount() {
            return mRecyclerView != null && mRecyclerView.mAdapter != null ? mRecyclerView.mAdapter.getItemCount() : 0;
        }

        int orientation() {
            return VERTICAL;
        }

        int spanCount() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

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
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /**
     * There is no onDrawOver here, so a decoration can draw only beneath the items; the library
     * calls onDrawOver after the children are drawn.
     */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
        }
    }

    /**
     * Carries nothing; the library's State answers such things as the item count to decorations
     * and layout managers.
     */
    public static class State {
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }

        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    }

    /** Supertype of the animators callers set; changes are applied without animation here. */
    public abstract static class ItemAnimator {
    }
}
