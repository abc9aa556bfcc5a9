/*
 * Drives a RecyclerView of special-content models as a header row, plain item rows and a trailing
 * load-more footer. The row count is the data size plus one: position 0 shows the first model as a
 * header built by the subclass, and the last position shows a progress footer. The fragment sets
 * the public flags and calls notifyDataSetChanged. The footer binding reads endOfLoadMore,
 * isFailToLoadMore and isNoInternetToLoadMore to hide itself, or to show an error that retries
 * through the listener when tapped.
 */
package m.sanook.com.viewPresenter.widget.specialWidget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.SpecialItemLayoutBinding;
import m.sanook.com.helper.recyclerView.ProgressViewHolder;
import m.sanook.com.model.SpecialDataModel;
import m.sanook.com.utility.OptionalUtils;

public abstract class SpecialAdapter<T extends SpecialDataModel> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final int HEADER_TYPE = 0;
    private static final int ITEM_TYPE = 1;
    private static final int FOOTER_TYPE = 2;
    /**
     * Position 0 is the header and reuses the first element, so mData holds the header model
     * followed by the item models.
     */
    public List<T> mData = new ArrayList<>();
    /**
     * Set once the presenter reports no further pages; it hides the footer and makes the fragment
     * ignore scroll-triggered load-more.
     */
    public boolean endOfLoadMore;
    /**
     * Footer error flags. The no-internet flag is checked first when both are set, and tapping the
     * footer clears the one shown before retrying.
     */
    public boolean isFailToLoadMore;
    public boolean isNoInternetToLoadMore;
    public SpecialListener listener;

    @Override
    public int getItemCount() {
        // Empty data yields no rows at all, not even a header or footer; with 3 models there are 4
        // rows: header, two items, footer.
        return mData.size() == 0 ? 0 : mData.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER_TYPE;
        }
        // Checked after position 0, so with one model the count is 2 and position 1 is the footer.
        if (position == mData.size()) {
            return FOOTER_TYPE;
        }
        return ITEM_TYPE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_TYPE:
                return onCreateHeaderView(parent);
            case ITEM_TYPE:
                return onCreateItemView(parent);
            case FOOTER_TYPE:
                return onCreateFooterView(parent);
        }
        // Reached only for a view type other than the three above.
        return null;
    }

    protected abstract BaseHeaderViewHolder onCreateHeaderView(ViewGroup parent);

    /**
     * Overridable default item row: inflates the special item layout and hands the adapter's
     * current listener to the holder, which keeps that value, so the listener must be set before
     * rows are created.
     */
    protected BaseItemViewHolder onCreateItemView(ViewGroup parent) {
        SpecialItemLayoutBinding binding = SpecialItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false);

        return new ItemViewHolder(binding, listener);
    }

    private ProgressViewHolder onCreateFooterView(ViewGroup parent) {
        return new ProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(getItemViewType(position)) {
            case HEADER_TYPE:
                // The header shows mData.get(0); items use mData.get(position) directly because
                // the header shares index 0 with the first model.
                bindHeaderViewHolder(holder, mData.get(position));
                break;
            case ITEM_TYPE:
                bindItemViewHolder(holder, mData.get(position), position);
                break;
            case FOOTER_TYPE:
                bindFooterViewHolder(holder);
                break;
        }
    }

    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, T item, int position) {
        ((BaseItemViewHolder) holder).bindViewHolder(item, position);
    }

    protected void bindHeaderViewHolder(RecyclerView.ViewHolder holder, T header) {
        ((BaseHeaderViewHolder) holder).bindViewHolder(header);
    }


    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder) {
        ProgressViewHolder footerHolder = (ProgressViewHolder) holder;
        // Hidden at zero size once paging has ended, otherwise shown at full width.
        setVisibility(holder.itemView,!endOfLoadMore);
        if (isNoInternetToLoadMore) {
            footerHolder.setFooterError(holder.itemView.getContext().getString(R.string.load_more_no_internet));
            // Clears the flag and rebinds so the footer drops the error message, then asks the
            // listener to load the page again.
            footerHolder.itemView.setOnClickListener(view -> {
                isNoInternetToLoadMore = false;
                notifyDataSetChanged();
                onLoadMoreClick();
            });

        } else if (isFailToLoadMore) {
            footerHolder.setFooterError(holder.itemView.getContext().getString(R.string.load_more_something_wrong));
            footerHolder.itemView.setOnClickListener(view -> {
                isFailToLoadMore = false;
                notifyDataSetChanged();
                onLoadMoreClick();
            });

        } else {
            footerHolder.hideFooterError();
        }
    }

    /**
     * Hiding sets View.GONE and a 0 by 0 layout size so the row takes no space; showing restores
     * wrap-content height and full width. The cast assumes the view's layout params are
     * RecyclerView.LayoutParams.
     */
    public void setVisibility(View view, boolean bool){
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        if(bool){
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        }else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        view.setLayoutParams(params);
    }




    public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
        public BaseItemViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bindViewHolder(T post, int position);
    }

    public abstract class BaseHeaderViewHolder extends RecyclerView.ViewHolder {
        public BaseHeaderViewHolder(View itemView) {
            super(itemView);
        }
        protected abstract void bindViewHolder(T post);
    }
    protected class ItemViewHolder extends BaseItemViewHolder {

        private final SpecialItemLayoutBinding binding;
        SpecialListener listener;

        public ItemViewHolder(SpecialItemLayoutBinding binding, SpecialListener listener) {
            super(binding.getRoot());
            this.listener = listener;
            this.binding = binding;
        }

        @Override
        public void bindViewHolder(T item, int position) {
            // The click listener captures this row's item and position at bind time.
            binding.getRoot().setOnClickListener(view -> OptionalUtils.ifPresent(listener, listener1 ->listener1.onItemClick(item, position)));
            binding.headerTextView.setText(item.getItemHeaderTitle());
            binding.titleTextView.setText(item.getItemTitle());
        }
    }

    /**
     * Keeps the given list itself rather than a copy, so later addData and addItem append to the
     * caller's list.
     */
    public void replaceData(List<T> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void addData(List<T> mData) {
        this.mData.addAll(mData);
        notifyDataSetChanged();
    }

    /**
     * Forwards a footer retry tap to the listener.
     */
    protected void onLoadMoreClick() {
        OptionalUtils.ifPresent(listener, SpecialListener::onLoadMoreClick);
    }

    /**
     * Appends without any notify call, unlike replaceData and addData.
     */
    public void addItem(T item){
        this.mData.add(item);
    }


}
