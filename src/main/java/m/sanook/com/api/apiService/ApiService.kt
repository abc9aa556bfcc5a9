/*
 * Declares Retrofit GET calls for content lists, author profiles, related items, lotto, oil and
 * gold data, discussions, read pages, video, search, galleries, horoscope lists and two big-data
 * tracking hits. Each method takes its full target through @Url, which replaces the base URL per
 * call. Most methods also carry an api_key and api_sig pair as query parameters. The caller
 * supplies that pair, since nothing here computes it. Nullable parameters vanish from the query
 * when null, and non-null ones are always sent.
 */
package m.sanook.com.api.apiService

import m.sanook.com.model.APIAuthorResponse
import m.sanook.com.model.APIBigDataResponse
import m.sanook.com.model.BaseAPIDiscussionCountResponse
import m.sanook.com.model.BaseAPIDiscussionResponse
import m.sanook.com.model.BaseAPIGoldResponse
import m.sanook.com.model.BaseAPIListResponse
import m.sanook.com.model.BaseAPILottoResponse
import m.sanook.com.model.BaseAPIOilResponse
import m.sanook.com.model.BaseAPIReadPageContentResponse
import m.sanook.com.model.BaseAPIVideoContentResponse
import m.sanook.com.model.VideoVastContentDataModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    /**
     * A null startPoint omits the startpoint key, while api_key, api_sig and u are always present.
     */
    @GET
    fun getDataContent(
        @Url urlContent: String,
        @Query("startpoint") startPoint: String?,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("u") uuid: String
    ): Call<BaseAPIListResponse>

    @GET
    fun getAuthorProfile(
        @Url urlContent: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String
    ): Call<APIAuthorResponse>

    /**
     * startpoint and start are separate optional keys, and passing null for either leaves it off
     * the URL.
     */
    @GET
    fun getRelateContent(
        @Url urlContent: String,
        @Query("startpoint") startPoint: String?,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("u") uuid: String,
        @Query("start") start: String?
    ): Call<BaseAPIListResponse>

    /**
     * paramEntryID goes out under the entry_id key. Both it and start are optional.
     */
    @GET
    fun getRelatedRecommendContent(
        @Url urlContent: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("entry_id") paramEntryID: String?,
        @Query("start") start: String?
    ): Call<BaseAPIListResponse>

    /**
     * limit is required and start is optional, e.g. start=null with limit "10" sends only limit=10
     * beside the key pair.
     */
    @GET
    fun getLotto(
        @Url url: String,
        @Query("start") start: String?,
        @Query("limit") limit: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String
    ): Call<BaseAPILottoResponse>

    @GET
    fun getOil(
        @Url url: String,
        @Query("start") start: String?,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String
    ): Call<BaseAPIOilResponse>

    @GET
    fun getGold(
        @Url url: String,
        @Query("start") start: String?,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String
    ): Call<BaseAPIGoldResponse>

    /**
     * Unlike the price calls above, start is non-null here and always sent.
     */
    @GET
    fun getDiscussion(
        @Url url: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("start") start: String
    ): Call<BaseAPIDiscussionResponse>

    @GET
    fun getDiscussionCount(
        @Url url: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String
    ): Call<BaseAPIDiscussionCountResponse>

    /**
     * text2speech is an Int? written as its number, e.g. 1 becomes text2speech=1. A null value
     * omits it, and null gLimit and hyperlink are omitted the same way.
     */
    @GET
    fun getReadPageContent(
        @Url url: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("glimit") gLimit: String?,
        @Query("text2speech") text2speech: Int?,
        @Query("hyperlink") hyperlink: String?
    ): Call<BaseAPIReadPageContentResponse>

    /**
     * Parses into the same response type as getReadPageContent but sends only an optional status
     * beside the key pair.
     */
    @GET
    fun getGapContent(
        @Url url: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("status") status: String?
    ): Call<BaseAPIReadPageContentResponse>

    @GET
    fun getVideoContent(
        @Url url: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String
    ): Call<BaseAPIVideoContentResponse>

    /**
     * Sends only the URL, with no api_key or api_sig, and parses the response into
     * VideoVastContentDataModel.
     */
    @GET
    fun getVastVideoContent(
        @Url url: String
    ): Call<VideoVastContentDataModel>

    /**
     * A null startPoint omits the startpoint key, while api_key and api_sig are always sent.
     */
    @GET
    fun getSearchContent(
        @Url urlContent: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("startpoint") startPoint: String?
    ): Call<BaseAPIListResponse>

    @GET
    fun getGallery(
        @Url urlContent: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("glimit") glimit: String?
    ): Call<BaseAPIListResponse>

    /**
     * sort is sent under zodiac_sort, and the value named u is sent under the secure key.
     */
    @GET
    fun getHoroListContent(
        @Url urlContent: String,
        @Query("api_key") apiKey: String,
        @Query("api_sig") apiSig: String,
        @Query("zodiac_sort") sort: String,
        @Query("secure") u: String
    ): Call<BaseAPIListResponse>

    /**
     * Sends sixteen non-null query values, so every key appears on each hit. The pf argument goes
     * out under the adid key.
     */
    @GET
    fun setBigDataPageView(
        @Url setBigDataPageView: String,
        @Query("uid") uid: String,
        @Query("aid") aid: String,
        @Query("an") an: String,
        @Query("av") av: String,
        @Query("cid") cid: String,
        @Query("dm") dm: String,
        @Query("ds") ds: String,
        @Query("sr") sr: String,
        @Query("t") t: String,
        @Query("ul") ul: String,
        @Query("z") z: String,
        @Query("tid") tid: String,
        @Query("cd1") cd1: String,
        @Query("adid") pf: String,
        @Query("cd") cd: String,
        @Query("dt") dt: String
    ): Call<APIBigDataResponse>

    /**
     * Shares its first fifteen keys, uid through adid, with setBigDataPageView. It then sends ec,
     * ea and el in place of cd and dt. Its URL parameter is also named setBigDataPageView.
     */
    @GET
    fun setBigDataEvent(
        @Url setBigDataPageView: String,
        @Query("uid") uid: String,
        @Query("aid") aid: String,
        @Query("an") an: String,
        @Query("av") av: String,
        @Query("cid") cid: String,
        @Query("dm") dm: String,
        @Query("ds") ds: String,
        @Query("sr") sr: String,
        @Query("t") t: String,
        @Query("ul") ul: String,
        @Query("z") z: String,
        @Query("tid") tid: String,
        @Query("cd1") cd1: String,
        @Query("adid") pf: String,
        @Query("ec") ec: String,
        @Query("ea") ea: String,
        @Query("el") el: String
    ): Call<APIBigDataResponse>
}
