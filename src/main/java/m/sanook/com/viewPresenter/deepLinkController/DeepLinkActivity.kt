/*
 * Routes an opened web link by its path: a numeric entry id becomes a single content item sent to
 * lotto, the read pager or the splash screen, and a non-numeric one opens in a web view if the URL
 * is http(s) on the site's domain. onCreate passes the link to showContentPage, which either
 * starts the web view or calls generateNotification. That method then checks whether the app's
 * main activity already runs in a task. Every path ends in finish, so this activity only forwards.
 */
package m.sanook.com.viewPresenter.deepLinkController

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.lottoContentPage.LottoContentActivity

class DeepLinkActivity : BaseActionBarActivity() {
    /**
     * Rebuilt on each generateNotification call and always holds exactly one item.
     */
    private var listDataModel: ArrayList<ContentDataModel>? = null
    /**
     * Sent as the from-parent extra; lotto gets "notification_page/lotto/".
     */
    val TXT_NOTIFICATION = "notification_page"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = intent.data.toString()
        showContentPage(url)
    }

    fun showContentPage(url: String) {
        // Drops the scheme so the domain split below sees only host and path.
        val string = url.replace("https://", "").replace("http://", "")
        // Keeps the text after the domain and slash; with no match both channel and entry come out
        // empty and the link goes to the web-URL check.
        val query = Regex(".sanook.com/").split(string, 0).getOrNull(1) ?: ""
        val minorUrl = Regex("/").split(query, 0)
        // The path is read as channel/entry, e.g. "news/123" gives channel "news" and entry "123";
        // a path with no slash gets an empty entry id.
        val entryId = minorUrl.getOrNull(1) ?: ""
        var channelId = minorUrl[0]
        channelId = if (channelId == "music") "joox" else channelId

        // Accepts values such as "123" or "-4.5". A trailing query stays in the last segment, so
        // "news/123?a=1" fails and goes to the web view.
        val isNumberFormat = Regex("-?\\d+(\\.\\d+)?").matches(entryId)
        if (!isNumberFormat) {
            // Links that are not http(s) on the domain are dropped without opening anything.
            if (!isSanookWebUrl(url)) {
                finish()
                return
            }
            val intent = Intent(this@DeepLinkActivity, WebViewContentActivity::class.java)
            intent.putExtra("webview_url", url)
            startActivity(intent)
            finish()
            return
        }
        generateNotification(channelId, entryId, "", "")
    }

    /**
     * Matching ignores case. A bare host without a subdomain fails because it lacks the leading
     * dot.
     */
    private fun isSanookWebUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        val scheme = uri.scheme?.lowercase() ?: return false
        val host = uri.host?.lowercase() ?: return false
        return (scheme == "https" || scheme == "http") && host.endsWith(".sanook.com")
    }

    /**
     * Wraps the ids in a one-item list. The only caller passes empty message and plink, so
     * urlDisplay is empty.
     */
    private fun generateNotification(siteName: String, entryId: String, message: String, plink: String) {
        listDataModel = ArrayList()
        val contentDataModel = ContentDataModel().apply {
            this.entryId = entryId
            this.siteName = siteName
            this.title = message
            this.galleryImageCount = 99
            this.urlDisplay = plink
        }
        listDataModel!!.add(contentDataModel)

        // Resources for the main-activity text and lotto channel name come from the ContextManager
        // context, not this activity.
        val context = ContextManager.getInstance().context
        val intent: Intent
        if (this.intent != null) {
            val activityManager: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // At most 10 tasks are scanned for the running check below.
            val recentTasks = activityManager.getRunningTasks(10)
            // Only logs task ids on API 29 and later; it does not affect routing.
            for (appTask in activityManager.appTasks) {
                if (Build.VERSION.SDK_INT >= 29) {
                    Log.d("DeepLinkActivity", "taskId: " + appTask.taskInfo.taskId)
                }
            }
            var isAppRunning = false

            // The app counts as running when any scanned task's base activity text contains the
            // main-activity resource string.
            for (i in recentTasks.indices) {
                if (recentTasks[i].baseActivity.toString().contains(context?.resources?.getString(R.string.txt_has_main_activity)!!)) {
                    isAppRunning = true
                    break
                }
            }
            // With an empty urlDisplay, a running app opens the swipe read page unless the site is
            // the lotto channel.
            if (isAppRunning) {
                // case: go to app

                if (listDataModel!![0].siteName == ContextManager.getInstance().context.resources.getString(R.string.ch_lotto)) {
                    intent = Intent(this@DeepLinkActivity, LottoContentActivity::class.java)
                    intent.putExtra("key_from_parent", TXT_NOTIFICATION + "/lotto/")
                } else {
                    if (StringUtils.isEmpty(listDataModel!![0].urlDisplay)) {
                        intent = Intent(this@DeepLinkActivity, SwipeReadPageActivity::class.java)
                        intent.putExtra("listDataModel", ContentDataModel.ListToString(listDataModel))
                        intent.putExtra("position", 0)
                        intent.putExtra("fromParent", TXT_NOTIFICATION)
                    } else {
                        intent = Intent(this@DeepLinkActivity, WebViewContentActivity::class.java)
                        intent.putExtra("webview_url", listDataModel!![0].urlDisplay)
                        intent.putExtra("from_parent", TXT_NOTIFICATION)
                    }
                }
            } else {
                // case: open first page

                intent = Intent(this@DeepLinkActivity, SplashScreenActivity::class.java)
                intent.putExtra("listDataModel", ContentDataModel.ListToString(listDataModel))
                intent.putExtra("position", 0)
                intent.putExtra("fromParent", TXT_NOTIFICATION)
            }
            // CLEAR_TOP plus NEW_TASK starts the target in a task and clears activities above an
            // existing instance of it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } else {
            // Without an intent the splash screen opens with no content extras.
            intent = Intent(this@DeepLinkActivity, SplashScreenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        // Closes this forwarding activity whatever route was taken.
        finish()
    }
}
