// Stand-in for androidx.cardview.widget.CardView (not served here): only what the app calls. A
// FrameLayout whose card colour is its background.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A plain background here, unlike AndroidX's rounded card drawable.
     */
    public void setCardBackgroundColor(int color) {
        setBackgroundColor(color);
    }
}
