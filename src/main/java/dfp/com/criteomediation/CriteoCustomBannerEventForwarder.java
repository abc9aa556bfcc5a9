/*
 * Adapts the ad-fetch callbacks of CriteoBannerDfpAd to a mediation banner listener: a success
 * reports the stored ad view as loaded, and a failure reports an error code mapped from the
 * fetch's error.
 */
package dfp.com.criteomediation;

import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import dfp.com.criteomediation.listener.CriteoDfpAdListener;
import dfp.com.criteomediation.utils.CriteoDfpErrorCode;
import dfp.com.criteomediation.view.CriteoBannerDfpAd;

/**
 * Forwards the Criteo banner's fetch result to Google mediation.
 */
public class CriteoCustomBannerEventForwarder implements CriteoDfpAdListener {
    /** Google mediation's error codes for an invalid request and for no ad. */
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final int ERROR_CODE_NO_FILL = 3;

    private final CustomEventBannerListener mBannerListener;
    private final CriteoBannerDfpAd mAdView;

    public CriteoCustomBannerEventForwarder(CustomEventBannerListener listener, CriteoBannerDfpAd adView) {
        this.mBannerListener = listener;
        this.mAdView = adView;
    }

    @Override
    public void onAdFetchSucceeded() {
        mBannerListener.onAdLoaded(mAdView);
    }

    @Override
    public void onAdFetchFailed(CriteoDfpErrorCode errorCode) {
        mBannerListener.onAdFailedToLoad(toMediationErrorCode(errorCode));
    }

    /**
     * BAD_REQUEST gives 1; any other code, such as NETWORK_ERROR, gives 3. It is package-visible,
     * so the interstitial forwarder reuses the same mapping.
     */
    static int toMediationErrorCode(CriteoDfpErrorCode errorCode) {
        return errorCode == CriteoDfpErrorCode.BAD_REQUEST ? ERROR_CODE_INVALID_REQUEST : ERROR_CODE_NO_FILL;
    }
}
