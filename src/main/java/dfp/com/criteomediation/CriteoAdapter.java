/*
 * Connects Google Mobile Ads custom-event mediation to Criteo ad views for banners and
 * interstitials. Each request builds a Criteo view from the server parameter. That parameter is
 * both the ad unit and, parsed as an int, the Criteo init identifier. The mediation listener is
 * wrapped in a forwarder that becomes the view's ad listener, and the fetch comes last, using a
 * request that carries the mediation test flag and keywords. The interstitial view stays in a
 * field so that showInterstitial can display it later, while native requests and lifecycle calls
 * do nothing.
 */
package dfp.com.criteomediation;

import android.content.Context;
import android.os.Bundle;

import com.criteo.Criteo;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.NativeMediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventNative;
import com.google.android.gms.ads.mediation.customevent.CustomEventNativeListener;

import dfp.com.criteomediation.listener.CriteoDfpAdSize;
import dfp.com.criteomediation.model.CriteoDfpAdRequest;
import dfp.com.criteomediation.view.CriteoBannerDfpAd;
import dfp.com.criteomediation.view.CriteoInterstitialDfpAd;

public class CriteoAdapter implements CustomEventBanner, CustomEventInterstitial, CustomEventNative {

    /**
     * Replaced on every banner request, so only the most recent banner view is referenced.
     */
    private CriteoBannerDfpAd criteoBannerDfpAd;
    /**
     * Assigned only in requestInterstitialAd and read by showInterstitial, which ties the two
     * calls together.
     */
    CriteoInterstitialDfpAd mCriteoInterstitialAd;

    @Override
    public void requestBannerAd(Context context,
                                CustomEventBannerListener mediationBannerListener,
                                String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Bundle bundle) {

        //Initialized your SDK.
        criteoBannerDfpAd = new CriteoBannerDfpAd(context);
        // The same server parameter string is used as the ad unit here and is parsed as the
        // numeric init identifier below.
        criteoBannerDfpAd.setAdUnit(serverParameter);
        // The requested AdSize is copied as plain width and height, for example 320 by 50 for a
        // standard banner.
        criteoBannerDfpAd.setSize(new CriteoDfpAdSize(size.getWidth(), size.getHeight()));
        // The mediation listener is passed only to this forwarder, so any report back to mediation
        // can come only through it.
        criteoBannerDfpAd.setAdListener(new CriteoCustomBannerEventForwarder(mediationBannerListener, criteoBannerDfpAd));
        // parseInt throws NumberFormatException when the server parameter is not a decimal int.
        // That happens after the view is set up and before initialization or fetch.
        int CRITEO_INIT_IDENTIFER = Integer.parseInt(serverParameter);
        // All seven Criteo callbacks are empty, so Criteo's own events cause nothing in this
        // class.
        criteoBannerDfpAd.OnCriteoAdInitialization(context, CRITEO_INIT_IDENTIFER, new Criteo.OnCriteoAdListener() {
            @Override
            public void onAdRequest(Criteo.ADType ad) {

            }

            @Override
            public void onAdFetched(Criteo.ADType ad) {

            }

            @Override
            public void onAdDisplayed(Criteo.ADType ad) {

            }

            @Override
            public void onAdDisplayNoAd(Criteo.ADType ad) {

            }

            @Override
            public void onAdClicked(Criteo.ADType ad) {

            }

            @Override
            public void onAdRequestFailed(Criteo.ADType ad) {

            }

            @Override
            public void onAdRequestFiltered(Criteo.ADType ad) {

            }
        });
        //Construct a request with the test flag and keywords received
        //from the mediation request.
        // Start a banner ad request here using your SDK.
        criteoBannerDfpAd.fetchAd(createSampleRequest(mediationAdRequest));
    }

    /**
     * The mediation request supplies only its test flag and keywords. Banner and interstitial
     * fetches both use this builder.
     */
    private CriteoDfpAdRequest createSampleRequest(MediationAdRequest mediationAdRequest) {
        CriteoDfpAdRequest sampleRequest = new CriteoDfpAdRequest();
        boolean sampleRequstIsTesting = mediationAdRequest.isTesting();
        sampleRequest.setTestMode(sampleRequstIsTesting);
        sampleRequest.setKeywords(mediationAdRequest.getKeywords());
        return sampleRequest;
    }

    @Override
    public void requestInterstitialAd(Context context,
                                      final CustomEventInterstitialListener mediationInterstitialListener,
                                      String serverParameter, MediationAdRequest mediationAdRequest, Bundle bundle) {

        // The interstitial needs the parsed identifier at construction, so a non-numeric server
        // parameter throws before any view exists.
        int CRITEO_INIT_IDENTIFER = Integer.parseInt(serverParameter);

        // The Criteo callbacks here are empty as well. The listener and ad unit are set after
        // construction, and fetchAd runs only once both are in place.
        mCriteoInterstitialAd = new CriteoInterstitialDfpAd(context, CRITEO_INIT_IDENTIFER, new Criteo.OnCriteoAdListener() {

            @Override
            public void onAdRequest(Criteo.ADType ad) {

            }

            @Override
            public void onAdFetched(Criteo.ADType ad) {

            }

            @Override
            public void onAdDisplayed(Criteo.ADType ad) {

            }

            @Override
            public void onAdDisplayNoAd(Criteo.ADType ad) {

            }

            @Override
            public void onAdClicked(Criteo.ADType ad) {

            }

            @Override
            public void onAdRequestFailed(Criteo.ADType ad) {

            }

            @Override
            public void onAdRequestFiltered(Criteo.ADType ad) {

            }

        });
        mCriteoInterstitialAd.setAdListener(new SampleCustomInterstitialEventForwarder(mediationInterstitialListener));
        mCriteoInterstitialAd.setAdUnit(serverParameter);
        mCriteoInterstitialAd.fetchAd(createSampleRequest(mediationAdRequest));
    }

    /**
     * Must follow requestInterstitialAd, because the field is assigned only there and is null
     * before then.
     */
    @Override
    public void showInterstitial() {
        // Show your Criteo interstitial.
        mCriteoInterstitialAd.displayAd();
    }

    /**
     * The lifecycle callbacks do nothing, so neither ad view is released, paused or resumed here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
        }

    /**
     * Native requests get no response, because the listener passed in is never called.
     */
    @Override
    public void requestNativeAd(
            Context context,
            CustomEventNativeListener customEventNativeListener,
            String serverParameter,
            NativeMediationAdRequest nativeMediationAdRequest,
            Bundle bundle) {
    }

}
