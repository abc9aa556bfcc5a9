/*
 * Defines the contract for fetching a horoscope list by type from a start offset. The outcome goes
 * to the consumer, and the pending call is returned.
 */
package m.sanook.com.viewPresenter.horoContentPage.loader

import java8.util.function.Consumer

import m.sanook.com.viewPresenter.widget.specialWidget.ResponseLoader

import retrofit2.Call

interface BaseHoroLoader {
    fun load(type: String?, start: Int, callback: Consumer<ResponseLoader>?): Call<*>?
}
