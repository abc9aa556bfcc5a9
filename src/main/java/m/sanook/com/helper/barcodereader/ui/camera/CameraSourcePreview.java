package m.sanook.com.helper.barcodereader.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Container of the camera preview; its children fill it. There is no camera source here, so the
 * preview stays empty.
 */
public class CameraSourcePreview extends ViewGroup {
    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }
}
