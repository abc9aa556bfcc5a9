/*
 * A plain ListView subclass whose three constructors pass straight to ListView's, so it behaves as
 * a ListView under its own type.
 */
package m.sanook.com.widget.readpageHybridWidget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of the hybrid read page.
 */
public class ObservableListView extends ListView {
    public ObservableListView(Context context) {
        super(context);
    }

    /**
     * Called when the view is inflated from a layout XML, with that tag's attributes.
     */
    public ObservableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
