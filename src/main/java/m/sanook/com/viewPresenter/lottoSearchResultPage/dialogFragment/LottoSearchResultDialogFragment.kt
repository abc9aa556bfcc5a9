/*
 * Full-screen, transparent dialog that lets the user choose one of a list of image URLs in a
 * two-column grid. Its inputs travel through the argument bundle from newInstance or Builder.
 * onCreate reads them back from the arguments on first creation, or from saved state after
 * recreation, and onCreateView hands them to the adapter and span lookup. The listener is held
 * only as a field and passed to the adapter, which owns the selection. Lifecycle callbacks also
 * report screen views and time spent to TrackingAnalytics.
 */
package m.sanook.com.viewPresenter.lottoSearchResultPage.dialogFragment

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import m.sanook.com.R
import m.sanook.com.analytic.TrackingAnalytics
import m.sanook.com.manager.ContextManager

class LottoSearchResultDialogFragment : DialogFragment() {

    companion object {
        private const val KEY_POSITION = "key_position"
        private const val KEY_LOTTO_DATE = "lottoDate"
        private const val KEY_IMAGE_URL = "key_image_url"
        private const val KEY_SELECT_IMAGE_URL = "key_image_select_url"

        /**
         * Packs the inputs into arguments so they survive recreation; onCreate reads them back
         * under the same keys.
         */
        fun newInstance(
            position: Int,
            selectImageUrl: String?,
            imageUrl: ArrayList<String>?,
            lottoDate: String?
        ): LottoSearchResultDialogFragment {

            val fragment = LottoSearchResultDialogFragment()
            val args = Bundle()
            args.putInt(KEY_POSITION, position)
            args.putString(KEY_SELECT_IMAGE_URL, selectImageUrl)
            args.putStringArrayList(KEY_IMAGE_URL, imageUrl)
            args.putString(KEY_LOTTO_DATE, lottoDate)
            fragment.arguments = args
            return fragment
        }
    }

    private var position: Int = 0
    private var lottoDate: String? = null
    private var startInPage: Date? = null
    private var listener: LottoSearchResultDialogListener? = null
    private var selectImageUrl: String? = null
    private lateinit var imageUrls: ArrayList<String>
    private var btnNegative: ImageView? = null
    var adapter: LottoSearchResultDialogAdapter? = null

    /**
     * Collects the same inputs as newInstance plus a listener; build puts the values into
     * arguments but sets the listener directly on the new fragment, so it is not part of the
     * bundle.
     */
    class Builder {

        private var position: Int = 0
        private var lottoDate: String? = null
        private var selectImageUrl: String? = null
        private var imageUrls: ArrayList<String>? = null
        protected var listener: LottoSearchResultDialogListener? = null

        fun setPosition(position: Int): Builder {
            this.position = position
            return this
        }

        fun setLottoDate(lottoDate: String?): Builder {
            this.lottoDate = lottoDate
            return this
        }

        fun setSelectImageUrl(selectImageUrl: String?): Builder {
            this.selectImageUrl = selectImageUrl
            return this
        }

        fun setImageUrls(imageUrls: ArrayList<String>?): Builder {
            this.imageUrls = imageUrls
            return this
        }

        fun setOnDialogListener(listener: LottoSearchResultDialogListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): LottoSearchResultDialogFragment {
            val newDialog = newInstance(position, selectImageUrl, imageUrls, lottoDate)
            newDialog.setOnDialogListener(listener)
            return newDialog
        }
    }


    /**
     * On first creation the values come from arguments; after recreation they come from the bundle
     * written by onSaveInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            restoreArguments(arguments)
        } else {
            restoreInstanceState(savedInstanceState)
        }
    }

    /**
     * Builds the window with no title bar, no dimming behind, no animation, a transparent
     * background and MATCH_PARENT in both directions, so the dialog covers the whole screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = FrameLayout(requireActivity()).also {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.layoutParams = params
        }

        return Dialog(requireActivity()).apply {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.setContentView(dialogView)
            this.window!!.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this.window!!.setWindowAnimations(0)
            this.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            this.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.lotto_search_result_dialog_fragment, container, false)
        val recyclerView: RecyclerView = view.findViewById(R.id.lottoDialogRecyclerView)
        val layoutManager = GridLayoutManager(ContextManager.getInstance().getContext(), 2)
        // Shuffles the list in place before the span lookup and adapter receive it; both share
        // this one instance, so their item indexes stay in step, and onSaveInstanceState later
        // stores this shuffled order.
        Collections.shuffle(imageUrls)
        layoutManager.spanSizeLookup = LottoSearchResultSpanSizeLookup(imageUrls)
        recyclerView.layoutManager = layoutManager
        // selectImageUrl must be non-null here or the !! throws.
        adapter = LottoSearchResultDialogAdapter(selectImageUrl!!, imageUrls, position)
        adapter?.listener = listener
        recyclerView.adapter = adapter
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindView(view)
        setupView()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The screen id appends lottoDate; a null date appends the text "null".
        val imageId = "page_lotto_search_result_image_" + lottoDate
        TrackingAnalytics.getInstance().screenView(imageId, "PageLotto")
        // A second, custom screen view is posted to the main thread 1000 ms later.
        Handler(Looper.getMainLooper()).postDelayed({
            TrackingAnalytics.getInstance().customScreenView(
                imageId,
                "LottoSearchResultDialogFragment"
            )
        }, 1000L)
    }

    override fun onResume() {
        super.onResume()
        // Start time for the time-spent report in onPause, which unwraps this value and so relies
        // on onResume having run first.
        startInPage = Date()
    }

    override fun onPause() {
        super.onPause()
        val finishPageId = "page_lotto_search_result_image"
        val actionName = "lotto_round_" + lottoDate
        TrackingAnalytics.getInstance().timeSpentEnd(
            finishPageId,
            actionName,
            startInPage!!,
            "PageLotto"
        )
    }

    private fun setupView() {
        // The close button does nothing unless a listener is set; with one, it notifies the
        // listener and then dismisses.
        btnNegative!!.setOnClickListener {
            if (listener != null) {
                listener?.onNegativeButtonClick()
                dismiss()
            }
        }
    }

    fun setOnDialogListener(listener: LottoSearchResultDialogListener?) {
        this.listener = listener
    }

    private fun bindView(view: View) {
        btnNegative = view.findViewById(R.id.leftImageView)
    }

    /**
     * Saves the same four values restoreInstanceState reads back; the listener is not saved.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_POSITION, position)
        outState.putStringArrayList(KEY_IMAGE_URL, imageUrls)
        outState.putString(KEY_SELECT_IMAGE_URL, selectImageUrl)
        outState.putString(KEY_LOTTO_DATE, lottoDate)
    }

    private fun restoreInstanceState(bundle: Bundle) {
        position = bundle.getInt(KEY_POSITION)
        imageUrls = bundle.getStringArrayList(KEY_IMAGE_URL)!!
        selectImageUrl = bundle.getString(KEY_SELECT_IMAGE_URL)
        lottoDate = bundle.getString(KEY_LOTTO_DATE)
    }

    /**
     * Arguments are required: a missing bundle or image list throws at the !!.
     */
    private fun restoreArguments(bundle: Bundle?) {
        position = bundle!!.getInt(KEY_POSITION)
        imageUrls = bundle.getStringArrayList(KEY_IMAGE_URL)!!
        selectImageUrl = bundle.getString(KEY_SELECT_IMAGE_URL)
        lottoDate = bundle.getString(KEY_LOTTO_DATE)
    }

}
