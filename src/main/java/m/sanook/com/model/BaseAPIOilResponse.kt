/*
 * Adds the oil response from result; its toResult must run before listModel is filled.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class BaseAPIOilResponse : BaseAPIResponse() {

    @SerializedName("result")
    var result: APIOilResponse? = null
}
