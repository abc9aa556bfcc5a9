/*
 * Shows one related-recommendation entry with a thumbnail and a title by inflating a fixed layout
 * into this RelativeLayout. Every constructor inflates the layout, so the two child views exist
 * before setRelatedTitle or setRelatedThumb use them with !!. setRelatedThumb loads a cropped
 * image at once. onMeasure runs a second, flag-driven load that uses the stored address and size
 * fields.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import m.sanook.com.R
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.view.ContentImageView

class ContentRelatedRecommendItem : RelativeLayout {

    private lateinit var cContext: Context
    /**
     * Placeholder drawable and target size handed to loadSwipeContent in onMeasure; all start at
     * 0.
     */
    private var imgListThumbnailDrawable: Int = 0
    private var imgListThumbnailStableWidth: Int = 0
    private var imgListThumbnailStableHeight: Int = 0
    private var relatedThumb: String? = null
    /**
     * When true, the next measure pass loads relatedThumb, and onMeasure clears it after that one
     * load.
     */
    private var relatedThumbLoadNeed: Boolean = false
    private var mThumbnailImageView: ContentImageView? = null
    private var mTitleTextView: TextView? = null

    constructor(context: Context) : super(context) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.cContext = context
        initInflate()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.cContext = context
        initInflate()
    }

    private fun initInflate() {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as root attaches the inflated children directly to this layout, so
        // findViewById below can reach them.
        inflater.inflate(R.layout.layout_content_related_2021, this)
        mThumbnailImageView = findViewById(R.id.thumbnailImageView)
        mTitleTextView = findViewById(R.id.titleTextView)
    }

    fun setRelatedTitle(relatedTitle: String?) {
        mTitleTextView!!.text = relatedTitle
    }

    fun setRelatedThumb(relatedThumb: String?, activity: Activity?) {
        this.relatedThumb = relatedThumb
        // Only the empty string is swapped for the fixed placeholder image; null is kept and
        // passed to rip as is.
        if (relatedThumb == "") {
            this.relatedThumb = "https://cdn.example/sh/0/di/no-img.png"
        }

        // Builds the address that is actually loaded, in crop mode at the medium stable width and
        // height; relatedThumb itself keeps the uncropped value.
        val value = ImageDoraemonUtils.rip(
            this.relatedThumb,
            ImageDoraemonUtils.MODE_CROP,
            DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
            DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT,
            "c",
            "0"
        )

        ImageLoaderManager.getInstance()
            .load(value, mThumbnailImageView)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (relatedThumbLoadNeed) {
            mThumbnailImageView!!.visibility = View.VISIBLE
            ImageLoaderManager.getInstance()
                .loadSwipeContent(
                    relatedThumb,
                    imgListThumbnailStableWidth,
                    imgListThumbnailStableHeight,
                    mThumbnailImageView,
                    null,
                    imgListThumbnailDrawable
                )
            // onMeasure can run several times per layout, so clearing the flag stops the image
            // from being requested on every pass.
            relatedThumbLoadNeed = false
        }
    }
}
