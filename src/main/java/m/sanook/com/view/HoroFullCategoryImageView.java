/*
 * A pass-through subclass of ContentImageView; the decode size fields are those of the parent, the
 * screen width at 5:3.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-width horoscope category image.
 */
public class HoroFullCategoryImageView extends ContentImageView {
    public HoroFullCategoryImageView(Context context) {
        super(context);
    }

    public HoroFullCategoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoroFullCategoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
