/*
 * Plain RecyclerView holder that wraps a discussion row view.
 */
package m.sanook.com.widget.discussionContentPage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class DiscussionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
