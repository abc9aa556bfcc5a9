// Stand-in for com.google.android.gms.ads.VideoOptions (Google Mobile Ads 20.x, not served here): only what the app calls; no video ad is ever served.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        /**
         * Ignored here; the library keeps this flag for video ads.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
