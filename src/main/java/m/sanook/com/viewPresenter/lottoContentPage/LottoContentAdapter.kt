/*
 * Lays out one lottery result as a single list: a coloured header row, prize rows split by section
 * headers, a footer row, the related content rows, and a final loading row. Each row's type is
 * worked out from its position, using the prize boundaries that LottoDataModel reports and the
 * size of mRelateData. replaceData sets the model. addRelateContent and addLoadMoreRelateContent
 * fill the related list. The four public flags choose what the loading row shows. Until
 * replaceData gets a non-null model, getItemCount is 0, so no row is created or bound.
 */
package m.sanook.com.viewPresenter.lottoContentPage

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.databinding.LayoutContentRelatedBinding
import m.sanook.com.databinding.LottoContentHeaderBlackItemBinding
import m.sanook.com.databinding.LottoContentHeaderBlueItemBinding
import m.sanook.com.databinding.LottoContentHeaderPrizeItemBinding
import m.sanook.com.databinding.LottoContentHeaderRedItemBinding
import m.sanook.com.databinding.LottoContentPrizeItemBinding
import m.sanook.com.helper.recyclerView.ProgressViewHolder
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.LottoDataModel
import m.sanook.com.utility.OptionalUtils
import m.sanook.com.viewPresenter.lottoContentPage.viewHolder.FooterLottoViewHolder
import m.sanook.com.viewPresenter.lottoContentPage.viewHolder.FooterRelateLottoViewHolder
import m.sanook.com.viewPresenter.lottoContentPage.viewHolder.HeaderBlackLottoViewHolder
import m.sanook.com.viewPresenter.lottoContentPage.viewHolder.HeaderBlueLottoViewHolder
import m.sanook.com.viewPresenter.lottoContentPage.viewHolder.HeaderPrizeLottoViewHolder
import m.sanook.com.viewPresenter.lottoContentPage.viewHolder.HeaderRedLottoViewHolder
import m.sanook.com.viewPresenter.lottoContentPage.viewHolder.PrizeLottoViewHolder

class LottoContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null until replaceData is called. While it is null the list is empty, so the !! reads in the
     * binding paths are reached only after a model is set.
     */
    private var mLottoDataModel: LottoDataModel? = null

    /**
     * Replaced by addRelateContent and extended by addLoadMoreRelateContent. Its size sets how
     * many related rows follow the footer.
     */
    private val mRelateData = ArrayList<ContentDataModel>()

    /**
     * Only the three header constants are public. The value returned by getHeaderType is used
     * directly as the view type of position 0, so it must equal one of them to get a header
     * holder.
     */
    companion object {
        const val HEADER_BLUE_TYPE = 0
        const val HEADER_RED_TYPE = 1
        const val HEADER_BLACK_TYPE = 2
        private const val PRIZE_TYPE = 3
        private const val HEADER_THIRD_PRIZE_TYPE = 4
        private const val HEADER_FOURTH_PRIZE_TYPE = 5
        private const val HEADER_FIFTH_PRIZE_TYPE = 6
        private const val FOOTER_TYPE = 7
        private const val FOOTER_TYPE_RELATED = 8
        private const val LOADING_TYPE = 9
    }

    /**
     * Header holders read this with !!, so it must be set before the first layout. Related rows
     * and load-more clicks accept it being null.
     */
    var listener: LottoContentListener? = null

    /**
     * These flags are read only when the loading row is bound, so changing one from outside shows
     * nothing until the adapter is notified.
     */
    var isNoInternetToLoadMore: Boolean = false

    var endOfLoadMore: Boolean = false

    var isFailToLoadMore: Boolean = false

    var isHideLoadMore: Boolean = false

    /**
     * The checks run in order, and each < test relies on earlier tests having ruled out smaller
     * positions. For example, with prize positions 5, 10, 15 and 20, footer 20 and three related
     * items: position 3 is a prize row, 5 is the third-prize header, 20 is the footer, 21 to 23
     * are related rows, and 24 is the loading row.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> mLottoDataModel!!.getHeaderType()
            position < mLottoDataModel!!.getPrize2Position() -> PRIZE_TYPE
            position == mLottoDataModel!!.getPrize2Position() -> HEADER_THIRD_PRIZE_TYPE
            position < mLottoDataModel!!.getPrize3Position() -> PRIZE_TYPE
            position == mLottoDataModel!!.getPrize3Position() -> HEADER_FOURTH_PRIZE_TYPE
            position < mLottoDataModel!!.getPrize4Position() -> PRIZE_TYPE
            position == mLottoDataModel!!.getPrize4Position() -> HEADER_FIFTH_PRIZE_TYPE
            position < mLottoDataModel!!.getPrize5Position() -> PRIZE_TYPE
            position == mLottoDataModel!!.getFooterPrizePosition() -> FOOTER_TYPE
            position < mLottoDataModel!!.getFooterPrizePosition() + mRelateData.size + 1 -> FOOTER_TYPE_RELATED
            else -> LOADING_TYPE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_BLUE_TYPE -> onCreateHeaderBlueType(parent)
            HEADER_RED_TYPE -> onCreateHeaderRedType(parent)
            HEADER_BLACK_TYPE -> onCreateHeaderBlackType(parent)
            PRIZE_TYPE -> onCreatePrizeType(parent)
            HEADER_THIRD_PRIZE_TYPE -> onCreateHeaderThirdPrizeType(parent)
            HEADER_FOURTH_PRIZE_TYPE -> onCreateHeaderFourthPrizeType(parent)
            HEADER_FIFTH_PRIZE_TYPE -> onCreateHeaderFifthPrizeType(parent)
            FOOTER_TYPE -> onCreateFooterType(parent)
            FOOTER_TYPE_RELATED -> onCreateFooterRelateType(parent)
            LOADING_TYPE -> onCreateLoadingType(parent)
            else -> onCreatePrizeType(parent)
        }
    }

    private fun onCreateLoadingType(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_loading_view, parent, false)
        return ProgressViewHolder(view)
    }

    /**
     * The third, fourth and fifth prize headers share one layout and differ only in the title
     * string passed to the holder.
     */
    private fun onCreateHeaderThirdPrizeType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LottoContentHeaderPrizeItemBinding.inflate(layoutInflater, parent, false)
        return HeaderPrizeLottoViewHolder(binding, parent.context.getString(R.string.lotteryThirdPrize))
    }

    private fun onCreateHeaderFourthPrizeType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LottoContentHeaderPrizeItemBinding.inflate(layoutInflater, parent, false)
        return HeaderPrizeLottoViewHolder(binding, parent.context.getString(R.string.lotteryFourthPrize))
    }

    private fun onCreateHeaderFifthPrizeType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LottoContentHeaderPrizeItemBinding.inflate(layoutInflater, parent, false)
        return HeaderPrizeLottoViewHolder(binding, parent.context.getString(R.string.lotteryFifthPrize))
    }

    private fun onCreateHeaderBlueType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LottoContentHeaderBlueItemBinding.inflate(layoutInflater, parent, false)
        // The holder fills the header from the model when created, and onBindViewHolder fills it
        // again from the current model. listener must be set before the first layout, or !! throws.
        return HeaderBlueLottoViewHolder(binding, mLottoDataModel!!, listener!!)
    }

    private fun onCreateHeaderRedType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LottoContentHeaderRedItemBinding.inflate(layoutInflater, parent, false)
        return HeaderRedLottoViewHolder(binding, mLottoDataModel!!, listener!!)
    }

    private fun onCreateHeaderBlackType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LottoContentHeaderBlackItemBinding.inflate(layoutInflater, parent, false)
        return HeaderBlackLottoViewHolder(binding, mLottoDataModel!!, listener!!)
    }

    private fun onCreatePrizeType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LottoContentPrizeItemBinding.inflate(layoutInflater, parent, false)
        return PrizeLottoViewHolder(binding)
    }

    private fun onCreateFooterType(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.lotto_content_footer_item, parent, false)
        return FooterLottoViewHolder(view)
    }

    private fun onCreateFooterRelateType(parent: ViewGroup): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = LayoutContentRelatedBinding.inflate(layoutInflater, parent, false)
        return FooterRelateLottoViewHolder(binding)
    }

    /**
     * Replaces the related list. A null argument throws at !!. The full refresh also rebinds the
     * loading row with the current flags.
     */
    fun addRelateContent(contentDataModels: List<ContentDataModel>?) {
        mRelateData.clear()
        mRelateData.addAll(contentDataModels!!)
        notifyDataSetChanged()
    }

    /**
     * Appends to the related list without clearing it. Like addRelateContent, it throws on null.
     */
    fun addLoadMoreRelateContent(contentDataModels: List<ContentDataModel>?) {
        mRelateData.addAll(contentDataModels!!)
        notifyDataSetChanged()
    }

    /**
     * Prize rows get the absolute adapter position and map it onto the model themselves. Footer
     * rows are not rebound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PrizeLottoViewHolder) {
            holder.bind(mLottoDataModel!!, position)
        } else if (holder is HeaderBlueLottoViewHolder) {
            // The new holder instance is thrown away; building it over the existing itemView only
            // refills that view from the current model and listener.
            HeaderBlueLottoViewHolder(LottoContentHeaderBlueItemBinding.bind(holder.itemView), mLottoDataModel!!, listener!!)
        } else if (holder is HeaderRedLottoViewHolder) {
            HeaderRedLottoViewHolder(LottoContentHeaderRedItemBinding.bind(holder.itemView), mLottoDataModel!!, listener!!)
        } else if (holder is HeaderBlackLottoViewHolder) {
            HeaderBlackLottoViewHolder(LottoContentHeaderBlackItemBinding.bind(holder.itemView), mLottoDataModel!!, listener!!)
        } else if (holder is FooterRelateLottoViewHolder) {
            // Turns the adapter position into an index in the related list. With footer 20,
            // position 21 gives index 0. If the index falls outside the list, the row is left
            // unbound.
            val i = position - mLottoDataModel!!.getFooterPrizePosition() - 1
            if (i >= 0 && i < mRelateData.size) {
                val model = mRelateData[i]
                holder.bind(model, listener, i, mRelateData)
            }
        } else if (holder is ProgressViewHolder) {
            // When hidden, the row shows the finished state. Otherwise no-internet takes priority
            // over a failed load, and with neither flag set the error is hidden.
            if (!isHideLoadMore) {
                if (isNoInternetToLoadMore) {
                    holder.setFooterError(holder.itemView.context.getString(R.string.load_more_no_internet))
                    // A tap clears the error flag and redraws the list so the row leaves its error
                    // state. Only then does it ask the listener to load more.
                    holder.itemView.setOnClickListener {
                        isNoInternetToLoadMore = false
                        notifyDataSetChanged()
                        OptionalUtils.ifPresent(listener ) {it?.onLoadMoreClick()}
                    }
                } else if (isFailToLoadMore) {
                    holder.setFooterError(holder.itemView.context.getString(R.string.load_more_something_wrong))
                    holder.itemView.setOnClickListener {
                        isFailToLoadMore = false
                        notifyDataSetChanged()
                        OptionalUtils.ifPresent(listener ) {it?.onLoadMoreClick()}
                    }
                } else {
                    holder.hideFooterError()
                }
            } else {
                holder.loadMoreFinish()
            }
        }
    }

    /**
     * The count is one header, the rows up to getPrize5Position, the related items, and one
     * loading row. For example, 1 + 20 + 3 + 1 = 25, so the last position, 24, is always the
     * loading row.
     */
    override fun getItemCount(): Int {
        return if (mLottoDataModel == null) {
            0
        } else {
            1 + mLottoDataModel!!.getPrize5Position() + mRelateData.size + 1
        }

    }

    /**
     * Throws at !! if no model has been set. With getPrize5Position at 20 this gives 21, the first
     * related row when the footer sits at 20.
     */
    fun getRelatePosition(): Int {
        return 1 + mLottoDataModel!!.getPrize5Position()
    }

    /**
     * Passing null empties the list, because getItemCount then returns 0.
     */
    fun replaceData(dataModel: LottoDataModel?) {
        mLottoDataModel = dataModel
        notifyDataSetChanged()
    }

}
