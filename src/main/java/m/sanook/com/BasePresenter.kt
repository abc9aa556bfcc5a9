package m.sanook.com

/**
 * Class that contains functions that each Presenter must implement.
 */
interface BasePresenter {
    /**
     * Called by the view to begin the presenter's work; implementations define what starting
     * loads.
     */
    fun start()
}
