package m.sanook.com.helper.recyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

import m.sanook.com.utility.OptionalUtils;

/**
 * Static per-list state keyed by the list itself: the feeds of the home tabs share one view id.
 */
public class LoadMoreRecyclerView {
    /**
     * True while a load-more request is in flight for that list; blocks repeated triggers.
     */
    private static WeakHashMap<RecyclerView, Boolean> mKeys = new WeakHashMap<>();
    /**
     * True once the caller reports no more pages, which stops further triggers.
     */
    private static WeakHashMap<RecyclerView, Boolean> mEndOfLoadMore = new WeakHashMap<>();
    private static final int visibleThreshold = 1;

    public static void setOnLoadMore(final RecyclerView mRecyclerView, final OnRecyclerViewLoadMore onLoadMoreListener) {
        if (mRecyclerView == null) {
            return;
        }

        // Resets both flags each time a listener is attached to this list.
        mKeys.put(mRecyclerView, false);
        mEndOfLoadMore.put(mRecyclerView, false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Unboxing throws if the list has no entry, so setOnLoadMore must have run for this
                // list first.
                boolean key = mKeys.get(recyclerView);
                int visibleItemCount = recyclerView.getChildCount();
                // Assumes a LinearLayoutManager; other layout managers throw ClassCastException
                // here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Fires when the first visible position plus one reaches the remaining count, e.g.
                // 20 items, 5 visible, first at 14: 15 ≥ 15 triggers.
                if (!key && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && !mEndOfLoadMore.get(mRecyclerView)) {

                    // On Load more is not running
                    mKeys.put(mRecyclerView, true);
                    OptionalUtils.ifPresent(onLoadMoreListener, OnRecyclerViewLoadMore::onLoadMore);
                }
            }
        });
    }

    /**
     * Passing true stops further load-more triggers; false re-enables them.
     */
    public static void onEndOfLoadMore(RecyclerView endOfLoadMore, boolean reset){
        mEndOfLoadMore.put(endOfLoadMore, reset);
    }

    /**
     * Must be called after each load so the next scroll can trigger again.
     */
    public static void onLoadMoreFinish(RecyclerView finish){
        if (finish != null) {
            mKeys.put(finish, false);
        }
    }

    public static void onLoadMore(RecyclerView onStart){
        mKeys.put(onStart, true);
    }

    public interface OnRecyclerViewLoadMore {
        void onLoadMore();
    }
}
