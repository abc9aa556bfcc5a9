// Stand-in for com.google.android.youtube.player.YouTubeInitializationResult (YouTube Android Player API, not served here).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING;

    /** The YouTube app cannot be installed here, so no error is recoverable by the user. */
    public boolean isUserRecoverableError() {
        return false;
    }
}
