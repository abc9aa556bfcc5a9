/*
 * Sends each analytics call in the app to two Measurement Protocol trackers and copies many event
 * hits into Firebase Analytics as well. Both trackers are built from the same request defaults,
 * but they use different tracking ids, and the second has its own endpoint and HTTP client. Public
 * methods build an EventHit, ScreenViewHit or TimingHit on each tracker and fill the cd custom
 * dimensions, writing defaults first and specific values after so the blanks get replaced. They
 * then hand the hits to send helpers, which stamp user IP, adwords id and the adid dimension and
 * dispatch off the calling thread. Firebase copies are flattened into a Bundle from the GA-side
 * hit after it has been sent. The shared instance comes from getInstance, and constructing it at
 * once sends a user/active hit.
 */
package m.sanook.com.analytic

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.brsanthu.googleanalytics.GoogleAnalyticsBuilder
import com.brsanthu.googleanalytics.GoogleAnalyticsConfig
import com.brsanthu.googleanalytics.httpclient.HttpClient
import com.brsanthu.googleanalytics.internal.GoogleAnalyticsImpl
import com.brsanthu.googleanalytics.request.DefaultRequest
import com.brsanthu.googleanalytics.request.EventHit
import com.brsanthu.googleanalytics.request.ScreenViewHit
import com.brsanthu.googleanalytics.request.TimingHit
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.concurrent.thread
import java.util.Date
import java.util.HashMap
import m.sanook.com.R
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.LottoDataModel
import m.sanook.com.model.NotificationModel
import m.sanook.com.model.ReadPageContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DeviceUtils

/**
 * Holds two GoogleAnalyticsImpl trackers and one FirebaseAnalytics handle for its whole life.
 * Property initializers and the init block run in textual order, so any field read inside init
 * must be declared above it.
 */
class TrackingAnalytics(val context: Context) {
    /**
     * Set by active so that it sends its user/active pair at most once per instance; nothing here
     * resets it to false.
     */
    private var isActive = false

    /**
     * Initial capacity passed to each dimension HashMap built below; those maps hold six keys, so
     * the value only sizes the table and does not cap it.
     */
    private val _DIMENSION_CAPACITY = 14
    private val _APP_NAME: String
    private val _LANGUAGE = "th"
    private val _DATA_SOURCE = "android"
    /**
     * Together with _CATEGORY_USER this forms the action/category pair of the startup hit in
     * online and of the one-off hit in active.
     */
    private val _ACTION_ACTIVE = "active"
    private val _ACTION_CONTENT_CLICK = "content_click"
    private val _ACTION_IMAGE_CLICK = "image_click"
    private val _ACTION_GALLERY_CLICK = "gallery_list_click"
    /**
     * Action used by imp for impression hits.
     */
    private val _ACTION_IMPRESSIVE = "imp"
    private val _CATEGORY_USER = "user"

    /**
     * Read when the object is built, before init runs, so the DefaultRequest user and client ids
     * use this value.
     */
    private var _UUID: String = DeviceUtils.getUuid()

    /**
     * Keys for the hits' customDimensions maps. sendFirebaseEvent drops any key starting with cd,
     * so these reach the two trackers but not Firebase event copies.
     */
    private val _CD1 = "cd1"
    private val _CD2 = "cd2"
    private val _CD3 = "cd3"
    private val _CD4 = "cd4"
    private val _CD5 = "cd5"
    private val _CD6 = "cd6"
    private val _CD7 = "cd7"

    /**
     * Key under which every send helper stores get_ADVERTISE_ID in customDimensions. It does not
     * start with cd, so it passes the filter in sendFirebaseEvent when the GA send ran first on
     * the same hit.
     */
    private val _ADVERTISE_KEY = "adid"

    /**
     * Supplies both the adwordsId field and the adid dimension in every send helper.
     */
    private fun get_ADVERTISE_ID(): String {
        return ""
    }

    /**
     * Typed as GoogleAnalyticsImpl so the send helpers can call post directly on the API 23 and
     * below branch.
     */
    private var googleAnalytics: GoogleAnalyticsImpl
    private var isgAnalytics: GoogleAnalyticsImpl
    /**
     * Used by customScreenView and customEventUserProperties; the other Firebase helpers call
     * FirebaseAnalytics.getInstance(context) on each send instead.
     */
    private var mTrackingAnalytics: FirebaseAnalytics

    init {
        // Must be set before the builders below, because getDefaultRequest reads _APP_NAME for
        // applicationName.
        _APP_NAME = context.getString(R.string.app_name)

        // Main tracker: a default request with ga_trackingId, library default endpoints because
        // getConfig gets no URL, and GoogleAnalyticHttpClient as transport.
        val analytics = GoogleAnalyticsBuilder()
            .withDefaultRequest(getDefaultRequest(context.getString(R.string.ga_trackingId)))
            .withConfig(getConfig())
            .withHttpClient(getHttpClient())
            .build()
        googleAnalytics = (analytics as GoogleAnalyticsImpl)

        // Second tracker: its own tracking id, isg_url as both HTTPS and batch endpoint, and
        // SanookAnalyticHttpClient as transport.
        val analyticsISG = GoogleAnalyticsBuilder()
            .withDefaultRequest(getDefaultRequest(context.getString(R.string.isg_trackingID)))
            .withConfig(getConfig(context.getString(R.string.isg_url)))
            .withHttpClient(getHttpClientISG())
            .build()
        isgAnalytics = (analyticsISG as GoogleAnalyticsImpl)

        mTrackingAnalytics = FirebaseAnalytics.getInstance(context)

        // Runs last because it builds hits on both trackers. Every construction, and so the first
        // getInstance call, therefore sends a user/active event.
        online()
    }

