/*
 * Shows the interest-category grid and connects the presenter and the adapter. onActivityCreated
 * wires the close and save buttons, installs the adapter and then starts the presenter, which
 * delivers categories through showInterest into the adapter's list. Taps edit that list in place.
 * Save hands the list to saveCategory and finishes the activity. Close first asks the presenter
 * whether anything changed; if so, it shows a dialog whose callbacks save or discard before
 * finishing.
 */
package m.sanook.com.viewPresenter.interestPage

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.InterestFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.model.CategoryModel
import m.sanook.com.viewPresenter.alertDialogController.AlertDialogFragment

class InterestPageFragment : BaseFragment(), InterestPageContract.View, AlertDialogFragment.OnDialogListener {

    private var _binding: InterestFragmentBinding? = null
    /**
     * Throws if it is used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): InterestPageFragment {
            return InterestPageFragment()
        }
    }

    /**
     * Must be set through setPresenter before onActivityCreated runs, because start and the click
     * handlers call it.
     */
    lateinit var mPresenter: InterestPageContract.Presenter
    lateinit var mAdapter: InterestPageAdapter

    override fun setPresenter(presenter: InterestPageContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = InterestFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With unsaved changes, closing opens a dialog and the outcome is handled in
        // onPositiveButtonClick or onNegativeButtonClick. Without changes, the close is logged and
        // the activity finishes.
        binding.leftImageView.setOnClickListener {
            if (mPresenter.isCategorySelectedChange(mAdapter.mCategoryModels)) {
                val alertDialogFragment = AlertDialogFragment.Builder()
                    .setMessage(R.string.save_message)
                    .setPosition(R.string.button_save)
                    .setNegative(R.string.no_message)
                    .build()!!
                alertDialogFragment.show(requireFragmentManager(), tag)
                alertDialogFragment.setOnDialogListener(this)
            } else {
                TrackingAnalytics.getInstance().event("page_interest_selection", "button_click_close", "");
                activity?.finish()
            }
        }

        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        // The adapter is created before mPresenter.start(), so showInterest finds an initialised
        // adapter to fill.
        mAdapter = InterestPageAdapter()
        binding.recyclerView.adapter = mAdapter

        // Saves the adapter's current list, including any toggled catDefault values, without
        // asking.
        binding.saveButton.setOnClickListener {
            mPresenter.saveCategory(mAdapter.mCategoryModels)
            activity?.finish()
        }

        mPresenter.start()

        TrackingAnalytics.getInstance().screenView("page_interest_selection", "");
        // Logs a custom screen view 1000 ms after the standard one on the main thread.
        Handler(Looper.getMainLooper()).postDelayed(
            { TrackingAnalytics.getInstance().customScreenView("page_interest_selection", "InterestPageFragment"); },
            1000L
        )
    }

    /**
     * The dialog's save choice stores the edited list, then logs the close and finishes.
     */
    override fun onPositiveButtonClick() {
        mPresenter.saveCategory(mAdapter.mCategoryModels)
        TrackingAnalytics.getInstance().event("page_interest_selection", "button_click_close", "");
        activity?.finish()
    }

    /**
     * The dialog's other choice finishes the activity without saving, so the edits are dropped.
     */
    override fun onNegativeButtonClick() {
        TrackingAnalytics.getInstance().event("page_interest_selection", "button_click_close", "");
        activity?.finish()
    }

    override fun showInterest(data: List<CategoryModel>) {
        // addAll appends rather than replaces, so a second delivery would list the categories
        // twice.
        mAdapter.mCategoryModels.addAll(data)
        mAdapter.notifyDataSetChanged()
    }
}
