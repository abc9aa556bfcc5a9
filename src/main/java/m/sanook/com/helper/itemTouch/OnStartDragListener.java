/*
 * Callback asking its owner to begin dragging the given row.
 */
package m.sanook.com.helper.itemTouch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnStartDragListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
