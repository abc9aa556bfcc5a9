// Stand-in for com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder (not
// served here): the base of the app's draggable holders.
package com.h6ah4i.android.widget.advrecyclerview.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * No drag state flags here, unlike the library's holder.
 */
public abstract class AbstractDraggableItemViewHolder extends RecyclerView.ViewHolder {
    public AbstractDraggableItemViewHolder(View itemView) {
        super(itemView);
    }
}
