/*
 * Holds a row layout with a TextView and an ImageView, and binds an InteractiveModel by copying
 * its interactiveText into the TextView.
 */
package m.sanook.com.viewPresenter.interactivePage.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.model.InteractiveModel

class InteractiveleftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Both views are looked up once when the holder is created.
     */
    var textView: TextView = itemView.findViewById(R.id.textView)
    var imageView: ImageView = itemView.findViewById(R.id.imageView)

    fun onBindView(interactiveModel: InteractiveModel) {
        with(interactiveModel) {
            textView.text =
                interactiveModel.interactiveText
        }
    }
}
