/*
 * Shows an ad inside a list row in one of two ways, chosen by the ad unit id: an id containing
 * ":fluid" gets a fluid-size Ad Manager banner built and loaded here, and any other id gets a
 * native ad requested through DfpNativeAdsUtils and rendered into the ad_unified layout. The
 * isLoad flag records that a native request was made, so bindViewHolder requests only when no
 * constructor did. Every loading path first checks the stored feature model and stops when ads are
 * hidden. Each path fills the binding's flAdplaceholder.
 */
package m.sanook.com.viewPresenter.widget.adsWidget;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.inmobi.InMobiAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import dfp.com.criteomediation.CriteoAdapter;

import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter;

import m.sanook.com.R;
import m.sanook.com.databinding.AdsFrekoutItemLayoutBinding;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DeviceUtils;
import m.sanook.com.utility.DfpNativeAdsUtils;
import m.sanook.com.utility.DisplayMetricsUtils;

public class AdsDFPViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = AdsDFPViewHolder.class.getSimpleName();
    private final AdsFrekoutItemLayoutBinding binding;
    /**
     * Built in requestAds and read by requestAds2; while it is null, requestAds2 loads nothing.
     */
    private AdManagerAdRequest adRequest;
    /**
     * Fluid banner view created in requestAds and added to the placeholder; requestAds2 loads into
     * it.
     */
    private AdManagerAdView mFluidView;
    /**
     * Id as passed to the constructor; bindViewHolder uses it for its native request.
     */
    private String dfpNativeId;
    private AdLoader adLoader;
    /**
     * Set before a native request starts, so bindViewHolder does not repeat a request a
     * constructor already made.
     */
    private boolean isLoad = false;

    public AdsDFPViewHolder(AdsFrekoutItemLayoutBinding binding, String dfpNativeId) {
        super(binding.getRoot());
        this.binding = binding;
        this.dfpNativeId = dfpNativeId;
        if (!UserLocal.getInstance().getFeatureModel().isShowAds())
            return;

        // The suffix only selects the fluid path: every ":fluid" is removed and the remaining id
        // is passed to requestAds.
        if (dfpNativeId.contains(":fluid")) {
            dfpNativeId = dfpNativeId.replace(":fluid", "");
            requestAds(dfpNativeId);
        } else {
            isLoad = true;
            adLoader = DfpNativeAdsUtils.onRequestNativeAdView(dfpNativeId, new DfpNativeAdsUtils.DfpUnifiedNativeAdsListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    // Callbacks come from the utility's loader after the constructor returns;
                    // failures are only logged and the placeholder stays as it is.
                    populateUnifiedNativeAdView(binding.flAdplaceholder, unifiedNativeAd);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    Log.e(TAG, "onAdFailedToLoad: " + error.getMessage());
                }
            });
        }

    }

    /**
     * Runs the same ad selection and loading steps as the two-argument constructor.
     */
    public AdsDFPViewHolder(AdsFrekoutItemLayoutBinding binding, String dfpNativeId, AdsListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.dfpNativeId = dfpNativeId;
        if (!UserLocal.getInstance().getFeatureModel().isShowAds())
            return;
        if (dfpNativeId.contains(":fluid")) {
            dfpNativeId = dfpNativeId.replace(":fluid", "");
            requestAds(dfpNativeId);
        } else {
            isLoad = true;
            adLoader = DfpNativeAdsUtils.onRequestNativeAdView(dfpNativeId, new DfpNativeAdsUtils.DfpUnifiedNativeAdsListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    populateUnifiedNativeAdView(binding.flAdplaceholder, unifiedNativeAd);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    Log.e(TAG, "onAdFailedToLoad: " + error.getMessage());
                }
            });
        }
    }

    /**
     * Only stores the binding and id; no request is made until bindViewHolder runs, which then
     * takes the native path for this id.
     */
    public AdsDFPViewHolder(AdsFrekoutItemLayoutBinding binding, String dfpNativeId, boolean isInlineHomeItem) {
        super(binding.getRoot());
        this.binding = binding;
        this.dfpNativeId = dfpNativeId;
    }

    /**
     * Builds the fluid banner and its request, then hands off to requestAds2, so the view exists
     * before requestAds2 loads into it; a null id makes it do nothing.
     */
    public void requestAds(String dfpNativeId) {
        if (!UserLocal.getInstance().getFeatureModel().isShowAds())
            return;

        if (dfpNativeId != null) {
            mFluidView = new AdManagerAdView(itemView.getContext());
            // The banner is attached to the placeholder before it loads, so the fluid ad is laid
            // out within the placeholder.
            binding.flAdplaceholder.addView(mFluidView);
            AdSize adSize = AdSize.FLUID;
            mFluidView.setAdSizes(adSize);
            mFluidView.setAdUnitId(dfpNativeId);

            Bundle bundle = new Bundle();

            Bundle mmediaExtras = new Bundle();
            mmediaExtras.putString("dcn", itemView.getContext().getResources().getString(R.string.dcn_millennialmedia));

            // The request carries the device UUID as the custom targeting value appusr, empty
            // extras for the mediation adapters, and the stored non-personalized-ads setting for
            // the AdMob adapter.
            adRequest = new AdManagerAdRequest.Builder()
                    .addCustomTargeting("appusr", DeviceUtils.INSTANCE.getUuid())
                    .addNetworkExtrasBundle(InMobiAdapter.class, new Bundle())
                    .addCustomEventExtrasBundle(CriteoAdapter.class, new Bundle())
                    .addCustomEventExtrasBundle(GNAdMediationAdapter.class, new Bundle())
                    .addNetworkExtrasBundle(InMobiAdapter.class, bundle)
                    .addNetworkExtrasBundle(AdMobAdapter.class, UserLocal.getInstance().getNonPersonalizedAdsConfig())
                    .build();


            requestAds2();
        }
    }

    /**
     * Needs requestAds to have run first, because adRequest and mFluidView are both set there.
     */
    public void requestAds2() {
        if (!UserLocal.getInstance().getFeatureModel().isShowAds())
            return;

        if (adRequest != null) {
            mFluidView.loadAd(adRequest);
            mFluidView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }
            });
        }
    }

    private void populateUnifiedNativeAdView(LinearLayout flAdplaceholder, NativeAd nativeAd) {
        LayoutInflater inflater = LayoutInflater.from(flAdplaceholder.getContext());
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.ad_unified, flAdplaceholder, false);

        TextView adHeadline = adView.findViewById(R.id.ad_headline);
        adHeadline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(adHeadline);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
        // Integer arithmetic gives 60% of the screen width: a 1080 px screen gives 3 × 1080 / 5 =
        // 648 px.
        lp.height = 3 * DisplayMetricsUtils.getScreenWidth() / 5;
        adView.setMediaView(mediaView);
        // Images added by the media view get adjusted bounds, so they keep their aspect ratio
        // within that height.
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        // The headline and media views are registered before setNativeAd, so the ad view knows
        // them as the ad's assets when the ad is attached.
        adView.setNativeAd(nativeAd);

        // Clearing first replaces any earlier content, so only the native ad view remains.
        flAdplaceholder.removeAllViews();
        flAdplaceholder.addView(adView);
    }

    /**
     * Requests a native ad at bind time when no request has been made for this holder yet, as with
     * holders from the three-argument constructor; the flag is set first, so binding the row again
     * does not request again.
     */
    public void bindViewHolder() {
        if (!UserLocal.getInstance().getFeatureModel().isShowAds())
            return;

        if (!isLoad) {
            isLoad = true;
            adLoader = DfpNativeAdsUtils.onRequestNativeAdView(dfpNativeId, new DfpNativeAdsUtils.DfpUnifiedNativeAdsListener() {
                @Override
                public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                    populateUnifiedNativeAdView(binding.flAdplaceholder, unifiedNativeAd);
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError error) {
                    Log.e(TAG, "onAdFailedToLoad: " + error.getMessage());
                }
            });
        }
    }
}
