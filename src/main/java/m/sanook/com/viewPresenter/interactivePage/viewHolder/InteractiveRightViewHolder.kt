/*
 * Binds one InteractiveModel into a row layout by copying its interactiveText into the row's
 * TextView.
 */
package m.sanook.com.viewPresenter.interactivePage.viewHolder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.model.InteractiveModel

class InteractiveRightViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looked up once when the holder is created, so each later bind only sets text.
     */
    var textView: TextView = itemView.findViewById(R.id.textView)

    fun onBindView(interactiveModel: InteractiveModel) {
        with(interactiveModel){
            textView.text =
                interactiveModel.interactiveText
        }
    }
}
