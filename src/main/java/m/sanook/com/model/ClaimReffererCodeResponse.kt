package m.sanook.com.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to a reward claim: status 0 means a reward, whose code is vip_code.
 */
class ClaimReffererCodeResponse {
    @SerializedName("status")
    var status: Int? = null

    @SerializedName("vip_code")
    var vip_code: String? = null
}
