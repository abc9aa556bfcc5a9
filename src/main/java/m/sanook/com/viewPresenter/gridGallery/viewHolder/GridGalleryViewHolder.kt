/*
 * Binds one gallery image cell. It loads the image at the adapter position minus one into the grid
 * image view, and it reports taps on that view to the grid listener with the same zero-based image
 * index.
 */
package m.sanook.com.viewPresenter.gridGallery.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.databinding.GridGalleryItemViewBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.gridGallery.GridGalleryListener

class GridGalleryViewHolder(private val binding: GridGalleryItemViewBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun bindViewHolder(contentDataModel: ContentDataModel, position: Int, listener: GridGalleryListener) {
        // The first adapter position is taken by the header, so images start one position later
        val src: String? = contentDataModel.gallery.images.get(position - 1).src
        ImageLoaderManager.getInstance().load(src, binding.gridImageView)
        binding.gridImageView.setOnClickListener(View.OnClickListener {
            // The index sent to onGridClick is position - 1. It is the same image index that was
            // loaded above.
            OptionalUtils.ifPresent(listener) { l -> l.onGridClick(contentDataModel, position - 1) }
        })
    }

}
