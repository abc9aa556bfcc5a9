// Stand-in for com.journeyapps.barcodescanner.DecoratedBarcodeView (zxing-android-embedded, an AAR): only
// what the app calls. There is no camera here: the view shows no preview.
package com.journeyapps.barcodescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DecoratedBarcodeView extends FrameLayout {

    public DecoratedBarcodeView(Context context) {
        super(context);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DecoratedBarcodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
