/*
 * Builds and fires Google Ad Manager native ad requests and hands each result to a caller-supplied
 * listener. Each of the three entry points sets up an AdLoader from the app-wide context held by
 * ContextManager and registers a success callback plus an AdListener for failures. Each then loads
 * one AdManagerAdRequest carrying the same targeting and adapter extras. Results arrive later
 * through the listener, not as return values; only onRequestNativeAdView also returns its loader.
 */
package m.sanook.com.utility;

import android.os.Bundle;
import android.widget.Toast;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import dfp.com.criteomediation.CriteoAdapter;

import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter;

import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.local.UserLocal;

public class DfpNativeAdsUtils {

    public interface DfpNativeAdLoaderListener {
        void onNativeAdLoadedListener(NativeAd ad);
        void onAdFailedToLoad(LoadAdError adError);
    }

    public static void onRequestNativeAds(String adUnitEdit, DfpNativeAdLoaderListener listener) {
        // An empty ad unit returns early, and no listener method is ever called for it.
        if (StringUtils.isEmpty(adUnitEdit)) {
            return;
        }
        AdLoader.Builder builder = new AdLoader.Builder(ContextManager.getInstance().getContext(), adUnitEdit);
        // Routing through OptionalUtils.ifPresent lets a null listener be passed: the loaded ad is
        // then simply dropped.
        builder.forNativeAd(ad -> OptionalUtils.ifPresent(listener, v -> v.onNativeAdLoadedListener(ad)));

        // Video creatives in ads from this method start muted; the other two methods use default
        // native options and set no video behaviour.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Failures are forwarded only when a listener was given, matching the null
                // handling of the success path.
                OptionalUtils.ifPresent(listener, v -> v.onAdFailedToLoad(loadAdError));
            }
        }).build();

        Bundle bundle = new Bundle();
        // Each request tags the user with the device UUID under the "appusr" key, registers extras
        // bundles for the mediation adapters, and attaches the AdMob extras from UserLocal's
        // non-personalized ads config.
        adLoader.loadAd(
                new AdManagerAdRequest.Builder()
                        .addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                        .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())
                        .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                        .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(InMobiAdapter.class, bundle)
                        .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                        .build()
        );
    }

    public interface DfpUnifiedNativeAdsListener {
        void onNativeAdLoaded(final NativeAd ad);
        void onAdFailedToLoad(LoadAdError adError);
    }

    /**
     * The loader requests ads for the given adUnitEdit. The
     * loader is returned so the caller can keep it while the ad loads.
     */
    public static AdLoader onRequestNativeAdView(String adUnitEdit, DfpUnifiedNativeAdsListener listener) {
        // Unlike onRequestNativeAds there is no empty check, so the ad unit string goes straight
        // to the builder.
        AdLoader adLoader = new AdLoader.Builder(ContextManager.getInstance().getContext(), adUnitEdit)
                .forNativeAd(ad -> OptionalUtils.ifPresent(listener, v -> v.onNativeAdLoaded(ad)))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        OptionalUtils.ifPresent(listener, v -> v.onAdFailedToLoad(loadAdError));
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                .build()).build();

        Bundle bundle = new Bundle();
        AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder()
                .addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                .addNetworkExtrasBundle(InMobiAdapter.class, bundle)
                .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                .build();

        // An exception thrown by loadAd is printed and shown as a long Toast holding its message,
        // and the loader is still returned.
        try {
            adLoader.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(ContextManager.getInstance().getContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        return adLoader;
    }

    public interface DfpNativeCustomTemplateListener {
        void onAdFailedToLoad(LoadAdError loadAdError);
        void onCustomFormatAdLoaded(final NativeCustomFormatAd nativeCustomFormatAd);
    }

    /**
     * The listener is used without a null check: the method reference on the next line and the
     * failure call both need a non-null listener, or a NullPointerException is thrown.
     */
    public static void onRequestNativeCustomTemplate(String adUnitEdit, DfpNativeCustomTemplateListener listener) {
        // Only custom-format ads of the single format ID given here reach the listener. The empty
        // asset-click handler means clicks on individual assets do nothing, and the loader is not
        // returned.
        AdLoader adLoader = new AdLoader.Builder(ContextManager.getInstance().getContext(), adUnitEdit)
                .forCustomFormatAd("11812322",
                        listener::onCustomFormatAdLoaded,
                        (ad, assetName) -> {
                        })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        listener.onAdFailedToLoad(loadAdError);
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        Bundle bundle = new Bundle();
        adLoader.loadAd
                (new AdManagerAdRequest.Builder()
                        .addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                        .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                        .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(InMobiAdapter.class, bundle)
                        .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                        .build());
    }


}
