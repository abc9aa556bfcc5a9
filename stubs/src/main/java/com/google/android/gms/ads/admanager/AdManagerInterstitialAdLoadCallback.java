// Stand-in for com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback (Google Mobile Ads 20.x, not served here).
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.LoadAdError;

public abstract class AdManagerInterstitialAdLoadCallback {
    public void onAdLoaded(AdManagerInterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
