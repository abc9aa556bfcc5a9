/*
 * Shows one gold price snapshot and shares it. The category comes in through the fragment
 * arguments. The presenter is injected through setPresenter and started once the activity is
 * created. showGold then logs analytics and fills the header text views with the update time and
 * the buy and sell prices for bars and ornaments. The view binding exists only between
 * onCreateView and onDestroy, so every view call must fall in that window.
 */
package m.sanook.com.viewPresenter.goldContentPage

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.GoldContentFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.model.CategoryModel
import m.sanook.com.model.GoldDataModel
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.utility.NumberUtils

class GoldContentFragment : BaseFragment(), GoldContentContract.View {

    private var _binding: GoldContentFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroy clears _binding.
     */
    private val binding: GoldContentFragmentBinding get() = _binding!!
    private var mPresenter: GoldContentContract.Presenter? = null
    var mOrnamentSellTextView: TextView? = null
    private var categoryModel: CategoryModel? = null
    private var mActivity: Activity? = null

    override fun setPresenter(presenter: GoldContentContract.Presenter) {
        mPresenter = presenter
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only an Activity context is kept; it is the host passed to the share helper.
        if (context is Activity) {
            mActivity = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the key that newInstance writes; requireArguments throws if the fragment was
        // created without arguments.
        categoryModel = requireArguments().getParcelable("key_categories_model")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = GoldContentFragmentBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setPresenter must have run first or this throws; GoldPresenter's init block does that
        // when the activity builds it.
        mPresenter!!.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    override fun hideShareImageView() {
        binding.GoldContentHeaderLayout.shareImageView.visibility = View.GONE
    }

    override fun showProgressDialog() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showGold(dataModel: GoldDataModel?) {
        // The screen name carries the update time, so updateTime "X" gives "page_content_gold_X".
        // The title and categoryModel must be non-null or the !! calls throw.
        val value = "page_content_gold_" + dataModel!!.updateTime
        TrackingAnalytics.getInstance()
            .screenView(
                value, "PageContent",
                categoryModel!!, dataModel.title!!
            )

        // A second, custom screen view with the same name is sent on the main thread 1000 ms
        // later.
        Handler(Looper.getMainLooper()).postDelayed({
            TrackingAnalytics.getInstance()
                .customScreenView(value, GoldContentFragment::class.java.simpleName)

        }, Integer.valueOf("1000").toLong())

        // Date time
        binding.GoldContentHeaderLayout.fullDateTextView
            .text = DateTimeUtils.getFullDateTime(dataModel.updateTime, "yyyy-MM-dd'T'HH:mm:ss")

        // Gold Bar 96.5%
        binding.GoldContentHeaderLayout.goldBarBuyTextView
            .text = NumberUtils.numberFormatDouble(dataModel.bar965BuyBath)

        binding.GoldContentHeaderLayout.goldBarSellTextView
            .text = NumberUtils.numberFormatDouble(dataModel.bar965SellBath)

        // Gold Ornament 96.5
        binding.GoldContentHeaderLayout.ornamentBuyTextView
            .text = NumberUtils.numberFormatDouble(dataModel.ornament965BuyBath)

        binding.GoldContentHeaderLayout.ornamentSellTextView
            .text = NumberUtils.numberFormatDouble(dataModel.ornament965SellBath)
    }

    override fun shareGold(dataModel: GoldDataModel?) {
        // Shares the title, URL, the category's catUrlTitle and the formatted update time, with
        // empty strings in the two remaining text slots; categoryModel must be non-null.
        ShareCenterHelper.localShare(
            mActivity, dataModel!!.shareTitle, dataModel.shareURL,
            "", categoryModel!!.catUrlTitle,
            DateTimeUtils.getFullDateTime(dataModel.updateTime, "yyyy-MM-dd'T'HH:mm:ss"),
            ""
        )
    }

    companion object {
        /**
         * The category is carried in arguments, not constructor parameters, so it is restored when
         * the system recreates the fragment.
         */
        fun newInstance(categoryModel: CategoryModel?): GoldContentFragment {
            val args = Bundle()
            val fragment = GoldContentFragment()
            args.putParcelable("key_categories_model", categoryModel)
            fragment.arguments = args

            return fragment
        }
    }
}
