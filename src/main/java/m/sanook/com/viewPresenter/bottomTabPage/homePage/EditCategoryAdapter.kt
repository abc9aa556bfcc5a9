/*
 * Drives a two-section list for choosing categories. A header and the selected categories come
 * first, then a second header and the remaining ones, all mapped onto one flat position range by
 * getItemViewType. Both sections read the public lists mSelectTab and mUnSelectTab directly. Every
 * add or remove moves a model between them, sets its catDefault flag and rebinds the whole list.
 * The isEdit flag, toggled by the first header's button, decides which icons show and whether row
 * taps reach the listener; leaving edit mode reports both lists to onSaveCategory. Drags start
 * from the move handle through dragStartListener, and the ItemTouchHelperAdapter callbacks reorder
 * only the selected section.
 */
package m.sanook.com.viewPresenter.bottomTabPage.homePage

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import java8.util.stream.Collectors
import java8.util.stream.StreamSupport
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.EditCategoryHeaderItemBinding
import m.sanook.com.databinding.EditCategoryItemBinding
import m.sanook.com.databinding.EditCategoryNonSelectHeaderItemBinding
import m.sanook.com.databinding.EditCategoryNonSelectItemBinding
import m.sanook.com.helper.itemTouch.ItemTouchHelperAdapter
import m.sanook.com.helper.itemTouch.OnStartDragListener
import m.sanook.com.manager.ImageLoaderManager
import m.sanook.com.model.CategoryModel
import m.sanook.com.utility.ResourceUtils

class EditCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    ItemTouchHelperAdapter {
    /**
     * View type codes. Their values only need to be distinct, since onCreateViewHolder and
     * onBindViewHolder both switch on them.
     */
    companion object {
        const val MY_CATEGORY_HEADER = 10
        const val MY_CATEGORY_CONTENT = 20
        const val OTHERS_CATEGORY_HEADER = 30
        const val OTHERS_CATEGORY_CONTENT = 40
    }

    /**
     * Selected categories in display order: rows 1..size map to indices 0..size-1. The list is
     * public and changed in place, so outside changes need an adapter notify.
     */
    var mSelectTab: MutableList<CategoryModel> = ArrayList()
    /**
     * Unselected categories. Removed items are inserted at index 0, so the most recently removed
     * one appears first.
     */
    var mUnSelectTab: MutableList<CategoryModel> = ArrayList()
    /**
     * Edit mode flag. Only the first header's button flips it, and every row reads it when bound.
     */
    var isEdit = false

