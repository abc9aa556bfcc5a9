/*
 * Shows the podcast track that the shared MusicServiceConnection is playing, and its track list,
 * and turns button, switch and seek-bar input into transport-control calls plus analytics events.
 * The nowPlaying and playbackState LiveData are observed with observeForever from
 * onActivityCreated until onDestroy. Each nowPlaying change maps the media metadata to TrackModel,
 * refills the adapter and redraws the header through showCurrentTrack. While playback is playing
 * or buffering, a main-looper handler reposts updateRunnable every 500 ms to move the seek bar.
 * The play button and list clicks both go through playMediaId, which toggles play and pause for
 * the loaded id and otherwise starts the new one.
 */
package m.sanook.com.viewPresenter.podcastTrackDetailPage

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.example.android.uamp.common.EMPTY_PLAYBACK_STATE
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.common.NOTHING_PLAYING
import com.example.android.uamp.media.MusicService

import io.reactivex.disposables.CompositeDisposable

import java8.util.stream.Collectors
import java8.util.stream.StreamSupport

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.graphql.helper.TrackModelHelper
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsTrackDetailPageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.podcastTrackDetailPage.adapter.PodcastTrackDetailPageAdapter
import m.sanook.com.viewPresenter.podcastTrackExtensionPage.PodcastTrackExtensionPageFragmentListener

