// Stand-in for com.google.ads.mediation.admob.AdMobAdapter (Google Mobile Ads, not served here): named only as a class literal for network extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
