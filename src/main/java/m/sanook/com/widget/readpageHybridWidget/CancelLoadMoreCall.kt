/*
 * Cancels whichever Retrofit call it receives; null input throws NullPointerException.
 */
package m.sanook.com.widget.readpageHybridWidget

import retrofit2.Call

internal object CancelLoadMoreCall : (Call<*>?) -> Unit {
    override fun invoke(call: Call<*>?) {
        call!!.cancel()
    }
}
