/*
 * Renders one read-history entry into its binding by loading a thumbnail image and setting the
 * title text. An entry with no thumbnail gets a bundled placeholder instead.
 */
package m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage.adapter.viewHolder

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.databinding.ReadHistoryItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.ReadHistoryItemModel
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.utility.StringUtils

class ReadHistoryPageViewHolder(val binding: ReadHistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    fun onBindView(readHistoryItem: ReadHistoryItemModel) {
        // An empty thumbnail gets the local placeholder drawable, so no request is built from a
        // missing address.
        if (StringUtils.isEmpty(readHistoryItem.thumbnail)) {
            ImageLoaderManager.getInstance().load(R.drawable.ic_thumbnail_list_home, binding.contentImageView)
        } else {
            // Otherwise the thumbnail address is rewritten into a cropped medium-size variant
            // before loading.
            val url = ImageDoraemonUtils.rip(readHistoryItem.thumbnail, ImageDoraemonUtils.MODE_CROP,
                    DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
                    DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT, "c", "0")
            ImageLoaderManager.getInstance().load(url, binding.contentImageView)
        }
        binding.titleTextView.text = readHistoryItem.title
    }
}
