/*
 * Loads gold entries in fixed-size pages, e.g. load(0, cb) calls API.getGold(0, 12, ...) with cb
 * wrapped in a GoldLoadListener.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.goldWidget

import java8.util.function.Consumer
import m.sanook.com.api.API
import m.sanook.com.viewPresenter.widget.specialWidget.ResponseLoader
import m.sanook.com.viewPresenter.widget.specialWidget.SpecialLoader
import retrofit2.Call

class GoldLoader : SpecialLoader {
    override fun load(start: Int, callback: Consumer<ResponseLoader>?): Call<*>? {
        return API.getGold(start, GoldLoader.Companion.LIMIT, GoldLoadListener(callback))
    }

    companion object {
        private const val LIMIT = 12
    }
}
