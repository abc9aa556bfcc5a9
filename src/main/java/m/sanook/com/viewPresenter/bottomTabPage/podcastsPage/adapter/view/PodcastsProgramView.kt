/*
 * A simple program tile that shows a podcast's thumbnail and title. Each constructor inflates the
 * layout through initialView, so the lateinit binding is set before setProgram can run. Unlike the
 * track card, it loads the thumbnail URL as given, without building a resized crop URL.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.databinding.PodcastsProgramViewBinding
import m.sanook.com.manager.ImageLoaderManager

class PodcastsProgramView : LinearLayout {

    private lateinit var binding: PodcastsProgramViewBinding

    constructor(context: Context) : super(context) {
        initialView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialView()
    }

    private fun initialView() {
        binding = PodcastsProgramViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Overwrites the image and title each time it is called, so a reused tile shows only the last
     * model passed in.
     */
    fun setProgram(podCastTrackModel: PodCastTrackModel) {
        ImageLoaderManager.getInstance().load(podCastTrackModel.thumbnail, binding.thumbnailImageView)
        binding.titleTextView.text = podCastTrackModel.title
    }
}
