/*
 * Builds the media-style now-playing notification for a media session. buildNotification reads
 * metadata and playback state through a controller made from the session token. It picks prebuilt
 * actions by the metadata type string and the playback state, sets the compact view, loads artwork
 * and returns the built Notification. The instance keeps previousState between calls, so a
 * buffering update shows the buttons of the last non-buffering one; builds should go through one
 * instance in order.
 */
package com.example.android.uamp.media

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import m.sanook.com.R

import java.net.URL

import javax.net.ssl.HttpsURLConnection

/**
 * Helper class to encapsulate code for building notifications.
 */
class NotificationBuilder(private val context: Context) {

    private val platformNotificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Each transport action wraps a media-button pending intent for its PlaybackStateCompat
     * action, so taps reach the session as media button events.
     */
    private val pauseAction = NotificationCompat.Action(
            R.drawable.ic_podcasts_mini_pause,
            "หยุดชั่วคราว",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_PAUSE))

    private val playAction = NotificationCompat.Action(
            R.drawable.ic_podcasts_mini_play,
            "เล่น",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_PLAY))

    private val skipToNextAction = NotificationCompat.Action(
            android.R.drawable.ic_media_next,
            "ถัดไป",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT))

    private val skipToPreviousAction = NotificationCompat.Action(
            android.R.drawable.ic_media_previous,
            "ก่อนหน้า",
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS))



    /**
     * Only the icon and label name 15 seconds; the actual jump depends on how the session handles
     * ACTION_REWIND and ACTION_FAST_FORWARD.
     */
    private val rewindAction = NotificationCompat.Action(
        R.drawable.ic_podcasts_backward_15sec,
        "ย้อนกลับ 15 วินาที",
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_REWIND))

    private val forwardAction = NotificationCompat.Action(
        R.drawable.ic_podcasts_forward_15sec,
        "ข้ามไป 15 วินาที",
        MediaButtonReceiver.buildMediaButtonPendingIntent(
            context,
            PlaybackStateCompat.ACTION_FAST_FORWARD))


    /**
     * This package-restricted broadcast carries KEY_EVENT=REPEAT_EVENT. Its request code 100
     * differs from the play broadcast's 101, so the two pending intents are not merged, because
     * intent equality ignores extras.
     */
    private val repeatPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.packageName).apply {
            putExtra(KEY_EVENT, REPEAT_EVENT)
        }.let { intent ->
            PendingIntent.getBroadcast(context, 100, intent, PendingIntent.FLAG_IMMUTABLE
            )
        }
    } else {
        Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.packageName).apply {
            putExtra(KEY_EVENT, REPEAT_EVENT)
        }.let { intent ->
            PendingIntent.getBroadcast(
                context,
                100,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    private val repeatOnPlayAction = NotificationCompat.Action(
        R.drawable.ic_text2speech_mini_replay,
        "เล่นซ้ำ",
        repeatPendingIntent)



    /**
     * Serves as both the cancel button and the delete intent, so dismissing the notification also
     * sends stop.
     */
    private val stopPendingIntent =
            MediaButtonReceiver.buildMediaButtonPendingIntent(
                    context,
                    PlaybackStateCompat.ACTION_STOP)

    /**
     * Holds the last playback state seen that was not buffering. It starts null, so a buffering
     * state on the first build is used unchanged.
     */
    var previousState: PlaybackStateCompat? = null

    /**
     * Build a notification using the information from the given media session. Makes heavy use
     * of [MediaMetadataCompat.getDescription] to extract the appropriate information.
     * @param sessionToken Token for the [MediaSessionCompat].
     * @return A pre-built notification with information from the given media session.
     */
    suspend fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {
        if (shouldCreateNowPlayingChannel()) {
            createNowPlayingChannel()
        }

        val controller = MediaControllerCompat(context, sessionToken)
        // The session must have metadata set before this call, because metadata is dereferenced
        // here and for every type check below.
        val description = controller.metadata.description
        var playbackState: PlaybackStateCompat = controller.playbackState
        val builder = NotificationCompat.Builder(context, NOW_PLAYING_CHANNEL)

        // Podcasts add rewind and previous first so they take indices 0 and 1, which the compact
        // view relies on.
        if (controller.metadata.getString("android.media.metadata.TYPE") == "podcast") {
            builder.addAction(rewindAction)
            builder.addAction(skipToPreviousAction)
        }


        val mediaStyle = androidx.media.app.NotificationCompat.MediaStyle()
                .setCancelButtonIntent(stopPendingIntent)
                .setMediaSession(sessionToken)
                .setShowCancelButton(true)


        // While buffering, the actions follow the last non-buffering state.
        if (playbackState.state == PlaybackStateCompat.STATE_BUFFERING) {
            // Example: a build while PLAYING, then one while BUFFERING. The second build swaps in
            // PLAYING, so the pause action stays.
            previousState?.let {
                playbackState = it
            }
        }
        // If playback is in a playable state (ready, playing, paused), display a pause
        // or play action accordingly.
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING
                || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
        ) {
            // Text-to-speech adds repeat before pause, so pause is index 1.
            if(controller.metadata.getString("android.media.metadata.TYPE") == "text2speech"){
                builder.addAction(repeatOnPlayAction)
                builder.addAction(pauseAction)
            }else {builder.addAction(pauseAction)}

        } else if (playbackState.actions and PlaybackStateCompat.ACTION_PLAY != 0L
                || playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE != 0L
                && playbackState.state == PlaybackStateCompat.STATE_PAUSED
        ) {
            // Since && binds tighter than ||, this branch runs for ACTION_PLAY, or for
            // ACTION_PLAY_PAUSE while paused. A stopped session gets a package broadcast with
            // KEY_EVENT=PLAY_EVENT instead of the media-button play intent.
            if (playbackState.state == PlaybackStateCompat.STATE_STOPPED) {
                val playBroadcast = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.packageName).apply {
                        putExtra(KEY_EVENT, PLAY_EVENT)
                    }.let { intent ->
                        PendingIntent.getBroadcast(context, 101, intent, PendingIntent.FLAG_IMMUTABLE)
                    }
                } else {
                    Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(context.packageName).apply {
                        putExtra(KEY_EVENT, PLAY_EVENT)
                    }.let { intent ->
                        PendingIntent.getBroadcast(
                            context,
                            101,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                }
                val playAction = NotificationCompat.Action(R.drawable.ic_podcasts_mini_play, "เล่น", playBroadcast)
                builder.addAction(playAction)
            }else{
                builder.addAction(playAction)
            }
        }

        // For a playing podcast the order is rewind 0, previous 1, pause 2, next 3, forward 4.
        if (controller.metadata.getString("android.media.metadata.TYPE") == "podcast") {
            builder.addAction(skipToNextAction)
            builder.addAction(forwardAction)
        }

        try {
            if (controller.metadata.getString("android.media.metadata.TYPE") == "text2speech"){
                val isPlaying = playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
                // The indices follow addAction order: while playing, 0 is repeat and 1 is pause;
                // otherwise index 0 is the play action.
                if (isPlaying ) mediaStyle.setShowActionsInCompactView(0, 1)
                else mediaStyle.setShowActionsInCompactView(0)

            }
            else if (controller.metadata.getString("android.media.metadata.TYPE") == "podcast"){
                // Indices 0, 2 and 4 select rewind, play or pause, and forward. Other types leave
                // the compact view unset.
                mediaStyle.setShowActionsInCompactView(0, 2, 4)
            }
        } catch (e: Exception) {
            // The compact view is optional; failures here are ignored.
        }

        // Artwork is fetched on every build; a null icon URI or a failed download leaves the large
        // icon unset.
        val artworkBitmap = description.iconUri?.let {
            getBitmapFromURL(it.toString())
        }

        // A substituted state is stored as it is, and it is never buffering, so previousState
        // never holds a buffering state.
        if (playbackState.state != PlaybackStateCompat.STATE_BUFFERING) {
            previousState = playbackState
        }
        // setOnlyAlertOnce keeps rebuilt notifications from alerting again, and setOngoing keeps
        // the notification from being swiped away.
        return builder.setContentText(description.subtitle)
                .setContentTitle(description.title)
                .setDeleteIntent(stopPendingIntent)
                .setLargeIcon(artworkBitmap)
                .setOnlyAlertOnce(true)
                .setContentIntent(getContentIntent())
                .setSmallIcon(getNotificationIcon())
                .setStyle(mediaStyle)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setOngoing(true)
                .build()
    }

    private fun getNotificationIcon(): Int {
        return R.drawable.ic_notification_small
    }

    /**
     * Opens the app's launch activity, resetting its task if needed. This package must have a
     * launch intent, otherwise the !! throws.
     */
    private fun getContentIntent():  PendingIntent {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)!!
            .setPackage(null)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Notification channels exist only from API 26, so older versions skip the check and creation.
     */
    private fun shouldCreateNowPlayingChannel() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !nowPlayingChannelExists()

    @RequiresApi(Build.VERSION_CODES.O)
    private fun nowPlayingChannelExists() =
        platformNotificationManager.getNotificationChannel(NOW_PLAYING_CHANNEL) != null

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNowPlayingChannel() {
        NotificationChannel(
            NOW_PLAYING_CHANNEL,
            "กำลังเล่น",
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = "ตัวควบคุมการเล่นพอดแคสต์และการฟังข่าว"
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            platformNotificationManager.createNotificationChannel(this)
        }
    }

    /**
     * Runs on the IO dispatcher. A URL whose connection is not HTTPS fails the cast, and that
     * exception, like network errors, is caught and yields null. decodeStream also returns null
     * for data it cannot decode.
     */
    private suspend fun getBitmapFromURL(src: String): Bitmap? {
        try {
            return withContext(Dispatchers.IO) {
                val url = URL(src)
                val connection = url.openConnection() as HttpsURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                return@withContext BitmapFactory.decodeStream(input)
            }

        }
        catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Returns null when the resolver gives no descriptor, and closes the descriptor after decoding
     * it.
     */
    private suspend fun resolveUriAsBitmap(uri: Uri): Bitmap? {
        return withContext(Dispatchers.IO) {
            // Read the artwork through the content resolver.
            val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")


            return@withContext fileDescriptor?.let {
                val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.fileDescriptor)
                fileDescriptor.close()
                bitmap
            }
        }

    }
}
