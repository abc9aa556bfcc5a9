// Stand-in for com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter (not served here):
// only what the app calls. The rows are the parents in order, each followed by its children while it
// is expanded; parent and child rows are created and bound through the app's parent/child methods.
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<P> mParentList;
    private final Set<P> mExpanded = Collections.newSetFromMap(new IdentityHashMap<P, Boolean>());

    public ExpandableRecyclerAdapter(List<P> parentList) {
        mParentList = parentList;
        for (P parent : parentList) {
            if (parent.isInitiallyExpanded()) mExpanded.add(parent);
        }
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public int getParentViewType(int parentPosition) {
        return 0;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return 1;
    }

    public boolean isParentViewType(int viewType) {
        return viewType == 0;
    }

    public List<P> getParentList() {
        return mParentList;
    }

    /** {parent position, child position or -1} of a row. */
    private int[] locate(int flatPosition) {
        int row = 0;
        for (int p = 0; p < mParentList.size(); p++) {
            if (row == flatPosition) return new int[]{p, -1};
            row++;
            P parent = mParentList.get(p);
            int children = mExpanded.contains(parent) ? parent.getChildList().size() : 0;
            if (flatPosition < row + children) return new int[]{p, flatPosition - row};
            row += children;
        }
        throw new IndexOutOfBoundsException("No row " + flatPosition);
    }

    private int flatPositionOf(int parentPosition) {
        int row = 0;
        for (int p = 0; p < parentPosition; p++) {
            P parent = mParentList.get(p);
            row += 1 + (mExpanded.contains(parent) ? parent.getChildList().size() : 0);
        }
        return row;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (P parent : mParentList) count += 1 + (mExpanded.contains(parent) ? parent.getChildList().size() : 0);
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getParentViewType(at[0]) : getChildViewType(at[0], at[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (!isParentViewType(viewType)) return onCreateChildViewHolder(viewGroup, viewType);
        PVH holder = onCreateParentViewHolder(viewGroup, viewType);
        holder.mAdapter = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        P parent = mParentList.get(at[0]);
        if (at[1] < 0) {
            PVH parentHolder = (PVH) holder;
            parentHolder.setExpanded(mExpanded.contains(parent));
            onBindParentViewHolder(parentHolder, at[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, at[0], at[1], parent.getChildList().get(at[1]));
        }
    }

    void setExpanded(int flatPosition, boolean expanded) {
        if (flatPosition < 0) return;
        P parent = mParentList.get(locate(flatPosition)[0]);
        if (expanded) mExpanded.add(parent);
        else mExpanded.remove(parent);
        // Each expand or collapse redraws the whole list, where the library inserts or removes
        // only the child rows, so no row animations play here.
        notifyDataSetChanged();
    }

    public void expandAllParents() {
        mExpanded.addAll(mParentList);
        notifyDataSetChanged();
    }

    public void notifyParentChanged(int parentPosition) {
        P parent = mParentList.get(parentPosition);
        int row = flatPositionOf(parentPosition);
        int children = mExpanded.contains(parent) ? parent.getChildList().size() : 0;
        for (int i = 0; i <= children; i++) notifyItemChanged(row + i);
    }

    public void notifyParentInserted(int parentPosition) {
        notifyParentRangeInserted(parentPosition, 1);
    }

    public void notifyParentRangeInserted(int parentPositionStart, int itemCount) {
        for (int p = parentPositionStart; p < parentPositionStart + itemCount; p++) {
            P parent = mParentList.get(p);
            if (parent.isInitiallyExpanded()) mExpanded.add(parent);
        }
        // The whole list is redrawn instead of notifying just the inserted rows as the library
        // does.
        notifyDataSetChanged();
    }

    /**
     * The position is ignored: expansion state of parents no longer in the list is dropped and the
     * whole list is redrawn, not only the removed rows.
     */
    public void notifyParentRemoved(int parentPosition) {
        mExpanded.retainAll(mParentList);
        notifyDataSetChanged();
    }
}
