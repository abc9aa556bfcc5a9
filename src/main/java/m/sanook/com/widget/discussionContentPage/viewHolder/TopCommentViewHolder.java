/*
 * View holder for a highlighted top comment, built on the same comment layout nested as
 * discussionCommentLayout plus a heading text. The constructor colors the badge and the heading
 * from the user's theme once, and onBindView fills the nested comment fields the same way as the
 * ordinary comment holder. The divider line is never touched here, and the expansion hooks are
 * empty, so the row never expands.
 */
package m.sanook.com.widget.discussionContentPage.viewHolder;

import android.text.Html;
import android.view.View;

import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import m.sanook.com.R;
import m.sanook.com.databinding.DiscussionTopCommentLayoutBinding;
import m.sanook.com.model.DiscussionModel;
import m.sanook.com.model.FeatureModel;
import m.sanook.com.model.local.UserLocal;
import m.sanook.com.utility.DateTimeUtils;
import m.sanook.com.utility.EmojiUtils;
import m.sanook.com.utility.NumberUtils;
import m.sanook.com.utility.ResourceUtils;

public class TopCommentViewHolder extends ParentViewHolder{
    private DiscussionTopCommentLayoutBinding binding;

    public TopCommentViewHolder(DiscussionTopCommentLayoutBinding binding) {
        super(binding.getRoot());
        this.binding = binding;

        // Gray and pale themes get matching badge and heading colors; any other theme value falls
        // back to the red circle and the primary color.
        String theme = UserLocal.getInstance().getTheme();
        if(theme.equals(FeatureModel.GRAY_SCALE)) {
            binding.discussionCommentLayout.backgroundNumberImageView.setImageResource(R.drawable.circle_gray);
            binding.topCommentTextView.setTextColor(ResourceUtils.getColor(R.color.colorPrimaryGray));
        } else if(theme.equals(FeatureModel.PALE_SCALE)) {
            binding.discussionCommentLayout.backgroundNumberImageView.setImageResource(R.drawable.circle_pale);
            binding.topCommentTextView.setTextColor(ResourceUtils.getColor(R.color.colorPrimaryPale));
        } else {
            binding.discussionCommentLayout.backgroundNumberImageView.setImageResource(R.drawable.circle_red);
            binding.topCommentTextView.setTextColor(ResourceUtils.getColor(R.color.colorPrimary));
        }
    }

    public void onBindView(DiscussionModel discussModel) {
        binding.discussionCommentLayout.numberCommentTextView.setText("#".concat(discussModel.dicussNo));
        binding.discussionCommentLayout.usernameTextView.setText(discussModel.from);
        // The timestamp must match this pattern for DateTimeUtils to parse it; the third argument
        // is passed through unchanged.
        binding.discussionCommentLayout.timeTextView.setText(DateTimeUtils.getFormatNormal(discussModel.pubDate, "yyyy-MM-dd'T'HH:mm:ss", true));

        int likeCount = discussModel.likeCount;
        // Singular for 0 and 1, plural from 2 up. Example: 3 likes gives the formatted "3", a
        // space and the plural likes string.
        if (likeCount <= 1) {
            binding.discussionCommentLayout.likeTextView.setText(NumberUtils.koolFormat(String.valueOf(likeCount)).concat(" ").concat(ResourceUtils.getString(R.string.like)));
        } else {
            binding.discussionCommentLayout.likeTextView.setText(NumberUtils.koolFormat(String.valueOf(likeCount)).concat(" ").concat(ResourceUtils.getString(R.string.likes)));
        }
        int replyCount = discussModel.replyCount;
        if (replyCount <= 1) {
            binding.discussionCommentLayout.replyTextView.setText(NumberUtils.koolFormat(String.valueOf(replyCount)).concat(" ").concat(ResourceUtils.getString(R.string.reply)));
        } else {
            binding.discussionCommentLayout.replyTextView.setText(NumberUtils.koolFormat(String.valueOf(replyCount)).concat(" ").concat(ResourceUtils.getString(R.string.replys)));
        }
        // EmojiUtils.convertTag rewrites the message first, and Html.fromHtml then renders it with
        // the emoji image getter and no custom tag handler.
        binding.discussionCommentLayout.commentTextView.setText(Html.fromHtml(EmojiUtils.convertTag(discussModel.message), EmojiUtils.buildEmojiGetter(), null));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Always false, with empty click and toggle hooks, so the top comment cannot be expanded.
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
}
