/*
 * Hosts the app's bottom-tab screen. A tab controller swaps six child page fragments into one
 * container, and a sliding-up panel at the bottom holds the mini player for audio from
 * MusicServiceConnection. Icon clicks, the default tab and back presses all go through the
 * selectXTab methods, which reset every icon, highlight one and then ask the controller to switch.
 * LiveData observers attached with observeForever in onActivityCreated move the panel between
 * HIDDEN, COLLAPSED and EXPANDED, sharing the hiddenState flag and delayed runnables on a
 * main-thread Handler; onDestroy removes them. On start it fetches category data into UserLocal
 * when no feature data is cached, and it swaps the header logo whenever that data changes.
 */
package m.sanook.com.viewPresenter.bottomTabPage

import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.media.MusicService
import com.sothree.slidinguppanel.SlidingUpPanelLayout

import io.reactivex.disposables.CompositeDisposable

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.API
import m.sanook.com.api.request.GetCategoryTabRequest
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.model.BaseAPICategoryResponse
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.FeatureModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.tab.FragmentTabController
import m.sanook.com.tab.TabControllable
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.ResourceUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.view.PodCastBottomBarView
import m.sanook.com.viewPresenter.bottomTabPage.homePage.HomePageFragment
import m.sanook.com.viewPresenter.bottomTabPage.homePage.HomePageListener
import m.sanook.com.viewPresenter.bottomTabPage.lottoPage.LottoPageFragment
import m.sanook.com.viewPresenter.bottomTabPage.notificationPage.NotificationPageFragment
import m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.PodcastsHomePageFragment
import m.sanook.com.viewPresenter.bottomTabPage.readHistoryPage.ReadHistoryPageFragment
import m.sanook.com.viewPresenter.bottomTabPage.settingPage.SettingPageFragment
import m.sanook.com.viewPresenter.podcastTrackExtensionPage.PodcastTrackExtensionPageFragment
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastSlideUpPanelFragmentListener

import retrofit2.Call

/**
 * Implements TabControllable to expose its controller, ErrorPageManagerInterface to receive the
 * retry button of the no-internet page, PanelSlideListener to follow panel moves, and
 * PodcastSlideUpPanelFragmentListener so the player page can ask for a collapse.
 */
