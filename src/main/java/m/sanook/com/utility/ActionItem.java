package m.sanook.com.utility;

/**
 * An entry of a QuickAction menu: the id given back on click and the text shown.
 */
public class ActionItem {

    private final int mActionId;
    private final String mTitle;

    /**
     * actionId is passed back unchanged to onItemClick, together with the item's position.
     */
    public ActionItem(int actionId, String title) {
        mActionId = actionId;
        mTitle = title;
    }

    public int getActionId() {
        return mActionId;
    }

    public String getTitle() {
        return mTitle;
    }
}
