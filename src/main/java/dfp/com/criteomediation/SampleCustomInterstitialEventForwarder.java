package dfp.com.criteomediation;

import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import dfp.com.criteomediation.listener.CriteoDfpAdListener;
import dfp.com.criteomediation.utils.CriteoDfpErrorCode;

/**
 * Forwards the Criteo interstitial's fetch result and its screen events to Google mediation.
 */
public class SampleCustomInterstitialEventForwarder implements CriteoDfpAdListener {
    private final CustomEventInterstitialListener mInterstitialListener;

    public SampleCustomInterstitialEventForwarder(CustomEventInterstitialListener listener) {
        this.mInterstitialListener = listener;
    }

    @Override
    public void onAdFetchSucceeded() {
        mInterstitialListener.onAdLoaded();
    }

    @Override
    public void onAdFetchFailed(CriteoDfpErrorCode errorCode) {
        // Uses the same error-code mapping as the banner.
        mInterstitialListener.onAdFailedToLoad(CriteoCustomBannerEventForwarder.toMediationErrorCode(errorCode));
    }

    /**
     * These screen events are not part of CriteoDfpAdListener; CriteoInterstitialDfpAd.displayAd
     * calls them directly.
     */
    public void onAdOpened() {
        mInterstitialListener.onAdOpened();
    }

    public void onAdClosed() {
        mInterstitialListener.onAdClosed();
    }

    /**
     * A click opens the browser, so the user also leaves the app.
     */
    public void onAdClicked() {
        mInterstitialListener.onAdClicked();
        // The click is reported before leaving the app.
        mInterstitialListener.onAdLeftApplication();
    }
}
