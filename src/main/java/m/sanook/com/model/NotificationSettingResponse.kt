package m.sanook.com.model

import com.google.gson.annotations.SerializedName

/**
 * Answer to saving notification settings; errorCode 0 is success.
 */
class NotificationSettingResponse {
    @SerializedName("error_code")
    var errorCode: Int = 0
}
