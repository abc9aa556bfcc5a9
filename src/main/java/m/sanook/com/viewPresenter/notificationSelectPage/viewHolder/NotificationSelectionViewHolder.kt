/*
 * Binds a plain notification item row: the item's name and whether its switch is on.
 */
package m.sanook.com.viewPresenter.notificationSelectPage.viewHolder

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.model.NotificationSelectionModel

class NotificationSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val mNotificationSelectionNameTextView: TextView = itemView.findViewById(R.id.notificationSelectionNameTextView)
    val mSwitchCompat: SwitchCompat = itemView.findViewById(R.id.switchCompat)

    /**
     * Only copies model values into the views; turning the switch does not change the model
     * through this holder.
     */
    fun onBindView(notificationSelectionModel: NotificationSelectionModel) {
        mNotificationSelectionNameTextView.text = notificationSelectionModel.notificationName
        mSwitchCompat.isChecked = notificationSelectionModel.receiveNotification
    }
}
