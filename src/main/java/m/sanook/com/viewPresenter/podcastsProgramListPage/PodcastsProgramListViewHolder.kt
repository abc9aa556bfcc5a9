/*
 * Binds one podcast program row, loading the thumbnail into the round image and setting the title
 * through the view binding.
 */
package m.sanook.com.viewPresenter.podcastsProgramListPage

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.hdodenhof.circleimageview.CircleImageView
import m.sanook.com.R
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.databinding.PodcastsProgramItemBinding
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.utility.StringUtils

class PodcastsProgramListViewHolder(private val binding: PodcastsProgramItemBinding) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    val mPodcastsProgramItemImage: CircleImageView = itemView.findViewById(R.id.podcastsProgramItemImage)
    @JvmField
    val mPodcastsProgramItemTitle: TextView = itemView.findViewById(R.id.podcastsProgramItemTitle)

    fun onBindPodcastsProgramListViewHolder(podCastTrackModel: PodCastTrackModel) {
        try {
            // When the title is empty, neither view is touched, so they keep whatever they already
            // show.
            if (!StringUtils.isEmpty(podCastTrackModel.title)) {
                ImageLoaderManager.getInstance().load(podCastTrackModel.thumbnail, binding.podcastsProgramItemImage)
                binding.podcastsProgramItemTitle.text = podCastTrackModel.title
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
