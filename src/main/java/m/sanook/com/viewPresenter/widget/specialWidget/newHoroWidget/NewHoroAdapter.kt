/*
 * Shows a short horoscope list in a RecyclerView: a header row, at most three content rows, then a
 * footer row. replaceData stores the full list and keeps its first three items for display, and
 * the row count and view types are worked out from that shortened list. Content rows are bound
 * from the full list, so a content click reports an index into it. Header, footer and content
 * clicks all go to the same listener.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import m.sanook.com.R
import m.sanook.com.databinding.ContentItemLayoutBinding
import m.sanook.com.model.ContentDataModel
import m.sanook.com.model.HoroCategoryModel
import m.sanook.com.viewPresenter.widget.contentDataWidget.viewHolder.ContentDataViewHolder
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.viewHolder.NewHoroContentHeaderViewHolder
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.viewHolder.NewHoroFooterViewHolder
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.viewHolder.NewHoroHeaderViewHolder

/**
 * The category list is used only by the header view holder, which gets it when the holder is
 * created.
 */
class NewHoroAdapter(private var mHoroCategoryList: List<HoroCategoryModel>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The header type is also the fallback for any unknown view type in onCreateViewHolder.
     */
    private var HEADER_TYPE = 0
    private val CONTENT_TYPE = 1
    private val FOOTER_TYPE = 2
    /**
     * mData is the full list that content rows bind to and report clicks against. mShowData is its
     * first three items and sets the row count. Neither may be null when counting rows, so calling
     * replaceData(null) makes the !! in getItemCount throw.
     */
    private var mData: List<ContentDataModel>? = ArrayList()
    private var mShowData: List<ContentDataModel>? = ArrayList()
    var listener: NewHoroListener? = null


    /**
     * With three shown items, position 0 is the header, positions 1 to 3 are content, and position
     * 4 (size + 1) is the footer.
     */
    override fun getItemViewType(position: Int): Int {

        return when {
            position == 0 -> {
                HEADER_TYPE
            }
            position == (mShowData!!.size + 1) -> {
                FOOTER_TYPE
            }
            else -> {
                CONTENT_TYPE
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            CONTENT_TYPE -> {
                onCreateContentViewHolder(parent)
            }
            FOOTER_TYPE -> {
                onCreateContentFooterViewHolder(parent)
            }
            HEADER_TYPE -> {
                onCreateHeaderViewHolder(parent)
            }
            else -> {
                onCreateHeaderViewHolder(parent)

            }
        }
    }

    private fun onCreateHeaderViewHolder(parent: ViewGroup): NewHoroHeaderViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.horo_header_layout, parent, false)

        // The header gets the listener value at creation time, so set the listener before the
        // first layout.
        return NewHoroHeaderViewHolder(view, mHoroCategoryList, listener)
    }

    private fun onCreateContentFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.new_horo_footer, parent, false)

        val viewHolder = NewHoroFooterViewHolder(view)

        // The footer reads the listener when it is clicked, so a listener set later still gets
        // readmore clicks.
        viewHolder.itemView.setOnClickListener { listener?.onReadmoreClick() }


        return viewHolder
    }

    private fun onCreateContentViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ContentItemLayoutBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ContentDataViewHolder(
            binding
        )
    }

    private fun onCreateContentHeaderViewHolder(parent: ViewGroup): NewHoroContentHeaderViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(R.layout.horo_header_content_layout, parent, false)
        return NewHoroContentHeaderViewHolder(
            view
        )
    }

    /**
     * Header and footer rows need no per-position binding, so only content rows are bound here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == CONTENT_TYPE) {
            // position 0 is the header, so content items start at index 0 of the data
            onBindContentViewHolder(
                holder,
                mData,
                position - 1
            )
        }
    }

    private fun onBindContentViewHolder(
        holder: RecyclerView.ViewHolder, listDataModel:
        List<ContentDataModel>?, position: Int
    ) {
        val viewHolder = holder as ContentDataViewHolder
        viewHolder.bindViewHolder(listDataModel, false, position)
        // The click handler is reset on every bind, so a recycled holder reports its current
        // index.
        viewHolder.itemView.setOnClickListener {
            listener?.onContentClick(listDataModel, position)
        }
    }


    override fun getItemCount(): Int {

        // Adds one header row and one footer row, for example three shown items give five rows.
        return mShowData!!.size + 2
    }

    fun replaceData(mData: List<ContentDataModel>?) {
        this.mData = mData
        // take(3) returns the whole list when it has fewer than three items.
        mShowData = mData?.take(3)
        notifyDataSetChanged()
    }

}
