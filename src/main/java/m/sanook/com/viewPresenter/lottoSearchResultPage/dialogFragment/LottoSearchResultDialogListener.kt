/*
 * Callbacks the dialog's grid button and close button send to the host.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment

interface LottoSearchResultDialogListener {
    fun onSelectImage(position: Int, preUrl : String, url: String)
    fun onNegativeButtonClick()
}
