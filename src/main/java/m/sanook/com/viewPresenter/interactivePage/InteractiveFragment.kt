/*
 * Chat-style screen view: it inflates its layout through view binding, sets up a vertical list
 * backed by InteractiveAdapter, and forwards non-blank text from the edit box to the presenter on
 * send. The presenter must be set through setPresenter before onActivityCreated, since mPresenter
 * is lateinit and start() is called there. The presenter answers by calling addInteractive, which
 * appends the message, refreshes and scrolls the list, and clears the input.
 */
package m.sanook.com.viewPresenter.interactivePage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import m.sanook.com.databinding.InteractiveFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.InteractiveModel

class InteractiveFragment : BaseFragment(), InteractiveContract.View {
    lateinit var mPresenter: InteractiveContract.Presenter
    lateinit var mAdapter: InteractiveAdapter

    private var _binding: InteractiveFragmentBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    override fun setPresenter(presenter: InteractiveContract.Presenter) {
        mPresenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        _binding = InteractiveFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setup recycler view
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is created here, so addInteractive must not run before this point or the
        // lateinit mAdapter throws.
        mAdapter = InteractiveAdapter()
        binding.recyclerView.adapter = mAdapter

        hideProgressDialog()
        mPresenter.start()

        binding.sendImageView.setOnClickListener {
            // Blank or whitespace-only input is ignored, so the presenter never receives it.
            if (binding.editText.text.toString().isNotBlank()) {
                mPresenter.onSendClick(binding.editText.text.toString())
            }
        }
    }

    override fun showProgressDialog() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showErrorPage() {
        ErrorPageManager.showErrorPage(binding.parentLayout as ViewGroup) {

        }
    }

    override fun showNoInternet() {
        ErrorPageManager.showNoInternetPage(binding.parentLayout as ViewGroup) {

        }
    }

    override fun addInteractive(interactiveModel: InteractiveModel) {
        mAdapter.mInteractiveModels.add(interactiveModel)
        // notifyDataSetChanged rebinds every visible row, not just the added one.
        mAdapter.notifyDataSetChanged()
        binding.recyclerView.smoothScrollToPosition(mAdapter.itemCount)
        // Clearing the box after adding means a second tap on send does nothing until new text is
        // typed.
        binding.editText.setText("")
    }

    companion object {

        fun newInstance() = InteractiveFragment().apply {
            arguments = Bundle()
        }
    }

}
