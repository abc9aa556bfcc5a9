/*
 * API is a stateless singleton facade between screens and the request classes. Each fetch method
 * checks its required arguments with `!!`, turns numeric arguments into the string forms the
 * request classes take, and hands back the call object that the request class returns. Results
 * reach the caller only through the listener it passes in. The status helpers let callers check
 * both the HTTP code and the status code inside the response body against the constants declared
 * here.
 */
package m.sanook.com.api

import android.os.Build
import m.sanook.com.api.request.GetCategoryTabRequest
import m.sanook.com.api.request.GetDataContentRequest
import m.sanook.com.api.request.GetDiscussionCountRequest
import m.sanook.com.api.request.GetDiscussionListRequest
import m.sanook.com.api.request.GetDiscussionTopRequest
import m.sanook.com.api.request.GetGalleryRequest
import m.sanook.com.api.request.GetGoldRequest
import m.sanook.com.api.request.GetHistoryNotificationRequest
import m.sanook.com.api.request.GetHoroShareUrlRequest
import m.sanook.com.api.request.GetLottoRequest
import m.sanook.com.api.request.GetOilRequest
import m.sanook.com.api.request.GetReadPageContentRequest
import m.sanook.com.api.request.GetRelatedRecommendRequest
import m.sanook.com.api.request.GetRelatedRequest
import m.sanook.com.api.request.GetSearchRequest
import m.sanook.com.api.request.GetTagRequest
import m.sanook.com.api.request.GetTrendingRequest
import m.sanook.com.api.request.GetVideoRequest
import m.sanook.com.api.request.PostRegisterNotificationRequest
import m.sanook.com.api.request.PostUnRegisterNotificationRequest
import m.sanook.com.api.request.SetNotificationStatusRequest
import m.sanook.com.model.BaseAPIResponse
import m.sanook.com.model.CategoryModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.DateTimeUtilsNew
import retrofit2.Call
import retrofit2.Response

object API {
    const val CODE_OK = 200
    /**
     * These three codes are mutable public fields, so any caller can reassign them and change what
     * isResponseNoResult matches for the rest of the process.
     */
    @JvmField
    var CODE_NO_RESULT = 400
    @JvmField
    var CODE_SEARCH_NO_RESULT_DOT = 404
    @JvmField
    var CODE_SEARCH_NO_RESULT_ANYTHING_ELSE_DOT = 403
    /**
     * CHANNEL_ALL and CATEGORY_ALL are the values getBlogContent passes as channel and category
     * when the caller gives none.
     */
    const val CHANNEL_ALL = "all"
    const val CATEGORY_ALL = "all"

    /**
     * The comparison is exact equality with 200, so other 2xx codes such as 201 or 204 count as
     * failure.
     */
    @JvmStatic
    fun isResponseSuccess(statusCode: Int): Boolean {
        return statusCode == CODE_OK
    }

    /**
     * Reads only the HTTP status line, so a 200 response whose body carries an error status still
     * returns true here; use isAPISuccess for the body status.
     */
    @JvmStatic
    fun isResponseSuccess(mResponse: Response<*>): Boolean {
        return mResponse.code() == CODE_OK
    }

    /**
     * Compares against the current value of CODE_NO_RESULT, which is 400 unless it has been
     * reassigned.
     */
    @JvmStatic
    fun isResponseNoResult(statusCode: Int): Boolean {
        return statusCode == CODE_NO_RESULT
    }

    /**
     * Reads the status code inside the parsed body; `!!` throws NullPointerException when the body
     * has no status code.
     */
    @JvmStatic
    fun isAPISuccess(mResponse: BaseAPIResponse): Boolean {
        return mResponse.status.code!!.toInt() == CODE_OK
    }

    /**
     * Like every fetch method below, a null listener throws at `!!` before any request is started.
     */
    @JvmStatic
    fun getCategoryTab(listener: GetCategoryTabRequest.Listener?): Call<*> {
        return GetCategoryTabRequest.request(listener!!)
    }

