/*
 * Adds the video content response read from the result key to the base response.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPIVideoContentResponse : BaseAPIResponse() {

    @SerializedName("result")
    var result: APIVideoContentResponse? = null
}
