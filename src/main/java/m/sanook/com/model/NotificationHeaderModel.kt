/*
 * Holds a single integer notification type and carries it across Android Parcels by writing and
 * reading that one int. The companion offers three type constants and a factory that starts a
 * model at type 1.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

open class NotificationHeaderModel : Parcelable {

    @JvmField
    var notificationType: Int = 0

    constructor()

    protected constructor(parcel: Parcel) {
        notificationType = parcel.readInt()
    }

    /**
     * Gives the type as decimal text, so type 2 yields "2".
     */
    val metaIds: String
        get() = notificationType.toString()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(notificationType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * These constants are vars, so callers can reassign them at runtime.
         */
        @JvmField
        var FREQUENT_TYPE = 1
        @JvmField
        var NORMAL_TYPE = 2
        @JvmField
        var NOTHING_TYPE = 3

        @JvmStatic
        fun createDefaultNotificationHeaderModel(): NotificationHeaderModel {
            val model = NotificationHeaderModel()
            // Sets the literal 1 rather than reading FREQUENT_TYPE, so reassigning that var does
            // not change this default.
            model.notificationType = 1
            return model
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NotificationHeaderModel> = object : Parcelable.Creator<NotificationHeaderModel> {
            override fun createFromParcel(source: Parcel): NotificationHeaderModel {
                return NotificationHeaderModel(source)
            }

            override fun newArray(size: Int): Array<NotificationHeaderModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
