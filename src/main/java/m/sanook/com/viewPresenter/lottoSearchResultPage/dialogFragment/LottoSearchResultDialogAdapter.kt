/*
 * Shows a grid of image tiles followed by one button item, letting the user pick an image and
 * confirm it. Tapping a tile records its URL as the current choice and redraws every row so the
 * selected border moves. Tapping the button reports three things to the listener: the incoming
 * position, the URL chosen when the adapter was built, and the current choice. Selection state
 * lives only in this adapter, and tile taps are ignored until a listener is set.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.databinding.LottoSearchResultButtonItemBinding
import m.sanook.com.databinding.LottoSearchResultDialogItemBinding
import m.sanook.com.utility.ResourceUtils

class LottoSearchResultDialogAdapter(
    private var mImageUrlSelect: String,
    private val mImageUrl: List<String>?,
    private val mPositionSelect: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val BUTTON_TYPE = 1
        private const val SHARE_IMAGE_TYPE = 2
    }
    var listener: LottoSearchResultDialogListener? = null
    /**
     * Snapshot of the starting selection, kept so onSelectImage can report both the old and the
     * new URL after taps reassign mImageUrlSelect.
     */
    private val mPreSelectUrlImage = mImageUrlSelect

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == SHARE_IMAGE_TYPE) {
            val shareBinding = LottoSearchResultDialogItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = LottoSearchResultDialogViewHolder(shareBinding)
        } else {
            val buttonBinding = LottoSearchResultButtonItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            viewHolder = LottoSearchResultButtonViewHolder(buttonBinding)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LottoSearchResultDialogViewHolder) {
            holder.binding.lottoImageShare.setOnClickListener {
                if (listener != null) {
                    mImageUrlSelect = mImageUrl!![position]
                    // Full refresh because both the previously and the newly selected tile must
                    // change border; the comparison below runs again for every bound tile.
                    notifyDataSetChanged()
                }
            }
            holder.setData(mImageUrl!![position])
            holder.binding.lottoImageShare.background = if (mImageUrlSelect == mImageUrl[position]) {
                ResourceUtils.getDrawable(R.drawable.border_lotto_share_selected)
            } else {
                ResourceUtils.getDrawable(R.drawable.border_lotto_share_default)
            }
        } else if (holder is LottoSearchResultButtonViewHolder) {
            holder.binding.selectButton.setOnClickListener {
                listener?.onSelectImage(mPositionSelect, mPreSelectUrlImage, mImageUrlSelect)
            }
        }
    }

    /**
     * One extra item for the button: three URLs give four items, indexes 0 to 2 are tiles and 3 is
     * the button; a null list shows nothing.
     */
    override fun getItemCount(): Int = if (mImageUrl == null) 0 else (mImageUrl.size + 1)

    override fun getItemViewType(position: Int): Int =
            if (position == (itemCount - 1)) BUTTON_TYPE else SHARE_IMAGE_TYPE
}
