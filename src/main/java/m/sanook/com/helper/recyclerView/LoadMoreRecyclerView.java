package m.sanook.com.helper.recyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

import m.sanook.com.utility.OptionalUtils;

/**
 * Static per-list state keyed by view id, so two lists sharing an id share flags, and an id of
 * View.NO_ID collides across lists.
 */
public class LoadMoreRecyclerView {
    /**
     * True while a load-more request is in flight for that list; blocks repeated triggers.
     */
    private static HashMap<Integer, Boolean> mKeys = new HashMap<>();
    /**
     * True once the caller reports no more pages, which stops further triggers.
     */
    private static HashMap<Integer, Boolean> mEndOfLoadMore = new HashMap<>();
    private static final int visibleThreshold = 1;

    public static void setOnLoadMore(final RecyclerView mRecyclerView, final OnRecyclerViewLoadMore onLoadMoreListener) {
        if (mRecyclerView == null) {
            return;
        }

        // Resets both flags each time a listener is attached for this id.
        mKeys.put(mRecyclerView.getId(), false);
        mEndOfLoadMore.put(mRecyclerView.getId(), false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Unboxing throws if the id has no entry, so setOnLoadMore must have run for this
                // list first.
                boolean key = mKeys.get(recyclerView.getId());
                int visibleItemCount = recyclerView.getChildCount();
                // Assumes a LinearLayoutManager; other layout managers throw ClassCastException
                // here.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                // Fires when the first visible position plus one reaches the remaining count, e.g.
                // 20 items, 5 visible, first at 14: 15 ≥ 15 triggers.
                if (!key && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold) && !mEndOfLoadMore.get(mRecyclerView.getId())) {

                    // On Load more is not running
                    mKeys.put(mRecyclerView.getId(), true);
                    OptionalUtils.ifPresent(onLoadMoreListener, OnRecyclerViewLoadMore::onLoadMore);
                }
            }
        });
    }

    /**
     * Passing true stops further load-more triggers; false re-enables them.
     */
    public static void onEndOfLoadMore(RecyclerView endOfLoadMore, boolean reset){
        mEndOfLoadMore.put(endOfLoadMore.getId(), reset);
    }

    /**
     * Must be called after each load so the next scroll can trigger again.
     */
    public static void onLoadMoreFinish(RecyclerView finish){
        if (finish != null) {
            mKeys.put(finish.getId(), false);
        }
    }

    public static void onLoadMore(RecyclerView onStart){
        mKeys.put(onStart.getId(), true);
    }

    public interface OnRecyclerViewLoadMore {
        void onLoadMore();
    }
}
