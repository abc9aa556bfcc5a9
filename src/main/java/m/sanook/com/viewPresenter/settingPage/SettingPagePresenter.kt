/*
 * Registers itself with the settings view when constructed; start does nothing.
 */
package m.sanook.com.viewPresenter.settingPage

class SettingPagePresenter(var mView: SettingPageContract.View) : SettingPageContract.Presenter {
    override fun start() {
        // Do nothing
    }

    init {
        mView.setPresenter(this)
    }
}
