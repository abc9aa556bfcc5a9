/*
 * Fragment screen that lists horoscope sub-categories and opens the tapped one in a web-view
 * activity. Creation goes through newInstance, which stores the parent tag that onCreate reads.
 * onCreateView inflates the binding, and onActivityCreated sets up the list and adapter and then
 * starts the presenter. The presenter, supplied through setPresenter, pushes items back via
 * showHoro. Row taps flow from the adapter listener into showHoroContent, which builds an intent
 * carrying the category's URL, title, URL title and the parent tag.
 */
package m.sanook.com.viewPresenter.horoForetellPage

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import m.sanook.com.databinding.HoroForetellFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.ContextManager
import m.sanook.com.model.SubHoroCategory
import m.sanook.com.viewPresenter.horoWebviewContentPage.HoroWebviewContentActivity

class HoroForetellFragment : BaseFragment(), HoroForetellContract.View {

    /**
     * setPresenter must be called before onActivityCreated, or the start call there throws on the
     * !! assertion.
     */
    private var mPresenter: HoroForetellContract.Presenter? = null
    private var mAdapter: HoroForetellAdapter? = null
    private var _binding: HoroForetellFragmentBinding? = null
    private var mFromParent: String? = null

    /**
     * Only valid once onCreateView has assigned _binding. Reading it earlier throws.
     */
    private val binding get() = _binding!!

    companion object {

        private const val KEY_FROM_PARENT = "fromParent"
        /**
         * onCreate calls requireArguments, so a fragment not built through this method throws
         * there.
         */
        fun newInstance(fromParent: String?): HoroForetellFragment {
            val bundle = Bundle()
            bundle.putString(KEY_FROM_PARENT, fromParent)
            val fragment = HoroForetellFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mFromParent = requireArguments().getString(KEY_FROM_PARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        _binding = HoroForetellFragmentBinding.inflate(inflater, container, false)
        val root: LinearLayout = binding.root
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter and its listener are set up before start, because the presenter may call
        // showHoro, and that needs mAdapter.
        binding.recyclerView.setLayoutManager(LinearLayoutManager(ContextManager.getInstance().context))
        mAdapter = HoroForetellAdapter()
        mAdapter!!.listener = object : HoroForetellAdapterListener {
            override fun onContainClick(subHoroCategory: SubHoroCategory?) {
                showHoroContent(subHoroCategory)
            }
        }
        binding.recyclerView.setAdapter(mAdapter)
        mPresenter!!.start()
    }

    override fun setPresenter(presenter: HoroForetellContract.Presenter?) {
        mPresenter = presenter
    }

    override fun showHeader(titleHeader: String?) {
    }

    override fun showHoro(subHoroCategories: List<*>?) {
        mAdapter!!.replaceItem(subHoroCategories)
    }

    override fun showHoroContent(subHoroCategory: SubHoroCategory?) {
        val intent = Intent(getContext(), HoroWebviewContentActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // A null category throws at this first assertion, before startActivity is reached.
        intent.putExtra("webview_url", subHoroCategory!!.catUrl)
        intent.putExtra("from_parent", mFromParent)
        intent.putExtra("title", subHoroCategory!!.title)
        intent.putExtra("catUrl", subHoroCategory!!.catUrlTitle)

        startActivity(intent)
    }
}
