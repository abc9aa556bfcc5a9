/*
 * Adds the APIGoldResponse read from the result key to the base response.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPIGoldResponse : BaseAPIResponse() {

    @SerializedName("result")
    var result: APIGoldResponse? = null
}
