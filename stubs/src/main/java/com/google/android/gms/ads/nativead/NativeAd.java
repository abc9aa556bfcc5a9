// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads 20.x, not served here): only what the app calls; none is ever loaded.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
