/*
 * Helpers that add a fragment to an activity container and check whether a task with a matching
 * base activity is running.
 */
package m.sanook.com.utility

import android.app.ActivityManager
import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import m.sanook.com.R

object ActivityUtils {
    @JvmStatic
    fun addFragmentToActivity(fragmentManager: FragmentManager, fragment: Fragment, frameId: Int) {
        fragmentManager.beginTransaction().apply {
            add(frameId, fragment)
        }.also {
            // Commits even after the activity state has been saved, so the add can be lost if that
            // state is restored.
            it.commitAllowingStateLoss()
        }
    }

    fun isBackgroundRunning(context: Context): Boolean {
        var backgroundRunning = false
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Checks at most 10 tasks. On newer Android versions, only the caller's own tasks are
        // returned.
        val runningTaskInfo = activityManager.getRunningTasks(10)
        for (run in runningTaskInfo) {
            val txtMainActivity = context.resources.getString(R.string.txt_has_main_activity)
            // Matches a substring of the base activity's ComponentName text.
            if (run.baseActivity.toString().contains(txtMainActivity)) {
                backgroundRunning = true
                break
            }
        }
        return backgroundRunning
    }
}
