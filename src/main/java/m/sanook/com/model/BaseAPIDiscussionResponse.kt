/*
 * Adds the discussion response read from the result key to the base response.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPIDiscussionResponse : BaseAPIResponse() {

    @SerializedName("result")
    var result: APIDiscussionResponse? = null

}
