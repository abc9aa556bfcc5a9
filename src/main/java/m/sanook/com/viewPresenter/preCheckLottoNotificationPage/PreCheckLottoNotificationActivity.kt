/*
 * Handles a tap on a lottery notification by logging an analytics event with the batch id, then
 * sending the user to the lottery search screen if a task whose base activity is MainActivity is
 * found, or to the splash screen otherwise. Both paths pass the lottery date along and finish this
 * activity right after starting the target, so it only routes.
 */
package m.sanook.com.viewPresenter.preCheckLottoNotificationPage

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import m.sanook.com.activity.BaseActivity
import m.sanook.com.activity.MainActivity
import m.sanook.com.activity.SplashScreenActivity
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.viewPresenter.lottoSearchPage.LottoSearchActivity

class PreCheckLottoNotificationActivity : BaseActivity() {

    /**
     * Read from the "lottoDate" extra and forwarded unchanged, null included, to whichever screen
     * is opened.
     */
    var mLottoDate: String? = null
    private var mBatchId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLottoDate = intent.getStringExtra("lottoDate")
        mBatchId = intent.getStringExtra(KEY_BATCH_ID)

        TrackingAnalytics.getInstance()
                .event("pop_up_notification", "noti_advance_lotto_result_click", mBatchId)

        checkAppRunning()
    }

    private fun checkAppRunning() {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val taskList = activityManager.getRunningTasks(10)
        // The first entry is the most recent task; if it holds only one running activity, the app
        // counts as not running and the splash path is taken without scanning.
        if (taskList[0].numRunning > 1) {
            val c = taskList.size
            for (i in 0 until c) {
                // For package p this builds "p/m.sanook.com.activity.MainActivity", which sits
                // inside a ComponentName string of the form ComponentInfo{p/...}, hence contains
                // rather than equals.
                val mainActivityName = applicationContext.packageName + "/" + MainActivity::class.java.name
                if (taskList[i].baseActivity.toString().contains(mainActivityName)) {
                    showResultPage();
                    return
                }
            }
            showSplashScreenPage();
            return
        }

        showSplashScreenPage();
    }

    private fun showResultPage() {
        val intent = Intent(this, LottoSearchActivity::class.java)
        intent.putExtra("lottoDate", mLottoDate)
        // NEW_TASK lets the target start from this routing activity in its own task, and CLEAR_TOP
        // drops anything stacked above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    private fun showSplashScreenPage() {
        val intent = Intent(this, SplashScreenActivity::class.java)
        intent.putExtra("lottoDate", mLottoDate)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    companion object {
        const val KEY_BATCH_ID: String = "batchId"
    }

}
