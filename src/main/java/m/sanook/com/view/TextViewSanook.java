/*
 * Plain TextView subclass that adds no behaviour; each constructor passes straight to TextView, so
 * layouts can name it wherever a TextView fits.
 */
package m.sanook.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewSanook extends TextView {
    public TextViewSanook(Context context) {
        super(context);
    }

    public TextViewSanook(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewSanook(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
