/*
 * Adds the lotto response from result; its toResult must run before its list exists.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPILottoResponse : BaseAPIResponse() {
    @SerializedName("result")
    var result: APILottoResponse? = null
}
