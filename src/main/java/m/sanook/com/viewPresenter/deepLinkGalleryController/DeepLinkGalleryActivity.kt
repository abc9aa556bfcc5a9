/*
 * Shows a gallery for a deep link. onCreate builds the presenter and asks it to load the link's
 * URL. The presenter calls back showGridGallery, showSwipeGallery or showErrorPage. A retry on the
 * error page reloads the stored URL.
 */
package m.sanook.com.viewPresenter.deepLinkGalleryController

import android.content.Intent
import android.os.Bundle
import m.sanook.com.activity.BaseActivity
import m.sanook.com.databinding.DeeplinkGalleryActivityBinding
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.model.ContentDataModel
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity
import m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryActivity

class DeepLinkGalleryActivity : BaseActivity(), DeepLinkGalleryContract.View, ErrorPageManagerInterface {
    private lateinit var binding: DeeplinkGalleryActivityBinding
    lateinit var mPresenter: DeepLinkGalleryContract.Presenter
    /**
     * Keeps the link so onRetryClick can reload the same URL.
     */
    private var mUrl = ""
    override fun setPresenter(presenter: DeepLinkGalleryContract.Presenter) {
        mPresenter = presenter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeeplinkGalleryActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter's init also calls setPresenter with itself.
        mPresenter = DeepLinkGalleryPresenter(this)
        val url = intent.data.toString()
        mUrl = url
        mPresenter.loadReadPage(url)
    }

    /**
     * The grid gets a one-item list under "contentDataModel", starting at position 0.
     */
    override fun showGridGallery(contentDataModel: ContentDataModel) {
        val listContentDataModel = ArrayList<ContentDataModel>()
        listContentDataModel.add(contentDataModel)

        val intent = Intent(applicationContext, GridGalleryActivity::class.java)
        intent.putExtra("contentDataModel", ContentDataModel.ListToString(listContentDataModel))
        intent.putExtra("position", 0)
        intent.putExtra("fromParent", "")
        startActivity(intent)
    }

    /**
     * The swipe gallery gets the list, the single model and the image index, with
     * gridClickNotFinish set to true.
     */
    override fun showSwipeGallery(contentDataModel: ContentDataModel, position: Int) {
        val intent = Intent(applicationContext, SwipeGalleryActivity::class.java)
        val listContentDataModel = ArrayList<ContentDataModel>()
        listContentDataModel.add(contentDataModel)
        intent.putExtra("contentDataModelList", ContentDataModel.ListToString(listContentDataModel))
        intent.putExtra("contentData", ContentDataModel.contentDataModelToString(contentDataModel))
        intent.putExtra("positionImage", position)
        intent.putExtra("fromParent", "")
        intent.putExtra("gridClickNotFinish", true)
        startActivity(intent)
    }

    /**
     * Shows the error page inside parentLayout, with this activity receiving retry clicks.
     */
    override fun showErrorPage() {
        ErrorPageManager.showErrorPage(binding.parentLayout, this)
    }

    override fun onRetryClick() {
        mPresenter.loadReadPage(mUrl)
    }
}
