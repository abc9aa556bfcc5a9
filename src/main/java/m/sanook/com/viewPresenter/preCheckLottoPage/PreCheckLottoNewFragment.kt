/*
 * Lets the user type up to ten lottery numbers for one draw date, shows the saved advance-check
 * entries, and passes save, remove and retry actions to a presenter set through setPresenter.
 * newInstance stores the draw date in the arguments, and onCreate reads it back. onViewCreated
 * then collects the ten search fields and the ten result views into lists, and every later call
 * uses those list indices. Fields are revealed one by one through currentPosition, and a barcode
 * scan fills the field whose index was saved in scanBarcodePosition. Presenter callbacks update
 * the lists and show error pages, and analytics logs screen views and the time spent between
 * onResume and onPause.
 */
package m.sanook.com.viewPresenter.preCheckLottoPage

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import java.util.Date

import java8.util.stream.IntStreams
import java8.util.stream.StreamSupport

import kunong.android.library.concurrent.Async

import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.databinding.FragmentPreCheckLottoNewBinding
import m.sanook.com.fragment.baseFragment.BaseFragment
import m.sanook.com.helper.permission.PermissionUtils
import m.sanook.com.manager.error_page.ErrorPageManager
import m.sanook.com.model.LottoPreCheckModel
import m.sanook.com.model.local.UserLocal
import m.sanook.com.view.LottoPreCheckView
import m.sanook.com.view.LottoSearchEditText
import m.sanook.com.viewPresenter.scanQRCodePage.IntentIntegrator

