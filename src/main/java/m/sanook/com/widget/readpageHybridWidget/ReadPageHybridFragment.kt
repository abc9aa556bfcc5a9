/*
 * Reads its arguments in onViewCreated, wires the buttons, the scroll-driven load-more and the
 * read-aloud icon, then asks ReadPageContentPresenter for the article. Each success callback
 * starts the next request. The content fills in any missing title, link and category data, then
 * starts the author request and the discussion count. The count leads to the comment list or
 * straight to the related request, and either related outcome ends in buildList, which makes the
 * adapter. contentItems and listRelatedDataModel go to that adapter as the same instances, so
 * load-more pages are appended to them and shown through notifyDataSetChanged.
 */
package m.sanook.com.widget.readpageHybridWidget

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import com.example.android.uamp.common.MusicServiceConnection
import com.example.android.uamp.media.MusicService
import com.google.gson.Gson
import com.google.gson.JsonArray
import m.sanook.com.R
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.adapter.SwipeReadPageAdapter
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.api.request.GetAuthorProfileRequest
import m.sanook.com.api.request.SaveReadRequest
import m.sanook.com.databinding.ActivityFlexiblespacewithimageBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.manager.error_page.ErrorPageManagerInterface
import m.sanook.com.manager.over18.Over18Manager
import m.sanook.com.manager.over18.Over18ManagerInterface
import m.sanook.com.model.APIAuthorResponse
import m.sanook.com.model.APIDiscussionResponse
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.AuthorModel
import m.sanook.com.model.BaseContentDataModel
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.DiscussionCountModel
import m.sanook.com.model.FeatureModel
import m.sanook.com.model.ReadPageContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.statistic.ISGStatService
import m.sanook.com.utility.StringUtils
import m.sanook.com.view.SwipeViewPager
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentAdsItemData
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentContentGalleryItemData
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentDiscussionData
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentItem
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedItemData
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedRecommendItemData
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedRecommendTitleItemData
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentRelatedTitleItemData
import m.sanook.com.widget.readpageHybridWidget.contentItem.ContentTaboolaAdsData
import m.sanook.com.widget.readpageWidget.DiscussionInterface
import m.sanook.com.widget.readpageWidget.DiscussionPresenter
import m.sanook.com.widget.readpageWidget.ReadPageContentInterface
import m.sanook.com.widget.readpageWidget.ReadPageContentPresenter
import m.sanook.com.widget.readpageWidget.SwipePageSerializable
import m.sanook.com.widget.readpageWidget.SwipeSerializable
import m.sanook.com.widget.related.RelatedInterface
import m.sanook.com.widget.related.RelatedPresenter
import retrofit2.Call
import java.util.Date

/**
 * One article of the swipe reader, as a list: the article itself (a WebView row), an ad, the top
 * comments, the Taboola row and the related articles, which load more as the list reaches its end.
 * The chain is the one of ReadPageFragment: content, discussion count, discussion list, related.
 */
