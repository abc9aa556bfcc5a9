/*
 * Mini player bar that mirrors the shared media connection's playback state and current item, and
 * turns taps on its play, pause, close and replay buttons into transport-control calls plus
 * analytics events. Each constructor inflates the layout and registers three forever-observers on
 * the connection: playback state, now-playing metadata and a hide flag. These observers drive
 * button visibility, title, thumbnail and the bar's own visibility, and are removed again in
 * onDetachedFromWindow. While playing or buffering, updateDuration reposts itself every 500 ms on
 * the main-looper handler to move a read-only seek bar. Items are told apart by the metadata TYPE
 * string: text2speech items hide thumbnail, description and seek bar and get a replay button,
 * while podcast items show progress.
 */
package m.sanook.com.view

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.example.android.uamp.common.EMPTY_PLAYBACK_STATE
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.common.NOTHING_PLAYING
import com.example.android.uamp.media.MusicService
import java.util.Date
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.manager.ImageLoaderManager

/**
 * Only secondary constructors exist, so Kotlin runs every property initializer, including the
 * observers and updateRunnable declared further down, before any constructor body calls
 * initialView; the observers are therefore set when they are registered.
 */
class PodCastBottomBarView : FrameLayout {

    private var thumbnailImageView: ContentHorizontalImageView? = null
    private var titleTextView: TextView? = null
    private var descriptionTextView: TextView? = null
    private var closeImageView: ImageButton? = null
    private var replayImageView: ImageView? = null
    private var pauseImageView: ImageButton? = null
    private var imageLayout: RelativeLayout? = null
    private var seekBar: SeekBar? = null
    private var playImageView: ImageButton? = null
    /**
     * Assigned in initialView; every observer and click listener reads it, so none may run before
     * initialView.
     */
    private lateinit var mMusicServiceConnection: MusicServiceConnection

    /**
     * Last metadata delivered to mediaMetadataObserver; stays null until an item with a media id
     * arrives.
     */
    var nowPlaying: MediaMetadataCompat? = null
    /**
     * True while the bar is hidden. Constructors seed it with setValue, later changes use
     * postValue, so outside observers see them on a later main-loop pass.
     */
    var isHideLiveData = MutableLiveData<Boolean>()
    /**
     * Main-looper handler that carries the 500 ms progress ticks posted by updateDuration.
     */
    var mHandle = Handler(Looper.getMainLooper())

    /**
     * Time of the latest playing or buffering callback; the replay click measures listening time
     * from it.
     */
    private var startPlayingTime: Date? = null

    private val playbackStateObserver = Observer<PlaybackStateCompat> {
        Log.d(TAG, "playbackStateObserver")

        // Reads the connection's current metadata rather than the nowPlaying field, falling back
        // to NOTHING_PLAYING when nothing is set.
        val nowPlaying = mMusicServiceConnection.nowPlaying.value ?: NOTHING_PLAYING
        val metadata: MediaMetadataCompat = nowPlaying

        // Update the media button resource (play or pause).
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // With no media id the callback returns early, so state changes that arrive before any
        // item is loaded leave the bar untouched.
        if (mediaId == null || mediaId.isNullOrEmpty()) return@Observer

        // Buffering counts as playing here, so the pause button stays shown while the player
        // loads.
        if (it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_BUFFERING) {
            titleTextView?.isSelected = true
            pauseImageView?.visibility = VISIBLE
            playImageView?.visibility = GONE
            // Replay is VISIBLE only for text2speech; in the paused branch it becomes INVISIBLE,
            // which keeps its layout space, while other types use GONE.
            if (nowPlaying.getString("android.media.metadata.TYPE") == "text2speech") replayImageView?.visibility = VISIBLE
            else replayImageView?.visibility = GONE

            updateDuration()

            // Any playing or buffering state shows the bar again and clears both connection flags,
            // even after an earlier close.
            isHideLiveData.postValue(false)
            mMusicServiceConnection.isHideBottomBar.postValue(false)
            mMusicServiceConnection.isCloseBottomBar.postValue(false)
            visibility = VISIBLE
            // Together with the check below, every playing or buffering callback restarts
            // startPlayingTime at now; non-playing callbacks leave it as it was.
            startPlayingTime = null
        } else {
            titleTextView?.isSelected = false
            pauseImageView?.visibility = GONE
            playImageView?.visibility = VISIBLE
            if (nowPlaying.getString("android.media.metadata.TYPE") == "text2speech")
                replayImageView?.visibility = INVISIBLE
            else replayImageView?.visibility = GONE

            // Stops the progress ticks so the seek bar freezes while not playing.
            mHandle.removeCallbacks(updateRunnable)
        }

        if (startPlayingTime == null && (it.state == PlaybackStateCompat.STATE_PLAYING || it.state == PlaybackStateCompat.STATE_BUFFERING)) {
            startPlayingTime = Date()
        }
    }

