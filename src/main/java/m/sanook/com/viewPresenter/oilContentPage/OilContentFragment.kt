/*
 * Displays one oil price record supplied by a presenter and lets the user share it. The category
 * arrives through the fragment arguments set in newInstance. The presenter is injected through
 * setPresenter and started in onActivityCreated. The view binding exists only from onCreateView
 * on, so every view method depends on the view having been created. showOil logs a screen view at
 * once and a custom screen view about a second later, then copies the formatted date and each fuel
 * price into the header layout.
 */
package m.sanook.com.viewPresenter.oilContentPage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.OilContentFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.OilDataModel
import m.sanook.com.utility.DateTimeUtils

class OilContentFragment : BaseFragment(), OilContentContract.View {
    private var _binding: OilContentFragmentBinding? = null


    /**
     * Throws if read before onCreateView assigns the binding.
     */
    private val binding get() = _binding!!

    private var mPresenter: OilContentContract.Presenter? = null
    private var mActivity: Activity? = null
    private var categoryModel: CategoryModel? = null
    private val pageView = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is Activity) {
            mActivity = context
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryModel = requireArguments().getParcelable("key_categories_model")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = OilContentFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setPresenter must have run before this point; the host activity does so in its onCreate.
        mPresenter!!.start()
    }


    override fun hideShareImageView() {
        binding.oilHeaderContentLayout.shareImageView.visibility = View.GONE
    }

    override fun showProgressDialog() {

        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showOil(dataModel: OilDataModel?) {
        // For an updateTime of X the event id is page_content_oil_X, and both analytics calls
        // below use it.
        val eventId = "page_content_oil_" + dataModel!!.updateTime
        TrackingAnalytics.getInstance().screenView(
            eventId,
            "PageContent",
            categoryModel!!,
            dataModel.title!!
        )


        // Posted on the main looper, so the custom screen view is sent about one second after the
        // first one.
        Handler(Looper.getMainLooper()).postDelayed({
            TrackingAnalytics.getInstance().customScreenView(
                eventId,
                "OilContentFragment"
            )
        }, 1000)


        // The timestamp is parsed with the pattern yyyy-MM-dd'T'HH:mm:ss, and share formats the
        // date with the same pattern.
        binding.oilHeaderContentLayout.fullDateTextView.text =
            DateTimeUtils.getFullDateTime(
                dataModel.updateTime,
                "yyyy-MM-dd'T'HH:mm:ss"
            )



        binding.oilHeaderContentLayout.gasohol91TextView.text = dataModel.gasohol91
        binding.oilHeaderContentLayout.gasohol95TextView.text = dataModel.gasohol95

        binding.oilHeaderContentLayout.gasoholE20TextView.text = dataModel.gasoholE20
        // Some text views take fields under other names: E85 shows e85plus, diesel shows delta and
        // bensin 95 shows alpha95.
        binding.oilHeaderContentLayout.gasoholE85TextView.text = dataModel.e85plus
        binding.oilHeaderContentLayout.diesalTextView.text = dataModel.delta
        binding.oilHeaderContentLayout.bensin95TextView.text = dataModel.alpha95
        binding.oilHeaderContentLayout.ngvTextView.text = dataModel.ngv
        binding.oilHeaderContentLayout.hyforceDieselTextView.text = dataModel.hyforceDiesel

    }

    /**
     * Needs a non-null model and a category from the arguments; the date passed along is formatted
     * the same way as in showOil.
     */
    override fun share(dataModel: OilDataModel?) {
        ShareCenterHelper.localShare(
            mActivity,
            dataModel!!.shareTitle,
            dataModel.shareURL,
            pageView,
            categoryModel!!.catUrlTitle,
            DateTimeUtils.getFullDateTime(
                dataModel.updateTime,
                "yyyy-MM-dd'T'HH:mm:ss"
            ), ""
        )
    }


    override fun setPresenter(presenter: OilContentContract.Presenter) {
        mPresenter = presenter
    }

    companion object {
        /**
         * Stores the category under the same key that onCreate reads back with requireArguments.
         */
        fun newInstance(categoryModel: CategoryModel?): OilContentFragment {
            val bundle = Bundle()
            val oilContentFragment = OilContentFragment()
            bundle.putParcelable("key_categories_model", categoryModel)
            oilContentFragment.arguments = bundle
            return oilContentFragment
        }
    }
}
