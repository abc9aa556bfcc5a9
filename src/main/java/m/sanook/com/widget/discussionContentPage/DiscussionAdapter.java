/*
 * Shows DiscussionModel parents and their DiscussionReplyModel children in a RecyclerView through
 * the bignerdranch ExpandableRecyclerAdapter. Each parent's type field chooses a top comment,
 * comment or footer holder, and its getChildType chooses a top reply or reply holder for all of
 * its children. The owning fragment keeps a footer model as the last parent. It sets
 * endOfLoadmore, isFailToLoadMore and isNoInternetToLoadMore, then notifies that row.
 * onBindFooterViewHolder turns those flags into a hidden footer, an error message with a retry
 * click, or a plain loading view.
 */
package m.sanook.com.widget.discussionContentPage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import java.util.List;

import m.sanook.com.R;
import m.sanook.com.databinding.DiscussionCommentLayoutBinding;
import m.sanook.com.databinding.DiscussionReplyLayoutBinding;
import m.sanook.com.databinding.DiscussionTopCommentLayoutBinding;
import m.sanook.com.manager.ContextManager;
import m.sanook.com.model.DiscussionModel;
import m.sanook.com.model.DiscussionReplyModel;
import m.sanook.com.utility.OptionalUtils;
import m.sanook.com.widget.discussionContentPage.viewHolder.CommentViewHolder;
import m.sanook.com.widget.discussionContentPage.viewHolder.ParentProgressViewHolder;
import m.sanook.com.widget.discussionContentPage.viewHolder.ReplyViewHolder;
import m.sanook.com.widget.discussionContentPage.viewHolder.TopCommentReplyViewHolder;
import m.sanook.com.widget.discussionContentPage.viewHolder.TopCommentViewHolder;

public class DiscussionAdapter extends ExpandableRecyclerAdapter<DiscussionModel, DiscussionReplyModel, ParentViewHolder, ChildViewHolder> {

    private LayoutInflater mInflater;
    /**
     * May stay null; onLoadMoreClick reaches it only through OptionalUtils.ifPresent.
     */
    public DiscussionAdapterListener listener;
    /**
     * These three flags are read only while the footer is bound, so a change shows only after the
     * footer row is notified.
     */
    public boolean endOfLoadmore;
    public boolean isFailToLoadMore;
    public boolean isNoInternetToLoadMore;
    /**
     * Top comment, comment and footer are parent types (see isParentViewType); top reply and reply
     * are child types. Parents and children share one view type space, so the five values must
     * stay distinct.
     */
    public static final int TOP_COMMENT_TYPE = 1;
    public static final int TOP_REPLY_TYPE = 2;
    public static final int COMMENT_TYPE = 3;
    public static final int REPLY_TYPE = 4;
    public static final int FOOTER_TYPE = 5;

    public DiscussionAdapter(@NonNull List<DiscussionModel> parentList) {
        super(parentList);
        mInflater = LayoutInflater.from(ContextManager.getInstance().getContext());
        // Expanding at construction shows every comment's replies without a tap.
        expandAllParents();
    }

    @Override
    public int getParentViewType(int parentPosition) {
        // A position one past the last parent (equal to the list size) is reported as a footer
        // without reading the list. A footer model stored inside the list gets its type from its
        // own type field.
        if (parentPosition == getParentList().size()) {
            return FOOTER_TYPE;
        } else {
            return getParentList().get(parentPosition).type;
        }
    }

