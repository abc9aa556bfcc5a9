/*
 * Shows the home feed as swipeable category pages with a matching tab strip, plus a campaign icon
 * in the app bar and a floating campaign overlay on the "recommend" page. onTabCreate connects the
 * adapter and listeners and subscribes to stored category changes. Each change rebuilds the shared
 * mPageList in setupTabLayout and refreshes the adapter and the custom tab views. Page changes go
 * through manageFragmentLifeCycle, which tells IPager pages when they are selected or deselected
 * and shows or hides the overlay. MenuPagerAdapter tracks live page fragments and, when the
 * current page is "recommend", requests the overlay campaign; onCreateView must run before
 * onTabCreate because the binding only exists after it.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

import android.app.ProgressDialog
import android.content.ComponentName
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.media.MusicService
import com.google.android.material.tabs.TabLayout
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.R
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.API
import m.sanook.com.api.request.CampaignAppbarRequest
import m.sanook.com.api.request.CampaignOverlayRequest
import m.sanook.com.databinding.HomePageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.fragment.baseFragment.BaseSwipeFragment
import m.sanook.com.fragment.baseFragment.IPager
import m.sanook.com.fragment.baseFragment.PageFragment
import m.sanook.com.fragment.baseFragment.Pager
import m.sanook.com.helper.barcodereader.BarcodeCaptureActivity
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.APICampaignOverlayResponse
import m.sanook.com.model.CategoryCampaignModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.tab.TabChildFragment
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.utility.ViewUtils
import m.sanook.com.view.TabItemView
import m.sanook.com.viewPresenter.bottomTabPage.Tab
import m.sanook.com.viewPresenter.horoWebviewContentPage.HoroWebviewContentActivity
import m.sanook.com.viewPresenter.interestPage.InterestPageActivity
import m.sanook.com.viewPresenter.newCustomCategoryPage.NewCustomCategoryActivity
import m.sanook.com.viewPresenter.scanQRCodePage.IntentIntegrator
import m.sanook.com.viewPresenter.scanQRCodePage.IntentResult
import m.sanook.com.viewPresenter.searchPage.SearchContentActivity
import m.sanook.com.viewPresenter.settingPage.SettingPageActivity
import m.sanook.com.viewPresenter.widget.recommendWidget.RecommendFragment
import retrofit2.Call

/**
 * Hosts the category pager for the home bottom tab and answers page, tab and home-tab callbacks.
 * It also serves as the PageFragmentController that pages ask whether they are showing.
 */
