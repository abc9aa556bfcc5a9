/*
 * Shows one gallery image. newInstance puts the URL in the arguments, onCreate reads it back, and
 * onViewCreated loads it into galleryImageView while a progress bar stays visible until the load
 * succeeds or fails. Taps on the image go to the listener field, which the adapter sets. The
 * binding exists only between onCreateView and onDestroyView.
 */
package m.sanook.com.viewPresenter.swipeGallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import m.sanook.com.R
import m.sanook.com.databinding.SwipeGalleryFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ImageLoaderManager

class SwipeGalleryFragment : BaseFragment() {

    private var mUrlImage: String? = null

    companion object {

        private const val KEY_URL_IMAGE = "urlImage"
        fun newInstance(urlImage: String?): SwipeGalleryFragment {
            val bundle = Bundle()
            bundle.putString(KEY_URL_IMAGE, urlImage)
            val fragment = SwipeGalleryFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding : SwipeGalleryFragmentBinding? = null
    var listener: View.OnClickListener? = null

    /**
     * Throws if used before onCreateView or after onDestroyView; code that may run outside that
     * window checks _binding first.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SwipeGalleryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUrlImage = requireArguments().getString(KEY_URL_IMAGE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tap coordinates are ignored; with no listener set, taps do nothing.
        binding.galleryImageView.setOnViewTapListener { view1, x, y ->
            if (listener != null) {
                listener!!.onClick(view1)
            }
        }
        ImageLoaderManager.getInstance().loadImageCallBack(
            mUrlImage,
            binding.galleryImageView,
            R.drawable.ic_error_pic,
            object : ImageLoaderManager.LoadImageListener{
                // The load can finish after the view is destroyed, so both callbacks check
                // _binding before hiding the progress bar.
                override fun onLoadSuccess() {
                    if (_binding != null) {
                        binding.progressBar?.visibility = View.GONE
                    }
                }

                override fun onLoadError() {
                    if (_binding != null) {
                        binding.progressBar?.visibility = View.GONE
                    }
                }
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep references to a destroyed view hierarchy; the
        // callbacks above rely on this null.
        _binding = null
    }

}
