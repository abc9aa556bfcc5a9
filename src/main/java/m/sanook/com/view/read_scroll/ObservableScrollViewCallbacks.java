package m.sanook.com.view.read_scroll;

/**
 * A callback class that receives {@link android.view.MotionEvent} and scroll-related events.
 */
public interface ObservableScrollViewCallbacks {

    /**
     * Called when the view is scrolled.
     *
     * @param scrollY          Current vertical scroll position.
     * @param firstScroll      True when this is the first scroll event that occurred after
     *                         {@link android.view.MotionEvent#ACTION_DOWN}.
     * @param dragging         True when this is a scroll event that occurred while the user is dragging.
     */
    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    /**
     * Called when the user's finger touches up or the motion is cancelled.
     *
     * @param scrollState Indicates whether the list view is scrolling, and its direction.
     */
    void onUpOrCancelMotionEvent(ScrollState scrollState);

    /**
     * Called when the user's finger touches down.
     */
    void onDownMotionEvent();
}
