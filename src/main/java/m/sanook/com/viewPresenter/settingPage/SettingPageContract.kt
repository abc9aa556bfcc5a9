/*
 * Pairs the settings view and presenter types, adding nothing to BaseView or BasePresenter.
 */
package m.sanook.com.viewPresenter.settingPage

import m.sanook.com.BasePresenter
import m.sanook.com.BaseView

interface SettingPageContract {
    interface View : BaseView<Presenter>

    interface Presenter : BasePresenter
}
