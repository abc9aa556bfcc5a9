/*
 * Wraps a loaded native ad view as a list item that reports row type 5 and itself as its data.
 */
package m.sanook.com.model

import com.google.android.gms.ads.nativead.NativeAdView

class ContentAdsMobModel(var adsView: NativeAdView) : BaseContentDataModel<ContentAdsMobModel> {

    override val data: ContentAdsMobModel
        get() = this

    override val type: Int
        get() = 5
}
