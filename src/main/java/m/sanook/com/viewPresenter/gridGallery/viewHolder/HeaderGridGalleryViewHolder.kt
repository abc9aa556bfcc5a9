/*
 * Binds the gallery header cell from the content entry at the given position. It sets the title
 * and a formatted creation date. Taps on the title or the read-more image go to the listener's
 * read-more callback, along with the whole list, the position and the parent tag.
 */
package m.sanook.com.viewPresenter.gridGallery.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.databinding.GridGalleryHeaderItemViewBinding
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.gridGallery.GridGalleryListener

class HeaderGridGalleryViewHolder(private val binding: GridGalleryHeaderItemViewBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun bindViewHolder(arrDataModel: ArrayList<ContentDataModel>, position: Int, fromParent: String?, listener: GridGalleryListener) {
        val model: ContentDataModel? = arrDataModel.get(position)
        // A null entry returns before any view is touched. The cell keeps its previous text and
        // click handlers.
        if (model == null) {
            return
        }
        binding.titleTextView.setText(model.title)
        // Fall back to the space-separated date format when the ISO-style one cannot be parsed
        try {
            binding.dateTimeTextView.setText(DateTimeUtils.getFormatReadPage(model.createDate, "yyyy-MM-dd'T'HH:mm:ss"))
        } catch (e: Exception) {
            // If this second format also fails to parse, the exception is not caught and leaves
            // bindViewHolder.
            binding.dateTimeTextView.setText(DateTimeUtils.getFormatReadPage(model.createDate, "yyyy-MM-dd HH:mm:ss"))
        }
        // Both views share one handler, so a tap on either reports the same list, position and
        // fromParent.
        val listener1: View.OnClickListener = View.OnClickListener { OptionalUtils.ifPresent(listener) { l -> l.onReadMoreClick(arrDataModel, position, fromParent) } }
        binding.titleTextView.setOnClickListener(listener1)
        binding.readMoreImageView.setOnClickListener(listener1)
    }

}
