/*
 * Shows a gold feed by giving SpecialFragment a GoldPresenter and GoldAdapter and handling the
 * adapter's clicks. newInstance puts a CategoryModel in the arguments under KEY_CATEGORIES_MODEL,
 * and onCreate reads it back into categoryModel. screenView, item clicks and sharing all
 * dereference it with !!, so it must be present. An item click opens GoldContentActivity with the
 * tapped model and the same category, and a share click builds a local share from the model.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.goldWidget

import android.content.Intent
import android.os.Bundle
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.GoldDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.viewPresenter.goldContentPage.GoldContentActivity
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialFragment

open class GoldFragment : SpecialFragment<GoldPresenter?, GoldAdapter?, GoldDataModel?>() {
    var categoryModel: CategoryModel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no Bundle is attached, so create instances through
        // newInstance.
        categoryModel = requireArguments().getParcelable(GoldFragment.Companion.KEY_CATEGORIES_MODEL)
        TrackingAnalytics.Companion.getInstance()
                .customScreenView("GoldFragment")
    }

    protected override fun screenView(): String {
        return categoryModel!!.catUrlTitle
    }

    override fun onCreatePresenter(): GoldPresenter? {
        return GoldPresenter(this)
    }

    override fun setPresenter(presenter: GoldPresenter?) {
        mPresenter = presenter
    }

    override fun onCreateAdapter(): GoldAdapter? {
        val adapter: GoldAdapter = GoldAdapter()
        // Registering this fragment as listener routes adapter clicks into onItemClick and
        // onShareClick below.
        adapter.listener = this
        return adapter
    }

    override fun onItemClick(dataModel: GoldDataModel?, position: Int) {
        TrackingAnalytics.Companion.getInstance()
                .event("feed_gold", "content_click",
                        "content_gold_" + dataModel!!.updateTime)
        val intent = Intent(mActivity, GoldContentActivity::class.java)
        intent.putExtra("goldData", dataModel)
        // Passes the category on under the same key this fragment reads from its own arguments.
        intent.putExtra(GoldFragment.Companion.KEY_CATEGORIES_MODEL, categoryModel)
        mActivity.startActivity(intent)
    }

    /**
     * Taps on the current item do nothing in this feed.
     */
    override fun onItemCurrentClick(dataModel: GoldDataModel?) {}
    override fun onShareClick(dataModel: GoldDataModel?) {
        share(dataModel)
    }

    override fun share(dataModel: GoldDataModel?) {
        val title = dataModel!!.getShareTitle()
        val url = dataModel.shareURL
        // For catUrlTitle gold, the screen name becomes feed_gold_page.
        val screenName = "feed_" + categoryModel!!.catUrlTitle + "_page"
        // The update time is formatted with the pattern yyyy-MM-dd'T'HH:mm:ss before it goes to
        // the share helper.
        ShareCenterHelper.Companion.localShare(mActivity, title, url, screenName,
                categoryModel!!.catUrlTitle, DateTimeUtils.getFullDateTime(dataModel.updateTime,
                "yyyy-MM-dd'T'HH:mm:ss"), "")
    }

    companion object {
        const val KEY_FROM_PARENT = "key_from_parent"
        const val KEY_CATEGORIES_MODEL = "key_categories_model"
        @JvmStatic
        fun newInstance(categoryModel: CategoryModel?): GoldFragment {
            val fragment = GoldFragment()
            val args = Bundle()
            args.putParcelable(GoldFragment.Companion.KEY_CATEGORIES_MODEL, categoryModel)
            fragment.arguments = args
            return fragment
        }
    }
}
