/*
 * Acts as a short-lived trampoline for a tapped push notification: it reads a serialized list of
 * content models and a batch id from the launching intent, picks a destination screen, starts it
 * and finishes itself. Only the first model in the list drives the routing. The running-task list
 * decides between two paths. When a scanned task's base activity matches a configured name, the
 * model's site name, display URL and widget pick a specific screen; otherwise the splash screen is
 * opened with the list attached. Along the way the entry id may be stored as read in local user
 * storage, and the tap is reported to analytics with the batch id.
 */
package m.sanook.com.activity

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import java.net.URLDecoder
import java8.util.function.Predicate
import java8.util.stream.StreamSupport
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.bottomTabPage.Tab
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity
import m.sanook.com.viewPresenter.notificationSelectPage.NotificationSelectionActivity
import m.sanook.com.viewPresenter.podcastTrackFullPage.PodcastTrackFullPageActivity
import m.sanook.com.viewPresenter.podcastsProgramDetailPage.PodcastsProgramDetailActivity
import retrofit2.Call

class PushNotificationActivity : AppCompatActivity() {

    /**
     * Parsed from the "listDataModel" extra in onCreate. Routing reads only element 0, and the
     * whole list is re-serialized when it is forwarded to the splash or reading screens.
     */
    private var listDataModel: ArrayList<ContentDataModel>? = null
    /**
     * Application context from ContextManager, set first in onCreate and used to resolve resource
     * strings for the task-name and lotto checks.
     */
    private var cContext: Context? = null
    private var mPodcastsCall: Call<*>? = null

