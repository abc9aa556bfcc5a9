/*
 * Serializable holder for a SwipeViewPager. The transient field is skipped by Java serialization,
 * so a deserialized copy returns null.
 */
package m.sanook.com.widget.readpageWidget;

import java.io.Serializable;

import m.sanook.com.view.SwipeViewPager;

public class SwipeSerializable implements Serializable {
    private transient SwipeViewPager swipeViewPager;

    public SwipeSerializable(SwipeViewPager swipeViewPager) {
        this.swipeViewPager = swipeViewPager;
    }

    public SwipeViewPager getSwipeViewPager() {
        return swipeViewPager;
    }
}