    constructor(context: Context) : super(context) {
        isHideLiveData.value = true
        initialView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isHideLiveData.value = true
        initialView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isHideLiveData.value = true
        initialView()
    }

    fun initialView() {
        LayoutInflater.from(context).inflate(R.layout.podcasts_mini_player, this, true)
        titleTextView = findViewById(R.id.titleTextView)
        closeImageView = findViewById(R.id.closeImageView)
        pauseImageView = findViewById(R.id.pauseImageView)
        playImageView = findViewById(R.id.playImageView)
        replayImageView = findViewById(R.id.replayImageView)
        thumbnailImageView = findViewById(R.id.thumbnailImageView)
        descriptionTextView = findViewById(R.id.descriptionTextView)
        imageLayout = findViewById(R.id.imageLayout)
        seekBar = findViewById(R.id.seekBar)

        // Binds to MusicService through the connection's getInstance; the non-null assertion
        // requires a context.
        mMusicServiceConnection =
            MusicServiceConnection.getInstance(
                context!!,
                ComponentName(context, MusicService::class.java)
            )

        // Observe playback state, current metadata and bottom bar visibility.
        mMusicServiceConnection.playbackState.observeForever(playbackStateObserver)
        // observeForever has no lifecycle owner, so these stay registered until
        // onDetachedFromWindow removes them; because registration happens only here, re-attaching
        // the view does not register them again.
        mMusicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)
        mMusicServiceConnection.isHideBottomBar.observeForever(hideBottomBarObserver)

