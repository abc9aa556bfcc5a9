/*
 * Shows the expanded podcast player for whatever track the shared MusicServiceConnection reports
 * as now playing, with playback controls, a seek bar, track details and a next-track hint.
 * onCreate builds the current TrackModel from the now-playing metadata and constructs the
 * presenter; mPresenter is only assigned through setPresenter. onActivityCreated starts the
 * presenter, wires the controls and registers forever-observers on playback state, metadata and
 * the change-track flag. Each metadata change rebuilds the current track and the track list, then
 * asks the presenter to load details, which come back through showDetail. While playing, a
 * main-looper handler refreshes the position every 500 ms, and onDestroy tears down the observers,
 * callbacks and subscriptions.
 */
package m.sanook.com.viewPresenter.podcastTrackExtensionPage

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.lifecycle.Observer

import com.example.android.uamp.common.EMPTY_PLAYBACK_STATE
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.common.NOTHING_PLAYING
import com.example.android.uamp.media.MusicService
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.disposables.CompositeDisposable

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.graphql.helper.TrackModelHelper
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.databinding.PodcastsTrackExtensionPageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.DisplayMetricsUtils
import m.sanook.com.utility.ImageDoraemonUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.podcastTrackDetailPage.PodcastTrackDetailPageFragment
import m.sanook.com.viewPresenter.podcastTrackDetailPage.PodcastTrackDetailPagePresenter
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastSlideUpPanelFragmentListener
import m.sanook.com.viewPresenter.podcastTrackFullScreenImage.TrackFullScreenImageActivity
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity

/**
 * Acts as the view of the extension-page contract, listens to its own inner sliding panel,
 * receives retry clicks from the error page, and can be told to collapse through the
 * extension-page listener interface.
 */
