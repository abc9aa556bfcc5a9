/*
 * Gson target for a results object. vastPreRollUrl reads its vast_preroll_url string and falls
 * back to an empty string when results or the key is missing or can't be read as a string.
 */
package m.sanook.com.model

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

class VideoVastContentDataModel {

    @SerializedName("results")
    var result: JsonObject? = null
    private val vast_preroll_url = "vast_preroll_url"
    val vastPreRollUrl: String
        get() {
            var result = ""
            try {
                result = this.result!![vast_preroll_url].asString
            } catch (e: Exception) {
            }
            return result
        }

    val `null`: String?
        get() = null


}
