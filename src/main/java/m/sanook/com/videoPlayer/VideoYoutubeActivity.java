/*
 * Starts the YouTube player with the API key in onCreate and then waits for one of its two
 * callbacks. On success, the video id from the extra is loaded; on failure, the screen closes.
 * mVideoContent is stored in onCreate because the success callback reads it later.
 */
package m.sanook.com.videoPlayer;

import android.os.Bundle;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

import m.sanook.com.R;
import m.sanook.com.databinding.VideoYoutubeActivityBinding;
import m.sanook.com.widget.videoContentWidget.VideoContentParcelable;
import m.sanook.com.widget.videoContentWidget.VideoContentPresenter;

/**
 * Plays a YouTube video; the extra "video_content_data" carries the YouTube video id as videoURL.
 * When the YouTube player cannot start, a message is shown and the screen closes.
 */
public class VideoYoutubeActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {
    private VideoContentParcelable mVideoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoYoutubeActivityBinding binding = VideoYoutubeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mVideoContent = getIntent().getParcelableExtra(VideoContentPresenter.VIDEO_CONTENT_DATA);
        // initialize returns at once; one of the two callbacks below runs when the player is ready
        // or has failed.
        binding.youtubeView.initialize(getString(R.string.google_api_key), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player keeps its own video and position, so loading again would restart it
        // from the beginning.
        if (!wasRestored) {
            player.loadVideo(mVideoContent.videoURL);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toast.makeText(this, R.string.txt_vdo_cannot_play, Toast.LENGTH_SHORT).show();
        finish();
    }
}
