package m.sanook.com.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to subscribing to or removing a lotto result notification: errorCode 0 is success,
 * otherwise errorMessage tells why.
 */
class LottoNotificationResponse {
    @SerializedName("error_code")
    var errorCode: Int = 0

    @SerializedName("error_message")
    var errorMessage: String? = null
}
