package com.example.android.uamp.common

import android.content.ComponentName
import android.content.Context
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MutableLiveData

/**
 * The app's one connection to the [com.example.android.uamp.media.MusicService]: it connects a
 * media browser, follows the service's session in [nowPlaying] and [playbackState], and holds the
 * queue ([musicLiveData]) that the service plays from.
 */
class MusicServiceConnection(context: Context, serviceComponent: ComponentName) {

    /**
     * Observers get a value before the connection exists: NOTHING_PLAYING here and
     * EMPTY_PLAYBACK_STATE below, never null.
     */
    val nowPlaying = MutableLiveData<MediaMetadataCompat>().apply { value = NOTHING_PLAYING }
    val playbackState = MutableLiveData<PlaybackStateCompat>().apply { value = EMPTY_PLAYBACK_STATE }

    /** The queue handed to [setMusic]; the service plays and browses these items. */
    val musicLiveData = MutableLiveData<List<MediaMetadataCompat>>()

    /** Bottom-bar flags shared by the player screens; read both as properties and as functions. */
    @get:JvmName("getHideBottomBarLiveData")
    val isHideBottomBar = MutableLiveData<Boolean>()

    /**
     * Renamed because a Boolean property named "is..." keeps its name as the JVM getter, which
     * would clash with the isCloseBottomBar() function below.
     */
    @get:JvmName("getCloseBottomBarLiveData")
    val isCloseBottomBar = MutableLiveData<Boolean>()

    private val changeTrack = MutableLiveData<Boolean>()

    /** When set, the service goes on to the next item of the queue at the end of a track. */
    @Volatile
    var isAutoPlaying = false

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * Set only in onConnected; reading transportControls before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mediaController: MediaControllerCompat
    private val mediaControllerCallback = MediaControllerCallback()

    /**
     * connect() runs during construction and returns at once; mediaController is filled later, in
     * onConnected.
     */
    private val mediaBrowser = MediaBrowserCompat(
        context,
        serviceComponent,
        MediaBrowserConnectionCallback(context),
        null
    ).apply { connect() }

    fun isHideBottomBar(): MutableLiveData<Boolean> = isHideBottomBar

    fun isCloseBottomBar(): MutableLiveData<Boolean> = isCloseBottomBar

    /** True while a track change picked from a list is under way; consumers reset it. */
    fun isChangeTrack(): MutableLiveData<Boolean> = changeTrack

    /** Hand the queue over before subscribing, so the loaded children are these items. */
    fun setMusic(items: ArrayList<MediaMetadataCompat>) {
        musicLiveData.value = items
    }

    fun subscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.subscribe(parentId, callback)
    }

    fun unsubscribe(parentId: String, callback: MediaBrowserCompat.SubscriptionCallback) {
        mediaBrowser.unsubscribe(parentId, callback)
    }

    /** Stops playback and takes down the player notification; a no-op before the connection. */
    fun stopPlaying() {
        // Before the connection there is no controller to stop, so nothing happens.
        if (::mediaController.isInitialized) {
            mediaController.transportControls.stop()
        }
    }

    private inner class MediaBrowserConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {

        override fun onConnected() {
            mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                registerCallback(mediaControllerCallback)
            }
            // The controller callback reports only later changes, so the current state is read
            // once here; a null leaves the placeholder in place.
            mediaController.playbackState?.let { playbackState.postValue(it) }
            mediaController.metadata?.let { nowPlaying.postValue(it) }
        }
    }

    private inner class MediaControllerCallback : MediaControllerCompat.Callback() {

        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // A null state becomes EMPTY_PLAYBACK_STATE, so observers never receive null.
            playbackState.postValue(state ?: EMPTY_PLAYBACK_STATE)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Metadata without a media id stands for nothing playing.
            nowPlaying.postValue(
                if (metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == null) NOTHING_PLAYING
                else metadata
            )
        }

        /**
         * Both values go back to their placeholders, as before the connection.
         */
        override fun onSessionDestroyed() {
            playbackState.postValue(EMPTY_PLAYBACK_STATE)
            nowPlaying.postValue(NOTHING_PLAYING)
        }
    }

    companion object {
        @Volatile
        private var instance: MusicServiceConnection? = null

        /**
         * Double-checked creation: only the first call's context and component are used; later
         * arguments are ignored.
         */
        fun getInstance(context: Context, serviceComponent: ComponentName): MusicServiceConnection =
            instance ?: synchronized(this) {
                instance ?: MusicServiceConnection(context, serviceComponent).also { instance = it }
            }

        /** The queue of the connection, for the service in this process; empty before any. */
        internal fun currentMusic(): List<MediaMetadataCompat> = instance?.musicLiveData?.value ?: emptyList()

        /**
         * False while no connection has been created.
         */
        internal fun isAutoPlaying(): Boolean = instance?.isAutoPlaying ?: false
    }
}

/**
 * STATE_NONE at position 0 with speed 0.
 */
@Suppress("PropertyName")
val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
    .setState(PlaybackStateCompat.STATE_NONE, 0, 0f)
    .build()

@Suppress("PropertyName")
val NOTHING_PLAYING: MediaMetadataCompat = MediaMetadataCompat.Builder()
    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0)
    .build()
