/*
 * Declares a callback that takes a zodiac number and a nullable HoroCategoryModel.
 */
package m.sanook.com.viewPresenter.selectZodiacDialogPage

import m.sanook.com.model.HoroCategoryModel

interface SelectZodiacListener {
    fun onSelectZodiac(zodiac: Int, horoCategoryModel: HoroCategoryModel?)
}