class PodcastTrackExtensionPageFragment : BaseFragment(),
        SlidingUpPanelLayout.PanelSlideListener,
        PodcastTrackExtensionPageContract.View,
        ErrorPageManagerInterface, PodcastTrackExtensionPageFragmentListener {

    companion object {
        private const val TAG: String = "PodcastTrackExtension"
        /**
         * Takes no arguments; the track to show comes from the music service connection, not from
         * fragment arguments.
         */
        fun newInstance() = PodcastTrackExtensionPageFragment()
    }

    /**
     * Set in onCreateView; the binding getter below throws NullPointerException if it is read
     * before that.
     */
    private var _binding: PodcastsTrackExtensionPageFragmentBinding? = null
    /**
     * Assigned in onCreate; every later lifecycle method and observer relies on onCreate having
     * run first.
     */
    private lateinit var mMusicServiceConnection: MusicServiceConnection
    /**
     * Current track, null until metadata with a non-empty media id has been seen; many call sites
     * dereference it with !! and so assume that has happened.
     */
    private var mTrackModel: TrackModel? = null
    /**
     * Only assigned in mediaMetadataObserver from the connection's musicLiveData, so showDetail,
     * which reads it, relies on that observer having run first.
     */
    private lateinit var mTrackModels: List<TrackModel>

    /**
     * Assigned only by setPresenter; most calls use ?. and are skipped while it is null, but
     * onDestroy dereferences it with !!.
     */
    var mPresenter: PodcastTrackExtensionPageContract.Presenter? = null

    /**
     * Stays null unless the parent fragment implements the listener, in which case a tap on the
     * left image does nothing.
     */
    var mPodcastTrackFullPagePanelFragmentListener: PodcastSlideUpPanelFragmentListener? = null
    /**
     * Bound to the main looper so updateRunnable runs on the UI thread, where it writes to views.
     */
    var mHandle: Handler = Handler(Looper.getMainLooper())
    /**
     * Holds the auto-play subscription so it can be disposed in onDestroy.
     */
    var mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is PodcastSlideUpPanelFragmentListener) {
            mPodcastTrackFullPagePanelFragmentListener = (parentFragment as PodcastSlideUpPanelFragmentListener)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMusicServiceConnection = MusicServiceConnection.getInstance(requireContext(),
                ComponentName(requireContext(), MusicService::class.java)
        )
        // isNullOrEmpty covers both null and "", so a track is built only for a real media id;
        // otherwise mTrackModel stays null and the player setup in onActivityCreated is skipped.
        if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null && !mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()) {
            mTrackModel = TrackModelHelper.mediaMetadataCompatToTrackModel(mMusicServiceConnection.nowPlaying.value!!)
        }
        // The presenter is constructed with this fragment as its view and the result is not kept
        // here.
        PodcastTrackExtensionPagePresenter(this)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = PodcastsTrackExtensionPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onBack() {
        activity?.finish()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before the listeners and observers below are registered.
        mPresenter?.start()
        val disposable = UserLocal.getInstance().subscribeAutoPlayPodcast()
        // Every boolean emitted by the auto-play stream sets the switch state.
        mCompositeDisposable.add(
                disposable.subscribe { b -> binding.autoPlaySwitch.isChecked = b }
        )

        binding.mainLayout.visibility = View.VISIBLE
        // Setting isChecked, including from the subscription above, also fires this listener, so
        // the stored preference is rewritten with the same value.
        binding.autoPlaySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            UserLocal.getInstance().setAutoPlayPodcast(isChecked)
        }
        // Click fires after the toggle, so isChecked already holds the new state when the on or
        // off event is chosen.
        binding.autoPlaySwitch.setOnClickListener {
            if (binding.autoPlaySwitch.isChecked) {
                TrackingAnalytics.getInstance().event("page_podcast", "toggle_expand_on", "")
            } else {
                TrackingAnalytics.getInstance().event("page_podcast", "toggle_expand_off", "")
            }
        }
        // observeForever is not tied to a lifecycle, so these three observers stay registered
        // until onDestroy removes them; each receives the current value immediately if one is set.
        mMusicServiceConnection.playbackState.observeForever(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)
        mMusicServiceConnection.isChangeTrack().observeForever(changeTrackObserver)
        binding.leftImageView.setOnClickListener {
            if (mPodcastTrackFullPagePanelFragmentListener != null) {
                mPodcastTrackFullPagePanelFragmentListener!!.collapsed()
            }
        }

        binding.slidingUpPanelLayout.addPanelSlideListener(this)

        // Logs an analytics event chosen by the current playback state, then always hands the
        // current track id to playMediaId, which decides whether to pause, resume or start;
        // requires a playback state and mTrackModel.
        binding.playerView.playImageView.setOnClickListener {
            val mediaMetadataCompat = mMusicServiceConnection.nowPlaying.value
            val playbackStateCompat = mMusicServiceConnection.playbackState.value
            if (playbackStateCompat!!.state == PlaybackStateCompat.STATE_PLAYING || playbackStateCompat.state == PlaybackStateCompat.STATE_BUFFERING) {
                TrackingAnalytics.getInstance().event("page_podcast", "button_click_podcast_expand_pause",
                        "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString("android.media.metadata.ENTRY_ID")
                )
            } else if (mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_PAUSED) {
                // Inside this branch the state is PAUSED, so the stored position is returned
                // rather than an extrapolated one.
                val playbackState = mMusicServiceConnection.playbackState.value?.let { playbackState ->
                    if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                        (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
                    } else {
                        playbackState.position
                    }
                }
                // A paused position of exactly 0 ms counts as a fresh play and logs the media id;
                // any other position, e.g. 42000, logs a resume with the entry id.
                if (playbackState == 0L) {
                    TrackingAnalytics.getInstance().event("page_podcast", "button_click_podcast_expand_play",
                            "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    )
                } else {
                    TrackingAnalytics.getInstance().event("page_podcast", "button_click_podcast_expand_resume",
                            "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString("android.media.metadata.ENTRY_ID")
                    )
                }
            } else if (mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_STOPPED || mMusicServiceConnection.playbackState.value!!.state == PlaybackStateCompat.STATE_NONE) {
                // When stopped or idle, the slug and id come from mTrackModel rather than from the
                // service metadata.
                TrackingAnalytics.getInstance().event("page_podcast", "button_click_podcast_expand_play",
                        "podcast_" + mTrackModel?.slug + "_" + mTrackModel?.id)
            }
            playMediaId(mTrackModel!!.id!!)
        }

        // Player setup is done only for an existing track that is not text-to-speech.
        if (mTrackModel != null && !mTrackModel!!.isText2Speech()) {
            mPresenter?.loadData(mTrackModel!!)
            // The seek bar works in whole seconds: a duration of 185000 ms gives a max of 185.
            binding.playerView.seekBar.max = mTrackModel!!.duration?.toInt()!! / 1000
            if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null && !mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()) {
                // While playing, the position is extrapolated from the last update: position
                // 60000, 2000 ms elapsed since lastPositionUpdateTime, speed 1.0 gives 62000 ms,
                // so progress 62.
                binding.playerView.seekBar.progress = (mMusicServiceConnection.playbackState.value?.let { playbackState ->
                    if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                        (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
                    } else {
                        playbackState.position
                    }
                }!! / 1000).toInt()
                binding.playerView.currentTextView.text = StringUtils.getDuration((mMusicServiceConnection.playbackState.value?.let { playbackState ->
                    if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        val timeDelta = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                        (playbackState.position + timeDelta * playbackState.playbackSpeed).toLong()
                    } else {
                        playbackState.position
                    }
                }!! / 1000).toInt())
            }
            binding.playerView.maxTextView.text = StringUtils.getDuration(mTrackModel!!.duration!!.toInt() / 1000)
            binding.playerView.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Only user drags seek; progress in seconds is converted back to
                        // milliseconds, e.g. 62 becomes seekTo(62000).
                        mMusicServiceConnection.transportControls.seekTo(progress.toLong() * 1000)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
        binding.playerView.forwardImageView.setOnClickListener {
            val mediaMetadataCompat = mMusicServiceConnection.nowPlaying.value

            TrackingAnalytics.getInstance().event("page_podcast", "button_click_podcast_extend_forward",
                    "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString("android.media.metadata.ENTRY_ID")
            )
            mMusicServiceConnection.transportControls.fastForward()
            // Refreshes from the playback state currently held; the service's new position arrives
            // later through playbackStateObserver.
            updateDurationUI()
        }

        binding.playerView.backwardImageView.setOnClickListener {
            val mediaMetadataCompat = mMusicServiceConnection.nowPlaying.value
            TrackingAnalytics.getInstance().event("page_podcast", "button_click_podcast_extend_backward",
                    "podcast_" + mediaMetadataCompat?.getString("android.media.metadata.PROGRAM_SLUG") + "_" + mediaMetadataCompat?.getString("android.media.metadata.ENTRY_ID")
            )
            mMusicServiceConnection.transportControls.rewind()
            updateDurationUI()
        }
    }

    /**
     * Toggles play and pause for the track already loaded in the service, or switches the service
     * to a different media id.
     */
    private fun playMediaId(mediaId: String) {
        // postValue delivers these flags asynchronously on the main thread, so their observers see
        // false after this method returns.
        mMusicServiceConnection.isHideBottomBar().postValue(false)
        mMusicServiceConnection.isCloseBottomBar().postValue(false)
        val mediaMetadataCompat = mMusicServiceConnection.nowPlaying.value
        val transportControls = mMusicServiceConnection.transportControls
        // A session counts as prepared when buffering, playing or paused; a missing playback state
        // counts as not prepared.
        val isPrepared = mMusicServiceConnection.playbackState.value?.let { playbackState ->
            (playbackState.state == PlaybackStateCompat.STATE_BUFFERING) ||
                    (playbackState.state == PlaybackStateCompat.STATE_PLAYING) ||
                    (playbackState.state == PlaybackStateCompat.STATE_PAUSED)
        } ?: false
        // Toggling applies only when the prepared session holds this same media id.
        if (isPrepared && mediaId == mediaMetadataCompat?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)) {
            val playbackState = mMusicServiceConnection.playbackState.value
            playbackState?.let { state ->
                if (state.state == PlaybackStateCompat.STATE_PLAYING ||
                        state.state == PlaybackStateCompat.STATE_BUFFERING) {
                    // Pauses whenever the session is playing or buffering.
                    transportControls.pause()
                } else if ((state.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((state.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L) && state.state == PlaybackStateCompat.STATE_PAUSED)) {
                    // Resumes only if the session advertises ACTION_PLAY, or ACTION_PLAY_PAUSE
                    // while paused; otherwise nothing is sent.
                    transportControls.play()
                }
            }
        } else {
            transportControls.pause()
            // Any other case pauses what is playing and then starts the requested id with no
            // extras.
            transportControls.playFromMediaId(mediaId, null)
        }
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        // Hides the footer only while the panel is strictly between its end positions; it is shown
        // again only when onPanelStateChanged reports COLLAPSED.
        if (slideOffset < 1.0f && slideOffset > 0.0f) {
            binding.footerViewLayout.visibility = View.GONE
        }
    }

    override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.footerViewLayout.visibility = View.GONE
            // Once expanded, touch dragging is disabled, so leaving the expanded state goes
            // through collapsed(), which sets the panel state directly.
            binding.slidingUpPanelLayout.isTouchEnabled = false
            TrackingAnalytics.getInstance().event("page_podcast", "extend", "")
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            binding.footerViewLayout.visibility = View.VISIBLE
            binding.slidingUpPanelLayout.isTouchEnabled = true
        }
    }

    override fun showProgressDialog() {
        binding.progressLoadingLayout.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressLoadingLayout.visibility = View.GONE
    }

    /**
     * Called by the presenter with loaded details; the seek bar range still comes from
     * mTrackModel's duration, not from trackItemModel.
     */
    override fun showDetail(trackItemModel: PodCastTrackItemModel) {
        binding.playerView.seekBar.max = mTrackModel!!.duration?.toInt()!! / 1000
        binding.playerView.maxTextView.text = StringUtils.getDuration(mTrackModel!!.duration!!.toInt() / 1000)
        binding.playerView.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mMusicServiceConnection.transportControls.seekTo(progress.toLong() * 1000)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        binding.mainLayout.visibility = View.VISIBLE
        binding.titleTextView.text = trackItemModel.title
        val thumbnail = ImageDoraemonUtils.rip(trackItemModel.getTrackThumbnail(), ImageDoraemonUtils.MODE_CROP, DisplayMetricsUtils.MEDIUM_STABLE_WIDTH, DisplayMetricsUtils.MEDIUM_STABLE_HEIGHT, "c", "0")
        ImageLoaderManager.getInstance().load(thumbnail, binding.contentThumbnail)
        var body = ""
        // The body arrives as a list of parts that are joined in order into one HTML string.
        for (i in trackItemModel.body!!.indices) {
            body += trackItemModel.body!![i]
        }
        // Strips anchor tags but keeps their text: <a href="x">Read</a> becomes Read, and
        // Html.fromHtml renders the remaining markup.
        var bodyTemp = body.replace("<a([^>]+)>".toRegex(), "")
        bodyTemp = bodyTemp.replace("</a>", "")
        binding.bodyTextView.text = Html.fromHtml(bodyTemp)
        ImageLoaderManager.getInstance().load(trackItemModel.getProgramThumbnail(), binding.authorImageView)
        binding.authorTextView.text = trackItemModel.programDetail!!.title
        // indexOf returns -1 when the current track is not in the list, which increments to 0 and
        // shows the first track as next.
        var indexCurrent = mTrackModels.indexOf(mTrackModel)
        // In a list of three with the current track at index 2, the else branch wraps to the first
        // track and sets the other heading string.
        if (indexCurrent < mTrackModels.size - 1) {
            indexCurrent++
            binding.nextTrackTextView.text = mTrackModels[indexCurrent].title
            binding.titleNextTrackTextView.text = "รายการต่อไป"
        } else {
            binding.nextTrackTextView.text = mTrackModels[0].title
            binding.titleNextTrackTextView.text = "ฟังอีกครั้ง"
        }
        binding.scrollView.visibility = View.VISIBLE

        binding.rightButton.setOnClickListener {
            TrackingAnalytics.getInstance().event("page_podcast", "button_click_share_track_expand", "podcast_" +
                    trackItemModel.programDetail!!.slug + "_" + trackItemModel.id)
            // The share link is the share_podcast_url resource followed by slug, id and the
            // deeplink query.
            ShareCenterHelper.localShare(activity, trackItemModel.metaTitle,
                    getString(R.string.share_podcast_url) + trackItemModel.slug + "/" + trackItemModel.id + "/?type=deeplink")
        }
        // The author image and author name both open the program detail screen with the same
        // program_id.
        binding.authorImageView.setOnClickListener {
            val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
            intent.putExtra("program_id", trackItemModel.programDetail!!.id)
            startActivity(intent)
        }

        binding.authorTextView.setOnClickListener {
            val intent = Intent(context, PodcastsProgramDetailActivity::class.java)
            intent.putExtra("program_id", trackItemModel.programDetail!!.id)
            startActivity(intent)
        }

        binding.contentThumbnail.setOnClickListener {
            TrackingAnalytics.getInstance().event("page_podcast", "image_click", "podcast_" +
                    trackItemModel.programDetail!!.slug + "_" + trackItemModel.id)
            val intent = Intent(context, TrackFullScreenImageActivity::class.java)
            // Passes the whole item to the full-screen image screen rather than just its image
            // URL.
            intent.putExtra("trackItemModel", trackItemModel)
            startActivity(intent)
        }
        // An existing child fragment in the container is reused, so repeated showDetail calls
        // after each metadata change do not stack fragments.
        var podcastTrackDetailPageFragment: PodcastTrackDetailPageFragment? = childFragmentManager.findFragmentById(R.id.container) as PodcastTrackDetailPageFragment?
        if (podcastTrackDetailPageFragment == null) {
            podcastTrackDetailPageFragment = PodcastTrackDetailPageFragment.newInstance()

            ActivityUtils.addFragmentToActivity(
                    childFragmentManager, podcastTrackDetailPageFragment, R.id.container)
        }
        // A new detail presenter is built on every call, binding the child fragment to the latest
        // item.
        PodcastTrackDetailPagePresenter(podcastTrackDetailPageFragment, trackItemModel)
    }

    override fun showErrorPage() {
        // The error page is placed inside parentLayout with this fragment as the retry handler.
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this)
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout, this)
    }

    override fun setPresenter(presenter: PodcastTrackExtensionPageContract.Presenter) {
        mPresenter = presenter
    }

    override fun onRetryClick() {
        // Retries the load for the current track, which must be non-null by then.
        mPresenter?.loadData(mTrackModel!!)
    }

    override fun collapsed() {
        // Setting the state programmatically triggers onPanelStateChanged, which restores the
        // footer and touch dragging.
        binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        TrackingAnalytics.getInstance().event("page_podcast", "minimize", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The load is cancelled, ticking stops, the auto-play subscription is disposed and the
        // three forever-observers are removed, so the connection no longer calls into this
        // fragment.
        mPresenter!!.cancelLoadData()
        mHandle.removeCallbacks(updateRunnable)
        mCompositeDisposable.dispose()
        mMusicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        mMusicServiceConnection.isChangeTrack().removeObserver(changeTrackObserver)
    }

    /**
     * Acts only when the now-playing metadata has a non-empty media id.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> { playbackState ->
        Log.d(TAG, "playbackStateObserver")
        val metadata = mMusicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        if ((metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) && (!mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()
                        )) {
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING) {
                // The pause icon and 500 ms ticking apply only when the playing media is this
                // fragment's track; another track shows the play icon and stops ticking.
                if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mTrackModel?.id) {
                    binding.playerView.playImageView.setImageResource(R.drawable.ic_podcasts_pause)
                    updateDuration()
                } else {
                    binding.playerView.playImageView.setImageResource(R.drawable.ic_podcasts_play)
                    mHandle.removeCallbacks(updateRunnable)
                }
            } else {
                binding.playerView.playImageView.setImageResource(R.drawable.ic_podcasts_play)
                mHandle.removeCallbacks(updateRunnable)
            }
            // The panel is hidden only when the bottom bar is flagged hidden and nothing is
            // playing or buffering.
            if (mMusicServiceConnection.isHideBottomBar().value == true && playbackState.state != PlaybackStateCompat.STATE_PLAYING && playbackState.state != PlaybackStateCompat.STATE_BUFFERING) {
                binding.slidingUpPanelLayout.visibility = View.GONE
            } else {
                binding.slidingUpPanelLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each metadata emission with a real media id restarts or stops ticking, rebuilds the current
     * track and track list, and reloads details through the presenter.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> { metadata ->
        Log.d(TAG, "mediaMetadataObserver")
        val playbackStateCompat = mMusicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
        if ((metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) && (!mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                        .isNullOrEmpty()
                        )) {
            if (playbackStateCompat.state == PlaybackStateCompat.STATE_PLAYING || playbackStateCompat.state == PlaybackStateCompat.STATE_BUFFERING) {
                updateDuration()
            } else {
                mHandle.removeCallbacks(updateRunnable)
            }
            mTrackModel = TrackModelHelper.mediaMetadataCompatToTrackModel(metadata)
            // Requires musicLiveData to hold a list; every entry is converted to a TrackModel so
            // showDetail can find the next track.
            mTrackModels = mMusicServiceConnection.musicLiveData.value!!.map {
                TrackModelHelper.mediaMetadataCompatToTrackModel(it)
            }
            mPresenter?.loadData(mTrackModel!!)

            if (mMusicServiceConnection.isHideBottomBar().value == true) {
                binding.slidingUpPanelLayout.visibility = View.GONE
            } else {
                binding.slidingUpPanelLayout.visibility = View.VISIBLE
            }
        } else {
            mHandle.removeCallbacks(updateRunnable)
        }
        // Runs on every emission, including empty metadata, and requires a non-null playback
        // state.
        updateDurationUI()
    }
    private val changeTrackObserver = Observer<Boolean> { b ->
        Log.d(TAG, "changeTrackObserver: $b")
        if (b == true) {
            // Resets a true flag to false; the following false emission is ignored, so this does
            // not loop.
            mMusicServiceConnection.isChangeTrack().postValue(false)
        }
    }

    /**
     * Re-entering updateDuration reschedules itself, which produces the periodic refresh.
     */
    private val updateRunnable = Runnable { updateDuration() }

    @Synchronized
    private fun updateDuration() {
        // Removing pending callbacks before posting keeps at most one tick queued, however often
        // this is called.
        mHandle.removeCallbacks(updateRunnable)
        updateDurationUI()
        mHandle.postDelayed(updateRunnable, 500)
    }

    @Synchronized
    private fun updateDurationUI() {
        val playbackState = mMusicServiceConnection.playbackState.value
        // Extrapolates while playing: position 30000, lastPositionUpdateTime 100000, now 101500,
        // speed 1.0 gives 31500 ms.
        val pos: Long = playbackState?.let { state ->
            if (state.state == PlaybackStateCompat.STATE_PLAYING) {
                val timeDelta = SystemClock.elapsedRealtime() - state.lastPositionUpdateTime
                (state.position + timeDelta * state.playbackSpeed).toLong()
            } else {
                state.position
            }
        }!!
        // Integer division truncates to whole seconds, so 31500 ms shows as progress 31 and a
        // 31-second label.
        binding.playerView.seekBar.progress = pos.toInt() / 1000
        binding.playerView.currentTextView.text = StringUtils.getDuration(pos.toInt() / 1000)
    }
}
