// Stand-in for com.journeyapps.barcodescanner.DecoratedBarcodeView (zxing-android-embedded, an AAR): only
// what the app calls. There is no camera here: the view shows no preview, only the library's dark
// backdrop, its viewfinder frame and its status text.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DecoratedBarcodeView extends FrameLayout {

    public DecoratedBarcodeView(Context context) {
        this(context, null);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        setBackgroundColor(0xFF303030);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) (2 * density), Color.WHITE);
        View viewfinder = new View(context);
        viewfinder.setBackground(frame);
        int side = (int) (240 * density);
        addView(viewfinder, new LayoutParams(side, side, Gravity.CENTER));
        TextView status = new TextView(context);
        status.setText("Place a barcode inside the viewfinder rectangle to scan it.");
        status.setTextColor(Color.WHITE);
        status.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = (int) (32 * density);
        addView(status, params);
    }
}
