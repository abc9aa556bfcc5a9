/*
 * Wraps ViewPager's two touch entry points so that an IllegalArgumentException thrown inside them
 * is printed and the event is reported as unhandled instead of ending the app.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for zoomable images: a zoomed image can make the pager's touch handling throw
 * IllegalArgumentException, which is swallowed here.
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False means the pager does not intercept, so the event goes on to the child view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False reports the event as not consumed.
            return false;
        }
    }
}
