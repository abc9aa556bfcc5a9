// Stand-in for uk.co.senab.photoview.PhotoView (not served here): only what the app calls. An
// ImageView that reports single taps to its OnViewTapListener.
package uk.co.senab.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private final GestureDetector mDetector;
    private PhotoViewAttacher.OnViewTapListener mTapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mTapListener != null) mTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                return mTapListener != null;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        mTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike PhotoView, which zooms and pans on pinch, drag and double tap, this stub only
        // detects single taps.
        mDetector.onTouchEvent(event);
        return true;
    }
}
