/*
 * Opens a full-screen swipe gallery for one piece of content. onCreate reads the content, the
 * content list, two positions, the origin and a category from the launching intent. It can swap
 * the gallery for a single image built from the thumbnail, then starts the MobileAds and AdColony
 * SDKs. Last, it attaches a SwipePagerFragment to R.id.container and passes every intent value
 * through newInstance, so the companion keys are what a launching screen must fill.
 */
package m.sanook.com.viewPresenter.swipeGallery

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle

import com.adcolony.sdk.AdColony
import com.google.android.gms.ads.MobileAds

import m.sanook.com.R
import m.sanook.com.activity.BaseActivity
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.GalleryContentModel
import m.sanook.com.model.ImageGalleryContentModel
import m.sanook.com.utility.ActivityUtils

class SwipeGalleryActivity : BaseActivity() {

    /**
     * Decoded from a serialized String extra and forwarded to the pager fragment without changes.
     */
    private var contentDataModelList: ArrayList<ContentDataModel>? = null
    private var mContentDataModel: ContentDataModel? = null
    private var mPosition: Int = 0
    private var mPositionInList: Int = 0
    private var mFromParent: String? = null
    private var mCategoryModel: CategoryModel? = null
    private var isGridClickNotFinish: Boolean = false

    companion object {
        const val KEY_CONTENT_DATA = "contentData"
        const val KEY_CONTENT_DATA_MODEL = "contentDataModelList"

        const val KEY_POSITION = "position"
        const val KEY_POSITION_IMAGE = "positionImage"

        const val KEY_FROM_PARENT = "fromParent"
        const val KEY_IS_GRID_CLICK_NOT_FINISH = "gridClickNotFinish"
        const val KEY_IS_THUMBNAIL = "isThumbnail"
    }

    override fun setTheme() {
        setTheme(R.style.AppTheme_BlackStatusBar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.swipe_gallery_activity)

        // Retrieve intent param
        contentDataModelList = ContentDataModel.StringToList(intent.getStringExtra(KEY_CONTENT_DATA_MODEL))
        isGridClickNotFinish = intent.getBooleanExtra(KEY_IS_GRID_CLICK_NOT_FINISH, false)
        mContentDataModel = ContentDataModel.stringToContentDataModel(intent.getStringExtra(KEY_CONTENT_DATA))
        // The image key feeds mPosition and the list key feeds mPositionInList; both default to 0
        // when absent.
        mPosition = intent.getIntExtra(KEY_POSITION_IMAGE, 0)
        mPositionInList = intent.getIntExtra(KEY_POSITION, 0)
        mFromParent = intent.getStringExtra(KEY_FROM_PARENT)
        // The category is read under a literal key, not one of the companion constants.
        mCategoryModel = intent.getParcelableExtra("key_categories")
        // Thumbnail mode drops whatever gallery the content had and uses a one-image gallery whose
        // only src is the thumbnail. It also sets the image count to 1 to match. mContentDataModel
        // must be non-null here, or the !! throws.
        if (intent.getBooleanExtra(KEY_IS_THUMBNAIL, false)) {
            mContentDataModel!!.galleryImageCount = 1
            val galleryContentModels = ArrayList<ImageGalleryContentModel>()
            val galleryContentModel = ImageGalleryContentModel()
            galleryContentModel.src = mContentDataModel!!.thumbnail
            galleryContentModels.add(galleryContentModel)

            val gallery = GalleryContentModel()
            gallery.images = galleryContentModels

            mContentDataModel!!.gallery = gallery
        }

        MobileAds.initialize(this)
        { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
            }
        }

        val packageManager = this.packageManager
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = packageManager.getPackageInfo(this.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // The version name is spliced between two string resources to build AdColony's client
        // option string.
        val appVersion = packageInfo!!.versionName

        AdColony.configure(
                this,
                resources.getString(R.string.txt_ads_colony_client_option) + appVersion + resources.getString(R.string.txt_ads_colony_client_option2),
                resources.getString(R.string.txt_ads_colony_app_id),
                resources.getString(R.string.txt_ads_colony_zone_id))

        // After recreation the fragment manager restores the existing pager fragment, so a new one
        // is added only when the container is empty; otherwise pages would stack.
        var swipeGalleryFragment = supportFragmentManager.findFragmentById(R.id.container) as SwipePagerFragment?
        if (swipeGalleryFragment == null) {
            swipeGalleryFragment = SwipePagerFragment.newInstance(mContentDataModel, mPosition, isGridClickNotFinish, mPositionInList, contentDataModelList, mFromParent, mCategoryModel)
            ActivityUtils.addFragmentToActivity(supportFragmentManager, swipeGalleryFragment, R.id.container)
        }
    }

}
