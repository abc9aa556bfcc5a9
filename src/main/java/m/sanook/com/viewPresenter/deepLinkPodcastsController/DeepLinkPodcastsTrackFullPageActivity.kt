/*
 * Turns a podcast deep link into the models needed to open a track page. onCreate takes entry_id
 * and program_id from the link's query string. A missing query, or any exception while parsing it,
 * sends the user to the splash screen instead. loadData runs the program and track requests on the
 * io scheduler and zips the two results on the main thread. It then opens the track page, either
 * directly or through the splash screen, or shows an error page with a retry. The in-flight
 * Retrofit calls are kept in fields and the subscription in a composite, so onDestroy can cancel
 * them all.
 */
package m.sanook.com.viewPresenter.deepLinkPodcastsController

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import m.sanook.com.activity.BaseActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.api.API
import m.sanook.com.api.graphql.model.PodCastProgramItemModel
import m.sanook.com.api.graphql.model.PodCastTrackItemModel
import m.sanook.com.api.graphql.model.PodCastTrackModel
import m.sanook.com.api.graphql.model.TrackModel
import m.sanook.com.api.graphql.request.PodcastsProgramItemRequest
import m.sanook.com.api.graphql.request.PodcastsTrackItemRequest
import m.sanook.com.databinding.DeeplinkPodcastTrackFullpageActivityBinding
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity
import retrofit2.Call

class DeepLinkPodcastsTrackFullPageActivity : BaseActivity() {
    /**
     * The program request in flight; each subscription replaces it, and onDestroy cancels it.
     */
    private var mCallProgram: Call<*>? = null
    private var mCall: Call<*>? = null
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var binding: DeeplinkPodcastTrackFullpageActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DeeplinkPodcastTrackFullpageActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A link with no data becomes the text "null", which is not empty but has no "?" part, so
        // split[1] throws and the catch sends the user home.
        val uri = intent.data.toString()
        if (uri.isNotEmpty()) {
            val split = uri.split("?")
            try {
                if (split[1].isNotEmpty()) {
                    val mapQuery = StringUtils.splitQueryNonWeb(split[1])
                    // A missing key becomes the text "null" rather than null, so the requests
                    // still run with that value.
                    val trackId = mapQuery["entry_id"].toString()
                    val programId = mapQuery["program_id"].toString()
                    loadData(trackId, programId)
                } else {
                    goToHomePage()
                }
            } catch (ignore: Exception) {
                goToHomePage()
            }
        } else {
            goToHomePage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mCallProgram?.cancel()
        mCall?.cancel()
        mCompositeDisposable.dispose()
    }

    private fun loadData(trackId: String, programId: String) {
        // Failed requests fall back to empty models; a missing id then leads to the error page
        val observableZip: Observable<ZipPodcastTrackModel> = Observable
            .zip(
                observableProgram(programId).onErrorReturn { PodCastTrackModel() },
                observableTrack(trackId).onErrorReturn { TrackModel() },
                { podCastTrackModel, trackModel ->
                    ZipPodcastTrackModel().apply {
                        this.podCastTrackModel = podCastTrackModel
                        this.trackModel = trackModel
                    }
                })
            .observeOn(AndroidSchedulers.mainThread())
        // The subscription goes into the composite so onDestroy disposes it; each retry from the
        // error page adds another subscription.
        mCompositeDisposable.add(
            observableZip
                .subscribe {
                    // The zip always fills both fields, so the !! cannot fail. An id is null only
                    // when a request failed and fell back to an empty model.
                    if (it.podCastTrackModel!!.id != null && it.trackModel!!.id != null) {
                        // Both branches pass the same two extras; only the target activity
                        // differs.
                        if (ActivityUtils.isBackgroundRunning(this)) {
                            val intent = Intent(applicationContext, PodcastTrackFullPageActivity::class.java)
                            intent.putExtra("PodCastTrackModel", it.podCastTrackModel)
                            intent.putExtra("trackModel", it.trackModel)
                            startActivity(intent)
                        } else {
                            val intent = Intent(applicationContext, SplashScreenActivity::class.java)
                            intent.putExtra("PodCastTrackModel", it.podCastTrackModel)
                            intent.putExtra("trackModel", it.trackModel)
                            startActivity(intent)
                        }
                    } else {
                        val parentLayout = binding.parentLayout as ViewGroup
                        // Retry reruns the whole load with the same ids, which sends both requests
                        // again.
                        ErrorPageManager.showErrorPage(parentLayout) { loadData(trackId, programId) }
                    }
                }
        )
    }

    private fun observableProgram(programId: String): Observable<PodCastTrackModel> {
        return Observable
            .create<PodCastTrackModel> { emitter ->
                mCallProgram?.cancel()
                // Any earlier program call is cancelled first, so a retry leaves at most one in
                // flight. The new call is stored so onDestroy can cancel it.
                mCallProgram = PodcastsProgramItemRequest.request(programId, "", object :
                    PodcastsProgramItemRequest.Listener {
                    override fun onSuccess(statusCode: Int, podCastProgramItemModel: PodCastProgramItemModel?) {
                        if (statusCode == API.CODE_OK) {
                            emitter.onNext((podCastProgramItemModel as PodCastProgramItemModel).toPodcastTrackModel())
                            emitter.onComplete()
                        } else {
                            // A non-OK status is treated as an error, which loadData turns into an
                            // empty model with a null id.
                            emitter.onError(Exception())
                        }
                    }

                    override fun onFailure() {
                        emitter.onError(Exception())
                    }
                })

            }
            .subscribeOn(Schedulers.io())
    }

    private fun observableTrack(trackId: String): Observable<TrackModel> {
        return Observable
            .create<TrackModel> { emitter ->
                mCall?.cancel()
                // Same pattern as the program request: cancel the previous call, then keep the new
                // one for onDestroy.
                mCall = PodcastsTrackItemRequest.request(trackId, object : PodcastsTrackItemRequest.Listener {
                    override fun onSuccess(statusCode: Int, trackItemModel: PodCastTrackItemModel?) {
                        if (statusCode == API.CODE_OK) {
                            emitter.onNext((trackItemModel as PodCastTrackItemModel).toTrackModel())
                            emitter.onComplete()
                        } else {
                            emitter.onError(Exception())
                        }
                    }

                    override fun onFailure() {
                        emitter.onError(Exception())
                    }
                })
            }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Used for every link that cannot be parsed; this activity does not finish itself here.
     */
    private fun goToHomePage() {
        startActivity(Intent(applicationContext, SplashScreenActivity::class.java))
    }
}
