/*
 * Gson-mapped privacy entry holding an id, a name and a personalized-ad flag, all set through the
 * constructor.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class PrivacyModel(
        @SerializedName("id")
        var id: Int, @SerializedName("privacy_name")
        var privacyName: String, @SerializedName("is_personalized_ad_on")
        var isPersonalizedAdOn: Boolean
)
