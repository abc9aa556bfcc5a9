// Stand-in for com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener (Google Mobile Ads 20.x custom events, not served here): the adapter here never answers native requests.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventNativeListener extends CustomEventListener {
}
