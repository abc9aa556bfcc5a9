/*
 * Shows one 300x250 Ad Manager banner inside an inflated layout. Every constructor runs
 * initInflate, which creates an AdManagerAdView and places it in the flAds frame. requestAds then
 * sets the unit id and builds a request with targeting and mediation extras, and hands off to
 * requestAds2, which starts the load. The listener in requestAds2 shows or hides the frame
 * depending on the result. Because of the isAdsLoaded flag, only the first non-null id passed
 * while ads are enabled is used, and later calls are ignored.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.inmobi.InMobiMediationAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import dfp.com.criteomediation.CriteoAdapter
import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter
import m.sanook.com.R
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils

class ContentAdsItem : RelativeLayout {

    /**
     * Same context handed to super; the ad view is created with it.
     */
    private var cContext: Context
    /**
     * Set to true just before the first request is built and never reset here, so a reused view
     * keeps its first ad unit.
     */
    private var isAdsLoaded: Boolean = false
    private var mAdView: AdManagerAdView? = null
    private var flAds: FrameLayout? = null
    private var adRequest: AdManagerAdRequest? = null

    constructor(context: Context) : super(context) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.cContext = context
        initInflate()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context, attrs, defStyleAttr, defStyleRes
    ) {
        this.cContext = context
        initInflate()

    }

    /**
     * Every constructor calls this, so flAds and mAdView are non-null once construction ends; the
     * !! accesses in the request methods rely on that.
     */
    private fun initInflate() {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.layout_ads_rega, this)

        flAds = findViewById(R.id.flAds)
        mAdView = AdManagerAdView(cContext)
        flAds!!.addView(mAdView)

        // The ad view is given only this one size, so only 300x250 creatives can fill it.
        val adSize = AdSize(300, 250)
        mAdView!!.setAdSizes(adSize)

    }

    /**
     * A null id does nothing. Disabled ads in the UserLocal feature model also do nothing, and the
     * flag then stays false, so a later call can still load once ads are enabled.
     */
    fun requestAds(regAId: String?){
        if(regAId != null){
            if (!isAdsLoaded && UserLocal.getInstance().featureModel.isShowAds) {
                // The flag is raised before the request is built, so a second call made while
                // loading is skipped.
                isAdsLoaded = true

                mAdView!!.adUnitId = regAId
                // The request tags the device uuid under the "appusr" key and adds empty extras
                // bundles for the Criteo, GNAd and InMobi adapters. The AdMob adapter gets the
                // nonPersonalizedAdsConfig bundle from UserLocal.
                adRequest = AdManagerAdRequest.Builder()
                    .addCustomTargeting("appusr", DeviceUtils.getUuid())
                    .addCustomEventExtrasBundle(
                        CriteoAdapter::class.java, Bundle()
                    )
                    .addCustomEventExtrasBundle(
                        GNAdMediationAdapter::class.java,
                        Bundle()
                    )
                    .addNetworkExtrasBundle(
                        InMobiMediationAdapter::class.java,
                        Bundle()
                    )
                    .addNetworkExtrasBundle(
                        AdMobAdapter::class.java,
                        UserLocal.getInstance().nonPersonalizedAdsConfig
                    )
                    .build()
                requestAds2()
            }
        }
    }

    /**
     * Loads again with the stored request. It does nothing until requestAds has built one, or
     * while ads are disabled.
     */
    fun requestAds2() {
        if (mAdView != null && adRequest != null && UserLocal.getInstance().featureModel.isShowAds) {
            mAdView!!.loadAd(adRequest!!)

            // The listener is replaced on each call, so only the newest one reacts to load
            // results.
            mAdView!!.adListener = object : AdListener() {
                override fun onAdClosed() {
                    super.onAdClosed()
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Log.e("ContentAdsItem", "onAdFailedToLoad: ${loadAdError.message}")
                    // A failed load hides the frame and collapses its space; onAdLoaded below
                    // makes it visible again.
                    flAds!!.visibility = GONE
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    flAds!!.visibility = VISIBLE
                }
            }
        }
    }
}
