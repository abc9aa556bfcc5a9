/*
 * Shows a full-screen overlay for picking a Chinese zodiac sign, built on
 * BaseZodiacFullScreenDialog. newInstance passes its arguments through putArgument, and
 * onCreateView inflates the binding. onActivityCreated, which needs that binding, dims the
 * transparent backdrop, gives the animated view its start point and the items from
 * getAnimationData, then starts boom once layout is done. Tapping the backdrop or the close icon
 * calls close.
 */
package m.sanook.com.viewPresenter.selectZodiacDialogPage

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import m.sanook.com.R
import m.sanook.com.databinding.SelectZodiacChineseDialogFragmentBinding
import m.sanook.com.model.AnimationData
import m.sanook.com.model.HoroCategoryModel

class SelectZodiacChineseFullScreenDialogFragment : BaseZodiacFullScreenDialog() {
    private var _binding: SelectZodiacChineseDialogFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(
            x: Int,
            y: Int,
            horoCategoryModel: HoroCategoryModel?
        ): SelectZodiacChineseFullScreenDialogFragment {
            return SelectZodiacChineseFullScreenDialogFragment().apply {
                putArgument(x, y, horoCategoryModel, this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            SelectZodiacChineseDialogFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.parentLayout.apply {
            setBackgroundColor(Color.TRANSPARENT)
            // With splitting off, a second finger is not routed to a different child than the
            // first, so two icons cannot be tapped at once.
            isMotionEventSplittingEnabled = false
            setOnClickListener { close() }
        }
        binding.parentLayout.dim(200L, null).start()

        binding.parentAnimateView.apply {
            // start from the fragment's position, not the view's own x/y
            setStartPosition(
                this@SelectZodiacChineseFullScreenDialogFragment.x,
                this@SelectZodiacChineseFullScreenDialogFragment.y
            )
            listener = this@SelectZodiacChineseFullScreenDialogFragment
            addChild(getAnimationData())
            // Posted so it runs after layout; before then titleTextView.bottom is still 0 and the
            // padding would not clear the title.
            post {
                setPadding(binding.titleTextView.bottom)
                boom()
            }
        }

        binding.closeImageView.setOnClickListener { close() }
    }

    override fun getAnimationData(): MutableList<AnimationData> {
        val iconIds = resources.obtainTypedArray(R.array.zodiacChineseDrawable)
        val zodiacTexts = resources.getStringArray(R.array.zodiacChinese)
        return mutableListOf<AnimationData>().apply {
            // Builds one item per drawable entry, so zodiacChinese must hold at least as many
            // strings or zodiacTexts[i] throws. For a drawable array of 12, the items get
            // positionZodiac 0 to 11.
            for (i in 0 until iconIds.length()) {
                add(
                    AnimationData().apply {
                        positionZodiac = i
                        srcImage = iconIds.getResourceId(i, 0)
                        titleText = zodiacTexts[i]
                        titleColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.horoIconColor
                        )
                        descriptionColor = ContextCompat.getColor(
                            requireContext(),
                            R.color.horoIconColor
                        )
                    }
                )
            }
            // Recycled only after every resource id has been read, because a recycled TypedArray
            // must not be used again.
            iconIds.recycle()
        }
    }
}
