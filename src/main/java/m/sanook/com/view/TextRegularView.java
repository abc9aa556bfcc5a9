/*
 * Text view that loads its typeface from an asset path given in the fontName styleable attribute,
 * read once while it is built from XML attributes.
 */
package m.sanook.com.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import m.sanook.com.R;

/**
 * Text view that sets the font named by its fontName attr, a path under assets.
 */
public class TextRegularView extends TextView {
    /**
     * Built in code, it has no attributes, so the default typeface stays.
     */
    public TextRegularView(Context context) {
        super(context);
    }

    public TextRegularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont(attrs);
    }

    public TextRegularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFont(attrs);
    }

    private void initFont(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TextRegularView);
        String fontName = a.getString(R.styleable.TextRegularView_fontName);
        // Recycled right after the single read.
        a.recycle();
        // Without a fontName attribute the inherited typeface is left in place.
        if (fontName != null) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));
        }
    }
}
