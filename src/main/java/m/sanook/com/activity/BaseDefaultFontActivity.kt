/*
 * Picks a dark or light no-action-bar theme from the stored user theme on creation and clears a
 * stored badge count on each resume. It also passes permission results to every attached fragment,
 * and back presses to each BaseFragment, before the default handling.
 */
package m.sanook.com.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import m.sanook.com.R
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.local.UserLocal

open class BaseDefaultFontActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must inflate layouts after this call for the chosen theme to apply.
        setTheme()
    }

    override fun onResume() {
        val pkgName = ContextManager.getInstance().context.packageName
        val editor = ContextManager.getInstance()
                .context
                .getSharedPreferences(pkgName, Context.MODE_PRIVATE)
                .edit()
        // Resetting the badge to 0 runs on every resume.
        editor.putInt("badgeValueKey", 0)
        editor.apply()
        super.onResume()
    }

    protected fun setTheme() {
        // Any other themeColor value falls back to the light theme.
        if (UserLocal.getInstance().themeColor == UserLocal.DARK_THEME) {
            setTheme(R.style.AppTheme_DarkNoActionBar)
        } else {
            setTheme(R.style.AppTheme_LightNoActionBar)
        }

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        supportFragmentManager.fragments.forEach { fragment ->
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onBackPressed() {
        // The super call below always runs afterwards, so fragments cannot cancel the back press.
        supportFragmentManager.fragments.filter {it is BaseFragment }.map { it as BaseFragment }.forEach { baseFragment ->
            baseFragment.onBackPressed()
        }
        super.onBackPressed()
    }

}