class HomePageFragment : TabChildFragment<Tab, BaseFragment>(), TabLayout.OnTabSelectedListener,
    PageFragment.PageFragmentController, ViewPager.OnPageChangeListener, HomePageListener {

    companion object {
        private const val TAG = "HomePageFrg"
    }

    private var _binding: HomePageFragmentBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView has set _binding, so every use
     * must come after view creation.
     */
    internal val binding get() = _binding!!

    /**
     * Created in onTabCreate, so calls through it use ?. to cover the time before that.
     */
    private var mAdapter: MenuPagerAdapter? = null
    /**
     * Holds the overlay campaign request started by instantiateItem for the current "recommend"
     * page. Each new request replaces the last one, and onDestroy cancels it.
     */
    private var mCall: Call<*>? = null
    /**
     * Holds the app bar campaign request from loadCampaignAppbar so onDestroy can cancel it.
     */
    private var mCallCampaign: Call<*>? = null
    /**
     * Title and URL come from the latest overlay response and are read when the overlay is tapped,
     * so a tap always uses the newest values.
     */
    internal var mCampaignOverlayTitle: String? = null
    internal var mCampaignOverlayUrl: String? = null
    /**
     * The page currently treated as visible, compared by identity in isPageShowing and
     * manageFragmentLifeCycle. It is set there, in instantiateItem and in restoreState.
     */
    private var mCurrentFragment: BaseSwipeFragment? = null
    /**
     * Stays -1 until a page becomes current. restoreState looks this key up in the fragment map,
     * and SparseArray returns null for a missing key.
     */
    internal var mPagePosition: Int = -1
    /**
     * The one list behind both the tabs and the adapter. The adapter reads it by position, so it
     * must be fully rebuilt before notifyDataSetChanged runs.
     */
    private val mPageList = ArrayList<Pager>()
    /**
     * Holds the category subscription so onDestroy can end it.
     */
    private val mDisposable = CompositeDisposable()
    /**
     * True only until the first setupTabLayout. That first call selects index 0, and later calls
     * ask Pager.getSelectPosition.
     */
    private var isFirstLoad = true
    override fun getTab(): Tab = Tab.HOME_TAB
    /**
     * Starts as true so the overlay stays hidden until a response says otherwise. The checks
     * compare against false, so null also counts as hidden.
     */
    internal var mCampaignOverlayHidden: Boolean? = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment host attaches the
        // returned root itself.
        _binding = HomePageFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onTabCreate() {
        super.onTabCreate()
        // Uses childFragmentManager so the page fragments are nested under this fragment and share
        // its lifecycle.
        mAdapter = MenuPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = mAdapter
        binding.viewPager.addOnPageChangeListener(this)

        // setupWithViewPager makes one tab per adapter page and remakes them when the adapter
        // changes. Custom tab views are therefore added afterwards, in setupTabLayout.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.addOnTabSelectedListener(this)

        // Changes to either the selected or the main categories start a rebuild. Each emission
        // ignores the emitted item and rereads both values from UserLocal.
        val observable: Observable<*> = UserLocal.getInstance().subscribeSelectedCategory()
            .mergeWith(UserLocal.getInstance().subscribeMainCategory())
        mDisposable.add(
            observable.subscribe {
                // The indeterminate dialog covers the whole rebuild and is dismissed at the end of
                // this block.
                val dialog = ProgressDialog.show(activity, "", "", true)
                // Main categories go first, then selected ones. Each group drops entries removed
                // by removeCategoryNotDisplayInApp and entries titled "lotto". The order matters
                // because getSelectedCategory keeps "recommend" only when it sits at index 0.
                val categories = ArrayList<CategoryModel>()
                if (!StringUtils.isEmpty(UserLocal.getInstance().mainCategory)) {
                    categories.addAll(
                        StreamSupport.stream(
                            CategoryModel.removeCategoryNotDisplayInApp(
                                CategoryModel.createCategory(UserLocal.getInstance().mainCategory)
                            )
                        )
                            .filter { it.catUrlTitle != "lotto" }
                            .collect(Collectors.toList()))
                }
                if (!StringUtils.isEmpty(UserLocal.getInstance().selectedCategory)) {
                    categories.addAll(
                        StreamSupport.stream(
                            CategoryModel.removeCategoryNotDisplayInApp(
                                CategoryModel.createCategory(UserLocal.getInstance().selectedCategory)
                            )
                        )
                            .filter { it.catUrlTitle != "lotto" }
                            .collect(Collectors.toList()))
                }
                // When the stored full category list parses, it serves as the reference that
                // limits which categories get tabs. Otherwise the unfiltered list is used as is.
                val getAllCategory = CategoryModel.createCategory(UserLocal.getInstance().allCategory)
                if (getAllCategory != null) {
                    val categoryModels: ArrayList<CategoryModel> =
                        getSelectedCategory(categories, getAllCategory)
                    // The interest prompt shows when at most one category is selected. For
                    // example, if only "recommend" has isSelected set, the count is 1 and the
                    // prompt is visible with its click listener.
                    if (StreamSupport.stream(categoryModels).filter { it.isSelected }
                            .collect(
                                Collectors.toList()
                            ).size <= 1
                    ) {
                        binding.interestTextView.visibility = View.VISIBLE
                        binding.interestTextView.setOnClickListener {
                            TrackingAnalytics.getInstance()
                                .event("feed_tab_bar", "button_click_interest_selection", "")
                            startActivity(Intent(context, InterestPageActivity::class.java))
                        }
                    } else {
                        binding.interestTextView.visibility = View.GONE
                    }
                    setupTabLayout(categoryModels)
                } else {
                    // Applies the same one-or-fewer rule as above, here to the list that was not
                    // checked against the reference.
                    if (StreamSupport.stream(categories).filter { it.isSelected }
                            .collect(Collectors.toList()).size <= 1
                    ) {
                        binding.interestTextView.visibility = View.VISIBLE
                        binding.interestTextView.setOnClickListener {
                            TrackingAnalytics.getInstance()
                                .event("feed_tab_bar", "button_click_interest_selection", "")
                            startActivity(Intent(context, InterestPageActivity::class.java))
                        }
                    } else {
                        binding.interestTextView.visibility = View.GONE
                    }
                    setupTabLayout(categories)
                }
                dialog.dismiss()
            })

        // The scan result comes back through onActivityResult under IntentIntegrator.REQUEST_CODE.
        binding.appbarLayout.cameraImageView.setOnClickListener {
            startActivityForResult(
                Intent(
                    context,
                    BarcodeCaptureActivity::class.java
                ), IntentIntegrator.REQUEST_CODE
            )
        }

        binding.customCategoryImageView.setOnClickListener {
            startActivity(
                Intent(
                    context,
                    NewCustomCategoryActivity::class.java
                )
            )
        }

        binding.appbarLayout.searchImageView.setOnClickListener {
            startActivity(Intent(context, SearchContentActivity::class.java))
            // Replaces the default activity transition with a fade for the search and settings
            // screens.
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
        binding.appbarLayout.settingTopImageView.setOnClickListener {
            startActivity(Intent(context, SettingPageActivity::class.java))
            requireActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
                // Runs once per onTabCreate and does not depend on the category subscription.
                loadCampaignAppbar()
    }

    /**
     * Keeps the first element only if it is "recommend". It then adds each other selected category
     * whose title appears in referenceList with catInAppDisplay "Yes". For example, selected
     * [recommend, news, sport] with reference news=Yes and sport=No gives [recommend, news]. A
     * "recommend" entry not at index 0 is dropped. A title that matches twice in the reference is
     * added twice.
     */
    private fun getSelectedCategory(
        selectedCategory: ArrayList<CategoryModel>,
        referenceList: List<CategoryModel>
    ): ArrayList<CategoryModel> {
        val categories = ArrayList<CategoryModel>()
        if (selectedCategory.size > 0 && selectedCategory[0].catUrlTitle == "recommend") {
            categories.add(selectedCategory[0])
        }
        for (selected in selectedCategory) {
            for (category in referenceList) {
                if (category.catUrlTitle == selected.catUrlTitle && category.catInAppDisplay == "Yes" && selected.catUrlTitle != "recommend") {
                    categories.add(selected)
                }
            }
        }
        return categories
    }

    /**
     * On an OK response that is not hidden, this loads the Lottie icon from icon_url and makes it
     * open the campaign web page. A hidden or non-OK response, or a failure, leaves the icon
     * untouched.
     */
    private fun loadCampaignAppbar() {
        mCallCampaign = CampaignAppbarRequest.request(object : CampaignAppbarRequest.Listener {
            override fun onSuccess(statusCode: Int, response: APICampaignOverlayResponse?) {
                if (statusCode == API.CODE_OK) {
                    if (!response!!.hidden_campaign) {
                        binding.appbarLayout.campaignLottieAnimationView.setAnimationFromUrl(response.icon_url )
                        binding.appbarLayout.campaignLottieAnimationView.setOnClickListener {
                            try {
                                // The token is built on each tap as the Base64 of the device
                                // UUID's UTF-8 bytes. It is appended directly to h5Url to form the
                                // page URL.
                                val token = Base64.encodeToString(
                                    DeviceUtils.getUuid()
                                        .toByteArray(charset("UTF-8")), Base64.DEFAULT
                                )
                                val tempUrl = response.h5Url + token

                                val intent = Intent(
                                    ContextManager.getInstance().context,
                                    HoroWebviewContentActivity::class.java
                                )
                                intent.putExtra(
                                    "webview_url",
                                    tempUrl
                                )
                                intent.putExtra(
                                    "title",
                                    response.title
                                )
                                // Qualified with this@HomePageFragment because the code runs
                                // inside the anonymous listener and the click lambda.
                                this@HomePageFragment.startActivity(intent)
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }

            override fun onFailure() = Unit
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A non-null result means the scanner handled this result. Anything else is passed to
        // super so other request codes still reach their handlers.
        val scanningResult: IntentResult? =
            IntentIntegrator.parseActivityResult(requestCode, resultCode, data)

        if (scanningResult != null) {
            if (scanningResult.contents != null) {
                // The scanned text is opened directly as a URL in WebViewContentActivity with an
                // empty from_parent. Null contents do nothing.
                val scanContent = scanningResult.contents
                scanContent?.let {
                    Log.d(TAG, "String web view: $it")
                    val intent = Intent(
                        ContextManager.getInstance().context,
                        WebViewContentActivity::class.java
                    )
                    intent.putExtra("webview_url", scanContent)
                    intent.putExtra("from_parent", "")
                    startActivity(intent)
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun setupTabLayout(categoryModels: List<CategoryModel>) {
        // The category edit button only shows when there is at least one category to edit.
        if (categoryModels.isEmpty()) {
            binding.customCategoryImageView.visibility = View.GONE
        } else {
            binding.customCategoryImageView.visibility = View.VISIBLE
        }
        mPageList.clear()
        // An active campaign gets its own page at index 0, which shifts every category page one
        // position to the right. The stored campaign string is parsed a second time to build the
        // pager.
        if (UserLocal.getInstance().campaignCategory != null && UserLocal.getInstance().campaignCategory.isNotEmpty()) {
            val campaignModel =
                CategoryCampaignModel.createCategory(UserLocal.getInstance().campaignCategory)
            if (campaignModel.isActive()) {
                mPageList.add(
                    Pager.createPager(
                        CategoryCampaignModel.createCategory(UserLocal.getInstance().campaignCategory))
                )
            }
        }

        mPageList.addAll(Pager.createPager(categoryModels))

        // getItemPosition returns POSITION_NONE, so this notify makes the pager drop and rebuild
        // every page from the new mPageList.
        mAdapter?.notifyDataSetChanged()

        val selectIndex: Int
        if (isFirstLoad) {
            selectIndex = 0
            isFirstLoad = false
            // The first build records the recommend type as the stored selection. Later builds
            // derive their index from the stored pages through Pager.getSelectPosition.
            UserLocal.getInstance().selectCategory = Pager.TYPE_RECOMMEND
        } else {
            selectIndex = Pager.getSelectPosition(mPageList)
        }

        for (i in 0 until mPageList.size) {
            val tabItemView = TabItemView(
                ContextManager.getInstance().context,
                mPageList[i].categoryModel
            )
            tabItemView.setTitle(mPageList[i].categoryModel.catNameDisplay)
            // The !! relies on setupWithViewPager having already created one tab per page when
            // notifyDataSetChanged ran above.
            binding.tabLayout.getTabAt(i)!!.customView = tabItemView

            (binding.tabLayout.getTabAt(i)!!.customView!!.parent as ViewGroup).setOnClickListener {
                val catUrlTitle: String? = if (mPageList[i].categoryModel.catUrlTitle == "music") {
                    "joox"
                } else {
                    mPageList[i].categoryModel.catUrlTitle
                }

                if (mPageList[i].categoryModel.isSpecialPage) {
                    TrackingAnalytics.getInstance().event(
                        "page_tab_bar",
                        "tab_click",
                        "page_$catUrlTitle",
                        i
                    )
                } else if (mPageList[i].categoryModel.function == Pager.TYPE_WEB_VIEW_CAMPAIGN) {
                    mPageList[i].categoryModel.catUrlTitle?.let { campaignTitle ->
                        TrackingAnalytics.getInstance().event(
                            "feed_tab_bar",
                            "feed_campaign",
                            campaignTitle,
                            i
                        )
                    }
                } else {
                    TrackingAnalytics.getInstance().event(
                        "page_tab_bar",
                        "tab_click",
                        "tab_$catUrlTitle",
                        i
                    )
                }
            }
        }

        // Child 0 of the TabLayout is its internal strip of tab views. Clearing the minimum width
        // and setting 25 px of side padding lets each tab size to its title.
        for (j in 0 until binding.tabLayout.tabCount) {
            val child: View = (binding.tabLayout.getChildAt(0) as ViewGroup).getChildAt(j)
            child.setMinimumWidth(0)
            child.setPadding(25, 0, 25, 0)
        }
        binding.viewPager.currentItem = selectIndex
        // Setting the limit to the page count keeps every page instantiated, so the fragment map
        // can hold all of them at once.
        binding.viewPager.offscreenPageLimit = mPageList.size
        // Resets the tab strip's horizontal scroll to the start after the rebuild.
        binding.tabLayout.scrollTo(0, 0)
    }

    /**
     * Called on each page selection. getFragment also stores the page's title as the selected
     * category in UserLocal as a side effect.
     */
    private fun manageFragmentLifeCycle() {
        val currentItem = binding.viewPager.currentItem
        val fragment = mAdapter?.getFragment(currentItem)

        // Lifecycle calls fire only when the page object actually changes. The old page is
        // deselected before the new one is selected.
        if (mCurrentFragment !== fragment) {
            if (mCurrentFragment is IPager) {
                (mCurrentFragment as IPager).onPageDeselected()
            }
            if (fragment is IPager) {
                (fragment as IPager).onPageSelected()
            }
            mCurrentFragment = fragment
            mPagePosition = currentItem
        }

        // The overlay is visible only on the "recommend" page and only when the last response set
        // hidden to exactly false.
        if (mPageList[currentItem].categoryModel.catUrlTitle == "recommend") {
            if (mCampaignOverlayHidden == false) {
                binding.campaignOverlayLayout.visibility = View.VISIBLE
            } else {
                binding.campaignOverlayLayout.visibility = View.GONE
            }
        } else {
            binding.campaignOverlayLayout.visibility = View.GONE
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // Reselecting the current tab asks the visible page to scroll smoothly, through
        // setSmoothScrollToPosition.
        mCurrentFragment?.setSmoothScrollToPosition()
    }

    override fun onTabResume() {
        super.onTabResume()
        // Resuming and pausing this bottom tab are forwarded to the visible page, so its state
        // follows the tab's visibility.
        mCurrentFragment?.onPageSelected()
    }

    override fun onTabPause() {
        super.onTabPause()
        mCurrentFragment?.onPageDeselected()
    }

    override fun onEditCategoryTabClick(position: Int) {
        // Moves to the page one after the given position, for example position 2 goes to page 3,
        // with animation.
        binding.viewPager.setCurrentItem(position + 1, true)
        binding.customCategoryImageView.isSelected = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the category subscription and cancels any request that was started, so their
        // callbacks stop reaching this fragment.
        mDisposable.dispose()
        if (mCall != null) {
            mCall!!.cancel()
        }
        if (mCallCampaign != null) {
            mCallCampaign!!.cancel()
        }
    }

    override fun isPageShowing(pager: IPager): Boolean {
        // Uses an identity check: a page counts as showing only if it is the exact fragment
        // instance recorded as current.
        return (mCurrentFragment === pager)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        manageFragmentLifeCycle()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onHomeTabReSelected() {
        selectRecommendFragment()
    }

    override fun onHomeBackPressed() {
        // Back on the recommend page closes the activity. From any other page it first returns to
        // recommend, so a second back press exits.
        if (mCurrentFragment is RecommendFragment) {
            activity?.finish()
        } else {
            selectRecommendFragment()
        }
    }

    /**
     * Animates to the first page titled "recommend". Any exception during the search is printed,
     * and the current page stays as it was.
     */
    private fun selectRecommendFragment() {
        try {
            for (i in 0..mPageList.size) {
                if (mPageList[i].categoryModel.catUrlTitle == "recommend") {
                    binding.viewPager.setCurrentItem(i, true)
                    return
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * An inner class so it can read the fragment's mPageList and binding and write the fragment's
     * current-page fields.
     */
    inner class MenuPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        /**
         * Maps each position to its live page fragment. It is filled in instantiateItem, cleared
         * in destroyItem, rebuilt in restoreState and read by getFragment.
         */
        private val mFragmentMap = SparseArray<BaseSwipeFragment>()
        override fun getItem(position: Int): Fragment {
            // FragmentStatePagerAdapter calls this only when it has no fragment for the position,
            // so it returns the instance held in the matching Pager.
            return mPageList[position].fragment
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mPageList[position].categoryModel.catNameDisplay
        }

        override fun getCount(): Int {
            return mPageList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Fragment {
            // Every instantiated page is recorded. The current-page setup below runs only for the
            // position the pager is showing.
            val fragment = super.instantiateItem(container, position) as BaseSwipeFragment
            mFragmentMap.put(position, fragment)
            if (binding.viewPager.currentItem == position) {
                mCurrentFragment = fragment
                mPagePosition = position

                if (mPageList[position].categoryModel.catUrlTitle == "recommend") {
                    // The overlay is requested for today's date every time the "recommend" page is
                    // instantiated as the current page. On any other current page the overlay is
                    // hidden.
                    mCall = CampaignOverlayRequest.request(
                        DateTimeUtils.getCurrentDate(),
                        object : CampaignOverlayRequest.Listener {
                            override fun onSuccess(
                                statusCode: Int,
                                response: APICampaignOverlayResponse?
                            ) {
                                if (statusCode == API.CODE_OK) {
                                    try {
                                        // The response gives the icon size in dp, and toPx turns
                                        // it into pixels. For example, 50 dp at density 2.0
                                        // becomes 100 px.
                                        if (binding.campaignOverlayImageView.layoutParams != null) binding.campaignOverlayImageView.layoutParams.width =
                                            toPx(
                                                response!!.icon_width
                                            )

                                        if (binding.campaignOverlayImageView.layoutParams != null) binding.campaignOverlayImageView.layoutParams.height =
                                            toPx(
                                                response!!.icon_height
                                            )


                                        mCampaignOverlayUrl = response?.h5Url
                                        mCampaignOverlayTitle = response?.title

                                        // These stored values are read again by the click listener
                                        // below and by manageFragmentLifeCycle when the user later
                                        // switches pages.
                                        mCampaignOverlayHidden = response?.hidden_campaign

                                        binding.campaignOverlayImageView.setOnClickListener {
                                            val intent = Intent(
                                                ContextManager.getInstance()
                                                    .context,
                                                HoroWebviewContentActivity::class.java
                                            )
                                            intent.putExtra(
                                                "webview_url",
                                                mCampaignOverlayUrl
                                            )
                                            intent.putExtra(
                                                "from_parent",
                                                ""
                                            )
                                            intent.putExtra(
                                                "title",
                                                mCampaignOverlayTitle
                                            )
                                            startActivity(intent)
                                        }

                                        ImageLoaderManager.getInstance().load(response?.icon_url ,binding.campaignOverlayImageView)

                                        if (mCampaignOverlayHidden == false) {
                                            binding.campaignOverlayLayout.visibility = View.VISIBLE
                                        } else {
                                            binding.campaignOverlayLayout.visibility = View.GONE
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                } else {
                                    binding.campaignOverlayLayout.visibility = View.GONE
                                }

                                // The callback can arrive after the view is gone. This check runs
                                // before requireContext and viewLifecycleOwner are used.
                                if (view == null) return
                                // Tied to the view lifecycle, so the observer ends with the view.
                                // The overlay's bottom margin is 0 when the bottom bar is hidden
                                // and 60 dp otherwise, which keeps the overlay above the bar.
                                MusicServiceConnection.getInstance(
                                    requireContext(),
                                    ComponentName(
                                        requireContext(),
                                        MusicService::class.java
                                    )
                                ).isHideBottomBar.observe(
                                    viewLifecycleOwner,
                                    { hideBottomBar ->
                                        if (binding.campaignOverlayImageView.layoutParams is FrameLayout.LayoutParams) {
                                            val params =
                                                binding.campaignOverlayImageView.layoutParams as FrameLayout.LayoutParams
                                            params.bottomMargin = if (hideBottomBar == true) {
                                                0
                                            } else {
                                                ViewUtils.dpToPx(60, requireContext())
                                            }
                                            binding.campaignOverlayImageView.layoutParams = params
                                        }
                                    }
                                )
                            }

                            // Uses the system display density and truncates the result. For
                            // example, 25 dp at density 2.75 gives 68.75, which becomes 68 px.
                            fun toPx(dimensionDp: Int): Int {
                                val density = Resources.getSystem().displayMetrics.density
                                return (dimensionDp * density).toInt()
                            }

                            override fun onFailure() = Unit
                        })
                } else {
                    binding.campaignOverlayLayout.visibility = View.GONE
                }

            }

            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Keeps the map limited to fragments the adapter still holds.
            mFragmentMap.remove(position)
            super.destroyItem(container, position, `object`)
        }

        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
            super.restoreState(state, loader)

            // After a state restore, rebuild the fragment map from the adapter's own fragment list.
            if (state != null) {
                var fragments : List<BaseSwipeFragment>? = null;

                // Use reflect to read FragmentStatePagerAdapter.mFragments.
                try {
                    val field : Field = FragmentStatePagerAdapter::class.java.getDeclaredField("mFragments");
                    field.setAccessible(true);
                    // The cast is unchecked. List indexes are taken as page positions, and null
                    // entries are stored as null.
                    fragments = field.get(this) as List<BaseSwipeFragment>
                } catch (e: NoSuchFieldException ) {
                } catch (e: IllegalAccessException ) {
                }

                // Fill fragments we found into our map.
                if(fragments != null) {
                    val size = fragments.size;
                    for(i in 0 until size) {
                        mFragmentMap.put(i, fragments.get(i));
                    }
                }

                // Restore the current fragment for the saved page position.
                mCurrentFragment = mFragmentMap.get(mPagePosition);
            }
        }

        fun getFragment(position: Int): BaseSwipeFragment? {
            // Besides the lookup, this stores the page's title as the selected category. It
            // returns null for a position that has not been instantiated.
            UserLocal.getInstance().selectCategory =
                mPageList[position].categoryModel.catUrlTitle
            return mFragmentMap[position]
        }

        override fun finishUpdate(container: ViewGroup) {
            try {
                // A NullPointerException from the superclass is caught and printed to standard
                // output, and the update is not retried.
                super.finishUpdate(container)
            } catch (e: NullPointerException) {
                println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate")
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            // Reports every page as gone on each data change, so the pager re-creates all pages
            // instead of reusing old ones at shifted positions.
            return PagerAdapter.POSITION_NONE
        }
    }
}
