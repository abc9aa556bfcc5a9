/*
 * Base for the app's activities. onCreate turns off decor fitting so content draws behind the
 * system bars, then applies the stored theme. Every setContentView overload installs an insets
 * listener that pads the first child of the content frame by the system bar sizes. The base
 * context is wrapped with ViewPump. Back presses and permission results are passed on to attached
 * fragments, and onResume resets a stored badge counter to zero.
 */
package m.sanook.com.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import m.sanook.com.R
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.local.UserLocal

open class BaseActivity : AppCompatActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setTheme()
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onResume() {
        // The preferences file is named after the package name and is read through
        // ContextManager's context rather than this activity.
        val prefsName = ContextManager.getInstance().context.getPackageName()
        val editor = ContextManager.getInstance().context.getSharedPreferences(prefsName, 0).edit()
        editor.putInt("badgeValueKey", 0)
        editor.apply()
        super.onResume()
        // Asks for insets again after resuming so the listener from applySystemBarInsets reapplies
        // the current padding.
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let {
            ViewCompat.requestApplyInsets(it)
        }
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        applySystemBarInsets()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        applySystemBarInsets()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams) {
        super.setContentView(view, params)
        applySystemBarInsets()
    }

    private fun applySystemBarInsets() {
        // If the content frame has no child yet, no listener is installed. Only the child at index
        // 0 gets the padding.
        findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.let { contentView ->
            ViewCompat.setOnApplyWindowInsetsListener(contentView) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                v.setPadding(
                    systemBars.left,
                    systemBars.top,
                    systemBars.right,
                    systemBars.bottom
                )
                // Returning the insets unconsumed lets child views still receive them.
                insets
            }
        }
    }


    protected open fun setTheme() {
        // Any stored value other than DARK_THEME falls through to the light theme.
        if (UserLocal.getInstance().themeColor == UserLocal.DARK_THEME) {
            setTheme(R.style.AppTheme_DarkNoActionBar)
        } else {
            setTheme(R.style.AppTheme_LightNoActionBar)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every attached fragment receives the result, whatever its type, unlike the back
        // handling, which filters for BaseFragment.
        java8.util.stream.StreamSupport.stream(supportFragmentManager.fragments)
                .forEach { f -> f.onRequestPermissionsResult(requestCode, permissions, grantResults) }
    }

    override fun onBackPressed() {
        // Fragments are notified before super, which may finish the activity, so they act first.
        java8.util.stream.StreamSupport.stream(supportFragmentManager.fragments)
                .filter { it is BaseFragment }
                .map { it as BaseFragment }
                .forEach { it.onBackPressed() }
        super.onBackPressed()
    }
}
