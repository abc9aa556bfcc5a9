/*
 * Shows a list of oil data items through the generic SpecialFragment, wiring in an OilPresenter
 * and an OilAdapter. Item taps open OilContentActivity, and share taps send the item's text to
 * ShareCenterHelper. The category model is set as a Parcelable argument by newInstance and read
 * back in onCreate. It is then used for the screen name, the content intent and the share labels,
 * so onCreate must run before screenView, onItemClick or share.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.oilWidget

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.OilDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.viewPresenter.oilContentPage.OilContentActivity
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialFragment
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialListener

open class OilFragment : SpecialFragment<OilPresenter, OilAdapter, OilDataModel>() {

    companion object {

        const val KEY_CATEGORIES_MODEL: String = "key_categories_model"
        const val KEY_FROM_PARENT: String = "key_from_parent"

        @JvmStatic
        fun newInstance(categoryModel: CategoryModel?): OilFragment {
            val oilFragment = OilFragment()
            val arguments = Bundle()
            // The model goes into the arguments Bundle rather than a field, so Android can restore
            // it when the fragment is recreated.
            arguments.putParcelable(KEY_CATEGORIES_MODEL, categoryModel)
            oilFragment.arguments = arguments
            return oilFragment
        }
    }

    var categoryModel: CategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the same key that newInstance wrote. Bundle.getParcelable returns null when the
        // key is absent or was stored as null.
        categoryModel = requireArguments().getParcelable(KEY_CATEGORIES_MODEL)
        TrackingAnalytics.getInstance().customScreenView("OilFragment")
    }

    override fun screenView(): String {
        return categoryModel!!.catUrlTitle
    }

    override fun onCreatePresenter(): OilPresenter {
        return OilPresenter(this)
    }

    override fun setPresenter(presenter: OilPresenter?) {
        mPresenter = presenter
    }

    override fun onCreateAdapter(): OilAdapter {
        return OilAdapter()
    }

    override fun onItemClick(dataModel: OilDataModel?, position: Int) {
        // The event label is "content_oil_" followed by the item's updateTime.
        TrackingAnalytics.getInstance().event("feed_oil", "content_click", "content_oil_" + dataModel!!.updateTime)
        val intent = Intent(mActivity, OilContentActivity::class.java)
        // The receiving activity must read the item under "oilData" and the category under
        // KEY_CATEGORIES_MODEL. The casts select the Parcelable putExtra overloads.
        intent.putExtra("oilData", dataModel as Parcelable)
        intent.putExtra(KEY_CATEGORIES_MODEL, categoryModel as Parcelable?)
        mActivity.startActivity(intent)
    }

    override fun onItemCurrentClick(dataModel: OilDataModel?) {
    }

    override fun onShareClick(dataModel: OilDataModel?) {
        // The share button goes through the same path as any other share request.
        share(dataModel)
    }

    override fun share(dataModel: OilDataModel?) {
        // Passes the title, the URL, a source label such as "feed_<catUrlTitle>_page", the
        // category title, and updateTime run through DateTimeUtils.getFullDateTime with the given
        // pattern.
        ShareCenterHelper.localShare(
            mActivity,
            dataModel!!.shareTitle,
            dataModel.shareURL,
            "feed_" + categoryModel!!.catUrlTitle + "_page",
            categoryModel!!.catUrlTitle, DateTimeUtils.getFullDateTime(
                dataModel.updateTime,
                "yyyy-MM-dd'T'HH:mm:ss"
            ), ""
        )
    }
}
