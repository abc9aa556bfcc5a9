/*
 * Adds nothing to ContentImageView; each constructor passes straight through, so it keeps the
 * parent's screen-width 5:3 decode size fields.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full-width article header image.
 */
public class ContentFullImageView extends ContentImageView {
    public ContentFullImageView(Context context) {
        super(context);
    }

    public ContentFullImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentFullImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
