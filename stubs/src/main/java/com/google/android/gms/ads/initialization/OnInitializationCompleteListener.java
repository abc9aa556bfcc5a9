// Stand-in for com.google.android.gms.ads.initialization.OnInitializationCompleteListener (Google Mobile Ads 20.x, not served here).
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
