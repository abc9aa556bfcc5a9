/*
 * Shows the privacy options in a RecyclerView and acts as PrivacyPresenter's view. setPresenter
 * must have run before onActivityCreated, which builds the adapter and calls start; that loads the
 * list through showPrivacySelection. The adapter's model list is the shared state: switches edit
 * those models in place, and on back press the same list goes to changePrivacySetting.
 */
package m.sanook.com.viewPresenter.privacyPage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import m.sanook.com.R
import m.sanook.com.databinding.FragmentPrivacyBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.model.PrivacyModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.ResourceUtils

class PrivacyFragment : BaseFragment(), PrivacyContract.View, PrivacyAdapterListener {
    private var _binding: FragmentPrivacyBinding? = null
    /**
     * Throws if read while _binding is null, for example before onCreateView.
     */
    private val binding get() = _binding!!

    lateinit var mPresenter: PrivacyContract.Presenter
    protected lateinit var mPrivacyAdapter: PrivacyAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPrivacyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        mPrivacyAdapter = PrivacyAdapter()
        binding.recyclerView.adapter = mPrivacyAdapter
        mPrivacyAdapter.listener = this
        // Reading the lateinit mPresenter throws if setPresenter has not run yet.
        mPresenter.start()
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showPrivacySelection(privacyModel: List<PrivacyModel>) {
        // Refills the adapter's existing list instead of replacing it, so the adapter and
        // onBackPressed keep working on one instance.
        mPrivacyAdapter.mPrivacyModels.clear()
        mPrivacyAdapter.mPrivacyModels.addAll(privacyModel)
        mPrivacyAdapter.notifyDataSetChanged()
    }

    override fun alert() {
        Toast.makeText(
            context, """
            ${ResourceUtils.getString(R.string.personalized_ads)}: ${UserLocal.getInstance().personalizedAds}
            """.trimIndent(), Toast.LENGTH_LONG
        ).show()
    }

    override fun setPresenter(presenter: PrivacyContract.Presenter?) {
        // A null presenter fails here with a NullPointerException.
        mPresenter = presenter!!
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // These models carry the user's switch changes, because the adapter writes them in place.
        mPresenter.changePrivacySetting(mPrivacyAdapter.mPrivacyModels)
    }

    companion object {
        fun newInstance(): PrivacyFragment {
            return PrivacyFragment()
        }
    }

    override fun onSwitchChange(model: PrivacyModel) {}
}
