/*
 * Reads a channel and entry id from the deep link's query string and hands them to
 * DeepLinkHelper's content intent, then closes.
 */
package m.sanook.com.viewPresenter.deepLinkContentController

import android.content.Context
import android.os.Bundle
import m.sanook.com.activity.BaseActionBarActivity
import m.sanook.com.helper.deeplink.DeepLinkHelper
import m.sanook.com.utility.StringUtils

class DeepLinkContentActivity : BaseActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showContentPage(intent.data.toString())
    }

    private fun showContentPage(url: String) {
        // If the query cannot be split, this returns before finish, so the activity stays open.
        val queryStringParameters = StringUtils.splitQueryString(url) ?: return
        val channelId: String
        // "channel" wins over "channel_id"; with neither key the !! throws and the catch returns,
        // again without finishing.
        channelId = try {
            if (queryStringParameters.containsKey("channel")) {
                queryStringParameters["channel"]!!
            } else {
                queryStringParameters["channel_id"]!!
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            return
        }
        // Slashes are stripped, so "news/" becomes "news", and "music" maps to the other site
        // name.
        val formatChannelId = channelId.replace("/", "")
        val siteName = if (formatChannelId == "music") "joox" else formatChannelId

        // A link without entry_id forwards an empty entry id.
        val entryId = if (queryStringParameters.containsKey("entry_id")) {
            queryStringParameters["entry_id"]!!
        } else {
            ""
        }
        val context: Context = this
        generateNotification(context, siteName, entryId)
    }

    private fun generateNotification(cContext: Context, siteName: String, entryId: String) {
        // Replaces this activity's own intent property with the target intent before starting it.
        intent = DeepLinkHelper.getIntentDeeplinkContent(cContext, siteName, entryId, "", "")
        startActivity(intent)
        finish()
    }

}
