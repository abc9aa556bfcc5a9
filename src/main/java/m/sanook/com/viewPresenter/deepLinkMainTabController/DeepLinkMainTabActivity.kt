package m.sanook.com.viewPresenter.deepLinkMainTabController

import android.content.Intent
import android.os.Bundle

import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.activity.MainActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.helper.deeplink.DeepLinkHelper
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.utility.StringUtils
import m.sanook.com.viewPresenter.bottomTabPage.Tab

class DeepLinkMainTabActivity : BaseActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uriData = "${intent.data ?: ""}"
        if(uriData.isNotEmpty()) {
            var listUrl: List<String> = uriData.split("?")
            listUrl = listUrl[0].split("/")
            showTabPage(listUrl.getOrElse(3) { "" })
        }else{
            startActivity(Intent(applicationContext, SplashScreenActivity::class.java))
        }
    }


    private fun showTabPage(tabName : String) {
        if(tabName.isNotEmpty() && !StringUtils.isEmpty(tabName)) {
            // Unrecognised names such as "news" fall through the when and keep HOME_TAB.
            var selectedTab: Tab = Tab.HOME_TAB
            when (tabName) {
                "podcast" -> {
                    selectedTab = Tab.PODCASTS_TAB
                }
                "lotto" -> {
                    selectedTab = Tab.LOTTO_TAB
                }
                "notification" -> {
                    selectedTab = Tab.NOTIFICATION_TAB
                }
                "history" -> {
                    selectedTab = Tab.HISTORY_TAB
                }
            }
            if(ActivityUtils.isBackgroundRunning(this)){ // case app is run in background
                val intent = Intent(applicationContext, MainActivity::class.java)
                intent.putExtra("mainTabName", selectedTab)
                startActivity(intent)

                finish()
            }else{ // case app is not running in background
                // The whole intent comes from DeepLinkHelper; this class supplies only the
                // selected tab.
                val intent = DeepLinkHelper.getIntentDeeplinkMainTab(applicationContext, selectedTab)
                startActivity(intent)

                finish()
            }

        }else{
            startActivity(Intent(applicationContext, SplashScreenActivity::class.java))
        }

    }
}
