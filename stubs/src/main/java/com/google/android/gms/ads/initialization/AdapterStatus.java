// Stand-in for com.google.android.gms.ads.initialization.AdapterStatus (Google Mobile Ads 20.x, not served here): a type only; no adapters are present.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
}
