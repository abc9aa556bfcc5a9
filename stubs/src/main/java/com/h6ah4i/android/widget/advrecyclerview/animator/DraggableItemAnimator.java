// Stand-in for com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator (not served
// here): the app only sets it on its list; changes are applied without animation.
package com.h6ah4i.android.widget.advrecyclerview.animator;

import androidx.recyclerview.widget.RecyclerView;

public class DraggableItemAnimator extends RecyclerView.ItemAnimator {
}
