/*
 * Query parameter names the gallery presenter reads from deep links.
 */
package m.sanook.com.viewPresenter.deepLinkGalleryController

object DeepLinkGalleryConstants {
    const val PARAM_ENTRY_ID = "entry_id"
    const val PARAM_CHANNEL_ID = "channel_id"
    const val PARAM_GALLERY_ID = "gallery_id"
}
