// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEvent (Google Mobile Ads 20.x custom events, not served here).
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEvent {
    void onDestroy();

    void onPause();

    void onResume();
}
