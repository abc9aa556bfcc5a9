/*
 * Shows one podcast track (title, thumbnail, HTML body, program logo) with a play button and a
 * sliding-up panel that holds a child extension fragment and a bottom bar. The track and program
 * models come from the arguments, and a shared MusicServiceConnection is obtained in onCreate.
 * Once the activity is created, the presenter starts and calls back into showDetail, showTrackList
 * or the error methods. Pressing play logs analytics, hands the program's tracks to the connection
 * through playPodcast, then subscribes, and the one-shot subscription callback plays or toggles
 * this track. Four LiveData observers added with observeForever and removed in onDestroy keep the
 * play label, panel visibility and panel touch in step with playback.
 */
package m.sanook.com.viewPresenter.podcastTrackFullPage

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.common.NOTHING_PLAYING
import com.example.android.uamp.media.MusicService
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java.security.SecureRandom
import java.util.Date
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsTrackFullPageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.viewPresenter.podcastTrackExtensionPage.PodcastTrackExtensionPageFragment
import m.sanook.com.viewPresenter.podcastTrackFullScreenImage.TrackFullScreenImageActivity
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity

class PodcastTrackFullPageFragment : BaseFragment(),
    SlidingUpPanelLayout.PanelSlideListener,
    PodcastTrackFullPageContract.View,
    ErrorPageManagerInterface,
    PodcastSlideUpPanelFragmentListener {

    /**
     * Assigned in onCreateView; the binding getter throws IllegalStateException through
     * checkNotNull whenever it is read while this is still null.
     */
    private var _binding: PodcastsTrackFullPageFragmentBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Program-level model from the arguments; showTrackList replaces its trackModels, and
     * playPodcast reads that list to build the play queue.
     */
    private var mPodCastTrackModel: PodCastTrackModel? = null
    /**
     * The track this page is for; its id is compared with the now-playing media id and is what the
     * subscription callback plays.
     */
    private var mTrackModel: TrackModel? = null
    /**
     * Assigned in onCreate; every observer and click handler reads it, so none of them may run
     * before onCreate.
     */
    private lateinit var mMusicServiceConnection: MusicServiceConnection
    var mPresenter: PodcastTrackFullPageContract.Presenter? = null
    /**
     * Set only by showDetail; the analytics labels read it with safe calls, so before details load
     * its slug and id parts are rendered as the text "null".
     */
    private var mTrackItemModel: PodCastTrackItemModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both keys are written by newInstance; a fragment created any other way keeps these
        // models null.
        mPodCastTrackModel = arguments?.getParcelable(ARG_PODCAST_TRACK_MODEL)
        mTrackModel = arguments?.getParcelable(ARG_TRACK_MODEL)
        // The connection bound to MusicService; playbackState, nowPlaying, isHideBottomBar and
        // isCloseBottomBar are all read from this one object.
        mMusicServiceConnection = MusicServiceConnection.getInstance(
            requireContext(),
            ComponentName(requireContext(), MusicService::class.java)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        _binding =
            PodcastsTrackFullPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Set in onResume and read in onPause for time-spent tracking, so onPause relies on onResume
     * having run first.
     */
    @SuppressLint("SimpleDateFormat")
    private lateinit var startInPage: Date

    private fun onBack() {
        activity?.finish()
    }

    /**
     * Shows the play label and background; playbackStateObserver uses it for every case except
     * this track buffering or playing.
     */
    private fun setPlayTextView() {
        binding.playTextView.setBackgroundResource(R.drawable.play_background)
        binding.playTextView.text = "เล่น"
    }

    /**
     * Shows the pause label and background; used only when the now-playing media id equals this
     * page's track id and the state is buffering or playing.
     */
    private fun setPauseTextView() {
        binding.playTextView.setBackgroundResource(R.drawable.pause_background)
        binding.playTextView.text = "หยุด"
    }

    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Starts the presenter's loading; the title and thumbnail set just below come from the
        // argument model and stay until showDetail replaces the title.
        mPresenter?.start()
        binding.titleTextView.text = mTrackModel?.title
        ImageLoaderManager.getInstance().load(mTrackModel?.thumbnail, binding.contentThumbnail)

        // Listen PodcastBottomBar visibility
        binding.podcastBottomBarView.isHideLiveData.observeForever(podcastBottomBarIsHideObserver)

        // observeForever is not tied to the lifecycle, so each of these four registrations must be
        // removed in onDestroy; a LiveData that already holds a value delivers it at once, syncing
        // the label and panel immediately.
        mMusicServiceConnection.playbackState.observeForever(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)
        mMusicServiceConnection.isHideBottomBar.observeForever(hideBottomBarObserver)
        mMusicServiceConnection.isCloseBottomBar.observeForever(closeBottomBarObserver)

        binding.leftImageView.setOnClickListener {
            onBack()
        }

        binding.slidingUpPanelLayout.addPanelSlideListener(this)
        binding.playTextView.setOnClickListener {
            // The analytics action depends on what is playing. If a podcast is PLAYING or
            // BUFFERING it logs button_click_pause, PAUSED logs resume, STOPPED or NONE logs play,
            // and other states such as ERROR log nothing. Anything non-podcast, or nothing
            // playing, logs play. Pause and resume labels use mTrackItemModel's id; play labels
            // use mTrackModel's id.
            if (mMusicServiceConnection.nowPlaying.value != null) {
                if (mMusicServiceConnection.nowPlaying.value?.getString("android.media.metadata.TYPE") == "podcast") {
                    // The non-null assertions assume playbackState already has a value whenever
                    // nowPlaying does.
                    if (mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_BUFFERING
                        || mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_PLAYING
                    ) {
                        TrackingAnalytics
                            .getInstance()
                            .event(
                                "page_podcast",
                                "button_click_pause",
                                "podcast_${mTrackItemModel?.programDetail?.slug}_${mTrackItemModel?.id}"
                            )
                    } else if (mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED) {
                        TrackingAnalytics
                            .getInstance()
                            .event(
                                "page_podcast",
                                "button_click_resume",
                                "podcast_${mTrackItemModel?.programDetail?.slug}_${mTrackItemModel?.id}"
                            )
                    } else if (mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_STOPPED
                        || mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_NONE
                    ) {
                        TrackingAnalytics
                            .getInstance()
                            .event(
                                "page_podcast",
                                "button_click_play",
                                "podcast_${mTrackItemModel?.programDetail?.slug}_${mTrackModel?.id}"
                            )
                    }
                } else {
                    TrackingAnalytics
                        .getInstance()
                        .event(
                            "page_podcast",
                            "button_click_play",
                            "podcast_${mTrackItemModel?.programDetail?.slug}_${mTrackModel?.id}"
                        )
                }
            } else {
                TrackingAnalytics
                    .getInstance()
                    .event(
                        "page_podcast",
                        "button_click_play",
                        "podcast_${mTrackItemModel?.programDetail?.slug}_${mTrackModel?.id}"
                    )
            }
            // The queue is handed over first, then a subscription with a random parent id is
            // opened; mCallBack reacts to its loaded children by calling playMediaId, so the
            // actual play or pause happens asynchronously after this click returns.
            playPodcast()
            mMusicServiceConnection.subscribe(
                SecureRandom().nextInt().toString(),
                mCallBack
            )
        }

        binding.podcastBottomBarView.setOnClickListener {
            // Tapping the bottom bar expands the panel only when something with a non-empty media
            // id is playing and its TYPE is not text2speech.
            if (mMusicServiceConnection.nowPlaying.value != null) {
                if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                        ?.isNotEmpty() == true
                ) {
                    if (mMusicServiceConnection.nowPlaying.value?.getString("android.media.metadata.TYPE") != "text2speech") {
                        binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                    }
                }
            }
        }

        // Initial touch setting for the panel; when nothing is playing or the media id is empty,
        // isTouchEnabled keeps the layout's default.
        if (mMusicServiceConnection.nowPlaying.value != null) {
            if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    ?.isNotEmpty() == true
            ) {
                binding.slidingUpPanelLayout.isTouchEnabled = mMusicServiceConnection.nowPlaying.value?.getString(
                    "android.media.metadata.TYPE"
                ) != "text2speech"
            }
        }

        // Checking the container first avoids adding a second extension fragment when the child
        // fragment manager has restored the previous one.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            val fragment =
                PodcastTrackExtensionPageFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                childFragmentManager,
                fragment,
                R.id.container
            )
        }
    }

    /**
     * True while the panel is treated as hidden; cleared when playback leaves NONE and the panel
     * is collapsed, set again by setHideSlideUpPanel and setHiddenState.
     */
    var hiddenState = true
    /**
     * First picks the button label, then shows or hides the panel. For example, with this page's
     * track id "42" buffering, the label becomes pause; with another track playing, or any state
     * other than buffering or playing, it becomes play.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        Log.d(TAG, "playbackStateObserver")
        // Despite its name this holds the now-playing metadata, not a playback state; the checks
        // below make sure it is the real value and not NOTHING_PLAYING before its media id is
        // used.
        val playbackState = mMusicServiceConnection.nowPlaying.value
            ?: NOTHING_PLAYING


        if (mMusicServiceConnection.nowPlaying.value != null) {
            if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.isNotEmpty() == true) {
                    if (it.state == PlaybackStateCompat.STATE_BUFFERING || it.state == PlaybackStateCompat.STATE_PLAYING) {
                        val mediaId =
                            playbackState.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                        if (mediaId == mTrackModel!!.id) {
                            setPauseTextView()
                        } else {
                            setPlayTextView()
                        }
                    } else {
                        // If not Playing Set TextView to "Play"
                        setPlayTextView()
                    }
                } else {
                    // If not Playing Set TextView to "Play"
                    setPlayTextView()
                }
            } else {
                // If not Playing Set TextView to "Play"
                setPlayTextView()
            }
        } else {
            // If not Playing Set TextView to "Play"
            setPlayTextView()
        }

        Log.d(TAG, "playbackState.state: ${it.state}")
        // Only logs the state; behaviour is decided by the checks before and after it.
        when (it.state) {
            PlaybackStateCompat.STATE_NONE -> {
                Log.d(TAG, "NONE")
            }
            PlaybackStateCompat.STATE_STOPPED -> {
                Log.d(TAG, "STOPPED")
            }
            PlaybackStateCompat.STATE_PLAYING -> {
                Log.d(TAG, "PLAYING")
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                Log.d(TAG, "PAUSED")
            }
            PlaybackStateCompat.STATE_FAST_FORWARDING -> {
                Log.d(TAG, "FAST_FORWARDING")
            }
            PlaybackStateCompat.STATE_REWINDING -> {
                Log.d(TAG, "REWINDING")
            }
            PlaybackStateCompat.STATE_BUFFERING -> {
                Log.d(TAG, "BUFFERING")
            }
            PlaybackStateCompat.STATE_ERROR -> {
                Log.d(TAG, "ERROR")
            }
            PlaybackStateCompat.STATE_CONNECTING -> {
                Log.d(TAG, "CONNECTING")
            }
            PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS -> {
                Log.d(TAG, "SKIPPING_TO_PREVIOUS")
            }
            PlaybackStateCompat.STATE_SKIPPING_TO_NEXT -> {
                Log.d(TAG, "SKIPPING_TO_NEXT")
            }
            PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM -> {
                Log.d(TAG, "SKIPPING_TO_QUEUE_ITEM")
            }
        }
        // NONE schedules a hide after 200 ms, cancelling any pending hide first so repeated NONE
        // updates produce one hide. Any other state, while hiddenState is set, shows the bottom
        // bar, cancels the pending hide and collapses the panel; so NONE followed by PLAYING
        // within 200 ms never hides it.
        if (it.state == PlaybackStateCompat.STATE_NONE) {
            // Call Hide SlideUpPanel
            mHandle.removeCallbacks(setHideSlideUpPanel)
            mHandle.postDelayed(setHideSlideUpPanel, 200)
        } else {
            if (it.state != PlaybackStateCompat.STATE_NONE) {
                if (hiddenState) {
                    // Show the bottom bar & collapse the panel if hidden
                    binding.bottomBar.visibility = View.VISIBLE
                    mHandle.removeCallbacks(setHideSlideUpPanel)
                    binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    hiddenState = false
                }
            }
        }
    }

    /**
     * Enables panel dragging only when the panel is COLLAPSED and a non-empty, non-text2speech
     * item is playing; in every other case, including an expanded panel, touch is turned off. Null
     * is checked on the delivered metadata but emptiness on the connection's current value.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> {
        Log.d(TAG, "mediaMetadataObserver")
        if (mMusicServiceConnection.nowPlaying.value != null) {
            if (it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                if (mMusicServiceConnection.nowPlaying?.value?.getString(
                        MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                    )?.isNotEmpty() == true
                ) {
                    if (binding.slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        Log.d(
                            "isText2Speech",
                            ("${it.getString("android.media.metadata.TYPE") == "text2speech"}")
                        )
                        binding.slidingUpPanelLayout.isTouchEnabled =
                            it.getString("android.media.metadata.TYPE") != "text2speech"
                    } else {
                        binding.slidingUpPanelLayout.isTouchEnabled = false
                    }
                } else {
                    binding.slidingUpPanelLayout.isTouchEnabled = false
                }
            } else {
                binding.slidingUpPanelLayout.isTouchEnabled = false
            }
        } else {
            binding.slidingUpPanelLayout.isTouchEnabled = false
        }
        Log.d(TAG, "isTouchEnabledFullPage: ${binding.slidingUpPanelLayout.isTouchEnabled}")
    }

    /**
     * Only true is acted on: the panel is hidden immediately and hiddenState is set 200 ms later;
     * playMediaId posts false, which this ignores.
     */
    private val hideBottomBarObserver = Observer<Boolean> {
        Log.d(TAG, "hideBottomBarObserver: $it")
        if (it == true) {
            mHandle.removeCallbacks(setHiddenState)
            mHandle.postDelayed(setHiddenState, 200)

            binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
    }

    /**
     * Reacts to the close flag exactly as hideBottomBarObserver reacts to the hide flag.
     */
    private val closeBottomBarObserver = Observer<Boolean> {
        Log.d(TAG, "closeBottomBarObserver: $it")
        if (it == true) {
            mHandle.removeCallbacks(setHiddenState)
            mHandle.postDelayed(setHiddenState, 200)

            binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
        }
    }

    private val podcastBottomBarIsHideObserver = Observer<Boolean> {
    }

    /**
     * Main-looper handler, so the posted runnables touch views on the UI thread; they are
     * cancelled by identity, which is why each runnable is a single stored value.
     */
    private val mHandle = Handler(Looper.getMainLooper())

    /**
     * Delayed from playbackStateObserver on STATE_NONE; marks the panel hidden and hides it.
     */
    private val setHideSlideUpPanel = Runnable {
        hiddenState = true
        binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /*****
     * Shows the bottom bar, collapsing the panel first if it is hidden
     *****/
    private val setShowSlideUpPanel = Runnable {
        if (binding.slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            binding.bottomBar.visibility = View.VISIBLE
        } else if (binding.slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            binding.bottomBar.visibility = View.VISIBLE
            binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }
    }


    /**
     * Only sets the flag; its callers have already set the panel to HIDDEN themselves.
     */
    private val setHiddenState = Runnable {
        hiddenState = true
    }

    /**
     * While the panel is strictly between collapsed (0) and expanded (1), for example at 0.5, the
     * bottom bar is hidden and the container shown; the end positions are handled in
     * onPanelStateChanged.
     */
    override fun onPanelSlide(panel: View?, slideOffset: Float) {
        if (slideOffset < 1.0f && slideOffset > 0.0f) {
            binding.bottomBar.visibility = View.GONE
            binding.container.visibility = View.VISIBLE
        }
    }

    override fun onPanelStateChanged(
        panel: View?,
        previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {
        // EXPANDED shows the container and disables touch so the panel cannot be dragged down from
        // there; collapsing then goes through collapsed(). COLLAPSED reverses the visibility and
        // recomputes touch with the same rule as mediaMetadataObserver. HIDDEN, ANCHORED and
        // DRAGGING change nothing here.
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

            if (mMusicServiceConnection.nowPlaying.value != null) {
                if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
                    if (mMusicServiceConnection.nowPlaying?.value?.getString(
                            MediaMetadataCompat.METADATA_KEY_MEDIA_ID
                        )?.isNotEmpty() == true
                    ) {
                        binding.slidingUpPanelLayout.isTouchEnabled =
                            mMusicServiceConnection.nowPlaying.value?.getString(
                                "android.media.metadata.TYPE"
                            ) != "text2speech"
                    } else {
                        binding.slidingUpPanelLayout.isTouchEnabled = false
                    }
                } else {
                    binding.slidingUpPanelLayout.isTouchEnabled = false
                }
            } else {
                binding.slidingUpPanelLayout.isTouchEnabled = false
            }
            Log.d(TAG, "isTouchEnabledFullPage: ${binding.slidingUpPanelLayout.isTouchEnabled}")
        }
    }

    /**
     * Shared by every play click; it unsubscribes from whatever parent id delivered children, so
     * each subscription fires it once, then plays this page's track.
     */
    private val mCallBack = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(
            parentId: String,
            children: MutableList<MediaBrowserCompat.MediaItem>
        ) {
            super.onChildrenLoaded(parentId, children)
            mMusicServiceConnection.unsubscribe(parentId, this)
            val mediaId: String = mTrackModel!!.id!!
            playMediaId(mediaId)
        }
    }

    /**
     * Clears the hide and close flags, then toggles or switches playback. Same track prepared:
     * buffering or playing pauses; paused with ACTION_PLAY, or with ACTION_PLAY_PAUSE, plays.
     * Otherwise, for example track "7" playing while this page is track "42", it pauses and starts
     * "42" from its media id.
     */
    fun playMediaId(mediaId: String) {
        mMusicServiceConnection.isHideBottomBar.postValue(false)
        mMusicServiceConnection.isCloseBottomBar.postValue(false)
        val nowPlaying = mMusicServiceConnection.nowPlaying.value
        val transportControls = mMusicServiceConnection.transportControls

        // False when playbackState has no value yet, which forces the switch branch.
        val isPrepared = mMusicServiceConnection.playbackState.value?.let {
            (it.state == PlaybackStateCompat.STATE_BUFFERING) ||
                    (it.state == PlaybackStateCompat.STATE_PLAYING) ||
                    (it.state == PlaybackStateCompat.STATE_PAUSED)
        } ?: false

        if (isPrepared && mediaId == nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            mMusicServiceConnection.playbackState.value?.let { playbackState ->
                when {
                    playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                            || playbackState.state == PlaybackStateCompat.STATE_PLAYING -> {
                        transportControls.pause()
                    }
                    // The when has no else, so a matching track whose actions allow neither play
                    // nor play-pause is left unchanged.
                    playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                            || (playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L
                            && playbackState.state == PlaybackStateCompat.STATE_PAUSED)
                    -> {
                        transportControls.play()
                    }
                }
            }
        } else {
            // Pausing first stops the current item before the new media id is requested.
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

    @SuppressLint("SetTextI18n")
    override fun showDetail(trackItemModel: PodCastTrackItemModel) {
        val screenNameFormat = "page_podcast_track_${trackItemModel.programDetail!!.slug}_${trackItemModel.id}"
        TrackingAnalytics.getInstance().screenView(screenNameFormat, "")
        TrackingAnalytics.getInstance().customScreenView(screenNameFormat, "PodcastTrackFullPageFragment")

        mTrackItemModel = trackItemModel
        binding.mainLayout.visibility = View.VISIBLE
        binding.titleTextView.text = trackItemModel.title

        ImageDoraemonUtils.rip(
            trackItemModel.getTrackThumbnail(),
            ImageDoraemonUtils.MODE_CROP,
            DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
            DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT,
            "c",
            "0"
        )
        ImageLoaderManager.getInstance().load(
            trackItemModel.getProgramThumbnail(),
            binding.authorImageView
        )

        // Joins the body pieces in order, strips opening anchor tags with the regex and closing
        // tags by text, keeping the link text: <p>See <a href="x">this</a></p> becomes <p>See
        // this</p> before Html.fromHtml renders it.
        val bodySize = trackItemModel.body!!.size
        var bodyContent = ""
        for (index in 0 until bodySize) {
            bodyContent += trackItemModel.body!![index]
        }
        val patternText1 = """<a([^>]+)>"""
        val regexText1 = Regex(patternText1)
        val t1 = regexText1.replace(bodyContent, "")
        val t2 = t1.replace("</a>", "")
        bodyContent = t2
        binding.bodyTextView.text = Html.fromHtml(bodyContent)

        binding.authorTextView.text = trackItemModel.programDetail!!.title
        binding.scrollView.visibility = View.VISIBLE

        binding.rightButton.setOnClickListener {

            // Tracking
            val trackingTag = "page_podcast"
            val trackingAction = "button_click_share_track"
            val trackingLabel = "podcast_${trackItemModel.programDetail!!.slug}_${trackItemModel.id}"
            TrackingAnalytics.getInstance().event(trackingTag, trackingAction, trackingLabel)

            // The shared link is the share_podcast_url string followed by track slug, "/", id and
            // "/?type=deeplink"; for example slug "news" and id "42" append
            // news/42/?type=deeplink.
            ShareCenterHelper.localShare(
                activity,
                trackItemModel.metaTitle,
                getString(R.string.share_podcast_url)
                        + trackItemModel.slug
                        + "/"
                        + trackItemModel.id
                        + "/?type=deeplink"
            )
        }

        // The logo and the author name both open the program detail page with the programDetail id
        // under "program_id"; the tracking label uses the track's own slug.
        binding.authorImageView.setOnClickListener {
            TrackingAnalytics.getInstance().event("page_podcast_track", "button_click_logo", "podcast_program_${trackItemModel.slug}")
            val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
            intent.putExtra("program_id", trackItemModel.programDetail!!.id)
            startActivity(intent)
        }

        binding.authorTextView.setOnClickListener {
            TrackingAnalytics.getInstance().event("page_podcast_track", "button_click_logo", "podcast_program_${trackItemModel.slug}")
            val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
            intent.putExtra("program_id", trackItemModel.programDetail!!.id)
            startActivity(intent)
        }

        binding.contentThumbnail.setOnClickListener {
            val trackingTag = "page_podcast"
            val trackingAction = "image_click"
            val trackingLabel = "podcast_${trackItemModel.programDetail!!.slug}_${trackItemModel.id}"
            TrackingAnalytics.getInstance().event(trackingTag, trackingAction, trackingLabel)

            val intent = Intent(context, TrackFullScreenImageActivity::class.java)
            // The whole track model goes to the full-screen image screen under the
            // "trackItemModel" key.
            intent.putExtra("trackItemModel", trackItemModel)
            startActivity(intent)
        }
    }

    override fun showTrackList(trackModels: ArrayList<TrackModel>?) {
        // Stores the loaded list on the program model so playPodcast can read it, and reveals the
        // play button; with no program model the list is dropped.
        mPodCastTrackModel?.trackModels = trackModels
        binding.playTextView.visibility = View.VISIBLE
    }

    override fun showErrorPage() {
        // Passing this makes the retry button call onRetryClick, which reloads the whole page; the
        // track-list error pages below retry only loadTracks.
        ErrorPageManager.showErrorPage(
            binding.parentLayout,
            this
        )
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage(
            binding.parentLayout,
            this
        )
    }

    override fun showLoadTracksErrorPage() {
        ErrorPageManager.showErrorPage(
            binding.parentLayout
        ) {
            mPresenter?.loadTracks()
        }
    }

    override fun showLoadTracksNoInternetPage() {
        ErrorPageManager.showNoInternetPage(
            binding.parentLayout
        ) {
            mPresenter?.loadTracks()
        }
    }

    override fun setPresenter(presenter: PodcastTrackFullPageContract.Presenter) {
        mPresenter = presenter
    }

    override fun onRetryClick() {
        mPresenter?.loadData()
    }

    override fun collapsed() {
        // Setting COLLAPSED triggers onPanelStateChanged, which restores the bottom bar and
        // recomputes touch.
        binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        TrackingAnalytics.getInstance().event("page_podcast", "collapse", "")
    }

    override fun playPodcast() {
        // One metadata entry per track in list order, all tagged with the program title, program
        // slug and TYPE podcast. With no program model or track list, an empty list reaches
        // setMusic.
        val mediaItems = ArrayList<MediaMetadataCompat>()
        mPodCastTrackModel?.trackModels?.forEach { it ->

            val slug =
                ImageDoraemonUtils.rip(
                        it.thumbnail,
                        ImageDoraemonUtils.MODE_CROP,
                        DisplayMetricsUtils.MEDIUM_STABLE_WIDTH,
                        DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT,
                        "c",
                        "0"
                )

            // Build the metadata for each track of the program
            mediaItems.add(
                MediaMetadataCompat.Builder().apply {
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "")
                    putString(MediaMetadataCompat.METADATA_KEY_ARTIST, mPodCastTrackModel?.title)
                    // Each track needs a non-null id; it becomes the media id matched by the
                    // observers and by playMediaId.
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, it.id!!)
                    putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, slug)
                    putString(MediaMetadataCompat.METADATA_KEY_ART_URI, slug)

                    putString(
                        "android.media.metadata.PROGRAM_SLUG",
                        mPodCastTrackModel?.slug
                    )
                    putString("android.media.metadata.ENTRY_ID", it.id)
                    putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, it.fileUrl)
                    putString(MediaMetadataCompat.METADATA_KEY_TITLE, it.title)
                    putLong(
                        MediaMetadataCompat.METADATA_KEY_NUM_TRACKS,
                        mPodCastTrackModel?.trackModels?.size!!.toLong()
                    )
                    putLong(
                        "com.example.android.uamp.media.METADATA_KEY_UAMP_FLAGS",
                        MediaBrowserCompat.MediaItem.FLAG_PLAYABLE.toLong()
                    )

                    putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS, 0)
                    putLong(
                        MediaMetadataCompat.METADATA_KEY_DURATION,
                        it.duration!!.toLong() * 1000
                    ) // in ms

                    // The play click compares this TYPE with "podcast" to choose its pause or
                    // resume analytics.
                    putString("android.media.metadata.TYPE", "podcast")
                }.build()
            )
        }
        mMusicServiceConnection.setMusic(mediaItems)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the presenter's work, then removes each observer added with observeForever in
        // onActivityCreated.
        mPresenter!!.cancelLoadData()
        binding.podcastBottomBarView.isHideLiveData.removeObserver(podcastBottomBarIsHideObserver)
        mMusicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        mMusicServiceConnection.isHideBottomBar.removeObserver(hideBottomBarObserver)
        mMusicServiceConnection.isCloseBottomBar.removeObserver(closeBottomBarObserver)
    }

    @SuppressLint("SimpleDateFormat")
    override fun onResume() {
        super.onResume()
        // Marks when the page became visible; onPause reports the time since this.
        startInPage = Date()
    }

    override fun onPause() {
        super.onPause()
        val screenName = "page_podcast"
        val suffix = ""
        // Reports time spent on page_podcast from the onResume timestamp to now.
        TrackingAnalytics.getInstance().timeSpentEnd(screenName, startInPage, suffix)
    }

    companion object {

        private const val TAG = "PodcastTrackFullPageFrg"
        private const val ARG_TRACK_MODEL = "trackModel"
        private const val ARG_PODCAST_TRACK_MODEL = "PodCastTrackModel"

        /**
         * Puts both models in the arguments under the keys onCreate reads them from.
         */
        fun newInstance(
            trackModel: TrackModel,
            podcastTrackModel: PodCastTrackModel
        ): PodcastTrackFullPageFragment {
            return PodcastTrackFullPageFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_TRACK_MODEL, trackModel)
                    putParcelable(ARG_PODCAST_TRACK_MODEL, podcastTrackModel)
                }
            }
        }
    }
}
