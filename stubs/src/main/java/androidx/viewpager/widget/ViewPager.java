// Stand-in for androidx.viewpager.widget.ViewPager (not served here): only what the app calls.
// Pages within offscreenPageLimit of the current one are instantiated into this view and laid out
// side by side, one page width apart; the view is scrolled so the current page fills it. A
// horizontal drag moves one page. Page-change listeners hear every selection.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private static class ItemInfo {
        Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final List<ItemInfo> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenPageLimit = 1;
    private boolean mFirstLayout = true;
    private float mDownX, mDownY;
    private boolean mDragging;
    private final int mTouchSlop;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
            mAdapter.startUpdate(this);
            for (ItemInfo ii : mItems) mAdapter.destroyItem(this, ii.position, ii.object);
            mAdapter.finishUpdate(this);
            mItems.clear();
            removeAllViews();
            mCurItem = 0;
            scrollTo(0, 0);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
            if (mFirstLayout) requestLayout();
            else populate();
        }
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, !mFirstLayout);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItemInternal(item, smoothScroll, false);
    }

    private void setCurrentItemInternal(int item, boolean smoothScroll, boolean always) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        boolean changed = item != mCurItem;
        if (!changed && !always && !mItems.isEmpty()) {
            scrollTo(item * getWidth(), 0);
            return;
        }
        mCurItem = item;
        if (mFirstLayout) {
            if (changed) dispatchSelected(item);
            requestLayout();
            return;
        }
        populate();
        // The move is not animated in this stub: the library scrolls to the page over time, while
        // this jumps at once and reports settling and idle back to back.
        if (smoothScroll) dispatchState(SCROLL_STATE_SETTLING);
        scrollTo(item * getWidth(), 0);
        if (changed) dispatchSelected(item);
        // In this stub scroll progress is reported only here, once at offset zero, and after the
        // first layout; the library reports onPageScrolled throughout drags and settles, with
        // fractional offsets.
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrolled(item, 0f, 0);
        if (smoothScroll) dispatchState(SCROLL_STATE_IDLE);
    }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        limit = Math.max(1, limit);
        if (limit != mOffscreenPageLimit) {
            mOffscreenPageLimit = limit;
            if (!mFirstLayout) populate();
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        mListeners.remove(listener);
    }

    private void dispatchSelected(int position) {
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(position);
    }

    private void dispatchState(int state) {
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageScrollStateChanged(state);
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) if (ii.position == position) return ii;
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) if (mAdapter.isViewFromObject(child, ii.object)) return ii;
        return null;
    }

    /** Instantiates the pages around the current one and destroys those out of range. */
    void populate() {
        if (mAdapter == null) return;
        int count = mAdapter.getCount();
        mAdapter.startUpdate(this);
        int start = Math.max(0, mCurItem - mOffscreenPageLimit);
        int end = Math.min(count - 1, mCurItem + mOffscreenPageLimit);
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            if (ii.position < start || ii.position > end) {
                it.remove();
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        if (count > 0 && infoForPosition(mCurItem) == null) {
            mItems.add(new ItemInfo(mAdapter.instantiateItem(this, mCurItem), mCurItem));
        }
        for (int p = start; p <= end; p++) {
            if (infoForPosition(p) == null) mItems.add(new ItemInfo(mAdapter.instantiateItem(this, p), p));
        }
        ItemInfo cur = infoForPosition(mCurItem);
        mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
        mAdapter.finishUpdate(this);
        requestLayout();
    }

    void dataSetChanged() {
        int count = mAdapter.getCount();
        int newCur = mCurItem;
        boolean updating = false;
        for (Iterator<ItemInfo> it = mItems.iterator(); it.hasNext(); ) {
            ItemInfo ii = it.next();
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) continue;
            if (!updating) {
                mAdapter.startUpdate(this);
                updating = true;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                it.remove();
                mAdapter.destroyItem(this, ii.position, ii.object);
                if (ii.position == mCurItem) newCur = Math.max(0, Math.min(mCurItem, count - 1));
            } else if (newPos != ii.position) {
                if (ii.position == mCurItem) newCur = newPos;
                ii.position = newPos;
            }
        }
        if (updating) mAdapter.finishUpdate(this);
        if (count > 0) newCur = Math.min(newCur, count - 1);
        if (count == 0 || mFirstLayout) {
            if (count > 0 && newCur != mCurItem) {
                mCurItem = newCur;
                dispatchSelected(newCur);
            }
            requestLayout();
            return;
        }
        setCurrentItemInternal(newCur, false, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mFirstLayout = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        if (mFirstLayout && mAdapter != null) populate();
        int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) child.measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = mAdapter != null ? infoForChild(child) : null;
            int left = (ii != null ? ii.position : mCurItem) * width + getPaddingLeft();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
        scrollTo(mCurItem * width, 0);
        if (mFirstLayout && mAdapter != null && mAdapter.getCount() > 0) {
            mFirstLayout = false;
            for (OnPageChangeListener lis : new ArrayList<>(mListeners)) lis.onPageScrolled(mCurItem, 0f, 0);
        }
        mFirstLayout = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                // Unlike the library, this does not check whether a child under the finger can
                // scroll horizontally before taking the gesture.
                if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) startDrag();
                return mDragging;
            default:
                return false;
        }
    }

    private void startDrag() {
        if (!mDragging) {
            mDragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            dispatchState(SCROLL_STATE_DRAGGING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0) return false;
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The library also needs the horizontal move to exceed the vertical one before
                // dragging here; this stub checks only the horizontal slop.
                if (Math.abs(dx) > mTouchSlop) startDrag();
                // Drag scrolling is not clamped in this stub, so the first or last page can be
                // pulled past its edge into empty space; the library bounds the scroll to the
                // pages it holds.
                if (mDragging) scrollTo((int) (mCurItem * getWidth() - dx), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    int target = mCurItem;
                    // Any release past touch slop turns exactly one page in this stub, however
                    // slow or short the drag; the library picks the target from fling velocity and
                    // distance, or from how far into the next page the drag ended.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > mTouchSlop) {
                        target += dx < 0 ? 1 : -1;
                    }
                    setCurrentItemInternal(target, true, true);
                }
                break;
        }
        return true;
    }
}
