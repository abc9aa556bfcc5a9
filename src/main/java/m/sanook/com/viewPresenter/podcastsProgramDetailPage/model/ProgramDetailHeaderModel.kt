/*
 * Carries the four text fields of a program detail header and lets Android pass it through a
 * Parcel. The Parcel constructor reads the strings in the same order writeToParcel writes them, so
 * adding or reordering a field means changing both.
 */
package m.sanook.com.viewPresenter.podcastsProgramDetailPage.model

import android.os.Parcel
import android.os.Parcelable

open class ProgramDetailHeaderModel : Parcelable {
    var title: String? = null
    var thumbnail: String? = null
    var description: String? = null
    var hosts: String? = null

    constructor()

    protected constructor(`in`: Parcel) {
        title = `in`.readString()
        thumbnail = `in`.readString()
        description = `in`.readString()
        hosts = `in`.readString()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable string is written as is, and readString gives back null for a written null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(thumbnail)
        dest.writeString(description)
        dest.writeString(hosts)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProgramDetailHeaderModel> = object : Parcelable.Creator<ProgramDetailHeaderModel> {
            override fun createFromParcel(`in`: Parcel): ProgramDetailHeaderModel {
                return ProgramDetailHeaderModel(`in`)
            }

            override fun newArray(size: Int): Array<ProgramDetailHeaderModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
