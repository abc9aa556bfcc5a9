/*
 * Routes the user from AppsFlyer attribution data to a channel, content or webview screen. On
 * create it registers a conversion listener, and the SDK's callbacks then pick the destination.
 * They first check the "type" key of the data and, if no known type is there, parse the query
 * string found under "link". Every navigation path that opens a screen also finishes this
 * activity. Failures and unrecognised data go to SplashScreenActivity.
 */
package m.sanook.com.viewPresenter.deepLinkAppsflyerController

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.activity.MainActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.helper.deeplink.DeepLinkHelper
import m.sanook.com.utility.StringUtils

class DeepLinkAppsflyerActivity : BaseActionBarActivity() {

    override fun onCreate(intent: Bundle?) {
        super.onCreate(intent)

        // Both data callbacks share the same routing order: direct "type" keys first, then "link",
        // then splash. Only install data is gated on first launch.
        val conversionDataListener = object : AppsFlyerConversionListener {
            /**
             *  When the install callback fires from AppsFlyer - Handle it here.
             */
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
                for (attrName in conversionData!!.keys) {
                    Log.d("appsflyer", "onInstallConversionDataLoaded: $attrName = ${conversionData[attrName]}")
                }
                Log.d("ekis_onInstall", conversionData.toString())

                // Routing happens only when AppsFlyer marks this as the first launch. Later
                // launches reach the else branch, which only logs, so nothing is opened from here.
                val deep_link_campaign: Boolean = conversionData["is_first_launch"] as Boolean

                if (deep_link_campaign){
                    Log.d("ekis_first_launch_true", conversionData.toString())

                    // Keys set directly on the data take precedence. The "link" query below is
                    // read only when "type" matches none of the three values.
                    if (conversionData["type"] == "feed") {
                        showChannelPage(conversionData["channel_id"].toString())
                    }else if(conversionData["type"] == "content"){
                        showContentPage(applicationContext, conversionData["channel_id"].toString(), conversionData["entry_id"].toString(),"", "")
                    }else if(conversionData["type"] == "webview"){
                        showWebviewPage(conversionData.getValue("webview_link").toString())
                    }else if(conversionData.containsKey("link")){
                        // splitQuery turns the link's query into a map. For example,
                        // "...?type=content&channel=news&entry_id=5" gives type=content,
                        // channel=news and entry_id=5.
                        val queryMap = StringUtils.splitQuery(conversionData["link"].toString())
                        if(queryMap["type"] == "feed"){
                            showChannelPage(queryMap["channel_id"].toString())
                        }else if(queryMap["type"] == "content"){

                            // A content link may name its channel as "channel_id" or as "channel".
                            // In the example above there is no channel_id, so "news" is read from
                            // "channel".
                            if(queryMap.containsKey("channel_id")){
                                showContentPage(applicationContext, queryMap["channel_id"].toString(), queryMap["entry_id"].toString(),"", "")
                            }else{
                                showContentPage(applicationContext, queryMap["channel"].toString(), queryMap["entry_id"].toString(),"", "")
                            }

                        }else if(queryMap["type"] == "webview"){
                            showWebviewPage(queryMap.getValue("webview_link"))
                        }else{
                            // A link whose type is none of feed, content or webview falls back to
                            // the splash screen.
                            val intent2 = Intent(applicationContext, SplashScreenActivity::class.java)
                            startActivity(intent2)
                            finish()
                        }
                    }else{
                        val intent2 = Intent(applicationContext, SplashScreenActivity::class.java)
                        startActivity(intent2)
                        finish()
                    }


                }else{
                    Log.d("ekis_first_launch_false", conversionData["is_first_launch"].toString())
                }

            }
            // When conversion data cannot be fetched, the app simply starts normally through the
            // splash screen.
            override fun onConversionDataFail(errorMessage: String?) {
                val intent2 = Intent(applicationContext, SplashScreenActivity::class.java)
                startActivity(intent2)
                finish()
            }
            // App-open attribution repeats the install routing but has no first-launch check, so
            // every attributed open navigates.
            override fun onAppOpenAttribution(conversionData: MutableMap<String, String>) {
                for (attrName in conversionData.keys) {
                    conversionData[attrName]
                }
                Log.d("ekis_onAppOpen", conversionData.toString())

                if(conversionData["type"] == "feed"){
                    showChannelPage(conversionData["channel_id"].toString())
                }else if(conversionData["type"] == "content"){
                    showContentPage(applicationContext, conversionData["channel_id"].toString(), conversionData["entry_id"].toString(),"", "")
                }else if(conversionData["type"] == "webview"){
                    showWebviewPage(conversionData.getValue("webview_link"))
                }else if(conversionData.containsKey("link")){
                    val queryMap = StringUtils.splitQuery(conversionData["link"])
                    if(queryMap["type"] == "feed"){
                        showChannelPage(queryMap["channel_id"].toString())
                    }else if(queryMap["type"] == "content"){

                        if(queryMap.containsKey("channel_id")){
                            showContentPage(applicationContext, queryMap["channel_id"].toString(), queryMap["entry_id"].toString(),"", "")
                        }else{
                            showContentPage(applicationContext, queryMap["channel"].toString(), queryMap["entry_id"].toString(),"", "")
                        }

                    }else if(queryMap["type"] == "webview"){
                        showWebviewPage(queryMap.getValue("webview_link"))
                    }else{
                        val intent2 = Intent(applicationContext, SplashScreenActivity::class.java)
                        startActivity(intent2)
                        finish()
                    }
                }else{
                    val intent2 = Intent(applicationContext, SplashScreenActivity::class.java)
                    startActivity(intent2)
                    finish()
                }

            }
            // Attribution failure is logged and then treated like a normal start.
            override fun onAttributionFailure(errorMessage: String) {
                Log.d("appsflyer", "error onAttributionFailure : $errorMessage")

                val intent2 = Intent(applicationContext, SplashScreenActivity::class.java)
                startActivity(intent2)
                finish()
            }
        }

