/*
 * Feeds a RecyclerView with one header row followed by one row per gallery image of the selected
 * content item. The fragment builds it empty, with a null item, and sets the listener field
 * directly. Each later addData call swaps in the list and the selected index. That index fixes
 * which item's images give the row count and bind the item rows, while the whole list and the
 * index go to the header row. Both holder types receive the same listener, so their clicks reach
 * the fragment.
 */
package m.sanook.com.viewPresenter.gridGallery;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import m.sanook.com.databinding.GridGalleryHeaderItemViewBinding;
import m.sanook.com.databinding.GridGalleryItemViewBinding;
import m.sanook.com.model.ContentDataModel;
import m.sanook.com.viewPresenter.gridGallery.viewHolder.GridGalleryViewHolder;
import m.sanook.com.viewPresenter.gridGallery.viewHolder.HeaderGridGalleryViewHolder;

public class GridGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Full content list. It is only handed to the header holder; item rows read their data from
     * mContentDataModel.
     */
    private ArrayList<ContentDataModel> arrayListContentDataModel;
    GridGalleryListener listener;
    /**
     * Item whose gallery images fill every row after the header; while it is null, getItemCount
     * reports 0, so nothing is bound.
     */
    private ContentDataModel mContentDataModel;
    private String fromParent;
    /**
     * Index of the selected item in the list, kept for the header; unrelated to the position
     * parameter of onBindViewHolder.
     */
    private int position;

    private static final int ITEM_TYPE = 1;
    private static final int HEADER_TYPE = 0;

    public GridGalleryAdapter(ArrayList<ContentDataModel> arrayListContentDataModel, ContentDataModel contentDataModel, String fromParent) {
        this.arrayListContentDataModel = arrayListContentDataModel;
        this.mContentDataModel = contentDataModel;
        this.fromParent = fromParent;
    }

    public void addData(ArrayList<ContentDataModel> arrayListContentDataModel, int position) {
        this.arrayListContentDataModel = arrayListContentDataModel;
        // The position must be a valid index into the new list, or get throws before anything is
        // stored or redrawn.
        mContentDataModel = arrayListContentDataModel.get(position);
        this.position = position;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE:
                return onCreateItemViewHolder(parent);
            case HEADER_TYPE:
                return onCreateHeaderViewHolder(parent);
            default:
                return null;
        }
    }

    private HeaderGridGalleryViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        GridGalleryHeaderItemViewBinding binding = GridGalleryHeaderItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new HeaderGridGalleryViewHolder(binding);
    }

    private GridGalleryViewHolder onCreateItemViewHolder(ViewGroup parent) {
        GridGalleryItemViewBinding binding = GridGalleryItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new GridGalleryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADER_TYPE:
                onBindHeaderViewHolder(holder);
                break;

            case ITEM_TYPE:
                // The raw adapter position, which still counts the header row, is passed on
                // unchanged to the item holder.
                onBindItemViewHolder(holder, position);
                break;
        }
    }

    private void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderGridGalleryViewHolder headerGridGalleryViewHolder = (HeaderGridGalleryViewHolder) holder;
        headerGridGalleryViewHolder.bindViewHolder(arrayListContentDataModel, position, fromParent, listener);
    }

    private void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridGalleryViewHolder gridGalleryViewHolder = (GridGalleryViewHolder) holder;
        gridGalleryViewHolder.bindViewHolder(mContentDataModel, position, listener);
    }

    @Override
    public int getItemCount() {
        // Example: a gallery of 5 images gives 6 rows, the header at 0 and the images at 1 to 5;
        // this reads gallery.images whenever the item is set.
        return mContentDataModel == null ? 0 : mContentDataModel.gallery.images.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first row is a header; this must agree with the span lookup and the margin
        // decoration, which also treat row 0 specially.
        if (position == 0) {
            return HEADER_TYPE;
        } else {
            return ITEM_TYPE;
        }
    }

}
