/*
 * Describes a popup campaign with an id, image path and link, parceled in field order, and
 * classifies the link against string resources. Tab checks need an exact match, while detail and
 * deeplink checks only need the link to contain a resource pattern. deeplinkWebview takes the last
 * path segment and URL-decodes it.
 */
package m.sanook.com.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import m.sanook.com.R
import m.sanook.com.utility.ResourceUtils

open class PopupCampaignData : Parcelable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("path_image")
    var path_image: String? = null
    @SerializedName("link")
    var link: String? = null

    /**
     * Equality with a null link gives false rather than throwing.
     */
    val isLinkNotificationSelect: Boolean
        get() = link == ResourceUtils.getString(R.string.link_to_notification_select)

    val isLinkHomeMainTab: Boolean
        get() = link == ResourceUtils.getString(R.string.link_to_home_main_tab)

    val isLinkPodcastMainTab: Boolean
        get() = link == ResourceUtils.getString(R.string.link_to_podcasts_main_tab)

    val isLinkVideoMainTab: Boolean
        get() = link == ResourceUtils.getString(R.string.link_to_video_main_tab)

    val isLinkNotificationMainTab: Boolean
        get() = link == ResourceUtils.getString(R.string.link_to_notification_main_tab)

    val isLinkSettingMainTab: Boolean
        get() = link == ResourceUtils.getString(R.string.link_to_setting_main_tab)

    /**
     * Uses !!, so this check and the ones after it throw on a null link, unlike the exact-match
     * checks above.
     */
    val isLinkToPodcastsDetail: Boolean
        get() = link!!.contains(ResourceUtils.getString(R.string.link_to_podcasts_detail))

    val isPodcastsProgramDetailDeeplink: Boolean
        get() = link!!.contains(ResourceUtils.getString(R.string.pattern_podcasts_program_detail_deeplink))

    val isPodcastsTrackDetailDeeplink: Boolean
        get() = link!!.contains(ResourceUtils.getString(R.string.pattern_podcasts_track_detail_deeplink))

    val isDeepLinkWebview: Boolean
        get() = link!!.contains(ResourceUtils.getString(R.string.pattern_webview_deeplink))

    @get:Throws(UnsupportedEncodingException::class)
    val deeplinkWebview: String
        get() {
            // Drops trailing empty pieces so a trailing slash does not make the last segment
            // empty. For example, a/b/x%3Dy/ decodes to x=y.
            val urls = link!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            return URLDecoder.decode(urls[urls.size - 1], "UTF-8")
        }

    constructor() {}

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        path_image = parcel.readString()
        link = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(path_image)
        dest.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PopupCampaignData> = object : Parcelable.Creator<PopupCampaignData> {
            override fun createFromParcel(source: Parcel): PopupCampaignData {
                return PopupCampaignData(source)
            }

            override fun newArray(size: Int): Array<PopupCampaignData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