    private fun getIP(): String {
        return ""
    }

    private fun getHttpClient(): HttpClient {
        return GoogleAnalyticHttpClient()
    }

    private fun getHttpClientISG(): HttpClient {
        return SanookAnalyticHttpClient()
    }

    /**
     * Holds the per-tracker defaults applied to its hits: app version, name and id, language, data
     * source, the same UUID as both user id and client id, and blank default dimensions. The
     * version literal is repeated in getDefaultBundle, so both must change together.
     */
    private fun getDefaultRequest(trackingID: String): DefaultRequest {
        val request = DefaultRequest()
            .trackingId(trackingID)
            .applicationVersion("9.5.16")
            .applicationName(_APP_NAME)
            .applicationId(context.getString(R.string.aid))
            .userLanguage(_LANGUAGE)
            // &uid = <the user id>
            .userId(getUUID())
            // &cid = <the client id>
            .clientId(getUUID())
            .dataSource(_DATA_SOURCE)
        // cd1 in the default request is the versionService value read at construction time, not at
        // send time.
        request.customDimensions().putAll(getDefaultDimension())

        return request
    }

    /**
     * Base Bundle for the Firebase copies, with short measurement-style keys. tid is always the GA
     * tracking id, even though the hits also go to the second tracker.
     */
    private fun getDefaultBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("ip", getIP())
        bundle.putString("v", "1")
        bundle.putString("tid", context.getString(R.string.ga_trackingId))
        bundle.putString("uid", getUUID())
        bundle.putString("av", "9.5.16")
        bundle.putString("ds", _DATA_SOURCE)
        return bundle
    }

    /**
     * Retries DeviceUtils.getUuid() when the cached value is empty. The DefaultRequest userId and
     * clientId were fixed at construction, though, and do not pick up a later value.
     */
    private fun getUUID(): String {
        // Only an empty value triggers a new lookup; a non-empty one stays cached for the life of
        // the singleton.
        if (_UUID.isEmpty()) {
            _UUID = DeviceUtils.getUuid()
        }
        return _UUID
    }

    /**
     * Both trackers share these settings. Batching is off, so each hit is posted on its own. HTTPS
     * is on, the thread pool runs 1 to 20 threads with a queue size of 40, and stats gathering is
     * off.
     */
    private fun getConfig(url: String? = null): GoogleAnalyticsConfig {
        val config = GoogleAnalyticsConfig()
            .setEnabled(true)
            .setBatchingEnabled(false)
            .setUseHttps(true)
            .setThreadQueueSize(40).setBatchSize(20)
            .setMinThreads(1).setMaxThreads(20)
            .setGatherStats(false)

        // Only the second tracker passes a URL; when it is null the library's default endpoints
        // stay in place.
        url?.let {
            config.setHttpsUrl(it)
            config.setBatchUrl(it)
        }
        return config
    }

    /**
     * Startup hit for both trackers. userIp is set in the builder chain here, because the code
     * calls sendEventGA/ISG directly and they do not set it.
     */
    private fun online() {
        val eventGA =
            googleAnalytics
                .event()
                .eventCategory(_CATEGORY_USER)
                .eventAction(_ACTION_ACTIVE)
                .userIp(getIP())
        // Each hit gets its own fresh map from getDefaultDimension, so mutating one hit's
        // dimensions never touches the other's.
        eventGA.customDimensions().putAll(getDefaultDimension())

        val eventISG =
            isgAnalytics
                .event()
                .eventCategory(_CATEGORY_USER)
                .eventAction(_ACTION_ACTIVE)
                .userIp(getIP())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendEventGA(eventGA)
        sendEventISG(eventISG)

        // Runs after sendEventGA, so eventGA already holds the adid dimension, which ends up in
        // the Firebase bundle while the cd keys are filtered out.
        sendFirebaseEvent(eventGA)
    }


    /**
     * The feedSender helpers merge the default dimensions and then delegate to the matching send
     * path; only the four-argument event calls them.
     */
    private fun feedSenderISG(event: EventHit) {
        event.customDimensions().putAll(getDefaultDimension())
        sendISG(event)
    }

    private fun feedSenderGA(event: EventHit) {
        event.customDimensions().putAll(getDefaultDimension())
        sendGA(event)
    }

    /**
     * putAll rewrites the same keys that feedSenderGA already put on this eventGA object, reading
     * the values again; sendFirebaseEvent later leaves out every key beginning with cd.
     */
    private fun feedSenderFirebase(event: EventHit) {
        event.customDimensions().putAll(getDefaultDimension())
        sendFirebase(event)
    }

    /**
     * Impression hit. Only cd6 goes into the hit's own dimensions; cd1 to cd5 are not merged here,
     * unlike the click methods.
     */
    fun imp(category: String, label: String, cd6: String) {
        val eventGA =
            googleAnalytics
                .event()
                .eventCategory(category)
                .eventAction(_ACTION_IMPRESSIVE)
                .eventLabel(label)
        val eventISG =
            isgAnalytics
                .event()
                .eventCategory(category)
                .eventAction(_ACTION_IMPRESSIVE)
                .eventLabel(label)

        eventGA.customDimensions()[_CD6] = cd6
        eventISG.customDimensions()[_CD6] = cd6

        // sendEventGA/ISG skip the userIp step. sendFirebase then sets userIp on eventGA before
        // building the bundle, after the GA send was already started.
        sendEventGA(eventGA)
        sendEventISG(eventISG)
        sendFirebase(eventGA)
    }

    /**
     * This variant merges no default dimensions into the hits. A null label is passed straight to
     * eventLabel on both trackers.
     */
    fun event(category: String, action: String, label: String?) {
        val eventGA =
            googleAnalytics
                .event()
                .eventCategory(category)
                .eventAction(action)
                .eventLabel(label)

        val eventISG =
            isgAnalytics
                .event()
                .eventCategory(category)
                .eventAction(action)
                .eventLabel(label)

        sendGA(eventGA)
        sendISG(eventISG)
        sendFirebase(eventGA)
    }

    /**
     * Routes through the feedSender helpers, so each hit gets the default dimensions before
     * sending. pauseSound uses this path to report a duration in milliseconds as the value.
     */
    fun event(category: String, action: String, label: String, value: Int) {
        val eventGA =
            googleAnalytics
                .event()
                .eventCategory(category)
                .eventAction(action)
                .eventLabel(label)
                .eventValue(value)

        val eventISG =
            isgAnalytics
                .event()
                .eventCategory(category)
                .eventAction(action)
                .eventLabel(label)
                .eventValue(value)
        feedSenderGA(eventGA)
        feedSenderISG(eventISG)
        feedSenderFirebase(eventGA)
    }

    @Suppress("unused")
    fun customScreenView(screenName: String) {
        // Uses the screen name as the class too: customScreenView("home") logs screen_name and
        // screen_class both as home.
        return customScreenView(screenName, screenName)
    }

    @Suppress("unused")
    fun customScreenView(screenName: String, screenClass: String) {
        val bundle = Bundle()
        bundle.putString("screen_name", screenName)
        bundle.putString("screen_class", screenClass)
        mTrackingAnalytics.logEvent("screen_view", bundle)
    }

    @Suppress("unused")
    fun customEventUserProperties(
        eventName: String,
        parameterKey: String,
        parameterValue: String
    ) {
        // The same key/value pair is stored as a user property and also logged as the only
        // parameter of eventName.
        mTrackingAnalytics.setUserProperty(parameterKey, parameterValue)

        val bundle = Bundle()
        bundle.putString(parameterKey, parameterValue)
        mTrackingAnalytics.logEvent(eventName, bundle)
    }


    /**
     * Category screen view. Defaults go in first, so the cd3, cd4, cd5 and cd7 writes that follow
     * replace their blank entries; putting the defaults last would blank them again. For siteName
     * news, cd3 goes from "" to news.
     */
    fun screenView(
        screenName: String,
        groupScreenName: String,
        categoryModel: CategoryModel,
        catTitle: String
    ) {
        val screenViewGA = googleAnalytics
            .screenView()
            .screenName(screenName)
        val screenViewISG = isgAnalytics
            .screenView()
            .screenName(screenName)

        screenViewGA.customDimensions().putAll(getDefaultDimension())
        screenViewISG.customDimensions().putAll(getDefaultDimension())

        screenViewGA.customDimensions()[_CD7] = groupScreenName
        screenViewISG.customDimensions()[_CD7] = groupScreenName

        screenViewGA.customDimensions()[_CD3] = categoryModel.siteName
        screenViewISG.customDimensions()[_CD3] = categoryModel.siteName

        screenViewGA.customDimensions()[_CD4] = categoryModel.catUrlTitle
        screenViewISG.customDimensions()[_CD4] = categoryModel.catUrlTitle

        screenViewGA.customDimensions()[_CD5] = catTitle
        screenViewISG.customDimensions()[_CD5] = catTitle

        // Screen views go only to the two trackers; none of the screenView methods make a Firebase
        // copy.
        sendGA(screenViewGA)
        sendISG(screenViewISG)
    }


    /**
     * Smallest screen view: the default dimensions plus cd7 set to the group name.
     */
    fun screenView(screenName: String, groupScreenName: String) {
        val screenViewGA = googleAnalytics
            .screenView()
            .screenName(screenName)
        val screenViewISG = isgAnalytics
            .screenView()
            .screenName(screenName)

        screenViewGA.customDimensions().putAll(getDefaultDimension())
        screenViewISG.customDimensions().putAll(getDefaultDimension())

        screenViewGA.customDimensions()[_CD7] = groupScreenName
        screenViewISG.customDimensions()[_CD7] = groupScreenName

        sendGA(screenViewGA)
        sendISG(screenViewISG)
    }

    /**
     * Like the two-argument form but also sets a document title. Note that documentTitle is the
     * second parameter, ahead of groupScreenName.
     */
    fun screenView(screenName: String, documentTitle: String, groupScreenName: String) {
        val screenViewGA = googleAnalytics
            .screenView()
            .documentTitle(documentTitle)
            .screenName(screenName)
        val screenViewISG = isgAnalytics
            .screenView()
            .documentTitle(documentTitle)
            .screenName(screenName)

        screenViewGA.customDimensions().putAll(getDefaultDimension())
        screenViewISG.customDimensions().putAll(getDefaultDimension())

        screenViewGA.customDimensions()[_CD7] = groupScreenName
        screenViewISG.customDimensions()[_CD7] = groupScreenName

        sendGA(screenViewGA)
        sendISG(screenViewISG)
    }

    /**
     * Content screen view. The content dimensions are merged after the defaults and overwrite cd1
     * to cd6 with the entry's values, and cd7 is set last.
     */
    fun screenView(
        screenName: String,
        groupScreenName: String,
        contentDataModel: ContentDataModel,
        categoryModel: CategoryModel?
    ) {
        val screenViewGA = googleAnalytics
            .screenView()
            .screenName(screenName)
        val screenViewISG = isgAnalytics
            .screenView()
            .screenName(screenName)

        screenViewGA.customDimensions().putAll(getDefaultDimension())
        screenViewISG.customDimensions().putAll(getDefaultDimension())

        screenViewGA.customDimensions().putAll(
            getDefaultContentDimension(contentDataModel)
        )
        screenViewISG.customDimensions().putAll(
            getDefaultContentDimension(contentDataModel)
        )

        screenViewGA.customDimensions()[_CD7] = groupScreenName
        screenViewISG.customDimensions()[_CD7] = groupScreenName

        sendGA(screenViewGA)
        sendISG(screenViewISG)
    }

    fun screenGalleryList(contentDataModel: ContentDataModel, categoryModel: CategoryModel?) {
        // Screen name is page_content_gallery_list_, then the site from
        // getSiteNameV2(categoryModel), then _ and the entryId; site news with entry 123 gives
        // page_content_gallery_list_news_123.
        val screenName = "page_content_gallery_list_${contentDataModel.getSiteNameV2(categoryModel)}_${contentDataModel.entryId}"
        val screenViewGA = googleAnalytics
        .screenView()
        .screenName(screenName)
        .documentTitle(contentDataModel.title)

        val screenViewISG = isgAnalytics
            .screenView()
            .screenName(screenName)
            .documentTitle(contentDataModel.title)

        // getDefaultContentDimension already fills cd1 to cd6, so the plain defaults are not
        // merged first here.
        screenViewGA.customDimensions().putAll(getDefaultContentDimension(contentDataModel))
        screenViewISG.customDimensions().putAll(getDefaultContentDimension(contentDataModel))

        // cd7 is fixed to PageGalleryList rather than taken from a caller.
        screenViewGA.customDimensions()[_CD7] = "PageGalleryList"
        screenViewISG.customDimensions()[_CD7] = "PageGalleryList"

        sendGA(screenViewGA)
        sendISG(screenViewISG)
    }

    fun screenReadPageView(
        contentDataModel: ContentDataModel,
        readPageContentDataModel: ReadPageContentDataModel,
        categoryModel: CategoryModel?
    ) {
        // The site part comes from the read-page model's getSiteNameV2 but the entry id from
        // contentDataModel; the title and dimensions below also come from the read-page model.
        val screenName = "page_content_${readPageContentDataModel.getSiteNameV2(categoryModel)}_${contentDataModel.entryId}"
        val screenViewGA = googleAnalytics
            .screenView()
            .screenName(screenName)
            .documentTitle(readPageContentDataModel.title)

        val screenViewISG =  isgAnalytics
            .screenView()
            .screenName(screenName)
            .documentTitle(readPageContentDataModel.title)

        screenViewGA.customDimensions().putAll(
            getDefaultReadPageDimension(readPageContentDataModel)
        )
        screenViewISG.customDimensions().putAll(
            getDefaultReadPageDimension(readPageContentDataModel)
        )

        screenViewGA.customDimensions()[_CD7] = "PageContent"
        screenViewISG.customDimensions()[_CD7] = "PageContent"

        sendGA(screenViewGA)
        sendISG(screenViewISG)
    }


    /**
     * Image click sent to both trackers and Firebase. clickGallery and clickContent below follow
     * the same steps and differ only in the action.
     */
    fun clickImage(category: String, contentDataModel: ContentDataModel, categoryModel: CategoryModel?) {
        // Label is content_<site>_<entryId>, with site from getSiteNameV2(categoryModel); site
        // news with entry 123 gives content_news_123.
        val sLabel = "content_${contentDataModel.getSiteNameV2(categoryModel)}_${contentDataModel.entryId}"
        val eventGA = googleAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_IMAGE_CLICK)
            .eventLabel(sLabel)

        val eventISG =  isgAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_IMAGE_CLICK)
            .eventLabel(sLabel)

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        // Called after sendGA, so eventGA already carries userIp and the adid dimension when it is
        // copied into the bundle.
        sendFirebaseEvent(eventGA)
    }

    fun clickGallery(category: String, contentDataModel: ContentDataModel, categoryModel: CategoryModel?) {
        val sLabel = "content_${contentDataModel.getSiteNameV2(categoryModel)}_${contentDataModel.entryId}"
        val eventGA = googleAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_GALLERY_CLICK)
            .eventLabel(sLabel)

        val eventISG =  isgAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_GALLERY_CLICK)
            .eventLabel(sLabel)

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        sendFirebaseEvent(eventGA)
    }

    fun clickContent(category: String, contentDataModel: ContentDataModel, categoryModel: CategoryModel?) {
        val sLabel = "content_${contentDataModel.getSiteNameV2(categoryModel)}_${contentDataModel.entryId}"
        val eventGA = googleAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel(sLabel)

        val eventISG =  isgAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel(sLabel)

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        sendFirebaseEvent(eventGA)
    }

    /**
     * The notification clicks share category pop_up_notification and differ only in action. A null
     * batchId becomes a null event label.
     */
    fun clickNotificationContent(batchId: String?) {
        val eventGA = googleAnalytics.event()
            .eventCategory("pop_up_notification")
            .eventAction("noti_content_click")
            .eventLabel(batchId)

        val eventISG =  isgAnalytics.event()
            .eventCategory("pop_up_notification")
            .eventAction("noti_content_click")
            .eventLabel(batchId)

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        sendFirebaseEvent(eventGA)
    }

    /**
     * Same steps as clickNotificationContent, with action noti_lotto_result_click.
     */
    fun clickNotificationLotto(batchId: String?){
        val eventGA = googleAnalytics.event()
            .eventCategory("pop_up_notification")
            .eventAction("noti_lotto_result_click")
            .eventLabel(batchId)

        val eventISG = isgAnalytics.event()
            .eventCategory("pop_up_notification")
            .eventAction("noti_lotto_result_click")
            .eventLabel(batchId)

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        sendFirebaseEvent(eventGA)
    }

    /**
     * Same steps again, with action noti_external_click.
     */
    fun clickNotificationExternalLink(batchId: String?) {
        val eventGA = googleAnalytics.event()
            .eventCategory("pop_up_notification")
            .eventAction("noti_external_click")
            .eventLabel(batchId)

        val eventISG = isgAnalytics.event()
            .eventCategory("pop_up_notification")
            .eventAction("noti_external_click")
            .eventLabel(batchId)

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        sendFirebaseEvent(eventGA)
    }

    /**
     * Label comes from the notification's channel and entryID, for example content_news_123. This
     * overload sends to the two trackers only and makes no Firebase copy.
     */
    fun clickContent(category: String, notificationModel: NotificationModel) {
        val eventGA = googleAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel("content_${notificationModel.channel}_${notificationModel.entryID}")

        val eventISG =  isgAnalytics.event()
            .eventCategory(category)
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel("content_${notificationModel.channel}_${notificationModel.entryID}")

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)
    }

    /*
    * Content Swipe
    * */
    fun swipeContent(
        previousContentDataModel: ContentDataModel,
        currentContentDataModel: ContentDataModel,
        categoryModel: CategoryModel?
    ) {
        // The label joins the current item, then the previous one, both resolved with the same
        // categoryModel: current news/200 and previous news/199 give
        // content_news_200_from_news_199.
        val label = "content_${currentContentDataModel.getSiteNameV2(categoryModel)}_${currentContentDataModel.entryId}" +
                "_from_${previousContentDataModel.getSiteNameV2(categoryModel)}_${previousContentDataModel.entryId}"
        val contentSwipeGA = googleAnalytics
            .event()
            .eventCategory("page_content")
            .eventAction("content_swipe")
            .eventLabel(label)

        val contentSwipeISG = isgAnalytics
            .event()
            .eventCategory("page_content")
            .eventAction("content_swipe")
            .eventLabel(label)

        contentSwipeGA.customDimensions().putAll(getDefaultDimension())
        contentSwipeISG.customDimensions().putAll(getDefaultDimension())

        sendGA(contentSwipeGA)
        sendISG(contentSwipeISG)

        sendFirebaseEvent(contentSwipeGA)

    }

    /*
    * Related Article
    * */
    fun relateContent(previousContentDataModel: ContentDataModel, currentContentDataModel: ContentDataModel, categoryModel: CategoryModel?) {

        // Same label shape as swipeContent, but with category feed_relate and action
        // content_click.
        val eventGA = googleAnalytics.event()
            .eventCategory("feed_relate")
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel(
                "content_${currentContentDataModel.getSiteNameV2(categoryModel)}_${currentContentDataModel.entryId}" +
                        "_from_${previousContentDataModel.getSiteNameV2(categoryModel)}_${previousContentDataModel.entryId}"
            )

        val eventISG = isgAnalytics.event()
            .eventCategory("feed_relate")
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel(
                "content_${currentContentDataModel.getSiteNameV2(categoryModel)}_${currentContentDataModel.entryId}" +
                        "_from_${previousContentDataModel.getSiteNameV2(categoryModel)}_${previousContentDataModel.entryId}"
            )

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        sendFirebaseEvent(eventGA)
    }

    /*
    * Category = page_lotto_result
    * Action = content_click
    * Label = content_lotto_<entry_id>_from_lotto_result<YYYY-MM-DD>
    * */
    fun relateLottoContent(currentContentDataModel: ContentDataModel ,lottoDataModel: LottoDataModel) {
        // The site part is the fixed text lotto, so no category or getSiteNameV2 lookup is
        // involved.
        val eventGA = googleAnalytics.event()
            .eventCategory("page_lotto_result")
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel(
                "content_lotto_${currentContentDataModel.entryId}" +
                        "_from_lotto_result${DateTimeUtils.formatYYYY_MM_DD(lottoDataModel.createDate)}"
            )

        val eventISG = isgAnalytics.event()
            .eventCategory("page_lotto_result")
            .eventAction(_ACTION_CONTENT_CLICK)
            .eventLabel(
                "content_lotto_${currentContentDataModel.entryId}" +
                        "_from_lotto_result${DateTimeUtils.formatYYYY_MM_DD(lottoDataModel.createDate)}"
            )

        eventGA.customDimensions().putAll(getDefaultDimension())
        eventISG.customDimensions().putAll(getDefaultDimension())

        sendGA(eventGA)
        sendISG(eventISG)

        sendFirebaseEvent(eventGA)
    }


    fun timeSpentEnd(category: String, start: Date, groupScreenName : String) {
        // Elapsed milliseconds between start and now, converted to Int. A start 2,500 ms ago sends
        // timing 2500 under variable timespent, with no label.
        val m = (Date().time - start.time).toInt()
        timeSpent(category, groupScreenName, m)
    }

    fun pauseSound(readPageContentDataModel: ReadPageContentDataModel, categoryModel: CategoryModel?, start: Date) {
        // Elapsed milliseconds become the event value. Through the four-argument event they reach
        // both trackers and, as event_value, Firebase.
        val m = (Date().time - start.time)
        event(
            "page_content",
            "button_click_text2speech_duration",
            "content_${readPageContentDataModel.getSiteNameV2(categoryModel)}_${readPageContentDataModel.entryId}",
            m.toInt()
        )
    }

    fun timeSpentEnd(category: String, userTimingLabel: String, start: Date, groupScreenName: String) {
        // Same elapsed-time calculation as above, but it keeps the caller's userTimingLabel.
        val m = (Date().time - start.time).toInt()
        timeSpent(category, userTimingLabel, groupScreenName, m)
    }

    /**
     * Labelled timing hit. Only cd7 goes into its own dimensions, and it is sent to both trackers
     * with no Firebase copy.
     */
    private fun timeSpent(category: String, userTimingLabel: String, groupScreenName : String, timing: Int) {

        val timespentGA = googleAnalytics
            .timing()
            .userTimingCategory(category)
            .userTimingLabel(userTimingLabel)
            .userTimingVariableName("timespent")
            .userTimingTime(timing)
        val timespentISG = isgAnalytics
            .timing()
            .userTimingCategory(category)
            .userTimingLabel(userTimingLabel)
            .userTimingVariableName("timespent")
            .userTimingTime(timing)

        timespentGA.customDimensions()[_CD7] = groupScreenName
        timespentISG.customDimensions()[_CD7] = groupScreenName

        sendTimingGA(timespentGA)
        sendTimingISG(timespentISG)
    }

    /**
     * Unlabelled counterpart, used by the three-argument timeSpentEnd.
     */
    private fun timeSpent(category: String, groupScreenName : String, timing: Int) {

        val timespentGA = googleAnalytics
            .timing()
            .userTimingCategory(category)
            .userTimingVariableName("timespent")
            .userTimingTime(timing)
        val timespentISG = isgAnalytics
            .timing()
            .userTimingCategory(category)
            .userTimingVariableName("timespent")
            .userTimingTime(timing)

        timespentGA.customDimensions()[_CD7] = groupScreenName
        timespentISG.customDimensions()[_CD7] = groupScreenName

        sendTimingGA(timespentGA)
        sendTimingISG(timespentISG)
    }


    /**
     * Copies every parameter of the given hit into fresh hits on both trackers. Action and
     * category are then overwritten, so the copies keep label, value and dimensions but report
     * user/active. The isActive flag limits this to one run per instance.
     */
    private fun active(sender: EventHit) {
        if (!isActive) {
            isActive = true
            val requestParameters = sender.parameters.toMutableMap()
            val eventGA = googleAnalytics.event().apply {
                // putAll runs before eventAction and eventCategory, so those two calls win over
                // the copied values.
                parameters.putAll(requestParameters)
                eventAction(_ACTION_ACTIVE)
                eventCategory(_CATEGORY_USER)
            }
            val eventISG = isgAnalytics.event().apply {
                parameters.putAll(requestParameters)
                eventAction(_ACTION_ACTIVE)
                eventCategory(_CATEGORY_USER)
            }

            sendGA(eventGA)
            sendISG(eventISG)
        }
    }

    /**
     * Each timing and screen-view send helper stamps userIp, adwordsId and the adid dimension
     * before dispatch. Above API 23 it uses the library's sendAsync; at API 23 or lower it starts
     * a plain thread that calls post on the matching tracker.
     */
    private fun sendTimingISG(sender: TimingHit) {
        sender.userIp(
                getIP()
        )
        sender.adwordsId(
                get_ADVERTISE_ID()
        )
        sender.customDimensions()[_ADVERTISE_KEY] = get_ADVERTISE_ID()
        // API 24 takes sendAsync, while API 23 takes the thread branch.
        if (Build.VERSION.SDK_INT > 23) {
            sender.sendAsync()
        } else {
            thread {
                isgAnalytics.post(sender)
            }
        }
    }

    /**
     * GA counterpart of sendTimingISG; the older-API branch posts through googleAnalytics.
     */
    private fun sendTimingGA(sender: TimingHit) {
        sender.userIp(
                getIP()
        )
        sender.adwordsId(
                get_ADVERTISE_ID()
        )
        sender.customDimensions()[_ADVERTISE_KEY] = get_ADVERTISE_ID()
        if (Build.VERSION.SDK_INT > 23) {
            sender.sendAsync()
        } else {
            thread {
                googleAnalytics.post(sender)
            }
        }
    }


    /**
     * Screen-view version of the same steps, posting through isgAnalytics on older API levels.
     */
    private fun sendISG(sender: ScreenViewHit) {
        sender.userIp(
                getIP()
        )
        sender.adwordsId(
                get_ADVERTISE_ID()
        )
        sender.customDimensions()[_ADVERTISE_KEY] = get_ADVERTISE_ID()
        if (Build.VERSION.SDK_INT > 23) {
            sender.sendAsync()
        } else {
            thread {
                isgAnalytics.post(sender)
            }
        }
    }

    /**
     * Screen-view version for the GA tracker.
     */
    private fun sendGA(sender: ScreenViewHit) {
        sender.userIp(
                getIP()
        )
        sender.adwordsId(
                get_ADVERTISE_ID()
        )
        sender.customDimensions()[_ADVERTISE_KEY] = get_ADVERTISE_ID()
        if (Build.VERSION.SDK_INT > 23) {
            sender.sendAsync()
        } else {
            thread {
                googleAnalytics.post(sender)
            }
        }
    }

    /**
     * Flattens a timing hit into a Firebase timing event. Unlike sendFirebaseEvent, it copies
     * every custom dimension, cd keys included; Bundle.putString stores a null label as null.
     */
    private fun sendFirebaseTiming(sender: TimingHit) {
        val bundle = getDefaultBundle()
        bundle.putString("utc", sender.userTimingCategory())
        bundle.putString("utv", sender.userTimingVariableName())
        bundle.putInt("utt", sender.userTimingTime())
        bundle.putString("utl", sender.userTimingLabel())

        for ((k, v) in sender.customDimensions()) {
            bundle.putString(k, v)
        }
        FirebaseAnalytics.getInstance(context).logEvent("timing", bundle)
    }


    /**
     * Same flattening for a screen view, logged as screenview, with cd holding the screen name and
     * dt the title.
     */
    private fun sendFirebaseScreenView(sender : ScreenViewHit){
        val bundle = getDefaultBundle()
        bundle.putString("cd", sender.screenName())
        bundle.putString("dt", sender.documentTitle())

        for ((k, v) in sender.customDimensions()) {
            bundle.putString(k, v)
        }
        FirebaseAnalytics.getInstance(context).logEvent("screenview", bundle)
    }

    /**
     * Builds the Firebase copy of an event hit from the GA-side object. An Exception while reading
     * the hit or logging is printed and not rethrown to the caller.
     */
    private fun sendFirebaseEvent(sender: EventHit) {
        try {
            val bundle = getDefaultBundle()
            bundle.putString("event_category", sender.eventCategory())
            bundle.putString("event_action", sender.eventAction())
            // For button_click_save in page_category_list or page_interest_selection, the label
            // stays out of the bundle; every other event carries event_label.
            if ((sender.eventCategory() == "page_category_list" || sender.eventCategory() == "page_interest_selection") && sender.eventAction() == "button_click_save") {

            } else {
                bundle.putString("event_label", sender.eventLabel())
            }
            // event_value is added only for hits that had eventValue set, which here means the
            // four-argument event.
            if (sender.eventValue() != null && sender.eventValue()?.toInt() != null) {
                bundle.putInt("event_value", sender.eventValue()?.toInt()!!)
            }

            for ((k, v) in sender.customDimensions()) {
                // Keys starting with cd are skipped, so the cd dimensions stay out of Firebase,
                // while adid, added earlier by sendEventGA, passes through.
                if (!k.startsWith("cd")) {
                    bundle.putString(k, v)
                }
            }
            FirebaseAnalytics.getInstance(context).logEvent("event", bundle)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * adwordsId is set before the try, so an exception there reaches the caller; the dimension
     * write and the dispatch are guarded. userIp is not touched here.
     */
    private fun sendEventGA(sender: EventHit) {
        sender.adwordsId(
                get_ADVERTISE_ID()
        )
        try {
            sender.customDimensions()[_ADVERTISE_KEY] = get_ADVERTISE_ID()
            if (Build.VERSION.SDK_INT > 23) {
                sender.sendAsync()
            } else {
                thread {
                    googleAnalytics.post(sender)
                }
            }
        }catch (e:Exception) {
            e.printStackTrace()
        }
    }

    /**
     * ISG twin of sendEventGA; the older-API branch posts through isgAnalytics.
     */
    private fun sendEventISG(sender: EventHit) {
        sender.adwordsId(
                get_ADVERTISE_ID()
        )
        try {
            sender.customDimensions()[_ADVERTISE_KEY] = get_ADVERTISE_ID()
            if (Build.VERSION.SDK_INT > 23) {
                sender.sendAsync()
            } else {
                thread {
                    isgAnalytics.post(sender)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * EventHit overload of sendGA: adds userIp, then goes through sendEventGA. Kotlin picks
     * between this and the ScreenViewHit overload by the argument's static type.
     */
    private fun sendGA(sender: EventHit) {
        sender.userIp(
                getIP()
        )
        sendEventGA(sender)
    }

    /**
     * Sets userIp on the hit passed in, which is the same object the GA send used, and then
     * flattens it.
     */
    private fun sendFirebase(sender: EventHit) {
        sender.userIp(
                getIP()
        )
        sendFirebaseEvent(sender)
    }

    private fun sendISG(sender: EventHit) {
        sender.userIp(
                getIP()
        )
        sendEventISG(sender)
    }


    /**
     * Returns a new map on each call, so callers can add or overwrite keys without affecting other
     * hits. cd1 reads UserLocal on every call, cd2 to cd6 start blank, and cd7 is left to callers.
     */
    private fun getDefaultDimension(): HashMap<String, String> {
        val map = HashMap<String, String>(_DIMENSION_CAPACITY)
        map[_CD1] = UserLocal.getInstance().versionService
        map[_CD2] = ""
        map[_CD3] = ""
        map[_CD4] = ""
        map[_CD5] = ""
        map[_CD6] = ""
        return map
    }

    /**
     * Notification variant: a null entryID or channel becomes a blank string through orEmpty.
     */
    private fun getDefaultContentDimension(notificationModel: NotificationModel): HashMap<String, String> {
        val map = HashMap<String, String>(_DIMENSION_CAPACITY)
        map[_CD1] = UserLocal.getInstance().versionService
        map[_CD2] = notificationModel.entryID.orEmpty()
        map[_CD3] = notificationModel.channel.orEmpty()
        map[_CD4] = ""
        map[_CD5] = ""
        map[_CD6] = ""
        return map
    }

    /**
     * Content dimensions: cd2 is the entry id, cd3 the site name, cd4 the category URL title and
     * cd5 the category title.
     */
    private fun getDefaultContentDimension(contentData: ContentDataModel): HashMap<String, String> {
        val map = HashMap<String, String>(_DIMENSION_CAPACITY)
        map[_CD1] = UserLocal.getInstance().versionService
        map[_CD2] = contentData.entryId
        map[_CD3] = contentData.siteName
        // If the category lookup or reading catUrlTitle throws an Exception, cd4 is left blank and
        // the rest of the map is still returned.
        try {
            val catUrlTitle = CategoryModel.getCategory(UserLocal.getInstance().mAllCategory, contentData).catUrlTitle
            map[_CD4] = catUrlTitle
        }catch (e:Exception){
            e.printStackTrace()
            map[_CD4] = ""
        }
        map[_CD5] = contentData.catTitle
        map[_CD6] = ""
        return map
    }

    /**
     * Same layout for a read-page model, except that cd5 comes from catTitles.
     */
    private fun getDefaultReadPageDimension(readPageContentDataModel: ReadPageContentDataModel): HashMap<String, String> {
        val map = HashMap<String, String>(_DIMENSION_CAPACITY)
        map[_CD1] = UserLocal.getInstance().versionService
        map[_CD2] = readPageContentDataModel.entryId
        map[_CD3] = readPageContentDataModel.siteName
        try {
            val catUrlTitle = CategoryModel.getCategory(UserLocal.getInstance().mAllCategory, readPageContentDataModel).catUrlTitle
            map[_CD4] = catUrlTitle
        }catch (e:Exception){
            e.printStackTrace()
            map[_CD4] = ""
        }
        map[_CD5] = readPageContentDataModel.catTitles
        map[_CD6] = ""
        return map
    }

    companion object {
        @Volatile
        private var INSTANCE: TrackingAnalytics? = null

        fun getInstance(): TrackingAnalytics =
            INSTANCE ?: synchronized(this) {
                // Builds from ContextManager.mInstance.context, so that context must be available
                // before the first getInstance call. Construction here also sends the startup
                // event.
                INSTANCE ?: buildTracking(ContextManager.mInstance.context).also { INSTANCE = it }
            }

        private fun buildTracking(context: Context): TrackingAnalytics = TrackingAnalytics(context)
    }
}
