// Stand-in for com.google.android.youtube.player.YouTubePlayer (YouTube Android Player API, not served here): only the types the
// video activity needs; no player is ever handed out here.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
