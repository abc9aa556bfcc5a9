/*
 * Runs a lotto feed screen on top of SpecialFragment. onCreate reads a CategoryModel from the
 * fragment arguments. onCreateAdapter builds a LottoAdapter that reports row and button clicks
 * back to this fragment through LottoListener, and onCreatePresenter builds a LottoPresenter bound
 * to this fragment. Each click handler logs an analytics event labelled with the draw date, then
 * opens the draw page, search, pre-check or stats screen, or shares the draw. screenView, share
 * and the draw-click handlers force-unwrap categoryModel, so the fragment must be created with its
 * category argument.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.lottoWidget

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import java.util.Calendar
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.LottoDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.viewPresenter.horoWebviewContentPage.HoroWebviewContentActivity
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity
import m.sanook.com.viewPresenter.preCheckLottoPage.PreCheckLottoNewActivity
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialFragment

open class LottoFragment : SpecialFragment<LottoPresenter?, LottoAdapter?, LottoDataModel?>(), LottoListener {
    companion object {
        /**
         * Argument key for the category. The intents below use the same string as a literal, so a
         * change here must also be made there.
         */
        const val KEY_CATEGORIES_MODEL = "key_categories_model"
        /**
         * Extra that passes the feed path, for example "feed_lotto_page/lotto/" for catUrlTitle
         * "lotto", to LottoContentActivity.
         */
        const val KEY_FROM_PARENT = "key_from_parent"

        @JvmStatic
        fun newInstance(categoryModel: CategoryModel?): LottoFragment {
            // The category goes into the arguments bundle rather than a field, so it is still
            // there when onCreate reads it after the fragment is recreated.
            val widgetFragment = LottoFragment()
            val args = Bundle()
            args.putParcelable(KEY_CATEGORIES_MODEL, categoryModel)
            widgetFragment.arguments = args
            return widgetFragment
        }
    }

    var categoryModel: CategoryModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments. Construct it
        // through newInstance.
        categoryModel = requireArguments().getParcelable(KEY_CATEGORIES_MODEL)
    }

    /**
     * Kept as a field so that showGallerySlider can reach the same adapter instance.
     */
    var adapter: LottoAdapter? = null
    override fun onCreateAdapter(): LottoAdapter {
        adapter = LottoAdapter()
        // Makes the adapter's click callbacks arrive at the overrides below.
        adapter!!.lottoListener = this
        return adapter as LottoAdapter
    }

    override fun screenView(): String {
        // Throws if no category was supplied.
        return categoryModel!!.catUrlTitle
    }

    override fun onCreatePresenter(): LottoPresenter {
        return LottoPresenter(this)
    }

    override fun setPresenter(presenter: LottoPresenter?) {
        mPresenter = presenter
    }

    override fun showGallerySlider(contentDataModels: List<ContentDataModel>) {
        super.showGallerySlider(contentDataModels)
        // Gives the adapter the category before it receives the slider items.
        adapter!!.categoryModel = categoryModel
        adapter!!.addGallerySlider(contentDataModels)
    }
    
    /**
     * Throws on a null draw. A draw with createDate 2024-05-16 is logged with the label
     * "lotto_round_2024-05-16", as formatted by formatYYYY_MM_DD.
     */
    override fun onItemClick(dataModel: LottoDataModel?, position: Int) {
        val trackingAnalytics = TrackingAnalytics.getInstance()
        trackingAnalytics.event(
            "page_lotto", "lotto_round_click",
            "lotto_round_" + DateTimeUtils.formatYYYY_MM_DD(
                dataModel!!.createDate
            )
        )
        val intent = Intent(mActivity, LottoContentActivity::class.java)
        intent.putExtra("lottoData", dataModel)
        intent.putExtra("key_categories_model", categoryModel)
        intent.putExtra(KEY_FROM_PARENT, "feed_" + categoryModel!!.catUrlTitle + "_page/lotto/")
        mActivity.startActivity(intent)
    }



    /**
     * Same as onItemClick except for the analytics action name.
     */
    override fun onItemCurrentClick(dataModel: LottoDataModel?) {
        val trackingAnalytics = TrackingAnalytics.getInstance()
        trackingAnalytics.event(
            "page_lotto", "button_click_show_latest_result",
            "lotto_round_" + DateTimeUtils.formatYYYY_MM_DD(dataModel!!.createDate)
        )
        val intent = Intent(mActivity, LottoContentActivity::class.java)
        intent.putExtra("lottoData", dataModel)
        intent.putExtra("key_categories_model", categoryModel)
        intent.putExtra(KEY_FROM_PARENT, "feed_" + categoryModel!!.catUrlTitle + "_page/lotto/")
        mActivity.startActivity(intent)
    }

    /**
     * Logs the share event, then hands off to share, which force-unwraps the same draw.
     */
    override fun onShareClick(dataModel: LottoDataModel?) {
        val trackingAnalytics = TrackingAnalytics.getInstance()
        trackingAnalytics.event(
            "page_lotto", "button_click_share",
            "lotto_round_" + DateTimeUtils.formatYYYY_MM_DD(dataModel!!.createDate)
        )
        share(dataModel)
    }

    override fun onPreCheckLottoClick(lottoDate: String?) {
        // Uses the device's local hour, from 0 to 23. When lottoDate equals getCurrentDate,
        // pre-check opens at 13:59 but the dialog appears at 14:00. The string comparison only
        // matches if lottoDate has the same format as getCurrentDate.
        val hourNow = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
        // pre-check is closed from 14:00 on the draw day
        if (DateTimeUtils.getCurrentDate() == lottoDate && hourNow >= 14) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(
                activity, R.style.AlertDialogTheme
            )
            builder.setTitle("ฝากตรวจไม่สำเร็จ")
            builder.setMessage("ขออภัย สามารถฝากตรวจลอตเตอรี่ล่วงหน้าได้ภายในเวลา 14.00 น. ของวันที่ออกรางวัล")
            // The OK button only dismisses the dialog; nothing else runs.
            builder.setPositiveButton(R.string.ok) { dialog, which -> }
            builder.show()
        } else {
            // The event is logged only when pre-check is allowed.
            TrackingAnalytics.getInstance().event(
                "page_lotto",
                "button_click_AdvanceCheck",
                "lotto_round_$lottoDate"
            )
            val intent = Intent(context, PreCheckLottoNewActivity::class.java)
            intent.putExtra("lottoDate", lottoDate)
            startActivity(intent)
        }
    }

    override fun onLottoSearchClick(dataModel: LottoDataModel?) {
        val trackingAnalytics = TrackingAnalytics.getInstance()
        trackingAnalytics.event(
            "page_lotto_result", "button_click_search",
            "lotto_round_" + DateTimeUtils.formatYYYY_MM_DD(dataModel!!.createDate)
        )
        val intent = Intent(mActivity, LottoSearchActivity::class.java)
        intent.putExtra("lottoModel", dataModel)
        startActivity(intent)
    }

    override fun onLottoStatClick(lottoDate: String?) {
        var state = "light"
        // Appends "dark" or "light" to the url_lotto_stat string, so the web page follows the app
        // theme.
        if (UserLocal.getInstance().themeColor == UserLocal.DARK_THEME) {
            state = "dark"
        }
        val intent = Intent(ContextManager.getInstance().context, HoroWebviewContentActivity::class.java)
        intent.putExtra("webview_url", getString(R.string.url_lotto_stat) + state)

        // An empty parent path is sent to the web view screen.
        intent.putExtra("from_parent", "")
        intent.putExtra("title", "สถิติหวย")
        startActivity(intent)
    }

    /**
     * Shares the draw's title and short URL. It also passes the source "feed_<catUrlTitle>_page",
     * the category title, createDate in the pattern yyyy-MM-dd'T'HH:mm:ss, and an empty final
     * argument. It throws if either the draw or the category is null.
     */
    override fun share(dataModel: LottoDataModel?) {
        ShareCenterHelper.localShare(
            mActivity
            , dataModel!!.shareTitle,
            dataModel.urlShort,
            "feed_" + categoryModel!!.catUrlTitle + "_page",
            categoryModel!!.catUrlTitle,
            DateTimeUtils.getFullDateTime(dataModel.createDate, "yyyy-MM-dd'T'HH:mm:ss"),
            ""
        )
    }


}
