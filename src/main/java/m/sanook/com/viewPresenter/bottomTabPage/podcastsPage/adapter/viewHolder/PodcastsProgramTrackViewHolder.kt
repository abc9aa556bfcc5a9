/*
 * Binds one podcast's section on the home page: its title, a view-all link and a horizontal row of
 * up to a fixed number of track cards. Building the cards is the costly step. The model's isAdded
 * flag and the holder's cardsModel reference work together so that a rebind of the same model in
 * the same holder keeps the existing cards. Taps on the title or the view-all link call
 * onAllProgramTrackClick, and a tap on a card calls onProgramTrackClick with that card's index.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.viewHolder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import kotlin.math.min
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.PodcastsHomePageConstants

import m.sanook.com.databinding.PodcastsHomeSectionListBinding
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.PodcastsHomePageAdapterListener
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.model.PodCastsProgramTrackHomePageModel
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.view.PodcastsProgramTrackView

class PodcastsProgramTrackViewHolder(private val binding: PodcastsHomeSectionListBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * The model whose cards currently fill linearLayout. It is compared by identity, so an equal
     * but separate model object still causes a rebuild.
     */
    private var cardsModel: PodCastsProgramTrackHomePageModel? = null

    fun onBindView(
        podCastsProgramTrackHomePageModel: PodCastsProgramTrackHomePageModel,
        listener: PodcastsHomePageAdapterListener?
    ) {

        // A null track model returns before anything changes, so the previous content stays.
        if (podCastsProgramTrackHomePageModel.podCastTrackModel == null) return

        // Clears any scroll listener left on this reused row.
        binding.horizontalScrollView.setListener(null)

        val podCastTrackModel = podCastsProgramTrackHomePageModel.podCastTrackModel!!
        binding.titleTextView.text = podCastTrackModel.title
        // The title and listeners are set before the card check below, so they refresh on every
        // bind even when the cards are kept.
        binding.titleTextView.setOnClickListener {
            listener?.onAllProgramTrackClick(
                podCastsProgramTrackHomePageModel.podCastTrackModel!!
            )

        }
        binding.viewAllTextView.setOnClickListener {
            listener?.onAllProgramTrackClick(
                podCastsProgramTrackHomePageModel.podCastTrackModel!!
            )
        }

        // Once isAdded is true the existing cards are kept as they are, as long as this holder
        // still shows this model's cards.
        if (podCastTrackModel.trackModels == null ||
            podCastTrackModel.trackModels!!.isEmpty() ||
            (podCastsProgramTrackHomePageModel.isAdded && cardsModel === podCastsProgramTrackHomePageModel)
        ) return

        // Clears cards from an earlier model before new ones are added, so cards never stack up.
        binding.linearLayout.removeAllViews()
        val limitSize = PodcastsHomePageConstants.MAX_PROGRAM_TRACKS_ITEM_VIEW
        // For example, with 12 tracks and a limit of 10, ten cards are built. With 4 tracks, four
        // are built.
        val finalLimitSize = min(limitSize, podCastTrackModel.trackModels!!.size)
        for (i in 0 until finalLimitSize) {
            val podcastsProgramTrackView = PodcastsProgramTrackView(itemView.context)
            podcastsProgramTrackView.setProgramTrack(podCastTrackModel.trackModels!![i])
            // Each card keeps its own loop index i, so a tap on the third card reports index 2.
            podcastsProgramTrackView.setOnClickListener {
                listener?.onProgramTrackClick(
                    podCastsProgramTrackHomePageModel.podCastTrackModel!!,
                    i
                )

            }
            binding.linearLayout.addView(podcastsProgramTrackView)
        }
        // These two assignments are set only after every card is added. The next bind with this
        // same model in this holder then skips the rebuild. If the holder is recycled for another
        // model, cardsModel no longer matches and the cards are rebuilt.
        podCastsProgramTrackHomePageModel.isAdded = true
        cardsModel = podCastsProgramTrackHomePageModel
    }
}
