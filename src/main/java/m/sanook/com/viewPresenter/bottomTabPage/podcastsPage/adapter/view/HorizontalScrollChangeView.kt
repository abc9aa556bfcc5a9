/*
 * A HorizontalScrollView that passes each scroll change to one optional listener, after the
 * platform's own handling has run. Passing null to setListener detaches it, and
 * PodcastsProgramTrackViewHolder does this at the start of each bind.
 */
package m.sanook.com.viewPresenter.bottomTabPage.podcastsPage.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class HorizontalScrollChangeView : HorizontalScrollView {
    private var listener: Listener? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * The super call runs first, so the view's own scroll handling has already run when the
     * listener receives the new and old offsets.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChange(l, t, oldl, oldt)
    }

    fun getListener(): Listener? = listener

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    interface Listener {
        fun onScrollChange(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