        runOnUiThread {
            // init hands the listener to the SDK. Every navigation decision in this activity comes
            // from those callbacks.
            AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", conversionDataListener, this)
        }
    }

    /**
     * Opens the channel screen built by DeepLinkHelper for the given site name. A blank name opens
     * the splash screen instead. Both paths finish this activity.
     */
    fun showChannelPage(siteName:String){
        if (siteName.isNotEmpty() && !StringUtils.isEmpty(siteName)){
            startActivity(DeepLinkHelper.getIntentDeeplinkChannel(applicationContext, siteName))
            finish()
        }else{
            startActivity(Intent(applicationContext,  SplashScreenActivity::class.java))
            finish()
        }
    }

    /**
     * The URL is not opened here. It rides as the MainActivity.WEBVIEW_DEEPLINK extra on the
     * splash intent, so the app starts normally and the URL is handled from there.
     */
    fun showWebviewPage(url:String){
        if(url.isNotEmpty() && !StringUtils.isEmpty(url)){

            val intent = Intent (applicationContext, SplashScreenActivity::class.java);
            intent.putExtra(MainActivity.WEBVIEW_DEEPLINK, url)
            startActivity(intent)
            finish()
        }else{
            startActivity(Intent(applicationContext,  SplashScreenActivity::class.java))
            finish()
        }
    }

    /**
     * Builds the content intent through DeepLinkHelper. message and plink are passed unchanged,
     * and every caller in this activity passes empty strings.
     */
    fun showContentPage(cContext: Context,
                        siteName: String,
                        entryId:String,
                        message:String,
                        plink:String){
        var contentSiteName = ""
        // The site name "music" is mapped to "joox" before the lookup. Any other name is passed
        // through as is.
        if(siteName == "music"){
            contentSiteName = "joox"
        }else{
            contentSiteName = siteName
        }

        val contentIntent = DeepLinkHelper.getIntentDeeplinkContent(cContext,contentSiteName, entryId, message, plink)
        // setIntent replaces this activity's intent, so the following startActivity(intent)
        // launches the content intent. Without this line, the activity's original launch intent
        // would be started again.
        setIntent(contentIntent)
        startActivity(intent)
        finish()
    }

}
