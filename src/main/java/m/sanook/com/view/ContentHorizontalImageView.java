/*
 * A named ContentImageView variant whose constructors only delegate, so its decode size is the
 * same screen width at a 5:3 ratio.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Thumbnail of the podcast mini player.
 */
public class ContentHorizontalImageView extends ContentImageView {
    public ContentHorizontalImageView(Context context) {
        super(context);
    }

    public ContentHorizontalImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContentHorizontalImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
