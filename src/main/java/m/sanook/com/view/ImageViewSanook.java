/*
 * Passes each constructor straight to AppCompatImageView and adds no behaviour of its own.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ImageViewSanook extends AppCompatImageView {
    public ImageViewSanook(Context context) {
        super(context);
    }

    public ImageViewSanook(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewSanook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
