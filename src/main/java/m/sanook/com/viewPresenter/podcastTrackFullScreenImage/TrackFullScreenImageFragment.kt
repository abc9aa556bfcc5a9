/*
 * Shows one track's thumbnail full screen, with a progress bar while it loads. The binding is
 * created in onCreateView. Once the activity is created, the fragment shows the progress bar and
 * starts its presenter, which calls back into showImage. showImage logs screen views and asks the
 * image loader to fetch the thumbnail, hiding the progress bar on either success or error.
 */
package m.sanook.com.viewPresenter.podcastTrackFullScreenImage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.databinding.FullscreenImageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ImageLoaderManager

class TrackFullScreenImageFragment : BaseFragment(), TrackFullScreenImageContract.View {
    private var _binding: FullscreenImageFragmentBinding? = null

    /**
     * Valid only after onCreateView has set _binding; reading it while _binding is null throws.
     */
    private val binding get() = _binding!!

    var mPresenter: TrackFullScreenImageContract.Presenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FullscreenImageFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The bar is shown before start so it is already visible when loading begins. If no
        // presenter has been set, start is skipped and the bar stays visible.
        showProgressDialog()
        mPresenter?.start()
    }

    companion object {
        fun newInstance() = TrackFullScreenImageFragment()
    }

    override fun showProgressDialog() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showImage(trackItemModel: PodCastTrackItemModel) {
        // programDetail must be non-null, or this assertion throws before any tracking or loading
        // happens.
        val programDetailModel = trackItemModel.programDetail!!
        // Example: slug "abc" and id "7" give "page_podcast_image_abc_7".
        val pageView = "page_podcast_image_${programDetailModel.slug}_${trackItemModel.id}"
        TrackingAnalytics.getInstance().screenView(pageView, "")
        TrackingAnalytics.getInstance().customScreenView(pageView, TrackFullScreenImageFragment::class.java.simpleName)

        var trackThumbnail = trackItemModel.getTrackThumbnail()

        // Both callbacks hide the progress bar, so it is removed whether the load succeeds or
        // fails; R.drawable.ic_error_pic is passed as the error image.
        ImageLoaderManager.getInstance().loadImageCallBack(trackThumbnail, binding.fullScreenImageView, R.drawable.ic_error_pic, object : ImageLoaderManager.LoadImageListener {
            override fun onLoadSuccess() {
                hideProgressDialog()
            }

            override fun onLoadError() {
                hideProgressDialog()
            }
        })
    }

    override fun setPresenter(presenter: TrackFullScreenImageContract.Presenter) {
        mPresenter = presenter
    }
}
