/*
 * Declares the callback an adapter invokes when load more is clicked.
 */
package m.sanook.com.widget.discussionContentPage

interface DiscussionAdapterListener {

    fun onLoadMoreClick()
}
