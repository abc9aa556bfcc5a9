/*
 * Shows one fluid-size Ad Manager banner inside a full-screen dialog, using the ad unit id passed
 * in the arguments. newInstance stores the id. onCreate copies it into mFluidAds, and
 * onActivityCreated hands it to requestAds, which builds the ad view and the request and then
 * calls loadAds. The dialog closes itself if loading fails and reveals its layouts once an ad
 * loads. requestAds must run after onCreateView, because it adds the ad view to the binding's
 * layout.
 */
package m.sanook.com.viewPresenter.fluidPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.inmobi.InMobiAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import dfp.com.criteomediation.CriteoAdapter
import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.databinding.FluidFullscreenFragmentBinding
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils

class FluidFullScreenFragment : FullscreenDialogFragment() {

    private var _binding: FluidFullscreenFragmentBinding? = null
    private val binding get() = _binding!!
    private var adRequest: AdManagerAdRequest? = null
    private var mFluidView: AdManagerAdView? = null

    /**
     * Ad unit id read from the arguments; it stays empty until onCreate runs.
     */
    var mFluidAds = ""

    companion object {
        private const val KEY_FLUID_ADS_ID = "fluidAdsId"

        fun newInstance(adsId: String) = FluidFullScreenFragment().apply {
            val bundle = Bundle()
            bundle.putString(KEY_FLUID_ADS_ID, adsId)
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FluidFullscreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id must have been set through newInstance; if the argument is missing, the non-null
        // assertion throws here.
        arguments?.getString(KEY_FLUID_ADS_ID).let {
            mFluidAds = it!!
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requestAds(mFluidAds)
    }

    fun requestAds(adsIds: String?) {
        if (adsIds != null) {
            // Each call creates a new ad view and appends it to parentLayout, so calling
            // requestAds twice leaves two ad views in the layout.
            mFluidView = AdManagerAdView(requireContext())
            binding.parentLayout.addView(mFluidView)
            mFluidView?.setAdSizes(AdSize.FLUID)
            mFluidView?.adUnitId = adsIds
            // The request tags the user with the device id under the "appusr" key, adds empty
            // extras for each mediation adapter, and passes the stored non-personalized ads
            // setting to the AdMob adapter.
            adRequest = AdManagerAdRequest.Builder()
                .addCustomTargeting("appusr", DeviceUtils.getUuid())
                .addCustomEventExtrasBundle(CriteoAdapter::class.java, Bundle())
                .addCustomEventExtrasBundle(GNAdMediationAdapter::class.java, Bundle())
                .addNetworkExtrasBundle(InMobiAdapter::class.java, Bundle())
                .addNetworkExtrasBundle(AdMobAdapter::class.java, UserLocal.getInstance().nonPersonalizedAdsConfig)
                .build()
            loadAds()
        }
    }

    fun loadAds() {
        // Does nothing until requestAds has built a request.
        adRequest?.let {
            val starAdTime = System.currentTimeMillis()
            var isLoadSuccess = false
            mFluidView?.loadAd(it)
            mFluidView?.adListener = object : AdListener() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    super.onAdFailedToLoad(p0)
                    // A failed load dismisses the whole dialog instead of leaving it blank.
                    this@FluidFullScreenFragment.close()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    val adLoadTime = System.currentTimeMillis() - starAdTime
                    isLoadSuccess = true
                    // Both layouts are made visible only after an ad has content.
                    binding.container.visibility = View.VISIBLE
                    binding.parentLayout.visibility = View.VISIBLE
                }
            }
        }
    }
}
