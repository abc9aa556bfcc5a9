/*
 * Rebuilds a list of trending views each time a row is bound. Child views and the tracked list are
 * cleared, then one TrendingView per mTrendingSearch entry is added with default layout
 * parameters.
 */
package m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.databinding.ContentTrendingItemLayoutBinding
import m.sanook.com.model.TrendingModel
import m.sanook.com.view.TrendingView

class TrendingViewHolder(private val binding: ContentTrendingItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    @JvmField
    val mCloseImageView: ImageView = itemView.findViewById(R.id.closeImageView)
    var mTrendingView: ArrayList<TrendingView> = ArrayList()

    fun onBindTrendingViewHolder(trendingModel: TrendingModel) {
        binding.parentLinearLayout.removeAllViews()
        mTrendingView.clear()
        trendingModel.mTrendingSearch.forEach { trending ->
            val  mTrendingView = TrendingView(itemView.context)
            mTrendingView.setTrending(trending)
            binding.parentLinearLayout.addView(mTrendingView)
            this.mTrendingView.add(mTrendingView)
        }
    }
}
