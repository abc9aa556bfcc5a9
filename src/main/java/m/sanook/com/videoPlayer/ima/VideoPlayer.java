package m.sanook.com.videoPlayer.ima;

/**
 * A video player that plays both the content and the ads; VideoPlayerWithAdPlayback drives it.
 */
public interface VideoPlayer {

    /**
     * Playback events; which of content or ad they belong to is decided by the listener.
     */
    interface PlayerCallback {
        /**
         * In SampleVideoPlayer, onPlay follows a start from stopped and onResume a start after
         * pause.
         */
        void onPlay();

        void onPause();

        void onResume();

        void onError();

        void onCompleted();
    }

    void play();

    void pause();

    int getCurrentPosition();

    /**
     * Takes a position in the same unit that getCurrentPosition returns.
     */
    void seekTo(int videoPosition);

    int getDuration();

    void stopPlayback();

    void disablePlaybackControls();

    void enablePlaybackControls();

    void setVideoPath(String videoUrl);

    void addPlayerCallback(PlayerCallback callback);
}
