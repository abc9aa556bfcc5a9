/*
 * Tells the given related presenter to cancel its call; null throws NullPointerException.
 */
package m.sanook.com.widget.readpageHybridWidget

import m.sanook.com.widget.related.RelatedPresenter

internal object CancelRelatedPresenterCall : (RelatedPresenter?) -> Unit {
    override fun invoke(presenter: RelatedPresenter?) {
        presenter!!.cancelCall()
    }
}
