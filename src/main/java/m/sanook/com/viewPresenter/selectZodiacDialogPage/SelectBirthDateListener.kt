package m.sanook.com.viewPresenter.selectZodiacDialogPage

import m.sanook.com.model.HoroCategoryModel

/**
 * Answer of SelectBirthDateFullScreenDialogFragment: the chosen date as two-digit day and month
 * and four-digit year, or onDismiss when the dialog is closed without a choice.
 */
interface SelectBirthDateListener {
    /**
     * The year is Gregorian, even though the picker shows the Buddhist era.
     */
    fun onSelectBirthDate(day: String, month: String, year: String, horoCategoryModel: HoroCategoryModel?)
    fun onDismiss()
}
