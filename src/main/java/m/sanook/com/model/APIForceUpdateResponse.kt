/*
 * Gson model for an update-check response. It carries the update type, messages, store link,
 * current version and a reminder interval, and holds data only. @JvmField exposes most of the
 * fields to Java callers as plain fields.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class APIForceUpdateResponse {
    @SerializedName("os_type")
    var osType: String? = null
    @JvmField
    @SerializedName("update_type")
    var updateType: String? = null
    @JvmField
    @SerializedName("force_update_message")
    var forceUpdateMessage: String? = null
    @JvmField
    @SerializedName("store_link")
    var storeLink: String? = null
    @SerializedName("current_version")
    var currentVersion: String? = null
    @JvmField
    @SerializedName("noti_bar_message")
    var reminderMessage: String? = null
    @JvmField
    @SerializedName("interval_noti")
    var reminderInterval: Int? = null
}
