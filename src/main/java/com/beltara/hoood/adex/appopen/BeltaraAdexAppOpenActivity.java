/*
 * A full-screen activity shows the cached ad media and reports display, click and close through
 * the listener installed on BeltaraAdexAppOpen. A tap on the media reports a click and finishes,
 * while the go-to-app button acts like back. onDestroy reports a close only when no click
 * happened, then deletes the cached file.
 */
package com.beltara.hoood.adex.appopen;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.beltara.hoood.R;
import com.beltara.hoood.adex.banner.MediaContent;
import com.beltara.hoood.adex.banner.BeltaraMediaView;
import com.beltara.hoood.adex.gif.MediaHelper;

import java.io.File;

public class BeltaraAdexAppOpenActivity extends Activity {

    private BeltaraMediaView mBeltaraMediaView;
    private File mCachedFile;
    private BeltaraAdexActivityListener mBeltaraAdexActivityListener;
    private boolean adClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // displayMediaAd sets no configuration extra, so that launch gets the portrait default;
        // only an explicit landscape value locks landscape.
        if (getIntent().getIntExtra("configuration", Configuration.ORIENTATION_PORTRAIT) == Configuration.ORIENTATION_LANDSCAPE) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Copied once, so a listener installed after this activity starts is not seen here.
        mBeltaraAdexActivityListener = BeltaraAdexAppOpen.iAdActivityListener;

        setContentView(R.layout.beltara_adex_adopen);
        View goToAppButton = findViewById(R.id.go_to_app);
        goToAppButton.setOnClickListener(view -> onBackPressed());

        mBeltaraMediaView = findViewById(R.id.ad_content);
        mBeltaraMediaView.setOnClickListener(view -> {
            // Set before finish so onDestroy skips onAdClosed; a click and a close are never both
            // reported.
            adClicked = true;
            if (mBeltaraAdexActivityListener != null) {
                mBeltaraAdexActivityListener.onAdClicked();
            }
            finish();
        });

        displayAppOpenAd();
    }

    private void displayAppOpenAd() {
        MediaHelper mediaHelper;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        String name = intent.getStringExtra("name");
        if (name != null) {
            mCachedFile = new File(getCacheDir(), name);
            boolean animated = intent.getBooleanExtra("animated", false);
            mediaHelper = new MediaHelper();
            MediaContent mediaContent = mediaHelper.getMediaContentFromCache(mCachedFile, animated);
            mBeltaraMediaView.setMediaContent(mediaContent, null);

        } else {
            finish();
            return;
        }

        // Reached only after media was set; when the name extra is missing, the activity finishes
        // without onAdDisplayed, yet onDestroy still reports a close.
        if (mBeltaraAdexActivityListener != null) {
            mBeltaraAdexActivityListener.onAdDisplayed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBeltaraAdexActivityListener != null && !adClicked) {
            mBeltaraAdexActivityListener.onAdClosed();
        }

        if (mCachedFile != null && mCachedFile.exists()) {
            mCachedFile.delete();
        }
    }
}
