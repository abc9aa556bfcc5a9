// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventListener (Google Mobile Ads 20.x custom events, not served here): the events an adapter reports.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventListener {
    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdClosed();

    void onAdClicked();

    void onAdLeftApplication();
}
