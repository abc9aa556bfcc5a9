/*
 * Shows a horoscope feed page: a list of horoscope content plus horoscope category tiles, loaded
 * by a presenter. The presenter calls back into the view methods here to switch between progress,
 * error and list states. Tapping a tile branches on its horoType string, either opening a web page
 * at once or showing a full-screen picker for zodiac, day, Chinese zodiac or birth date. The
 * picker's choice comes back through onSelectZodiac or onSelectBirthDate, which build a URL query
 * or open the swipe reader. The presenter is made in onCreate, and the list and adapter are wired
 * in onPageCreate before start() is called. Page resume and pause bracket the time-spent tracking.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.Date
import m.sanook.com.R
import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.NewHoroFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseSwipeFragment
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.HoroCategoryModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.horoWebviewContentPage.HoroWebviewContentActivity
import m.sanook.com.viewPresenter.newHoroContentPage.NewHoroContentActivity
import m.sanook.com.viewPresenter.newHoroContentPage.NewHoroContentFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateFullScreenDialogFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectBirthDateListener
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectDayFullScreenDialogFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectZodiacChineseFullScreenDialogFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectZodiacFullScreenDialogFragment
import m.sanook.com.viewPresenter.selectZodiacDialogPage.SelectZodiacListener

open class NewHoroFragment : BaseSwipeFragment(), SwipeRefreshLayout.OnRefreshListener, NewHoroContract.View,
    NewHoroListener, SelectZodiacListener, SelectBirthDateListener {

    /**
     * Backing field for the view binding; it is set in onCreateView, and any binding access before
     * that throws through the !! in the getter.
     */
    private var _binding: NewHoroFragmentBinding? = null
    private val binding get() = _binding!!

    var mPresenter: NewHoroContract.Presenter? = null
    /**
     * Source tag passed to each screen opened from here; for catUrlTitle "horo" it becomes
     * "feed_horo_page".
     */
    var mFromParent: String? = null
    var mCategoryModel: CategoryModel? = null
    /**
     * Time the page was last resumed; onPagePause reads it with !!, so onPageResume must have run
     * first.
     */
    private var startInPage: Date? = null
    var mAdapter: NewHoroAdapter? = null

    companion object {
        val KEY_CATEGORY_MODEL = "categoryModel"
        private val KEY_WEBVIEW_TYPE = "webview"
        private val KEY_WEBVIEW_SELECT_ZODIAC_TYPE = "webview_select_zodiac"
        private val KEY_WEBVIEW_SELECT_BIRTH_DATE_TYPE = "webview_select_birth_date"
        private val KEY_WEBVIEW_SELECT_BIRTH_DATE_NOT_YEAR_TYPE = "webview_select_birth_not_year_date"
        private val KEY_HORO_SHARE_TITLE = "horo_param_share_title"
        private val KEY_DAY_TYPE = "daily"
        private val KEY_7DAYS = "7days"
        private val KEY_WEEKLY = "weekly"
        private val KEY_MONTHLY = "monthly"
        private val KEY_CHINESE = "chinese"
        private val KEY_MONTHLY_LOVE = "monthlylove"
        private val KEY_CAREER = "career"
        private val TAG_BR = "<br/>"
        private val REPLACE_BR = ""

        /**
         * Stores the category under KEY_CATEGORY_MODEL, which onCreate reads back through
         * requireArguments, so fragments built without this will throw there.
         */
        fun newInstance(categoryModel: CategoryModel): NewHoroFragment {
            val newHoroFragment = NewHoroFragment()
            val bundle = Bundle()
            bundle.putParcelable(KEY_CATEGORY_MODEL, categoryModel)
            newHoroFragment.arguments = bundle
            return newHoroFragment
        }
    }

    override fun setPresenter(presenter: NewHoroContract.Presenter) {
        mPresenter = presenter
    }

    /**
     * Screen name that analytics prefixes with "feed_"; throws if the category or its catUrlTitle
     * is null.
     */
    open fun screenView(): String {
        return mCategoryModel?.catUrlTitle!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = NewHoroFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCategoryModel = requireArguments().getParcelable(KEY_CATEGORY_MODEL)
        mFromParent = "feed_" + mCategoryModel?.catUrlTitle + "_page"
        // The presenter is created here, before onPageCreate calls start() on it.
        mPresenter = NewHoroPresenter(this, mCategoryModel)
    }

    override fun onPageCreate() {
        super.onPageCreate()
        TrackingAnalytics.getInstance().screenView("feed_" + screenView(), "FeedTab")
        TrackingAnalytics.getInstance().customScreenView("feed_" + screenView(), "NewHoroFragment")

        binding.recyclerView.setLayoutManager(
            LinearLayoutManager(
                context
            )
        )
        // The adapter gets the horoscope category tiles from local user storage; the feed items
        // arrive later through showHoro.
        mAdapter = NewHoroAdapter(UserLocal.getInstance().getHoroscopeCategoryModel())
        mAdapter!!.listener = this

        binding.recyclerView.setAdapter(mAdapter)

        binding.swipeRefreshLayout.setOnRefreshListener(this)
        // Started only after the adapter and refresh listener are set, so results delivered to
        // showHoro have an adapter to fill.
        mPresenter!!.start()
    }

    override fun showProgressbar() {
        binding.progressBar.setVisibility(View.VISIBLE)
    }

    override fun showErrorPage() {
        // Retrying from the error page reloads through the presenter rather than calling start()
        // again.
        ErrorPageManager.showErrorPage(
            binding.parentLayout as ViewGroup
        ) { mPresenter!!.loadData() }
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage(
            binding.parentLayout as ViewGroup
        ) { mPresenter!!.loadData() }
    }

    override fun setSmoothScrollToPosition() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Stops the swipe spinner, swaps the adapter's data for the new list and makes the list
     * visible again after hideHoro.
     */
    override fun showHoro(horoList: List<ContentDataModel>?) {
        hideRefreshing()
        mAdapter!!.replaceData(horoList)
        binding.recyclerView.setVisibility(View.VISIBLE)
    }

    override fun hideProgressbar() {
        binding.progressBar.setVisibility(View.GONE)
    }

    override fun hideHoro() {
        binding.recyclerView.setVisibility(View.GONE)
    }

    override fun onContentClick(listDataModel: List<ContentDataModel>?, position: Int) {
        startSwipeReadPageActivity(position, listDataModel)
    }

    override fun onReadmoreClick() {
        startNewContentActivity(mFromParent!!, mCategoryModel!!)
    }

    override fun onHoroClick(
        horoView: View,
        horoCategoryModel: HoroCategoryModel?
    ) {
        // Screen position of the tapped tile; the pickers get its centre, for example location
        // (100, 400) with size 200 by 80 gives (200, 440).
        val location = IntArray(2)
        horoView.getLocationOnScreen(location)
        // Only the plain web type opens a page at once, with catUrl unchanged; every other listed
        // type opens a picker, and an unmatched or null type does nothing.
        if (horoCategoryModel?.horoType == KEY_WEBVIEW_TYPE) {
            startHoroscopeWebViewPageActivity(horoCategoryModel, horoCategoryModel.catUrl!!)
        } else if (horoCategoryModel?.horoType == KEY_WEBVIEW_SELECT_BIRTH_DATE_TYPE) {
            // Prefilled with the birth date last saved in UserLocal; both birth-date types open
            // this same dialog and differ only in the query built in onSelectBirthDate.
            SelectBirthDateFullScreenDialogFragment.newInstance(
                UserLocal.getInstance().getBirthDateDay(),
                UserLocal.getInstance().getBirthDateMonth(), UserLocal.getInstance().getBirthDateYear(),
                horoCategoryModel
            ).show(
                childFragmentManager,
                SelectBirthDateFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_WEBVIEW_SELECT_BIRTH_DATE_NOT_YEAR_TYPE) {
            SelectBirthDateFullScreenDialogFragment.newInstance(
                UserLocal.getInstance().getBirthDateDay(),
                UserLocal.getInstance().getBirthDateMonth(), UserLocal.getInstance().getBirthDateYear(),
                horoCategoryModel
            ).show(
                childFragmentManager,
                SelectBirthDateFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_MONTHLY_LOVE) {
            // Monthly love, select-zodiac, weekly, monthly, 7days and career all use this zodiac
            // picker; the daily and Chinese types use their own pickers below.
            SelectZodiacFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectZodiacFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_WEBVIEW_SELECT_ZODIAC_TYPE) {
            SelectZodiacFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectZodiacFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_DAY_TYPE) {
            SelectDayFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectDayFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_WEEKLY) {
            SelectZodiacFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectZodiacFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_MONTHLY) {
            SelectZodiacFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectZodiacFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_7DAYS) {
            SelectZodiacFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectZodiacFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_CHINESE) {
            SelectZodiacChineseFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectZodiacChineseFullScreenDialogFragment::class.toString()
            )
        } else if (horoCategoryModel?.horoType == KEY_CAREER) {
            SelectZodiacFullScreenDialogFragment.newInstance(
                location[0] + horoView.width / 2,
                location[1] + horoView.height / 2, horoCategoryModel
            ).show(
                childFragmentManager,
                SelectZodiacFullScreenDialogFragment::class.toString()
            )
        }
    }

    override fun onDismiss() {
    }

    override fun onSelectZodiac(zodiac: Int, horoCategoryModel: HoroCategoryModel?) {
        if (horoCategoryModel?.horoType == KEY_WEBVIEW_SELECT_ZODIAC_TYPE) {
            // zodiac indexes R.array.zodiacParam, so it must lie inside that array; index 0
            // appends the array's first entry after "&horo_param_zodiac=".
            val zodiacQuery = "&horo_param_zodiac=" + getZodiacParameter(zodiac)
            startHoroscopeWebViewPageActivity(horoCategoryModel, horoCategoryModel.catUrl + zodiacQuery)
        } else {
            // Every other type goes to the swipe reader, passing the horoType and using the zodiac
            // index as the start position.
            startSwipeReadPageActivity(horoCategoryModel?.horoType, zodiac)
        }
    }

    override fun onSelectBirthDate(
        day: String,
        month: String,
        year: String,
        horoCategoryModel: HoroCategoryModel?
    ) {
        // The chosen date is saved before the page opens, so the birth-date picker is prefilled
        // with it next time.
        UserLocal.getInstance().setBirthDateDay(day)
        UserLocal.getInstance().setBirthDateMonth(month)
        UserLocal.getInstance().setBirthDateYear(year)

        if (horoCategoryModel?.horoType == KEY_WEBVIEW_SELECT_BIRTH_DATE_NOT_YEAR_TYPE) {
            // Without year the value is month then day: month "11" and day "05" give
            // "&horo_param_birthdate=1105".
            val birthDateQuery = "&horo_param_birthdate=" + month + day
            startHoroscopeWebViewPageActivity(horoCategoryModel, horoCategoryModel.catUrl + birthDateQuery)
        } else if (horoCategoryModel?.horoType == KEY_WEBVIEW_SELECT_BIRTH_DATE_TYPE) {
            // With year the order is day, month, year: day "05", month "11" and year "1990" give
            // "05111990".
            val birthDateQuery = "&horo_param_birthdate=" + day + month + year
            startHoroscopeWebViewPageActivity(horoCategoryModel, horoCategoryModel.catUrl + birthDateQuery)
        }
    }

    private fun getZodiacParameter(zodiac: Int): String {
        val zodiacParams = resources.getStringArray(R.array.zodiacParam)
        return zodiacParams[zodiac]
    }

    /**
     * Opens the horoscope web page for catUrl, which may already carry an appended zodiac or
     * birth-date query.
     */
    private fun startHoroscopeWebViewPageActivity(
        horoCategoryModel: HoroCategoryModel?,
        catUrl: String
    ) {
        val intent = Intent(context, HoroWebviewContentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("webview_url", catUrl)
        intent.putExtra("from_parent", mFromParent)
        // The title is the display name with every "<br/>" removed.
        intent.putExtra(
            "title",
            horoCategoryModel?.catNameDisplay?.replace(TAG_BR, REPLACE_BR)
        )
        intent.putExtra(
            "catUrl",
            horoCategoryModel?.catUrlTitle
        )

        // The share title is taken from the URL's horo_param_share_title query value and passed
        // only when that key is present.
        val horoParam = StringUtils.splitQuery(catUrl)
        if (horoParam[KEY_HORO_SHARE_TITLE] != null) {
            intent.putExtra("shareTitle", horoParam[KEY_HORO_SHARE_TITLE])
        }

        startActivity(intent)
    }

    /**
     * Opens the reader for one horoscope type at the zodiac position; notLoadmore true and page 0
     * are set here but not in the feed-item overload below.
     */
    private fun startSwipeReadPageActivity(
        horoType: String?,
        positionZodiac: Int
    ) {
        val intent = Intent(ContextManager.getInstance().context, SwipeReadPageActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("position", positionZodiac)
        intent.putExtra("key_categories", mCategoryModel)
        intent.putExtra("fromParent", mFromParent)
        intent.putExtra("horoType", horoType)
        intent.putExtra("notLoadmore", true)
        intent.putExtra("page", 0)
        startActivity(intent)
    }

    override fun startNewContentActivity(fromParent: String, categoryModel: CategoryModel) {
        NewHoroContentActivity.startActivity(requireContext(), categoryModel, fromParent)
    }

    /**
     * Opens the reader on a tapped feed item, passing the whole list serialized to a string, along
     * with the category and source tag.
     */
    override fun startSwipeReadPageActivity(
        position: Int,
        contentDataModels: List<ContentDataModel>?
    ) {
        val intent = Intent(ContextManager.getInstance().context, SwipeReadPageActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("position", position)
        intent.putExtra("listDataModel", ContentDataModel.ListToString(contentDataModels))
        intent.putExtra("key_categories", mCategoryModel)
        intent.putExtra(NewHoroContentFragment.KEY_FROM_PARENT, mFromParent)
        startActivity(intent)
    }

    /**
     * Pull-to-refresh reloads through the presenter; showHoro clears the spinner through
     * hideRefreshing.
     */
    override fun onRefresh() {
        mPresenter!!.loadData()
    }

    override fun hideRefreshing() {
        binding.swipeRefreshLayout.setRefreshing(false)
    }

    /**
     * Reports time spent on the page, measured from the start time set in onPageResume.
     */
    override fun onPagePause() {
        super.onPagePause()
        TrackingAnalytics.getInstance().timeSpentEnd(
            "feed_" + screenView(),
            startInPage!!,
            "FeedTab"
        )
    }

    override fun onPageResume() {
        super.onPageResume()
        startInPage = Date()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any load still running in the presenter when the fragment is destroyed.
        mPresenter?.cancelLoad()
    }
}
