/*
 * Transport controls from the session and media-button intents from onStartCommand end in a few
 * helpers: playItem loads an item, speak drives the speech engine, and seekTo and position work on
 * the prepared MediaPlayer. Every change is published through setState, which also keeps the
 * notification and foreground state in step through updateNotification. The queue is not copied
 * here; onLoadChildren, onPlayFromMediaId and neighbour read it from MusicServiceConnection each
 * time and match items by media id. Where playback stands lives in player, isPrepared, currentItem
 * and the paragraph index, and speech-engine callbacks are moved onto serviceScope before they
 * touch that state. The lateinit fields are set in onCreate, before any callback can use them.
 */
package com.example.android.uamp.media

import android.app.NotificationManager
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.KeyEvent
import androidx.media.MediaBrowserServiceCompat
import com.example.android.uamp.common.MusicServiceConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Plays the queue that [MusicServiceConnection.setMusic] handed over, one URL at a time with
 * [MediaPlayer] (a "text2speech" item, an article read aloud, with [TextToSpeech]), behind a
 * media session. While playing it runs in the foreground with the
 * [NotificationBuilder] notification and pauses when the audio becomes noisy.
 */
open class MusicService : MediaBrowserServiceCompat() {

    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaController: MediaControllerCompat
    private lateinit var notificationBuilder: NotificationBuilder
    private lateinit var notificationManager: NotificationManager
    private lateinit var becomingNoisyReceiver: BecomingNoisyReceiver
    /**
     * Main-dispatcher scope with a SupervisorJob, so one failed launch does not cancel the others;
     * onDestroy cancels it.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Null between items and after each release; playItem makes a new one for each non-speech
     * item.
     */
    private var player: MediaPlayer? = null
    /**
     * False until the prepared listener fires; start, seek and currentPosition are used only once
     * it is true.
     */
    private var isPrepared = false
    /**
     * Survives releasePlayer, so onPlay can rebuild the player for the same item after a stop, an
     * error or the end of a track.
     */
    private var currentItem: MediaMetadataCompat? = null
    /**
     * Whether startForeground is in effect, so it is entered once and left once.
     */
    private var isForegroundService = false
    /** Set by a stop: the notification stays away until something plays again. */
    private var isStoppedByUser = false

