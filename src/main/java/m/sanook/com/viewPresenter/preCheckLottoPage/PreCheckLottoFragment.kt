/*
 * Builds a screen for entering lotto numbers to check ahead of time for one draw date, which
 * arrives as a fragment argument. It holds ten search rows that the user reveals one at a time,
 * and ten result views. Validation, removal and notification retries go to a presenter supplied
 * through setPresenter, which answers through the contract's view methods (header, results,
 * warnings, error pages and keyboard). A barcode scan started from a row writes its result back
 * into that row through scanBarcodePosition and onActivityResult. The calls run in a fixed order:
 * onCreate reads the date, onViewCreated builds the row lists, and onActivityCreated starts the
 * presenter and wires the rows.
 */
package m.sanook.com.viewPresenter.preCheckLottoPage

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import java.util.Date

import java8.util.stream.IntStreams
import java8.util.stream.StreamSupport

import kunong.android.library.concurrent.Async

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.PreCheckLottoFragmentBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.LottoPreCheckModel
import m.sanook.com.view.LottoPreCheckView
import m.sanook.com.view.LottoSearchEditText
import m.sanook.com.viewPresenter.scanQRCodePage.IntentIntegrator

class PreCheckLottoFragment : BaseFragment(), PreCheckLottoContract.View,
        LottoSearchEditText.LottoSearchEditTextListener, LottoPreCheckView.LottoPreCheckViewListener {
    /**
     * Null until setPresenter runs. Calls made with ?. are then skipped, while the !! calls
     * further down throw.
     */
    private var mPresenter: PreCheckLottoContract.Presenter? = null

    private lateinit var mSearchEditTexts: List<LottoSearchEditText>
    private var _binding: PreCheckLottoFragmentBinding? = null
    /**
     * Valid only from onCreateView until onDestroy clears _binding. Any access outside that span
     * throws.
     */
    private val binding get() = _binding!!

    private lateinit var mLottoPreCheckViews: List<LottoPreCheckView>

    /**
     * Index of the next hidden search row to reveal. It starts at 1 because row 0 is shown first,
     * and clearEditTextSearch resets it.
     */
    private var currentPosition = 1

    /**
     * -1 means no row has asked for a scan yet.
     */
    private var scanBarcodePosition = -1

    /**
     * Set in every onResume and read with !! in onPause to measure time spent on the page.
     */
    private var startInPage: Date? = null

    private lateinit var lottoDate: String

    companion object {

        /**
         * Index of the last of the ten search rows. Revealing that row hides the add button, so
         * clicks cannot push past the list.
         */
        private const val MAX_SEARCH = 9

        /**
         * Stores the date under "lottoDate". onCreate reads it back with !!, so an instance
         * created without this argument throws.
         */
        fun newInstance(lottoDate: String) = PreCheckLottoFragment().apply {
            arguments = Bundle().apply {
                putString("lottoDate", lottoDate)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lottoDate = requireArguments().getString("lottoDate")!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PreCheckLottoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Slot order matches row order, so a list index is the row number that positions and
        // scanBarcodePosition refer to.
        val searchEditTexts = arrayOfNulls<LottoSearchEditText?>(10)
        searchEditTexts[0] = binding.searchEditText1
        searchEditTexts[1] = binding.searchEditText2
        searchEditTexts[2] = binding.searchEditText3
        searchEditTexts[3] = binding.searchEditText4
        searchEditTexts[4] = binding.searchEditText5
        searchEditTexts[5] = binding.searchEditText6
        searchEditTexts[6] = binding.searchEditText7
        searchEditTexts[7] = binding.searchEditText8
        searchEditTexts[8] = binding.searchEditText9
        searchEditTexts[9] = binding.searchEditText10
        mSearchEditTexts = searchEditTexts.filterNotNull()

        val lottoPreCheckViews = arrayOfNulls<LottoPreCheckView?>(10)
        lottoPreCheckViews[0] = binding.lottoPreCheckView1
        lottoPreCheckViews[1] = binding.lottoPreCheckView2
        lottoPreCheckViews[2] = binding.lottoPreCheckView3
        lottoPreCheckViews[3] = binding.lottoPreCheckView4
        lottoPreCheckViews[4] = binding.lottoPreCheckView5
        lottoPreCheckViews[5] = binding.lottoPreCheckView6
        lottoPreCheckViews[6] = binding.lottoPreCheckView7
        lottoPreCheckViews[7] = binding.lottoPreCheckView8
        lottoPreCheckViews[8] = binding.lottoPreCheckView9
        lottoPreCheckViews[9] = binding.lottoPreCheckView10
        mLottoPreCheckViews = lottoPreCheckViews.filterNotNull()

        // Each result view learns its own index. onCancelClick later sends that index to the
        // presenter to identify the entry to remove.
        IntStreams.range(0, mLottoPreCheckViews.size).forEach { position ->
            mLottoPreCheckViews[position].setPosition(position)
            mLottoPreCheckViews[position].setListener(this@PreCheckLottoFragment)
        }

        binding.addPreCheckTextView.setOnClickListener {
            // The value is used and then incremented. For example, the first click reveals index 1
            // and leaves currentPosition at 2.
            showSearchMoreView(currentPosition++)
        }

        binding.addPreCheckLottoTextView.setOnClickListener {
            TrackingAnalytics.getInstance().event("page_lotto_AdvanceCheck", "button_click_save", "lotto_round_$lottoDate")
            // Passes every row, including rows still hidden, and leaves it to the presenter to
            // decide which ones count.
            mPresenter?.validatePreCheck(mSearchEditTexts)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val screenName = "page_lotto_AdvanceCheck_$lottoDate"
        TrackingAnalytics.getInstance().screenView(screenName, "PageLotto")
        // A second, custom screen view is sent one second later on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({ TrackingAnalytics.getInstance().customScreenView(screenName, "PreCheckLottoFragment") }, 1000)

        mPresenter?.start()

        // Row listeners are attached only after the presenter has started.
        IntStreams.range(0, mSearchEditTexts.size).forEach { position ->
            mSearchEditTexts[position].listener = this@PreCheckLottoFragment
        }

        // Focus has to land first because showKeyboard targets the activity's focused view. The
        // keyboard request is delayed by 200 ms.
        mSearchEditTexts[0].requestFocus()


        Async.main({ showKeyboard() }, 200)
    }

    override fun setPresenter(presenter: PreCheckLottoContract.Presenter) {
        mPresenter = presenter
    }

    override fun onKeyLottoFinish() {
        hideKeyboard()
    }

    override fun onScanBarcodeClick(position: Int) {
        scanBarcodePosition = position

        val integrator = IntentIntegrator.forSupportFragment(this)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.DATA_MATRIX_TYPES)
        integrator.initiateScan()
    }

    override fun showHeader(header: String) {
        binding.headerTextView.text = header
    }

    /**
     * Throws if position is outside the ten rows. Focus is requested before showKeyboard so the
     * keyboard attaches to the new row.
     */
    override fun showSearchMoreView(position: Int) {
        mSearchEditTexts[position].visibility = View.VISIBLE
        mSearchEditTexts[position].requestFocus()
        showKeyboard()

        if (position == MAX_SEARCH) {
            binding.addPreCheckTextView.visibility = View.GONE
        }

    }

    override fun showWarningText(editText: LottoSearchEditText) {
        editText.showWarningText()
        // Makes the row focusable again so that requestFocus can move the cursor to the invalid
        // entry.
        editText.isFocusable = true
        editText.requestFocus()
    }

    override fun hideWarningText(editText: LottoSearchEditText) {
        editText.hideWarningText()
    }

    /**
     * Does nothing when no view in the activity has focus.
     */
    override fun hideKeyboard() {
        val view = mActivity.currentFocus
        view?.let {
            val imm = mActivity
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.hideSoftInputFromWindow(view.windowToken, 0)
        }

    }

    override fun showKeyboard() {
        val view = mActivity.currentFocus

        view?.let {
            val imm = mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm!!.showSoftInput(view, 0)
        }
    }

    override fun showNoInternetReceiveNotificationPage() {
        // The retry action resends the notification request. The remove variants below retry
        // removeReceiveNotification instead.
        ErrorPageManager.showNoInternetPage(binding.root as ViewGroup) {
            mPresenter!!.sendReceiveNotification()
        }
    }

    override fun showErrorReceiveNotificationPage(errorMessage: String) {
        // Shows the server's message in a dialog. The empty OK handler only lets the dialog close.
        AlertDialog.Builder(activity, R.style.AlertDialogTheme).run {
            setTitle("ฝากตรวจไม่สำเร็จ")
            setMessage(errorMessage)
            setPositiveButton(R.string.ok) { _, _ ->

            }
            show()
        }
    }

    override fun showErrorReceiveNotificationPage() {
        ErrorPageManager.showErrorPage(binding.root as ViewGroup) {
            mPresenter!!.sendReceiveNotification()
        }
    }

    override fun showNoInternetRemoveNotificationPage() {
        ErrorPageManager.showNoInternetPage(binding.root as ViewGroup) {
            mPresenter!!.removeReceiveNotification()
        }
    }

    override fun showErrorRemoveNotificationPage() {
        ErrorPageManager.showErrorPage(binding.root as ViewGroup) { mPresenter!!.removeReceiveNotification() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A null result means the request did not come from the scanner, so it is passed to super.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            var qrCode = result.contents
            // Null contents means the scan produced nothing, and the row is left unchanged.
            if (qrCode != null) {
                // Only the last six characters of the scanned code are the lotto number
                if (qrCode.length >= 6) {
                    qrCode = qrCode.substring(qrCode.length - 6)
                }

                // scanBarcodePosition starts at -1 and is set only in onScanBarcodeClick, so this
                // bound check guards both ends; the row index comes from the edit text
                // that reported the click.
                if (scanBarcodePosition in mSearchEditTexts.indices) {
                    mSearchEditTexts[scanBarcodePosition].searchEditText.setText(qrCode)
                    // The caret goes to the end of the text, which was trimmed to six characters
                    // above; a scanned code shorter than six keeps its full length.
                    mSearchEditTexts[scanBarcodePosition].searchEditText.setSelection(qrCode.length)
                    // The row swaps its scan icon for a cancel icon now that it holds text.
                    mSearchEditTexts[scanBarcodePosition].hideScanQrImageView()
                    mSearchEditTexts[scanBarcodePosition].showCancelImage()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun showLottoPreCheckView(lottoPreCheckModel: LottoPreCheckModel) {
        binding.noModePreCheckLottoTextView.visibility = View.GONE

        // All result views are hidden first, so entries removed since the last update stay hidden.
        // Only the first n views then receive data, where n is the number of entries in the model;
        // more than ten entries would index past the list.
        StreamSupport.stream(mLottoPreCheckViews)
                .forEach { lottoPreCheckView -> lottoPreCheckView.visibility = View.GONE }

        IntStreams.range(0, lottoPreCheckModel.lottoPreChecks.size)
                .forEach { position -> mLottoPreCheckViews[position].setLotto(lottoPreCheckModel.lottoPreChecks[position]) }
    }

    override fun showNonPreCheckLotto() {
        binding.noModePreCheckLottoTextView.visibility = View.VISIBLE
    }

    override fun onCancelClick(lottoPreCheckView: LottoPreCheckView) {
        // The position was assigned in onViewCreated and matches the entry's index in the last
        // model shown.
        mPresenter!!.removePreCheckLotto(lottoPreCheckView.position)
    }


    override fun onResume() {
        super.onResume()
        startInPage = Date()
    }

    override fun onPause() {
        super.onPause()
        // Relies on onResume having set startInPage, and reports the time between the two calls.
        TrackingAnalytics.getInstance().timeSpentEnd("page_lotto_AdvanceCheck", "lotto_round_$lottoDate", startInPage!!, "PageLotto")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released here rather than in onDestroyView, and the presenter's
        // subscriptions are disposed along with it.
        _binding = null
        mPresenter?.disposeComposite()
    }

    /**
     * Every row is emptied and hidden, then only the first is shown again; currentPosition is
     * reset here.
     */
    override fun clearEditTextSearch() {
        StreamSupport.stream(mSearchEditTexts).forEach { lottoSearchEditText ->
            lottoSearchEditText.searchEditText.setText("")
            lottoSearchEditText.visibility = View.GONE
        }

        mSearchEditTexts[0].visibility = View.VISIBLE
        currentPosition = 1
        // The add button may have been hidden when the last row was revealed, so it is restored
        // together with the counter.
        binding.addPreCheckTextView.visibility = View.VISIBLE
    }
}
