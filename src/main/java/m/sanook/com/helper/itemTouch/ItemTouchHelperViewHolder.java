/*
 * Hooks a row gets when a drag or swipe selects and releases it.
 */
package m.sanook.com.helper.itemTouch;

public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
