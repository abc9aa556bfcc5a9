package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The user's details for the horoscope, passed as a dialog argument; nothing reads a field of it.
 */
class UserHoroInfoModel() : Parcelable {

    /**
     * Nothing is written and createFromParcel builds an empty instance. A field must be written
     * here and read there to survive the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserHoroInfoModel> = object : Parcelable.Creator<UserHoroInfoModel> {
            override fun createFromParcel(parcel: Parcel): UserHoroInfoModel = UserHoroInfoModel()

            override fun newArray(size: Int): Array<UserHoroInfoModel?> = arrayOfNulls(size)
        }
    }
}
