/*
 * Shows a swipeable pager of content pages with a sliding-up podcast panel underneath, which is
 * driven by a shared music-service connection. initInstance reads the arguments packed by
 * newInstance. onActivityCreated then either fetches horoscope items or builds the adapter at once
 * from the passed list. As pages are selected, onPageSelected records analytics and, near the end
 * of each 12-item block, requests the next batch, using mStartPoint as the cursor and loadComplete
 * as a guard. Four observers registered with observeForever keep the panel state and touch
 * handling in line with the playing item; they and the delayed hide runnable check _binding
 * because it becomes null after onDestroyView.
 */
package m.sanook.com.widget.readpageWidget

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.media.MusicService
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import java.util.Date
import kotlin.math.ceil
import m.sanook.com.R
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.adapter.SwipeReadPageAdapter
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.API
import m.sanook.com.api.request.GetDataContentRequest
import m.sanook.com.api.request.GetSearchRequest
import m.sanook.com.api.request.GetTagRequest
import m.sanook.com.databinding.SwipeReadPageFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.fragment.baseFragment.Pager
import m.sanook.com.manager.ContextManager
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.FeatureModel
import m.sanook.com.model.HoroDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.InternetConnection
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.podcastTrackExtensionPage.PodcastTrackExtensionPageFragment
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastSlideUpPanelFragmentListener
import retrofit2.Call

/**
 * Registers itself as the pager's page listener in initInstance and as the panel's slide listener
 * in onActivityCreated; collapsed() comes from the podcast listener interface.
 */
