// Stand-in for com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange (not served
// here): the positions, both ends included, an item may be dragged within.
package com.h6ah4i.android.widget.advrecyclerview.draggable;

public class ItemDraggableRange {
    private final int mStart;
    private final int mEnd;

    public ItemDraggableRange(int start, int end) {
        // A start past the end is kept here; the library throws.
        mStart = start;
        mEnd = end;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }
}
