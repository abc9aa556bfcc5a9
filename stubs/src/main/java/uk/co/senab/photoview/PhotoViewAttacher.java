// Stand-in for uk.co.senab.photoview.PhotoViewAttacher (not served here): only its tap listener type.
package uk.co.senab.photoview;

import android.view.View;

public class PhotoViewAttacher {
    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
