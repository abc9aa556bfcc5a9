/*
 * Wraps a subclass's layout inside a shared action-bar shell. setContentView inflates the shell
 * binding, passes its root to the parent's setContentView, inflates the given layout into the
 * shell's container, and wires the left and right header controls. The binding is set only inside
 * setContentView, so every other method here needs that call to have run first. The left control
 * forwards onBackPressed to each attached BaseFragment and then finishes unless
 * setDisableFinish(true) was called. The right controls call onRightButtonClick, which subclasses
 * override.
 */
package m.sanook.com.activity

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import m.sanook.com.databinding.BaseActionbarActivityBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.utility.ViewUtils

abstract class BaseActionBarActivity : BaseActivity() {
    private lateinit var binding: BaseActionbarActivityBinding

    private var isDisableFinish: Boolean = false

    /*   base action bar
  ================================================================================================================== */
    override fun setContentView(layoutResID: Int) {
        binding = BaseActionbarActivityBinding.inflate(layoutInflater)
        // The shell root goes through BaseActivity's view overload, so the system-bar padding
        // listener is installed on the shell itself.
        super.setContentView(binding.root)
        val inflater: LayoutInflater = layoutInflater
        // With attachToRoot true, the subclass layout becomes a direct child of the shell's
        // container.
        inflater.inflate(layoutResID, binding.container, true)

        binding.rightTextView.setOnClickListener { onRightButtonClick() }
        binding.rightButton.setOnClickListener { onRightButtonClick() }
        binding.leftImageView.setOnClickListener { onLeftButtonClick() }
    }

    protected fun setScrollingViewBehavior(isScrolling: Boolean) {
        // Only false does anything here. It drops the scrolling behavior, offsets the container by
        // the action bar height instead, and clears the toolbar scroll flags so the toolbar stays
        // fixed. Passing true leaves the layout untouched.
        if (!isScrolling) {
            (binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
            (binding.container.layoutParams as CoordinatorLayout.LayoutParams).topMargin = ViewUtils.actionbarHeight
            binding.container.requestLayout()
            (binding.toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = 0
        }
    }

    /**
     * Unlike setScrollingViewBehavior, this only swaps the container behavior and leaves the
     * margin and toolbar flags as they are.
     */
    fun setScrolling(isScrolling: Boolean) {
        if (!isScrolling) {
            (binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior = null
        } else {
            (binding.container.layoutParams as CoordinatorLayout.LayoutParams).behavior = AppBarLayout.ScrollingViewBehavior()
        }
    }

    fun setVisibleShare() {
        binding.rightButton.visibility = View.VISIBLE
    }

    /* action bar
     =============================================================================================================== */
    protected open fun onLeftButtonClick() {
        // Fragments that are not BaseFragment are skipped.
        java8.util.stream.StreamSupport.stream(supportFragmentManager.fragments)
                .filter { it is BaseFragment }
                .map { it as BaseFragment }
                .forEach { f -> f.onBackPressed() }
        // With isDisableFinish set, fragments still get onBackPressed but the activity stays open.
        if (!isDisableFinish) {
            finish()
        }
    }

    protected open fun onRightButtonClick() {}

    protected fun setTitle(title: String?) {
        binding.titleTextView.text = title
        binding.titleTextView.visibility = View.VISIBLE
        binding.titleImageView.visibility = View.GONE
    }

    fun setTextRight(title: String?) {
        binding.rightTextView.text = title
        // Hides the share button so the text becomes the visible right control.
        binding.rightButton.visibility = View.GONE
    }

    fun setGoneShare() {
        binding.rightButton.visibility = View.GONE
    }

    fun getAppbarLayout(): Toolbar {
        return binding.toolbar
    }

    fun getRightButton(): View {
        // Returns the right text view, not rightButton.
        return binding.rightTextView
    }

    fun setDisableFinish(isDisableFinish: Boolean) {
        this.isDisableFinish = isDisableFinish
    }

}
