/*
 * Supplies the privacy options to its view and saves a changed personalized-ads choice.
 * Construction registers it with the view. start builds a one-item list from the stored setting,
 * and changePrivacySetting compares the edited list with storage.
 */
package m.sanook.com.viewPresenter.privacyPage

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.model.PrivacyModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.ResourceUtils

class PrivacyPresenter(var mView: PrivacyContract.View) : PrivacyContract.Presenter {
    override fun start() {
        loadData()
    }

    override fun cancelLoadData() {}
    override fun loadData() {
        val privacyList = this.privacyList
        mView.showPrivacySelection(privacyList)
    }

    override fun changePrivacySetting(models: List<PrivacyModel>) {
        val personalizedAds: Boolean = UserLocal.getInstance().getPersonalizedAds()
        // Acts only when the list has exactly one item whose switch differs from the stored value.
        // For example, stored false and model true saves true, logs toggle_on and sets the change
        // flag. Any other size, or an unchanged value, does nothing.
        if (models.size == 1 && models[0].isPersonalizedAdOn != personalizedAds) {
            // change personalized ads
            if (models[0].isPersonalizedAdOn) {
                // toggle on
                UserLocal.getInstance().setPersonalizedAds(true)
                TrackingAnalytics.getInstance().event("privacy_settings", "npa_toggle", "toggle_on")
            } else {
                // toggle off
                UserLocal.getInstance().setPersonalizedAds(false)
                TrackingAnalytics.getInstance().event("privacy_settings", "npa_toggle", "toggle_off")
            }
            UserLocal.getInstance().setChangePrivacySetting(true)
        }
    }

    /**
     * Rebuilt on every read from the current stored value, so each loadData shows fresh state.
     */
    val privacyList: List<PrivacyModel>
        get() {
            return listOf(
                PrivacyModel(
                    1,
                    ResourceUtils.getString(R.string.personalized_ads),
                    UserLocal.getInstance().getPersonalizedAds()
                )
            )
        }

    init {
        mView.setPresenter(this)
    }
}
