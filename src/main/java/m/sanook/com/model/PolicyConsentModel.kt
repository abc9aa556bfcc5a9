/*
 * Holds the consent text, link and version from JSON, builds plain and HTML forms of the text, and
 * decides whether the consent banner should show for a stored accepted version. getInstance hands
 * out one shared instance. Acceptance state is exposed as LiveData that is posted false at
 * construction.
 */
package m.sanook.com.model

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.gson.annotations.SerializedName
import m.sanook.com.utility.StringUtils

class PolicyConsentModel {

    @SerializedName("version")
    lateinit var version: String
    @SerializedName("text")
    lateinit var text: String
    @SerializedName("link_text")
    lateinit var linkText: String
    @SerializedName("link")
    lateinit var link: String

    val fullText: String
        get() = text.replace("[__link_text__]", linkText)

    /**
     * Underlines the link text. If it starts with a straight or curly double quote, the first and
     * last characters are stripped and the opening quote is placed on both sides outside the
     * underline. For example, “Policy” becomes “<u>Policy</u>“.
     */
    val fullHtml: String
        get() {
            var fullHtml = "<u>$linkText</u>"
            val firstChar = linkText[0]
            if (firstChar == '"' || firstChar == '“') {
                val replaceLinkText = linkText.substring(1, linkText.length - 1)
                fullHtml = "$firstChar<u>$replaceLinkText</u>$firstChar"
            }
            return text.replace("[__link_text__]", fullHtml)
        }

    val isAcceptPolicyConsent: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // postValue hands the value to the main thread later, so a read right after construction
        // can still see null.
        isAcceptPolicyConsent.postValue(false)
    }

    fun isDisplayConsentBanner(currentVersion: String): Boolean {
        if (StringUtils.isEmpty(currentVersion)) {
            return true
        }
        val newVersion = version
        val arrNewVersion = newVersion.split("\\.".toRegex()).toTypedArray()
        val arrAccepted = currentVersion.split("\\.".toRegex()).toTypedArray()

        // Shows the banner unless the remote version has exactly three dot-separated parts and the
        // stored version has the same count.
        if (arrNewVersion.size != 3 || arrNewVersion.size != arrAccepted.size) {
            return true
        }

        try {
            // Compares part by part from the left. For example, 1.2.0 against an accepted 1.1.9
            // returns true at the second part, while equal versions fall through to false.
            for (index in arrAccepted.indices) {
                val newPart = arrNewVersion[index].toInt()
                val acceptedPart = arrAccepted[index].toInt()
                if (newPart > acceptedPart) {
                    return true
                }
                if (newPart < acceptedPart) {
                    return false
                }
            }
        } catch (e: Exception) {
            // A non-numeric part lands here, and the method then returns false.
            Log.e("PolicyPDPAModel", e.message!!)
        }

        return false
    }

    companion object {

        @Volatile
        private var instance: PolicyConsentModel? = null

        fun getInstance(): PolicyConsentModel =
            instance ?: synchronized(this) {
                instance ?: PolicyConsentModel().also { instance = it }
            }
    }
}
