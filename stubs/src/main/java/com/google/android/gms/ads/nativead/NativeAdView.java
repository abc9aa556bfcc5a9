// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads 20.x, not served here): a plain FrameLayout; no native ad is ever served, so the asset views are only kept.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class NativeAdView extends FrameLayout {
    private View headlineView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public void setMediaView(MediaView view) {
        mediaView = view;
    }

    /**
     * Only stored here; the library registers the asset views with the ad.
     */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }
}
