/*
 * Lets one VideoPlayer serve both ad and content playback for the IMA SDK, using the
 * mIsAdDisplayed flag to decide whether a player event or a progress query belongs to the ad or to
 * the content. After inflation, init finds the player and ad container from the root view and
 * builds a VideoAdPlayer and a ContentProgressProvider that both read that same player. The
 * expected order is pauseContentForAdPlayback (save position, stop), then the SDK loads and plays
 * the ad through the VideoAdPlayer, then resumeContentAfterAdPlayback reloads the content URL and
 * seeks back. While an ad is shown, player events go to the registered ad callbacks; content
 * completion goes to the content listener.
 */
package m.sanook.com.videoPlayer.ima;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;

/**
 * This class handles control flow of switching between content video and ad video.
 */
public class VideoPlayerWithAdPlayback extends RelativeLayout {
    private VideoPlayer mVideoPlayer;
    private ViewGroup mAdUiContainer;
    private String mContentVideoUrl;
    /**
     * Content position captured by savePosition and used by restorePosition; init and
     * setNewSavedVideoPosition reset it to 0.
     */
    private int mSavedVideoPosition;
    /**
     * Set true by loadAd and playAd, and set false again only by resumeContentAfterAdPlayback;
     * every progress query and player event branches on it.
     */
    private boolean mIsAdDisplayed;

    /**
     * SDK callbacks registered through addCallback; add does not check for duplicates, and remove
     * drops a single matching entry.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks =
            new ArrayList<>(1);
    private ContentProgressProvider mContentProgressProvider;
    private VideoAdPlayer mVideoAdPlayer;
    private OnContentCompleteListener mOnContentCompleteListener;

    public VideoPlayerWithAdPlayback(Context context) {
        super(context);
    }

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerWithAdPlayback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // init runs here and not in the constructors because it looks up views by id, which exist
        // only after inflation; a view built in code without inflation never runs init.
        init();
    }

    public void setNewSavedVideoPosition(){
        // Makes the next restorePosition seek to the start instead of the last saved content
        // position.
        mSavedVideoPosition=0;
    }
    private void init() {
        mIsAdDisplayed = false;
        mSavedVideoPosition = 0;

        // Lookup starts at the root view, so these ids are resolved across the whole window
        // hierarchy, not just this layout's children.
        mVideoPlayer = getRootView().findViewById(R.id.videoPlayer);
        mAdUiContainer = getRootView().findViewById(R.id.adUiContainer);

        mVideoAdPlayer = new VideoAdPlayer() {
            @Override
            public void playAd() {
                mIsAdDisplayed = true;
                mVideoPlayer.play();
            }

            @Override
            public void loadAd(String url) {
                mIsAdDisplayed = true;
                // The ad URL replaces the content path in the shared player, so the content
                // position must already be saved through pauseContentForAdPlayback.
                mVideoPlayer.setVideoPath(url);
            }

            @Override
            public void stopAd() {
                // Leaves mIsAdDisplayed true, so player events keep going to ad callbacks until
                // content is resumed.
                mVideoPlayer.stopPlayback();
            }

            @Override
            public void pauseAd() {
                mVideoPlayer.pause();
            }

            @Override
            public void resumeAd() {
                // Delegates to playAd, which sets the flag again before play.
                playAd();
            }

            @Override
            public void addCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.add(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.remove(videoAdPlayerCallback);
            }

            @Override
            public VideoProgressUpdate getAdProgress() {
                // Reports not-ready while content is playing or while the duration is still
                // unknown (0 or less), so content times are never given to the SDK as ad progress.
                if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // Mirror of getAdProgress: content progress is reported only while no ad is shown.
                if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
                // Play, pause, resume and error events during content are dropped; only completion
                // is handled for content.
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPlay();
                    }
                }
            }

            @Override
            public void onPause() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPause();
                    }
                }
            }

            @Override
            public void onResume() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onResume();
                    }
                }
            }

            @Override
            public void onError() {
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onCompleted() {
                // Ad completion maps to onEnded for each callback; content completion notifies the
                // listener and then rewinds to 0, but only when a listener is set.
                if (mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onEnded();
                    }
                } else if (mOnContentCompleteListener != null) {
                    mOnContentCompleteListener.onContentComplete();
                    mVideoPlayer.seekTo(0);
                }
            }
        });
    }

    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    /**
     * Sets a callback to listen for the end of the main video content.
     */
    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;
    }

    /**
     * Sets the content video path used when resuming content after an ad.
     */
    public void setContentVideoPath(String videoPath) {
        mContentVideoUrl = videoPath;
    }

    /**
     * Saves the main video playback position so you can resume playback after a short-lived ad.
     */
    public void savePosition() {
        mSavedVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    /**
     * Resumes main video playback from the last saved position.
     */
    public void restorePosition() {
        mVideoPlayer.seekTo(mSavedVideoPosition);
    }

    public void pauseContentForAdPlayback() {
        mVideoPlayer.disablePlaybackControls();
        // The position is read before stopPlayback is called on the player.
        savePosition();
        mVideoPlayer.stopPlayback();

    }

    /**
     * Resumes content video playback if it has been paused to show an ad.
     */
    public void resumeContentAfterAdPlayback() {
        // With a null or empty URL nothing happens: the flag stays true and the controls stay
        // disabled.
        if (mContentVideoUrl != null && !mContentVideoUrl.isEmpty()) {
            mIsAdDisplayed = false;
            mVideoPlayer.setVideoPath(mContentVideoUrl);
            mVideoPlayer.enablePlaybackControls();
            // Seek comes after setVideoPath and before play, so playback starts at the saved
            // point; e.g. a saved value of 12000 resumes there, and 0 restarts the video.
            restorePosition();
            mVideoPlayer.play();
        }

    }

    /**
     * Returns the container where ad UI will be rendered.
     */
    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    /**
     * Returns the SDK implementation of a VideoAdPlayer that interacts with this video player.
     */
    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    /**
     * Returns a flag indicating if ad video is displayed.
     */
    public boolean getIsAdDisplayed() {
        return mIsAdDisplayed;
    }

    /**
     * Returns the SDK implementation of a ContentProgressProvider that interacts with this video
     * player.
     */
    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }

}