class PreCheckLottoNewFragment : BaseFragment(), PreCheckLottoContract.View,
        LottoSearchEditText.LottoSearchEditTextListener,
        LottoPreCheckView.LottoPreCheckViewListener {

    /**
     * Comes from the "lottoDate" argument; the non-null assertion in onCreate throws if the
     * fragment was built without newInstance.
     */
    private lateinit var lottoDate: String

    /**
     * Index of the next hidden search field to reveal; it starts at 1 because field 0 is already
     * visible, and clearEditTextSearch resets it to 1.
     */
    private var currentPosition = 1

    private var _binding: FragmentPreCheckLottoNewBinding? = null

    /**
     * Works only between onCreateView and onDestroy; reading it after onDestroy sets the backing
     * field to null throws.
     */
    private val binding get() = _binding!!

    private lateinit var mSearchEditTexts: List<LottoSearchEditText>

    private lateinit var mLottoPreCheckViews: List<LottoPreCheckView>

    /**
     * Stays null until setPresenter runs; calls made with ?. are then skipped.
     */
    private var mPresenter: PreCheckLottoContract.Presenter? = null

    /**
     * -1 means no scan has been started; onScanBarcodeClick sets it and onActivityResult reads it.
     */
    private var scanBarcodePosition = -1

    private var alertDialog: AlertDialog? = null

    private val requestPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

    /**
     * Set in onResume and read with !! in onPause, so onPause depends on onResume having run
     * first.
     */
    private var startInPage: Date? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lottoDate = requireArguments().getString("lottoDate")!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentPreCheckLottoNewBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSearchEditTexts = listOf(
            binding.searchEditText1,
            binding.searchEditText2,
            binding.searchEditText3,
            binding.searchEditText4,
            binding.searchEditText5,
            binding.searchEditText6,
            binding.searchEditText7,
            binding.searchEditText8,
            binding.searchEditText9,
            binding.searchEditText10
        )

        mLottoPreCheckViews = listOf(
            binding.lottoPreCheckView1,
            binding.lottoPreCheckView2,
            binding.lottoPreCheckView3,
            binding.lottoPreCheckView4,
            binding.lottoPreCheckView5,
            binding.lottoPreCheckView6,
            binding.lottoPreCheckView7,
            binding.lottoPreCheckView8,
            binding.lottoPreCheckView9,
            binding.lottoPreCheckView10
        )

        // Each view gets its list index, which onCancelClick later passes to the presenter as the
        // entry to remove.
        for ((i, lottoPreCheckView) in mLottoPreCheckViews.withIndex()) {
            lottoPreCheckView.setPosition(i)
            lottoPreCheckView.setListener(this)
        }



        binding.addPreCheckTextView.setOnClickListener({
            // The post-increment passes the current index and then advances it: the first tap
            // reveals field 1 and leaves 2. The tap that reveals index 9 hides this button, so the
            // index never passes the last field.
            showSearchMoreView(this.currentPosition++)
        })

        binding.addPreCheckLottoTextView.setOnClickListener {
            TrackingAnalytics.getInstance().event(
                "page_lotto_AdvanceCheck",
                "button_click_save",
                "lotto_round_${lottoDate}"
            )
            // Validation is left to the presenter, which gets all ten fields, hidden ones
            // included.
            this.mPresenter?.validatePreCheck(mSearchEditTexts)
        }

        val screenName = "page_lotto_AdvanceCheck_${lottoDate}"
        TrackingAnalytics.getInstance().screenView(screenName, "PageLotto")
        // A second, custom screen view is sent on the main looper 1000 ms after the standard one.
        Handler(Looper.getMainLooper()).postDelayed({
            TrackingAnalytics.getInstance().customScreenView(
                screenName,
                "PreCheckLottoNewFragment"
            )
        }, 1000)

        // The presenter starts before the search fields get their listener below.
        this.mPresenter?.start()


        for (editText in mSearchEditTexts) {
            editText.listener = this
        }



        // showKeyboard acts only when the activity has a focused view, so the first field takes
        // focus first and the keyboard is shown after a 200 ms delay.
        var editText = mSearchEditTexts!!.get(0)
        editText.requestFocus()

        Async.main({
            this.showKeyboard()
        }, 200)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results go to PermissionUtils, with the host context cast to an Activity.
        PermissionUtils.get().onRequestPermissionsResult(
            requireContext() as Activity,
            requestCode, permissions, grantResults
        )
    }

    /**
     * Shows a dialog that cannot be cancelled. OK opens this app's system settings page, and
     * Cancel finishes the host activity. Its views are looked up only after show(), once the
     * dialog content exists.
     */
    private fun showPermissionDeniedDialog() {
        var builder = AlertDialog.Builder(requireContext())
        builder.setCancelable(false)
        builder.setView(R.layout.permission_denied_dialog)
        alertDialog = builder.create()
        alertDialog!!.show()
        alertDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var okButton: Button = alertDialog!!.findViewById<Button>(R.id.ok_button)!!
        okButton.setOnClickListener {
            alertDialog?.dismiss()
            val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + requireContext().packageName)
            )
            requireActivity().startActivity(intent)
        }

        var cancelButton: Button = alertDialog!!.findViewById<Button>(R.id.cancel_button)!!
        cancelButton.setOnClickListener {
            alertDialog?.dismiss()
            requireActivity().finish()
        }

        // In the dark theme, the text colour and the backgrounds of the layout and buttons are
        // replaced with dark drawables.
        if(UserLocal.getInstance().themeColor == UserLocal.DARK_THEME){
            //dark theme
            var mainLayout: LinearLayout = alertDialog!!.findViewById<LinearLayout>(R.id.main_layout)!!
            var titleTextView: TextView = alertDialog!!.findViewById<TextView>(R.id.title_text_view)!!
            var detailTextView: TextView = alertDialog!!.findViewById<TextView>(R.id.detail_text_view)!!

            var color = Color.parseColor("#cfcfcf")
            titleTextView.setTextColor(color)
            detailTextView.setTextColor(color)

            mainLayout.setBackground(resources.getDrawable(R.drawable.alert_dialog_radius_dark, null))
            okButton.setBackground(resources.getDrawable(R.drawable.settings_radius_dark, null))
            cancelButton.setBackground(resources.getDrawable(R.drawable.cancel_radius_dark, null))
        }

    }

    override fun setPresenter(presenter: PreCheckLottoContract.Presenter) {
        mPresenter = presenter
    }

    override fun onKeyLottoFinish() {
        hideKeyboard()
    }

    override fun onScanBarcodeClick(position: Int) {
        scanBarcodePosition = position
        // The scan result comes back through onActivityResult, which uses the index saved just
        // above.
        val integrator = IntentIntegrator.forSupportFragment(this@PreCheckLottoNewFragment)
        integrator.setDesiredBarcodeFormats(IntentIntegrator.DATA_MATRIX_TYPES)
        integrator.initiateScan()
    }

    override fun showHeader(header: String) {
        binding.headerTextView?.text = header
    }

    /**
     * Reveals a field, focuses it and raises the keyboard. When the revealed index equals
     * MAX_SEARCH, the add button is hidden, because no fields are left.
     */
    override fun showSearchMoreView(position: Int) {
        mSearchEditTexts[position].visibility = View.VISIBLE
        mSearchEditTexts[position].requestFocus()
        this.showKeyboard()
        if (position==MAX_SEARCH) binding.addPreCheckTextView.visibility = View.GONE
    }

    /**
     * Focus moves to the flagged field so the user sees the warning where input is needed.
     */
    override fun showWarningText(editText: LottoSearchEditText) {
        editText.showWarningText()
        editText.isFocusable = true
        editText.requestFocus()
    }

    override fun hideWarningText(editText: LottoSearchEditText) {
        editText.hideWarningText()
    }

    override fun hideKeyboard() {
        // Uses the focused view's window token; if nothing has focus, no call is made.
        val view = mActivity.currentFocus
        if (view != null) {
            val imm =
                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun showKeyboard() {
        val view = mActivity.currentFocus
        if (view != null) {
            val imm =
                mActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }
    }

    override fun showNoInternetReceiveNotificationPage() {
        // The retry action on this page calls sendReceiveNotification on the presenter again.
        ErrorPageManager.showNoInternetPage(binding.root) { mPresenter!!.sendReceiveNotification() }
    }

    override fun showErrorReceiveNotificationPage(errorMessage: String) {
        // A plain dialog with a fixed title and the presenter's message; its only button has an
        // empty handler, so the dialog just closes.
        val builder =
            android.app.AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        builder.setTitle("ฝากตรวจไม่สำเร็จ")
        builder.setMessage(errorMessage)
        builder.setPositiveButton(
            R.string.ok
        ) { dialog: DialogInterface?, id: Int -> }

        builder.show()
    }

    override fun showErrorReceiveNotificationPage() {
        ErrorPageManager.showErrorPage(
            binding.root
        ) { mPresenter!!.sendReceiveNotification() }
    }

    override fun showNoInternetRemoveNotificationPage() {
        // The retry action repeats removeReceiveNotification.
        ErrorPageManager.showNoInternetPage(
            binding.root
        ) { mPresenter!!.removeReceiveNotification() }
    }

    override fun showErrorRemoveNotificationPage() {
        ErrorPageManager.showErrorPage(
            binding.root
        ) { mPresenter!!.removeReceiveNotification() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returns null for requests that are not scans; those go to super in the else branch.
        val scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (scanResult != null) {
            if (scanResult.contents != null) {
                var searchText = scanResult.contents
                // Keeps only the last six characters: "1234567890" becomes "567890". Shorter
                // results are kept whole.
                if (searchText != null && searchText.length >= 6) {
                    searchText = searchText.substring(searchText.length - 6)
                }
                // scanBarcodePosition starts at -1 and is set only by onScanBarcodeClick, so this
                // check guards both bounds; a result arriving before any scan click is ignored.
                if (scanBarcodePosition >= 0 && scanBarcodePosition < mSearchEditTexts.size) {
                    mSearchEditTexts[scanBarcodePosition].searchEditText.setText(searchText)
                    // The cursor is placed at the end of the text the field now holds.
                    mSearchEditTexts[scanBarcodePosition].searchEditText.setSelection(
                        mSearchEditTexts[scanBarcodePosition].searchEditText.text.length
                    )
                    // The scan icon is swapped for the cancel icon, the same state as a field that
                    // already holds text.
                    mSearchEditTexts[scanBarcodePosition].hideScanQrImageView()
                    mSearchEditTexts[scanBarcodePosition].showCancelImage()
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Has an empty body.
     */
    fun changeNotificationReceive() {
    }

    override fun showLottoPreCheckView(lottoPreCheckModel: LottoPreCheckModel) {
        binding.noModePreCheckLottoTextView.visibility = View.GONE
        // All result views are hidden, and then the first n views are filled from the model's n
        // entries, in order.
        StreamSupport.stream(mLottoPreCheckViews).forEach { view -> view.visibility = View.GONE }
        IntStreams.range(0, lottoPreCheckModel.lottoPreChecks.size)
            .forEach { i -> mLottoPreCheckViews[i].setLotto(lottoPreCheckModel.lottoPreChecks[i]) }
    }

    override fun showNonPreCheckLotto(){
        binding.noModePreCheckLottoTextView.visibility = View.VISIBLE
    }

    override fun onCancelClick(lottoPreCheckView: LottoPreCheckView) {
        // The view's stored position is the index sent to the presenter for removal.
        mPresenter!!.removePreCheckLotto(lottoPreCheckView.position)
    }

    override fun onResume() {
        super.onResume()
        startInPage = Date()
    }

    override fun onPause() {
        super.onPause()
        // Logs the time on this page from the start time set in onResume.
        TrackingAnalytics.getInstance().timeSpentEnd(
                "page_lotto_AdvanceCheck",
                "lotto_round_${lottoDate}",
                startInPage!!,
                "PageLotto")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is released and the presenter's subscriptions are disposed when the fragment
        // is destroyed.
        _binding = null
        mPresenter?.disposeComposite()
    }

    override fun clearEditTextSearch() {
        // Empties and hides every field, then shows field 0 again and resets currentPosition,
        // returning the form to its first-open state.
        StreamSupport.stream(mSearchEditTexts).forEach { editText ->
            editText.searchEditText.setText("")
            editText.visibility = View.GONE
        }
        mSearchEditTexts[0].visibility = View.VISIBLE
        currentPosition = 1
        binding.addPreCheckTextView.visibility = View.VISIBLE
    }

    companion object {
        /**
         * Index of the last of the ten search fields.
         */
        private const val MAX_SEARCH = 9

        private val TAG = PreCheckLottoNewFragment::class.simpleName

        /**
         * Keeps the draw date in the arguments bundle so onCreate can read it back after the
         * fragment is recreated.
         */
        fun newInstance(lottoDate: String): PreCheckLottoNewFragment {
            val bundle = Bundle()
            bundle.putString("lottoDate", lottoDate)
            val fragment = PreCheckLottoNewFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
