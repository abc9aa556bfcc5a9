/*
 * Gson model whose "result" JSON array fills a nullable list of AuthorModel entries.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class APIAuthorResponse : BaseAPIResponse() {
    @SerializedName("result")
    var mAuthorModels: ArrayList<AuthorModel>? = null
}
