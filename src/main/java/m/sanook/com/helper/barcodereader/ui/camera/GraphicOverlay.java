package m.sanook.com.helper.barcodereader.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Layer drawn over the camera preview to mark detected barcodes; with no camera here nothing is
 * detected, so it stays clear.
 */
public class GraphicOverlay extends View {
    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
