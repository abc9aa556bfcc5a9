// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player API, not served here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
