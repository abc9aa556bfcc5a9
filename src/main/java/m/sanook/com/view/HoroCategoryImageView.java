/*
 * Only forwards its constructors to ContentImageView, so it shares that class's screen-width 5:3
 * decode size.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Horoscope category icon.
 */
public class HoroCategoryImageView extends ContentImageView {
    public HoroCategoryImageView(Context context) {
        super(context);
    }

    public HoroCategoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoroCategoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
