// Stand-in for com.google.android.gms.ads.mediation.NativeMediationAdRequest (Google Mobile Ads 20.x, not served here).
package com.google.android.gms.ads.mediation;

public interface NativeMediationAdRequest extends MediationAdRequest {
}