    /**
     * The limit goes in as a one-element string array, for example 20 becomes ["20"]; createDate
     * may be null and is passed through unchanged.
     */
    @JvmStatic
    fun getContent(
        categoryModel: CategoryModel?,
        createDate: String?,
        limit: Int,
        listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestContent(
            categoryModel!!,
            createDate,
            arrayOf(limit.toString()),
            listener!!
        )
    }

    /**
     * Same request as the four-argument form, but it also carries removeEntryId, which must be
     * non-null.
     */
    @JvmStatic
    fun getContent(
        categoryModel: CategoryModel?,
        createDate: String?,
        removeEntryId: String?,
        limit: Int,
        listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestContent(
            categoryModel!!,
            createDate,
            removeEntryId!!,
            arrayOf(limit.toString()),
            listener!!
        )
    }

    /**
     * Paged form: offset and ref go through as ints, and lastContentDate may be null.
     */
    @JvmStatic
    fun getContent(
        categoryModel: CategoryModel?,
        createDate: String?,
        removeEntryId: String?,
        limit: Int,
        offset: Int,
        ref: Int,
        lastContentDate: String?,
        listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestContent(
            categoryModel!!,
            createDate,
            removeEntryId!!,
            arrayOf(limit.toString()),
            offset,
            ref,
            lastContentDate,
            listener!!
        )
    }

    /**
     * Sends exactly the same arguments to the same request method as the four-argument getContent,
     * so a banner and a content list differ only in which listener handles the result.
     */
    @JvmStatic
    fun getBanner(
        categoryModel: CategoryModel?,
        createDate: String?,
        limit: Int,
        listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestContent(
            categoryModel!!,
            createDate,
            arrayOf(limit.toString()),
            listener!!
        )
    }

    /**
     * type must be non-null; results come back through the ListenerCustom interface instead of
     * Listener.
     */
    @JvmStatic
    fun getContentHoroscopeList(
        type: String?,
        listener: GetDataContentRequest.ListenerCustom?
    ): Call<*> {
        return GetDataContentRequest.requestCustomContent(type!!, listener!!)
    }

    /**
     * createDate may be null, but userBirth is required.
     */
    @JvmStatic
    fun getContentHoroscope(
        createDate: String?,
        userBirth: String?,
        listener: GetDataContentRequest.ListenerCustom?
    ): Call<*> {
        return GetDataContentRequest.requestContentHoro(createDate, userBirth!!, listener!!)
    }

    /**
     * limit stays a nullable String here, unlike the Int limits elsewhere in this object.
     */
    @JvmStatic
    fun getReadPageContent(
        entryId: String?, siteName: String?, limit: String?,
        listener: GetReadPageContentRequest.ReadPageContentListener?
    ): Call<*> {
        return GetReadPageContentRequest.requestReadPageContent(entryId!!, siteName!!, limit, listener!!)
    }

    /**
     * status may be null; only entryId, siteName and the listener are asserted.
     */
    @JvmStatic
    fun getGapContent(
        entryId: String?,
        siteName: String?,
        status: String?,
        listener: GetReadPageContentRequest.ReadPageContentListener?
    ): Call<*> {
        return GetReadPageContentRequest.requestGapContent(entryId!!, siteName!!, status, listener!!)
    }

    @JvmStatic
    fun getDiscussionCount(
        entryId: String?, siteName: String?,
        listener: GetDiscussionCountRequest.DiscussionCountListener?
    ): Call<*> {
        return GetDiscussionCountRequest.requestDiscussionCount(entryId!!, siteName!!, listener!!)
    }

    @JvmStatic
    fun getDiscussionTop(
        entryId: String?, siteName: String?,
        listener: GetDiscussionTopRequest.DiscussionTopListener?
    ): Call<*> {
        return GetDiscussionTopRequest.requestDiscussionTop(entryId!!, siteName!!, listener!!)
    }

    /**
     * start and limit are passed as ints without conversion.
     */
    @JvmStatic
    fun getDiscussionList(
        entryId: String?, siteName: String?, start: Int, limit: Int,
        listener: GetDiscussionListRequest.DiscussionListListener?
    ): Call<*> {
        return GetDiscussionListRequest.requestDiscussionList(entryId!!, siteName!!, start, limit, listener!!)
    }

