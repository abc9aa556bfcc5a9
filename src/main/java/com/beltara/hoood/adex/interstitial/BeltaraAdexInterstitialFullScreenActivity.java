/*
 * Full-screen activity that rebuilds the ad from the cached file named in its intent and shows it
 * in a BeltaraMediaView. The screen is locked to landscape or portrait from the configuration
 * extra. Display, click and close events go to the static full-screen listener that
 * BeltaraAdexInterstitial set. A missing intent or file name finishes the activity at once.
 */
package com.beltara.hoood.adex.interstitial;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.beltara.hoood.R;
import com.beltara.hoood.adex.banner.MediaContent;
import com.beltara.hoood.adex.banner.BeltaraMediaView;
import com.beltara.hoood.adex.gif.MediaHelper;

import java.io.File;

/**
 * Shows the cached ad full-screen and deletes the cached file when it finishes.
 */
public class BeltaraAdexInterstitialFullScreenActivity extends Activity {

    private BeltaraMediaView mBeltaraMediaView;
    private File mCachedFile;
    private BeltaraInterstitialAdFullScreenListener mInterstitialAdListener;
    /**
     * True when onCreate receives saved state, meaning the system recreated this activity.
     */
    private boolean mRecreated;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRecreated = savedInstanceState != null;

        // A window feature must be requested before setContentView, which runs later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int FLAG_FULLSCREEN = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(FLAG_FULLSCREEN, FLAG_FULLSCREEN);

        // The default 1 equals Configuration.ORIENTATION_PORTRAIT, so a missing extra, or any
        // value other than landscape, locks portrait.
        if (getIntent().getIntExtra("configuration", 1) == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Takes the static listener of the most recently created BeltaraAdexInterstitial.
        mInterstitialAdListener = BeltaraAdexInterstitial.iInterstitialAdFullScreenListener;

        setContentView(R.layout.beltara_adex_interstitial);
        // Close goes through onBackPressed, which finishes the activity, so onDestroy reports the
        // close and deletes the file.
        findViewById(R.id.close_ad).setOnClickListener(view -> onBackPressed());

        mBeltaraMediaView = findViewById(R.id.oci_media_view);
        // A click is reported to the listener, which opens the ad URL, and then the activity
        // finishes, so onDestroy also reports close.
        mBeltaraMediaView.setOnClickListener(view -> {
            if (mInterstitialAdListener != null) {
                mInterstitialAdListener.onInterstitialAdClicked();
            }
            finish();
        });
        displayInterstitial();
    }

    private void displayInterstitial() {
        Intent intent = getIntent();
        if (intent != null) {
            String name = intent.getStringExtra("name");
            if (name != null) {
                // The file is kept in a field so onDestroy can delete it.
                mCachedFile = new File(getCacheDir(), name);
                boolean animated = intent.getBooleanExtra("animated", false);
                MediaHelper mediaHelper = new MediaHelper();
                MediaContent mediaContent = mediaHelper.getMediaContentFromCache(mCachedFile, animated);

                mBeltaraMediaView.setMediaContent(mediaContent, null);

                // A recreated activity shows the same ad again, already reported as displayed.
                if (mInterstitialAdListener != null && !mRecreated) {
                    mInterstitialAdListener.onInterstitialAdDisplayed();
                }
            } else {
                // With no file name there is nothing to show, so the activity closes; onDestroy
                // still reports close to the listener.
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A configuration change recreates the activity, which shows the ad again from the cached
        // file, so close is reported and the file deleted only when the activity finishes.
        if (mInterstitialAdListener != null && isFinishing()) {
            mInterstitialAdListener.onInterstitialAdClosed();
        }

        if (mCachedFile != null && mCachedFile.exists() && isFinishing()) {
            //noinspection ResultOfMethodCallIgnored
            mCachedFile.delete();
        }
    }
}
