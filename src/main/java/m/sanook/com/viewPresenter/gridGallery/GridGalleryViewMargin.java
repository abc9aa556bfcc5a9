/*
 * Adds spacing between grid cells, assuming three columns with a full-width header at row 0 that
 * gets no offsets.
 */
package m.sanook.com.viewPresenter.gridGallery;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridGalleryViewMargin extends RecyclerView.ItemDecoration {

    private int margin;

    public GridGalleryViewMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        if (position == 0) return;
        position -= 1;// find margin because have header

        // After removing the header, position 4 gives mod 1, the middle column: half the margin on
        // each side and a full margin below. Left cells get a margin only on the right, and right
        // cells only on the left.
        int mod = (position % 3);

        if (mod == 0) {
            outRect.right = margin;
            outRect.bottom = margin;
        } else if (mod == 1) {
            outRect.left = margin / 2;
            outRect.right = margin / 2;
            outRect.bottom = margin;
        } else if (mod == 2) {
            outRect.left = margin;
            outRect.bottom = margin;
        }
    }
}
