/*
 * Pairs the view and presenter interfaces of the discussion screen. The presenter loads the main
 * list, the top discussions and further pages, and it can cancel loading. The view shows each
 * result, a progress dialog, and a separate error or no internet state for each section.
 */
package m.sanook.com.widget.discussionContentPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView
import m.sanook.com.model.ContentDiscussionModel
import m.sanook.com.model.DiscussionModel

class DiscussionContentContract {

    interface View : BaseView<Presenter> {

        fun showProgressDialog()
        fun hideProgressDialog()
        fun showDiscussion(dataModel: List<DiscussionModel?>)
        fun showLoadMoreDiscussion(dataModel: List<DiscussionModel?>)
        fun showDiscussionErrorPage()
        fun showTopDiscussionErrorPage()
        fun showNoInternetLoadMore()
        fun showTopDiscussionNoInternet()
        fun showDiscussionNoInternet()
        /**
         * Signals that paging has no further discussions to load.
         */
        fun endOfLoadMore()
        fun showFailLoadMore()
        fun showTopDiscussion(dataModel: List<DiscussionModel?>)
        fun showHeader(contentDataModel: ContentDiscussionModel)
    }

    interface Presenter: BasePresenter {

        fun loadDiscussion()
        fun loadMoreDiscussion()
        fun cancelLoadData()
        fun loadTopDiscussion()
    }
}
