/*
 * Notification list item that wraps a native ad view. It returns itself as data and reports type
 * 1, the same value as NotificationAdsDfpNative3Model.
 */
package m.sanook.com.model

import com.google.android.gms.ads.nativead.NativeAdView

class NotificationAdsMobModel(var adsView: NativeAdView) : BaseNotificationModel<NotificationAdsMobModel> {

    override val data: NotificationAdsMobModel
        get() = this

    override val type: Int
        get() = 1
}
