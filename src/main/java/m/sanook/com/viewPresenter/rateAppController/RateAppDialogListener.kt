/*
 * Callbacks a parent fragment implements to learn how the rate dialog ended.
 */
package m.sanook.com.viewPresenter.rateAppController

interface RateAppDialogListener {
    fun onLike()
    fun onDisLike()
    fun onClose()
}
