/*
 * Renders the podcasts home page as one list: a highlight row, a programs row, any program-track
 * rows added later, and one extra trailing loading row. Each model's type field picks the view
 * type, and the position equal to the model count maps to the loading row. Binding casts both
 * holder and model according to that type, so a model's type must match its class or the cast
 * throws. The same listener is handed to every content row. endOfLoadMore only changes how the
 * trailing spinner looks, and the change takes effect the next time that row is bound.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.databinding.PodcastsHighlightItemBinding
import m.sanook.com.databinding.PodcastsHomeProgramListBinding
import m.sanook.com.databinding.PodcastsHomeSectionListBinding
import m.sanook.com.helper.recyclerView.ProgressViewHolder
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.PodcastsHomePageConstants
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.BasePodcastsHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodCastsProgramTrackHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodcastsHighLightHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodcastsProgramsHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.viewHolder.PodcastsHighLightViewHolder
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.viewHolder.PodcastsProgramTrackViewHolder
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.viewHolder.PodcastsProgramViewHolder

class PodcastsHomePageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Init puts the highlight model at index 0 and the programs model at index 1. The list is
     * public and mutable, so the owner appends track models to it directly.
     */
    var mPodcastsHomePageModels: ArrayList<BasePodcastsHomePageModel> = ArrayList()
    var listener: PodcastsHomePageAdapterListener? = null
    /**
     * When true, the last row is hidden rather than removed, so the item count does not change.
     */
    var endOfLoadMore = false

    init {
       // The order of these two adds fixes the highlight and programs rows as the first two
       // positions.
       mPodcastsHomePageModels.add(PodcastsHighLightHomePageModel())
       mPodcastsHomePageModels.add(PodcastsProgramsHomePageModel())
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            PodcastsHomePageConstants.HIGHLIGHT_TYPE -> {
                val binding = PodcastsHighlightItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PodcastsHighLightViewHolder(binding)
            }
            PodcastsHomePageConstants.PROGRAM_TYPE -> {
                val binding = PodcastsHomeProgramListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PodcastsProgramViewHolder(binding)

            }
            PodcastsHomePageConstants.LOADING_TYPE -> {

                val v = LayoutInflater.from(parent.context).inflate(R.layout.layout_loading_view, parent, false)
                ProgressViewHolder(v)
            }
            else -> {
                val binding = PodcastsHomeSectionListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PodcastsProgramTrackViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
         // With two models, getItemCount is 3 and position 2 equals the size, so it becomes the
         // loading row, not an index into the list.
         return if (mPodcastsHomePageModels.size == position) {
            PodcastsHomePageConstants.LOADING_TYPE
        } else {
             mPodcastsHomePageModels[position].type
        }
    }

    override fun getItemCount(): Int {
        // The extra one is the loading row, and it is counted even after endOfLoadMore is set.
        return mPodcastsHomePageModels.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            PodcastsHomePageConstants.HIGHLIGHT_TYPE -> {
                val viewHolder = holder as PodcastsHighLightViewHolder
                viewHolder.onBindView(mPodcastsHomePageModels[position] as PodcastsHighLightHomePageModel, listener)
            }
            PodcastsHomePageConstants.PROGRAM_TYPE -> {
                val viewHolder = holder as PodcastsProgramViewHolder
                viewHolder.onBindView(mPodcastsHomePageModels[position] as PodcastsProgramsHomePageModel, listener)
            }

            PodcastsHomePageConstants.LOADING_TYPE -> {
                val viewHolder = holder as ProgressViewHolder
                // INVISIBLE keeps the row's space at the bottom while hiding the spinner.
                if (endOfLoadMore) {
                    viewHolder.bottomProgressBar.visibility = View.INVISIBLE
                } else {
                    viewHolder.bottomProgressBar.visibility = View.VISIBLE
                }
            }
            else -> {
                // A model whose type is none of the three named constants must be a
                // PodCastsProgramTrackHomePageModel, or this cast throws.
                val viewHolder = holder as PodcastsProgramTrackViewHolder
                viewHolder.onBindView(mPodcastsHomePageModels[position] as PodCastsProgramTrackHomePageModel, listener)
            }
        }
    }
}
