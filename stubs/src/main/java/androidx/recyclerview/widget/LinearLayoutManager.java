// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (not served here): only what the app
// calls. The RecyclerView stand-in does the layout; this names the orientation and answers the
// positions shown.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private final int mOrientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** Items are laid out from the start; no caller asks for a reversed layout. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    @Override
    int orientation() {
        return mOrientation;
    }

    /** The first item at least partly inside the viewport, or NO_POSITION. */
    public int findFirstVisibleItemPosition() {
        return mRecyclerView != null ? mRecyclerView.firstShown() : RecyclerView.NO_POSITION;
    }

    /** The last item at least partly inside the viewport, or NO_POSITION. */
    public int findLastVisibleItemPosition() {
        return mRecyclerView != null ? mRecyclerView.lastShown() : RecyclerView.NO_POSITION;
    }
}
