// Stand-in for com.bignerdranch.expandablerecyclerview.ParentViewHolder (not served here): the
// holder of a parent row; as a click listener it expands or collapses its parent.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {
    ExpandableRecyclerAdapter mAdapter;
    private boolean mExpanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /** Told the expansion state from before the toggle. */
    public void onExpansionToggled(boolean expanded) {
    }

    protected void expandView() {
        toggle(true);
    }

    private void toggle(boolean expand) {
        setExpanded(expand);
        onExpansionToggled(!expand);
        if (mAdapter != null) mAdapter.setExpanded(getAdapterPosition(), expand);
    }

    @Override
    public void onClick(View v) {
        if (isExpanded()) toggle(false);
        else expandView();
    }
}
