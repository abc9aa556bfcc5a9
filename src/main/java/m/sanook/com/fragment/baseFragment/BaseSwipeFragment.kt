package m.sanook.com.fragment.baseFragment

/**
 * A category page of the home pager. Reselecting its tab asks it to scroll smoothly back to the
 * top.
 */
abstract class BaseSwipeFragment : PageFragment() {

    /**
     * Called when the tab is reselected; it should scroll to the top smoothly.
     */
    abstract fun setSmoothScrollToPosition()
}
