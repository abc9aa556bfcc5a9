/*
 * Retrofit interface for a GET request whose full URL is given at call time through @Url. Each
 * other argument becomes a query parameter under the name in its @Query annotation.
 */
package m.sanook.com.statistic

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface ISGApiRI {

    /**
     * Retrofit leaves out any query parameter passed as null, so callers can pass null for fields
     * they don't have. The body comes back raw and undecoded.
     */
    @GET
    fun trigISGBehavior(@Url trigISGPageView: String?,
                        @Query("uid") uid: String?,
                        @Query("cid") cid: String?,
                        @Query("t") t: String?,
                        @Query("ut") ut: String?,
                        @Query("lang") lang: String?,
                        @Query("pf") pf: String?,
                        @Query("ads_id") ads_id: String?,
                        @Query("isg_v") isg_v: String?,
                        @Query("fn") fn: String?,
                        @Query("rf_cd") rf_cd: String?,
                        @Query("cat") cat: String?,
                        @Query("eid") eid: String?,
                        @Query("title") title: String?,
                        @Query("tag") tag: String?,
                        @Query("at") at: String?): Call<ResponseBody?>
}
