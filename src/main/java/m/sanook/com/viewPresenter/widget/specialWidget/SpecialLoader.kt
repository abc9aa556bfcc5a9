/*
 * Fetches items from position start, returns the pending Call, and reports through callback.
 */
package m.sanook.com.viewPresenter.widget.specialWidget

import java8.util.function.Consumer
import retrofit2.Call

interface SpecialLoader {
    fun load(start: Int, callback: Consumer<ResponseLoader>?): Call<*>?

}
