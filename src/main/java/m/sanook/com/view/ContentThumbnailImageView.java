/*
 * Delegates every constructor to ContentImageView and adds no behaviour, so it carries the same
 * screen-width 5:3 size fields.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Track thumbnail of the podcast track list.
 */
public class ContentThumbnailImageView extends ContentImageView {
    public ContentThumbnailImageView(Context context) {
        super(context);
    }

    public ContentThumbnailImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentThumbnailImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
