/*
 * Fragment that turns two signals into page events: its own resume and pause, and whether its
 * controller reports it as the page showing. The controller is found in onAttach and is asked on
 * every isPageSelected check. onPageCreate fires once, on the first selection while the fragment
 * is resumed. After that, onPageResume and onPagePause alternate, and mIsPagePaused keeps either
 * one from firing twice in a row.
 */
package m.sanook.com.fragment.baseFragment

import android.content.Context
import android.os.Bundle

abstract class PageFragment : BaseFragment(), IPager {

    private var controller: PageFragmentController? = null
    private var mIsPageCreated: Boolean = false
    /**
     * Starts true, so the first selection while resumed fires onPageResume, and a pause with no
     * resume before it fires nothing.
     */
    private var mIsPagePaused = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent fragment takes priority over the host activity; if the cast fails, the
            // exception is logged and controller stays null.
            controller = if (parentFragment != null) {
                parentFragment as PageFragmentController
            } else {
                context as PageFragmentController
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // A resume counts as a page resume only when the controller says this page is the one
        // showing.
        if (isPageSelected) {
            onPageSelected()
        }
    }

    override fun onPause() {
        super.onPause()
        if (isPageSelected && !mIsPagePaused) {
            mIsPagePaused = true
            onPagePause()
        }
    }

    override fun onPageSelected() {
        // A selection that arrives before the fragment is resumed is ignored; the later onResume
        // calls onPageSelected again.
        if (isResumed) {
            callOnPageCreate()
            if (mIsPagePaused) {
                mIsPagePaused = false
                onPageResume()
            }
        }
    }

    override fun onPageDeselected() {
        if (isResumed && !mIsPagePaused) {
            mIsPagePaused = true
            onPagePause()
        }
    }

    override val isPageSelected: Boolean
        get() {
            var result: Boolean
            try {
                // A null controller, or any exception from it, makes the page count as selected,
                // so a fragment with no controller acts as always visible.
                result = controller!!.isPageShowing(this)
            } catch (ex: Exception) {
                ex.printStackTrace()
                result = true
            }

            return result
        }

    private fun callOnPageCreate() {
        if (!mIsPageCreated) {
            mIsPageCreated = true
            onPageCreate()
        }
    }

    protected open fun onPageCreate() {}

    protected open fun onPageResume() {}

    protected open fun onPagePause() {}

    override val isPaused: Boolean
        get() = !isPageSelected


    /**
     * Unlike isPageSelected, this throws if no controller was found.
     */
    val isPageShowing: Boolean
        get() = controller!!.isPageShowing(this)


    interface PageFragmentController {
        fun isPageShowing(pager: IPager): Boolean
    }
}
