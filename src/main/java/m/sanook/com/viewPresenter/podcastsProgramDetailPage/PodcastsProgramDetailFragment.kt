/*
 * Shows one podcast program's header and track list, and keeps that list and a sliding player
 * panel in step with a shared music-service connection. The presenter pushes data in through the
 * View callbacks: header, first page, load-more pages and errors. Four LiveData observers,
 * registered in onActivityCreated, update the adapter's current track and play/pause status and
 * the panel's visibility and touch state. A track tap logs an analytics event, subscribes to the
 * service and hands it the whole program through playPodcast; when the subscription callback
 * fires, playMediaId toggles or starts the tapped track. hiddenState and the main-thread handler
 * coordinate delayed panel hiding, and onDestroy cancels loading and removes the service
 * observers.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.common.NOTHING_PLAYING
import com.example.android.uamp.media.MusicService
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.security.SecureRandom
import java.util.ArrayList
import java.util.Date
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.graphql.helper.TrackModelHelper
import m.sanook.com.api.graphql.model.PodCastProgramItemModel
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsProgramDetailPageBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.recyclerView.LoadMoreRecyclerView
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.viewPresenter.podcastTrackExtensionPage.PodcastTrackExtensionPageFragment
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastSlideUpPanelFragmentListener
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.model.ProgramDetailHeaderModel

/**
 * Acts as the presenter's view, the adapter's item listener, the recycler's load-more listener,
 * the error page's retry target and the sliding panel's listener, so all of these callbacks land
 * on this one instance.
 */