    @JvmStatic
    fun getGallery(
        entryId: String?, siteName: String?, limit: String?,
        listener: GetGalleryRequest.Listener?
    ): Call<*> {
        return GetGalleryRequest.request(entryId!!, siteName!!, limit, listener!!)
    }

    /**
     * entryId, siteName, channelId and catId are all required, while start and createDate may be
     * null.
     */
    @JvmStatic
    fun getRelated(
        entryId: String?, siteName: String?, channelId: String?, catId: String?,
        limit: Int, start: String?, createDate: String?, listener: GetRelatedRequest.Listener?
    ): Call<*> {
        return GetRelatedRequest.requestBlogContent(
            entryId!!, siteName!!, channelId!!, catId!!,
            limit, start, createDate, listener!!
        )
    }

    /**
     * The first five strings are asserted non-null; paramEntryID and start may be null.
     */
    @JvmStatic
    fun getRelatedRecommend(
        function: String?,
        type: String?,
        siteName: String?,
        channelId: String?,
        catId: String?,
        limit: Int,
        paramEntryID: String?, start: String?, listener: GetRelatedRecommendRequest.Listener?
    ): Call<*> {
        return GetRelatedRecommendRequest.request(
            function!!, type!!, siteName!!, channelId!!, catId!!,
            limit, paramEntryID, start, listener!!
        )
    }


    @JvmStatic
    fun getContentVideo(entryId: String?, listener: GetVideoRequest.VideoContentListener?): Call<*> {
        return GetVideoRequest.requestVideoContent(entryId!!, listener!!)
    }

    /**
     * Uses the VAST listener type, separate from the plain video listener above.
     */
    @JvmStatic
    fun getVastContentVideo(entryId: String?, listener: GetVideoRequest.VideoVastContentListener?): Call<*> {
        return GetVideoRequest.requestVastVideoContent(entryId!!, listener!!)
    }

    /**
     * This overload differs from the CategoryModel one only in its first parameter's type, so a
     * Java caller passing a bare null there must cast it to pick one.
     */
    @JvmStatic
    fun getContent(
        siteName: String?, createDate: String?, limit: Int,
        listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestContent(
            siteName!!,
            createDate,
            arrayOf(limit.toString()),
            listener!!
        )
    }

    /**
     * Here channelId may be null but createDate is required, which is the reverse of the
     * CategoryModel overloads.
     */
    @JvmStatic
    fun getContent(
        siteName: String?, channelId: String?, catId: String?, createDate: String?,
        limit: Int, listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestContent(
            siteName!!,
            channelId,
            catId!!,
            createDate!!,
            arrayOf(limit.toString()),
            listener!!
        )
    }

    /**
     * Fills channel and category with "all", so the request covers the whole site.
     */
    @JvmStatic
    fun getBlogContent(
        siteName: String?, createDate: String?,
        limit: Int, listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestBlogContent(
            siteName!!,
            CHANNEL_ALL,
            CATEGORY_ALL,
            createDate!!,
            arrayOf(limit.toString()),
            listener!!
        )
    }

    @JvmStatic
    fun getBlogContent(
        siteName: String?,
        channelId: String?,
        catId: String?,
        createDate: String?,
        limit: Int,
        listener: GetDataContentRequest.Listener?
    ): Call<*> {
        return GetDataContentRequest.requestBlogContent(
            siteName!!,
            channelId,
            catId!!,
            createDate!!,
            arrayOf(limit.toString()),
            listener!!
        )
    }

    /**
     * The literal "latest" occupies the same first slot that getLottoByDate fills with a date.
     */
    @JvmStatic
    fun getLottoLatest(start: Int, limit: Int, listener: GetLottoRequest.Listener?): Call<*> {
        return GetLottoRequest.request("latest", start.toString(), limit.toString(), listener!!)
    }

    @JvmStatic
    fun getLottoByDate(date: String?, start: Int, limit: Int, listener: GetLottoRequest.Listener?): Call<*> {
        return GetLottoRequest.request(date!!, start.toString(), limit.toString(), listener!!)
    }