class SwipeReadPageFragment : BaseFragment(), ViewPager.OnPageChangeListener, SlidingUpPanelLayout.PanelSlideListener,
        PodcastSlideUpPanelFragmentListener {

    /**
     * Holds only the most recent request; each new request overwrites it, and onDestroyView
     * cancels whatever is stored.
     */
    private var mCall: Call<*>? = null
    /**
     * Set in onAttach; createAdapter casts it to AppCompatActivity to reach its
     * supportFragmentManager.
     */
    private var mActivity: Activity? = null
    private var rootView: View? = null
    /**
     * Decoded from the JSON stored in shared preferences under "mCategory" and passed to the
     * adapter.
     */
    private var categoryModel: List<CategoryModel>? = null
    /**
     * Copy of the starting position handed to the adapter.
     */
    private var pagePosition: Int = 0
    private var swipeReadPageAdapter: SwipeReadPageAdapter? = null
    /**
     * Starting index from the arguments; createAdapter shows it first and derives currentPage from
     * it.
     */
    private var position = 0
    /**
     * Items behind the pager: taken from the arguments, or cleared and refilled by the horoscope
     * load; onPageSelected indexes it by page position.
     */
    private var listDataModel = ArrayList<ContentDataModel>()
    private var fromParent: String? = null
    private var keywordSearch: String? = null
    private var mCategory: CategoryModel? = null
    /**
     * When true, onPageSelected still tracks the swipe but returns before any further batch is
     * requested.
     */
    private var isNotLoadMore = false
    /**
     * Starts from the arguments and rises after each successful category fetch; for suggestion
     * categories it is also the cursor returned by getCreateDateFromList.
     */
    private var page = 0
    /**
     * Serves both as the batch size sent to the API and as the block size in the prefetch
     * arithmetic.
     */
    private val perPage = 12
    /**
     * One-based count of 12-item blocks covered so far; derived in createAdapter and raised after
     * each successful fetch.
     */
    private var currentPage = 1
    private var loadComplete = true
    /**
     * Cursor for the next request: the createDate of the last loaded item, or the page number for
     * suggestion categories.
     */
    private var mStartPoint: String? = null
    /**
     * Start of the current page-view timer; set in onResume and on each page change, and closed in
     * onPause or on the next change.
     */
    private var startInPage: Date? = null
    /**
     * Main-thread handler used only to post and cancel setHideSlideUpPanel.
     */
    private val mHandle = Handler(Looper.getMainLooper())
    /**
     * Index selected before the current one; onPageSelected compares it with the new index to
     * detect a swipe.
     */
    private var lastPage = 0
    private var popupWindowPolicyConsent: PopupWindow? = null
    private var firstPosition = 0
    private var viewGroup: ViewGroup? = null
    /**
     * Block number of the selected position, compared with currentPage before prefetching.
     */
    private var indexPage = 0
    private var featureModel: FeatureModel? = null
    /**
     * A non-null value makes firstLoad fetch horoscope items instead of using the passed list.
     */
    private var horoscopeType: String? = null
    private var _binding: SwipeReadPageFragmentBinding? = null

    /**
     * Assigned in onCreate so it exists before onActivityCreated registers observers and before
     * onDestroy removes them.
     */
    private lateinit var mMusicServiceConnection: MusicServiceConnection

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bound to MusicService through its ComponentName.
        mMusicServiceConnection = MusicServiceConnection.getInstance(requireContext(),
                ComponentName(requireContext(), MusicService::class.java))


    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Passing false leaves attaching the inflated root to the fragment manager.
        _binding = SwipeReadPageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // From API 24 onward the superclass is not called, so no fragment state is written into
        // outState.
        if (Build.VERSION.SDK_INT < 24) {
            super.onSaveInstanceState(outState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before onActivityCreated, because firstLoad and createAdapter read the fields
        // and the binding set up here.
        initInstance(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs before the observers are attached, so the pager is set up before any playback
        // callback arrives.
        firstLoad()
        // These registrations are not tied to a lifecycle, which is why onDestroy removes each one
        // explicitly.
        mMusicServiceConnection.nowPlaying.observeForever(mediaMetadataObserver)
        mMusicServiceConnection.playbackState.observeForever(playbackStateObserver)
        mMusicServiceConnection.isHideBottomBar().observeForever(hideBottomBarObserver)
        mMusicServiceConnection.isCloseBottomBar().observeForever(closeBottomBarObserver)
        // A tap expands the panel only when the playing item has a non-empty media id and its type
        // is not "text2speech".
        binding.podcastBottomBarView.setOnClickListener {
            if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null &&
                    mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!.isNotEmpty() &&
                    mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_TYPE) != "text2speech") {
                binding.slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
            }
        }

        // Sets the first touch state; when nothing is playing, touch is left as the layout defines
        // it.
        if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null &&
                mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!.isNotEmpty()) {
            if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_TYPE) == "text2speech")
                binding.slidingUpPanelLayout.setTouchEnabled(false)
            else
                binding.slidingUpPanelLayout.setTouchEnabled(true)
        }

        // Skips adding a second copy when the child fragment manager already holds one in the
        // container.
        if (childFragmentManager
                        .findFragmentById(R.id.PodcastContainer) == null) {
            val podcastTrackExtensionPageFragment = PodcastTrackExtensionPageFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                    childFragmentManager,
                    podcastTrackExtensionPageFragment,
                    R.id.PodcastContainer)
        }

        // Added last, after the panel's initial touch state is set.
        binding.slidingUpPanelLayout.addPanelSlideListener(this)
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {
        // Only offsets strictly between 0 and 1, that is mid-drag (for example 0.5), swap the
        // bottom bar for the podcast container so that it is visible while dragging.
        if (slideOffset < 1f && slideOffset > 0.0f) {
            binding.bottomBar.visibility = View.GONE
            binding.PodcastContainer.visibility = View.VISIBLE
        }
    }

    /**
     * EXPANDED turns touch off, so dragging cannot move the panel while it is open; collapsed()
     * sets it back to COLLAPSED.
     */
    override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.PodcastContainer.visibility = View.VISIBLE
            binding.bottomBar.visibility = View.GONE
            Log.d(TAG, "onPanelStateChanged: EXPANDED")
            binding.slidingUpPanelLayout.setTouchEnabled(false)
            TrackingAnalytics.getInstance().event("page_podcast", "expand", "")
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            binding.PodcastContainer.visibility = View.GONE
            binding.bottomBar.visibility = View.VISIBLE
            Log.d(TAG, "onPanelStateChanged: COLLAPSED")
            // After collapsing, touch is re-enabled only for a non-empty, non-"text2speech" item;
            // otherwise the return is skipped and touch is turned off.
            if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null &&
                    mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)!!.isNotEmpty()) {
                binding.slidingUpPanelLayout.setTouchEnabled(mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_TYPE) != "text2speech")
                return
            }
            binding.slidingUpPanelLayout.setTouchEnabled(false)
        }
    }

    private fun firstLoad() {
        // The horoscope path builds the adapter only after its request succeeds, while the other
        // path builds it at once.
        if (horoscopeType != null) {
            loadHoroscopeData()
        } else {
            createAdapter()
        }
    }

    private fun createAdapter() {
        // The adapter gets the activity's fragment manager rather than childFragmentManager,
        // together with the list, category, position and page taken from the arguments.
        swipeReadPageAdapter = SwipeReadPageAdapter(
                (mActivity as AppCompatActivity).supportFragmentManager,
                listDataModel,
                categoryModel,
                featureModel,
                binding.swipePager,
                pagePosition,
                mCategory,
                fromParent,
                page,
                horoscopeType
        )

        // Keeps one page on each side of the visible one alive.
        binding.swipePager.offscreenPageLimit = 1
        binding.swipePager.adapter = swipeReadPageAdapter
        binding.swipePager.currentItem = position
        // Example: position 5 gives ceil(5/12) = 1, position 13 gives ceil(1.08) = 2, and position
        // 0 gives 0, which the next check raises to 1.
        currentPage = ceil(position.toDouble() / perPage).toInt()
        if (currentPage == 0) {
            currentPage = 1
        }
    }

    private fun initInstance(view: View) {
        val sharedPreference = ContextManager.getInstance().sharedPreference
        binding.swipePager.addOnPageChangeListener(this)
        // A TypeToken carries the generic list type, so Gson can build a list of CategoryModel.
        categoryModel = Gson().fromJson(sharedPreference.getString("mCategory", ""), object : TypeToken<ArrayList<CategoryModel?>?>() {}.type)
        position = requireArguments().getInt("position")
        // A missing list falls back to an empty one.
        listDataModel = requireArguments().getParcelableArrayList("listDataModel") ?: ArrayList()
        fromParent = requireArguments().getString("fromParent")
        keywordSearch = requireArguments().getString("keyword_search")
        featureModel = requireArguments().getParcelable("feature")
        mCategory = requireArguments().getParcelable("key_categories")
        isNotLoadMore = requireArguments().getBoolean("notLoadmore")
        page = requireArguments().getInt("page")
        horoscopeType = requireArguments().getString(KEY_HORO_TYPE)

        // All three indexes start at the opening position, so the first onPageSelected compares
        // against it.
        lastPage = position
        firstPosition = position
        pagePosition = position
        // Seeds the cursor from the passed list, so the first prefetch continues after its last
        // item.
        mStartPoint = getCreateDateFromList(listDataModel)
    }

    override fun onPause() {
        super.onPause()
        if (startInPage != null)
            // Closes the timer that onResume or onPageSelected started.
            TrackingAnalytics.getInstance().timeSpentEnd("page_content", startInPage!!, "PageContent")
    }

    override fun onResume() {
        super.onResume()
        startInPage = Date()
    }

    /**
     * Offline, a request error and a non-OK status each show a page whose retry action calls this
     * method again.
     */
    private fun loadHoroscopeData() {
        binding.progressBar.visibility = View.VISIBLE
        if (InternetConnection.isConnection()) {
            // Resets the cursor, because the batch loaded here replaces the passed list.
            mStartPoint = ""
            mCall = API.getContentHoroscopeList(horoscopeType, object : GetDataContentRequest.ListenerCustom {
                override fun onSuccess(statusCode: Int, statusFromAPI: Int, res: APIListResponse<HoroDataModel>?) {
                    binding.progressBar.visibility = View.GONE

                    if (statusFromAPI == API.CODE_OK) {
                        // Clearing before adding means a retry replaces the items instead of
                        // appending duplicates.
                        listDataModel.clear()
                        listDataModel.addAll(StreamSupport.stream(res?.list)
                                .map { it!!.parseToContentDataModel() }
                                .collect(Collectors.toList()))

                        // The adapter is built only now, so the pager never shows the list before
                        // it is replaced.
                        createAdapter()
                    } else {
                        ErrorPageManager.showErrorPage(binding.parentSwipeViewPager) {
                            loadHoroscopeData()
                        }
                    }
                }

                override fun onFailure() {
                    binding.progressBar.visibility = View.GONE
                    ErrorPageManager.showErrorPage(binding.parentSwipeViewPager) {
                        loadHoroscopeData()
                    }
                }
            })
        } else {
            binding.progressBar.visibility = View.GONE
            ErrorPageManager.showNoInternetPage(binding.parentSwipeViewPager) {
                loadHoroscopeData()
            }
        }
    }

    /**
     * Returns the page number as text for suggestion categories, otherwise the createDate of the
     * last item when that item is non-null, and otherwise an empty string.
     */
    private fun getCreateDateFromList(listBaseData: List<ContentDataModel?>?): String {
        var createDate = ""
        try {
            createDate = if (mCategory?.function == Pager.SUGGESTION_FUNCTION) {
                page.toString()
            } else if (listBaseData!!.isNotEmpty() && listBaseData[listBaseData.size - 1] != null) {
                listBaseData[listBaseData.size - 1]!!.data.createDate
            } else {
                ""
            }
        } catch (e: Exception) {
        }
        return createDate
    }

    /**
     * Only logs whether the stored consent still needs the banner; it changes no view.
     */
    private fun checkAcceptPolicyConsent() {
        Log.e(TAG, "checkAcceptPolicyConsent")
        val policyConsentModel = SplashScreenActivity.policyConsentModel
        if (policyConsentModel != null) {
            val policyConsentLocal = UserLocal.getInstance().policyConsent
            if (policyConsentModel.isDisplayConsentBanner(policyConsentLocal)) {
                Log.e(TAG, "policy consent don't accept yet")
            } else {
                Log.e(TAG, "policy consent accept")
            }
        }
    }

    private fun checkPolicyConsent() {
        // Dismisses any open popup before deciding again whether a banner is needed.
        if (popupWindowPolicyConsent != null) {
            popupWindowPolicyConsent?.dismiss()
        }
        val policyConsentModel = SplashScreenActivity.policyConsentModel
        if (policyConsentModel != null) {
            val policyConsentLocal = UserLocal.getInstance().policyConsent
            if (policyConsentModel.isDisplayConsentBanner(policyConsentLocal)) {
                showConsentBanner(policyConsentModel.link, policyConsentModel.fullHtml, policyConsentModel.version)
            }
        }
    }

    /**
     * Fills in the policy message and reveals the consent layout found under rootView.
     */
    private fun showConsentBanner(url: String?, message: String?, version: String?) {
        rootView!!.findViewById<TextView>(R.id.policy_message).text = message
        rootView!!.findViewById<View>(R.id.consent_layout).visibility = View.VISIBLE
    }

    /**
     * Called repeatedly while a page moves, so the log and the consent check run many times per
     * swipe.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.e(TAG, "onPageScrolled: $position")
        checkAcceptPolicyConsent()
    }

    override fun onPageSelected(position: Int) {
        Log.d(TAG, "onPageSelected: $position")
        try {
            // Both directions do the same work, and reselecting the same index skips it. Each
            // branch records the swipe, sends a screen name built from site name and entry id,
            // closes the previous timer and starts a new one.
            if (lastPage > position) {
                TrackingAnalytics.getInstance().swipeContent(listDataModel[lastPage], listDataModel[position], mCategory)
                val siteName = listDataModel[position].getSiteNameV2(mCategory)
                val screenName = "page_content_" + siteName + "_" + listDataModel[position].entryId
                TrackingAnalytics.getInstance().customScreenView(screenName, "SwipeReadPageFragment")
                OptionalUtils.ifPresent(startInPage) { time: Date? ->
                    TrackingAnalytics.getInstance().timeSpentEnd("page_content", time!!, "PageContent")
                }
                startInPage = Date()
            } else if (lastPage < position) {
                TrackingAnalytics.getInstance().swipeContent(listDataModel[lastPage], listDataModel[position], mCategory)
                val siteName = listDataModel[position].getSiteNameV2(mCategory)
                val screenName = "page_content_" + siteName + "_" + listDataModel[position].entryId
                TrackingAnalytics.getInstance().customScreenView(screenName, "SwipeReadPageFragment")
                OptionalUtils.ifPresent(startInPage) { time: Date? ->
                    TrackingAnalytics.getInstance().timeSpentEnd("page_content", time!!, "PageContent")
                }
                startInPage = Date()
            }
        } catch (e: Exception) {
            // A failure here, such as an index outside listDataModel, is printed and does not stop
            // the read marking or prefetch below.
            e.printStackTrace()
        }
        if (fromParent != null) {
            if (fromParent == "history_notification_page") {
                // For the notification history screen, the entry id is added to the stored read
                // list only if it is not already there, so the list holds no duplicates.
                val entryIdHasRead = UserLocal.getInstance().notificationEntryIdAsRead
                val mEntryID = listDataModel[position].entryId
                if (StreamSupport.stream(entryIdHasRead).noneMatch { n: String -> n == mEntryID }) {
                    entryIdHasRead.add(mEntryID)
                    UserLocal.getInstance().notificationEntryIdAsRead = entryIdHasRead
                }
            }
        }
        // Updated before the load-more check, so swipe tracking stays correct even when loading is
        // turned off.
        lastPage = position
        if (isNotLoadMore) {
            return
        }
        // Prefetch fires when the index within a block of 12 is 7 to 11, or when it starts a new
        // block (index 0). Example: position 9 gives 9 % 12 = 9, so it qualifies; position 3 does
        // not. loadComplete stays false until the request ends, so only one request
        // is in flight at a time.
        if ((position % perPage in 7 until perPage || position % perPage == 0) && loadComplete) {
            // Example: with currentPage 1, position 9 gives ceil(0.75) = 1 and fetches; once
            // currentPage is 2, position 10 still gives 1 and is skipped, while position 19 gives
            // 2 and fetches.
            indexPage = ceil(position.toDouble() / perPage).toInt()
            // A position divisible by 12 passes even when its block number differs from
            // currentPage.
            if (indexPage == currentPage || position % 12 == 0) {
                // This is cleared only when a connection is available, and set back to true when
                // the request ends, so a later page selection can request again.
                if (InternetConnection.isConnection()) {
                    loadComplete = false
                    if (fromParent == "search_page") {
                        // Falls back to the keyword saved in UserLocal when none came in the
                        // arguments.
                        if (keywordSearch == null) {
                            keywordSearch = UserLocal.getInstance().keyword
                        }
                        // Derives the cursor from the current list only when it is empty.
                        if (StringUtils.isEmpty(mStartPoint)) {
                            mStartPoint = getCreateDateFromList(listDataModel)
                        }
                        mCall = API.getSearchContent(UserLocal.getInstance().searchModel, keywordSearch, mStartPoint, perPage, object : GetSearchRequest.Listener {
                            override fun onSuccess(statusCode: Int, statusFromAPI: Int, res: APIListResponse<ContentDataModel>?) {
                                              // On success the last item of the response becomes
                                              // the next cursor, the items are appended to the
                                              // adapter and currentPage advances; every outcome
                                              // sets loadComplete back to true.
                                              if (statusFromAPI == API.CODE_OK && swipeReadPageAdapter != null) {
                                    mStartPoint = getCreateDateFromList(res?.list?.toList())
                                    swipeReadPageAdapter?.updateArrayListData(res?.list)
                                    loadComplete = true
                                    currentPage++
                                } else {
                                    loadComplete = true
                                }
                            }

                            override fun onFailure() {
                                loadComplete = true
                            }
                        })
                    } else if (fromParent == "lottoPage") {
                        if (StringUtils.isEmpty(mStartPoint)) {
                            mStartPoint = getCreateDateFromList(listDataModel)
                        }
                        // Uses the stored lotto tag model and a fixed tag string, with the same
                        // cursor and batch size as search.
                        mCall = API.getTagContent(UserLocal.getInstance().tagLottoModel, "เลขเด็ด", mStartPoint, perPage, object : GetTagRequest.Listener {
                            override fun onSuccess(statusCode: Int, statusFromAPI: Int, res: APIListResponse<ContentDataModel>?) {
                                              if (statusFromAPI == API.CODE_OK && swipeReadPageAdapter != null) {
                                    mStartPoint = getCreateDateFromList(res?.list)
                                    swipeReadPageAdapter?.updateArrayListData(res?.list)
                                    loadComplete = true
                                    currentPage++
                                } else {
                                    loadComplete = true
                                }
                            }

                            override fun onFailure() {
                                loadComplete = true
                            }
                        })
                    } else {
                        try {
                            // Category feed; page is raised before the cursor is read, so for a
                            // suggestion category going from page 1 to 2 the next cursor becomes
                            // "2".
                            mCall = API.getContent(mCategory, mStartPoint, perPage, object : GetDataContentRequest.Listener {
                                override fun onSuccess(statusCode: Int, statusFromAPI: Int, res: APIListResponse<ContentDataModel>?) {
                                    if (statusFromAPI == API.CODE_OK && swipeReadPageAdapter != null) {
                                        page++
                                        mStartPoint = getCreateDateFromList(res?.list)
                                        swipeReadPageAdapter?.updateArrayListData(res?.list)
                                        loadComplete = true
                                        currentPage++
                                    } else {
                                        loadComplete = true
                                    }
                                }

                                override fun onFailure() {
                                    loadComplete = true
                                }
                            })
                        } catch (e: Exception) {
                            e.printStackTrace()
                            loadComplete = true
                        }
                    }
                }
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        Log.e(TAG, "onPageScrollStateChanged: $state")
    }

    /**
     * Only true hides the panel; false returns at once and null reaches the empty else branch.
     */
    private val hideBottomBarObserver = Observer<Boolean?> {


        Log.d(TAG, "hideBottomBarObserver: $it")

        if (false == it) {
            return@Observer
        }
        // Returns when the view has already been destroyed.
        val _binding = _binding ?: return@Observer
        when (it) {
            true -> {
                _binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
            }
            else -> {}
        }
    }

    private val closeBottomBarObserver = Observer<Boolean?> {
        Log.d(TAG, "closeBottomBarObserver: $it")
    }

    /**
     * Playback stopping schedules a hide, and any other state brings a hidden panel back as
     * collapsed with the bottom bar visible.
     */
    private val playbackStateObserver = Observer<PlaybackStateCompat?> {
        Log.d(TAG, "playbackStateObserver")

        if (null == it) {
            return@Observer
        }
        val slidingUpPanelLayout = _binding?.slidingUpPanelLayout
                ?: return@Observer
        Log.d(TAG, "playbackState.state: " + it.state)
        Log.d(TAG, "slidingUpPanelLayout?.panelState: " + slidingUpPanelLayout.panelState)
        if (it.state == PlaybackStateCompat.STATE_NONE) {
            // Hide the panel shortly after playback ends
            mHandle.removeCallbacks(setHideSlideUpPanel)
            mHandle.postDelayed(setHideSlideUpPanel, 200)
        } else {
            if (slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.HIDDEN && it.state != PlaybackStateCompat.STATE_NONE) {
                _binding?.bottomBar?.visibility = View.VISIBLE
                slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }
    }

    /**
     * Uses safe calls because it may run after onDestroyView, although onDestroyView also removes
     * it.
     */
    private val setHideSlideUpPanel = Runnable {
        _binding?.slidingUpPanelLayout?.panelState = SlidingUpPanelLayout.PanelState.HIDDEN
    }

    /**
     * Touch is enabled only when the item has a media id, the current value's id is non-empty, the
     * panel is collapsed and the type is not "text2speech"; in every other case it is disabled.
     */
    private val mediaMetadataObserver = Observer<MediaMetadataCompat?> {
        Log.d(TAG, "mediaMetadataObserver")

        if (null == it) {
            return@Observer
        }
        val slidingUpPanelLayout = _binding?.slidingUpPanelLayout

                ?: return@Observer
        if (it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) != null
                && !mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).isNullOrEmpty()
                && slidingUpPanelLayout.panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            Log.e(TAG, "isText2Speech: " + (it.getString(MediaMetadataCompat.METADATA_KEY_TYPE) == "text2speech"))
            if (it.getString(MediaMetadataCompat.METADATA_KEY_TYPE) == "text2speech") {
                slidingUpPanelLayout.setTouchEnabled(false)
            } else {
                slidingUpPanelLayout.setTouchEnabled(true)
            }
        } else {
            slidingUpPanelLayout.setTouchEnabled(false)
        }
    }

    override fun onDestroyView() {
        // Clears the pending hide and cancels the last request before the binding is released.
        mHandle.removeCallbacks(setHideSlideUpPanel)
        OptionalUtils.ifPresent(mCall) { call: Call<*> ->
            call.cancel()
        }
        super.onDestroyView()
        // Set to null after super, so from now on the observers and the runnable find no binding
        // and return.
        _binding = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an Activity context is kept; otherwise mActivity stays unchanged.
        if (context is Activity) {
            mActivity = context
        }
    }

    override fun collapsed() {
        // Setting COLLAPSED triggers the COLLAPSED branch of onPanelStateChanged, which restores
        // the bottom bar and touch state.
        binding.slidingUpPanelLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        TrackingAnalytics.getInstance().event("page_podcast", "collapse", "")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches each observeForever call from onActivityCreated; without this the connection
        // would keep these observers after the fragment is gone.
        mMusicServiceConnection.nowPlaying.removeObserver(mediaMetadataObserver)
        mMusicServiceConnection.playbackState.removeObserver(playbackStateObserver)
        mMusicServiceConnection.isHideBottomBar().removeObserver(hideBottomBarObserver)
        mMusicServiceConnection.isCloseBottomBar().removeObserver(closeBottomBarObserver)
    }

    companion object {
        /**
         * Argument key shared by newInstance and initInstance for the horoscope type.
         */
        const val KEY_HORO_TYPE = "horoType"
        private const val TAG = "SwipeReadPageFragment"

        @JvmStatic
        fun newInstance(listDataModel: List<ContentDataModel>?, mCategory: CategoryModel?, position: Int, keywordSearch: String?, fromParent: String?, featureModel: FeatureModel?, page: Int, isNotLoadMore: Boolean, horoType: String?): SwipeReadPageFragment {
            val fragment = SwipeReadPageFragment()
            val args = Bundle()
            args.putParcelableArrayList("listDataModel", listDataModel as ArrayList<out Parcelable?>?)
            args.putParcelable("feature", featureModel)
            args.putParcelable("key_categories", mCategory)
            args.putString("fromParent", fromParent)
            args.putString("keyword_search", keywordSearch)
            args.putInt("position", position)
            args.putInt("page", page)
            args.putBoolean("notLoadmore", isNotLoadMore)
            args.putString(KEY_HORO_TYPE, horoType)
            fragment.arguments = args
            return fragment
        }
    }
}
