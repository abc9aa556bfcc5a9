/*
 * Turns an incoming web view deep link into a decoded URL and opens it either directly in
 * WebViewContentActivity or via the splash screen. onCreate first derives the link. For URIs
 * containing af_deeplink=true it reads the webview_link query parameter through
 * StringUtils.splitQueryString and URL-decodes it; otherwise it decodes the last path segment. It
 * then runs the same running-task check as the lotto deep link. A task whose base activity name
 * contains the txt_has_main_activity text sends the link to onForeGround under "webview_url", and
 * every other case sends it to onBackGround under MainActivity.WEBVIEW_DEEPLINK. The activity
 * finishes itself after launching.
 */
package m.sanook.com.viewPresenter.deepLinkLottoControllerPage

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import java.net.URLDecoder

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.activity.MainActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.activity.WebViewContentActivity
import m.sanook.com.utility.StringUtils

class DeepLinkWebviewActivity : BaseActionBarActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val uriData = "${intent.data}"
        val webViewLink = if(uriData.contains("af_deeplink=true")){
            val queryParams = StringUtils.splitQueryString(uriData)
            if(queryParams.containsKey("webview_link")){
                // For example, webview_link=a%2Fb yields a/b, and a plus sign decodes to a space.
                URLDecoder.decode(queryParams["webview_link"], "UTF-8")
            }else{
                ""
            }
        }else{
            // the link is the last path segment
            var listUrl: List<String> = uriData.split("/")
            // For example, a URI ending in /abc%20def gives "abc def", while a trailing slash
            // leaves an empty last segment and so an empty link.
            URLDecoder.decode(listUrl[listUrl.size - 1], "UTF-8")
        }

        if (intent != null) {
            val mActivityManager: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val task: List<ActivityManager.RunningTaskInfo> = mActivityManager.getRunningTasks(10) as List<ActivityManager.RunningTaskInfo>
            // The loop runs only when the first task has more than one running activity; otherwise
            // the splash path is taken whatever the other tasks hold.
            if (task[0].numRunning > 1) {
                // open the web view directly when the main activity is already in a running task
                for (i in task.indices) {
                    val text = applicationContext.resources.getString(R.string.txt_has_main_activity)
                    if ("${task[i].baseActivity}".contains(text)) {
                        onForeGround(webViewLink)
                        finish()
                        return
                    }
                }
                onBackGround(webViewLink)
            } else {
                onBackGround(webViewLink)
            }

        }else{
            onBackGround(webViewLink)
        }
        finish()
    }


    private fun onBackGround(webViewLink: String) {
        val intent = Intent(applicationContext, SplashScreenActivity::class.java)
        // The splash screen receives the already decoded link, not the raw URI.
        intent.putExtra(MainActivity.WEBVIEW_DEEPLINK, webViewLink)
        startActivity(intent)
    }


    private fun onForeGround(webViewLink: String) {
        val intent = Intent(applicationContext, WebViewContentActivity::class.java)
        intent.putExtra("webview_url", webViewLink)
        startActivity(intent)
    }

}