    /**
     * The current date comes from DateTimeUtilsNew on API 26 (O) and later and from DateTimeUtils
     * below that. Note the argument order start, date, limit, which differs from the lotto calls.
     */
    @JvmStatic
    fun getGold(start: Int, limit: Int, listener: GetGoldRequest.Listener?): Call<*> {
        val date: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) DateTimeUtilsNew.currentDate else DateTimeUtils.getCurrentDate()
        return GetGoldRequest.request(start.toString(), date, limit.toString(), listener!!)
    }


    /**
     * Same date selection and argument order as getGold.
     */
    @JvmStatic
    fun getOil(start: Int, limit: Int, listener: GetOilRequest.Listener?): Call<*> {
        val date: String =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) DateTimeUtilsNew.currentDate else DateTimeUtils.getCurrentDate()
        return GetOilRequest.request(start.toString(), date, limit.toString(), listener!!)
    }

    /**
     * searchModel is passed through without `!!`, unlike getTagContent, and the return type is
     * nullable, so callers must handle a null call.
     */
    @JvmStatic
    fun getSearchContent(
        searchModel: CategoryModel?,
        keyword: String?,
        startPoint: String?,
        limit: Int,
        listener: GetSearchRequest.Listener?
    ): Call<*>? {
        return GetSearchRequest.request(
            searchModel,
            keyword!!,
            startPoint,
            limit.toString(),
            listener!!
        )
    }

    @JvmStatic
    fun getTagContent(
        searchModel: CategoryModel?,
        keyword: String?,
        startPoint: String?,
        limit: Int,
        listener: GetTagRequest.Listener?
    ): Call<*> {
        // The tag request requires searchModel to be non-null.
        return GetTagRequest.request(
            searchModel!!,
            keyword!!,
            startPoint,
            limit.toString(),
            listener!!
        )
    }

    /**
     * uuid is passed through as given, including null.
     */
    @JvmStatic
    fun getHistoryNotification(uuid: String?, listener: GetHistoryNotificationRequest.Listener?): Call<*> {
        return GetHistoryNotificationRequest.request(uuid, listener!!)
    }

    /**
     * regId is not asserted here or in the unregister call; only the listener is.
     */
    @JvmStatic
    fun postRegisterNotification(regId: String?, listener: PostRegisterNotificationRequest.Listener?): Call<*> {
        return PostRegisterNotificationRequest.request(regId, listener!!)
    }

    @JvmStatic
    fun postUnRegisterNotification(regId: String?, listener: PostUnRegisterNotificationRequest.Listener?): Call<*> {
        return PostUnRegisterNotificationRequest.request(regId, listener!!)
    }

    @JvmStatic
    fun setNotificationState(
        regId: String?,
        status: SetNotificationStatusRequest.Status?,
        listener: SetNotificationStatusRequest.Listener?
    ): Call<*> {
        // status must be non-null even though regId may be null.
        return SetNotificationStatusRequest.request(regId, status!!, listener!!)
    }

    /**
     * Returns an OkHttp Call rather than a Retrofit Call, so callers storing calls as
     * retrofit2.Call cannot hold this one.
     */
    @JvmStatic
    fun getShareWebView(queryString: String?, listener: GetHoroShareUrlRequest.Listener?): okhttp3.Call? {
        return GetHoroShareUrlRequest.request(queryString!!, listener!!)
    }

    @JvmStatic
    fun getTrending(listener: GetTrendingRequest.TrendingListener?): Call<*> {
        return GetTrendingRequest.request(listener!!)
    }

    /**
     * Appends with "&" when the URL already contains "?" anywhere, otherwise with "?". For example
     * "a/b" becomes "a/b?secure=1" and "a/b?id=5" becomes "a/b?id=5&secure=1". Calling it twice
     * appends the parameter twice.
     */
    @JvmStatic
    fun setSecureApiUrl(url: String): String {
        return url + (if (url.contains("?")) "&" else "?") + "secure=1"
    }
}
