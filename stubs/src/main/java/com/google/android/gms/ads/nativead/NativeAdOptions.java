// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions (Google Mobile Ads 20.x, not served here): only what the app calls; no native ad is ever served.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public final class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static final class Builder {
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
