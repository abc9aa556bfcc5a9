/*
 * Binds one row of the podcasts home list. It rebuilds the binding's linearLayout with one
 * PodcastsProgramView per program in the model. Each view's click goes to the adapter listener
 * with that program's index.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.api.graphql.model.PodCastProgramModel
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.databinding.PodcastsHomeProgramListBinding
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.PodcastsHomePageAdapterListener
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodcastsProgramsHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.view.PodcastsProgramView

class PodcastsProgramViewHolder(private val binding: PodcastsHomeProgramListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Nothing happens when the programs model or its list is null or empty. A null listener still
     * builds the views, but then clicks do nothing.
     */
    fun onBindView(podcastsProgramsHomePageModel: PodcastsProgramsHomePageModel, listener: PodcastsHomePageAdapterListener?) {
       podcastsProgramsHomePageModel.podcastsProgramsModel?.let { programsModel ->
            programsModel.podcastsProgramData?.let { list ->
                if (list.isNotEmpty()) {
                    // RecyclerView reuses holders, so the layout is cleared first. Otherwise a
                    // rebound holder would append new program views after the old ones.
                    binding.linearLayout.removeAllViews()

                    for(i in 0 until podcastsProgramsHomePageModel.podcastsProgramsModel!!.podcastsProgramData!!.size){
                        var view = PodcastsProgramView(itemView.context)
                        view.setProgram(podcastsProgramsHomePageModel.podcastsProgramsModel!!.podcastsProgramData?.get(i)!!)
                        // Each lambda captures its own i, so tapping the third view reports the
                        // item at index 2 with position 2.
                        view.setOnClickListener { listener?.onProgramClick(podcastsProgramsHomePageModel.podcastsProgramsModel!!.podcastsProgramData[i],i) }
                        binding.linearLayout.addView(view)
                    }
                }
            }
       }
    }
}
