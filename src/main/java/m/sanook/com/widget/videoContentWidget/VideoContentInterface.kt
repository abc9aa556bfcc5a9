/*
 * Extends the content contract to accept a Retrofit call.
 */
package m.sanook.com.widget.videoContentWidget

import m.sanook.com.widget.ContentInterface
import retrofit2.Call

interface VideoContentInterface : ContentInterface {
  /**
   * Star projection admits calls of any response type.
   */
  fun setNewCall(newCall: Call<*>)
}
