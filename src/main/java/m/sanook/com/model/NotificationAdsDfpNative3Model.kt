/*
 * Notification list item with no payload of its own; it reports type 1 and returns itself as data.
 */
package m.sanook.com.model

class NotificationAdsDfpNative3Model : BaseNotificationModel<NotificationAdsDfpNative3Model> {

    override val data: NotificationAdsDfpNative3Model
        get() = this

    override val type: Int
        get() = 1
}
