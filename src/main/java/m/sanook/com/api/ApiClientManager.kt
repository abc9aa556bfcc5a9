/*
 * Builds Retrofit service proxies for the app's several backends, each pointed at a base URL read
 * from string resources. Most accessors pair a Gson converter with an OkHttp client from
 * builderDefaultClient, which stamps an Accept-Version header and 30-second timeouts on every
 * request. The discussion service uses builderDiscussionClient instead, whose only difference is a
 * different header value. Most getters build a fresh Retrofit and OkHttpClient on each access;
 * only the big-data Retrofit is cached in a private field after first use.
 */
package m.sanook.com.api

import java.util.concurrent.TimeUnit

import m.sanook.com.R
import m.sanook.com.api.apiService.ApiAnalyticService
import m.sanook.com.api.apiService.ApiAppMobilePSMService
import m.sanook.com.api.apiService.ApiAppMobileService
import m.sanook.com.api.apiService.ApiISGService
import m.sanook.com.api.apiService.ApiISanookService
import m.sanook.com.api.apiService.ApiMBService
import m.sanook.com.api.apiService.ApiMobileSanookService
import m.sanook.com.api.apiService.ApiMobileService
import m.sanook.com.api.apiService.ApiSanookGQLService
import m.sanook.com.api.apiService.ApiService
import m.sanook.com.api.apiService.ApiSmpService
import m.sanook.com.api.apiService.ApiSnotiDevService
import m.sanook.com.utility.ResourceUtils

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClientManager {
    /**
     * Timeout in seconds, applied to both read and connect in the two client builders.
     */
    private const val TIMEOUT_SERVICE = 30
    /**
     * Header sent on every request from the two custom clients; the interceptors choose between
     * the two version values below.
     */
    private const val KEY_ACCEPT_VERSION = "Accept-Version"
    private const val STABLE_ACCEPT_VERSION = "1.0.7"
    private const val DISCUSSION_ACCEPT_VERSION = "1.0.8"
    /**
     * These URL and key fields are read from resources once, when the object is first initialised,
     * but stay mutable. Because most accessors read them again on every call, reassigning one
     * changes where later calls go, while service objects a caller already holds keep their old
     * URL.
     */
    @JvmField var BASE_URL = ResourceUtils.getString(R.string.BASE_URL)
    @JvmField var VERSION_SERVICE = "v1"
    @JvmField var ISG_VERSION_SERVICE = "v2"
    @JvmField var BASE_MD5 = ResourceUtils.getString(R.string.base_MD5)
    @JvmField var BASE_MD5_ISG = "isg"
    @JvmField var API_KEY = ResourceUtils.getString(R.string.android_api_key)
    @JvmField var API_DISCUSSION_KEY = ResourceUtils.getString(R.string.android_discussion_api_key)
    @JvmField var BASE_SPM_API = ResourceUtils.getString(R.string.BASE_SPM_API)
    @JvmField var BASE_URL_ISG = ResourceUtils.getString(R.string.BASE_URL_ISG)
    @JvmField var BASE_NEW_URL = ResourceUtils.getString(R.string.BASE_NEW_URL)
    @JvmField var BASE_MB_URL = ResourceUtils.getString(R.string.BASE_MB_URL)

    @JvmField var BASE_UAT_MB_URL = ResourceUtils.getString(R.string.BASE_UAT_MB_URL)
    @JvmField var BASE_PRE_MB_URL = ResourceUtils.getString(R.string.BASE_PRE_MB_URL)

    @JvmField var BASE_MOBILE_URL = ResourceUtils.getString(R.string.BASE_MOBILE_URL)
    @JvmField var BASE_URL_VAST_VIDEO = ResourceUtils.getString(R.string.BASE_URL_VAST_VIDEO)
    @JvmField var BASE_APP_MOBILE_URL = ResourceUtils.getString(R.string.BASE_APP_MOBILE_URL)
    @JvmField var BASE_MOBILE_API_URL = ResourceUtils.getString(R.string.BASE_MOBILE_API_URL)
    @JvmField var BASE_ANALYTIC_API_URL = ResourceUtils.getString(R.string.BASE_ANALYTIC_API_URL)
    @JvmField var BASE_URL_SNOTI_DEV = ResourceUtils.getString(R.string.BASE_URL_SNOTI_DEV)
    @JvmField var BASE_ISANOOK_URL = ResourceUtils.getString(R.string.BASE_ISANOOK_URL)
    @JvmField var BASE_DEV_PSM_URL = ResourceUtils.getString(R.string.BASE_DEV_PSM_URL)
    @JvmField var BASE_BIG_DATA_API_URL = ResourceUtils.getString(R.string.BASE_BIG_DATA_API_URL)

    @JvmField var BASE_SANOOK_GRAPHQL = ResourceUtils.getString(R.string.BASE_SANOOK_GRAPHQL)

    /**
     * A custom getter, not a stored value, so each read of apiService builds a new Retrofit and a
     * new OkHttpClient with its own connection pool. Callers that make many requests should keep
     * the returned service rather than reading the property again.
     */
    @JvmStatic
    val apiService: ApiService
        get() = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiService::class.java)

    @JvmStatic
    val apiISanookService: ApiISanookService
        get() = Retrofit.Builder()
                .baseUrl(BASE_ISANOOK_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiISanookService::class.java)

    /**
     * Points at BASE_SPM_API but returns ApiSmpService; the default client still adds the stable
     * Accept-Version header.
     */
    @JvmStatic
    val apiISpmService: ApiSmpService
        get() = Retrofit.Builder()
                .baseUrl(BASE_SPM_API)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiSmpService::class.java)

    /**
     * Same base URL and interface as apiService; only the client differs, so requests carry the
     * discussion Accept-Version value instead of the stable one.
     */
    @JvmStatic
    fun getApiDiscussionService(): ApiService =
        Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDiscussionClient())
                .build()
                .create(ApiService::class.java)

    @JvmStatic
    val apiMobileService: ApiMobileService
        get() = Retrofit.Builder()
                .baseUrl(BASE_MOBILE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiMobileService::class.java)

    /**
     * No client is set, so Retrofit falls back to a plain OkHttpClient: these requests get no
     * Accept-Version header and the library's default timeouts rather than TIMEOUT_SERVICE.
     */
    @JvmStatic
    val vastVideoApiService: ApiService
        get() = Retrofit.Builder()
                .baseUrl(BASE_URL_VAST_VIDEO)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
    /**
     * Holds the big-data Retrofit after its first build so later reads reuse it.
     */
    private var retrofitBigDataClient: Retrofit? = null
    @JvmStatic
    val clientBigData: Retrofit
        get() {
            // Built only on the first read; once set, later changes to BASE_BIG_DATA_API_URL have
            // no effect on this instance. Like vastVideoApiService, it has no custom client, so
            // there is no version header and the default timeouts apply.
            if (retrofitBigDataClient == null) {
                retrofitBigDataClient = Retrofit.Builder()
                        .baseUrl(BASE_BIG_DATA_API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build()
            }

            // Non-null here because the branch above assigns it whenever it was null.
            return retrofitBigDataClient!!
        }

    /**
     * Uses BASE_URL_ISG; no ISG-specific header or path version is added here.
     */
    @JvmStatic
    val apiISGService: ApiISGService
        get() = Retrofit.Builder()
                .baseUrl(BASE_URL_ISG)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiISGService::class.java)

    @JvmStatic
    val apiAppMobileService: ApiAppMobileService
        get() = Retrofit.Builder()
                .baseUrl(BASE_APP_MOBILE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiAppMobileService::class.java)

    @JvmStatic
    val mobileService: ApiMobileSanookService
        get() = Retrofit.Builder()
                .baseUrl(BASE_MOBILE_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiMobileSanookService::class.java)

    @JvmStatic
    val analyticService: ApiAnalyticService
        get() = Retrofit.Builder()
                .baseUrl(BASE_ANALYTIC_API_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiAnalyticService::class.java)

    /**
     * This and the next three accessors all produce ApiMBService and differ only in base URL
     * (BASE_NEW_URL, BASE_MB_URL, BASE_UAT_MB_URL, BASE_PRE_MB_URL), so callers pick the backend
     * by choosing the accessor.
     */
    @JvmStatic
    val newService: ApiMBService
        get() = Retrofit.Builder()
                .baseUrl(BASE_NEW_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiMBService::class.java)

    @JvmStatic
    fun getMBService(): ApiMBService =
        Retrofit.Builder()
                .baseUrl(BASE_MB_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiMBService::class.java)

    @JvmStatic
    val uatMBService: ApiMBService
        get() = Retrofit.Builder()
                .baseUrl(BASE_UAT_MB_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiMBService::class.java)

    @JvmStatic
    val preMBService: ApiMBService
        get() = Retrofit.Builder()
                .baseUrl(BASE_PRE_MB_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiMBService::class.java)

    @JvmStatic
    fun getSnotiDev(): ApiSnotiDevService =
        Retrofit.Builder()
                .baseUrl(BASE_URL_SNOTI_DEV)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiSnotiDevService::class.java)


    /**
     * Returns a new client on each call, with one interceptor that rewrites every outgoing request
     * before it reaches the network.
     */
    @JvmStatic
    fun builderDefaultClient(): OkHttpClient {
        return OkHttpClient
                .Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    // addHeader appends instead of replacing, so if a service method already sets
                    // Accept-Version, the request carries both values.
                    val interceptRequest = request.newBuilder()
                            .addHeader(KEY_ACCEPT_VERSION, STABLE_ACCEPT_VERSION)
                            .build()

                    // Sends the rewritten request, not the original, so the header reaches the
                    // server and later interceptors see it.
                    chain.proceed(interceptRequest)
                }
                .readTimeout(TIMEOUT_SERVICE.toLong(), TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SERVICE.toLong(), TimeUnit.SECONDS)
                .build()
    }

    /**
     * Identical to builderDefaultClient except that the header value is DISCUSSION_ACCEPT_VERSION;
     * a change to timeouts or interceptors in one builder has to be copied to the other to keep
     * them matching.
     */
    @JvmStatic
    fun builderDiscussionClient(): OkHttpClient {
        return OkHttpClient
                .Builder()
                .addInterceptor { chain ->
                    val request = chain.request()
                    val interceptRequest = request.newBuilder()
                            .addHeader(KEY_ACCEPT_VERSION, DISCUSSION_ACCEPT_VERSION)
                            .build()

                    chain.proceed(interceptRequest)
                }
                .readTimeout(TIMEOUT_SERVICE.toLong(), TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT_SERVICE.toLong(), TimeUnit.SECONDS)
                .build()
    }

    /**
     * Reads BASE_DEV_PSM_URL on each access, so the target follows whatever that field holds at
     * the time of the call.
     */
    @JvmStatic
    val apiAppMobilePSMService: ApiAppMobilePSMService
        get() = Retrofit.Builder()
                .baseUrl(BASE_DEV_PSM_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiAppMobilePSMService::class.java)

    /**
     * GraphQL requests also go through the default client, so they carry the stable Accept-Version
     * header and Gson handles the payloads.
     */
    @JvmStatic
    fun getApiSanookGQLService(): ApiSanookGQLService =
        Retrofit.Builder()
                .baseUrl(BASE_SANOOK_GRAPHQL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(builderDefaultClient())
                .build()
                .create(ApiSanookGQLService::class.java)
}
