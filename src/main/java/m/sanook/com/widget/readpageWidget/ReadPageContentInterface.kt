/*
 * Callbacks that a read-page view implements so ReadPageContentPresenter can report success,
 * failure, no connection and the call it started.
 */
package m.sanook.com.widget.readpageWidget

import m.sanook.com.model.ReadPageContentDataModel
import m.sanook.com.widget.ContentInterface
import retrofit2.Call

interface ReadPageContentInterface : ContentInterface {
    fun setSomethingWrong()
    fun getReadPageSuccess(readPageContentDataModel : ReadPageContentDataModel)
    fun getReadPageFail()
    fun initNoInternet()
    fun setNewCall(newCall : Call<*>)
}
