package m.sanook.com.view.animateView

import android.content.Context
import android.util.AttributeSet

/**
 * The animation container of the day picker; it lays its items out as ParentAnimateView does.
 */
class ParentCenterAnimateView : ParentAnimateView {
    /**
     * These constructors only pass through, so it can be built in code or inflated from XML like
     * its parent.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
