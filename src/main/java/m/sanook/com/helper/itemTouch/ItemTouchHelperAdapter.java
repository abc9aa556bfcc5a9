/*
 * Callbacks through which touch handling reports item moves, dismissals and release.
 */
package m.sanook.com.helper.itemTouch;

public interface ItemTouchHelperAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);

    void onItemUp();
}
