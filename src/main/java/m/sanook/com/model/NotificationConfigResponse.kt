package m.sanook.com.model

import com.google.gson.annotations.SerializedName

/**
 * The notification topics a device can choose, with its current choices; errorCode 0 is
 * success.
 */
class NotificationConfigResponse {
    @SerializedName("error_code")
    var errorCode: Int = 0

    @SerializedName("data")
    var notificationSelectionModels: List<NotificationSelectionModel> = ArrayList()
}
