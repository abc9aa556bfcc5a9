/*
 * Declares a callback that hands a content Intent back to its implementer.
 */
package m.sanook.com.widget

import android.content.Intent

interface ContentInterface {
    fun returnIntentContent(intentContent: Intent)
}
