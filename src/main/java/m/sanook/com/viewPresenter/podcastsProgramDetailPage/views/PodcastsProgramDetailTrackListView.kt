/*
 * A LinearLayout that inflates a track item layout into itself and shows one track's thumbnail,
 * title, creation date and duration through setTrackItem.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsProgramTrackItemBinding
import m.sanook.com.manager.ImageLoaderManager

class PodcastsProgramDetailTrackListView : LinearLayout {

    private lateinit var binding: PodcastsProgramTrackItemBinding

    constructor(context: Context) : super(context) {
        initialView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        initialView()
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        initialView()
    }

    /**
     * Every constructor calls this, so binding is set before setTrackItem can read it. With
     * attachToRoot set to true, the inflated views become children of this layout.
     */
    private fun initialView() {
        val inflater = LayoutInflater.from(context)
        binding = PodcastsProgramTrackItemBinding.inflate(inflater, this, true)
    }

    fun setTrackItem(trackItem: TrackModel) {
        ImageLoaderManager.getInstance().load(trackItem.thumbnail, binding.podcastsProgramTrackItemImage)
        binding.podcastsProgramTrackItemTitle.text = trackItem.title
        binding.podcastsProgramTrackItemDate.text = trackItem.createdAtHuman
        binding.podcastsDurationTime.text = trackItem.durationAtHuman
    }

    /**
     * Always returning true makes the view drop touches that arrive while another window covers
     * it.
     */
    override fun getFilterTouchesWhenObscured(): Boolean {
        return true
    }

}
