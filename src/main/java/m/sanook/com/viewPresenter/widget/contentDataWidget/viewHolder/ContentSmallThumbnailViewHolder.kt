/*
 * Binds one content item to a small list row: its title, a formatted time, and a thumbnail that is
 * either loaded or hidden. The three views are looked up once when the holder is built and reused
 * on each bind, so every bind must overwrite each of them for a recycled row to show the new item.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.view.ContentImageView

class ContentSmallThumbnailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Looked up in init from the row layout. bindViewHolder uses !! on each one, so a layout
     * missing one of these ids fails with a NullPointerException on bind.
     */
    var thumbnailImageView: ContentImageView?
    var titleTextView: TextView?
    var timeTextView: TextView?

    init {
        thumbnailImageView = itemView.findViewById(R.id.imgListThumbnail)
        titleTextView = itemView.findViewById(R.id.tvListTitle)
        timeTextView = itemView.findViewById(R.id.tvListTime)
    }

    fun bindViewHolder(contentDataModel: ContentDataModel?, isRecommend: Boolean) {

        this.titleTextView!!.text = contentDataModel?.title
        // Both branches parse createDate with the same pattern; isRecommend only picks which
        // DateTimeUtils formatter produces the shown text.
        if (isRecommend) {
            this.timeTextView!!.text = DateTimeUtils.getFormatNormal(contentDataModel?.createDate, "yyyy-MM-dd'T'HH:mm:ss", false)
        } else {
            this.timeTextView!!.text = DateTimeUtils.getFormat(contentDataModel?.createDate, "yyyy-MM-dd'T'HH:mm:ss")
        }
        // An empty or null thumbnail hides the image view; any other thumbnail shows it again,
        // so a recycled holder displays the image for an item that has one.
        if (StringUtils.isEmpty(contentDataModel?.thumbnail)) {
            this.thumbnailImageView!!.visibility = View.GONE
        } else {
            this.thumbnailImageView!!.visibility = View.VISIBLE
            // The target size comes from the view's own display-metric width and height, and the
            // grey background colour resource is passed as the last argument.
            ImageLoaderManager.getInstance().loadSmallImage(contentDataModel?.thumbnail,
                    this.thumbnailImageView,
                    this.thumbnailImageView!!.widthDisplayMetric,
                    this.thumbnailImageView!!.heightDisplayMetric,
                    R.color.backgroundGrey)
        }
    }
}
