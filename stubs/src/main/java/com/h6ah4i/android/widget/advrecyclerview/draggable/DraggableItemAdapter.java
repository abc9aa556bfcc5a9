// Stand-in for com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter (not served
// here): the callbacks RecyclerViewDragDropManager makes on the app's adapter.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

import androidx.recyclerview.widget.RecyclerView;

public interface DraggableItemAdapter<T extends RecyclerView.ViewHolder> {
    boolean onCheckCanStartDrag(T holder, int position, int x, int y);

    ItemDraggableRange onGetItemDraggableRange(T holder, int position);

    void onMoveItem(int fromPosition, int toPosition);

    boolean onCheckCanDrop(int draggingPosition, int dropPosition);

    void onItemDragStarted(int position);

    void onItemDragFinished(int fromPosition, int toPosition, boolean result);
}
