/*
 * Serializable holder for a SwipeReadPageAdapter. The field is transient, so the adapter is not
 * written during serialization and comes back null after deserialization.
 */
package m.sanook.com.widget.readpageWidget;

import java.io.Serializable;

import m.sanook.com.adapter.SwipeReadPageAdapter;

public class SwipePageSerializable implements Serializable {
    private transient SwipeReadPageAdapter swipeReadPageAdapter;

    public SwipePageSerializable(SwipeReadPageAdapter swipeReadPageAdapter) {
        this.swipeReadPageAdapter = swipeReadPageAdapter;
    }

    public SwipeReadPageAdapter getSwipeReadPageAdapter() {
        return swipeReadPageAdapter;
    }
}
