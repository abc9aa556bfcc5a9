/*
 * Builds a horoscope header inside a RecyclerView item by splitting the supplied models into three
 * groups and laying each group out as rows of up to three views. At construction the models are
 * filtered by horoCategory into three lists, keeping only entries whose inAppDisplay is yes in any
 * letter case. The init block then walks each list in chunks of three, gives each chunk to a new
 * HoroRowLayout, routes clicks on the row's child views to the listener, and appends the row to
 * the group's parent layout.
 */
package m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.viewHolder

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import java8.util.stream.Collectors
import java8.util.stream.StreamSupport

import m.sanook.com.R
import m.sanook.com.model.HoroCategoryModel
import m.sanook.com.view.HoroRowLayout
import m.sanook.com.viewPresenter.widget.specialWidget.newHoroWidget.NewHoroListener

class NewHoroHeaderViewHolder(itemView: View, horoCategoryModel: List<HoroCategoryModel>?, listener: NewHoroListener?) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each of these three containers receives the rows of one category list, matched by number.
     */
    private var mParentCat1View: LinearLayout? = itemView.findViewById(R.id.parentCat1Layout)
    private var mParentCat2View: LinearLayout? = itemView.findViewById(R.id.parentCat2Layout)
    private var mParentCat3View: LinearLayout? = itemView.findViewById(R.id.parentCat3Layout)

    /**
     * The category test runs first, so inAppDisplay is read only for category 1 entries, and a
     * null value there throws.
     */
    private var mHoroCategory1: List<HoroCategoryModel>? = StreamSupport.stream(horoCategoryModel)
        .filter { it.horoCategory == "1" }
        .filter { it.inAppDisplay!!.lowercase() == "yes" }
        .collect(Collectors.toList())

    private var mHoroCategory2: List<HoroCategoryModel>? = StreamSupport.stream(horoCategoryModel)
        .filter { it.horoCategory == "2" }
        .filter { it.inAppDisplay!!.lowercase() == "yes" }
        .collect(Collectors.toList())

    private var mHoroCategory3: List<HoroCategoryModel>? = StreamSupport.stream(horoCategoryModel)
        .filter { it.horoCategory == "3" }
        .filter { it.inAppDisplay!!.lowercase() == "yes" }
        .collect(Collectors.toList())


    init {
        // P1
        for (i in 0 .. (mHoroCategory1!!.size /3)) {
            val row = HoroRowLayout(mParentCat1View!!.context)
            val list = arrayListOf<HoroCategoryModel>()
            // Each pass takes the chunk that starts at index i*3. For example, 7 items give 7/3 =
            // 2, so i runs 0..2 and the rows hold items 0-2, 3-5 and 6.
            val index = i * 3
            // The bounds checks trim the last chunk. Each add targets the list's current size, so
            // the adds must keep this order.
            if (index < mHoroCategory1!!.size) {
                list.add(0, mHoroCategory1!!.get(index))
            }
            if (index + 1 < mHoroCategory1!!.size) {
                list.add(1, mHoroCategory1!!.get(index + 1))
            }
            if (index + 2 < mHoroCategory1!!.size) {
                list.add(2, mHoroCategory1!!.get(index + 2))
            }
            row.addHoroView(list)

            // Null children are skipped. Each click reads the child's mHoroCategoryModel at click
            // time and does nothing if listener is null.
            StreamSupport.stream(row.childViews).forEach { layout ->
                layout?.setOnClickListener {
                    listener?.onHoroClick(layout, layout.mHoroCategoryModel)
                }
            }

            // Rows stack in loop order, so the item order matches the filtered list.
            mParentCat1View!!.addView(row, getLayoutParam())
        }

        // P2
        for (i in 0 .. (mHoroCategory2!!.size /3)) {
            // Same chunking as category 1, filling the second container.
            val row = HoroRowLayout(mParentCat2View!!.context)
            val list = arrayListOf<HoroCategoryModel>()
            val index = i * 3
            if (index < mHoroCategory2!!.size) {
                list.add(0, mHoroCategory2!!.get(index))
            }
            if (index + 1 < mHoroCategory2!!.size) {
                list.add(1, mHoroCategory2!!.get(index + 1))
            }
            if (index + 2 < mHoroCategory2!!.size) {
                list.add(2, mHoroCategory2!!.get(index + 2))
            }
            row.addHoroView(list)

            StreamSupport.stream(row.childViews).forEach { layout ->
                layout?.setOnClickListener {
                    listener?.onHoroClick(layout, layout.mHoroCategoryModel)
                }
            }

            mParentCat2View!!.addView(row, getLayoutParam())
        }

        // P3
        for (i in 0 .. (mHoroCategory3!!.size /3)) {
            // Same chunking as category 1, filling the third container.
            val row = HoroRowLayout(mParentCat3View!!.context)
            val list = arrayListOf<HoroCategoryModel>()
            val index = i * 3
            if (index < mHoroCategory3!!.size) {
                list.add(0, mHoroCategory3!!.get(index))
            }
            if (index + 1 < mHoroCategory3!!.size) {
                list.add(1, mHoroCategory3!!.get(index + 1))
            }
            if (index + 2 < mHoroCategory3!!.size) {
                list.add(2, mHoroCategory3!!.get(index + 2))
            }
            row.addHoroView(list)

            StreamSupport.stream(row.childViews).forEach { layout ->
                layout?.setOnClickListener {
                    listener?.onHoroClick(layout, layout.mHoroCategoryModel)
                }
            }

            mParentCat3View!!.addView(row, getLayoutParam())
        }

    }

    /**
     * A new WRAP_CONTENT params object is built for each row rather than one being shared.
     */
    fun getLayoutParam() : LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    }
}
