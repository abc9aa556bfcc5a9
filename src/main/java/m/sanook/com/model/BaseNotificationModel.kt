package m.sanook.com.model

/**
 * An item of the notification list: type 0 notification, 1 DFP position 3 or AdMob ad, 2 DFP
 * position 7 ad.
 */
interface BaseNotificationModel<T> {
    val data: T
    /**
     * Must be 0, 1 or 2 as listed; it picks the row layout.
     */
    val type: Int
}
