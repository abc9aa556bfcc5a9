// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener (Google Mobile Ads 20.x custom events, not served here).
package com.google.android.gms.ads.mediation.customevent;

import android.view.View;

public interface CustomEventBannerListener extends CustomEventListener {
    void onAdLoaded(View view);
}
