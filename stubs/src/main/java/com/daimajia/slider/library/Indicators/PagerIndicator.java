// Stand-in for com.daimajia.slider.library.Indicators.PagerIndicator (not served here): a horizontal
// LinearLayout that holds the slider's page dots.
package com.daimajia.slider.library.Indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class PagerIndicator extends LinearLayout {
    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }
}
