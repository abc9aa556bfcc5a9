// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener (Google Mobile Ads 20.x custom events, not served here).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener extends CustomEventListener {
    void onAdLoaded();
}