    @Override
    public void registerAdapterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        // Every child of one parent gets the same type, taken from the parent rather than from the
        // child.
        return getParentList().get(parentPosition).getChildType();
    }

    @Override
    public boolean isParentViewType(int viewType) {
        // Any type not named here, such as the two reply types, is treated by the library as a
        // child row.
        return viewType == TOP_COMMENT_TYPE || viewType == COMMENT_TYPE || viewType == FOOTER_TYPE;
    }

    @NonNull
    @Override
    public ParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        // Every parent type other than top comment or footer, including COMMENT_TYPE, falls
        // through to a comment holder.
        switch (viewType) {
            case TOP_COMMENT_TYPE:
                return onCreateTopCommentViewHolder(parentViewGroup);
            case FOOTER_TYPE:
                return onCreateFooterViewHolder(parentViewGroup);
            default:
                return onCreateCommentViewHolder(parentViewGroup);
        }
    }

    private ParentProgressViewHolder onCreateFooterViewHolder(@NonNull ViewGroup parentViewGroup) {
        return new ParentProgressViewHolder(LayoutInflater.from(parentViewGroup.getContext()).inflate(R.layout.layout_loading_view, parentViewGroup, false));
    }

    private ParentViewHolder onCreateTopCommentViewHolder(@NonNull ViewGroup parentViewGroup) {
        DiscussionTopCommentLayoutBinding binding = DiscussionTopCommentLayoutBinding.inflate(LayoutInflater.from(parentViewGroup.getContext()), parentViewGroup, false);
        return new TopCommentViewHolder(binding);
    }

    private ParentViewHolder onCreateCommentViewHolder(@NonNull ViewGroup parentViewGroup) {
        DiscussionCommentLayoutBinding binding = DiscussionCommentLayoutBinding.inflate(LayoutInflater.from(parentViewGroup.getContext()), parentViewGroup, false);
        return new CommentViewHolder(binding);
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        // Every child type other than TOP_REPLY_TYPE gets a ReplyViewHolder.
        switch (viewType) {
            case TOP_REPLY_TYPE:
                return onCreateTopReplyViewHolder(childViewGroup);
            default:
                return onCreateReplyViewHolder(childViewGroup);
        }
    }

    /**
     * Both reply kinds inflate the same reply layout; only the holder class differs.
     */
    private ChildViewHolder onCreateTopReplyViewHolder(@NonNull ViewGroup childViewGroup) {
        DiscussionReplyLayoutBinding binding = DiscussionReplyLayoutBinding.inflate(LayoutInflater.from(childViewGroup.getContext()), childViewGroup, false);
        return new TopCommentReplyViewHolder(binding);
    }

    private ChildViewHolder onCreateReplyViewHolder(@NonNull ViewGroup childViewGroup) {
        DiscussionReplyLayoutBinding binding = DiscussionReplyLayoutBinding.inflate(LayoutInflater.from(childViewGroup.getContext()), childViewGroup, false);
        return new ReplyViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void onBindParentViewHolder(@NonNull ParentViewHolder parentViewHolder, int parentPosition, @NonNull DiscussionModel parent) {
        // The type is read again from the list, not from the holder. A parent whose type matches
        // none of the three cases is left unbound.
        int viewType = getParentList().get(parentPosition).type;
        switch (viewType) {
            case TOP_COMMENT_TYPE:
                onBindTopCommentViewHolder(parentViewHolder, parent);
                break;
            case COMMENT_TYPE:
                onBindCommentViewHolder(parentViewHolder, parentPosition, parent);
                break;
            case FOOTER_TYPE:
                onBindFooterViewHolder(parentViewHolder);
        }
    }

    private void onBindFooterViewHolder(@NonNull ParentViewHolder parentViewHolder) {
        // The instanceof checks in these bind helpers leave a holder untouched when its class does
        // not match the type.
        if (parentViewHolder instanceof ParentProgressViewHolder) {
            ParentProgressViewHolder holder = (ParentProgressViewHolder) parentViewHolder;
            // When endOfLoadmore is set, the footer collapses to zero size even if an error flag
            // is also set.
            setVisibility(holder.itemView, !endOfLoadmore);
            // No internet is checked first, so when both error flags are set, the no-internet
            // message is shown.
            if (isNoInternetToLoadMore) {
                holder.setFooterError(holder.itemView.getContext().getString(R.string.load_more_no_internet));
                // The flag is cleared before the footer (the last parent) is notified, so the
                // rebind shows the loading state instead of the error. Only then is the listener
                // asked to load the next page again.
                holder.itemView.setOnClickListener(v -> {
                    isNoInternetToLoadMore = false;
                    notifyParentChanged(getParentList().size() - 1);
                    onLoadMoreClick();
                });
            } else if (isFailToLoadMore) {
                holder.setFooterError(holder.itemView.getContext().getString(R.string.load_more_something_wrong));
                holder.itemView.setOnClickListener(v -> {
                    isFailToLoadMore = false;
                    notifyParentChanged(getParentList().size() - 1);
                    onLoadMoreClick();
                });
            } else {
                holder.hideFooterError();
            }
        }
    }

    private void onLoadMoreClick() {
        OptionalUtils.ifPresent(listener, DiscussionAdapterListener::onLoadMoreClick);
    }

    private void onBindTopCommentViewHolder(@NonNull ParentViewHolder parentViewHolder, @NonNull DiscussionModel parent) {
        if (parentViewHolder instanceof TopCommentViewHolder) {
            TopCommentViewHolder holder = (TopCommentViewHolder) parentViewHolder;
            holder.onBindView(parent);
        }
    }

    private void onBindCommentViewHolder(@NonNull ParentViewHolder parentViewHolder, int parentPosition, @NonNull DiscussionModel parent) {
        if (parentViewHolder instanceof CommentViewHolder) {
            CommentViewHolder holder = (CommentViewHolder) parentViewHolder;

            List<DiscussionReplyModel> childList = getParentList().get(parentPosition).getChildList();
            // A null or empty reply list, for example a comment with 0 replies, takes the no-reply
            // layout.
            if (childList == null || childList.size() == 0) {
                holder.onBindViewNoReply(parent);
            } else {
                holder.onBindView(parent);
            }
        }
    }

    /**
     * The cast requires RecyclerView.LayoutParams, which a row gets when it is inflated against
     * the RecyclerView parent. Hiding also zeroes the width and height so the row takes no space.
     * Showing restores WRAP_CONTENT height and MATCH_PARENT width.
     */
    public void setVisibility(View view, boolean visible) {
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visible) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            param.height = 0;
            param.width = 0;
        }
        view.setLayoutParams(param);
    }

    @Override
    public void onBindChildViewHolder(@NonNull ChildViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull DiscussionReplyModel child) {
        // The child type again comes from the parent; any other value leaves the holder unbound.
        int viewType = getParentList().get(parentPosition).getChildType();
        switch (viewType) {
            case TOP_REPLY_TYPE:
                onBindTopReplyViewHolder(childViewHolder, child);
                break;
            case REPLY_TYPE:
                onBindReplyViewHolder(childViewHolder, parentPosition, childPosition, child);
                break;
        }
    }

    private void onBindTopReplyViewHolder(@NonNull ChildViewHolder childViewHolder, @NonNull DiscussionReplyModel child) {
        if (childViewHolder instanceof TopCommentReplyViewHolder) {
            TopCommentReplyViewHolder holder = (TopCommentReplyViewHolder) childViewHolder;
            holder.onBindView(child);
        }
    }

    private void onBindReplyViewHolder(@NonNull ChildViewHolder childViewHolder, int parentPosition, int childPosition, @NonNull DiscussionReplyModel child) {
        if (childViewHolder instanceof ReplyViewHolder) {
            ReplyViewHolder holder = (ReplyViewHolder) childViewHolder;

            // Only the final reply is bound with onBindLastView. For example, with 3 replies the
            // last index is 2, so childPosition 2 takes onBindLastView and positions 0 and 1 take
            // onBindView.
            int childSize = getParentList().get(parentPosition).getChildList().size();
            int lastIndex = childSize - 1;

            if (lastIndex == childPosition) {
                holder.onBindLastView(child);
            } else {
                holder.onBindView(child);
            }
        }
    }
}
