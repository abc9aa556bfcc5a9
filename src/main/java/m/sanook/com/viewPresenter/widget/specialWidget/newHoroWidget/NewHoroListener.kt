/*
 * Callbacks from the horoscope list for feed item taps, the read-more action and horoscope
 * category tile taps.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget

import android.view.View
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.HoroCategoryModel

interface NewHoroListener {

    fun onContentClick(listDataModel: List<ContentDataModel>?, position: Int)

    fun onReadmoreClick()

    fun onHoroClick(horoView: View, horoCategoryModel: HoroCategoryModel?)
}
