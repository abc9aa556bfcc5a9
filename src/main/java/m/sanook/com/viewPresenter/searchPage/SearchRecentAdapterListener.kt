package m.sanook.com.viewPresenter.searchPage

/**
 * Interface for the search recent adapter listener.
 * [onRecentClick] Click Recent Search.
 **/

interface SearchRecentAdapterListener {

    /* Click search recent results */
    fun onRecentClick(position: Int)

    /* Click remove recent search  */
    fun onRemoveRecent(position: Int)
}
