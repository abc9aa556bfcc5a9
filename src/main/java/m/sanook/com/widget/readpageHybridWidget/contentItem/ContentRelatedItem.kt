/*
 * Displays a related article as a thumbnail and a title. Every constructor runs initInflate, which
 * inflates the layout and looks up the two views. setRelatedTitle and setRelatedThumb then fill
 * those views: the thumbnail address is reshaped by ImageDoraemonUtils.rip and loaded through
 * ImageLoaderManager. Both setters use !! on views found during inflation, so they must only be
 * called on a constructed item.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import m.sanook.com.R
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.view.ContentImageView

class ContentRelatedItem : RelativeLayout {

    /**
     * Same context handed to super, kept alongside the View's own context.
     */
    private var cContext: Context
    private var relatedThumb: String? = null
    private var mThumbnailImageView: ContentImageView? = null
    private var mTitleTextView: TextView? = null
    private var imgListThumbnailStableWidth = 0
    private var imgListThumbnailStableHeight = 0
    private var imgListThumbnailDrawable = 0

    private var relatedThumbLoadNeed = false

    constructor(context: Context) : super(context) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        this.cContext = context
        initInflate()

    }

    /**
     * The layout must contain thumbnailImageView and titleTextView; otherwise findViewById yields
     * null and the setters throw on !!.
     */
    private fun initInflate() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.layout_content_related_2021, this)
        mThumbnailImageView = findViewById(R.id.thumbnailImageView)
        mTitleTextView = findViewById(R.id.titleTextView)
    }

    fun setRelatedTitle(relatedTitle: String?) {
        mTitleTextView!!.text = relatedTitle
    }

    /**
     * An empty string is swapped for a fixed placeholder image address. A null value is not
     * swapped and passes through to rip unchanged.
     */
    fun setRelatedThumb(relatedThumb: String?, activity: Activity?) {
        this.relatedThumb = relatedThumb
        if (this.relatedThumb == "") {
            this.relatedThumb = "https://s.isanook.com/sh/0/di/no-img.png"
        }
        // Asks rip for crop mode at the medium stable width and height from DisplayMetricsUtils,
        // passing "c" and "0" as its remaining arguments. The result is handed to the loader for
        // the thumbnail view.
        val relatedThumbImg = ImageDoraemonUtils.rip(this.relatedThumb,ImageDoraemonUtils.MODE_CROP, DisplayMetricsUtils.MEDIUM_STABLE_WIDTH, DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT, "c", "0")
        ImageLoaderManager.getInstance().load(relatedThumbImg, mThumbnailImageView)
    }

    /**
     * The normal measure runs first. The extra thumbnail load runs only while relatedThumbLoadNeed
     * is true and clears the flag afterwards, so it happens once each time the flag is raised.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if(relatedThumbLoadNeed){
            mThumbnailImageView!!.visibility = View.VISIBLE
            ImageLoaderManager.getInstance().loadSwipeContent(
                relatedThumb,
                imgListThumbnailStableWidth,
                imgListThumbnailStableHeight,
                mThumbnailImageView,
                null,
                imgListThumbnailDrawable
            )
            relatedThumbLoadNeed = false
        }
    }
}
