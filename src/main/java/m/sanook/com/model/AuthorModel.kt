/*
 * Carries an author's display name and photo file name, mapped from name_display and
 * photo_filename.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class AuthorModel {

    @SerializedName("name_display")
    @JvmField
    var nameDisplay: String? = null
    @SerializedName("photo_filename")
    @JvmField
    var photoFilename: String? = null

}
