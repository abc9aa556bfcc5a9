// Stand-in for com.google.android.gms.ads.nativead.NativeCustomFormatAd (Google Mobile Ads 20.x, not served here): only what the app calls; none is ever loaded.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
    NativeAd.Image getImage(String assetName);

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomFormatAd ad, String assetName);
    }
}
