/*
 * Shows a full-screen splash ad. On creation the screen sets its layout, finds two views and
 * starts one ad request. The request goes through an AdLoader that accepts two custom native
 * formats. Whichever format the server returns is drawn by the same routine: it takes one image
 * asset, inflates a template holding it, adds that template to the parent layout and then reveals
 * the container. The request carries a per-device targeting value and an extras bundle for each
 * mediation adapter. A failed load changes nothing on screen, because the failure callback only
 * defers to the base class.
 */
package m.sanook.com.viewPresenter.adsSplashScreenController

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.inmobi.InMobiAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import dfp.com.criteomediation.CriteoAdapter
import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter
import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils

class SplashScreenAdsActivity : BaseActivity() {

    /**
     * The inflated ad template is added here. It stays null until onCreate finds it, which is why
     * the ad callbacks use safe calls.
     */
    private var parentLayout: RelativeLayout? = null
    /**
     * Made visible only after an ad has rendered. Before that, and on failure, its state is
     * whatever the layout declares.
     */
    private var container: RelativeLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fluid_fullscreen_fragment)

        parentLayout = findViewById(R.id.parentLayout)
        container = findViewById(R.id.container)

        requestAds("")
    }

    fun requestAds(adsIds: String?) {
        // Null skips the whole request. Any other value goes on to build and load the ad.
        if (adsIds == null) {
            return
        }

        // Each forCustomFormatAd call registers one template ID. The server picks the format that
        // fills the slot, and only the matching listener fires.
        val adLoader = AdLoader.Builder(
            ContextManager.getInstance().context,
            "/4899711/www.sanook/application/all/indexpage/splash"
        )
            .forCustomFormatAd(
                "12021706", // Custom Template ID
                NativeCustomFormatAd.OnCustomFormatAdLoadedListener { ad ->
                    val image = ad.getImage("ImageFile")

                    // Show the custom template.
                    val column =
                        ContextManager.getInstance().context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Inflated with a null root, so layout parameters declared on the template's
                    // root are dropped and addView applies the parent's defaults.
                    val adView =
                        column.inflate(R.layout.native_fullscreen_custom_template_layout, null)
                    // getImage returns null when the ad lacks the named asset. The safe call then
                    // sets a null drawable instead of throwing.
                    adView.findViewById<ImageView>(R.id.image)
                        .setImageDrawable(image?.drawable)
                    parentLayout?.addView(adView)
                    container?.visibility = View.VISIBLE
                },
                { _, _ -> }
            )
            .forCustomFormatAd(
                "12021712", // Custom Template ID
                NativeCustomFormatAd.OnCustomFormatAdLoadedListener { ad ->
                    val image = ad.getImage("ImageCoverFile")

                    // Show the custom template.
                    val column =
                        ContextManager.getInstance().context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    // Renders the same way as the first format, except the image is read from the
                    // cover asset name.
                    val adView =
                        column.inflate(R.layout.native_fullscreen_custom_template_layout, null)
                    adView.findViewById<ImageView>(R.id.image)
                        .setImageDrawable(image?.drawable)
                    parentLayout?.addView(adView)
                    container?.visibility = View.VISIBLE
                },
                { _, _ -> }
            )
            .withAdListener(object : AdListener() {
                // Only the base implementation runs, so no view changes and the splash keeps its
                // initial layout.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                }
            })
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()

        val extras = Bundle()

        // The appusr targeting key carries the device UUID. Each mediation adapter gets an extras
        // bundle, and AdMob's bundle is the user's stored non-personalized ads config.
        adLoader.loadAd(
            AdManagerAdRequest.Builder()
                .addCustomTargeting("appusr", DeviceUtils.getUuid())
                .addNetworkExtrasBundle(InMobiAdapter::class.java, Bundle())
                .addCustomEventExtrasBundle(CriteoAdapter::class.java, Bundle())
                .addCustomEventExtrasBundle(GNAdMediationAdapter::class.java, Bundle())
                .addNetworkExtrasBundle(InMobiAdapter::class.java, extras)
                .addNetworkExtrasBundle(
                    AdMobAdapter::class.java,
                    UserLocal.getInstance().nonPersonalizedAdsConfig
                )
                .build()
        )
    }
}
