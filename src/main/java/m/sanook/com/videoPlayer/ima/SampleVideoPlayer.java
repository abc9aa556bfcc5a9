/*
 * Keeps a STOPPED, PAUSED or PLAYING state next to the VideoView, so each start can tell a first
 * play from a resume, and reports each change to the registered PlayerCallback list. The
 * completion and error listeners set up in init put the state back to STOPPED and notify the
 * callbacks. The MediaController created there can be detached and reattached to hide the controls
 * during an ad. play is simply start under the VideoPlayer interface.
 */
package m.sanook.com.videoPlayer.ima;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * VideoView that reports play, pause, resume, error and completion to its callbacks; playback
 * controls can be hidden while an ad plays.
 */
public class SampleVideoPlayer extends VideoView implements VideoPlayer {

    private enum PlaybackState {
        STOPPED, PAUSED, PLAYING
    }

    /**
     * Callbacks are called in the order they were added.
     */
    private final List<PlayerCallback> mVideoPlayerCallbacks = new ArrayList<>(1);
    private MediaController mMediaController;
    private PlaybackState mPlaybackState;

    public SampleVideoPlayer(Context context) {
        super(context);
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SampleVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPlaybackState = PlaybackState.STOPPED;
        mMediaController = new MediaController(getContext());
        mMediaController.setAnchorView(this);
        enablePlaybackControls();

        // These fill VideoView's single listener slots. A later setOnCompletionListener or
        // setOnErrorListener call from outside would replace them and stop these callbacks.
        super.setOnCompletionListener(mp -> {
            // Reset so the next setVideoPath starts from a clean player.
            mp.reset();
            // The display is set again on the reset player, so it keeps drawing to this view's
            // surface.
            mp.setDisplay(getHolder());
            mPlaybackState = PlaybackState.STOPPED;
            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                callback.onCompleted();
            }
        });
        super.setOnErrorListener((mp, what, extra) -> {
            mPlaybackState = PlaybackState.STOPPED;
            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                callback.onError();
            }
            // Handled here, so VideoView shows no error dialog of its own.
            return true;
        });
    }

    @Override
    public void start() {
        super.start();
        PlaybackState oldPlaybackState = mPlaybackState;
        mPlaybackState = PlaybackState.PLAYING;
        // Play from STOPPED fires onPlay. Pause then start fires onPause, then onResume. Start
        // while already PLAYING fires nothing.
        if (oldPlaybackState == PlaybackState.STOPPED) {
            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                callback.onPlay();
            }
        } else if (oldPlaybackState == PlaybackState.PAUSED) {
            for (PlayerCallback callback : mVideoPlayerCallbacks) {
                callback.onResume();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        mPlaybackState = PlaybackState.PAUSED;
        for (PlayerCallback callback : mVideoPlayerCallbacks) {
            callback.onPause();
        }
    }

    @Override
    public void stopPlayback() {
        // The early return skips a second stop once completion, an error or an earlier
        // stopPlayback has already set STOPPED.
        if (mPlaybackState == PlaybackState.STOPPED) {
            return;
        }
        super.stopPlayback();
        mPlaybackState = PlaybackState.STOPPED;
    }

    @Override
    public void play() {
        start();
    }

    @Override
    public void disablePlaybackControls() {
        // With no MediaController attached, a touch on the video shows no controls.
        setMediaController(null);
    }

    @Override
    public void enablePlaybackControls() {
        setMediaController(mMediaController);
    }

    @Override
    public void addPlayerCallback(PlayerCallback callback) {
        mVideoPlayerCallbacks.add(callback);
    }
}
