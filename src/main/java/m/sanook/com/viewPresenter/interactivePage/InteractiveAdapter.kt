/*
 * Shows a list of InteractiveModel items as chat-like rows, picking a left or right item layout
 * from each model's type. getItemViewType reads the type, onCreateViewHolder inflates the matching
 * holder, and onBindViewHolder passes the model at that position to it. Callers add to
 * mInteractiveModels directly and must notify the adapter themselves.
 */
package m.sanook.com.viewPresenter.interactivePage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import m.sanook.com.R
import m.sanook.com.model.InteractiveModel
import m.sanook.com.viewPresenter.interactivePage.viewHolder.InteractiveRightViewHolder
import m.sanook.com.viewPresenter.interactivePage.viewHolder.InteractiveleftViewHolder

class InteractiveAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list that InteractiveFragment.addInteractive appends to in place; rows change only
     * after a notify call.
     */
    var mInteractiveModels = arrayListOf<InteractiveModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any type other than LEFT_TYPE or RIGHT_TYPE throws here and in onBindViewHolder, so
        // every model must carry one of the two.
        return when (viewType) {
            InteractiveModel.LEFT_TYPE -> onCreateLeftViewHolder(parent)
            InteractiveModel.RIGHT_TYPE -> onCreateRightViewHolder(parent)
            else -> throw Exception()
        }
    }

    private fun onCreateLeftViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.interactive_left_item, parent, false)

        return InteractiveleftViewHolder(view)
    }

    private fun onCreateRightViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.interactive_right_item, parent, false)

        return InteractiveRightViewHolder(view)
    }

    override fun getItemCount() = mInteractiveModels.size

    override fun getItemViewType(position: Int) = mInteractiveModels[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            InteractiveModel.LEFT_TYPE -> onBindLeftViewHolder(holder, position)
            InteractiveModel.RIGHT_TYPE -> onBindRightViewHolder(holder, position)
            else -> throw Exception()
        }
    }


    private fun onBindLeftViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class is checked before binding, so a mismatched holder is left unbound
        // rather than crashing.
        if (holder is InteractiveleftViewHolder) {
            holder.onBindView(mInteractiveModels[position])
        }
    }

    private fun onBindRightViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is InteractiveRightViewHolder) {
            holder.onBindView(mInteractiveModels[position])
        }
    }
}
