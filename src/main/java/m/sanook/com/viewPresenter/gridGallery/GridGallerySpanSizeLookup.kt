/*
 * The item at position 0 spans 3 columns and every other item spans 1.
 */
package m.sanook.com.viewPresenter.gridGallery

import androidx.recyclerview.widget.GridLayoutManager

class GridGallerySpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position == 0) {
            3
        } else {
            1
        }
    }
}
