/*
 * Adds the discussion count model read from the result key to the base response.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPIDiscussionCountResponse : BaseAPIResponse() {

    @SerializedName("result")
    var result: DiscussionCountModel? = null

}
