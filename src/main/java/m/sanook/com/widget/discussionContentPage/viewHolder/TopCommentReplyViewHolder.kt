/*
 * Binds a reply under a top comment, using the same layout, emoji HTML rendering and date pattern
 * as ReplyViewHolder.
 */
package m.sanook.com.widget.discussionContentPage.viewHolder

import android.text.Html

import com.bignerdranch.expandablerecyclerview.ChildViewHolder

import m.sanook.com.R
import m.sanook.com.databinding.DiscussionReplyLayoutBinding
import m.sanook.com.model.DiscussionReplyModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.EmojiUtils
import m.sanook.com.utility.ResourceUtils

class TopCommentReplyViewHolder(private val binding: DiscussionReplyLayoutBinding) : ChildViewHolder<Any>(binding.root) {

    /**
     * The grey background is set once at construction, so every row this holder binds keeps it.
     */
    init {
        binding.root.setBackgroundColor(ResourceUtils.getColor(R.color.greyCloud))
    }

    /**
     * The separator line's visibility is never changed here.
     */
    fun onBindView(replyModel: DiscussionReplyModel) {
        binding.usernameTextView.text = replyModel.from
        binding.replyTextView.text = Html.fromHtml(EmojiUtils.convertTag(replyModel.message?:""), EmojiUtils.buildEmojiGetter(), null)
        binding.timeTextView.text = DateTimeUtils.getFormatNormal(replyModel.pubDate, "yyyy-MM-dd" + "'T'" + "HH:mm:ss", true)
    }
}