    /**
     * Notified on ACTION_DOWN over a selected row's move handle. When it is null, pressing the
     * handle starts no drag.
     */
    var dragStartListener: OnStartDragListener? = null
    /**
     * Receives row taps outside edit mode and the save on leaving edit mode. When it is null,
     * these events are dropped.
     */
    var listener: EditCategoryListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // getItemViewType yields only the four codes handled here; any other value throws a plain
        // Exception.
        return when (viewType) {
            MY_CATEGORY_HEADER -> {
                val binding: EditCategoryHeaderItemBinding = EditCategoryHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MyCategoryHeaderViewHolder(binding)
            }
            MY_CATEGORY_CONTENT -> {
                val binding = EditCategoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                MyCategoryViewHolder(binding)
            }
            OTHERS_CATEGORY_HEADER -> {
                val binding: EditCategoryNonSelectHeaderItemBinding =
                    EditCategoryNonSelectHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                OthersCategoryHeaderViewHolder(binding)
            }
            OTHERS_CATEGORY_CONTENT -> {
                val binding: EditCategoryNonSelectItemBinding =
                    EditCategoryNonSelectItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                OthersCategoryViewHolder(binding)
            }
            else -> throw Exception()
        }
    }


    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast below matches the holder because onCreateViewHolder built it from the same
        // position-derived type.
        when (getItemViewType(position)) {
            MY_CATEGORY_HEADER -> {
                val headerViewHolder = holder as MyCategoryHeaderViewHolder
                when {
                    // In edit mode the button gets white text on the themed done background;
                    // otherwise it gets grey text on the themed edit background.
                    isEdit -> {
                        headerViewHolder.binding.editTextView.text = "ยืนยัน"
                        headerViewHolder.binding.editTextView.setTextColor(
                            ContextCompat.getColor(
                                headerViewHolder.binding.editTextView.context,
                                R.color.white
                            )
                        )
                        headerViewHolder.binding.editTextView.setBackgroundResource(R.drawable.done_button)
                        headerViewHolder.binding.editTextView.setBackgroundResource(ResourceUtils.getDrawableTheme(holder.itemView.context!!, R.attr.done_button))

                    }
                    else -> {
                        headerViewHolder.binding.editTextView.text = "แก้ไข"
                        headerViewHolder.binding.editTextView.setTextColor(
                            ContextCompat.getColor(
                                headerViewHolder.binding.editTextView.context,
                                R.color.grey
                            )
                        )

                        headerViewHolder.binding.editTextView.setBackgroundResource(ResourceUtils.getDrawableTheme(holder.itemView.context!!, R.attr.edit_button))
                    }
                }

                // The listener is set again on every bind. It reads isEdit at click time, so it
                // acts on the current mode.
                headerViewHolder.binding.editTextView.setOnClickListener {
                    if (isEdit) {
                        // On leaving edit mode, the selected catUrlTitle values are logged
                        // comma-joined (for example "a,b,c"), and both lists go to the listener
                        // before the flag flips.
                        TrackingAnalytics.getInstance().event(
                            "page_category_list",
                            "button_click_save",
                            StreamSupport.stream(mSelectTab)
                                .map { catSelectTabModel -> catSelectTabModel.catUrlTitle }
                                .collect(Collectors.joining(","))
                        )
                        listener?.onSaveCategory(mSelectTab, mUnSelectTab)
                    } else {
                        TrackingAnalytics.getInstance().event(
                            "page_category_list",
                            "button_click_edit",
                            ""
                        )
                    }

                    // Flipping the flag and rebinding every row refreshes icons, labels and click
                    // handlers in both sections.
                    isEdit = !isEdit
                    notifyDataSetChanged()
                }

                // The empty-section placeholder lives in the header because an empty section has
                // no rows of its own.
                if (mSelectTab.isEmpty()) {
                    headerViewHolder.binding.nonCategoryLayout.visibility = View.VISIBLE
                } else {
                    headerViewHolder.binding.nonCategoryLayout.visibility = View.GONE
                }
            }
            MY_CATEGORY_CONTENT -> {
                val contentViewHolder = holder as MyCategoryViewHolder
                // Recycled holders keep old listeners, so edit mode installs a no-op click handler
                // to replace the non-edit one.
                if (isEdit) {
                    contentViewHolder.binding.moveImageView.visibility = View.VISIBLE
                    contentViewHolder.binding.removeImageView.visibility = View.VISIBLE
                    holder.itemView.setOnClickListener { }
                } else {
                    contentViewHolder.binding.moveImageView.visibility = View.GONE
                    contentViewHolder.binding.removeImageView.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        if (mSelectTab.size >= contentViewHolder.bindingAdapterPosition && contentViewHolder.bindingAdapterPosition >= 0) {
                            listener?.onCategoryClick(mSelectTab[contentViewHolder.bindingAdapterPosition - 1])
                        }
                    }
                }

                // The list index is the adapter position minus one for the header; for example,
                // position 2 reads mSelectTab[1].
                contentViewHolder.binding.categoryTextView.text =
                    mSelectTab[contentViewHolder.adapterPosition - 1].catNameDisplay
                ImageLoaderManager.getInstance().load(
                    mSelectTab[contentViewHolder.adapterPosition - 1].icon,
                    contentViewHolder.binding.categoryImageView
                )

                // Start dragging as soon as the move handle is pressed
                contentViewHolder.binding.moveImageView.setOnTouchListener { view, motionEvent ->
                    Log.d("EditCategoryAdapter", "motionEvent: ${motionEvent.action}")
                    // ACTION_DOWN starts the drag at once. Returning false leaves the event
                    // unconsumed, so other touch handling still receives it.
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> dragStartListener?.onStartDrag(holder)
                        MotionEvent.ACTION_UP -> {
                        }
                    }
                    false
                }

                contentViewHolder.binding.removeImageView.setOnClickListener {
                    // The position is read at click time, so reorders made since binding are
                    // respected.
                    val model = mSelectTab[(holder.adapterPosition - 1)]
                    model.catDefault = "No"

                    // The removed category goes to the front of the unselected list with
                    // catDefault set to No. The full rebind then moves the second header up one
                    // row.
                    mSelectTab.remove(model)
                    mUnSelectTab.add(0, model)

                    notifyDataSetChanged()
                }
            }
            OTHERS_CATEGORY_HEADER -> {
                val headerViewHolder = holder as OthersCategoryHeaderViewHolder
                if (mUnSelectTab.isEmpty()) {
                    headerViewHolder.binding.nonSelectCategoryLayout.visibility = View.VISIBLE
                } else {
                    headerViewHolder.binding.nonSelectCategoryLayout.visibility = View.GONE
                }
            }
            OTHERS_CATEGORY_CONTENT -> {
                // Skips the selected rows plus both headers: with 3 selected, position 5 gives
                // index 0. The value is captured at bind time, and the click handlers below use
                // it.
                val index: Int = holder.adapterPosition - mSelectTab.size - 2
                val contentViewHolder = holder as OthersCategoryViewHolder
                contentViewHolder.binding.categoryTextView.text =
                    mUnSelectTab[index].catNameDisplay
                ImageLoaderManager.getInstance().load(
                    mUnSelectTab[index].icon,
                    contentViewHolder.binding.categoryImageView
                )

                contentViewHolder.binding.addImageView.setOnClickListener {
                    // Drops a click whose captured index now lies past the end of the list, which
                    // can happen when earlier adds shrank the list before this row was rebound.
                    if (index >= mUnSelectTab.size) {
                        return@setOnClickListener
                    }

                    // The added category gets catDefault Yes and is appended to the end of the
                    // selected list.
                    val model = mUnSelectTab[index]
                    model.catDefault = "Yes"

                    mSelectTab.add(model)
                    mUnSelectTab.remove(model)

                    notifyDataSetChanged()
                }

                // In edit mode a row tap does nothing, so only the add icon acts; outside edit
                // mode a tap opens the category through onNonCategoryClick.
                if (isEdit) {
                    contentViewHolder.binding.addImageView.visibility = View.VISIBLE
                    holder.itemView.setOnClickListener { return@setOnClickListener }
                } else {
                    contentViewHolder.binding.addImageView.visibility = View.GONE
                    holder.itemView.setOnClickListener {
                        listener?.onNonCategoryClick(mUnSelectTab[index])
                    }
                }
            }
        }
    }

    /**
     * Both headers are always counted, so two empty lists still give 2 rows.
     */
    override fun getItemCount(): Int {
        return mSelectTab.size + 1 + mUnSelectTab.size + 1
    }

    /**
     * With 3 selected and 2 unselected, row 0 is the first header, rows 1-3 are selected items,
     * row 4 is the second header and rows 5-6 are unselected items.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> {
                MY_CATEGORY_HEADER
            }
            position < mSelectTab.size + 1 -> {
                MY_CATEGORY_CONTENT
            }
            position == (mSelectTab.size + 1) -> {
                OTHERS_CATEGORY_HEADER
            }
            else -> {
                OTHERS_CATEGORY_CONTENT
            }
        }
    }

    /**
     * Moves only within the selected section: the target must lie in 1..size, and both positions
     * drop one for the header. Moving row 2 to row 3 swaps mSelectTab[1] and mSelectTab[2]; a
     * target on a header or in the other section is ignored. Both paths return false.
     */
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        if (toPosition >= 1 && toPosition <= mSelectTab.size) {
            Collections.swap(mSelectTab, fromPosition - 1, toPosition - 1)
            notifyItemMoved(fromPosition, toPosition)
        }

        return false
    }

    override fun onItemDismiss(position: Int) {
        mSelectTab.removeAt(position)
    }

    /**
     * Runs after a drag ends. Rebinding every row resets captured indices and handlers to the new
     * order.
     */
    override fun onItemUp() {
        notifyDataSetChanged()
    }
}
