@file:JvmName("NotificationBuilderKt")

package com.example.android.uamp.media

/*
 * Constants
 */

const val NOW_PLAYING_CHANNEL: String = "com.example.android.uamp.media.NOW_PLAYING"
const val NOW_PLAYING_NOTIFICATION: Int = 0xb339 // Arbitrary number used to identify our notification

/**
 * Extra key on the media-button broadcasts. Its value is PLAY_EVENT or REPEAT_EVENT.
 */
const val KEY_EVENT = "keyEvent"
const val PLAY_EVENT = "play"
const val REPEAT_EVENT = "repeat"
private const val MODE_READ_ONLY = "r"
