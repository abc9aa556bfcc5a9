package m.sanook.com.viewPresenter.horoForetellPage.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.databinding.HoroForetellFragmentContentItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.SubHoroCategory
import m.sanook.com.utility.StringUtils

class HoroForetellViewHolder(private val binding: HoroForetellFragmentContentItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Binds one row. A blank thumbnail hides the whole thumbnail layout. A present one shows the
     * layout and image view and loads it at the view's display-metric size, with the list
     * placeholder drawable.
     */
    fun onBindView(model: SubHoroCategory) {
        binding.titleTextView.text = model.title
        // StringUtils.isEmpty decides between loading the image and collapsing the thumbnail area.
        if (!StringUtils.isEmpty(model.thumbnail)) {
            binding.thumbnailLayout.visibility = View.VISIBLE
            binding.thumbnailImageView.visibility = View.VISIBLE
            ImageLoaderManager.getInstance().loadImage(model.thumbnail, binding.thumbnailImageView, binding.thumbnailImageView.widthDisplayMetric
                    , binding.thumbnailImageView.heightDisplayMetric, R.drawable.ic_thumbnail_list_home)
        } else {
            binding.thumbnailLayout.visibility = View.GONE
        }
    }

}
