/*
 * Reads video fields from a Gson-mapped JSON object. Each getter looks up one key in vdoFile and
 * returns an empty string whenever vdoFile is null, the key is missing, or the value can't be
 * converted. Every exception is caught and ignored, so callers must treat an empty string as "not
 * available".
 */
package m.sanook.com.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class VideoContentDataModel  {

    @JvmField
    @SerializedName("vdo_embed_code")
    var vdoEmbedCode: String? = null

    @SerializedName("vdo_file")
    var vdoFile: JsonObject? = null
    private val entry_id = "entry_id"
    private val vdo_mp4 = "vdo_mp4"
    private val vdo_240p = "vdo_240p"
    private val vdo_360p = "vdo_360p"
    private val vdo_720p = "vdo_720p"
    private val vdo_1080p = "vdo_1080p"
    val entryId: String
        get() {
            var result = ""
            try {
                // Appending the int to an empty string turns 42 into "42". A value that isn't
                // numeric throws and leaves the result empty.
                result += vdoFile!![entry_id].asInt
            } catch (ignored: Exception) {
            }
            return result
        }

    val vdoMp4: String
        get() {
            var result = ""
            try {
                result = vdoFile!![vdo_mp4].asString
            } catch (e: Exception) {
            }
            return result
        }

    val vdo240p: String
        get() {
            var result = ""
            try {
                result = vdoFile!![vdo_240p].asString
            } catch (e: Exception) {
            }
            return result
        }

    val vdo360p: String
        get() {
            var result = ""
            try {
                result = vdoFile!![vdo_360p].asString
            } catch (e: Exception) {
            }
            return result
        }

    val `null`: String?
        get() = null


}