class PodcastTrackDetailPageFragment : BaseFragment(),
    PodcastTrackDetailPageContract.View,
    PodcastTrackDetailPageListener {


    /**
     * Main-looper handler that carries the 500 ms refresh loop; the observers and onDestroy stop
     * the loop by removing updateRunnable from it.
     */
    private val mHandle = Handler(Looper.getMainLooper())
    var mAdapter: PodcastTrackDetailPageAdapter? = null
    private var mLinearLayoutManager: LinearLayoutManager? = null
    var mPresenter: PodcastTrackDetailPageContract.Presenter? = null
    private var mPodcastTrackExtensionPageFragmentListener: PodcastTrackExtensionPageFragmentListener? =
        null
    /**
     * Track shown in the header, mapped from nowPlaying metadata in onCreate and in
     * mediaMetadataObserver; the play button and showCurrentTrack both read it.
     */
    private var mCurrentTrackModel: TrackModel? = null
    /**
     * Queue in musicLiveData order; showCurrentTrack takes the scroll position and the next-track
     * label from it.
     */
    private var mTrackModels: List<TrackModel>? = null
    private var _binding: PodcastsTrackDetailPageFragmentBinding? = null
    private lateinit var mMusicServiceConnection: MusicServiceConnection
    private val mCompositeDisposable = CompositeDisposable()


    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the parent fragment implements the listener; otherwise both collapse
        // buttons do nothing.
        if (parentFragment is PodcastTrackExtensionPageFragmentListener) {
            mPodcastTrackExtensionPageFragmentListener = parentFragment as PodcastTrackExtensionPageFragmentListener
        }
    }

    private val updateRunnable = Runnable {
        updateDuration()
    }

    @Synchronized
    private fun updateDuration() {
        // Removing first leaves at most one pending runnable, so calls from both observers within
        // one tick don't start parallel loops.
        mHandle.removeCallbacks(updateRunnable)
        updateDurationUI()
        mHandle.postDelayed(updateRunnable, 500)
    }

    @Synchronized
    private fun updateDurationUI() {
        // Needs playbackState to already hold a value.
        val playbackState = mMusicServiceConnection.playbackState.value!!

        // The service records position at lastPositionUpdateTime, so while playing the elapsed
        // time times speed is added; e.g. 10000 ms recorded 2500 ms ago at speed 1.0 gives 12500
        // ms.
        var currentTime = playbackState.position
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val timeDelta = SystemClock.elapsedRealtime() -
                playbackState.lastPositionUpdateTime
            currentTime = (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
        }
        // Seek bar units are whole seconds, matching the max set in showCurrentTrack; 12500 ms
        // truncates to 12.
        binding.seekBar.progress = currentTime.toInt() / 1000
        binding.currentTextView.text = StringUtils.getDuration(currentTime.toInt() / 1000)

    }

    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        Log.d("PodcastTrackDetailFrg", "mediaMetadataObserver")
        val playbackState = mMusicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        // A null id in the new metadata, or an empty id in nowPlaying, stops the refresh loop and
        // leaves the list and header unchanged.
        if (it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            val mediaId = mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            if (mediaId.isNullOrEmpty()) {
                mHandle.removeCallbacks(updateRunnable)
            } else {
                // Only playing or buffering keeps the loop going; a paused or stopped track shows
                // a fixed position.
                if (playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING) {
                    updateDuration()
                } else {
                    mHandle.removeCallbacks(updateRunnable)
                }
                mCurrentTrackModel = TrackModelHelper.mediaMetadataCompatToTrackModel(it)
                // Rebuilt from musicLiveData on every metadata change; a null queue gives an empty
                // list.
                mTrackModels = StreamSupport.stream(mMusicServiceConnection.musicLiveData.value ?: emptyList())
                    .map { o -> TrackModelHelper.mediaMetadataCompatToTrackModel(o!!) }
                    .collect(Collectors.toList())
                // The adapter is null until onActivityCreated, so emissions before then only
                // update the fields, which onActivityCreated later hands to the adapter.
                if (mAdapter != null) {
                    mAdapter?.addTrackListData(mTrackModels!!)
                }
                mAdapter?.notifyDataSetChanged()
                showCurrentTrack()
            }
        } else {
            mHandle.removeCallbacks(updateRunnable)
        }
        // Runs on every emission, even after the loop was stopped, so the position label shows the
        // latest value once.
        updateDurationUI()
    }

    /**
     * Sets the play-button icon. The pause icon and the refresh loop appear only when the playing
     * id equals mCurrentTrackModel's id; e.g. if the service plays track B while the header still
     * shows A, the play icon shows.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        Log.d("PodcastTrackDetailFrg", "playbackStateObserver")
        // NOTHING_PLAYING stands in when nowPlaying has no value yet.
        val nowPlaying = mMusicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        if (nowPlaying.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            val mediaId = mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            if (!mediaId.isNullOrEmpty()) {
                if (it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_BUFFERING) {
                    val currentMetaData = nowPlaying.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    if (currentMetaData == mCurrentTrackModel?.id) {
                        binding.playImageView.setImageResource(R.drawable.ic_podcasts_pause)
                        updateDuration()
                    } else {
                        binding.playImageView.setImageResource(R.drawable.ic_podcasts_play)
                        mHandle.removeCallbacks(updateRunnable)
                    }
                } else {
                    binding.playImageView.setImageResource(R.drawable.ic_podcasts_play)
                    mHandle.removeCallbacks(updateRunnable)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMusicServiceConnection = MusicServiceConnection.getInstance(requireContext(), ComponentName(requireContext(), MusicService::class.java))
        if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            val mediaId = mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            if (!mediaId.isNullOrEmpty()) {
                mCurrentTrackModel = TrackModelHelper.mediaMetadataCompatToTrackModel(mMusicServiceConnection.nowPlaying.value!!)
            }
        }

        // musicLiveData.value!! throws while the queue is unset; the catch leaves mTrackModels
        // null and the list stays empty until mediaMetadataObserver fills it.
        try {
            mTrackModels = StreamSupport.stream(mMusicServiceConnection.musicLiveData.value!!)
                .map { o -> TrackModelHelper.mediaMetadataCompatToTrackModel(o!!) }
                .collect(Collectors.toList())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = PodcastsTrackDetailPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun onBack() {
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // observeForever is not tied to the view lifecycle, so onDestroy has to remove both
        // observers. Registering delivers any current value at once, after the binding exists.
        mMusicServiceConnection.playbackState.observeForever(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)

        // The analytics event is chosen from the state before the toggle: playing or buffering
        // logs pause; paused logs play at position 0 and resume otherwise; stopped or none logs
        // play with the header track's slug and id. playMediaId then performs the action.
        binding.playImageView.setOnClickListener {
            val nowPlaying = mMusicServiceConnection.nowPlaying.value
            when {
                mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING || mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_BUFFERING -> {
                    TrackingAnalytics.getInstance().event(
                        "page_podcast",
                        "button_click_podcast_extend_pause",
                        "podcast_" + nowPlaying?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + nowPlaying?.getString(
                            "android.media.metadata.ENTRY_ID"
                        )
                    )
                }
                mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED -> {
                    val playbackState = mMusicServiceConnection.playbackState.value
                    // Inside the paused branch the playing extrapolation never applies, so this is
                    // the stored position; e.g. 0 logs play and 45000 logs resume.
                    val duration = if (playbackState != null) {
                        var currentTime = playbackState.position
                        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                            val timeDelta = SystemClock.elapsedRealtime() -
                                playbackState.lastPositionUpdateTime
                            currentTime = (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
                        }
                        currentTime
                    } else {
                        null
                    }
                    if (duration == 0L) {
                        TrackingAnalytics.getInstance().event(
                            "page_podcast",
                            "button_click_podcast_extend_play",
                            "podcast_" + nowPlaying?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + nowPlaying?.getString(
                                "android.media.metadata.ENTRY_ID"
                            )
                        )

                    } else {
                        TrackingAnalytics.getInstance().event(
                            "page_podcast",
                            "button_click_podcast_extend_resume",
                            "podcast_" + nowPlaying?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + nowPlaying?.getString(
                                "android.media.metadata.ENTRY_ID"
                            )
                        )
                    }
                }
                mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_STOPPED || mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_NONE -> {
                    TrackingAnalytics.getInstance().event(
                        "page_podcast",
                        "button_click_podcast_extend_play",
                        "podcast_" + mCurrentTrackModel?.slug + "_" + mCurrentTrackModel?.id
                    )
                }
            }

            // Needs mCurrentTrackModel and its id to be set.
            playMediaId(mCurrentTrackModel!!.id!!)
        }
        // Keeps the switch in step with the stored auto-play setting; disposed in onDestroy.
        mCompositeDisposable.add(
            UserLocal.getInstance().subscribeAutoPlayPodcast().subscribe { autoPlay: Boolean ->
                binding.autoPlaySwitch.isChecked = autoPlay
            }
        )

        // A change made by the subscription above also fires this listener and writes the same
        // value back.
        binding.autoPlaySwitch.setOnCheckedChangeListener { _, isChecked ->
            UserLocal.getInstance().setAutoPlayPodcast(isChecked)
        }

        // Runs after the switch has toggled, so isChecked is already the new state.
        binding.autoPlaySwitch.setOnClickListener {
            if (binding.autoPlaySwitch.isChecked) {
                TrackingAnalytics.getInstance().event(
                    "page_podcast",
                    "toggle_extend_on",
                    ""
                )
            } else {
                TrackingAnalytics.getInstance().event(
                    "page_podcast",
                    "toggle_extend_off",
                    ""
                )
            }
        }

        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int,
                fromUser: Boolean,
            ) {

                // Only drags by the user seek. The updates from updateDurationUI arrive with
                // fromUser false, so they don't seek. Seconds go back to ms, e.g. 90 becomes
                // 90000.
                if (fromUser) {
                    mMusicServiceConnection.transportControls.seekTo(progress.toLong() * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        binding.forwardImageView.setOnClickListener {
            val mediaMetadataCompat = mMusicServiceConnection.nowPlaying.value
            TrackingAnalytics.getInstance().event(
                "page_podcast",
                "button_click_podcast_extend_forward",
                "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString(
                    "android.media.metadata.ENTRY_ID"
                )
            )

            // Refreshes the labels at once instead of waiting up to 500 ms for the next tick.
            mMusicServiceConnection.transportControls.fastForward()
            updateDurationUI()
        }

        binding.backwardImageView.setOnClickListener {
            val mediaMetadataCompat = mMusicServiceConnection.nowPlaying.value
            TrackingAnalytics.getInstance().event(
                "page_podcast",
                "button_click_podcast_extend_backward",
                "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString(
                    "android.media.metadata.ENTRY_ID"
                )
            )
            mMusicServiceConnection.transportControls.rewind()
            updateDurationUI()
        }


        binding.collapsedImageView.setOnClickListener {
            mPodcastTrackExtensionPageFragmentListener?.collapsed()
        }

        binding.leftImageView.setOnClickListener {
            mPodcastTrackExtensionPageFragmentListener?.collapsed()
        }

        mLinearLayoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = mLinearLayoutManager

        // mTrackModels may still be null here when onCreate could not read the queue.
        mAdapter = PodcastTrackDetailPageAdapter()
        if (mTrackModels != null) {
            mAdapter?.addTrackListData(mTrackModels!!)
        }
        mAdapter?.mCurrentTrackModel = mCurrentTrackModel
        mAdapter?.listener = this@PodcastTrackDetailPageFragment
        binding.recyclerView.adapter = mAdapter

        showCurrentTrack()

        // Does nothing unless setPresenter has been called.
        mPresenter?.start()
    }

    /**
     * Does nothing until a current track is known. Skips the list parts while mTrackModels is not
     * loaded; expects the track to have a duration; indexOf relies on TrackModel equality, and a
     * track missing from the list gives -1.
     */
    private fun showCurrentTrack() {
        val currentTrackModel =
            mCurrentTrackModel ?: return
        mAdapter?.mCurrentTrackModel = currentTrackModel
        mAdapter?.notifyDataSetChanged()

        mTrackModels?.let {
            // indexOf gives -1 for a track not in the list.
            binding.recyclerView.scrollToPosition(it.indexOf(currentTrackModel))
        }

        ImageLoaderManager.getInstance()
            .load(mCurrentTrackModel?.thumbnail, binding.contentImageView)
        binding.trackDetailTitleTextView.text = mCurrentTrackModel?.title
        // Duration is in ms and shown in seconds; e.g. 185000 gives 185 for both the label and the
        // seek bar max.
        binding.maxTextView.text = StringUtils.getDuration(
            mCurrentTrackModel?.duration!!.toInt() / 1000
        )
        binding.seekBar.max = mCurrentTrackModel?.duration!!.toInt() / 1000

        val trackModels = mTrackModels ?: return
        val currentTrackIndex = trackModels.indexOf(mCurrentTrackModel!!)
        // A missing track (-1) still takes the first label when the list isn't empty; an empty
        // list gives -1 < -1, which is false, so it takes the second.
        if (currentTrackIndex < trackModels.size - 1) {
            binding.nextTrackTextView.text = "รายการต่อไป"
        } else {
            binding.nextTrackTextView.text = "ฟังอีกครั้ง"
        }
    }

    private fun playMediaId(mediaId: String) {
        // postValue delivers both flags to observers later on the main thread, not right away.
        mMusicServiceConnection.isHideBottomBar().postValue(false)
        mMusicServiceConnection.isCloseBottomBar().postValue(false)
        val nowPlaying = mMusicServiceConnection.nowPlaying.value
        val transportControls = mMusicServiceConnection.transportControls

        // Paused, playing or buffering count as loaded; any other state or no state at all means
        // the media must be started.
        val isPrepared = mMusicServiceConnection.playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_PAUSED ||
                it.state == PlaybackStateCompat.STATE_PLAYING ||
                it.state == PlaybackStateCompat.STATE_BUFFERING
        } ?: false
        // The same id while loaded toggles; any other case pauses the current media and starts
        // mediaId with no extras.
        if (isPrepared &&
            mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        ) {
            mMusicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                        transportControls.pause()
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING -> {
                        transportControls.pause()
                    }
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L) ||
                        (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L &&
                            playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                        transportControls.play()
                    }
                }
            }
        } else {
            transportControls.pause()
            transportControls.playFromMediaId(mediaId, null)
        }
    }

    /**
     * Fills the title from the presenter's model and binds the share button to that model. A call
     * before onActivityCreated leaves the adapter without mTrackItemModel.
     */
    override fun showDetail(trackItemModel: PodCastTrackItemModel) {
        binding.trackDetailTitleTextView.text = trackItemModel?.title
        binding.recyclerView.setVisibility(View.VISIBLE)

        binding.rightButton.setOnClickListener {
            TrackingAnalytics.getInstance().event(
                "page_podcast", "button_click_share_track_extend",
                "podcast_" + trackItemModel?.programDetail?.slug + "_" + trackItemModel?.id
            )
            // The share link is the share_podcast_url string followed by slug, "/", id and the
            // deeplink query.
            ShareCenterHelper.localShare(
                activity, trackItemModel?.metaTitle,
                getString(R.string.share_podcast_url) + trackItemModel!!.slug + "/" + trackItemModel!!.id + "/?type=deeplink"
            )
        }

        mAdapter?.mTrackItemModel = trackItemModel
    }

    override fun setPresenter(presenter: PodcastTrackDetailPageContract.Presenter?) {
        mPresenter = presenter
    }

    companion object {
        fun newInstance(): PodcastTrackDetailPageFragment {
            return PodcastTrackDetailPageFragment().apply {
                // Starts with an empty arguments bundle; this code reads nothing from it.
                arguments = Bundle()
            }
        }
    }

    /**
     * Posts isChangeTrack true and logs resume when the clicked id is already the one playing,
     * play otherwise. It also logs a track_click event, and playMediaId toggles the same track or
     * starts a new one.
     */
    override fun onTrackItemClick(trackItem: TrackModel, trackItemModel: PodCastTrackItemModel?) {
        Log.e("PodcastTrackDetailFrg", "onTrackItemClick")
        mMusicServiceConnection.isChangeTrack().postValue(true)

        val mediaMetadataCompat = mMusicServiceConnection.nowPlaying.value
        if (mediaMetadataCompat?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == trackItem.id) {
            TrackingAnalytics.getInstance().event(
                "page_podcast",
                "button_click_podcast_extend_resume",
                "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString(
                    "android.media.metadata.ENTRY_ID"
                )

            )
        } else {
            TrackingAnalytics.getInstance().event(
                "page_podcast",
                "button_click_podcast_extend_play",
                "podcast_" + trackItem.slug + "_" + trackItem.id
            )
        }

        TrackingAnalytics.getInstance().event(
            "page_podcast_relate",
            "track_click",
            "program_" + (trackItemModel?.programDetail
                ?.slug) + "_" + trackItem.id
        )

        playMediaId(trackItem.id!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the refresh loop and the subscription, then removes the forever observers so the
        // shared connection no longer calls into this destroyed fragment.
        mHandle.removeCallbacks(updateRunnable)
        mCompositeDisposable.dispose()
        mMusicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
    }
}
