/*
 * This is the callback the horoscope foretell list uses to report which sub-category row was
 * tapped.
 */
package m.sanook.com.viewPresenter.horoForetellPage

import m.sanook.com.model.SubHoroCategory

interface HoroForetellAdapterListener {
    fun onContainClick(subHoroCategory: SubHoroCategory?)
}
