/*
 * Two newInstance variants set the arguments: one carries a horoscope category to hand back, the
 * other sets the button text and the title line. Once the view exists, three spinners are filled.
 * The year list runs from the current year back 99 years and keeps Gregorian numbers, while the
 * spinner shows each one shifted by 543. Changing the month or year rebuilds the day spinner
 * through updateDays, so its length matches the month. The button turns the three spinner
 * positions back into strings.
 */
package m.sanook.com.viewPresenter.selectZodiacDialogPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import java.util.Calendar
import kunong.android.library.fragment.FullscreenDialogFragment
import m.sanook.com.R
import m.sanook.com.databinding.SelectBirthdateDialogFragmentBinding
import m.sanook.com.model.HoroCategoryModel

/**
 * Birth date picker: day, month and year spinners, prefilled with the given date. The button
 * reports the date to the parent fragment's SelectBirthDateListener as "07", "05", "1990"; closing
 * reports onDismiss. The year is shown in the Buddhist era.
 */
class SelectBirthDateFullScreenDialogFragment : FullscreenDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: SelectBirthdateDialogFragmentBinding? = null
    private val binding get() = _binding!!
    private var horoCategoryModel: HoroCategoryModel? = null
    /**
     * Gregorian years in the same order as the year spinner's items, so a spinner position indexes
     * straight into it.
     */
    private val years = ArrayList<Int>()

    companion object {
        private const val KEY_DAY = "key_day"
        private const val KEY_MONTH = "key_month"
        private const val KEY_YEAR = "key_year"
        private const val KEY_BUTTON_TEXT = "key_button_text"
        private const val KEY_SHOW_HORO_TITLE = "key_show_horo_title"
        private const val KEY_HORO_CATEGORY = "key_horo_category"
        // The year spinner holds this many years, with the current one first.
        private const val YEAR_COUNT = 100

        // Used where the chosen category must come back with the date; the button text and the
        // title flag stay at their defaults.
        fun newInstance(
            selectedDay: String?,
            selectedMonth: String?,
            selectedYear: String?,
            horoCategoryModel: HoroCategoryModel?
        ): SelectBirthDateFullScreenDialogFragment {
            return SelectBirthDateFullScreenDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DAY, selectedDay)
                    putString(KEY_MONTH, selectedMonth)
                    putString(KEY_YEAR, selectedYear)
                    putParcelable(KEY_HORO_CATEGORY, horoCategoryModel)
                }
            }
        }

        // Used where the button text and the title line are set; no category is stored, so the
        // listener receives null for it.
        fun newInstance(
            selectedDay: String?,
            selectedMonth: String?,
            selectedYear: String?,
            buttonText: String?,
            isShowHoroTitleSelection: Boolean
        ): SelectBirthDateFullScreenDialogFragment {
            return SelectBirthDateFullScreenDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DAY, selectedDay)
                    putString(KEY_MONTH, selectedMonth)
                    putString(KEY_YEAR, selectedYear)
                    putString(KEY_BUTTON_TEXT, buttonText)
                    putBoolean(KEY_SHOW_HORO_TITLE, isShowHoroTitleSelection)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SelectBirthdateDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        horoCategoryModel = args.getParcelable(KEY_HORO_CATEGORY)
        args.getString(KEY_BUTTON_TEXT)?.let { binding.foretellTextView.text = it }
        // A missing flag reads as false, which hides the title line.
        binding.alertTextView.visibility = if (args.getBoolean(KEY_SHOW_HORO_TITLE)) View.VISIBLE else View.GONE

        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // With YEAR_COUNT 100, index 0 is the current year and index 99 is 99 years earlier.
        for (i in 0 until YEAR_COUNT) years.add(thisYear - i)
        // Display only: a Gregorian 1990 shows as 2533, while years keeps 1990.
        setItems(binding.yearSpinner, years.map { (it + 543).toString() })
        setItems(binding.monthSpinner, resources.getStringArray(R.array.fullThaiMonth).toList())
        // A year outside the list gives indexOf -1, and an unparsable or missing one gives null;
        // both end at 0, the current year. A year 34 years back selects index 34.
        binding.yearSpinner.setSelection(maxOf(0, args.getString(KEY_YEAR)?.toIntOrNull()?.let { years.indexOf(it) } ?: 0))
        // Month strings are 1-based, so "05" selects position 4; a missing value selects the first
        // month, and "13" is coerced to position 11.
        binding.monthSpinner.setSelection(((args.getString(KEY_MONTH)?.toIntOrNull() ?: 1) - 1).coerceIn(0, 11))
        // Runs after year and month are selected, because updateDays reads both positions.
        updateDays(args.getString(KEY_DAY)?.toIntOrNull() ?: 1)

        val dateChange = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The current day position is kept, so day 31 survives a switch to another 31-day
                // month but drops to the last day of a shorter one.
                updateDays(binding.dateSpinner.selectedItemPosition + 1)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.monthSpinner.onItemSelectedListener = dateChange
        binding.yearSpinner.onItemSelectedListener = dateChange

        // Day and month come from 0-based positions plus one, zero-padded, so position 6 gives
        // "07"; the year is the Gregorian value from years, not the displayed one.
        binding.foretellTextView.setOnClickListener {
            (parentFragment as? SelectBirthDateListener)?.onSelectBirthDate(
                "%02d".format(binding.dateSpinner.selectedItemPosition + 1),
                "%02d".format(binding.monthSpinner.selectedItemPosition + 1),
                years[binding.yearSpinner.selectedItemPosition].toString(),
                horoCategoryModel
            )
            // The dialog closes even when the parent is not a SelectBirthDateListener and nothing
            // was reported.
            close()
        }
        binding.closeImageView.setOnClickListener {
            (parentFragment as? SelectBirthDateListener)?.onDismiss()
            close()
        }
    }

    /**
     * Fills the day spinner with the days of the selected month and year, keeping the given day
     * when the month has it.
     */
    private fun updateDays(day: Int) {
        val calendar = Calendar.getInstance()
        // clear() drops the current time fields, so only the date set below counts.
        calendar.clear()
        // Calendar months are 0-based like the month spinner, so the position passes straight
        // through.
        calendar.set(years[binding.yearSpinner.selectedItemPosition], binding.monthSpinner.selectedItemPosition, 1)
        // February gives 29 in a leap year and 28 otherwise.
        val count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        setItems(binding.dateSpinner, (1..count).map { it.toString() })
        // The day is clamped into 1..count and made 0-based, so 31 in a 30-day month selects
        // position 29.
        binding.dateSpinner.setSelection(day.coerceIn(1, count) - 1)
    }

    private fun setItems(spinner: Spinner, items: List<String>) {
        // Each call sets a new adapter, which loses the previous selection; callers set it again,
        // as updateDays does.
        spinner.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, items)
    }
}
