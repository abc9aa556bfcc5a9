/*
 * Requests one native ad when the row holder is created and, once it arrives, inflates a native ad
 * layout into the bound placeholder, with the media area sized from the screen width. The request
 * is skipped when no feature model is stored or it says ads are hidden, so the placeholder keeps
 * its inflated content. Only the constructor starts a request, so a holder instance makes at most
 * one request however often it is rebound.
 */
package m.sanook.com.viewPresenter.notificationPage.viewHolder;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import m.sanook.com.R;
import m.sanook.com.databinding.NotificationAdsFrekoutItemBinding;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DfpNativeAdsUtils;
import m.sanook.com.utility.DisplayMetricsUtils;

public class NotificationAdsDfpNativeViewHolder extends RecyclerView.ViewHolder {
    private final String TAG = NotificationAdsDfpNativeViewHolder.class.getSimpleName();
    private final NotificationAdsFrekoutItemBinding binding;
    public NotificationAdsDfpNativeViewHolder(NotificationAdsFrekoutItemBinding binding, String dfpNativeId) {
        super(binding.getRoot());
        this.binding = binding;

        // Checking for a null feature model first keeps the isShowAds call from failing before any
        // settings are stored.
        if (UserLocal.getInstance().getFeatureModel() == null || !UserLocal.getInstance().getFeatureModel().isShowAds())
            return;

        DfpNativeAdsUtils.onRequestNativeAdView(dfpNativeId, new DfpNativeAdsUtils.DfpUnifiedNativeAdsListener() {
            @Override
            public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
                // Runs when the utility's loader delivers an ad; failures are only logged, so the
                // placeholder keeps whatever it already shows.
                populateUnifiedNativeAdView(binding.flAdplaceholder, unifiedNativeAd);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError error) {
                Log.e(TAG, "onAdFailedToLoad: " + error.getMessage());
            }
        });
    }

    private void populateUnifiedNativeAdView(LinearLayout flAdplaceholder, NativeAd nativeAd) {
        LayoutInflater inflater = LayoutInflater.from(flAdplaceholder.getContext());
        // Inflated without attaching, so it can be added after the placeholder is cleared below.
        NativeAdView adView = (NativeAdView) inflater.inflate(R.layout.notification_unified_native_ad_content, flAdplaceholder, false);

        TextView adHeadline = adView.findViewById(R.id.ad_headline);
        adHeadline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(adHeadline);

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams lp = mediaView.getLayoutParams();
        // Media height is three fifths of 40% of the screen width, floored: a 1080 px wide screen
        // gives 0.4 × 1080 × 3 / 5 = 259.2, so 259 px.
        lp.height = (int) Math.floor((0.4 * DisplayMetricsUtils.getScreenWidth()) * 3 / 5);
        adView.setMediaView(mediaView);
        mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Image views the media view adds get adjusted bounds, so the picture keeps its
                // aspect ratio inside the fixed height.
                if (child instanceof ImageView) {
                    ((ImageView) child).setAdjustViewBounds(true);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });

        adView.setNativeAd(nativeAd);

        // Clearing first keeps a single ad view in the placeholder.
        flAdplaceholder.removeAllViews();
        flAdplaceholder.addView(adView);
    }
}
