/*
 * Adds an integer result to the base response, which stays zero when absent.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPIInterestResponse : BaseAPIResponse() {
    @SerializedName("result")
    var result: Int = 0

}
