/*
 * Opens a channel page from a deep link URI by taking the fourth "/" segment of the URI, with the
 * query removed, as the site name. When there is no URI or no such segment, it opens the splash
 * screen instead.
 */
package m.sanook.com.viewPresenter.deepLinkChannelPage

import android.content.Intent
import android.os.Bundle
import android.util.Log
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.helper.deeplink.DeepLinkHelper
import m.sanook.com.model.CategoryModel
import m.sanook.com.utility.StringUtils

class DeepLinkChannelActivity : BaseActionBarActivity() {

    var categoryModel: CategoryModel? = null

    override fun onCreate(intent: Bundle?) {
        super.onCreate(intent)
        // A missing intent URI becomes "", which selects the splash branch.
        val uri = this.intent.data?.toString() ?: ""

        if (uri != "") {
            val spUri = uri.split("?")
            val arUri = spUri[0].split("/")

            Log.e("Array url", "" + arUri.toString())
            // getOrElse yields "" when the path has fewer than four segments, and showTabPage then
            // opens the splash screen.
            showTabPage(arUri.getOrElse(3) { "" })
        }else{
            startActivity(Intent(applicationContext,  SplashScreenActivity::class.java))
        }

    }


    fun showTabPage(siteName: String){
        if (siteName.isNotEmpty() && !StringUtils.isEmpty(siteName)){
            startActivity(DeepLinkHelper.getIntentDeeplinkChannel(applicationContext, siteName))
            finish()
        }else{
            startActivity(Intent(applicationContext,  SplashScreenActivity::class.java))
        }
    }
}
