/*
 * Renders one discussion entry by inflating a view binding and filling its text views from a
 * DiscussionModel during construction. Only the constructor that takes a model fills the views;
 * the attribute-set constructors leave the model null, so the views keep their layout defaults.
 * Taps on the read-more area go to listener, which can be assigned after construction because it
 * is read at tap time.
 */
package m.sanook.com.widget.readpageHybridWidget.contentItem

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import m.sanook.com.R
import m.sanook.com.databinding.LayoutContentDiscussionBinding
import m.sanook.com.model.DiscussionModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.EmojiUtils
import m.sanook.com.utility.NumberUtils

class ContentDiscussionItem : RelativeLayout {

    /**
     * Only read inside init during construction, so assigning it later does not refresh the views.
     */
    var mDiscussionModel: DiscussionModel? = null
    private var binding: LayoutContentDiscussionBinding? = null
    var listener: DiscussionListener? = null

    constructor(context: Context, discussionModel: DiscussionModel?) : super(context) {
        mDiscussionModel = discussionModel
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        binding = LayoutContentDiscussionBinding.inflate(LayoutInflater.from(context), this, true)

        // With a null model, nothing is bound and no click handler is attached.
        mDiscussionModel?.let { model ->
            binding?.let {
                // For example, a dicussNo of 12 shows as "#12".
                it.idTextView.text = "#" + model.dicussNo
                it.fromTextView.text = model.from
                // pubDate is parsed with the given pattern, and true is passed as the third
                // argument of DateTimeUtils.getFormatNormal.
                it.dateTimeTextView.text = DateTimeUtils.getFormatNormal(model.pubDate, "yyyy-MM-dd'T'HH:mm:ss", true)
                // A null message becomes an empty string. The output of EmojiUtils.convertTag is
                // parsed as HTML with the emoji image getter and no tag handler.
                it.commentTextView.text = Html.fromHtml(EmojiUtils.convertTag(model.message ?: ""), EmojiUtils.buildEmojiGetter(), null)
                // Shows the view-all label followed by the count in parentheses, where numRow is
                // turned into a string and passed through NumberUtils.koolFormat.
                it.commentCountTextView.text = context.getString(R.string.comment_view_all) + " (" + NumberUtils.koolFormat(model.numRow.toString()) + ")"
                it.readMoreDiscussionLayout.setOnClickListener {
                    // listener is read when the tap happens; if it is still null, the tap does
                    // nothing.
                    listener?.onDiscussionClick(model)
                }
            }
        }
    }

    interface DiscussionListener {
        fun onDiscussionClick(discussionModel: DiscussionModel?)
    }
}
