/*
 * Builds ACTION_SEND chooser intents to share text or an image from an activity, and for one text
 * variant also records a share event with ISGStatService. Each share method sets the MIME type
 * from a resource, fills subject, text or stream extras, adds FLAG_ACTIVITY_NEW_TASK and starts a
 * chooser. Exceptions, including the one thrown for a null activity, are caught and logged under
 * TAG instead of reaching the caller. The instance method getShareRealTimeCount only reads
 * share-count URL strings from resources.
 */
package m.sanook.com.helper.shareCenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.TextView
import kotlin.jvm.JvmStatic
import m.sanook.com.R
import m.sanook.com.statistic.ISGStatService
import m.sanook.com.utility.ResourceUtils
import m.sanook.com.utility.StringUtils

/**
 * Share Helper
 * ShareCenterHelper
 */

class ShareCenterHelper {

    fun getShareRealTimeCount(cContext: Context, gShareUrl: String, tvShare: TextView?) {
        // Share count URLs are read but no request is made.
        cContext.resources.getString(R.string.url_get_share_facebook_1)
        cContext.resources.getString(R.string.url_get_share_facebook_2)
        cContext.resources.getString(R.string.url_get_share_twitter)
        cContext.resources.getString(R.string.url_get_share_google_plus)
    }

    companion object {

        private val TAG = "ShareCenterHelper"

        /**
         * The subject passes through StringUtils.replaceURL; the body is sent unchanged.
         */
        @JvmStatic
        fun localShare(activity: Activity?, shareSubject: String?, shareBody: String?) {
            try {
                val share = Intent(Intent.ACTION_SEND)
                share.type = ResourceUtils.getString(R.string.share_type)
                share.putExtra(Intent.EXTRA_SUBJECT, StringUtils.replaceURL(shareSubject))
                share.putExtra(Intent.EXTRA_TEXT, shareBody)
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A null activity throws here and is logged by the catch, so no chooser appears.
                activity!!.startActivity(Intent.createChooser(share, ResourceUtils.getString(R.string.share_via)))
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: e.toString())
            }

        }

        /**
         * Shares like the shorter overload, then reports the share with the screen, category,
         * entry id, subject and a keyword string.
         */
        @JvmStatic
        fun localShare(activity: Activity?, shareSubject: String?, shareBody: String?, screenView: String?, catURLTitle: String?, entryId: String?, keyword: String?) {
            try {
                val share = Intent(Intent.ACTION_SEND)
                share.type = ResourceUtils.getString(R.string.share_type)
                share.putExtra(Intent.EXTRA_SUBJECT, StringUtils.replaceURL(shareSubject))
                share.putExtra(Intent.EXTRA_TEXT, shareBody)
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity!!.startActivity(Intent.createChooser(share, ResourceUtils.getString(R.string.share_via)))
                var keywordStr= ""
                if(keyword!= null){
                    // At most the first five keywords are reported.
                    val keywordList = keyword.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    // At most five entries are taken; e.g. "a,b,c,d,e,f" becomes "a,b,c,d,e".
                    val loop = if(keywordList.size >= 5) 5 else keywordList.size
                    for (i in 0 until loop) {
                        // A comma is added only once keywordStr is non-empty; e.g. "a,b,,c," drops
                        // the trailing empty entry to ["a","b","","c"] and joins to "a,b,,c".
                        keywordStr += if(keywordStr == "") keywordList.get(i) else "," + keywordList.get(i)
                    }
                }
                // Runs only after startActivity returns, so a failed launch records no event; a
                // null keyword sends an empty keyword string.
                ISGStatService.Instance().trigISGBehavior("", screenView, catURLTitle, entryId, shareSubject, keywordStr, ISGStatService.ActionType.Share)
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: e.toString())
            }

        }


        @JvmStatic
        fun localShareImage(activity: Activity?, shareSubject: String?, fileUri: Uri?) {
            try {
                val share = Intent(Intent.ACTION_SEND)
                share.type = ResourceUtils.getString(R.string.share_type)
                // Without a URI the intent keeps the resource MIME type and shares only text.
                if (fileUri != null) {
                    share.putExtra(Intent.EXTRA_STREAM, fileUri)
                    // Gives the chosen app temporary read access to the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    share.type = "image/*"
                }
                // Here the subject goes into EXTRA_TEXT, not EXTRA_SUBJECT, and is not passed
                // through replaceURL.
                share.putExtra(Intent.EXTRA_TEXT, shareSubject)
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity!!.startActivity(Intent.createChooser(share, ResourceUtils.getString(R.string.share_via)))
            } catch (e: Exception) {
                Log.e(TAG, e.message ?: e.toString())
            }

        }
    }
}