class PodcastsProgramDetailFragment : BaseFragment(), PodcastsProgramDetailContract.View,
    PodcastsProgramDetailListener,
    LoadMoreRecyclerView.OnRecyclerViewLoadMore, ErrorPageManagerInterface,
    PodcastSlideUpPanelFragmentListener,SlidingUpPanelLayout.PanelSlideListener {

    companion object {
        private const val TAG = "PodcastProgramDetailFrg"

        /**
         * Takes no arguments; the presenter must be attached through setPresenter before
         * onActivityCreated, because start() is only called there when mPresenter is already set.
         */
        fun newInstance(): PodcastsProgramDetailFragment {
            return PodcastsProgramDetailFragment()
        }
    }

    //binding
    private var _binding: PodcastsProgramDetailPageBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so every observer and callback that
     * touches views relies on running after inflation.
     */
    private val binding
        get() = _binding!!

    /**
     * Created in onActivityCreated; until then every mAdapter?. call in the view callbacks and
     * observers does nothing.
     */
    var mAdapter: PodcastsProgramDetailAdapter? = null
    /**
     * Assigned in onCreate; the observers, playMediaId and onTrackItemClick all read it, so none
     * of them may run earlier.
     */
    private lateinit var mMusicServiceConnection: MusicServiceConnection
    /**
     * Set on each resume and read on the following pause, so every resume/pause pair reports one
     * time-spent span.
     */
    private lateinit var startInPage: Date
    var mPresenter: PodcastsProgramDetailContract.Presenter? = null

    /**
     * Filled by showProgramDetail; its trackModels feed playPodcast and its slug feeds analytics
     * labels, which contain the text "null" while it is unset.
     */
    var mProgramModel: PodCastProgramItemModel? = null
    /**
     * The last tapped track; mCallBack reads its id to decide what to play once the subscription
     * answers.
     */
    var mTrackModel: TrackModel? = null

    /**
     * Bound to the main looper so the delayed Runnables below change views on the UI thread.
     */
    private val mHandle = Handler(Looper.getMainLooper())

    /**
     * Runs on each playback state update. When a non-empty media id is loaded, the adapter status
     * becomes "play" for buffering or playing and "pause" otherwise. The panel is then handled:
     * STATE_NONE schedules a hide, and any other state while hiddenState is true shows the bar and
     * collapses the panel.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        Log.d(TAG, "playbackStateObserver")
        // Falls back to NOTHING_PLAYING when the connection has no metadata yet.
        val metadata = mMusicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        if (metadata.getString(METADATA_KEY_MEDIA_ID) != null && mMusicServiceConnection.nowPlaying.value?.getString(
                METADATA_KEY_MEDIA_ID
            )?.isNotEmpty() == true
        ) {
            val nowPlaying = mMusicServiceConnection.nowPlaying.value
            // Buffering counts as playing, so a track that is still loading already shows the play
            // status.
            val isPlaying = it.state == PlaybackStateCompat.STATE_BUFFERING ||
                    it.state == PlaybackStateCompat.STATE_PLAYING
            val isSame =
                metadata.getString(METADATA_KEY_MEDIA_ID) == nowPlaying?.getString(
                    METADATA_KEY_MEDIA_ID
                )
            if (isPlaying && isSame) {
                mAdapter?.mCurrentTrackStatus = "play"
            } else {
                mAdapter?.mCurrentTrackStatus = "pause"
            }
            mAdapter?.notifyDataSetChanged()
        }
        when {
            // Removing before posting restarts the 200 ms delay, so a burst of NONE updates hides
            // the panel once, 200 ms after the last one.
            it.state == PlaybackStateCompat.STATE_NONE -> {
                mHandle.removeCallbacks(setHideSlideUpPanel)
                mHandle.postDelayed(setHideSlideUpPanel, 200)
            }
            it.state != PlaybackStateCompat.STATE_NONE && hiddenState -> {
                // Clearing the flag makes this reveal happen once per hide rather than on every
                // later state update.
                hiddenState = false
                binding.bottomBar.visibility = View.VISIBLE
                binding.slidingUpPanelLayout.panelState =
                    SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }
    }

    /**
     * On each now-playing change, turns valid metadata into a TrackModel so the adapter can mark
     * the current row, or clears it when no media id is loaded. Panel dragging is then allowed
     * only for a real, non-text2speech track while the panel is collapsed.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> { metadata ->
        Log.d(TAG, "mediaMetadataObserver")
        // Reads the same custom TYPE key that playPodcast writes as "podcast"; only the value
        // "text2speech" blocks dragging here.
        val isText2Speech =
            metadata.getString("android.media.metadata.TYPE") == "text2speech"
        if (metadata.getString(METADATA_KEY_MEDIA_ID) != null
            && mMusicServiceConnection.nowPlaying.value?.getString(METADATA_KEY_MEDIA_ID)
                ?.isNotEmpty() == true
        ) {
            mAdapter?.mCurrentTrackModel = TrackModelHelper.mediaMetadataCompatToTrackModel(metadata)
            mAdapter?.notifyDataSetChanged()
        } else {
            mAdapter?.mCurrentTrackModel = null
            mAdapter?.notifyDataSetChanged()
        }
        if (metadata.getString(METADATA_KEY_MEDIA_ID) != null
            && mMusicServiceConnection.nowPlaying.value?.getString(METADATA_KEY_MEDIA_ID)
                ?.isNotEmpty() == true
            && binding.slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED
        ) {
            Log.d(TAG, "isText2Speech: $isText2Speech")
            // Example: a podcast track with the panel collapsed enables touch, while a text2speech
            // item disables it.
            binding.slidingUpPanelLayout.isTouchEnabled = !isText2Speech
        } else {
            binding.slidingUpPanelLayout.isTouchEnabled = false
        }
    }

    /**
     * On true, hides the panel at once and sets hiddenState 200 ms later, so the next non-NONE
     * playback state brings the bar back. A false value is ignored.
     */
    private val hideBottomBarObserver = Observer<Boolean> { isHide ->
        Log.d(TAG, "hideBottomBarObserver: $isHide")
        if (isHide == true) {
            mHandle.removeCallbacks(setHiddenState)
            mHandle.postDelayed(setHiddenState, 200)
            binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
    }

    /**
     * Behaves like the hide observer, for the close flag: on true it hides the panel now and marks
     * hiddenState after 200 ms.
     */
    private val closeBottomBarObserver = Observer<Boolean> { isClose ->
        Log.d(TAG, "closeBottomBarObserver: $isClose")
        if (isClose == true) {
            mHandle.removeCallbacks(setHiddenState)
            mHandle.postDelayed(setHiddenState, 200)
            binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built with this app's MusicService component; it is done in onCreate so the connection
        // exists before onActivityCreated registers observers on it.
        mMusicServiceConnection = MusicServiceConnection.getInstance(
            requireContext(),
            ComponentName(requireContext(), MusicService::class.java)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container.
        _binding = PodcastsProgramDetailPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Finishes the whole host activity instead of popping this fragment.
     */
    private fun onBack() {
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Starts the presenter, which reports results back through the show* callbacks of this
        // view.
        mPresenter?.start()
        binding.programHeader.podcastsProgramHeaderBackButton.setOnClickListener {
            onBack()
        }
        binding.podcastsProgramDetailRecyclerView.layoutManager =
            LinearLayoutManager(context)
        // The listener is this fragment, so taps in the list reach onTrackItemClick and
        // onTrackTitleClick.
        mAdapter = PodcastsProgramDetailAdapter().apply { listener = this@PodcastsProgramDetailFragment }
        binding.podcastsProgramDetailRecyclerView.adapter = mAdapter

        binding.podcastBottomBarView.isHideLiveData.observeForever(podcastBottomBarIsHideObserver)
        // Tapping the bottom bar expands the panel only when a non-empty media id is loaded and it
        // is not a text2speech item; otherwise the tap does nothing.
        binding.podcastBottomBarView.setOnClickListener {
            val mediaMetadata =
                mMusicServiceConnection.nowPlaying.value
            if (mediaMetadata?.getString(METADATA_KEY_MEDIA_ID) != null
                && mMusicServiceConnection.nowPlaying.value?.getString(METADATA_KEY_MEDIA_ID)
                    ?.isNotEmpty() == true
            ) {
                val isText2Speech =
                    mediaMetadata.getString("android.media.metadata.TYPE") == "text2speech"
                if (!isText2Speech) {
                    binding.slidingUpPanelLayout.panelState =
                        SlidingUpPanelLayout.PanelState.EXPANDED
                }
            }
        }
        // observeForever ignores the lifecycle, so these observers keep firing until onDestroy
        // removes them, and they touch binding each time.
        mMusicServiceConnection.playbackState.observeForever(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)
        mMusicServiceConnection.isHideBottomBar().observeForever(hideBottomBarObserver)
        mMusicServiceConnection.isCloseBottomBar().observeForever(closeBottomBarObserver)
        // Registers this fragment for onPanelSlide and onPanelStateChanged.
        binding.slidingUpPanelLayout.addPanelSlideListener(this)

        // init current track meta data and toggle of slideui
        mMusicServiceConnection.nowPlaying.value?.let { metadata ->
            if (metadata.getString(METADATA_KEY_MEDIA_ID) != null
                && mMusicServiceConnection.nowPlaying.value?.getString(METADATA_KEY_MEDIA_ID)
                    ?.isNotEmpty() == true
            ) {
                binding.slidingUpPanelLayout.isTouchEnabled =
                    !(metadata.getString("android.media.metadata.TYPE") == "text2speech")
                // Besides updating the adapter, this stores the playing track in mTrackModel,
                // which mCallBack reads when it starts playback.
                TrackModelHelper.mediaMetadataCompatToTrackModel(metadata).also {
                    mTrackModel = it
                    mAdapter?.mCurrentTrackModel = it
                    mAdapter?.notifyDataSetChanged()
                }
            }
        }

        // Adds the extension page only when the container holds none, so a recreated fragment does
        // not stack a second copy; onPanelStateChanged shows this container when the panel
        // expands.
        if (childFragmentManager.findFragmentById(R.id.container) as PodcastTrackExtensionPageFragment? == null) {
            ActivityUtils.addFragmentToActivity(
                childFragmentManager,
                PodcastTrackExtensionPageFragment.newInstance(),
                R.id.container
            )
        }
    }

    /**
     * Toggles playback when the requested id is already loaded, and otherwise loads the new id.
     */
    fun playMediaId(mediaId: String) {
        // Resets both flags, because LiveData replays its last value to new observers and a stale
        // true would hide the panel again.
        mMusicServiceConnection.isHideBottomBar().postValue(false)
        mMusicServiceConnection.isCloseBottomBar().postValue(false)
        val nowPlaying = mMusicServiceConnection.nowPlaying.value
        val transportControls = mMusicServiceConnection.transportControls

        // Counts as prepared when buffering, playing or paused; a missing playback state counts as
        // not prepared.
        val isPrepared = mMusicServiceConnection.playbackState.value?.let {
            it.state == PlaybackStateCompat.STATE_BUFFERING ||
                    it.state == PlaybackStateCompat.STATE_PLAYING ||
                    it.state == PlaybackStateCompat.STATE_PAUSED
        } ?: false
        // Example: the same id while playing pauses it; the same id while paused, with PLAY or
        // PLAY_PAUSE allowed, resumes it; with neither action allowed, nothing happens.
        if (isPrepared && mediaId == nowPlaying?.getString(METADATA_KEY_MEDIA_ID)) {
            mMusicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                            playbackState.state == PlaybackStateCompat.STATE_PLAYING ->
                        transportControls.pause()
                    (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                    playbackState.state == PlaybackStateCompat.STATE_PAUSED) -> {
                        transportControls.play()
                    }
                    else -> {
                    }
                }
            }
        } else {
            // The current item is paused before the service is told to load the new id.
            transportControls.pause()
            transportControls.playFromMediaId(mediaId, null)
        }
    }

    override fun showProgressDialog() {
        binding.progressLoadingLayout.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressLoadingLayout.visibility = View.GONE
    }

    /**
     * Fills the header from a ready-made header model and hides the load-more row; unlike
     * showProgramDetail it redraws at once and sets no share action or analytics.
     */
    override fun showHeaderProgramDetail(programItem: ProgramDetailHeaderModel) {
        binding.podcastsProgramDetailRecyclerView.visibility = View.VISIBLE
        mAdapter?.replaceProgramItemData(programItem)
        mAdapter?.isHideLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * Logs screen views keyed by the program slug and keeps the model for playPodcast and
     * analytics. It also updates the header and wires the share button.
     */
    override fun showProgramDetail(programItem: PodCastProgramItemModel) {
        TrackingAnalytics.getInstance().screenView("page_podcast_program_" + programItem.slug, "")
        TrackingAnalytics.getInstance()
            .customScreenView(
                "page_podcast_program_" + programItem.slug,
                "PodcastsProgramDetailFragment"
            )
        mProgramModel = programItem
        mAdapter?.replaceProgramItemData(programItem.toProgramDetailHeaderModel())
        mAdapter?.isHideLoadMore = true
        binding.podcastsProgramDetailRecyclerView.visibility = View.VISIBLE
        binding.programHeader.podcastsProgramHeaderShareButton.setOnClickListener {
            TrackingAnalytics.getInstance().event(
                "page_podcast",
                "button_click_share_program",
                "podcast_program_" + programItem.slug
            )
            ShareCenterHelper.localShare(
                activity,
                programItem.metaTitle,
                getString(R.string.share_podcast_url) + "${programItem.slug}" + "/?type=deeplink"
            )
        }
    }

    override fun showTrackList(trackList: ArrayList<TrackModel>?) {
        // Both load-more error flags are cleared before the list is replaced, so an error row from
        // an earlier failed page disappears.
        mAdapter?.isNoInternetToLoadMore = false
        mAdapter?.isFailToLoadMore = false
        mAdapter?.replaceTrackListData(trackList)
        binding.podcastsProgramDetailRecyclerView.visibility = View.VISIBLE
    }

    override fun showErrorPage() {
        // Shows the same no-internet page as showNoInternet, with this fragment as the retry
        // target, so a retry reloads in both cases.
        ErrorPageManager.showNoInternetPage(
            binding.podcastsProgramDetailPage,
            this as ErrorPageManagerInterface
        )
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage(
            binding.podcastsProgramDetailPage,
            this as ErrorPageManagerInterface
        )
    }

    override fun showLoadmoreTrackList(trackList: ArrayList<TrackModel>?) {
        // Marks the load-more as finished before the new rows are appended, so the recycler can
        // ask for the next page again.
        LoadMoreRecyclerView.onLoadMoreFinish(binding.podcastsProgramDetailRecyclerView)
        mAdapter?.isNoInternetToLoadMore = false
        mAdapter?.isFailToLoadMore = false
        mAdapter?.addTrackListData(trackList)
        binding.podcastsProgramDetailRecyclerView.visibility = View.VISIBLE
    }

    override fun showNoInternetLoadMore() {
        // The adapter shows this flag in the load-more row; it stays set until the next page
        // arrives through showTrackList or showLoadmoreTrackList.
        mAdapter?.isNoInternetToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun showErrorPageLoadMore() {
        // Marks the load-more row as failed; the flag is cleared the same way as the no-internet
        // flag.
        mAdapter?.isFailToLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun finishLoadmore() {
        // Hides the load-more row and redraws the list.
        mAdapter?.isHideLoadMore = true
        mAdapter?.notifyDataSetChanged()
    }

    override fun setPresenter(presenter: PodcastsProgramDetailContract.Presenter?) {
        mPresenter = presenter
    }

    override fun onLoadMore() {
        mPresenter?.loadmoreTrackList()
    }

    override fun onRetryClick() {
        // A retry from the error page reloads all program data through loadData.
        mPresenter?.loadData()
    }

    /**
     * Subscribes under a random id so each tap opens its own subscription; mCallBack later
     * unsubscribes that id and plays mTrackModel. Before that, an analytics label is chosen from
     * the current playback state.
     */
    override fun onTrackItemClick(trackItem: TrackModel) {
        mMusicServiceConnection.subscribe(SecureRandom().nextInt().toString(), mCallBack)
        mTrackModel = trackItem
        mMusicServiceConnection.nowPlaying.value?.let { currentMetaData ->
            // current media is a podcast
            if (currentMetaData.getString("android.media.metadata.TYPE") == "podcast") {
                if (mMusicServiceConnection.playbackState.value!!.let {
                        it.state == PlaybackStateCompat.STATE_BUFFERING ||
                                it.state == PlaybackStateCompat.STATE_PLAYING
                    }) {
                    // same media id
                    if (currentMetaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == trackItem.id) {
                        TrackingAnalytics.getInstance()
                            .event(
                                "page_podcast",
                                "button_click_thumbnail_pause",
                                "podcast_" + currentMetaData.getString("android.media.metadata.PROGRAM_SLUG") +
                                        "_" + currentMetaData.getString("android.media.metadata.ENTRY_ID")
                            )
                    } else {
                        TrackingAnalytics.getInstance()
                            .event(
                                "page_podcast",
                                "button_click_thumbnail_play",
                                "podcast_" + mProgramModel?.slug + "_" + trackItem.id
                            )
                    }
                } else if (mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED) {
                    if (currentMetaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == trackItem.id) {
                        // Inside the paused branch the state is never PLAYING, so this yields
                        // it.position. A track paused at 0 ms logs play, and one paused at 45000
                        // ms logs resume.
                        var currentPosition = mMusicServiceConnection.playbackState.value?.let {
                            if (it.state == PlaybackStateCompat.STATE_PLAYING) {
                                // While playing, (delta * speed) + last position approximates the
                                // current position.
                                val timeDelta = SystemClock.elapsedRealtime() -
                                        it.lastPositionUpdateTime
                                (it.position + (timeDelta * it.playbackSpeed)).toLong()
                            } else {
                                it.position
                            }
                        }
                        if (currentPosition == 0L) {
                            TrackingAnalytics.getInstance()
                                .event(
                                    "page_podcast",
                                    "button_click_thumbnail_play",
                                    "podcast_" + mProgramModel?.slug + "_" + trackItem.id
                                )
                        } else {
                            TrackingAnalytics.getInstance()
                                .event(
                                    "page_podcast",
                                    "button_click_thumbnail_resume",
                                    "podcast_" + mProgramModel?.slug + "_" + trackItem.id
                                )
                        }
                    } else {
                        TrackingAnalytics.getInstance()
                            .event(
                                "page_podcast",
                                "button_click_thumbnail_play",
                                "podcast_" + mProgramModel?.slug + "_" + trackItem.id
                            )
                    }
                } else if (mMusicServiceConnection.playbackState.value!!.let {
                        it.state == PlaybackStateCompat.STATE_STOPPED ||
                                it.state == PlaybackStateCompat.STATE_NONE
                    }) {
                    TrackingAnalytics.getInstance().event(
                        "page_podcast",
                        "button_click_thumbnail_play",
                        "podcast_" + mProgramModel?.slug + "_" + mTrackModel?.id
                    )
                }
            } else {
                TrackingAnalytics.getInstance().event(
                    "page_podcast",
                    "button_click_thumbnail_play",
                    "podcast_" + mProgramModel?.slug + "_" + mTrackModel?.id
                )
            }
        } ?: TrackingAnalytics.getInstance().event(
            "page_podcast",
            "button_click_thumbnail_play",
            "podcast_" + mProgramModel?.slug + "_" + mTrackModel?.id
        )
        // Only hands the track list to the service here; playback itself waits for mCallBack.
        playPodcast()
    }

    /**
     * Copies the program's id, title, thumbnail, slug and tracks into a PodCastTrackModel and
     * opens the full-page activity. The program and the tapped track are passed as Parcelable
     * extras under "PodCastTrackModel" and "trackModel"; with mProgramModel unset, every copied
     * field is null.
     */
    override fun onTrackTitleClick(trackItem: TrackModel) {
        TrackingAnalytics.getInstance()
            .event(
                "page_podcast_program",
                "track_click",
                "podcast_" + mProgramModel?.slug + "_" + trackItem.id
            )
        val podCastTrackModel = PodCastTrackModel()
        podCastTrackModel.id = mProgramModel?.id
        podCastTrackModel.title = mProgramModel?.title
        podCastTrackModel.thumbnail = mProgramModel?.thumbnail
        podCastTrackModel.slug = mProgramModel?.slug
        podCastTrackModel.trackModels = mProgramModel?.trackModels
        Intent(context, PodcastTrackFullPageActivity::class.java).also { intent ->
            intent.putExtra("PodCastTrackModel", podCastTrackModel as Parcelable)
            intent.putExtra("trackModel", trackItem as Parcelable)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        startInPage = Date()
    }

    override fun onPause() {
        super.onPause()
        // Reports the time from the last onResume to this pause.
        TrackingAnalytics.getInstance().timeSpentEnd("page_podcast", this.startInPage, "")
    }

    /**
     * Called from the panel's own content to collapse it; the collapse is then handled in
     * onPanelStateChanged.
     */
    override fun collapsed() {
        binding.slidingUpPanelLayout.panelState =
            SlidingUpPanelLayout.PanelState.COLLAPSED
        TrackingAnalytics.getInstance().event("page_podcast", "collapse", "")
    }

    override fun onPanelSlide(panel: View?, slideOffset: Float) {
        // Only for offsets strictly between 0 and 1, that is mid-drag, the bar is swapped for the
        // content; the end positions are handled in onPanelStateChanged.
        if (slideOffset < 1.0f && slideOffset > 0.0f) {
            binding.bottomBar.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    /**
     * EXPANDED shows the content and disables dragging, so the panel can only be closed through
     * collapsed(). COLLAPSED shows the bar and applies the same touch rule as
     * mediaMetadataObserver. Other states change nothing here.
     */
    override fun onPanelStateChanged(
        panel: View?,
        previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.container.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.GONE
            Log.d(TAG, "onPanelStateChanged: EXPANDED")
            binding.slidingUpPanelLayout.isTouchEnabled = false
            TrackingAnalytics.getInstance().event("page_podcast", "expand", "")
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            binding.container.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            Log.d(TAG, "onPanelStateChanged: COLLAPSED")
            val metadata = mMusicServiceConnection.nowPlaying.value
            binding.slidingUpPanelLayout.isTouchEnabled =
                if (metadata?.getString(METADATA_KEY_MEDIA_ID) != null
                    && mMusicServiceConnection.nowPlaying.value?.getString(METADATA_KEY_MEDIA_ID)
                        ?.isNotEmpty() == true
                ) {
                    metadata.getString("android.media.metadata.TYPE") != "text2speech"
                } else {
                    false
                }
        }
    }

    /**
     * Fires once per subscription, because it unsubscribes itself before starting playback of the
     * last tapped track.
     */
    private val mCallBack = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            super.onChildrenLoaded(parentId, children)
            mMusicServiceConnection.unsubscribe(parentId, this)
            playMediaId(mTrackModel!!.id!!)
        }
    }

    /**
     * Builds one metadata entry per program track, in list order, and passes the list to setMusic;
     * the list is empty when no program or tracks are set.
     */
    fun playPodcast() {
        mMusicServiceConnection.setMusic(arrayListOf<MediaMetadataCompat>().apply {
            mProgramModel?.trackModels?.forEach { track ->
                add(MediaMetadataCompat.Builder().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "")
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mProgramModel?.title)
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, track!!.id!!)
                    putString(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        ImageDoraemonUtils.rip(
                            track.thumbnail,
                            ImageDoraemonUtils.MODE_CROP,
                            DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
                            DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT, "c", "c"
                        )
                    )
                    putString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_URI,
                        track.fileUrl
                    )
                    putString(
                        MediaMetadataCompat.METADATA_KEY_TITLE,
                        track.title
                    )
                    // Every entry carries the program's total track count, so a 12-track program
                    // puts 12 on each item.
                    putLong(
                        MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                        (mProgramModel?.trackModels?.size!!).toLong()
                    )
                    putString(
                        "android.media.metadata.PROGRAM_SLUG",
                        mProgramModel?.slug
                    )
                    putString(
                        "android.media.metadata.ENTRY_ID",
                        track.id
                    )
                    // Marks each entry as a playable media item through the flags key.
                    putLong(
                        "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                    )
                    putLong(
                        MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                        MediaDescriptionCompat.STATUS_NOT_DOWNLOADED
                    )
                    // Duration is multiplied by 1000 into the milliseconds this key expects; 90
                    // becomes 90000.
                    putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        (track.duration!!.toLong() * 1000)
                    )
                    // This is the TYPE value that onTrackItemClick checks to tell podcast playback
                    // apart.
                    putString(
                        "android.media.metadata.TYPE",
                        "podcast"
                    )
                }.build())
            }
        })
    }

    /**
     * Used by playbackStateObserver; it sets hiddenState so the next non-NONE playback state
     * brings the panel back.
     */
    private val setHideSlideUpPanel = Runnable {
        hiddenState = true
        binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    private val setShowSlideUpPanel = Runnable {
        if (binding.slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }

    private val podcastBottomBarIsHideObserver = Observer<Boolean> {
    }

    /**
     * Only sets the flag, because the observer that schedules it has already hidden the panel.
     */
    private val setHiddenState = Runnable {
        hiddenState = true
    }
    /**
     * Starts as true, so the first non-NONE playback state shows the bar and collapses the panel.
     */
    var hiddenState = true

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending presenter load when the fragment is destroyed.
        mPresenter?.cancelLoadData()
        // These four observers were registered with observeForever, so they keep calling into this
        // fragment until they are removed here.
        mMusicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        mMusicServiceConnection.isHideBottomBar().removeObserver(hideBottomBarObserver)
        mMusicServiceConnection.isCloseBottomBar().removeObserver(closeBottomBarObserver)
    }
}