        playImageView?.setOnClickListener {
            val playbackState =
                mMusicServiceConnection.playbackState.value!!
            // STOPPED or NONE means there is nothing to resume: text2speech restarts from the
            // first entry of musicLiveData, which must be non-empty, podcasts call play(), and
            // other types make no call.
            if (playbackState.state == PlaybackStateCompat.STATE_STOPPED ||
                playbackState.state == PlaybackStateCompat.STATE_NONE
            ) {
                val nowPlaying = mMusicServiceConnection.nowPlaying.value
                if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "text2speech") {
                    TrackingAnalytics.getInstance().event(
                        "page_content",
                        "button_click_text2speech_play",
                        "content_${nowPlaying.getString(
                            "android.media.metadata.SITE_NAME_V2"
                        )}_${nowPlaying.getString(
                            "android.media.metadata.ENTRY_ID"
                        )}"
                    )
                    mMusicServiceConnection.transportControls.playFromMediaId(
                        mMusicServiceConnection.musicLiveData.value!![0].description.mediaId,
                        null
                    );
                } else if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "podcast") {
                    TrackingAnalytics.getInstance().event(
                        "page_podcast",
                        "button_click_podcast_player_play",
                        "podcast_${nowPlaying.getString(
                            "android.media.metadata.PROGRAM_SLUG"
                        )}_${nowPlaying.getString(
                            "android.media.metadata.ENTRY_ID"
                        )}"
                    )
                    mMusicServiceConnection.transportControls.play();
                }
            } else {
                // Any other state always ends in play() below; this branch only chooses which
                // analytics event to send.
                val nowPlaying = mMusicServiceConnection.nowPlaying.value
                if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "text2speech") {
                    TrackingAnalytics.getInstance().event(
                        "page_content",
                        "button_click_text2speech_resume",
                        "content_${nowPlaying.getString(
                            "android.media.metadata.SITE_NAME_V2"
                        )}_${nowPlaying.getString(
                            "android.media.metadata.ENTRY_ID"
                        )}"
                    )
                } else if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "podcast") {
                    val playbackState = mMusicServiceConnection.playbackState.value
                    var playbackPosition: Long? = null
                    if (playbackState != null) {
                        // Extrapolates the position as in updateDurationUI: position 30000 ms,
                        // 2000 ms since the last update at speed 1.0 gives 32000.
                        playbackPosition = if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                            val currentPosition = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                            (playbackState.position + (currentPosition * playbackState.playbackSpeed)).toLong()
                        } else {
                            playbackState.position
                        }
                    }
                    // A missing playback state leaves playbackPosition null, which is not 0L, so
                    // that case logs a resume; only a position of exactly zero logs a play.
                    if (playbackPosition == 0L) {
                        TrackingAnalytics.getInstance().event(
                            "page_podcast",
                            "button_click_podcast_player_play",
                            "podcast_${nowPlaying.getString(
                                "android.media.metadata.PROGRAM_SLUG"
                            )}_${nowPlaying.getString(
                                "android.media.metadata.ENTRY_ID"
                            )}"
                        )
                    } else {
                        TrackingAnalytics.getInstance().event(
                            "page_podcast",
                            "button_click_podcast_player_resume",
                            "podcast_${nowPlaying.getString(
                                "android.media.metadata.PROGRAM_SLUG"
                            )}_${nowPlaying.getString(
                                "android.media.metadata.ENTRY_ID"
                            )}"
                        )
                    }
                }
                mMusicServiceConnection.transportControls.play();
            }

        }

        seekBar?.setOnTouchListener { v, event -> true } // Consume touches so the user cannot seek

        pauseImageView?.setOnClickListener {
            val nowPlaying = mMusicServiceConnection.nowPlaying.value
            if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "text2speech") {
                TrackingAnalytics.getInstance().event(
                    "page_content",
                    "button_click_text2speech_pause",
                    "content_${nowPlaying.getString(
                        "android.media.metadata.SITE_NAME_V2"
                    )}_${nowPlaying.getString(
                        "android.media.metadata.ENTRY_ID"
                    )}"
                )
            } else if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "podcast") {
                TrackingAnalytics.getInstance().event(
                    "page_podcast",
                    "button_click_podcast_player_pause",
                    "podcast_${nowPlaying.getString(
                        "android.media.metadata.PROGRAM_SLUG"
                    )}_${nowPlaying.getString(
                        "android.media.metadata.ENTRY_ID"
                    )}"
                )
            }
            // Removing the tick before pausing freezes the seek bar at once, without waiting for
            // the paused state callback.
            mHandle.removeCallbacks(updateRunnable)
            mMusicServiceConnection.transportControls.pause()
        }

        closeImageView?.setOnClickListener {

            val nowPlaying = mMusicServiceConnection.nowPlaying.value
            if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "text2speech") {
                TrackingAnalytics.getInstance().event(
                    "page_content",
                    "button_click_text2speech_close",
                    "content_${nowPlaying.getString(
                        "android.media.metadata.SITE_NAME_V2"
                    )}_${nowPlaying.getString(
                        "android.media.metadata.ENTRY_ID"
                    )}"
                )
            } else if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "podcast") {
                TrackingAnalytics.getInstance().event(
                    "page_podcast",
                    "button_click_podcast_player_close",
                    "content_${nowPlaying.getString(
                        "android.media.metadata.PROGRAM_SLUG"
                    )}_${nowPlaying.getString(
                        "android.media.metadata.ENTRY_ID"
                    )}"
                )
            }

            // The local hide flag is always posted, but this view's visibility and both connection
            // flags change only on API 30 and above; below that the click itself leaves them as
            // they were.
            isHideLiveData.postValue(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                visibility = GONE
                mMusicServiceConnection.isHideBottomBar.postValue(true)
                mMusicServiceConnection.isCloseBottomBar.postValue(true)
            }
            // stopPlaying runs after the flags are posted.
            mMusicServiceConnection.stopPlaying()
        }

        replayImageView?.setOnClickListener {
            val nowPlaying = mMusicServiceConnection.nowPlaying.value
            if (nowPlaying != null && nowPlaying.getString("android.media.metadata.TYPE") == "text2speech") {
                // Needs startPlayingTime to have been set by an earlier playing callback. If
                // playing began 3200 ms ago, a duration event of 3200 is sent; taps within 500 ms
                // send only the repeat event.
                var time = Date().time - startPlayingTime!!.time
                if (time > 500) {
                    TrackingAnalytics.getInstance().event(
                        "page_content",
                        "button_click_text2speech_duration",
                        "content_${nowPlaying.getString(
                            "android.media.metadata.SITE_NAME_V2"
                        )}_${nowPlaying.getString(
                            "android.media.metadata.ENTRY_ID"
                        )}",
                        (time).toInt()
                    )
                }

                TrackingAnalytics.getInstance().event(
                    "page_content",
                    "button_click_text2speech_repeat",
                    "content_${nowPlaying.getString(
                        "android.media.metadata.SITE_NAME_V2"
                    )}_${nowPlaying.getString(
                        "android.media.metadata.ENTRY_ID"
                    )}"
                )
            }


            // For every item type, replay restarts from the first entry of musicLiveData, which
            // must be non-empty.
            mMusicServiceConnection.transportControls.playFromMediaId(
                mMusicServiceConnection.musicLiveData.value!![0].description.mediaId,
                null
            );
        }

        // Consume clicks so they don't reach the views underneath.
        setOnClickListener { }

    }

    /**
     * Removes the forever-observers and any pending tick; without this the connection would keep
     * calling into a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mMusicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        mMusicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        mMusicServiceConnection.isHideBottomBar.removeObserver(hideBottomBarObserver)
        mHandle.removeCallbacks(updateRunnable)
    }

    private val mediaMetadataObserver =
        Observer<MediaMetadataCompat> {

            Log.d(TAG, "mediaMetadataObserver")

            // Falls back to EMPTY_PLAYBACK_STATE so the tick decision below has a state to test.
            val playbackState: PlaybackStateCompat =
                mMusicServiceConnection.playbackState.value ?: EMPTY_PLAYBACK_STATE
            val mediaId = it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            if (mediaId == null || mediaId.isNullOrEmpty()) return@Observer

            // This local shadows the view's visibility property, hence the
            // this@PodCastBottomBarView qualifier when it is applied.
            var visibility = GONE

            // Only an explicit true hides the bar; false or null show it.
            if (mMusicServiceConnection.isHideBottomBar.value == true) {
                visibility = GONE
                isHideLiveData.postValue(true)
            } else {
                visibility = VISIBLE
                isHideLiveData.postValue(false)
            }
            this@PodCastBottomBarView.visibility = visibility

            ImageLoaderManager.getInstance().load(it.description.iconUri.toString(), thumbnailImageView)

            // The title is reassigned only when the text differs, so repeated metadata for the
            // same item leaves the title view untouched.
            if (it.description.title != titleTextView?.text.toString()) {
                titleTextView?.text = it.description.title
            }
            descriptionTextView?.text = it.description.subtitle

            nowPlaying = it

            // text2speech items have no thumbnail, description or progress, so those views are
            // removed from the layout.
            if (it.getString("android.media.metadata.TYPE") == "text2speech") {
                imageLayout?.visibility = GONE
                descriptionTextView?.visibility = GONE
                seekBar?.visibility = GONE
            } else {
                imageLayout?.visibility = VISIBLE
                descriptionTextView?.visibility = VISIBLE
                seekBar?.visibility = VISIBLE
                // Seek bar units are whole seconds: a duration of 185000 ms gives a max of 185.
                // The duration is converted to Int before dividing.
                seekBar?.max = (it.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)).toInt() / 1000
                // Progress uses the same seconds scale: the extrapolated position in ms is divided
                // by 1000, so 32000 ms shows as 32. The non-null assertion requires the connection
                // to hold a playback state.
                seekBar?.progress = (mMusicServiceConnection.playbackState.value?.let { playbackState ->
                    return@let if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                        val currentPosition = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
                        (playbackState.position + (currentPosition * playbackState.playbackSpeed)).toLong()
                        // Set the seekbar to the absolute position of the playback.
                    } else {
                        // When the state is not playing, the seekbar can be displayed directly.
                        playbackState.position
                    }
                }!! / 1000).toInt()
            }

            // Starts or stops the tick loop to match the current state, so switching items while
            // playing keeps progress moving.
            if (playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING) {
                updateDuration()
            } else {
                mHandle.removeCallbacks(updateRunnable)
            }
        }

    private val hideBottomBarObserver =
        Observer<Boolean?> {
            Log.d(TAG, "hideBottomBarObserver: $it")
            // A null value shows the bar, matching the metadata observer's handling.
            visibility = if (it == true) GONE else VISIBLE
        }

    val mHandler = Handler(Looper.getMainLooper())

    private val hideSelf: Runnable = kotlinx.coroutines.Runnable {
        isHideLiveData.postValue(true)
        visibility = GONE
    }


    /**
     * Removing any pending tick before posting keeps at most one in the queue. The UI refreshes
     * now and again every 500 ms until a paused callback, the pause click, the metadata observer
     * or detach removes updateRunnable.
     */
    @Synchronized
    private fun updateDuration() {
        mHandle.removeCallbacks(updateRunnable)
        updateDurationUI()
        mHandle.postDelayed(updateRunnable, 500)
    }

    /**
     * Each tick re-enters updateDuration, which schedules the next one.
     */
    private val updateRunnable = Runnable { updateDuration() }

    /**
     * Requires the connection's playbackState to hold a value. Only STATE_PLAYING extrapolates
     * from the last update time; buffering and other states show the stored position, so progress
     * holds still while buffering.
     */
    @Synchronized
    private fun updateDurationUI() {
        val playbackState: PlaybackStateCompat =
            mMusicServiceConnection.playbackState.value!!

        var currentDuration = playbackState.position
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            val currentPosition = SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime

            // Example: position 10000 ms, 1500 ms since the last update at speed 2.0 gives 13000
            // ms.
            currentDuration = (playbackState.position + (currentPosition * playbackState.playbackSpeed)).toLong()
        }

        Log.d(TAG, "updateDuration: $currentDuration")
        // Converts milliseconds to the seconds scale used for max, so 13000 ms shows as 13.
        seekBar?.progress = currentDuration.toInt() / 1000
    }

    companion object {
        private const val TAG = "PodCastBottomBarView"
    }
}
