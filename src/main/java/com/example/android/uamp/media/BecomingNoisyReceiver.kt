/*
 * Pauses the media session when the platform reports that audio is about to become noisy, such as
 * when headphones are unplugged, by sending pause through a controller bound to the given session
 * token. register and unregister are meant to bracket playback.
 */
package com.example.android.uamp.media

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat

internal class BecomingNoisyReceiver (
    private val context: Context,
    sessionToken: MediaSessionCompat.Token
) : BroadcastReceiver() {

    private val noisyIntentFilter = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    private val controller = MediaControllerCompat(context, sessionToken)

    /**
     * Guards both calls, so repeated register calls add one registration and unregister is skipped
     * when nothing is registered.
     */
    private var registered = false

    fun register() {
        if (!registered) {
            context.registerReceiver(this, noisyIntentFilter)
            registered = true
        }
    }

    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
            controller.transportControls.pause()
        }
    }
}
