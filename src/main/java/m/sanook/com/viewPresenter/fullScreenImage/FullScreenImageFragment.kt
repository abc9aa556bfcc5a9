/*
 * Shows the full-screen image and reports it to analytics. The activity hands in a presenter
 * through setPresenter before the view exists. Once the activity is created, the fragment shows
 * the progress bar and calls start, which calls back into showImage. showImage logs screen views
 * and loads the image, and it hides the progress bar whether loading succeeds or fails.
 */
package m.sanook.com.viewPresenter.fullScreenImage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.FullscreenImageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel

class FullScreenImageFragment : BaseFragment(), FullScreenImageContract.View {

    private var _binding: FullscreenImageFragmentBinding? = null
    private val binding get() = _binding!!

    /**
     * Null until setPresenter runs; if it is still null in onActivityCreated, start is never
     * called and the progress bar stays visible.
     */
    var mPresenter: FullScreenImageContract.Presenter? = null

    companion object {
        fun newInstance() = FullScreenImageFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FullscreenImageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showProgressDialog()
        mPresenter?.start()
    }

    override fun showProgressDialog() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showImage(url: String?, contentDataModel: ContentDataModel, categoryModel: CategoryModel?) {
        // The screen name joins the site name and the entry id; for example, site "news" and entry
        // 123 give "page_content_image_news_123".
        val screenName = "page_content_image_${contentDataModel.getSiteNameV2(categoryModel)}_${contentDataModel.entryId}"
        TrackingAnalytics.getInstance().screenView(screenName, "PageImage", contentDataModel, categoryModel)
        // A second, custom screen view is sent one second later on the main looper.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            TrackingAnalytics.getInstance().customScreenView(screenName, "FullScreenImageFragment")
        }, 1000)
        // Both callbacks hide the progress bar, and ic_error_pic is passed to the loader as its
        // error drawable.
        ImageLoaderManager.getInstance().loadImageCallBack(url, binding.fullScreenImageView as ImageView, R.drawable.ic_error_pic, object : ImageLoaderManager.LoadImageListener{
            override fun onLoadSuccess() {
                hideProgressDialog()
            }

            override fun onLoadError() {
                hideProgressDialog()
            }

        })
    }

    override fun setPresenter(presenter: FullScreenImageContract.Presenter) {
        mPresenter = presenter
    }

}
