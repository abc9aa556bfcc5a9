/*
 * Custom LinearLayout that inflates PodcastsTrackItemBinding into itself in each of its three
 * constructors, so binding is ready before any call. setTrackItem loads the thumbnail through
 * ImageLoaderManager and shows the title. showCurrentTrack toggles the two current-track markers.
 */
package m.sanook.com.viewPresenter.podcastTrackDetailPage.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsTrackItemBinding
import m.sanook.com.manager.ImageLoaderManager

class PodcastTrackDetailTrackItem : LinearLayout {
    private val binding : PodcastsTrackItemBinding
    constructor(context:Context?): super(context) {
        binding = PodcastsTrackItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context?,attrs: AttributeSet?) : super(context,attrs) {
       binding = PodcastsTrackItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context?,attrs: AttributeSet?,defStyleAttr: Int) : super(context,attrs,defStyleAttr) {
        binding = PodcastsTrackItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTrackItem(
        trackItem: TrackModel
    ){
        ImageLoaderManager.getInstance().load(trackItem.thumbnail,binding.podcastsTrackDetailTrackImageView)
        binding.podcastsTrackDetailTrackTitleTextView.text = trackItem.title
    }
    /**
     * Both markers follow isCurrent together: true shows both views, and false hides both with
     * GONE, so they take no layout space.
     */
    fun showCurrentTrack(isCurrent:Boolean){
        binding.currentTrackView.visibility =  if(isCurrent){View.VISIBLE}else{View.GONE}
        binding.currentTrackTopView.visibility =  if(!isCurrent){View.GONE}else{View.VISIBLE}
    }
}
