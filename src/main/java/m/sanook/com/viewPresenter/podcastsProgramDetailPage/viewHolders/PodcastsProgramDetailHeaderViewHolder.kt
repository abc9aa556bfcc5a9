/*
 * Fills the program detail header from a ProgramDetailHeaderModel. It loads the thumbnail into the
 * image, sets the title, and shows hosts and description with "Host : " and "Description : "
 * prefixes.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage.viewHolders

import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.PodcastsProgramDetailBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.model.ProgramDetailHeaderModel

class PodcastsProgramDetailHeaderViewHolder(private val binding: PodcastsProgramDetailBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun onBindPodcastsProgramDetailHeaderViewHolder(programItem: ProgramDetailHeaderModel) {
        // When StringUtils.isEmpty reports the title empty, no view is set, so a recycled holder
        // keeps what it showed before.
        if (!StringUtils.isEmpty(programItem.title)) {
            ImageLoaderManager.getInstance().load(programItem.thumbnail, binding.podcastsProgramDetailImage)
            binding.podcastsProgramDetailTitle.text = programItem.title
            binding.podcastsProgramDetailAuthor.text = "Host : ${programItem.hosts}"
            binding.podcastsProgramDetailDesc.text = "Description : ${programItem.description}"
        }
    }
}
