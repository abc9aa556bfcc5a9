/*
 * Fragment showing the checked lotto numbers of one draw. The draw's LottoDataModel arrives
 * through the arguments; the presenter, set from outside, is started in onViewCreated and calls
 * back showHeader and showResult, while the adapter reports row actions here. Changing an image
 * opens a picker dialog whose choice is written back into the adapter by position. Sharing renders
 * the row's image to a bitmap, stores it in the media store and passes the resulting URI to the
 * share helper.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import m.sanook.com.R
import m.sanook.com.databinding.LottoSearchResultFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.shareCenter.ShareCenterHelper
import m.sanook.com.model.LottoDataModel
import m.sanook.com.model.LottoSearchResultModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.utility.DateTimeUtils
import m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment.LottoSearchResultDialogFragment
import m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment.LottoSearchResultDialogListener

/**
 * Result of checked lotto numbers for one draw: one row per number, each with a result image the
 * user can change or share.
 */
class LottoSearchResultFragment : BaseFragment(), LottoSearchResultContract.View,
    LottoSearchResultListener, LottoSearchResultDialogListener {
    private var _binding: LottoSearchResultFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * Must be set through setPresenter before the view is made; if it is still null, start is
     * skipped and the list stays empty.
     */
    private var mPresenter: LottoSearchResultContract.Presenter? = null
    private var mLottoDataModel: LottoDataModel? = null
    private val mAdapter = LottoSearchResultAdapter()
    private var mDialog: LottoSearchResultDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // May be null, since newInstance accepts a null model.
        mLottoDataModel = requireArguments().getParcelable(KEY_LOTTO_DATA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LottoSearchResultFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the adapter is attached, so every bound row reports here.
        mAdapter.mListener = this
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        mPresenter?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setPresenter(presenter: LottoSearchResultContract.Presenter) {
        mPresenter = presenter
    }

    override fun showResult(searchList: List<LottoSearchResultModel>) {
        mAdapter.replaceItem(searchList)
    }

    override fun showHeader(lottoDataModel: LottoDataModel) {
        // Parses createDate with the yyyy-MM-dd'T'HH:mm:ss pattern and appends the full date after
        // the label text.
        binding.fullDateTextView.text = getString(R.string.lotteryFullDate) +
                DateTimeUtils.getFullDate(lottoDataModel.createDate, "yyyy-MM-dd'T'HH:mm:ss")
    }

    /**
     * Saves the image shown in the row to the media store and shares it.
     */
    override fun onShare(position: Int, model: LottoSearchResultModel, imageView: ImageView) {
        // A row not yet laid out has zero size, and createBitmap throws on zero, so sharing is
        // skipped.
        if (imageView.width == 0 || imageView.height == 0) return
        val bitmap = Bitmap.createBitmap(imageView.width, imageView.height, Bitmap.Config.ARGB_8888)
        // Draws whatever the view shows at that moment, so the shared image matches the row on
        // screen.
        imageView.draw(Canvas(bitmap))
        // insertImage returns null when the insert fails; the share then gets a null URI rather
        // than a parse error.
        val path = MediaStore.Images.Media.insertImage(requireContext().contentResolver, bitmap, "lotto_${model.lottoSearch}", null)
        ShareCenterHelper.localShareImage(requireActivity(), model.detail, path?.let { Uri.parse(it) })
    }

    /**
     * Opens the image picker with the winning or the losing images, matching the row's result.
     */
    override fun onChangeImage(position: Int, model: LottoSearchResultModel, isJackpot: Boolean) {
        val feature = UserLocal.getInstance().getFeatureModel()
        // Jackpot rows get the winning image list, all others the losing one.
        val images = if (isJackpot) feature.imageWinLotto else feature.imageNotWinLotto
        // The first ten characters of createDate are its yyyy-MM-dd part; the argument is null
        // when the model is missing.
        mDialog = LottoSearchResultDialogFragment.newInstance(position, model.imageUrl, images,
            mLottoDataModel?.createDate?.substring(0, 10)).also {
            // Kept in mDialog so that onSelectImage can close it.
            it.setOnDialogListener(this)
            it.show(childFragmentManager, LottoSearchResultDialogFragment::class.java.simpleName)
        }
    }

    override fun onSelectImage(position: Int, preUrl: String, url: String) {
        // Changes only the row at the picker's position, then closes the picker.
        mAdapter.updateImage(position, url)
        mDialog?.dismiss()
    }

    override fun onNegativeButtonClick() {
        // Forgets the dialog after its negative button.
        mDialog = null
    }

    companion object {
        /**
         * Arguments key shared by newInstance and onCreate.
         */
        private const val KEY_LOTTO_DATA = "lottoData"

        fun newInstance(dataModel: LottoDataModel?): LottoSearchResultFragment {
            return LottoSearchResultFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_LOTTO_DATA, dataModel) }
            }
        }
    }
}
