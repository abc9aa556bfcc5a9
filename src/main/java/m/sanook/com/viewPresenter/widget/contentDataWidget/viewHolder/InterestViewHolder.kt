/*
 * Rebuilds a horizontal strip of interest items each time a row is bound, under a heading made
 * from a fixed prefix and the model's interest. Old child views and the tracked list are cleared
 * first. Then a 15-pixel spacer, one InterestView per entry in mInterestViewModels, and a closing
 * spacer are added in that order. mInterestView holds the item views in the same order they were
 * added.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.databinding.ContentInterestItemLayoutBinding
import m.sanook.com.model.InterestModel
import m.sanook.com.view.InterestView

class InterestViewHolder(private val binding: ContentInterestItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    val mCloseImageView: ImageView = itemView.findViewById(R.id.closeImageView)
    var mInterestView: ArrayList<InterestView> = ArrayList()

    fun onBindInterestViewHolder(interestModel: InterestModel) {
        binding.parentLinearLayout.removeAllViews()
        mInterestView.clear()
        binding.interestTextView.text = "เพราะคุณสนใจหมวด${interestModel.interest}"
        val paddingLeftViewSearch = View(itemView.context)
        val params = LinearLayout.LayoutParams(15, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.parentLinearLayout.addView(paddingLeftViewSearch, params)
        // Inside this lambda, interestModel names each list entry and shadows the parameter. Each
        // item gets index 0 and margins of 15 on the left, top and right and 10 on the bottom, in
        // pixels.
        interestModel.mInterestViewModels.forEach { interestModel ->
            val mInterest = InterestView(itemView.context)
            mInterest.setInterestView(interestModel, 0)
            val param = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )
            param.setMargins(
                    15,
                    15,
                    15,
                    10
            )
            binding.parentLinearLayout.addView(mInterest, param)
            mInterestView.add(mInterest)
        }
        val paddingRightViewSearch = View(itemView.context)
        val paramsRight = LinearLayout.LayoutParams(15, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.parentLinearLayout.addView(paddingRightViewSearch, paramsRight)
        // The strip scrolls back to its start only on the first bind of a model. Clearing the flag
        // means later binds of the same model leave the scroll offset as it is.
        if (interestModel.setFirstContent) {
            binding.horizontalScrollView.scrollTo(0,0)
            interestModel.setFirstContent = false
        }
    }
}
