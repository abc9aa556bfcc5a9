/*
 * A plain FrameLayout with the three standard view constructors, so it can be built in code or
 * inflated from XML, with or without a style attribute.
 */
package m.sanook.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the birthday menu's arc of day buttons.
 */
public class ClipRevealFrame extends FrameLayout {
    public ClipRevealFrame(Context context) {
        super(context);
    }

    public ClipRevealFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipRevealFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
