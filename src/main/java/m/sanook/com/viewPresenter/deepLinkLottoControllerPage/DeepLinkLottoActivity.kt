/*
 * Routes a lotto deep link either straight to the lotto category screen or through the splash
 * screen, then closes itself. onCreate looks at up to ten running tasks, and the first task must
 * report more than one running activity before any of them is searched. If some task's base
 * activity name contains the txt_has_main_activity text, onForeGround opens
 * CategoryContentActivity with the lotto CategoryModel built from the user's stored category.
 * Otherwise onBackGround starts SplashScreenActivity carrying DEEPLINK_LOTTO under
 * MainActivity.DEEPLINK. The activity shows nothing of its own, and finish runs on each path.
 */
package m.sanook.com.viewPresenter.deepLinkLottoControllerPage

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import m.sanook.com.R
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.activity.MainActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.viewPresenter.categoryContentPage.CategoryContentActivity

class DeepLinkLottoActivity : BaseActionBarActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent != null) {
            val mActivityManager: ActivityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // getRunningTasks returns at most ten tasks, ordered with the most recent first.
            val task: List<ActivityManager.RunningTaskInfo> = mActivityManager.getRunningTasks(10) as List<ActivityManager.RunningTaskInfo>
            if (task[0].numRunning > 1) {
                // open the lotto page directly when the main activity is already in a running task
                for (i in task.indices) {
                    val text = applicationContext.resources.getString(R.string.txt_has_main_activity)
                    // This is a substring test against the ComponentName's string form, so the
                    // resource text only has to appear somewhere in it.
                    if ("${task[i].baseActivity}".contains(text)) {
                        onForeGround()
                        finish()
                        return
                    }
                }
                // This is reached when no listed task has the main activity as its base, so the
                // link goes through the splash screen even though the app has a running task.
                onBackGround()
            } else {
                onBackGround()
            }

        }else{
            onBackGround()
        }
        finish()
    }


    private fun onBackGround() {
        val intent = Intent(applicationContext, SplashScreenActivity::class.java)
        intent.putExtra(MainActivity.DEEPLINK, DEEPLINK_LOTTO)
        startActivity(intent)
    }


    private fun onForeGround() {
        val intent = Intent(applicationContext, CategoryContentActivity::class.java)
        intent.putExtra("categoryModel", CategoryModel.getLottoModel(CategoryModel.createCategory(UserLocal.getInstance().category)) as Parcelable)
        startActivity(intent)
    }

    companion object {
        /**
         * This marker sits under MainActivity.DEEPLINK so the splash path can tell that the lotto
         * deep link started it.
         */
        const val DEEPLINK_LOTTO: String = "deeplinkLotto"
    }
}
