/*
 * The adapter calls this after a row's switch has already updated its model.
 */
package m.sanook.com.viewPresenter.privacyPage

import m.sanook.com.model.PrivacyModel

interface PrivacyAdapterListener {
    fun onSwitchChange(model: PrivacyModel)
}
