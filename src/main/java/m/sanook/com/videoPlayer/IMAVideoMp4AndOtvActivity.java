/*
 * Connects the IMA SDK to the VideoPlayerWithAdPlayback view. onCreate sets the content path, adds
 * error and loaded listeners to one AdsLoader, then calls play. play either starts the content at
 * once or builds an ads request whose display container uses the view's ad player and ad UI
 * container. When ads load, the AdsManager is initialised, and its events pause the content for
 * the ad and resume it afterwards. Any ad error resumes the content, so the video still plays. The
 * factory and loader fields are created in onCreate and reused by requestAds, so requestAds
 * depends on onCreate having run first.
 */
package m.sanook.com.videoPlayer;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;

import m.sanook.com.activity.BaseActivity;
import m.sanook.com.databinding.ImaFragmentVideoBinding;
import m.sanook.com.utility.StringUtils;
import m.sanook.com.widget.videoContentWidget.VideoContentParcelable;
import m.sanook.com.widget.videoContentWidget.VideoContentPresenter;

/**
 * Plays an mp4 or HLS video (extra "video_content_data"). When a VAST pre-roll URL is given the
 * ad is requested first; the content starts once the ad is over or when no ad comes.
 */
public class IMAVideoMp4AndOtvActivity extends BaseActivity {
    private static final String TAG = "IMAVideoMp4AndOtv";

    private ImaFragmentVideoBinding binding;
    private ImaSdkFactory mSdkFactory;
    private AdsLoader mAdsLoader;
    private VideoContentParcelable mVideoContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ImaFragmentVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Every later step reads mVideoContent, so this extra must be present when the activity
        // starts.
        mVideoContent = getIntent().getParcelableExtra(VideoContentPresenter.VIDEO_CONTENT_DATA);
        binding.videoPlayerWithAdPlayback.setContentVideoPath(mVideoContent.videoURL);
        // At the end of the content the play button comes back for a replay.
        binding.videoPlayerWithAdPlayback.setOnContentCompleteListener(() -> binding.playBG.setVisibility(View.VISIBLE));

        mSdkFactory = ImaSdkFactory.getInstance();
        mAdsLoader = mSdkFactory.createAdsLoader(this);
        // A loader-level error, such as a failed ad request, falls back to playing the content.
        mAdsLoader.addAdErrorListener(event -> {
            Log.e(TAG, "Ad error: " + event.getError().getMessage());
            binding.videoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
        });
        mAdsLoader.addAdsLoadedListener(loadedEvent -> {
            AdsManager adsManager = loadedEvent.getAdsManager();
            adsManager.addAdErrorListener(event -> {
                Log.e(TAG, "Ad error: " + event.getError().getMessage());
                binding.videoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
            });
            adsManager.addAdEventListener(adEvent -> {
                // init below loads the ad; LOADED then starts it.
                if (adEvent.getType() == AdEvent.AdEventType.LOADED) {
                    adsManager.start();
                } else if (adEvent.getType() == AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED) {
                    binding.videoPlayerWithAdPlayback.pauseContentForAdPlayback();
                } else if (adEvent.getType() == AdEvent.AdEventType.CONTENT_RESUME_REQUESTED) {
                    binding.videoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
                } else if (adEvent.getType() == AdEvent.AdEventType.ALL_ADS_COMPLETED) {
                    // Destroying the manager after the last ad releases it. Resuming the content
                    // is left to CONTENT_RESUME_REQUESTED, not this branch.
                    adsManager.destroy();
                }
            });
            adsManager.init();
        });

        // The play button runs the same path as the first start, so a replay requests the pre-roll
        // again whenever a VAST URL is set.
        binding.playButton.setOnClickListener(v -> play());
        play();
    }

    private void play() {
        binding.playBG.setVisibility(View.GONE);
        // With no pre-roll URL, resumeContentAfterAdPlayback serves to start the content directly.
        if (StringUtils.isEmpty(mVideoContent.vastPreRollUrl)) {
            binding.videoPlayerWithAdPlayback.resumeContentAfterAdPlayback();
        } else {
            requestAds(mVideoContent.vastPreRollUrl);
        }
    }

    /**
     * Each call makes a new display container and request. The single shared loader, and the
     * listeners added in onCreate, handle the response.
     */
    private void requestAds(String adTagUrl) {
        AdDisplayContainer adDisplayContainer = mSdkFactory.createAdDisplayContainer();
        adDisplayContainer.setPlayer(binding.videoPlayerWithAdPlayback.getVideoAdPlayer());
        adDisplayContainer.setAdContainer(binding.videoPlayerWithAdPlayback.getAdUiContainer());

        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        request.setAdDisplayContainer(adDisplayContainer);
        // The content progress provider lets the SDK follow the content's playback position.
        request.setContentProgressProvider(binding.videoPlayerWithAdPlayback.getContentProgressProvider());
        mAdsLoader.requestAds(request);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.videoPlayerWithAdPlayback.savePosition();
        binding.videoPlayer.pause();
    }
}
