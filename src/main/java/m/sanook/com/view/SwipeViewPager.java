/*
 * A ViewPager whose swiping can be turned off: while isPagingEnabled is false, touch handling and
 * interception both return false, so drags never change the page. Page changes made in code are
 * not affected, because only the touch methods check the flag.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeViewPager extends ViewPager {
	private boolean isPagingEnabled = true;
	
	public SwipeViewPager(Context context) {
		super(context);
	}
	
	public SwipeViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.isPagingEnabled && super.onTouchEvent(event);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		try {
			// Any exception from the superclass interception is treated as not intercepting the
			// gesture.
			return this.isPagingEnabled && super.onInterceptTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
	}
	
	public void setPagingEnabled(boolean isPagingEnabled) {
		this.isPagingEnabled = isPagingEnabled;
	}
	public boolean getPagingEnabled() {
		return isPagingEnabled;
	}
	
}
