/*
 * View holder for one ordinary discussion comment, bound from a DiscussionModel. The constructor
 * picks the number badge drawable from the user's theme once, and onBindView fills number, author,
 * time, like and reply counts and the HTML message. onBindViewNoReply binds the same fields and
 * then shows the divider line that onBindView hides. Expansion hooks are empty, so the row never
 * expands.
 */
package m.sanook.com.widget.discussionContentPage.viewHolder;

import android.text.Html;
import android.view.View;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import m.sanook.com.R;
import m.sanook.com.databinding.DiscussionCommentLayoutBinding;
import m.sanook.com.model.DiscussionModel;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.EmojiUtils;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.ResourceUtils;

public class CommentViewHolder extends ParentViewHolder{
    private DiscussionCommentLayoutBinding binding;

    public CommentViewHolder(DiscussionCommentLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        // The theme is read once per holder, so a theme change only affects holders created
        // afterwards; any value other than gray or pale gets the red circle.
        String theme = UserLocal.getInstance().getTheme();
        if(theme.equals(FeatureModel.GRAY_SCALE)) {
            binding.backgroundNumberImageView.setImageResource(R.drawable.circle_gray);
        } else if(theme.equals(FeatureModel.PALE_SCALE)) {
            binding.backgroundNumberImageView.setImageResource(R.drawable.circle_pale);
        } else {
            binding.backgroundNumberImageView.setImageResource(R.drawable.circle_red);
        }
    }

    public void onBindView(DiscussionModel discussModel) {
        binding.numberCommentTextView.setText("#".concat(discussModel.dicussNo));
        binding.usernameTextView.setText(discussModel.from);
        // pubDate is parsed with this exact pattern; the third argument is passed through to
        // DateTimeUtils unchanged.
        binding.timeTextView.setText(DateTimeUtils.getFormatNormal(discussModel.pubDate, "yyyy-MM-dd'T'HH:mm:ss", true));

        int likeCount = discussModel.likeCount;
        // Counts of 0 and 1 take the singular string, and only 2 or more take the plural. Example:
        // 0 likes gives the formatted "0", a space and the like string.
        if (likeCount <= 1) {
            binding.likeTextView.setText(NumberUtils.koolFormat(String.valueOf(likeCount)).concat(" ").concat(ResourceUtils.getString(R.string.like)));
        } else {
            binding.likeTextView.setText(NumberUtils.koolFormat(String.valueOf(likeCount)).concat(" ").concat(ResourceUtils.getString(R.string.likes)));
        }
        int replyCount = discussModel.replyCount;
        if (replyCount <= 1) {
            binding.replyTextView.setText(NumberUtils.koolFormat(String.valueOf(replyCount)).concat(" ").concat(ResourceUtils.getString(R.string.reply)));
        } else {
            binding.replyTextView.setText(NumberUtils.koolFormat(String.valueOf(replyCount)).concat(" ").concat(ResourceUtils.getString(R.string.replys)));
        }

        // EmojiUtils.convertTag rewrites the raw message before Html.fromHtml renders it; the
        // image getter supplies drawables for img tags, and with no tag handler unknown tags are
        // dropped.
        binding.commentTextView.setText(Html.fromHtml(EmojiUtils.convertTag(discussModel.message), EmojiUtils.buildEmojiGetter(), null));

        // Holders are recycled, so the divider is reset to hidden on every bind; onBindViewNoReply
        // relies on this order and turns it back on afterwards.
        binding.line.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Always false, and the click and toggle hooks below do nothing, so the row acts as a plain
     * non-expanding item.
     */
    @Override
    public boolean isExpanded() {
        return false;
    }

    @Override
    public void onExpansionToggled(boolean expanded) {

    }

    @Override
    protected void expandView() {

    }

    public void onBindViewNoReply(DiscussionModel discussModel) {
        onBindView(discussModel);
        binding.line.setVisibility(View.VISIBLE);
    }
}
