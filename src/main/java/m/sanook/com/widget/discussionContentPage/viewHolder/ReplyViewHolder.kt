/*
 * Binds a DiscussionReplyModel into a child row of an expandable list. The message is rendered as
 * HTML after emoji tags are converted.
 */
package m.sanook.com.widget.discussionContentPage.viewHolder

import android.text.Html
import android.view.View

import com.bignerdranch.expandablerecyclerview.ChildViewHolder

import m.sanook.com.databinding.DiscussionReplyLayoutBinding
import m.sanook.com.model.DiscussionReplyModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.EmojiUtils

class ReplyViewHolder(private val binding: DiscussionReplyLayoutBinding) : ChildViewHolder<Any>(binding.root) {

    fun onBindView(discussionReplyModel: DiscussionReplyModel) {

        binding.usernameTextView.text = discussionReplyModel.from
        // A null message is rendered as empty text.
        binding.replyTextView.text = Html.fromHtml(EmojiUtils.convertTag(discussionReplyModel.message?:""), EmojiUtils.buildEmojiGetter(), null)
        binding.timeTextView.text = DateTimeUtils.getFormatNormal(discussionReplyModel.pubDate, "yyyy-MM-dd" + "'T'" + "HH:mm:ss", true)
        // Rows are recycled, so the separator is hidden on every bind and only onBindLastView
        // turns it back on.
        binding.line.visibility = View.GONE
    }

    /**
     * Used for the final reply of a group so that the separator line appears beneath it.
     */
    fun onBindLastView(discussionReplyModel: DiscussionReplyModel){
        onBindView(discussionReplyModel)
        binding.line.visibility = View.VISIBLE
    }
}
