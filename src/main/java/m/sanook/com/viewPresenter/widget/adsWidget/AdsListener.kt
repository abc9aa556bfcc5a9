/*
 * Callback contract with a single hook, called when an ad fails to load.
 */
package m.sanook.com.viewPresenter.widget.adsWidget

interface AdsListener {

    fun onAdsLoadFailed()

}
