/*
 * Shows one content item's gallery as a swipeable full-screen pager with a page counter, a
 * tappable overlay, share and grid buttons, a banner ad and periodic interstitial ads. newInstance
 * writes the arguments and onCreate reads them back. onActivityCreated then builds the adapter,
 * positions the pager, prepares both ad requests and logs the screen view. Each page change goes
 * through onPageSelected, which updates the counter, records analytics and counts selections in
 * countSwipe, so that an interstitial is loaded and shown at fixed intervals for images not yet
 * seen. The view binding is valid only between onCreateView and onDestroyView.
 */
package m.sanook.com.viewPresenter.swipeGallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.inmobi.InMobiAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.jirbo.adcolony.AdColonyAdapter
import com.jirbo.adcolony.AdColonyBundleBuilder
import dfp.com.criteomediation.CriteoAdapter
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import jp.co.privonia.gnadsdk.banner.GNAdMediationAdapter
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.application.MainApplication
import m.sanook.com.databinding.SwipeGalleryPagerFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.GlobalAdsModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.utility.Utils
import m.sanook.com.viewPresenter.gridGallery.GridGalleryActivity

/**
 * The fragment is its own page-change listener, and onActivityCreated registers this instance on
 * the pager, so onPageSelected runs on every swipe.
 */
class SwipePagerFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private var _binding: SwipeGalleryPagerFragmentBinding? = null
    /**
     * Non-null view of _binding that throws if read before onCreateView or after onDestroyView, so
     * every use sits in a view callback or a listener.
     */
    private val binding get() = _binding!!

    // region variable
    private lateinit var mActivity: Activity

    private var mAdapter: m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryAdapter? = null
    private var mContentDataModel: ContentDataModel? = null
    private var mCategoryModel: CategoryModel? = null

    /**
     * Index of the image to open first, used once in onActivityCreated for the pager's starting
     * item and the counter.
     */
    private var mPosition = 0
    /**
     * Index passed with contentDataModelArrayList to the grid helpers when the grid button opens
     * GridGalleryActivity.
     */
    private var positionInList = 0
    /**
     * When true, the grid button opens the grid screen before finishing; when false, it only
     * finishes the activity. It is filled from newInstance's isFromReadPage.
     */
    private var isGridClickNotFinish: Boolean = false
    private var contentDataModelArrayList: java.util.ArrayList<ContentDataModel>? = null
    private var mFromParent: String? = null
    private var shareGalleryURL: String? = null

    private val TAG = "SwipePagerFragment"

    // number of swipes between interstitial ads
    private var countSwipe = 1
    /**
     * Stays true until the first interstitial request, because onPageSelected counts differently
     * before and after it.
     */
    private var firstTime = true
    /**
     * Interstitial interval in page selections; onPageSelected traces how it is applied.
     */
    private val showAdsBy = 10
    /**
     * Holds the src of each image recorded after the first ad, and a listed src never triggers a
     * later interstitial request.
     */
    private val arrURLImage = ArrayList<String?>()

    //ads
    private var mInterstitialUnitId: String? = null
    /**
     * Built once by manageInterstitialAds and reused by each loadAd. It stays null when no unit id
     * is found or ads are off, which blocks every interstitial.
     */
    private var adRequest: AdManagerAdRequest? = null
    private var mGlobalAdsModel: GlobalAdsModel? = null
    private var mCategoryList: List<CategoryModel>? = null
    /**
     * Set in loadAd's success callback just before the ad is shown.
     */
    private var mAdManagerInterstitialAd: AdManagerInterstitialAd? = null
    var mAdsView: AdManagerAdView? = null
    //analytics
    private val pageView: String = ""
    //endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            // mActivity stays uninitialized when the context is not an Activity, and the click
            // handlers and ad code read it, so they need an Activity host.
            this.mActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each argument comes from newInstance under the same key, and requireArguments throws if
        // the fragment was created without arguments.
        mContentDataModel = requireArguments().getParcelable(KEY_CONTENT_DATA)
        mPosition = requireArguments().getInt(KEY_POSITION)
        positionInList = requireArguments().getInt(KEY_POSITION_IN_LIST)
        isGridClickNotFinish = requireArguments().getBoolean(KEY_IS_GRID_CLICK_NOT_FINISH)
        contentDataModelArrayList = requireArguments().getParcelableArrayList(KEY_CONTENT_DATA_LIST)
        mFromParent = requireArguments().getString(KEY_FROM_PARENT)
        // This literal key is shared with newInstance and with the grid intent extra.
        mCategoryModel = requireArguments().getParcelable("key_categories")
        // The ad configuration and category list are read once here and used by the ad helpers in
        // onActivityCreated.
        mGlobalAdsModel = UserLocal.getInstance().globalAds
        mCategoryList = UserLocal.getInstance().mAllCategory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SwipeGalleryPagerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.gridImageView.setOnClickListener {
            if (isGridClickNotFinish) {
                // The ContentDataModel helpers take positionInList, 12 and the full list, and
                // return the slice shown by the grid and the item's index inside that slice.
                val mContentDataList = ContentDataModel.splitContentData(positionInList,
                    12,
                    contentDataModelArrayList)

                val itemPosition = ContentDataModel.splitContentDataPosition(positionInList,
                    12,
                    contentDataModelArrayList)

                val intent = Intent(mActivity, GridGalleryActivity::class.java)
                intent.putExtra("contentDataModel", ContentDataModel.ListToString(mContentDataList as List<ContentDataModel>))
                intent.putExtra("position", itemPosition)
                intent.putExtra("key_categories", mCategoryModel)
                intent.putExtra("fromParent", mFromParent)
                startActivity(intent)
                // Both branches finish the host activity, and in this one the grid screen takes
                // its place.
                mActivity.finish()
            } else {
                mActivity.finish()
            }
        }

        binding.shareImageView.setOnClickListener {

            var siteName: String? = null
            // If reading the category title throws, the site name comes from the content's catSlug
            // instead. A slug containing entertain gives entertain, one containing palace or
            // ourking gives royal, and any other slug gives the content's own siteName.
            try {
                siteName = mCategoryModel?.catUrlTitle
            } catch (e: Exception) {
                if (mContentDataModel?.catSlug != null) {
                    siteName = if (mContentDataModel?.catSlug!!.contains("entertain")) {
                        "entertain"
                    } else if (mContentDataModel?.catSlug!!.contains("palace") ||
                        mContentDataModel?.catSlug!!.contains("ourking")
                    ) {
                        "royal"
                    } else {
                        mContentDataModel?.siteName
                    }
                } else if (mContentDataModel != null) {
                    siteName = mContentDataModel?.siteName
                }
            }

            val title = mContentDataModel?.title
            // The shared URL belongs to the image currently shown, not to the page that was opened
            // first.
            val url = mContentDataModel?.gallery?.images?.get(binding.viewPager.currentItem)?.shareUrl
            val entryId = mContentDataModel?.entryId
            val mRef = pageView

            ShareCenterHelper.localShare(mActivity, title, url, mRef, siteName, entryId, mContentDataModel?.keyword)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy go, so binding must not be read after this.
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With no gallery the method returns before the adapter, ads or analytics are set up,
        // which leaves an empty pager.
        if (mContentDataModel!!.gallery == null) return

        // countSwipe goes from 1 to 2 here, so the first interstitial is requested on the ninth
        // page selection, as traced in onPageSelected.
        countSwipe++
        manageInterstitialAds()
        // Interstitial setup only builds adRequest, and nothing loads until
        // requestNewInterstitial; the banner, by contrast, starts loading at once.
        manageBannerAds()

        mAdapter = m.sanook.com.viewPresenter.swipeGallery.SwipeGalleryAdapter(childFragmentManager, mContentDataModel)

        // A single image has nothing to swipe, so the mask is hidden and the adapter gets no tap
        // listener; otherwise each tap on a page toggles the mask.
        if (mContentDataModel!!.gallery!!.images!!.size == 1) {
            binding.fmMask.visibility = View.GONE
        } else {
            mAdapter!!.listener = View.OnClickListener { _ -> toggleMask() }
        }

        binding.viewPager.adapter = mAdapter
        // The listener is added only after this jump, so the initial move to mPosition does not go
        // through onPageSelected or its swipe count.
        binding.viewPager.currentItem = mPosition
        // Keeps two pages on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.addOnPageChangeListener(this)

        // The counter is 1-based, so mPosition 2 in a ten-image gallery shows 3/10.
        binding.pagerTextView.text = String.format("%d/%d", mPosition + 1, mContentDataModel!!.gallery!!.images!!.size)

        binding.leftImageView.setOnClickListener {
            requireActivity().finish()
        }

        val screenName = "page_content_image_" + mContentDataModel!!.getSiteNameV2(mCategoryModel) + "_" + mContentDataModel!!.entryId
        TrackingAnalytics.getInstance().screenView(screenName, "PageImage", mContentDataModel!!, mCategoryModel)
        // The standard screen view is sent at once, and the custom screen view follows one second
        // later on the main thread.
        val mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({ TrackingAnalytics.getInstance().customScreenView(screenName, "SwipePagerFragment") },
            1000)

    }

    /**
     * Stores the unit id in the field through also and checks the local copy. If the lookup
     * throws, the check fails and no request is built.
     */
    private fun manageInterstitialAds() {
        var mInterstitialUnitId: String? = ""
        try {
            mInterstitialUnitId = getInterstitialUnitId(mCategoryList, mContentDataModel).also { this.mInterstitialUnitId = it }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A request exists only when a unit id is found and the feature flag allows ads. It
        // carries per-network extras bundles and the non-personalized config from UserLocal.
        if (!StringUtils.isEmpty(mInterstitialUnitId) && UserLocal.getInstance().featureModel.isShowAds) {
            val extras2 = Bundle()
            adRequest = AdManagerAdRequest.Builder()
                .addCustomTargeting("appusr", DeviceUtils.getUuid())
                .addNetworkExtrasBundle(AdColonyAdapter::class.java,
                    AdColonyBundleBuilder.build())
                .addNetworkExtrasBundle(InMobiAdapter::class.java, extras2)
                .addCustomEventExtrasBundle(CriteoAdapter::class.java, Bundle())
                .addCustomEventExtrasBundle(GNAdMediationAdapter::class.java, Bundle())
                .addNetworkExtrasBundle(AdMobAdapter::class.java,
                    UserLocal.getInstance().nonPersonalizedAdsConfig)
                .build()
        }
    }

    /**
     * Unlike the interstitial, the banner view is created, added to bannerAdsLayout and loaded
     * right away, and its listener only logs.
     */
    private fun manageBannerAds() {
        var mBannerUnitId: String? = ""
        try {
            mBannerUnitId = getBannerUnitId(mCategoryList, mContentDataModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (!StringUtils.isEmpty(mBannerUnitId) && UserLocal.getInstance().featureModel.isShowAds) {
            mAdsView = AdManagerAdView(mActivity)
            mAdsView!!.setAdSizes(AdSize.BANNER)
            // The unit id is assigned before loadAd, which needs it.
            mAdsView!!.adUnitId = mBannerUnitId!!
            binding.bannerAdsLayout.addView(mAdsView)
            val adRequest = AdManagerAdRequest.Builder()
                .addCustomTargeting("appusr", DeviceUtils.getUuid())
                .addCustomEventExtrasBundle(CriteoAdapter::class.java, Bundle())
                .addCustomEventExtrasBundle(GNAdMediationAdapter::class.java, Bundle())
                .addNetworkExtrasBundle(AdMobAdapter::class.java,
                    UserLocal.getInstance().nonPersonalizedAdsConfig)
                .build()
            mAdsView!!.loadAd(adRequest)
            mAdsView!!.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    Utils.LOG("onAdLoaded")
                }

                override fun onAdFailedToLoad(errorCode: LoadAdError) {
                    super.onAdFailedToLoad(errorCode)
                    Utils.LOG("onAdFailedToLoad " + errorCode.message)
                }

                override fun onAdOpened() {
                    Utils.LOG("onAdOpened")
                }

                override fun onAdClosed() {
                    Utils.LOG("onAdClosed")
                }
            }
        }
    }

    /**
     * Flips the overlay between GONE and VISIBLE, and any state other than GONE, INVISIBLE
     * included, becomes GONE.
     */
    private fun toggleMask() {
        if (binding.fmMask.visibility == View.GONE) {
            binding.fmMask.visibility = View.VISIBLE
        } else {
            binding.fmMask.visibility = View.GONE
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        // The analytics calls are wrapped, so a failure there does not stop the counter and ad
        // logic below; clickImage sits outside the try.
        try {
            var screenName = "page_content_image_" + mContentDataModel!!.getSiteNameV2(mCategoryModel) + "_" + mContentDataModel!!.entryId
            TrackingAnalytics.getInstance().screenView(screenName, "PageImage", mContentDataModel!!, mCategoryModel)
            TrackingAnalytics.getInstance().customScreenView(screenName, "SwipePagerFragment")
            screenName = "content_" + mContentDataModel!!.getSiteNameV2(mCategoryModel) + "_" + mContentDataModel!!.entryId
            TrackingAnalytics.getInstance().event("page_content", "image_click", screenName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        TrackingAnalytics.getInstance().clickImage("page_content", mContentDataModel!!, mCategoryModel)
        binding.pagerTextView.text = String.format("%d/%d", position + 1, mContentDataModel!!.gallery!!.images!!.size)
        // The selected image's src identifies it for the seen-image check.
        shareGalleryURL = mContentDataModel!!.gallery!!.images!![position].src
        val urlLastFrame = shareGalleryURL
        // After the first ad, an interstitial is requested whenever countSwipe is a multiple of
        // ten and the image's src is new, and the src is then recorded. For example, after the
        // reset countSwipe is 1, so the tenth later selection sees 10 and requests an ad if its
        // src is unseen.
        if (!firstTime) {
            if ((countSwipe % showAdsBy == 0) && !arrURLImage.contains(urlLastFrame)) {
                requestNewInterstitial()
            }
            if (!arrURLImage.contains(shareGalleryURL)) {
                arrURLImage.add(shareGalleryURL)
            }
        }
        // For the first ad, an interstitial is requested as soon as countSwipe equals exactly ten,
        // whatever the seen list holds. The counter is then reset to 0 and raised to 1 below.
        if (firstTime && countSwipe == showAdsBy) {
            requestNewInterstitial()
            countSwipe = 0
            firstTime = false
            if (!arrURLImage.contains(shareGalleryURL)) {
                arrURLImage.add(shareGalleryURL)
            }
        }
        countSwipe++
    }

    /**
     * adRequest and the unit id both come from manageInterstitialAds, and without either of them
     * nothing loads.
     */
    private fun requestNewInterstitial() {
        if (adRequest != null && !StringUtils.isEmpty(mInterstitialUnitId)) {
            loadAd()
        }
    }

    private fun loadAd() {
        // Loads with the context from ContextManager, then shows the ad over mActivity on the UI
        // thread as soon as it arrives.
        AdManagerInterstitialAd.load(ContextManager.getInstance().context,
            mInterstitialUnitId!!,
            adRequest!!,
            object : AdManagerInterstitialAdLoadCallback() {
                override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
                    mAdManagerInterstitialAd = adManagerInterstitialAd
                    MainApplication.instance!!.showLog("setAdListener", "onAdLoaded")

                    mActivity.runOnUiThread {
                        // These static setters change the default for every HttpURLConnection in
                        // the process, not only for the ad.
                        HttpURLConnection.setFollowRedirects(true)
                        HttpsURLConnection.setFollowRedirects(true)
                        mAdManagerInterstitialAd!!.show(mActivity)
                    }
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // A failed load is only logged, and the next qualifying selection tries again.
                    Log.e(TAG, "AdManagerInterstitialAdLoadCallback onAdFailedToLoad: ${adError.message}")
                }
            })
    }

    /**
     * Finds the content's category index in the list and returns that category's interstitial id.
     * A null list or an out-of-range index throws, which manageInterstitialAds catches.
     */
    private fun getInterstitialUnitId(categoryModel: List<CategoryModel>?, contentDataModel: ContentDataModel?): String? {
        val position = CategoryModel.getCategoryPosition(categoryModel, contentDataModel)
        val adsModel = categoryModel!![position].adsModel
        return adsModel.interstitialAdUnitId
    }

    /**
     * Does the same lookup as getInterstitialUnitId but returns the banner id, and manageBannerAds
     * catches any exception.
     */
    private fun getBannerUnitId(categoryModel: List<CategoryModel>?, contentDataModel: ContentDataModel?): String? {
        val position = CategoryModel.getCategoryPosition(categoryModel, contentDataModel)
        return categoryModel!![position].adsModel.bannerUnitId
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    companion object {
        private const val KEY_CONTENT_DATA = "contentData"
        private const val KEY_POSITION = "position"
        private const val KEY_POSITION_IN_LIST = "positionInList"
        private const val KEY_IS_GRID_CLICK_NOT_FINISH = "gridClickNotFinish"
        private const val KEY_CONTENT_DATA_LIST = "contentDataList"
        private const val KEY_FROM_PARENT = "fromParent"

        /**
         * isFromReadPage is stored as the grid-click flag, so it decides whether the grid button
         * opens GridGalleryActivity.
         */
        fun newInstance(contentDataModel: ContentDataModel?,
                        position: Int,
                        isFromReadPage: Boolean,
                        positionInList: Int,
                        contentDataModelList: java.util.ArrayList<ContentDataModel>?,
                        fromParent: String?,
                        mCategoryModel: CategoryModel?): SwipePagerFragment {
            val fragment = SwipePagerFragment()
            val args = Bundle()
            args.putParcelable(KEY_CONTENT_DATA, contentDataModel)
            args.putInt(KEY_POSITION, position)
            args.putBoolean(KEY_IS_GRID_CLICK_NOT_FINISH, isFromReadPage)
            args.putParcelableArrayList(KEY_CONTENT_DATA_LIST, contentDataModelList)
            args.putInt(KEY_POSITION_IN_LIST, positionInList)
            args.putString(KEY_FROM_PARENT, fromParent)
            args.putParcelable("key_categories", mCategoryModel)
            fragment.arguments = args
            return fragment
        }
    }

}
