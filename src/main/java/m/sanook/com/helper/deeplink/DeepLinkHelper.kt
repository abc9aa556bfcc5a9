/*
 * Builds launch intents for deep links and leaves starting them to the caller. A channel name or a
 * main tab is passed to the splash screen as an extra. A content link is wrapped into a
 * one-element ContentDataModel list and serialized with ListToString.
 */
package m.sanook.com.helper.deeplink

import android.content.Context
import android.content.Intent
import java.io.Serializable
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.activity.SwipeReadPageActivity
import m.sanook.com.model.ContentDataModel
import m.sanook.com.utility.ActivityUtils
import m.sanook.com.viewPresenter.bottomTabPage.Tab

class DeepLinkHelper {
    companion object {
        fun getIntentDeeplinkChannel(context: Context, siteName: String): Intent {
            val intent = Intent(context, SplashScreenActivity::class.java).apply {
                putExtra(KEY_SITE_NAME, siteName)
                // CLEAR_TOP together with NEW_TASK lets this intent start from a non-activity
                // context and removes any activities above an existing splash instance.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        fun getIntentDeeplinkContent(
            cContext: Context, siteName: String, entryId: String, message: String?, plink: String?
        ): Intent {
            val listDataModel: ArrayList<ContentDataModel?> = ArrayList()
            val dataModel = ContentDataModel()
            dataModel.entryId = entryId
            dataModel.siteName = siteName
            dataModel.title = message
            dataModel.galleryImageCount = 99
            dataModel.urlDisplay = plink
            listDataModel.add(dataModel)

            // When ActivityUtils reports the app as already running, the reader opens directly.
            // Otherwise the splash screen starts and receives the same extras.
            val intent: Intent = if (ActivityUtils.isBackgroundRunning(cContext)) {
                Intent(cContext, SwipeReadPageActivity::class.java)
            } else {
                Intent(cContext, SplashScreenActivity::class.java)
            }
            // Position 0 selects the only item in the one-element list, so these extra keys must
            // match what the receiving activity reads.
            intent.putExtra("listDataModel", ContentDataModel.ListToString(listDataModel))
            intent.putExtra("position", 0)
            intent.putExtra("fromParent", "")
            return intent
        }

        fun getIntentDeeplinkMainTab(context: Context, tabName: Tab): Intent {
            val intent = Intent(context, SplashScreenActivity::class.java).apply {
                // Casting Tab to Serializable selects the Serializable overload of putExtra.
                putExtra(KEY_MAIN_TAB, tabName as Serializable)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return intent
        }

        const val KEY_SITE_NAME = "siteName"
        const val KEY_MAIN_TAB = "mainTabName"

    }
}
