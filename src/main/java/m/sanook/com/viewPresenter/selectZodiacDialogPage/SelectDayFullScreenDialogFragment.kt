/*
 * Builds one AnimationData per entry of the day icon array, with its index as positionZodiac.
 * These go to the animated view, which starts from the base class's x, y once layout has measured
 * the title. The background fades to dim as the dialog opens. A tap on the background or on the
 * close icon closes it, and a chosen icon is reported through the base class.
 */
package m.sanook.com.viewPresenter.selectZodiacDialogPage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import m.sanook.com.R
import m.sanook.com.databinding.SelectDayDialogFragmentBinding
import m.sanook.com.model.AnimationData
import m.sanook.com.model.HoroCategoryModel

/**
 * Full-screen picker of the day of birth; the chosen day's index goes back as the zodiac position.
 */
class SelectDayFullScreenDialogFragment : BaseZodiacFullScreenDialog() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: SelectDayDialogFragmentBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun newInstance(
            x: Int,
            y: Int,
            horoCategoryModel: HoroCategoryModel?
        ): SelectDayFullScreenDialogFragment {
            return SelectDayFullScreenDialogFragment().apply {
                putArgument(x, y, horoCategoryModel, this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectDayDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.parentLayout.apply {
            // Starts clear so the dim animation below fades in from transparent.
            setBackgroundColor(Color.TRANSPARENT)
            // Touches are not split between children, so two icons cannot be pressed at the same
            // time.
            isMotionEventSplittingEnabled = false
            // A tap outside the icons closes the dialog.
            setOnClickListener { close() }
        }
        binding.parentLayout.dim(200L, null).start()

        binding.parentAnimateView.also {
            it.setStartPosition(x, y)
            it.listener = this
            it.addChild(getAnimationData())
            // The title's bottom is 0 until layout has run, so the padding and the start wait in a
            // posted block.
            it.post {
                it.setPadding(binding.titleTextView.bottom)
                it.boom()
            }
        }

        binding.closeImageView.setOnClickListener { close() }
    }

    override fun getAnimationData(): MutableList<AnimationData> {
        // Icon ids and day names are read by the same index, so both arrays must share their
        // order, and the names array needs at least as many entries.
        val iconIds = resources.obtainTypedArray(R.array.dayDrawable)
        val dayTexts = resources.getStringArray(R.array.dayOfWeek)
        return mutableListOf<AnimationData>().apply {
            for (i in 0 until iconIds.length()) {
                add(
                    AnimationData().apply {
                        positionZodiac = i
                        // An entry with no resource gives 0.
                        srcImage = iconIds.getResourceId(i, 0)
                        titleText = dayTexts[i]
                        titleColor = ContextCompat.getColor(requireContext(), R.color.horoIconColor)
                        descriptionColor = ContextCompat.getColor(requireContext(), R.color.white)
                    }
                )
            }
            // The typed array is recycled only after every id has been read.
            iconIds.recycle()
        }
    }
}
