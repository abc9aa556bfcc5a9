/*
 * Renders a list whose first row is a header bound to mHeaderNotificationModel, followed by one
 * row per entry of mNotificationSelectionModels, drawn as a date row or a plain switch row
 * according to the entry's type. Both models are public fields that the owning fragment replaces
 * or refills before calling notifyDataSetChanged. User taps write straight into these shared
 * models before being reported through the optional listener, so the listener reads the updated
 * state. Click and switch callbacks are reattached on each bind, replacing whatever a recycled
 * holder carried for its previous row.
 */
package m.sanook.com.viewPresenter.notificationSelectPage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.model.NotificationHeaderModel
import m.sanook.com.model.NotificationSelectionModel
import m.sanook.com.viewPresenter.notificationSelectPage.viewHolder.HeaderNotificationSelectionViewHolder
import m.sanook.com.viewPresenter.notificationSelectPage.viewHolder.NotificationSelectionDateViewHolder
import m.sanook.com.viewPresenter.notificationSelectPage.viewHolder.NotificationSelectionViewHolder

class NotificationSelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts as an empty header so the header row can bind before any data arrives; the fragment
     * may swap in another instance later.
     */
    var mHeaderNotificationModel: NotificationHeaderModel = NotificationHeaderModel()
    var mNotificationSelectionModels: ArrayList<NotificationSelectionModel> = ArrayList()

    var listener: NotificationSelectionAdapterListener? = null

    /**
     * Type codes compared with NotificationSelectionModel.type; the header is never stored in the
     * list and exists only at position 0.
     */
    companion object {
        const val HEADER_TYPE = 0
        const val DATE_TYPE = 1
        const val DEFAULT_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> onCreateHeaderViewHolder(parent)
            DATE_TYPE -> onCreateNotificationDateViewHolder(parent)
            DEFAULT_TYPE -> onCreateNotificationDefaultViewHolder(parent)
            else -> onCreateNotificationDefaultViewHolder(parent)
        }
    }

    private fun onCreateNotificationDefaultViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_selection_item, parent, false)
        return NotificationSelectionViewHolder(view)
    }

    private fun onCreateNotificationDateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_selection_date_item, parent, false)
        return NotificationSelectionDateViewHolder(view)
    }

    private fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.notification_selection_header_item, parent, false)
        // The header holder receives the header model that is current at the moment it is created.
        return HeaderNotificationSelectionViewHolder(view, mHeaderNotificationModel)
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the header, so list entries are offset by one: with three entries,
        // position 2 reads entries[1].type.
        return if (position == 0) HEADER_TYPE else mNotificationSelectionModels[position - 1].type
    }

    override fun getItemCount(): Int {
        // One extra row for the header; an empty list still shows the header alone.
        return mNotificationSelectionModels.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each list branch reads the entry at position - 1, matching getItemViewType, and the
        // holder cast relies on onCreateViewHolder having built the matching class for the same
        // type.
        when (getItemViewType(position)) {
            HEADER_TYPE ->  onBindHeaderType(holder as HeaderNotificationSelectionViewHolder)
            DATE_TYPE -> {
                val notificationSelectionModel = mNotificationSelectionModels[position - 1]
                onBindDateType(holder as NotificationSelectionDateViewHolder, notificationSelectionModel)
            }
            DEFAULT_TYPE -> {
                val notificationSelectionModel = mNotificationSelectionModels[position - 1]
                onBindDefaultType(holder as NotificationSelectionViewHolder, notificationSelectionModel)
            }
        }
    }

    private fun onBindHeaderType(headerViewHolder: HeaderNotificationSelectionViewHolder) {
        headerViewHolder.onBindView(mHeaderNotificationModel)
        // Each card writes its own notificationType code, redraws every row so the header shows
        // the new choice, then reports the header with the full list and then the header alone.
        headerViewHolder.mRapidTypeCardView.setOnClickListener {
            mHeaderNotificationModel.notificationType = 1
            notifyDataSetChanged()
            this@NotificationSelectionAdapter.listener?.onChangeReceiveNotification(mHeaderNotificationModel, mNotificationSelectionModels)
            this@NotificationSelectionAdapter.listener?.onContentNotificationChange(mHeaderNotificationModel)
        }
        headerViewHolder.mNormalTypeCardView.setOnClickListener {
            mHeaderNotificationModel.notificationType = 2
            notifyDataSetChanged()
            this@NotificationSelectionAdapter.listener?.onChangeReceiveNotification(mHeaderNotificationModel, mNotificationSelectionModels)
            this@NotificationSelectionAdapter.listener?.onContentNotificationChange(mHeaderNotificationModel)
        }
        headerViewHolder.mNothingTypeCardView.setOnClickListener {
            mHeaderNotificationModel.notificationType = 3
            notifyDataSetChanged()
            this@NotificationSelectionAdapter.listener?.onChangeReceiveNotification(mHeaderNotificationModel, mNotificationSelectionModels)
            this@NotificationSelectionAdapter.listener?.onContentNotificationChange(mHeaderNotificationModel)
        }
    }

    private fun onBindDateType(notificationDateViewHolder: NotificationSelectionDateViewHolder, notificationSelectionModel: NotificationSelectionModel) {
        notificationDateViewHolder.onBindView(notificationSelectionModel)
        // The change-date link asks for a date with preSelectNotification true, so the fragment
        // writes receiveNotification back to true when the dialog closes.
        notificationDateViewHolder.mChangeDateTextView.setOnClickListener {
            this@NotificationSelectionAdapter.listener?.onSelectDate(notificationSelectionModel, true)
        }

        // The switch state is copied into the model first. Turning it on reveals the link and asks
        // for a date with preSelectNotification false, so closing the dialog sets the entry back
        // to off; turning it off hides the link and reports the list.
        notificationDateViewHolder.mSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            notificationSelectionModel.receiveNotification = isChecked

            if (isChecked) {
                notificationDateViewHolder.mChangeDateTextView.visibility = View.VISIBLE
                this@NotificationSelectionAdapter.listener?.onSelectDate(notificationSelectionModel, false)
            } else {
                notificationDateViewHolder.mChangeDateTextView.visibility = View.GONE
                this@NotificationSelectionAdapter.listener?.onChangeReceiveNotification(mHeaderNotificationModel, mNotificationSelectionModels)
            }

            this@NotificationSelectionAdapter.listener?.onSwitchChange(notificationSelectionModel)
        }

        // Visibility is set from the stored flag on every bind, since a recycled holder may still
        // show the previous row's state.
        if (notificationSelectionModel.receiveNotification) {
            notificationDateViewHolder.mChangeDateTextView.visibility = View.VISIBLE
        } else {
            notificationDateViewHolder.mChangeDateTextView.visibility = View.GONE
        }
    }

    private fun onBindDefaultType(notificationSelectionViewHolder: NotificationSelectionViewHolder, notificationSelectionModel: NotificationSelectionModel) {
        notificationSelectionViewHolder.onBindView(notificationSelectionModel)
        // A plain row only stores the new switch state, then reports the full list and the single
        // entry; no date is involved.
        notificationSelectionViewHolder.mSwitchCompat.setOnCheckedChangeListener { _, isChecked ->
            notificationSelectionModel.receiveNotification = isChecked
            this@NotificationSelectionAdapter.listener?.onChangeReceiveNotification(mHeaderNotificationModel, mNotificationSelectionModels)
            this@NotificationSelectionAdapter.listener?.onSwitchChange(notificationSelectionModel)
        }
    }
}
