/*
 * Adds the read-page content response read from the result key to the base response.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPIReadPageContentResponse : BaseAPIResponse() {

    @SerializedName("result")
    var result: APIReadPageContentResponse? = null
}
