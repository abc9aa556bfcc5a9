/*
 * Binds a notification item row that also has a change-date link, showing the item's name and
 * switch state and underlining the link text.
 */
package m.sanook.com.viewPresenter.notificationSelectPage.viewHolder

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.model.NotificationSelectionModel

class NotificationSelectionDateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mNotificationSelectionNameTextView: TextView = itemView.findViewById(R.id.notificationSelectionNameTextView)
    val mSwitchCompat: SwitchCompat = itemView.findViewById(R.id.switchCompat)
    val mChangeDateTextView: TextView = itemView.findViewById(R.id.changeDateTextView)

    fun onBindView(notificationSelectionModel: NotificationSelectionModel) {
        mSwitchCompat.isChecked = notificationSelectionModel.receiveNotification
        mNotificationSelectionNameTextView.text = notificationSelectionModel.notificationName

        // The span wraps whatever text the view already shows and covers it from 0 to its full
        // length, so re-binding a recycled holder underlines the same text again.
        val spannableString = SpannableString(mChangeDateTextView.text)
        spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, 0)
        mChangeDateTextView.text = spannableString
    }
}