class MainTabFragment : BaseFragment(), TabControllable<Tab, Fragment>,
    ErrorPageManagerInterface, SlidingUpPanelLayout.PanelSlideListener, PodcastSlideUpPanelFragmentListener {

    companion object {
        private const val TAG = "MainTabFragment"

        /**
         * The tab is stored in a plain field, not in the arguments Bundle. A fragment recreated by
         * the system through the no-argument constructor therefore starts with HOME_TAB as
         * defaultTab.
         */
        fun newInstance(tabName: Tab): MainTabFragment {
            val fragment = MainTabFragment()
            fragment.defaultTab = tabName
            return fragment
        }
    }

    override fun getFragmentTabController() = mTabController

    private var sliding_layout: SlidingUpPanelLayout? = null
    private var bottomBar: LinearLayout? = null
    private var bottomBarLayout: LinearLayout? = null
    private var iconImageView: ImageView? = null
    private var homeImageView: ImageView? = null
    private var podcastsImageView: ImageView? = null
    private var lottoImageView: ImageView? = null
    private var settingImageView: ImageView? = null
    private var notificationImageView: ImageView? = null
    private var historyImageView: ImageView? = null


    private var parentLayout: RelativeLayout? = null
    private var podcastBottomBarView: PodCastBottomBarView? = null

    /**
     * Created in onCreate; every later use with !! relies on that having run first.
     */
    private var mTabController: FragmentTabController<Tab, Fragment>? = null

    /**
     * Kept so that onDestroy can cancel a category request still in flight.
     */
    private var mCall: Call<*>? = null

    /**
     * Set by initialize in onActivityCreated; onResume re-enables the controller only once this is
     * true.
     */
    private var mInitialized = false
    private val mDisposable = CompositeDisposable()

    private var defaultTab = Tab.HOME_TAB

    private lateinit var mResourceIdTabView: ArrayList<Int>

    /**
     * All delayed panel work is posted here on the main thread. Each post is preceded by
     * removeCallbacks, so at most one copy of each runnable is pending.
     */
    private val mHandle = Handler(Looper.getMainLooper())
    /**
     * True while the panel is treated as hidden. playbackStateObserver re-shows the panel only
     * while this is true, so a panel that is already shown is not collapsed again on every
     * playback update.
     */
    private var hiddenState = true

    /**
     * Runs 200 ms after playback reaches STATE_NONE. A non-NONE state that arrives first cancels
     * it, so a short NONE between tracks does not hide the panel.
     */
    private val setHideSlideUpPanel = Runnable {
        hiddenState = true
        sliding_layout?.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
    }

    /**
     * The hide and close observers hide the panel at once but set the flag only 200 ms later.
     * Example: a playback update 100 ms after a hide request still sees hiddenState false and
     * leaves the panel hidden, while one at 300 ms collapses it again.
     */
    private val setHiddenState = Runnable {
        hiddenState = true
    }

    /**
     * This observer and closeBottomBarObserver react only to true; a false value leaves the panel
     * as it is.
     */
    private val hideBottomBarObserver = Observer<Boolean> {
        Log.d(TAG, "hideBottomBarObserver: $it")
        if (it == true) {
            mHandle.removeCallbacks(setHiddenState)
            mHandle.postDelayed(setHiddenState, 200)
            sliding_layout?.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        }
    }

    private val closeBottomBarObserver = Observer<Boolean> {
        Log.d(TAG, "closeBottomBarObserver: $it")
        if (it == true) {
            mHandle.removeCallbacks(setHiddenState)
            mHandle.postDelayed(setHiddenState, 200)
            sliding_layout?.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
        }
    }

    /**
     * isPlaying is true when there is no current media id, so the inner block runs only when
     * something is loaded. If the panel is then collapsed, dragging is allowed unless the new
     * item's type is text2speech, so such items cannot be dragged open.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat> { metadata ->
        if (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null) {
            val nowPlaying = mMusicServiceConnection.nowPlaying.value
            val isPlaying = nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()
            if (!isPlaying) {
                if (sliding_layout?.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    sliding_layout?.isTouchEnabled = metadata.getString("android.media.metadata.TYPE") != "text2speech"
                }
            }
        }
    }

    /**
     * Assigned in onActivityCreated. The observers read it, and they are attached only after that
     * assignment.
     */
    private lateinit var mMusicServiceConnection: MusicServiceConnection

    /**
     * Example: STATE_PLAYING arrives while hiddenState is true. Any pending hide is cancelled, the
     * bar is shown, the panel collapses and the flag is cleared. A later STATE_NONE hides the
     * panel after 200 ms unless playback resumes first.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat> { playbackState ->
        Log.d(TAG, "playbackStateObserver")
        Log.d(TAG, "playbackState.state: ${playbackState.state}")
        Log.d(TAG, "hiddenState: $hiddenState")
        if (playbackState.state == PlaybackStateCompat.STATE_NONE) {
            mHandle.removeCallbacks(setHideSlideUpPanel)
            mHandle.postDelayed(setHideSlideUpPanel, 200)
        } else if (playbackState.state != PlaybackStateCompat.STATE_NONE && hiddenState) {
            mHandle.removeCallbacks(setHideSlideUpPanel)
            bottomBar?.visibility = View.VISIBLE
            sliding_layout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            hiddenState = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tabs are keyed by the Tab enum, and their fragments go into R.id.container through the
        // child fragment manager, so they belong to this fragment.
        mTabController = FragmentTabController(
            childFragmentManager,
            R.id.container,
            Tab::class.java
        )
        // Brings back the tab state saved by onSaveInstanceState; the Bundle here is null on a
        // first creation.
        mTabController!!.restoreInstanceState(savedInstanceState)

        mResourceIdTabView = ArrayList()
        mResourceIdTabView.add(R.drawable.ic_home_bottom)
        mResourceIdTabView.add(R.drawable.ic_notification_bottom)
        mResourceIdTabView.add(R.drawable.ic_podcasts_bottom)
        mResourceIdTabView.add(R.drawable.ic_lotto_bottom)
        mResourceIdTabView.add(R.drawable.ic_history_bottom)
        mResourceIdTabView.add(R.drawable.ic_setting_bottom)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_tab_fragment, container, false)
    }

    /**
     * Only looks up views. Listeners and the default tab are set in onActivityCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sliding_layout = view.findViewById(R.id.sliding_layout)
        bottomBar = view.findViewById(R.id.bottomBar)
        homeImageView = view.findViewById(R.id.homeImageView)
        podcastsImageView = view.findViewById(R.id.podcastsImageView)
        lottoImageView = view.findViewById(R.id.lottoImageView)
        settingImageView = view.findViewById(R.id.settingImageView)
        bottomBarLayout = view.findViewById(R.id.bottomBarLayout)
        iconImageView = view.findViewById(R.id.iconImageView)
        notificationImageView = view.findViewById(R.id.notificationImageView)
        historyImageView = view.findViewById(R.id.historyImageView)
        parentLayout = view.findViewById(R.id.parentLayout)
        podcastBottomBarView = view.findViewById(R.id.podcastBottomBarView)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Order below: the default tab is selected first, then the music observers are attached,
        // and only then do setupTab and initialize give the controller its adapter and enable it.
        super.onActivityCreated(savedInstanceState)
        // NOTIFICATION_TAB and HISTORY_TAB have no click listeners; they are reached through
        // mainTabName only.
        when (defaultTab) {
            Tab.PODCASTS_TAB -> selectPodcastsTab()
            Tab.LOTTO_TAB -> selectLottoTab()
            Tab.SETTING_TAB -> selectSettingTab()
            Tab.NOTIFICATION_TAB -> selectNotificationTab()
            Tab.HISTORY_TAB -> selectHistoryTab()
            else -> selectHomeTab()
        }

        homeImageView?.setOnClickListener {
            selectHomeTab()
        }

        // Dragging starts off. onPanelStateChanged and mediaMetadataObserver turn it on once the
        // panel is collapsed over playable media.
        sliding_layout?.isTouchEnabled = false
        sliding_layout?.addPanelSlideListener(this)
        podcastsImageView?.setOnClickListener {
            selectPodcastsTab()
        }
        lottoImageView?.setOnClickListener {
            selectLottoTab()
        }
        settingImageView?.setOnClickListener {
            selectSettingTab()
        }
        bottomBarLayout?.setOnClickListener {
            // Swallows clicks on the bar background
        }


        // Shared connection from getInstance, bound to MusicService; its LiveData fields feed the
        // observers below.
        mMusicServiceConnection = MusicServiceConnection.getInstance(requireContext(),
            ComponentName(requireContext(), MusicService::class.java))


        // observeForever ignores this fragment's lifecycle, so these observers stay active while
        // the fragment is stopped and must be removed by hand; onDestroy removes all four.
        mMusicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)

        // If the connection already holds a state, LiveData delivers it to the new observer at
        // once, so a track that is already playing collapses the panel into view as this screen
        // opens.
        mMusicServiceConnection.playbackState.observeForever(playbackStateObserver)

        // Clears a close request left by a previous screen before closeBottomBarObserver is
        // attached. Otherwise the first value it receives could hide the panel. The value is set
        // synchronously, so it is already applied when the observer is attached.
        mMusicServiceConnection.isCloseBottomBar.value = false

        mMusicServiceConnection.isHideBottomBar.observeForever(hideBottomBarObserver)

        mMusicServiceConnection.isCloseBottomBar.observeForever(closeBottomBarObserver)

        // setupTab disables the controller and gives it its adapter. initialize then enables it
        // and marks the fragment initialized for onResume.
        setupTab()
        initialize()

        // Category data is requested only when no feature string is cached; otherwise nothing is
        // fetched here.
        if (StringUtils.isEmpty(UserLocal.getInstance().featureString)) loadCategoryFromService()
        // Runs for every feature string that UserLocal publishes. An empty string leaves the logo
        // unchanged. A string that cannot be parsed, or whose ribbonDisplay is not exactly "Yes",
        // shows the plain logo.
        mDisposable.add(UserLocal.getInstance().subscribeFeatureModel().subscribe {
            if (!StringUtils.isEmpty(it)) {
                val featureModel = FeatureModel.stringToFeatureModel(it)
                if (featureModel != null) {
                    if (featureModel.ribbonDisplay == "Yes") {
                        iconImageView?.setImageResource(R.drawable.sanook_logo_ribbon)
                    } else {
                        iconImageView?.setImageResource(R.drawable.ic_sanook)
                    }
                } else {
                    iconImageView?.setImageResource(R.drawable.ic_sanook)
                }
            }
        })

        // Expands the player only when a media id is loaded and its type is not text2speech;
        // otherwise the tap does nothing.
        podcastBottomBarView?.setOnClickListener {
            val nowPlaying = mMusicServiceConnection.nowPlaying.value
            val isPlaying =
                nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()
            if (!isPlaying) {
                if (nowPlaying?.getString("android.media.metadata.TYPE") != "text2speech") {
                    sliding_layout?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                }
            }
        }

        // After recreation the child fragment manager restores the player fragment itself. One is
        // added only when the container is empty, which avoids a second copy.
        if (childFragmentManager.findFragmentById(R.id.podcastContainer) == null) {
            val podcastTrackMinFragment = PodcastTrackExtensionPageFragment.newInstance()
            ActivityUtils.addFragmentToActivity(childFragmentManager, podcastTrackMinFragment, R.id.podcastContainer)
        }
    }

    /**
     * The bottom bar is hidden only while the offset is strictly between 0 and 1, that is,
     * mid-slide. onPanelStateChanged shows it again when the panel settles on COLLAPSED.
     */
    override fun onPanelSlide(panel: View?, slideOffset: Float) {
        if (slideOffset < 1f && slideOffset > 0f) {
            bottomBar?.visibility = View.GONE
        }
    }

    override fun onPanelStateChanged(
        panel: View?,
        previousState: SlidingUpPanelLayout.PanelState?,
        newState: SlidingUpPanelLayout.PanelState?
    ) {
        // When expanded, both bars go away and dragging is turned off, so the panel is brought
        // back by collapsed() rather than by a drag.
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            bottomBarLayout?.visibility = View.GONE
            bottomBar?.visibility = View.GONE
            sliding_layout?.isTouchEnabled = false
            TrackingAnalytics.getInstance().event("page_podcast", "expand", "")
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            bottomBarLayout?.visibility = View.VISIBLE
            bottomBar?.visibility = View.VISIBLE
            sliding_layout?.isTouchEnabled = true
            val state = mMusicServiceConnection.playbackState.value as PlaybackStateCompat
            if (state.state != PlaybackStateCompat.STATE_BUFFERING && state.state != PlaybackStateCompat.STATE_PLAYING) {
                val pausedState = mMusicServiceConnection.playbackState.value as PlaybackStateCompat
                if (pausedState.state != PlaybackStateCompat.STATE_PAUSED) {
                    return
                }
            }
            sliding_layout?.isTouchEnabled =
                (mMusicServiceConnection.nowPlaying.value as MediaMetadataCompat)
                    .getString("android.media.metadata.TYPE") == "podcast"

        }
    }

    /**
     * When Home is already the current tab, the home page is told through HomePageListener that it
     * was reselected, and then selectTab is called again with the same tab.
     */
    private fun selectHomeTab() {
        clearTabImageFilter()
        homeImageView?.setImageResource(R.drawable.ic_home_bottom)
        homeImageView?.setColorFilter(ResourceUtils.getColorTheme(context, R.attr.home_icon_tint_color))

        if (mTabController!!.currentTab === Tab.HOME_TAB) {
            val fragment = mTabController!!.get<Fragment>(mTabController!!.currentTab)
            if (fragment is HomePageListener) {
                fragment.onHomeTabReSelected()
            }
        }

        mTabController!!.selectTab(Tab.HOME_TAB)
    }

    private fun selectPodcastsTab() {
        clearTabImageFilter()
        podcastsImageView?.setColorFilter(ResourceUtils.getColorTheme(context, R.attr.home_icon_tint_color))
        podcastsImageView?.setImageResource(R.drawable.ic_podcasts_bottom)

        mTabController!!.selectTab(Tab.PODCASTS_TAB)
    }

    private fun selectNotificationTab() {
        clearTabImageFilter()
        notificationImageView?.setColorFilter(ResourceUtils.getColorTheme(context, R.attr.home_icon_tint_color))
        notificationImageView?.setImageResource(R.drawable.ic_notification_bottom)

        mTabController!!.selectTab(Tab.NOTIFICATION_TAB)
        // Opening notifications resets the stored badge count to zero.
        UserLocal.getInstance().setBadge(0)
    }


    private fun selectHistoryTab() {
        clearTabImageFilter()
        historyImageView?.setColorFilter(ResourceUtils.getColorTheme(context, R.attr.home_icon_tint_color))
        historyImageView?.setImageResource(R.drawable.ic_history_bottom)

        mTabController!!.selectTab(Tab.HISTORY_TAB)
    }

    private fun selectLottoTab() {
        clearTabImageFilter()
        lottoImageView?.setColorFilter(ResourceUtils.getColorTheme(context, R.attr.home_icon_tint_color))
        lottoImageView?.setImageResource(R.drawable.ic_lotto_bottom)

        mTabController!!.selectTab(Tab.LOTTO_TAB)
    }

    private fun selectSettingTab() {
        clearTabImageFilter()
        settingImageView?.setColorFilter(ResourceUtils.getColorTheme(context, R.attr.home_icon_tint_color))
        settingImageView?.setImageResource(R.drawable.ic_setting_bottom)

        mTabController!!.selectTab(Tab.SETTING_TAB)
    }


    /**
     * Every select method calls this first, so afterwards exactly one icon shows its active
     * drawable and tint.
     */
    private fun clearTabImageFilter() {
        homeImageView?.setImageResource(R.drawable.ic_home_bottom_inactive)
        podcastsImageView?.setImageResource(R.drawable.ic_podcasts_bottom_inactive)
        notificationImageView?.setImageResource(R.drawable.ic_notification_bottom_inactive)
        historyImageView?.setImageResource(R.drawable.ic_history_bottom_inactive)
        lottoImageView?.setImageResource(R.drawable.ic_lotto_bottom_inactive)
        settingImageView?.setImageResource(R.drawable.ic_setting_bottom_inactive)

        homeImageView?.clearColorFilter()
        podcastsImageView?.clearColorFilter()
        notificationImageView?.clearColorFilter()
        historyImageView?.clearColorFilter()
        lottoImageView?.clearColorFilter()
        settingImageView?.clearColorFilter()
    }


    /**
     * Public so that the error page's retry lambda and onRetryClick can run it again. Each call
     * overwrites mCall, so onDestroy cancels only the latest request.
     */
    fun loadCategoryFromService() {

        if (InternetConnection.isConnection()) {

            mCall = API.getCategoryTab(object : GetCategoryTabRequest.Listener {
                
                // A failed request shows the error page with a retry only when no category list is
                // cached; with a cache, the failure is silent.
                override fun onFailure() {
                    if (StringUtils.isEmpty(UserLocal.getInstance().category)) {
                        ErrorPageManager.showErrorPage(parentLayout, {
                            loadCategoryFromService()
                        })
                    }
                }

                override fun onSuccess(
                    statusCode: Int,
                    statusFromAPI: Int,
                    version: String,
                    categoryResponse: BaseAPICategoryResponse?
                ) {
                    val categorys = categoryResponse?.listModel
                    val mainCategoryModels = categoryResponse?.mainCategoryModel

                    // Data is saved only when both the HTTP status and the API's own status pass
                    // isResponseSuccess. Otherwise the response is dropped and no error page is
                    // shown.
                    if (API.isResponseSuccess(statusCode) && API.isResponseSuccess(statusFromAPI)) {
                        UserLocal.getInstance().setSearchModel(categoryResponse?.searchModel)
                        UserLocal.getInstance().setTop10Model(categoryResponse?.top10Model)
                        UserLocal.getInstance().setHoroscopeCategoryModel(categoryResponse?.horoCategoryModels)
                        UserLocal.getInstance().setVersionService(version)
                        UserLocal.getInstance().setCampaignCategory(categoryResponse?.categoryCampaignModel)
                        UserLocal.getInstance().setLottoCategory(categoryResponse!!.lottoCategoryModel)
                        categoryResponse.featureModel?.let { UserLocal.getInstance().setFeatureModel(it) }
                        categoryResponse.globalAdsModel?.let { UserLocal.getInstance().globalAds = it }

                        // With no cached list, the server lists are stored sorted by order.
                        // Otherwise the cached lists are rebuilt from their stored form and merged
                        // with the server lists by combineCategory.
                        if (StringUtils.isEmpty(UserLocal.getInstance().category)) {
                            UserLocal.getInstance().setMainCategory(CategoryModel.sortByOrder(mainCategoryModels))
                            UserLocal.getInstance().setCategory(CategoryModel.sortByOrder(categorys))
                        } else {
                            UserLocal.getInstance().setMainCategory(CategoryModel.combineCategory(
                                CategoryModel.createCategory(UserLocal.getInstance().mainCategory),
                                mainCategoryModels
                            ))
                            UserLocal.getInstance().setCategory(CategoryModel.combineCategory(
                                CategoryModel.createCategory(UserLocal.getInstance().category),
                                categorys
                            ))
                        }

                        // The unmerged server list is stored as well, apart from the merged
                        // category list above.
                        UserLocal.getInstance().setAllCategory(categoryResponse.listModel)
                    }
                }
            })
        } else {
            // Passes this fragment as the retry target, so the page's retry button leads to
            // onRetryClick.
            ErrorPageManager.showNoInternetPage(parentLayout, this)
        }
    }


    override fun onRetryClick() {
        loadCategoryFromService()
    }

    /**
     * Works with onPause: the controller is enabled only while the fragment is resumed, and only
     * once initialize has run.
     */
    override fun onResume() {
        super.onResume()
        if (mInitialized) {
            mTabController!!.setEnabled(true)
        }
    }

    override fun onPause() {
        super.onPause()
        mTabController!!.setEnabled(false)
    }

    // The activity hands permission results to this fragment only; the tabs (the setting tab's
    // feedback mail) are its children.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        childFragmentManager.fragments.forEach { it.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    /**
     * Saves the controller's state so that onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mTabController!!.saveInstanceState(outState)
    }

    private fun initialize() {
        mInitialized = true
        mTabController!!.setEnabled(true)
    }

    /**
     * The controller's own default is HOME_TAB, separate from defaultTab. The adapter builds a new
     * fragment when asked for a tab, and the when covers every Tab value. getTapView supplies no
     * tab views; the icons are wired by hand in onActivityCreated.
     */
    private fun setupTab() {
        mTabController!!.setEnabled(false).setDefaultTab(Tab.HOME_TAB).setAdapter(object :
            FragmentTabController.Adapter<Tab, Fragment>() {
            override fun getFragment(tab: Tab): Fragment {
                return when (tab) {
                    Tab.HOME_TAB -> HomePageFragment()
                    Tab.PODCASTS_TAB -> PodcastsHomePageFragment()
                    Tab.NOTIFICATION_TAB -> NotificationPageFragment()
                    Tab.HISTORY_TAB -> ReadHistoryPageFragment()
                    Tab.LOTTO_TAB -> LottoPageFragment()
                    Tab.SETTING_TAB -> SettingPageFragment()
                }
            }

            override fun getTapView(tab: Tab): View? {
                return null
            }
        })
    }

    /**
     * Back from any other tab returns to Home. Back on Home is passed to the home page through
     * HomePageListener. A null current tab does nothing.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        when (mTabController?.currentTab) {
            Tab.PODCASTS_TAB, Tab.NOTIFICATION_TAB, Tab.LOTTO_TAB, Tab.HISTORY_TAB, Tab.SETTING_TAB -> selectHomeTab()
            Tab.HOME_TAB -> {
                if (mTabController!!.currentTab === Tab.HOME_TAB) {
                    val fragment = mTabController!!.get<Fragment>(mTabController!!.currentTab)
                    if (fragment is HomePageListener) {
                        fragment.onHomeBackPressed()
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Called by the player page through PodcastSlideUpPanelFragmentListener. It collapses the
     * panel and records the collapse event.
     */
    override fun collapsed() {
        sliding_layout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        TrackingAnalytics.getInstance().event("page_podcast", "collapse", "")
    }

    /**
     * Undoes onActivityCreated. It cancels the pending category call, disposes the feature
     * subscription and removes the four forever-observers, which would otherwise stay attached to
     * the shared connection and keep this fragment reachable.
     */
    override fun onDestroy() {
        super.onDestroy()
        mCall?.cancel()
        mDisposable.dispose()

        mMusicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)

        mMusicServiceConnection.playbackState.removeObserver(playbackStateObserver)

        mMusicServiceConnection.isHideBottomBar.removeObserver(hideBottomBarObserver)

        mMusicServiceConnection.isCloseBottomBar.removeObserver(closeBottomBarObserver)
    }
}