    companion object {
        private const val TAG = "PushNotificationActivity"
        /**
         * Passed as the fromParent or key_from_parent extra to mark that a target screen was
         * opened from a notification.
         */
        const val TXT_NOTIFICATION = "notification_page"
        /**
         * Intent extra key whose value is handed to the analytics calls as the notification batch
         * id.
         */
        const val KEY_BATCH_ID = "batchId"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any branch, because both the task-name check and the lotto site-name check
        // read resources through it.
        cContext = ContextManager.getInstance().context

        val bData = intent
        if (bData != null) {
            listDataModel = ContentDataModel.StringToList(bData.getStringExtra("listDataModel"))

            if (listDataModel != null) {
                if (listDataModel!!.size > 0) {
                    Log.d(TAG, "EntryId: " + listDataModel!![0].entryId)
                    Log.d(TAG, "Title: " + listDataModel!![0].title)
                    Log.d(TAG, "SiteName: " + listDataModel!![0].siteName)
                    Log.d(TAG, "UrlDisplay: " + listDataModel!![0].urlDisplay)
                }
            }

            // Null when the extra is absent; it is passed on as-is to the tracking calls.
            val batchId = bData.getStringExtra(KEY_BATCH_ID)


            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks for at most 10 tasks, most recent first, and the loop below scans only these.
            val taskList = am.getRunningTasks(10)
            var i = 0

            var intent: Intent? = null

            // A top task with more than one running activity is treated as the app already
            // running; anything else takes the cold-start path through the splash screen.
            if (taskList[0].numRunning > 1) {
                // APP RUNNING
                while (i < taskList.size) {
                    val cls = cContext!!.resources.getString(R.string.txt_has_main_activity)
                    // Matches when the base activity's component string contains a configured
                    // resource value as a substring, so the first such task in the list wins.
                    if (taskList[i].baseActivity.toString().contains(cls)) {
                        // ON FOREGROUND && Has MainActivity in back stack

                        Log.d(TAG, "FOREGROUND")
                        val toCheckSiteName = listDataModel!![0].siteName
                        // Branch order matters: the lotto site name is checked before any URL
                        // test, and an empty display URL before the link comparisons, so a model
                        // meeting several conditions goes to the first listed screen.
                        when {
                            toCheckSiteName == cContext!!.resources.getString(R.string.ch_lotto) -> {
                                intent = Intent(this, LottoContentActivity::class.java)
                                // Builds the parent tag "notification_page/lotto/".
                                intent!!.putExtra("key_from_parent", TXT_NOTIFICATION.plus("/").plus("lotto").plus("/"))
                                TrackingAnalytics.getInstance().clickNotificationLotto(batchId)
                            }
                            StringUtils.isEmpty(listDataModel!![0].urlDisplay) -> {
                                if (listDataModel!![0].siteName == "podcast") {
                                    // PODCAST
                                    intent = Intent(this, PodcastTrackFullPageActivity::class.java)
                                } else {
                                    // CONTENT
                                    intent = Intent(this, SwipeReadPageActivity::class.java)
                                    intent!!.putExtra("listDataModel",
                                            ContentDataModel.ListToString(listDataModel))
                                    intent!!.putExtra("position", 0)
                                    intent!!.putExtra("fromParent", TXT_NOTIFICATION)
                                }

                                // Marks the entry id as read. It is appended only when no stored
                                // id equals it, so tapping the same notification twice keeps a
                                // single entry, and the list is assigned back to UserLocal to
                                // persist the change. Any exception is printed and routing
                                // continues.
                                try {
                                    val arrayEntryIdFromNotification = UserLocal.getInstance()
                                            .notificationEntryIdAsRead
                                    val entryId = listDataModel!![0].entryId
                                    val isNewEntryId = StreamSupport.stream(arrayEntryIdFromNotification).noneMatch(Predicate {
                                        it == entryId
                                    })

                                    if (isNewEntryId) {
                                        arrayEntryIdFromNotification.add(entryId)
                                        UserLocal.getInstance().notificationEntryIdAsRead = arrayEntryIdFromNotification
                                    }

                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }

                                TrackingAnalytics.getInstance().clickNotificationContent(batchId)


                            }
                            listDataModel!![0].urlDisplay == getString(R.string.link_to_notification_select) -> {
                                intent = Intent(this, NotificationSelectionActivity::class.java)
                            }
                            // Exact match on the podcasts-tab link opens MainActivity on that tab;
                            // the same two flags are added again before the start below, which has
                            // no extra effect.
                            listDataModel!![0].urlDisplay == getString(R.string.link_to_podcasts_main_tab) -> {
                                intent = Intent(this, MainActivity::class.java)
                                intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                                intent!!.putExtra("mainTabName", Tab.PODCASTS_TAB)
                            }
                            // Covers display URLs that contain the podcast-detail link rather than
                            // equal it exactly.
                            listDataModel!![0].urlDisplay!!.contains(getString(R.string.link_to_podcasts_detail)) -> {
                                // The number of path segments decides which podcast page opens

                                try {
                                    val urlDecode: String = URLDecoder.decode(listDataModel!![0].urlDisplay, "UTF-8")
                                    val path: Array<String> = urlDecode.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

                                    val programSlug: String
                                    when (path.size) {
                                        6 -> {
                                            programSlug = path[path.size - 1]

                                            intent = Intent(this, PodcastsProgramDetailActivity::class.java)
                                            intent!!.putExtra("program_slug", programSlug)
                                        }
                                        // Seven pieces open the track page; any other count falls
                                        // back to the podcasts tab in MainActivity.
                                        7 -> {
                                            intent = Intent(this, PodcastTrackFullPageActivity::class.java)
                                        }
                                        else -> {
                                            intent = Intent(this, MainActivity::class.java)
                                            intent!!.putExtra("mainTabName", Tab.PODCASTS_TAB)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // If decoding or splitting throws, the raw display URL is
                                    // opened in a web view and tracked as an external link.
                                    intent = Intent(this, WebViewContentActivity::class.java)
                                    intent!!.putExtra("webview_url", listDataModel!![0].urlDisplay)
                                    intent!!.putExtra("from_parent", TXT_NOTIFICATION)

                                    TrackingAnalytics.getInstance().clickNotificationExternalLink(batchId)
                                }
                            }
                            // Reached only when the display URL matched none of the app links
                            // above; a model without a widget is treated as an external link.
                            StringUtils.isEmpty(listDataModel!![0].widget) -> {
                                // External link
                                intent = Intent(this, WebViewContentActivity::class.java)
                                intent!!.putExtra("webview_url", listDataModel!![0].urlDisplay)
                                intent!!.putExtra("from_parent", TXT_NOTIFICATION)

                                TrackingAnalytics.getInstance().clickNotificationExternalLink(
                                        batchId)
                            }
                            else -> {
                                // Horoscope widget
                                intent = Intent(this, SwipeReadPageActivity::class.java)

                                val widget = listDataModel!![0].widget!!
                                // The widget string is parsed as query-style key/value pairs, from
                                // which "horo_type" and "position" are read.
                                val queryMap = StringUtils.splitQueryNonWeb(widget)
                                val isDaily = queryMap["horo_type"] == "daily"

                                var position: Int
                                // Daily horoscopes shift the position by one and wrap within 7:
                                // position 2 becomes 3, and position 6 becomes 0. Other types use
                                // the position unchanged.
                                if (isDaily) {
                                    // Daily horoscope
                                    position = (((queryMap["position"]!!.toInt()) + 1) % 7)
                                } else {
                                    position = ((queryMap["position"]!!.toInt()))
                                }

                                intent!!.putExtra("position", position)
                                intent!!.putExtra("fromParent", "")
                                intent!!.putExtra("horoType", queryMap["horo_type"])
                                intent!!.putExtra("notLoadmore", true)
                                intent!!.putExtra("page", 0)
                            }
                        }
                        // Stops at the first matching task, which leaves i below the list size and
                        // so skips the splash fallback below.
                        break
                    }
                    i++
                }

                // i reaches the list size only when no scanned task had a matching base activity.
                if (i >= taskList.size) {
                    // No MainActivity in back stack
                    intent = Intent(this, SplashScreenActivity::class.java)
                    Log.d(TAG, "BACKGROUND")
                    intent!!.putExtra("listDataModel", ContentDataModel.ListToString(listDataModel))
                    intent!!.putExtra("position", 0)
                    intent!!.putExtra("fromParent", TXT_NOTIFICATION)

                    try {
                        // Picks the analytics event: lotto site name first, then an empty display
                        // URL reported as an external link, otherwise content.
                        when {
                            listDataModel!![0].siteName == cContext!!.resources.getString(R.string.ch_lotto) -> {
                                TrackingAnalytics.getInstance().clickNotificationLotto(batchId)
                            }
                            StringUtils.isEmpty(listDataModel!![0].urlDisplay) -> {
                                TrackingAnalytics.getInstance().clickNotificationExternalLink(
                                        batchId)
                            }
                            else -> {
                                TrackingAnalytics.getInstance().clickNotificationContent(batchId)
                            }
                        }

                        // Only the podcasts main-tab link adds a tab hint here; other URLs pass
                        // only the list, position and parent extras.
                        if (!StringUtils.isEmpty(listDataModel!![0].urlDisplay)) {
                            if (listDataModel!![0].urlDisplay == getString(R.string.link_to_podcasts_main_tab)) {
                                intent!!.putExtra("mainTabName", Tab.PODCASTS_TAB)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // End: APP RUNNING
            } else {
                // APP CLOSED
                intent = Intent(this, SplashScreenActivity::class.java)
                intent!!.putExtra("listDataModel", ContentDataModel.ListToString(listDataModel))
                intent!!.putExtra("position", 0)
                intent!!.putExtra("fromParent", TXT_NOTIFICATION)

                // As in the foreground path, the entry id is stored as read only if not yet
                // present, then the tap is reported. An exception anywhere here is printed, and
                // the splash intent built so far is still started.
                try {
                    val arrayEntryIdFromNotification = UserLocal.getInstance().notificationEntryIdAsRead
                    val entryId = listDataModel!![0].entryId
                    val isNewEntryId = StreamSupport.stream(arrayEntryIdFromNotification).noneMatch(Predicate {
                        it == entryId
                    })

                    if (isNewEntryId) {
                        arrayEntryIdFromNotification.add(entryId)
                        UserLocal.getInstance().notificationEntryIdAsRead = arrayEntryIdFromNotification
                    }

                    when {
                        listDataModel!![0].siteName == cContext!!.resources.getString(R.string.ch_lotto) -> {
                            TrackingAnalytics.getInstance().clickNotificationLotto(batchId)
                        }
                        StringUtils.isEmpty(listDataModel!![0].urlDisplay) -> {
                            TrackingAnalytics.getInstance().clickNotificationExternalLink(
                                    batchId)
                        }
                        else -> {
                            TrackingAnalytics.getInstance().clickNotificationContent(batchId)
                        }
                    }

                    if (!StringUtils.isEmpty(listDataModel!![0].urlDisplay)) {
                        when (listDataModel!![0].urlDisplay) {
                            // Replaces the splash intent with a new one, so for this link only
                            // mainTabName is sent, without the list, position and fromParent
                            // extras set above.
                            getString(R.string.link_to_podcasts_main_tab) -> {
                                intent = Intent(this, SplashScreenActivity::class.java)
                                intent!!.putExtra("mainTabName", Tab.PODCASTS_TAB)
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // Every routed path ends here. CLEAR_TOP removes activities above an existing instance
            // of the target, and NEW_TASK starts it in its own task.
            intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            // Without a launching intent, the app simply opens at the splash screen.
            val intent = Intent(this, SplashScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
        // Finishes unconditionally, so this activity does not stay on the back stack after
        // routing.
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        OptionalUtils.ifPresent(mPodcastsCall) {
            it!!.cancel()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the newer intent so that later reads of intent return it rather than the one that
        // created the activity.
        setIntent(intent)
    }
}
