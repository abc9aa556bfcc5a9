// Stand-in for com.criteo.Criteo (the old Criteo display SDK, not served here): the types dfp.com.criteomediation uses.
package com.criteo;

public final class Criteo {
    private Criteo() {
    }

    public enum ADType {
        BANNER, INTERSTITIAL
    }

    public interface OnCriteoAdListener {
        void onAdRequest(ADType adType);

        void onAdFetched(ADType adType);

        void onAdDisplayed(ADType adType);

        void onAdDisplayNoAd(ADType adType);

        void onAdClicked(ADType adType);

        void onAdRequestFailed(ADType adType);

        void onAdRequestFiltered(ADType adType);
    }
}