class ReadPageHybridFragment : BaseFragment(), ReadPageContentInterface, DiscussionInterface,
    RelatedInterface, ErrorPageManagerInterface {

    /**
     * Non-null only between onCreateView and onDestroyView; buildList checks _binding because late
     * callbacks can arrive after the view is gone.
     */
    private var _binding: ActivityFlexiblespacewithimageBinding? = null
    internal val binding get() = _binding!!

    /**
     * The list entry at the given position, set in onViewCreated before the presenter starts and
     * read by every later step.
     */
    private lateinit var contentDataModel: ContentDataModel
    /**
     * Null until the content arrives; readAloud does nothing until then.
     */
    private var readPageContentDataModel: ReadPageContentDataModel? = null
    private var swipeReadPageAdapter: SwipeReadPageAdapter? = null
    private var swipePager: SwipeViewPager? = null
    private var featureModel: FeatureModel? = null
    private var categoryModel: CategoryModel? = null
    private var listCategoryModel: ArrayList<CategoryModel>? = null
    private var title: String? = null
    private var urlDisplay: String? = null
    private var catURLTitle: String? = null
    private var catNameDisplay: String? = null
    private var channelId: String? = null
    private var catId: String? = null
    private var readPageInRead: String? = null
    private var readPageRegA: String? = null
    /**
     * Empty when the caller passed none; compared with the notification sources in
     * getReadPageSuccess.
     */
    private var fromParent: String = ""
    private var horoscopeType: String? = null
    private var prefTextSize: String? = null
    private var positionContentOnly = 0
    private var page = 0

    private var readPageContentPresenter: ReadPageContentPresenter? = null
    private var discussionPresenter: DiscussionPresenter? = null
    private var relatedPresenter: RelatedPresenter? = null
    /**
     * The content request handed over through setNewCall, cancelled with the view.
     */
    private var mCall: Call<*>? = null
    /**
     * The latest load-more request; only the most recent one is kept for cancelling.
     */
    private var mLoadMoreCall: Call<*>? = null
    private var mAuthorCall: Call<*>? = null
    private var authorModel: AuthorModel? = null
    /**
     * Last value from setUserVisibleHint; decides whether a loaded article is counted as read at
     * once or later.
     */
    private var isVisibleToUser = false

    /**
     * Null until buildList runs; getRelatedFail uses this to build the list only once.
     */
    private var mAdapter: ReadPageHybridAdapter? = null
    /**
     * Passed to the adapter as the same list, so rows appended here show after
     * notifyDataSetChanged.
     */
    private val contentItems = ArrayList<ContentItem>()
    /**
     * Related and recommended articles in row order; also given to the adapter and used to find
     * the start position of a new reader.
     */
    private val listRelatedDataModel = ArrayList<ContentDataModel>()
    /**
     * Keeps the recommend title row to one, however many recommend pages arrive.
     */
    private var isRecommendTitleAdded = false

    private lateinit var mMusicServiceConnection: MusicServiceConnection
    /**
     * When reading aloud last started or resumed; pauseSound receives it to measure the time read.
     */
    private var startSpeechTime: Date? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityFlexiblespacewithimageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // The list must be present; a missing one throws here.
        val listDataModel: ArrayList<ContentDataModel> = args.getParcelableArrayList(KEY_DATA_MODEL)!!
        positionContentOnly = args.getInt(KEY_POSITION)
        // The position must lie within the list, or this throws.
        contentDataModel = listDataModel[positionContentOnly]
        title = args.getString(KEY_TITLE)
        urlDisplay = args.getString(KEY_URL_DISPLAY)
        catURLTitle = args.getString(KEY_CAT_URL_TITLE)
        catNameDisplay = args.getString(KEY_CAT_NAME_DISPLAY)
        channelId = args.getString(KEY_CHANNEL_ID)
        catId = args.getString(KEY_CAT_ID)
        readPageInRead = args.getString(SwipeReadPageAdapter.KEY_ADS_IN_READ)
        readPageRegA = args.getString(SwipeReadPageAdapter.KEY_ADS_REG_A)
        featureModel = args.getParcelable(KEY_FEATURE)
        categoryModel = args.getParcelable(KEY_CATEGORIES)
        fromParent = args.getString(KEY_FROM_PARENT) ?: ""
        page = args.getInt(KEY_PAGE)
        horoscopeType = args.getString(KEY_HORO_TYPE)
        // The wrappers carry the swipe adapter and pager; each is null when its argument is
        // absent.
        swipeReadPageAdapter = (args.getSerializable(SwipeReadPageAdapter.KEY_SWIPE_READ_PAGE_ADAPTER) as SwipePageSerializable?)?.swipeReadPageAdapter
        swipePager = (args.getSerializable(SwipeReadPageAdapter.KEY_SWIPE_READ_PAGE) as SwipeSerializable?)?.swipeViewPager

        val context = requireContext()
        val sharedPreferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // Falls back to the small text size when no size was stored.
        prefTextSize = sharedPreferences.getString(getString(R.string.key_txt_content_detail), getString(R.string.txt_content_detail_small))
        // Gson gives null for an empty string, so with no stored list the category fallback is skipped.
        listCategoryModel = Gson().fromJson(sharedPreferences.getString("mCategory", ""), CategoryListTypeToken().type)

        binding.backButton.setOnClickListener { requireActivity().finish() }
        binding.share.setOnClickListener { shareContent() }
        binding.shareButton.setOnClickListener { shareContent() }
        binding.list.setOnItemClickListener { _, _, position, _ -> onListItemClick(position) }
        binding.list.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                // Near the end of the list the next page of related articles is asked for; the
                // presenter ignores the call while a request is running.
                if (relatedPresenter != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Only a non-null call replaces the stored one.
                    relatedPresenter?.requestRelatedLoadMore()?.let { mLoadMoreCall = it }
                }
            }
        })
        showConsentBanner()
        // The MusicService connection serves both the icon observer below and readAloud.
        mMusicServiceConnection = MusicServiceConnection.getInstance(context, ComponentName(context, MusicService::class.java))
        binding.text2speechImageView.setOnClickListener { readAloud() }
        // Observed with the view's lifecycle, so the observer stops when the view is destroyed.
        // The icon is active only while this article's media id is playing or buffering; another
        // article playing leaves it inactive.
        mMusicServiceConnection.playbackState.observe(viewLifecycleOwner) { state ->
            val isReading = mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == readAloudId() &&
                    (state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING)
            binding.text2speechImageView.setImageResource(if (isReading) R.drawable.ic_text2speech_active else R.drawable.ic_text2speech_inactive)
        }

        // Starts the request chain; the presenter answers through getReadPageSuccess or
        // getReadPageFail.
        readPageContentPresenter = ReadPageContentPresenter(contentDataModel, this)
        readPageContentPresenter?.requestReadPageContent()
    }

    override fun onDestroyView() {
        // Each stored request and presenter goes to its cancel handler before the binding is
        // dropped.
        mCall?.let(CancelCurrentCall)
        relatedPresenter?.let(CancelRelatedPresenterCall)
        discussionPresenter?.let(CancelDiscussionPresenterCall)
        mLoadMoreCall?.let(CancelLoadMoreCall)
        mAuthorCall?.let(CancelAuthorProfileCall)
        // The article WebView is destroyed and the adapter dropped; a later buildList stops at the
        // _binding check.
        mAdapter?.getObservableWebView()?.destroy()
        mAdapter = null
        super.onDestroyView()
        _binding = null
    }

    /**
     * The PDPA banner shows until the current policy version is accepted; OK stores the version
     * and slides the banner away.
     */
    private fun showConsentBanner() {
        val policyConsentModel = SplashScreenActivity.policyConsentModel
        // With no consent model, or when the model needs no banner for the stored consent, the
        // banner stays hidden on this page.
        if (policyConsentModel == null || !policyConsentModel.isDisplayConsentBanner(UserLocal.getInstance().getPolicyConsent())) {
            binding.consentLayout.visibility = View.GONE
            return
        }
        // The policy text is HTML and is parsed before it is shown.
        binding.policyMessage.text = Html.fromHtml(policyConsentModel.fullHtml)
        binding.consentLayout.visibility = View.VISIBLE
        binding.okButton.setOnClickListener {
            // The stored version is what isDisplayConsentBanner compares against next time.
            UserLocal.getInstance().setPolicyConsent(policyConsentModel.version)
            TrackingAnalytics.getInstance().event("pdpanoti", "accept", "pdpanoti-accept")
            // Moving the banner down by its own height slides it out of view; the listener handles
            // what follows the slide.
            binding.consentLayout.animate()
                .translationY(binding.consentLayout.height.toFloat())
                .setListener(ConsentBannerAnimatorListener(this))
                .start()
        }
    }

    /**
     * With entryId 123 this gives "text2speech_123"; readAloud and the icon observer both compare
     * the playing item's media id with it.
     */
    private fun readAloudId() = "text2speech_${contentDataModel.entryId}"

    /**
     * The article's text2speech paragraphs, with the stored abbreviations spelled out, are queued
     * as one "text2speech" item, as the podcast pages queue theirs; on the same article the button
     * pauses (sending the time read) and resumes.
     */
    private fun readAloud() {
        // Nothing happens before the content has loaded.
        val model = readPageContentDataModel ?: return
        val mediaId = readAloudId()
        val state = mMusicServiceConnection.playbackState.value?.state
        // Pause and resume apply only when the queued item is this article; in any other state, or
        // for another article, the text is queued afresh.
        if (mMusicServiceConnection.nowPlaying.value?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == mediaId) {
            if (state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
                mMusicServiceConnection.transportControls.pause()
                // The analytics event is sent only if a start time was recorded.
                startSpeechTime?.let { TrackingAnalytics.getInstance().pauseSound(model, categoryModel, it) }
                return
            }
            if (state == PlaybackStateCompat.STATE_PAUSED) {
                startSpeechTime = Date()
                mMusicServiceConnection.transportControls.play()
                return
            }
        }
        // The stored abbreviations are a JSON array of objects with "word" and "text"; when
        // nothing is stored the parse gives null, and an empty array is used.
        val abbreviations = Gson().fromJson(UserLocal.getInstance().abbreviationString, JsonArray::class.java) ?: JsonArray()
        // Each paragraph has every abbreviation replaced in list order, so an entry
        // {"word":"km","text":"kilometres"} turns "5 km" into "5 kilometres". The paragraphs are
        // then joined by newlines, and null paragraphs give an empty text.
        val text = model.text2speech.orEmpty().joinToString("\n") { paragraph ->
            abbreviations.fold(paragraph) { s, a -> s.replace(a.asJsonObject["word"].asString, a.asJsonObject["text"].asString) }
        }
        // The queue holds only this article's item, with the whole text under KEY_TEXT2SPEECH.
        mMusicServiceConnection.setMusic(arrayListOf(MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, model.title)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, model.thumbnail.orEmpty())
            .putString(MediaMetadataCompat.METADATA_KEY_TYPE, "text2speech")
            .putString("android.media.metadata.ENTRY_ID", model.entryId)
            .putString("android.media.metadata.SITE_NAME_V2", model.getSiteNameV2(categoryModel))
            .putString(MusicService.KEY_TEXT2SPEECH, text)
            .build()))
        startSpeechTime = Date()
        // Playback waits until the service has loaded children for this id; the callback
        // unsubscribes itself first, so it runs once.
        mMusicServiceConnection.subscribe(mediaId, object : MediaBrowserCompat.SubscriptionCallback() {
            override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
                mMusicServiceConnection.unsubscribe(parentId, this)
                mMusicServiceConnection.transportControls.playFromMediaId(mediaId, null)
            }
        })
    }

    private fun shareContent() {
        // Share does nothing until the title and the link are known; both may be filled in only
        // when the content arrives.
        if (!StringUtils.isEmpty(title) && !StringUtils.isEmpty(urlDisplay)) {
            ShareCenterHelper.localShare(requireActivity(), title, urlDisplay, getString(R.string.txt_read_page),
                catURLTitle, contentDataModel.entryId, readPageContentDataModel?.keywords)
        }
    }

    /**
     * A related or recommended article opens in a new reader over the related list.
     */
    private fun onListItemClick(position: Int) {
        // Only related and recommended rows give a model; article, ad, comment, Taboola and title
        // rows, and positions past the list, return here.
        val model = when (val item = contentItems.getOrNull(position)) {
            is ContentRelatedItemData -> item.getContentDataModel()
            is ContentRelatedRecommendItemData -> item.contentDataModel
            else -> null
        } ?: return
        TrackingAnalytics.getInstance().relateContent(contentDataModel, model, categoryModel)
        val intent = Intent(requireContext(), SwipeReadPageActivity::class.java)
        // The new reader opens at the clicked article's index in the related list, which is passed
        // whole as a string.
        intent.putExtra(SwipeReadPageActivity.KEY_POSITION, listRelatedDataModel.indexOf(model))
        intent.putExtra("key_categories", categoryModel)
        intent.putExtra("listDataModel", ContentDataModel.ListToString(listRelatedDataModel))
        intent.putExtra("fromParent", fromParent)
        startActivity(intent)
    }

    override fun returnIntentContent(intentContent: Intent) {
    }

    /**
     * Kept so onDestroyView can cancel the content request.
     */
    override fun setNewCall(newCall: Call<*>) {
        mCall = newCall
    }

    override fun initNoInternet() {
        // Hides the loader and the bottom bar and shows the no-internet page over the article;
        // this fragment receives the retry tap.
        binding.progressLoadingLayout.visibility = View.GONE
        binding.bottomAppbarLayout.visibility = View.GONE
        ErrorPageManager.showNoInternetPage(binding.parentReadPage, this)
    }

    override fun setSomethingWrong() {
        binding.progressLoadingLayout.visibility = View.GONE
        binding.bottomAppbarLayout.visibility = View.GONE
        ErrorPageManager.showErrorPage(binding.parentReadPage, this)
    }

    override fun onRetryClick() {
        // Undoes what the error pages hid, then repeats the content request from the start of the
        // chain.
        binding.progressLoadingLayout.visibility = View.VISIBLE
        binding.bottomAppbarLayout.visibility = View.VISIBLE
        readPageContentPresenter?.requestReadPageContent()
    }

    override fun getReadPageFail() {
        setSomethingWrong()
    }

    /**
     * Pages opened from a notification, or with no category context, take their category and ad
     * ids from the stored category list by site name, falling back to "news".
     */
    override fun getReadPageSuccess(readPageContentDataModel: ReadPageContentDataModel) {
        this.readPageContentDataModel = readPageContentDataModel
        // Values from the caller win; the response fills only the empty ones.
        if (StringUtils.isEmpty(urlDisplay)) {
            urlDisplay = readPageContentDataModel.urlDisplay
        }
        if (StringUtils.isEmpty(title)) {
            title = readPageContentDataModel.title
        }
        val categories = listCategoryModel
        // Notification sources always take the fallback; other pages take it only when channel,
        // category id and category URL title are all empty.
        if (categories != null && (fromParent == "notification_page" || fromParent == "history_notification_page"
                    || (StringUtils.isEmpty(channelId) && StringUtils.isEmpty(catId) && StringUtils.isEmpty(catURLTitle)))) {
            // A site name match comes first, then the "news" category; with neither, the fields
            // keep their values. The inread and rega ids become null if the found category has no
            // ads model.
            val category = categories.firstOrNull { it.siteName == readPageContentDataModel.siteName }
                ?: categories.firstOrNull { it.catUrlTitle == "news" }
            if (category != null) {
                channelId = category.channelId
                catId = category.catId
                catNameDisplay = category.catNameDisplay
                catURLTitle = category.catUrlTitle
                readPageInRead = category.adsModel?.inread
                readPageRegA = category.adsModel?.rega
            }
        }
        binding.progressLoadingLayout.visibility = View.GONE
        // The share image comes from the list item, not from the response.
        readPageContentDataModel.shareImg = contentDataModel.shareImg
        // A page loaded while off screen is counted later, in setUserVisibleHint.
        if (isVisibleToUser) sendRead(readPageContentDataModel)
        // Runs beside the discussion chain; whichever finishes first, the author reaches the
        // adapter.
        requestAuthor(readPageContentDataModel)
        discussionPresenter = DiscussionPresenter(readPageContentDataModel, this)
        discussionPresenter?.requestDiscussionCount()
    }

    /**
     * The page shown counts as read, as in ReadPageFragment: the ISG Read stat with the first five
     * keywords, the screen view, and the device's read-history record.
     */
    private fun sendRead(model: ReadPageContentDataModel) {
        // Keywords "a,b,c,d,e,f" are sent as "a,b,c,d,e"; no keywords send an empty string.
        ISGStatService.Instance().trigISGBehavior("", "", catURLTitle, model.entryId, model.title,
            model.keywords?.split(",")?.take(5)?.joinToString(",") ?: "", ISGStatService.ActionType.Read)
        TrackingAnalytics.getInstance().screenReadPageView(contentDataModel, model, categoryModel)
        SaveReadRequest.request(model.entryId, model.siteName)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Sends the read each time the page becomes visible after loading; before loading it is
        // left to getReadPageSuccess.
        if (isVisibleToUser) readPageContentDataModel?.let { sendRead(it) }
    }

    private fun requestAuthor(readPageModel: ReadPageContentDataModel) {
        val authorId = readPageModel.authorSmiid
        // No author id means no request and no author data.
        if (authorId.isNullOrEmpty()) return
        mAuthorCall = GetAuthorProfileRequest.request(readPageModel.siteName, authorId, object : GetAuthorProfileRequest.Listener {
            override fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIAuthorResponse?) {
                val author = response?.mAuthorModels?.firstOrNull() ?: return
                // Stored for buildList and also pushed into an adapter that already exists, so the
                // order of author and list does not matter.
                authorModel = author
                mAdapter?.mAuthorModel = author
                mAdapter?.notifyDataSetChanged()
            }

            override fun onFailure() {
            }
        })
    }

    override fun getDiscussionCountSuccess(dataModel: ReadPageContentDataModel, countModel: DiscussionCountModel) {
        // A count of zero is handled as a failure, so the related request starts with no comments.
        if (countModel.grandTotal > 0) {
            discussionPresenter?.requestDiscussionList(dataModel, countModel)
        } else {
            getDiscussionCountFail(dataModel)
        }
    }

    override fun getDiscussionCountFail(dataModel: ReadPageContentDataModel) {
        startRequestRelated(dataModel, null, null)
    }

    override fun getDiscussionTopSuccess(dataModel: ReadPageContentDataModel, countModel: DiscussionCountModel, responseModel: APIDiscussionResponse) {
    }

    override fun getDiscussionTopFail(dataModel: ReadPageContentDataModel) {
    }

    override fun getDiscussionListSuccess(dataModel: ReadPageContentDataModel, countModel: DiscussionCountModel, responseModel: APIDiscussionResponse) {
        startRequestRelated(dataModel, countModel, responseModel)
    }

    override fun getDiscussionListFail(dataModel: ReadPageContentDataModel) {
        // As with a failed count, the related request still starts, without comments.
        startRequestRelated(dataModel, null, null)
    }

    /**
     * Periodic horoscope articles have no related list; the page is built without it.
     */
    private fun startRequestRelated(readPageModel: ReadPageContentDataModel, countModel: DiscussionCountModel?, response: APIDiscussionResponse?) {
        // A null slug string reads as empty and matches nothing.
        val slugs = readPageModel.catSlugs ?: ""
        // Matching is by substring, so a slug string such as "horoscope,weekly" takes the
        // no-related path.
        if (HORO_SLUGS.any { slugs.contains(it) }) {
            getRelatedFail(readPageModel, countModel, response)
        } else {
            // Missing channel or category ids are sent as empty strings.
            relatedPresenter = RelatedPresenter(readPageModel, countModel, response, this, channelId ?: "", catId ?: "")
            relatedPresenter?.requestRelated()
        }
    }

    override fun getRelatedSuccess(
        readPageContentDataModel: ReadPageContentDataModel,
        apiDiscussionCountResponse: DiscussionCountModel?,
        apiDiscussionResponse: APIDiscussionResponse?,
        apiRelatedResponse: APIListResponse<BaseContentDataModel<*>>
    ) {
        // A new related answer replaces any earlier list before the rows are rebuilt.
        listRelatedDataModel.clear()
        listRelatedDataModel.addAll(apiRelatedResponse.list.filter(RelatedSuccessFilter).map(RelatedSuccessCast))
        buildList(readPageContentDataModel, apiDiscussionCountResponse, apiDiscussionResponse)
    }

    override fun getRelatedFail(
        readPageContentDataModel: ReadPageContentDataModel,
        apiDiscussionCountResponse: DiscussionCountModel?,
        apiDiscussionResponse: APIDiscussionResponse?
    ) {
        // Also called when a load-more page fails; the list is built only once.
        if (mAdapter == null) {
            buildList(readPageContentDataModel, apiDiscussionCountResponse, apiDiscussionResponse)
        }
    }

    override fun getRelatedMoreSuccess(apiRelatedResponse: APIListResponse<BaseContentDataModel<*>>?) {
        // A null response or list adds nothing; the new models go to both the related list and the
        // rows, in the same order.
        val models = apiRelatedResponse?.list?.filter(RelatedMoreSuccessFilter)?.map(RelatedMoreSuccessCast) ?: return
        listRelatedDataModel.addAll(models)
        models.forEach { contentItems.add(ContentRelatedItemData(it)) }
        mAdapter?.notifyDataSetChanged()
    }

    override fun getRelatedRecommendMoreSuccess(apiRelatedResponse: APIListResponse<BaseContentDataModel<*>>?) {
        val models = apiRelatedResponse?.list?.filter(RelatedRecommendMoreSuccessFilter)?.map(RelatedRecommendMoreSuccessCast) ?: return
        // The recommend title goes in once, before the first non-empty recommend page.
        if (models.isNotEmpty() && !isRecommendTitleAdded) {
            contentItems.add(ContentRelatedRecommendTitleItemData(false))
            isRecommendTitleAdded = true
        }
        listRelatedDataModel.addAll(models)
        models.forEach { contentItems.add(ContentRelatedRecommendItemData(it)) }
        mAdapter?.notifyDataSetChanged()
    }

    override fun getRelatedMoreFail() {
    }

    override fun getRelatedRecommendMoreFail() {
    }

    /**
     * Related rows are added only once their data has arrived, so no placeholder rows wait here.
     */
    override fun getRelatedMoreLoading(isRelatedLoading: Boolean?, position: String) {
    }

    /**
     * The rows in order: article, ad, comments, Taboola (when the feature is on), related title
     * and related articles.
     */
    private fun buildList(readPageModel: ReadPageContentDataModel, countModel: DiscussionCountModel?, discussionResponse: APIDiscussionResponse?) {
        // Callbacks can arrive after the view is destroyed; then no list is built.
        if (_binding == null) return
        // Rows are rebuilt from scratch each time.
        contentItems.clear()
        contentItems.add(ContentContentGalleryItemData(readPageModel))
        // The ad row needs a rega id, from the arguments or from the category fallback.
        if (!StringUtils.isEmpty(readPageRegA)) {
            contentItems.add(ContentAdsItemData(readPageRegA))
        }
        // At most MAX_DISCUSSION comments are shown: with 12 in all, the first three appear, and
        // each carries 12 as its row total, or 0 when no count came.
        discussionResponse?.listDiscussion?.take(MAX_DISCUSSION)?.forEach { discussion ->
            discussion.numRow = countModel?.grandTotal ?: 0
            contentItems.add(ContentDiscussionData().apply { setContentDiscussionData(discussion) })
        }
        // Only the exact string "Yes" enables the Taboola row.
        if (featureModel?.contentTaboola == "Yes") {
            contentItems.add(ContentTaboolaAdsData(urlDisplay ?: ""))
        }
        if (listRelatedDataModel.isNotEmpty()) {
            contentItems.add(ContentRelatedTitleItemData(false))
            listRelatedDataModel.forEach { contentItems.add(ContentRelatedItemData(it)) }
        }

        // The adapter receives contentItems and listRelatedDataModel as the same lists, which
        // load-more then extends.
        mAdapter = ReadPageHybridAdapter(contentItems, requireActivity(), binding.customViewContainerContent,
            binding.videoLayout, swipePager, readPageModel.siteName, readPageInRead, readPageModel.entryId,
            readPageModel.createDate, title, null, contentDataModel, swipeReadPageAdapter, positionContentOnly,
            fromParent, categoryModel, page, listRelatedDataModel, readPageModel, catURLTitle, catNameDisplay,
            prefTextSize, horoscopeType).apply {
            isShowAds = true
            // Copies an author that arrived before the list.
            mAuthorModel = authorModel
            apiDiscussionCountResponse = countModel
        }
        binding.list.adapter = mAdapter
        // The over-18 cover goes on after the list exists.
        checkOver18(readPageModel)
    }

    /**
     * Articles tagged "18over" stay covered until the reader confirms the age once; "No" closes
     * the reader.
     */
    private fun checkOver18(readPageModel: ReadPageContentDataModel) {
        // Null slugs or a past confirmation return at once; only an "18over" slug on an
        // unconfirmed device shows the cover.
        if (readPageModel.catSlugs?.contains("18over") != true || UserLocal.getInstance().get18PlusClicked()) return
        // The bottom bar stays hidden until the reader taps Yes.
        binding.bottomAppbarLayout.visibility = View.GONE
        Over18Manager.showOver18(binding.parentReadPage, requireActivity(), object : Over18ManagerInterface {
            override fun onYesClick() {
                binding.bottomAppbarLayout.visibility = View.VISIBLE
                // Stored, so later 18over articles open uncovered.
                UserLocal.getInstance().set18PlusClicked(true)
            }

            override fun onNoClick() {
                requireActivity().finish()
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // The article WebView pauses and resumes with the fragment; before buildList there is
        // none.
        mAdapter?.getObservableWebView()?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mAdapter?.getObservableWebView()?.onResume()
    }

    companion object {
        private const val KEY_DATA_MODEL = "dataModel"
        private const val KEY_POSITION = "position"
        private const val KEY_FEATURE = "feature"
        private const val KEY_CAT_URL_TITLE = "catURLTitle"
        private const val KEY_TITLE = "keyTitle"
        private const val KEY_URL_DISPLAY = "KeyURLDisplay"
        private const val KEY_CAT_NAME_DISPLAY = "catNameDisplay"
        private const val KEY_FROM_PARENT = "fromParent"
        private const val KEY_CHANNEL_ID = "keyChannelID"
        private const val KEY_CAT_ID = "keyCatID"
        private const val KEY_CATEGORIES = "key_categories"
        private const val KEY_PAGE = "page"
        private const val KEY_HORO_TYPE = "horoType"
        /**
         * Caps the comments shown in buildList.
         */
        private const val MAX_DISCUSSION = 3
        /**
         * Matched as substrings of catSlugs in startRequestRelated.
         */
        private val HORO_SLUGS = listOf("daily", "weekly", "7days", "monthly", "yearly", "chinese")

        /**
         * The adapter and pager travel in the arguments so the page can call back into them.
         */
        @JvmStatic
        fun newInstance(
            listDataModel: ArrayList<ContentDataModel>, title: String?, urlDisplay: String?, position: Int,
            catURLTitle: String?, catNameDisplay: String?, channelId: String?, catId: String?,
            readPageInRead: String?, readPageRegA: String?, featureModel: FeatureModel?,
            adapter: SwipeReadPageAdapter, swipePager: SwipeViewPager?, pagePosition: Int,
            category: CategoryModel?, fromParent: String?, page: Int, horoscopeType: String?
        ): ReadPageHybridFragment {
            return ReadPageHybridFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(KEY_DATA_MODEL, listDataModel)
                    putString(KEY_TITLE, title)
                    putString(KEY_URL_DISPLAY, urlDisplay)
                    // Index into listDataModel of this page's article.
                    putInt(KEY_POSITION, position)
                    putString(KEY_CAT_URL_TITLE, catURLTitle)
                    putString(KEY_CAT_NAME_DISPLAY, catNameDisplay)
                    putString(KEY_CHANNEL_ID, channelId)
                    putString(KEY_CAT_ID, catId)
                    putString(SwipeReadPageAdapter.KEY_ADS_IN_READ, readPageInRead)
                    putString(SwipeReadPageAdapter.KEY_ADS_REG_A, readPageRegA)
                    putParcelable(KEY_FEATURE, featureModel)
                    // The adapter and the pager are wrapped to fit in the Bundle.
                    putSerializable(SwipeReadPageAdapter.KEY_SWIPE_READ_PAGE_ADAPTER, SwipePageSerializable(adapter))
                    putSerializable(SwipeReadPageAdapter.KEY_SWIPE_READ_PAGE, SwipeSerializable(swipePager))
                    putParcelable(KEY_CATEGORIES, category)
                    putString(KEY_FROM_PARENT, fromParent)
                    putInt(KEY_PAGE, page)
                    putString(KEY_HORO_TYPE, horoscopeType)
                }
            }
        }
    }
}
