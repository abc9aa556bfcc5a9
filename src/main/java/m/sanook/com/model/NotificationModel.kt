/*
 * Represents one notification entry, parceled field by field, and reports itself through the
 * BaseNotificationModel contract as type 0, with data returning the instance itself. The companion
 * filters a mixed list down to NotificationModel items while remapping a position into the
 * filtered list. It also checks whether an entry id appears in a list of read ids.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

open class NotificationModel : BaseNotificationModel<NotificationModel>, Parcelable {

    @SerializedName("create_date")
    @JvmField
    var createDate: String? = null
    @JvmField
    var title: String? = null
    @JvmField
    var entryID: String? = null
    @JvmField
    var channel: String? = null
    @JvmField
    var thumbnail: String? = null
    @SerializedName("gallery_image_count")
    @JvmField
    var galleryImageCount: Int = 0

    /**
     * Reads the fields in the exact order writeToParcel writes them. Reordering either side
     * misaligns every later field.
     */
    protected constructor(parcel: Parcel) {
        createDate = parcel.readString()
        title = parcel.readString()
        entryID = parcel.readString()
        channel = parcel.readString()
        thumbnail = parcel.readString()
        galleryImageCount = parcel.readInt()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createDate)
        dest.writeString(title)
        dest.writeString(entryID)
        dest.writeString(channel)
        dest.writeString(thumbnail)
        dest.writeInt(galleryImageCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val data: NotificationModel
        get() = this

    /**
     * The list filter below treats type 0 as meaning the item can be cast to NotificationModel.
     */
    override val type: Int
        get() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationModel> = object : Parcelable.Creator<NotificationModel> {
            override fun createFromParcel(parcel: Parcel): NotificationModel {
                return NotificationModel(parcel)
            }

            override fun newArray(size: Int): Array<NotificationModel?> {
                return arrayOfNulls(size)
            }
        }

        // Copies the notification items into newList and shifts the position back
        // for every non-notification item that precedes it.
        @JvmStatic
        fun getPositionNotificationOnly(position: Int, oldList: List<BaseNotificationModel<*>>, newList: MutableList<NotificationModel>): Int {
            var newPosition = position
            val size = oldList.size
            for (i in 0 until size) {
                val item = oldList[i]
                // Type 0 is what NotificationModel.type returns, which is why the cast below
                // relies on it.
                if (item.type == 0) {
                    newList.add(item as NotificationModel)
                } else if (position > i) {
                    // For position 3 with item types 0,1,0,1,0, only index 1 is non-zero and
                    // before the position, so the result is 2. Index 3 is non-zero but is not
                    // before position 3, so it does not count.
                    newPosition--
                }
            }
            return newPosition
        }

        @JvmStatic
        fun containEntryIdInList(readEntryId: List<String>, entryID: String?): Boolean {
            // Matches by equals on each element, so the comparison is exact and case-sensitive.
            return readEntryId.contains(entryID)
        }
    }
}
