/*
 * Hosts a native ad's layout and records views and clicks for it. setBeltaraAdexAd links the
 * loaded ad, onVisibilityChanged requests the CPV tracker when the view becomes visible, and
 * setClickableView sends taps on a chosen child to the ad's handleClick. If the ad is not set
 * before the view is shown, that view only logs a warning.
 */
package com.beltara.hoood.adex.nativ;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.beltara.hoood.BeltaraRequest;
import com.beltara.hoood.adex.BeltaraAdexAdObject;
import com.beltara.hoood.util.BeltaraLogUtils;

public class BeltaraAdexNativeAdView extends FrameLayout {

    public static final String TAG = BeltaraAdexNativeAdView.class.getSimpleName();

    private BeltaraAdexNativeAd mBeltaraAdexNativeAd;

    public BeltaraAdexNativeAdView(Context context) {
        super(context);
    }

    public BeltaraAdexNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This runs on every change of this view or an ancestor to VISIBLE, so hiding the view and
        // showing it again requests the CPV tracker again.
        if (visibility == VISIBLE) {
            if (mBeltaraAdexNativeAd!=null) {
                BeltaraRequest.getInstance().getAdTrackers(BeltaraAdexAdObject.TrackerType.CPV, mBeltaraAdexNativeAd.getBeltaraAdex());
            } else{
                BeltaraLogUtils.w("BeltaraAdexNativeAdView is visible, but BeltaraAdexNativeAd is not set!");
            }
        }
    }

    public void setBeltaraAdexAd(BeltaraAdexNativeAd newAd) {
        mBeltaraAdexNativeAd = newAd;
    }

    public void setClickableView(final Context context, View view) {
        if (view != null) {
            // The ad is read when the tap happens, so setBeltaraAdexAd may come after this call;
            // taps before then do nothing.
            view.setOnClickListener(click -> {
                if (mBeltaraAdexNativeAd != null) {
                    mBeltaraAdexNativeAd.handleClick(context);
                }
            });
        }
    }

}
