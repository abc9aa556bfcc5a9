/*
 * Image view that measures as a square. onMeasure passes the width spec for both dimensions, so
 * the height follows the width constraint; an exact width of 120px also gives a height of 120px.
 */
package m.sanook.com.viewPresenter.gridGallery

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GridGalleryImageView : AppCompatImageView {

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!,
            attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

}