    private var tts: TextToSpeech? = null
    /**
     * Set in the engine's init callback; speak does nothing until it is true.
     */
    private var isTtsReady = false
    /** The paragraphs of the text2speech item and the one being spoken, where a pause resumes. */
    private var paragraphs = emptyList<String>()
    private var paragraph = 0

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, TAG).apply {
            setCallback(SessionCallback())
            isActive = true
        }
        // Browsers that connect build their controllers on this token.
        sessionToken = mediaSession.sessionToken
        // A controller on the service's own session, used to read back the last published state
        // and to route intents through SessionCallback.
        mediaController = MediaControllerCompat(this, mediaSession.sessionToken)
        notificationBuilder = NotificationBuilder(this)
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        becomingNoisyReceiver = BecomingNoisyReceiver(this, mediaSession.sessionToken)
        // updateNotification ignores STATE_NONE, so no notification appears yet.
        setState(PlaybackStateCompat.STATE_NONE, 0)
    }

    /**
     * Media buttons arrive here: the notification's own play and repeat broadcasts carry
     * [KEY_EVENT]; other buttons carry a key event.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent matches no branch and dispatches nothing.
        when (intent?.getStringExtra(KEY_EVENT)) {
            PLAY_EVENT -> mediaController.transportControls.play()
            REPEAT_EVENT -> {
                // After a track ends the player is already released, so this seek is ignored and
                // play reloads the item from the start anyway.
                mediaController.transportControls.seekTo(0)
                mediaController.transportControls.play()
            }
            else -> intent?.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)?.let {
                mediaController.dispatchMediaButtonEvent(it)
            }
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        // Pending notification and speech coroutines are cancelled before the session they use is
        // released.
        serviceScope.cancel()
        releasePlayer()
        tts?.shutdown()
        becomingNoisyReceiver.unregister()
        mediaSession.run {
            isActive = false
            release()
        }
        super.onDestroy()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): MediaBrowserServiceCompat.BrowserRoot =
        MediaBrowserServiceCompat.BrowserRoot(BROWSABLE_ROOT, null)

    /** Every parent id lists the current queue. */
    override fun onLoadChildren(parentId: String, result: MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>>) {
        // Empty until setMusic has run in this process; each item is offered as playable only.
        result.sendResult(MusicServiceConnection.currentMusic().map {
            MediaBrowserCompat.MediaItem(it.description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
        })
    }

    private inner class SessionCallback : MediaSessionCompat.Callback() {

        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            // The first item with that media id wins if there are duplicates.
            val item = MusicServiceConnection.currentMusic().firstOrNull {
                it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId
            }
            if (item == null) {
                Log.w(TAG, "onPlayFromMediaId: $mediaId is not in the queue")
                return
            }
            playItem(item)
        }

        /** Resumes; after the end of a track or a stop it plays the track again from the start. */
        override fun onPlay() {
            val currentPlayer = player
            // Speech resumes only from a pause, from the saved paragraph; in any other state a
            // speech item has no player and falls through to the branch that starts it again.
            if (isSpeech() && mediaController.playbackState?.state == PlaybackStateCompat.STATE_PAUSED) {
                speak()
            } else if (currentPlayer != null && isPrepared) {
                currentPlayer.start()
                setState(PlaybackStateCompat.STATE_PLAYING, currentPlayer.currentPosition.toLong())
            } else if (currentPlayer == null) {
                currentItem?.let { playItem(it) }
            } else {
                // The player exists but is still preparing; since the state is no longer PAUSED,
                // the prepared listener starts it.
                setState(PlaybackStateCompat.STATE_BUFFERING, 0)
            }
        }

        override fun onPause() {
            // The engine cannot hold its place inside an utterance: stop flushes its queue, and
            // speak later re-queues from the paragraph that onStart last recorded.
            if (isSpeech()) {
                tts?.stop()
                setState(PlaybackStateCompat.STATE_PAUSED, 0)
                return
            }
            val currentPlayer = player ?: return
            // A pause during preparation only records PAUSED; the prepared listener sees that
            // state and leaves the player idle.
            if (isPrepared && currentPlayer.isPlaying) {
                currentPlayer.pause()
            }
            setState(PlaybackStateCompat.STATE_PAUSED, position())
        }

        override fun onStop() {
            // Set first, so notification coroutines still in flight drop their result and the
            // setState below does not post the notification again.
            isStoppedByUser = true
            releasePlayer()
            removeNotification()
            setState(PlaybackStateCompat.STATE_STOPPED, 0)
            stopSelf()
        }

        override fun onSeekTo(pos: Long) {
            seekTo(pos)
        }

        override fun onFastForward() {
            // Seeks 15 s forward or back from the current position; seekTo clamps the result, so a
            // rewind from 5 s lands on 0.
            seekTo(position() + SEEK_STEP_MS)
        }

        override fun onRewind() {
            seekTo(position() - SEEK_STEP_MS)
        }

        override fun onSkipToNext() {
            // At either end of the queue, or when the current item is no longer in it, nothing
            // happens.
            neighbour(1)?.let { playItem(it) }
        }

        override fun onSkipToPrevious() {
            neighbour(-1)?.let { playItem(it) }
        }
    }

    private fun playItem(item: MediaMetadataCompat) {
        // Clearing the stop flag lets this item's notification show again.
        isStoppedByUser = false
        releasePlayer()
        currentItem = item
        // Metadata goes to the session before BUFFERING, so observers see the new item along with
        // its state.
        mediaSession.setMetadata(item)
        setState(PlaybackStateCompat.STATE_BUFFERING, 0)
        if (isSpeech()) {
            // One utterance per line: "a\nb" gives two paragraphs, later ids "0" and "1"; a
            // missing text gives an empty list.
            paragraphs = item.getString(KEY_TEXT2SPEECH)?.split("\n") ?: emptyList()
            paragraph = 0
            speak()
            return
        }
        val url = item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)
        player = MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build()
            )
            setOnPreparedListener {
                isPrepared = true
                // The player is marked prepared but not started, so a later play starts it at
                // once.
                if (mediaController.playbackState?.state == PlaybackStateCompat.STATE_PAUSED) return@setOnPreparedListener
                it.start()
                setState(PlaybackStateCompat.STATE_PLAYING, it.currentPosition.toLong())
            }
            // The end of a track takes the same path as the end of a speech item.
            setOnCompletionListener { onTrackCompleted() }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            setOnErrorListener { _, what, extra ->
                Log.e(TAG, "MediaPlayer error $what/$extra for $url")
                releasePlayer()
                setState(PlaybackStateCompat.STATE_ERROR, 0)
                true
            }
        }
        try {
            // If the player cannot take the URL, setDataSource throws; currentItem stays, so play
            // can try again.
            player?.setDataSource(url)
            // Preparation is asynchronous; the prepared listener, not this call, starts playback.
            player?.prepareAsync()
        } catch (e: Exception) {
            Log.e(TAG, "playItem: cannot play $url", e)
            releasePlayer()
            setState(PlaybackStateCompat.STATE_ERROR, 0)
        }
    }

    private fun isSpeech() = currentItem?.getString(MediaMetadataCompat.METADATA_KEY_TYPE) == "text2speech"

    /** Queues the paragraphs from the current one on, once the engine has started (in Thai). */
    private fun speak() {
        // The engine is built once and reused. Its init callback runs later, sets the locale, and
        // calls speak again only if the state is still BUFFERING, so a pause or stop during
        // start-up keeps it silent.
        val engine = tts ?: TextToSpeech(this) { status ->
            isTtsReady = status == TextToSpeech.SUCCESS
            tts?.language = Locale("th", "TH")
            if (!isTtsReady) setState(PlaybackStateCompat.STATE_ERROR, 0)
            else if (mediaController.playbackState?.state == PlaybackStateCompat.STATE_BUFFERING) speak()
        }.apply { setOnUtteranceProgressListener(SpeechListener()) }.also { tts = it }
        // The first call on a new engine returns here and waits for the init callback.
        if (!isTtsReady) return
        for (i in paragraph until paragraphs.size) {
            // The first paragraph flushes anything queued and the rest are appended; each id is
            // the paragraph index, so resuming at 2 of 5 queues "2", "3" and "4".
            engine.speak(paragraphs[i], if (i == paragraph) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, null, i.toString())
        }
        // Speech always reports position 0; its progress is held in paragraph.
        setState(PlaybackStateCompat.STATE_PLAYING, 0)
    }

    /** The engine reports on its own thread; the end of the last paragraph ends the item unless paused. */
    private inner class SpeechListener : UtteranceProgressListener() {
        override fun onStart(utteranceId: String) {
            // Written on the main scope, the same thread where speak reads it.
            serviceScope.launch { paragraph = utteranceId.toInt() }
        }

        override fun onDone(utteranceId: String) {
            serviceScope.launch {
                // Only the last id ends the item, and only while PLAYING; for example, with 3
                // paragraphs "2" does. A pause or stop has already changed the state.
                if (utteranceId.toInt() == paragraphs.size - 1 &&
                    mediaController.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) onTrackCompleted()
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onError(utteranceId: String) {
            // After an error, play starts the item again from its first paragraph, because no
            // player exists.
            serviceScope.launch { setState(PlaybackStateCompat.STATE_ERROR, 0) }
        }
    }

    /** With auto play the next item of the queue follows; otherwise playback stops at the end. */
    private fun onTrackCompleted() {
        // The flag is read from the connection at the moment the track ends.
        val next = if (MusicServiceConnection.isAutoPlaying()) neighbour(1) else null
        if (next != null) {
            playItem(next)
        } else {
            // This leaves player null, which is what makes a later play start the same item again.
            releasePlayer()
            setState(PlaybackStateCompat.STATE_STOPPED, 0)
        }
    }

    private fun neighbour(step: Int): MediaMetadataCompat? {
        val queue = MusicServiceConnection.currentMusic()
        val mediaId = currentItem?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // Looked up by media id each time, so a queue replaced through setMusic is used; at index
        // 0 a step of -1 gives getOrNull(-1), which is null.
        val index = queue.indexOfFirst { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId }
        return if (index < 0) null else queue.getOrNull(index + step)
    }

    private fun seekTo(position: Long) {
        val currentPlayer = player ?: return
        if (!isPrepared) return
        // coerceAtLeast keeps the range valid when the duration is negative, and then every seek
        // goes to 0.
        val target = position.coerceIn(0, currentPlayer.duration.toLong().coerceAtLeast(0))
        currentPlayer.seekTo(target.toInt())
        // Only the position changes; the current state, or PAUSED if there is none, is kept.
        val state = mediaController.playbackState?.state ?: PlaybackStateCompat.STATE_PAUSED
        setState(state, target)
    }

    /**
     * 0 while there is no player or it is still preparing.
     */
    private fun position(): Long = player?.takeIf { isPrepared }?.currentPosition?.toLong() ?: 0

    private fun releasePlayer() {
        // Speech is stopped here too, so changing, stopping or finishing an item silences either
        // kind.
        tts?.stop()
        player?.release()
        player = null
        isPrepared = false
    }

    private fun setState(state: Int, position: Long) {
        // Pause and stop are offered while playing or buffering and play otherwise; the other
        // transport actions are offered in every state.
        val actions = when (state) {
            PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING ->
                PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP
            else -> PlaybackStateCompat.ACTION_PLAY
        } or PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_FAST_FORWARD or
                PlaybackStateCompat.ACTION_REWIND or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        // Speed 1 lets controllers advance the position from the update time; other states hold it
        // still.
        val speed = if (state == PlaybackStateCompat.STATE_PLAYING) 1f else 0f
        mediaSession.setPlaybackState(
            PlaybackStateCompat.Builder().setActions(actions).setState(state, position, speed).build()
        )
        updateNotification(state)
    }

    /**
     * Playing runs the service in the foreground with the notification; any other state leaves
     * the foreground and keeps the notification so playback can be resumed from it.
     */
    private fun updateNotification(state: Int) {
        // No notification before an item is chosen, for STATE_NONE, or after a stop until playItem
        // clears the flag.
        if (currentItem == null || state == PlaybackStateCompat.STATE_NONE || isStoppedByUser) return
        serviceScope.launch {
            val notification = notificationBuilder.buildNotification(mediaSession.sessionToken)
            // A stop may have come while the notification was being built.
            if (isStoppedByUser) return@launch
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
                // Noisy-audio events are listened for only while audio may be playing.
                becomingNoisyReceiver.register()
                if (!isForegroundService) {
                    val intent = Intent(applicationContext, MusicService::class.java)
                    // From Android O, a service started from the background must use
                    // startForegroundService and then call startForeground promptly, which the
                    // next line does.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) startForegroundService(intent) else startService(intent)
                    startForeground(NOW_PLAYING_NOTIFICATION, notification)
                    isForegroundService = true
                } else {
                    // Already in the foreground, so only the content is refreshed.
                    notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification)
                }
            } else {
                becomingNoisyReceiver.unregister()
                if (isForegroundService) {
                    // DETACH leaves the notification posted but no longer tied to the service, so
                    // it stays usable for resuming.
                    stopForeground(STOP_FOREGROUND_DETACH)
                    isForegroundService = false
                }
                notificationManager.notify(NOW_PLAYING_NOTIFICATION, notification)
            }
        }
    }

    private fun removeNotification() {
        becomingNoisyReceiver.unregister()
        if (isForegroundService) {
            stopForeground(STOP_FOREGROUND_REMOVE)
            isForegroundService = false
        }
        // This cancel also covers a notification that an earlier pause had detached.
        notificationManager.cancel(NOW_PLAYING_NOTIFICATION)
    }

    companion object {
        private const val TAG = "MusicService"
        private const val BROWSABLE_ROOT = "/"
        /** Fast forward and rewind step, as on the 15-second buttons. */
        private const val SEEK_STEP_MS = 15000L
        /** The paragraphs a text2speech item speaks, one a line. */
        const val KEY_TEXT2SPEECH = "android.media.metadata.TEXT2SPEECH"
    }
}
