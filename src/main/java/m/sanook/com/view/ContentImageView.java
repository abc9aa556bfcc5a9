package m.sanook.com.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Thumbnail image view. widthDisplayMetric and heightDisplayMetric are the decode size the image
 * loader is asked for: the screen width at a 5:3 ratio.
 */
public class ContentImageView extends AppCompatImageView {
    public int widthDisplayMetric;
    public int heightDisplayMetric;

    public ContentImageView(Context context) {
        super(context);
        initSize();
    }

    public ContentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSize();
    }

    public ContentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSize();
    }

    private void initSize() {
        // Resources.getSystem() gives the whole-screen metrics whatever the view's context. They
        // are read once, so a later rotation is not followed.
        widthDisplayMetric = Resources.getSystem().getDisplayMetrics().widthPixels;
        // Integer arithmetic: a 1080 px width gives 648, and 1001 gives 600.
        heightDisplayMetric = widthDisplayMetric * 3 / 5;
    }
}
