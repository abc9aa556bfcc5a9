/*
 * Notification list item with no payload of its own; it reports type 2 and returns itself as data.
 */
package m.sanook.com.model

class NotificationAdsDfpNative7Model : BaseNotificationModel<NotificationAdsDfpNative7Model> {

    override val data: NotificationAdsDfpNative7Model
        get() = this

    override val type: Int
        get() = 2
}
