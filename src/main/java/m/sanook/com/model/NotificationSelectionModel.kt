/*
 * Gson-mapped entry for one notification option in the settings, with two values derived from its
 * fields.
 */
package m.sanook.com.model

import com.google.gson.annotations.SerializedName

class NotificationSelectionModel {
    @SerializedName("feature_type")
    var featureType: String? = null
    @SerializedName("meta_id")
    var id: Int = 0
    @SerializedName("is_publish")
    var isPublish: Boolean = false
    @SerializedName("name")
    var notificationName: String? = null
    @SerializedName("default_receive")
    var receiveNotification: Boolean = false
    @SerializedName("subname")
    var subName: String? = null
    @SerializedName("ui_type")
    var uiType: String? = null

    /**
     * Maps feature type "date" to 1. Any other value, including null, maps to 2.
     */
    val type: Int
        get() = if (featureType == "date") 1 else 2


    /**
     * Renders the receive flag as the text "on" or "off".
     */
    val receiveNotification_2: String
        get() = if (receiveNotification) "on" else "off"
}
