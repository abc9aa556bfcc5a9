/*
 * Shows a RecyclerView of notification rows mixed with two kinds of native ad rows. replaceData
 * swaps in the whole list, and getItemViewType reads each model's type field. onCreateViewHolder
 * then chooses a layout and, for ads, the ad unit id taken from UserLocal's globalAds. Only
 * notification rows are bound per position; ad holders receive everything they need when they are
 * created. A click on a row narrows allData down to notification models and passes that list to
 * the listener, with the position mapped into it.
 */
package m.sanook.com.viewPresenter.notificationPage

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.databinding.NotificationAdsFrekoutItemBinding
import m.sanook.com.databinding.NotificationItemBinding
import m.sanook.com.model.BaseNotificationModel
import m.sanook.com.model.NotificationModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.notificationPage.viewHolder.NotificationAdsDfpNativeViewHolder
import m.sanook.com.viewPresenter.notificationPage.viewHolder.NotificationViewHolder

class NotificationAdapter(private val mActivity: Activity?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list is treated as empty, so getItemCount returns 0.
     */
    var allData: List<BaseNotificationModel<*>>? = null

    var listener: NotificationListener? = null
    /**
     * This list is passed to each NotificationViewHolder when it is bound. Rows that are already
     * on screen keep their state until they are bound again.
     */
    var readedEntryId: List<String>? = null

    companion object {
        /**
         * These values must match the type field of the models. Any other value falls through to
         * the notification layout in onCreateViewHolder.
         */
        const val NOTIFICATION_TYPE = 0
        const val ADS_DFP_3_TYPE = 1
        const val ADS_DFP_7_TYPE = 2
    }

    //--------------------------------------------------------------------------------------------------------------------- SetData
    fun replaceData(notificationModels: List<BaseNotificationModel<*>>?) {
        allData = notificationModels
        // This is a full refresh, so every visible row is rebound with the new list and the
        // current readedEntryId.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView only asks for positions below getItemCount, so allData is non-null whenever
        // this runs.
        return allData!![position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ADS_DFP_3_TYPE -> {
                onCreateNotificationDfpNative3ViewHolder(parent)
            }
            ADS_DFP_7_TYPE -> {
                onCreateNotificationDfpNative7ViewHolder(parent)
            }
            else -> {
                // This branch covers NOTIFICATION_TYPE as well as any unrecognised type.
                onCreateNotificationViewHolder(parent)
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------------- Notification
    fun onCreateNotificationViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotificationItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return NotificationViewHolder(binding)
    }

    //--------------------------------------------------------------------------------------------------------------------- Small ads dfp native 3
    fun onCreateNotificationDfpNative3ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotificationAdsFrekoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Missing globalAds gives an empty unit id instead of dereferencing null.
        val dfpNativeAdId = if (UserLocal.getInstance().globalAds == null) "" else UserLocal.getInstance().globalAds.historyNotificationDfpNative3UnitId
        return NotificationAdsDfpNativeViewHolder(binding, dfpNativeAdId)
    }

    //--------------------------------------------------------------------------------------------------------------------- Small ads dfp native 7
    fun onCreateNotificationDfpNative7ViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = NotificationAdsFrekoutItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // This uses the same layout as the native 3 row and differs only in which unit id it
        // reads.
        val dfpNativeAdId = if (UserLocal.getInstance().globalAds == null) "" else UserLocal.getInstance().globalAds.dfpNative7UnitId
        return NotificationAdsDfpNativeViewHolder(binding, dfpNativeAdId)
    }

    //--------------------------------------------------------------------------------------------------------------------- onBindView
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad types have no branch here, because their holders are configured in the constructor.
        when (getItemViewType(position)) {
            NOTIFICATION_TYPE -> onBindNotificationView(holder, position)
        }
    }

    //--------------------------------------------------------------------------------------------------------------------- Notification
    fun onBindNotificationView(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // This guard skips binding if the holder and the model type at this position do not line
        // up.
        if (viewHolder is NotificationViewHolder) {

            // The cast assumes that every model of NOTIFICATION_TYPE is a NotificationModel.
            val model = allData!![position] as NotificationModel
            viewHolder.onBindView(model, readedEntryId)

            // Listener
            viewHolder.itemView.setOnClickListener {
                OptionalUtils.ifPresent(listener) { notification: NotificationListener ->
                    val notificationModel = ArrayList<NotificationModel>()
                    // The empty list is filled by getPositionNotificationOnly, and its return
                    // value is passed as the position together with that list.
                    val resultPosition =
                        NotificationModel.getPositionNotificationOnly(position, allData!!, notificationModel)
                    notification.onNotificationClick(notificationModel, resultPosition)
                }
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------------- getItemCount
    override fun getItemCount(): Int {
        // Returns 0 until replaceData supplies a list.
        return if (allData == null) 0 else allData!!.size
    }
}
