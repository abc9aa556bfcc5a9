/*
 * Asks the given discussion presenter to cancel its call; a null presenter throws
 * NullPointerException.
 */
package m.sanook.com.widget.readpageHybridWidget

import m.sanook.com.widget.readpageWidget.DiscussionPresenter

internal object CancelDiscussionPresenterCall : (DiscussionPresenter?) -> Unit {
    override fun invoke(presenter: DiscussionPresenter?) {
        presenter!!.cancelCall()
    }
}
