/*
 * Opens a gallery on one content item. It reads the category, a serialized content list, the start
 * position, origin and page from the intent. It then reuses or adds a GridGalleryFragment for the
 * item at that position and builds a GridGalleryPresenter over the whole list. The share button is
 * routed to the fragment.
 */
package m.sanook.com.viewPresenter.gridGallery

import android.os.Bundle
import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.databinding.GridGalleryActivityBinding
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.ActivityUtils

class GridGalleryActivity : BaseActionBarActivity() {
    private var binding: GridGalleryActivityBinding? = null
    private var mContentDataModel: ArrayList<ContentDataModel>? = null
    private var gridGalleryFragment: GridGalleryFragment? = null
    private var position = 0
    private var fromParent: String? = null
    private var categoryModel: CategoryModel? = null
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.grid_gallery_activity)
        binding = GridGalleryActivityBinding.bind(findViewById(R.id.container))
        categoryModel = intent.getParcelableExtra("key_categories")
        // The list arrives as a string and is rebuilt by StringToList; a missing list or a
        // position outside it makes the newInstance call below throw.
        mContentDataModel = ContentDataModel.StringToList(intent.getStringExtra(KEY_CONTENT_DATA_MODEL))
        // position and page default to 0 when their extras are absent.
        position = intent.getIntExtra(KEY_POSITION, 0)
        fromParent = intent.getStringExtra(KEY_FROM_PARENT)
        page = intent.getIntExtra(KEY_PAGE, 0)
        this.setVisibleShare()
        gridGalleryFragment = supportFragmentManager
            .findFragmentById(R.id.container) as GridGalleryFragment?
        if (gridGalleryFragment == null) {
            // Only the selected item, not the list, is handed to the fragment; the presenter gets
            // the full list.
            gridGalleryFragment = GridGalleryFragment.newInstance(
                mContentDataModel!![position], fromParent, page, categoryModel
            )
            ActivityUtils.addFragmentToActivity(
                supportFragmentManager,
                gridGalleryFragment!!, R.id.container
            )
        }
        GridGalleryPresenter(mContentDataModel, position, gridGalleryFragment)
    }

    override fun onRightButtonClick() {
        super.onRightButtonClick()
        gridGalleryFragment!!.share()
    }

    companion object {
        const val KEY_CONTENT_DATA_MODEL = "contentDataModel"
        const val KEY_POSITION = "position"
        const val KEY_FROM_PARENT = "fromParent"
        const val KEY_PAGE = "page"
    }
}
