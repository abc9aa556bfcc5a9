/*
 * Shows a full-screen overlay for picking a zodiac sign, with a date line under each name. It
 * follows the same path as SelectZodiacChineseFullScreenDialogFragment. newInstance stores the
 * arguments, and onCreateView inflates the binding. onActivityCreated dims the backdrop, loads the
 * items from getAnimationData into the animated view and calls boom after layout. Tapping the
 * backdrop or the close icon calls close.
 */
package m.sanook.com.viewPresenter.selectZodiacDialogPage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import m.sanook.com.R
import m.sanook.com.databinding.SelectZodiacDialogFragmentBinding
import m.sanook.com.model.AnimationData
import m.sanook.com.model.HoroCategoryModel

class SelectZodiacFullScreenDialogFragment : BaseZodiacFullScreenDialog() {
    private var _binding: SelectZodiacDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(
            x: Int,
            y: Int,
            horoCategoryModel: HoroCategoryModel?
        ): SelectZodiacFullScreenDialogFragment {
            return SelectZodiacFullScreenDialogFragment().apply {
                putArgument(x, y, horoCategoryModel, this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SelectZodiacDialogFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.parentLayout.apply {
            setBackgroundColor(Color.TRANSPARENT)
            isMotionEventSplittingEnabled = false
            setOnClickListener { close() }
        }
        binding.parentLayout.dim(200L, null).start()

        binding.parentAnimateView.apply {
            // start from the fragment's position, not the view's own x/y
            setStartPosition(
                this@SelectZodiacFullScreenDialogFragment.x,
                this@SelectZodiacFullScreenDialogFragment.y
            )
            listener = this@SelectZodiacFullScreenDialogFragment
            addChild(getAnimationData())
            // Deferred until the view has been laid out, so titleTextView.bottom holds a measured
            // value rather than 0 when it is used as padding.
            post {
                setPadding(binding.titleTextView.bottom)
                boom()
            }
        }

        binding.closeImageView.setOnClickListener { close() }
    }

    override fun getAnimationData(): MutableList<AnimationData> {
        val iconIds = resources.obtainTypedArray(R.array.zodiacDrawable)
        val zodiacTexts = resources.getStringArray(R.array.zodiac)
        // Each index i pairs an icon, a name and a date text. So zodiac and zodiacDate must follow
        // zodiacDrawable's order and be at least as long, or the lookups below throw.
        val zodiacDateTexts = resources.getStringArray(R.array.zodiacDate)
        return mutableListOf<AnimationData>().apply {
            for (i in 0 until iconIds.length()) {
                add(
                    AnimationData().apply {
                        positionZodiac = i
                        srcImage = iconIds.getResourceId(i, 0)
                        titleText = zodiacTexts[i]
                        descriptionText = zodiacDateTexts[i]
                        titleColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.horoIconColor
                        )
                        // Descriptions are white and titles use horoIconColor. The Chinese variant
                        // sets no description text and uses horoIconColor for both.
                        descriptionColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    }
                )
            }
            // Recycled only after the loop has read every resource id, since the TypedArray cannot
            // be used once recycled.
            iconIds.recycle()
        }
    }
}
