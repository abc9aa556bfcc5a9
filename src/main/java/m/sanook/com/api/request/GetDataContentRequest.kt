/*
 * Builds signed request paths for the content and horoscope web services and runs them
 * asynchronously through Retrofit, reporting each outcome to a listener. A request pairs a path
 * built from segments (getURL, getURLCustom or getURLSuggestion) with an MD5 signature. The
 * signature is computed over the same values plus the API key, and the path goes through
 * API.setSecureApiUrl before reaching an ApiClientManager service. The requestContent and
 * requestBlogContent overloads fill in arguments from a CategoryModel or defaults and all funnel
 * into request, which sends FEED to the recommendation service and every other function to the
 * content service. Each call is returned so the caller can cancel it.
 */
package m.sanook.com.api.request

import java8.util.stream.StreamSupport
import m.sanook.com.api.API
import m.sanook.com.api.ApiClientManager
import m.sanook.com.helper.timeEntryIdReaded.TimeEntryReadedHelper
import m.sanook.com.model.APIListResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.HoroDataModel
import m.sanook.com.utility.DeviceUtils
import m.sanook.com.utility.EncryptUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.utility.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object GetDataContentRequest {

    /**
     * Passed as the type segment by the requestBlogContent overloads, while TYPE_CONTENT is passed
     * by the site-name requestContent overloads; the comma stays inside a single path and
     * signature element.
     */
    const val TYPE_CONTENT_BLOG = "content,blog"
    const val TYPE_CONTENT = "content"

    /**
     * function that loads the recommendation feed
     */
    const val FEED = "feed"

    /**
     * api name of the content service
     */
    const val METHOD = "contents"
    const val METHOD_SUGGEST = "suggest"
    /**
     * Used as the site-name element of the suggestion signature, not as a path segment.
     */
    private const val SUB_URL = "sanook"

    /**
     * DATA_FUNCTION is the function the site-name overloads use; RECOMMEND_FUNCTION is the first
     * segment of the suggestion path.
     */
    const val DATA_FUNCTION = "data"
    const val RECOMMEND_FUNCTION = "recommend"

    const val FIRSTPAGE_CHANNEL_ID = "1"

    /**
     * optionArgument is spread after catId, so each entry adds one more segment, and an empty
     * array ends the path at catId. getMD5 hashes the same values in the same order, so any change
     * here must be mirrored there or the signature will not match the path.
     */
    internal fun getURL(function: String, type: String, siteName: String, channelId: String, catId: String, optionArgument: Array<String>): String {
        /**
         * index 0 : [contents] (api name)
         * index 1 : version
         * index 2 : function
         * index 3 : type
         * index 4 : site name
         * index 5 : channel id
         * index 6 : cat id
         * index 7 : custom optional parameter from content list
         **/
        return StringUtils.listToString(listOf(METHOD,
                ApiClientManager.VERSION_SERVICE,
                function,
                type,
                siteName,
                channelId,
                catId,
                *optionArgument
        ))
    }

    /**
     * With function "data", type "content", site "news", channel "all", cat "all" and no options,
     * the list holds six strings: BASE_MD5.contents.VERSION.data, content, news, all, all and
     * API_KEY. They are joined with StringUtils.characterBetweenText and then hashed.
     */
    internal fun getMD5(function: String, type: String, siteName: String, channelId: String, catId: String, optionArgument: Array<String>?): String {
        /**
         * index 0 : base md5 + api name + version + function
         * index 1 : type
         * index 2 : site name
         * index 3 : channel id
         * index 4 : cat id
         * index 5 : custom optional parameter
         * index 6 : api key
         **/

        val list = mutableListOf<String>()
        // The first element fuses base, api name, version and function with dots, whereas getURL
        // puts them in separate segments.
        list.add(ApiClientManager.BASE_MD5 + ".${METHOD}.${ApiClientManager.VERSION_SERVICE}.$function")
        list.add(type)
        list.add(siteName)
        list.add(channelId)
        list.add(catId)
        if (optionArgument!!.isNotEmpty()) {
            list.addAll(optionArgument)
        }
        // The API key is always the last element, after any option arguments.
        list.add(ApiClientManager.API_KEY)
        val preSignature = list.joinToString(StringUtils.characterBetweenText)

        return EncryptUtils.generateMD5(preSignature)
    }

    /**
     * Signs the recommendation request from the ISG base and version, SUB_URL, the device UUID and
     * LIMIT, in that order, with the API key last.
     */
    fun getMD5Suggestion(): String {

        /**
         * index 0 : base isg md5 + isg version + suggest
         * index 1 : site name
         * index 2 : device uuid
         * index 3 : limit
         * index 4 : api key
         **/

        val list = mutableListOf<String>()
        list.add(ApiClientManager.BASE_MD5_ISG + "." + ApiClientManager.ISG_VERSION_SERVICE + "." + METHOD_SUGGEST)
        list.add(SUB_URL)
        list.add(DeviceUtils.getUuid())
        list.add(LIMIT)
        list.add(ApiClientManager.API_KEY)
        val preSignature = list.joinToString(StringUtils.characterBetweenText)
        return EncryptUtils.generateMD5(preSignature)
    }

    /**
     * The path is RECOMMEND_FUNCTION, the device UUID and a fixed trailing segment, in that order.
     */
    internal fun getURLSuggestion(function: String?): String {
        val list = mutableListOf<String>()
        list.add(RECOMMEND_FUNCTION)
        list.add(DeviceUtils.getUuid())
        list.add("8.0")

        return StringUtils.listToString(list)
    }

    /**
     * Has five segments, with no channel or category, and pairs with getMD5Custom, which signs the
     * same function, type and siteName.
     */
    internal fun getURLCustom(function: String, type: String, siteName: String): String {
        return StringUtils.listToString(listOf(METHOD, ApiClientManager.VERSION_SERVICE, function, type, siteName))
    }

    /**
     * Four elements are hashed: base-prefixed api name, version and function, then type, siteName
     * and the API key.
     */
    internal fun getMD5Custom(function: String, type: String, siteName: String): String {
        val list = mutableListOf<String>()
        list.add(ApiClientManager.BASE_MD5 + ".${METHOD}.${ApiClientManager.VERSION_SERVICE}.$function")
        list.add(type)
        list.add(siteName)
        list.add(ApiClientManager.API_KEY)
        val preSignature = list.joinToString(StringUtils.characterBetweenText)
        return EncryptUtils.generateMD5(preSignature)
    }

    /**
     * Fetches horoscope data with ctype as the type segment and "all" as the site segment.
     */
    fun requestCustom(ctype: String, listener: ListenerCustom): Call<*> {

        val md5 = getMD5Custom("horoscope", ctype, "all")

        // The trailing slash is added to the path only, after the signature has been computed from
        // the same arguments.
        val url = getURLCustom("horoscope", ctype, "all") + "/"
        val secureUrl = API.setSecureApiUrl(url)
        val callback = ApiClientManager.apiService.getHoroListContent(secureUrl, ApiClientManager.API_KEY, md5, "y", "1")
        callback.enqueue(object : Callback<BaseAPIListResponse> {
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                if (API.isResponseSuccess(response)) {
                    val baseAPIListResponse = response.body()
                    if (baseAPIListResponse != null) {
                        if (API.isAPISuccess(baseAPIListResponse)) {
                            // toHoroList is called on the result before the cast; the cast below
                            // assumes the result now holds HoroDataModel items.
                            baseAPIListResponse.result.toHoroList(HoroDataModel::class.java)
                            listener.onSuccess(response.code(), baseAPIListResponse.status.statusCode, baseAPIListResponse.result as APIListResponse<HoroDataModel>?)
                        } else {
                            listener.onSuccess(response.code(), baseAPIListResponse.status.statusCode, null)
                        }
                    }
                } else {
                    // When the response check fails, the API status is reported as 0 and the data
                    // as null, so listeners can tell this case from a server-side status.
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                if (!call.isCanceled) { // skip if the call was cancelled
                    listener.onFailure()
                }
            }
        })

        return callback
    }

    /**
     * Fetches the daily horoscope for one sign. The sign is the site segment, so an empty
     * userBirth gives the path contents/VERSION/horoscope/daily/sunday, and the same fallback goes
     * into the signature.
     */
    fun requestHoro(userBirth: String, createDate: String?, listener: ListenerCustom): Call<*> {

        val birth = if (userBirth == "") {
            "sunday"
        } else {
            userBirth
        }

        val md5 = getMD5Custom("horoscope", "daily", birth)

        val url = getURLCustom("horoscope", "daily", birth)
        val secureUrl = API.setSecureApiUrl(url)
        // Unlike requestCustom, no slash is appended, and createDate and the device UUID are sent
        // with the key and signature.
        val callback = ApiClientManager.apiService.getDataContent(secureUrl, createDate, ApiClientManager.API_KEY,
                md5, DeviceUtils.getUuid())
        callback.enqueue(object : Callback<BaseAPIListResponse> {
            override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                if (API.isResponseSuccess(response)) {
                    val baseAPIListResponse = response.body()
                    if (baseAPIListResponse != null) {
                        if (API.isAPISuccess(baseAPIListResponse)) {
                            baseAPIListResponse.result.toResult(HoroDataModel::class.java)
                            listener.onSuccess(response.code(), baseAPIListResponse.status.statusCode, baseAPIListResponse.result as APIListResponse<HoroDataModel>?)
                        } else {
                            listener.onSuccess(response.code(), baseAPIListResponse.status.statusCode, null)
                        }
                    }
                } else {
                    listener.onSuccess(response.code(), 0, null)
                }
            }

            override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                if (!call.isCanceled) { // skip if the call was cancelled
                    listener.onFailure()
                }
            }
        })

        return callback
    }

    fun request(function: String, type: String, siteName: String, channelId: String, catId: String,
                createDate: String?, queryString: String, optionArgument: Array<String>, offset: Int, ref: Int,
                lastContentDate: String?,
                listener: Listener): Call<*> {
        // FEED is matched first; any other function string, including DATA_FUNCTION, takes the
        // signed content path.
        val callback = when (function) {
            FEED -> {
                getMD5Suggestion()

                val url = addQueryString(getURLSuggestion(function), queryString) + "&limit=$LIMIT&exclude=top10"
                val secureUrl = API.setSecureApiUrl(url)

                //SET TIME NEW ENTRY READED
                TimeEntryReadedHelper.manageTimeEntryReaded()

                // The feed call goes to newService with the fixed path and lastContentDate as its
                // only arguments.
                val cb = ApiClientManager.newService.getNewApiDataContent("v1/recommend", lastContentDate)
                cb.enqueue(object : Callback<BaseAPIListResponse> {
                    override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                        // Logs the final URL Retrofit built, including any query parameters it
                        // added.
                        Utils.LOG("feed url: " + call.request().url())
                        if (API.isResponseSuccess(response)) {
                            val baseAPIListResponse = response.body()
                            if (baseAPIListResponse != null) {
                                if (API.isAPISuccess(baseAPIListResponse)) {
                                    baseAPIListResponse.result.toResult(ContentDataModel::class.java)

                                    // Each item is cast to ContentDataModel and has replaceEntryId
                                    // run on it before the listener sees the list. An item of
                                    // another type would make the cast throw inside the callback.
                                    StreamSupport.stream(baseAPIListResponse.result.list)
                                            .forEach { contentDataModel -> (contentDataModel as ContentDataModel).replaceEntryId() }

                                    listener.onSuccess(response.code(), baseAPIListResponse.status.statusCode, baseAPIListResponse.result as APIListResponse<ContentDataModel>?)
                                } else {
                                    listener.onSuccess(response.code(), baseAPIListResponse.status.statusCode, null)
                                }
                            }
                        } else {
                            listener.onSuccess(response.code(), 0, null)
                        }
                    }

                    override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                        if (!call.isCanceled) { // skip if the call was cancelled
                            listener.onFailure()
                        }
                    }
                })
                cb
            }
            else -> {
                // The signature and the path come from identical arguments; only the path gets the
                // query string.
                val md5 = getMD5(function, type, siteName, channelId, catId, optionArgument)

                // queryString is appended after a "?" even when it is empty.
                val url = addQueryString(getURL(function, type, siteName, channelId, catId, optionArgument), queryString)
                val secureUrl = API.setSecureApiUrl(url)
                val cb = ApiClientManager.apiService.getDataContent(secureUrl, createDate, ApiClientManager.API_KEY, md5, DeviceUtils.getUuid())

                // api content
                cb.enqueue(object : Callback<BaseAPIListResponse> {
                    override fun onResponse(call: Call<BaseAPIListResponse>, response: Response<BaseAPIListResponse>) {
                        if (API.isResponseSuccess(response)) {
                            val baseAPIListResponse = response.body()
                            if (baseAPIListResponse != null) {
                                // The server status is read once so that the success and rejection
                                // branches report the same value.
                                val statusCode = baseAPIListResponse.status.statusCode

                                if (API.isAPISuccess(baseAPIListResponse)) {
                                    baseAPIListResponse.result.toResult(ContentDataModel::class.java)

                                    StreamSupport.stream(baseAPIListResponse.result.list)
                                            .forEach { contentDataModel -> (contentDataModel as ContentDataModel).replaceEntryId() }

                                    listener.onSuccess(response.code(), statusCode, baseAPIListResponse.result as APIListResponse<ContentDataModel>?)
                                } else {
                                    listener.onSuccess(response.code(), statusCode, null)
                                }
                            }
                        } else {
                            listener.onSuccess(response.code(), 0, null)
                        }
                    }

                    override fun onFailure(call: Call<BaseAPIListResponse>, t: Throwable) {
                        if (!call.isCanceled) { // skip if the call was cancelled
                            listener.onFailure()
                        }
                    }
                })

                cb
            }
        }
        return callback
    }

    /**
     * Forwards to requestCustom unchanged.
     */
    fun requestCustomContent(type: String, listener: ListenerCustom) =
            requestCustom(type, listener)

    /**
     * Only reorders the arguments for requestHoro.
     */
    fun requestContentHoro(createDate: String?, userBirth: String, listener: ListenerCustom) =
            requestHoro(userBirth, createDate, listener)

    /**
     * Always adds "?", so "a/b" with an empty query becomes "a/b?", and a non-empty query must not
     * start with "?" itself.
     */
    private fun addQueryString(url: String, queryString: String): String {
        var result = url
        result += "?$queryString"

        return result
    }

    /**
     * Uses the category's custom query verbatim, with offset and ref at 0 and an empty
     * lastContentDate.
     */
    fun requestContent(categoryModel: CategoryModel, createDate: String?,
                       optionArgument: Array<String>,
                       listener: Listener): Call<*> {
        val function = categoryModel.function
        val type = categoryModel.type
        val siteName = categoryModel.siteName
        val channelId = categoryModel.channelId
        val catId = categoryModel.catId
        val customQuery = categoryModel.customQuery
        return request(function, type, siteName, channelId, catId, createDate, customQuery, optionArgument, 0, 0, lastContentDate = "", listener = listener)
    }

    /**
     * Appends "&entry_id=!" plus the id to the category query, so customQuery "a=1" and id "99"
     * give "a=1&entry_id=!99".
     */
    fun requestContent(categoryModel: CategoryModel, createDate: String?,
                       removeEntryId: String,
                       optionArgument: Array<String>,
                       listener: Listener): Call<*> {
        val function = categoryModel.function
        val type = categoryModel.type
        val siteName = categoryModel.siteName
        val channelId = categoryModel.channelId
        val catId = categoryModel.catId
        return request(function, type, siteName, channelId, catId, createDate, categoryModel.customQuery + "&entry_id=!$removeEntryId", optionArgument, 0, 0, lastContentDate = "", listener = listener)
    }

    /**
     * Same query building as the overload above, but offset, ref and lastContentDate are passed
     * through; lastContentDate only reaches the feed call.
     */
    fun requestContent(categoryModel: CategoryModel, createDate: String?,
                       removeEntryId: String,
                       optionArgument: Array<String>,
                       offset: Int,
                       ref: Int,
                       lastContentDate: String?,
                       listener: Listener): Call<*> {
        val function = categoryModel.function
        val type = categoryModel.type
        val siteName = categoryModel.siteName
        val channelId = categoryModel.channelId
        val catId = categoryModel.catId
        return request(function, type, siteName, channelId, catId, createDate, categoryModel.customQuery + "&entry_id=!$removeEntryId", optionArgument, offset, ref, lastContentDate = lastContentDate, listener = listener)
    }

    /**
     * Requests plain content for a whole site, using "all" for channel and category and an empty
     * query.
     */
    fun requestContent(siteName: String, createDate: String?, optionArgument: Array<String>, listener: Listener): Call<*> {
        return request(DATA_FUNCTION, TYPE_CONTENT, siteName, "all", "all", createDate, "", optionArgument, 0, 0, lastContentDate = "", listener = listener)
    }

    /**
     * Same as above but limited to one channel and category.
     */
    fun requestContent(siteName: String, createDate: String?, channelId: String, catId: String, optionArgument: Array<String>, listener: Listener): Call<*> {
        return request(DATA_FUNCTION, TYPE_CONTENT, siteName, channelId, catId, createDate, "", optionArgument, 0, 0, lastContentDate = "", listener = listener)
    }

    /**
     * Like the site-wide requestContent but asks for TYPE_CONTENT_BLOG.
     */
    fun requestBlogContent(siteName: String, createDate: String?, optionArgument: Array<String>, listener: Listener): Call<*> {
        return request(DATA_FUNCTION, TYPE_CONTENT_BLOG, siteName, "all", "all", createDate, "", optionArgument, 0, 0, lastContentDate = "", listener = listener)
    }

    /**
     * Blog-and-content request limited to one channel and category.
     */
    fun requestBlogContent(siteName: String, createDate: String?, channelId: String, catId: String, optionArgument: Array<String>, listener: Listener): Call<*> {
        return request(DATA_FUNCTION, TYPE_CONTENT_BLOG, siteName, channelId, catId, createDate, "", optionArgument, 0, 0, lastContentDate = "", listener = listener)
    }

    /**
     * statusCode is the HTTP code, and statusFromAPI is the server's status or 0 when the response
     * check failed. response is non-null only when both checks passed. onFailure is not called for
     * cancelled calls.
     */
    interface Listener {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<ContentDataModel>?)
        fun onFailure()
    }

    /**
     * Same contract as Listener, but carrying horoscope items.
     */
    interface ListenerCustom {
        fun onSuccess(statusCode: Int, statusFromAPI: Int, response: APIListResponse<HoroDataModel>?)
        fun onFailure()
    }

    const val FIRSTPAGE_SITENAME = "firstpage"
    /**
     * A ready-made query in the form addQueryString expects, without a leading "?".
     */
    const val QUERY_STRING_FIRST_PAGE = "startwith=create_date&msort=sticky_order desc"

    /**
     * Limit of items per page
     */
    const val LIMIT = "12"

    const val FIRSTPAGE_CATEGORY_ID = "686"
}
