/*
 * Shows a full-screen dialog holding a custom-format native ad whose unit id arrives in the
 * fragment arguments. newInstance stores the id, onCreate reads it back, and onActivityCreated
 * starts the request. When the ad loads, its IMAGE asset is placed in an inflated layout that is
 * added to parentLayout, and loaded is set. A load failure or the else branch of the request
 * closes the dialog. A delayed check on the main thread also closes it if loaded is still false
 * after the wait.
 */
package m.sanook.com.viewPresenter.nativeFullScreenFragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeCustomFormatAd

import kunong.android.library.concurrent.Async
import kunong.android.library.fragment.FullscreenDialogFragment

import m.sanook.com.R
import m.sanook.com.databinding.FluidFullscreenFragmentBinding
import m.sanook.com.manager.ContextManager
import m.sanook.com.utility.DfpNativeAdsUtils
import m.sanook.com.utility.OptionalUtils

class NativeFullScreenFragment : FullscreenDialogFragment() {
    private var _binding: FluidFullscreenFragmentBinding? = null
    /**
     * Set only in the load callback; the timed check reads it to decide whether to close.
     */
    var loaded = false
    var nativeFullscreen = ""

    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FluidFullscreenFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws when the fragment was built without newInstance, since only newInstance
        // puts this key.
        nativeFullscreen = arguments?.getString(KEY_NATIVE_FULLSCREEN_ADS_ID)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requestAds(nativeFullscreen)
    }

    private fun requestAds(adsIds: String) {
        OptionalUtils.ifPresentOrElse(adsIds, {
            DfpNativeAdsUtils.onRequestNativeCustomTemplate(it, object :
                DfpNativeAdsUtils.DfpNativeCustomTemplateListener {
                override fun onCustomFormatAdLoaded(nativeCustomTemplateAd: NativeCustomFormatAd?) {
                    val inflater =
                        ContextManager.getInstance().context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    val customLayout =
                        inflater.inflate(R.layout.native_fullscreen_custom_template_layout, null)
                    val image = customLayout.findViewById<ImageView>(R.id.image)
                    image.setImageDrawable(nativeCustomTemplateAd!!.getImage("IMAGE")!!.drawable)

                    // The container and parent layout are made visible only after the ad view is
                    // in place.
                    binding.parentLayout.addView(customLayout)
                    loaded = true
                    binding.container.visibility = View.VISIBLE
                    binding.parentLayout.visibility = View.VISIBLE
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("NativeFullScreenFrg", "onAdFailedToLoad: ${loadAdError.message}")
                    close()
                }

            })
        }, {
            close()
        })

        // Close the dialog if no ad has been shown within 3 seconds
        Async.main({
            if (!loaded) {
                close()
            }
        }, 3000L)
    }

    companion object {
        private const val KEY_NATIVE_FULLSCREEN_ADS_ID = "nativeFullSceenAds"

        /**
         * Use this factory so the ads id is in the arguments before onCreate reads it.
         */
        fun newInstance(adsId: String) = NativeFullScreenFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_NATIVE_FULLSCREEN_ADS_ID, adsId)
            }
        }
    }

}
